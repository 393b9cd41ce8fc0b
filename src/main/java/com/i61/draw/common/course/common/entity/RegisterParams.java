/*
 * Outer holder for registration parameter types; DeviceDataBean is a name/value pair set once
 * through its constructor, with getters only.
 */
package com.i61.draw.common.course.common.entity;

/**
 * Parameters of the device registration.
 */
public class RegisterParams {

    /**
     * One labelled item of the device description.
     */
    public static class DeviceDataBean {
        private String name;
        private String value;

        public DeviceDataBean(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
