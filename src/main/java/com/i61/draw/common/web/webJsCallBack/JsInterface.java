/*
 * Bridges JavaScript calls from a WebView page into native code. Each @JavascriptInterface method
 * logs its raw argument and usually returns early on empty input. It then parses the JSON payload,
 * with fastjson or Gson, when one is expected and forwards the extracted values to the single
 * JsCallBack given at construction. Every bridge method wraps its work in a catch-all that logs
 * and prints the exception, so a malformed payload never throws back into the page. Sharing and
 * mini-program calls go through WebEventListenerInner's shared instance instead;
 * dealShareOpExeResult maps their integer result onto the callBack's success or failure
 * notifications.
 */
package com.i61.draw.common.web.webJsCallBack;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.web.JsCallBack;
import com.i61.draw.common.web.PhotoGalleryData;
import com.i61.draw.common.web.entity.WebGameOperationBean;
import com.i61.draw.common.web.listener.WebEventListenerInner;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.draw.common.live.utlis.BitmapUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;

import java.util.Map;

@Keep
public class JsInterface {

    public static final int IMG_PATH = 0;
    public static final int IMG_BASE64 = 1;//图片-base64字符串

    /**
     * h5ToNative compares a payload's gameCmd with this value, and only an exact match of 10
     * closes the page.
     */
    public static final int CloseWebView = 10;

    /**
     * Shared by every Map-based parser below. Gson reads an untyped Map, so JSON numbers arrive as
     * Double and booleans as Boolean, which is why values are turned into text with String.valueOf
     * before parsing.
     */
    private Gson gson = new Gson();

    /**
     * Set once by the constructor and never replaced; it receives every forwarded event. Methods
     * that check it for null do nothing when it is absent.
     */
    private JsCallBack callBack;

