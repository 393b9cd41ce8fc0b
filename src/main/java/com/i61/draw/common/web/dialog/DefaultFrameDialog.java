/*
 * Builds a share card for a painting and captures it as a bitmap for sharing. The card holds the
 * first frame's background, the painting, the avatar, a QR code and study statistics, laid out
 * from a 750 by 1334 design space and scaled to the dialog's height. onCreate binds views and
 * requests a share-count tip; the show listener sizes the card, fills it and fetches promotional
 * texts. Image-load callbacks set two flags that gate the share and change-frame buttons. Sharing
 * copies the chosen text, captures the card and dismisses; changing frame asks a remote config
 * whether to open a native chooser or an H5 page.
 */
package com.i61.draw.common.web.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.R;
import com.i61.draw.common.web.WebModel;
import com.i61.draw.common.web.entity.FrameListDatabean;
import com.i61.draw.common.web.entity.PaintPromoteDatabean;
import com.i61.draw.common.web.entity.PaintingConfigResponse;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.web.entity.ShareArtworkData;
import com.i61.draw.common.web.entity.WebShareCountLimitResponse;
import com.i61.draw.common.web.listener.WebEventListenerInner;
import com.i61.draw.common.web.service.CheckShareCountLimitService;
import com.i61.draw.common.web.service.CommonWebService;
import com.i61.draw.common.web.service.LogPromoteTextService;
import com.i61.draw.common.web.utils.CommonSubscribe;
import com.i61.draw.common.web.utils.OtherLogUtil;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.ClickUtil;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.base.widget.dialog.LoadingDialog;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Dialog that is also the click listener for its own share, change-frame and promote-switch views,
 * so onClick dispatches on the clicked view id. State shared between callbacks lives in fields:
 * the loaded promote list, the index of the displayed text, and the two load flags.
 */
public class DefaultFrameDialog extends Dialog implements View.OnClickListener {

    /**
     * Context passed at construction; it is used to build the loading dialog, while most other
     * calls use getContext().
     */
    private Context context;
    private TextView tvwShare, tvwChangeFrame;
    private RelativeLayout rlArtwork, rlPromote;
    private ImageView imvBackground;//画框背景
    private TextView tvwHomeworkName;//作品名字
    private TextView tvwPromote;//宣传文案
    private ImageView imvPaint;//画作
    private ImageView imvAvatar;//头像
    private ImageView imvQrCode;//二维码
    private TextView tvwGuide;//引导
    private TextView tvwUserName;//用户名
    private TextView tvwUseTime;//学习时长
    private TextView tvwSectionNumber;//按时上完第06期课程
    private TextView tvwAttendClassLength;//累计上课时长268分钟
    private TextView tvwSubmitPaintCount;//累计提交330幅作品
    private TextView tvwTrophyCount;//累计赢得18个奖杯
    private TextView tvwFourthClassPaint;//其中在森班提交了11幅作品
    private TextView tvwFifthClassPaint;//其中在海班提交了10幅作品
    private TextView tvwPaintSort;//这是我第18次提交
    private LinearLayout llPromoteSwitch;
    /**
     * PROMOTE_TEXT_SHOW and PROMOTE_TEXT_COPY are the two type codes logPromoteText sends with the
     * current text's id: the first when a text is put on screen, the second when it is copied to
     * the clipboard.
     */
    private final int PROMOTE_TEXT_SHOW = 1;
    private final int PROMOTE_TEXT_COPY = 2;
    /**
     * Promotional texts from the server, null until getPromoteTextList succeeds; position indexes
     * into it, and onClick, saveToClipBoard and logPromoteText each check their index against its
     * size before reading.
     */
    private List<PaintPromoteDatabean.DataBean> promoteTextList;

    /**
     * Five fixed hint lines; onCreate shows one of them, picked at random.
     */
    private List<String> guideTextList;

    private String TAG = "DefaultFrameDialog";
    /**
     * Source of everything drawn on the card: frame list, painting URL, course name, user
     * statistics, QR data and homework id. It also receives the chosen promote text before
     * sharing. When it is null the show listener draws nothing and the share click returns early.
     */
    private ShareArtworkData shareArtworkData;

    /**
     * Shown while the frame-jump config is requested, and closed by dismissAll together with this
     * dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Homework id value that marks a locally opened image; for it the submission-order text stays
     * hidden and addContent stops before laying that text out.
     */
    public static final int OPEN_LOCAL_IMAGE = -999;
    /**
     * Design-space size in which frame positions are given; every element's x and width are
     * divided by 750 and its y and height by 1334, then multiplied by the card's actual width or
     * height.
     */
    private final int baseWidth = 750;
    private final int baseHeight = 1334;
    /**
     * Index of the promote text on screen. It is reset to 0 when a list arrives, advanced
     * cyclically by the switch button, and is also the index copied to the clipboard on share.
     */
    private int position;
    /**
     * Painting load flag: addContent sets it true up front, sets it false only while a painting
     * image is pending, and both load outcomes set it back to true.
     */
    private boolean isLoadSource = false;
    /**
     * Background load flag: false before and during loading and after a failed load, true only
     * after the frame background loads. It is never set when no frame data exists, so both gated
     * buttons then stay blocked.
     */
    private boolean isLoadBackground = false;
    /**
     * Tip view that showUpToLimitTips makes visible when the server returns share-limit text.
     */
    private TextView upToShareCountTips;

