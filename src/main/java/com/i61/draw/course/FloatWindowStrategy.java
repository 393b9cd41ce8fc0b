/*
 * Shows a list of messages one at a time as a floating window at the top of an activity. setData
 * keeps only type 7 entries, in reversed order. show builds a window for the entry at mShowIndex.
 * Each dismissal advances the index and shows the next entry, unless a tap has paused the
 * sequence. On stop the close timer is dropped; on resume it is rearmed, or the paused sequence
 * continues. One main-thread Handler, with this object as its Runnable, closes the current window.
 */
package com.i61.draw.course;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.xtoast.XToast;
import com.hjq.xtoast.draggable.BaseDraggable;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.live.R;
import com.i61.module.base.widget.RoundImageView2;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FloatWindowStrategy implements LifecycleEventObserver, Runnable {

    /**
     * Static and bound to the main looper, so the close timer runs on the UI thread. Removal uses
     * this instance as the Runnable, so timers from other instances are untouched.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final FragmentActivity mActivity;
    private XToast<?> mToast;
    private List<MessageResponse.DataBean> mDataBean;
    private OnFloatWindowListener mListener;
    /**
     * Index of the entry in the current or next window. It only increases, in onDismiss, and is
     * never reset.
     */
    private int mShowIndex;
    /**
     * Set by a tap so the following dismissal does not chain to the next entry; the next ON_RESUME
     * clears it and resumes showing.
     */
    private boolean mPauseShow;

    public FloatWindowStrategy(FragmentActivity activity) {
        mActivity = activity;
        // Registering here means onStateChanged fires for the activity's whole life without any
        // further setup.
        mActivity.getLifecycle().addObserver(this);
    }

    /**
     * 数据列表不为空，且没有显示完全
     */
    public boolean isShowing() {
        // Reports whether entries remain, not whether a window is visible. With 3 entries it stays
        // true until the third window is dismissed and mShowIndex reaches 3.
        return mDataBean != null && !mDataBean.isEmpty() && mShowIndex < mDataBean.size();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // There is nothing to pause or resume before the first window has been built.
        if (mToast == null) {
            return;
        }

        switch (event) {
            case ON_STOP:
                // Drops the pending close so the window is not closed while the activity is in the
                // background.
                if (mToast.isShow()) {
                    // 暂停显示浮窗时先移除计时
                    HANDLER.removeCallbacks(this);
                }
                break;
            case ON_RESUME:
                // A still-visible window gets a fresh 5 second close, shorter than the 10 seconds
                // set in show. If a tap paused the sequence, the next entry is shown now.
                if (mToast.isShow()) {
                    // 恢复显示浮窗时，设置5秒后自动关闭浮窗
                    HANDLER.postDelayed(this, 5000);
                } else if (mPauseShow) {
                    mPauseShow = false;
                    show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 浮窗自动关闭
     */
    @Override
    public void run() {
        if (mToast == null) {
            return;
        }
        // After cancelling, the window's onDismiss listener advances to the next entry.
        mToast.cancel();
    }

    /**
     * Keeps the caller's list itself and edits it in place: it is reversed, then entries not of
     * type 7 are removed. For example, [A(7), B(3), C(7)] becomes [C, A]. mShowIndex is left as it
     * is.
     */
    public FloatWindowStrategy setData(List<MessageResponse.DataBean> dataBean) {
        mDataBean = dataBean;
        if (mDataBean != null && !mDataBean.isEmpty()) {
            Collections.reverse(mDataBean);
            Iterator<MessageResponse.DataBean> iterator = mDataBean.iterator();
            while (iterator.hasNext()) {
                MessageResponse.DataBean data = iterator.next();
                if (data.getType() != 7) {
                    iterator.remove();
                }
            }
        }
        return this;
    }

    public FloatWindowStrategy setListener(OnFloatWindowListener listener) {
        mListener = listener;
        return this;
    }

    public FloatWindowStrategy show() {

        // Each guard returns without a window, so a finished activity, an empty list or a used-up
        // index ends the chain of windows.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return this;
        }

        if (mDataBean == null || mDataBean.isEmpty()) {
            return this;
        }

        if (mShowIndex >= mDataBean.size()) {
            return this;
        }

        MessageResponse.DataBean dataBean = mDataBean.get(mShowIndex);
        // A null entry stops the sequence here, because mShowIndex only advances on a dismissal.
        if (dataBean == null) {
            return this;
        }

        mToast = new XToast<>(mActivity)
                // 设置布局
                .setView(R.layout.window_float_message)
                // 设置重心
                .setGravity(Gravity.TOP)
                // 设置动画样式
                .setAnimStyle(com.i61.cms.R.style.TopAnimStyle)
                // 设置拖动规则
                .setDraggable(new BaseDraggable() {

                    private float mViewDownX;
                    private float mViewDownY;

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Handles only drag-to-close; taps fall through to the click listener.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // 记录手指按下时的坐标
                                mViewDownX = event.getX();
                                mViewDownY = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                // 计算手指移动偏移量
                                float offsetX = Math.abs(mViewDownX - event.getX());
                                float offsetY = Math.abs(mViewDownY - event.getY());
                                float touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                                // 判断是否移动过，偏移量大于 touchSlop 值时关闭浮窗
                                boolean isMoved = offsetX > touchSlop || offsetY > touchSlop;
                                // Consumes the up event, so a drag does not also count as a click.
                                if (isMoved) {
                                    XToast xToast = getXToast();
                                    if (xToast != null) {
                                        xToast.cancel();
                                    }
                                    return true;
                                }
                                break;
                        }
                        // Returning false leaves other touches, including clicks, to the window's
                        // default handling.
                        return false;
                    }
                })
                // 设置 ID 为 tv_float_message_title 的 View 的文本内容
                .setText(R.id.tv_float_message_title, dataBean.getTitle())
                .setText(R.id.tv_float_message_content, dataBean.getMessage())
                .setText(R.id.tv_float_message_index, (mShowIndex + 1) + "/" + mDataBean.size())
                // 设置点击事件
                .setOnClickListener((toast1, view) -> {
                    if (mListener != null) {
                        mListener.onClick(toast1, dataBean, mShowIndex);
                    }
                    mPauseShow = true;
                    toast1.cancel();
                })
                // 设置 Toast 监听
                .setOnToastListener(new XToast.OnToastListener() {

                    @Override
                    public void onDismiss(XToast<?> toast) {
                        // Advances before checking the pause, so a resumed sequence starts after
                        // the entry that was tapped.
                        mShowIndex++;
                        if (mPauseShow) {
                            return;
                        }
                        show();
                    }

                    @Override
                    public void onShow(XToast<?> toast) {
                        if (mListener == null) {
                            return;
                        }
                        // mShowIndex is read at show time and matches this entry, because it only
                        // changes on dismissal.
                        mListener.onShow(toast, dataBean, mShowIndex);
                    }
                });

        // Without an image URL the image view is hidden; otherwise Glide loads the image and falls
        // back to a placeholder drawable on error.
        if (TextUtils.isEmpty(dataBean.getImg())) {
            mToast.findViewById(R.id.iv_float_message).setVisibility(View.GONE);
        } else {
            RequestOptions options = new RequestOptions().error(com.i61.cms.R.drawable.pic_loading);
            Glide.with(mActivity)
                    .load(dataBean.getImg())
                    .apply(options)
                    .into((RoundImageView2) mToast.findViewById(R.id.iv_float_message));
        }
        mToast.show();
        // 设置10秒后自动关闭浮窗
        HANDLER.removeCallbacks(this);
        // The removal above keeps at most one pending close from this instance.
        HANDLER.postDelayed(this, 10000);
        return this;
    }

    public interface OnFloatWindowListener {

        /**
         * 浮窗显示
         *
         * @param toast    浮窗对象
         * @param dataBean 消息内容
         * @param index    消息位置
         */
        void onShow(XToast<?> toast, MessageResponse.DataBean dataBean, int index);

        /**
         * 浮窗点击
         *
         * @param toast    浮窗对象
         * @param dataBean 消息内容
         * @param index    消息位置
         */
        void onClick(XToast<?> toast, MessageResponse.DataBean dataBean, int index);
    }
}
