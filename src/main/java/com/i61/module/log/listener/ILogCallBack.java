/*
 * Receives either a typed result on success or a failure code with its message.
 */
package com.i61.module.log.listener;

public interface ILogCallBack<T> {
    void onSuccess(T result);
    void onFailed(int code, String message);
}
