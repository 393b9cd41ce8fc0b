/*
 * Holds the app's server endpoints as string constants and builds web addresses for the signed-in
 * user. Most constants are relative API paths with no host. The full https values open web pages,
 * and some end in an open query key such as token=, Authorization= or params= for the caller to
 * complete. The five static builder methods share one pattern. Each reads the current user from
 * UserInfoManager and puts account id, access token and device id into a map. It appends that map
 * as JSON after a params= key and passes the address, with a source tag, to ResourceManagerAbsV1
 * for its final form. Constants that are not final can be reassigned at run time, and readers see
 * the last value set.
 */
package com.i61.draw.common.application;

import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.module.base.BaseServer;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.app.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, including the nested class, so callers use Server.X directly and never
 * need an instance.
 */
public class Server extends BaseServer {

    @Deprecated
    public static final String HOME_PAGE = "/class-api/v1/student/homePageResource";

    /**
     * Groups two page-resource paths under their own name, read as Server.Cms.CMS_PAGE_RESOURCE
     * and Server.Cms.CMS_PAGE_HOME_RESOURCE.
     */
    public static class Cms {
        public static final String CMS_PAGE_HOME_RESOURCE = "/class-api/v1/student/homePageResourceV2";
        public static final String CMS_PAGE_RESOURCE = "/class-api/v1/student/pageResource";
    }

    public static final String USER_INFO_V3 = "/class-api/v1/student/userInfoV3";
    @Deprecated
    public static final String RESOURCE_AND_TIP_SLIST = "/class-api/v1/student/resourceAndTipsList";

    /**
     * app通用配置
     */
    public static final String GENERAL_CONFIGURATION = "/class-api/v1/common/config";

    // 账户信息查询接口
    public static final String GET_ONE_CLICK_LOGIN_USER_INFO = "/class-api/v1/student/oneClickLoginV2";

    /**
     * 获取base64注册引导图
     */
    public static final String GET_REGISTER_TIP = "/class-api/v1/student/registerTip";

    /**
     * 检测用户隐私政策弹窗l弹窗类型
     */
    public static final String PRIVACY_VERSION_CHECK = "/class-api/v1/student/checkPrivacyRemindVersion";

    /**
     * From here many paths start at /v1 rather than /class-api/v1. None of these strings carry a
     * host, so both forms depend on whatever base address the request layer joins them to.
     */
    public static final String MESSAGE = "/v1/student/listMessage";
    public static final String MESSAGE_UN_READ_COUNT = "/v1/student/messageRedPoint";
    public static final String MESSAGE_READ_BY_MSG_ID = "/v1/student/singleReadMessage";
    public static final String MESSAGE_FINISH = "/v1/student/readMessage";
    public static final String MESSAGE_UNREAD_COUNT = "/v1/student/messageUnreadCountV2";
    public static final String MESSAGE_ALL_FINISH = "/v1/student/oneClickReadMessage";
    /**
     * Unlike the relative paths, this and the other https values are complete page addresses. The
     * fixed query, here isStaticPage=1, is part of the constant.
     */
    public static final String USER_AGREEMENT = "https://static2.paintclass.example/live-h5/#/userAgreement?isStaticPage=1";
    public static final String ACTIVITY_SQUARE = "/v1/student/activitySquare/listContentV2";
    public static final String GET_BOTTOM_TAB_NOTIFY = "/v1/student/activitySquare/getBottomTabNotify";
    public static final String NETWORKTEST_H5 = "https://static2.paintclass.example/live-h5/#/networkTest";
    public static final String PRIVACE_AGREEMENT_H5 = "https://static2.paintclass.example/live-h5/#/privacyAgreement?isStaticPage=1";

    public static final String CHILD_PRIVACE_AGREEMENT_H5 = "https://static2.paintclass.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1";

    /**
     * Not final, unlike most of its neighbours, so any code may assign a different address at run
     * time. Anything reading it later gets the new value.
     */
    public static String CUSTOMER_SERVICE = "https://static2.paintclass.example/live-h5/#/customerService";
    public static final String CLASSSUGGESTION_H5 = "https://static2.paintclass.example/live-h5/#/classSuggestion";

