/*
 * Binds live chat messages into a multi-type list with three layouts chosen by each message's item
 * type. Types 2 and 3 only show the message text. Type 1 shows the sender's name and message,
 * labels the local user's messages with a fixed name and a colour of its own, and shows the two
 * emoji commands as an icon after the name.
 */
package com.i61.draw.common.course.classroom;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.BaseBigLiveChatMessage;
import com.i61.draw.common.course.common.entity.live.BigLiveChatMessage;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;

import java.util.List;

public class ChatRecyclerViewAdapter extends BaseMultiItemQuickAdapter<BaseBigLiveChatMessage, BaseViewHolder> {

    /**
     * The message uid is compared to this to decide whether a row is the local user's.
     */
    private int localUid;
    /**
     * In full screen mode type 1 rows lose their layout background.
     */
    private boolean isFullScreenMode;

    public ChatRecyclerViewAdapter(List<BaseBigLiveChatMessage> chatMessageList, int localUid, boolean isFullScreenMode) {
        super(chatMessageList);
        this.localUid = localUid;
        this.isFullScreenMode = isFullScreenMode;
        // item types: 1 normal, 2 red background, 3 blue background
        addItemType(1, R.layout.big_live_chat_item);
        addItemType(2, R.layout.big_live_chat__red_bg_item);
        addItemType(3, R.layout.big_live_chat_blue_bg_item);
    }


    private SpannableStringBuilder getMessageEmojiSpannable(String msg) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(msg);
        if ("/flower".equals(msg)) {
            spannableStringBuilder.append(msg);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_big_live_emoji_flower);
            drawable.setBounds(0, 0, UiUtils.dp2px(20), UiUtils.dp2px(20));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if ("/like".equals(msg)) {
            spannableStringBuilder.append(msg);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_big_live_emoji_like);
            drawable.setBounds(0, 0, UiUtils.dp2px(20), UiUtils.dp2px(20));
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.setSpan(span, 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableStringBuilder.append(msg);
        }
        return spannableStringBuilder;
    }

    /**
     * Builds "name : msg" and colours only the name, using one colour for the local user and
     * another for everyone else; for the local user the name is replaced first, so the span is [0,
     * 1). A null name throws at name.length(), which convert's try block catches.
     */
    private SpannableStringBuilder getMessageNoEmojiSpannable(String name, String msg, int uid) {
        if (uid == localUid) {
            name = "我";
        }
        SpannableStringBuilder spannableStringBuilderName = new SpannableStringBuilder();
        spannableStringBuilderName.append(name);
        spannableStringBuilderName.append(" : ");
        spannableStringBuilderName.append(msg);
        spannableStringBuilderName.setSpan(
                new ForegroundColorSpan(Color.parseColor(uid == localUid
                        ? "#FFFFA800" : "#FFE596FF")),
                0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilderName;

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBigLiveChatMessage item) {
        // Exceptions are logged instead of thrown, so one malformed message cannot break binding.
        // An example is a malformed type 1 item.
        try {
            switch (item.getItemType()) {
                case 2:
                    helper.setText(R.id.shield_chat_msg, item.getMessage());
                    break;
                case 1:
                    if (isFullScreenMode) {
                        // Only ever cleared, never restored, so this relies on one mode per
                        // adapter instance.
                        helper.itemView.setBackground(null);
                    }
                    TextView chatMsg = helper.getView(R.id.chat_msg);
                    String userName = "";
                    // The bitwise complement always differs from localUid, so a message without
                    // chat data is never shown as the local user's; for example localUid 5 gives
                    // -6.
                    int uid = ~localUid;
                    // The cast assumes type 1 items are BigLiveChatMessage; any other class throws
                    // ClassCastException, which the catch below logs.
                    if (((BigLiveChatMessage) item).getChatMessage() == null) {
                        userName = "";
                    } else {
                        userName = ((BigLiveChatMessage) item).getChatMessage().getUserName();
                        uid = ((BigLiveChatMessage) item).getChatMessage().getUid();
                    }
                    // Emoji commands show no text: the icon is set as a right compound drawable
                    // and the text is only "name : ".
                    if ("/like".equals(item.getMessage()) || "/flower".equals(item.getMessage())) {
                        // One line with middle ellipsis keeps the icon at the end of the row even
                        // when the name is long.
                        chatMsg.setSingleLine(true);
                        chatMsg.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        Drawable drawable;
                        if ("/like".equals(item.getMessage())) {
                            drawable = mContext.getResources().getDrawable(R.mipmap.icon_big_live_emoji_like);
                        } else {
                            drawable = mContext.getResources().getDrawable(R.mipmap.icon_big_live_emoji_flower);
                        }
                        drawable.setBounds(0, 0, UiUtils.dp2px(20), UiUtils.dp2px(20));
                        chatMsg.setCompoundDrawables(null, null, drawable, null);
                        chatMsg.setText(getMessageNoEmojiSpannable(userName, "", uid));
                    } else {
                        // Rows are recycled, so the plain text case must undo the single line
                        // setting and drawable that an earlier emoji row may have left.
                        chatMsg.setSingleLine(false);
                        chatMsg.setCompoundDrawables(null, null, null, null);
                        chatMsg.setText(getMessageNoEmojiSpannable(userName, item.getMessage(), uid));
                    }
                    break;
                case 3:
                    helper.setText(R.id.cancel_shield_chat_msg, item.getMessage());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(BaseQuickAdapter.TAG, "show ChatMessage error:" + e.getMessage());
        }

    }
}
