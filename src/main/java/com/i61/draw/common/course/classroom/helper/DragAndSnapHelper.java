/*
 * Makes a floating child view draggable inside its parent and, after a quiet period, slides it to
 * the nearest side or corner. A touch listener on the child moves it while a drag is active, and
 * lifting the finger schedules both a hide callback and the snap on the shared Handler after
 * INACTIVE_DELAY. Touches that land on the SeekBar do not start a drag. The two SeekBar tracking
 * methods must bracket each seek gesture so that moves, lift handling and snapping are suspended
 * while the user scrubs.
 */
package com.i61.draw.common.course.classroom.helper;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

public class DragAndSnapHelper {
    private static final String TAG = "DragAndSnapHelper";
    /**
     * Also used as the delay before snapping to an edge.
     */
    private static final long INACTIVE_DELAY = 4000; // ms，自动隐藏延时
    private static final int CORNER_THRESHOLD = 200; // px，靠近这个像素范围也视为贴边

    private final View parentView;
    private final View childView;
    private final SeekBar seekBar;
    private final Handler handler;
    /**
     * True between the SeekBar start and stop tracking calls; while set, drag moves, lift handling
     * and snapping are blocked.
     */
    private boolean isSeekBarTracking = false;

    private final Runnable autoHideRunnable;
    private Runnable snapToEdgeRunnable;
    private boolean isDragging = false;
    /**
     * Distance from the child's top-left corner on screen to the finger at touch-down, so the
     * child keeps the same grip point while it is dragged.
     */
    private final float[] touchOffset = new float[2];
    private final int[] parentOnScreen = new int[2];
    /**
     * Last position set by a layout clamp or a snap target.
     */
    private final float[] savedPos = new float[2];
    private Callback callback;

    public interface Callback {
        void onHideSeekBar();
        void onShowSeekBar();
    }

