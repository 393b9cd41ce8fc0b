/*
 * Presenter for a paged list of works of one type, fixed at construction as mWorksType. getWorks
 * asks the model for a page of PAGE_SIZE items and sends page 1 to the view as a refresh and any
 * later page as a load-more. worksLikeAddOrCancel sends a like or unlike and, on failure, reverts
 * the item's liked flag and count, matching the local change the adapter makes on click. The first
 * list passed to showExcellentDialog triggers a paint-info lookup that may post a dialog event.
 * Each request is bound to the view's lifecycle through mView!!, so the view must still be
 * attached when a request starts.
 */
package com.i61.draw.works.excellentworks

import com.i61.draw.common.entity.course.ExcellentPaintInfoResponse
import com.i61.draw.common.entity.course.ExcellentWorksResponse
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.works.excellentworks.adapter.ExcellentWorksItem
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.RxLifecycleUtils
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class ExcellentWorksPresenter(rootView: ExcellentWorksContract.View?, private val mWorksType:Int) : BasePresenter<ExcellentWorksContract.Model,
        ExcellentWorksContract.View>(rootView), ExcellentWorksContract.Presenter {

    private val TAG = "ExcellentWorksPresenter"

    init {
        // The model is set before any request method runs; those methods reach it through
        // mModel?., so with no model a request is skipped without a callback.
        mModel = ExcellentWorksModel(this)
    }

    override fun getExcellentPaintInfo(homeworkId:Long) {
        // mView!! throws if the view is already gone; the lifecycle binding ties the subscription
        // to that view.
        mModel?.getExcellentPaintInfo(homeworkId)?.compose(RxLifecycleUtils.bindToLifecycle(mView!!))
                ?.subscribe(object : CommonSubscribe<ExcellentPaintInfoResponse>() {
                    override fun onSuccess(data: ExcellentPaintInfoResponse?) {
                        // When the response, its data or notify is null, the dialog is skipped.
                        if (data?.data?.notify == true) {  //需要提醒时弹窗
                            LogUtil.i(TAG, data.toString())
                            // Observers of this key receive the inner data object about 2000 ms
                            // after the post.
                            LiveEventBus.get<Any>(SHOW_EXCELLENT_PAINT_DIALOG)
                                    .postDelay(data?.data, 2000)
                        }
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        LogUtil.error(TAG,  "code: $code ,msg: $msg")
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun getWorks(targetPageNum: Int) {
        LogUtil.i(TAG,"getWorks targetPageNum = $targetPageNum , mWorksType = $mWorksType")
        mModel?.getWorks(targetPageNum, PAGE_SIZE, mWorksType)?.compose(RxLifecycleUtils.bindToLifecycle(mView!!))
                ?.subscribe(object : CommonSubscribe<ExcellentWorksResponse>(){
                    override fun onSuccess(data: ExcellentWorksResponse?) {
                        LogUtil.i(TAG,"onSuccess data = $data")
                        // Page 1 replaces the list and any other page appends, so getWorks(3) ends
                        // in loadMoreWorksInfo.
                        if(targetPageNum == 1){
                            mView?.refreshWorksInfo(data?.data)
                        }else{
                            mView?.loadMoreWorksInfo(data?.data)
                        }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        // The page number is passed back so the view can tell a failed refresh
                        // from a failed load-more.
                        mView?.loadWorksInfoFail(targetPageNum)
                    }

                    override fun onComplete() {
                        // Loading is hidden only in onComplete; onFailed does not hide it.
                        mView?.hideLoading()
                    }

                });
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * isFirst is cleared before the list is checked, so only the first call per presenter can
     * start a lookup, even if that list was null or empty.
     */
    private var isFirst = true
    fun showExcellentDialog( data: MutableList<ExcellentWorksItem>?) {
        if(isFirst){
            isFirst = false
            if(data != null && !data.isEmpty()){
                if(data?.get(0) != null){
                    getExcellentPaintInfo(data!!.get(0).homeworkId.toLong())
                }
            }
        }
    }
    override fun worksLikeAddOrCancel(
        itemPosition: Int,
        itemData: ExcellentWorksItem,
        likeStatus: Int,
        userHomeworkId: String,
        userHomeworkResourceId: String,
        worksType: Int
    ) {
        LogUtil.i(TAG,"worksLikeAddOrCancel likeStatus = $likeStatus , userHomeworkId = $userHomeworkId")
        mModel?.worksLikeAddOrCancel(
                likeStatus,
                1,
                userHomeworkId,
                userHomeworkResourceId,
                worksType
        )?.compose(RxLifecycleUtils.bindToLifecycle(mView!!))
                ?.subscribe(object : CommonSubscribe<BaseResponse>(){
                    override fun onFailed(code: Int, msg: String) {
                        // Revert example: the adapter turned a like on and moved the count from 5
                        // to 6; on failure the item is set back to not liked with a count of 5.
                        if(likeStatus == Like_Add){ //点赞
                            itemData.liked = false
                            itemData.likedCount -= 1
                            mView?.onWorksLikeAddOrCancelResult(itemPosition,false,"点赞失败")
                        }else if(likeStatus == Like_Cancel){ //取消点赞
                            itemData.liked = true
                            itemData.likedCount += 1
                            mView?.onWorksLikeAddOrCancelResult(itemPosition,false,"取消点赞失败")
                        }else{
                            // For any status other than Like_Add or Like_Cancel, nothing is
                            // reverted and the server message is passed on.
                            mView?.onWorksLikeAddOrCancelResult(itemPosition,false,msg)
                        }

                    }

                    override fun onSuccess(data: BaseResponse?) {
                        // A success passes a null message.
                        mView?.onWorksLikeAddOrCancelResult(itemPosition,true,null)
                    }

                    override fun onComplete() {
                    }
                });

    }

    companion object{
        val EXCELLENT_WORKS = 1
        val SAME_WORKS = 2
        /**
         * Like_Add and Like_Cancel are the only likeStatus values onFailed reverts.
         */
        val Like_Add = 1 //1:点赞
        val Like_Cancel = 0 //0:取消赞

        /**
         * The poster and the observers must use this exact key string.
         */
        val SHOW_EXCELLENT_PAINT_DIALOG = "SHOW_EXCELLENT_PAINT_DIALOG"
        /**
         * Page size sent with every getWorks request.
         */
        val PAGE_SIZE = 10
    }
}
