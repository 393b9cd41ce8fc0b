/*
 * Defines the two sides of frame sharing. The presenter fetches QR code data for a frame, checks
 * the share count limit and reports a homework frame share.
 */
package com.i61.draw.shareArtwork;

import com.i61.draw.common.entity.FrameListDatabean;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

/**
 * 画框分享 - 选图动态框 分享
 */
public interface ChoosePictureFrameContract {
    interface Presenter extends IPresenter {
        void saveHomeworkFrameShare(String resId, long homeworkId, int isHomeworkShare);

        void getQrCode(int frameId, long homeworkId, FrameListDatabean frameBean);

        void checkShareCountLimit();
    }

    interface View extends BaseView {

        /**
         * The frame bean given to getQrCode comes back here with the QR data, so the view knows
         * which frame the code belongs to.
         */
        void onGetQrCodeSuccesss(PosterCodeData posterCodeData, FrameListDatabean frameBean);

        void onGetQrFail(String string);

        void onCheckShareCountLimit(String data);
    }
}
