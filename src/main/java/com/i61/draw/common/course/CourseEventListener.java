/*
 * Callbacks through which the course SDK reports registration results, token expiry and repeated
 * login.
 */
package com.i61.draw.common.course;

import androidx.annotation.Keep;

@Keep
public interface CourseEventListener {


    /**
     * token失效
     */
    void onTokenExpire();


    /**
     * 重复登录，只能退出去重新登录了
     */
    void onLoginRepeat();



    /**
     * 注册结果
     * @param success
     */
    void initResult(boolean success,String msg);


}
