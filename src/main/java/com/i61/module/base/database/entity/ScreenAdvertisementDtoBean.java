/*
 * Holds the data for one advertisement entry, keyed by a string id and carrying text fields, an
 * int skip type and three long time values. ScreenAdvertisementDtoBeanDao builds instances from
 * rows through the ten-argument constructor and refills existing ones through the setters.
 * toString renders the fields as a JSON-like string.
 */
package com.i61.module.base.database.entity;

public class ScreenAdvertisementDtoBean {
    /**
     * ScreenAdvertisementDtoBeanDao uses this as the primary key. A null id makes hasKey return
     * false there and leaves the ID column unbound on insert.
     */
    private String id;
    private String adName;
    private String adCoverUrl;
    private String adCoverUrlType;
    /**
     * Stored in a NOT NULL integer column, unlike the string fields, which may be NULL in the
     * table.
     */
    private int skipType;
    private String skipUrl;
    private String appid;
    /**
     * The three times are plain longs stored in NOT NULL columns, and nothing here checks how
     * adStartTime and adEndTime relate.
     */
    private long adStartTime;
    private long adEndTime;
    private long updateTime;

    /**
     * Parameter order matches the column order 0 to 9 that the DAO's readEntity passes in.
     * Reordering parameters of the same type would silently swap fields.
     */
    public ScreenAdvertisementDtoBean(String id, String adName, String adCoverUrl,
            String adCoverUrlType, int skipType, String skipUrl, String appid,
            long adStartTime, long adEndTime, long updateTime) {
        this.id = id;
        this.adName = adName;
        this.adCoverUrl = adCoverUrl;
        this.adCoverUrlType = adCoverUrlType;
        this.skipType = skipType;
        this.skipUrl = skipUrl;
        this.appid = appid;
        this.adStartTime = adStartTime;
        this.adEndTime = adEndTime;
        this.updateTime = updateTime;
    }

    public ScreenAdvertisementDtoBean() {
    }

    public String getAdCoverUrl() {
        return adCoverUrl;
    }

    public String getAdCoverUrlType() {
        return adCoverUrlType;
    }

    public long getAdEndTime() {
        return adEndTime;
    }

    public String getAdName() {
        return adName;
    }

    public long getAdStartTime() {
        return adStartTime;
    }

    public String getAppid() {
        return appid;
    }

    public String getId() {
        return id;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAdCoverUrl(String adCoverUrl) {
        this.adCoverUrl = adCoverUrl;
    }

    public void setAdCoverUrlType(String adCoverUrlType) {
        this.adCoverUrlType = adCoverUrlType;
    }

    public void setAdEndTime(long adEndTime) {
        this.adEndTime = adEndTime;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdStartTime(long adStartTime) {
        this.adStartTime = adStartTime;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare, so a null string
        // prints as null inside quotes.
        return "{" +
                "\"id\":'" + id + '\'' +
                ", \"adName\":'" + adName + '\'' +
                ", \"adCoverUrl\":'" + adCoverUrl + '\'' +
                ", \"adCoverUrlType\":'" + adCoverUrlType + '\'' +
                ", \"skipType\":" + skipType +
                ", \"skipUrl\":'" + skipUrl + '\'' +
                ", \"appid\":'" + appid + '\'' +
                ", \"adStartTime\":" + adStartTime +
                ", \"adEndTime\":" + adEndTime +
                ", \"updateTime\":" + updateTime +
                '}';
    }
}
