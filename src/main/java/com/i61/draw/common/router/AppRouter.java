package com.i61.draw.common.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.i61.cms.util.StringUtils;
import com.i61.draw.common.application.callback.SharedViewModel;
import com.i61.draw.common.course.childlock.ChildLockDialog;
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.entity.app.IntentExtra;
import com.i61.draw.common.manager.NativeUrlManager;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.util.FloatWidgetUtil;
import com.i61.draw.common.util.OneClickLoginUtil;
import com.i61.draw.common.util.Skip2Activity;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.login.adLogin.AdLoginActivity;
import com.i61.draw.main.CourseMainActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Holds no routing state; every method reads what it needs from the link and from other singletons
 * at call time, so the one shared instance can serve any caller.
 */
public class AppRouter {

    public static final String EXTRA_ROUTE_URL = "router_url";
    /**
     * Query parameter read by jumpLink. Its value is parsed as an int and compared with
     * OPEN_WITH_CURRENT and OPEN_IN_BROWSER; any other number keeps normal behaviour.
     */
    public static final String OPEN_WAY = "openWay";
    /**
     * openWay=4: jumpLink remembers the activity in front before routing and finishes it
     * afterwards, so the new page takes its place.
     */
    public static final int OPEN_WITH_CURRENT = 4;
    /**
     * openWay=2 is honoured only in the default branch, for links whose authority is not a Target
     * value. Such links go to an external ACTION_VIEW handler instead of the in-app web view.
     */
    public static final int OPEN_IN_BROWSER = 2;

    private String TAG = "AppRouter";
    /**
     * Private so that the Holder instance is the only one.
     */
    private AppRouter() {
    }


    /**
     * The instance is created the first time this runs, when the JVM initialises Holder.
     */
    public static AppRouter get() {
        return Holder.getInstance();
    }

    /**
     * Values compared with uri.getLastPathSegment() inside each target's switch. The match is
     * exact and case-sensitive, and an action placed under the wrong target is silently ignored.
     */
    public static final class Action {//动作
        public static final String OPEN_WEB = "openWeb";//打开WebView
        public static final String SWITCH_TO_MAIN_TAB = "switchToMainTab";//切换主页tab
        public static final String SELECT_GALARY = "selectGalary";
        public static final String UPLOAD_HOMEWORK = "uploadHomework";
        public static final String SELECT_HOME_WORK_PICTURE = "selectHomeWorkPicture";
        public static final String ACTIVITY_MORE="activityMore";
        public static final String OPEN_QR_CODE="openQRCode";
        public static final String OPEN_APPOINT_VIEW="openAppointView";

        public static final String CONTACT_TEACHER="contactTeacher";
        public static final String CHANGE_PHONE="changePhone";
        public static final String DEVICE_CHECK="deviceCheck";
        public static final String SCREEN_SETTING="screenSetting";
        public static final String EXPRESS_INQUIRY="expressInquiry";

        public static final String OPEN_CUSTOMER_SERVICE="openCustomerService";
        public static final String UNIFIED_JUMP_VIEW="unifiedJumpView";
        public static final String OPEN_LOGIN="openLogin";
        public static final String OPEN_MINI_PROGRAM = "onOpenMiniProgram";
    }


    /**
     * Query parameter names read with Uri.getQueryParameter, which returns null when the name is
     * absent.
     */
    public static final class Params {
        // 路由链接参数
        public static final String URL = "url";
        public static final String ID = "id";
        public static final String TITLE = "title";
        public static final String NEED_LOGIN = "needLogin";//是否需要登陆
        public static final String NEED_LANDSCAPE = "needLandscape";//是否需要横屏打开
        public static final String NEED_CHILD_CLOCK = "needChildLock";//是否需要锁定

        public static final String PAGE_CODE = "pageCode";
        public static final String PAGE_TITLE = "pageTitle";
        public static final String THEME_ID = "themeId";
        public static final String PAGE_SOURCE = "pageSource";
        public static final String PAGE_CODE_NAME = "pageCodename";

