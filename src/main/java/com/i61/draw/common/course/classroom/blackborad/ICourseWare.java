/*
 * Declares the courseware load contract and its error codes; of these codes,
 * CourseWareProcessor.onError escalates only 1001, 1002 and 3003.
 */
package com.i61.draw.common.course.classroom.blackborad;

/**
 * 课件相关
 */
public interface ICourseWare {
    int ERROR_CODE_PPT_RESOURCE_EXCEPTION = 1001;
    int ERROR_CODE_PPT_CODE_EXCEPTION = 1002;
    int ERROR_CODE_GAME_CODE_EXCEPTION = 3003;
    int ERROR_CODE_WEBVIEW_EXCEPTION = 2008;
    int ERROR_CODE_URL_EXCEPTION = 2009;
    void load(String url);
    void onError(int errorCode,String errorMsg);
    void onLoadFailed(String url,int errorCode,String errorMsg);
    void onLoadSuccess();
}
