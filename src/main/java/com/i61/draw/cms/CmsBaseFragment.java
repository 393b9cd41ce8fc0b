/*
 * Base fragment for CMS pages that shows server-driven popups one at a time, collects a shipping
 * address through an express dialog, and pins a floating image in the bottom-right corner.
 * initData must run first, because it creates the two popup managers and the presenter and
 * subscribes to the event bus. loadDialog, the dialog callbacks and the address subscriber all
 * depend on that setup. loadDialog fills both queues and calls showDialog, and each dismiss calls
 * showDialog again, so the dialogs advance one by one with pop windows tried before
 * advertisements.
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
import com.i61.module.base.base.BaseFragment;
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

public abstract class CmsBaseFragment<P extends IPresenter> extends BaseFragment<P> implements CmsBaseContract.View {
    private final String TAG = "CmsBaseFragment";
    private AdvManagerV1 advManagerV1;
    private PopManager popManager;
    CmsBasePresenter cmsBasePresenter;
    /**
     * Floating-image overlay; it is non-null exactly while attached to mRootView, which lets
     * showFloatWinView build it once and remove it later.
     */
    RelativeLayout relativeLayout;
    protected String mPageName;
    protected String mAbtest;
    private ExpressInfoBean.DataBean mExpressAddressBean;
    private ExpressInfoDialog expressInfoDialog;

    @Override
    protected void initData() {
        if (advManagerV1 == null) {
            advManagerV1 = new AdvManagerV1();
        }
        if (popManager == null) {
            popManager = new PopManager();
        }
        cmsBasePresenter = new CmsBasePresenter(this);
        // Only ActivityMessage events reach subscriber; the subscription is kept in
        // mCompositeDisposable, which onDestroy hands back to the bus.
        mCompositeDisposable.add(RxEventBus.getInstance().toFlowable(ActivityMessage.class).subscribe(subscriber));
    }

    /**
     * 弹框队列是否显示
     */
    private void showDialog() {
        // Nothing is shown while the fragment is hidden or while any of the three dialogs flagged
        // in MMKV is open; such a call simply does nothing.
        if (!isFragmentVisible()) {
            return;
        }
        LogUtil.debug(TAG, "showDialog: ");
        //有其他弹框显示时不处理弹框队列
        MmkvUtil mmkvUtil = MmkvUtil.INSTANCE;
        if (mmkvUtil.getApplyExperienceDialog()) {
            return;
        }
        if (mmkvUtil.getRemindUploadHomeWordDialog()) {
            return;
        }
        if (mmkvUtil.getExcellentWorkDialog()) {
            return;
        }
        // Pop windows take priority: the method stops when one is showing or when showNextDialog
        // reports it showed one. Only when no pop comes out is popManager released and the
        // advertisement queue tried the same way. With two pops and one ad, the first call shows
        // pop 1, its dismiss shows pop 2, and the next dismiss finds no pop, releases popManager
        // and shows the ad.
        if (popManager != null) {
            if (popManager.isShowing()) {
                return;
            }
            if (popManager.showNextDialog()) {
                return;
            }
            popManager.release();
        }
        if (advManagerV1 != null) {
            if (advManagerV1.isShowing()) {
                return;
            }
            if (advManagerV1.showNextDialog()) {
                return;
            }
            advManagerV1.release();
        }
    }

    public void loadDialog(CoursePopResponse.DataBean dataBean, int type) {
        // Managers are created lazily here as well, but the callbacks below still need
        // cmsBasePresenter from initData.
        if (advManagerV1 == null) {
            advManagerV1 = new AdvManagerV1();
        }
        advManagerV1.clearAdvs();
        advManagerV1.loadAdv(getLifecycleActivity(), dataBean.getPopAdvertisementDtos(), type);
        if (popManager == null) {
            popManager = new PopManager();
        }
        popManager.clearPops();
        popManager.loadPop(dataBean.getPopWindowInfos(), new CommonWebDialog.OnWebOperateCallback() {
            @Override
            public void jsCallBack(String params) {
                // The page passes a JSON pop-window object, and its params are appended to its url
                // before the H5 page opens with its title. Any exception from parsing or launching
                // is caught, so a malformed payload opens nothing.
                try {
                    CoursePopResponse.DataBean.PopWindowInfosBean popWindowInfosBean = new Gson().fromJson(params, CoursePopResponse.DataBean.PopWindowInfosBean.class);
                    String url = ResourceManagerAbsV1.
                            Companion.appendParams(popWindowInfosBean.getUrl(),
                            popWindowInfosBean.getParams());
                    CommonWebInterfaceKt.launchNormalH5Page(getLifecycleActivity(), url, popWindowInfosBean.getTitle());
                } catch (Exception e) {
                }
            }

            @Override
            public void onClose() {
                cmsBasePresenter.closePop();
            }

            @Override
            public void onDismiss() {
                showDialog();
            }
        }, new ExpressInfoDialog.DialogClickCallBack() {
            @Override
            public void clickCallBack(int type) {
                // Type 2 submits the address held by popManager, and on a 200 response the
                // presenter calls onSubmitSuccess. Type 3 opens the address-edit H5 page with the
                // access token and device id appended. Other types do nothing.
                switch (type) {
                    case 2:
                        mExpressAddressBean = popManager.getExpressAddress();
                        cmsBasePresenter.submitAddress(mExpressAddressBean);
                        break;
                    case 3:
                        CommonWebInterfaceKt.launchNormalH5Page(getLifecycleActivity(), Server.UPDATA_ADDRESS_H5 + UserInfoManager.getInstance().getUserInfo().getAccessToken() + "&deviceId=" + DeviceIdUtil.getDeviceId(),
                                "修改地址");
                        break;
                }
            }

            @Override
            public void onDismiss() {
                showDialog();
            }
        });

        showDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription made in initData, then both managers.
        RxEventBus.getInstance().rxBusUnbund(mCompositeDisposable);
        if (advManagerV1 != null) {
            advManagerV1.release();
        }
        if (popManager != null) {
            popManager.release();
        }
    }

    /**
     * Field initialisers run at construction, before initData adds to this.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Consumer<ActivityMessage> subscriber = message -> {
        String messageTag = message.getMessageTag();
        switch (messageTag) {
            // Copies the six address fields from the event data into the bean popManager holds and
            // refreshes the open express dialog, but only when both exist. The data is cast
            // directly, so it must be an ExpressInfoBean.DataBean.
            case "update_address_msg":
                LogUtil.i("course_interact", "userDataRefreshMessage:" + message);
                mExpressAddressBean = popManager.getExpressAddress();
                expressInfoDialog = popManager.getExpressInfoDialog();
                if (mExpressAddressBean != null && expressInfoDialog != null) {
                    ExpressInfoBean.DataBean messageData = (ExpressInfoBean.DataBean) message.getMessageData();
                    mExpressAddressBean.setAddress(messageData.getAddress());
                    mExpressAddressBean.setCity(messageData.getCity());
                    mExpressAddressBean.setDistrict(messageData.getDistrict());
                    mExpressAddressBean.setProvince(messageData.getProvince());
                    mExpressAddressBean.setReceiverName(messageData.getReceiverName());
                    mExpressAddressBean.setReceiverPhone(messageData.getReceiverPhone());
                    expressInfoDialog.updateAddressInfo(mExpressAddressBean);
                }
                break;
        }
    };

    @Override
    public void onSubmitSuccess() {
        // Reached only for a 200 response to submitAddress.
        ToastUtils.show("提交成功");
        //提交成功dismiss
        popManager.getExpressInfoDialog().dismiss();
    }

    public void showFloatWinView(CoursePopResponse.DataBean.PopWindowFloatingInfoBean floatWinBean){
        // A null bean or empty image removes any overlay and clears the field, so a later valid
        // bean builds it again.
        if (floatWinBean == null || TextUtils.isEmpty(floatWinBean.getImage())){
            if (null != relativeLayout){
                ((ViewGroup) mRootView).removeView(relativeLayout);
                relativeLayout = null;
            }
            return;
        }
        // Built only once: while relativeLayout is set, a call with another valid bean changes
        // nothing, so a new image needs a null call first.
        if (relativeLayout == null){
            relativeLayout = new RelativeLayout(getLifecycleActivity());
            relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView imageView = new ImageView(getLifecycleActivity());
            // The image sits in an R.dimen.dp_20 square at the overlay's bottom-right, inset by
            // dp_5, and mRootView must be a ViewGroup for the casts.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp_20), getResources().getDimensionPixelSize(R.dimen.dp_20));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(com.lihang.R.dimen.dp_5), getResources().getDimensionPixelSize(com.lihang.R.dimen.dp_5));
            imageView.setLayoutParams(layoutParams);
            imageView.setAdjustViewBounds(true);
            relativeLayout.addView(imageView);
            ((ViewGroup) mRootView).addView(relativeLayout);
            FloatPopManager.Companion.getInstance().loadFloatPop(floatWinBean);
            GlideUtils.glideImage(getLifecycleActivity(), imageView, floatWinBean.getImage());
            CmsManager.Companion.trackEvent("cms_module_exposure", CmsAIUtil.Companion.getPopMarsData(floatWinBean));
            imageView.setOnClickListener(v -> {
                // Rapid repeat taps are dropped. The module click is tracked for every accepted
                // tap, while the float-pop click needs a non-empty jump URL, with frame statistics
                // only for the select-homework link.
                if(!ClickUtil.isFastClick()){
                    String jumpUrl = floatWinBean.getJumpUrl();
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        FloatPopManager.Companion.getInstance().floatPopClickEvent(floatWinBean);
                        if(AppRouter.RouterLinkPrefix.sSelectHomeWorkPicture.equals(jumpUrl)){
                            DrawFrameSourceRecorder.setCurQrCodeSource("float_window");
                            StatisticManager.Companion.getInstance().trackArtWorkFrameClick("5");
                        }
                    }
                    CmsManager.Companion.trackEvent("cms_module_click", CmsAIUtil.Companion.getPopMarsData(floatWinBean));
                }
            });
            if(AppRouter.RouterLinkPrefix.sSelectHomeWorkPicture.equals(floatWinBean.getJumpUrl())){
                StatisticManager.Companion.getInstance().trackArtWorkFrameExposure("5");
            }
        }
    }
}
