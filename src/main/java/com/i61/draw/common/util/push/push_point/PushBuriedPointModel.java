/*
 * Builds the request that reports how a push message was opened. It sends the push id plus
 * TYPE_FORM_PUSH or TYPE_FROM_MESSAGE through StatisticsService, then applies the shared common
 * request transformer.
 */
package com.i61.draw.common.util.push.push_point;

import com.i61.draw.common.network.service.StatisticsService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;

import io.reactivex.Flowable;

/**
 * 推送点击消息埋点
 *
 */
public class PushBuriedPointModel extends BaseModel
{

    public static final String TYPE_FORM_PUSH = "1";//从推送进入
    public static final String TYPE_FROM_MESSAGE = "2";//从消息进入


    public Flowable<BaseResponse> sendPushMsgType2BuriedPoint(String pushid, String type)
    {
        return createService(StatisticsService.class).sendPushMsgType2BuriedPoint(pushid, type).compose(CommonRxRequestUtil.getCommonRequest());
    }

}
