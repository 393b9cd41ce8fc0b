/*
 * Defines how the share-painting view, model and presenter talk to each other. The presenter's
 * actions turn into model requests, each returning a Flowable, and the results come back through
 * the view callbacks: coin result, promote text, share tips and the sharing flag.
 */
package com.i61.draw.shareArtwork;

import com.i61.draw.common.entity.commonWeb.AddDrawMoneyDatabean;
import com.i61.draw.common.web.entity.PaintPromoteDatabean;
import com.i61.draw.common.umeng.Platform;
import com.i61.module.base.entity.DrawFrame;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

public interface SharePaintContract {

    interface View extends BaseView {
        void onAddDrawMoneyResult(int addDrawMoneyResCode, String msg);
        void updatePromoteText(PaintPromoteDatabean databean);
        void setShareTips(DrawFrame drawFrame);
        void setIsShareing(boolean isShare);
        void getShareTipsFail();
    }

    interface Model extends IModel {
        /**
         * The two timestamps mark the start and end of the share, and needCountLimit is sent as is
         * to the server.
         */
        Flowable<AddDrawMoneyDatabean> addDrawMoneyShareCountLimit(int originType, String originUniqueCode, long userId, long roomUserScheduleId, long userHomeworkId, long startTimeStamp, long endTimeStamp, boolean needCountLimit);
        Flowable<PaintPromoteDatabean> getPromoteText();
        Flowable<ShareTipsResponse> getShareTips();
        Flowable<BaseResponse> logPromoteText(int promotionTextId, int type);
        Flowable<BaseResponse> userHomeworkShareLog(int originType, String originUniqueCode, long userHomeworkId);
    }

    interface Presenter extends IPresenter {
        void addDrawMoney(Platform platform, long userId, long roomUserScheduleId, long userHomeworkId);
        void getPaintPromote();
        void getShareTips();
        void logPaintPromote(int promotionTextId, int type);
        /**
         * In SharePaintPresenter this call also records the share start time that addDrawMoney
         * later sends, so it is meant to come before addDrawMoney.
         */
        void userHomeworkShareLog(Platform platform, long userHomeworkId);
    }
}
