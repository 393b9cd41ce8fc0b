/*
 * The payload reuses the database module's advert entity type; getData returns null when the
 * answer carries no advert.
 */
package com.i61.draw.common.entity.adv;

import com.i61.module.base.database.entity.ScreenAdvertisementDtoBean;
import com.i61.module.base.network.entity.BaseResponse;

/**
 * The splash-screen advert to cache, or none.
 */
public class ScreenAdvertisementResponse extends BaseResponse {
    private ScreenAdvertisementDtoBean data;

    public ScreenAdvertisementDtoBean getData() {
        return data;
    }
}
