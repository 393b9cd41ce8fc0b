/*
 * Describes a response for one homework record: a course name and a teacher comment that carries
 * ids, a commit time, untyped overall and detail comments, and a beautified image given as host,
 * path, sort and resource id. The nested DataBean, TeacherCommentDTOBean and BeautifiedImageBean
 * mirror that shape, and isSuccess returns this class's own success field. Each level may be null,
 * so reaching the image means checking data, teacherCommentDTO and beautifiedImage in turn.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class UserHomeworkMessage extends BaseResponse {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns this class's own success field in place of BaseResponse's.
     */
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

    /**
     * Course name plus the teacher comment entry; either may be null.
     */
    public static class DataBean {

        private TeacherCommentDTOBean teacherCommentDTO;
        private String courseName;

        public TeacherCommentDTOBean getTeacherCommentDTO() {
            return teacherCommentDTO;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setTeacherCommentDTO(TeacherCommentDTOBean teacherCommentDTO) {
            this.teacherCommentDTO = teacherCommentDTO;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        /**
         * One teacher comment: its id, the linked userHomeworkResourceId, a long commitTime,
         * untyped overall and detail comments, and the beautified image.
         */
        public static class TeacherCommentDTOBean {

            private BeautifiedImageBean beautifiedImage;
            private long commitTime;
            /**
             * Both comment fields are typed Object, so whatever value was set is kept; check the
             * runtime type before reading.
             */
            private Object overallComment;
            private int id;
            private Object detailComments;
            /**
             * An int, while BeautifiedImageBean.resourceId is a String; comparing the two needs a
             * conversion.
             */
            private int userHomeworkResourceId;

            public BeautifiedImageBean getBeautifiedImage() {
                return beautifiedImage;
            }

            public long getCommitTime() {
                return commitTime;
            }

            public Object getOverallComment() {
                return overallComment;
            }

            public int getId() {
                return id;
            }

            public Object getDetailComments() {
                return detailComments;
            }

            public int getUserHomeworkResourceId() {
                return userHomeworkResourceId;
            }

            public void setBeautifiedImage(BeautifiedImageBean beautifiedImage) {
                this.beautifiedImage = beautifiedImage;
            }

            public void setCommitTime(long commitTime) {
                this.commitTime = commitTime;
            }

            public void setOverallComment(Object overallComment) {
                this.overallComment = overallComment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setDetailComments(Object detailComments) {
                this.detailComments = detailComments;
            }

            public void setUserHomeworkResourceId(int userHomeworkResourceId) {
                this.userHomeworkResourceId = userHomeworkResourceId;
            }

            /**
             * Image record split into urlHost and urlPath; no method here joins them, so a full
             * address needs both parts.
             */
            public static class BeautifiedImageBean {

                private int id;
                private String urlPath;
                /**
                 * sort is an int stored as given; nothing here orders by it.
                 */
                private int sort;
                private String resourceId;
                /**
                 * Typed Object, so null or any value set is kept unchanged.
                 */
                private Object audioLength;
                private String urlHost;

                public int getId() {
                    return id;
                }

                public String getUrlPath() {
                    return urlPath;
                }

                public int getSort() {
                    return sort;
                }

                public String getResourceId() {
                    return resourceId;
                }

                public Object getAudioLength() {
                    return audioLength;
                }

                public String getUrlHost() {
                    return urlHost;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setUrlPath(String urlPath) {
                    this.urlPath = urlPath;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public void setResourceId(String resourceId) {
                    this.resourceId = resourceId;
                }

                public void setAudioLength(Object audioLength) {
                    this.audioLength = audioLength;
                }

                public void setUrlHost(String urlHost) {
                    this.urlHost = urlHost;
                }
            }
        }
    }
}
