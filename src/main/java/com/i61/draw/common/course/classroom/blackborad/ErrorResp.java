/*
 * Read-only holder for a page error; with no setters, errorCode stays 0 and errorMsg null unless
 * JSON parsing fills them.
 */
package com.i61.draw.common.course.classroom.blackborad;

/**
 * Error a courseware page reports over the JS bridge: {"errorCode":..,"errorMsg":..}.
 */
public class ErrorResp {
    private int errorCode;
    private String errorMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
