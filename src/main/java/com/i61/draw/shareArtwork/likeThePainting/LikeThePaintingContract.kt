/*
 * Declares the contract for the liked-artwork share screen. The presenter takes paging and
 * schedule ids, poster requests, snapshot viewport sizes and reward requests, and the view
 * receives each outcome through its matching callback.
 */
package com.i61.draw.shareArtwork.likeThePainting

import com.i61.draw.common.entity.share.LikePaintTypeData
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IModel
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.network.entity.ReqGeneratePosterData
import com.i61.module.base.network.entity.RspGeneratePosterData
import com.i61.module.base.network.entity.RspSnapShot

/**
 * desc   : 点赞作品：接口管理类
 */
 interface   LikeThePaintingContract{
    interface Model : IModel {}
    interface View: BaseView{
        fun getLikePainListSuccess( data:  LikePaintTypeData)
        fun getLikePainListFail()
        fun onGeneratePosterData(generatePosterData: RspGeneratePosterData?)
        fun onSnapShot(rspSnapShot: RspSnapShot?)
        /**
         * 分享成功后提示弹窗
         */
        fun showShareSuccessDialog()
    }

    interface Presenter: IPresenter{
         /**
          * The presenter copies page, schedule id and size into the like-list request as given,
          * with no range check.
          */
         fun getLikePaintList( page :Int,  roomUserScheduleId:Int,  size:Int)
         fun getGeneratePosterData(reqGeneratePosterData: ReqGeneratePosterData?)
         fun getSnapShot(viewportWidth: Int, viewportHeight: Int, url: String?)

        /**
         * 增加画币
         */
        fun addDrawMoney(userId: Long, roomUserScheduleId: Long)
    }
}
