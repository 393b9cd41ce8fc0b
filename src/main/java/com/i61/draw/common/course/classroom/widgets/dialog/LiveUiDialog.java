/*
 * Builds a non-cancelable popup with an optional title image, a title and body that may be HTML,
 * one or two buttons, an optional close icon, an optional sound and an optional five-second
 * auto-return countdown. The constructors only store settings; onCreate, which Dialog runs on the
 * first show, binds the views and applies them, so setters read there must be called before that
 * first show. show() resets any player, starts the audio, shows the window, starts the countdown
 * when the timeout label is visible and then notifies the show callback. Button taps and the
 * countdown's end both go through dismiss(), which frees the player, stops the countdown and
 * notifies the dismiss callback.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.i61.draw.common.course.R;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class LiveUiDialog extends Dialog implements View.OnClickListener {
    /**
     * Values of showNum: 1 shows only the centre button with btnText[0]; 2 shows left and right
     * with btnText[0] and btnText[1]. Any other value leaves the buttons as the layout declares
     * them.
     */
    public static final int SINGLE_BTN_MODE = 1;
    public static final int DOUBLE_BTN_MODE = 2;

    /**
     * Set only when the context is an Activity; show() checks it to skip showing over a finishing
     * or destroyed activity.
     */
    private Activity activity;
    private LiveUiDialogCallBack mLiveUiDialogCallBack;
    private LiveUiDialogShowCallBack mLiveUiDialogShowCallBack;
    private boolean isShowClose = false;
    private ImageView image_close;
    private ImageView image_hll;
    private TextView contentText;
    private TextView titleText;
    private Button left_btn;
    private Button center_btn;
    private Button right_btn;
    private TextView timeoutText;
    private String dialogAudio;
    private int leftIcon = 0;
    /**
     * Drawable resource id used as the title image background; 0 keeps the image invisible but
     * still taking its space.
     */
    private int isShowTitleImg;
    private String title;
    private String content;
    private int showNum;
    private boolean isChangeBg;
    private boolean isTimeout;
    private String[] btnText;
    /**
     * Created lazily by playOnlineAudio and released either when playback completes or in
     * dismiss().
     */
    private MediaPlayer mediaPlayer;

    private Disposable countDownDisposable;

    public LiveUiDialog(@NonNull Context context, int isShowTitleImg,
                        String title,
                        String content,
                        int showNum,
                        boolean isChangeBg,
                        boolean isTimeout,
                        String... btnText) {

        super(context, R.style.PopupDialog);

        if (context instanceof Activity){
            activity = (Activity) context;
        }

        this.dialogAudio = null;
        this.isShowTitleImg = isShowTitleImg;
        this.title = title;
        this.content = content;
        this.showNum = showNum;
        this.isChangeBg = isChangeBg;
        this.isTimeout = isTimeout;
        this.btnText = btnText;


    }

    /**
     * Variant that also takes an audio URL played on each show and a callback for show and dismiss
     * events.
     */
    public LiveUiDialog(@NonNull Context context,
                        String dialogAudio,
                        LiveUiDialogShowCallBack mLiveUiDialogShowCallBack,
                        int isShowTitleImg,
                        String title,
                        String content,
                        int showNum,
                        boolean isChangeBg,
                        boolean isTimeout,
                        String... btnText) {

        super(context, R.style.PopupDialog);

        if (context instanceof Activity){
            activity = (Activity) context;
        }

        this.dialogAudio = dialogAudio;
        this.mLiveUiDialogShowCallBack = mLiveUiDialogShowCallBack;
        this.isShowTitleImg = isShowTitleImg;
        this.title = title;
        this.content = content;
        this.showNum = showNum;
        this.isChangeBg = isChangeBg;
        this.isTimeout = isTimeout;
        this.btnText = btnText;
    }

    /**
     * Same as the audio variant without sound: dialogAudio stays null, so show() plays nothing.
     */
    public LiveUiDialog(@NonNull Context context,
                        LiveUiDialogShowCallBack mLiveUiDialogShowCallBack,
                        int isShowTitleImg,
                        String title,
                        String content,
                        int showNum,
                        boolean isChangeBg,
                        boolean isTimeout,
                        String... btnText) {

        super(context, R.style.PopupDialog);

        if (context instanceof Activity){
            activity = (Activity) context;
        }

        this.dialogAudio = null;
        this.mLiveUiDialogShowCallBack = mLiveUiDialogShowCallBack;
        this.isShowTitleImg = isShowTitleImg;
        this.title = title;
        this.content = content;
        this.showNum = showNum;
        this.isChangeBg = isChangeBg;
        this.isTimeout = isTimeout;
        this.btnText = btnText;
    }


    /**
     * Receives 0 for left, 1 for right and 2 for centre; 2 is also sent when the countdown runs
     * out.
     */
    public interface LiveUiDialogCallBack {
        void onClickCallBack(int index);
    }

    public interface LiveUiDialogShowCallBack {
        void onShowCallBack();
        void onDismissCallBack();
    }

    /**
     * Reuses the existing player if there is one; show() has already reset it, which returns it to
     * the idle state that setDataSource needs.
     */
    private void playOnlineAudio(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.setDataSource(url);

            // A positive stored volume is applied to the music stream before preparation;
            // otherwise the system volume is left as it is.
            final int currentVolume = SharedPreferencesUtil.getInstance().getInt("currentVolume");

            if (currentVolume > 0) {
                AudioManager audioManager = ContextCompat.getSystemService(getContext(), AudioManager.class);
                if (audioManager != null) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }
            }

            // Preparation runs in the background and playback starts from onPrepared, so show()
            // does not wait for the audio to load.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        // The player is released here and the field is cleared, so dismiss() and
                        // show() do not use the released player.
                        mp.release();
                        if (mediaPlayer == mp) mediaPlayer = null;
                    }
                }
            });

            // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
            // listener, which releases the player.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    //播放出错
                    return false;
                }
            });
        } catch (IOException e) {
            // Only IOException is caught here; the dialog is still shown afterwards, just without
            // sound.
            LogUtil.info("course_interact","dialog audio play error:" + e.getMessage());
        }
    }

    private void stopCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
    }

    @Override
    public void dismiss() {
        // The window is dismissed first; the player is then paused if playing, reset and released,
        // with any exception printed and swallowed so the callback and countdown cleanup still
        // run.
        super.dismiss();
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    //正在播放
                    mediaPlayer.pause();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mLiveUiDialogShowCallBack != null) {
            mLiveUiDialogShowCallBack.onDismissCallBack();
        }
        // Only a visible timeout label means show() started a countdown, so that is the case that
        // needs stopping.
        if (timeoutText.getVisibility() == View.VISIBLE) {
            stopCountDown();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each of the three buttons reports its index; the close icon matches none of these ids,
        // so tapping it only dismisses, with no click callback.
        if (view.getId() == R.id.left_btn) {
            if (mLiveUiDialogCallBack != null) {
                mLiveUiDialogCallBack.onClickCallBack(0);
            }
        } else if (view.getId() == R.id.right_btn) {
            if (mLiveUiDialogCallBack != null) {
                mLiveUiDialogCallBack.onClickCallBack(1);
            }
        } else if (view.getId() == R.id.center_btn) {
            if (mLiveUiDialogCallBack != null) {
                mLiveUiDialogCallBack.onClickCallBack(2);
            }
        }
        // Runs for every tap after the callback, so the callback is invoked while the dialog is
        // still showing.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close it; only the buttons, the close icon, the
        // countdown or a call to dismiss() do.
        setCancelable(false);
        setContentView(R.layout.live_ui_dialog_layout);

        image_hll = findViewById(R.id.image_hll);
        image_close = findViewById(R.id.image_close);
        titleText = findViewById(R.id.title);
        contentText = findViewById(R.id.content);
        left_btn = findViewById(R.id.left_btn);
        right_btn = findViewById(R.id.right_btn);
        center_btn = findViewById(R.id.center_btn);
        timeoutText = findViewById(R.id.timeoutText);

        // isShowClose is read only here, so setIsShowCloseImg takes effect only if called before
        // the first show.
        image_close.setVisibility(isShowClose ? View.VISIBLE :View.GONE);

        left_btn.setOnClickListener(this);
        right_btn.setOnClickListener(this);
        center_btn.setOnClickListener(this);
        image_close.setOnClickListener(this);



        if (isShowTitleImg != 0) {
            image_hll.setVisibility(View.VISIBLE);
            image_hll.setBackgroundResource(isShowTitleImg);
        } else {
            image_hll.setVisibility(View.INVISIBLE);
        }

        // The presence of "</" decides whether the text is parsed as HTML; title must be non-null,
        // since contains is called on it.
        if (title.contains("</")) {
            titleText.setText(Html.fromHtml(title));
        } else {
            titleText.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            if (content.contains("</")) {
                contentText.setText(Html.fromHtml(content));
            } else {
                contentText.setText(content);
            }
        }


        switch (showNum) {
            case SINGLE_BTN_MODE:
                left_btn.setVisibility(View.GONE);
                right_btn.setVisibility(View.GONE);
                center_btn.setVisibility(View.VISIBLE);
                center_btn.setText(btnText[0]);
                break;
            case DOUBLE_BTN_MODE:
                // isChangeBg swaps the two styles: true gives the left button btn_repair with
                // #ffad4900 text and the right button btn_goonclass with white text, and false is
                // the reverse.
                if (isChangeBg) {
                    left_btn.setBackgroundResource(R.drawable.btn_repair);
                    left_btn.setTextColor(Color.parseColor("#ffad4900"));
                    right_btn.setBackgroundResource(R.drawable.btn_goonclass);
                    right_btn.setTextColor(Color.parseColor("#ffffffff"));
                } else {
                    left_btn.setBackgroundResource(R.drawable.btn_goonclass);
                    left_btn.setTextColor(Color.parseColor("#ffffffff"));
                    right_btn.setBackgroundResource(R.drawable.btn_repair);
                    right_btn.setTextColor(Color.parseColor("#ffad4900"));
                }
                // A non-zero leftIcon from setLeftBtnBg overrides the left background chosen
                // above, but not its text colour.
                if (leftIcon != 0) {
                    left_btn.setBackgroundResource(leftIcon);
                }
                left_btn.setVisibility(View.VISIBLE);
                left_btn.setText(btnText[0]);
                right_btn.setVisibility(View.VISIBLE);
                right_btn.setText(btnText[1]);
                center_btn.setVisibility(View.GONE);
                break;
        }

        if (isTimeout) {
            timeoutText.setVisibility(View.VISIBLE);
        } else {
            timeoutText.setVisibility(View.GONE);
        }

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.reset();
        }

    }

    public void setIsShowCloseImg(boolean isShowClose) {
        this.isShowClose = isShowClose;
    }

    public void setLeftBtnBg(int leftIcon){
        this.leftIcon = leftIcon;
    }

    public void setLiveUiDialogCallBack(LiveUiDialogCallBack mLiveUiDialogCallBack) {
        this.mLiveUiDialogCallBack = mLiveUiDialogCallBack;
    }

    @Override
    public void show() {

        // Showing over a finishing or destroyed Activity is skipped; any countdown is stopped, and
        // nothing is played or reported.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())){
            stopCountDown();
            return;
        }

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                //正在播放
                mediaPlayer.pause();
            }
            mediaPlayer.reset();
        }
        if (!TextUtils.isEmpty(dialogAudio)) {
            playOnlineAudio(dialogAudio);
        }
        super.show();
        // super.show() runs first so that onCreate has bound timeoutText and set its visibility
        // from isTimeout before this check.
        if (timeoutText.getVisibility() == View.VISIBLE) {
            // Stopping first keeps a single countdown when show() is called again while one is
            // running.
            stopCountDown();
            timeoutText.setText("(5秒后自动返回)");
            // interval emits 0 after one second, then 1, 2 and so on. The label reads 5 at show, 4
            // at tick 0, down to 0 at tick 4. Tick 5, about six seconds after show, dismisses the
            // dialog, which disposes this subscription, and then reports index 2 as if the centre
            // button had been tapped.
            countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (aLong >= 5) {
                                LiveUiDialog.this.dismiss();
                                if (mLiveUiDialogCallBack != null) {
                                    mLiveUiDialogCallBack.onClickCallBack(2);
                                }
                            } else {
                                timeoutText.setText("(" + (4 - aLong) + "秒后自动返回)");
                            }
                        }
                    });
        }
        if (mLiveUiDialogShowCallBack != null) {
            mLiveUiDialogShowCallBack.onShowCallBack();
        }
    }

}
