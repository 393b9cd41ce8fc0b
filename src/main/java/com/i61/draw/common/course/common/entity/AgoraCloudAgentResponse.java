/*
 * Response whose data flag is true when the cloud proxy is on; if it is never set, it stays false.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Whether the Agora cloud proxy is switched on.
 */
public class AgoraCloudAgentResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
