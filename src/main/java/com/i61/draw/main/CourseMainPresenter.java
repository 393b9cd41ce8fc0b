/*
 * Presenter for the course main screen. Each method sends one request through NetWorkManager and
 * hands the result either to CourseMainContract.View callbacks or to shared singletons
 * (MyApplicationLike, GuideStoreConfig, CourseWareManager). Most requests are composed with the
 * view's lifecycle binding and the common request transform. checkConfig, getWareCdnConfig and the
 * no-argument modifyTabTypeStatus skip the lifecycle binding, so their results are applied even
 * after the view is gone. Courseware flows from getCourseWare through getRoomWare: the response is
 * flattened into DownloadData items and passed to CourseWareManager. The fields courseInfoId and
 * mWareManager carry state between the map step, onSuccess and onDestroy.
 */
package com.i61.draw.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.coursewareutil.cdnselector.WareCdnSelector;
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData;
import com.i61.draw.common.course.common.entity.WareCdnResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.live.LiveRoomWareResponse;
import com.i61.draw.common.entity.ApplyExperienceResponse;
import com.i61.draw.common.entity.GuideFollowResponse;
import com.i61.draw.common.entity.SignUpAgeLimitResponse;
import com.i61.draw.common.entity.StringResponse;
import com.i61.draw.common.entity.UserHomeworkPopWinResponse;
import com.i61.draw.common.entity.config.GuideStoreConfigResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.CourseMainService;
import com.i61.draw.common.network.service.CourseService;
import com.i61.draw.course.CoursePagePresenter;
import com.i61.draw.store.GuideStoreConfig;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RspUserTableCourseScheduleId;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;
import com.i61.module_learn.data.GuideResponse;
import com.i61.module_learn.net.services.GuideService;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseMainPresenter extends BasePresenter<IModel, CourseMainContract.View> implements CourseMainContract.Presenter {

    /**
     * Log tag for most failure logs in this presenter; the courseware download path logs under
     * "course_download" instead.
     */
    private final String TAG = "CourseMainPresenter";
    /**
     * Tab type code that getGuideData sends inside tabTypeList and the no-argument
     * modifyTabTypeStatus sends as "type".
     */
    public static final int GUIDE_ACTIVITY_REACH = 1000002;
    /**
     * Null until the first non-empty courseware result, which fills it from the CourseWareManager
     * singleton; onDestroy checks it for null before using it.
     */
    private CourseWareManager mWareManager;

    /**
     * Course info id from the latest courseware response. The map step in getCourseWare writes it
     * and the matching onSuccess reads it as the key for setDownList. The one-argument
     * getCourseWare resets it to 0 first.
     */
    private long courseInfoId = 0;

    public CourseMainPresenter(CourseMainContract.View view) {
        super(view);
    }

    @Override
    public void applyExperience() {

        // On failure the loading indicator is hidden and the server message is toasted. On success
        // only the data payload goes to the view, and hideLoading is not called here.
        NetWorkManager.getHttpInstance().create(CourseMainService.class).applyExperience()
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<ApplyExperienceResponse>() {
            @Override
            public void onFailed(int code, String msg) {
                mView.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ApplyExperienceResponse wareResponse) {
                ApplyExperienceResponse.ApplyExperience parent = wareResponse.getData();
                mView.onSuccessApplyExperienceDialog(parent);

            }

            @Override
            public void onComplete() {

            }

        });


    }

    @Override
    public void applyExperienceCourse(String authCode, String qrCode, String headUrl, String name, Integer userGender) {


        // The arguments go straight to the service. The returned string reaches the same view
        // callback, onSuccessEnterInfo, as applyExperienceCourseNoAge, so the view gets no sign of
        // which call produced it.
        NetWorkManager.getHttpInstance().create(CourseMainService.class).applyExperienceCourse(authCode, qrCode, headUrl, name, userGender)
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<StringResponse>() {
            @Override
            public void onFailed(int code, String msg) {
                mView.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(StringResponse wareResponse) {


                mView.onSuccessEnterInfo(wareResponse.getData());

            }

            @Override
            public void onComplete() {

            }

        });

    }

    @Override
    public void applyExperienceCourseNoAge(String eduSrceInfoId) {


        // Same callbacks as applyExperienceCourse, but only the single id is sent to a separate
        // endpoint.
        NetWorkManager.getHttpInstance().create(CourseMainService.class).applyExperienceCourseNoAge(eduSrceInfoId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<StringResponse>() {
            @Override
            public void onFailed(int code, String msg) {
                mView.hideLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(StringResponse wareResponse) {


                mView.onSuccessEnterInfo(wareResponse.getData());

            }

            @Override
            public void onComplete() {

            }

        });


    }

    @Override
    public void checkConfig(Context context) {

        // Looks up this app's own package info; its package name is one of the config request
        // parameters.
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // If the lookup threw NameNotFoundException, the stack trace has been printed and no
        // config request is sent.
        if (packageInfo == null) {
            return;
        }

        // Comma-joined list of the config keys to fetch; only the disableHttps entry is acted on
        // in onSuccess.
        String specifiedKey = "uploadLogProfile,disableHttps";
        String appId = "5";
        String appPackageName = packageInfo.packageName;
        String deviceId = DeviceIdUtil.getDeviceId();

        // No lifecycle binding, so a late response still updates application-wide state. Failures
        // are ignored, which leaves the current HTTPS setting as it was.
        NetWorkManager.getHttpInstance().create(CourseService.class).getCourseConfig(specifiedKey, appId, appPackageName, deviceId)
                .compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<LiveRoomConfigResponse>() {
            @Override
            public void onSuccess(LiveRoomConfigResponse liveRoomResponse) {

                if (liveRoomResponse != null && liveRoomResponse.getData() != null) {
                    for (LiveRoomConfigResponse.DataBean dataBean : liveRoomResponse.getData()) {
                        // The entry's value is itself a JSON string. For example, a value of
                        // {"disable":true} sets the application's disable-HTTPS flag to true.
                        // Entries with any other key, such as uploadLogProfile, are passed over.
                        if (dataBean.getKey().equals("disableHttps")) {
                            JsonObject jsonObject = new JsonParser().parse(dataBean.getValue()).getAsJsonObject();
                            MyApplicationLike.instance.setDisableHttpsConfig(jsonObject.get("disable").getAsBoolean());
                        }

                    }

                }

            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getBottomTabNotify(int type) {

        // Sends the body {"type": type} to the modifyTabTypeStatus endpoint, the same request as
        // modifyTabTypeStatus(int). The response is ignored and failures are only logged.
        Map<String, Integer> params = new HashMap<>();
        params.put("type", type);
        NetWorkManager.getHttpInstance().create(GuideService.class).modifyTabTypeStatus(GsonUtil.createJsonRequestBody(params)).compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailed(int code, String msg) {

                LogUtil.error(TAG, "提交失败，请重试:" + "Code:" + code + " msg:" + msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getCCWechat() {
        // The returned string goes to onSuccessGetCC; a failure message is shown through the view.
        NetWorkManager.getHttpInstance().create(CourseMainService.class).getCCOrCode()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<StringResponse>() {

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.showMessage(msg);

                    }

                    @Override
                    public void onSuccess(StringResponse wareResponse) {
                        mView.onSuccessGetCC(wareResponse.getData());

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    @Override
    public void getCourseWare(Context mContext) {
        // Passing 0 makes getRoomWare call the course-less getCourseWare endpoint. Resetting the
        // field first means a stale id from an earlier course is not reused if the new response
        // has no data.
        courseInfoId = 0;
        getCourseWare(mContext, courseInfoId, false);


    }

    @Override
    public void getGuideData() {

        // Builds the JSON body {"tabTypeList":[1000002]}.
        List<Integer> tabTypeList = new ArrayList<>();
        tabTypeList.add(GUIDE_ACTIVITY_REACH);
        Map<String, List<Integer>> tabTypeListMap = new HashMap<>();
        tabTypeListMap.put("tabTypeList", tabTypeList);

        NetWorkManager.getHttpInstance().create(GuideService.class).getGuideData(GsonUtil.createJsonRequestBody(tabTypeListMap)).compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<GuideResponse>() {
            @Override
            public void onSuccess(GuideResponse response) {
                BaseView view = mView;
            }

            @Override
            public void onFailed(int code, String msg) {

                // The log text is a fixed message followed by the code and msg.
                LogUtil.error(TAG, "提交失败，请重试:" + "Code:" + code + " msg:" + msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取关注公众号信息
     */
    @Override
    public void getGuideFollowInfo() {

        // Returns without a request when there is no cached user info, or when that user info
        // already reports the public account as followed.
        if (UserInfoManager.getInstance().getUserInfo() == null || UserInfoManager.getInstance().getUserInfo().isFollowThePublicAccount()) {
            return;
        }

        Flowable<GuideFollowResponse> flFollowInfo = NetWorkManager
                .getHttpInstance().create(CourseMainService.class).getGuideFollowInfo();
        // Uses explicit io and main-thread schedulers instead of the common transform and
        // lifecycle binding, which is why onSuccess checks mView for null. Failures produce no
        // callback.
        flFollowInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscribe<GuideFollowResponse>() {
            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onSuccess(GuideFollowResponse response) {
                if (mView != null) {
                    mView.onGuideFollowInfo(response);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getGuideStoreConfig() {
        // Sends three fixed arguments. The response is a list of key-value entries, and only the
        // value of the first entry is read.
        NetWorkManager.getHttpInstance().create(CourseMainService.class).getGuideStoreConfig("5", "appEvaluation", "1")
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<GuideStoreConfigResponse>() {

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(GuideStoreConfigResponse response) {
                        List<GuideStoreConfigResponse.KeyValueBean> data = response.getData();
                        // An empty or null list, or a null value in the first entry, leaves
                        // GuideStoreConfig unchanged.
                        if (data != null && data.size() > 0) {
                            GuideStoreConfigResponse.DataBean consume = data.get(0).getValue();
                            if (consume == null) {
                                return;
                            }
                            // Copies the five settings into the static GuideStoreConfig, where the
                            // rest of the app reads them.
                            GuideStoreConfig.setSwitchOn(consume.isSwitchOn());
                            GuideStoreConfig.setCourseHour(consume.getConsumeCourseHour());
                            GuideStoreConfig.setLimitLove(consume.getLikeCount());
                            GuideStoreConfig.setResetInterval(consume.getResetInterval());
                            GuideStoreConfig.setAppChannel(consume.getChannel());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the courseware request without subscribing to it. A courseId of 0 selects the
     * endpoint that takes only the device id; any other value is sent along as the course. The
     * common transform is applied here, so callers add only lifecycle binding and mapping.
     */
    public Flowable<LiveRoomWareResponse> getRoomWare(long courseId) {

        CourseService courseService = NetWorkManager.getHttpInstance().create(CourseService.class);

        String deviceId = DeviceIdUtil.getDeviceId();
        Flowable<LiveRoomWareResponse> flowable;

        if (courseId != 0) {

            flowable = courseService.getCourseWare(deviceId, courseId);
        } else {
            flowable = courseService.getCourseWare(deviceId);

        }

        return flowable.compose(CommonRxRequestUtil.getCommonRequest());

    }


    @Override
    public void getSignUpAgeLimit() {
        Flowable<SignUpAgeLimitResponse> flowable = NetWorkManager.getHttpInstance().create(CourseMainService.class).getSignUpAgeLimit();
        // Not lifecycle-bound, so both callbacks check mView. On failure the view gets null. On
        // success the view is called only when the response and its data are both non-null.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<SignUpAgeLimitResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error(TAG, "getSignUpAgeLimit : code:" + code + " msg:" + msg);
                        if (mView != null) {
                            mView.onSignUpAgeLimit(null);
                        }
                    }

                    @Override
                    public void onSuccess(SignUpAgeLimitResponse response) {
                        if (mView != null && response != null && response.getData() != null) {
                            mView.onSignUpAgeLimit(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getUserTableCourseScheduleId(long courseId, UserHomeworkPopWinResponse.UserHomework userHomework) {
        // Shows loading before the request; only onComplete hides it.
        mView.showLoading();
        NetWorkManager.getHttpInstance().create(CommonService.class)
                .getUserTableCourseScheduleId(courseId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<RspUserTableCourseScheduleId>() {

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // userHomework is passed through unchanged to both view callbacks, so the
                        // view can tell which homework item the result belongs to.
                        mView.onUserTableCourseScheduleIdFailed(userHomework, msg);
                    }

                    @Override
                    public void onSuccess(RspUserTableCourseScheduleId data) {
                        // Null data is only logged and produces no view callback.
                        if (data.getData() != null) {
                            mView.onUserTableCourseScheduleIdSucceed(userHomework, data.getData().getUserTableCourseScheduleId());
                        } else {
                            LogUtil.i(TAG, "UserTableCourseScheduleId == null");
                        }
                    }
                });
    }

    @Override
    public void getWareCdnConfig() {
        // Requests the CDN config with a fixed argument. The map step turns the response into one
        // node list per CDN site, each ending with that site's source host.
        NetWorkManager.getHttpInstance().create(CourseService.class).getWareCdnConfig("1").compose(CommonRxRequestUtil.getCommonRequest()).map(new Function<WareCdnResponse, ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>>>() {
            @Override
            public ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>> apply(WareCdnResponse wareCdnResponse) throws Exception {
                ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>> list = new ArrayList<>();
                // With no data or zero sites, the result is an empty list and onSuccess keeps the
                // existing selector.
                if (wareCdnResponse != null && wareCdnResponse.getData() != null && wareCdnResponse.getData().getCdnSites().size() > 0) {

                    WareCdnResponse.SiteData siteData = wareCdnResponse.getData();
                    // The whole site data is stored on the shared CourseWareManager before the
                    // node lists are built.
                    CourseWareManager.getInstance().setSiteData(siteData);


                    for (int i = 0; i < wareCdnResponse.getData().getCdnSites().size(); i++) {
                        // The source host is wrapped as a node and appended after the site's own
                        // nodes. Example: a site with nodes [A, B] and source host S yields [A, B,
                        // S]; a site whose nodes are null yields [S].
                        WareCdnResponse.CdnSite.CdnNode sourceNode = new WareCdnResponse.CdnSite.CdnNode();
                        sourceNode.setHost(wareCdnResponse.getData().getCdnSites().get(i).getSourceHost());
                        ArrayList<WareCdnResponse.CdnSite.CdnNode> nodeList = wareCdnResponse.getData().getCdnSites().get(i).getNodes();
                        if (nodeList == null) {
                            nodeList = new ArrayList<>();
                        }
                        // Appends to the list returned by getNodes() itself when it is non-null.
                        nodeList.add(sourceNode);
                        list.add(nodeList);
                    }
                }
                return list;
            }
        }).subscribe(new CommonSubscribe<ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>>>() {
            @Override
            public void onSuccess(ArrayList<ArrayList<WareCdnResponse.CdnSite.CdnNode>> list) {
                // The CourseWareManager selector is replaced only when at least one site produced
                // a list.
                if (list != null && list.size() > 0) {
                    CourseWareManager.getInstance().setCdnSelector(new WareCdnSelector(list));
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
    public void modifyTabTypeStatus() {
        // Sends the same body as modifyTabTypeStatus(GUIDE_ACTIVITY_REACH), but without lifecycle
        // binding and with silent failure.
        Map<String, Integer> params = new HashMap<>();
        params.put("type", GUIDE_ACTIVITY_REACH);
        NetWorkManager.getHttpInstance().create(GuideService.class).modifyTabTypeStatus(GsonUtil.createJsonRequestBody(params)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first. The download callback keyed by CoursePagePresenter's class name
        // is removed only if this presenter ever obtained the courseware manager.
        super.onDestroy();
        if (mWareManager != null) {
            mWareManager.removeDownloadCallback(CoursePagePresenter.class.getName());
        }
    }

    @Override
    public void popWindowOfUserHomework() {
        Flowable<UserHomeworkPopWinResponse> flowable = NetWorkManager.getHttpInstance().create(CourseMainService.class)
                .getPopWindowOfUserHomework();
        // Follows the same pattern as getSignUpAgeLimit: failure sends null to the view. Success
        // forwards getData() whenever the response is non-null, even if that data is null.
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<UserHomeworkPopWinResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error(TAG, "onPopWindowOfUserHomework : code:" + code + " msg:" + msg);
                        if (mView != null) {
                            mView.onPopWindowOfUserHomework(null);
                        }
                    }

                    @Override
                    public void onSuccess(UserHomeworkPopWinResponse response) {
                        if (mView != null && response != null) {
                            mView.onPopWindowOfUserHomework(response.getData());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCourseWare(Context mContext, long courseId, boolean boo) {


        // The map step collects every downloadable resource from the response into one list, in a
        // fixed order. The order is course resources, CC courseware, study room resources, static
        // game resources, then dynamic game resources.
        getRoomWare(courseId).compose(RxLifecycleUtils.bindToLifecycle(this.mView)).map(new Function<LiveRoomWareResponse, List<DownloadData>>() {
            @Override
            public List<DownloadData> apply(LiveRoomWareResponse liveRoomWareResponse) throws Exception {

                List<DownloadData> list = new ArrayList<>();
                if (liveRoomWareResponse != null && liveRoomWareResponse.getData() != null) {
                    // Stored in the field so that the onSuccess callback below can key the
                    // download task by it.
                    courseInfoId = liveRoomWareResponse.getData().getCourseInfoId();

                    // A null group is skipped, so a response with no resources maps to an empty
                    // list.
                    if (liveRoomWareResponse.getData().getCourseReource() != null) {

                        for (LiveRoomWareResponse.DataBean.CourseReourceBean resourceBean : liveRoomWareResponse.getData().getCourseReource()) {
                            list.add(resourceBean.convertToDownloadData());
                        }
                    }

                    if (liveRoomWareResponse.getData().getCcCoursewareRespDtos() != null && liveRoomWareResponse.getData().getCcCoursewareRespDtos().size() > 0) {

                        for (LiveRoomWareResponse.DataBean.CourseReourceBean resourceBean : liveRoomWareResponse.getData().getCcCoursewareRespDtos()) {
                            list.add(resourceBean.convertToDownloadData());
                        }
                    }

                    if (liveRoomWareResponse.getData().getStudyRoomResourceVo() != null && liveRoomWareResponse.getData().getStudyRoomResourceVo().getCourseResources() != null && liveRoomWareResponse.getData().getStudyRoomResourceVo().getCourseResources().size() > 0) {

                        for (LiveRoomWareResponse.DataBean.CourseReourceBean resourceBean : liveRoomWareResponse.getData().getStudyRoomResourceVo().getCourseResources()) {
                            list.add(resourceBean.convertToDownloadData());

                        }

                    }

                    // The outer check guards both game lists. A null game resource object skips
                    // both the static and the dynamic game resources.
                    if (liveRoomWareResponse.getData().getAllGameResourceVo() != null) {

                        if (liveRoomWareResponse.getData().getAllGameResourceVo().getResource() != null && liveRoomWareResponse.getData().getAllGameResourceVo().getResource().size() > 0) {

                            for (LiveRoomWareResponse.DataBean.GameResource gameResource : liveRoomWareResponse.getData().getAllGameResourceVo().getResource()) {
                                list.add(gameResource.convertToDownloadData());
                            }
                        }

                        if (liveRoomWareResponse.getData().getAllGameResourceVo().getDynamicGameResourceList() != null && liveRoomWareResponse.getData().getAllGameResourceVo().getDynamicGameResourceList().size() > 0) {

                            for (LiveRoomWareResponse.DataBean.CourseReourceBean gameResource : liveRoomWareResponse.getData().getAllGameResourceVo().getDynamicGameResourceList()) {

                                // Only dynamic game resources are flagged as game resources; the
                                // static ones added above keep the default from
                                // convertToDownloadData.
                                DownloadData downloadData = gameResource.convertToDownloadData();
                                downloadData.setGameResource(true);
                                list.add(downloadData);
                            }
                        }
                    }
                }
                return list;
            }
        }).subscribe(new CommonSubscribe<List<DownloadData>>() {
            // Failures are logged under "course_download"; when a view exists, loading is hidden
            // and the message shown.
            @Override
            public void onFailed(int code, String msg) {

                LogUtil.error("course_download", "code:" + code + ";msg:" + msg);

                if (mView != null) {

                    mView.hideLoading();

                    mView.showMessage(msg);
                }

            }

            @Override
            public void onSuccess(List<DownloadData> d) {

                LogUtil.i("course_download", "data:" + (d == null ? null : d));


                // An empty list leaves the courseware manager and any current download untouched.
                if (d.size() == 0) {
                    return;
                }

                if (mWareManager == null) {

                    mWareManager = CourseWareManager.getInstance();
                }


                if (mWareManager != null) {

                    CourseWareManager.Status status = mWareManager.getCurrentState();

                    // Compares the manager's current task course id with the requested courseId.
                    // With the one-argument getCourseWare, courseId is 0, so this matches only
                    // when the current task's id is also 0.
                    boolean cTaskCId = (mWareManager.getCurrentTaskCourseId() == courseId);
                    // If that same course is already downloading, the new list is dropped so the
                    // running task is not restarted.
                    if (cTaskCId && status == CourseWareManager.Status.DOWNLOADING) {

                        return;
                    }

                    if (d.size() > 0) {

                        // The task is keyed by courseInfoId as a string, for example 123 becomes
                        // "123".
                        mWareManager.setDownList(mContext, false, d, String.valueOf(courseInfoId));
                    }

                }

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void modifyTabTypeStatus(int type) {
        Map<String, Integer> params = new HashMap<>();
        params.put("type", type);
        // Sends the body {"type": type}. The response is ignored and failures are logged with the
        // same message as getBottomTabNotify.
        NetWorkManager.getHttpInstance().create(GuideService.class).modifyTabTypeStatus(GsonUtil.createJsonRequestBody(params)).compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest()).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailed(int code, String msg) {
                LogUtil.error(TAG, "提交失败，请重试:" + "Code:" + code + " msg:" + msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
