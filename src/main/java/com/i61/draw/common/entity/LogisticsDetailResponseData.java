/*
 * Response listing a shipment's tracking steps as DataBean items, each a step text and its time.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The tracking steps of one shipment, newest first.
 */
public class LogisticsDetailResponseData extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String context;
        /**
         * A primitive, so it reads 0 when a step has no time.
         */
        private long timestamp;

        public String getContext() {
            return context;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
