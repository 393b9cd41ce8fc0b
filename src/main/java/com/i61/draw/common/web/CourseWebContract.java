/*
 * Extends the common web contract with course-page features: a share-dialog check, a user flag,
 * poster generation, snapshots, a paint-info dialog, a popup config and share data. Only three of
 * these are network calls declared on the Model; they return Flowable streams that the presenter
 * subscribes to.
 */
package com.i61.draw.common.web;

import com.i61.draw.common.web.entity.PaintInfo;
import com.i61.draw.common.web.entity.PaintInfoResponse;
import com.i61.draw.common.web.entity.ShareArtworkData;
import com.i61.draw.common.web.entity.ShareFlagDatabean;
import com.i61.draw.common.web.entity.ShowHomeWorkShareDialogResponse;
import com.i61.module.base.network.entity.PaintPopupConfig;
import com.i61.module.base.network.entity.ReqGeneratePosterData;
import com.i61.module.base.network.entity.RspGeneratePosterData;
import com.i61.module.base.network.entity.RspSnapShot;

import io.reactivex.Flowable;

public interface CourseWebContract {

    /**
     * Adds loading-dialog control and one result callback for each course-page request to the
     * common web view callbacks.
     */
    interface View extends CommonWebContract.View {

        void showLodingDialog(String message);

        void hideLodingDialog();

        void onNeedShowShareDialog(boolean isShow);

        void onUserFlagSuccess(int userFlag);

        void onGeneratePosterData(RspGeneratePosterData data);

        void onSnapShot(RspSnapShot data);

        void onNeedShowPaintInfoDialog(PaintInfo data);

        void onPaintPopupConfig(PaintPopupConfig config);

        void onShareData(ShareArtworkData artworkData);
    }

    /**
     * Most requests take only what the call needs; getSnapShot receives the page height, width and
     * URL, and getShareData a share id and a lesson id.
     */
    interface Presenter extends CommonWebContract.Presenter {
        void checkShowShareDialog(String url);

        void getUserIndexFlag();

        void getGeneratePosterData(ReqGeneratePosterData reqGeneratePosterData);

        void getSnapShot(int height, int width, String url);

        void getSurpriseDialog(String url);

        void getPaintPopupConfig();

        void getShareData(long shareid, int lessonId);
    }

    interface Model extends CommonWebContract.Model {
        Flowable<ShowHomeWorkShareDialogResponse> checkShowShareDialog(String targetUrl);

        Flowable<ShareFlagDatabean> getUserIndexFlag();

        /**
         * CourseWebModel passes this String argument unchanged to the paint-info service call as
         * an id.
         */
        Flowable<PaintInfoResponse> getPaintInfoData(String rspGeneratePosterData);
    }
}
