/*
 * Bottom sheet with a list of choices and a cancel entry, built in code. builder() creates the
 * dialog and its layout. addSheetItem appends rows numbered by order, and show() displays it.
 * Every other method uses the dialog made by builder(), so builder() must be called first.
 */
package com.i61.draw.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of choices at the bottom of the screen with a cancel entry below them.
 */
public class ActionSheetDialog {
    private final Context mContext;
    private Dialog mDialog;
    private LinearLayout mItems;

    public ActionSheetDialog(Context context) {
        mContext = context;
    }

    /**
     * Creates a new dialog each time it is called; items added earlier belong to the previous
     * dialog.
     */
    public ActionSheetDialog builder() {
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mItems = new LinearLayout(mContext);
        mItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItems);
        // Cancel sits outside mItems, so it never shifts the numbering of the choices.
        TextView cancel = item("取消", Color.parseColor("#666666"));
        cancel.setOnClickListener(v -> mDialog.dismiss());
        root.addView(cancel);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView item(String text, int color) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        // Every row is 48 dp tall across the full width; at density 2 that is 96 px.
        int height = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds a choice; picking it closes the sheet and tells the listener its position (from 1). */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        TextView view = item(text, Color.parseColor(color.value));
        // The number is fixed when the item is added: the first item gets 1 and the third gets 3.
        final int which = mItems.getChildCount() + 1;
        view.setOnClickListener(v -> {
            // The sheet closes before the listener runs, so the listener may open another dialog.
            mDialog.dismiss();
            if (listener != null) {
                listener.onClick(which);
            }
        });
        mItems.addView(view);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Colours for choice text; the cancel entry always uses grey.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E");

        final String value;

        SheetItemColor(String value) {
            this.value = value;
        }
    }
}
