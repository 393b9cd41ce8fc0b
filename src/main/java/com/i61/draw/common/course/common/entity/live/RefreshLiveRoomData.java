/*
 * Collects one refresh of the live room: an int type, game operations added one at a time and an
 * optional PingData.
 */
package com.i61.draw.common.course.common.entity.live;

import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.PingData;

import java.util.ArrayList;
import java.util.List;

public class RefreshLiveRoomData {
    int type;
   /**
    * Created empty so addGameOperationBean never meets null; the getter returns this same list, so
    * changes made through it show here.
    */
   List<GameOperationBean> gameOperationBeans = new ArrayList<>();
   PingData pingData;

    public void addGameOperationBean(GameOperationBean gameOperationBean){
        this.gameOperationBeans.add(gameOperationBean);
    }

    public List<GameOperationBean> getGameOperationBeans() {
        return gameOperationBeans;
    }

    public PingData getPingData() {
        return pingData;
    }

    public int getType() {
        return type;
    }

    public void setPingData(PingData pingData) {
        this.pingData = pingData;
    }

    public void setType(int type) {
        this.type = type;
    }
}
