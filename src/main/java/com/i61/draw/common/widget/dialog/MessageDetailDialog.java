/*
 * Class notice dialog built in a fluent style: builder creates it, the setters fill in the
 * schedule, teacher, time and detail page URL, and setListener registers a callback. Both buttons
 * dismiss it. The preview button first opens the URL in an in-app web page and then notifies the
 * listener. The back key is ignored, so a button or an outside touch closes it.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageDetailDialog extends Dialog implements View.OnClickListener {

    private TextView tvwClassSchedule;
    private TextView tvwTeacher;
    private TextView tvwClassTime;
    private TextView tvwPreview;
    private TextView tvwKnow;
    private Context mContext;
    private String url;
    private FinishPrepareListener listener;

    /**
     * The layout is inflated in the constructor, so the chained setters can run before show.
     */
    public MessageDetailDialog(final Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_message_detail);
        setCanceledOnTouchOutside(true);
        tvwClassSchedule = (TextView) findViewById(R.id.tvw_class_schedule);
        tvwTeacher = (TextView) findViewById(R.id.tvw_teacher);
        tvwClassTime = (TextView) findViewById(R.id.tvw_class_time);
        tvwPreview = (TextView) findViewById(R.id.tvw_preview);
        tvwKnow = (TextView) findViewById(R.id.tvw_know);
        tvwPreview.setOnClickListener(this);
        tvwKnow.setOnClickListener(this);
    }

    public static MessageDetailDialog builder(Context context, int themeResId) {
        return new MessageDetailDialog(context, themeResId);
    }

    public MessageDetailDialog setClassSchedule(String classSchedule) {
        // Null or empty text leaves the layout's default text in place; setTeacherName follows the
        // same rule.
        if (!TextUtils.isEmpty(classSchedule)) {
            tvwClassSchedule.setText(classSchedule);
        }
        return this;
    }

    public MessageDetailDialog setTeacherName(String teacherName) {
        if (!TextUtils.isEmpty(teacherName)) {
            tvwTeacher.setText("上课老师：" + teacherName + "老师");
        }
        return this;
    }

    /**
     * classTime is in epoch milliseconds and is formatted as month-day hour:minute in the device's
     * default time zone.
     */
    public MessageDetailDialog setClassTime(long classTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        tvwClassTime.setText("上课时间：" + sdf.format(new Date(classTime)));
        return this;
    }

    public MessageDetailDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The web page opens and the listener runs only for the preview button with a URL set. A
        // tap on the know button just dismisses.
        if (v.getId() == R.id.tvw_preview) {
            if (url != null) {
                CommonWebInterfaceKt.launchNormalH5Page(mContext, url, "课程详情");
                // setListener must have been called before a preview tap with a URL set, because
                // the listener is called here without a check.
                listener.finishPrepare();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    public void show() {
        super.show();
    }

    public MessageDetailDialog setListener(FinishPrepareListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FinishPrepareListener {
        void finishPrepare();
    }

}
