/*
 * Fills one list row per course replay entry: name, type and duration as text, the start time as a
 * date, the replay window as a day count followed by a fixed suffix, and the cover image loaded
 * through GlideUtils. One SimpleDateFormat instance formats the dates of every row.
 */
package com.i61.draw.personal.courselookback;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.entity.course.CourseLookBackBean;
import com.i61.draw.live.R;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.base.widget.RoundImageView2;

import java.text.SimpleDateFormat;

public class CourseLookBackAdapter extends BaseQuickAdapter<CourseLookBackBean.DataBean, BaseViewHolder> {

    private Context context;
    /**
     * Formats to year-month-day in the device's default time zone.
     */
    private SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");

    public CourseLookBackAdapter(Context context) {
        super(R.layout.courselookback_item_layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseLookBackBean.DataBean item) {
        helper.setText(R.id.courseName,item.getCourseName())
                .setText(R.id.courseType,item.getCourseType())
                .setText(R.id.courseDuration,item.getCourseDuration())
                .setText(R.id.beginClassTIme,formatter.format(Long.valueOf(item.getBeginClassTime())))
                .setText(R.id.backDay,item.getDay()+"天内无限回看");
        RoundImageView2 courseImage=helper.getView(R.id.courseImage);
        // bg_banner_default is passed to GlideUtils along with the image URL.
        GlideUtils.glideImage(context, courseImage, item.getCourseImageUrl(), R.mipmap.bg_banner_default);
    }
}
