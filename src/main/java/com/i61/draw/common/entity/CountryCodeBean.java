/*
 * Top level of the phone-code answer: a list of CountryCodeVO groups, each holding CountryCode
 * entries; null until filled.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The phone codes of all countries and regions, grouped by index key.
 */
public class CountryCodeBean extends BaseResponse {
    private List<CountryCodeVO> data;

    public List<CountryCodeVO> getData() {
        return data;
    }
}
