/*
 * The payload is text; getData returns null when no version is sent, and nothing here compares
 * versions.
 */
package com.i61.draw.common.entity.user;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * The current version of the privacy policy; a newer one than the agreed version is shown again.
 */
public class PrivacyVersionCheckResultBean extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
