/*
 * Builds the "My" tab screen: a RecyclerView whose DelegateAdapter always holds a fixed header
 * adapter, then the CMS module adapters, then a fixed footer. Each resume asks the presenter for
 * user info and, when needed, for the CMS page; results come back through updateUserInfo,
 * refreshCmsData and onGetPopConfig. Header taps reach onClick because the fragment is handed to
 * the header adapter as its listener. QR scanning runs from a camera-permission check to the scan
 * launcher. Upload-homework links make a round trip through the presenter and return via
 * updateHomeworkStatus before the rewritten link is routed.
 */
package com.i61.draw.personal;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.i61.cms.CmsManager;
import com.i61.cms.adapter.DelegateAdapterVideoCms;
import com.i61.cms.data.CmsResponse;
import com.i61.cms.listener.ModuleInterface;
import com.i61.cms.util.CmsUtil;
import com.i61.draw.cms.CmsBaseFragment;
import com.i61.draw.cms.ConfigCenter;
import com.i61.draw.cms.adapter.DelegateAdapterFootView;
import com.i61.draw.cms.adapter.DelegateAdapterHeaderView;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.manager.SwitchManager;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.draw.personal.editPersonalInformation.EditPersonalInformationActivity;
import com.i61.draw.personal.setting.SettingActivity;
import com.i61.draw.personal.setting.resetphone.ResetPhoneActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.ClickUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.widget.dialog.MessageDialog;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MVP view for MinePageContract and reports its Sensors screen name and properties
 * through ScreenAutoTracker.
 */
public class MinePageFragment extends CmsBaseFragment<MinePageContract.Presenter> implements MinePageContract.View  , View.OnClickListener, ScreenAutoTracker {

    private final String TAG = "MinePageFragment";

    private ActivityManager mActivityManager;
    private RecyclerView mRecycleView;
    /*recyclerview设置的相关信息*/
    private List<DelegateAdapter.Adapter> mDelegateAdapters;
    private DelegateAdapter mAdapter;
    /**
     * Lesson-hours detail URL cached by updateUserInfo; the lesson-hours click prefers it over the
     * copy in UserInfoManager.
     */
    private String usedCourseUrl;

    private DelegateAdapterFootView delegateAdapterFootView;
    private DelegateAdapterHeaderView delegateAdapterHeaderView;

