/*
 * Holds a server response for a user's paint-share data. The outer object carries a success flag
 * and a DataBean, which nests a frame-less image record and a block of integer study statistics.
 * Each class is a plain mutable bean with one getter and one setter per field, so a caller or
 * deserializer fills it through setters and reads it through getters. Every toString builds a
 * JSON-shaped string by nesting the children's own toString output, with string values wrapped in
 * single quotes.
 */
package com.i61.draw.common.entity.share;

import com.i61.module.base.network.entity.BaseResponse;

public class UserPaintData extends BaseResponse {

    private DataBean data;
    /**
     * Success is kept in this class's own field, and isSuccess below reads this field rather than
     * anything held in BaseResponse.
     */
    private boolean success;

    /**
     * Overrides the base check so the result depends only on the value passed to setSuccess, which
     * is false until it is set.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // code and msg are read directly from the BaseResponse fields, and a null data prints as
        // the word null.
        return "{\"data\":" + data +
                ", \"success\":" + success +
                ", \"code\":" + super.code +
                ", \"msg\":'" + super.msg + '\'' +
                '}';
    }

    /**
     * Payload of the response, made of the user's head image URL and nickname, one image record,
     * sortPaint and the statistics block. Object fields stay null until they are set, and the int
     * stays 0.
     */
    public static class DataBean {

        private String userHeadImgUrl;
        private String nickName;
        private NoFrameImageDTOBean noFrameImageDTO;
        private int sortPaint;
        private UserOriginDataDTOBean userOriginDataDTO;

        public String getUserHeadImgUrl() {
            return userHeadImgUrl;
        }

        public void setUserHeadImgUrl(String userHeadImgUrl) {
            this.userHeadImgUrl = userHeadImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public NoFrameImageDTOBean getNoFrameImageDTO() {
            return noFrameImageDTO;
        }

        public void setNoFrameImageDTO(NoFrameImageDTOBean noFrameImageDTO) {
            this.noFrameImageDTO = noFrameImageDTO;
        }

        public int getSortPaint() {
            return sortPaint;
        }

        public void setSortPaint(int sortPaint) {
            this.sortPaint = sortPaint;
        }

        public UserOriginDataDTOBean getUserOriginDataDTO() {
            return userOriginDataDTO;
        }

        public void setUserOriginDataDTO(UserOriginDataDTOBean userOriginDataDTO) {
            this.userOriginDataDTO = userOriginDataDTO;
        }

        @Override
        public String toString() {
            // Nested beans are printed through their own toString, so the result is one nested
            // JSON-shaped string. For example, a null nickName yields "nickName":'null'.
            return "{" +
                    "\"userHeadImgUrl\":'" + userHeadImgUrl + '\'' +
                    ", \"nickName\":'" + nickName + '\'' +
                    ", \"noFrameImageDTO\":" + noFrameImageDTO +
                    ", \"sortPaint\":" + sortPaint +
                    ", \"userOriginDataDTO\":" + userOriginDataDTO +
                    '}';
        }

        /**
         * Image record keyed by userHomeworkId, with the frame-less image URL, a title and
         * commitTime kept as a long.
         */
        public static class NoFrameImageDTOBean {

            private int userHomeworkId;
            private String noFrameImgUrl;
            private long commitTime;
            private String title;

            public int getUserHomeworkId() {
                return userHomeworkId;
            }

            public void setUserHomeworkId(int userHomeworkId) {
                this.userHomeworkId = userHomeworkId;
            }

            public String getNoFrameImgUrl() {
                return noFrameImgUrl;
            }

            public void setNoFrameImgUrl(String noFrameImgUrl) {
                this.noFrameImgUrl = noFrameImgUrl;
            }

            public long getCommitTime() {
                return commitTime;
            }

            public void setCommitTime(long commitTime) {
                this.commitTime = commitTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // Numbers are written bare and strings are written inside single quotes, which
                // matches the format of the outer classes.
                return "{" +
                        "\"userHomeworkId\":" + userHomeworkId +
                        ", \"noFrameImgUrl\":'" + noFrameImgUrl + '\'' +
                        ", \"commitTime\":" + commitTime +
                        ", \"title\":'" + title + '\'' +
                        '}';
            }
        }

        /**
         * Seven integer counters that each default to 0 when they are never set, so a real zero
         * cannot be told apart from a missing value.
         */
        public static class UserOriginDataDTOBean {

            private int studyDate;
            private int studyCourse;
            private int studyMin;
            private int commitPaint;
            private int trophyCount;
            private int leastLevel4paint;
            private int level5paint;

            public int getStudyDate() {
                return studyDate;
            }

            public void setStudyDate(int studyDate) {
                this.studyDate = studyDate;
            }

            public int getStudyCourse() {
                return studyCourse;
            }

            public void setStudyCourse(int studyCourse) {
                this.studyCourse = studyCourse;
            }

            public int getStudyMin() {
                return studyMin;
            }

            public void setStudyMin(int studyMin) {
                this.studyMin = studyMin;
            }

            public int getCommitPaint() {
                return commitPaint;
            }

            public void setCommitPaint(int commitPaint) {
                this.commitPaint = commitPaint;
            }

            public int getTrophyCount() {
                return trophyCount;
            }

            public void setTrophyCount(int trophyCount) {
                this.trophyCount = trophyCount;
            }

            public int getLeastLevel4paint() {
                return leastLevel4paint;
            }

            public void setLeastLevel4paint(int leastLevel4paint) {
                this.leastLevel4paint = leastLevel4paint;
            }

            public int getLevel5paint() {
                return level5paint;
            }

            public void setLevel5paint(int level5paint) {
                this.level5paint = level5paint;
            }

            @Override
            public String toString() {
                // Writes the counters in declaration order, each as a bare number.
                return "{" +
                        "\"studyDate\":" + studyDate +
                        ", \"studyCourse\":" + studyCourse +
                        ", \"studyMin\":" + studyMin +
                        ", \"commitPaint\":" + commitPaint +
                        ", \"trophyCount\":" + trophyCount +
                        ", \"leastLevel4paint\":" + leastLevel4paint +
                        ", \"level5paint\":" + level5paint +
                        '}';
            }
        }
    }
}
