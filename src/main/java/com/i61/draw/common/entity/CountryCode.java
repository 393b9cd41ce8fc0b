/*
 * Read-only pair of a display name and its phone code, held in each group's list.
 */
package com.i61.draw.common.entity;

/**
 * A country or region and its phone code.
 */
public class CountryCode {
    private String countryName;
    private String phoneCode;

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }
}
