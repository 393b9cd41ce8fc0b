/*
 * One private list with a getter and a toString that prints it as BlackList{version=[...]}; a null
 * list prints as version=null.
 */
package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * App versions blacklisted by the nosensitive config; null when the server leaves it out.
 */
@Keep
public class BlackList {
    private List<String> version;

    public List<String> getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "BlackList{" +
                "version=" + version +
                '}';
    }
}
