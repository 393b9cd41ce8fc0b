/*
 * Shows a PPT courseware page in an X5 WebView and drives it with control commands that come from
 * the event bus, from the fragment's arguments and from its own previous, next and refresh
 * buttons. Each command is queued and then passed to loadUrl. If the page already shows that URL,
 * loadUrl pokes a throttled Flowable. Otherwise it loads the URL and waits until the page's JS
 * bridge reports back, after which loadedRunnable pokes the same Flowable. The Flowable drains the
 * queue on the main thread, sending each command as JSON to the page's controlCourseware function.
 * Page-load callbacks record the error text and code, the start time and whether a locally cached
 * resource was served, and these values feed a delayed white-screen check after each finished
 * load.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.LiveActivity;
import com.i61.draw.common.course.classroom.blackborad.CourseWareProcessor;
import com.i61.draw.common.course.classroom.blackborad.ICourseWare;
import com.i61.draw.common.course.classroom.events.ShowBarViewEvent;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.InterceptRequestStrategy;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.InterceptRequestStrategyPpt;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.WareResourceCacheSettings;
import com.i61.draw.common.course.classroom.fragments.helper.CoursePptShotManager;
import com.i61.draw.common.course.classroom.fragments.jsInterface.CourseWareInterfaceWebV2;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.course.common.utils.WebViewJsMethodUtil;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.web.widget.WebViewX5;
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
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 直播堂课件Ppt
 */
public class StudyCourseWarePptFragment extends LiveStateFragment {
    private WebViewX5 webView;
    private TextView tv_ppt_process;
    private ImageView iv_ppt_pre;
    private ImageView iv_ppt_next;
    private ImageView iv_ppt_refresh;
    /**
     * One-based page number shown in the "n/size" label; loadUrl writes pageIndex-1 into the
     * command, so the page receives a zero-based index, while pageSize stays 0 unless the
     * arguments supply it.
     */
    private int pageIndex = 1;
    private int pageSize = 0;


    private static final String TAG = "StudyCourseWarePptFragment";
    /**
     * Start time per URL string, written in onPageStarted and read in onPageFinished to log how
     * long that URL took to load.
     */
    private HashMap<String, Long> mTimes = new HashMap<>();
    /**
     * True from the start of a new URL load until loadedRunnable runs; while it is set, loadUrl
     * for the same URL does not trigger a drain.
     */
    private boolean isLoading;
    /**
     * Posted 1000 ms after the bridge reports type 0; it clears isLoading and emits into the
     * throttled stream so the commands queued during the load are finally sent.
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

    // 资源是否是命中本地包
    private boolean isLocal = false;
    // 记录h5页面加载错误信息 onReceivedError/onReceivedHttpError
    private String loadError = "";
    /**
     * Updated together with loadError by every error callback, and both are passed to the
     * white-screen reports.
     */
    private String loadErrorCode = "0";
    // 记录h5页面启动时间，请求成功时，准备上报耗时
    private Long startLoadTime = System.currentTimeMillis();
    /**
     * Called from onPageStarted, shouldOverrideUrlLoading, uncached shouldInterceptRequest and
     * loadUrl, so the reported start time is the latest of those moments.
     */
    private void updateStartTime() {
        startLoadTime = System.currentTimeMillis();
    }
    /**
     * Waits 1500 ms after the page finishes before running the check; onDestroy removes this
     * pending runnable.
     */
    private void reportWebview(){
        //ppt黑板脚本检测
        webView.postDelayed(judgeWhiteRunnable, 1500);

    }
    /**
     * The room code is sent only when the host is a LiveActivity and is null otherwise; an empty
     * URL is replaced by placeholder text so the report still carries a value.
     */
    private Runnable judgeWhiteRunnable = new Runnable() {
        @Override
        public void run() {
            String roomCode =null;
            if (mActivity != null && mActivity instanceof  LiveActivity){
                roomCode = ((LiveActivity)mActivity).getRoomBean().getRoomCode();
            }
            CoursePptShotManager.Companion.get().handleWebView(webView,
                    (TextUtils.isEmpty(curTargetData.getUrl()) ? "url获取失败" : curTargetData.getUrl()),
                    isLocal, startLoadTime, loadError, loadErrorCode,roomCode);
        }
    };
    /**
     * 是否正在执行消息队列
     */
    private boolean isLooping;

