/*
 * Response wrapper whose data is a list of game resources, using the type nested under
 * LiveRoomWareResponse.DataBean.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.common.course.common.entity.live.LiveRoomWareResponse;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class GameResourceResponse extends BaseResponse {
    /**
     * Package-private and unset by default, so getData returns null when no list was assigned.
     */
    List<LiveRoomWareResponse.DataBean.GameResource> data;

    public List<LiveRoomWareResponse.DataBean.GameResource> getData() {
        return data;
    }

    public void setData(List<LiveRoomWareResponse.DataBean.GameResource> data) {
        this.data = data;
    }
}
