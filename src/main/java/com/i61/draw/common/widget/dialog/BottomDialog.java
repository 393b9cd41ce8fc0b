/*
 * A bottom sheet dialog that keeps the soft keyboard hidden and panning on create. On its first
 * show it sets the sheet's peek height to the measured height of the content view with id
 * content_layout, so the sheet opens showing that whole view.
 */
package com.i61.draw.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.i61.draw.live.R;

public class BottomDialog extends BottomSheetDialog {
    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    public BottomDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }
    public BottomDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Zero means not yet measured. Once set, later shows reuse the same peek height.
     */
    int peekHeight = 0;
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        // The sheet views exist only after super.show(), so the lookups below must come after it.
        super.show();
        if (peekHeight == 0 && peekHeight == 0) {
            View bottomSheet = findViewById(R.id.content_layout);
            // Measuring with 0 specs asks for the view's unconstrained size. If that comes out as
            // 0, the work is repeated on the next show.
            bottomSheet.measure(0,0);
            peekHeight = bottomSheet.getMeasuredHeight();
            FrameLayout bottomSheetFrameLayout =(FrameLayout) findViewById(com.i61.cms.R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrameLayout);
            bottomSheetBehavior.setPeekHeight(peekHeight);

        }
    }
}
