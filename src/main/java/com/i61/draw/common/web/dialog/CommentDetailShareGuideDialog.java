/*
 * Shows a full-screen dialog that plays a character animation, lets the user wipe a picture to
 * reveal it, lays out a share poster from server frame data, and renders that poster to a bitmap
 * for sharing. The constructor picks one of two character resource sets and builds the views at
 * once. The header animation and the poster layout wait until the dialog is shown. A MotionLayout
 * completion listener then chains header-in, header-out and walking, using two boolean flags as a
 * small state machine. Wiping the picture swaps in the closing speech line, and the share buttons
 * log analytics before capturing the poster container as a bitmap and passing it to the shared web
 * event listener.
 */
package com.i61.draw.common.web.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.web.R;
import com.i61.draw.common.web.entity.FrameListDatabean;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.web.entity.ShareArtworkData;
import com.i61.draw.common.web.listener.WebEventListenerInner;
import com.i61.draw.common.web.utils.AppUtlis;
import com.i61.draw.common.web.utils.OtherLogUtil;
import com.i61.draw.common.web.widget.ShowPictureByWipe;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both OnDismissListener and OnClickListener on the dialog itself. The close and two
 * share buttons wired in initView all call onClick on this instance, and onDismiss disposes
 * delayDisposable whenever that callback is delivered.
 */
public class CommentDetailShareGuideDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {
    private String TAG = "CommentDetailShareGuideDialog";
    /**
     * Runs both the header and the walking transitions. The active transition is switched with
     * setTransition before each run, so only one of them drives the layout at a time.
     */
    MotionLayout mMotionLayout;
    /**
     * Becomes true once the walking transition has started. On the next completion callback it
     * makes the listener switch gifImg to the talking GIF and show the wipe prompt. It also blocks
     * the walk from starting a second time.
     */
    boolean isWalkingTransition;
    /**
     * Set by headerTransitionToStart. False means the header has only played forward; true means
     * it has been reversed, so the next completion may remove the header view and start walking.
     * Nothing shown here resets it, so it stays true for the dialog's lifetime, across repeated
     * shows.
     */
    boolean isHeaderTransitionToStart;
    ShowPictureByWipe showPictureByWipe;
    /**
     * The constructor tests only TransitionTypeBoy (0). Any other type value, 1 included, selects
     * the girl resources, transitions and speech style.
     */
    public static int TransitionTypeGirl=1;
    public static int TransitionTypeBoy=0;
    int transitionType;
    /**
     * These ids are picked once in the constructor from the type. The show callback and the
     * transition listener read them later without checking the type again.
     */
    int walkingTransitionId;
    int headerTransitionId;
    int walkingGifResId;
    int headerResId;
    ImageView gifImg;
    TextView speakContentTv;
    /**
     * Talking GIF, closing speech text, bubble drawable and text color, all applied after the walk
     * ends or after the wipe. The color string is passed to Color.parseColor, so it has to be a #
     * color form that method accepts.
     */
    int speakGifId;
    String speakContent;
    int speakContentBgId;
    String speakContentColor;
    /**
     * onDismiss disposes it only when the field is non-null.
     */
    Disposable delayDisposable;
    private ImageView imvAvatar;
    private ImageView imvPaint;
    private ImageView imvBackground;
    private ImageView imvQrCode;
    private TextView tvwUserName;
    private TextView tvwUseTime;
    private TextView tvwHomeworkName;
    private TextView tvwSectionNumber;
    private TextView tvwAttendClassLength;
    private TextView tvwSubmitPaintCount;
    private TextView tvwTrophyCount;
    /**
     * Input for the poster: QR data, frame layout list, painting URL, course name and user
     * statistics. It may be null. In that case initView skips the exposure log, initPainting skips
     * the frame content and addContent returns at once.
     */
    ShareArtworkData shareArtworkData;
    /**
     * Container holding every poster element. Its layout-param width and height are the scale for
     * all element positions. The same view is drawn into the bitmap that gets shared.
     */
    private RelativeLayout rlArtwork;

    /**
     * Design canvas that frame coordinates are written in. Every x and width is scaled by
     * container width / 750, and every y and height by container height / 1334.
     */
    private final int baseWidth = 750, baseHeight = 1334;
    private TextView tvwFourthClassPaint;
    private TextView tvwFifthClassPaint;
    private TextView tvwPaintSort;

