/*
 * Sends the open-type report for a push and discards the outcome. The success, failure and
 * completion callbacks are all empty, so the caller never learns whether the report arrived.
 */
package com.i61.draw.common.util.push.push_point;

import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.entity.BaseResponse;

public class PushBuriedPointPresenter extends BasePresenter
{

    private PushBuriedPointModel mPushBuriedPointModel = new PushBuriedPointModel();

    public void sendPushMsgType2BuriedPoint(String pushid, String type)
    {
        // The request is subscribed here and not returned, so callers cannot observe or cancel it.
        mPushBuriedPointModel.sendPushMsgType2BuriedPoint(pushid, type).subscribe(new CommonSubscribe<BaseResponse>()
        {
            @Override
            public void onSuccess(BaseResponse response)
            {

            }

            @Override
            public void onFailed(int code, String msg)
            {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

}
