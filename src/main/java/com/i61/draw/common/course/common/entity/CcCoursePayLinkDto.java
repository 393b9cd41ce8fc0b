/*
 * Plain data holder for one pay link entry: its id, enable status, package name, package price and
 * link, each with a getter and a setter. The price is kept as a String, so no numeric parsing or
 * formatting happens in this class.
 */
package com.i61.draw.common.course.common.entity;

public class CcCoursePayLinkDto {

    private int enableStatus;
    private int id;
    private String packageName;
    private String packagePrice;
    private String payLink;

    public int getEnableStatus() {
        return enableStatus;
    }

    public int getId() {
        return id;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPayLink() {
        return payLink;
    }

    public void setEnableStatus(int enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPayLink(String payLink) {
        this.payLink = payLink;
    }
}