        public static final String INDEX_KEY = "indexKey";//根据不同url找到不同的底部
        public static final String SUB_INDEX_KEY = "subIndexKey";//根据不同的参数，找到不同的子页面
        public static final String TYPE="type";//登陆页面的类型
        public static final String STATUS="status";
        public static final String WX_APP_ID = "wxAppId";
        public static final String IS_NEED_APPLY_EXPERIENCE="isNeedApplyExperience";
        public static final String ROOM_USER_SCHEDULE_ID="roomUserScheduleId";
        public static final String COURSE_NAME="courseName";
        public static final String USER_ID="userId";
        public static final String COURSE_INFO_ID="courseInfoId";
        public static final String COURSE_REVIEW_URL="courseReviewUrl";
        public static final String BEFORE_PAGE="before_page";
        public static final String HOMEWORK_STATUS="homework_status";

    }

    /**
     * Expected parameter values. Comparisons call equals on the constant, so a missing (null)
     * parameter simply fails to match.
     */
    public static final class ParamsValue {

        //indexKey
        public static final String HOME = "home";
        public static final String COURSE = "course";
        public static final String EXTEND = "extend";
        public static final String MINE = "mine";
        public static final String SQUARE = "square";

        public static final String WORKS = "works";
        public static final String CLASS = "class";

        /**
         * Only the exact string "1" triggers the login check in handleLink; "true" or "01" does
         * not.
         */
        public static final String NEED_LOGIN = "1";//需要登陆
        public static final String NEED_CHILD_CLOCK = "1";//需要锁定

        public static final String NEW_USER="newUser";
        public static final String DEFAULT="default";
        public static final String BY_CODE="byCode";
        public static final String BY_PHONE="byPhone";
        public static final String BY_ONE_KEY="byOneKey";

    }

    /**
     * Matched against the link's authority, the part after "://". The match is case-sensitive, so
     * a link written with "home" instead of "Home" falls to the default branch and opens as a web
     * page.
     */
    public static final class Target {
        public static final String HOME = "Home";
        public static final String MINE = "Mine";
        public static final String COMMON = "Common";
        public static final String SQUARE = "Square";
    }

    public static final class RouterLinkPrefix {
        public static String sOpenAdLogin = String.format("HLLCourseLive://%s/%s?%s=%s",Target.COMMON, Action.OPEN_LOGIN,Params.TYPE,ParamsValue.NEW_USER);
        public static String sUploadHomeWork = String.format("HLLCourseLive://%s/%s", Target.COMMON, Action.UPLOAD_HOMEWORK);
        public static String sSelectHomeWorkPicture = String.format("HLLCourseLive://%s/%s", Target.HOME, Action.SELECT_HOME_WORK_PICTURE);

    }

    /**
     * 解析处理url
     *
     * @param url
     */
    public void handle(String url) {
        // Empty or null links are dropped here without logging.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        handleLink(url);
    }

