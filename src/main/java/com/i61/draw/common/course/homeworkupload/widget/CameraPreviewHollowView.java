/*
 * Draws a camera-preview overlay: a translucent dark layer with a clear rectangular window, four
 * corner guide images and a tip string. The tip is turned to stay readable as the device rotates.
 * onSizeChanged creates an off-screen bitmap the size of the view and fills it with the dark
 * layer. onDraw then cuts the window, draws the corners and the tip into that bitmap, and copies
 * the bitmap onto the view canvas. An orientation listener, active only while the view is
 * attached, sorts the sensor angle into 0, 90, 180 or 270 and asks for a redraw when that value
 * changes. onDraw needs onSizeChanged to have run with a positive size first, because that is
 * where the off-screen canvas is made.
 */
package com.i61.draw.common.course.homeworkupload.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.draw.common.course.R;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;

public class CameraPreviewHollowView extends FrameLayout {

    private OrientationEventListener mOrientationEventListener;
    /**
     * Last accepted bucket (0, 90, 180 or 270) that onDraw uses to place the tip. tempOrientation
     * holds the candidate from the newest reading.
     */
    private int currentOrientation = 0;
    private int tempOrientation = 0;

    /**
     * Off-screen canvas and bitmap shared by onSizeChanged and onDraw. Every draw pass writes into
     * the same bitmap, so its content stays from one pass to the next.
     */
    private Canvas mHollowCanvas;
    private Bitmap mHollowBitmap;
    private Paint mHollowPaint;
    private Paint mTipsPaint;
    private String mTips;

    private Bitmap leftTopCornerIcon;
    private Bitmap rightTopCornerIcon;
    private Bitmap leftBottomCornerIcon;
    private Bitmap rightBottomCornerIcon;

    private int currentPagePadding;//当前作画区域相对于屏幕边框的距离
    private int currentWeightWidth;//当前view宽度
    private int currentWeightHeight;//当前view高度

    private Context mContext;

    public CameraPreviewHollowView(@NonNull Context context) {
        this(context, null);
    }

