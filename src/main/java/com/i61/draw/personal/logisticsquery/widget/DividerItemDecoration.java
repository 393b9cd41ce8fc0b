/*
 * Draws a vertical timeline in the left margin of a RecyclerView. getItemOffsets reserves
 * itemView_leftinterval pixels on the left and itemView_topinterval above each child. onDraw then
 * draws, for each child on screen, a grey line and an icon in that gutter. The top icon marks
 * adapter position 0 when it is the first child, the bottom icon marks the adapter's last item
 * when it is on screen, and the middle icon marks all others. The visible positions come only from
 * a LinearLayoutManager; with another manager both stay -1, so every child gets the middle icon
 * and a line.
 */
package com.i61.draw.personal.logisticsquery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.live.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    /**
     * These defaults are assigned again in the constructor, where circle_radius is then replaced
     * by half the width of the top icon.
     */
    private int itemView_leftinterval = 100;
    private int itemView_topinterval = 30;

    private int circle_radius = 20;

    private Bitmap mIconTop, mIconMiddle, mIconBottom;

    public DividerItemDecoration(Context context) {
        mPaint=new Paint();
        mPaint.setColor(Color.GRAY);// 线的颜色
        itemView_leftinterval = 100;
        itemView_topinterval = 30;
        circle_radius = 20;

        mIconTop = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_express_finish);
        mIconMiddle = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_express_period);
        mIconBottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_express_start);
        // This one radius centres all three icons on the line and sets how far below a child's top
        // the line starts.
        circle_radius = mIconTop.getWidth()/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every child gets 100 px of gutter on the left and 30 px above, and this is the space the
        // timeline is drawn into.
        outRect.set(itemView_leftinterval, itemView_topinterval,0,0);
    }

    /*
     * 将分割线画在item的左上角
     * */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int childCount=parent.getChildCount();//获取屏幕上item的数量

        int firstDisplayItemPosition = -1;
        int lastDisplayItemPosition = -1;
        int itemCount = state.getItemCount();
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            final LinearLayoutManager llm = (LinearLayoutManager) manager;
            firstDisplayItemPosition = llm.findFirstVisibleItemPosition();
            lastDisplayItemPosition = llm.findLastVisibleItemPosition();
        }

        for(int i=0;i<childCount;i++){
            View child=parent.getChildAt(i);
            // The line runs down the middle of the gutter, 50 px left of the child's left edge.
            float line_x = child.getLeft() - itemView_leftinterval/2;
            float line_start_y = child.getTop();
            // The line extends 60 px below the child's bottom, across the next child's 30 px top
            // gap, so segments of neighbouring rows join up.
            float line_end_y = child.getBottom() + 2*itemView_topinterval;

            float line_circle_center_y = (child.getHeight() + itemView_topinterval) / 2;
            // The line is skipped only for the last child when it is also the adapter's last item,
            // so the timeline stops at the bottom icon.
            if(!((i == childCount - 1) && (lastDisplayItemPosition == itemCount-1))){
                canvas.drawLine(line_x, line_start_y + circle_radius, line_x, line_end_y, mPaint);//绘制直线
            }

            //画图标
            Bitmap bitmap = mIconMiddle;
            if(firstDisplayItemPosition == 0 && i == 0){
                bitmap = mIconTop;
            }else if((i == childCount - 1) && (lastDisplayItemPosition == itemCount-1)){
                bitmap = mIconBottom;
            }

            float bitmap_x = line_x - circle_radius;
            // The icon is centred on the line at 30 px below the child's top: with a 40 px wide
            // icon the radius is 20, so the icon's top-left corner sits 20 px left of the line and
            // 10 px below the child's top.
            float bitmap_y = child.getTop() + itemView_topinterval - circle_radius;
            canvas.drawBitmap(bitmap, bitmap_x, bitmap_y, mPaint);
        }
    }
}
