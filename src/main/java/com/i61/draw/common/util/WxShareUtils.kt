/*
 * Builds WeChat share requests and mini-program launch requests from a WxShareInfoModel, then
 * sends them through the WeChat open SDK. sendMessage2Wx picks one of six message builders by
 * shareWxMsgType, wraps the result in a SendMessageToWX.Req through reqData, and sends it with the
 * API instance from apiData. jump2MiniProgram sends a WXLaunchMiniProgram.Req instead. Each
 * builder that sets a thumbnail gets it from base642Bitmap, which decodes the model's Base64
 * string or falls back to the launcher icon. When a ToWechatResult is passed, both senders hand it
 * the sendReq result and log a ShareData record through AppMonitorUtils.
 */
package com.i61.draw.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.annotation.Keep
import com.hjq.toast.ToastUtils
import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.course.common.entity.monitor.ShareData
import com.i61.draw.common.course.common.monitor.sdk.AppMonitorUtils
import com.i61.draw.live.R
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Keep
object WxShareUtils {
    private val TAG = this::class.java.simpleName
    /**
     * 获取微信API实例
     */
    private fun apiData(): IWXAPI {
        // Reuses the shared MyApplicationLike.api when it is set. Otherwise it creates and
        // registers a new instance on every call and does not store it back, so repeated calls
        // each build their own.
        val api: IWXAPI
        if (MyApplicationLike.api != null) {
            api = MyApplicationLike.api
        } else {
            api = WXAPIFactory.createWXAPI(
                BaseApplicationLike.mApplication,
                "YOUR_WX_APP_ID",
                true
            )
            api.registerApp("YOUR_WX_APP_ID")
        }
        return api
    }


    /**
     * base64字符串转二进制图片，为空时使用资源图片
     */
    private fun base642Bitmap(imgBase64: String?, res: Int): Bitmap {
        // Null and empty strings both decode the given resource instead, so a builder gets the
        // launcher icon when no Base64 was supplied.
        if (imgBase64 == null || imgBase64.isEmpty()) {
            return BitmapFactory.decodeResource(
                BaseApplicationLike.mApplication.getResources(),
                res
            )
        }
        val bitmap = BitmapUtil.Base64ToBitMap(imgBase64)
        return bitmap
    }

    /**
     * 构建transaction字符串
     */
    private fun buildTransaction(type: Int): String {
        // Appends the current millisecond time to the message type, e.g. type 5 at time 123456
        // gives "5123456", so the transaction string differs by both type and moment.
        return type.toString() + System.currentTimeMillis()
    }

    /**
     * 分享内容类型-图片
     */
    private fun imageData(model: WxShareInfoModel): WXMediaMessage {
        LogUtil.i(TAG, "imageData()")
        // A Bitmap set directly on the model takes priority over imageBase64; the Base64 string is
        // decoded only when image is null, with the launcher icon as the last fallback.
        var image: Bitmap? = model.image
        if (image == null) {
            image = base642Bitmap(model.imageBase64, R.mipmap.ic_launcher)
        }
        // Writes imageBase64 into the caller's model when no thumbnail was given, so the model is
        // changed by this call. If both strings are empty, the thumbnail becomes the launcher icon
        // even when model.image holds a real picture.
        if (TextUtils.isEmpty(model.thumbBase64)) {
            model.thumbBase64 = model.imageBase64
            LogUtil.i(TAG, "model.thumbBase64 == null")
        }
        var tBmp = base642Bitmap(model.thumbBase64, R.mipmap.ic_launcher)
        // Shrinks the thumbnail to a tenth on each side by integer division, e.g. 1080x720 becomes
        // 108x72, before it is compressed into thumbData.
        tBmp = Bitmap.createScaledBitmap(tBmp, tBmp.width / 10, tBmp.height / 10, true)
        LogUtil.i(TAG, "model.thumbBase64.createScaledBitmap() tBmp.width / 10, tBmp.height / 10")
        val mediaObject: WXMediaMessage.IMediaObject = WXImageObject(image)
        val msg = WXMediaMessage(mediaObject)
        // The bitmap is recycled as soon as the WXImageObject has been built from it, so a Bitmap
        // passed in model.image can no longer be used by the caller afterwards.
        image.recycle()
        msg.title = model.title
        msg.description = model.description
        msg.thumbData = BitmapUtil.bitmap2Bytes(BitmapUtil.compressImage(tBmp, 17))
        LogUtil.i(TAG, "msg.thumbData:" + (msg.thumbData == null))
        return msg
    }

