/*
 * Answers whether the user has agreed to the privacy policy by reading the flag stored through
 * MmkvUtil, each time it is asked.
 */
package com.i61.draw.common.manager;

import com.i61.module.base.util.MmkvUtil;

/**
 * The gate of the SDKs that may only start after the user agreed to the privacy policy.
 */
public final class AppSdkManager {
    private AppSdkManager() {
    }

    public static boolean isAgreeProtocol() {
        return MmkvUtil.INSTANCE.hadAgreedProtocol();
    }
}
