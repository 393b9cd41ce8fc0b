/*
 * A WebEventListener for tests. Each callback becomes a string in calls, the int answer of share
 * and mini-program callbacks can be set, and the video player's callback is kept for later.
 * install wraps a new listener in a WebConfig and hands it to CommonWebInterfaceKt.init, so web
 * pages opened afterwards report to it. WebTestSupport.finish later clears that config. Tests
 * assert by calls.contains on the recorded strings.
 */
package com.i61.draw.common.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.i61.draw.common.web.config.WebConfig;
import com.i61.draw.common.web.listener.WebEventListener;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.mvp.IPresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The App's side of the web layer as a test sees it: records what the web pages hand over. */
class RecordingWebListener implements WebEventListener {

    /**
     * A copy-on-write list, so callbacks adding from another thread and contains() on the test
     * thread need no locking. Each entry is the method name, usually followed by one argument
     * after a space, e.g. "onReceivedError 404".
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    /**
     * Returned by onOpenMiniProgram, onShareImgToWx and onShareToWx(String). It starts at 1, and a
     * test can change it before the page calls.
     */
    int shareResult = 1;
    /**
     * The callback from the last playVideo call, null until then. A test invokes it to act as the
     * player returning.
     */
    BaseActivity.OnActivityCallback videoCallback;

    /** Registers this listener the way the App's start does (CommonWebInterfaceKt.init). */
    static RecordingWebListener install(Context context) {
        RecordingWebListener listener = new RecordingWebListener();
        WebConfig config = new WebConfig();
        config.setWebEventListener(listener);
        CommonWebInterfaceKt.init(context, config);
        return listener;
    }

    @Override public void goToChoosePictureFrame(Context context, String json) { calls.add("goToChoosePictureFrame " + json); }
    @Override public void onUploadHomework(Activity activity, CourseIntentData data, int status) { calls.add("onUploadHomework " + status); }
    @Override public void onExitJumpPage(Context context) { calls.add("onExitJumpPage"); }
    @Override public void onOpenCustomerService(Activity activity) { calls.add("onOpenCustomerService"); }
    @Override public void onJumpToCourseMainActivity(Application application) { calls.add("onJumpToCourseMainActivity"); }
    @Override public void onJumpToHomeWork(String id, String url, String infoId, String name, String userId, String before, String status) { calls.add("onJumpToHomeWork " + id); }
    @Override public void onReceivedError(String url, int code, String description) { calls.add("onReceivedError " + code); }
    @Override public void onJumpToLogin() { calls.add("onJumpToLogin"); }
    @Override public void nativePageSwitch(String type) { calls.add("nativePageSwitch " + type); }
    @Override public void onPageFinished(String url, long start, long duration) { calls.add("onPageFinished " + url); }
    @Override public void onH5NeedLogin(Context context, String url) { calls.add("onH5NeedLogin " + url); }
    @Override public void onShareToSocialPlatform(String model, JsCallBack callBack) { calls.add("onShareToSocialPlatform " + model); }
    @Override public void showGuideStoreDialog(Context context, int triggerEvent) { calls.add("showGuideStoreDialog " + triggerEvent); }
    @Override public int onOpenMiniProgram(String model) { calls.add("onOpenMiniProgram " + model); return shareResult; }
    @Override public void onSuccessUpdateAddress(String json) { calls.add("onSuccessUpdateAddress " + json); }
    @Override public int onShareImgToWx(int business, int target, Bitmap bitmap) { calls.add("onShareImgToWx " + target); return shareResult; }
    @Override public int onShareToWx(String model) { calls.add("onShareToWx " + model); return shareResult; }
    @Override public void onShareToWx(int scene, Bitmap bitmap, int type, Integer business) { calls.add("onShareToWx bitmap " + scene); }
    /**
     * Answers synchronously with the fixed list {1, 2, 10000}, so the page's callback has run by
     * the time this method returns.
     */
    @Override public void fetchSharePlatforms(int type, JsCallBack callBack) { calls.add("fetchSharePlatforms " + type); callBack.returnSharePlatforms(new int[]{1, 2, 10000}); }

    @Override
    public void playVideo(BaseActivity<IPresenter> context, String url, String title, int progress, boolean loop, boolean autoOver, boolean gesture, BaseActivity.OnActivityCallback callback) {
        // Records every argument but the activity and the callback, so one string holds the whole
        // play request, e.g. "playVideo u t 0 false true true".
        calls.add("playVideo " + url + " " + title + " " + progress + " " + loop + " " + autoOver + " " + gesture);
        videoCallback = callback;
    }

    /**
     * Only scene and result are recorded; type, business and data are dropped.
     */
    @Override public void wxShareLog(int scene, int result, int type, int business, String data) { calls.add("wxShareLog " + scene + " " + result); }
}
