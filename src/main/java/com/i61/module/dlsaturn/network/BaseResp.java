/*
 * Plain public-field envelope of a gateway reply; @Keep holds the field names through code
 * shrinking.
 */
package com.i61.module.dlsaturn.network;

import androidx.annotation.Keep;

/**
 * 网关统一响应：succeed 为业务是否成功，code/msg 为业务码和说明，data 为数据
 */
@Keep
public class BaseResp<T> {
    public boolean succeed;
    public int code;
    public String msg;
    public T data;
}
