/*
 * Wraps a NotifyBean that holds one needNotify flag; neither class declares setters, so both
 * values stay unset unless they are filled from outside.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class SquareTabResponse extends BaseResponse
{


    private NotifyBean data;

    public NotifyBean getData() {
        return data;
    }

    public static class NotifyBean
    {
        private boolean needNotify;

        public boolean isNeedNotify() {
            return needNotify;
        }
    }
}
