/*
 * Drives the artwork-sharing and coin-claim flow of a course review page, reached from a fixed
 * button (type 1) or an EasyFloat floating button (type 2). init must run first: it binds the
 * activity, view, coin layout and launch intent that the other methods read. getShareData runs
 * three requests in parallel, then a QR-code request, and fills the shared shareArtworkData field.
 * It then calls openDialog, which sends the fixed entry to a frame dialog and the floating entry
 * to a config-chosen frame page or H5 page. changeShareStatus claims the coins, and addCoinResult
 * records success in hasShared and hides the coin layout.
 */
package com.i61.draw.common.web;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.web.dialog.DefaultFrameDialog;
import com.i61.draw.common.web.dialog.SharePaintDialog;
import com.i61.draw.common.web.dialog.ShareSuccessDialog;
import com.i61.draw.common.web.entity.AddDrawMoneyDatabean;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PaintingConfigResponse;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.web.entity.ShareArtworkData;
import com.i61.draw.common.web.entity.ShareFlagDatabean;
import com.i61.draw.common.web.entity.UserPaintData;
import com.i61.draw.common.web.listener.WebEventListenerInner;
import com.i61.draw.common.web.service.CommonWebService;
import com.i61.draw.common.web.utils.CommonSubscribe;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

/**
 * 作品分享与领取画币相关的控制器，
 * 包含固定按钮和悬浮窗两种入口
 */
public class SharePaintController {
    private final static String TAG = "SharePaintController";

    /**
     * Public and set by init, so every request and dialog below depends on init having run with a
     * live activity and view.
     */
    public CourseWebActivity courseWebActivity;
    public CourseWebContract.View courseWebView;
    public Application mApplication;
    private GestureDetector detector;
    /**
     * 分享所用到的作品相关信息
     */
    private ShareArtworkData shareArtworkData;

    private AtomicInteger count = null;
    /**
     * True once the server reports the flag value 1 or a claim succeeds; copied into the share
     * data on both entry paths.
     */
    private boolean hasShared = false;
    private SharePaintDialog sharePaintDialog;
    private DefaultFrameDialog defaultFrameDialog;
    /**
     * Source of the long extra "work_appraise_roomscheduledid", read with a default of -1; destroy
     * sets it to null.
     */
    private Intent intent;
    /**
     * The fixed coin entry, shown while the artwork is unshared and hidden after sharing or a
     * successful claim.
     */
    private View coin_share_layout;
    /**
     * Copied into the share data only on the floating-button path, not the fixed-button path.
     */
    private int userFlag = 0;
    /**
     * Set as soon as either entry handler runs, even when the share data is incomplete and nothing
     * is shown.
     */
    private boolean hasClickGetCoinButton = false;
    /**
     * One-shot flag armed by setNeedShowDialog and consumed by checkShowDialog.
     */
    private boolean isNeedShowDialog = false;

    /**
     * 打开画币分享样式弹窗
     */
    public void openDialog(int floatType) {
        // Only 1 and 2 lead anywhere; any other value just hides the loading dialog.
        LogUtil.debug(TAG, "openDialog: from" + floatType);
        courseWebView.hideLodingDialog();
        if (floatType == 1) {
            handleGetCoinThroughStaticButton();
        } else if (floatType == 2) {
            handleGetCoinThroughFloatButton();
        }

    }

