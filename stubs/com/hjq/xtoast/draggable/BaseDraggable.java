// Stand-in for XToast (com.github.getActivity:XToast, not served): the touch rule of a floating
// window; it receives the touches on the window's content.
package com.hjq.xtoast.draggable;

import android.view.View;

import com.hjq.xtoast.XToast;

public abstract class BaseDraggable implements View.OnTouchListener {
    private XToast<?> toast;

    public void start(XToast<?> toast) {
        this.toast = toast;
        toast.getContentView().setOnTouchListener(this);
    }

    public XToast<?> getXToast() {
        return toast;
    }
}
