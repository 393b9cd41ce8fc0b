package com.i61.module.base.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Colours (and optionally makes clickable) a part of a TextView's text.
 */
public class TextViewClickSpan extends ClickableSpan {

    private final View.OnClickListener mListener;
    private final String mHighLightStr;
    private final int mColor;
    private final boolean mUnderline;

    public TextViewClickSpan(View.OnClickListener listener, String highLightStr, int color, boolean underline) {
        mListener = listener;
        mHighLightStr = highLightStr;
        mColor = color;
        mUnderline = underline;
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(mUnderline);
    }

    /**
     * Shows text in textView with each span on the first occurrence of its highlighted part.
     */
    public static void setTextHighLightWithClick(TextView textView, String text, TextViewClickSpan... spans) {
        SpannableString spannable = new SpannableString(text);
        boolean clickable = false;
        for (TextViewClickSpan span : spans) {
            if (span == null || span.mHighLightStr == null || span.mHighLightStr.isEmpty()) {
                continue;
            }
            int start = text.indexOf(span.mHighLightStr);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(span, start, start + span.mHighLightStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable |= span.mListener != null;
        }
        textView.setText(spannable);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
