/*
 * Uses the same error mapping as CmsCommonSubscribe, but for responses that are not wrapped: each
 * emitted item goes to onSuccess unchanged. Unbounded demand is requested on subscribe.
 */
package com.i61.draw.common.network;

import com.i61.draw.common.util.Skip2Activity;
import com.i61.module.base.exception.HttpReqFailException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class CommonSubscribe<T> implements org.reactivestreams.Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        int errCode = -1;
        // The defaults cover any other throwable: code -1, with its message behind a generic
        // network-error prefix.
        String errMsg = "网络出错:" + t.getMessage();

        if (t instanceof HttpReqFailException) {
            HttpReqFailException exception = (HttpReqFailException) t;
            // Token-expiry codes 701 to 704 jump to login and skip onFailed entirely.
            if (exception.getErrorCode() >= 701 && exception.getErrorCode() <= 704) {
                //token失效 重新登录
                Skip2Activity.jumpToLogin();
                return ;
            }
            errCode = ((HttpReqFailException) t).getErrorCode();
            errMsg = ((HttpReqFailException) t).getMsg();

        }
        if (t instanceof SocketTimeoutException) {
            errMsg = "连接超时:" + ((SocketTimeoutException) t).getMessage();
        }
        if (t instanceof HttpException) {
            errCode = ((HttpException) t).code();
            errMsg = "网络异常:" + (((HttpException) t).message());
        }

        // A ConnectException keeps code -1 but replaces the message with a fixed
        // cannot-reach-server text.
        if (t instanceof ConnectException) {
            errMsg = "无法连接到服务器";
        }
        onFailed(errCode, errMsg);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String msg);
}
