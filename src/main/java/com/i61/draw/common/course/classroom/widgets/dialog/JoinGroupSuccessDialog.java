/*
 * Full-screen, transparent dialog that shows one avatar for each student in the JoinGroupData it
 * is given. The constructor only stores the data. onCreate inflates the layout, lets a tap on the
 * content view or outside the dialog close it, then fills the list. onStart stretches the window
 * to match its parent each time the dialog starts.
 */
package com.i61.draw.common.course.classroom.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.common.course.R;
import com.i61.draw.common.socket.entity.biz.JoinGroupData;
import com.i61.draw.common.socket.entity.biz.StudentInfo;
import com.i61.module.base.widget.RoundImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class JoinGroupSuccessDialog extends Dialog {

    /**
     * Activity used both for inflating the item views and as the Glide context.
     */
    private Activity mActivityContext;
    private LinearLayout mViewGroupList;
    private JoinGroupData mJoinGroupData;


    /**
     * Uses the PopupDialog style by default.
     */
    public JoinGroupSuccessDialog(@NonNull Activity context, JoinGroupData joinGroupData) {
        this(context, R.style.PopupDialog, joinGroupData);
    }

    /**
     * Adds one inflated item per student to the list; nothing is added when the data or its
     * student list is null or empty. Avatars load asynchronously, with the gray default head shown
     * while loading and on error.
     */
    private void initListView(){
        if(mJoinGroupData != null && mJoinGroupData.getStudentInfos() != null && mJoinGroupData.getStudentInfos().size() > 0){
            // Built once and shared by every item: circle crop, then center crop, with the same
            // placeholder and error image.
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(R.drawable.icon_head_default_gray)
                    .error(R.drawable.icon_head_default_gray)
                    .centerCrop();

            for(StudentInfo info : mJoinGroupData.getStudentInfos()){
                View itemView = View.inflate(mActivityContext, R.layout.dialog_join_group_success_item, null);
                RoundImageView riv = itemView.findViewById(R.id.iv_avatar);
                Glide.with(mActivityContext).load(info.getStudentHeaderUrl()).apply(options).into(riv);
                mViewGroupList.addView(itemView);
            }
        }
    }

    public JoinGroupSuccessDialog(@NonNull Activity context, int themeResId,  JoinGroupData joinGroupData) {
        super(context, themeResId);
        mActivityContext = context;
        this.mJoinGroupData = joinGroupData;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_join_group_success);
        setCanceledOnTouchOutside(true);
        mViewGroupList=findViewById(R.id.ll_group_list);
        findViewById(R.id.cl_content_view).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        setOnDismissListener(dialog -> dismiss());

        // Must run after mViewGroupList is looked up, because it adds views to that container.
        initListView();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart rather than onCreate, so the full-screen size is reapplied every time
        // the dialog starts.
        Window dialogWindow = getWindow();
        // 获取到当前window的布局属性WindowManager.LayoutParams，我们需要根据需求修改布局属性从而显示出我们需要的效果
        WindowManager.LayoutParams lp= dialogWindow.getAttributes();
        lp.width =WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // A colour value of 0 is fully transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }
}
