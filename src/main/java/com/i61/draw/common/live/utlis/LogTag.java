/*
 * Two tag strings declared as constants; interface fields are implicitly public static final.
 */
package com.i61.draw.common.live.utlis;

/*
* 控制log.d 打印过滤tag
* */
public interface LogTag {

    String AGORA = "agora";

    String APPINFO = "appInfo";
}
