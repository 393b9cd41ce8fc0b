/*
 * Binds a list of homework audio clips to rows and sends delete and play taps from each holder on
 * to a callback set by the owner. Each holder made in getHolder reports taps through an inner
 * callback. The adapter then clears the play flag on every other clip in sourceData, calls the
 * outer callback and redraws the rows. A play tap on a stopped clip also starts a one-shot timer
 * as long as the clip, which clears the flag if it is still set. Only one timer is kept at a time.
 * setOperateCallback must be called before any tap, because both handlers call the outer callback
 * without a null check.
 */
package com.i61.draw.common.course.homeworkupload.introfragment.adapter;

import android.text.TextUtils;
import android.view.View;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.base.adapter.BaseRecyclerViewAdapter;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.util.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class CourseHomeWorkAudioAdapter extends BaseRecyclerViewAdapter<CourseHomeResponse.DataBean.AudioResourceListBean> {
    private ItemOperateCallback callback;
    private BaseView baseView;
    /**
     * List whose play flags are read and changed. It starts as the list given to the superclass,
     * but setSourceData can point it to another list.
     */
    private List<CourseHomeResponse.DataBean.AudioResourceListBean> sourceData;
    private boolean isEditable;

    public CourseHomeWorkAudioAdapter(List<CourseHomeResponse.DataBean.AudioResourceListBean> dataList, BaseView baseView, boolean isEditable) {
        super(dataList);
        sourceData = dataList;
        this.baseView = baseView;
        this.isEditable = isEditable;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_course_homework_audio;
    }

    @Override
    public BaseHolder<CourseHomeResponse.DataBean.AudioResourceListBean> getHolder(View view, int i) {
        return new CourseHomeWorkAudioHolder(view, isEditable, new CourseHomeWorkAudioHolder.ItemOperateCallback() {
            @Override
            public void onDelete(CourseHomeResponse.DataBean.AudioResourceListBean data, int pos) {
                callback.onDelete(data, pos);
                // Every other clip is stopped, so no other row still shows as playing once the
                // rows are rebuilt. The flag of the row at pos is left as it is.
                for (int n = 0; n < sourceData.size(); n++) {
                    if (n != pos) {
                        sourceData.get(n).setPlay(false);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onPlay(CourseHomeResponse.DataBean.AudioResourceListBean audioData, int pos) {
                if (audioData == null) return;
                if (TextUtils.isEmpty(audioData.getUrl())) return;
                // Flags change only when pos is inside the list. A pos outside it still reaches
                // the outer callback and the redraw below.
                if (sourceData != null && pos < sourceData.size() && sourceData.get(pos) != null) {

                    // Cancels the timer from an earlier play tap, so it cannot clear the flag of a
                    // clip started later.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                        disposable = null;
                    }

                    for (int n = 0; n < sourceData.size(); n++) {
                        if (n != pos) {
                            sourceData.get(n).setPlay(false);
                        }
                    }

                    // Tapping a playing clip only stops it. Tapping a stopped one starts the timer
                    // and marks it as playing.
                    if (sourceData.get(pos).isPlay()) {
                        sourceData.get(pos).setPlay(false);
                    } else {
                        //时间到了之后判断item是否为播放状态，是则改变至非播放
                        try {
                            // Example: an audio length of 12 starts a 12 second delay. After it,
                            // the main thread clears the flag and redraws only that row. The chain
                            // is disposed when the fragment is destroyed.
                            disposable = Flowable
                                    .just(pos)
                                    .delay(Long.valueOf(sourceData.get(pos).getAudioLength()), TimeUnit.SECONDS)
                                    .compose(RxLifecycleUtils.bindEventToFragmentLifecycle(baseView, FragmentEvent.DESTROY))
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            // The list may have shrunk or been replaced during the
                                            // delay, so the size is checked again before pos is
                                            // read.
                                            if (sourceData != null && sourceData.size() > pos) {
                                                if (sourceData.get(pos).isPlay()) {
                                                    sourceData.get(pos).setPlay(false);
                                                    notifyItemChanged(pos);
                                                }
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            // If building the timer throws, the clip is still marked as playing
                            // below, but nothing will clear that flag on its own.
                            e.printStackTrace();
                        }
                        sourceData.get(pos).setPlay(true);
                    }
                }
                callback.onPlay(audioData, pos);
                notifyDataSetChanged();
            }
        });
    }

    public interface ItemOperateCallback {
        void onDelete(CourseHomeResponse.DataBean.AudioResourceListBean audioData, int audioPos);

        void onPlay(CourseHomeResponse.DataBean.AudioResourceListBean audioData, int audioPos);
    }

    /**
     * 删除，播放 回调
     *
     * @param callback
     */
    public void setOperateCallback(ItemOperateCallback callback) {
        this.callback = callback;
    }

    /**
     * The only end-of-clip timer that is pending, or null once it has been cancelled.
     */
    private Disposable disposable;

    /**
     * Replaces only the list used for play flags. The list passed to the superclass constructor is
     * not reassigned here.
     */
    public void setSourceData(List<CourseHomeResponse.DataBean.AudioResourceListBean> dataList) {
        this.sourceData = dataList;
    }
}
