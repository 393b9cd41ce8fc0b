/*
 * Inflates its layout once in the constructor, turns the detail line into a refresh button, and
 * starts in the no-data state. setShowType switches between the two states, and a click on the
 * button reaches whichever OnclickRefreshListener was last set.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.i61.draw.live.R;
import com.i61.draw.live.databinding.EmptyMsgLayoutBinding;

/**
 * 内容区域的占位：1 无网络（可点击刷新），其他类型为无数据
 */
public class EmptyMsgView extends FrameLayout {
    public static final int TYPE_NO_NETWORK = 1;

    private final EmptyMsgLayoutBinding mBinding;
    private OnclickRefreshListener mOnclickRefreshListener;

    public EmptyMsgView(Context context) {
        this(context, null);
    }

    public EmptyMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = EmptyMsgLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // the layout's detail line is this view's 点击刷新 button: red text in a red outline, 120 x 36 dp
        float dp = getResources().getDisplayMetrics().density;
        mBinding.detailText.setBackgroundResource(R.drawable.bg_e41e3c_r22_stroke);
        mBinding.detailText.setTextColor(0xFFE41E3C);
        // Sizes are px from dp: at density 3, 120 x 36 dp becomes 360 x 108 px; Math.round stops
        // fractional densities from always rounding down.
        mBinding.detailText.getLayoutParams().width = Math.round(120 * dp);
        mBinding.detailText.getLayoutParams().height = Math.round(36 * dp);
        // Clicks that come before a listener is set do nothing.
        mBinding.detailText.setOnClickListener(v -> {
            if (mOnclickRefreshListener != null) {
                mOnclickRefreshListener.onRefresh();
            }
        });
        // Any type other than TYPE_NO_NETWORK means no data, so the view starts with the empty
        // message and the button hidden.
        setShowType(4);
    }

    public void setShowType(int type) {
        boolean noNetwork = type == TYPE_NO_NETWORK;
        mBinding.emptyText.setText(noNetwork ? "网络异常，请检查网络后重试" : "暂无内容");
        mBinding.detailText.setText("点击刷新");
        // GONE rather than INVISIBLE, so in the no-data state the hidden button takes no room in
        // the layout.
        mBinding.detailText.setVisibility(noNetwork ? View.VISIBLE : View.GONE);
    }

    public void setOnclickRefreshListener(OnclickRefreshListener listener) {
        mOnclickRefreshListener = listener;
    }

    public interface OnclickRefreshListener {
        void onRefresh();
    }
}
