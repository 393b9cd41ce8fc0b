/*
 * Binds each recorded course to one row of course_record_adapter_item_layout. The cover image is
 * loaded through GlideUtils with a default banner image, and the duration, name and description go
 * into the row's text views.
 */
package com.i61.draw.personal.courseRecord;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.entity.course.CourseRecordListBean;
import com.i61.draw.live.R;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.base.widget.RoundImageView2;

public class CourseRecordAdapter extends BaseQuickAdapter<CourseRecordListBean.DataBean, BaseViewHolder> {
    /**
     * Context passed to GlideUtils for image loading.
     */
    private Context context;
    public CourseRecordAdapter(Context context) {
        super(R.layout.course_record_adapter_item_layout);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRecordListBean.DataBean item) {
        RoundImageView2 videoImg=helper.getView(R.id.videoImg);
        // The mipmap passed last is the default image given to GlideUtils for this cover.
        GlideUtils.glideImage(context,videoImg,item.getCourseImgUrl(),R.mipmap.bg_banner_default);
        helper.setText(R.id.videoDuring,item.getCourseLongTime())
                .setText(R.id.videoTitle,item.getCourseName())
                .setText(R.id.videoContent,item.getCourseDesc())
        ;
    }
}
