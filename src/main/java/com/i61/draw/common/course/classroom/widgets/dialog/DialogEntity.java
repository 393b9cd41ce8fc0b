/*
 * Serializable holder for a dialog's title, item list, left and right button labels and a reason
 * tip, exposed through plain getters and setters with no checks.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 弹框实体
 */
@Keep
public class DialogEntity implements Serializable {
    private String title;
    /**
     * A raw List, so the element type is not enforced and readers must cast items themselves.
     */
    private List items;
    private String leftBtn;
    private String rightBtn;
    private String reasonTips;

    public List getItems() {
        return items;
    }

    public String getLeftBtn() {
        return leftBtn;
    }

    public String getReasonTips() {
        return reasonTips;
    }

    public String getRightBtn() {
        return rightBtn;
    }

    public String getTitle() {
        return title;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setLeftBtn(String leftBtn) {
        this.leftBtn = leftBtn;
    }

    public void setReasonTips(String reasonTips) {
        this.reasonTips = reasonTips;
    }

    public void setRightBtn(String rightBtn) {
        this.rightBtn = rightBtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
