/*
 * Adds an optional title to the two-button tips dialog by supplying its own layout through
 * getLayout, then showing or hiding the title view.
 */
package com.i61.draw.common.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;

public class IosWithTitleTipsDialog extends IosTipsDialog {

    public IosWithTitleTipsDialog(@NonNull Context context, String left, String right, String contentText, String title) {
        super(context, left, right, contentText);
        // The superclass constructor has already inflated this class's layout via getLayout, so
        // the title view exists here; a null or empty title hides it.
        TextView titleTv = findViewById(R.id.title);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.ios_with_title_tips_dialog;
    }
}