    /**
     * Chooses the resource set, stores the data and inflates the views at once. The header
     * animation and the poster layout are deferred to the show listener, so nothing animates or
     * loads poster content until show() is called.
     */
    public CommentDetailShareGuideDialog(@NonNull Context context, int type, ShareArtworkData shareArtworkData1) {
        super(context, R.style.PopupDialog);
        transitionType=type;
        if (type==TransitionTypeBoy){
            walkingTransitionId=R.id.walking_transition_1;
            headerTransitionId=R.id.header_transition_1;
            walkingGifResId=R.drawable.walking_handsome_boy;
            headerResId=R.drawable.boy_header;
            speakGifId=R.drawable.handsome_boy_talking;
            speakContent="小画家的又一力作，这不\n赶紧分享让全世界知道！";
            speakContentBgId=R.drawable.bubble_bg_red;
            speakContentColor="#ffffff";
        }else {
            walkingTransitionId=R.id.walking_transition_2;
            headerTransitionId=R.id.header_transition_2;
            speakGifId=R.drawable.gril_talking;
            walkingGifResId=R.drawable.walking_gril;
            headerResId=R.drawable.gril_header;
            speakContent="好画配好框，心情也美美\n哒！美好的一天从分享开始~";
            speakContentBgId=R.drawable.bubble_bg_pink;
            speakContentColor="#80293A";
        }
        // The field is stored before initView runs because initView reads it to decide whether to
        // upload the exposure log.
        shareArtworkData=shareArtworkData1;
        initView();

        // Runs on every show. It restarts the header transition toward its end and rebuilds the
        // poster, passing the constructor argument, which is the same object held in
        // shareArtworkData.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                TCAgentUtil.log(getContext(), "B020106-展示交互动画","B02010601-显示动画弹窗");
                LogUtil.i(TAG,"B020106-展示交互动画,B02010601-显示动画弹窗");
                // The header transition must be selected before transitionToEnd. Together these
                // start the chain the completion listener continues: header forward, header back,
                // then walking.
                mMotionLayout.setTransition(headerTransitionId);
                mMotionLayout.transitionToEnd();
                initPainting(shareArtworkData1);
            }
        });

    }

    /**
     * Reverses the header transition and sets the flag. The completion that follows this reversal
     * then takes the branch that removes the header view and starts the walk.
     */
    private void headerTransitionToStart(){
        mMotionLayout.setTransition(headerTransitionId);
        mMotionLayout.transitionToStart();
        isHeaderTransitionToStart=true;
    }

    /**
     * Inflates the layout and wires the views. It has to run before any other method here, because
     * initPainting, onWipeFinished, onClick and the transition listener all look views up in this
     * layout with findViewById, which returns null before setContentView.
     */
    void initView(){
        setContentView(R.layout.comment_detail_share_guide_dialog1);

        ImageView header=findViewById(R.id.tips_logo);
        // The header image and walking GIF come from the resource set chosen in the constructor.
        // Glide's asGif animates the walking drawable in gifImg, and gifImg later receives the
        // talking GIF.
        header.setImageResource(headerResId);
        gifImg=findViewById(R.id.gif_logo);
        Glide.with(getContext()).asGif().load(walkingGifResId).into(gifImg);

        mMotionLayout=findViewById(R.id.motion_layout);
        // This completion handler is the state machine for the animation. First completion (header
        // forward): reverse the header. Second (header back at start): remove the header view and
        // start walking. Third (walk done): load the talking GIF and wipe prompt; the header is
        // already gone and walking is already set, so no further transition starts.
        mMotionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
               // Checked first so the talking GIF and prompt appear exactly when the walk
               // finishes. On the two earlier completions this flag is still false.
               if (isWalkingTransition){
                   Glide.with(getContext()).asGif()
                           .load(speakGifId)
                           .into(gifImg);
                   speakContentTv.setText("擦一擦有惊喜哦");
                   // The bubble background and text color switch to the type's style only here.
                   // Until the walk ends, the tips view keeps its appearance from the layout.
                   speakContentTv.setBackground(getContext().getResources().getDrawable(speakContentBgId));
                   speakContentTv.setTextColor(Color.parseColor(speakContentColor));

               }
                // Only the first completion takes this branch, because headerTransitionToStart
                // sets the flag and nothing clears it afterwards.
                if (!isHeaderTransitionToStart){
                    headerTransitionToStart();
                    // Keeps the talking-GIF block from running on the next completion. The
                    // header's return therefore only leads to starting the walk.
                    isWalkingTransition=false;
                }else {
                    // Removes the header view once the header is back at its start. After it is
                    // gone, findViewById returns null, so later completions skip this step.
                    View headerView=findViewById(R.id.tips_logo);
                    if (headerView!=null){
                        ((ViewGroup)headerView.getParent()).removeView(findViewById(R.id.tips_logo));
                    }
                    // Keeps the walk from restarting. Once the flag is true, later completions
                    // only reload the talking GIF and the prompt text.
                    if (!isWalkingTransition){
                        mMotionLayout.setTransition(walkingTransitionId);
                        mMotionLayout.transitionToEnd();
                        isWalkingTransition=true;
                    }
                }
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });

        // All three buttons route to onClick on this dialog, which tells them apart by view id.
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.wx_friends_icon).setOnClickListener(this);
        findViewById(R.id.wx_circle_of_friends_icon).setOnClickListener(this);

        // setWipeListener's return value is typed ShowPictureByWipe and stored in
        // showPictureByWipe. onFinished fires when the wipe completes and hands off to
        // onWipeFinished.
        showPictureByWipe=((ShowPictureByWipe) findViewById(R.id.painting)).setWipeListener(new ShowPictureByWipe.WipeListener() {
            @Override
            public void onFinished() {
                onWipeFinished();
            }
        });

        // Looked up before any completion can fire. Transitions only start in the show listener,
        // so the transition listener always finds speakContentTv set.
        speakContentTv=findViewById(R.id.tips);

        // The exposure log is uploaded once per dialog construction, and only when the QR chain
        // down to its code data is present. The map is serialized to JSON with Gson before upload.
        if (shareArtworkData!=null&&shareArtworkData.getQrData()!=null&&shareArtworkData.getQrData().getData()!=null){
            PosterCodeData.CodeData data=shareArtworkData.getQrData().getData();
            Map<String,Object> map=new HashMap<>();
            map.put("event_id","artwork_animation_cyc_view");
            map.put("poster_id",data.getPosterId());
            map.put("poster_make_id",data.getPosterMakeId());
            map.put("poster_make_type",data.getPosterMakeType());
            map.put("qr_code_uukey",data.getUuKey());
            OtherLogUtil.uploadLog(new Gson().toJson(map),"点评详情画作装裱擦一擦曝光","animation_cyc");
        }
    }

    /**
     * Logs the wipe event, removes the finger hint view from its parent, and replaces the speech
     * text with the type's closing line. After removal findViewById returns null, so a second call
     * skips the removal and only resets the text.
     */
    private void onWipeFinished(){
        TCAgentUtil.log(getContext(), "B020106-展示交互动画","B02010603-做“擦一擦”的动作");
        LogUtil.i(TAG,"B020106-展示交互动画,B02010603-做“擦一擦”的动作");
        ImageView fingerImg=findViewById(R.id.wipe_finger);
        if (fingerImg!=null){
            ((ViewGroup)fingerImg.getParent()).removeView(fingerImg);
        }
        speakContentTv.setText(speakContent);
    }



    /**
     * Maps each button id to a share type and an analytics button_type. Circle of friends logs 1
     * and shares with 1. Friends shares with 0, then logs 2. Close logs 3 and dismisses. The
     * auto-track call at the end runs for every click, including ids that match no branch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wx_circle_of_friends_icon) {
            buttonClickEvent(1);
            shareWx(1);
        } else if (id == R.id.wx_friends_icon) {
            shareWx(0);
            buttonClickEvent(2);
        } else if (id == R.id.close) {
            TCAgentUtil.log(getContext(), "B020106-展示交互动画","B02010602-点击x");
            LogUtil.i(TAG,"B020106-展示交互动画, B02010602-点击x");
            buttonClickEvent(3);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Disposes any pending work held in delayDisposable. It does nothing when the field is null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (delayDisposable != null) {
            delayDisposable.dispose();
        }
    }

    /**
     * Sets the window's layout width and height to the full screen size each time the dialog
     * starts, after the base class has run its own start logic.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = UiUtils.getScreenHeight();
        window.setAttributes(layoutParams);
    }


    /**
     * Sends the animation_popupwindow_click event with button_type 1, 2 or 3 as passed by onClick.
     * The raw HashMap cast matches the tracker's parameter type.
     */
    private void buttonClickEvent(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("button_type", type);
        StatisticManager.Companion.getInstance().trackEvent("animation_popupwindow_click", (HashMap) params);
    }
    /**
     * Looks up every poster view and resizes the container to the 750:1334 design ratio using its
     * current height. It then loads the frame background and places each element. Only the first
     * entry of the frame list is used. An empty list or a null first entry leaves the poster views
     * as the layout defines them.
     */
    private void initPainting(ShareArtworkData shareArtworkData){
        rlArtwork = findViewById(R.id.rl_artwork);
        imvPaint = findViewById(R.id.imv_paint);
        tvwHomeworkName = findViewById(R.id.tvw_homework_name);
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
        //分享背景
        imvBackground = findViewById(R.id.imv_background);

        //加载内容
        int screenHeight = rlArtwork.getHeight();

        if (rlArtwork != null) {
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlArtwork.getLayoutParams();
            rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // Height is kept and width is derived from the design ratio. For example, height 2000
            // gives 2000 / 1334 * 750 = 1124.4, truncated to 1124. Later element math reads these
            // two layout-param values, not the view's measured size.
            rlLayoutParams.height = screenHeight;
            rlLayoutParams.width = (int)(rlLayoutParams.height / (double) baseHeight * baseWidth);
            rlArtwork.setLayoutParams(rlLayoutParams);
            if ( shareArtworkData!= null&&shareArtworkData.getPaintFrameData()!=null&&shareArtworkData.getPaintFrameData().getData()!=null&&!shareArtworkData.getPaintFrameData().getData().isEmpty()&&shareArtworkData.getPaintFrameData().getData().get(0)!=null){
                // Wraps the first frame item in a new FrameListDatabean so loadBaceground and
                // addContent can both read it through getData().
                FrameListDatabean databean = new FrameListDatabean();
                databean.setData(shareArtworkData.getPaintFrameData().getData().get(0));
                loadBaceground(databean);
                addContent(databean);
            }

        }
    }
    /**
     * Loads the frame's material picture URL into the background view through GlideUtils. Both
     * listener callbacks are empty, so success and failure lead to the same result here. A null
     * databean returns without loading.
     */
    private void loadBaceground(FrameListDatabean databean){
        if (databean == null)
            return;
        GlideUtils.OnLoadImageListener imageListener = new GlideUtils.OnLoadImageListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed() {

            }
        };
        GlideUtils.fitGlideImage(getContext(), imvBackground, databean.getData().getMaterialPicUrl(), R.drawable.no_artwork, imageListener);
    }
    /**
     * Places each poster element in its own try block, so an exception in one element is printed
     * and the following elements are still processed. The exception might be a null position, a
     * bad color string or an unexpected layout-param type. Each block sets visibility from the
     * position's show flag (1 means visible), scales design coordinates into margins and size, and
     * fills in content.
     */
    private void addContent(FrameListDatabean databean) {
        if (shareArtworkData == null)
            return;
        if (databean == null)
            return;

        try {
            // The show flag is read before the null checks below. A null paint position throws on
            // this line, and the catch skips the whole painting element.
            imvPaint.setVisibility(databean.getData().getPaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            //画作,需要请求画作数据后才能显示
            if (databean.getData() != null && databean.getData().getPaintPosition() != null && databean.getData().getPaintPosition().getShow() == 1) {
                //加载画作
                if (!TextUtils.isEmpty(shareArtworkData.getSourceUrl())) {
                    RelativeLayout.LayoutParams lpPaint = (RelativeLayout.LayoutParams) imvPaint.getLayoutParams();
                    // Design-to-pixel mapping for images, truncated toward zero. Example with a
                    // 1124 x 2000 container: xCrood 375 gives 375 / 750 * 1124 = 562, and yCrood
                    // 667 gives 667 / 1334 * 2000 = 1000. Right and bottom margins are set to 0.
                    lpPaint.setMargins((int) ((databean.getData().getPaintPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                            , (int) ((databean.getData().getPaintPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                            ,0,0);
                    // Width and height scale the same way. For example, a design width of 300
                    // gives 300 / 750 * 1124 = 449.6, truncated to 449.
                    lpPaint.width = (int) ((databean.getData().getPaintPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                    lpPaint.height = (int) ((databean.getData().getPaintPosition().getHeight()  / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                    GlideUtils.OnLoadImageListener imageListener = new GlideUtils.OnLoadImageListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    };
                    // The painting load is posted to imvPaint with a 500 ms delay, after the new
                    // layout params are assigned. The source URL is read from the field when the
                    // runnable runs, not when it is posted.
                    imvPaint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GlideUtils.fitGlideImage(getContext(), imvPaint, shareArtworkData.getSourceUrl(), R.drawable.no_artwork, imageListener);
                        }
                    }, 500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The avatar is placed only when its show flag is 1 and a user with a non-empty avatar
            // URL exists. A null head position throws here and skips the element.
            imvAvatar.setVisibility(databean.getData().getHeadUrlPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            //加载头像
            if (databean.getData() != null && databean.getData().getHeadUrlPosition() != null && databean.getData().getHeadUrlPosition().getShow() == 1
                    && UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getUserInfo() != null && !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getAvatarUrl())) {
                RelativeLayout.LayoutParams lpAvtar = (RelativeLayout.LayoutParams) imvAvatar.getLayoutParams();
                lpAvtar.setMargins((int) ((databean.getData().getHeadUrlPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) ((databean.getData().getHeadUrlPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpAvtar.width = (int) ((databean.getData().getHeadUrlPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpAvtar.height = (int) ((databean.getData().getHeadUrlPosition().getHeight()  / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                // The avatar load is queued on imvPaint, not imvAvatar, with the same 500 ms
                // delay. It reads the current user's avatar URL again when it runs and loads it as
                // a circular image.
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
            //二维码图片
            imvQrCode.setVisibility(databean.getData().getQrCodePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            // The QR image comes from a Base64 string in the QR code data, not from a URL. It is
            // placed with the same truncating scale as the other images.
            if (databean.getData() != null && databean.getData().getQrCodePosition() != null && databean.getData().getQrCodePosition().getShow() == 1) {
                //加载二维码
                RelativeLayout.LayoutParams lpQrCode = (RelativeLayout.LayoutParams) imvQrCode.getLayoutParams();
                lpQrCode.setMargins((int) ((databean.getData().getQrCodePosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) ((databean.getData().getQrCodePosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpQrCode.width = (int) ((databean.getData().getQrCodePosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpQrCode.height = (int) ((databean.getData().getQrCodePosition().getHeight()  / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                if (shareArtworkData.getQrData()!=null&&shareArtworkData.getQrData().getData()!=null) {
                    PosterCodeData.CodeData codeData = shareArtworkData.getQrData().getData();
                    // Decoding happens right away inside the try, so a string that is not valid
                    // Base64 throws IllegalArgumentException here and the catch skips the QR
                    // element.
                    byte[] imageByteArray = Base64.decode(codeData.getQrcode(), Base64.DEFAULT);
                    imvQrCode.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // This runs 500 ms later, outside the surrounding try, so an exception
                            // thrown here is not caught by that block.
                            // BitmapFactory.decodeByteArray returns null for bytes that are not a
                            // decodable image, which leaves imvQrCode empty.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
                            imvQrCode.setImageBitmap(bitmap);
                        }
                    }, 500);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //用户名字
            tvwUserName.setVisibility(databean.getData().getUserNamePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getUserNamePosition() != null && databean.getData().getUserNamePosition().getShow() == 1) {
                //加载用户名
                if (UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getUserInfo() != null) {
                    // The name is shown only when a user object exists. Concatenating with ""
                    // turns a null nickname into the text "null".
                    tvwUserName.setText(UserInfoManager.getInstance().getUserInfo().getNickName() + "");
                    RelativeLayout.LayoutParams lpUserName = (RelativeLayout.LayoutParams) tvwUserName.getLayoutParams();
                    // Text elements round up with Math.ceil instead of truncating. Example:
                    // container height 2000 and design height 40 give 40 / 1334 * 2000 = 59.97,
                    // which becomes 60 px.
                    lpUserName.setMargins((int) Math.ceil((databean.getData().getUserNamePosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                            , (int) Math.ceil((databean.getData().getUserNamePosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                    ,0,0);
                    lpUserName.width = (int) Math.ceil((databean.getData().getUserNamePosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                    lpUserName.height = (int) Math.ceil((databean.getData().getUserNamePosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                    int newSize= lpUserName.height;
                    // Font size is 80% of the scaled box height in pixels. The 60 px box above
                    // gets 48 px text.
                    tvwUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize * 0.8f);
                    if (!TextUtils.isEmpty(databean.getData().getUserNamePosition().getFontColor())) {
                        // Color.parseColor throws on a malformed color, which ends this element's
                        // block before the alignment step. An empty or null color falls back to
                        // black.
                        tvwUserName.setTextColor(Color.parseColor(databean.getData().getUserNamePosition().getFontColor()));
                    } else {
                        tvwUserName.setTextColor(Color.parseColor("#000000"));
                    }
                    // Only left, right and center change the gravity. Any other value keeps the
                    // gravity from the layout. A null alignment is filtered by isEmpty before the
                    // switch, which would throw on null.
                    String alignment = databean.getData().getUserNamePosition().getAlign();
                    if (!TextUtils.isEmpty(alignment)) {
                        switch (alignment) {
                            case "left":
                                tvwUserName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                                break;
                            case "right":
                                tvwUserName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                                break;
                            case "center":
                                tvwUserName.setGravity(Gravity.CENTER);
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //画作名字
            tvwHomeworkName.setVisibility(databean.getData().getPaintTitlePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getPaintTitlePosition() != null && databean.getData().getPaintTitlePosition().getShow() == 1) {
                //画作名称
                tvwHomeworkName.setText(TextUtils.isEmpty(shareArtworkData.getCourseName()) ? "" : (shareArtworkData.getCourseName() + ""));
                RelativeLayout.LayoutParams lpPaintName = (RelativeLayout.LayoutParams) tvwHomeworkName.getLayoutParams();
                lpPaintName.setMargins((int) Math.ceil((databean.getData().getPaintTitlePosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getPaintTitlePosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpPaintName.width = (int) Math.ceil((databean.getData().getPaintTitlePosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpPaintName.height = (int) Math.ceil((databean.getData().getPaintTitlePosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                int newSize= lpPaintName.height;
                tvwHomeworkName.setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getPaintTitlePosition().getFontColor())) {
                    tvwHomeworkName.setTextColor(Color.parseColor(databean.getData().getPaintTitlePosition().getFontColor()));
                } else {
                    tvwHomeworkName.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getPaintTitlePosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwHomeworkName.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwHomeworkName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwHomeworkName.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //加入美育时间
            tvwUseTime.setVisibility(databean.getData().getRegisterDayPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getRegisterDayPosition() != null && databean.getData().getRegisterDayPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Without the statistics chain, the text keeps its layout value, while the box
                    // is still placed, sized and colored.
                    tvwUseTime.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getStudyDate() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwUseTime.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getRegisterDayPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getRegisterDayPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getRegisterDayPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getRegisterDayPosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                int newSize = (int) Math.floor(databean.getData().getRegisterDayPosition().getFontSize() * ((float) rlArtwork.getLayoutParams().width / (float) baseWidth));
                int screenHeight = UiUtils.getScreenHeight();
                // As in the other text blocks, the size actually applied is 80% of the scaled box
                // height.
                tvwUseTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getRegisterDayPosition().getFontColor())) {
                    tvwUseTime.setTextColor(Color.parseColor(databean.getData().getRegisterDayPosition().getFontColor()));
                } else {
                    tvwUseTime.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getRegisterDayPosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwUseTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwUseTime.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwUseTime.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //美育课程名字
            tvwSectionNumber.setVisibility(databean.getData().getOpenCoursePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getOpenCoursePosition() != null && databean.getData().getOpenCoursePosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Same placement, sizing and styling pattern as the date block, filled with
                    // the study course value.
                    tvwSectionNumber.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getStudyCourse() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwSectionNumber.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getOpenCoursePosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getOpenCoursePosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getOpenCoursePosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getOpenCoursePosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwSectionNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getOpenCoursePosition().getFontColor())) {
                    tvwSectionNumber.setTextColor(Color.parseColor(databean.getData().getOpenCoursePosition().getFontColor()));
                } else {
                    tvwSectionNumber.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getOpenCoursePosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwSectionNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwSectionNumber.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwSectionNumber.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //上美育课时长
            tvwAttendClassLength.setVisibility(databean.getData().getListenTimePosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getListenTimePosition() != null && databean.getData().getListenTimePosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Same pattern, filled with the study minutes value. The box still moves and
                    // restyles even if the statistics are absent.
                    tvwAttendClassLength.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getStudyMin() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwAttendClassLength.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getListenTimePosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getListenTimePosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getListenTimePosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getListenTimePosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwAttendClassLength.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getListenTimePosition().getFontColor())) {
                    tvwAttendClassLength.setTextColor(Color.parseColor(databean.getData().getListenTimePosition().getFontColor()));
                } else {
                    tvwAttendClassLength.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getListenTimePosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwAttendClassLength.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwAttendClassLength.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwAttendClassLength.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //提交画作数量
            tvwSubmitPaintCount.setVisibility(databean.getData().getSubmitPaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getSubmitPaintPosition() != null && databean.getData().getSubmitPaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Same pattern, filled with the commit paint count from the origin statistics.
                    tvwSubmitPaintCount.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getCommitPaint() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwSubmitPaintCount.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getSubmitPaintPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getSubmitPaintPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getSubmitPaintPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getSubmitPaintPosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwSubmitPaintCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getSubmitPaintPosition().getFontColor())) {
                    tvwSubmitPaintCount.setTextColor(Color.parseColor(databean.getData().getSubmitPaintPosition().getFontColor()));
                } else {
                    tvwSubmitPaintCount.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getSubmitPaintPosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwSubmitPaintCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwSubmitPaintCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwSubmitPaintCount.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //奖杯数
            tvwTrophyCount.setVisibility(databean.getData().getBrocastAwardPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getBrocastAwardPosition() != null && databean.getData().getBrocastAwardPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Same pattern, filled with the trophy count from the origin statistics.
                    tvwTrophyCount.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getTrophyCount() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwTrophyCount.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getBrocastAwardPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getBrocastAwardPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getBrocastAwardPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getBrocastAwardPosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwTrophyCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getBrocastAwardPosition().getFontColor())) {
                    tvwTrophyCount.setTextColor(Color.parseColor(databean.getData().getBrocastAwardPosition().getFontColor()));
                } else {
                    tvwTrophyCount.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getBrocastAwardPosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwTrophyCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwTrophyCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwTrophyCount.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //四级上课数
            tvwFourthClassPaint.setVisibility(databean.getData().getFourPaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getFourPaintPosition() != null && databean.getData().getFourPaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Same pattern, filled with the level-4 paint value from the origin
                    // statistics.
                    tvwFourthClassPaint.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getLeastLevel4paint() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwFourthClassPaint.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getFourPaintPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getFourPaintPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getFourPaintPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getFourPaintPosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwFourthClassPaint.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getFourPaintPosition().getFontColor())) {
                    tvwFourthClassPaint.setTextColor(Color.parseColor(databean.getData().getFourPaintPosition().getFontColor()));
                } else {
                    tvwFourthClassPaint.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getFourPaintPosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwFourthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwFourthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwFourthClassPaint.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //五级上课数
            tvwFifthClassPaint.setVisibility(databean.getData().getFivePaintPosition().getShow() == 1 ? View.VISIBLE : View.GONE);
            if (databean.getData() != null && databean.getData().getFivePaintPosition() != null && databean.getData().getFivePaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null && shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO() != null) {
                    // Same pattern, filled with the level-5 paint value from the origin
                    // statistics.
                    tvwFifthClassPaint.setText(shareArtworkData.getUserPaintData().getData().getUserOriginDataDTO().getLevel5paint() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwFifthClassPaint.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getFivePaintPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getFivePaintPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getFivePaintPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getFivePaintPosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwFifthClassPaint.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getFivePaintPosition().getFontColor())) {
                    tvwFifthClassPaint.setTextColor(Color.parseColor(databean.getData().getFivePaintPosition().getFontColor()));
                } else {
                    tvwFifthClassPaint.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getFivePaintPosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwFifthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwFifthClassPaint.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwFifthClassPaint.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //对标排名
            tvwPaintSort.setVisibility(databean.getData().getXPaintPosition().getShow() == 1 && shareArtworkData.getHomeworkId() !=-999 ? View.VISIBLE : View.GONE);
            if (shareArtworkData.getHomeworkId() !=-999&&databean.getData() != null && databean.getData().getXPaintPosition() != null && databean.getData().getXPaintPosition().getShow() == 1) {
                if (shareArtworkData.getUserPaintData() != null && shareArtworkData.getUserPaintData().getData() != null) {
                    // Unlike the other statistic blocks, this reads getSortPaint directly from the
                    // user paint data and needs no origin-data object.
                    tvwPaintSort.setText(shareArtworkData.getUserPaintData().getData().getSortPaint() + "");
                }
                RelativeLayout.LayoutParams lpUseTime = (RelativeLayout.LayoutParams) tvwPaintSort.getLayoutParams();
                lpUseTime.setMargins((int) Math.ceil((databean.getData().getXPaintPosition().getXCrood() / (float) baseWidth) * rlArtwork.getLayoutParams().width)
                        , (int) Math.ceil((databean.getData().getXPaintPosition().getYCrood() / (float) baseHeight) * rlArtwork.getLayoutParams().height)
                ,0,0);
                lpUseTime.width = (int) Math.ceil((databean.getData().getXPaintPosition().getWidth() / (float) baseWidth) * rlArtwork.getLayoutParams().width);
                lpUseTime.height = (int) Math.ceil((databean.getData().getXPaintPosition().getHeight() / (float) baseHeight) * rlArtwork.getLayoutParams().height);

                tvwPaintSort.setTextSize(TypedValue.COMPLEX_UNIT_PX, lpUseTime.height * 0.8f);
                if (!TextUtils.isEmpty(databean.getData().getXPaintPosition().getFontColor())) {
                    tvwPaintSort.setTextColor(Color.parseColor(databean.getData().getXPaintPosition().getFontColor()));
                } else {
                    tvwPaintSort.setTextColor(Color.parseColor("#000000"));
                }
                String alignment = databean.getData().getXPaintPosition().getAlign();
                if (!TextUtils.isEmpty(alignment)) {
                    switch (alignment) {
                        case "left":
                            tvwPaintSort.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            break;
                        case "right":
                            tvwPaintSort.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            break;
                        case "center":
                            tvwPaintSort.setGravity(Gravity.CENTER);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 微信分享
     * @param shareType 1 为朋友圈，0 为好友
     */

    private void shareWx(int shareType) {
        // The click log is uploaded only with complete QR data, with click_content chosen by
        // shareType. The share itself continues either way.
        if (shareArtworkData != null&&shareArtworkData.getQrData()!=null&&shareArtworkData.getQrData().getData()!=null) {
            PosterCodeData.CodeData codeData = shareArtworkData.getQrData().getData();
            Map<String,Object> map=new HashMap<>();
            map.put("event_id","artwork_animation_cyc_click");
            map.put("poster_id",codeData.getPosterId());
            map.put("poster_make_id",codeData.getPosterMakeId());
            map.put("poster_make_type",codeData.getPosterMakeType());
            map.put("qr_code_uukey",codeData.getUuKey());
            map.put("click_content",shareType==1?"朋友圈":"好友");
            OtherLogUtil.uploadLog(new Gson().toJson(map),"点评详情画作装裱擦一擦分享","animation_cyc");
        }


        // Checks that the package com.tencent.mm is installed before rendering anything. Otherwise
        // a toast reports the failure and no bitmap is created.
        if (AppUtlis.Companion.isInstallApp(getContext(), "com.tencent.mm")) {
            //画布转换成图片
            Bitmap bitmap = createBitmap(rlArtwork);
            // The poster bitmap is passed with the share type and the constant arguments 2 and 6
            // to the shared web event listener.
            WebEventListenerInner.Companion.getWebEventListenerInner().onShareToWx(shareType, bitmap, 2, 6);
        } else {
            ToastUtils.show("分享失败，未安装微信");
        }
    }
    /**
     * Draws the view into a new ARGB_8888 bitmap of its current width and height.
     * Bitmap.createBitmap throws IllegalArgumentException when either is 0, so the view has to be
     * laid out first. Memory is width x height x 4 bytes; for example, 1124 x 2000 takes about 9
     * MB.
     */
    Bitmap createBitmap(View rootView){
        int measuredWidth = rootView.getWidth();
        int measuredHeight = rootView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas dst = new Canvas(bitmap);
        // draw renders the view tree as it stands now. Images whose 500 ms delayed loads have not
        // finished yet are absent from the bitmap.
        rootView.draw(dst);
        return bitmap;
    }

}
