/*
 * Response carrying a list of key/value configuration entries. Callers look entries up by key;
 * data can be null if the response has no list.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * 配置项列表（/class-api/v1/common/config）
 */
public class PaintingConfigResponse extends BaseResponse {

    private List<ConfigItem> data;

    public List<ConfigItem> getData() {
        return data;
    }

    /**
     * One configuration entry; the value is kept as a string and callers convert it themselves.
     */
    public static class ConfigItem {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
