/*
 * Process-wide mutable static defaults shared by the PPT and game interception strategies: enable
 * flags, regex lists, and URL keywords. slicingComponents holds the game asset key at index 0 and
 * the game image key at index 1. The getters return "" when the list is too short, which the H5
 * strategy treats as no key.
 */
package com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件缓存资源的默认设置
 */
@Keep
public class WareResourceCacheSettings {

    /**
     * ppt 资源规则
     */
    public static boolean isEnablePPTCache = true;
    public static List<String> androidPPTResourcePatternList = new ArrayList<>();

    /**
     * 游戏 资源规则
     */
    public static boolean isEnableGameCache = true;
    public static ArrayList<String> androidGameResourcePatternList = new ArrayList<>();
    //  游戏资源 url 关键词: 0 为游戏资源, 1 为游戏图片资源
    public static List<String> slicingComponents = new ArrayList<>();


    public static String getGamePicResourceUrlKey() {
        if (slicingComponents.size() > 1) return slicingComponents.get(1);
        return "";
    }
    public static String getGameResourceUrlKey() {
        if (slicingComponents.size() > 0) return slicingComponents.get(0);
        return "";
    }

}