    private ICourseWare courseWareProcessor;
    /**
     * Commands waiting to be sent to the page; contains() compares with equals, so an equal
     * command already waiting is not added twice, and only loopMsgQueue removes entries.
     */
    private LinkedList<OperateCourseWareData> mMsgQueue;
    /**
     * Assigned when the Flowable built in onCreate is subscribed; the subscription runs on an io
     * thread, so the field can still be null just after onCreate, which is why every use checks
     * it.
     */
    private FlowableEmitter<String> mWebDateEmitter;
    private Disposable disposable;
    private Gson gson;


    /**
     * Next shows the "last" icon once pageIndex >= pageSize, and previous shows "first" at page 1
     * or below; with pageSize 0 and pageIndex 1, both end icons appear.
     */
    private void initControlUI() {
        iv_ppt_next.setImageResource(pageIndex >= pageSize ? R.mipmap.ic_live_ppt_last : R.mipmap.ic_live_ppt_next);
        iv_ppt_pre.setImageResource(pageIndex <= 1 ? R.mipmap.ic_live_ppt_first : R.mipmap.ic_live_ppt_pre);
    }


    /**
     * Installs the page clients and the "android" bridge object on the WebView; called from
     * initView.
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String url) {
                LogUtil.i(TAG, "url:" + url);
                Long startTime = mTimes.get(url);
                if(startTime!=null){
                    // Duration is logged only when onPageStarted recorded exactly the same URL
                    // string.
                    LogPoint.H5.addCompletedLog(url,startTime,System.currentTimeMillis()-startTime);
                }
                // A finish on about:blank counts as failure 2009: the processor gets the error, a
                // white report is uploaded at once with no view, and the method returns before
                // onLoadSuccess and the delayed check.
                if (!TextUtils.isEmpty(url) && url.equals("about:blank")) {
                    if (courseWareProcessor != null) {
                        courseWareProcessor.onError(2009, url);
                    }
                    loadError = "url==about:blank";
                    loadErrorCode = String.valueOf(2009);
                    CoursePptShotManager.Companion.get().uploadWhite(null,url,isLocal,startLoadTime, loadError, loadErrorCode);
                    return;
                }
                /* 加载完毕后通知课件处理器 */
                if (courseWareProcessor != null) {
                    courseWareProcessor.onLoadSuccess();
                }
                
