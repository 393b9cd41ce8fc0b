/*
 * Gives typed access to a guide dialog layout whose root is a MotionLayout holding an album image,
 * a close image, a Lottie animation view and a tips text. inflate builds the layout and passes its
 * root to bind. bind looks up the four children in order and constructs the binding only when all
 * are found; otherwise it throws, naming the first missing id. motionLayout is the root itself, so
 * it and getRoot return the same object.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.i61.draw.live.R;

public final class CheckCommentShareGuideDialogBinding implements ViewBinding {
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final ImageView album;

    @NonNull
    public final ImageView close;

    /**
     * Filled in bind with the root view rather than by a child lookup, so it is the same object as
     * rootView.
     */
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final LottieAnimationView planeGif;

    @NonNull
    public final TextView tips;

    private CheckCommentShareGuideDialogBinding(@NonNull MotionLayout rootView,
            @NonNull ImageView album, @NonNull ImageView close, @NonNull MotionLayout motionLayout,
            @NonNull LottieAnimationView planeGif, @NonNull TextView tips) {
        this.rootView = rootView;
        this.album = album;
        this.close = close;
        this.motionLayout = motionLayout;
        this.planeGif = planeGif;
        this.tips = tips;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckCommentShareGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckCommentShareGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here; adding happens below so that bind
        // receives the inflated root.
        View root = inflater.inflate(R.layout.check_comment_share_guide_dialog, parent, false);
        // attachToParent true with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckCommentShareGuideDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order is album, close, plane_gif, tips; the first null breaks out with id still
        // holding that view's id, and the views after it are not searched.
        missingId: {
            id = R.id.album;
            ImageView album = ViewBindings.findChildViewById(rootView, id);
            if (album == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a MotionLayout.
            MotionLayout motionLayout = (MotionLayout) rootView;

            id = R.id.plane_gif;
            // The generic lookup is cast to LottieAnimationView on assignment, so a view with this
            // id of another type throws ClassCastException instead of breaking to the missing-view
            // path.
            LottieAnimationView planeGif = ViewBindings.findChildViewById(rootView, id);
            if (planeGif == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            return new CheckCommentShareGuideDialogBinding((MotionLayout) rootView, album, close,
                    motionLayout, planeGif, tips);
        }
        // Builds the message from the full resource name of the missing id, and only on the
        // failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
