/*
 * Shows the home course tab, whose list is built from a CMS page response; visitors and signed-in
 * students get different headers, skeletons, statistics and popups. initView finds and wires the
 * views, then initData creates the presenter and a composite adapter over a VirtualLayoutManager;
 * initData uses mRecyclerView, so initView must already have run. onFragmentResume starts the
 * presenter requests, and the presenter reports back through the contract callbacks such as
 * onRefreshHomePage, onGetPopConfig and onListFloatingLayerMessage. A floating-message strategy,
 * once created, also registers an app lifecycle callback that asks for messages again whenever the
 * app returns to the foreground.
 */
package com.i61.draw.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.hjq.xtoast.XToast;
import com.i61.cms.CmsManager;
import com.i61.cms.adapter.DelegateAdapterVideoCms;
import com.i61.cms.data.CmsResponse;
import com.i61.cms.listener.ModuleInterface;
import com.i61.cms.util.CmsUtil;
import com.i61.draw.cms.CmsBaseFragment;
import com.i61.draw.cms.ConfigCenter;
import com.i61.draw.common.application.Server;
import com.i61.draw.common.course.classroom.devicecheck.PermissionDialog;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.entity.course.ActivityIconResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.message.MessageResponse;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.manager.pop.PopManager;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.dialog.CommonWebDialog;
import com.i61.draw.common.widget.CustomViewStub;
import com.i61.draw.course.home.HomeItemDecoration;
import com.i61.draw.live.R;
import com.i61.draw.personal.messagecenter.MessageCenterActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the contract view the presenter calls back. It also handles taps on the header
 * suggestion and message buttons, and supplies screen name and title for automatic page tracking.
 */
