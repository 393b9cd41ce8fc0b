/*
 * Defines the MVP contract for artwork sharing: the view callbacks that SelectArtworkAcivity
 * implements, the model's network calls returned as RxJava Flowables, and the presenter methods
 * the view calls to start each step.
 */
package com.i61.draw.shareArtwork;

import com.i61.draw.common.entity.HomeWorkBaseItem;
import com.i61.draw.common.entity.HomeWorkResponse;
import com.i61.draw.common.entity.share.HomeShareTipsResponse;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.entity.share.ZipPaintFrameBean;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.PaintShareConfig;

import io.reactivex.Flowable;

import java.util.List;

public interface ShareArtworkContract {
    interface View extends BaseView {
        //获取画作列表回调
        void onHomeWorkList(List<HomeWorkBaseItem> dataList);

        void onNoFrameFailed(String message);

        void onZipPaintSuccess(ZipPaintFrameBean paintData);

        /**
         * isLocal echoes the value given to Presenter.getPaintShareConfig, so the view can tell a
         * local-image request (1) from a list pick (0).
         */
        void onPaintShareConfig(PaintShareConfig shareData, int isLocal);

        void onZipPaintFail(String message);

        void onSetHomeShareTips(String str);
    }

    interface Model extends IModel {
        Flowable<HomeWorkResponse> getHomeworkList(int p, int ps);

        /**
         * Parameters are the user homework id and a type; the activity passes (id, 1) for a list
         * pick and (0, 3) for a local image.
         */
        Flowable<ZipPaintFrameBean> zipArtPaintFrame(long p, int ps);

        Flowable<BaseResponse> saveHomeworkFrameShare(String p, long ps, int ds);

        Flowable<PosterCodeData> getQrCodeMessage(int cid, long sid, String qr);

        Flowable<HomeShareTipsResponse> getHomeShareTips();
    }

    interface Presenter extends IPresenter {
        void getHomeworkList(int page, int pageSize);

        void zipArtPaintFrame(long userHomeworkId, int type);

        void getPaintShareConfig(int isLocal);

        /**
         * Sent by the activity as "page_state" in its exposure event on every pause.
         */
        int getHomeWorkState();
    }
}
