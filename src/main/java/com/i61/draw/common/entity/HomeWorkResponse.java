/*
 * Wraps a HomeWorkData payload holding a list of HomeWork entries plus four int counters. Each
 * HomeWork is a HomeWorkBaseItem whose getItemType returns 1, while HomeWorkTitle in the same
 * package returns 2, so a mixed list of both can tell entries from title rows by that value.
 * HomeWork also has a private isChoosed flag that starts false and changes only through
 * setChoosed.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class HomeWorkResponse extends BaseResponse {
    HomeWorkData data;

    public void setData(HomeWorkData data) {
        this.data = data;
    }

    public HomeWorkData getData() {
        return data;
    }

    public static class HomeWorkData {
        /**
         * Null until set, so callers that iterate it must handle null as well as an empty list.
         */
        List<HomeWork> homeworkShareVos;
        /**
         * The four counters are stored as given; this class neither computes nor checks any
         * relationship between them.
         */
        int moneyPerDraw;
        int shareAmount;
        int shareLimitPerDay;
        int unShareAmount;

        public void setHomeworkShareVos(List<HomeWork> homeworkShareVos) {
            this.homeworkShareVos = homeworkShareVos;
        }

        public void setMoneyPerDraw(int moneyPerDraw) {
            this.moneyPerDraw = moneyPerDraw;
        }

        public void setShareAmount(int shareAmount) {
            this.shareAmount = shareAmount;
        }

        public void setShareLimitPerDay(int shareLimitPerDay) {
            this.shareLimitPerDay = shareLimitPerDay;
        }

        public void setUnShareAmount(int unShareAmount) {
            this.unShareAmount = unShareAmount;
        }

        public List<HomeWork> getHomeworkShareVos() {
            return homeworkShareVos;
        }

        public int getMoneyPerDraw() {
            return moneyPerDraw;
        }

        public int getShareAmount() {
            return shareAmount;
        }

        public int getShareLimitPerDay() {
            return shareLimitPerDay;
        }

        public int getUnShareAmount() {
            return unShareAmount;
        }

        public static class HomeWork extends HomeWorkBaseItem
        {

            /**
             * Read by isShare and written by setShare, following the is/set pattern for a boolean
             * property named share.
             */
            boolean isShare;
            String noFrameImgUrl;
            int roomUserScheduleId;
            String title;
            int userHomeworkId;
            int userTableCourseScheduleId;
            private boolean isChoosed;

            /**
             * Leaves every field at its default: null strings, zero ids and false flags.
             */
            public HomeWork() {

            }

            /**
             * Fixed at 1 for every HomeWork instance; this value separates these rows from
             * HomeWorkTitle rows, which report 2.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            public boolean isShare() {
                return isShare;
            }

            public String getNoFrameImgUrl() {
                return noFrameImgUrl;
            }

            public int getRoomUserScheduleId() {
                return roomUserScheduleId;
            }

            public String getTitle() {
                return title;
            }

            public int getUserHomeworkId() {
                return userHomeworkId;
            }

            public int getUserTableCourseScheduleId() {
                return userTableCourseScheduleId;
            }

            public boolean isChoosed() {
                return isChoosed;
            }

            public void setShare(boolean share) {
                isShare = share;
            }

            public void setChoosed(boolean choosed) {
                isChoosed = choosed;
            }

            public void setNoFrameImgUrl(String noFrameImgUrl) {
                this.noFrameImgUrl = noFrameImgUrl;
            }

            public void setRoomUserScheduleId(int roomUserScheduleId) {
                this.roomUserScheduleId = roomUserScheduleId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUserHomeworkId(int userHomeworkId) {
                this.userHomeworkId = userHomeworkId;
            }

            public void setUserTableCourseScheduleId(int userTableCourseScheduleId) {
                this.userTableCourseScheduleId = userTableCourseScheduleId;
            }
        }
    }
}
