/*
 * Pairs an extra log directory path with a day count; ALWAYS_CACHE holds -1 as a special cacheDays
 * value.
 */
package com.i61.module.log.bean;

import androidx.annotation.Keep;

@Keep
public class ExtraPathConfig {

    public String path;
    public int cacheDays;

    public ExtraPathConfig(String path, int cacheDays) {
        this.path = path;
        this.cacheDays = cacheDays;
    }

    public static final int ALWAYS_CACHE = -1;

}
