/*
 * Dispatches the generic live-message command on its business type. One code opens online help
 * using details parsed from a JSON content string, another shows a purchase dialog, and every
 * other code is ignored.
 */
package com.i61.draw.common.socket.cmd.biz;

import android.text.TextUtils;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.CommonMessageData;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCommonMessageHandler extends AbstractCommandHandler<CommonMessageData> {
    /* 打开在线求助*/
    private final int OPEN_ONLINE_HELP = 30029;
    /* 引导cc购买课程*/
    private final int COURSE_CC_PACKAGE = 30030;


    public LiveCommonMessageHandler() {
        super(CommandTypeEnum.LIVE_COMMON_MESSAGE.getType(), "LiveCommonMessageHandler");
    }

    private void syncRoomState(CommonMessageData data) {
        // data is dereferenced without a null check, so a null payload fails here before any
        // branch is chosen.
        if (data.getBizType() == OPEN_ONLINE_HELP) { // 打开在线求助
            if (!TextUtils.isEmpty(data.getContent())) {
                try {
                    // Content must be a JSON object holding both reportId, read as a long, and
                    // csLink; for example, a missing csLink throws JSONException and drops to the
                    // catch.
                    JSONObject jsonObject = new JSONObject(data.getContent());
                    long reportId = jsonObject.getLong("reportId");
                    String csLink = jsonObject.getString("csLink");
                    mLiveEventPublisher.onOpenOnlineHelp(reportId, csLink);
                } catch (JSONException e) {
                    // A parse failure still opens help, with id 0 and a null link, which is the
                    // same fallback used for empty content.
                    mLiveEventPublisher.onOpenOnlineHelp(0, null);
                }
            } else {
                mLiveEventPublisher.onOpenOnlineHelp(0, null);
            }
        } else if (data.getBizType() == COURSE_CC_PACKAGE) { // 购买课程弹窗
            mLiveEventPublisher.onShowBuyDialog();
        }
    }

    @Override
    public void handle(CommonMessageData data) {
        syncRoomState(data);
    }
}
