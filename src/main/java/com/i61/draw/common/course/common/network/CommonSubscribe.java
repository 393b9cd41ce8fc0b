/*
 * Turns a Reactive Streams Subscriber into two callbacks. onSubscribe asks for unbounded items,
 * onNext forwards each item to onSuccess, and onError maps the throwable to a code and message for
 * onFailed. onComplete is not defined here, so every concrete subclass must supply it.
 */
package com.i61.draw.common.course.common.network;

import com.i61.draw.common.course.CourseManager;
import com.i61.module.base.exception.HttpReqFailException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class CommonSubscribe<T> implements Subscriber<T> {
    public abstract void onSuccess(T data);
    public abstract void onFailed(int code, String err);
    public void onError(Throwable e) {
        String msg = "网络出错:" + e.getMessage();
        int errcode = -1;
        // The checks run one after another, not as else-if, so a later match overwrites msg.
        // errcode stays -1 unless the error is an HttpReqFailException or an HttpException.
        if(e instanceof HttpReqFailException) {
            errcode = ((HttpReqFailException) e).getErrorCode();
            msg = ((HttpReqFailException) e).getMsg();
            // Codes 701 to 704 stop here: the token-expiry listener is notified and onFailed is
            // never called.
            if (errcode >= 701 && errcode <= 704) {//token失效
                CourseManager.getInstance().getCourseEventListener().onTokenExpire();
                return;
            }
        }
        if(e instanceof SocketTimeoutException) {
            SocketTimeoutException cv = (SocketTimeoutException) e;
            msg = "连接超时:" + cv.getMessage();
        }
        if(e instanceof HttpException) {
            HttpException cv = (HttpException) e;
            // For example, an HTTP 500 gives onFailed(500, "网络异常:" plus the status message).
            errcode = cv.code();
            msg = "网络异常:" + cv.message();
        }
        if(e instanceof ConnectException) {
            msg = "无法连接到服务器";
        }
        onFailed(errcode, msg);
    };

    public void onNext(T data) {
        onSuccess(data);
    }

    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }
}
