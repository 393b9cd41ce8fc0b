/*
 * Prompt that shows a course name with a start button and a close icon. onCreate inflates the
 * layout and sets the title from the course info. Start dismisses and then reports index 0 to
 * OnDialogClick, while close only dismisses. Whenever the dialog stops, the course id is saved
 * through Constants.savePrepareDownloadDialog, however it was closed.
 */
package com.i61.draw.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.i61.cms.R;
import com.i61.draw.common.course.common.entity.CourseInfoResponse;
import com.i61.draw.common.util.Constants;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrepareDownLoadDialog extends Dialog implements View.OnClickListener {
    private CourseInfoResponse.UserCourseInfo userCourseInfo;
    private OnDialogClick mOnDialogClick;

    public PrepareDownLoadDialog(@NonNull Context context, CourseInfoResponse.UserCourseInfo userCourseInfo
    ,OnDialogClick onDialogClick) {
        super(context, R.style.PopupDialog);
        this.userCourseInfo = userCourseInfo;
        this.mOnDialogClick = onDialogClick;
    }

    /**
     * The callback passed to the constructor is used without a null check, so it must be non-null
     * by the time start is tapped.
     */
    private void clickBtn(int index){
        mOnDialogClick.clickBtn(index);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.i61.draw.live.R.id.close_img) {
            dismiss();
        } else if (id == com.i61.draw.live.R.id.start_btn) {
            dismiss();
            clickBtn(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.i61.draw.live.R.layout.prepare_download_dialog_layout);
        TextView titleText = findViewById(com.i61.draw.live.R.id.title_text);

        findViewById(com.i61.draw.live.R.id.start_btn).setOnClickListener(this);
        findViewById(com.i61.draw.live.R.id.close_img).setOnClickListener(this);
        // With null course info the title keeps the layout's text.
        if(userCourseInfo!=null){
            titleText.setText(userCourseInfo.getCourseName());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (userCourseInfo != null) {
            // The id becomes a string by concatenation with "", so id 123 is saved as "123". This
            // runs on every stop, whether through close, start or another cancel.
            Constants.savePrepareDownloadDialog("" + userCourseInfo.getCourseInfoId());
        }
    }

    public interface OnDialogClick{
        void clickBtn(int index);
    }

}
