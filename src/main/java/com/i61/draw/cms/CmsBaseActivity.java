/*
 * Base screen for CMS-driven activities that shows queued pop windows and adverts, handles the
 * express-delivery address dialog and draws an optional floating image. loadDialog fills
 * PopManager and AdvManagerV1 from a pop config, then showDialog shows one dialog at a time, pops
 * before adverts, and each dismissal calls showDialog again to move on. initData must run before
 * pop callbacks or address events fire, since it creates the CMS presenter and subscribes to
 * ActivityMessage events on RxEventBus. onDestroy unbinds that subscription and releases both
 * managers.
 */
package com.i61.draw.cms;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.cms.CmsManager;
import com.i61.cms.R;
import com.i61.draw.cms.util.CmsAIUtil;
import com.i61.draw.common.application.Server;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.manager.adv.AdvManagerV1;
import com.i61.draw.common.manager.pop.FloatPopManager;
import com.i61.draw.common.manager.pop.PopManager;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.dialog.CommonWebDialog;
import com.i61.draw.common.widget.dialog.ExpressInfoDialog;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.ActivityMessage;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.ClickUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.glide.GlideUtils;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public abstract class CmsBaseActivity<P extends IPresenter> extends BaseActivity<P> implements CmsBaseContract.View {
    /**
     * Created in initData; the pop callbacks use it to report a close and to submit an address.
     */
    CmsBasePresenter cmsBasePresenter;
    private AdvManagerV1 advManagerV1;
    private PopManager popManager;
    /**
     * Floating overlay added to mRootView; null means no overlay exists, which showFloatWinView
     * uses to choose between creating and removing it.
     */
    RelativeLayout relativeLayout;

    /**
     * Set from the pop manager on submit and on update_address_msg, where its fields are then
     * overwritten with the new address.
     */
    private ExpressInfoBean.DataBean mExpressAddressBean;          // 地址
    private ExpressInfoDialog expressInfoDialog;
    private final String TAG = "CmsBaseActivity"; // log输出TAG
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();//保存所有的订阅者


    /**
     * Shows at most one dialog per call and stops as soon as one is up. While a pop is showing
     * nothing else starts; otherwise the pop queue gets the first chance, and only when its
     * showNextDialog returns false is the pop manager released and the advert manager tried under
     * the same rules.
     */
    private void showDialog() {
        LogUtil.debug(TAG, "showDialog: ");

        //当申请体验弹框显示的时候不显示其他弹框
        if (MmkvUtil.INSTANCE.getApplyExperienceDialog()) {
            return;
        }
        // The homework-upload reminder and excellent-work flags act the same way; any one of the
        // three set stops the method before either manager is touched.
        if (MmkvUtil.INSTANCE.getRemindUploadHomeWordDialog()) {
            return;
        }
        if (MmkvUtil.INSTANCE.getExcellentWorkDialog()) {
            return;
        }
        if (popManager != null) {
            if (popManager.isShowing()) {
                return;
            }
            boolean showNextDialog = popManager.showNextDialog();
            if (showNextDialog) {
                return;
            }
            // Reached only when no pop is showing and none was started, which lets the adverts
            // below have their turn.
            popManager.release();
        }
        if (advManagerV1 != null) {
            if (advManagerV1.isShowing()) {
                return;
            }
            boolean showNextDialog = advManagerV1.showNextDialog();
            if (showNextDialog) {
                return;
            }
            // Same rule for adverts: release happens only once nothing was shown.
            advManagerV1.release();
        }
    }

    /**
     * Managers are created only if absent, so queues already filled by loadDialog are kept; the
     * bus subscription is stored in mCompositeDisposable for onDestroy to unbind.
     */
    @Override
    protected void initData() {
        if (advManagerV1 == null) {
            advManagerV1 = new AdvManagerV1();
        }
        if (popManager == null) {
            popManager = new PopManager();
        }
        cmsBasePresenter = new CmsBasePresenter(this);
        mCompositeDisposable.add(RxEventBus.getInstance()
                .toFlowable(ActivityMessage.class)
                .subscribe(subscriber));
    }


    /**
     * Clears both managers before loading so a repeated config replaces the old queues instead of
     * adding to them; isLogin goes to the advert loader unchanged.
     */
    public void loadDialog(CoursePopResponse.DataBean dataBean, int isLogin) {
        if (advManagerV1 == null) {
            advManagerV1 = new AdvManagerV1();
        }
        advManagerV1.clearAdvs();
        advManagerV1.loadAdv(this, dataBean.getPopAdvertisementDtos(), isLogin);

        if (popManager == null) {
            popManager = new PopManager();
        }
        popManager.clearPops();
        // The first callback set serves web pop windows, the second the express dialog; both
        // onDismiss handlers call showDialog so the next queued item appears.
        popManager.loadPop(dataBean.getPopWindowInfos(), new CommonWebDialog.OnWebOperateCallback() {
            @Override
            public void onClose() {
                // Reports the close through the CMS presenter.
                cmsBasePresenter.closePop();
            }

            @Override
            public void jsCallBack(String json) {
                // The page sends pop-window JSON; its url and params are joined and opened as a
                // normal H5 page on the current activity. Any parse or launch exception is caught
                // and dropped, so a bad payload opens nothing.
                try {
                    CoursePopResponse.DataBean.PopWindowInfosBean bean = new Gson().fromJson(json, CoursePopResponse.DataBean.PopWindowInfosBean.class);
                    String pageUrl0 = ResourceManagerAbsV1.Companion.appendParams(bean.getUrl(), bean.getParams());
                    CommonWebInterfaceKt.launchNormalH5Page(ActivityManager.getCurrentActivity(), pageUrl0, bean.getTitle());
                } catch (Exception e) {

                }
            }

            @Override
            public void onDismiss() {
                showDialog();
            }
        }, new ExpressInfoDialog.DialogClickCallBack() {
            @Override
            public void clickCallBack(int i) {
                // Click codes other than 2 and 3 are ignored.
                switch (i) {
                    case 2://快递上门-提交
                        // The address is read from the pop manager at submit time; success comes
                        // back through onSubmitSuccess.
                        mExpressAddressBean = popManager.getExpressAddress();
                        cmsBasePresenter.submitAddress(mExpressAddressBean);
                        break;
                    case 3://快递上门-修改地址
                        // The access token is appended right after the base URL, with deviceId
                        // added as a further query parameter.
                        String pageUrl = Server.UPDATA_ADDRESS_H5 + UserInfoManager.getInstance().getUserInfo().getAccessToken() + "&deviceId=" + DeviceIdUtil.getDeviceId();
                        CommonWebInterfaceKt.launchNormalH5Page(ActivityManager.getCurrentActivity(), pageUrl, "修改地址");
                        break;
                }
            }

            @Override
            public void onDismiss() {
                showDialog();
            }
        });
        // Shows the first item at once instead of waiting for the next onResume.
        showDialog();
    }

    /**
     * Unbinding stops update_address_msg from reaching a destroyed activity; both managers are
     * then released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        RxEventBus.getInstance().rxBusUnbund(mCompositeDisposable);
        if (advManagerV1 != null) {
            advManagerV1.release();
        }
        if (popManager != null) {
            popManager.release();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dialogs are skipped once the activity is being destroyed; otherwise returning to the
        // screen re-runs showDialog.
        if (ActivityManager.isDestroy(this)) {
            return;
        }
        showDialog();
    }

    /**
     * Called after a successful address submit: toasts, then closes the express dialog held by the
     * pop manager.
     */
    @Override
    public void onSubmitSuccess() {
        ToastUtils.show("提交成功");
        popManager.getExpressInfoDialog().dismiss();
    }

    /**
     * Only update_address_msg is handled; other tags fall through the switch untouched.
     */
    private Consumer<ActivityMessage> subscriber = message -> {
        switch (message.getMessageTag()) {
            case "update_address_msg":
                LogUtil.i("course_interact", "userDataRefreshMessage:" + message);
                mExpressAddressBean = popManager.getExpressAddress();
                // The local and the expressInfoDialog field end up holding the same dialog.
                ExpressInfoDialog newExpressAddressDialog = expressInfoDialog = popManager.getExpressInfoDialog();
                // Nothing changes unless the pop manager has both an address and an express
                // dialog.
                if (mExpressAddressBean != null && newExpressAddressDialog != null) {
                    // The message data must be an ExpressInfoBean.DataBean; its six address fields
                    // are copied onto the current address and the dialog is redrawn from it.
                    ExpressInfoBean.DataBean dataBean = (ExpressInfoBean.DataBean) message.getMessageData();
                    mExpressAddressBean.setAddress(dataBean.getAddress());
                    mExpressAddressBean.setCity(dataBean.getCity());
                    mExpressAddressBean.setDistrict(dataBean.getDistrict());
                    mExpressAddressBean.setProvince(dataBean.getProvince());
                    mExpressAddressBean.setReceiverName(dataBean.getReceiverName());
                    mExpressAddressBean.setReceiverPhone(dataBean.getReceiverPhone());
                    expressInfoDialog.updateAddressInfo(mExpressAddressBean);
                }
                break;
        }
    };

    /**
     * A null bean or empty image removes any existing overlay. When an overlay already exists a
     * new bean is ignored, so the first bean's image and link stay until the overlay is removed.
     */
    public void showFloatWinView(CoursePopResponse.DataBean.PopWindowFloatingInfoBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getImage())) {
            if (relativeLayout != null) {
                ((ViewGroup)mRootView).removeView(relativeLayout);
                relativeLayout = null;
            }
            return;
        }
        if (null == relativeLayout) {
            relativeLayout = new RelativeLayout(mContext);
            // Full-size container over the root view; the image sits inside it at the
            // bottom-right.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(layoutParams);

            ImageView ivChange = new ImageView(mContext);
            // The image box is dp_20 square with dp_5 right and bottom margins; adjustViewBounds
            // keeps the loaded image's aspect inside it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_20), getResources().getDimensionPixelSize(R.dimen.dp_20));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int itemHight = getResources().getDimensionPixelSize(com.lihang.R.dimen.dp_5);
            params.setMargins(0, 0, itemHight, itemHight);
            ivChange.setLayoutParams(params);
            ivChange.setAdjustViewBounds(true);
            relativeLayout.addView(ivChange);

            ((ViewGroup) mRootView).addView(relativeLayout);

            // Registration, image load and the CMS exposure event happen once per overlay
            // creation.
            FloatPopManager.Companion.getInstance().loadFloatPop(bean);
            GlideUtils.glideImage(mContext, ivChange, bean.getImage());
            CmsManager.Companion.trackEvent("cms_module_exposure", CmsAIUtil.Companion.getPopMarsData(bean));

            ivChange.setOnClickListener(v -> {
                // Rapid repeated taps are dropped before any tracking.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                String url = bean.getJumpUrl();
                // An empty jump URL skips the float click handling but still records the CMS click
                // event below.
                if (!TextUtils.isEmpty(url)) {
                    FloatPopManager.Companion.getInstance().floatPopClickEvent(bean);
                    // The select-homework-picture link also records float_window as the frame
                    // source and a frame-click statistic with source 5.
                    if (AppRouter.RouterLinkPrefix.sSelectHomeWorkPicture.equals(url)) {
                        DrawFrameSourceRecorder.setCurQrCodeSource("float_window");
                        StatisticManager.Companion.getInstance().trackArtWorkFrameClick("5");
                    }
                }
                CmsManager.Companion.trackEvent("cms_module_click", CmsAIUtil.Companion.getPopMarsData(bean));
            });

            // Exposure for that link is tracked once, when the overlay is created.
            if (AppRouter.RouterLinkPrefix.sSelectHomeWorkPicture.equals(bean.getJumpUrl())) {
                StatisticManager.Companion.getInstance().trackArtWorkFrameExposure("5");
            }
        }
    }
}
