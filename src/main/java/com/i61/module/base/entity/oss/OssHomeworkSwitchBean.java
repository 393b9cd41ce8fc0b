/*
 * Extends BaseResponse with a single boolean data flag, which stays false when the answer carries
 * none.
 */
package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Whether homework files are uploaded through the OSS SDK.
 */
public class OssHomeworkSwitchBean extends BaseResponse {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
