/*
 * Shares content to Facebook and picks the method by the ShareAction's share type. Links and local
 * videos go through the Facebook SDK ShareDialog, while images are written to a file and handed to
 * the Facebook app by an explicit send intent. Dialog results reach the OnShareListener through
 * one FacebookCallback that tags them as FACEBOOK. The intent path reports its own outcome, and
 * unknown types report an error at once.
 */
package com.i61.draw.common.umeng.strategy

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.facebook.share.widget.ShareDialog
import com.i61.draw.common.umeng.Platform
import com.i61.draw.common.umeng.UmengClient
import com.i61.draw.common.umeng.UmengShare
import com.umeng.socialize.ShareAction
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import java.io.File

class FacebookStrategyImpl : ShareStrategy {

    override fun share(
        activity: Activity,
        platform: Platform,
        action: ShareAction,
        listener: UmengShare.OnShareListener?,
        sCallbackManager: CallbackManager?,
    ) {
        val content = action.shareContent
        // A new callback is built on each call and registered on whichever dialog is shown. When
        // the listener is null, outcomes are dropped.
        val callback = object : FacebookCallback<Sharer.Result> {
            override fun onCancel() {
                listener?.onCancel(Platform.FACEBOOK)
            }

            override fun onError(error: FacebookException) {
                listener?.onError(Platform.FACEBOOK, error)
            }

            override fun onSuccess(result: Sharer.Result) {
                listener?.onSucceed(Platform.FACEBOOK)
            }
        }
        when (action.shareContent.shareType) {
            // 网页
            16 -> {
                val shareContent = ShareLinkContent.Builder().setContentUrl(
                    Uri.parse((content.mMedia.toUrl()))
                ).setQuote((content.mMedia as UMWeb).title).build()
                val shareDialog = ShareDialog(activity)
                // The web and video branches need a non-null CallbackManager, because the forced
                // unwrap throws NullPointerException when the interface default of null is passed.
                shareDialog.registerCallback(sCallbackManager!!, callback)
                shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)

            }
            // 视频
            8 -> {
                // The media URL is treated as a local file path. If nothing exists there, it is
                // shared as a link instead, which requires the media to be a UMVideo so its title
                // can be read.
                val videoFile = File((content.mMedia.toUrl()))
                if (videoFile.exists()) {
                    val videoUri = Uri.fromFile(videoFile)
                    val video = ShareVideo.Builder().setLocalUrl(videoUri).build()
                    val videoContent = ShareVideoContent.Builder().setVideo(video).build()
                    val shareDialog = ShareDialog(activity)
                    shareDialog.registerCallback(sCallbackManager!!, callback)
                    shareDialog.show(videoContent, ShareDialog.Mode.AUTOMATIC)
                } else {
                    //本地文件不存在时按链接分享
                    val shareContent =
                        ShareLinkContent.Builder().setContentUrl(Uri.parse(content.mMedia.toUrl()))
                            .setQuote((content.mMedia as UMVideo).title)
                            .build()
                    val shareDialog = ShareDialog(activity)
                    shareDialog.registerCallback(sCallbackManager!!, callback)
                    shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
                }
            }

            // 图片
            2 -> {
                //图片先保存为文件，再通过系统分享发给Facebook
                val drawableFile = UmengClient.bitmapToFile(
                    activity, (content.mMedia as UMImage).asBitmap(),
                    true
                )
                val drawableUri: Uri
                drawableUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".provider",
                        drawableFile
                    )
                } else {
                    Uri.fromFile(drawableFile)
                }

                val uris = ArrayList<Uri>()
                uris.add(drawableUri)
                val facebookAppIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                facebookAppIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                facebookAppIntent.type = "image/png"
                // Because the intent is limited to the Facebook package, the share fails with
                // ActivityNotFoundException when that app is not installed.
                facebookAppIntent.setPackage(Platform.FACEBOOK.packageName)
                try {
                    activity.startActivity(facebookAppIntent)
                    // startActivity returns no result from Facebook, so success is reported
                    // through the callback given to UmengClient and not by the Facebook app
                    // confirming a post.
                    UmengClient.setBackgroundToForegroundListener(activity) {
                        listener?.onSucceed(Platform.FACEBOOK)
                    }
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    listener?.onError(Platform.FACEBOOK, e)
                }
            }
            else -> {
                // Types other than 16, 8 and 2 are not shared, and the listener receives an
                // IllegalArgumentException.
                listener?.onError(Platform.FACEBOOK, IllegalArgumentException("分享类型不被支持"))
            }
        }
    }
}
