/*
 * A single flag, false unless the reply sets it, read by isEnable and printed as enable:true or
 * enable:false.
 */
package com.i61.module.log.impl.network.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Reply of getCrashTagInfo: whether logs should be uploaded after the last crash.
 */
@Keep
public class CrashTagResp {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    @NonNull
    @Override
    public String toString() {
        return "enable:" + enable;
    }
}
