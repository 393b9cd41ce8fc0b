/*
 * Hosts an H5 game in a WebView and drives it from GameOperationBean events received on the
 * EventBus. An open command (gameCmd 1), an empty current URL or a pending reload builds a fresh
 * game URL and loads it through the courseware processor; every other command is queued. Queued
 * operations are held back while a load runs and are drained into the page's nativeToH5 function
 * by a throttled RxJava stream, which fires on new operations and on the page's ready callback.
 * The page answers through a JavaScript bridge named android, and pausing hides the view and
 * forces the next operation to reload.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.LiveActivity;
import com.i61.draw.common.course.classroom.blackborad.CourseWareProcessor;
import com.i61.draw.common.course.classroom.blackborad.ICourseWare;
import com.i61.draw.common.course.classroom.events.ShowBarViewEvent;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.InterceptRequestStrategy;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.InterceptRequestStrategyH5Game;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.WareResourceCacheSettings;
import com.i61.draw.common.course.classroom.fragments.jsInterface.CourseWareInterfaceWebV2;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.course.common.monitor.Message;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.GameTypeEnum;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.base.base.BaseFragment;
import com.i61.module.base.log.H5LogUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.log.LogUtil;
import com.just.agentweb.util.SslHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseWareGameFragment extends BaseFragment {
    private final String TAG = "CourseWareGameFragment";

    private WebViewX5 webView;
    private ICourseWare courseWareProcessor;

    /**
     * Subscription of the flush stream built in onCreate, disposed in onDestroy.
     */
    private Disposable disposable;
    /**
     * Emitter of the flush stream; each onNext on it requests a throttled queue drain, and it
     * stays null until subscription has run on the io scheduler, so earlier triggers are skipped
     * by the null checks.
     */
    private FlowableEmitter<String> mWebDateEmitter;
    /**
     * Operations waiting for the page, appended by loadGame and polled in FIFO order by
     * loopMsgQueue; created in onCreate and cleared in onDestroy.
     */
    private LinkedList<GameOperationBean> mMsgQueue;
    /**
     * True only while loopMsgQueue is draining, so loadGame does not request a second drain.
     */
    private boolean isLooping;
    /**
     * True from the moment a game URL is loaded until the page reports ready (callback type 2);
     * while set, loadGame queues without triggering a drain.
     */
    private boolean isLoading;

    /**
     * Created in onCreate with the game cache settings, and asked first for every resource the
     * page requests.
     */
    InterceptRequestStrategy interceptRequestStrategy;
    /**
     * Last bean handed to loadGame, passed to the intercept strategy as context for each request.
     */
    GameOperationBean curGameOperationBean;

    /**
     * Appends a cache-busting timestamp t, a fixed sceneId of 1, the game type, the app version
     * code and a data parameter holding the bean's session fields as URI-encoded JSON. For
     * example, a base url with gameType 2 becomes
     * base?t=<millis>&sceneId=1&gameType=2&androidVersion=<code>&data=<encoded json>. A '?' is
     * always appended, so the bean's url is expected to carry no query of its own.
     */
    private String getGameUrl(GameOperationBean bean) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", bean.getToken());
        param.put("deviceId", bean.getDeviceId());
        param.put("page", bean.getPage());
        param.put("gameData", bean.getGameData());
        param.put("uid", bean.getUid());
        param.put("userId", bean.getUserId());
        param.put("appVer", bean.getAppVer());
        param.put("roomId", bean.getRoomId());
        param.put("courseInfoId", bean.getCourseInfoId());

        return bean.getUrl() + "?t=" + System.currentTimeMillis() +
                "&sceneId=" + 1 +
                "&gameType=" + bean.getGameType() +
                "&androidVersion=" + DeviceInfoUtil.getAppVersionCode() +
                "&data="+ Uri.encode(JSON.toJSONString(param),"utf-8");
    }

    /**
     * Installs the chrome client, a page client that reports load timing and outcomes to the
     * courseware processor, and the android JavaScript bridge; webView must already be set by
     * initRootView.
     */
    private void initWebView() {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        };

        WebViewClient webViewClient = new WebViewClient() {

            // Start times keyed by URL, filled in onPageStarted and removed in onPageFinished, so
            // a completion log with a duration is written only when its start was seen.
            private HashMap<String, Long> mTimes = new HashMap<>();

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                H5LogUtil.onPageFinishedLog(TAG, s);
                LogUtil.i(TAG, "url:" + s);
                Long time = mTimes.remove(s);
                if (time != null) {
                    long currentTime = System.currentTimeMillis();
                    LogPoint.H5.addCompletedLog(s, time, currentTime - time);
                }
                // A page that finishes on about:blank is reported as a failed load with code 2009;
                // returning here skips onLoadSuccess and leaves the view hidden if a pause had
                // hidden it.
                if (!TextUtils.isEmpty(s) && s.equals("about:blank")) {
                    if (courseWareProcessor != null) {
                        courseWareProcessor.onLoadFailed(s, 2009, "blank:" + s);
                    }
                    return;
                }

                if (courseWareProcessor != null) {
                    courseWareProcessor.onLoadSuccess();
                }
                // Restores the view hidden by onFragmentPause, but only once a real page has
                // finished.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                mTimes.put(s, System.currentTimeMillis());
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                super.onReceivedError(webView, errorCode, s, s1);
                LogPoint.H5.addErrorLog(s1, errorCode, s);

                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(errorCode, "onReceivedError:reason:" + s + "url:" + s1);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
                super.onReceivedError(webView, request, webResourceError);
                LogPoint.H5.addErrorLog(request.getUrl().toString(), webResourceError.getErrorCode(), webResourceError.getDescription().toString());

                String url = (request.getUrl() != null ? request.getUrl().toString() : "");
                int code = webResourceError.getErrorCode();
                String errorMsg = webResourceError.getDescription().toString();
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(code, "onReceivedError-errorMsg:" + errorMsg + ";url:" + url);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // When no response object arrives, -1 and UNKNOWN are reported, and a missing URL
                // shows up as the text null.
                int code = -1;
                String errorMsg = "UNKNOWN";
                if (errorResponse != null) {
                    code = errorResponse.getStatusCode();
                    errorMsg = errorResponse.getReasonPhrase();
                }
                String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;

                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(code, "onReceivedHttpError:" + errorMsg + ";url:" + url);
                }
            }

            // The strategy gets the first chance to serve the request from its cache rules; a null
            // answer, or no strategy, falls through to normal loading.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                if (interceptRequestStrategy != null) {
                    WebResourceResponse response = interceptRequestStrategy.shouldInterceptRequest(curGameOperationBean, s);
                    if (response != null) {
                        return response;
                    }
                }
                return super.shouldInterceptRequest(webView, s);
            }

            // Every navigation is loaded in this same WebView, and returning true keeps the system
            // from handling the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }

            // The choice to proceed or cancel on an SSL error is left to SslHelper, given the host
            // activity.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                SslHelper.handleOnReceivedSslError(mActivity, sslErrorHandler,
                        null, null, sslError);
            }
        };

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        // Registered under the name android, so page scripts reach it as a global object of that
        // name.
        webView.addJavascriptInterface(new CourseWareInterfaceWebV2(new CourseWareInterfaceWebV2.SimpleCallBack() {
            @Override
            public void onError(int code, String errorMsg) {
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(code, errorMsg);
                }
            }

            // Dispatches on type: 1 forwards page data to the server, 2 marks the game ready and
            // requests a drain, and 3 posts a ShowBarViewEvent, whose data must be a Boolean or
            // the cast throws; other types are ignored.
            @Override
            public void onCallback(int type, Object data) {
                if (type == 1) {
                    // forward the game's data to the server over the socket
                    Map<String, Object> param = new HashMap<>();
                    // Each forwarded message gets a fresh random id, the GAME_BIZ type and a
                    // timestamp, with the page's payload nested under data.
                    param.put("id", String.valueOf(UUID.randomUUID()));
                    GameTypeEnum gameTypeEnum = GameTypeEnum.GAME_BIZ;
                    param.put("type", gameTypeEnum.getType());
                    param.put("timestamp", System.currentTimeMillis());
                    param.put("data", data);

                    Message logMsg = LogPoint.INSTANCE.obtainMessage();
                    logMsg.put("op:", JSON.toJSONString(param));
                    LogPoint.Game.addLog("game_resp_native", "H5游戏反馈给客户端上传后端的数据", logMsg);

                    SocketManager.getInstance().sendMessage(3, gameTypeEnum.getType(), JSON.toJSONString(param));
                } else if (type == 2) {
                    // game is ready: flush the queued operations
                    isLoading = false;
                    // isLoading is cleared first because loadGame skipped its own trigger during
                    // the load, so this emission is what delivers the operations queued in the
                    // meantime.
                    if (mWebDateEmitter != null) {
                        mWebDateEmitter.onNext("");
                    }
                } else if(type == 3) {
                    EventBus.getDefault().post(new ShowBarViewEvent((Boolean) data));
                }
            }
        }), "android");
    }

    /**
     * Polls the queue until it is empty and hands each bean to the page as a string, so {"a":1}
     * becomes nativeToH5("{\"a\":1}") and the page must parse it; results from the page are
     * ignored. isLooping returns early on re-entry and tells loadGame a drain is running, while
     * synchronized serialises callers.
     */
    private synchronized void loopMsgQueue() {
        if (isLooping) {
            return;
        }
        isLooping = true;
        while (!mMsgQueue.isEmpty()){
            GameOperationBean bean = mMsgQueue.poll();

            Message logMsg = LogPoint.INSTANCE.obtainMessage();
            logMsg.put("op:", JSON.toJSONString(bean));
            LogPoint.Game.addLog("operate_game", "老师操作游戏nativeToH5的数据", logMsg);

            // pass the JSON as an escaped JS string literal
            webView.evaluateJavascript("nativeToH5(" +  JSON.toJSONString(JSON.toJSONString(bean)) + ")",
                    new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
        // Reset after the loop so that a later emission can drain operations added afterwards.
        isLooping = false;
    }

    /**
     * Builds the courseware processor around the WebView with the game tag; until this runs,
     * webView is null and loadGame drops incoming beans.
     */
    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.course_ware_game_fragment, container, false);
        webView = view.findViewById(R.id.game_web_view);
        courseWareProcessor = new CourseWareProcessor(webView, "game");
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initWebView();
    }

    /**
     * Runs on the main thread for each posted GameOperationBean. The game reloads on gameCmd 1,
     * when the WebView has no URL yet, or after a pause, and isLoading holds back the queue until
     * the ready callback. Any other command is queued, even one that just caused a reload, and a
     * drain is requested only when no drain or load is in progress. For example, after a pause a
     * bean with gameCmd 2 reloads the game, waits in the queue and is sent once the page reports
     * type 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadGame(GameOperationBean bean) {
        if (bean == null || webView == null) {
            return;
        }
        curGameOperationBean = bean;
        if (bean.getGameCmd() == 1 || TextUtils.isEmpty(webView.getUrl()) || needReload) {
            // Cleared before loading so that each pause causes only one reload.
            needReload = false;

            Message logMsg = LogPoint.INSTANCE.obtainMessage();
            logMsg.put("op:", JSON.toJSONString(bean));
            LogPoint.Game.addLog("open_game", "游戏打开指令", logMsg);

            isLoading = true;
            String url = getGameUrl(bean);

            if (courseWareProcessor != null) {
                courseWareProcessor.load(url);
            }

            Message logMsg1 = LogPoint.INSTANCE.obtainMessage();
            logMsg1.put("url:", url);
            LogPoint.Game.addLog("start_game", "开始加载游戏", logMsg1);
        }

        if (bean.getGameCmd() != 1) {
            mMsgQueue.add(bean);
            if (!isLooping && !isLoading) {
                if (mWebDateEmitter != null) {
                    mWebDateEmitter.onNext("");
                }
            }
        }
    }

    /**
     * Registers for events, creates the queue and the game intercept strategy, then builds the
     * flush stream. BackpressureStrategy.LATEST plus throttleLast over CONFIG_PPT_DELAY_TIME
     * milliseconds collapse a burst of triggers within one window into a single loopMsgQueue call
     * at the window's end, delivered on the main thread.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        mMsgQueue = new LinkedList<>();

        interceptRequestStrategy = new InterceptRequestStrategyH5Game();
        interceptRequestStrategy.setEnableCache(WareResourceCacheSettings.isEnableGameCache);
        interceptRequestStrategy.setTargetResourcePatternList(WareResourceCacheSettings.androidGameResourcePatternList);

        disposable = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                mWebDateEmitter = emitter;
            }
        }, BackpressureStrategy.LATEST)
                .throttleLast(LiveActivity.CONFIG_PPT_DELAY_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        loopMsgQueue();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first so no new operations arrive, then stops the stream, drops queued
        // operations and destroys the WebView.
        EventBus.getDefault().unregister(this);

        if (disposable != null) {
            disposable.dispose();
        }

        mMsgQueue.clear();

        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Set on pause and consumed by the next loadGame, which then reloads the game even for a
     * command that is not an open command.
     */
    boolean needReload = false;

    /**
     * Hides the WebView and marks it for reload; onPageFinished shows it again after the next
     * load. Nothing is marked if the view was never created.
     */
    @Override
    protected void onFragmentPause() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            needReload = true;
        }
        super.onFragmentPause();
    }
}
