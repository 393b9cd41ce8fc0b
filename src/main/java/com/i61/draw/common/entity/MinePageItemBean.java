/*
 * Holds a list of DataBean items along with its own success flag, which the isSuccess override
 * returns in place of the inherited result. Each DataBean implements the MultiItemEntity interface
 * from BaseRecyclerViewAdapterHelper, so an adapter built on that library picks each item's view
 * type from the itemType given to its constructor.
 */
package com.i61.draw.common.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class MinePageItemBean extends BaseResponse {
    private List<DataBean> data;
    /**
     * Read by the isSuccess override below; it stays false until setSuccess is called.
     */
    private boolean success;

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    public static class DataBean implements MultiItemEntity {

        private int itemType;
        private int iconRes;
        private String icon;
        private String title;
        private int index;
        private String url;

        /**
         * This is the only constructor, so every item is built with all six values; iconRes is an
         * int and icon is a string, and both are stored.
         */
        public DataBean(int itemType, int iconRes, String icon, String title, int index, String url) {
            this.itemType = itemType;
            this.iconRes = iconRes;
            this.icon = icon;
            this.title = title;
            this.index = index;
            this.url = url;
        }

        public String getIcon() {
            return icon;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Returns the itemType set at construction or by a later setItemType; for example, items
         * built with 1 and 2 go to whichever layouts an adapter registers for 1 and 2.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