    /**
     * 分享内容类型-小程序
     */
    private fun miniProgramData(model: WxShareInfoModel): WXMediaMessage {
        val mediaObject: WXMediaMessage.IMediaObject = WXMiniProgramObject()
        (mediaObject as WXMiniProgramObject).webpageUrl = model.webpageUrl // 兼容低版本的网页链接
        mediaObject.miniprogramType = model.miniProgramType // 正式版:0，测试版:1，体验版:2
        mediaObject.userName = model.userName // 小程序原始id
        mediaObject.withShareTicket = model.withShareTicket
        mediaObject.path = model.path // 小程序页面路径
        val msg = WXMediaMessage(mediaObject)
        msg.title = model.title
        msg.description = model.description
        // Unlike imageData, this builder passes the decoded thumbnail on without scaling; the same
        // holds for the music, video and web page builders below.
        msg.thumbData =
            BitmapUtil.bitmap2Bytes(base642Bitmap(model.thumbBase64, R.mipmap.ic_launcher))
        return msg
    }

    /**
     * 分享内容类型-音乐
     */
    private fun musicData(model: WxShareInfoModel): WXMediaMessage {
        val mediaObject: WXMediaMessage.IMediaObject = WXMusicObject()
        (mediaObject as WXMusicObject).musicUrl = model.musicUrl
        mediaObject.songAlbumUrl = model.songAlbumUrl
        mediaObject.musicDataUrl = model.musicDataUrl
        val msg = WXMediaMessage(mediaObject)
        msg.title = model.title
        msg.description = model.description
        msg.thumbData =
            BitmapUtil.bitmap2Bytes(base642Bitmap(model.thumbBase64, R.mipmap.ic_launcher))
        return msg
    }

    /**
     * 构建微信对象
     *
     * @param scene 分享到微信哪里
     * @param msg 分享的内容
     */
    private fun reqData(scene: Int, msg: WXMediaMessage): SendMessageToWX.Req {
        // scene is copied onto the request unchecked, so model.scene alone decides where WeChat
        // posts the message.
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction(msg.type)
        req.message = msg
        req.scene = scene
        return req
    }

    /**
     * 分享内容类型-文字
     */
    private fun textData(model: WxShareInfoModel): WXMediaMessage {
        // Text messages get no title and no thumbnail; shareText fills both the text object and
        // the description.
        val mediaObject = WXTextObject()
        mediaObject.text = model.shareText
        val msg = WXMediaMessage(mediaObject)
        msg.description = model.shareText
        return msg
    }

    /**
     * 分享内容类型-视频
     */
    private fun videoData(model: WxShareInfoModel): WXMediaMessage {
        val mediaObject: WXMediaMessage.IMediaObject = WXVideoObject()
        (mediaObject as WXVideoObject).videoUrl = model.videoUrl
        val msg = WXMediaMessage(mediaObject)
        msg.title = model.title
        msg.description = model.description
        msg.thumbData =
            BitmapUtil.bitmap2Bytes(base642Bitmap(model.thumbBase64, R.mipmap.ic_launcher))
        return msg
    }

    /**
     * 分享内容类型-网页链接
     */
    private fun webpageData(model: WxShareInfoModel): WXMediaMessage {
        val mediaObject: WXMediaMessage.IMediaObject = WXWebpageObject()
        (mediaObject as WXWebpageObject).webpageUrl = model.webpageUrl
        val msg = WXMediaMessage(mediaObject)
        msg.title = model.title
        msg.description = model.description
        msg.thumbData =
            BitmapUtil.bitmap2Bytes(base642Bitmap(model.thumbBase64, R.mipmap.ic_launcher))
        return msg
    }

    /**
     * 检测是否已安装微信
     */
    fun checkWeixin(): Boolean {
        // Returns false whenever the shared API is unset, even if WeChat is installed, because it
        // does not fall back to apiData.
        return if (MyApplicationLike.api != null) {
            MyApplicationLike.api.isWXAppInstalled()
        } else {
            false
        }
    }

