/*
 * Lists the integer path codes that pushes use to name native pages, each with a description;
 * DRAW_COIN_DETAIL is 1.
 */
package com.i61.draw.common.util.push.native_page;

/**
 * 推送本地化跳转类型
 *
 */
public enum PushNativePathEnum {
    DRAW_COIN_DETAIL(1, "画币详情列表页");
    private final int path;
    private final String desc;

    PushNativePathEnum(int path, String desc) {
        this.path = path;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getPath() {
        return path;
    }
}
