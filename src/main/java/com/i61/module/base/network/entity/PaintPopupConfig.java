/*
 * Response whose data is a list of key and value pairs, where each value is itself a JSON string
 * listing DataBean entries with a template id, a type description and a type id.
 */
package com.i61.module.base.network.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PaintPopupConfig extends BaseResponse {

    private List<KeyValueBean> data;

    public List<KeyValueBean> getData() {
        return data;
    }

    public static class KeyValueBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        /**
         * Parses the raw string with Gson on every call and returns a new list each time, so keep
         * the result rather than calling this in a loop; a null value gives null.
         */
        public List<DataBean> getValue() {
            return new Gson().fromJson(value, new TypeToken<List<DataBean>>() {}.getType());
        }
    }

    public static class DataBean {
        private Long posterTemplateId;
        private String typeDesc;
        private int typeId;

        public Long getPosterTemplateId() {
            return posterTemplateId;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setPosterTemplateId(Long posterTemplateId) {
            this.posterTemplateId = posterTemplateId;
        }

        public void setTypeDesc(String typeDesc) {
            this.typeDesc = typeDesc;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }
}
