/*
 * Static builders for menus and alert dialogs. createBottomMenu and createPopupWindow both stack
 * rows vertically in a LinearLayout with a 2-pixel divider after each row, then wrap the layout in
 * a bottom Dialog or a PopupWindow. showDialog1 keeps the dialog it shows in the static dialog
 * field, which dismissAlertDialog later closes.
 */
package com.i61.module.base.util.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.module.base.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 视图生产器
 */
public class ViewCreator {
    public interface MenuItemCreator {
        View createItem(int position);
    }

    public interface OnMenuClickListener {
        void onMenuClick(View view);
    }

    public static AlertDialog dialog;

    /**
     * Builds count rows, each from creator.createItem(position) and each followed by a divider,
     * including after the last row, and wraps them in a screen-wide Dialog anchored to the bottom.
     * The dialog is returned unshown; a count of 0 gives an empty panel.
     */
    public static Dialog createBottomMenu(Context context, int count, MenuItemCreator creator) {
        LinearLayout lltLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        lltLayout.setLayoutParams(layoutParams);
        lltLayout.setOrientation(LinearLayout.VERTICAL);
        lltLayout.setBackgroundResource(R.drawable.bg_square_white_corner);

        for (int i = 0; i < count; i++) {
            lltLayout.addView(creator.createItem(i));

            View lineView = new View(context);
            ViewGroup.LayoutParams layoutLineParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 2);
            lineView.setLayoutParams(layoutLineParams);
            lineView.setBackgroundColor(context.getResources().getColor(R.color.common_line_color));
            lltLayout.addView(lineView);
        }

        Dialog myDialog = new Dialog(context, R.style.BottomDialog);
        myDialog.setContentView(lltLayout);
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewUtil.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.fragment_dialog_layout); // 添加动画
        // 设置窗口属性
        window.setAttributes(lp);
        return myDialog;
    }

    /**
     * Builds a dropdown whose rows show the names in menuItems; it is as wide as parent, or 200
     * pixels when parent has not been measured yet. Each row carries its group id, index, name,
     * tag and the popup itself as view tags, so the click handler and listener read everything
     * from the clicked view.
     */
    public static PopupWindow createPopupWindow(List<NameTagPair> menuItems, int groupId, TextView parent, Context mContext, @NonNull final OnMenuClickListener listener) {
        final PopupWindow popupWindow = new PopupWindow();
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout lltLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams;

        if (parent.getWidth() > 0) {
            popupWindow.setWidth(parent.getWidth());
            layoutParams = new LinearLayout.LayoutParams(parent.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow.setWidth(200);
            layoutParams = new LinearLayout.LayoutParams(200,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        lltLayout.setLayoutParams(layoutParams);
        lltLayout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < menuItems.size(); i++) {
            TextView tv;
            tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_common_tab, null);

            tv.setText(menuItems.get(i).name);
            tv.setTag(R.id.group_id, groupId);
            tv.setTag(R.id.common_id, i);
            tv.setTag(R.id.catalog_window, popupWindow);
            tv.setTag(R.id.content, menuItems.get(i).name);
            tv.setTag(R.id.common_tag, menuItems.get(i).tag);
            tv.setTag(menuItems.get(i).tag);

            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A click copies the row name into parent and closes the popup, then passes
                    // the row to the listener, which can read R.id.common_id for the index or
                    // getTag() for the item tag.
                    parent.setText((String)v.getTag(R.id.content));
                    PopupWindow pw = (PopupWindow)v.getTag(R.id.catalog_window);
                    pw.dismiss();
                    listener.onMenuClick(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            lltLayout.addView(tv);

            View lineView = new View(mContext);
            ViewGroup.LayoutParams layoutLineParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 2);
            lineView.setLayoutParams(layoutLineParams);
            lineView.setBackgroundColor(mContext.getResources().getColor(R.color.common_line_color));
            lltLayout.addView(lineView);
        }

        popupWindow.setContentView(lltLayout);
        popupWindow.setTouchable(true);
        // A background drawable combined with outside touches lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);

        return popupWindow;
    }

    /**
     * Closes only a dialog shown by showDialog1, because showDialog and showCommonDialog do not
     * store theirs.
     */
    public static void dismissAlertDialog(){
        if(dialog != null){
            dialog.dismiss();
        }
    }

    public static void showCommonDialog(Context context, String title, String message, DialogInterface.OnClickListener onClickListener) {
        showDialog(context, title, message, "确认", "取消", onClickListener, true);
    }

    /**
     * An empty title or message is left out, and empty button labels fall back to the common
     * confirm and cancel strings. The negative button has no listener, so it only closes the
     * dialog.
     */
    public static void showDialog(Context context, String title, String message, String positiveLabel, String negativeLabel, DialogInterface.OnClickListener onClickListener, boolean cancelable) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dialogBuilder.setMessage(message);
        }
        if (TextUtils.isEmpty(positiveLabel)) {
            positiveLabel = context.getString(R.string.common_confirm);
        }
        dialogBuilder.setPositiveButton(positiveLabel, onClickListener);
        if (TextUtils.isEmpty(negativeLabel)) {
            negativeLabel = context.getString(R.string.common_cancel);
        }
        dialogBuilder.setNegativeButton(negativeLabel, null);
        dialogBuilder.setCancelable(cancelable);
        dialogBuilder.show();
    }


    public static void showDialog1(Context context, String title, String message, String positiveLabel,  DialogInterface.OnClickListener onClickListener, boolean cancelable) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            dialogBuilder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            dialogBuilder.setMessage(message);
        }
        if (TextUtils.isEmpty(positiveLabel)) {
            positiveLabel = context.getString(R.string.common_confirm);
        }
        dialogBuilder.setPositiveButton(positiveLabel, onClickListener);
        dialogBuilder.setCancelable(cancelable);
         // Stored in the static field so dismissAlertDialog can close it; each call replaces the
         // previous reference.
         dialog = dialogBuilder.show();
    }

    /**
     * Menu entry for createPopupWindow: name is the row text and the value written into parent on
     * click, and tag is attached to the row.
     */
    public static class NameTagPair {
        String name;
        Object tag;

        public NameTagPair(String name, Object tag) {
            this.name = name;
            this.tag = tag;
        }
    }

}
