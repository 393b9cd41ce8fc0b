/*
 * Wraps an UnReadMsgData holding two int totals and a list of TabRedPoint entries, each pairing a
 * tabType with its own unread count and red-point flag. Both nested classes are inner classes, not
 * static ones, so creating one in code needs an enclosing instance, as in response.new
 * TabRedPoint().
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class UnReadMsgResponse extends BaseResponse
{


    private UnReadMsgData data;

    public UnReadMsgData getData() {
        return data;
    }

    public void setData(UnReadMsgData data) {
        this.data = data;
    }

    public class UnReadMsgData {

        /**
         * Null until set; nothing here keeps total or totalUnReadCount in step with the per-tab
         * counts, so each is read as given.
         */
        private ArrayList<TabRedPoint> tabRedPoints;
        private int total;
        private int totalUnReadCount;

        public ArrayList<TabRedPoint> getTabRedPoints() {
            return tabRedPoints;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalUnReadCount() {
            return totalUnReadCount;
        }

        public void setTabRedPoints(ArrayList<TabRedPoint> tabRedPoints) {
            this.tabRedPoints = tabRedPoints;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalUnReadCount(int totalUnReadCount) {
            this.totalUnReadCount = totalUnReadCount;
        }
    }
    public class TabRedPoint {

        /**
         * Stored independently of unReadCount, so a tab can report zero unread while this flag is
         * true.
         */
        private boolean redPoint;
        private int tabType;
        private int unReadCount;

        public int getTabType() {
            return tabType;
        }

        public int getUnReadCount() {
            return unReadCount;
        }

        public boolean isRedPoint() {
            return redPoint;
        }

        public void setRedPoint(boolean redPoint) {
            this.redPoint = redPoint;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public void setUnReadCount(int unReadCount) {
            this.unReadCount = unReadCount;
        }
    }
}
