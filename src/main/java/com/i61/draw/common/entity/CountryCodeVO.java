/*
 * Middle level of the phone-code answer, between CountryCodeBean and CountryCode: the key labels
 * the group and the list holds its entries.
 */
package com.i61.draw.common.entity;

import java.util.List;

/**
 * The country codes under one index key (a letter, or a group such as the common ones).
 */
public class CountryCodeVO {
    private String key;
    private List<CountryCode> countryCodeList;

    public String getKey() {
        return key;
    }

    public List<CountryCode> getCountryCodeList() {
        return countryCodeList;
    }
}