    /**
     * A format template with two %s slots, filled in order with the device id and then the
     * authorization value. For example, String.format(INVITED_TO_SEND_CLASS, "d1", "t1") ends in
     * deviceId=d1&Authorization=t1. Like its neighbour above, it is not final.
     */
    public static String INVITED_TO_SEND_CLASS = "https://activity.paintclass-cn.example/invite-lesson/#/home?deviceId=%s&Authorization=%s";

    /**
     * Private and ends in params=. Only CLASS_CENTER reads it, appending the user JSON straight
     * after that key.
     */
    private static final String COURSE_CENTER = "https://app.drawstudio.example/derivative_course/#/?params=";

    /**
     * 课程拓展专区 生币中心
     */
    public static final String EXPAND_ZONE_H5 = "https://static2.paintclass.example/live-h5/#/expandZone/entry?params=";

    /**
     * Complete page address with no trailing query key, so callers open it as is.
     */
    public static final String ALLOT_COURSE = "https://app.drawstudio.example/allotCourse/#/";

    /**
     * Ends in token=, so a caller appends the token text directly. It is also not final and can be
     * replaced at run time.
     */
    public static String UPDATA_ADDRESS_H5 = "https://static2.paintclass.example/live-h5/#/addressV2?isForeignAddressSupported=1&token=";
    public static final String ADV_CLICKED = "/v1/student/putClientData";
    public static final String ADV_SHOWED = "/v1/student/putExposureData";
    public static final String ADV_POP_SHOWED = "/v1/student/reportedPopData";
    public static final String ADV_POP_CLICKED = "/v1/student/reportedClickData";
    public static final String ADV_POP_AD = "/v1/student/popAd";
    public static final String LOG_BANNER_AND_FLOAT = "/v1/student/appresource/log";
    public static final String ADV_VISITOR_CLICKED = "/v1/student/visitor/touristClickData";
    public static final String ADV_VISITOR_SHOWED = "/v1/student/visitor/touristExposureData";
    public static final String GET_ACTIVITY_ICON = "/v1/student/activityIcon";
    public static final String LOG_VISITOR_BANNER_AND_FLOAT = "/v1/student/visitor/appResource/log";
    public static final String COURSE_ATTENDED = "/v1/student/closeCourseInfoV2";
    public static final String APPLY_EXPERIENCE_COURSE = "/v1/student/applyExperienceCourse";

    /**
     * 供用户输入预约信息的H5，携带原渠道和渠道参数
     */
    public static final String APPOINTMENT_URL = "https://static2.paintclass.example//live-h5-multi-page/courseAppointment/#/?originClient=%s&channel=%s";


    public static final String APPLY_EXPERIENCE_COURSE_BY_AGE = "/v1/student/applyExperienceCourseByAge";
    public static final String USER_HOMEWORK = "/v1/student/popWindow/userhomework";
    public static final String EXPRESS_ALL_ADDRESS = "/v1/student/deliveryRemind/cityInfoAll";
    public static final String MODIFY_USER_HEAD_IMAGE_URL = "/v1/student/modifyUserHeadImageUrl";
    public static final String GET_HEAD_IMAGE = "/file/studentHeadImageUploadUrl";
    public static final String MODIFY_STUDENT_INFO = "/v1/student/modifyUserInfo";
    /**
     * Not final, so the entrance address can be swapped at run time.
     */
    public static String STUDENT_MATCH_ENTRANCE = "https://activity.paintclass-cn.example/competition-channel/#/";
    @Deprecated
    public static final String CHECK_STUDENT_NATIONALITY = "/v1/student/simpleUserInfo";
    public static final String COUNTRY_CODE = "/v1/common/countryCode";
    public static final String COURSE_RECORD_LIST = "/v1/student/getStudentRecordCourse";
    public static final String COURSE_RECORD_TYPE = "/v1/student/getCourseType";
    /**
     * This and the teacher page below are both reassignable, unlike the record and pay pages that
     * follow.
     */
    public static String COURSE_INTRODUCTION_H5 = "https://static2.paintclass.example/paintclass-wap/#/course";
    public static String TEACHER_INTRODUCTION_H5 = "https://static2.paintclass.example/paintclass-wap/#/teacher";
    /**
     * Ends in Authorization=, so the caller must append the authorization value to complete the
     * address.
     */
    public static final String COURSE_RECORD_H5 = "https://static2.paintclass.example/paintclass-wap/#/recordCourseList?Authorization=";
    /**
     * The query already fixes platform=android, so any further parameter must be added with &
     * rather than ?.
     */
    public static final String VISITOR_PAY_H5 = "https://static2.paintclass.example/paintclass-wap/#/buyCourse?platform=android";
    public static final String   CANCEL_ACCOUNT = "/v1/student/cancelledAccount";
    public static final String   IS_CANCEL_ACCOUNT = "/v1/student/isCancelAccountPop";

