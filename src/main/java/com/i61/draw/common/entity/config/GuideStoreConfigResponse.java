/*
 * Config response holding a list of key/value entries whose value is JSON text. Reading a value
 * parses it into DataBean, which carries a channel, an on/off switch, a course hour count, a like
 * count and a reset interval.
 */
package com.i61.draw.common.entity.config;

import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.app.GsonUtil;

import java.util.List;

public class GuideStoreConfigResponse extends BaseResponse {

    private List<KeyValueBean> data;

    public List<KeyValueBean> getData() {
        return data;
    }

    public static class KeyValueBean {
        private String key;
        // JSON text, parsed into a DataBean on access
        private String value;


        public String getKey() {
            return key;
        }

        /**
         * Parses the stored string on every call and caches nothing, so repeated calls repeat the
         * parse and return whatever GsonUtil builds each time.
         */
        public DataBean getValue() {

            return GsonUtil.toObject(value, DataBean.class);
        }


    }

    public static class DataBean {
        private String channel;
        /**
         * Field initializers give switchOn false, likeCount 2 and resetInterval 30 to any instance
         * built through the no-argument constructor, until other values are written.
         */
        private boolean switchOn = false;
        private int consumeCourseHour;
        private int likeCount = 2;
        private int resetInterval = 30;

        public String getChannel() {
            return channel;
        }

        public int getConsumeCourseHour() {
            return consumeCourseHour;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public int getResetInterval() {
            return resetInterval;
        }

        public boolean isSwitchOn() {
            return switchOn;
        }

    }
}