    /**
     * 通过固定按钮领取画币
     */
    private void handleGetCoinThroughStaticButton() {
        LogUtil.debug(TAG, "handleGetCoinThroughStaticButton: ");
        hasClickGetCoinButton = true;
        // Needs a non-empty source image URL and frame data, both filled by getShareData;
        // otherwise the call only sets the click flag.
        if (shareArtworkData != null && !TextUtils.isEmpty(shareArtworkData.getSourceUrl())
                && shareArtworkData.getPaintFrameData() != null) {
            if (shareArtworkData.getUserPaintData() == null) return;
            // Closes any dialog still open before a new frame dialog replaces the stored one.
            dismissDialogs();

            shareArtworkData.setShare(hasShared);
            long id = shareArtworkData.getUserPaintData().getData().getNoFrameImageDTO().getUserHomeworkId();
            shareArtworkData.setHomeworkId(id);
            shareArtworkData.setType(2);
            // The long extra is narrowed to int; a missing extra gives -1.
            shareArtworkData.setRoomUserScheduleId((int) intent.getLongExtra("work_appraise_roomscheduledid", -1));
            // Same first-frame rule as in getShareData: only index 0 supplies the default frame
            // id.
            if (shareArtworkData.getPaintFrameData().getData() != null && !shareArtworkData.getPaintFrameData().getData().isEmpty() && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                shareArtworkData.setFrameId(shareArtworkData.getPaintFrameData().getData().get(0).getId());
            }
            defaultFrameDialog = new DefaultFrameDialog(courseWebActivity, shareArtworkData);

            defaultFrameDialog.show();
            StatisticManager.Companion.getInstance().trackEvent("artwork_money_popupwindow_exposure");
        }
    }

    public void checkShowDialog() {
        // After one showing the flag is cleared, so repeated calls show the dialog once per
        // arming. The dialog is not kept in sharePaintDialog, so dismissDialogs does not reach it.
        if (isNeedShowDialog) {
            new SharePaintDialog(courseWebActivity, null, 4).show();
            isNeedShowDialog = false;
        }

    }

    /**
     * 为领取画币添加领取画币的结果
     *
     * @param resultType 领取结果   1为成功，其他都为失败
     */
    public void addCoinResult(int resultType, String message) {
        courseWebView.hideLodingDialog();
        // Any value other than 1 shows the server message, or a default text when the message is
        // empty, and leaves hasShared unchanged.
        if (resultType != 1) {
            if (TextUtils.isEmpty(message)) {
                ToastUtils.show("画币获取失败");
            } else {
                ToastUtils.show(message);
            }
            return;
        }
        hasShared = true;
        dismissDialogs();
        // Hiding the fixed entry keeps it consistent with hasShared, matching what
        // updateHomeworkShareFlag does for flag 1.
        coin_share_layout.setVisibility(View.GONE);

        ShareSuccessDialog shareSuccessDialog = new ShareSuccessDialog(courseWebActivity, "");
        // The store guide dialog opens only when the success dialog is dismissed, so the two
        // dialogs never overlap.
        shareSuccessDialog.setShareSuccessDialogDismissListener(new ShareSuccessDialog.ShareSuccessDialogDismissListener() {
            @Override
            public void onShareSuccessDialogDismiss() {
                //领取画币成功之后要弹框
               CommonWebInterfaceKt.getMWebConfig().webEventListener.showGuideStoreDialog(courseWebActivity, 2);
            }
        });

        shareSuccessDialog.show();
    }

