/*
 * Wraps XhsShareSdk to register the app, report share results and publish notes, plus
 * PictureSelector launchers for picking the media to share. initXhs registers the app with the
 * SDK. A caller then sets a listener through addXhsShareCallback, builds an XhsShareInfoModel and
 * passes it to shareMsgToXhs. That method checks that the app is installed and routes by shareType
 * to the image or video note builder. The gallery helpers start pickers under XHS_SHARE_IMG_CODE
 * or XHS_SHARE_VIDEO_CODE, so the caller can tell image picks from video picks.
 */
package com.i61.module.base.util

import android.content.Context
import androidx.annotation.Keep
import com.blankj.utilcode.util.StringUtils
import com.hjq.toast.ToastUtils
import com.i61.module.base.util.pictureselector.GlideEngine
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine
import com.i61.module.base.util.pictureselector.getCompressFileEngine
import com.i61.module.log.LogUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import com.xingin.xhssharesdk.model.sharedata.XhsVideoInfo
import com.xingin.xhssharesdk.model.sharedata.XhsVideoResourceBean

object XhsShareUtils {

    /**
     * Log tag for messages from this object.
     */
    private val TAG = "XhsShareUtils"

    /**
     * Request code given to PictureSelector.forResult by xhsOpenGallery, so the caller can match
     * the image pick in its result handling.
     */
    const val XHS_SHARE_IMG_CODE = 1034

    /**
     * Request code used the same way by xhsOpenVideo for video picks.
     */
    const val XHS_SHARE_VIDEO_CODE = 1035

    fun initXhs(context: Context) {
        // Registers with SDK logging off and with the cache cleared once a share completes. Both
        // outcomes are only logged, so callers of initXhs get no return value or callback.
        XhsShareSdk.registerApp(
            context,
            "YOUR_XHS_APP_KEY",
            XhsShareGlobalConfig().setEnableLog(false).setClearCacheWhenShareComplete(true),
            object : XhsShareRegisterCallback {
                override fun onSuccess() {
                    LogUtil.i("xhs", "小红书分享初始化成功")
                }

                override fun onError(errorCode: Int, errorMessage: String, exception: Exception?) {
                    LogUtil.i("xhs", "小红书分享初始化失败")
                }
            })
    }

    /**
     * 添加分享回调监听器
     * @param onXhsShareListener
     */
    fun addXhsShareCallback(onXhsShareListener: OnXhsShareListener) {
        // Failures reach the listener from onError2 with the new error code and message. Success
        // passes on the session id, which may be null.
        XhsShareSdk.setShareCallback(object : XhsShareCallback {

            override fun onError(sessionId: String, code: Int, message: String, throwable: Throwable?) {
            }

            override fun onError2(
                sessionId: String,
                newErrorCode: Int,
                oldErrorCode: Int,
                errorMessage: String,
                throwable: Throwable?
            ) {
                onXhsShareListener.onFailed(newErrorCode, errorMessage)
            }

            override fun onSuccess(sessionId: String?) {
                onXhsShareListener.onSucceed(sessionId)
            }

        })
    }

    /**
     * 移除分享回调监听器
     */
    fun removeXhsShareCallback() {
        // Counterpart of addXhsShareCallback: hands null to the same setter.
        XhsShareSdk.setShareCallback(null)
    }

    /**
     * 分享消息到小红书
     */
    fun shareMsgToXhs(context: Context, xhsShareInfoModel: XhsShareInfoModel) {
        // When the app is not installed, the user sees a toast and nothing is shared.
        if (!XhsShareSdkTools.isXhsInstalled(context)) {
            LogUtil.i(TAG, "shareMsgToXhs: 未安装小红书")
            ToastUtils.show("分享失败，未安装小红书")

        } else {
            LogUtil.i(TAG, "shareMsgToXhs: ${xhsShareInfoModel.shareType}")
            // shareType 1 builds an image note and 2 a video note. Any other value is only logged.
            when (xhsShareInfoModel.shareType) {
                1 -> {
                    //图文分享
                    shareImg(context, xhsShareInfoModel)
                }

                2 -> {
                    //视频分享
                    shareVideo(context, xhsShareInfoModel)
                }

            }
        }
    }

    private fun shareImg(context: Context, xhsShareInfoModel: XhsShareInfoModel) {
        val list: MutableList<XhsImageResourceBean> = ArrayList()
        // Each URL string in list becomes an image resource in the same order. An empty list still
        // produces a note, with no images.
        for (item in xhsShareInfoModel.list) {
            val imageResourceBean = XhsImageResourceBean.fromUrl(item)
            list.add(imageResourceBean)
        }
        val xhsNote = XhsNote()
        xhsNote.title = xhsShareInfoModel.title
        xhsNote.content = xhsShareInfoModel.description
        xhsNote.imageInfo = XhsImageInfo(list)
        XhsShareSdk.shareNote(context, xhsNote)
    }

    private fun shareVideo(context: Context, xhsShareInfoModel: XhsShareInfoModel) {
        val xhsNote = XhsNote()
        xhsNote.title = xhsShareInfoModel.title
        xhsNote.content = xhsShareInfoModel.description

        // StringUtils.isEmpty counts both null and "" as empty, so a missing cover falls back to
        // the video-only constructor.
        val xhsVideoInfo = if (!StringUtils.isEmpty(xhsShareInfoModel.videoCover)) {
            //有封面
            XhsVideoInfo(
                XhsVideoResourceBean.fromUrl(xhsShareInfoModel.videoUrl),
                XhsImageResourceBean.fromUrl(xhsShareInfoModel.videoCover)
            )
        } else {
            XhsVideoInfo(XhsVideoResourceBean.fromUrl(xhsShareInfoModel.videoUrl))
        }

        xhsNote.videoInfo = xhsVideoInfo
        XhsShareSdk.shareNote(context, xhsNote)
    }


    /**
     * 图文选图
     */
    fun xhsOpenGallery(context: Context) {
        // Allows multiple images, with no camera entry, no GIFs and no preview. The compress and
        // sandbox engines are attached to the picker.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(getCompressFileEngine())
            .isDisplayCamera(false)
            .isGif(false)
            .isPreviewImage(false)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(XHS_SHARE_IMG_CODE)
    }

    /**
     * 视频选择
     */
    fun xhsOpenVideo(context: Context) {
        // Same setup as xhsOpenGallery, but for videos in single-select mode, under
        // XHS_SHARE_VIDEO_CODE.
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(getCompressFileEngine())
            .isDisplayCamera(false)
            .isGif(false)
            .isPreviewImage(false)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(XHS_SHARE_VIDEO_CODE)
    }

    @Keep
    data class XhsShareInfoModel(
        /** 分享类型 1图文 2视频*/
        var shareType: Int = 0,
        /** 标题 图文和视频都需要*/
        var title: String? = "",
        /** 文章内容*/
        var description: String? = "",
        /** 图片地址*/
        var list: List<String>,
        /** 视频地址*/
        var videoUrl: String? = "",
        /** 视频封面地址*/
        var videoCover: String? = "",
        /** 是否是本地地址*/
        var isLocal: Boolean = false
    )

    //分享回调监听器
    abstract class OnXhsShareListener {

        /**
         * 分享失败回调
         * @param newErrorCode 错误码
         * @param errorMessage 错误信息
         */
        abstract fun onFailed(newErrorCode: Int, errorMessage: String)

        /**
         * 分享成功回调
         */
        abstract fun onSucceed(sessionId: String?)

    }
}
