/*
 * Binds the drag_view layout to seven child views under a LinearLayout root: a frame, two images,
 * a seek bar, two text views and a plain View. Callers either inflate the layout through one of
 * the inflate overloads or wrap an existing root with bind. bind checks every ID in order before
 * construction, so a DragViewBinding either holds all seven views or is never created.
 */
package com.i61.draw.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.i61.draw.live.R;
import com.i61.draw.login.view.DiyStyleTextView;

public final class DragViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * All of these fields are final and non-null once bind returns. Code using them relies on that
     * and does not check for null.
     */
    @NonNull
    public final FrameLayout dragFlContent;

    @NonNull
    public final ImageView dragIvBlock;

    @NonNull
    public final ImageView dragIvCover;

    @NonNull
    public final SeekBar dragSb;

    /**
     * Declared as DiyStyleTextView, so the layout must use that class, or a subclass, for
     * drag_tv_tips.
     */
    @NonNull
    public final DiyStyleTextView dragTvTips;

    @NonNull
    public final TextView dragTvTips2;

    /**
     * Kept as a plain View, so any view class under drag_v_flash satisfies the binding.
     */
    @NonNull
    public final View dragVFlash;

    /**
     * Private. Only bind builds instances, and only after every lookup succeeded.
     */
    private DragViewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dragFlContent,
            @NonNull ImageView dragIvBlock, @NonNull ImageView dragIvCover, @NonNull SeekBar dragSb,
            @NonNull DiyStyleTextView dragTvTips, @NonNull TextView dragTvTips2, @NonNull View dragVFlash) {
        this.rootView = rootView;
        this.dragFlContent = dragFlContent;
        this.dragIvBlock = dragIvBlock;
        this.dragIvCover = dragIvCover;
        this.dragSb = dragSb;
        this.dragTvTips = dragTvTips;
        this.dragTvTips2 = dragTvTips2;
        this.dragVFlash = dragVFlash;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DragViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller receives a standalone root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DragViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here keeps the return value as this layout's root even when a parent is
        // given. The parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.drag_view, parent, false);
        // parent must not be null when this is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DragViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so its value after an early break identifies the failed ID.
        int id;
        missingId: {
            // Lookups proceed in declaration order. If drag_sb and drag_v_flash were both missing,
            // the loop would stop at drag_sb and report only that.
            id = R.id.drag_fl_content;
            FrameLayout dragFlContent = ViewBindings.findChildViewById(rootView, id);
            if (dragFlContent == null) {
                break missingId;
            }

            id = R.id.drag_iv_block;
            ImageView dragIvBlock = ViewBindings.findChildViewById(rootView, id);
            if (dragIvBlock == null) {
                break missingId;
            }

            id = R.id.drag_iv_cover;
            ImageView dragIvCover = ViewBindings.findChildViewById(rootView, id);
            if (dragIvCover == null) {
                break missingId;
            }

            id = R.id.drag_sb;
            SeekBar dragSb = ViewBindings.findChildViewById(rootView, id);
            if (dragSb == null) {
                break missingId;
            }

            id = R.id.drag_tv_tips;
            // The assignment casts the found view to DiyStyleTextView. A view of another class
            // here raises ClassCastException, not the missing-view exception.
            DiyStyleTextView dragTvTips = ViewBindings.findChildViewById(rootView, id);
            if (dragTvTips == null) {
                break missingId;
            }

            id = R.id.drag_tv_tips2;
            TextView dragTvTips2 = ViewBindings.findChildViewById(rootView, id);
            if (dragTvTips2 == null) {
                break missingId;
            }

            id = R.id.drag_v_flash;
            View dragVFlash = ViewBindings.findChildViewById(rootView, id);
            if (dragVFlash == null) {
                break missingId;
            }

            // The cast requires the inflated or passed-in root to be a LinearLayout.
            return new DragViewBinding((LinearLayout) rootView, dragFlContent, dragIvBlock, dragIvCover,
                    dragSb, dragTvTips, dragTvTips2, dragVFlash);
        }
        // Builds the message from the resource name of the failed ID. For example, a missing
        // drag_tv_tips2 yields a name ending in id/drag_tv_tips2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