    public DragAndSnapHelper(View parentView, View childView, SeekBar seekBar, Handler handler) {
        this.parentView = parentView;
        this.childView = childView;
        this.seekBar = seekBar;
        this.handler = handler;

        // Runs only the hide callback, and does nothing if no Callback has been set.
        this.autoHideRunnable = () -> {
            if (callback != null) {
                callback.onHideSeekBar();
            }
        };

        this.snapToEdgeRunnable = () -> {
            performSnapToEdge();
        };

        initDrag();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initDrag() {
        childView.setOnTouchListener((v, event) -> {
            int parentW = parentView.getWidth();
            int parentH = parentView.getHeight();
            // Until the parent has been laid out, events are consumed and nothing else happens.
            if (parentW == 0 || parentH == 0) return true;

            // 判断触摸是否在 SeekBar 区域
            boolean isOnSeekBar = false;
            if(seekBar!=null){
                float touchX = event.getX();
                float touchY = event.getY();

                int[] seekBarLocation = new int[2];
                seekBar.getLocationOnScreen(seekBarLocation);

                int[] bokehLocation = new int[2];
                v.getLocationOnScreen(bokehLocation);

                // event.getX and getY are relative to the touched view, so the SeekBar's screen
                // position is turned into the same local coordinates by subtracting the view's
                // screen position.
                float bokehOffsetX = seekBarLocation[0] - bokehLocation[0];
                float bokehOffsetY = seekBarLocation[1] - bokehLocation[1];

                float seekBarLeft = bokehOffsetX;
                float seekBarRight = bokehOffsetX + seekBar.getWidth();
                float seekBarTop = bokehOffsetY;
                float seekBarBottom = bokehOffsetY + seekBar.getHeight();

                if (touchX >= seekBarLeft && touchX <= seekBarRight &&
                        touchY >= seekBarTop && touchY <= seekBarBottom) {
                    isOnSeekBar = true;
                }
            }

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // A touch-down on the SeekBar is not claimed by this listener, so no drag
                    // starts and the moves and lift that follow are ignored here.
                    if (isOnSeekBar) {
                        isDragging = false;
                        return false;
                    }

                    isDragging = true;
                    // Cancels a pending hide so the controls stay visible during the drag.
                    handler.removeCallbacks(autoHideRunnable);

                    float touchScreenX = event.getRawX();
                    float touchScreenY = event.getRawY();

                    if (seekBar != null && callback != null) {
                        // Showing the SeekBar can change the child's size, so after the next
                        // layout the child is pulled back inside the parent if its right or bottom
                        // edge now overflows, and the grip offset is recomputed from the new
                        // position.
                        v.post(() -> {
                            // 先不管 isDragging 状态，先显示  UI应付一下
                            callback.onShowSeekBar();

                            // 需要在run中请求，方便宽高是准确的
                            v.requestLayout();
                            ViewTreeObserver observer = v.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                        int parentW = parentView.getWidth();
                                        int parentH = parentView.getHeight();
                                        parentView.getLocationOnScreen(parentOnScreen);
                                        int[] childOnScreen = new int[2];
                                        v.getLocationOnScreen(childOnScreen);

                                        float newX = v.getX();
                                        float newY = v.getY();
                                        int viewW = v.getWidth();
                                        int viewH = v.getHeight();

                                        // E.g. with a parent 1000 wide, a child at x 900 that is
                                        // now 200 wide moves to x 800; a child wider than the
                                        // parent is placed at 0.
                                        if (newX + viewW > parentW) {
                                            newX = parentW - viewW;
                                            if (newX < 0) newX = 0;
                                        }
                                        if (newY + viewH > parentH) {
                                            newY = parentH - viewH;
                                            if (newY < 0) newY = 0;
                                        }
                                        if (v.getX() < 0) newX = 0;
                                        if (v.getY() < 0) newY = 0;

                                        if (newX != v.getX() || newY != v.getY()) {
                                            v.setX(newX);
                                            v.setY(newY);
                                            savedPos[0] = newX;
                                            savedPos[1] = newY;
                                        }

                                        // 修复触摸偏移
                                        touchOffset[0] = touchScreenX - childOnScreen[0];
                                        touchOffset[1] = touchScreenY - childOnScreen[1];
                                    }
                                });
                            }
                        });
                    }

                    // 临时使用旧的宽高初始化（会被 layout 修正）
                    parentView.getLocationOnScreen(parentOnScreen);
                    // Offset from the current layout, used until the posted layout pass replaces
                    // it.
                    int[] childOnScreen = new int[2];
                    v.getLocationOnScreen(childOnScreen);
                    touchOffset[0] = touchScreenX - childOnScreen[0];
                    touchOffset[1] = touchScreenY - childOnScreen[1];
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // Moves are ignored while the SeekBar is tracking or when no drag began at
                    // touch-down.
                    if (isSeekBarTracking) return false;
                    if (!isDragging) return false;

                    // 每次都重新获取 parentView 位置（关键！）
                    parentView.getLocationOnScreen(parentOnScreen);

                    // The finger position minus the grip offset gives the child's screen origin,
                    // and subtracting the parent's screen origin gives parent coordinates; e.g.
                    // raw x 400, offset 30 and parent at 100 give x 270, which is then clamped to
                    // 0..parentW - width.
                    float newX = event.getRawX() - touchOffset[0];
                    float newY = event.getRawY() - touchOffset[1];

                    float relativeX = newX - parentOnScreen[0];
                    float relativeY = newY - parentOnScreen[1];

                    float maxX = parentW - v.getWidth();
                    float maxY = parentH - v.getHeight();

                    if (relativeX < 0) relativeX = 0;
                    if (relativeY < 0) relativeY = 0;
                    if (relativeX > maxX) relativeX = maxX;
                    if (relativeY > maxY) relativeY = maxY;

                    v.setX(relativeX);
                    v.setY(relativeY);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A lift during SeekBar tracking ends any drag and cancels a pending snap
                    // without scheduling a new one.
                    if (isSeekBarTracking) {
                        isDragging = false;
                        handler.removeCallbacks(snapToEdgeRunnable);
                        return false;
                    }
                    if (!isDragging) return false;

