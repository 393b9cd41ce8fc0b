/*
 * Handler registered under DRAW_COIN_DETAIL's path (1). When asked for its page, it first closes
 * any open DrawCoinDetailActivity through ActivityManager, then returns a new Intent for that
 * activity built on the application context.
 */
package com.i61.draw.common.util.push.native_page.biz;

import android.content.Intent;

import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.util.push.native_page.IPushJumpHandler;
import com.i61.draw.common.util.push.native_page.PushNativePathEnum;
import com.i61.draw.personal.drawcoinshop.drawcoindetail.DrawCoinDetailActivity;
import com.i61.module.base.base.ActivityManager;

/**
 * 推送跳转页面：画币详情列表页面
 */
public class Skip2DrawCoinDetailHandler implements IPushJumpHandler
{

    public Skip2DrawCoinDetailHandler()
    {
    }

    @Override
    public int getNativePath()
    {
        return PushNativePathEnum.DRAW_COIN_DETAIL.getPath();
    }

    /**
     * Returns the Intent without starting it; the caller must launch it, and the old page is
     * killed first so the pushed page opens afresh.
     */
    @Override
    public Intent skip2page()
    {

        //先清空
        ActivityManager.getInstance(BaseApplicationLike.mApplication).killActivity(DrawCoinDetailActivity.class);
        return new Intent(BaseApplicationLike.mApplication, DrawCoinDetailActivity.class);
    }
}
