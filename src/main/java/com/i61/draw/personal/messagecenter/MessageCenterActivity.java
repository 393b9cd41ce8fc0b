/*
 * Shows the message lists in a ViewPager under a tab row built in code, with the selected tab's
 * text coloured and an unread badge beside it. initView creates one MessageFragment and one
 * TextView tab per index of MSG_TYPES, and page changes recolour the tabs through selectTab.
 * initListener restores the saved unread-only switch from MmkvUtil and then fetches the unread
 * total. The badge count lives in unreadCount and changes only through showUnreadCount: set from
 * the server, lowered by one when a fragment reports a message read, and zeroed after read-all.
 * Both the switch and a successful read-all post MsgReadAllEvent on EventBus.
 */
package com.i61.draw.personal.messagecenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.entity.MsgReadAllEvent;
import com.i61.draw.common.entity.UnReadMsgResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.MessageService;
import com.i61.draw.live.databinding.ActivityMessageCenterBinding;
import com.i61.draw.personal.messagecenter.messagefragment.MessageFragment;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: one message list per kind in a pager under a row of tabs, the unread total,
 * "read all" and the "only unread" switch (both reload the lists).
 */
public class MessageCenterActivity extends BaseActivity<IPresenter> {
    /** Message kinds (the list's type) and their tab titles. */
    private static final int[] MSG_TYPES = {1, 2};
    /**
     * Read at the same index as MSG_TYPES in initView, so both arrays must keep the same length
     * and order; an extra type with no name would throw ArrayIndexOutOfBoundsException there.
     */
    private static final String[] MSG_NAMES = {"学习消息", "系统消息"};

    private ActivityMessageCenterBinding binding;
    private final List<TextView> tabs = new ArrayList<>();
    /**
     * Never negative, because only showUnreadCount writes it and it clamps at 0.
     */
    private int unreadCount;

    @Override
    protected View initRootView() {
        binding = ActivityMessageCenterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, binding.rootToolbar);
        binding.tvwTitle.setText("消息中心");
        binding.tvwBack.setOnClickListener(v -> finish());

        List<Fragment> fragments = new ArrayList<>();
        binding.tabLayoutMessage.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < MSG_TYPES.length; i++) {
            MessageFragment fragment = new MessageFragment();
            Bundle args = new Bundle();
            args.putInt(MessageFragment.MSG_TYPE, MSG_TYPES[i]);
            args.putString(MessageFragment.MSG_NAME, MSG_NAMES[i]);
            fragment.setArguments(args);
            // Lowers the badge by one for any message a fragment reports; from 0 the clamp keeps
            // it at 0, so 1 goes to 0 (hidden) and a further call stays at 0.
            fragment.setReduceUnReadMsgCountListener(msgId -> showUnreadCount(unreadCount - 1));
            fragments.add(fragment);

            TextView tab = new TextView(this);
            tab.setText(MSG_NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(16);
            // A per-iteration copy, because the click lambda cannot capture the changing loop
            // variable.
            int page = i;
            tab.setOnClickListener(v -> binding.msgFragmentPager.setCurrentItem(page));
            // Width 0 with weight 1 gives every tab an equal share of the row; the height is 44 dp
            // in pixels, e.g. 132 px at density 3.
            binding.tabLayoutMessage.addView(tab, new LinearLayout.LayoutParams(0,
                    (int) (44 * getResources().getDisplayMetrics().density), 1));
            tabs.add(tab);
        }
        binding.msgFragmentPager.setAdapter(new MessageViewPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps every page's fragment attached for any number of types, so switching tabs does not
        // recreate their lists.
        binding.msgFragmentPager.setOffscreenPageLimit(MSG_TYPES.length);
        binding.msgFragmentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected is not called for the initial page, so the first tab is highlighted by
        // hand.
        selectTab(0);
    }

    @Override
    protected void initListener() {
        // Set before the listener is attached, so restoring the saved state neither writes it back
        // nor posts an event.
        binding.switchBtnMessage.setChecked(MmkvUtil.INSTANCE.getMessageUnReadBtn());
        binding.switchBtnMessage.setOnCheckedChangeListener((button, checked) -> {
            MmkvUtil.INSTANCE.setMessageUnReadBtn(checked);
            EventBus.getDefault().post(new MsgReadAllEvent());
        });
        binding.messageOneReadedBtn.setOnClickListener(v -> readAll());
        loadUnreadCount();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // A position outside the tab range leaves every tab grey.
            tabs.get(i).setTextColor(i == position ? Color.parseColor("#E41E3C") : Color.parseColor("#666666"));
        }
    }

    private void showUnreadCount(int count) {
        unreadCount = Math.max(count, 0);
        binding.totalUnreadMsgNum.setText(String.valueOf(unreadCount));
        binding.totalUnreadMsgNum.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadUnreadCount() {
        // bindToLifecycle ties the request to this activity's lifecycle.
        NetWorkManager.getHttpInstance().create(MessageService.class)
                .getUnReadMessageCount()
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<UnReadMsgResponse>() {
                    @Override
                    public void onSuccess(UnReadMsgResponse response) {
                        // A response without data shows 0, which hides the badge.
                        showUnreadCount(response.getData() == null ? 0 : response.getData().getTotalUnReadCount());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the badge is hidden rather than left at an earlier number.
                        showUnreadCount(0);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void readAll() {
        NetWorkManager.getHttpInstance().create(MessageService.class)
                .setAllMessageRead()
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Zeroed locally without fetching the count again.
                        showUnreadCount(0);
                        EventBus.getDefault().post(new MsgReadAllEvent());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the badge and the lists are left unchanged.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
