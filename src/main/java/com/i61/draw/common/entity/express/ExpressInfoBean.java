/*
 * Only the nested DataBean holds data; the outer class is just its enclosing name. DataBean is
 * Serializable, so one address can be put into an Intent or Bundle as a single extra. Receiver
 * name, phone and the address parts can be edited through setters, while country, phone code and
 * post code are read-only here.
 */
package com.i61.draw.common.entity.express;

import java.io.Serializable;

/**
 * Delivery address of the student's learning materials and gifts.
 */
public class ExpressInfoBean {

    /**
     * Every field is a String, the id included, and any of them is null until filled.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String receiverName;
        private String receiverPhone;
        private String province;
        private String city;
        private String district;
        private String address;
        private String country;
        private String phoneCode;
        private String postCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public void setReceiverName(String receiverName) {
            this.receiverName = receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public void setReceiverPhone(String receiverPhone) {
            this.receiverPhone = receiverPhone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * country, phoneCode and postCode have no setters, so an edited copy keeps the values it
         * was loaded with.
         */
        public String getCountry() {
            return country;
        }

        public String getPhoneCode() {
            return phoneCode;
        }

        public String getPostCode() {
            return postCode;
        }
    }
}
