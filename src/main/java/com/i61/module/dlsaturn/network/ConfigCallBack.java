/*
 * Result of the config fetch: onFailed gets an HTTP status or local error code with a message, and
 * onSuccess gets the payload.
 */
package com.i61.module.dlsaturn.network;

public interface ConfigCallBack<T>{
    void onFailed(int errorCode, String errorMsg);
    void onSuccess(T t);
}
