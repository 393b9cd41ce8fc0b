/*
 * Contract for a push jump: an integer path key plus the Intent to open for it.
 */
package com.i61.draw.common.util.push.native_page;

import android.content.Intent;

/**
 * Intent跳转页面
 */
public interface IPushJumpHandler {

    int getNativePath();//推送的本地路径

    Intent skip2page();

}