public class CoursePageFragment extends CmsBaseFragment<CoursePagePresenter>
        implements CoursePageContract.View, View.OnClickListener, ScreenAutoTracker {

    private static final String TAG = "CoursePageFragment";
    /**
     * Event key posted from onHiddenChanged, carrying the fragment's new hidden flag.
     */
    public static final String VISIBLE_CHANGE = "visible_change";
    /**
     * True from onFragmentResume until the next onFragmentPause.
     */
    public boolean isVisible = false;

    /**
     * Any post on this key reloads user info and the home CMS resource (see initEvent).
     */
    public static String REFRESH_MAIN_VIEW = "refresh_main_view";
    public static String VISITOR_CLICK_EXCELLENT_COURSE = "VISITOR_CLICK_EXCELLENT_COURSE";
    public static String VisitorClickAutoPlayViewEvent = "visitor_click_auto_play_view";
    public static String VisitorClickQuickViewEvent = "visitor_click_quick_view";
    /**
     * Only the refresh key is posted in this class, when the error view's refresh hint is tapped.
     */
    public static String VisitorClickRefreshViewEvent = "visitor_click_refresh_view";

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private SkeletonScreen mSkeletonScreen;
    /**
     * Composite adapter that lays out every CMS module adapter in one list; its sub-adapters are
     * replaced as a whole on each home refresh.
     */
    private DelegateAdapter mAdapter;
    /**
     * Module adapters gathered during onRefreshHomePage, cleared before each successful rebuild.
     */
    private List<DelegateAdapter.Adapter> mDelegateAdapters;
    private CustomViewStub mViewStub;
    /**
     * Filled only with non-empty values, by setCustomerServiceUrl or by the fallback in onClick.
     */
    private String customerServiceUrl; // 客服与反馈链接
    private int mScrollDy = 0; // 滑动距离
    /**
     * Non-null once floating messages have arrived; onDestroy also uses this to tell whether
     * mCallback was registered.
     */
    private FloatWindowStrategy mFloatWindowStrategy;
    /**
     * Request code for the settings-screen round trip; onActivityResult runs the permission check
     * again when it sees this code.
     */
    public static final int ASK_PERMISSION_DEVICE_CHECK = 1010;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout params and the fragment base
        // attaches the view itself.
        return inflater.inflate(R.layout.fragment_course_page, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Until this runs, mPresenter is null and onFragmentResume returns right after setting
        // isVisible.
        mPresenter = new CoursePagePresenter(this, getLifecycleActivity());
        mDelegateAdapters = new ArrayList<>();
        // The same layout manager instance goes to both DelegateAdapter and RecyclerView, because
        // the delegate adapter places its sub-adapters through it.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        mAdapter = new DelegateAdapter(layoutManager);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Startup timestamp for the home network load; the error branch of onRefreshHomePage
        // records the matching end time.
        StartUpPropertyStore.Companion.putProperty("mainNetworkStartTime");
        // Observers are tied to this fragment's lifecycle, so they stop getting events once it is
        // destroyed.
        initEvent();
        // Needs mRootView, because it tags header views for statistics.
        initStatisticView();
    }

    @Override
    protected void initView() {

        mRecyclerView = mRootView.findViewById(R.id.rv_course_page_list);

        mViewStub = mRootView.findViewById(R.id.vb_course_error_inflate);
        // The error view is inflated lazily, so its refresh button can only be wired inside
        // onInflate, not in initView.
        mViewStub.setOnViewStubListener(new CustomViewStub.OnViewStubListener() {
            @Override
            public void onInflate(CustomViewStub stub, View inflated) {
                stub.findViewById(R.id.tv_hint_error_refresh).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Retries the home CMS load. The resulting onRefreshHomePage hides this
                        // view again on success.
                        mPresenter.getCmsHomePageResource("home");
                        LiveEventBus.get(VisitorClickRefreshViewEvent).post("");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                StatisticManager.Companion.getInstance()
                        .setTrackViewContentAndId(stub.findViewById(R.id.tv_hint_error_refresh), "main_null_refresh", "首页-空状态-刷新");
            }

            @Override
            public void onVisibility(CustomViewStub stub, int visibility) {
            }
        });

        // The message badge container is hidden for visitors, while signed-in users get the click
        // listener on the inner message row.
        if (UserInfoManager.getInstance().isVisitorUser()) { //游客默认隐藏意见建议 & 消息按钮
            mRootView.findViewById(R.id.ll_course_page_suggest).setVisibility(View.GONE);
            mRootView.findViewById(R.id.fl_course_page_message).setVisibility(View.GONE);
        } else {
            // 意见建议
            mRootView.findViewById(R.id.ll_course_page_suggest).setOnClickListener(this);
            // 消息中心
            mRootView.findViewById(R.id.ll_course_page_message).setOnClickListener(this);
        }

        // Pushes the title bar down by the status bar height. The cast requires the title layout's
        // parent to be a LinearLayout.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getLifecycleActivity());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRootView.findViewById(R.id.vip_title_motion_layout).getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        mRootView.findViewById(R.id.vip_title_motion_layout).setLayoutParams(layoutParams);

        mRefreshLayout = mRootView.findViewById(R.id.srl_course_page_refresh);
        // A pull reloads both the page and the service link. onRefreshHomePage ends the refresh
        // animation, whether or not data came back.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getCmsHomePageResource("home");
                mPresenter.getCustomerServiceUrl();
            }
        });

        // With no item animator, the full notifyDataSetChanged rebuilds swap content without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new HomeItemDecoration());
        // The skeleton layout depends on visitor status and covers the refresh layout until
        // onRefreshHomePage hides it, on both success and failure.
        mSkeletonScreen = Skeleton.bind(mRefreshLayout)
                .load(UserInfoManager.getInstance().isVisitorUser() ? R.layout.fragment_course_page_skeleton_visitor : R.layout.fragment_course_page_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(15)
                .show();
    }

    // 订阅首页刷新与弹窗配置更新事件
    private void initEvent() {
        LiveEventBus.get(REFRESH_MAIN_VIEW, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Refreshes user info first; onUserInfoRefresh then re-registers the student-type
                // properties.
                mPresenter.getUserInfo();
                if (mPresenter != null) mPresenter.getCmsHomePageResource("home");
            }
        });
        // Reacts only when the posted tab value equals the home tab; updates for other tabs are
        // ignored.
        LiveEventBus.get("update_pop_config", String.class)
                .observe(this, value -> {
                    if (value.equals(ConfigCenter.TAB_HOME)) {
                        mPresenter.getPopConfig();
                    }
                });
        isRegisterEvent = true;
    }

    // 初始化首页统计数据
    private void initStatisticView() {
        // Visitors only log a page exposure with the device id, while signed-in users get the two
        // header buttons tagged for click tracking.
        if (UserInfoManager.getInstance().isVisitorUser()) {
            TCAgentUtil.log2(getContext(), "B0604-展示游客页面", "device_id", DeviceIdUtil.getDeviceId());
            LogUtil.i(TAG, "B0604-展示游客页面");

        } else {
            StatisticManager.Companion.getInstance()
                    .setTrackViewContentAndId(mRootView.findViewById(R.id.ll_course_page_suggest),
                            "main_suggest_btn",
                            "首页-意见建议按钮");
            StatisticManager.Companion.getInstance()
                    .setTrackViewContentAndId(mRootView.findViewById(R.id.ll_course_page_message),
                            "main_message_btn",
                            "首页-消息中心按钮");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_course_page_suggest: //意见反馈
                // With no server link yet, the built-in address is stored and opened as an H5
                // page. For example, a first tap with an empty link opens the fallback page, and a
                // second tap finds the stored link and takes the router branch instead.
                if (TextUtils.isEmpty(customerServiceUrl)) {
                    customerServiceUrl = Server.CUSTOMER_SERVICE;
                    CommonWebInterfaceKt.launchNormalH5Page(getLifecycleActivity(), customerServiceUrl, "客服与反馈");
                } else {
                    AppRouter.get().handle(customerServiceUrl);
                }
                HashMap properties = new HashMap<>();
                properties.put("icon_name", "客服与反馈");
                // The student id is only added for signed-in users, since visitors have no user
                // record to read it from.
                if (!UserInfoManager.getInstance().isVisitorUser())
                    properties.put("student_id", UserInfoManager.getInstance().getUserInfo().getUid() + "");
                StatisticManager.Companion.getInstance().trackEvent("homepage_icon_click", properties);
                break;

            case R.id.ll_course_page_message: //消息中心
                TCAgentUtil.log2(getLifecycleActivity(), "B01001006-点击消息入口");
                LogUtil.i(TAG, "B01001006-点击消息入口");
                startActivity(new Intent(getLifecycleActivity(), MessageCenterActivity.class));
                StatisticManager.Companion.getInstance().trackEvent("homepage_icon_click", "icon_name", "消息");
                break;

            default:
                break;
        }
        // Runs after the switch, so every click routed here is reported, including ids that fall
        // to default.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Startup timestamps are recorded for visitors too, under a separate exposure key.
        StartUpPropertyStore.Companion.putProperty("mainOnCreateTime");
        if (UserInfoManager.getInstance().isVisitorUser()) { // 非登录期间也要记录指定打点值
            AppInfoPropertyStore.Companion.putLaunchProperty("visitorViewExposureTime");
        } else {
            AppInfoPropertyStore.Companion.putLaunchProperty("mainViewExposureTime");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPermissionDisposable is only disposed if it was set.
        if (mPermissionDisposable != null) mPermissionDisposable.dispose();
        // Registration happens only on the first onListFloatingLayerMessage, when the strategy is
        // still null, so a non-null strategy means the callback must be unregistered.
        if (mFloatWindowStrategy != null) {
            ActivityManager.getInstance(getLifecycleActivity().getApplication())
                    .unregisterApplicationLifecycleCallback(mCallback);
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        isVisible = false;
    }

    @Override
    protected void onFragmentResume(boolean first, boolean isReset) {
        super.onFragmentResume(first, isReset);
        isVisible = true;
        if (mPresenter == null) return;
        // The first resume loads everything. Later resumes only re-send the page view and rebind,
        // and only when the list already has items.
        if (first) {
            mPresenter.getCmsHomePageResource("home");
            if (!UserInfoManager.getInstance().isVisitorUser())
                StartUpPropertyStore.Companion.putProperty("pageType", StartUpPropertyStore.PageType.PAGE_TYPE_HOME.getCode());
            else {
                StartUpPropertyStore.Companion.putProperty("pageType", StartUpPropertyStore.PageType.PAGE_TYPE_VISITOR.getCode());
                // Visitors request the popup config here; for signed-in users, the
                // update_pop_config event drives it.
                mPresenter.getPopConfig();  //游客页面获取弹窗配置
            }
            mPresenter.getUserInfo();
            mPresenter.getCustomerServiceUrl();
        } else {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                // Reuses the page name and A/B value saved by the last successful
                // onRefreshHomePage.
                CmsManager.Companion.trackEvent("view_page", CmsUtil.Companion.getViewPageData(mPageName, mAbtest, "0"));
                mAdapter.notifyDataSetChanged();
            }
        }
        // Visitors stop here. Signed-in users also fetch the unread count, and activity icons are
        // fetched only for student type 1.
        if (UserInfoManager.getInstance().isVisitorUser()) return;
        mPresenter.getMessageCount();
        UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
        if (null != userInfoData && userInfoData.getStudentType() == 1) {
            mPresenter.getActivityIcon();
        }
    }

    @Override
    public void onGetPopConfig(CoursePopResponse coursePopResponse) {
        // Floating messages are requested before the finishing check, so the request goes out even
        // when the popup data is then dropped.
        mPresenter.listFloatingLayerMessage();
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing())
            return;
        if (coursePopResponse != null && coursePopResponse.getData() != null) {
            CoursePopResponse.DataBean dataBean = coursePopResponse.getData();
            // The tracking source is set before the float window is shown, so its events report
            // the visitor or home page.
            if (dataBean.getPopWindowFloatingInfo() != null) {
                //根据用户类型设置浮框统计页面来源
                String trackingPageSource = UserInfoManager.getInstance().isVisitorUser() ? "游客页" : "首页";
                dataBean.getPopWindowFloatingInfo().setTrackingPageSource(trackingPageSource);
            }
            showFloatWinView(dataBean.getPopWindowFloatingInfo());
            // Dialog display starts from index 0 of the popup data.
            loadDialog(coursePopResponse.getData(), 0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Lets other components follow tab switches through the VISIBLE_CHANGE key.
        LiveEventBus.get(VISIBLE_CHANGE).post(hidden);
    }

    @Override
    public void onJump2PermissionSetting(int requestCode) {
        Intent intent = new Intent();
        // Opens this app's system details screen; the result comes back to onActivityResult with
        // the given request code.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getLifecycleActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onListFloatingLayerMessage(List<MessageResponse.DataBean> data) {
        // The lifecycle callback is registered only while the strategy is still null, so it is
        // added once even though a new strategy replaces the old one on every call.
        if (mFloatWindowStrategy == null) {
            ActivityManager.getInstance(getLifecycleActivity().getApplication())
                    .registerApplicationLifecycleCallback(mCallback);
        }
        mFloatWindowStrategy = new FloatWindowStrategy(getLifecycleActivity())
                .setData(data)
                .setListener(new FloatWindowStrategy.OnFloatWindowListener() {
                    @Override
                    public void onClick(XToast<?> toast, MessageResponse.DataBean data, int position) {
                        // The detail payload is read as JSON text and mapped to the link-bearing
                        // detail type.
                        MessageResponse.DetailBean4 detailBean = GsonUtil.toObject(String.valueOf(data.getDetail()), MessageResponse.DetailBean4.class);
                        String url;
                        // Uses the normal link up to and including the overdue time, and the
                        // overdue link after it. For example, with overdue time 1000, a click at
                        // 1000 opens the normal link and a click at 1001 opens the overdue one.
                        if (System.currentTimeMillis() <= detailBean.getOverdueDatetime()) {
                            url = detailBean.getUrl();
                        } else {
                            url = detailBean.getOverdueUrl();
                        }
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }

                        if (!url.contains("http")) {
                            url = "http://" + url;
                        }
                        // Auth and device id are appended only when user info exists.
                        if (UserInfoManager.getInstance() != null && UserInfoManager.getInstance().getUserInfo() != null) {
                            url = ResourceManagerAbsV1.Companion.appendDeviceIdWebUrl(ResourceManagerAbsV1.Companion.appendAuthorizationWebUrl(url));
                        }
                        // The detail's own title is preferred, and the message title is used when
                        // it is empty.
                        CommonWebInterfaceKt.launchNormalH5Page(mActivity, url, TextUtils.isEmpty(detailBean.getUrlTitle()) ? data.getTitle() : detailBean.getUrlTitle());
                        StatisticManager.Companion.getInstance().trackOperationClick("App浮层",
                                "首页顶部浮层", data.getTitle(),
                                detailBean.getUrl(), "查看详情", position);
                    }

                    @Override
                    public void onShow(XToast<?> toast, MessageResponse.DataBean data, int position) {
                        // Each shown message is marked read on the server and reported as an
                        // impression.
                        mPresenter.readFloatingLayerMessage(data.getId());
                        MessageResponse.DetailBean4 detailBean = GsonUtil.toObject(String.valueOf(data.getDetail()), MessageResponse.DetailBean4.class);
                        StatisticManager.Companion.getInstance().trackOperationView("App浮层", "首页顶部浮层",
                                data.getTitle(), detailBean.getUrl(), position);
                    }
                })
                .show();
    }

    /**
     * start permission
     */
    void startPermissionCheck() {
        // Camera and microphone are requested together. If either is denied, the dialog leads to
        // system settings, and coming back from there runs this check again.
        XXPermissions.with(mActivity)
                .permission("android.permission.CAMERA")
                .permission("android.permission.RECORD_AUDIO")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                    }
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        PermissionDialog permissionDialog = PermissionDialog.builder(getLifecycleActivity(), com.i61.cms.R.style.PopupDialog);
                        permissionDialog.setContentTips("为了正常进行上课，我们需要您授予相机和麦克风的权限");
                        permissionDialog.setListener(() -> {
                            onJump2PermissionSetting(ASK_PERMISSION_DEVICE_CHECK);
                            permissionDialog.dismiss();
                        });
                        permissionDialog.showDialog();
                    }
                });
    }

    /**
     * Disposed in onDestroy when set.
     */
    Disposable mPermissionDisposable;
    private boolean isRegisterEvent = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen opened for this code re-runs the permission request,
        // so a still-missing grant brings the dialog back.
        if (requestCode == ASK_PERMISSION_DEVICE_CHECK) {
            startPermissionCheck();
        }
    }

	@Override
    public void onPause() {
        super.onPause();
        // Failures while logging are swallowed, so pausing is never affected by statistics.
        try{
            TCAgentUtil.log2(getContext(), "B0607-游客模式页面滑动占比", "device_id",
                    DeviceIdUtil.getDeviceId(), "page_scale", String.valueOf(mScrollDy));
            LogUtil.i(TAG,"B0607-游客模式页面滑动占比, page_scale:" + mScrollDy +",device_id:" + DeviceIdUtil.getDeviceId());
        } catch (Exception e) {
        }

    }

    /**
     * 首页数据刷新回调
     */
    @Override
    public void onRefreshHomePage(CmsResponse cmsResponse) {
        // The refresh animation and skeleton are ended first, so both outcomes leave the page
        // interactive.
        mRefreshLayout.finishRefresh(true);
        mSkeletonScreen.hide();
        // A null response shows the error view and records end timestamps. The adapters from an
        // earlier load are left as they are.
        if (cmsResponse == null) {
            mViewStub.setVisibility(View.VISIBLE);
            LogUtil.i("tagStartUp", "COURSE_PAGE_ NULL");
            StartUpPropertyStore.Companion.putProperty("mainNetworkEndTime");
            StartUpPropertyStore.Companion.putProperty("mainViewDoneTime");
            return;
        }
        mViewStub.setVisibility(View.GONE);
        // Cleared before rebuilding, otherwise repeated refreshes would append duplicate modules.
        mDelegateAdapters.clear();
        // Saved so later resumes can re-send the page view without reloading.
        mAbtest = cmsResponse.getAbtest();
        mPageName = cmsResponse.getName();
        String pageSource = UserInfoManager.getInstance().isVisitorUser() ? "游客页" : "首页";
        CmsManager.Companion.trackEvent("view_page", CmsUtil.Companion.getViewPageData(mPageName, mAbtest, "0"));
        CmsManager.Companion.setModulePageSource(cmsResponse, pageSource, "home");
        List<ModuleInterface> moduleList = CmsManager.Companion.getModules(this, cmsResponse);
        // Each module may add several adapters, and modules with none add nothing; order follows
        // the module list.
        for (ModuleInterface module : moduleList) {
            List<DelegateAdapter.Adapter<?>> moduleAdapters = module.getModuleAdapters();
            if (moduleAdapters != null && moduleAdapters.size() > 0) {
                // 视频模块绑定页面生命周期
                for (DelegateAdapter.Adapter moduleAdapter : moduleAdapters) {
                    // Video adapters get the fragment lifecycle, so playback can follow the page's
                    // lifecycle.
                    if (moduleAdapter instanceof DelegateAdapterVideoCms) {
                        DelegateAdapterVideoCms videoAdapter = (DelegateAdapterVideoCms) moduleAdapter;
                        videoAdapter.setLifecycle(this.getLifecycle());
                    }
                }
                mDelegateAdapters.addAll(moduleAdapters);
            }
            LogUtil.debug("CoursePageFragment", "set moduleId: " + module.getModuleId());
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        // All sub-adapters are replaced at once and the whole list is rebound.
        mAdapter.setAdapters(mDelegateAdapters);
        mAdapter.notifyDataSetChanged();
        AppInfoPropertyStore.Companion.putDeviceEndProperty(getLifecycleActivity(), "homeRefresh", 0, null);

    }

    @Override
    public void onUpdateMessageCount(int count) {
        TextView msgCountTv = mRootView.findViewById(R.id.tv_course_page_message_unread);
        // Zero or negative counts hide the badge; 1 to 99 show the number, and anything above
        // shows "99+" (for example 100 shows "99+").
        if (count > 0) {
            if (count > 99) {
                msgCountTv.setText("99+");
            } else {
                msgCountTv.setText(count + "");
            }
            msgCountTv.setVisibility(View.VISIBLE);
        } else {
            msgCountTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfoRefresh() {
        initStudentStyle();
    }

    // 根据学员类型注册统计公共属性
    private void initStudentStyle() {
        // Visitors and missing user info leave the statistics properties untouched.
        if (UserInfoManager.getInstance().isVisitorUser()) return;
        UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();

        if (userInfoData == null) {
            return;
        }

        // Types 1 and 3 map straight to a label, and type 2 splits on whether a trial class is
        // booked; any other type registers nothing and keeps the last stored label. Each label is
        // both registered as a super property and stored under USER_INFO_LAST_TYPE.
        if (userInfoData.getStudentType() == 1) {
            StatisticManager.Companion.getInstance()
                    .registerDynamicSuperProperties("正式课学员", true, "正式课学员");
            SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "正式课学员");
        } else if (userInfoData.getStudentType() == 3) {
            StatisticManager.Companion.getInstance()
                    .registerDynamicSuperProperties("新注册用户", true, "新注册用户");
            SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "新注册用户");
        } else if (userInfoData.getStudentType() == 2) {
            if (userInfoData.getSubStudentType() == UserInfoData.ExperienceTypeScheduledClass) {
                StatisticManager.Companion.getInstance()
                        .registerDynamicSuperProperties("体验课已约课", true, "体验课已约课");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课已约课");
            } else {
                StatisticManager.Companion.getInstance()
                        .registerDynamicSuperProperties("体验课未约课", true, "体验课未约课");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课未约课");
            }
        }
    }

    @Override
    public void setCustomerServiceUrl(String url) {
        // Empty values are ignored, so an earlier link or the fallback set in onClick is kept.
        if (!TextUtils.isEmpty(url)) {
            customerServiceUrl = url;
        }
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
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // firstResume is cleared on the first resume and stays false afterwards.
        if (firstResume) {
            firstResume = false;
        }
    }

    @Override
    public void onActivityIcon(ArrayList<ActivityIconResponse.ActivityIconData.ActivityIcon> data) {
        //活动icon展示
        for (ActivityIconResponse.ActivityIconData.ActivityIcon item : data) {
            if (item.getType() == ActivityIconResponse.ActivityIconData.ActivityIcon.ActivityIconTypeRedPackage) {
                View redPackageView = mRootView.findViewById(R.id.red_package_icon);
                redPackageView.setVisibility(View.VISIBLE);
                redPackageView.setOnClickListener(v -> {
                    // Adds fill=true with the right separator. For example, a link ".../p" becomes
                    // ".../p?fill=true", and ".../p?a=1" becomes ".../p?a=1&fill=true".
                    String jumpUrlParams = String.format("%s%sfill=%s", item.getJumpUrl(), item.getJumpUrl().contains("?") ? "&" : "?", true);
                    String jumpUrl = ResourceManagerAbsV1.Companion.appendHllUserInfoForWebUrl(jumpUrlParams);
                    // The dialog reports its visibility to PopManager so other popups can see that
                    // one is showing; each dialog gets a fresh random id.
                    new CommonWebDialog(getLifecycleActivity(),jumpUrl , 0.8f, UUID.randomUUID().toString())
                            .setDialogVisibleListener(visible -> PopManager.getInstance().setShowing(visible))
                            .show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (item.getType() == ActivityIconResponse.ActivityIconData.ActivityIcon.ActivityIconTypeParentSchool) {
                View parentSchoolIconView = mRootView.findViewById(R.id.parent_school_icon);
                parentSchoolIconView.setVisibility(View.VISIBLE);
                parentSchoolIconView.setOnClickListener(v -> {
                    // The parent-school link only gets user info appended and opens as a full H5
                    // page with an empty title.
                    String jumpUrl = ResourceManagerAbsV1.Companion.appendHllUserInfoForWebUrl(item.getJumpUrl());
                    CommonWebInterfaceKt.launchNormalH5Page(getLifecycleActivity(),jumpUrl , "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    @Override
    public String getScreenUrl() {
        // Screen name for automatic tracking follows visitor status, matching getTrackProperties.
        if (UserInfoManager.getInstance().isVisitorUser()) {
            return "visitor_page";
        }
        return "main_page";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Fills in the screen name and title that go with each tracked page event.
        if (UserInfoManager.getInstance().isVisitorUser()) {
            properties.put("$screen_name", "visitor_page");
            properties.put("$title", "游客页");
        } else {
            properties.put("$screen_name", "main_page");
            properties.put("$title", "首页");
        }
        return properties;
    }

    boolean firstResume = true;

    /**
     * Registered once from onListFloatingLayerMessage and removed in onDestroy.
     */
    private final ActivityManager.ApplicationLifecycleCallback mCallback = new ActivityManager.ApplicationLifecycleCallback() {

        @Override
        public void onApplicationForeground(Activity activity) {
            // On returning to the foreground, messages are requested again only when a strategy
            // exists and its window is not already showing.
            if (mFloatWindowStrategy == null)
                return;
            if (mFloatWindowStrategy.isShowing())
                return;
            mPresenter.listFloatingLayerMessage();
        }

        @Override
        public void onApplicationBackground(Activity activity) {

        }
    };

}
