/*
 * Adapts a Reactive Streams subscriber into two callbacks: each item goes to onSuccess, and an
 * error is mapped to a code and a message for onFailed. onComplete is left for subclasses to
 * implement.
 */
package com.i61.module.base.network;

import com.i61.module.base.exception.HttpReqFailException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class CommonSubscribe<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        // Requests Long.MAX_VALUE, which Reactive Streams treats as unbounded demand.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg = "网络出错:" + e.getMessage();
        int errorCode = -1;
        // The type checks are independent, so a later match overwrites earlier values; errorCode
        // stays -1 except for HttpReqFailException and HttpException.
        if (e instanceof HttpReqFailException) {
            // 701~704 的错误码不回调失败
            if (((HttpReqFailException) e).getErrorCode() >= 701 && ((HttpReqFailException) e).getErrorCode() <= 704) {
                return;
            }
            errorCode = ((HttpReqFailException) e).getErrorCode();
            msg = ((HttpReqFailException) e).getMsg();
        }
        if (e instanceof SocketTimeoutException) {
            msg = "连接超时:" + ((SocketTimeoutException) e).getMessage();
        }
        if (e instanceof retrofit2.HttpException) {
            HttpException ex = (HttpException) e;
            // For example, an HTTP 404 gives code 404 and a message of 网络异常: followed by the
            // response message.
            errorCode = ex.code();
            msg = "网络异常:" + ex.message();
        }

        if(e instanceof ConnectException){
            msg = "无法连接到服务器";
        }

        onFailed(errorCode, msg);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailed(int code, String msg);
}
