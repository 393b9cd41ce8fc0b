/*
 * Describes one selectable reason line with an optional highlighted span, and builds two fixed
 * lists of them from string resources. The static builders set only the text and, for some items,
 * the span start. The span end and colour are left unset and are resolved by their getters on
 * first read, which store the resolved value. Callers read the span from getHighLightFrom to
 * getHighLightEnd, where a start of -1 marks an item whose start was never set.
 */
package com.i61.draw.common.course.common.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.i61.draw.common.course.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ReasonItem implements Serializable {
    private String reason;
    /**
     * Holds a colour resource id; 0 means unset and is replaced by R.color.text_yellow when first
     * read.
     */
    private int highLightColor;
    /**
     * -1 means no highlight start; items built without setHighLightFrom keep it.
     */
    private int highLightFrom = -1;
    /**
     * -1 means unset; getHighLightEnd turns it into the reason length, so the span runs to the end
     * of the text.
     */
    private int highLightEnd = -1;
    private boolean selected;

    /**
     * Returns null for a null context, otherwise seven items in fixed order; the first five get a
     * highlight start, the last two keep -1.
     */
    public static List genQuitReasonItems(Context context) {
        if (context == null) {
            return null;
        }
        List<ReasonItem> list = new ArrayList<>();
        ReasonItem item = new ReasonItem();
        item.setReason(context.getString(R.string.ppt_can_not_see));
        // The start is a character index into the resolved string, so it has to agree with every
        // translation of that resource.
        item.setHighLightFrom(3);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.can_not_voice));
        item.setHighLightFrom(3);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.black_screen));
        item.setHighLightFrom(4);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.picture_freezes));
        item.setHighLightFrom(4);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.class_over));
        item.setHighLightFrom(2);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.dont_wanner_class));
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.other_reason));
        list.add(item);
        return list;
    }

    /**
     * Same as genQuitReasonItems without the class_over and dont_wanner_class entries: five items,
     * the last with no highlight start, and null for a null context.
     */
    public static List genRestartReasonItems(Context context) {
        if (context == null) {
            return null;
        }
        List<ReasonItem> list = new ArrayList<>();
        ReasonItem item = new ReasonItem();
        item.setReason(context.getString(R.string.ppt_can_not_see));
        item.setHighLightFrom(3);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.can_not_voice));
        item.setHighLightFrom(3);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.black_screen));
        item.setHighLightFrom(4);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.picture_freezes));
        item.setHighLightFrom(4);
        list.add(item);
        item = new ReasonItem();
        item.setReason(context.getString(R.string.other_reason));
        list.add(item);
        return list;
    }

    /**
     * A stored 0, including one set explicitly through setHighLightColor, is overwritten with the
     * default on the next call.
     */
    public int getHighLightColor() {
        if (highLightColor == 0) {
            highLightColor = R.color.text_yellow;
        }
        return highLightColor;
    }

    /**
     * Example: reason "abcdef" with end -1 gives 6, which is stored, so a later setReason does not
     * change it. With a null or empty reason the result stays -1.
     */
    public int getHighLightEnd() {
        if (highLightEnd == -1 && !TextUtils.isEmpty(reason)) {
            highLightEnd = reason.length();
        }
        return highLightEnd;
    }

    public int getHighLightFrom() {
        return highLightFrom;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setHighLightColor(int highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setHighLightEnd(int highLightEnd) {
        this.highLightEnd = highLightEnd;
    }

    public void setHighLightFrom(int highLightFrom) {
        this.highLightFrom = highLightFrom;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
