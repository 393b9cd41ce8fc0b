/*
 * Shows a full-screen, transparent dialog that plays a trophy GIF once, plays a sound at a set
 * frame and closes itself when the animation ends. onCreateView prepares the window, onViewCreated
 * finds the image, and onActivityCreated hides the system bars, stretches the window and loads the
 * sound. Each onResume clears the pending timers and reloads the GIF. When the GIF is ready,
 * setCompleteListener adds up the frame delays and posts the sound and dismiss runnables on
 * timerHandler, and dismissDialogRunnable notifies the listener before closing. show is overridden
 * to reset DialogFragment's internal flags and to commit even after state is saved.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.i61.draw.common.course.R;
import com.i61.module.base.util.SoundUtils;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TrophyGifDialog extends DialogFragment {

    private ImmersionBar mImmersionBar;
    private ImageView trophyImg;
    private SoundUtils soundUtils;
    private final String TAG = "TrophyGifDialog";
    // 播放到哪一帧面打击音乐
    private int playMusicFramePos = 8;
    /**
     * Bound to the main looper, so both runnables run on the UI thread and can be removed by
     * identity in onResume and onDestroy.
     */
    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    private void playTrophyMusic() {
        soundUtils.playSound(0, 0);
    }

    /**
     * The runnables are kept as fields because removeCallbacks matches the same instances that
     * were posted.
     */
    private Runnable playMusicRunnable = new Runnable() {
        @Override
        public void run() {
            playTrophyMusic();
        }
    };

    private Runnable dismissDialogRunnable = new Runnable() {
        @Override
        public void run() {
            // Closing happens only when a listener is set; without one the runnable does nothing
            // and the dialog stays open.
            if (listener != null) {
                listener.onDismiss();
                try {
                    // getParentFragmentManager throws when the fragment is not attached; the catch
                    // below logs that case instead of crashing.
                    if (getParentFragmentManager() != null) {
                        dismissAllowingStateLoss();
                    } else {
                        LogUtil.error(TAG, "getParentFragmentManager() == null");
                    }
                } catch (Exception e) {
                    LogUtil.error(TAG, "Error dismissing fragment:" + e.getMessage());
                }

            }
        }
    };

    /**
     * Must be called before the GIF finishes, since dismissDialogRunnable closes the dialog only
     * when a listener is present.
     */
    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    private DismissListener listener;

    private void setCompleteListener(GifDrawable drawable) {
        try {
            // 通过反射拿到 gif 的解码器
            Class<?> gifStateClass = GifDrawable.class;
            // The reflection walks GifDrawable.state, then GifState.frameLoader, then
            // GifFrameLoader.gifDecoder to reach the decoder. If any field or method is missing,
            // the catch skips all posting, so neither the sound nor the auto-dismiss happens.
            Field stateField = gifStateClass.getDeclaredField("state");
            stateField.setAccessible(true);

            Class<?> gifState = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
            Field frameLoaderField = gifState.getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);

            Class<?> frameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
            Field gifDecoderField = frameLoaderClass.getDeclaredField("gifDecoder");
            gifDecoderField.setAccessible(true);
            Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(drawable)));


            Class gifDecoderClass = GifDecoder.class;
            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
            getDelayMethod.setAccessible(true);

            // 遍历每一帧，获取每一帧持续时间，然后累加
            int frameCount = drawable.getFrameCount();
            int delay = 0;
            // Delays are summed before the check, so the sound is posted at the end of frame
            // playMusicFramePos. For example, with 12 frames of 100 ms each, the sound fires at
            // 900 ms and dismissal at 1200 + 200 = 1400 ms. With 8 or fewer frames, no sound is
            // posted.
            for (int i = 0; i < frameCount; i++) {
                int frameDelay = (int) getDelayMethod.invoke(gifDecoder, i);
                delay += frameDelay;
                if (i == playMusicFramePos) {
                    // 在适当的时机播放打击乐音效
                    timerHandler.postDelayed(playMusicRunnable, delay);
                }
            }
            // 播放完毕 200 毫秒后关闭弹窗
            timerHandler.postDelayed(dismissDialogRunnable, delay + 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startTrophyGif() {
        RequestOptions options = new RequestOptions();
        // Skipping both caches makes each load decode the GIF anew.
        options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(this).asGif().apply(options).load(R.drawable.trophy_gif).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                // Timers are posted on timerHandler, so onDestroy must remove them from the same
                // handler.
                setCompleteListener(resource);
                // 奖杯 只跳一次
                resource.setLoopCount(1);
                // Returning false lets Glide put the drawable into trophyImg itself.
                return false;
            }
        }).into(trophyImg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this);
        }
        // Hides the status and navigation bars for the full-screen animation.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        getDialog().getWindow().setLayout(-1, -1);
        // Created here, after the activity exists. onDestroyView releases it, and onResume later
        // plays sounds from it through the posted timer.
        soundUtils = new SoundUtils(getActivity(), 3);
        soundUtils.putSound(0, R.raw.trophy_gif);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // requestWindowFeature has to come before the dialog's content is set, which is why it is
        // called here rather than later.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setWindowAnimations(R.style.dialog_anim);
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View trophyContentView = inflater.inflate(R.layout.trophy_gif_dialog, container, false);
        return trophyContentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check ties the removal to a view having been created, since the timers are posted
        // only after the GIF loads into trophyImg.
        if (trophyImg != null) {
            timerHandler.removeCallbacks(playMusicRunnable);
            timerHandler.removeCallbacks(dismissDialogRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        soundUtils.stopAllVoices();
        soundUtils.release();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Each resume posts new timers when the GIF reloads, so older ones are removed first so
        // they do not fire twice.
        timerHandler.removeCallbacks(playMusicRunnable);
        timerHandler.removeCallbacks(dismissDialogRunnable);
        startTrophyGif();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceStatee) {
        trophyImg = view.findViewById(R.id.trophy_gif_img);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceStatee);
    }

    public interface DismissListener {
        void onDismiss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 通过反射重置 DialogFragment 的 mDismissed 与 mShownByMe
        try {
            // getClass().getSuperclass() is DialogFragment only when this exact class is
            // instantiated. The fields are set as DialogFragment.show sets them, then
            // commitAllowingStateLoss replaces commit so showing does not throw after state is
            // saved. If reflection fails, the exception is printed and the transaction still runs.
            Field dismissedField = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shownByMeField = getClass().getSuperclass().getDeclaredField("mShownByMe");

            dismissedField.setAccessible(true);
            shownByMeField.setAccessible(true);

            dismissedField.setBoolean(this, false);
            shownByMeField.setBoolean(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        ft.commitAllowingStateLoss();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
