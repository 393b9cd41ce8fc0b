/*
 * Handles the storage permission result for opening the photo album with a given PhotoGalleryData.
 * A permanent denial sends the user to the app's system settings page under the activity's
 * ASK_PERMISSION request code. A full grant records album mode and the model on the activity, then
 * launches the image picker, whose result returns under REQUEST_CODE_ALBUM_V2.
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

class PhotoAlbumPermissionCallback(private val webActivity: BaseWebActivity<*, *, *>,
                                   private val model: PhotoGalleryData) : OnPermissionCallback {
    override fun onDenied(permissions:  List<String?>, doNotAskAgain: Boolean) {
        // A denial that may still be asked again does nothing, so the user can confirm the dialog
        // again to retry.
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
            //方便知道是相机还是相册
            webActivity.useOpenPhotoAlbum = true
            // This must be stored before the picker is built, because the max selection count
            // below is read back from this field, not from the constructor argument.
            webActivity.mPhotoGalleryData = model
            //打开相册
            PictureSelector.create(webActivity)
                    .openGallery(SelectMimeType. ofImage()) //全部PictureMimeType. ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine())
                    .isDisplayCamera(true)
                    .isGif(false)
                    .isPreviewImage(true)
                    .setMaxSelectNum(webActivity.mPhotoGalleryData?.maxPhotoCount!!)
                    .forResult(webActivity.REQUEST_CODE_ALBUM_V2)
        }
    }
}
