/*
 * Builds the network Flowables for artwork sharing: each method creates a service interface
 * through createService and applies the shared CommonRxRequestUtil transformer. zipArtPaintFrame
 * merges two requests, the user's paint data and the frame background data, into a single
 * ZipPaintFrameBean for the presenter. The other methods return their service call as a single
 * Flowable.
 */
package com.i61.draw.shareArtwork;

import android.annotation.SuppressLint;

import com.i61.draw.common.entity.HomeWorkResponse;
import com.i61.draw.common.entity.share.HomeShareTipsResponse;
import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.entity.share.UserPaintData;
import com.i61.draw.common.entity.share.ZipPaintFrameBean;
import com.i61.draw.common.network.service.ShareArtworkService;
import com.i61.draw.common.network.service.SharePaintService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;

public class ShareArtworkModel extends BaseModel<ShareArtworkContract.Presenter> implements ShareArtworkContract.Model {

    //获取画作列表
    @Override
    public Flowable<HomeWorkResponse> getHomeworkList(int p, int ps) {
        // Page index p and page size ps are passed to the service unchanged.
        return createService(ShareArtworkService.class)
                .getHomeworkList(p, ps).compose(CommonRxRequestUtil.getCommonRequest());
    }

    //获取画作框架背景信息
    private Flowable<PaintFrameData> getPaintFrameMessage() {
        return createService(ShareArtworkService.class)
                .getPaintFrameMessage().compose(CommonRxRequestUtil.getCommonRequest());
    }

    //获取用户画作框架信息
    private Flowable<UserPaintData> getUserPaintMessage(long homeworkId, int type) {
        return createService(ShareArtworkService.class)
                .getUserPaintMessage(homeworkId, type).compose(CommonRxRequestUtil.getCommonRequest());
    }

    //合并用户画作信息和画作框架背景信息
    @SuppressLint("CheckResult")
    @Override
    public Flowable<ZipPaintFrameBean> zipArtPaintFrame(long homeworkId, int type) {
        // Flowable.zip emits only after both sources have emitted, pairing their first items into
        // one bean. If either request fails, the zipped Flowable fails, so a bean always holds
        // both parts.
        return Flowable.zip(getUserPaintMessage(homeworkId, type), getPaintFrameMessage(), new BiFunction<UserPaintData, PaintFrameData, ZipPaintFrameBean>() {
            @Override
            public ZipPaintFrameBean apply(UserPaintData userPaintData, PaintFrameData paintFrameData) throws Exception {
                ZipPaintFrameBean zipEntity = new ZipPaintFrameBean();
                zipEntity.setUserPaintData(userPaintData);
                zipEntity.setPaintFrameData(paintFrameData);
                return zipEntity;
            }
        });
    }

    //保存画作框架分享
    @Override
    public Flowable<BaseResponse> saveHomeworkFrameShare(String p, long ps, int ds) {
        return createService(SharePaintService.class)
                .saveHomeworkFrameShare(p, ps, ds).compose(CommonRxRequestUtil.getCommonRequest());
    }


    //获取二维码信息
    @Override
    public Flowable<PosterCodeData> getQrCodeMessage(int cid, long sid, String qr) {
        return createService(ShareArtworkService.class).getQrCodeMessage(cid, sid, qr)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<HomeShareTipsResponse> getHomeShareTips() {
        return createService(ShareArtworkService.class).getHomeShareTips()
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {

    }
}