    public static final String GET_LEAVE_RULES = "/v1/student/leaveRule";
    public static final String EVENT_UPLOAD = "/v1/student/activitySquare/userVisitEventUpload";
    public static final String GET_HIDE_CHANNEL = "v1/student/hideGetCourseStatus";
    public static final String GET_OSS_INIT_DATA = "/file/getUploadResourceSts";
    public static final String GET_ABTEST_BY_DEVICE_ID_V2 = "/class-api/v1/student/tourist/getAbTestByDeviceIdV2";
    public static final String GET_ALL_PAINT_COPY_WRITER = "/v1/student/getAllPaintCopyWriter";
    public static final String ADD_COPYWRITER_OPER_LOG = "/v1/student/addCopyWriterOperLog";
    @Deprecated
    public static final String LOG_UPLOAD = "/v1/student/log/upload";
    public static final String TOURIST_QUICKENTRANCE_LOG = "/v1/student/app/quickEntrance/log/tourist";
    public static final String VIP_QUICKENTRANCE_LOG = "/v1/student/app/quickEntrance/log";
    public static final String EXCELLENT_WORKS_LIST = "/v1/student/paint/like/recommendList";
    public static final String EXCELLENT_WORKS_LIKE_ADDORCANCEL = "/v1/student/paint/like/addOrCancel";
    public static final String CHANGE_USER_NAME = "/v1/student/nickName";
    public static final String SAVE_HOMEWORK_FRAME_SHARE = "/v1/student/saveHomeworkFrameShare";
    public static final String SAVE_HOMEWORK_FRAME_SHARE_V2 = "/v1/student/saveHomeworkFrameShareV2";
    public static final String GET_HOMEWORK_FRAME = "/v1/student/getHomeworkFrame";
    public static final String GET_HOMEWORK_LIST = "/v1/student/getHomeworkList";
    public static final String GET_NOFRAME_HOMEWORK_LIST = "/v1/student/getNoFrameHomeworkList";
    public static final String GET_HOMEWORK_OSS_SWITCH = "/v1/student/getUploadHomeworkOssStsSwitch";

    public static final String AGORA_LOG_UPLOAD = "/v1/student/log/uploadAgoraLog";
    public static final String GET_MAP_AREA_CODE = "/v1/student/mapAreaCode";
    public static final String GET_NEW_LIKE_NOTIFY = "/v1/student/guide/newLikeNotify";
    public static final String LIKE_PAINT_LIST = "/v1/student/guide/likePaintListV3";
    public static final String GET_EXCELLENT_PAINT_INFO = "/v1/student/guide/excellentPaintInfo";
    public static final String WORKS_LIKE_ADDORCANCEL = "/v1/student/sample/like/addOrCancel";
    public static final String SAME_WORKS_LIST = "/v1/student/sample/like/classMateListV2";
    public static final String MINE_ITEM_LIST = "/v1/student/userInfoPageList";
    public static final String COMMIT_ANSWER = "/v1/student/saveClassroomSurveyAnswer";


