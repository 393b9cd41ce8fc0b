/*
 * Binds one picture slot of the homework upload grid. A slot with a picture URL shows the image,
 * loaded through Glide, plus a delete button. An empty slot at positions 0 to 2 shows an add tile,
 * and later empty slots are hidden. Clicks are reported through HolderItemClickListener with the
 * holder's current adapter position. The isEditable flag given at construction hides the add tile
 * and the delete button when editing is off.
 */
package com.i61.draw.common.course.homeworkupload.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.module.base.base.adapter.BaseHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CourseWorkUploadHolder extends BaseHolder<CourseHomeResponse.DataBean.PicResourceListBean> {

    private ImageView mDisplayView;

    private ImageView mDeleteView;

    private HolderItemClickListener mListener;

    /**
     * When false, the add tile and the delete button are hidden after binding, although their
     * click listeners are still set.
     */
    private boolean isEditable;

    public CourseWorkUploadHolder(View itemView, HolderItemClickListener listener, boolean isEditable) {
        super(itemView);
        this.mListener = listener;
        this.isEditable = isEditable;
        mDisplayView = (ImageView) itemView.findViewById(R.id.ivw_display);
        mDeleteView = (ImageView) itemView.findViewById(R.id.delete);
        mDeleteView.setVisibility(View.GONE);
    }

    @Override
    public void setData(CourseHomeResponse.DataBean.PicResourceListBean data, int position) {
        Log.d("BaseHolder", "setData: data = " + data);
        Log.d("BaseHolder", "setData: position = " + position);
        if (data == null || TextUtils.isEmpty(data.getPicUrl())) {
            // Only the first three empty slots offer the add tile: an empty entry at position 2
            // shows the tile, while one at position 3 is hidden.
            if (position <= 2) {
                mDisplayView.setImageResource(R.drawable.icon_upload_add);
                mDisplayView.setVisibility(View.VISIBLE);
                mDeleteView.setVisibility(View.GONE);
                mDisplayView.setOnClickListener(v -> {
                    if (mListener != null) {
                        // The position is read when the click happens, not captured from setData,
                        // so it stays correct if items have moved since binding.
                        mListener.onNeedAddPhoto(getAdapterPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                if (!isEditable) {
                    mDisplayView.setVisibility(View.GONE);
                }
            } else {
                // Holders are recycled, so the image and the click listener are cleared here;
                // otherwise the slot could show or act on a previous item's picture.
                mDisplayView.setImageResource(0);
                mDisplayView.setVisibility(View.GONE);
                mDeleteView.setVisibility(View.GONE);
                mDisplayView.setOnClickListener(null);
            }
            return;
        }
        // The same failure icon serves both as the placeholder while loading and as the error
        // image.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.icon_load_failed).error(R.drawable.icon_load_failed);
        Glide.with(mContext).load(data.getPicUrl()).apply(options).into(mDisplayView);
        mDisplayView.setVisibility(View.VISIBLE);
        mDeleteView.setVisibility(View.VISIBLE);
        mDisplayView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onPhotoClicked(getAdapterPosition(), data.getPicUrl());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mDeleteView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDelete(getAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (!isEditable) {
            mDeleteView.setVisibility(View.GONE);
        }
    }


    public interface HolderItemClickListener{
        void onDelete(int position);
        void onNeedAddPhoto(int position);
        void onPhotoClicked(int position, String url);
    }
}
