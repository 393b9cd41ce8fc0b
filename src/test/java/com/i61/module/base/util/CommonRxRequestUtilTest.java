/*
 * Feeds single BaseResponse objects through the CommonRxRequestUtil transformer into a
 * CommonSubscribe and records which callbacks fire. The answer crosses an io thread and is
 * delivered on the main thread. deliver therefore idles the Robolectric main looper until a
 * complete or failed event appears, or about two seconds pass. Only the body code decides: 200 and
 * 805 reach onSuccess then onComplete, 500 reaches onFailed with its message, and 702 reaches
 * neither.
 */
package com.i61.module.base.util;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.i61.module.base.network.CommonSubscribe;
import com.i61.module.base.network.entity.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** Answers are judged by their body code before they reach the screen's subscriber. */
@RunWith(RobolectricTestRunner.class)
public class CommonRxRequestUtilTest {

    /**
     * Only code and message are set, which is all the transformer's check reads here.
     */
    private static BaseResponse response(int code, String msg) {
        BaseResponse response = new BaseResponse();
        response.setCode(code);
        response.setMsg(msg);
        return response;
    }

    /** What the subscriber was told, once the answer went through io and main threads. */
    private static List<String> deliver(BaseResponse response) throws InterruptedException {
        List<String> events = new ArrayList<>();
        Flowable.just(response).compose(CommonRxRequestUtil.<BaseResponse>getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        events.add("success " + data.getCode());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        events.add("failed " + code + " " + msg);
                    }

                    @Override
                    public void onComplete() {
                        events.add("complete");
                    }
                });
        // Up to 200 rounds of 10 ms, about two seconds. For 702 neither event arrives, so the loop
        // runs to its end and an empty list is returned.
        for (int i = 0; i < 200 && !events.contains("complete") && events.stream().noneMatch(e -> e.startsWith("failed")); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return events;
    }

    @Test
    public void bodyCodeDecidesSuccessOrFailure() throws InterruptedException {
        assertEquals(List.of("success 200", "complete"), deliver(response(200, "ok")));
        // "all recorded lessons already taken" counts as an answer, not an error
        assertEquals(List.of("success 805", "complete"), deliver(response(805, "已领取")));
        // A failure ends the flow without onComplete, so the list holds the failure alone, with
        // code and message.
        assertEquals(List.of("failed 500 服务繁忙"), deliver(response(500, "服务繁忙")));
        // token errors are handled by the client itself; the screen is not told
        assertEquals(List.of(), deliver(response(702, "token invalid")));
    }
}