                    isDragging = false;
                    // Both the hide and the snap restart their INACTIVE_DELAY from this lift, so a
                    // new drag within that time postpones them.
                    resetInactivityTimer();
                    handler.removeCallbacks(snapToEdgeRunnable);
                    handler.postDelayed(snapToEdgeRunnable, INACTIVE_DELAY);
                    return true;

                default:
                    return false;
            }
        });
    }


    private void performSnapToEdge() {
        if (childView == null || parentView == null) return;

        childView.post(() -> {
            if (isSeekBarTracking) return;

            // Measures with unspecified constraints in both dimensions, so the child's own desired
            // size is used rather than a size imposed by the parent.
            childView.measure(0, 0);
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            int parentW = parentView.getWidth();
            int parentH = parentView.getHeight();

            if (parentW == 0 || parentH == 0) return;

            float currentX = childView.getX();
            float currentY = childView.getY();

            float maxX = parentW - childW;
            float maxY = parentH - childH;

            // Distances to the left, right and bottom limits; the distance to the top is currentY
            // itself.
            float distLeft = currentX;
            float distRight = maxX - currentX;
            float distBottom = maxY - currentY;

            float targetX, targetY;

            // Example with a parent of 1000x600 and a child of 200x100 (maxX 800, maxY 500): at
            // (300, 250) neither top nor bottom is within 200, and left 300 < right 500, so the
            // child goes to (0, 250); at (600, 50) it is near the top and not nearer the left, so
            // it goes to the corner (800, 0).
            boolean isNearTop = currentY < CORNER_THRESHOLD;
            boolean isNearBottom = distBottom < CORNER_THRESHOLD;

            // 靠近上下边时贴到角落，否则只贴左右边
            if (isNearTop || isNearBottom) {
                // When the left and right distances are equal, the child goes to the right side.
                boolean preferLeft = currentX < maxX - currentX;
                if (isNearTop) {
                    targetY = 0;
                    targetX = preferLeft ? 0 : maxX;
                } else {
                    targetY = maxY;
                    targetX = preferLeft ? 0 : maxX;
                }
            } else {
                targetX = distLeft < distRight ? 0 : maxX;
                targetY = currentY;
            }

            // Animates over 250 ms, while savedPos takes the target at once, before the animation
            // ends.
            childView.animate()
                    .x(targetX)
                    .y(targetY)
                    .setDuration(250)
                    .start();

            savedPos[0] = targetX;
            savedPos[1] = targetY;
        });
    }

    /**
     * Removes both delayed tasks still queued on the handler.
     */
    public void cleanup() {
        handler.removeCallbacks(autoHideRunnable);
        handler.removeCallbacks(snapToEdgeRunnable);
    }

    /**
     * Sets the tracking flag and cancels any pending hide and snap for as long as the thumb is
     * held.
     */
    public void onSeekBarStartTrackingTouch() {
        isSeekBarTracking = true;
        handler.removeCallbacks(snapToEdgeRunnable);
        handler.removeCallbacks(autoHideRunnable);
    }

    public void onSeekBarStopTrackingTouch() {
        // Restarts both timers, so the controls hide and the child snaps INACTIVE_DELAY after the
        // seek ends.
        isSeekBarTracking = false;
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, INACTIVE_DELAY);
        handler.removeCallbacks(snapToEdgeRunnable);
        handler.postDelayed(snapToEdgeRunnable, INACTIVE_DELAY);
    }

    public void resetInactivityTimer() {
        handler.removeCallbacks(autoHideRunnable);
        // No hide is queued while the SeekBar is being tracked; the stop-tracking call queues it
        // instead.
        if (!isSeekBarTracking) {
            handler.postDelayed(autoHideRunnable, INACTIVE_DELAY);
        }
    }

    /**
     * The field is read when the hide runs and at each touch-down, so it can be set after
     * construction.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