    //    /v1/student
    /**
     * 重置密码
     */
    public static final String RESET_PWD = "/v1/student/resetPassword";
    /**
     * 忘记密码发送验证码
     */
    public static final String GET_VERIFY_CODE_TO_FORGET_PASSWORD = "/v1/student/authCodeToForgetPassword";
    public static final String VERIFY_AUTH_CODE = "/v1/student/verifyAuthCode";
    public static final String RESET_PWD_V2 = "/v1/student/resetPasswordV2";

    /**
     * Paths for the phone-number change flow, grouped next to the password-reset paths above.
     */
    public static final String RESET_PHONE_CHECK_PWD = "/v1/student/checkAccount";
    public static final String RESET_PHONE_CHECK_ACCOUNT_STATE = "/v1/student/checkAccountState";
    public static final String RESET_PHONE_VERIFY_CODE = "/v1/student/authCodeToNewPhone";
    public static final String RESET_PHONE_VERIFY_CODE_V2 = "/v1/student/authCodeToNewPhoneV2";
    public static final String RESET_PHONE_CHANGE_PHONE = "/v1/student/changeAccountV2";

    //    /v1/common
    public static final String SIGN_UP_AGE_LIMIT = "/v1/common/signUpAgeLimit";
    public static final String GET_EXPRESS_ADDRESS = "/v1/student/dm/deliveryInfo";

    /**
     * 更新软件的接口
     */
    public static final String CHECK_UPDATE = "/class-api/v1/student/app/checkUpdate2";
    public static final String OPENSCREEN_ADV = "/v1/student/openScreen/advertisement";

    public static final String OPENSCREEN_ADV_SAVELOG = "/v1/student/openScreen/saveLog\n";

    //дравкоин
    public static final String GET_DRAW_COIN_SHOP_GIFTS = "/v1/student/dm/goods";
    /**
     * Three versions of the goods path exist side by side, and each remains a separate constant.
     */
    public static final String GET_DRAW_COIN_SHOP_GIFTS_V2 = "/v1/student/dm/goodsV2";
    public static final String GET_DRAW_COIN_SHOP_GIFTS_V3 = "/v1/student/dm/goodsV3";
    public static final String DRAW_COIN_BALANCE = "/v1/student/dm/balance";
    public static final String DRAW_COIN_BILL = "/v1/student/dm/walletDetail";
    public static final String DMGOODS_SWITCH = "/v1/student/dm/getDmGoodsSwitch";
    //活动弹窗/关闭
    public static final String EVENT_POP_WINDOW_CLOSE = "/v1/student//popWindow/courseUpdate/close";
    public static final String DRAW_COIN_RULES = "/v1/student/dm/rules";
    public static final String DRAW_COIN_EXCHANGE_GOODS = "/v1/student/dm/exchangeGoods";
    public static final String DRAW_COIN_EXCHANGE_GOODS_V2 = "/v1/student/dm/exchangeGoodsV2";
    public static final String DRAW_COIN_EXCHANGE_ISSAME = "/v1/student/dm/isSame";
    public static final String PUSH_MESSAEG_TYPE_2_BURIED_POINT = "/v1/student/postH5Data";

    /**
     * 可定制表单登记
     */
    public static final String APPLY_EXPERIENCE_COURSE_DIALOG = "/v1/student/popWindow/applyExperience";
    /**
     * 无年龄表单登记
     */
    public static final String APPLY_EXPERIENCE_COURSE_NO_AGE = "/v1/student/applyExperienceCourseV2";
    /**
     * 拉取统一弹窗(包括物流弹框、活动弹框、资源弹框)
     */
    @Deprecated
    public static final String CONFIG_POP_WINDOW = "/v1/student/popWindow/v2";

    /**
     * 拉取开屏弹窗或资源位(包括物流弹框、活动弹框、课程并发数自适应资源弹窗)
     */
    @Deprecated
    public static final String CONFIG_POP_WINDOW_V3 = "/v1/student/popWindow/v3";


    /**
     * 拉取开屏弹窗或资源位(包括物流弹框、活动弹框、课程并发数自适应资源弹窗)
     */
    public static final String CONFIG_POP_WINDOW_V4 = "/v1/student/popWindow/v4";


