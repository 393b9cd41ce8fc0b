/*
 * Response with a read-only boolean data flag, false unless the parsed answer sets it.
 */
package com.i61.draw.common.course.common.entity.live;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Answer to leaving the live room.
 */
public class LeaveRoomResultBean extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