                //ppt黑板脚本检测
                reportWebview();
            }

            @Override
            public void onPageStarted(WebView webView, final String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Keyed by the started URL; a repeat load of the same URL overwrites the earlier
                // start time.
                mTimes.put(s, System.currentTimeMillis());
                //每次网络请求，就更新开始加载页面的时间，后续上报日志时，统一使用这个！
                updateStartTime();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String reason, String url) {
                super.onReceivedError(webView, i, reason, url);
                // The load is not stopped; the reason and code are kept so that a later
                // white-screen report carries the last error seen.
                LogPoint.H5.addErrorLog(url,i,reason);
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(i, "onReceivedError:reason:" + reason + "url:" + url);
                }
                loadError = "onReceivedError:reason:" + reason;
                loadErrorCode = String.valueOf(i);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // The decision to proceed or cancel on a certificate error is left to SslHelper
                // with the host activity.
                SslHelper.handleOnReceivedSslError(mActivity, sslErrorHandler, null, null, sslError);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(webView, request, errorResponse);
                // The defaults -1 and "UNKNOWN" stay when no response object is given, and url
                // stays null when the request has no URL.
                int errorCode = -1;
                String errorMsg = "UNKNOWN";
                if (errorResponse != null) {
                    errorCode = errorResponse.getStatusCode();
                    errorMsg = errorResponse.getReasonPhrase();
                }
                String url = null;
                if (request != null && request.getUrl() != null) {
                    url = request.getUrl().toString();
                }

                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(errorCode, "onReceivedHttpError:" + errorMsg + ";url:" + url);
                }
                loadError = "onReceivedHttpError:" + errorMsg;
                loadErrorCode = String.valueOf(errorCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is loaded in this same WebView, and returning true skips the
                // default handling; the start time is reset for the new page.
                webView.loadUrl(url);

                //每次网络请求，就更新开始加载页面的时间，后续上报日志时，统一使用这个！
                updateStartTime();
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                WebResourceResponse ret = null;
                // When the PPT strategy returns a cached response for the current command's URL,
                // isLocal becomes true; no code shown here sets it back to false. Otherwise the
                // request goes to the network and the start time is updated.
                if (interceptRequestStrategy != null) {
                    ret = interceptRequestStrategy.shouldInterceptRequest(curTargetData, url);
                    if (ret != null) {
                        isLocal = true;
                        return ret;
                    }
                }
                updateStartTime();
                return super.shouldInterceptRequest(webView, url);

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Request-based variant of the error callback; it logs the error, informs the
                // processor and stores the description and code the same way as the older
                // callback.
                LogPoint.H5.addErrorLog(webResourceRequest.getUrl().toString(),webResourceError.getErrorCode(),webResourceError.getDescription().toString());
                String url = webResourceRequest.getUrl() != null ? webResourceRequest.getUrl().toString() : "";
                int errorCode = webResourceError.getErrorCode();
                String errorMsg = webResourceError.getDescription().toString();
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(errorCode, "onReceivedError-errorMsg:" + errorMsg + ";url:" + url);
                }
                loadError = "onReceivedError-errorMsg:" + errorMsg;
                loadErrorCode = String.valueOf(errorCode);
            }


        });
        // X5内核的WebChromeClient，处理弹框
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsAlert(null, s, s1, jsResult);
            }

            // Requests to show or hide a custom full-screen view are ignored, because both
            // overrides are empty.
            @Override
            public void onHideCustomView() {
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                return super.onJsConfirm(webView, s, s1, jsResult);
            }


            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }
        });

        //定义android的js对象，并绑定到H5页面
        webView.addJavascriptInterface(new CourseWareInterfaceWebV2(new CourseWareInterfaceWebV2.SimpleCallBack() {
            @Override
            public void onCallback(int type, Object data) {
                // A type 0 callback schedules loadedRunnable 1000 ms later unless a queue drain is
                // in progress. A type 3 callback carries a Boolean that is forwarded as a
                // ShowBarViewEvent. Other types are ignored.
                if (type == 0 && !isLooping) {
                    webView.postDelayed(loadedRunnable, 1000);
                }else if(type == 3){
                    EventBus.getDefault().post(new ShowBarViewEvent((Boolean)data));
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Errors reported by the page through the bridge go to the same processor as the
                // load errors.
                if (courseWareProcessor != null) {
                    courseWareProcessor.onError(code, msg);
                }
            }
        }), "android");
    }



    /**
     * The most recent command. It is read by the buttons, the white-screen check and the request
     * interceptor, and replaced by controlPpt, controlPptPage and loadUrl.
     */
    OperateCourseWareData curTargetData;

    /**
     * The event bus delivers on the main thread; this fragment is registered in onCreate and
     * unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void controlPpt(OperateCourseWareData curTargetData) {
        //接收课件控制事件
        LogUtil.i(TAG, "controlPpt" + String.valueOf(curTargetData));
        if (curTargetData == null) {
            return;
        }
        // pageIndex is written only when the key already exists; loadUrl then overwrites it with
        // pageIndex-1 in every case.
        if (curTargetData.getControlData() != null && curTargetData.getControlData().get("pageIndex") != null) {
            curTargetData.getControlData().put("pageIndex", pageIndex);
        }
        this.curTargetData = curTargetData;
        //加入等待执行的队列
        if (!mMsgQueue.contains(curTargetData)) {
            mMsgQueue.add(curTargetData);
        }
        //加载url
        loadUrl(curTargetData);


    }
    /**
     * 翻页、刷新时控制PPT页面
     */
    public void controlPptPage(OperateCourseWareData operateCourseWareData) {
        if (operateCourseWareData == null) {
            return;
        }
        this.curTargetData = operateCourseWareData;
        //加入等待执行的队列
        if (!mMsgQueue.contains(operateCourseWareData)) {
            mMsgQueue.add(operateCourseWareData);
        }
        //加载url
        loadUrl(operateCourseWareData);
    }
    @Override
    protected void initData() {
        // A command passed in the arguments is sent once here.
        if (curTargetData!=null){
            controlPptPage(curTargetData);
        }
        initControlUI();
        tv_ppt_process.setText(pageIndex+"/"+ pageSize);
        // Example: pageIndex 4 and pageSize 5 become 5, the label shows "5/5", and the map gets 5,
        // which loadUrl turns into 4. firstOpen false marks the command as a page turn.
        iv_ppt_next.setOnClickListener(v -> {
            if (pageIndex>= pageSize ) {
                return;
            }
            //向前端发送指令
            pageIndex++;
            tv_ppt_process.setText(pageIndex+"/"+ pageSize);
            curTargetData.getControlData().put("pageIndex",pageIndex);
            curTargetData.getControlData().put("firstOpen",false);
            controlPptPage(curTargetData);
            //刷新ui控制
            initControlUI();
        });
        // Mirror of the next button: at page 1 nothing happens; otherwise the page is decremented,
        // the label updated and the command resent.
        iv_ppt_pre.setOnClickListener(v -> {
            if (pageIndex <= 1 ) {
                return;
            }
            pageIndex--;
            //向前端发送指令
            tv_ppt_process.setText(pageIndex+"/"+ pageSize);
            curTargetData.getControlData().put("pageIndex",pageIndex);
            curTargetData.getControlData().put("firstOpen",false);
            controlPptPage(curTargetData);
            //刷新ui控制
            initControlUI();
        });
        // Builds a fresh type 1 command for the same URL and current page, with animation index 0,
        // time offset 0 and playing true. Because it is a new object, it is queued even when an
        // equal-looking command is still waiting.
        iv_ppt_refresh.setOnClickListener(v -> {
            if (curTargetData == null) {
                return;
            }
            //向前端发送指令
            tv_ppt_process.setText(pageIndex+"/"+ pageSize);
            HashMap<String, Object> controlParams = new HashMap<>();
            controlParams.put("pageIndex",pageIndex);
            controlParams.put("animationIndex",0);
            controlParams.put("timeOffset",0);
            controlParams.put("playing",true);
            OperateCourseWareData controlCurTargetData = new OperateCourseWareData();
            controlCurTargetData.setUrl(curTargetData.getUrl());
            controlCurTargetData.setType(1);
            controlCurTargetData.setControlData(controlParams);
            controlPptPage(controlCurTargetData);
        });
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.study_course_ware_ppt_fragment, container, false);
        webView = ((WebViewX5) view.findViewById(R.id.ppt_web_view));
        tv_ppt_process = view.findViewById(R.id.tv_ppt_progress);
        iv_ppt_pre = view.findViewById(R.id.iv_ppt_pre);
        iv_ppt_next = view.findViewById(R.id.iv_ppt_next);
        iv_ppt_refresh = view.findViewById(R.id.iv_ppt_refresh);

        // The processor wraps this WebView; loadUrl loads URLs through it, and every error path
        // reports to it.
        courseWareProcessor = new CourseWareProcessor(webView, "ppt");
        if (null!=getArguments() && getArguments().getSerializable("operateCourseWareData")!=null) {
            curTargetData = (OperateCourseWareData) getArguments().getSerializable("operateCourseWareData");
            // The casts require the arguments' control data to hold Integer values under both
            // keys.
            pageIndex = (int) curTargetData.getControlData().get("pageIndex");
            pageSize = (int) curTargetData.getControlData().get("pageSize");
        }
        return view;
    }

    @Override
    protected void initView() {
        initWebView();
    }


    /**
     * Returns silently before the view exists. For the URL already shown, it triggers a drain
     * unless one is running or a load is pending. For a new URL, it marks isLoading and loads the
     * URL, and the drain then waits for the bridge callback.
     */
    public void loadUrl(OperateCourseWareData curTargetData) {
        if (webView == null) {
            return;
        }
        curTargetData.getControlData().put("pageIndex",pageIndex-1);
        this.curTargetData = curTargetData;

        if (TextUtils.equals(curTargetData.getUrl(), webView.getUrl())) {
            // No emit is needed while busy, because a running drain empties the whole queue and a
            // pending load ends with loadedRunnable emitting.
            if (!isLooping && !isLoading) {//是否在执行控制命令！
                if (mWebDateEmitter != null) {
                    mWebDateEmitter.onNext("");
                }
            }
            return;
        }
        isLoading = true;
        if (courseWareProcessor != null) {
            courseWareProcessor.load(curTargetData.getUrl());
            //每次网络请求，就更新开始加载页面的时间，后续上报日志时，统一使用这个！
            updateStartTime();
        }
    }


    InterceptRequestStrategy interceptRequestStrategy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        gson = new Gson();
        mMsgQueue = new LinkedList<>();
        // The emitter is captured on subscribe. LATEST backpressure and throttleLast collapse
        // bursts: several onNext calls within one CONFIG_PPT_DELAY_TIME window produce a single
        // drain at the end of the window, delivered on the main thread.
        disposable = Flowable.create((FlowableOnSubscribe<String>) emitter -> mWebDateEmitter = emitter,
                BackpressureStrategy.LATEST)
                .throttleLast(LiveActivity.CONFIG_PPT_DELAY_TIME, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//订阅者，把事件发送到IO线程
                .unsubscribeOn(Schedulers.io())//取消订阅，在io线程执行
                .observeOn(AndroidSchedulers.mainThread())//前面数据传递，在主线程回调
                .subscribe(s -> {

                    loopMsgQueue();

                });


        // The PPT cache strategy gets its resource patterns and enable flag from
        // WareResourceCacheSettings and serves shouldInterceptRequest.
        interceptRequestStrategy = new InterceptRequestStrategyPpt();
        interceptRequestStrategy.setTargetResourcePatternList(WareResourceCacheSettings.androidPPTResourcePatternList);
        interceptRequestStrategy.setEnableCache(WareResourceCacheSettings.isEnablePPTCache);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending runnables are removed before the WebView is destroyed so that they do not run
        // against a destroyed view; the stream is disposed and the queue cleared.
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


    /**
     * The synchronized modifier plus the isLooping flag make a second call return at once.
     * Otherwise every queued command is sent in FIFO order as Gson JSON to controlCourseware with
     * no result callback, leaving the queue empty.
     */
    private synchronized void loopMsgQueue() {
        if (isLooping) {
            return;
        }
        isLooping = true;
        while (!mMsgQueue.isEmpty()) {
            OperateCourseWareData operateCourseWareData = mMsgQueue.poll();
            webView.evaluateJavascript(WebViewJsMethodUtil
                    .concatJsMethodParams("controlCourseware", gson.toJson(operateCourseWareData)), null);
        }
        isLooping = false;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

}
