/*
 * Holds the response of a user painting request: a success flag and a DataBean with the user's
 * head image URL and nickname, one homework image entry with its id, commit time and title, a
 * sortPaint number, and a group of study and painting counters. Each nested bean is a plain
 * getter/setter holder. Each toString renders its part of the tree as JSON-style text, and the
 * outer toString pulls in the nested ones through string concatenation.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Extends BaseResponse, so the code and msg values printed by toString come from the base class
 * rather than from this one.
 */
public class UserPaintData extends BaseResponse {

    private DataBean data;
    /**
     * Kept apart from BaseResponse; isSuccess below reports this field, so callers see whatever
     * setSuccess or the parser stored here, or false if it was never set.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        // The output looks like JSON but puts string values in single quotes, so it is not
        // strictly parseable, and a null data prints as null. Example: success true, msg ok and no
        // data give {"data":null, "success":true, "code":..., "msg":'ok'}.
        return "{" +
                "\"data\":" + data +
                ", \"success\":" + success +
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be created without an outer UserPaintData instance; the two beans
     * inside it are static for the same reason.
     */
    public static class DataBean {
        @Override
        public String toString() {
            // Concatenation calls toString on noFrameImageDTO and userOriginDataDTO, and prints
            // null for either one when it is unset.
            return "{" +
                    "\"userHeadImgUrl\":'" + userHeadImgUrl + '\'' +
                    ", \"nickName\":'" + nickName + '\'' +
                    ", \"noFrameImageDTO\":" + noFrameImageDTO +
                    ", \"sortPaint\":" + sortPaint +
                    ", \"userOriginDataDTO\":" + userOriginDataDTO +
                    '}';
        }

        private String userHeadImgUrl;
        private String nickName;
        private NoFrameImageDTOBean noFrameImageDTO;
        /**
         * Primitive int, so it reads 0 when it was never set instead of null.
         */
        private int sortPaint;
        private UserOriginDataDTOBean userOriginDataDTO;

        public String getUserHeadImgUrl() {
            return userHeadImgUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public NoFrameImageDTOBean getNoFrameImageDTO() {
            return noFrameImageDTO;
        }

        public int getSortPaint() {
            return sortPaint;
        }

        public UserOriginDataDTOBean getUserOriginDataDTO() {
            return userOriginDataDTO;
        }

        public void setUserHeadImgUrl(String userHeadImgUrl) {
            this.userHeadImgUrl = userHeadImgUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNoFrameImageDTO(NoFrameImageDTOBean noFrameImageDTO) {
            this.noFrameImageDTO = noFrameImageDTO;
        }

        public void setSortPaint(int sortPaint) {
            this.sortPaint = sortPaint;
        }

        public void setUserOriginDataDTO(UserOriginDataDTOBean userOriginDataDTO) {
            this.userOriginDataDTO = userOriginDataDTO;
        }

        /**
         * Describes one homework image. userHomeworkId and commitTime are primitives and default
         * to 0 when unset, while the String fields default to null and then print as 'null' inside
         * single quotes.
         */
        public static class NoFrameImageDTOBean {

            private int userHomeworkId;
            private String noFrameImgUrl;
            private long commitTime;
            private String title;

            public int getUserHomeworkId() {
                return userHomeworkId;
            }

            public String getNoFrameImgUrl() {
                return noFrameImgUrl;
            }

            public long getCommitTime() {
                return commitTime;
            }

            public String getTitle() {
                return title;
            }

            public void setUserHomeworkId(int userHomeworkId) {
                this.userHomeworkId = userHomeworkId;
            }

            public void setNoFrameImgUrl(String noFrameImgUrl) {
                this.noFrameImgUrl = noFrameImgUrl;
            }

            public void setCommitTime(long commitTime) {
                this.commitTime = commitTime;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                return "{" +
                        "\"userHomeworkId\":" + userHomeworkId +
                        ", \"noFrameImgUrl\":'" + noFrameImgUrl + '\'' +
                        ", \"commitTime\":" + commitTime +
                        ", \"title\":'" + title + '\'' +
                        '}';
            }
        }

        /**
         * Seven int counters. None of them can be null, so an absent value cannot be told apart
         * from a real 0.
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

            public int getStudyCourse() {
                return studyCourse;
            }

            public int getStudyMin() {
                return studyMin;
            }

            public int getCommitPaint() {
                return commitPaint;
            }

            public int getTrophyCount() {
                return trophyCount;
            }

            public int getLeastLevel4paint() {
                return leastLevel4paint;
            }

            public int getLevel5paint() {
                return level5paint;
            }

            public void setStudyDate(int studyDate) {
                this.studyDate = studyDate;
            }

            public void setStudyCourse(int studyCourse) {
                this.studyCourse = studyCourse;
            }

            public void setStudyMin(int studyMin) {
                this.studyMin = studyMin;
            }

            public void setCommitPaint(int commitPaint) {
                this.commitPaint = commitPaint;
            }

            public void setTrophyCount(int trophyCount) {
                this.trophyCount = trophyCount;
            }

            public void setLeastLevel4paint(int leastLevel4paint) {
                this.leastLevel4paint = leastLevel4paint;
            }

            public void setLevel5paint(int level5paint) {
                this.level5paint = level5paint;
            }

            @Override
            public String toString() {
                // Prints all seven counters without quotes because they are numbers, e.g.
                // {"studyDate":3, "studyCourse":2, ...}.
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
