/*
 * Builder gathers the options, make turns them into a TooltipView, and show puts that view in a
 * PopupWindow above or below the anchor. Text, styling, arrow and clipping are fixed in the
 * TooltipView constructor. The view keeps the Builder itself, so show reads anchor and gravity
 * from it again on each call, and changing them afterwards moves the bubble without turning its
 * arrow.
 */
package com.i61.draw.common.widget.tipView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.i61.draw.common.widget.ArrowDrawable;

/**
 * A tip bubble pointing at a view.
 */
public final class Tooltip {
    private Tooltip() {
    }

    public enum Gravity {
        TOP, BOTTOM
    }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static class Builder {
        private View anchor;
        private Gravity gravity = Gravity.TOP;
        private boolean fitToScreen;
        private CharSequence text;
        private boolean withArrow;
        private int maxWidth;
        private boolean withOverlay;
        private Typeface typeface;

        public Builder anchor(View view, Gravity gravity) {
            this.anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder fitToScreen(boolean fit) {
            this.fitToScreen = fit;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.withArrow = arrow;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** A dimming overlay is not drawn; the bubble alone shows. */
        public Builder withOverlay(boolean overlay) {
            this.withOverlay = overlay;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /** The bubble: shown in a popup next to its anchor until hidden. */
    public static class TooltipView extends AppCompatTextView {
        private final Builder mBuilder;
        private final PopupWindow mPopup;

        TooltipView(Context context, Builder builder) {
            super(context);
            mBuilder = builder;
            setText(builder.text);
            setTextColor(Color.WHITE);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            if (builder.typeface != null) {
                setTypeface(builder.typeface);
            }
            if (builder.maxWidth > 0) {
                setMaxWidth(builder.maxWidth);
            }
            // 8 dp in px, truncated; at density 2.75 this gives 22. The same value is used for
            // padding, corner radius and arrow height.
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            // The arrow points back at the anchor: a bubble above it (TOP) gets its arrow on the
            // bottom edge, and one below gets it on the top edge. Without withArrow the arrow's
            // height is 0.
            new ArrowDrawable.Builder(context)
                    .setArrowOrientation(builder.gravity == Gravity.TOP ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP)
                    .setArrowHeight(builder.withArrow ? padding : 0)
                    .setRadius(padding)
                    .setBackgroundColor(Color.parseColor("#E6E41E3C"))
                    .apply(this);
            mPopup = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With clipping on, the popup stays inside the screen; with fitToScreen false it may
            // extend past the edges.
            mPopup.setClippingEnabled(builder.fitToScreen);
        }

        public void show() {
            View anchor = mBuilder.anchor;
            // Does nothing when there is no anchor, the anchor has no window yet, or the bubble is
            // already showing, so repeated calls show it only once.
            if (anchor == null || anchor.getWindowToken() == null || mPopup.isShowing()) {
                return;
            }
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // showAsDropDown places the popup under the anchor, so TOP lifts it by both heights:
            // an anchor 40 px tall and a bubble 60 px tall give y = -100, which puts the bubble's
            // bottom on the anchor's top.
            int y = mBuilder.gravity == Gravity.TOP ? -(anchor.getHeight() + getMeasuredHeight()) : 0;
            // Centres the bubble on the anchor: widths of 200 and 120 give x = 40, and a bubble
            // wider than its anchor gets a negative x.
            mPopup.showAsDropDown(anchor, (anchor.getWidth() - getMeasuredWidth()) / 2, y);
        }

        public void hide() {
            mPopup.dismiss();
        }
    }
}
