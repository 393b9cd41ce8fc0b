/*
 * Inflates its layout into itself once, in the constructor; the binding is not kept, so this class
 * offers no way to change the layout's views later.
 */
package com.i61.draw.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.i61.draw.live.databinding.RedPackageLayoutBinding;

/**
 * 首页红包图标
 */
public class RedPackageIcon extends FrameLayout {
    public RedPackageIcon(Context context) {
        this(context, null);
    }

    public RedPackageIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        RedPackageLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
