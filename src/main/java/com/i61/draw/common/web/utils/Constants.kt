/*
 * Groups the integer codes used by the Wx share calls: target scene, message type, result code and
 * business type. The outer class and each nested one carry @Keep, so shrinking tools leave them
 * and their names in place.
 */
package com.i61.draw.common.web.utils

import androidx.annotation.Keep

@Keep
class Constants {
    /**
     * Target scene: WEIXIN (0) shares to a single friend, and FRIEND_CIRCLE (1) shares to the
     * friend circle.
     */
    @Keep
    class WxShareType {
        companion object {
            const val WEIXIN: Int = 0    //分享到微信好友
            const val FRIEND_CIRCLE: Int = 1 //分享到微信朋友圈
        }
    }

    /** 微信支持的所有分享类型    */
    @Keep
    class WxShareMsgType {
        companion object {
            const val shareWxMsgType_text = 1        //"文字分享"
            const val shareWxMsgType_image = 2       //"图片分享"
            const val shareWxMsgType_music = 3       //"音乐分享"
            const val shareWxMsgType_video = 4       //"视频分享"
            const val shareWxMsgType_webpage = 5     //"网页(连接)分享"
            const val shareWxMsgType_miniProgram = 6 //"小程序"
        }
    }

    /**
     * Result codes for Wx operations; the Int-returning share methods of WebEventListenerDefault
     * return Fail (2).
     */
    @Keep
    class WxOpExeResultCode {
        companion object {
            const val UnInstall = -1     //未安装
            const val Success = 1        // 执行结果 1.发送成功 2.发送失败
            const val Fail = 2
        }
    }

    /**
     * Identifies which feature started a share, with 0 meaning undefined.
     */
    @Keep
    class WxShareBusiness {
        companion object {
            const val ShareBusinessTypeUndefine = 0//未定义
            const val ShareBusinessTypeConfigOpenMiniProgram = 1
            const val ShareBusinessTypeGotoPhaseReport = 2
            const val ShareBusinessTypeFirstClickLikeShare = 3
            const val ShareBusinessTypeFiveStarPaintingShare = 4
            const val ShareBusinessTypeLikePaintingShare = 5
            const val ShareBusinessTypeGuideShareView = 6//引导分享
            const val ShareBusinessTypeNativePaintingShare = 7//原生分享
        }
    }
}
