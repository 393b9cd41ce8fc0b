/*
 * Supplies an Rx transformer that runs a request on the io scheduler, delivers results on the
 * Android main thread, and turns unsuccessful BaseResponse codes into errors.
 */
package com.i61.module.base.util;

import com.i61.module.base.exception.HttpReqFailException;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class CommonRxRequestUtil {

    /**
     * Code treated as success alongside 200, so such a response reaches subscribers instead of
     * failing.
     */
    public static final int EXCHANGE_ERROR_RECORDED_LESSON_HAD_GET_ALL = 805;

    public static <T> FlowableTransformer<T, T> getCommonRequest() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<T, Publisher<T>>) t -> {
                    Flowable<T> result;
                    // Non-BaseResponse items pass through unchanged; for a BaseResponse any code
                    // except 200 or 805, such as 500, becomes an HttpReqFailException carrying its
                    // code and message.
                    if (t instanceof BaseResponse) {
                        BaseResponse baseResponse = (BaseResponse) t;
                        if (baseResponse.getCode() == 200
                                || baseResponse.getCode() == CommonRxRequestUtil.EXCHANGE_ERROR_RECORDED_LESSON_HAD_GET_ALL) {
                            result = Flowable.just(t);
                        } else {
                            result = Flowable.error(new HttpReqFailException(baseResponse.getCode(), baseResponse.getMsg()));
                        }
                    } else {
                        result = Flowable.just(t);
                    }
                    return (Publisher<T>) result;
                });
    }
}
