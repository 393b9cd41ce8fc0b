/*
 * Controls one person's tile in the live view, made of an avatar icon, a video SurfaceContainer, a
 * volume indicator and a name label. startLive hides the icon and binds the person's RTC uid to
 * the container's surface. It binds local video when the bean's uid equals localUid and remote
 * video otherwise. isLiving limits that binding to once until setIocnState clears it. init builds
 * two overlays, a full-size cover and a centred private-guidance badge, which are added to and
 * removed from the video container as the state changes.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.widgets.SurfaceContainer;
import com.i61.draw.common.course.classroom.widgets.VolumeTipsView;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoCanvas;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;

/**
 * 老师和学生人物窗口控制
 */
public class LivePersonView {
    private final String TAG = "LivePersonView";
    /**
     * Compared with bean.getUid() in startLive to pick local or remote video; it stays 0 when the
     * first constructor is used.
     */
    private int localUid;
    private ImageView icon;
    private SurfaceContainer video_layout;
    private VolumeTipsView volumeTipsView;
    private TextView name_text;
    private ImageView coverView;
    private TextView privateChatText;//老师单独指导标识
    /**
     * The last volume shown; it starts at 0, so a first setVoiceProgress(0) changes nothing.
     */
    private int currentProgress;
    /**
     * 是否已静音
     */
    private volatile boolean hasMuted = false;
    /**
     * 大班课不设置封面背景
     */
    private boolean isBigLive = false;

    public LivePersonView(Context context, ImageView icon, SurfaceContainer video_layout, VolumeTipsView volumeTipsView, TextView name_text) {
        init(context, icon, video_layout, volumeTipsView, name_text);
    }

    public LivePersonView(Context context, ImageView icon, SurfaceContainer video_layout, VolumeTipsView volumeTipsView, TextView name_text,int localUid) {
        init(context, icon, video_layout, volumeTipsView, name_text);
        this.localUid = localUid;
    }

    /**
     * isBigLive is assigned before init, which reads it to skip the cover background; the other
     * two constructors leave it false.
     */
    public LivePersonView(Context context, ImageView icon, SurfaceContainer video_layout, VolumeTipsView volumeTipsView, TextView name_text, int localUid,boolean isBigLive) {
        this.localUid = localUid;
        this.isBigLive = isBigLive;
        init(context, icon, video_layout, volumeTipsView, name_text);
    }

    private void init(Context context, ImageView icon, SurfaceContainer video_layout, VolumeTipsView volumeTipsView, TextView name_text) {
        this.icon = icon;
        this.volumeTipsView = volumeTipsView;
        this.name_text = name_text;
        this.video_layout = video_layout;
        coverView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        coverView.setLayoutParams(layoutParams);
        if(!isBigLive){
        coverView.setBackgroundResource(R.drawable.live_person_cover_pic);
        }

        // The badge is built once here, 80x20 dp and centred through FrameLayout params, and is
        // reused by teacherPrivateChat.
        privateChatText = new TextView(context);
        privateChatText.setText("单独指导中");
        privateChatText.setTextColor(Color.parseColor("#FFFFFF"));
        privateChatText.setTextSize(11);
        privateChatText.setBackgroundResource(R.drawable.live_private_chat_bg);
        privateChatText.setGravity(Gravity.CENTER);
        privateChatText.setWidth(UiUtils.dp2px(80));
        privateChatText.setHeight(UiUtils.dp2px(20));
        FrameLayout.LayoutParams privateChatParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        privateChatParams.gravity = Gravity.CENTER;
        privateChatText.setLayoutParams(privateChatParams);
    }

    /**
     * 关闭老师单独指导标识显示
     */
    public void closeTeacherPrivateChat() {
        // The badge's parent is cast to FrameLayout, so the badge must only ever be added to a
        // FrameLayout; nothing happens when it is not attached.
        ViewParent parent = privateChatText.getParent();
        if (parent != null) {
            FrameLayout frameLayout = (FrameLayout) parent;
            frameLayout.removeView(privateChatText);
        }
    }

