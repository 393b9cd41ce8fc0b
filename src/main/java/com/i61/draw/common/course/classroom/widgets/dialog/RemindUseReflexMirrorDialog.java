/*
 * Shows a popup that plays one sound and an animated GIF, then closes itself five seconds after it
 * appears. The constructor calls init, which sets the content, loads the sound under key 0 and
 * registers this dialog as its own dismiss listener. Only after that does the show listener run,
 * so the playback and the timer start on each show. Every way of closing (the timer, the back key,
 * a touch outside) ends in onDismiss.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.i61.draw.common.course.R;
import com.i61.module.base.util.SoundUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RemindUseReflexMirrorDialog extends Dialog implements DialogInterface.OnDismissListener {

    ImageView remindUseReflexMirrorGif;

    Disposable dismissDelayDisposable;
    private SoundUtils soundUtils;

    public RemindUseReflexMirrorDialog(@NonNull Context context) {
        super(context, R.style.PopupDialog);
        init();
        setOnShowListener(di -> {
            // Key 0 is the key used for putSound in init.
            soundUtils.playSound(0, 0);
            Glide.with(getContext()).asGif().load(R.drawable.remind_use_reflex_mirror).into(remindUseReflexMirrorGif);
            // The delay waits off the main thread and delivers on the main thread, so dismiss runs
            // on the UI thread; the Disposable is kept so onDismiss can cancel an early-closed
            // timer.
            dismissDelayDisposable = Flowable.just(1).delay(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> dismiss());
        });
    }

    private void init() {
        setContentView(R.layout.remind_use_reflex_mirror_dialog);
        soundUtils = new SoundUtils(getContext(), 3);
        soundUtils.putSound(0, R.raw.remind_use_reflex_mirror);
        remindUseReflexMirrorGif = findViewById(R.id.remind_use_reflex_mirror_gif);
        // Back and outside touches close the dialog before the five seconds pass.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(this);
    }

    /**
     * Cancels the pending timer and frees the sound pool; init() sets this object as the dismiss
     * listener.
     */
    @Override
    public void onDismiss(DialogInterface di) {
        if (dismissDelayDisposable != null) {
            dismissDelayDisposable.dispose();
        }
        if (soundUtils != null) {
            soundUtils.stopAllVoices();
            soundUtils.release();
        }
    }
}
