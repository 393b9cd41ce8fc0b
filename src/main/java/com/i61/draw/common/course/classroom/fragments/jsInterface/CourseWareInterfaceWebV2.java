/*
 * Bridges a courseware web page to native code: the page calls the annotated methods, and each one
 * logs its input, parses JSON where needed, and forwards either a type constant with data or an
 * error code and message to the SimpleCallBack given at construction.
 */
package com.i61.draw.common.course.classroom.fragments.jsInterface;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.i61.draw.common.course.classroom.blackborad.ErrorResp;
import com.i61.draw.common.socket.entity.biz.GameOperationBaseBean;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;

/**
 * 课件 JS 交互接口（V2）
 */
@Keep
public class CourseWareInterfaceWebV2 {

    /**
     * 课件 ui 操作交互标识, 加载完成
     *
     */
    public static final int BIZ_TYPE_LOAD_FINISH = 0;
    /**
     * Values of the type argument passed to onCallback: 1 for a parsed game result, 2 for the
     * game-loaded message and 3 for a click flag, with 0 above marking page load.
     */
    public static final int GAME_TYPE_BACK = 1;
    public static final int GAME_TYPE_LOADED = 2;
    public static final int GAME_TYPE_CLICK_VIEW = 3;

    /**
     * 通用回调结果
     */
    public interface SimpleCallBack {
        void onCallback(int type, Object data);
        void onError(int errorCode,String errorMsg);
    }
    /**
     * Set once in the constructor and may be null; the methods that check it skip the callback
     * when it is.
     */
    private SimpleCallBack mCallBack;

    public CourseWareInterfaceWebV2(SimpleCallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 业务交互 见方向为( Html -> Android )
     */

    /**
     * H5游戏将输出结果给本地
     *
     * @param gameResultInfo 需要H5结合gameResultInfo约定具体数据结构
     */
    @JavascriptInterface
    public void h5ToNative(String gameResultInfo) {
        LogUtil.i("js", "h5ToNative():" + gameResultInfo);
        // Null or empty input returns before any parsing or callback.
        if (TextUtils.isEmpty(gameResultInfo)) return;
        if (mCallBack != null) {
            GameOperationBaseBean bean = JSON.parseObject(gameResultInfo, GameOperationBaseBean.class);
            // A gameCmd of 7 is forwarded as GAME_TYPE_LOADED with the raw JSON string; any other
            // command goes out as GAME_TYPE_BACK with the parsed bean.
            if (bean.getGameCmd() == 7) {
                mCallBack.onCallback(GAME_TYPE_LOADED, gameResultInfo);
            } else {
                mCallBack.onCallback(GAME_TYPE_BACK, bean);
            }
        }
    }

    /**
     * html加载完成通知Android
     *
     */
    @JavascriptInterface
    public void htmlOnLoadToApp() {
        LogUtil.i("js", "htmlOnLoadToApp()");
        if (mCallBack != null) {
            mCallBack.onCallback(BIZ_TYPE_LOAD_FINISH, null);
        }
    }

    /**
     * 游戏异常返回，解析错误信息后回调
     *
     */
    @JavascriptInterface
    public void onError(String info) {
        LogUtil.i("js", "onError():" + info);


        ErrorResp errorResp = null;
        // A parse exception is printed and swallowed, which leaves errorResp null, so the method
        // returns without calling back.
        try {
            errorResp = GsonUtil.toObject(info, ErrorResp.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (errorResp == null) {
            return;
        }
        mCallBack.onError(errorResp.getErrorCode(), errorResp.getErrorMsg());
    }


    @JavascriptInterface
    public void clickGame(boolean clickGame) {

        LogUtil.i("js", "clickGame():" + clickGame);
        if (mCallBack == null) {
            return;
        }
        // The boolean is boxed and delivered as the data object.
        mCallBack.onCallback(GAME_TYPE_CLICK_VIEW, clickGame);
    }
}
