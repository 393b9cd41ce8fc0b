package com.i61.module.base.network.entity;

import java.io.Serializable;

/**
 * Common frame of every API answer: a business code (200 = success) and its message. Subclasses
 * add their own {@code data}.
 */
public class BaseResponse implements Serializable {
    protected int code;
    protected String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
