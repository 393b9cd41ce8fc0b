/*
 * Supplies CourseWorkUploadHolder rows from the item_work_upload layout for a list of picture
 * beans. It relays each holder's delete, add and photo-click events to a single
 * ItemOperateCallback. The editable flag fixed at construction is handed to every holder it
 * creates.
 */
package com.i61.draw.common.course.homeworkupload.adapter;

import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.base.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class CourseWorkUploadListAdapter extends BaseRecyclerViewAdapter<CourseHomeResponse.DataBean.PicResourceListBean> {


    private ItemOperateCallback callback;

    private boolean isEditable;

    public CourseWorkUploadListAdapter(List<CourseHomeResponse.DataBean.PicResourceListBean> data, boolean isEditable) {
        super(data);
        this.isEditable = isEditable;
    }

    @Override
    public BaseHolder<CourseHomeResponse.DataBean.PicResourceListBean> getHolder(View layoutView, int viewType) {
        // Each holder gets a listener that reads the callback field when a click happens, so a
        // callback set through setCallback after holders exist is still used. With no callback
        // set, the events are dropped.
        return new CourseWorkUploadHolder(layoutView, new CourseWorkUploadHolder.HolderItemClickListener() {
            @Override
            public void onDelete(int position) {
                if (callback != null) {
                    callback.onDelete(position);
                }
            }

            @Override
            public void onNeedAddPhoto(int position) {
                if (callback != null) {
                    callback.onNeedAddPhoto(position);
                }
            }

            @Override
            public void onPhotoClicked(int position, String url) {
                if (callback != null) {
                    callback.onPhotoClicked(position, url);
                }
            }
        }, isEditable);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_work_upload;
    }

    public void setCallback(ItemOperateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(BaseHolder<CourseHomeResponse.DataBean.PicResourceListBean> holder, int position) {
        // The bound position is passed along so the holder can decide whether an empty entry gets
        // the add tile; the holder treats a null entry as an empty slot.
        holder.setData(mInfos.get(position), position);
    }

    public interface ItemOperateCallback{
        void onDelete(int position);

        void onNeedAddPhoto(int position);

        void onPhotoClicked(int position, String url);
    }
}
