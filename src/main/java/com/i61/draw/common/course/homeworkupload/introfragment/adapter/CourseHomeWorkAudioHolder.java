/*
 * Binds one homework audio row. A clip with a URL shows a player and, if the list is editable, a
 * delete button; a clip without a URL shows a grey placeholder icon instead. Delete clicks and
 * play events from the row's player view go to the callback given at construction. Each one
 * carries the clip last bound by setData and the holder's current adapter position. The
 * constructor sets up the listeners and a first delete-button visibility, and setData sets
 * visibility again for each clip it binds.
 */
package com.i61.draw.common.course.homeworkupload.introfragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.mvp.BaseView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CourseHomeWorkAudioHolder extends BaseHolder<CourseHomeResponse.DataBean.AudioResourceListBean> {

    private ImageView mIvwAudioCancel;
    private ImageView imvVoiceGrey;
    private AudioPlayView audioPlayView;
    private BaseView mContainerFragment;
    private boolean mIsEditable;
    /**
     * Starts as an empty bean, so a click before setData passes a non-null object.
     */
    private CourseHomeResponse.DataBean.AudioResourceListBean audioData = new CourseHomeResponse.DataBean.AudioResourceListBean();

    public interface ItemOperateCallback {
        void onDelete(CourseHomeResponse.DataBean.AudioResourceListBean audioData, int audioPos);

        void onPlay(CourseHomeResponse.DataBean.AudioResourceListBean audioData, int audioPos);
    }

    public CourseHomeWorkAudioHolder(View itemView, boolean isEditable, ItemOperateCallback callback) {
        super(itemView);
        mIsEditable = isEditable;
        // The item view's context must implement BaseView, or this cast throws ClassCastException.
        mContainerFragment = (BaseView) itemView.getContext();
        mIvwAudioCancel = itemView.findViewById(R.id.ivw_cancel_audio);
        audioPlayView = itemView.findViewById(R.id.audioplayview);
        imvVoiceGrey = itemView.findViewById(R.id.imv_voice_grey);
        //点击删除
        mIvwAudioCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (callback != null) {
                    // The position is read when the click happens, not when the row was bound.
                    callback.onDelete(audioData, getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        audioPlayView.setOnAudioOperationCallback(new AudioPlayView.OnAudioOperationCallback() {
            @Override
            public void onPlay(boolean isPlay) {
                // The isPlay argument is not passed on. The adapter works out the new state from
                // its own play flag.
                if (callback != null) {
                    callback.onPlay(audioData, getAdapterPosition());
                }
            }
        });

        //是否允许编辑
        if (isEditable) {
            //显示
            mIvwAudioCancel.setVisibility(View.VISIBLE);
        } else {
            //隐藏删除
            mIvwAudioCancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setData(CourseHomeResponse.DataBean.AudioResourceListBean audioList, int pos) {
        this.audioData = audioList;
        // setData overrides the constructor's visibility for the delete button. An item with a URL
        // shows it only when the list is editable.
        if (!TextUtils.isEmpty(this.audioData.getUrl())) {
            mIvwAudioCancel.setVisibility(mIsEditable ? View.VISIBLE : View.INVISIBLE);
            audioPlayView.setVisibility(View.VISIBLE);
            imvVoiceGrey.setVisibility(View.INVISIBLE);
            // The player takes milliseconds while the bean holds seconds: a length of 12 becomes
            // 12000.
            audioPlayView.setDuration(Long.valueOf(this.audioData.getAudioLength()) * 1000);
            audioPlayView.setUrl(this.audioData.getUrl());
            audioPlayView.recoveryStatus();
        } else {
            mIvwAudioCancel.setVisibility(View.INVISIBLE);
            audioPlayView.setVisibility(View.INVISIBLE);
            imvVoiceGrey.setVisibility(View.VISIBLE);
        }
    }
}
