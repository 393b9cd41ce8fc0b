/*
 * Response with one DataBean per shipment, each split into three nested parts: ExpressBean for
 * carrier, tracking number and state code, RecipientBean for who receives it and where, and
 * ProductBean for what was sent and when it was applied for. All fields are read-only here.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The student's shipments: for each, its product, recipient and express state.
 */
public class LogisticsResponseData extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Any of the three parts is null when the answer lacks it, so readers check before
         * reaching into it.
         */
        private ExpressBean express;
        private RecipientBean recipient;
        private ProductBean product;

        public ExpressBean getExpress() {
            return express;
        }

        public RecipientBean getRecipient() {
            return recipient;
        }

        public ProductBean getProduct() {
            return product;
        }

        public static class ExpressBean {
            /** 1 and up index the state texts of the list; 0 or less is unknown. */
            private int status;
            private String number;
            private String company;

            /**
             * The int reads 0 when the answer leaves it out, which falls in the unknown range.
             */
            public int getStatus() {
                return status;
            }

            public String getNumber() {
                return number;
            }

            public String getCompany() {
                return company;
            }
        }

        public static class RecipientBean {
            private String name;
            private String address;
            private String phone;

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getPhone() {
                return phone;
            }
        }

        public static class ProductBean {
            private String name;
            private String levelStage;
            /**
             * A primitive long, so a missing apply time reads 0.
             */
            private long applyTimestamp;

            public String getName() {
                return name;
            }

            public String getLevelStage() {
                return levelStage;
            }

            public long getApplyTimestamp() {
                return applyTimestamp;
            }
        }
    }
}
