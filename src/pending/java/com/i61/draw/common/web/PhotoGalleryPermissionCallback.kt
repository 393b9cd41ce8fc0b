/*
 * Handles the storage permission result for opening the gallery from a plain count and target
 * value instead of a PhotoGalleryData. A permanent denial opens the app's system settings page
 * under ASK_PERMISSION. A full grant clears the album flag, makes sure the activity holds gallery
 * data, and launches the image picker with its result under REQUEST_CODE_ALBUM_V2.
 */
package com.i61.draw.common.web

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.hjq.permissions.OnPermissionCallback
import com.hjq.toast.ToastUtils
import com.i61.module.base.util.pictureselector.GlideEngine
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType

class PhotoGalleryPermissionCallback(private val webActivity: BaseWebActivity<*, *, *>, private val maxPhotoCount: Int,
                                     private val targetData: Int) : OnPermissionCallback {
    override fun onDenied(permissions:  List<String?>, doNotAskAgain: Boolean) {
        if (doNotAskAgain) {
            ToastUtils.show("为了软件的正常使用，我们需要您授予存储的权限")
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.fromParts("package", webActivity.packageName, null)
            webActivity.startActivityForResult(intent, webActivity.ASK_PERMISSION)
        }
    }

    override fun onGranted(permissions:  List<String?>, allGranted: Boolean) {
        if (allGranted) {
            // False marks this launch as the gallery path; PhotoAlbumPermissionCallback sets it
            // true for the album path.
            webActivity.useOpenPhotoAlbum = false
            // Existing gallery data on the activity is left untouched. Only a null field gets a
            // new object built from this callback's target and count.
            if (webActivity.mPhotoGalleryData == null)
                webActivity. mPhotoGalleryData = PhotoGalleryData().also {
                    it.targetData = targetData
                    it.maxPhotoCount = maxPhotoCount
                }
            PictureSelector.create(webActivity)
                    .openGallery(SelectMimeType. ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine())
                    .isDisplayCamera(true)
                    .isGif(false)
                    .isPreviewImage(true)
                    .setMaxSelectNum(maxPhotoCount)
                    .forResult(webActivity.REQUEST_CODE_ALBUM_V2)
        }

    }
}