    public JsInterface(JsCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Generic command channel: the payload is bound to WebGameOperationBean, and any gameCmd other
     * than CloseWebView is accepted and ignored without effect.
     */
    @JavascriptInterface
    public void h5ToNative(String msg) {
        LogUtil.info("js", "JavascriptInterface: h5ToNative():" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            WebGameOperationBean gameOptInfo = JSON.parseObject(msg, WebGameOperationBean.class);
            // A payload such as {"gameCmd":10} goes through the same closeWeb path the page can
            // call directly, so both routes end in onSuccessCloseWeb.
            if (gameOptInfo.getGameCmd() == CloseWebView) {
                closeWeb();
            }
        } catch (Exception e) {
            LogUtil.error("js", "h5ToNative():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 上传作业
     *
     * @param data 作业信息json
     */
    @JavascriptInterface
    public void uploadHomeWork(String data) {
        LogUtil.info("js", "JavascriptInterface: uploadHomeWork:" + data);

        // Fields are read by their JSON key names, which differ from the local names; for example,
        // courseInfoId becomes homework_id.
        try {
            JSONObject dataObj = JSON.parseObject(data);
            String schedule_id = dataObj.getString("roomUserScheduleId");
            String pointurl = dataObj.getString("courseReviewUrl");
            String homework_id = dataObj.getString("courseInfoId");

            String course_name = dataObj.getString("courseName");
            String stu_id = dataObj.getString("userId");
            String before_page = dataObj.getString("before_page");
            String homework_status = dataObj.getString("homework_status");

            // Only the schedule, course and user ids are required. The review URL, course name,
            // before_page and homework_status may be null and are forwarded as null. The toast
            // appears even when callBack is null, because this check runs first.
            if (TextUtils.isEmpty(schedule_id) || TextUtils.isEmpty(homework_id) || TextUtils.isEmpty(stu_id)) {
                ToastUtils.show("id不能为空!");
                return;
            }

            if (null != callBack) {
                callBack.uploadHomeWork(schedule_id, pointurl, homework_id, course_name, stu_id, before_page, homework_status);
            }
        } catch (Exception e) {
            LogUtil.error("js", "uploadHomeWork():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到系统相册
     *
     * @param data 包含base64图片数据的json
     */
    @JavascriptInterface
    public void saveImageToPhotosAlbum(String data) {
        LogUtil.info("js", "JavascriptInterface: saveImageToPhotosAlbum():" + data);

        try {
            if (null != callBack) {
                // The callBack check comes first, so nothing is parsed or decoded when there is no
                // receiver.
                Map msgMap = gson.fromJson(data, Map.class);
                // String.valueOf turns a missing img2Base64Data key into the four-letter text
                // null, not a Java null, and that text is what reaches Base64ToBitMap.
                String base64Data = String.valueOf(msgMap.get("img2Base64Data"));
                Bitmap mBitmap = BitmapUtil.Base64ToBitMap(base64Data);
                callBack.saveImageToPhotosAlbum(mBitmap);
            }
        } catch (Exception e) {
            LogUtil.error("js", "saveImageToPhotosAlbum():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 更新地址
     *
     * @param data
     */
    @JavascriptInterface
    public void updateAddress(String data) {
        LogUtil.info("js", "JavascriptInterface: updateAddress():" + data);

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            if (null != callBack) {
                // The address payload is forwarded as raw text; parsing it is left entirely to the
                // callBack.
                callBack.onSuccessUpdateAddress(data);
            }
        } catch (Exception e) {
            LogUtil.error("js", "updateAddress():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     *
     * @param data
     */
    @JavascriptInterface
    public void openPhotoAlbum(String data) {
        LogUtil.info("js", "JavascriptInterface: openPhotoAlbum():" + data);

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            if (null != callBack) {
                // Unlike most methods, this one binds the whole payload to a typed
                // PhotoGalleryData object rather than reading single keys.
                PhotoGalleryData photoGalleryData = GsonUtil.toObject(data, PhotoGalleryData.class);
                callBack.onSuccessOpenPhotoAlbum(photoGalleryData);
            }
        } catch (Exception e) {
            LogUtil.error("js", "openPhotoAlbum():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 浏览器跳转
     *
     * @param url
     */
    @JavascriptInterface
    public void openBrowser(String url) {
        LogUtil.info("js", "JavascriptInterface: openBrowser():" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            // The argument is expected to be JSON like {"url":"a"}, which forwards a. A bare
            // address that is not JSON makes Gson throw, and the catch block then forwards the
            // original argument unchanged. A JSON object without a url key forwards the text null.
            Map msgMap = gson.fromJson(url, Map.class);
            String url_final = String.valueOf(msgMap.get("url"));
            callBack.onSuccessOpenBrowser(url_final);
        } catch (Exception e) {
            LogUtil.error("js", "openBrowser():" + e.getMessage());
            e.printStackTrace();

            // This fallback runs for any exception in the try block, so the page may pass either
            // the JSON form or a plain string.
            callBack.onSuccessOpenBrowser(url);
        }
    }

    /**
     * 刷新主页
     */
    @JavascriptInterface
    public void refreshMainPage() {
        LogUtil.info("js", "JavascriptInterface: refreshMainPage()");

        try {
            if (null != callBack) {
                callBack.refreshMainPage();
            }
        } catch (Exception e) {
            LogUtil.error("js", "refreshMainPage():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 作品分享入口
     */
    @JavascriptInterface
    public void shareWorksEntrance() {
        LogUtil.info("js", "JavascriptInterface: shareWorksEntrance()");

        try {
            if (null != callBack) {
                callBack.shareWorksEntrance();
            }
        } catch (Exception e) {
            LogUtil.error("js", "shareWorksEntrance():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开APP登录
     */
    @JavascriptInterface
    public void openAppLogin() {
        LogUtil.info("js", "JavascriptInterface: openAppLogin()");

        try {
            if (null != callBack) {
                callBack.openAppLogin();
            }
        } catch (Exception e) {
            LogUtil.error("js", "openAppLogin():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reached both directly from the page and from h5ToNative when gameCmd is 10.
     */
    @JavascriptInterface
    public void closeWeb() {
        LogUtil.info("js", "JavascriptInterface: closeWeb()");

        try {
            if (null != callBack) {
                callBack.onSuccessCloseWeb();
            }
        } catch (Exception e) {
            LogUtil.error("js", "closeWeb():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 横版web
     */
    @JavascriptInterface
    public void landscapeWeb(String msg) {
        LogUtil.info("js", "JavascriptInterface: landscapeWeb():" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            if (null != callBack) {
                // The payload is forwarded unparsed; only emptiness is checked.
                callBack.onStartHorizontalWeb(msg);
            }
        } catch (Exception e) {
            LogUtil.error("js", "landscapeWeb():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 刷新token
     */
    @JavascriptInterface
    public void refreshToken() {
        LogUtil.info("js", "JavascriptInterface: refreshToken()");

        try {
            if (null != callBack) {
                callBack.onRefreshToken();
            }
        } catch (Exception e) {
            LogUtil.error("js", "refreshToken():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 新开web页面
     */
    @JavascriptInterface
    public void openNewWebPage(String url) {
        LogUtil.info("js", "JavascriptInterface: openNewWebPage():" + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            if (null != callBack) {
                // Unlike openBrowser, the argument is not parsed as JSON; whatever text the page
                // sends is handed over as the page address.
                callBack.onOpenNewWebPage(url);
            }
        } catch (Exception e) {
            LogUtil.error("js", "openNewWebPage():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 设置自定义沉浸式状态栏
     */
    @JavascriptInterface
    public void setImmersionBar(String msg) {
        LogUtil.info("js", "JavascriptInterface: setImmersionBar():" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            if (null != callBack) {
                Map dataMap = gson.fromJson(msg, Map.class);
                // Each flag becomes true only when its value prints as true, ignoring case. JSON
                // true gives Boolean true and then true. A missing key gives the text null and
                // then false. The number 1 gives Double 1.0, which prints as 1.0, and then false.
                boolean enable = Boolean.parseBoolean(String.valueOf(dataMap.get("enable")));
                boolean darkFont = Boolean.parseBoolean(String.valueOf(dataMap.get("darkFont")));
                boolean hiddenNav = Boolean.parseBoolean(String.valueOf(dataMap.get("hiddenNav")));
                callBack.setImmersionBar(enable, darkFont, hiddenNav);
            }
        } catch (Exception e) {
            LogUtil.error("js", "setImmersionBar():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 显示/隐藏关闭按钮
     *
     * @param msg
     */
    @JavascriptInterface
    public void displayClose(String msg) {
        LogUtil.info("js", "JavascriptInterface: displayClose():" + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }


        try {
            // This path has no callBack null check before the call below; any exception it raises
            // is caught and logged like a parse error.
            Map dataMap = gson.fromJson(msg, Map.class);
            // The same parsing rule applies here: a missing display key hides the button rather
            // than leaving it unchanged.
            boolean displayClose = Boolean.parseBoolean(String.valueOf(dataMap.get("display")));
            callBack.displayClose(displayClose);
        } catch (Exception e) {
            LogUtil.error("js", "displayClose():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 跳转原生页面方法
     */
    @JavascriptInterface
    public void jumpToNativePage(String msg) {
        LogUtil.info("js", "JavascriptInterface: jumpToNativePage():" + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            Map dataMap = gson.fromJson(msg, Map.class);
            // A missing path key forwards the text null rather than skipping the call.
            String path = String.valueOf(dataMap.get("path"));
            callBack.jumpToNativePage(path);
        } catch (Exception e) {
            LogUtil.error("js", "jumpToNativePage():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 原生页面切换
     *
     * @param data
     */
    @JavascriptInterface
    public void nativePageSwitch(String data) {
        LogUtil.info("js", "JavascriptInterface: nativePageSwitch():" + data);

        try {
            if (null != callBack) {
                // There is no emptiness check here, so empty or null data is still forwarded to
                // the callBack.
                callBack.nativePageSwitch(data);
            }
        } catch (Exception e) {
            LogUtil.error("js", "nativePageSwitch():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 拨打电话号码
     *
     * @param msg 包含手机号的json
     */
    @JavascriptInterface
    public void dialPhoneNumber(String msg) {
        LogUtil.info("js", "JavascriptInterface: dialPhoneNumber():" + msg);

        try {
            if (null != callBack) {
                // Without an emptiness check, empty input reaches Gson. A phone sent as a JSON
                // string passes through unchanged. A JSON number arrives as a Double, so
                // String.valueOf turns 12345 into 12345.0.
                Map dataMap = gson.fromJson(msg, Map.class);
                String phoneNumber = String.valueOf(dataMap.get("phone"));
                callBack.dialPhoneNumber(phoneNumber);
            }


        } catch (Exception e) {
            LogUtil.error("js", "dialPhoneNumber():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开APP页面
     *
     * @param msg 包含页面url的json
     */
    @JavascriptInterface
    public void openApp(String msg) {
        LogUtil.info("js", "JavascriptInterface: openApp():" + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            if (null != callBack) {
                JSONObject dataObj = JSON.parseObject(msg);
                // fastjson's getString yields a real null for a missing url, unlike the Gson-based
                // methods, which yield the text null.
                String openUrl = dataObj.getString("url");
                callBack.openApp(openUrl);
            }
        } catch (Exception e) {
            LogUtil.error("js", "openApp():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开小程序
     *
     * @param msg
     */
    @JavascriptInterface
    public void openMiniProgram(String msg) {
        LogUtil.info("js", "JavascriptInterface: openMiniProgram():" + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // The shared listener does the work and returns a result code. No callBack check is
            // needed here because dealShareOpExeResult performs it.
            int result = WebEventListenerInner.Companion.getWebEventListenerInner().onOpenMiniProgram(msg);
            dealShareOpExeResult(result);
        } catch (Exception e) {
            LogUtil.error("js", "openMiniProgram():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     *
     * @param msg 包含type和path的json，type为0时按2处理
     */
    @JavascriptInterface
    public void uploadImage(String msg) {
        LogUtil.info("js", "JavascriptInterface: uploadImage():" + msg);

        try {
            if (null != callBack) {
                JSONObject dataObj = JSON.parseObject(msg);
                // getIntValue gives 0 for an absent type. With the next line, both {} and
                // {"type":0} end up as type 2, while {"type":1} stays 1.
                int type = dataObj.getIntValue("type");
                type = type == 0 ? 2 : type;

                /**
                 * 当Path为null时，使用默认上传路径
                 */
                String path = dataObj.getString("path");
                // An empty string counts the same as a missing path and also falls back to the
                // fixed default.
                path = TextUtils.isEmpty(path) ? "hll/upload/resources" : path;
                callBack.uploadImage(type, path);
            }
        } catch (Exception e) {
            LogUtil.error("js", "uploadImage():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开视频播放界面
     *
     * @param msg 包含视频url、名称、播放进度等参数的json
     */
    @JavascriptInterface
    public void playVideo(String msg) {
        LogUtil.info("js", "JavascriptInterface: playVideo():" + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            Map dataMap = gson.fromJson(msg, Map.class);
            String playUrl = String.valueOf(dataMap.get("playUrl"));
            String playTitle = String.valueOf(dataMap.get("playTitle"));
            // Gson hands the progress back as a Double, so it is parsed as a double and truncated;
            // for example, 12.9 becomes 12. A missing playProgress prints as null, which throws
            // NumberFormatException and drops the whole call, so no video is played.
            int playProgress = (int) Double.parseDouble(String.valueOf(dataMap.get("playProgress")));
            boolean loop = Boolean.parseBoolean(String.valueOf(dataMap.get("loopPlay")));
            boolean autoOver = Boolean.parseBoolean(String.valueOf(dataMap.get("autoOver")));
            // The page's gestureEnabled key is what the callBack receives as scrollEnable.
            boolean scrollEnable = Boolean.parseBoolean(String.valueOf(dataMap.get("gestureEnabled")));
            callBack.playVideo(playUrl, playTitle, playProgress, loop, autoOver, scrollEnable);
        } catch (Exception e) {
            LogUtil.error("js", "playVideo():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getHllUserInfo() {
        LogUtil.info("js", "JavascriptInterface: getHllUserInfo()");

        try {
            if (null != callBack) {
                callBack.getHllUserInfo();
            }
        } catch (Exception e) {
            LogUtil.error("js", "getHllUserInfo():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 显示/隐藏分享按钮
     *
     * @param msg
     */
    @JavascriptInterface
    public void displayShare(String msg) {
        LogUtil.info("js", "JavascriptInterface: displayShare():" + msg);

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            if (null != callBack) {
                JSONObject dataObj = JSON.parseObject(msg);
                // getBoolean returns a boxed Boolean. When display is absent, unboxing the null
                // throws, and the catch block drops the call.
                boolean displayShare = dataObj.getBoolean("display");
                // The whole object is re-serialised and passed along with the flag, so the
                // callBack can read any other keys the page sent with it.
                callBack.displayShare(displayShare, dataObj.toJSONString());
            }
        } catch (Exception e) {
            LogUtil.error("js", "displayShare():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 页面滑动到底部
     */
    @JavascriptInterface
    public void reachBottom() {
        LogUtil.info("js", "JavascriptInterface: reachBottom()");

        try {
            if (null != callBack) {
                callBack.reachBottom();
            }
        } catch (Exception e) {
            LogUtil.error("js", "reachBottom():" + e.getMessage());
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareToWechat(String msg) {
        LogUtil.info("js", "JavascriptInterface: shareToWechat():" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // Same flow as openMiniProgram: the listener performs the share, and its code of 1 or
            // 2 is reported back through the callBack.
            int result = WebEventListenerInner.Companion.getWebEventListenerInner().onShareToWx(msg);
            dealShareOpExeResult(result);
        } catch (Exception e) {
            LogUtil.error("js", "shareToWechat():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 显示在线客服
     */
    @JavascriptInterface
    public void showOnlineCustomerService() {
        LogUtil.info("js", "JavascriptInterface: reachBottom()");

        try {
            if (null != callBack) {
                callBack.showOnlineCustomerService();
            }
        } catch (Exception e) {
            LogUtil.error("js", "showOnlineCustomerService():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开美化窗口
     */
    @JavascriptInterface
    public void openBeautifyWindow() {
        LogUtil.info("js", "JavascriptInterface: openBeautifyWindow()");

        try {
            if (null != callBack) {
                callBack.openBeautifyWindow();
            }
        } catch (Exception e) {
            LogUtil.error("js", "openBeautifyWindow():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     */
    @JavascriptInterface
    public void fetchDeviceInfo() {
        LogUtil.info("js", "JavascriptInterface: fetchDeviceInfo()");
        try {
            if (null != callBack) {
                callBack.fetchDeviceInfo();
            }
        } catch (Exception e) {
            LogUtil.error("js", "fetchDeviceInfo():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 取消分享
     */
    @JavascriptInterface
    public void cancelShare(String msg) {
        // The msg argument is accepted so the page can call this with a payload, but its content
        // is never read.
        LogUtil.info("js", "JavascriptInterface: cancelShare");
        try {
            if (null != callBack) {
                callBack.cancelShare();
            }
        } catch (Exception e) {
            LogUtil.error("js", "cancelShare():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开原生相册
     */
    @JavascriptInterface
    public void openNativePhotos(String msg) {
        // msg is ignored, as it is in openNativePhotosVideos and isInstallXiaohongshu.
        LogUtil.info("js", "JavascriptInterface: openNativePhotos");
        try {
            if (null != callBack) {
                callBack.openNativePhotos();
            }
        } catch (Exception e) {
            LogUtil.error("js", "openNativePhotos():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 打开原生相册（图片和视频）
     */
    @JavascriptInterface
    public void openNativePhotosVideos(String msg) {
        LogUtil.info("js", "JavascriptInterface: openNativePhotosVideos");
        try {
            if (null != callBack) {
                callBack.openNativePhotosVideos();
            }
        } catch (Exception e) {
            LogUtil.error("js", "openNativePhotosVideos():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 分享到小红书
     */
    @JavascriptInterface
    public void shareToLittleRedBook(String msg) {
        LogUtil.info("js", "JavascriptInterface: shareToWechat():" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            if (null != callBack) {
                // The payload is forwarded raw after the emptiness check; its format is defined by
                // the callBack.
                callBack.shareToxhs(msg);
            }
        } catch (Exception e) {
            LogUtil.error("js", "shareToLittleRedBook():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 是否安装小红书
     */
    @JavascriptInterface
    public void isInstallXiaohongshu(String msg) {
        LogUtil.info("js", "JavascriptInterface: isInstallXiaohongshu");
        try {
            if (null != callBack) {
                callBack.isInstallXiaohongshu();
            }
        } catch (Exception e) {
            LogUtil.error("js", "isInstallXiaohongshu():" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 打开微信APP
     */
    @JavascriptInterface
    public void openWeChat() {
        LogUtil.info("js", "JavascriptInterface: openWeChat()");

        try {
            if (null != callBack) {
                callBack.openWeChat();
            }
        } catch (Exception e) {
            LogUtil.error("js", "openWeChat():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 通用分享接口
     *
     * @param msg
     */
    @JavascriptInterface
    public void shareToSocialPlatform(String msg) {
        LogUtil.info("js", "JavascriptInterface: shareToSocialPlatform():" + msg);
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        try {
            // The callBack itself is handed to the listener, which reports outcomes directly
            // rather than through dealShareOpExeResult.
            WebEventListenerInner.Companion.getWebEventListenerInner().onShareToSocialPlatform(msg, callBack);
        } catch (Exception e) {
            LogUtil.error("js", "shareToSocialPlatform():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 获取分享平台
     */
    @JavascriptInterface
    public void fetchSharePlatforms(int type) {
        LogUtil.info("js", "JavascriptInterface: fetchSharePlatforms():" + type);

        try {
            // The parameter is a Java int, so the page must pass a number. It is passed on
            // together with the callBack, with no null check here.
            WebEventListenerInner.Companion.getWebEventListenerInner().fetchSharePlatforms(type, callBack);
        } catch (Exception e) {
            LogUtil.error("js", "fetchSharePlatforms():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Kept for older pages. The one-argument form delegates to the two-argument overload with
     * betweenTime fixed at 1.
     */
    @kotlin.Deprecated(message = "此方式适用v3.8.0之前")
    /**
     * 打开原生相册
     */
    @JavascriptInterface
    public void openNativePhotoGallery(int imgCount) {
        LogUtil.info("js", "JavascriptInterface: openNativePhotoGallery():" + imgCount);

        try {
            if (null != callBack) {
                openNativePhotoGallery(imgCount, 1);
            }
        } catch (Exception e) {
            LogUtil.error("js", "openNativePhotoGallery():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Takes raw arguments instead of a JSON payload. The Base64 text is decoded to a Bitmap here
     * before the listener is called, and the resulting code goes through dealShareOpExeResult.
     */
    @kotlin.Deprecated(message = "此方式适用v3.8.0之前")
    /**
     * 分享图片到微信
     */
    @JavascriptInterface
    public void shareImage2Wx(int scene, String imgBase64Str) {
        LogUtil.info("js", "JavascriptInterface: shareImage2Wx():" + imgBase64Str);

        try {
            Bitmap bitmap = BitmapUtil.Base64ToBitMap(imgBase64Str);
            int result = WebEventListenerInner.Companion.getWebEventListenerInner().onShareImgToWx(0, scene, bitmap);
            dealShareOpExeResult(result);
        } catch (Exception e) {
            LogUtil.error("js", "shareImage2Wx():" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Forwards both counts unchanged; the one-argument overload reaches the callBack only through
     * this method.
     */
    @kotlin.Deprecated(message = "此方式适用v3.8.0之前")
    /**
     * 打开原生相册
     */
    @JavascriptInterface
    public void openNativePhotoGallery(int imgCount, int betweenTime) {
        LogUtil.info("js", "JavascriptInterface: openNativePhotoGallery():" + imgCount);

        try {
            if (null != callBack) {
                callBack.onSuccessOpenNativePhotoGallery(imgCount, betweenTime);
            }
        } catch (Exception e) {
            LogUtil.error("js", "openNativePhotoGallery():" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 1：分享成功，2：分享失败
    private void dealShareOpExeResult(int operationResult) {
        // Not annotated, so the page cannot call it. A code of 0, or any value other than 1 or 2,
        // produces no notification, and nothing happens when callBack is null.
        LogUtil.info("js", "JavascriptInterface: dealShareOpExeResult():" + operationResult);

        if (null != callBack) {
            if (operationResult == 1) {
                callBack.onSuccessShareToWechat();
            } else if (operationResult == 2) {
                callBack.onFailShareToWechat();
            }
        }
    }

    /**
     * web登录成功
     */
    @JavascriptInterface
    public void webLoginSuccess(String msg) {
        // The login payload is parsed only while the current user is a visitor; an already
        // logged-in user makes this return before any parsing.
        LogUtil.info("js", "JavascriptInterface: webLoginSuccess()");

        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        if (!userInfoManager.isVisitorUser()) {
            return;
        }

        try {
            if (null != callBack) {
                JSONObject dataObj = JSON.parseObject(msg);
                int loginMode = dataObj.getIntValue("loginMode");
                // Any value other than 0 maps to 1, while 0 or an absent loginMode maps to 2. For
                // example, 0 gives 2, 1 gives 1 and 5 gives 1.
                loginMode = loginMode == 0 ? 2 : 1;

                String accessToken = dataObj.getString("token");
                String account = dataObj.getString("account");
                // An absent userId becomes 0, and an absent refreshTokenExpire also becomes 0,
                // because the primitive getters default rather than return null.
                int userId = dataObj.getIntValue("userId");

                String refreshToken = dataObj.getString("refreshToken");
                long refreshTokenExpire = dataObj.getLongValue("refreshTokenExpire");

                // The access token is the only required field; without it nothing is stored and
                // the callBack is not told about the login.
                if (!TextUtils.isEmpty(accessToken)) {
                    UserInfoData userInfoData = new UserInfoData();
                    userInfoData.setUid(userId);
                    userInfoData.setAccessToken(accessToken);
                    userInfoData.setRefreshToken(refreshToken);
                    userInfoData.setRefreshTokenExpire(refreshTokenExpire);
                    userInfoData.setAccount(account);

                    // The user record is saved before the callBack runs, so the callBack already
                    // sees the new token and account through UserInfoManager.
                    userInfoManager.saveOrUpdateUserInfo(userInfoData);

                    callBack.webLoginSuccess(loginMode, accessToken, account);
                }
            }
        } catch (Exception e) {
            LogUtil.error("js", "webLoginSuccess():" + e.getMessage());
            e.printStackTrace();
        }
    }
}
