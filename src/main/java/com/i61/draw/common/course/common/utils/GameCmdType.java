/*
 * Integer command codes for game messages; values are not contiguous, so compare against the
 * constants.
 */
package com.i61.draw.common.course.common.utils;

public class GameCmdType {
    //游戏结束
    public static final int EndGame = 2;
    public static final int EndShowStep = 4;
    //发送奖杯
    public static final int SendTrophies = 8;

    public static final int CloseWebView = 10;
}
