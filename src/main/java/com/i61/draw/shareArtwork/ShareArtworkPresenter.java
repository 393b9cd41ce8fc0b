/*
 * Runs the artwork-sharing screen. It loads homework page by page and puts a section header before
 * the first shared work and before the first unshared work, then fetches the share tip once page 1
 * has loaded. It also reads the painting share config and asks the server to join a paint with a
 * frame. The two header flags carry over between pages so each header is added once per listing,
 * and asking for page 1 clears them. getHomeWorkState reads the same flags, and every result or
 * error goes back through the view's callbacks.
 */
package com.i61.draw.shareArtwork;

import com.i61.draw.common.entity.HomeWorkBaseItem;
import com.i61.draw.common.entity.HomeWorkResponse;
import com.i61.draw.common.entity.HomeWorkTitle;
import com.i61.draw.common.entity.share.HomeShareTipsResponse;
import com.i61.draw.common.entity.share.ZipPaintFrameBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ShareArtworkPresenter extends BasePresenter<ShareArtworkContract.Model, ShareArtworkContract.View> implements ShareArtworkContract.Presenter {

    /**
     * Set once the "shared" header has been added. It stays set across later pages so the header
     * is not repeated, and it is cleared only when page 1 is requested.
     */
    private boolean isAddShareTitle;
    /**
     * Same as the flag above, but for the "unshared" header.
     */
    private boolean isAddUnShareTitle;

    public ShareArtworkPresenter(ShareArtworkContract.View mView) {
        super(mView);
        mModel = new ShareArtworkModel();
    }

    /**
     * Fetches the share tip shown on the home screen. It is called only after page 1 of the
     * homework list has loaded, and the request is tied to the activity's DESTROY event. A failure
     * is ignored and the view gets no call.
     */
    private void getHomeShareTips() {
        mModel.getHomeShareTips()
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<HomeShareTipsResponse>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccess(HomeShareTipsResponse response) {
                        mView.onSetHomeShareTips(response.getData().getCharacters().getShareTip());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Encodes which headers have been added so far: 3 means both, 1 means only unshared, 2 means
     * only shared, and 4 means neither. For example, a first page that holds only unshared works
     * gives 1.
     */
    @Override
    public int getHomeWorkState() {
        if (isAddShareTitle && isAddUnShareTitle) {
            return 3;
        } else if (isAddUnShareTitle) {
            return 1;
        } else if (isAddShareTitle) {
            return 2;
        }

        return 4;
    }

    @Override
    public void getHomeworkList(int page, int pageSize) {
        // A first page starts a new listing, so both headers must be allowed to appear again.
        if (page == 1) {
            isAddShareTitle = false;
            isAddUnShareTitle = false;
        }

        // Flattens the response into one list that mixes header rows and work rows, in the order
        // the view shows them.
        mModel.getHomeworkList(page,pageSize).map(new Function<HomeWorkResponse, List<HomeWorkBaseItem>>() {
            @Override
            public List<HomeWorkBaseItem> apply(HomeWorkResponse bean) throws Exception {

                List<HomeWorkBaseItem> allList = new ArrayList<>();

                try {
                    // Works are walked in server order, and each header goes just before the first
                    // work of its share state. For example, shared, shared, unshared gives [shared
                    // header, w1, w2, unshared header, w3]. If the states are mixed, each header
                    // still appears only once.
                    for (HomeWorkResponse.HomeWorkData.HomeWork workBean : bean.getData().getHomeworkShareVos()) {

                        if (!isAddShareTitle && workBean.isShare()) {
                            isAddShareTitle = true;
                            allList.add(new HomeWorkTitle("已分享", "感谢您已分享过" + bean.getData().getShareAmount() + "幅画作，让好友欣赏到宝贝的创意"));
                        }

                        // The reward text is built from the per-day limit times the coins per
                        // draw, plus the unshared count times 100. For example, a limit of 3, 10
                        // coins per draw and 5 unshared gives "每日分享3幅得30画币，累积可得500画币".
                        if (!isAddUnShareTitle && !workBean.isShare()) {
                            isAddUnShareTitle = true;
                            // 每日分享X幅得X画币，累积可得X x 100 画币
                            allList.add(new HomeWorkTitle("未分享", "下列未分享的画作，每日分享" + bean.getData().getShareLimitPerDay() + "幅得"
                                    + bean.getData().getShareLimitPerDay() * bean.getData().getMoneyPerDraw() + "画币，累积可得"
                                    + bean.getData().getUnShareAmount() * 100 + "画币"));
                        }

                        allList.add(workBean);
                    }
                } catch (Exception e) {
                    // Any exception while building the list, such as missing data, is only
                    // printed. The items gathered up to that point are still returned, so the view
                    // gets a partial or empty list rather than a failure.
                    e.printStackTrace();
                }

                return allList;
            }
        }).subscribe(new CommonSubscribe<List<HomeWorkBaseItem>>() {
            @Override
            public void onFailed(int code, String msg) {
                mView.hideLoading();
                // The error text has the form "code:msg", for example "500:server error".
                mView.onNoFrameFailed(code + ":" + msg);
            }

            @Override
            public void onSuccess(List<HomeWorkBaseItem> allList) {
                mView.hideLoading();
                mView.onHomeWorkList(allList);

                // The tip is requested only after the first page has been handed to the view.
                if (page == 1) {
                    getHomeShareTips();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Requests the painting share profile config with fixed query values. isFromLocal is passed on
     * to the view unchanged. A null config or a failure produces no view callback.
     */
    @Override
    public void getPaintShareConfig(final int isFromLocal) {
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1","painting_share_profile","1")
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<PaintShareConfig>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(PaintShareConfig paintShareConfig) {
                        if (paintShareConfig != null)
                            mView.onPaintShareConfig(paintShareConfig,isFromLocal);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * The loading indicator is shown here and hidden in both the success and the failure callback.
     */
    @Override
    public void zipArtPaintFrame(long paintId,int frameId) {
        mView.showLoading();
        mModel.zipArtPaintFrame(paintId,frameId)
                .compose(RxLifecycleUtils.bindEventToActivityLifecycle(mView, ActivityEvent.DESTROY))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<ZipPaintFrameBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(ZipPaintFrameBean zipPaintFrameBean) {
                        mView.hideLoading();

                        // The reply holds two inner responses. Both must be present and both must
                        // report code 200 before the view is told of success. The checks run in
                        // order and stop at the first one that fails.
                        BaseResponse userPaintData = zipPaintFrameBean.getUserPaintData();
                        BaseResponse paintFrameData = zipPaintFrameBean.getPaintFrameData();

                        if (userPaintData == null) {
                            mView.onZipPaintFail("userPaintData == null");
                            return;
                        }

                        if (paintFrameData == null) {
                            mView.onZipPaintFail("paintFrameData == null");
                            return;
                        }

                        if (userPaintData.getCode() != 200) {
                            // The code and message are joined with no separator, so 404 and "not
                            // found" give "404not found".
                            mView.onZipPaintFail(userPaintData.getCode()+userPaintData.getMsg());
                            return;
                        }

                        if (paintFrameData.getCode() != 200) {
                            mView.onZipPaintFail(paintFrameData.getCode() + paintFrameData.getMsg());
                            return;
                        }

                        mView.onZipPaintSuccess(zipPaintFrameBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onZipPaintFail(code + ":" + msg);
                    }
                });
    }

}
