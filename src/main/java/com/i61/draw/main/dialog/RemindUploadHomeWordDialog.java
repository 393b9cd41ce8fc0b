/*
 * Shows a full-screen popup that reminds the user to submit work for one course. The constructor
 * stores the homework record and the listener. onCreate inflates the layout and binds the views.
 * When the record has course info, it fills in the course cover, name, type, weekday and start
 * time. The close icon logs a click event and dismisses. The submit button logs a view event,
 * hands the record to the listener and dismisses.
 */
package com.i61.draw.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.common.entity.UserHomeworkPopWinResponse;
import com.i61.draw.live.R;
import com.i61.statistics.StatisticManager;

import java.util.HashMap;

public class RemindUploadHomeWordDialog extends Dialog {
    /**
     * Public so callers can read the record back. initView and the submit handler both call
     * getUserCourseInfoVo on it without a null check, so it must be non-null before onCreate runs.
     */
    public UserHomeworkPopWinResponse.UserHomework userHomewordPopWin;
    private Context mContext;
    private UploadHomeWorkListener uploadHomeWorkListener;

    /**
     * The context is kept separately because Glide needs it. The listener may be null; then submit
     * only logs the event and dismisses.
     */
    public RemindUploadHomeWordDialog(@NonNull Context context,final UserHomeworkPopWinResponse.UserHomework userHomewordPopWin, UploadHomeWorkListener uploadHomeWorkListener) {
        super(context);
        mContext = context;
        this.userHomewordPopWin = userHomewordPopWin;
        this.uploadHomeWorkListener = uploadHomeWorkListener;
    }

    private void initView() {
        ImageView iv_course_image = (ImageView) findViewById(R.id.iv_course_image);
        // If the cover image fails to load, Glide shows the shared loading drawable instead.
        RequestOptions options = new RequestOptions()
                .error(com.i61.cms.R.drawable.pic_loading);
        // With no course info, the four course views keep whatever the layout gives them, and the
        // submit button does nothing.
        if (userHomewordPopWin.getUserCourseInfoVo() != null) {
            Glide.with(mContext)
                    .load(userHomewordPopWin.getUserCourseInfoVo().getNewCourseCoverImg())
                    .apply(options)
                    .into(iv_course_image);

            TextView tv_course_name = (TextView) findViewById(R.id.tv_course_name);
            tv_course_name.setText(userHomewordPopWin.getUserCourseInfoVo().getCourseName());

            TextView tv_course_type = (TextView) findViewById(R.id.tv_course_type);
            tv_course_type.setText(userHomewordPopWin.getUserCourseInfoVo().getCourseType());
            TextView tv_start_time = (TextView) findViewById(R.id.tv_start_time);
            // The time line is the weekday and the begin time joined by one space, e.g. "Monday
            // 19:00".
            tv_start_time.setText(userHomewordPopWin.getUserCourseInfoVo().getWeekDay()+" "+userHomewordPopWin.getUserCourseInfoVo().getBeginTime());
        }

        ImageView iv_oclose = (ImageView) findViewById(R.id.iv_close);//关闭按钮
        iv_oclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("icon_name", "弹窗关闭icon");
                map.put("before_page", "");
                map.put("now_page", "作品提交弹窗页");
                StatisticManager.Companion.getInstance().trackEvent("painting_windows_click", map);

                dismiss();
            }
        });
        TextView tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without course info the tap is ignored entirely: no event, no callback, and the
                // dialog stays open.
                if(userHomewordPopWin.getUserCourseInfoVo() == null){
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("before_page", "");
                map.put("now_page", "作品提交弹窗页");
                StatisticManager.Companion.getInstance().trackEvent("painting_windows_view", map);
                if(uploadHomeWorkListener != null){
                    uploadHomeWorkListener.callback(userHomewordPopWin);
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_remind_upload_homeword);
        // initView runs after setContentView because its findViewById calls need the inflated
        // layout.
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        // Width and height are forced to MATCH_PARENT in onStart, once the window exists. The
        // fully transparent background leaves any dimming or framing to the layout itself.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Callback for the submit button; it receives the same record the dialog was built with.
     */
    public interface UploadHomeWorkListener {
        public void callback(UserHomeworkPopWinResponse.UserHomework userHomework);
    }
}
