/*
 * Response holding a list of key/value entries; each value stays a raw string, so callers parse it
 * as JSON themselves. The response and its entries implement Serializable, so the list can be
 * written with Java serialization, for example into a Bundle.
 */
package com.i61.draw.common.course.common.entity.live;

import com.i61.module.base.network.entity.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Live-room config entries (key and its JSON value as text).
 */
public class LiveRoomConfigResponse extends BaseResponse implements Serializable {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
