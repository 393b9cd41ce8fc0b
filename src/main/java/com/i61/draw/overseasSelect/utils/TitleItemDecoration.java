/*
 * Reserves a title-high gap above every row that starts a new letter group and paints the letter
 * bar into that gap. It reads the same list as the adapter, which must be sorted so that equal
 * letters sit together; otherwise a letter gets more than one bar.
 */
package com.i61.draw.overseasSelect.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws the index letter as a title bar above the first row of each group of the list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<SortModel> mData;
    private final Paint mBackground = new Paint();
    private final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPadding;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp and sp turned into pixels: with density and scaled density both 2, the bar
        // is 56 px high and the text 28 px.
        mTitleHeight = (int) (28 * density);
        mPadding = (int) (16 * density);
        mBackground.setColor(Color.parseColor("#F5F5F5"));
        mText.setColor(Color.parseColor("#999999"));
        mText.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    private boolean startsGroup(int position) {
        // Out-of-range positions, such as -1 for a view being removed, get no bar.
        if (position < 0 || position >= mData.size()) {
            return false;
        }
        String letters = mData.get(position).getLetters();
        // Position 0 always starts a group; after that, a row with null letters never starts one.
        return position == 0 || letters != null && !letters.equals(mData.get(position - 1).getLetters());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                int bottom = child.getTop();
                c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBackground);
                // Baseline example: a 56 px bar with 28 px text puts the baseline 14 px above the
                // row top, which roughly centres the text.
                c.drawText(String.valueOf(mData.get(position).getLetters()), parent.getPaddingLeft() + mPadding,
                        bottom - (mTitleHeight - mText.getTextSize()) / 2, mText);
            }
        }
    }
}