    /**
     * Only stores the data; views are not touched until onCreate, and the card is filled only once
     * the dialog is shown.
     */
    public DefaultFrameDialog(@NonNull Context context, ShareArtworkData shareArtworkData) {
        super(context, R.style.PopupDialog);
        this.context = context;
        this.shareArtworkData = shareArtworkData;
    }

    /**
     * Binds views and listeners, picks a hint, registers the show listener that fills the card,
     * and starts the share-limit request. The dialog is cancelable, and touching the outer layout
     * also dismisses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_frame);
        setCancelable(true);
        // Reports exposure through trackOwnerEvent, which uploads only when QR data is present.
        trackOwnerEvent("点评详情画作装裱右上角赚画币弹窗曝光", "artwork_homework_money_view");

        // The share button is a TextView bound from the rl_share id, which is the id onClick
        // matches for sharing.
        tvwShare = findViewById(R.id.rl_share);
        tvwChangeFrame = findViewById(R.id.tvw_change_frame);
        // Adds the underline flag to the existing paint flags with a bitwise OR, so the other
        // flags stay set.
        tvwChangeFrame.setPaintFlags(tvwChangeFrame.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        rlArtwork = findViewById(R.id.rl_artwork);
        imvBackground = findViewById(R.id.imv_background);
        tvwHomeworkName = findViewById(R.id.tvw_homework_name);
        imvPaint = findViewById(R.id.imv_paint);
        imvAvatar = findViewById(R.id.imv_avatar);
        imvQrCode = findViewById(R.id.imv_qrcode);

        tvwUserName = findViewById(R.id.tvw_user_name);
        tvwUseTime = findViewById(R.id.tvw_use_time);
        tvwSectionNumber = findViewById(R.id.tvw_section_number);
        tvwAttendClassLength = findViewById(R.id.tvw_attend_class_length);
        tvwSubmitPaintCount = findViewById(R.id.tvw_submit_paint_count);
        tvwTrophyCount = findViewById(R.id.tvw_trophy_count);
        tvwFourthClassPaint = findViewById(R.id.tvw_paint_fourth_class);
        tvwFifthClassPaint = findViewById(R.id.tvw_paint_five_class);
        tvwPaintSort = findViewById(R.id.tvw_paint_sort);
        rlPromote = findViewById(R.id.rl_promote);
        llPromoteSwitch = findViewById(R.id.ll_promote_switch);
        tvwPromote = findViewById(R.id.tvw_promote);
        tvwGuide = findViewById(R.id.tvw_guide);

        // All three views go to onClick, which tells them apart by view id.
        tvwShare.setOnClickListener(this);
        tvwChangeFrame.setOnClickListener(this);
        llPromoteSwitch.setOnClickListener(this);

        // Default label; getPromoteTextList switches it to the share-and-copy wording when texts
        // exist and back to this wording when none do.
        tvwShare.setText("分享至朋友圈");
        // Created once and reused for each change-frame request.
        loadingDialog = new LoadingDialog(context, "处理中");
        //设置引导
        guideTextList = new ArrayList<>();
        guideTextList.add("有文字的朋友圈，邀请好友的成功率高达73.4%");
        guideTextList.add("复制文字发朋友圈，会获得很多点赞哦~");
        guideTextList.add("图片+文字，发朋友圈的基本标准，哈哈~");
        guideTextList.add("没有文字的朋友圈，就没有吸引力了");
        guideTextList.add("复制文字，分享朋友圈，才是正确的分享姿势");
        // nextInt(5) returns 0 to 4, one index per entry of the five-item list, so adding or
        // removing a hint means changing this bound too.
        int random = new Random().nextInt(5);
        tvwGuide.setText(guideTextList.get(random));

        // Card filling waits for the show event so that rlArtwork has a height to scale from; both
        // the promote request and the card layout start here.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Starts the promote request first; its reply arrives asynchronously and updates
                // the promote views independently of the card layout below.
                getPromoteTextList();
                // The card keeps the 750:1334 design aspect: the height is kept and the width is
                // derived from it. Example: a height of 1000 gives a width of (int)(1000 / 1334.0
                // * 750) = 562.
                int heightLimit = rlArtwork.getHeight();
                if (rlArtwork != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlArtwork.getLayoutParams();
                    // Centers the card in its parent once its width has shrunk to the aspect
                    // ratio.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutParams.height = heightLimit;
                    layoutParams.width = (int) (heightLimit / 1334.0 * 750);
                    rlArtwork.setLayoutParams(layoutParams);
                    // Only the first frame in the list is drawn; an empty or missing list leaves
                    // the card blank and the background flag unset.
                    if (shareArtworkData != null
                            && shareArtworkData.getPaintFrameData() != null
                            && shareArtworkData.getPaintFrameData().getData() != null
                            && !shareArtworkData.getPaintFrameData().getData().isEmpty()
                            && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                        // Wraps the first frame entry in a FrameListDatabean because
                        // loadBaceground and addContent both take that wrapper.
                        FrameListDatabean frameListDatabean = new FrameListDatabean();
                        frameListDatabean.setData(shareArtworkData.getPaintFrameData().getData().get(0));
                        loadBaceground(frameListDatabean);
                        // Runs after setLayoutParams, so addContent scales positions by the new
                        // width and height stored in rlArtwork's layout params.
                        addContent(frameListDatabean);
                    }
                }

                if (shareArtworkData != null
                        && shareArtworkData.getPaintFrameData() != null
                        && shareArtworkData.getPaintFrameData().getData() != null
                        && !shareArtworkData.getPaintFrameData().getData().isEmpty()
                        && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                    // Logs the share button's visibility and the first frame's id to analytics and
                    // to the local log.
                    TCAgentUtil.log(getContext(), "B020102-分享领画币", "B02010202-显示分享至朋友圈", "button_status", String.valueOf(tvwShare.getVisibility() == View.VISIBLE), "frame", String.valueOf(shareArtworkData.getPaintFrameData().getData().get(0).getId()));
                    LogUtil.i(TAG, "B020102-分享领画币, B02010202-显示分享至朋友圈, button_status:" + String.valueOf(tvwShare.getVisibility() == View.VISIBLE) + ",frame:" + String.valueOf(shareArtworkData.getPaintFrameData().getData().get(0).getId()));
                }
            }
        });
        // Any touch on the outer layout closes the dialog and records button type 4; returning
        // false leaves the event unconsumed.
        findViewById(R.id.default_frame_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                buttonClickEvent(4);
                return false;
            }
        });

        // Looked up before the request starts, so onSuccess can check it for null.
        upToShareCountTips = findViewById(R.id.up_to_limit_tips);

        showUpToLimitTips();
    }

    /**
     * Asks the server for share-count-limit text and shows it only if the response carries
     * non-empty data. Failure leaves the tip hidden.
     */
    private void showUpToLimitTips() {
        NetWorkManager.getHttpInstance().create(CheckShareCountLimitService.class).
                checkShareCountLimit().
                compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<WebShareCountLimitResponse>() {
            @Override
            public void onSuccess(WebShareCountLimitResponse info) {
                // isShowing keeps a reply that arrives after dismissal from updating the tip.
                if (info != null && !TextUtils.isEmpty(info.getData()) && upToShareCountTips != null && isShowing()) {
                    upToShareCountTips.setText(info.getData());
                    upToShareCountTips.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(int errorCode, String errDesc) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 点击按钮事件
     *
     * @param buttonType 分享自至微信:1;修改画框:2;看看别的:3;关闭:4
     */
    private void buttonClickEvent(int buttonType) {
        // The type is put into a HashMap, and the raw-type cast matches the parameter type
        // trackEvent takes.
        HashMap<String, Object> clickParams = new HashMap<>();
        clickParams.put("button_type", buttonType);
        StatisticManager.Companion.getInstance().trackEvent("artwork_money_popupwindow_click", (HashMap) clickParams);
    }

    /**
     * Share and change-frame must first pass dealClick, while the switch button is not gated by
     * it. Each branch records its button type, and trackViewOnClick runs at the end, or just
     * before the early return when there is no share data.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_share) {
            if (dealClick()) {
                buttonClickEvent(1);
                trackOwnerEvent("点评详情画作装裱右上角赚画币分享", "artwork_homework_money_click");
                if (shareArtworkData == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Copies the displayed promote text into the share data so callWeixin logs the
                // same text the user saw; this is skipped when the list is null or position is out
                // of range.
                if (position >= 0 && promoteTextList != null && position < promoteTextList.size()) {
                    if (promoteTextList != null && promoteTextList.get(position) != null) {
                        shareArtworkData.setPromoteText(promoteTextList.get(position).getContent());//设置文案
                    }
                }
                // Order matters: the text is copied and the card is captured while the dialog is
                // still showing, and only then is the dialog dismissed.
                saveToClipBoard(position);
                callWeixin();
                dismissAll();
            }
        } else if (id == R.id.tvw_change_frame) {
            if (dealClick()) {
                buttonClickEvent(2);
                // Starts the async config request; the analytics call below runs without waiting
                // for its reply.
                getPaintConfig();
                if (shareArtworkData != null
                        && shareArtworkData.getPaintFrameData() != null
                        && shareArtworkData.getPaintFrameData().getData() != null
                        && !shareArtworkData.getPaintFrameData().getData().isEmpty()
                        && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                    TCAgentUtil.log(getContext(), "B020102-分享领画币", "B02010204-点击更换画框", "frame", String.valueOf(shareArtworkData.getPaintFrameData().getData().get(0).getId()));
                    LogUtil.i(TAG, "B020102-分享领画币, B02010204-点击更换画框, frame:" + String.valueOf(shareArtworkData.getPaintFrameData().getData().get(0).getId()));
                }
            }
        } else if (id == R.id.ll_promote_switch) {
            if (promoteTextList != null) {
                // Pre-increments and wraps around: with three texts, position 2 becomes 3 % 3 = 0,
                // back to the first text.
                position = (++position) % promoteTextList.size();
                if (position < promoteTextList.size()) {
                    tvwPromote.setText(promoteTextList.get(position).getContent());
                    // Reports the newly shown text with the show type.
                    logPromoteText(PROMOTE_TEXT_SHOW);
                }
                if (shareArtworkData != null && promoteTextList != null && position >= 0 && position < promoteTextList.size()) {
                    TCAgentUtil.log(getContext(), "B020102-分享领画币", "B02010205-点击看看别的", "frame", String.valueOf(shareArtworkData.getFrameId()), "word", promoteTextList.get(position).getContent());
                    LogUtil.i(TAG, "B020102-分享领画币, B02010205-点击看看别的, frame:" + String.valueOf(shareArtworkData.getFrameId()) + ",word:" + promoteTextList.get(position).getContent());
                }
                // Records button type 3 only when a promote list exists.
                buttonClickEvent(3);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returns true only when the click is not a fast repeat and both load flags are set. A fast
     * repeat returns false silently; an unfinished load returns false after a loading toast.
     */
    private boolean dealClick() {
        if (ClickUtil.isFastClick()) {
            return false;
        }
        // Sharing and changing the frame are both blocked until the background has loaded and the
        // painting load has finished. The card is captured as a bitmap on share, so a half-loaded card would
        // be shared as it is.
        if (isLoadBackground && isLoadSource)
            return true;
        else {
            ToastUtils.show("加载中，请选择其他");
        }
        return false;
    }

    /**
     * Closes the loading dialog if it is up, then this dialog; called after sharing and after
     * either reply to the config request.
     */
    private void dismissAll() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        dismiss();
    }

    /**
     * Loads the frame's material picture into the background view with a placeholder drawable; the
     * listener here is the only place that sets isLoadBackground true.
     */
    private void loadBaceground(FrameListDatabean dataBean) {
        if (dataBean == null)
            return;
        // Cleared before loading so an earlier success does not unlock the buttons during a new
        // load.
        isLoadBackground = false;
        GlideUtils.OnLoadImageListener sourceListener = new GlideUtils.OnLoadImageListener() {
            @Override
            public void onSuccess() {
                isLoadBackground = true;
            }

            @Override
            public void onFailed() {
                // A failed background keeps the share and change-frame buttons blocked through
                // dealClick.
                isLoadBackground = false;
            }
        };
        GlideUtils.fitGlideImage(getContext(), imvBackground, dataBean.getData().getMaterialPicUrl(), R.drawable.no_artwork, sourceListener);
    }


    /**
     * Positions and fills every card element from its position record in the frame data. Each
     * element has its own try block, so an exception in one, such as a null position record or a
     * bad colour string, is printed and the remaining elements are still laid out. Images load
     * after a delay; text views are filled at once.
     */
    private void addContent(FrameListDatabean dataBean) {
        if (shareArtworkData == null || dataBean == null) {
            return;
        }
        // Assumes no painting is pending; only the painting branch below clears the flag.
        isLoadSource = true;
        try {
            // Visibility follows the position record's show flag, where 1 means shown.
            imvPaint.setVisibility(dataBean.getData().getPaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getPaintPosition() != null
                    && dataBean.getData().getPaintPosition().getShow() == 1
                    && !TextUtils.isEmpty(shareArtworkData.getSourceUrl())) {
                // Image elements truncate scaled values. Example on a 562 by 1000 card: x 75 gives
                // 75 / 750 * 562 = 56.2, a 56 px margin; y 267 gives 267 / 1334 * 1000 ≈ 200.1, a
                // 200 px margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imvPaint.getLayoutParams();
                //相对于baseWidth=750,baseHeight=1334的分辨率的比例
                layoutParams.setMargins((int) (dataBean.getData().getPaintPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width)
                        , (int) (dataBean.getData().getPaintPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height)
                        , 0, 0);
                //宽
                layoutParams.width = (int) (dataBean.getData().getPaintPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) (dataBean.getData().getPaintPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                isLoadSource = false;
                GlideUtils.OnLoadImageListener sourceListener = new GlideUtils.OnLoadImageListener() {
                    @Override
                    public void onSuccess() {
                        isLoadSource = true;
                    }

                    @Override
                    public void onFailed() {
                        // Failure also counts as finished, so a failed painting does not block
                        // sharing the way a failed background does.
                        isLoadSource = true;
                    }
                };
                // Image loading waits 500 ms so that the new margins and size are applied before
                // the image is fitted into the view. isLoadSource stays false until the load
                // finishes.
                imvPaint.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtils.fitGlideImage(getContext(), imvPaint, shareArtworkData.getSourceUrl(), R.drawable.no_artwork, sourceListener);
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Uses the same scaling as the painting; the avatar loads only when the user info has
            // a non-empty avatar URL, and it is drawn as a circle.
            imvAvatar.setVisibility(dataBean.getData().getHeadUrlPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getHeadUrlPosition() != null
                    && dataBean.getData().getHeadUrlPosition().getShow() == 1
                    && UserInfoManager.getInstance() != null
                    && UserInfoManager.getInstance().getUserInfo() != null
                    && !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getAvatarUrl())) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imvAvatar.getLayoutParams();
                //相对于baseWidth=750,baseHeight=1334的分辨率的比例
                layoutParams.setMargins((int) (dataBean.getData().getHeadUrlPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width)
                        , (int) (dataBean.getData().getHeadUrlPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height)
                        , 0, 0);
                //宽
                layoutParams.width = (int) (dataBean.getData().getHeadUrlPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) (dataBean.getData().getHeadUrlPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                // Posted through imvPaint's handler with the same 500 ms delay the painting uses.
                imvPaint.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtils.glideCircleImage(getContext(), imvAvatar, UserInfoManager.getInstance().getUserInfo().getAvatarUrl(), R.drawable.childhead_details_default);
                    }
                }, 500);
            } else {
                imvPaint.setImageBitmap(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            // The QR image comes from base64 text in the share data rather than from a URL.
            imvQrCode.setVisibility(dataBean.getData().getQrCodePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            //二维码
            if (dataBean.getData() != null && dataBean.getData().getQrCodePosition() != null && dataBean.getData().getQrCodePosition().getShow() == 1) {
                // QR code scaling truncates like the other images.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imvQrCode.getLayoutParams();
                //相对于baseWidth=750,baseHeight=1334的分辨率的比例
                layoutParams.setMargins((int) (dataBean.getData().getQrCodePosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width)
                        , (int) (dataBean.getData().getQrCodePosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height)
                        , 0, 0);
                //宽
                layoutParams.width = (int) (dataBean.getData().getQrCodePosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) (dataBean.getData().getQrCodePosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                if (shareArtworkData.getQrData() != null && shareArtworkData.getQrData().getData() != null) {
                    // Decodes the base64 text to bytes immediately; Base64.decode throws
                    // IllegalArgumentException on malformed input, which this block's catch
                    // prints. Decoding the bytes into a bitmap is deferred.
                    byte[] imageByteArray = Base64.decode(shareArtworkData.getQrData().getData().getQrcode(), Base64.DEFAULT);
                    imvQrCode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // decodeByteArray returns null when the bytes are not an image, and
                            // setImageBitmap(null) then leaves the view empty.
                            Bitmap choiceBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                            imvQrCode.setImageBitmap(choiceBitmap);
                        }
                    }, 500);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        /**
         * 文字
         */
        try {
            // All text elements follow one pattern: visibility from the show flag, text from the
            // share data, margins and size scaled with Math.ceil, text size from the box height,
            // colour defaulting to black, and gravity from the align string.
            tvwUserName.setVisibility(dataBean.getData().getUserNamePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null && dataBean.getData().getUserNamePosition() != null && dataBean.getData().getUserNamePosition().getShow() == 1 && UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getUserInfo() != null) {
                tvwUserName.setText(UserInfoManager.getInstance().getUserInfo().getNickName() + "");

                // Text elements round up instead of truncating. Example on a 562 by 1000 card: y
                // 267 gives 200.1, rounded up to 201 px; height 40 gives 40 / 1334 * 1000 ≈ 29.99,
                // rounded up to 30 px.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwUserName.getLayoutParams();

                //相对于baseWidth=750,baseHeight=1334的分辨率的比例
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getUserNamePosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getUserNamePosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getUserNamePosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getUserNamePosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                // Font size is 80 percent of the scaled box height in pixels, so a 30 px box gives
                // 24 px text.
                tvwUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getUserNamePosition().getFontColor())) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException otherwise; the throw skips only the alignment step
                    // of this element.
                    tvwUserName.setTextColor(Color.parseColor(dataBean.getData().getUserNamePosition().getFontColor()));
                } else {
                    tvwUserName.setTextColor(Color.parseColor("#000000"));
                }
                // Only center, left and right are recognised, and any other value leaves the
                // gravity from the layout unchanged. Left and right also center the text
                // vertically.
                if (!TextUtils.isEmpty(dataBean.getData().getUserNamePosition().getAlign())) {
                    switch (dataBean.getData().getUserNamePosition().getAlign()) {
                        case "center":
                            tvwUserName.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwUserName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwUserName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvwHomeworkName.setVisibility(dataBean.getData().getPaintTitlePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getPaintTitlePosition() != null
                    && dataBean.getData().getPaintTitlePosition().getShow() == 1) {
                // A null or empty course name shows as an empty string.
                tvwHomeworkName.setText(TextUtils.isEmpty(shareArtworkData.getCourseName()) ? "" : shareArtworkData.getCourseName() + "");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwHomeworkName.getLayoutParams();

                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getPaintTitlePosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getPaintTitlePosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getPaintTitlePosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getPaintTitlePosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwHomeworkName.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getPaintTitlePosition().getFontColor())) {
                    tvwHomeworkName.setTextColor(Color.parseColor(dataBean.getData().getPaintTitlePosition().getFontColor()));
                } else {
                    tvwHomeworkName.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getPaintTitlePosition().getAlign())) {
                    switch (dataBean.getData().getPaintTitlePosition().getAlign()) {
                        case "center":
                            tvwHomeworkName.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwHomeworkName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwHomeworkName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Study-date text, laid out with the shared text pattern.
            tvwUseTime.setVisibility(dataBean.getData().getRegisterDayPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getRegisterDayPosition() != null
                    && dataBean.getData().getRegisterDayPosition().getShow() == 1) {
                // Statistics come from userOriginDataDTO. When any level of that chain is missing,
                // the text keeps its layout default but the view is still positioned and styled.
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwUseTime.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getStudyDate() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwUseTime.getLayoutParams();

                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getRegisterDayPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getRegisterDayPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getRegisterDayPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getRegisterDayPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                double floor = Math.floor(dataBean.getData().getRegisterDayPosition().getFontSize() * (rlArtwork.getLayoutParams().width / (float) baseWidth));
                int screenHeight = UiUtils.getScreenHeight();
                tvwUseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getRegisterDayPosition().getFontColor())) {
                    tvwUseTime.setTextColor(Color.parseColor(dataBean.getData().getRegisterDayPosition().getFontColor()));
                } else {
                    tvwUseTime.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getRegisterDayPosition().getAlign())) {
                    switch (dataBean.getData().getRegisterDayPosition().getAlign()) {
                        case "center":
                            tvwUseTime.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwUseTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwUseTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Course-count text, filled from getStudyCourse with the same layout rules as the
            // study-date text.
            tvwSectionNumber.setVisibility(dataBean.getData().getOpenCoursePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getOpenCoursePosition() != null
                    && dataBean.getData().getOpenCoursePosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwSectionNumber.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getStudyCourse() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwSectionNumber.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getOpenCoursePosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getOpenCoursePosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getOpenCoursePosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getOpenCoursePosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwSectionNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getOpenCoursePosition().getFontColor())) {
                    tvwSectionNumber.setTextColor(Color.parseColor(dataBean.getData().getOpenCoursePosition().getFontColor()));
                } else {
                    tvwSectionNumber.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getOpenCoursePosition().getAlign())) {
                    switch (dataBean.getData().getOpenCoursePosition().getAlign()) {
                        case "center":
                            tvwSectionNumber.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwSectionNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwSectionNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Listening-time text, filled from getStudyMin with the same layout rules.
            tvwAttendClassLength.setVisibility(dataBean.getData().getListenTimePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getListenTimePosition() != null
                    && dataBean.getData().getListenTimePosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwAttendClassLength.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getStudyMin() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwAttendClassLength.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getListenTimePosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getListenTimePosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getListenTimePosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getListenTimePosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwAttendClassLength.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getListenTimePosition().getFontColor())) {
                    tvwAttendClassLength.setTextColor(Color.parseColor(dataBean.getData().getListenTimePosition().getFontColor()));
                } else {
                    tvwAttendClassLength.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getListenTimePosition().getAlign())) {
                    switch (dataBean.getData().getListenTimePosition().getAlign()) {
                        case "center":
                            tvwAttendClassLength.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwAttendClassLength.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwAttendClassLength.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Submitted-paint count, filled from getCommitPaint with the same layout rules.
            tvwSubmitPaintCount.setVisibility(dataBean.getData().getSubmitPaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getSubmitPaintPosition() != null
                    && dataBean.getData().getSubmitPaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwSubmitPaintCount.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getCommitPaint() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwSubmitPaintCount.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getSubmitPaintPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getSubmitPaintPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getSubmitPaintPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getSubmitPaintPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwSubmitPaintCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getSubmitPaintPosition().getFontColor())) {
                    tvwSubmitPaintCount.setTextColor(Color.parseColor(dataBean.getData().getSubmitPaintPosition().getFontColor()));
                } else {
                    tvwSubmitPaintCount.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getSubmitPaintPosition().getAlign())) {
                    switch (dataBean.getData().getSubmitPaintPosition().getAlign()) {
                        case "center":
                            tvwSubmitPaintCount.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwSubmitPaintCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwSubmitPaintCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Trophy count, filled from getTrophyCount and positioned by the award position
            // record.
            tvwTrophyCount.setVisibility(dataBean.getData().getBrocastAwardPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getBrocastAwardPosition() != null
                    && dataBean.getData().getBrocastAwardPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwTrophyCount.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getTrophyCount() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwTrophyCount.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getBrocastAwardPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getBrocastAwardPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getBrocastAwardPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getBrocastAwardPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwTrophyCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getBrocastAwardPosition().getFontColor())) {
                    tvwTrophyCount.setTextColor(Color.parseColor(dataBean.getData().getBrocastAwardPosition().getFontColor()));
                } else {
                    tvwTrophyCount.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getBrocastAwardPosition().getAlign())) {
                    switch (dataBean.getData().getBrocastAwardPosition().getAlign()) {
                        case "center":
                            tvwTrophyCount.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwTrophyCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwTrophyCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Text filled from getLeastLevel4paint, positioned by the four-paint position record.
            tvwFourthClassPaint.setVisibility(dataBean.getData().getFourPaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getFourPaintPosition() != null
                    && dataBean.getData().getFourPaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwFourthClassPaint.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getLeastLevel4paint() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwFourthClassPaint.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getFourPaintPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getFourPaintPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getFourPaintPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getFourPaintPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwFourthClassPaint.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getFourPaintPosition().getFontColor())) {
                    tvwFourthClassPaint.setTextColor(Color.parseColor(dataBean.getData().getFourPaintPosition().getFontColor()));
                } else {
                    tvwFourthClassPaint.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getFourPaintPosition().getAlign())) {
                    switch (dataBean.getData().getFourPaintPosition().getAlign()) {
                        case "center":
                            tvwFourthClassPaint.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwFourthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwFourthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Text filled from getLevel5paint, positioned by the five-paint position record.
            tvwFifthClassPaint.setVisibility(dataBean.getData().getFivePaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (dataBean.getData() != null
                    && dataBean.getData().getFivePaintPosition() != null
                    && dataBean.getData().getFivePaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null
                        && shareArtworkData.getUserPaintData().getData() != null
                        && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    tvwFifthClassPaint.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getLevel5paint() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwFifthClassPaint.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getFivePaintPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getFivePaintPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getFivePaintPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getFivePaintPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwFifthClassPaint.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getFivePaintPosition().getFontColor())) {
                    tvwFifthClassPaint.setTextColor(Color.parseColor(dataBean.getData().getFivePaintPosition().getFontColor()));
                } else {
                    tvwFifthClassPaint.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getFivePaintPosition().getAlign())) {
                    switch (dataBean.getData().getFivePaintPosition().getAlign()) {
                        case "center":
                            tvwFifthClassPaint.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwFifthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwFifthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //提交作品次数
            tvwPaintSort.setVisibility(dataBean.getData().getXPaintPosition().getShow() == 1 && shareArtworkData.getHomeworkId() != OPEN_LOCAL_IMAGE ? View.VISIBLE : View.GONE);
            // For a local image, addContent returns here after the view above has been hidden;
            // this is the last block, so nothing else is skipped.
            if (shareArtworkData.getHomeworkId() == OPEN_LOCAL_IMAGE) {
                return;
            }
            if (dataBean.getData() != null
                    && dataBean.getData().getXPaintPosition() != null
                    && dataBean.getData().getXPaintPosition().getShow() == 1) {
                // getSortPaint is read from the user data one level above the other statistics, so
                // it does not need userOriginDataDTO.
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null) {
                    tvwPaintSort.setText(shareArtworkData.getUserPaintData().getData().getSortPaint() + "");
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvwPaintSort.getLayoutParams();
                layoutParams.setMargins((int) Math.ceil(dataBean.getData().getXPaintPosition().getXCrood() / (double) baseWidth * rlArtwork.getLayoutParams().width), (int) Math.ceil(dataBean.getData().getXPaintPosition().getYCrood() / (double) baseHeight * rlArtwork.getLayoutParams().height), 0, 0);
                //宽
                layoutParams.width = (int) Math.ceil(dataBean.getData().getXPaintPosition().getWidth() / (double) baseWidth * rlArtwork.getLayoutParams().width);
                //高
                layoutParams.height = (int) Math.ceil(dataBean.getData().getXPaintPosition().getHeight() / (double) baseHeight * rlArtwork.getLayoutParams().height);
                tvwPaintSort.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutParams.height * 0.8f);
                if (!TextUtils.isEmpty(dataBean.getData().getXPaintPosition().getFontColor())) {
                    tvwPaintSort.setTextColor(Color.parseColor(dataBean.getData().getXPaintPosition().getFontColor()));
                } else {
                    tvwPaintSort.setTextColor(Color.parseColor("#000000"));
                }
                if (!TextUtils.isEmpty(dataBean.getData().getXPaintPosition().getAlign())) {
                    switch (dataBean.getData().getXPaintPosition().getAlign()) {
                        case "center":
                            tvwPaintSort.setGravity(Gravity.CENTER);
                            break;
                        case "left":
                            tvwPaintSort.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwPaintSort.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    private void callWeixin() {
        // Posts 1 on the share_type_friend_circle event channel before the capture; nothing here
        // waits for its subscribers.
        if (shareArtworkData != null) {
            LiveEventBus.get("share_type_friend_circle").post(1);
        }
        //截图保存卡片
        Bitmap shareBitmap = Bitmap.createBitmap(rlArtwork.getWidth(), rlArtwork.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shareBitmap);
        // draw renders rlArtwork and its visible children, so the bitmap holds exactly what the
        // card currently displays.
        rlArtwork.draw(canvas);

        // A return value of 1 from the listener counts as success; the result is used only for
        // logging.
        boolean isSuccess = WebEventListenerInner.Companion.getWebEventListenerInner().onShareImgToWx(7, 1, shareBitmap) == 1;
        // Reads the promote text that onClick set from the displayed text just before this call.
        TCAgentUtil.log(getContext(), "B020102-分享领画币", "B02010203-点击分享至朋友圈", "wechat_tune_up", String.valueOf(isSuccess), "word", shareArtworkData.getPromoteText());
        LogUtil.i(TAG, "B020102-分享领画币, B02010203-点击分享至朋友圈, wechat_tune_up:" + String.valueOf(isSuccess) + ",word:" + shareArtworkData.getPromoteText());
    }

    /**
     * 查询动态更新的宣传文案列表
     */
    private void getPromoteTextList() {
        // Fetches the promotional texts. A non-empty list shows the promote area, enlarges the
        // window and displays the first text; an empty list or a failed request hides the area.
        createService(LogPromoteTextService.class)
                .getPaintPromote()
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<PaintPromoteDatabean>() {
                    @Override
                    public void onSuccess(PaintPromoteDatabean info) {
                        // Replaces any earlier list; position is reset below so it cannot point
                        // past the end of the new list.
                        promoteTextList = info.getData();
                        //宣传文案控件显示或隐藏
                        if (promoteTextList != null && promoteTextList.size() > 0) {
                            rlPromote.setVisibility(View.VISIBLE);
                            tvwShare.setText("分享至朋友圈&复制文字");
                            // Sets the window's decor height to 63 percent of the screen height to
                            // fit the promote area; a 2000 px screen gives 1260 px.
                            getWindow().getDecorView().getLayoutParams().height = (int) (UiUtils.getScreenHeight() * 0.63d);
                            // Resetting before setText keeps the displayed text in step with the
                            // index that logPromoteText and sharing use.
                            position = 0;
                            tvwPromote.setText(promoteTextList.get(position).getContent());
                            //文案记录上报
                            logPromoteText(PROMOTE_TEXT_SHOW);
                        } else {
                            rlPromote.setVisibility(View.GONE);
                            tvwShare.setText("分享至朋友圈");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Logs, with the first frame's id, whether the promote card is visible
                        // when the request completes.
                        if (shareArtworkData != null
                                && shareArtworkData.getPaintFrameData() != null
                                && shareArtworkData.getPaintFrameData().getData() != null
                                && !shareArtworkData.getPaintFrameData().getData().isEmpty()
                                && shareArtworkData.getPaintFrameData().getData().get(0) != null) {
                            TCAgentUtil.log(getContext(), "B020102-分享领画币", "B02010201-显示分享画作", "frame", String.valueOf(shareArtworkData.getPaintFrameData().getData().get(0).getId())
                                    , "card_status", rlPromote != null && rlPromote.getVisibility() == View.VISIBLE ? "true" : "false");
                            LogUtil.i(TAG, "B020102-分享领画币, B02010201-显示分享画作, frame:" + String.valueOf(shareArtworkData.getPaintFrameData().getData().get(0).getId()) + ",card_status:" + (rlPromote != null && rlPromote.getVisibility() == View.VISIBLE ? "true" : "false"));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errDesc) {
                        // A failed request hides the area but leaves promoteTextList as it was.
                        rlPromote.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 记录文案展示和复制的状态
     */
    private void logPromoteText(int position) {
        // The parameter position is the show or copy type code, while the field this.position
        // picks which text's id is logged. The result callbacks are empty, so logging failures are
        // ignored.
        if (promoteTextList != null && this.position >= 0 && this.position < promoteTextList.size()) {
            createService(LogPromoteTextService.class)
                    .logPaintPromote(promoteTextList.get(this.position).getId(), position)
                    .compose(CommonRxRequestUtil.getCommonRequest())
                    .subscribe(new CommonSubscribe<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse info) {
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailed(int errorCode, String errDesc) {
                        }
                    });
        }
    }

    /**
     * Copies the text at the given index as plain text with a fixed label, shows a toast and logs
     * a copy. It does nothing when the list is null, the index is past the end, or the text is
     * empty.
     */
    private void saveToClipBoard(int position) {
        if (promoteTextList != null && position < promoteTextList.size() && !TextUtils.isEmpty(promoteTextList.get(position).getContent())) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("drawapp", promoteTextList.get(position).getContent());
            cmb.setPrimaryClip(clip);
            ToastUtils.show("已复制，粘贴文案并分享吧");
            logPromoteText(PROMOTE_TEXT_COPY);
        }
    }

    /**
     * 跳转到选择画框页面
     */
    private void getPaintConfig() {
        // Shows the loading dialog until the config reply arrives; both reply paths close it
        // through dismissAll, which also closes this dialog.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Requests the paint_frame_jump_type config entry; the three string arguments are passed
        // as they stand.
        NetWorkManager.getHttpInstance().create(CommonWebService.class)
                .getPaintingConfig("5", "paint_frame_jump_type", "1")
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<PaintingConfigResponse>() {
                    @Override
                    public void onSuccess(PaintingConfigResponse info) {
                        dismissAll();
                        // Falls back to the H5 decoration page when the config list is empty or
                        // its first key is not the requested one.
                        if (info.getData() == null || info.getData().isEmpty() || !info.getData().get(0).getKey().equals("paint_frame_jump_type")) {
                            String homeworkId = String.valueOf(shareArtworkData.getHomeworkId());
                            final String PROD_URL = "https://activity.example/paintings-decorate/#/detail?uukey=YOUR_UUKEY&originClient=homework_money&homeworkId=" + homeworkId;
                            CommonWebInterfaceKt.launchNormalH5Page(getContext(), new WebModel(PROD_URL, "画作装裱"));
                        } else {
                            // The value "2" opens the native frame chooser with the share data
                            // serialised to JSON; any other value opens the H5 page.
                            if ("2".equals(info.getData().get(0).getValue())) {
                                // Records the source before navigating to the chooser.
                                DrawFrameSourceRecorder.setCurQrCodeSource("homework_money");
                                WebEventListenerInner.Companion.getWebEventListenerInner().goToChoosePictureFrame(getContext(), new Gson().toJson(shareArtworkData));
                            } else {
                                // Same H5 page as the fallback, with the homework id appended as a
                                // query parameter.
                                String homeworkId = String.valueOf(shareArtworkData.getHomeworkId());
                                final String PROD_URL = "https://activity.example/paintings-decorate/#/detail?uukey=YOUR_UUKEY&originClient=homework_money&homeworkId=" + homeworkId;
                                CommonWebInterfaceKt.launchNormalH5Page(getContext(), new WebModel(PROD_URL, "画作装裱"));
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errDesc) {
                        // A failed request also closes both dialogs and opens the H5 page, so this
                        // dialog is closed whichever reply comes back.
                        dismissAll();
                        String homeworkId = String.valueOf(shareArtworkData.getHomeworkId());
                        final String PROD_URL = "https://activity.example/paintings-decorate/#/detail?uukey=YOUR_UUKEY&originClient=homework_money&homeworkId=" + homeworkId;
                        CommonWebInterfaceKt.launchNormalH5Page(getContext(), new WebModel(PROD_URL, "画作装裱"));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates a service interface from the shared HTTP instance; the promote requests use it.
     */
    private static <T> T createService(Class<T> clazz) {
        return NetWorkManager.getHttpInstance().create(clazz);
    }

    /**
     * Uploads a tracking log as JSON built from the QR code's poster fields plus the event id,
     * tagged with the given key and a fixed source; nothing is uploaded when QR data is absent.
     */
    private void trackOwnerEvent(String logKey, String eventId) {
        if (shareArtworkData != null && shareArtworkData.getQrData() != null && shareArtworkData.getQrData().getData() != null) {
            PosterCodeData.CodeData codeData = shareArtworkData.getQrData().getData();
            Map<String, Object> params = new HashMap<>();
            params.put("event_id", eventId);
            params.put("poster_id", codeData.getPosterId());
            params.put("poster_make_id", codeData.getPosterMakeId());
            params.put("poster_make_type", codeData.getPosterMakeType());
            params.put("qr_code_uukey", codeData.getUuKey());
            OtherLogUtil.uploadLog(new Gson().toJson(params), logKey, "homework_money");
        }
    }
}