    public CameraPreviewHollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreviewHollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        initParams();
        initPaint();
        initBitmap();
        initListener();
        // A FrameLayout, as a ViewGroup, skips onDraw by default, so this flag is needed for the
        // overlay to be drawn at all.
        setWillNotDraw(false);
    }

    private void initBitmap() {
        leftTopCornerIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.line_above_left);
        rightTopCornerIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.line_above_right);
        leftBottomCornerIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.line_below_left);
        rightBottomCornerIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.line_below_right);
    }

    private void initListener() {
        mOrientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                changeOrientation(orientation);
            }
        };
    }


    /**
     * 判断界面朝向
     *
     * @param orientation
     */
    private void changeOrientation(int orientation) {
        // Angles in the gaps (41 to 79, 121 to 159, 201 to 239, 281 to 319) keep the previous
        // bucket, so small tilts near a boundary do not flip the tip. For example, 100 gives 270
        // and 250 gives 90. An unknown reading of -1 from OrientationEventListener falls into the
        // last branch and gives 0.
        if (orientation >= 80 && orientation <= 120) {
            tempOrientation = 270;
        } else if (orientation >= 160 && orientation <= 200) {
            tempOrientation = 180;
        } else if (orientation >= 240 && orientation <= 280) {
            tempOrientation = 90;
        } else if (orientation >= 320 || orientation <= 40) {
            tempOrientation = 0;
        }
        // Redraws only when the bucket changes, so steady sensor readings cause no extra draw
        // passes.
        if (currentOrientation != tempOrientation) {
            currentOrientation = tempOrientation;
            //view进行刷新重新绘制
            postInvalidate();
        }
    }

    private void initPaint() {
        //镂空画笔
        mHollowPaint = new Paint();
        mHollowPaint.setColor(Color.WHITE);
        // CLEAR mode makes every pixel this paint covers fully transparent. That cuts the window
        // through the dark layer so the preview shows through.
        mHollowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mHollowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        //文字画笔
        mTipsPaint = new Paint();
        mTipsPaint.setColor(Color.WHITE);
        mTipsPaint.setTextSize(UiUtils.sp2px(15));
        mTipsPaint.setAntiAlias(true);
        mTipsPaint.setTextAlign(Paint.Align.CENTER);


    }


    private void initParams() {
        //当前作画区域距离屏幕边界值，单位px
        currentPagePadding = UiUtils.dp2px(35);
        //默认显示提示类型
        mTips = "请把画作边缘对齐框架线";
    }

    /**
     * Returns 0 until the first reading lands in a bucket.
     */
    public int getCurrentOrientation() {
        return currentOrientation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sensor readings arrive only while the view is attached. The listener is disabled again
        // before the view leaves the window.
        mOrientationEventListener.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        mOrientationEventListener.disable();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The window is cleared again on every pass. It runs from the padding on the left, top and
        // right down to the view's bottom edge. Clearing it also wipes any tip text from the
        // previous pass that fell inside it. The right corner images are moved left by their width
        // and the bottom ones up by their height, so they sit inside the window.
        super.onDraw(canvas);
        //绘制画板
        mHollowCanvas.drawRect(currentPagePadding,
                currentPagePadding,
                currentWeightWidth - currentPagePadding,
                currentWeightHeight,
                mHollowPaint);
        //绘制左上角边界线
        mHollowCanvas.drawBitmap(leftTopCornerIcon, currentPagePadding, currentPagePadding, null);
        //绘制右上角边界线
        mHollowCanvas.drawBitmap(rightTopCornerIcon, currentWeightWidth - currentPagePadding - rightTopCornerIcon.getWidth(), currentPagePadding, null);
        //绘制左下角边界线
        mHollowCanvas.drawBitmap(leftBottomCornerIcon, currentPagePadding, currentWeightHeight - leftBottomCornerIcon.getHeight(), null);
        //绘制右下角边界线
        mHollowCanvas.drawBitmap(rightBottomCornerIcon, currentWeightWidth - currentPagePadding - rightBottomCornerIcon.getWidth(), currentWeightHeight - rightBottomCornerIcon.getHeight(), null);

        // save and restore wrap the rotation, so the next pass draws the window and corners in
        // unrotated coordinates.
        mHollowCanvas.save();
        if (!TextUtils.isEmpty(mTips)) {
            switch (currentOrientation) {
                // Upright, the text is centred across the width with its baseline one padding
                // above the bottom edge.
                case 0:
                    //处于竖屏状态
                    //绘制文字
                    mHollowCanvas.drawText(mTips, currentWeightWidth / 2, currentWeightHeight - currentPagePadding, mTipsPaint);
                    break;
                case 90:
                    //处于左耳朵朝右状态
                    //绘制文字
                    mHollowCanvas.rotate(90);
                    // rotate(90) maps a point (x, y) to (-y, x) on screen, so this anchor lands at
                    // (2 × padding, height / 2): mid-height, near the left edge and inside the
                    // window.
                    mHollowCanvas.drawText(mTips, currentWeightHeight / 2, -currentPagePadding * 2, mTipsPaint);
                    break;
                case 180:
                    //处于倒竖屏状态
                    //绘制文字
                    mHollowCanvas.rotate(180);
                    // After rotate(180) the anchor maps to (width / 2, 2 × padding), so the text
                    // reads upside down near the top.
                    mHollowCanvas.drawText(mTips, -currentWeightWidth / 2, -currentPagePadding * 2, mTipsPaint);
                    break;
                case 270:
                    //处于右耳朵朝右状态
                    //绘制文字
                    mHollowCanvas.rotate(270);
                    // After rotate(270) the anchor maps to (width - 2 × padding, height / 2), near
                    // the right edge at mid-height.
                    mHollowCanvas.drawText(mTips, -currentWeightHeight / 2, currentWeightWidth - currentPagePadding * 2, mTipsPaint);
                    break;
                default:
                    break;
            }
        }
        mHollowCanvas.restore();
        // Copies the finished off-screen bitmap onto the view. The dark layer itself is filled
        // only in onSizeChanged.
        canvas.drawBitmap(this.mHollowBitmap, 0, 0, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero size is only logged and leaves any earlier bitmap and canvas in place. A new
        // positive size replaces the bitmap, so the dark fill is redone from scratch; 0x99 is 153
        // of 255, about 60% opaque.
        if (w > 0 && h > 0) {
            currentWeightWidth = w;
            currentWeightHeight = h;
            //初始化bitmap
            mHollowBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            //创建画板
            mHollowCanvas = new Canvas(mHollowBitmap);
            //绘制镂空画框
            //设置整个区域的半透明黑色背景，透明度0x99
            mHollowCanvas.drawColor(0x99000000);
            postInvalidate();
        } else {
            LogUtil.error("HomeWorkCameraActivity", "CameraPreviewHollowView onSizeChanged()," + "width:" + w + ",height:" + h);
        }
    }

    /**
     * 设置提示文字
     *
     * @param tips
     */
    public void setTips(String tips) {
        // A null or empty tip makes onDraw skip the text.
        mTips = tips;
        //重新绘制view
        postInvalidate();
    }
}
