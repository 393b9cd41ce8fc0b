/*
 * Builds the five bottom-tab entries from parallel arrays, where index i of TAB_TITLES,
 * mIconSelectIds and mIconUnselectIds describe the same tab and TAB_IDS holds its id string. Each
 * call returns a new list in the order home, study center, square, extension, mine.
 */
package com.i61.draw.cms;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.i61.draw.common.entity.cms.TabConfig;
import com.i61.draw.live.R;

import java.util.ArrayList;

public class ConfigCenter {
    /**
     * Indexes must stay aligned with mIconSelectIds and TAB_TITLES. Adding a tab means extending
     * all three arrays and getTabConfig, which reads indexes 0 to 4 directly.
     */
    private static int[] mIconUnselectIds = {
            R.drawable.tab_home_1,
            R.drawable.tab_attended_1,
            R.drawable.tab_activity_1,
            R.drawable.tab_expand_1,
            R.drawable.tab_mine_anim};

    private static int[] mIconSelectIds = {
            R.drawable.tab_home,
            R.drawable.tab_attended,
            R.drawable.tab_activity,
            R.drawable.tab_expand,
            R.drawable.tab_mine};

    public static String TAB_HOME = "1";// 首页
    public static String TAB_STUDY = "2";// 学习中心
    public static String TAB_SQUARE = "3";// 广场
    public static String TAB_EXTEND = "4";// 能力拓展
    public static String TAB_MINE = "5";// 我的

    public static final String[] TAB_TITLES = {"首页", "学习中心", "广场", "能力拓展", "我的"};
    public static final String[] TAB_IDS = {"1", "2", "3", "4", "5"};

    // tabbar 配置在这里
    public static ArrayList<CustomTabEntity> getTabConfig() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabConfig(TAB_TITLES[0], mIconSelectIds[0], mIconUnselectIds[0]));// 首页
        mTabEntities.add(new TabConfig(TAB_TITLES[1], mIconSelectIds[1], mIconUnselectIds[1]));// 学习中心
        mTabEntities.add(new TabConfig(TAB_TITLES[2], mIconSelectIds[2], mIconUnselectIds[2]));// 广场
        mTabEntities.add(new TabConfig(TAB_TITLES[3], mIconSelectIds[3], mIconUnselectIds[3]));// 能力拓展
        mTabEntities.add(new TabConfig(TAB_TITLES[4], mIconSelectIds[4], mIconUnselectIds[4]));// 我的
        return mTabEntities;
    }
}
