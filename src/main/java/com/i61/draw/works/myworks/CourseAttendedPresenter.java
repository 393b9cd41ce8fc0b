/*
 * Drives the attended-course list. It loads pages of course records and formats each record's
 * start time relative to the current week. It pairs each first-page load with a cached
 * entrance-visibility response that controls the portfolio and stage-report entrances. Page loads,
 * share tips, CMS resources, painting config, pop-up config and the works-entrance dialog check
 * each subscribe to a model Flowable and forward results to the view, most of them bound to the
 * view's lifecycle. A successful page 1 also triggers the share-tip request. A course-refresh
 * event from RxEventBus, subscribed in the constructor and released in onDestroy, makes the view
 * update one course.
 */
package com.i61.draw.works.myworks;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.i61.cms.data.CmsResponse;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.entity.ShowWorkEntranceDialogResponse;
import com.i61.draw.common.entity.course.CommentListEntranceVisibleResponse;
import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.entity.course.PaintingConfigResponse;
import com.i61.draw.common.network.CmsCommonSubscribe;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.entity.ShareTipsResponse;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.CourseDataRefreshMessage;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.TimeUtils;
import com.i61.module.log.LogUtil;
import com.i61.module_learn.main.LearnMainFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseAttendedPresenter extends BasePresenter<CourseAttendedContract.Model,CourseAttendedContract.View> implements CourseAttendedContract.Presenter {

    private final String TAG = "CourseAttendedPresenter";
    /**
     * Holds the event-bus subscription so onDestroy can release it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Field initializers, including subscriber below, run before this body, so the consumer is
     * already set when it is subscribed.
     */
    public CourseAttendedPresenter(CourseAttendedContract.View view) {
        super(view);
        mModel = new CourseAttendedModel(this);
        mCompositeDisposable.add(RxEventBus.getInstance().toFlowable(CourseDataRefreshMessage.class)
                .subscribe(subscriber));
    }
    /**
     * Forwards the message data of each CourseDataRefreshMessage to the view as the id of the
     * course to update.
     */
    private Consumer<CourseDataRefreshMessage> subscriber = new Consumer<CourseDataRefreshMessage>() {
        @Override
        public void accept(CourseDataRefreshMessage courseDataRefreshMessage) throws Exception {
            mView.updateCourseInfo((long) courseDataRefreshMessage.getMessageData());
        }
    };
    // 分段位置，加载第一页时重置为 -1
    int dividerPos[] = new int[]{-1,-1,-1};

    @Override
    public void getAttendedCourse(int page) {
        LogUtil.debug(TAG, "getAttendedCourse page = " + page);
        // A first-page load starts a new list, so positions kept from the previous load are
        // discarded.
        if (page == 1){
            dividerPos[0] = -1;
            dividerPos[1] = -1;
            dividerPos[2] = -1;
        }
        // The cached response is reused on later first-page loads, so its pop-window flag is
        // cleared before it is zipped again.
        if (commentListEntranceVisibleResponse != null && commentListEntranceVisibleResponse.getData() != null)
            commentListEntranceVisibleResponse.getData().setNeedPopWindow(false); // 不用弹框
        Flowable<CommentListEntranceVisibleResponse> responseFlowable = null;
        // Visibility is fetched from the server only while nothing is cached. Pages after the
        // first use an empty placeholder so zip still gets one item to pair with the course page.
        if (page == 1){
            if (commentListEntranceVisibleResponse != null){
                responseFlowable = Flowable.just(commentListEntranceVisibleResponse);
            } else {
                responseFlowable = mModel.getHeaderEntranceVisible();
            }
        }else {
            responseFlowable = Flowable.just(new CommentListEntranceVisibleResponse());
        }

        // zip emits once both sources have emitted, combining the visibility response with the
        // formatted course list; an error from either source ends the zipped stream.
        Flowable.zip(responseFlowable,
                mModel.getCourseAttended(page)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .map(new Function<CourseAttendedResponse, List<MultiItemEntity>>() {
                    @Override
                    public List<MultiItemEntity> apply(CourseAttendedResponse res) throws Exception {
                        List<MultiItemEntity> list = new ArrayList<>();
                        try {
                            if (res != null && res.data != null){
                                // This value is the TimeUtils weekday minus one and acts as the
                                // cutoff between the two weekday formats. With a cutoff of 2, a
                                // course 1 day old shows weekDay and time. One 4 days old gets the
                                // 上 prefix. One 7 or more days old shows monthDay and time.
                                int whichDayInWeek= TimeUtils.whichDayInWeek(new Date())-1;
                                for (int i = 0;i< res.data.size();i++){
                                    CourseAttendedResponse.DataBean bean = res.data.get(i);
                                    // diffDay gives the day difference between now and the course
                                    // start; only offsets under 7 use weekday labels.
                                    long offset = TimeUtils.diffDay(System.currentTimeMillis(), bean.beginTimestamp);
                                    if (offset < 7){
                                        if (offset <= whichDayInWeek){
                                            bean.beginTimeStr = String.format("%s %s",bean.weekDay,bean.beginTime);
                                        }else {
                                            bean.beginTimeStr = String.format("上%s %s",bean.weekDay,bean.beginTime);
                                        }
                                    }else {
                                        bean.beginTimeStr = String.format("%s %s",bean.monthDay,bean.beginTime);
                                    }
                                    list.add(bean);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return list;
                    }
                }), new BiFunction<CommentListEntranceVisibleResponse, List<MultiItemEntity>, List<MultiItemEntity>>() {
            @Override
            public List<MultiItemEntity> apply(CommentListEntranceVisibleResponse commentListEntranceVisibleResponse, List<MultiItemEntity> multiItemEntities) throws Exception {
                // The first response seen is cached for later first-page loads, and the analytics
                // events fire only at that moment, and only when both entrances are shown.
                if (CourseAttendedPresenter.this.commentListEntranceVisibleResponse == null) {
                    CourseAttendedPresenter.this.commentListEntranceVisibleResponse = commentListEntranceVisibleResponse;
                    if (commentListEntranceVisibleResponse.getData() !=null &&((commentListEntranceVisibleResponse.getData().isShowSampleListBtn() && commentListEntranceVisibleResponse.getData().isShowStageReportBtn()))){
                        TCAgentUtil.log(BaseApplicationLike.mApplication, "B04-查看点评页", "B0401-显示作品集入口");
                        TCAgentUtil.log(BaseApplicationLike.mApplication, "B04-查看点评页", "B0403-显示阶段报告入口");
                        LogUtil.i("CourseAttendedPresenter","B04-查看点评页, B0401-显示作品集入口");
                        LogUtil.i("CourseAttendedPresenter","B04-查看点评页, B0403-显示阶段报告入口");
                    }
                }
                // Unlike the analytics, the HAS_REPORT post and the portfolio flag run on every
                // emission, and the view is never told false.
                if (commentListEntranceVisibleResponse.getData() !=null && commentListEntranceVisibleResponse.getData().isShowStageReportBtn()){
                    LiveEventBus.get(LearnMainFragment.Companion.getHAS_REPORT()).post(true);
                }
                if (commentListEntranceVisibleResponse.getData() != null && commentListEntranceVisibleResponse.getData().isShowSampleListBtn()){
                    mView.isNeedShowPortfolio(true);
                }
                return multiItemEntities;
            }
        }).subscribe(new CommonSubscribe<List<MultiItemEntity>>() {

            @Override
            public void onFailed(int errorCode, String msg) {
                LogUtil.error(TAG, "code:" + errorCode + "msg:" + msg);
                // Reports which page failed so the view can react to a first load and a load-more
                // differently.
                if (mView != null) {
                    mView.loadCourseInfoFail(page);
                }
            }

            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                // Share tips are requested only after a first page has loaded successfully.
                if (page == 1){
                    mView.refreshCourseInfo(list);
                    getShareTips();
                }else {
                    mView.loadMoreCourseInfo(list);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取课程列表的分享提示
     */
    private void getShareTips() {
        // Tied to the fragment's PAUSE event through RxLifecycleUtils; a failure leaves the view
        // untouched.
        mModel.getShareTips().compose(RxLifecycleUtils.bindEventToFragmentLifecycle(mView, FragmentEvent.PAUSE))
                .subscribe(new CommonSubscribe<ShareTipsResponse>() {
                    @Override
                    public void onSuccess(ShareTipsResponse res) {
                        // Reads the tip from the course-list section inside the response data.
                        mView.getShareTipsSuccess(res.getData().getCourseList().getShareTip());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    @Override
    public void checkShowWorksEntranceGuideDialog() {
        // Threading is set here instead of through a lifecycle binding, so only the mView null
        // check guards the callback.
        mModel.getShowWorkEntranceDialog().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<ShowWorkEntranceDialogResponse>() {
                    @Override
                    public void onSuccess(ShowWorkEntranceDialogResponse showWorkEntranceDialogResponse) {
                        if (mView != null) {
                            mView.onShowWorksEntranceGuideDialog(showWorkEntranceDialogResponse.isShow());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * Cached entrance-visibility response shared by getAttendedCourse and its zip function; null
     * until the first zipped emission stores it.
     */
    CommentListEntranceVisibleResponse commentListEntranceVisibleResponse;
    @Override
    public void getCmsPageResource(String pageCode) {
        mModel.getCmsPageResource(pageCode)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CmsCommonSubscribe<CmsResponse>() {
            @Override
            public void onSuccess(CmsResponse res) {
                LogUtil.i(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onSuccess");
                mView.refreshCmsData(res);
            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.error(TAG, "pageCode:" + pageCode + ",getCmsPageResource:onFailed" + msg);
                // Passing null lets the view fall back when no CMS data is available.
                mView.refreshCmsData(null);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void getPaintingConfig() {
        if (mView != null) {
            // Loading is shown before the request and hidden on both success and failure, each
            // behind a null check on mView.
            mView.showLoading();
        }
        mModel.getPaintingConfig()
                .compose(RxLifecycleUtils.bindEventToFragmentLifecycle(mView, FragmentEvent.PAUSE))
                .subscribe(new CommonSubscribe<PaintingConfigResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.getPaintingConfigFail();
                        }
                    }

                    @Override
                    public void onSuccess(PaintingConfigResponse res) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.getPaintingConfigSuccess(res);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getPopConfig(String pageCode) {
        mModel.getCoursePopConfig(pageCode).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CoursePopResponse>() {
                    @Override
                    public void onSuccess(CoursePopResponse res) {
                        LogUtil.i(TAG, "onSuccess: CoursePopResponse = " + res);
                        // Only responses with code 200 reach the view; other codes and request
                        // failures are dropped without a callback.
                        if(res.getCode() == 200 && mView != null) {
                            mView.onGetPopConfig(res);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the event-bus subscription held in mCompositeDisposable is
        // released through RxEventBus.
        super.onDestroy();
        RxEventBus.getInstance().rxBusUnbund(mCompositeDisposable);
    }
}
