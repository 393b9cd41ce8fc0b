/*
 * Request body reporting courseware download records. The outer object holds only a list of
 * UserDownloadTimesBean. Each entry records one resource's id, size, type and name, when its
 * download started, how long it took and a status code. The doc comment gives sample values for
 * one entry. No field is checked, so a null or empty list and any values set on an entry pass
 * through unchanged.
 */
package com.i61.draw.common.course.common.entity.live;

import java.util.List;

public class CourseWareDownloadRequest {

    /**
     * resourceId : 1245
     * resourceSize : 2134
     * downloadTimeStart : 1452854
     * downloadConsumeTime : 2154
     * resourceType : 1
     * downloadStatus : 0
     * resourceName : 1.jpg
     */

    private List<UserDownloadTimesBean> userDownloadTimes;

    /**
     * Returns the list reference itself, so changes a caller makes to it show up in this request.
     */
    public List<UserDownloadTimesBean> getUserDownloadTimes() {
        return userDownloadTimes;
    }

    public void setUserDownloadTimes(List<UserDownloadTimesBean> userDownloadTimes) {
        this.userDownloadTimes = userDownloadTimes;
    }

    /**
     * One download record. Ids, size, type and status are ints, which hold at most 2147483647. The
     * start time and duration are longs.
     */
    public static class UserDownloadTimesBean {
        private int resourceId;
        private int resourceSize;
        /**
         * In the sample, downloadTimeStart is 1452854 and downloadConsumeTime is 2154. Nothing
         * here fixes their unit or converts between them.
         */
        private long downloadTimeStart;
        private long downloadConsumeTime;
        private int resourceType;
        /**
         * downloadStatus is a plain int code; the sample shows 0, which is also its value when it
         * is never set.
         */
        private int downloadStatus;
        /**
         * resourceName is the only reference field in an entry and is null until set. The sample
         * is a file name such as 1.jpg.
         */
        private String resourceName;

        public long getDownloadConsumeTime() {
            return downloadConsumeTime;
        }

        public int getDownloadStatus() {
            return downloadStatus;
        }

        public long getDownloadTimeStart() {
            return downloadTimeStart;
        }

        public int getResourceId() {
            return resourceId;
        }

        public String getResourceName() {
            return resourceName;
        }

        public int getResourceSize() {
            return resourceSize;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setDownloadConsumeTime(long downloadConsumeTime) {
            this.downloadConsumeTime = downloadConsumeTime;
        }

        public void setDownloadStatus(int downloadStatus) {
            this.downloadStatus = downloadStatus;
        }

        public void setDownloadTimeStart(long downloadTimeStart) {
            this.downloadTimeStart = downloadTimeStart;
        }

        public void setResourceId(int resourceId) {
            this.resourceId = resourceId;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setResourceSize(int resourceSize) {
            this.resourceSize = resourceSize;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }
    }
}
