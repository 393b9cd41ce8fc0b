/*
 * Turns touches on a text view into press-to-record events for a PressStateListener. A press calls
 * onPressDown, and lifting or a cancelled gesture calls onPressUp with whether the finger was last
 * past the cancel line above the view. Moves call onMoveUpCancel or onMoveDownResume only when the
 * finger crosses that line. While isEnable is false, a press shows a limit toast and the listener
 * is not called. onTouchEvent returns true, so the view keeps receiving the rest of each gesture.
 */
package com.i61.draw.common.course.homeworkupload.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.toast.ToastUtils;

/**
 * 此控件只接受录音的长按事件
 */
public class PressAudioRecordButton extends AppCompatTextView {

    private Context mContext;
    private PressStateListener mPressListener;

    //手指滑动到该距离时，取消发送
    private int cancelLength = 200;
    private boolean isCancel = false; // 该变量取决于手指位置
    private boolean isEnable = true;  // 如果语音录制超过规定数量，不允许再录

    public PressAudioRecordButton(Context context) {
        this(context, null);
    }

    public PressAudioRecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PressAudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The toast shows only on ACTION_DOWN, so a disabled press shows one toast rather than one
        // per move; the whole gesture is still consumed.
        if(!isEnable) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils.show("语音数量已达上限");
            }
            return true;
        }

        // With no listener set, touches are still consumed but nothing happens.
        if(mPressListener != null) {
            // Leaves the parent free to intercept the gesture.
            getParent().requestDisallowInterceptTouchEvent(false);

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    mPressListener.onPressDown();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Reports the cancel state that the last move set.
                    mPressListener.onPressUp(isCancel);
                    break;
                case MotionEvent.ACTION_MOVE:
                    boolean shouldCancel;

                    Rect areaRect = new Rect();
                    this.getGlobalVisibleRect(areaRect);

                    // Cancels when the finger's screen Y is at least cancelLength pixels above the
                    // view's visible top. For example, with top 1000 and length 200, a rawY of 800
                    // gives -200 and cancels, while 801 gives -199 and does not.
                    shouldCancel = (event.getRawY() - areaRect.top <= -cancelLength);

                    if (shouldCancel) {
                        // The listener hears only the crossing into the cancel zone, not each move
                        // inside it.
                        if (!isCancel) {
                            mPressListener.onMoveUpCancel();
                        }
                        isCancel = true;
                    } else {

                        // Likewise, the resume call fires once, when the finger comes back below
                        // the line.
                        if (isCancel) {
                            mPressListener.onMoveDownResume();
                        }
                        isCancel = false;
                    }
                    break;
                default:
            }
        }
        return true;
    }

    public void setFunctionEnable(boolean enable) {

    }

    /**
     * Sets the distance in pixels, compared with raw screen coordinates in onTouchEvent.
     */
    public void setCancelEnableLength(int cancelLength) {
        this.cancelLength = cancelLength;
    }

    public void setPressStateListener(PressStateListener listener) {
        mPressListener = listener;
    }

    public interface PressStateListener {

        void onPressDown();

        void onPressUp(boolean cancelled);

        void onMoveDownResume();

        void onMoveUpCancel();

    }

}
