/*
 * A ClickableSpan that styles its range with a fixed colour, an optional underline and optional
 * bold, and passes clicks on to a listener. The static helpers place a set of these spans over
 * their own words inside a longer string and make the TextView respond to taps.
 */
package com.i61.module.base.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * A highlighted, clickable part of a text (e.g. the names of the agreements in a consent line).
 */
public class TextViewClickSpan extends ClickableSpan {
    private final View.OnClickListener listener;
    /**
     * The words this span covers; setTextHighLightWithClick looks for them in the content.
     */
    private final String text;
    private final int color;
    private final boolean underline;
    /**
     * Off by default; set it before the text is shown, because updateDrawState reads it when the
     * span is drawn.
     */
    private boolean bold;

    public TextViewClickSpan(View.OnClickListener listener, String text, int color, boolean underline) {
        this.listener = listener;
        this.text = text;
        this.color = color;
        this.underline = underline;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // With a null listener the span still looks clickable but does nothing when tapped.
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
        if (bold) {
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /** Shows the text with each span's words (first occurrence) highlighted and clickable. */
    public static void setTextHighLightWithClick(TextView textView, String content, TextViewClickSpan[] spans) {
        SpannableString spannable = new SpannableString(content);
        for (TextViewClickSpan span : spans) {
            // Only the first match is used, so two spans with the same text both land on that one
            // occurrence, and a span whose text does not appear is left out.
            int start = content.indexOf(span.text);
            if (start >= 0) {
                spannable.setSpan(span, start, start + span.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        // LinkMovementMethod routes taps to ClickableSpan.onClick; without it the spans would only
        // be styled.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the selection colour that would otherwise flash over the tapped span.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public static void setTextHighLightWithClick(TextView textView, String content, TextViewClickSpan first,
                                                 TextViewClickSpan... more) {
        // The separate first parameter means there is always at least one span; first plus two
        // more gives an array of three with first at index 0.
        TextViewClickSpan[] spans = new TextViewClickSpan[more.length + 1];
        spans[0] = first;
        System.arraycopy(more, 0, spans, 1, more.length);
        setTextHighLightWithClick(textView, content, spans);
    }
}
