/*
 * Response holding one DataBean with two phone lists: HeadmasterPhonesBean entries for staff, each
 * with a quit flag and a position type, and CustomerPhonesBean entries with a display text. Either
 * list, or the bean itself, can be null.
 */
package com.i61.draw.common.entity.service;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The phones the student can call: the class teacher (or advisor) and the customer service.
 */
public class CustomerServiceResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HeadmasterPhonesBean> headmasterPhones;
        private List<CustomerPhonesBean> customerPhones;

        public List<HeadmasterPhonesBean> getHeadmasterPhones() {
            return headmasterPhones;
        }

        public List<CustomerPhonesBean> getCustomerPhones() {
            return customerPhones;
        }

        public static class HeadmasterPhonesBean {
            /**
             * A primitive flag read through isQuit(); false when the answer leaves it out.
             */
            private boolean isQuit;
            private String phone;
            /** 0 class teacher, otherwise course advisor. */
            private int positionType;

            public boolean isQuit() {
                return isQuit;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * Reads 0, the class teacher, when the answer leaves the type out; any other value,
             * e.g. 1 or 2, means advisor.
             */
            public int getPositionType() {
                return positionType;
            }
        }

        public static class CustomerPhonesBean {
            private String display;

            public String getDisplay() {
                return display;
            }
        }
    }
}
