/*
 * Adds spacing between the items of a RecyclerView grid. Each item gets a top gap of vertical,
 * except items in the first row. Items near the end get a zero bottom gap. The horizontal value is
 * split into left and right gaps so that neighbouring columns end up horizontal apart. The boolean
 * helpers below work from position modulo column.
 */
package com.i61.draw.common.course.common.item_decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration  extends RecyclerView.ItemDecoration {

    private int horizontal;
    private int vertical;
    private int column = 3;

    /**
     * When column equals this value, getItemOffsets skips the left and right offsets. Every
     * realistic position is below it, so isFirstRow is then true and the top gap is always 0.
     */
    private static final int DEFAULT_COLUMN = Integer.MAX_VALUE;


    public SpaceItemDecoration(int horizontal,int vertical, int column) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.column = column;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = vertical;

        int position = parent.getChildLayoutPosition(view);

        int itemCount = parent.getChildCount();

        if (isFirstRow(position)){
            outRect.top = 0 ;
        }
        if (isLastRow(position,itemCount)){
            outRect.bottom = 0 ;
        }

        if (column != DEFAULT_COLUMN){
            // perWidth is the total side gap each item carries. With horizontal 30 and column 3,
            // perWidth is 20 and horizontal - perWidth is 10. Columns 0, 1 and 2 then get
            // left/right gaps of 0/20, 10/10 and 20/0. Adjacent gaps add up to 30 each time, and
            // every item gives up the same 20 pixels.
            float perWidth = horizontal*(column-1)*1f/column;
            outRect.left =  (int)(position%column*(horizontal - perWidth));
            outRect.right = (int)(perWidth - position%column*(horizontal - perWidth));
        }

    }

    /**
     * 是否是第一列
     * @param position
     * @return
     */
    boolean isFirstColumn(int position){
        return position% column == 0;
    }

    /**
     * 是否是最后一列
     * @param position
     * @return
     */
    boolean isEndColumn(int position){
        return isFirstColumn(position+1);
    }

    /**
     * 是否是第二列
     * @param position
     * @return
     */
    boolean isSecondColumn(int position){
        return isFirstColumn(position-1);
    }

    boolean isNearEndColumn(int position){
        return isEndColumn(position+1);
    }

    /**
     * 是否第一行
     * @param position
     * @return
     */
    boolean isFirstRow(int position){
        return position < column;
    }

    /**
     * 是否是最后一行
     * @param position
     * @param allCount
     * @return
     */
    boolean isLastRow(int position,int allCount){
        // True for the final column positions of allCount. With allCount 7 and column 3 that is
        // positions 4, 5 and 6 (7 - 4 = 3), even though position 6 alone fills the last row.
        return allCount - position <=  column;
    }

}
