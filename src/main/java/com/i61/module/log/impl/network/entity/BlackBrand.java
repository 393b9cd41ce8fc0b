/*
 * Holds two string lists, brand and deviceType, read as part of NosensitiveRsp; either stays null
 * when the server omits it.
 */
package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BlackBrand {
    private List<String> brand;
    private List<String> deviceType;

    public List<String> getBrand() {
        return brand;
    }

    public List<String> getDeviceType() {
        return deviceType;
    }

    public void setBrand(List<String> brand) {
        this.brand = brand;
    }

    public void setDeviceType(List<String> deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * The device type list is printed under the label "model", not "deviceType".
     */
    @Override
    public String toString() {
        return "BlackBrand{" +
                "brand=" + brand +
                ", model=" + deviceType +
                '}';
    }
}
