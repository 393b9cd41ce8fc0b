/*
 * Binds one message-center row whose detail carries a web link: setData fills the sender avatar
 * and name, the time, the title, the body text and the unread badge, then hands off to onClickWeb.
 * onClickWeb re-parses the detail as DetailBean4, picks the normal or the overdue link by
 * comparing the current time with the overdue deadline, and hides the "check detail" button when
 * that link is empty. A row with no link reports itself read through the listener once per bind. A
 * row with a link waits for a tap, which notifies the listener, opens the H5 page and records a
 * click statistic.
 */
package com.i61.draw.personal.messagecenter.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.module.base.base.adapter.BaseHolder;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.base.widget.RoundImageView;
import com.i61.statistics.StatisticManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageWebHolder extends BaseHolder<MessageResponse.DataBean> {

    private RoundImageView img_ava;
    private TextView tv_name;
    private TextView tv_time;
    private TextView tv_title;
    private TextView tv_desc;
    private ImageView img_web;
    private TextView tv_check_detail;
    private TextView img_new;

    /**
     * Receives onRead when a link-less unread row is shown and onClick when the detail button is
     * tapped; both calls are skipped while it is null.
     */
    private onHolderClickListener listener;

    /**
     * Used only to convert the detail object into DetailBean4 by serializing it and parsing it
     * back.
     */
    private Gson gson = new Gson();
    /**
     * Formats message times to minute precision in the device's default time zone.
     */
    private SimpleDateFormat nor_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private String mMsgName;

    /**
     * Keeps onRead to at most one call per bind; setData resets it, so a recycled holder can
     * report again for its new item.
     */
    private boolean hasShow = false;

    public void setListener(onHolderClickListener listener) {
        this.listener = listener;
    }

    public MessageWebHolder(View itemView, String msgName) {
        super(itemView);
        mMsgName = msgName;
        img_ava = (RoundImageView) itemView.findViewById(R.id.img_ava);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        img_web = (ImageView) itemView.findViewById(R.id.img_web);
        tv_check_detail = (TextView) itemView.findViewById(R.id.tv_check_detail);
        img_new = (TextView) itemView.findViewById(R.id.img_new);
    }

    /**
     * The click lambda reads this field when the tap happens, not when it is bound, so callbacks
     * get the position from the latest setData.
     */
    private int position;

    @Override
    public void setData(MessageResponse.DataBean data, int position) {
        this.position = position;
        // The reset comes before the null check so that a null item still clears the flag left by
        // the previous bind.
        hasShow = false;
        // On null data every view keeps whatever the previous bind put there.
        if (data == null) return;

        MessageResponse.FromUser fromUser = data.getFromUser();
        // With no sender, the avatar and name are left as they were from earlier binds.
        if (fromUser != null) {
            GlideUtils.glideImage(mContext, img_ava, fromUser.getAvatarUrl(), R.mipmap.huaxiaoshuai);
            tv_name.setText(fromUser.getName());
        }
        setTime(tv_time, data.getMessageTime());
        tv_title.setText(data.getTitle());
        tv_desc.setText(data.getMessage());
        img_new.setVisibility(data.isHasRead() ? View.GONE : View.VISIBLE);

        showClassRemind(data);
    }

    private void showClassRemind(MessageResponse.DataBean data) {
        if (data == null) return;
        onClickWeb(data);
    }

    private void onClickWeb(final MessageResponse.DataBean data) {

        // Gson writes a null detail as "null", which parses back to null, so a row without detail
        // stops here with no image, button state or click handler updated.
        MessageResponse.DetailBean4 Detail4 = gson.fromJson(gson.toJson(data.getDetail()), MessageResponse.DetailBean4.class);

        if (Detail4 == null) return;
        GlideUtils.glideImageWithCorner(mContext, img_web, Detail4.getMessageImg(), UiUtils.dp2px(4));
        //过期后使用过期链接，否则使用普通链接；链接为空时隐藏查看详情按钮
        String clickUrl = "";
        // The deadline is compared in epoch milliseconds and is inclusive: with a deadline of 1000
        // and a current time of 1000, the overdue link is used.
        if (System.currentTimeMillis() >= Detail4.getOverdueDatetime()) {
            tv_check_detail.setVisibility(TextUtils.isEmpty(Detail4.getOverdueUrl()) ? View.GONE : View.VISIBLE);
            clickUrl = Detail4.getOverdueUrl();
        } else {
            tv_check_detail.setVisibility(TextUtils.isEmpty(Detail4.getUrl()) ? View.GONE : View.VISIBLE);
            clickUrl = Detail4.getUrl();
        }

        // Only rows whose button is hidden (no usable link) count as read as soon as they are
        // shown. Rows with a link are reported through onClick instead.
        if (tv_check_detail.getVisibility() == View.GONE && listener != null && !hasShow && !data.isHasRead()) {
            hasShow = true;
            listener.onRead(data.getMessageId(), position);
        }

        if (!TextUtils.isEmpty(clickUrl)) {
            if (!clickUrl.contains("http")) {
                clickUrl = "http://" + clickUrl;
            }
            // The authorization and device id parameters are appended only when user info exists;
            // otherwise the bare link is opened.
            if(UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getUserInfo() != null) {
                clickUrl = ResourceManagerAbsV1.Companion.appendAuthorizationWebUrl(clickUrl);
                clickUrl = ResourceManagerAbsV1.Companion.appendDeviceIdWebUrl(clickUrl);
            }
        }
        // The lambda needs an effectively final copy because clickUrl is reassigned above.
        String finalClickUrl = clickUrl;
        // The handler is replaced on every bind, so a tap always uses this bind's data and
        // Detail4.
        tv_check_detail.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(data.getMessageId(), position, Detail4);
            }

            // The listener is told about the tap even when there is no link, but nothing is opened
            // or tracked.
            if (TextUtils.isEmpty(finalClickUrl)) {
                return;
            }

        // The page title falls back to the message title when urlTitle is empty.
        CommonWebInterfaceKt.launchNormalH5Page(mContext, finalClickUrl,
                TextUtils.isEmpty(Detail4.getUrlTitle())?data.getTitle():Detail4.getUrlTitle());
        StatisticManager.Companion.getInstance().trackMessageClick(
                mMsgName
                , data.getMessageTime(), finalClickUrl, data.getTitle(), Detail4.getUrlTitle());
        });

    }

    private void setTime(TextView tv_time, long messageTime) {
        tv_time.setText(nor_sdf.format(new Date(messageTime)));
    }

    /**
     * Implemented by the adapter's owner. The messageId and position let it mark the message on
     * the server and then refresh the matching row.
     */
    public interface onHolderClickListener {
        void onClick(long messageId, int position, MessageResponse.DetailBean4 detail);

        void onRead(long messageId, int position);
    }
}