    public boolean isHasMuted() {
        return hasMuted;
    }

    /**
     * 显示头像图标并覆盖封面，标记为未在直播
     *
     * @param idRes 人物头像或者封面资源
     */
    public void setIocnState(@DrawableRes int idRes) {
        icon.setImageResource(idRes);
        icon.setVisibility(View.VISIBLE);
        // Removing before adding keeps a single cover attached and puts it last, on top of the
        // video, because adding a view that already has a parent throws IllegalStateException.
        // Clearing isLiving lets the next startLive bind the video again.
        video_layout.removeView(coverView);
        video_layout.addView(coverView);
        isLiving = false;
    }

    /**
     * 显示伴随音量变化的音量条进度
     *
     * @param volume 音量变化
     */
    public synchronized void setVoiceProgress(int volume) {
        // Repeated values return early. Buckets: 1 to 51 gives 0, 52 to 102 gives 1, 103 to 153
        // gives 2, 154 to 249 gives 3, 250 and up gives 4, and 0 or less gives -1; for example,
        // 120 gives index 2.
        if (currentProgress == volume) {
            return;
        }
        currentProgress = volume;
        int index = -1;
        if (volume > 0 && volume <= 51) {
            index = 0;
        } else if (volume > 51 && volume <= 102) {
            index = 1;
        } else if (volume > 102 && volume <= 153) {
            index = 2;
        } else if (volume > 153 && volume < 250) {
            index = 3;
        } else if (volume >= 250) {
            index = 4;
        }
        volumeTipsView.setVolume(index);
    }

    /**
     * 显示人物头像
     *
     * @param visibility
     * @param idRes
     */
    public void showIconState(int visibility, @DrawableRes int idRes) {
        // The image changes only when the icon is shown; hiding it keeps the previous resource.
        if (visibility == View.VISIBLE) {
            icon.setImageResource(idRes);
        }
        icon.setVisibility(visibility);
    }

    public void isMuteVoice(boolean hasMuted) {
        this.hasMuted = hasMuted;
        if (hasMuted) {
            volumeTipsView.setEnableMicro(false);
            // Muting also lowers the bar through setVoiceProgress(0), which sends index -1 unless
            // the last value was already 0.
            setVoiceProgress(0);
        } else {
            volumeTipsView.setEnableMicro(true);
        }
    }


    /**
     * 展示本地和远程的视频画面
     *
     * @param bean
     * @param isCameraError
     * @param rtcType
     */

    public void startLive(UserInfoData.UsersBean bean, boolean isCameraError, int rtcType) {
        icon.setVisibility(View.GONE);
        // The cover is removed first; the camera-error branch adds it back through setIocnState.
        video_layout.removeView(coverView);
        volumeTipsView.setEnableMicro(bean.isMicroState());
        name_text.setText(bean.getNickname());
        if (isCameraError) {
            setIocnState(R.mipmap.pic_live_camerawrong);
        } else {
            LogUtil.i("course_interact", "startLive(), localuid--" + localUid + "---datauid --" + bean.getUid() + "----rtcUID--" + bean.getRtcUid());
            // Stops repeated calls from binding a second canvas to the same surface.
            if (!isLiving) {
                LiveVideoCanvas liveVideoCanvas = new LiveVideoCanvas(video_layout.getSurfaceView(rtcType), 1, bean.getRtcUid());
                if (bean.getUid() == localUid) {
                    LiveSdk.getLiveManager(rtcType).setupLocalVideo(liveVideoCanvas);
                } else {
                    LiveSdk.getLiveManager(rtcType).setupRemoteVideo(liveVideoCanvas);
                }
                isLiving = true;
            }
        }
    }

    /**
     * 是否已设置视频画面
     */
    boolean isLiving;

    /**
     * 显示老师单独指导标识
     */
    public void teacherPrivateChat() {
        // Removing first keeps a repeated call from adding the badge twice, which would throw.
        closeTeacherPrivateChat();//自动去掉前面的
        video_layout.addView(privateChatText);

    }
}
