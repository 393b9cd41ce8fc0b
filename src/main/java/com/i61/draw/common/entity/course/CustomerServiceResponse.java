/*
 * Response with one DataBean whose only field is the address to open; the bean and its address can
 * each be null.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * The page of the student's own customer-service contact.
 */
public class CustomerServiceResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String clickUrl;

        public String getClickUrl() {
            return clickUrl;
        }
    }
}
