/*
 * Base Reactive Streams subscriber that requests every item up front, passes each item to
 * onSuccess, and turns any error into an error code and message for onFailed. Subclasses supply
 * onSuccess, onFailed and onComplete.
 */
package com.i61.draw.common.web.utils;

import com.i61.draw.common.web.listener.WebEventListenerInner;
import com.i61.module.base.exception.HttpReqFailException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class CommonSubscribe<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for unlimited items, so this subscriber never slows the publisher.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable t) {
        int errorCode = -1;
        String errorMsg = "网络出错:" + t.getMessage();
        if (t instanceof HttpReqFailException) {
            //错误码 701~704 直接跳登录
            if (((HttpReqFailException) t).getErrorCode() >= 701 && ((HttpReqFailException) t).getErrorCode() <= 704) {
                WebEventListenerInner.Companion.getWebEventListenerInner().onJumpToLogin();
                return;
            }
            errorCode = ((HttpReqFailException) t).getErrorCode();
            errorMsg = ((HttpReqFailException) t).getMsg();
        }

        // Checks run in order, so a later match overrides earlier values. For example, an
        // HttpException with status 500 gives code 500, while a ConnectException keeps code -1
        // with its own message.
        if (t instanceof SocketTimeoutException) {
            errorMsg = "连接超时:" + ((SocketTimeoutException) t).getMessage();
        }
        if (t instanceof HttpException) {
            errorCode = ((HttpException) t).code();
            errorMsg = "网络异常:" + ((HttpException) t).message();
        }
        if (t instanceof ConnectException) {
            errorMsg = "无法连接到服务器";
        }

        onFailed(errorCode, errorMsg);
    }

    public abstract void onSuccess(T data);

    public abstract void onFailed(int errorCode, String errorMessage);

}