    /**
     * Shared-preferences key that is set to true each time the avatar/nickname editor is opened
     * from this page.
     */
    public static final String USER_CLICK_EDIT_NICKNAME = "USER_CLICK_EDIT_NICKNAME";

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is started; the callback receives the decoded scan text.
     */
    ActivityResultLauncher<ScanOptions> scanResultLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                if (result == null) {
                    return;
                }
                // Null contents means the user left the scanner without a result.
                if (result.getContents() == null) {
                    LogUtil.info(TAG, "SCAN QRCODE: cancel");
                } else {
                    LogUtil.info(TAG, "SCAN QRCODE RESULT:" + result.getContents());
                    try {
                        if (null != result.getContents()) {
                            Uri uri = Uri.parse(result.getContents());
                            // Only links with the scheme "HLLCourseLive" are acted on; any other
                            // scanned text shows a "scan a correct QR code" toast.
                            if (null != uri.getScheme() && uri.getScheme().equals("HLLCourseLive")) {
                                // Upload-homework links are checked against the logged-in account
                                // and need a status lookup before routing; other links in this
                                // scheme are routed directly.
                                if (result.getContents().contains(AppRouter.RouterLinkPrefix.sUploadHomeWork)) {
                                    String roomUserScheduleId = "";
                                    Uri uploadUri = Uri.parse(result.getContents());
                                    String queryUserId = uploadUri.getQueryParameter("userId");
                                    UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
                                    // The link's userId must equal the logged-in user's id,
                                    // otherwise a one-button notice is shown and nothing is
                                    // routed; an exception thrown here ends in the catch below.
                                    if (!userInfoData.getUserId().equals(queryUserId)) {
                                        new MessageDialog(mActivity).setDialogTitle("提示").setMessage("登录上课账号才能进行对应作品提交哦")
                                                .setConfirm("好的").setCancel("").setListener(new MessageDialog.OnListener() {
                                            @Override
                                            public void onCancel(Dialog dialog) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onConfirm(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                        return;
                                    }
                                    roomUserScheduleId = uploadUri.getQueryParameter("roomUserScheduleId");

                                    // An empty id does nothing; a non-numeric id makes parseLong
                                    // throw into the catch. The full scanned link is passed on so
                                    // updateHomeworkStatus can rewrite and route it.
                                    if (!TextUtils.isEmpty(roomUserScheduleId)) {
                                        mPresenter.getHomeworkStatus(Long.parseLong(roomUserScheduleId), result.getContents());
                                    }
                                } else {
                                    AppRouter.get().handle(result.getContents());
                                }
                            } else {
                                ToastUtils.show("请扫描正确的二维码");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    );

    /**
     * 获取sensor自定义属性
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Custom properties attached by Sensors auto-tracking to this screen's view events.
        JSONObject object = new JSONObject();
        object.put("$screen_name", "my_page");
        object.put("$title", "我的");
        return object;
    }

    @Override
    protected void initData() {
        super.initData();
        mActivityManager = ActivityManager.getInstance(BaseApplicationLike.mApplication);
        // The presenter must exist before initEvent, because the bus observer calls it.
        mPresenter = new MinePagePresenter(this);
        initEvent();
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_page, container, false);
    }

    @Override
    protected void initView() {
        mRecycleView = mRootView.findViewById(R.id.mine_recycle);
        // The header receives this fragment as click listener and the fragment lifecycle; it is
        // reused across every refreshCmsData rebuild.
        delegateAdapterHeaderView = new DelegateAdapterHeaderView(getLifecycleActivity(),new LinearLayoutHelper(), 101, this, getLifecycle());
        delegateAdapterFootView = new DelegateAdapterFootView(getLifecycleActivity(),new LinearLayoutHelper(), 102);

        // Filled and replaced only by refreshCmsData; until then the DelegateAdapter has no child
        // adapters.
        mDelegateAdapters = new ArrayList<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        // DelegateAdapter is bound to the same VirtualLayoutManager it lays out with, so both must
        // be set on the RecyclerView together.
        mAdapter = new DelegateAdapter(layoutManager);
        // 设置布局
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(mAdapter);
    }

    private void initEvent() {
        // Observation is tied to this fragment's lifecycle; only the TAB_MINE key triggers a
        // pop-up config request for page code "mine".
        LiveEventBus
                .get("update_pop_config", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String key) {
                        if (key.equals(ConfigCenter.TAB_MINE)) {
                            mPresenter.getPopConfig("mine");
                        }
                    }
                });
    }

    @Override
    public void launchActivity(Intent intent) {
        mActivityManager.startActivity(intent);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Tap handler for header views. Each fast-click early return calls trackViewOnClick
        // itself, because returning skips the call at the end of the method.
        switch (v.getId()) {
            case R.id.iv_scan:
                scanQrCodePermission();
                break;
            case R.id.iv_setting:
                trackClickEvent("设置");
                //设置
                launchActivity(new Intent(getLifecycleActivity(), SettingActivity.class));
                break;
            case R.id.rl_my_icon:
            case R.id.iv_icon_tip:
                //画币套餐
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                trackClickEvent("画币");
                // Opens the coin goods page through SwitchManager.
                SwitchManager.Companion.getInstance().swichDmGoods();
                break;
            case R.id.iv_student_head:  // 头像
            case R.id.tv_student_nickname:
            case R.id.iv_edit_nickname:
                //编辑头像和昵称
                trackClickEvent("编辑信息");
                // Records that the user has opened profile editing before the editor is launched.
                SharedPreferencesUtil.getInstance().putBoolean(USER_CLICK_EDIT_NICKNAME, true);
                launchActivity(new Intent(getLifecycleActivity(), EditPersonalInformationActivity.class));
                break;
            case R.id.ll_rights_package: // 权益包
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
                // Needs a non-null user with a non-empty benefit card URL; otherwise a "data is
                // empty" toast is shown and no page opens.
                if (userInfoData != null && !TextUtils.isEmpty(userInfoData.getBenefitCardUrl())) {
                    trackClickEvent("权益卡");
                    CommonWebInterfaceKt.launchNormalH5Page(requireContext(),userInfoData.getBenefitCardUrl(), "权益卡包",false);
                } else {
                    ToastUtils.show("数据为空");
                }
                break;
            case R.id.rl_leave_time: // 上课套餐时间
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Uses the URL cached from the last updateUserInfo first and falls back to
                // UserInfoManager's copy; the fallback path sends no click event.
                if (!TextUtils.isEmpty(usedCourseUrl)) {
                    trackClickEvent("课时");
                    CommonWebInterfaceKt.launchNormalH5Page(getContext(),usedCourseUrl, "课时明细",true);

                } else {
                    UserInfoData userInfo1 = UserInfoManager.getInstance().getUserInfo();
                    if (userInfo1 != null && !TextUtils.isEmpty(userInfo1.getUsedCourseUrl())) {
                        CommonWebInterfaceKt.launchNormalH5Page(getContext(),userInfo1.getUsedCourseUrl(), "课时明细",true);

                    } else {
                        ToastUtils.show("数据为空");
                    }
                }
                break;
            case R.id.ll_change_phone:
                //换手机
                launchActivity(new Intent(getLifecycleActivity(), ResetPhoneActivity.class));
                break;
        }
        // Reports every tap that gets this far to Sensors, including ids with no matching case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onFragmentResume(boolean isVisibleToUser, boolean isFirstResume) {
        super.onFragmentResume(isVisibleToUser, isFirstResume);
        mPresenter.getUserInfo();

        if (isVisibleToUser) {
            //这里的目的是当fragment刚刚显示时，数据还未刷新的话
            showLoadingDialog("加载中...");
            mPresenter.getCmsPageResource("mine");
        } else if (mAdapter != null && mAdapter.getItemCount() <= 2) {
            //页面数据一直没能请求到的情况下，继续请求页面数据
            showLoadingDialog("加载中...");
            mPresenter.getCmsPageResource("mine");
        } else {
            //已有数据时直接埋点并刷新
            CmsManager.Companion.trackEvent("view_page", CmsUtil.Companion.getViewPageData(mPageName,mAbtest,"0"));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetPopConfig(CoursePopResponse mCoursePopResponse) {
        // Pop-up results may arrive after the host activity has finished, so nothing is shown
        // then.
        if ( getLifecycleActivity() != null && !getLifecycleActivity().isFinishing()) {
            if (mCoursePopResponse != null && mCoursePopResponse.getData() != null) {
                CoursePopResponse.DataBean data = mCoursePopResponse.getData();
                // The floating pop-up is tagged with page source "我的" before display; loadDialog
                // runs whether or not a floating item exists.
                if (data.getPopWindowFloatingInfo() != null) {
                    data.getPopWindowFloatingInfo().setTrackingPageSource("我的");
                    showFloatWinView(data.getPopWindowFloatingInfo());
                }
                loadDialog(data, 5);
            }
        }
    }

    @Override
    public void updateHomeworkStatus(int status, String newHomeWorkUrl) {
        // Each homework_status=value pair in the link gets the fetched status. For example,
        // ".../upload?homework_status=0&a=1" with status 2 becomes
        // ".../upload?homework_status=2&a=1". A link without the parameter is routed unchanged,
        // and an empty or null link is passed to the router as is.
        String url = "";
        if (!TextUtils.isEmpty(newHomeWorkUrl)) {
            url = newHomeWorkUrl.replaceAll("(homework_status=[^&]*)", "homework_status=" + status);
        } else {
            url = newHomeWorkUrl;
        }
        AppRouter.get().handle(url);
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
    }

    private void scanQrCodePermission() {
        // Without camera permission an explanation dialog comes first. Confirm requests the
        // permission and scans only if all requested permissions are granted. A permanent denial
        // shows a settings hint. Cancel, or a denial that is not permanent, does nothing.
        if (!XXPermissions.isGranted(mActivity, Manifest.permission.CAMERA)) {
            new MessageDialog( mActivity).setMessage("画啦啦美术课堂需要相机权限，以便您扫描二维码")
                    .setConfirm("授权").setCancel("以后再说").setListener(new MessageDialog.OnListener() {

                        @Override
                        public void onConfirm(Dialog dialog) {
                            XXPermissions.with( mActivity)
                                    .permission(Manifest.permission.CAMERA)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissions, boolean all) {
                                            if (all) {
                                                scanQrCode();
                                            }
                                        }

                                        @Override
                                        public void onDenied(@NonNull List<String> permissions, boolean never) {
                                            if (never) {
                                                ToastUtils.show("无法扫描二维码,请去设置打开权限后操作");
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onCancel(Dialog dialog) {

                        }
                    }).show();
        } else {
            scanQrCode();
        }
    }

    @Override
    public void updateUserInfo(UserInfoData mUserInfoData) {
        // Caches the lesson-hours URL for onClick and pushes the fresh user data into the header.
        usedCourseUrl = mUserInfoData.getUsedCourseUrl();
        delegateAdapterHeaderView.updateUserInoData(mUserInfoData);
    }

    private void scanQrCode() {
        // Restricts the scanner to QR codes on camera 0, with no beep, no saved barcode image, and
        // a 60000 ms timeout.
        ScanOptions options = new ScanOptions();
        options.setDesiredBarcodeFormats("QR_CODE");
        options.setPrompt("请将条形码置于取景框内扫描");
        options.setCameraId(0);
        options.setBeepEnabled(false);
        options.setTimeout(60000);
        options.setBarcodeImageEnabled(false);

        scanResultLauncher.launch(options);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public String getScreenUrl() {
        // Matches the $screen_name value in getTrackProperties.
        return "my_page";
    }

    @Override
    public void refreshCmsData(@Nullable CmsResponse cmsResponse) {
        // Rebuilds the adapter list from scratch on every call: header, then each module's
        // adapters in CMS order, then footer. A null response leaves only header and footer, which
        // the next resume treats as not loaded.
        hideLoadingDialog();
        mDelegateAdapters.clear();
        //设置头部的适配器
        mDelegateAdapters.add(delegateAdapterHeaderView);
        //设置中间内容部分的适配器
        if (cmsResponse != null) {
            // Page name and abtest are kept in inherited fields so onFragmentResume can resend the
            // view event without new data.
            mAbtest = cmsResponse.getAbtest();
            mPageName = cmsResponse.getName();
            CmsManager.Companion.trackEvent("view_page", CmsUtil.Companion.getViewPageData(mPageName,mAbtest,"0"));
            CmsManager.Companion.setModulePageSource(cmsResponse,"我的","mine");

            List<ModuleInterface> moduleInterfaces = CmsManager.Companion.getModules(this,cmsResponse);

            for (ModuleInterface moduleInterface: moduleInterfaces) {
                List<DelegateAdapter.Adapter<?>> moduleAdapters = moduleInterface.getModuleAdapters();
                if (moduleAdapters != null && moduleAdapters.size() > 0) {
                    for (DelegateAdapter.Adapter childAdapter: moduleAdapters) {
                        // Video modules get the fragment lifecycle, as the header does.
                        if (childAdapter instanceof DelegateAdapterVideoCms) {
                            ((DelegateAdapterVideoCms)childAdapter).setLifecycle(getLifecycle());
                        }
                    }
                    mDelegateAdapters.addAll(moduleAdapters);
                }
                LogUtil.debug(TAG, "set moduleId: " + moduleInterface.getModuleId());
            }


        }
        //设置底部的部分
        mDelegateAdapters.add(delegateAdapterFootView);
        // setAdapters replaces the previous child adapters rather than appending to them.
        mAdapter.setAdapters(mDelegateAdapters);
    }

    private void trackClickEvent(String content) {
        // Click events from the top basic-info block share fixed module fields; only
        // module_content differs per tap.
        Map<String, String> params = new HashMap<String,String>();
        params.put("module_position","0");
        params.put("module_type","顶部");
        params.put("module_name","基础信息");
        params.put("module_content",content);
        params.put("module_content_position","");
        StatisticManager.Companion.getInstance().trackMyPageClick(params);
    }
}
