package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Whether homework files go straight to OSS with an STS token.
 */
public class OssHomeworkSwitchBean extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
