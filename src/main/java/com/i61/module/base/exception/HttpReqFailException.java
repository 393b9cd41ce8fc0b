/*
 * Unchecked, so it can be thrown from stream operators without being declared. Passing msg to
 * super makes getMessage and getMsg return the same text.
 */
package com.i61.module.base.exception;

/**
 * An API answer whose business code is not a success code.
 */
public class HttpReqFailException extends RuntimeException {
    private final int errorCode;
    private final String msg;

    public HttpReqFailException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }
}
