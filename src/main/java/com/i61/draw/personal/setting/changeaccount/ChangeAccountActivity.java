/*
 * Shows the stored accounts as a list and lets the user add, switch to or delete one. The adapter
 * is wired to a shared row list, then the presenter loads accounts, which arrive in onAccounts and
 * replace that list's contents. Switching stores the picked account as the current user and
 * reopens the main screen. Deleting asks for confirmation, removes the row, has the presenter drop
 * the stored account and restores the add row at index 1.
 */
package com.i61.draw.personal.setting.changeaccount;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.draw.common.course.common.helper.CourseInfoStore;
import com.i61.draw.common.entity.app.IntentExtra;
import com.i61.draw.common.util.Skip2Activity;
import com.i61.draw.live.R;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.setting.SettingActivity;
import com.i61.draw.personal.setting.changeaccount.adapter.AddAccountItem;
import com.i61.draw.personal.setting.changeaccount.adapter.ChangeAccountListAdapter;
import com.i61.draw.personal.setting.changeaccount.adapter.UserInfoDataItem;
import com.i61.draw.personal.setting.changeaccount.dialog.DeleteAccountDialog;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;

public class ChangeAccountActivity extends BaseActivity<ChangeAccountContract.Presenter> implements View.OnClickListener, ChangeAccountContract.View {

    private final String TAG = "ChangeAccountActivity";

    private TextView mTvwBack;
    private TextView mTvwTitle;
    private View changingTips;

    private RecyclerView accountList;
    private ChangeAccountListAdapter changeAccountListAdapter;
    /**
     * Shared with the adapter as its data, so each change here needs a matching notify call;
     * positions passed back by the adapter index this list directly.
     */
    private ArrayList<MultiItemEntity> accountItems = new ArrayList<>();

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_change_account, null);
    }

    @Override
    protected void initView() {
        UiUtils.setImmersionBar(this, mImmersionBar, findViewById(R.id.view_title));
        mTvwTitle = findViewById(R.id.tvw_title);
        mTvwBack = findViewById(R.id.tvw_back);
        mTvwTitle.setText("切换账号");

        changingTips = findViewById(R.id.changing_tips);

        accountList = findViewById(R.id.account_list);
        initAccountList();

        // Created after the adapter exists, because its result goes to onAccounts, which notifies
        // that adapter.
        mPresenter = new ChangeAccountPresenter(this);
        mPresenter.getAccounts();
    }

    private void initAccountList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        accountList.setLayoutManager(linearLayoutManager);
        changeAccountListAdapter = new ChangeAccountListAdapter(accountItems);
        accountList.setAdapter(changeAccountListAdapter);
        changeAccountListAdapter.setAccountClickListener(new ChangeAccountListAdapter.AccountClickListener() {
            @Override
            public void onAddAccount() {
                // Opens the login screen with an IntentExtra marked as adding an account, plus the
                // LoginMode and source_from extras, and leaves this screen open.
                Intent intent = new Intent(ChangeAccountActivity.this, LoginActivity2.class);
                IntentExtra intentExtra = new IntentExtra();
                intentExtra.setAddAccount(true);
                intent.putExtra("intentExtra", intentExtra);
                intent.putExtra("LoginMode", 1);
                intent.putExtra("source_from", "切换用户");
                startActivity(intent);
                LogUtil.info(TAG, "切换用户, 跳转密码登录页");
            }

            @Override
            public void onChangeAccount(UserInfoData userInfoData) {
                // Course data of the previous user is cleared first, then the tips view is shown
                // while the chosen account is refreshed in the history and saved as the current
                // user.
                CourseInfoStore.Companion.getInstance().clearCourseInfo();
                changingTips.setVisibility(View.VISIBLE);
                UserInfoManager.getInstance().refreshHistoryAccount(userInfoData.getAccount());
                UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);
                // Main and settings screens are killed through ActivityManager before the main
                // screen is started again and this one finishes, so the main screen the user
                // returns to is opened after the switch.
                ActivityManager.getInstance(mApplication).killActivity(CourseMainActivity.class);
                ActivityManager.getInstance(mApplication).killActivity(SettingActivity.class);
                Skip2Activity.skip2CourseMainActivity(ChangeAccountActivity.this);
                finish();
            }

            @Override
            public void onDeleteAccount(int i) {
                DeleteAccountDialog dialog = new DeleteAccountDialog(ChangeAccountActivity.this);
                // Position i comes from the delete button, which only history rows register, so
                // the cast to UserInfoDataItem holds for that row.
                dialog.setContent("确定删除账号（" + ((UserInfoDataItem)accountItems.get(i)).getUserInfoData().getNickName()+ "）?")
                        .setOnViewClickListener(view -> {
                            dialog.dismiss();
                            if (R.id.confirm == view.getId()) {
                                // Example: rows [Cur, H1, H2, H3, H4, H5] have no add row;
                                // deleting H2 at index 2 leaves [Cur, H1, H3, H4, H5], index 1
                                // holds H1, so an add row is inserted there.
                                UserInfoDataItem removedItem = (UserInfoDataItem)accountItems.remove(i);
                                changeAccountListAdapter.notifyItemRemoved(i);
                                mPresenter.deleteAccount(removedItem.getUserInfoData().getAccount());
                                // the add-account entry reappears once there is room again
                                if (!(accountItems.get(1) instanceof AddAccountItem)) {
                                    accountItems.add(1, new AddAccountItem());
                                    changeAccountListAdapter.notifyItemInserted(1);
                                }
                            }
                        });
                dialog.show();
            }
        });


    }

    @Override
    protected void initData() {}

    @Override
    protected void initListener() {
        mTvwBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvw_back) {
            finish();
        }
    }

    @Override
    public void onAccounts(ArrayList<MultiItemEntity> accounts) {
        accountItems.clear();
        accountItems.addAll(accounts);
        changeAccountListAdapter.notifyDataSetChanged();
    }
}
