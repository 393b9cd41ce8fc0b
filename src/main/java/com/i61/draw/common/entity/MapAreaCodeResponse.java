/*
 * Wraps a MapAreaCodeBean that pairs an area code string with a mapSuccess flag; these default to
 * null and false.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class MapAreaCodeResponse extends BaseResponse {


    private MapAreaCodeBean data;

    public MapAreaCodeBean getData() {
        return data;
    }

    public void setData(MapAreaCodeBean data) {
        this.data = data;
    }

    public static class MapAreaCodeBean {

        private String areaCode;

        private boolean mapSuccess;

        public String getAreaCode() {
            return areaCode;
        }

        /**
         * Uses a get prefix rather than is for the boolean, so callers use getMapSuccess; it
         * returns false until set.
         */
        public boolean getMapSuccess() {
            return mapSuccess;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public void setMapSuccess(boolean mapSuccess) {
            this.mapSuccess = mapSuccess;
        }
    }
}
