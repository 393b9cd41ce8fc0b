/*
 * Builds the share-painting requests on SharePaintService. The coin request and the share-log
 * request send a JSON body built from their arguments, while the other requests pass plain
 * parameters. getPromoteText and logPromoteText already apply the common request transformer here.
 * The other three leave it to SharePaintPresenter.
 */
package com.i61.draw.shareArtwork;

import com.google.gson.JsonObject;
import com.i61.draw.common.entity.commonWeb.AddDrawMoneyDatabean;
import com.i61.draw.common.web.entity.PaintPromoteDatabean;
import com.i61.draw.common.network.service.SharePaintService;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.app.GsonUtil;

import io.reactivex.Flowable;

public class SharePaintModel extends BaseModel<SharePaintContract.Presenter> implements SharePaintContract.Model {

    @Override
    public Flowable<AddDrawMoneyDatabean> addDrawMoneyShareCountLimit(int originType, String originUniqueCode, long userId, long roomUserScheduleId, long userHomeworkId, long startTimeStamp, long endTimeStamp, boolean needCountLimit) {
        // The property names are the field names the server reads, so renaming any of them changes
        // the request body.
        JsonObject json = new JsonObject();
        json.addProperty("originType",originType);
        json.addProperty("originUniqueCode",originUniqueCode);
        json.addProperty("userId",userId);
        json.addProperty("roomUserScheduleId",roomUserScheduleId);
        json.addProperty("userHomeworkId",userHomeworkId);
        json.addProperty("startTimeStamp",startTimeStamp);
        json.addProperty("endTimeStamp",endTimeStamp);
        json.addProperty("needCountLimit",needCountLimit);

        return createService(SharePaintService.class).addDrawMoneyShareCountLimit(GsonUtil.createJsonRequestBody(json));
    }

    @Override
    public Flowable<PaintPromoteDatabean> getPromoteText() {
        return createService(SharePaintService.class).getPaintPromote()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<ShareTipsResponse> getShareTips() {
        // Passes a fixed 2 and applies no transformer, so SharePaintPresenter adds
        // getCommonRequest itself.
        return createService(SharePaintService.class).getShareTips(2);
    }

    @Override
    public Flowable<BaseResponse> logPromoteText(int promotionTextId, int type) {
        return createService(SharePaintService.class).logPaintPromote(promotionTextId,type)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<BaseResponse> userHomeworkShareLog(int originType, String originUniqueCode, long userHomeworkId) {
        // A smaller body than the coin request: only origin type, origin code and homework id.
        JsonObject json = new JsonObject();
        json.addProperty("originType",originType);
        json.addProperty("originUniqueCode",originUniqueCode);
        json.addProperty("userHomeworkId",userHomeworkId);

        return createService(SharePaintService.class).userHomeworkShareLog(GsonUtil.createJsonRequestBody(json));
    }

    /**
     * The model holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {

    }
}
