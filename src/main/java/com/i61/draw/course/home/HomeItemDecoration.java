/*
 * Adds only a bottom offset, and takes the item count from the layout state so the last item stays
 * flush.
 */
package com.i61.draw.course.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the home page's CMS list: a gap under each module except the last.
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private static final int GAP_DP = 10;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views that are no longer bound. With 5 items, positions 0 to 3 get
        // the gap and 4 does not; at density 2.75 the gap is 27 px after truncation.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = (int) (GAP_DP * view.getResources().getDisplayMetrics().density);
        }
    }
}
