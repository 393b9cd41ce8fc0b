/*
 * Sends analytics logs as fire-and-forget Rx requests. appEvaluationLogController posts one
 * app-rating event through the main HTTP client. uploadLog is a two-step flow on the separate log
 * client: it first requests a uukey for the current user, then, if that call returns code 0, posts
 * the event with that key through uploadLogByUUKEY. Every request body is a HashMap serialized to
 * JSON, and failures are only printed, never reported to the caller.
 */
package com.i61.draw.common.web.utils;

import com.google.gson.Gson;
import com.i61.draw.common.web.entity.OtherLogUuKeyResponse;
import com.i61.draw.common.web.service.OtherLogService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.log.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OtherLogUtil {
    private static String TAG = "OtherLogUtil";

    /**
     * 上报应用评价相关的日志
     */
    public static void appEvaluationLogController(int evaluationResult, int clickButton, long exposureTime) {
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        // Without a logged-in user, nothing is sent.
        if (userInfo == null) {
            return;
        }
        try {
            Map map = new HashMap();
            map.put("userName", userInfo.getNickName());
            map.put("userId", userInfo.getUid());
            //客户端类型 Android 1
            map.put("deviceType", 1);
            // Keys become the field names of the JSON body; evaluationResult is sent as
            // triggerEvent.
            map.put("triggerEvent", evaluationResult);
            map.put("clickButton", clickButton);
            map.put("exposureTime", exposureTime);

            // Uses the main HTTP client and the shared request transformer. The log calls below
            // instead use getOtherLogInstance and set their own schedulers.
            NetWorkManager.getHttpInstance()
                    .create(OtherLogService.class)
                    .appEvaluationLogController(createJsonRequestBody(map))
                    .compose(CommonRxRequestUtil.getCommonRequest())
                    .subscribe(new Consumer<BaseResponse>() {
                        // Success needs no handling, so the response is discarded.
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {


                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson turns the map into a JSON object, such as {"deviceType":1,...}, and the body is sent as
     * UTF-8 JSON.
     */
    private static RequestBody createJsonRequestBody(Object obj) {
        Gson newGson = new Gson();
        String str = newGson.toJson(obj);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        return body;
    }

    /**
     * @param properties   事件参数
     * @param eventName    用户行为
     * @param originClient 来源客户端
     */
    public static void uploadLog(final String properties, final String eventName, String originClient) {
        // A fixed activity type is reported with every key request.
        String activityType = "PaintingTable";
        try {
            Map map = new HashMap();
            map.put("activityType", activityType);
            map.put("originUserId", UserInfoManager.getInstance().getUserInfo().getUid());
            map.put("originSource", "APP");
            map.put("originClient", originClient);

            // Network work runs on the io scheduler and the callback runs on the Android main
            // thread, so uploadLogByUUKEY is started from the main thread.
            NetWorkManager
                    .getOtherLogInstance()
                    .create(OtherLogService.class)
                    .getLogUuKey(createJsonRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OtherLogUuKeyResponse>() {
                        @Override
                        public void accept(OtherLogUuKeyResponse otherLogUuKeyResponse) throws Exception {
                            // Any non-zero code drops the event silently; the returned data string
                            // is the uukey.
                            if (otherLogUuKeyResponse.getCode() == 0) {
                                uploadLogByUUKEY(otherLogUuKeyResponse.getData(), properties, eventName);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Second step: posts the event with the device id as distinctId, the current uid and the uukey
     * from the first step.
     */
    private static void uploadLogByUUKEY(String uukey, final String properties, final String eventName) {

        try {
            Map map = new HashMap();
            map.put("distinctId", DeviceIdUtil.getDeviceId()); //设备id
            map.put("userId", UserInfoManager.getInstance().getUserInfo().getUid());
            map.put("uukey", uukey);
            // properties is added as a string, so Gson writes it as an escaped JSON string value,
            // not as a nested object.
            map.put("properties", properties);
            map.put("eventName", eventName);

            NetWorkManager.getOtherLogInstance()
                    .create(OtherLogService.class)
                    .uploadLog(createJsonRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {

                            // Logs the whole response, serialized back to JSON.
                            LogUtil.i(TAG, new Gson().toJson(baseResponse));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
