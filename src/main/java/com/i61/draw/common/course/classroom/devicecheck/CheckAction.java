/*
 * Each device-check step is a strategy that builds its own view and reports progress through the
 * dialog callback.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import android.view.View;
import android.view.ViewGroup;

public interface CheckAction {

    /**
     * 每个检测对应的ui不一样，所以使用策略模式
     */
    View getContentView(ViewGroup contentParent);

    /**
     * 可以通过该接口通知外层改变流程，或者结束流程，实现这个接口
     */
    void setCheckActionCallback(DialogCheckActionCallback checkActionCallback);

}