    /**
     * 校验用户是否分享
     */
    public void getHomeworkShareFlag(long areaRoomId, long userId) {
        // Bound to the view lifecycle so the callback is dropped once the view goes away; on
        // failure the coin layout keeps its current visibility.
        NetWorkManager.getHttpInstance().create(CommonWebService.class)
                .getHomeworkShareFlag(areaRoomId, userId, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(courseWebView))
                .subscribe(new CommonSubscribe<ShareFlagDatabean>() {

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        courseWebView.showMessage("获取画币信息失败");
                    }

                    @Override
                    public void onSuccess(ShareFlagDatabean flagDatabean) {
                        updateHomeworkShareFlag(flagDatabean.getData());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 作品分享标识：1 为这份作品已分享领过画币，其他为还没有分享，显示领画币入口
     */
    public void updateHomeworkShareFlag(int flag) {
        // For example, flag 1 hides the layout, while 0 or 2 shows it.
        hasShared = flag == 1;
        coin_share_layout.setVisibility(hasShared ? View.GONE : View.VISIBLE);
    }

    public void getShareData(int from) {
        // The room schedule id keys the three requests below; the request chain runs only when the
        // extra is not -1.
        long roomUserScheduleId = intent.getLongExtra("work_appraise_roomscheduledid", -1);
        try {
            if (intent != null && intent.getLongExtra("work_appraise_roomscheduledid", -1) != -1) {

                // Replaced again when the frame response arrives, so later steps read the field
                // rather than this particular object.
                shareArtworkData = new ShareArtworkData();
                courseWebActivity.showLodingDialog("");
                Flowable<UserPaintData> userPaintData = NetWorkManager.getHttpInstance().create(CommonWebService.class)
                        .getUserPaintMessage(roomUserScheduleId, 2).
                                compose(CommonRxRequestUtil.getCommonRequest());
                //添加画框
                Flowable<ShareArtworkData> paintFrameMessage = NetWorkManager.getHttpInstance().create(CommonWebService.class)
                        .getPaintFrameMessage().compose(CommonRxRequestUtil.getCommonRequest()).
                                doOnNext(new Consumer<PaintFrameData>() {
                                    @Override
                                    public void accept(PaintFrameData paintFrameData) throws Exception {
                                        // Frame data lives only on this new object. The zip
                                        // combiner and later map read the field, so they act on
                                        // the object made here.
                                        shareArtworkData = new ShareArtworkData();
                                        shareArtworkData.setPaintFrameData(paintFrameData);
                                    }
                                }).map(new Function<PaintFrameData, ShareArtworkData>() {
                            @Override
                            public ShareArtworkData apply(@NonNull PaintFrameData paintFrameData) throws Exception {
                                return shareArtworkData;
                            }
                        });
                // zip waits for the no-frame homework, user paint and frame responses, and
                // combines them only after all three have emitted.
                Flowable.zip(NetWorkManager.getHttpInstance().create(CommonWebService.class)
                        .getNoFrameHomework(roomUserScheduleId).compose(CommonRxRequestUtil.getCommonRequest()), userPaintData, paintFrameMessage,
                        (userHomeworkMessage, userPaintData1, shareData) -> {
                            shareArtworkData.setUserPaintData(userPaintData1);
                            if (userPaintData1.getData() != null && userPaintData1.getData().getNoFrameImageDTO() != null) {
                                // The course name from the paint data is a fallback; the homework
                                // response below overwrites it when present.
                                shareArtworkData.setCourseName(userPaintData1.getData().getNoFrameImageDTO().getTitle());
                            }
                            long id = shareArtworkData.getUserPaintData().getData().getNoFrameImageDTO().getUserHomeworkId();
                            shareArtworkData.setHomeworkId(id);
                            shareArtworkData.setType(2);
                            // Only the first frame in the list is used as the default frame.
                            // An empty list leaves the frame id unset.
                            if (shareArtworkData.getPaintFrameData().getData() != null && !shareArtworkData.getPaintFrameData().getData().isEmpty() && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                                shareArtworkData.setFrameId(shareArtworkData.getPaintFrameData().getData().get(0).getId());
                            }
                            if (userHomeworkMessage != null && userHomeworkMessage.getData() != null && userHomeworkMessage.getData() != null) {
                                if (userHomeworkMessage.getData().getTeacherCommentDTO() != null && userHomeworkMessage.getData().getTeacherCommentDTO().getBeautifiedImage() != null) {
                                    // The source URL is the host and path of the teacher's
                                    // beautified image. Without it, both entry handlers do
                                    // nothing.
                                    shareArtworkData.setSourceUrl(userHomeworkMessage.getData().getTeacherCommentDTO().getBeautifiedImage().getUrlHost() + userHomeworkMessage.getData().getTeacherCommentDTO().getBeautifiedImage().getUrlPath());
                                }
                                shareArtworkData.setCourseName(userHomeworkMessage.getData().getCourseName());
                            }
                            return shareArtworkData;
                        }).flatMap(new Function<ShareArtworkData, Publisher<PosterCodeData>>() {
                    @Override
                    public Publisher<PosterCodeData> apply(ShareArtworkData shareData) throws Exception {
                        PaintFrameData paintFrameData = shareData.getPaintFrameData();
                        // Integer.MIN_VALUE is sent as the frame id when no first frame exists.
                        int frameId = Integer.MIN_VALUE;
                        if (paintFrameData != null && paintFrameData.getData() != null && !paintFrameData.getData().isEmpty() && paintFrameData.getData().get(0) != null) {
                            frameId = paintFrameData.getData().get(0).getId();
                        }
                        return NetWorkManager.getHttpInstance().create(CommonWebService.class)
                                .getQrCodeMessage(frameId, shareData.getHomeworkId(), DrawFrameSourceRecorder.getCurQrCodeSource())
                                .compose(CommonRxRequestUtil.getCommonRequest());
                    }
                }).map(new Function<PosterCodeData, ShareArtworkData>() {
                    @Override
                    public ShareArtworkData apply(PosterCodeData posterCodeData) throws Exception {
                        // The QR data goes into the same shared field that openDialog later reads.
                        shareArtworkData.setQrData(posterCodeData);
                        return shareArtworkData;
                    }
                }).throttleFirst(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CommonSubscribe<ShareArtworkData>() {
                            @Override
                            public void onFailed(int errorCode, String msg) {
                                courseWebActivity.hideLodingDialog();
                                ToastUtils.show("获取作品信息失败");
                            }

                            @Override
                            public void onSuccess(ShareArtworkData shareArtworkData) {
                                // The emitted item is ignored; openDialog works from the field
                                // filled above.
                                openDialog(from);
                            }


                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("获取作品信息失败!");
        }

    }

    public void init(View coinShareLayout, Intent intent, Application mApplication, CourseWebActivity courseWebActivity, CourseWebContract.View courseWebView) {
        // destroy first dismisses dialogs and drops data from a previous binding, then fresh state
        // is set.
        destroy();
        this.mApplication = mApplication;
        this.courseWebActivity = courseWebActivity;
        this.courseWebView = courseWebView;
        coin_share_layout = coinShareLayout;
        this.intent = intent;
        shareArtworkData = new ShareArtworkData();

    }

    public void changeShareStatus(long userHomeworkId, long roomScheduleId) {
        courseWebView.showLodingDialog("正在获取画币");
        Flowable<AddDrawMoneyDatabean> addDrawMoneyDatabeanFlowable = null;
        // These three QR sources use the share-count-limited claim endpoint; any other source uses
        // the plain one. The floating path sets "homework_dobber" before navigation.
        if ("app_jgq".equals(DrawFrameSourceRecorder.getCurQrCodeSource())
                || "homework_dobber".equals(DrawFrameSourceRecorder.getCurQrCodeSource())
                || "homework_money".equals(DrawFrameSourceRecorder.getCurQrCodeSource())) {
            addDrawMoneyDatabeanFlowable = NetWorkManager.getHttpInstance().create(CommonWebService.class)
                    .addDrawMoneyLimitShareCount(userHomeworkId, roomScheduleId, DeviceIdUtil.getDeviceId());
        } else {
            addDrawMoneyDatabeanFlowable = NetWorkManager.getHttpInstance().create(CommonWebService.class)
                    .addDrawMoney(userHomeworkId, roomScheduleId, DeviceIdUtil.getDeviceId());
        }
        addDrawMoneyDatabeanFlowable.compose(CommonRxRequestUtil.getCommonRequest())
                .compose(RxLifecycleUtils.bindToLifecycle(courseWebView))
                .subscribe(new CommonSubscribe<AddDrawMoneyDatabean>() {

                    @Override
                    public void onFailed(int errorCode, String msg) {

                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.show(msg);
                        } else {
                            ToastUtils.show("获取画币失败");
                        }
                        courseWebView.hideLodingDialog();
                    }

                    @Override
                    public void onSuccess(AddDrawMoneyDatabean addDrawMoneyDatabean) {
                        // A null body returns without calling addCoinResult, which is what
                        // normally hides the loading dialog.
                        if (addDrawMoneyDatabean == null) return;
                        addCoinResult(addDrawMoneyDatabean.getData(), addDrawMoneyDatabean.getMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示悬浮窗
     */
    public void showFloatingShareButton() {
        // Created before the float so that touchEvent can forward every touch to it; taps are
        // resolved by GestureTap.
        detector = new GestureDetector(courseWebActivity, new GestureTap());
        EasyFloat.with(courseWebActivity).setLayout(R.layout.float_share_artwork)
                .setGravity(Gravity.END | Gravity.BOTTOM, -20, -400)
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add("宝贝一定非常努力，所以画作很出色。一定要裱起来");
                        strings.add("“三分靠画，七分靠裱”，让画作的灵魂拥有骨架 宝贝的画作值得装裱得更美~~");
                        strings.add("经常被鼓励的宝贝，会更积极，更不怕困难~");
                        strings.add("我给你准备了很多好看的画框~~你不来看看吗？");
                        if (view != null && view.findViewById(R.id.tvw_hint) != null && strings.size() == 4) {
                            // nextInt(4) yields 0 to 3, so the index always falls within the four
                            // hints.
                            int num = new Random().nextInt(4);
                            ((TextView)view.findViewById(R.id.tvw_hint)).setText(strings.get(num >= 4 ? 0 : num));
                        }
                        // The hint bubble hides itself 3 seconds after creation; the view checks
                        // cover a float that did not inflate.
                        new Handler().postDelayed(() -> {
                            if (view != null && view.findViewById(R.id.rl_hint) != null)
                                view.findViewById(R.id.rl_hint).setVisibility(View.GONE);
                        }, 3 * 1000);
                        // Logs the hint text just chosen for analytics.
                        recordFloatingShareButton(view);
                    }

                    @Override
                    public void dragEnd(@NotNull View floatView) {
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void drag(@NotNull View floatView, @NotNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void hide(@NotNull View floatView) {

                    }

                    @Override
                    public void show(@NotNull View floatView) {

                    }

                    @Override
                    public void touchEvent(@NotNull View view, @NotNull MotionEvent event) {
                        // Every raw touch goes to the detector, so a drag does not count as a tap.
                        detector.onTouchEvent(event);
                    }
                }).show();
        StatisticManager.Companion.getInstance().trackArtWorkFrameExposure("6");
    }

    /**
     * 通过点击悬浮窗获取画币
     */
    public void handleGetCoinThroughFloatButton() {
        LogUtil.debug(TAG, "handleGetCoinThroughFloatButton: ");
        hasClickGetCoinButton = true;
        // Unlike the fixed path, this checks user paint data instead of frame data.
        if (shareArtworkData != null && !TextUtils.isEmpty(shareArtworkData.getSourceUrl())
                && shareArtworkData.getUserPaintData() != null) {
            if (shareArtworkData.getUserPaintData() == null) return;
            dismissDialogs();
            shareArtworkData.setShare(hasShared);
            long id = shareArtworkData.getUserPaintData().getData().getNoFrameImageDTO().getUserHomeworkId();
            shareArtworkData.setHomeworkId(id);
            shareArtworkData.setType(2);
            shareArtworkData.setUserFlag(userFlag);
            shareArtworkData.setRoomUserScheduleId((int) intent.getLongExtra("work_appraise_roomscheduledid", -1));
            if (shareArtworkData.getPaintFrameData().getData() != null && !shareArtworkData.getPaintFrameData().getData().isEmpty() && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                shareArtworkData.setFrameId(shareArtworkData.getPaintFrameData().getData().get(0).getId());
            }
            // The config request picks the destination; both the failure and the value "2" lead to
            // the native frame page with the share data as JSON.
            StatisticManager.Companion.getInstance().trackArtWorkFrameClick("6");
            //获取画框分流配置项
            NetWorkManager.getHttpInstance()
                    .create(CommonWebService.class)
                    .getPaintingConfig("5", "paint_frame_jump_type", "1")
                    .compose(CommonRxRequestUtil.getCommonRequest())
                    .subscribe(new CommonSubscribe<PaintingConfigResponse>() {
                        @Override
                        public void onFailed(int errorCode, String msg) {
                            //请求接口失败，默认走画框选择页
                            DrawFrameSourceRecorder.setCurQrCodeSource("homework_dobber");
                            WebEventListenerInner.Companion.getWebEventListenerInner().goToChoosePictureFrame(courseWebActivity, new Gson().toJson(shareArtworkData));
                        }

                        @Override
                        public void onSuccess(PaintingConfigResponse response) {
                            //配置值为 2 时走画框选择页，否则打开 H5 页
                            if (response.getData() != null && !response.getData().isEmpty()
                                    && response.getData().get(0).getKey().equals("paint_frame_jump_type")) {
                                if ("2".equals(response.getData().get(0).getValue())) {
                                    DrawFrameSourceRecorder.setCurQrCodeSource("homework_dobber");
                                    WebEventListenerInner.Companion.getWebEventListenerInner().goToChoosePictureFrame(courseWebActivity, new Gson().toJson(shareArtworkData));
                                } else {
                                    // The homework id set just above is appended as the last query
                                    // parameter.
                                    String url = "https://activity.example/paintings-decorate/#/detail?uukey=UUKEY_PLACEHOLDER&originClient=homework_dobber&homeworkId=" + shareArtworkData.getHomeworkId();
                                    CommonWebInterfaceKt.launchNormalH5Page(courseWebActivity, new WebModel(url, "画作装裱"));
                                }
                            } else {
                                String url = "https://activity.example/paintings-decorate/#/detail?uukey=UUKEY_PLACEHOLDER&originClient=homework_dobber&homeworkId=" + shareArtworkData.getHomeworkId();
                                CommonWebInterfaceKt.launchNormalH5Page(courseWebActivity, new WebModel(url, "画作装裱"));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    class GestureTap extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            getShareData(2);
            recordClickFloatingShareButton();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Returning false leaves double taps unhandled, so they trigger nothing.
            return false;
        }
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    /**
     * 清理数据
     */
    public void destroy() {
        // Clearing the intent and share data means methods that read them need another init before
        // further use.
        intent = null;
        shareArtworkData = null;
        count = null;
        dismissDialogs();
    }

    public boolean isHasClickGetCoinButton() {
        return hasClickGetCoinButton;
    }

    public boolean isHasShared() {
        return hasShared;
    }

    public void setNeedShowDialog(boolean needShowDialog) {
        isNeedShowDialog = needShowDialog;
    }

    public void dismissDialogs() {
        // sharePaintDialog is cleared after dismissal; defaultFrameDialog keeps its reference, and
        // the isShowing check stops a second dismiss.
        if (sharePaintDialog != null && sharePaintDialog.isShowing()) {
            sharePaintDialog.dismiss();
            sharePaintDialog = null;
        }
        if (defaultFrameDialog != null && defaultFrameDialog.isShowing()) {
            defaultFrameDialog.dismiss();
        }
    }

    public void recordFloatingShareButton(View flaotView) {
        if (flaotView != null) {
            // The hint text set in createdResult is sent as the "word" attribute.
            if (((TextView)flaotView.findViewById(R.id.tvw_hint)).getText() != null) {
                TCAgentUtil.log(mApplication, "B0201-点评详情", "B020103-显示对话框", "word", ((TextView)flaotView.findViewById(R.id.tvw_hint)).getText().toString());
                LogUtil.i(TAG, "B0201-点评详情, B020103-显示对话框, word:" + ((TextView)flaotView.findViewById(R.id.tvw_hint)).getText().toString());
            }
        }
    }

    public void recordClickFloatingShareButton() {
        TCAgentUtil.log(mApplication, "B0201-点评详情", "B020104-点击画作装裱");
        LogUtil.i(TAG, "B0201-点评详情, B020104-点击画作装裱");
    }

    public void recordStaticShareButton(View getCoinBtn) {
        if (getCoinBtn != null) {
            // Records the visibility as the string "true" or "false".
            TCAgentUtil.log(mApplication, "B0201-点评详情", "B020101-显示领画币按钮", "button_status", String.valueOf(getCoinBtn.getVisibility() == View.VISIBLE));
            LogUtil.i(TAG, "B0201-点评详情, B020101-显示领画币按钮, button_status:" + String.valueOf(getCoinBtn.getVisibility() == View.VISIBLE));
        }
    }

    public void recordClickStaticStaticShareButton() {
        // Pairs with recordStaticShareButton: one logs that the button was shown, this one logs
        // that it was clicked.
        TCAgentUtil.log(mApplication, "B0201-点评详情", "B020102-点击领画币");
        LogUtil.i(TAG, "B0201-点评详情, B020102-点击领画币");
    }
}
