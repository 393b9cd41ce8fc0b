/*
 * Hosts an X5 WebView that shows a courseware slide page and drives it from control messages. Each
 * OperateCourseWareData, whether from EventBus or the fragment arguments, is queued in mMsgQueue.
 * loadUrl then either starts loading a new URL or, when the page is already showing that URL,
 * pushes a tick into a throttled Flowable whose main-thread subscriber sends every queued message
 * to the page's controlCourseware function. The WebViewClient records load timing and errors into
 * fields that a delayed blank-page check hands to CoursePptShotManager. onCreate must run before
 * controlPpt, since it creates the queue, the Gson instance and the emitter.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.LiveActivity;
import com.i61.draw.common.course.classroom.blackborad.CourseWareProcessor;
import com.i61.draw.common.course.classroom.blackborad.ICourseWare;
import com.i61.draw.common.course.classroom.events.CourseWarePptMessageEvent;
import com.i61.draw.common.course.classroom.events.ShowBarViewEvent;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.InterceptRequestStrategy;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.InterceptRequestStrategyPpt;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.WareResourceCacheSettings;
import com.i61.draw.common.course.classroom.fragments.helper.CoursePptShotManager;
import com.i61.draw.common.course.classroom.fragments.jsInterface.CourseWareInterfaceWebV2;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.draw.common.course.common.utils.WebViewJsMethodUtil;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.web.widget.WebViewX5;
import com.i61.module.base.log.H5LogUtil;
import com.i61.module.log.LogUtil;
import com.just.agentweb.util.SslHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseWarePptFragment extends LiveStateFragment {

    private WebViewX5 webView;
    private ICourseWare courseWareProcessor;
    private static final String TAG = "CourseWarePPTView";

    /**
     * Most recent control message; the intercept strategy receives it with each request, and the
     * blank-page check reads its URL.
     */
    OperateCourseWareData curTargetData;

    InterceptRequestStrategy interceptRequestStrategy;

    private Gson gson;

    /**
     * Pending control messages, drained in arrival order by loopMsgQueue; controlPpt skips a
     * message already equal to one in the queue.
     */
    private LinkedList<OperateCourseWareData> mMsgQueue;

    /**
     * Captured when the Flowable built in onCreate is subscribed; each onNext("") is one request
     * to drain the queue.
     */
    private FlowableEmitter<String> mWebDateEmitter;
    private Disposable disposable;

    /**
     * Page URL mapped to the time its onPageStarted fired, so onPageFinished can report the load
     * duration.
     */
    private HashMap<String, Long> mTimes = new HashMap<>();

    /**
     * True only while loopMsgQueue is draining; it stops re-entry, stops loadUrl from adding
     * ticks, and stops the page's id-0 callback from scheduling loadedRunnable.
     */
    private boolean isLooping;

    /**
     * Set by loadUrl when a new URL starts loading and cleared by loadedRunnable, so messages for
     * a page still loading wait for that page.
     */
    private boolean isLoading;

    /**
     * Runs one second after the page's id-0 callback; it ends the loading state and ticks the
     * emitter so messages queued during the load are sent.
     */
    private Runnable loadedRunnable = new Runnable() {
        @Override
        public void run() {
            isLoading = false;
            if (mWebDateEmitter != null) {
                mWebDateEmitter.onNext("");
            }
        }
    };

    /**
     * Load details reported by the blank-page check; the WebViewClient callbacks overwrite them as
     * loads start, get intercepted or fail.
     */
    private boolean isLocal = false;
    private String loadError = "";
    private String loadErrorCode = "0";
    private Long startLoadTime = System.currentTimeMillis();
    private String roomCode = null;
    private int roomId = 0;

    /**
     * Passes the WebView and the recorded load details to CoursePptShotManager, with the fixed
     * text "url获取失败" in place of an empty URL.
     */
    private Runnable judgeWhiteRunnable = new Runnable() {
        @Override
        public void run() {
            CoursePptShotManager.Companion.get().handleWebView(webView,
                    TextUtils.isEmpty(curTargetData.getUrl()) ? "url获取失败" : curTargetData.getUrl(), isLocal, startLoadTime, loadError, loadErrorCode, roomCode);
        }
    };

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                H5LogUtil.onPageFinishedLog(TAG, url);
                LogUtil.i(TAG, "url:" + url);
                Long t = mTimes.get(url);
                if (t != null) {
                    LogPoint.H5.addCompletedLog(url, t, System.currentTimeMillis() - t);
                }

                if (!TextUtils.isEmpty(url) && url.equals("about:blank")) {
                    if (courseWareProcessor != null) {
                        courseWareProcessor.onError(2009, url);
                    }
                    loadError = "url==about:blank";
                    loadErrorCode = String.valueOf(2009);
                    CoursePptShotManager.Companion.get().uploadWhite(null, url, isLocal, startLoadTime, loadError, loadErrorCode);

                } else {
                    if (courseWareProcessor != null) {
                        courseWareProcessor.onLoadSuccess();
                    }
                    reportWebview();
                    AppInfoPropertyStore.Companion.putDeviceEndProperty(mActivity, "liveLoadPpt", 1, roomId);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mTimes.put(url, System.currentTimeMillis());
                updateStartTime();
                AppInfoPropertyStore.Companion.putDeviceStartProperty(mActivity, "liveLoadPpt");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogPoint.H5.addErrorLog(failingUrl, errorCode, description);
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(errorCode, "onReceivedError:reason:" + description + "url:" + failingUrl);
                }
                loadError = "onReceivedError:reason:" + description;
                loadErrorCode = String.valueOf(errorCode);
            }

            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = -1;
                String reasonPhrase = "UNKNOWN";
                if (null != errorResponse) {
                    statusCode = errorResponse.getStatusCode();
                    reasonPhrase = errorResponse.getReasonPhrase();
                }
                String url = null;
                if (request != null && request.getUrl() != null) {
                    url = request.getUrl().toString();
                }
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(statusCode, "onReceivedHttpError:" + reasonPhrase + ";url:" + url);
                }
                loadError = "onReceivedHttpError:" + reasonPhrase;
                loadErrorCode = String.valueOf(statusCode);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                SslHelper.handleOnReceivedSslError(mActivity, handler, null, null, sslError);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (interceptRequestStrategy != null) {
                    WebResourceResponse response = interceptRequestStrategy.shouldInterceptRequest(curTargetData, url);
                    if (response != null) {
                        isLocal = true;
                        return response;
                    }
                }
                updateStartTime();
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                updateStartTime();
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                LogPoint.H5.addErrorLog(request.getUrl().toString(), error.getErrorCode(), error.getDescription().toString());
                String url = request.getUrl() != null ? request.getUrl().toString() : "";
                int errorCode = error.getErrorCode();
                String errorMsg = error.getDescription().toString();
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(errorCode, "onReceivedError-errorMsg:" + errorMsg + ";url:" + url);
                }
                loadError = "onReceivedError-errorMsg:" + errorMsg;
                loadErrorCode = String.valueOf(errorCode);
            }

        });

        // Apart from suppressing custom (full-screen) views, these overrides keep the default
        // behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            @Override
            public void onHideCustomView() {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        // Exposed to page scripts as "android". Script errors go to the courseware processor.
        // Callback id 0 schedules loadedRunnable after 1000 ms unless a drain is running, id 3
        // posts a ShowBarViewEvent with obj cast to Boolean, and other ids are ignored.
        webView.addJavascriptInterface(new CourseWareInterfaceWebV2(new CourseWareInterfaceWebV2.SimpleCallBack() {
            @Override
            public void onError(int errorCode, String msg) {
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(errorCode, msg);
                }
            }

            @Override
            public void onCallback(int id, Object obj) {
                if (id == 0 && !isLooping) {
                    webView.postDelayed(loadedRunnable, 1000);
                } else if (id == 3) {
                    EventBus.getDefault().post(new ShowBarViewEvent((Boolean) obj));
                }
            }
        }), "android");
    }

    /**
     * Serializes each queued message with Gson and passes it to controlCourseware in arrival
     * order. For a queue of [A, B], A is sent first, then B, and the queue ends empty.
     * evaluateJavascript does not wait for the page, so isLooping is cleared as soon as the calls
     * are issued.
     */
    private synchronized void loopMsgQueue() {
        if (isLooping) {
            return;
        }
        isLooping = true;
        while (!mMsgQueue.isEmpty()) {
            OperateCourseWareData targetData = mMsgQueue.poll();
            String methodName = "controlCourseware";
            String message = WebViewJsMethodUtil.concatJsMethodParams(methodName, gson.toJson(targetData));
            webView.evaluateJavascript(message, null);
        }
        isLooping = false;
    }

    /**
     * The 1500 ms delay gives the finished page time to render before it is checked for blankness.
     */
    private void reportWebview() {
        webView.postDelayed(judgeWhiteRunnable, 1500);
    }

    private void updateStartTime() {
        startLoadTime = System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlPpt(OperateCourseWareData data) {
        LogUtil.i(TAG, "controlPpt" + data);
        if (data == null) {
            return;
        }
        curTargetData = data;
        if (!mMsgQueue.contains(data)) {
            mMsgQueue.add(data);
        }
        loadUrl(data);
    }

    @Override
    protected void initData() {
        if (mActivity != null && mActivity instanceof LiveActivity) {
            LiveActivity activity = (LiveActivity) mActivity;
            roomCode = activity.getRoomBean().getRoomCode();
            roomId = activity.getRoomBean().getRoomId();
        }
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.course_ware_ppt_fragment, container, false);
        webView = view.findViewById(R.id.ppt_web_view);
        courseWareProcessor = new CourseWareProcessor(webView, "ppt");
        if (getArguments() != null && getArguments().getSerializable("operateCourseWareData") != null) {
            curTargetData = (OperateCourseWareData) getArguments().getSerializable("operateCourseWareData");
            controlPpt(curTargetData);
        }
        return view;
    }

    @Override
    protected void initView() {
        initWebView();
    }


    /**
     * If the page already shows this URL, the queue is drained at once, unless a drain or a load
     * is under way; in that case the running load's loadedRunnable drains it later. A different
     * URL starts a load instead. For example, with page U1 showing, data for U1 ticks the emitter
     * and data for U2 loads U2. With no WebView yet, the message stays queued.
     */
    public void loadUrl(OperateCourseWareData targetData) {
        if (webView == null) {
            return;
        }
        curTargetData = targetData;
        String url = targetData.getUrl();
        String oldUrl = webView.getUrl();
        if (TextUtils.equals(url, oldUrl)) {
            if (!isLooping && !isLoading && mWebDateEmitter != null) {
                mWebDateEmitter.onNext("");
            }
        } else {
            isLoading = true;
            if (courseWareProcessor != null) {
                courseWareProcessor.load(url);
                updateStartTime();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        gson = new Gson();
        mMsgQueue = new LinkedList<>();
        Flowable<String> stringFlowable = Flowable.create(e -> mWebDateEmitter = e, BackpressureStrategy.LATEST);
        disposable = stringFlowable.throttleLast(LiveActivity.CONFIG_PPT_DELAY_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(msg -> {
                    loopMsgQueue();
                });

        interceptRequestStrategy = new InterceptRequestStrategyPpt();
        interceptRequestStrategy.setTargetResourcePatternList(WareResourceCacheSettings.androidPPTResourcePatternList);
        interceptRequestStrategy.setEnableCache(WareResourceCacheSettings.isEnablePPTCache);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.removeCallbacks(judgeWhiteRunnable);
            webView.removeCallbacks(loadedRunnable);
        }
        if (disposable != null) {
            disposable.dispose();
        }
        mMsgQueue.clear();
        if (webView != null) {
            webView.destroy();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWhiteBoardMessage(CourseWarePptMessageEvent event) {

        if (webView != null) {

            webView.evaluateJavascript(WebViewJsMethodUtil.concatJsMethodParams("getSocketData", event.getMsg()), null);
        }
    }

}
