/*
 * Base for the typed answers: subclasses add a data field, and callers test isSuccess before
 * reading it.
 */
package com.i61.module.base.network.entity;

import java.io.Serializable;

/**
 * Common frame of every API answer: a business code (200 = success) and its message. Subclasses
 * add their own {@code data}.
 */
public class BaseResponse implements Serializable {
    protected int code;
    protected String msg;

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

    /** Whether the body code is the success code; answers that carry their own flag override it. */
    public boolean isSuccess() {
        // A code missing from the answer stays 0, so isSuccess is false. For example, code 401
        // gives false; only 200 gives true.
        return code == 200;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "'}";
    }
}
