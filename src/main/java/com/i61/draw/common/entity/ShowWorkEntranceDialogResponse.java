package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * BaseResponse whose boolean payload is exposed only through isShow; there is no setter, so it
 * reads false unless filled from outside.
 */
public class ShowWorkEntranceDialogResponse extends BaseResponse
{
    boolean data;

    public boolean isShow()
    {
        return data;
    }
}
