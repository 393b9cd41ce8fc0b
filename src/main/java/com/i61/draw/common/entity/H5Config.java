/*
 * Built by KeyValue.getData from a config value's JSON; a plain new instance has the flag false,
 * and toString prints it.
 */
package com.i61.draw.common.entity;

/**
 * Config value "is_open_h5_cache": whether web pages may use the H5 cache.
 */
public class H5Config {
    private boolean openH5Cache;

    public boolean isOpenH5Cache() {
        return openH5Cache;
    }

    @Override
    public String toString() {
        return "H5Config{openH5Cache=" + openH5Cache + "}";
    }
}