    @Deprecated
    public static final String EXPRESS_DIALOG_CONFIG = "/v1/student/deliveryRemind";
    public static final String EXPRESS_ADDRESS_CONFIG = "/v1/student/deliveryRemind/confirm";
    @Deprecated
    public static final String COURSE_BANNER = "/v1/student/app/bannerV2";
    public static final String COURSE_BANNER_V3 = "/v1/student/app/bannerV3";
    @Deprecated
    public static final String COURSE_INFO_V2 = "/v1/student/courseInfoV2";
    public static final String COURSE_FINISH_HOMEWORK = "/v1/student/finishHomework";
    public static final String COURSE_LOOK_BACK = "/v1/student/getStudentBackCourse";

    @Deprecated
    public static final String GET_SOFTWARE_CONFIG = "/v1/student/config/get";
    @Deprecated
    public static final String LOG_BANNER = "/v1/student/app/banner/log";
    @Deprecated
    public static final String LOG_FLOAT = "/v1/student/app/floating/log";
    public static final String ACCOUNT_SIGN_OUT = "/v1/student/logout";

    @Deprecated
    public static final String CONFIG_POP_WINDOW_VISITOR_ADPOPWINDOW = "/v1/student/visitor/adPopWindow";
    public static final String CONFIG_POP_WINDOW_VISITOR_ADPOPWINDOW_V2 = "/v1/student/visitor/adPopWindowV2";
    /**
     * 获取作品集-任务列表入口等信息
     */
    public static final String GET_ENTRANCES = "/v1/student/getAppIndexInfo";

    /**
     * 是否展示点评历史
     */
    public static final String GET_COMMENT_LIST_ENTRANCE_VISIBLE = "/v1/student/stageReportMsg";

    public static final String LOGISTICS_PRODUCT_LIST = "/v1/student/productExpress";
    public static final String LOGISTICS_PRODUCT_DETAIL = "/v1/student/expressDetail";

    /**
     * 获取专属客服（待办人员）
     */
    public static final String GET_CUSTOMER_SERVICE = "/v1/student/exclusiveCs";
    public static final String SEND_CUSTOMER_SERVICE = "/v1/student/sendCustomerService";

    /**
     * 获取课程咨询电话
     */
    public static final String CUSTOMER_SERVICE_PHONE = "/v1/student/servicePhoneV3";

    public static final String COURSE_APPLY_MSG = "/v1/student/applyMsg";

    public static final String SHOW_WORK_ENTRANCE_DIALOG = "/log/userHomeworkClickLog/summary/check";

    public static final String LIST_FLOATING_LAYER_MESSAGE = "/v1/student/listFloatingLayerMessage";
    public static final String READ_FLOATING_LAYER_MESSAGE = "/v1/student/readFloatingLayerMessage";
    public static final String GETCCORCODE = "/v1/student/CcQrCode";
    public static final String GET_QRCODE_STRING = "/v1/student/getQrCodeString";

    //作品集收集
    public static final String WORK_COLLECTION = "https://student-collection.paintclass-cn.example/#/collectionSetup";
    //成长中心
    private static final String ACTIVITY_CENTER = "https://activity.paintclass-cn.example/task-activity/#/?";
    /**
     * Not final, like several other page addresses here, so it may be reassigned at run time.
     */
    public static String OUTSTANDING_WORKS_H5 = "https://static2.paintclass.example/paintclass-wap/#/student";

