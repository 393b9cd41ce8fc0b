/*
 * Shows a share-success popup that plays a frame animation and dismisses itself after a
 * four-second delay, keeping the layout's tip text unless a non-empty one is passed. The show
 * listener disposes any earlier timer, starts a one-shot delayed RxJava timer that calls dismiss,
 * and restarts the animation. The dismiss listener disposes that timer and then runs the optional
 * callback, so the callback runs whether the dialog closed on the timer or another way.
 */
package com.i61.draw.common.web.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.draw.common.web.R;
import com.i61.module.base.util.view.BaseDialogI61;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 分享成功弹框
 */
public class ShareSuccessDialog extends BaseDialogI61 {

    /**
     * The pending auto-dismiss timer, replaced on each show and disposed on dismiss.
     */
    Disposable mDisposable;

    TextView tips;

    ShareSuccessDialogDismissListener shareSuccessDialogDismissListener;

    public ShareSuccessDialog setShareSuccessDialogDismissListener(ShareSuccessDialogDismissListener shareSuccessDialogDismissListener) {
        this.shareSuccessDialogDismissListener = shareSuccessDialogDismissListener;
        return this;
    }

    public interface ShareSuccessDialogDismissListener{
        void onShareSuccessDialogDismiss();
    }

    public ShareSuccessDialog(@NonNull Context context,String tipText) {
        super(context, R.style.PopupDialog);
        setContentView(R.layout.share_success_dialog);
        tips = findViewById(R.id.tips);
        // A null or empty tipText leaves the text from the layout in place.
        if (!TextUtils.isEmpty(tipText)){
            tips.setText(tipText);
        }
        setOnDismissListener(dialog -> {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            if (shareSuccessDialogDismissListener != null) {
                shareSuccessDialogDismissListener.onShareSuccessDialogDismiss();
            }
        });
        setOnShowListener(dialog -> {
            // Disposing first keeps a repeated show from leaving an older timer running that would
            // dismiss the dialog early.
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            mDisposable =
                    Flowable.just(1)
                            .delay(4, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    integer -> {
                                        dismiss();
                                    });

            // The cast needs the resource to be an animation drawable; any other drawable type
            // throws ClassCastException here.
            AnimationDrawable animationDrawable =
                    (AnimationDrawable)
                            getContext().getResources().getDrawable(R.drawable.share_success_dialog_gif);
            ((ImageView) findViewById(R.id.share_success_gif)).setImageDrawable(animationDrawable);
            // AnimationDrawable.start() does nothing while the animation is running, so stop()
            // first makes it play again from the first frame.
            animationDrawable.stop();
            animationDrawable.start();
        });
    }

}