    private void handleLink(String url) {
        if (!StringUtils.isEmpty(url)) {
            //处理#在路由的特殊转义处理
            if (url.contains("#")) {
                url = url.replace("#", "%23");
            }
            Uri uri = Uri.parse(url);
            UserInfoManager userInfoManager =UserInfoManager.getInstance();
            // Login check: a visitor following a link with needLogin=1 is sent to phoneLogin, and
            // the requested page is not opened in this call. A logged-in user, or a link without
            // the flag, goes on to the child-lock check.
            if (ParamsValue.NEED_LOGIN.equals(uri.getQueryParameter(Params.NEED_LOGIN))
                    && userInfoManager.isVisitorUser()) {
                phoneLogin(uri.toString());
            } else {
                String value = uri.getQueryParameter(Params.NEED_CHILD_CLOCK);
                // url was reassigned above, so it is not effectively final and cannot be captured
                // by the anonymous listener. This copy holds the %23-escaped form.
                String handleUrl=url;
                if (value != null && ParamsValue.NEED_CHILD_CLOCK.equals(value)) {
                    //加锁处理
                    ChildLockDialog dialog = new ChildLockDialog(ActivityManager.getCurrentActivity(), new ChildLockDialog.ParentPassListener() {
                        @Override
                        public void pass(ChildLockDialog dialog) {
                            dialog.dismiss();
                            // This runs later from the listener callback, outside the try in the
                            // else branch, so it needs its own catch to keep a routing exception
                            // from escaping the dialog.
                            try {
                                Uri jumpUri = Uri.parse(handleUrl);
                                jumpLink(jumpUri);
                            } catch (Exception e) {
                                LogUtil.error(TAG, e.getMessage()+"");
                            }
                        }

                        @Override
                        public void failed(ChildLockDialog dialog) {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
                    dialog.show();
                } else {
                    // Any exception thrown while routing, such as a null type reaching openLogin,
                    // is logged and swallowed here so a bad link cannot crash the caller.
                    try {
                        jumpLink(Uri.parse(url));
                    } catch (Exception e) {
                        LogUtil.error(TAG, e.getMessage()+"");
                    }
                }
            }
        }
    }

    private void jumpLink(Uri uri) {
        if (uri != null) {
            // Stays 0 when openWay is absent or not a number, which means neither special open
            // mode applies.
            int openWay = 0;
            Activity activity = null;
            String openWayValue=uri.getQueryParameter(OPEN_WAY);
            if(!TextUtils.isEmpty(openWayValue)){
                try{
                    openWay = Integer.parseInt(openWayValue);
                    if(openWay == OPEN_WITH_CURRENT){	//打开新页面,关闭旧页面
                        // Captured before routing so the activity finished at the end is the one
                        // that was in front when the link arrived.
                        activity = ActivityManager.getCurrentActivity();
                    }
                }catch (Exception e){
                    LogUtil.error(TAG,"AppRouter parse openway failed: "+e.getMessage());
                }
            }
            LogUtil.i(TAG,"openWay: "+openWay);

            // Read once for all branches, but only OPEN_WEB passes it on.
            String pageSource=uri.getQueryParameter(Params.PAGE_SOURCE);
            switch (StringUtils.null2Empty(uri.getAuthority())) {
                //Mine 信息页面跳转
                case Target.MINE:
                    // The inner switches have no default, so an unknown action under a known
                    // target does nothing and no web fallback is tried.
                    switch (StringUtils.null2Empty(uri.getLastPathSegment())) {
                        case Action.CONTACT_TEACHER://联系老师
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Mine/contactTeacher",false);
                            break;
                        case Action.CHANGE_PHONE://换绑手机号
                            NativeUrlManager.openChangePhone();
                            break;
                        case Action.DEVICE_CHECK://设备检测
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Mine/deviceCheck",false);
                            break;
                        case Action.SCREEN_SETTING://屏幕设置
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Mine/screenSetting",false);
                            break;
                        case Action.EXPRESS_INQUIRY://快递查询
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Mine/ExpressInquiry",false);
                            break;
                    }
                    break;

                case Target.HOME:
                    switch (StringUtils.null2Empty(uri.getLastPathSegment())) {
                        case "selectHomeWorkPicture":
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/comment/selectHomeWorkPicture",false);
                            break;
                        case "openQRCode"://打开二维码界面
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Home/openQRCode",false);
                            break;
                        case Action.OPEN_APPOINT_VIEW://打开预约老师界面
                            // Only the exact lowercase string "true" sets the flag; "1", "TRUE" or
                            // a missing value all pass false to jump2Natve.
                            String value = uri.getQueryParameter(Params.IS_NEED_APPLY_EXPERIENCE);
                            boolean isNeed = false;
                            if (!TextUtils.isEmpty(value) && "true".equals(value)) {
                                isNeed = true;
                            }
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Home/openAppointView",isNeed);
                            break;
                        case Action.OPEN_CUSTOMER_SERVICE://联系客服
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/Home/openCustomerService",false);
                            break;
                    }
                    break;

                case Target.SQUARE:
                    switch (StringUtils.null2Empty(uri.getLastPathSegment())){
                        case Action.ACTIVITY_MORE://跳转到更多活动页面
                            NativeUrlManager.openActivityMore();
                            break;
                        case Action.SELECT_GALARY://本地图库选择
                            ResourceManagerAbsV1.Companion.jump2Natve("HLLCourseLive/StudyCenter/selectGalary", false);
                            break;
                    }
                    break;

                case Target.COMMON:
                    switch (StringUtils.null2Empty(uri.getLastPathSegment())) {
                        case Action.OPEN_WEB:
                            // getQueryParameter has already percent-decoded the value once, and
                            // URLDecoder decodes it again. An empty or missing url leaves the link
                            // unhandled.
                            String url = uri.getQueryParameter(Params.URL);
                            String title = uri.getQueryParameter(Params.TITLE);
                            if (!TextUtils.isEmpty(url)) {
                                try {
                                    // UTF-8 is a charset every Java platform must support, so the
                                    // empty catch is not reached in practice.
                                    url = URLDecoder.decode(url, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                }
                                startWebView(url, title, pageSource, false);
                            }
                            break;
                        case Action.SWITCH_TO_MAIN_TAB:
                            // indexKey picks the main tab. Only home uses startTabFragment; the
                            // others go through startTabFragmentNeedLogin. An unknown or missing
                            // indexKey does nothing.
                            String indexKey = uri.getQueryParameter(Params.INDEX_KEY);
                            if (ParamsValue.HOME.equals(indexKey)) {
                                NativeUrlManager.startTabFragment("main_home_tab");
                            } else if (ParamsValue.COURSE.equals(indexKey)) {//直跳课程
                                String subKey = uri.getQueryParameter(Params.SUB_INDEX_KEY);
                                // A missing subIndexKey means the default course page. A present
                                // one is trimmed, so " works" still matches, while an unrecognised
                                // value opens nothing.
                                if (subKey == null) {
                                    subKey = ParamsValue.DEFAULT;
                                } else {
                                    subKey = subKey.trim();
                                }
                                if (ParamsValue.DEFAULT.equals(subKey)) {
                                    NativeUrlManager.startTabFragmentNeedLogin("learn_to_class");
                                } else if (ParamsValue.CLASS.equals(subKey)) {
                                    NativeUrlManager.startTabFragmentNeedLogin("learn_select_course");
                                } else if (ParamsValue.WORKS.equals(subKey)) {
                                    NativeUrlManager.startTabFragmentNeedLogin("learn_homework");
                                }
                            } else if (ParamsValue.EXTEND.equals(indexKey)) {
                                NativeUrlManager.startTabFragmentNeedLogin("main_expend_tab");
                            } else if (ParamsValue.MINE.equals(indexKey)) {
                                NativeUrlManager.startTabFragmentNeedLogin("main_mine_tab");
                            } else if (ParamsValue.SQUARE.equals(indexKey)) {
                                NativeUrlManager.startTabFragmentNeedLogin("main_activity_center");
                            }
                            break;
                        case Action.UPLOAD_HOMEWORK:
                            // All values are passed as raw strings; jumpToHomeWork parses them and
                            // handles missing or malformed numbers itself.
                            jumpToHomeWork(uri.getQueryParameter(Params.ROOM_USER_SCHEDULE_ID),
                                    uri.getQueryParameter(Params.COURSE_REVIEW_URL),
                                    uri.getQueryParameter(Params.COURSE_INFO_ID),
                                    uri.getQueryParameter(Params.COURSE_NAME),
                                    uri.getQueryParameter(Params.USER_ID),
                                    uri.getQueryParameter(Params.BEFORE_PAGE),
                                    uri.getQueryParameter(Params.HOMEWORK_STATUS));
                            break;
                        case Action.OPEN_LOGIN://打开登陆
                            // type must be present, because openLogin calls type.equals. A link
                            // without it throws NullPointerException, which the catch in
                            // handleLink logs.
                            String type=uri.getQueryParameter(Params.TYPE);
                            String status=uri.getQueryParameter(Params.STATUS);
                            openLogin(type,status);
                            break;
                        case Action.OPEN_MINI_PROGRAM:
                            String url2 = uri.getQueryParameter(Params.URL);
                            String wxAppId = uri.getQueryParameter(Params.WX_APP_ID);
                            // Decoded the same way as OPEN_WEB. wxAppId is passed on as read and
                            // may be null.
                            if (!TextUtils.isEmpty(url2)) {
                                try {
                                    url2 = URLDecoder.decode(url2, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                }
                                openMiniProgram(url2,wxAppId);
                            }
                            break;
                    }
                    break;
                default:
                    // Reached for every authority that is not a Target value, such as ordinary
                    // http or https links. FLAG_ACTIVITY_NEW_TASK lets the external handler start
                    // in its own task.
                    if (openWay == OPEN_IN_BROWSER) {//使用外部浏览器打开
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityManager.getCurrentActivity().startActivity(intent);
                    } else {
                        String title = uri.getQueryParameter(Params.TITLE);
                        // The whole link, including its openWay and title parameters, is handed to
                        // the web view as its address.
                        startWebView(uri.toString(), title, null, false);
                    }
                    break;
            }
            // Runs after the switch, so the new screen has already been requested. It also runs
            // when the switch matched nothing, so an unknown Mine action with openWay=4 closes the
            // current page without opening another.
            if (openWay == OPEN_WITH_CURRENT && activity != null) {
                activity.finish();
            }
        }
    }


    private void openMiniProgram(String url, String wxAppId) {
        // The url reaching here has already been URL-decoded by jumpLink.
        ResourceManagerAbsV1.Companion.jump2WXLaunchMiniProgram(url,wxAppId);
    }


    /**
     * 跳转到一个activity
     *
     * @param path
     * @param pageSource
     */
    private void startActivity(String path, String pageSource) {
        // Builds an ARouter navigation to path, with pageSource as the page_source string extra,
        // and starts it immediately.
        ARouter.getInstance().build(path)
                .withString("page_source", pageSource).navigation();
    }

    /**
     * h5中打开webview
     * @param url
     * @param title
     * @param pageSource
     * @param needLogin
     */
    private void startWebView(String url, String title, String pageSource, boolean needLogin) {
        // Every web route in this class ends here, handing url and title to jump2Web.
        ResourceManagerAbsV1.Companion.jump2Web(url,title,null);
    }


    /**
     * Initialization-on-demand holder: the JVM initialises this nested class, and so creates
     * INSTANCE, on the first getInstance call. Class initialisation is serialised, so exactly one
     * AppRouter is made without explicit locking.
     */
    private static class Holder {
        private static final AppRouter INSTANCE = new AppRouter();

        static AppRouter getInstance() {
            return Holder.INSTANCE;
        }
    }

    public void jumpToHomeWork(String roomUserScheduleId,String courseReviewUrl,String courseInfoId,String courseName,String user_id,String before_page,String homeworkStatus) {
        // Visitors are stopped with only a log entry; no login page is offered from here.
        if (UserInfoManager.getInstance().isVisitorUser()) {
            LogUtil.info(TAG,"跳转上传作品，未登录");
            return;
        }


        // Long.parseLong throws NumberFormatException for a null or non-numeric id. A link missing
        // roomUserScheduleId or courseInfoId therefore ends in the catch below with a log line and
        // no navigation.
        try{
            CourseIntentData data=new CourseIntentData();
            // FloatWidgetUtil rebuilds the review url from the given url and both ids before it is
            // stored in the intent data.
            data.setCourseDetailUrl(FloatWidgetUtil.createNewReviewUrl(courseReviewUrl, Long.parseLong(courseInfoId),
                    Long.parseLong(roomUserScheduleId)));
            data.setRoomUserScheduleId(Long.parseLong(roomUserScheduleId));
            data.setCourseInfoId(Long.parseLong(courseInfoId));
            data.setCourseName(courseName);

            // The intent is built before the status check, so malformed ids fail even for a status
            // that would only show a toast.
            Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(ActivityManager.getCurrentActivity(),
                    Long.parseLong(roomUserScheduleId), Long.parseLong(courseInfoId),courseName);


            boolean isUpload = false;
            // An empty or missing status leaves isUpload false. A non-numeric status throws and is
            // caught below.
            if (!TextUtils.isEmpty(homeworkStatus)) {
                int status = Integer.parseInt(homeworkStatus);
                // Status 2 shows a toast saying the work has already been reviewed and returns
                // before any page opens.
                if (status == 2) {
                    ToastUtils.show("本次作品已获得点评，快去看看吧~");
                    return;
                } else if (status == 1 || status == 6 || status == 5) {
                    // 等待老师点评状态（1提交，6重交，5补传）
                    isUpload = true;
                }
            }


            // Example: homeworkStatus "6" gives intent_is_upload true, while "3" or an empty value
            // gives false. before_page is passed through unchanged, even when null.
            intent.putExtra("intent_is_upload", isUpload);
            intent.putExtra("intent_course_data", data);
            intent.putExtra("before_page", before_page);
            ActivityManager.getCurrentActivity().startActivity(intent);
        }catch (Exception e){
            LogUtil.info(TAG,"跳转上传作品页失败："+e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * 一键登录
     */
    public void oneKeyLogin(boolean isCtAdLogin) {
        // 记录时间
        if(isCtAdLogin){
            // The click time goes to SP_OPERATION_LOGIN_TIME for the operation flow and
            // SP_NORMAL_LOGIN_TIME otherwise, so each flow keeps its own timestamp.
            SharedPreferencesUtil.getInstance().putLong("SP_OPERATION_LOGIN_TIME",System.currentTimeMillis());
        }else {
            SharedPreferencesUtil.getInstance().putLong("SP_NORMAL_LOGIN_TIME",System.currentTimeMillis());
        }
        LogUtil.i(TAG,"isCtAdLogin---"+isCtAdLogin);
        // 埋点
        StatisticManager.Companion.getInstance().trackLoginExposure(isCtAdLogin?"运营一键登录页":"一键登录页","false","");

        // Stored in the shared SharedViewModel flag. onJumpToLoginPage reads this flag, not
        // isCtAdLogin, to pick the login activity, so if anything else writes the flag before that
        // callback, the user is sent elsewhere.
        SharedViewModel.Companion.setAdLogin(isCtAdLogin);
        // Read once here; the callbacks use this value only in log lines.
        int loginMode = SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type");
        // The auth page is started on the current activity and reports back through this callback;
        // each path below starts its own next screen.
        OneClickLoginUtil.startOneClickLoginAuthPage(ActivityManager.getCurrentActivity(), loginMode,isCtAdLogin,new OneClickLoginUtil.OneClickLoginCallback() {
            @Override
            public void onOneClickLoginSuccess(boolean isBound,boolean hasPhone) {
                if(isCtAdLogin){
                    StatisticManager.Companion.getInstance().trackLoginClick("运营一键登录","一键登录","登录成功");
                    // trackLoginSuccess reads sp_lasted_login_type before it is overwritten below.
                    // Its "true" therefore means the previous login was also type 0, and it
                    // reports "false" through the -1 default when nothing was stored.
                    StatisticManager.Companion.getInstance().trackLoginSuccess(isBound?"是":"否", hasPhone?"true":"false",SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type",-1) ==0 ?"true":"false","","运营一键登录");
                    LogUtil.info(TAG, "运营一键登录页，登录成功");
                }else {
                    StatisticManager.Companion.getInstance().trackLoginClick("一键登录页","一键登录","登录成功");
                    StatisticManager.Companion.getInstance().trackLoginSuccess(isBound?"是":"否", hasPhone?"true":"false",SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type",-1) ==0 ?"true":"false","","一键登录页");
                    LogUtil.info(TAG, "一键登录页，登录成功");
                }
                // Written only after tracking. sp_lasted_login_type then becomes 0, the value that
                // openLogin and phoneLogin later test before offering one-key login again.
                SharedPreferencesUtil.getInstance().putBoolean("sp_has_logined_by_quick",true);
                SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 0);
                // Existing CourseMainActivity instances are killed first, so
                // skip2CourseMainActivity opens a fresh one after login.
                ActivityManager.getInstance(ActivityManager.getCurrentActivity().getApplication()).killActivity(CourseMainActivity.class);
                Skip2Activity.skip2CourseMainActivity(ActivityManager.getCurrentActivity());
            }

            @Override
            public void onOneClickLoginFail(int failType, int failCode, String failMsg) {
                // failType is passed as LoginMode to the fallback page. Any intentExtra on the
                // current activity's intent is forwarded, so the fallback page receives the same
                // extra.
                Intent intent;
                String pageName = null;
                if(isCtAdLogin){
                    intent = new Intent(ActivityManager.getCurrentActivity(), AdLoginActivity.class);
                    intent.putExtra("LoginMode", failType);
                    intent.putExtra("source_from","");
                    IntentExtra intentExtra = (IntentExtra) ActivityManager.getCurrentActivity().getIntent().getSerializableExtra("intentExtra");
                    if(intentExtra!=null){
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    LogUtil.info(TAG, "运营一键登录失败：跳转运营登录页");
                    pageName = "运营一键登录页";
                }else {
                    intent = new Intent(ActivityManager.getCurrentActivity(), LoginActivity2.class);
                    intent.putExtra("LoginMode", failType);
                    intent.putExtra("source_from","");
                    IntentExtra intentExtra = (IntentExtra) ActivityManager.getCurrentActivity().getIntent().getSerializableExtra("intentExtra");
                    if(intentExtra!=null){
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    LogUtil.info(TAG, "一键登录失败：跳转登录页，LoginMode："+loginMode);
                    pageName = "一键登录页";
                }
                // failMsg is recorded as the result of the click.
                StatisticManager.Companion.getInstance().trackLoginClick(pageName,"一键登录",failMsg);
                ActivityManager.getCurrentActivity().startActivity(intent);
            }

            @Override
            public void onJumpToLoginPage(int selectedLoginMode) {
                StatisticManager.Companion.getInstance().trackLoginClick(isCtAdLogin?"运营一键登录页":"一键登录页","其他号码登录","");
                if(SharedViewModel.Companion.isAdLogin()){
                    Intent intent = new Intent(ActivityManager.getCurrentActivity(), AdLoginActivity.class);
                    intent.putExtra("LoginMode", selectedLoginMode);
                    intent.putExtra("source_from","");
                    IntentExtra intentExtra = (IntentExtra) ActivityManager.getCurrentActivity().getIntent().getSerializableExtra("intentExtra");
                    if(intentExtra!=null){
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    ActivityManager.getCurrentActivity().startActivity(intent);
                    LogUtil.info(TAG, "一键登录页点击其他方式登录：跳转运营登录页");
                }else {
                    Intent intent = new Intent(ActivityManager.getCurrentActivity(), LoginActivity2.class);
                    intent.putExtra("LoginMode", selectedLoginMode);
                    intent.putExtra("source_from","");
                    IntentExtra intentExtra = (IntentExtra) ActivityManager.getCurrentActivity().getIntent().getSerializableExtra("intentExtra");
                    if(intentExtra!=null){
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    ActivityManager.getCurrentActivity().startActivity(intent);
                    LogUtil.info(TAG, "一键登录页点击其他方式登录：跳转登录页，LoginMode："+loginMode);
                }
            }

            @Override
            public void onJumpToOtherAutoLoginPage() {
                // Restarts the whole flow with the same flag, so the timestamp, exposure tracking
                // and shared flag are all written again.
                oneKeyLogin(isCtAdLogin);
            }

            @Override
            public void onAuthResultCallback() {

            }
        });
    }

    /**
     * type：
     * 下发通知默认值：默认登陆方式：验证码登陆
     * 渠道类型：直接推送运营登陆大页
     * status：
     * 下发通知默认值：登陆方式
     * 渠道类型：直接登陆方式
     */
    public void openLogin(String type,String status){
        // Any type other than newUser or default does nothing.
        if(type.equals(ParamsValue.NEW_USER)){
            boolean isHideChannel = UserInfoManager.getInstance().getIsHideChannel();
            // For newUser, byOneKey runs the operation one-key flow, or the normal one-key flow
            // when the channel is hidden. Any other status, including null, picks a login page by
            // the hide-channel flag.
            if(status!=null&&status.equals(ParamsValue.BY_ONE_KEY)){
                oneKeyLogin(!isHideChannel);
            }else {
                // 根据渠道跳转不同登录页
                if(isHideChannel){
                    Bundle bundle = new Bundle();
                    bundle.putInt("LoginMode", SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type"));
                    LoginActivity2.Companion.jumpToLogin(ActivityManager.getCurrentActivity(), bundle);
                    LogUtil.info(TAG, "type = newUser，屏蔽渠道跳转登录页，LoginMode："+SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type"));
                }else {
                    // 跳转运营登录页（AdLogin）
                    Intent intent = new Intent(ActivityManager.getCurrentActivity(), AdLoginActivity.class);
                    ActivityManager.getCurrentActivity().startActivity(intent);
                    LogUtil.info(TAG, "type = newUser，跳转运营登录页");
                }
            }
        }else if(type.equals(ParamsValue.DEFAULT)){
            Bundle bundle = new Bundle();
            // With a null status, a stored login type of 0 together with a stored
            // isJVerificationPreLoginSuccess of true opens one-key login. Anything else opens
            // LoginActivity2 with the stored type as LoginMode.
            if (status == null) {
                // 跳转登录页，根据上次填写的登录方式最为默认值
                int loginMode = SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type");
                // 上次一键登录，跳转一键登录授权页
                if (loginMode ==0 && SharedPreferencesUtil.getInstance().getBoolean("isJVerificationPreLoginSuccess",false)) {
                    oneKeyLogin(false);
                } else {
                    bundle.putInt("LoginMode", loginMode);
                    LoginActivity2.Companion.jumpToLogin(ActivityManager.getCurrentActivity(), bundle);
                    LogUtil.info(TAG, "type = default，跳转登录页，LoginMode："+loginMode);
                }
            } else if (status.equals(ParamsValue.BY_CODE)) {
                // 验证码登录
                bundle.putInt("LoginMode", 0);
                // byCode fixes LoginMode 0 and byPhone LoginMode 1, whatever the stored type is.
                // An unrecognised status opens nothing.
                LoginActivity2.Companion.jumpToLogin(ActivityManager.getCurrentActivity(), bundle);
                LogUtil.info(TAG, "type = default，跳转验证码登录页");
            } else if (status.equals(ParamsValue.BY_PHONE)) {
                // 密码登录
                bundle.putInt("LoginMode", 1);
                LoginActivity2.Companion.jumpToLogin(ActivityManager.getCurrentActivity(), bundle);
                LogUtil.info(TAG, "type = default，跳转密码登录页");
            } else if (status.equals(ParamsValue.BY_ONE_KEY)) {
                // 一键登录
                oneKeyLogin(false);
            }
        }
    }

    public void phoneLogin(String url) {
        // 跳转登录页，登陆方式使用上次的登陆方式
        int loginMode = SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type");
        // 上次一键登录且预取号成功，跳转一键登录授权页
        if (loginMode ==0 && SharedPreferencesUtil.getInstance().getBoolean("isJVerificationPreLoginSuccess",false)) {
            // oneKeyLogin(false) sets the shared ad-login flag to false itself, matching the else
            // branch below.
            oneKeyLogin(false);
        }else {
            boolean isHideChannel = UserInfoManager.getInstance().getIsHideChannel();
            // getInt with a -1 default tells a never-stored login type apart from a stored one.
            // Only a first-time user outside a hidden channel gets the operation page, and the
            // shared flag is set to true first.
            if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type",-1) == -1 && !isHideChannel) {
                SharedViewModel.Companion.setAdLogin(true);
                // 跳转运营登陆页（AdLogin）
                Intent intent = new Intent(ActivityManager.getCurrentActivity(), AdLoginActivity.class);
                // Both branches tag the login page with source_from "Web引流", whereas openLogin
                // sets no source.
                intent.putExtra("source_from","Web引流");
                ActivityManager.getCurrentActivity().startActivity(intent);
                LogUtil.info(TAG, "跳转运营登录页");
            }else {
                SharedViewModel.Companion.setAdLogin(false);
                Bundle bundle = new Bundle();
                bundle.putInt("LoginMode", loginMode);
                bundle.putString("source_from","Web引流");
                LoginActivity2.Companion.jumpToLogin(ActivityManager.getCurrentActivity(), bundle);
                LogUtil.info(TAG, "跳转登录页，LoginMode："+loginMode);
            }
        }
    }
}