    /**
     * 跳转小程序
     */
    fun jump2MiniProgram(model: WxShareInfoModel, wechatResult: ToWechatResult?) {
        // The install check goes through ShareUtil.checkWeixin, not the checkWeixin above. When
        // that check fails, the user sees a toast, nothing is sent and the listener is not called.
        if (!ShareUtil.checkWeixin()) {
            ToastUtils.show("跳转失败，未安装微信")
            return
        }
        //支持跳不同的小程序
        val req = WXLaunchMiniProgram.Req()
        req.userName = model.userName
        req.path = model.path
        req.miniprogramType = model.miniProgramType
        req.extData = model.extMsg
        val api = apiData()
        val isSuccess = api.sendReq(req)
        if (wechatResult != null) {
            wechatResult.wxExecuteResult(isSuccess)
            // The report builds a full mini-program message with miniProgramData only to serialize
            // it as content, which decodes the thumbnail just for this log. shareType 6 matches
            // the mini-program case of sendMessage2Wx, and a null shareBusiness is reported as 1.
            AppMonitorUtils.rePortStartUpLog(
                ShareData(
                    isText = if (model.shareWxMsgType == 1) 1 else 0,
                    scene = model.scene, shareResult = if (isSuccess) 1 else 0, shareType = 6,
                    shareBusiness = model.shareBusiness?:1, content = GsonUtil.toJson(miniProgramData(model))
                )
            )
        }
    }

    /**
     * 分享到微信
     */
    fun sendMessage2Wx(model: WxShareInfoModel, wechatResult: ToWechatResult?) {
        LogUtil.i(TAG,"sendMessage2Wx():"+model.shareWxMsgType)
        var msg: WXMediaMessage? = null
        // Types 1 to 6 map to text, image, music, video, web page and mini program, in that order.
        when (model.shareWxMsgType) {
            1 -> msg = textData(model)

            2 -> msg = imageData(model)


            3 -> msg = musicData(model)

            4 -> msg = videoData(model)

            5 -> msg = webpageData(model)

            6 -> msg = miniProgramData(model)

            else -> {
            }
        }

        // Any other type, including the default 0, leaves msg null and returns without sending
        // anything or calling the listener.
        if (msg == null) {
            return
        }
        //调起微信分享
        val req = reqData(model.scene, msg)
        val api = apiData()
        // isSuccess is only the value sendReq returns; whether the user actually completes the
        // share is not observed here.
        val isSuccess = api.sendReq(req)
        LogUtil.i(TAG,"api.sendReq():${isSuccess}")
        // The callback and the monitor report only run when a result listener is passed.
        if (wechatResult != null) {
            wechatResult.wxExecuteResult(isSuccess)
            // Unlike jump2MiniProgram, shareBusiness is reported as given, null included, and
            // content is the serialized message that was actually sent.
            AppMonitorUtils.rePortStartUpLog(
                ShareData(
                    isText = if (model.shareWxMsgType == 1) 1 else 0,
                    scene = model.scene, shareResult = if (isSuccess) 1 else 0, shareType = model.shareWxMsgType,
                    shareBusiness = model.shareBusiness, content = GsonUtil.toJson(msg)
                )
            )
        }
    }


    /**
     * 分享内容数据
     */
    @Keep
    data class WxShareInfoModel(

        /**
         * 微信分享类型
         */
        var shareWxMsgType: Int = 0,

        /**
         * 分享到微信的哪里
         */
        var scene: Int = 0,

        /**
         * 分享的文字内容（微信）
         */
        var shareText: String? = "",

        /**
         * 分享的标题
         */
        var title: String? = "",

        /**
         * 分享的描述内容
         */
        var description: String? = "",

        /**
         * 分享的缩略图
         */
        var thumbBase64: String? = "",

        /**
         * 分享的图片
         */
        var imageBase64: String? = "",



        var image: Bitmap? = null,
        /**
         * 分享的音乐Url
         */
        var musicUrl: String? = "",
        /**
         * 分享的音乐数据Url
         */
        var musicDataUrl: String? = "",
        /**
         * 分享的专辑Url
         */
        var songAlbumUrl: String? = "",


        /**
         * 分享的视频地址
         */
        var videoUrl: String? = "",
        /**
         * 分享的链接
         */
        var webpageUrl: String? = "",

        /**
         * 小程序ID
         */
        var userName: String? = "",


        var miniProgramType: Int = 0,

        var hdImageBase64: String? = "",

        var withShareTicket:Boolean=false,

        var path:String?="",

        var extMsg:String?="",

        var shareBusiness:Int?=0,
    )

    /**
     * The single method has an empty default body, so an implementer overrides it only when it
     * needs the send result.
     */
    interface ToWechatResult {
        /**
         * 结果
         */
        fun wxExecuteResult(isSuccess: Boolean) {}
    }

}