    public static String PAINTING_RANK(String paintingRank) {
        Map<String, String> params = new HashMap<>();
        // Empty strings are used when getUserInfo returns null, so a signed-out user still yields
        // all three keys with blank account and token.
        String accountId = "";
        String token = "";
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            accountId = userInfo.getAccount();
            token = userInfo.getAccessToken();
        }
        // HashMap keeps no fixed order, so the key order inside the serialized JSON may differ
        // from the order of these put calls.
        params.put("accountId", accountId);
        params.put("token", token);
        // The device id is read fresh on every call, not cached in this class.
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        paintingRank = paintingRank + "?params=";
        // The JSON text is appended with no encoding in this method. The same "courseCenter" tag
        // is also used by CLASS_CENTER.
        return ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(paintingRank + GsonUtil.toJson(params), "courseCenter");
    }

    //邀请赠课
    public static String SHARE_POSTER_CLASS = "https://pay.paintclass-cn.example/transfer/intro/poster/index?originClient=app_my&params=";
    /**
     * Fixed page addresses with no query, opened as they stand.
     */
    public static final String PRIVACY_INFO_URL = "https://www.drawstudio.example/portal/personal-info-collection-check.html";
    public static final String PRIVACY_THIRD_INFO_URL = "https://www.drawstudio.example/portal/list-of-third-party-info.html";

    /**
     * Builds the invite poster address from SHARE_POSTER_CLASS, which already carries
     * originClient=app_my before its trailing params= key. Only the user JSON is appended, and the
     * result is tagged "sharePoster". Because SHARE_POSTER_CLASS is not final, the output follows
     * its current value.
     */
    public static String SHARE_POSTER() {
        Map<String, String> params = new HashMap<>();
        String accountId = "";
        String token = "";
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            accountId = userInfo.getAccount();
            token = userInfo.getAccessToken();
        }
        params.put("accountId", accountId);
        params.put("token", token);
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        // Reads SHARE_POSTER_CLASS at call time, so any earlier reassignment changes the address
        // returned here.
        return ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(SHARE_POSTER_CLASS + GsonUtil.toJson(params), "sharePoster");
    }

    public static final String SHARE_POSTER_URL = "https://activity.paintclass-cn.example/poster/index.html#/home?uukey=70a5c5baf95d45009d6550b6db560a9d";

    /**
     * Builds the growth-centre address. ACTIVITY_CENTER ends in "?", so the first appended pair
     * needs no separator. Example: originSource "mine" gives ...#/?originSource=mine&params={...}.
     * This is tagged "activityCenter".
     */
    public static String ACTIVITY_CENTER(String originSource) {
        // Fills the same three keys as the other builders. The private field ACTIVITY_CENTER and
        // this method share a name, which Java allows because fields and methods are looked up
        // separately.
        Map<String, String> params = new HashMap<>();
        String accountId = "";
        String token = "";
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            accountId = userInfo.getAccount();
            token = userInfo.getAccessToken();
        }
        params.put("accountId", accountId);
        params.put("token", token);
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        // originSource is joined as given with no encoding; a null argument becomes the text
        // "null" through string concatenation.
        String url = ACTIVITY_CENTER + "originSource=" + originSource + "&params=";
        return ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(url + GsonUtil.toJson(params), "activityCenter");
    }

    public static final String GET_ACCOUNT_NAME = "/v1/student/getAccountName";

    /**
     * Builds the course-centre address from the private COURSE_CENTER, with the user JSON after
     * its params= key. It takes no argument and shares the "courseCenter" tag with PAINTING_RANK.
     */
    public static String CLASS_CENTER() {
        Map<String, String> params = new HashMap<>();
        String accountId = "";
        String token = "";
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            accountId = userInfo.getAccount();
            token = userInfo.getAccessToken();
        }
        params.put("accountId", accountId);
        params.put("token", token);
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        // COURSE_CENTER already ends in params=, so the JSON is appended with nothing between
        // them.
        return ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(COURSE_CENTER + GsonUtil.toJson(params), "courseCenter");
    }


    /**
     * Builds the expand-zone address from EXPAND_ZONE_H5 with the same user JSON. It is tagged
     * "activityCenter", the tag ACTIVITY_CENTER uses, not "courseCenter".
     */
    public static String EXPAND_ZONE() {
        Map<String, String> params = new HashMap<>();
        String accountId = "";
        String token = "";
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            accountId = userInfo.getAccount();
            token = userInfo.getAccessToken();
        }
        params.put("accountId", accountId);
        params.put("token", token);
        params.put("deviceId", DeviceIdUtil.getDeviceId());
        // EXPAND_ZONE_H5 ends in params=, so no separator is added before the JSON.
        return ResourceManagerAbsV1.Companion.appendOriginClientForWebUrl(EXPAND_ZONE_H5 + GsonUtil.toJson(params), "activityCenter");
    }
}
