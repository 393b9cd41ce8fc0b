/*
 * Holds the reply's fields publicly with matching getters; @Keep retains them through code
 * shrinking.
 */
package com.i61.module.log.impl.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * Envelope of every log-backend reply: a business code, a message and the payload.
 */
@Keep
public class BaseResp<T> {
    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, code 0, msg "ok" and a null data give "code:0;msg:ok;data:null".
        return "code:" + code + ";msg:" + msg + ";data:" + data;
    }
}
