/*
 * Runs the audio part of a homework upload screen: the user records voice clips, plays or stops
 * them, and deletes them after a confirmation prompt. `audioResList` holds the clips. The same
 * list object goes to `CourseHomeWorkAudioAdapter`, so every change is followed by
 * `notifyDataSetChanged` and an update of the empty-hint text and list container. Recording goes
 * through the `MediaRecorderOrPlayManager` singleton and a `RecoderDialog`. The add button is
 * disabled once three recorded entries exist, or while commenting. `initView` must run before
 * `setAudioData`, because `setAudioData` uses the views that `initView` looks up.
 */
package com.i61.draw.common.course.homeworkupload.introfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.AudioMessage;
import com.i61.draw.common.course.common.entity.CourseHomeResponse;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.draw.common.course.common.widgets.DisableActiveScrollerView;
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.course.homeworkupload.dialog.RecoderDialog;
import com.i61.draw.common.course.homeworkupload.introfragment.adapter.CourseHomeWorkAudioAdapter;
import com.i61.draw.common.course.homeworkupload.widget.MediaRecorderDialog;
import com.i61.module.base.base.BaseFragment;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.util.ContextUtilKt;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.base.widget.dialog.InteractiveDialog;
import com.i61.module.base.widget.dialog.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseHomeWorkIntroAudioFragment extends BaseFragment implements BaseView, View.OnClickListener {

    /**
     * Backing data for the adapter; items with an empty URL are skipped when counting clips or
     * collecting paths.
     */
    private List<CourseHomeResponse.DataBean.AudioResourceListBean> audioResList;
    private RecyclerView mAudioList;
    private RelativeLayout rlAddVoice, rlAudioList;
    private TextView tvwWord;
    /**
     * Dialog created in `dealAddVoice` for each recording session; it is a different object from
     * `recorderDialog` below.
     */
    private RecoderDialog recoderDialog;

    private MediaRecorderOrPlayManager recorderManager;
    private CourseHomeWorkAudioAdapter mAudioAdapter;

    /**
     * Timeout-aware recorder dialog built in `initView`; only `finishRecorder` closes it.
     */
    private MediaRecorderDialog recorderDialog;

    /**
     * Parent scroll view supplied through `setParentScrollerView`; `finishRecorder` turns its
     * scrolling back on.
     */
    private DisableActiveScrollerView mScrollerView;
    /**
     * Request code used when opening the app-details settings screen after a permanent microphone
     * denial.
     */
    private static final int ASK_PERMISSION = 1010;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_intro_audio, container, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recorderManager = MediaRecorderOrPlayManager.getInstance();
        audioResList = new ArrayList<>();
        tvwWord = mRootView.findViewById(R.id.tvw_word);
        // The list was just created empty, so this always starts with the hint visible and the
        // list container hidden.
        tvwWord.setVisibility(audioResList.size() > 0 ? View.GONE : View.VISIBLE);
        rlAudioList = mRootView.findViewById(R.id.rl_audio_list);
        rlAudioList.setVisibility(audioResList.size() > 0 ? View.VISIBLE : View.GONE);
        mAudioList = mRootView.findViewById(R.id.rvw_audio_list);

        Context context = getContext();
        if (context != null) {
            // Built only when the fragment has a context; if it has none, `recorderDialog` stays
            // null and `finishRecorder` skips dismissing it.
            recorderDialog = new MediaRecorderDialog(context);
            recorderDialog.setTimeOutCallback(new MediaRecorderDialog.OnTimeOutCallback() {
                @Override
                public void onTimeOut(boolean isTimeOut) {
                    // A false flag means the maximum length was reached, so the clip is kept and
                    // `stopRecord` runs; a true flag shows the cancel message and `cancelRecord`
                    // discards it.
                    showMessage(!isTimeOut ? "达到最长录音时长，已自动保存" : "取消录音");
                    finishRecorder(isTimeOut);
                }
            });
        }

        Bundle bd = getArguments();
        // Requires arguments to be set before the view is built; a missing key reads as false,
        // meaning recording is allowed.
        boolean isCommenting = bd.getBoolean("isCommenting");

        mAudioList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The negated flag is passed on, so while commenting the adapter is given false.
        mAudioAdapter = new CourseHomeWorkAudioAdapter(audioResList, this, !isCommenting);
        mAudioAdapter.setOperateCallback(new CourseHomeWorkAudioAdapter.ItemOperateCallback() {
            @Override
            public void onDelete(final CourseHomeResponse.DataBean.AudioResourceListBean item,
                                 final int pos) {
                if (getLifecycleActivity() instanceof CourseHomeWorkUploadActivity
                        &&!getLifecycleActivity().isFinishing()
                        &&!getLifecycleActivity().isDestroyed()) {
                    ((CourseHomeWorkUploadActivity)getLifecycleActivity()).trackPaintingEditClick("删除录音icon");
                }
                // If the clip being deleted is the one playing now, all players are told to stop
                // before the confirmation appears.
                if (item != null && item.getUrl() != null && MediaRecorderOrPlayManager.getInstance().getPlayState()
                        && item.getUrl().equals(MediaRecorderOrPlayManager.getInstance().getRecordPlaySource())) {
                    RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index",
                            "all_stop_right_now"));
                }
                // The play flag is cleared and the list redrawn right away, even if the user later
                // cancels the deletion.
                item.setPlay(false);
                mAudioAdapter.notifyDataSetChanged();

                InteractiveDialog.builder(getContext(), R.style.PopupDialog)
                        .setCancel(true, "取消")
                        .setConfirm(true, "确定")
                        .setContent("删除后不可撤销操作，是否确定?")
                        .setTitle(false, null)
                        .setListener(new InteractiveDialog.OnClickListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // Guards `pos` against a list that shrank between opening the
                                    // dialog and confirming.
                                    if (audioResList != null && audioResList.size() > pos) {
                                        audioResList.remove(pos);
                                    }
                                    // Deleting always frees a slot, so the add button is
                                    // re-enabled whatever the count was.
                                    if (rlAddVoice != null) {
                                        rlAddVoice.setEnabled(true);
                                        rlAddVoice.setClickable(true);
                                    }
                                    mAudioAdapter.notifyDataSetChanged();

                                    // Only entries with a non-empty URL count as clips; for
                                    // example two recorded clips plus one empty entry gives
                                    // `audios` = 2.
                                    int audios = 0;
                                    for (CourseHomeResponse.DataBean.AudioResourceListBean item : audioResList) {
                                        if (!TextUtils.isEmpty(item.getUrl())) {
                                            audios++;
                                        }
                                    }
                                    if (audios == 0) {
                                        tvwWord.setVisibility(View.VISIBLE);
                                        rlAudioList.setVisibility(View.GONE);
                                    } else if (audios < 3) {
                                        tvwWord.setVisibility(View.GONE);
                                        rlAudioList.setVisibility(View.VISIBLE);
                                    } else {
                                        tvwWord.setVisibility(View.GONE);
                                        rlAudioList.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        })
                        .show();
            }

            @Override
            public void onPlay(CourseHomeResponse.DataBean.AudioResourceListBean item, int pos) {

                // Acts as a toggle: tapping the clip that is the current play source stops it, and
                // any other clip starts playing in its place.
                if (recorderManager != null) {
                    if (item != null
                            && !TextUtils.isEmpty(item.getUrl())
                            && !TextUtils.isEmpty(recorderManager.getRecordPlaySource())
                            && recorderManager.getRecordPlaySource().equals(item.getUrl())) {
                        recorderManager.stopPlay();
                    } else {
                        if (getLifecycleActivity() instanceof CourseHomeWorkUploadActivity
                                &&!getLifecycleActivity().isFinishing()
                                &&!getLifecycleActivity().isDestroyed()) {
                            ((CourseHomeWorkUploadActivity)getLifecycleActivity()).trackPaintingEditClick("录音播放icon");
                        }

                        recorderManager.playRecord(item.getUrl());
                    }
                }

            }
        });
        mAudioList.setAdapter(mAudioAdapter);

        mAudioAdapter.notifyDataSetChanged();

        // Looked up here, after the adapter callbacks were built; those callbacks null-check it,
        // but `setAudioData` uses it directly.
        rlAddVoice = mRootView.findViewById(R.id.rl_add_voice);
        rlAddVoice.setEnabled(!isCommenting);
        rlAddVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知所有的音频停止播放
                RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index",
                        "all_stop_right_now"));
                //检查麦克风权限
                if (XXPermissions.isGranted(getLifecycleActivity(),
                        PictureSelectorExtKt.getRecordReadWritePermissions())) {
                    // The permission is already granted, so the click is tracked and recording
                    // starts with no prompt.
                    if (getLifecycleActivity() instanceof CourseHomeWorkUploadActivity) {
                        ((CourseHomeWorkUploadActivity) getLifecycleActivity()).trackPaintingEditClick("点击录音icon");
                    }
                    startRecord();
                } else {
                    // When permission is missing, an explanation dialog is shown first; only its
                    // confirm button triggers the system request.
                    new MessageDialog(getLifecycleActivity()).setMessage("彩虹画室需要麦克风权限，以便您录制画作故事").setConfirm("授权").setCancel("以后再说").setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {

                            XXPermissions.with(getLifecycleActivity())
                                    .permission(PictureSelectorExtKt.getRecordReadWritePermissions())
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            // Recording starts only when every requested
                                            // permission was granted; a partial grant does
                                            // nothing.
                                            if (all) {
                                                if (getLifecycleActivity() instanceof CourseHomeWorkUploadActivity) {
                                                    ((CourseHomeWorkUploadActivity) getLifecycleActivity()).trackPaintingEditClick("点击录音icon");
                                                }
                                                startRecord();
                                            }
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                            if (doNotAskAgain) {//拒绝后不在提醒
                                                ToastUtils.show("为了完成作品故事讲述，需要用户授权麦克风权限");
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", getLifecycleActivity().getPackageName(), null);
                                                intent.setData(uri);
                                                // Sends the user to this app's settings page,
                                                // because the system dialog will not be shown again.
                                                startActivityForResult(intent, ASK_PERMISSION);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Shows a loading dialog, then opens the recorder after a 2000 ms delay. When the delay ends,
     * the fragment's activity is checked again, because it may have finished in the meantime.
     */
    private void startRecord() {
        showLoadingDialog("请稍等");
        try {
            new Handler().postDelayed(() -> {
                Activity att = getLifecycleActivity();
                if (att == null || att.isFinishing() || att.isDestroyed()) {
                    return;
                }
                dealAddVoice(att);
                hideLoadingDialog();
            },2000);
        } catch (Exception e) {
            ToastUtils.show("录音报错" + e.getMessage());
            hideLoadingDialog();
        }

    }

    /**
     * Replaces any recorder dialog still showing, registers its callbacks, starts the recorder
     * writing to a new file, and then shows the dialog if the context is still a valid activity.
     * Recording starts before the dialog is shown.
     */
    public void dealAddVoice(Context context) {
        if (recoderDialog != null && recoderDialog.isShowing()) {
            recoderDialog.dismiss();
            recoderDialog = null;
        }

        recoderDialog = new RecoderDialog(context, R.style.PopupDialog);
        recoderDialog.setOnListen(new RecoderDialog.OnListen() {
            @Override
            public void onRecordSuccess(String path, long time) {

                if (getLifecycleActivity() instanceof CourseHomeWorkUploadActivity
                        &&!getLifecycleActivity().isFinishing()
                        &&!getLifecycleActivity().isDestroyed()) {
                    ((CourseHomeWorkUploadActivity)getLifecycleActivity()).trackPaintingEditClick("点击完成icon");
                }

                // Clips of 1000 ms or less are dropped without a message; exactly 1000 ms is also
                // rejected.
                if (time > 1000) {// 至少录制1秒
                    try {
                        CourseHomeResponse.DataBean.AudioResourceListBean
                                bean = new CourseHomeResponse.DataBean.AudioResourceListBean();
                        bean.setUrl(path);
                        // Rounds to the nearest second by adding half a second before integer
                        // division: 2499 ms gives 2999 / 1000 = 2, and 2500 ms gives 3000 / 1000 =
                        // 3.
                        bean.setAudioLength(String.valueOf((time + 500) / 1000));
                        audioResList.add(bean);
                        mAudioAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
                try {
                    // Walks from the start and stops at the first empty-URL entry; reaching index
                    // 2 with URLs at 0, 1 and 2 disables the add button, which caps recording at
                    // three clips.
                    for (int i = 0; i < audioResList.size(); i++) {
                        if (TextUtils.isEmpty(audioResList.get(i).getUrl())) {
                            break;
                        } else {
                            if (i == 2) {
                                if (rlAddVoice != null) {
                                    rlAddVoice.setEnabled(false);
                                    rlAddVoice.setClickable(false);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // Visibility depends on the raw list size here, whereas the delete path counts
                // only entries that have URLs.
                if (audioResList == null || audioResList.size() <= 0) {
                    tvwWord.setVisibility(View.VISIBLE);
                    rlAudioList.setVisibility(View.GONE);
                } else {
                    tvwWord.setVisibility(View.GONE);
                    rlAudioList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReRecord() {
                if (getLifecycleActivity() instanceof CourseHomeWorkUploadActivity
                        &&!getLifecycleActivity().isFinishing()
                        &&!getLifecycleActivity().isDestroyed()) {
                    ((CourseHomeWorkUploadActivity)getLifecycleActivity()).trackPaintingEditClick("重录icon");
                }
            }

            // The dialog's loading requests are routed to this fragment's own loading dialog.
            @Override
            public void showLoding(String msg) {
                showLoading();
            }

            @Override
            public void hideLoding() {
                hideLoading();
            }
        });

        // Re-fetches the singleton in case `initView` has not set it.
        if (recorderManager == null) {
            recorderManager = MediaRecorderOrPlayManager.getInstance();
        }
        // File name is the current time in milliseconds plus ".aac" inside the courseware download
        // folder, so each recording gets a new file there.
        recorderManager.startRecorderWithPath(CourseWareManager.getInstance()
                .getDownloadParentPath()
                .concat(File.separator).concat(System.currentTimeMillis() + ".aac"));

        if (ContextUtilKt.activityValid(context)) {
            recoderDialog.show();
        }
    }

    /**
     * Returns the non-empty URLs in list order; these are local file paths for new recordings, or
     * the existing URLs for clips that were loaded in.
     */
    public List<String> getAudioFilePathList() {
        List<String> list = new ArrayList<>();
        if (audioResList == null || audioResList.size() == 0) return list;
        for (CourseHomeResponse.DataBean.AudioResourceListBean item : audioResList) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                list.add(item.getUrl());
            }
        }
        return list;
    }

    /**
     * Collects the ids of clips whose URL starts with "http". New recordings have local paths from
     * `dealAddVoice`, so they are left out.
     */
    public List<String> getCurrentOldAudio() {
        List<String> list = new ArrayList<>();
        if (audioResList == null || audioResList.size() == 0) return list;
        for (CourseHomeResponse.DataBean.AudioResourceListBean item : audioResList) {
            String url = item.getUrl();
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                list.add(String.valueOf(item.getId()));
            }
        }
        return list;
    }

    /**
     * Clears and refills the existing list instead of assigning a new one, so the object passed to
     * the adapter's constructor is kept. The add button is enabled only below three entries and
     * when not commenting; for example, three loaded clips leave it disabled.
     */
    public void setAudioData(List<CourseHomeResponse.DataBean.AudioResourceListBean> audioResList) {
        if (this.audioResList == null) {
            this.audioResList = new ArrayList<>();
        } else {
            this.audioResList.clear();
        }
        this.audioResList.addAll(audioResList);

        Bundle bd = getArguments();
        // Like `initView`, this requires non-null arguments; it also needs `rlAddVoice`, `tvwWord`
        // and `rlAudioList` already looked up.
        boolean isCommenting = bd.getBoolean("isCommenting");

        rlAddVoice.setClickable(this.audioResList.size() < 3 && !isCommenting);
        rlAddVoice.setEnabled(this.audioResList.size() < 3 && !isCommenting);

        if (mAudioAdapter != null) {
            mAudioAdapter.notifyDataSetChanged();
        }

        tvwWord.setVisibility(this.audioResList.size() > 0 ? View.GONE : View.VISIBLE);
        rlAudioList.setVisibility(this.audioResList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_add_voice) {  // 添加录音
            // Goes straight to the recorder, without the permission check or the 2000 ms delay
            // used by the listener set in `initView`.
            dealAddVoice(getLifecycleActivity());
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog("处理中");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Releases the recorder singleton and clears every play flag before the fragment is torn down;
     * it assumes `initView` ran, because both fields are set there.
     */
    @Override
    public void onDestroy() {
        recorderManager.onDestroy();
        for (int i = 0; i < audioResList.size(); i++) {
            audioResList.get(i).setPlay(false);
        }
        mAudioAdapter.notifyDataSetChanged();
        super.onDestroy();
    }

    /**
     * Playback stops whenever the fragment leaves the screen.
     */
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        recorderManager.stopPlay();
    }

    @Override
    protected void onFragmentResume(boolean isViewCreate, boolean isViewCreated) {
        super.onFragmentResume(isViewCreate, isViewCreated);
        recorderManager.onResume();
    }

    /**
     * Lets an open recording dialog react to the activity pausing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recoderDialog != null) {
            recoderDialog.stopWhenActivityPause();
        }
    }

    /**
     * A true flag cancels the recording and a false one stops and keeps it; either way the timeout
     * dialog is closed and parent scrolling is enabled again.
     */
    private void finishRecorder(boolean timeout) {
        if (timeout) {
            recorderManager.cancelRecord();
        } else {
            recorderManager.stopRecord();
        }
        if (recorderDialog != null && recorderDialog.isShowing()) {
            recorderDialog.dismiss();
        }
        if (mScrollerView != null) {
            mScrollerView.setScrollingEnabled(true);
        }
    }

    public void setParentScrollerView(DisableActiveScrollerView scrollerView) {
        this.mScrollerView = scrollerView;
    }

    /**
     * Swaps in a button from outside, replacing the view that `initView` looked up, if called
     * after it.
     */
    public void setRlAddVoice(RelativeLayout rlAddVoice) {
        this.rlAddVoice = rlAddVoice;
    }
}
