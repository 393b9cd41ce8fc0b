/*
 * A vlayout section that shows exactly one title row and is configured through its nested Builder.
 * The Builder collects the context, layout helper and title, plus optional pixel margins, text
 * size, centering and a read-more flag with its listener; build() passes it to the private
 * constructor, which copies every value. viewBindData applies those values to the cms_title views.
 * After binding, it posts to the row so that every height callback registered in CmsUtil's map
 * receives this adapter and the row's laid-out height.
 */
package com.i61.cms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.i61.cms.R;
import com.i61.cms.util.CmsUtil;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * vlayout的头部处理类,使用建造者模式构建
 */
public class DelegateAdapterTitleCms extends CmsBaseAdapter {
    /**
     * Stays null unless isShowMore was true when the adapter was built.
     */
    private ReadMoreClickListener listener;
    private int titleSize;
    private String title;
    private boolean isShowMore;
    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;

    /**
     * Once set through Builder.layoutCenter() it stays true, and the centering rule is added on
     * every bind.
     */
    private boolean layoutCenter = false;

    public int getItemId(){return R.layout.cms_title;}

    @Override
    public void viewBindData(VH holder, int position) {
        // A null or empty title skips all binding, including margins, the read-more listener and
        // the height callbacks, so the row shows the layout's defaults.
        if (TextUtils.isEmpty(title)){
            return;
        }
        RelativeLayout title1 = holder.getView(R.id.ll_home_title);
        LinearLayout readMore = holder.getView(R.id.title_read_more);
        // The title container's params are cast to ConstraintLayout.LayoutParams, so in cms_title
        // it must be a direct child of a ConstraintLayout or this throws ClassCastException.
        LinearLayout.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) title1.getLayoutParams();
        // Only positive values overwrite the layout's margins; the Builder default of 0 keeps the
        // XML margin, so topMargin(0) cannot clear it.
        if (topMargin > 0){
            layoutParams.topMargin = topMargin;
        }
        if (bottomMargin > 0){
            layoutParams.bottomMargin = bottomMargin;
        }
        if (leftMargin > 0){
            layoutParams.leftMargin = leftMargin;
        }
        if (rightMargin > 0){
            layoutParams.rightMargin = rightMargin;
        }
        if (isShowMore){
            readMore.setVisibility(View.VISIBLE);
        }else {
            readMore.setVisibility(View.GONE);
        }
        // The listener is set again on every bind; with no listener, a tap is only reported to
        // analytics.
        readMore.setOnClickListener(view -> {
            if (this.listener != null){
                listener.onClick(getContext());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        LogUtil.debug("cms", "titlemargin left:"+layoutParams.leftMargin + ",bottom:" + layoutParams.bottomMargin);
        title1.setLayoutParams(layoutParams);
        TextView tvTitle = holder.getView(R.id.tv_home_title);
        tvTitle.setText(title);
        // A titleSize of 0 keeps the layout's text size.
        if (titleSize > 0){
            tvTitle.setTextSize(titleSize);
        }
        if (layoutCenter){
            // The title text must be a direct child of a RelativeLayout for this cast to hold.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            tvTitle.setLayoutParams(layoutParams1);
        }

        CmsUtil.Companion companion = CmsUtil.Companion;

        // Each callback gets its own posted runnable, which runs after the pending layout pass so
        // that getHeight() reports the measured height rather than 0.
        if (companion.getOnNewHeightCallBackMap().size() > 0){
            for (CmsUtil.OnNewHeightCallBack value : companion.getOnNewHeightCallBackMap().values()) {
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        value.getHeightCallBack(DelegateAdapterTitleCms.this, holder.itemView.getHeight());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The section always holds exactly one title row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same constant view type is used for the single position.
        return 10001;
    }

    /**
     * Private, so instances come only from Builder.build().
     */
    private DelegateAdapterTitleCms(@NonNull Builder builder) {
        super(Builder.getContext2(builder), Builder.getHelper(builder), 0L);
        this.title = Builder.getTitle(builder);
        this.isShowMore = Builder.isShowMore(builder);
        this.bottomMargin = Builder.getBottomMarginPx(builder);
        this.topMargin = Builder.getTopMarginPx(builder);
        this.leftMargin = Builder.getLeftMarginPx(builder);
        this.rightMargin = Builder.getRightMarginPx(builder);
        this.titleSize = Builder.getTitleSize(builder);
        this.layoutCenter = Builder.isLayoutCenter(builder);
        // A listener set on the Builder without setIsShowMore(true) is dropped here.
        if (isShowMore){
            this.listener = Builder.getListener(builder);
        }
    }

    public interface ReadMoreClickListener {
        void onClick(Context context);
    }


    /**
     * Each setter returns the Builder for chaining; unset ints stay 0, which viewBindData treats
     * as "keep the layout value".
     */
    public static class Builder {
        private String title;
        private ReadMoreClickListener listener;
        private Context context;
        private boolean isShowMore;
        private int bottomMarginPx;
        private int topMarginPx;
        private int leftMarginPx;
        private int rightMarginPx;
        private int titleSize;
        private BaseLayoutHelper helper;
        private boolean layoutCenter = false;

        public Builder(Context context, BaseLayoutHelper helper, String title){
            this.context = context;
            this.helper = helper;
            this.title =  title;
        }

        public Builder setReadMoreClickListener(ReadMoreClickListener listener){
            this.listener = listener;

            return this;
        }

        public Builder setIsShowMore(boolean isShowMore){
            this.isShowMore = isShowMore;

            return this;
        }

        /**
         * Passed to TextView.setTextSize(float), which reads the value in sp, while the margins
         * below are raw pixels.
         */
        public Builder titleSize(int titleSize){
            this.titleSize = titleSize;

            return this;
        }

        /**
         * The value is applied as pixels without conversion, so callers convert from dp first.
         */
        public Builder topMargin(@Px int topMarginPx){
            this.topMarginPx = topMarginPx;

            return this;
        }

        public Builder leftMargin(@Px int leftMarginPx){
            this.leftMarginPx = leftMarginPx;

            return this;
        }

        public Builder rightMargin(@Px int rightMarginPx){
            this.rightMarginPx = rightMarginPx;

            return this;
        }

        public Builder bottomMargin(@Px int bottomMarginPx){
            this.bottomMarginPx = bottomMarginPx;

            return this;
        }

        public DelegateAdapterTitleCms build(){

            return new DelegateAdapterTitleCms(this);
        }

        /**
         * Takes no argument and cannot be undone on the same Builder.
         */
        public Builder layoutCenter(){
            this.layoutCenter = true;

            return this;
        }

        /**
         * The static accessors below let the outer constructor read the Builder's private fields.
         */
        static String getTitle(Builder builder) {
            return builder.title;
        }

        static boolean isShowMore(Builder builder) {
            return builder.isShowMore;
        }

        static int getBottomMarginPx(Builder builder) {
            return builder.bottomMarginPx;
        }

        static int getTopMarginPx(Builder builder) {
            return builder.topMarginPx;
        }

        static int getLeftMarginPx(Builder builder) {
            return builder.leftMarginPx;
        }

        static int getRightMarginPx(Builder builder) {
            return builder.rightMarginPx;
        }

        static int getTitleSize(Builder builder) {
            return builder.titleSize;
        }

        static Context getContext2(Builder builder) {
            return builder.context;
        }

        static ReadMoreClickListener getListener(Builder builder) {
            return builder.listener;
        }

        static BaseLayoutHelper getHelper(Builder builder) {
            return builder.helper;
        }

        static boolean isLayoutCenter(Builder builder) {
            return builder.layoutCenter;
        }
    }
}
