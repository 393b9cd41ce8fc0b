/*
 * Helpers for the picture selector, UCrop cropping and runtime permissions. The two model builders
 * attach a new crop engine and a new compress engine to a gallery or camera session. The
 * permission helpers return different arrays on either side of an API level, so callers request
 * only what that release needs. getImgPath picks the best file path from a selected LocalMedia,
 * and buildOptions sets up the UCrop screen from a circle flag and app colours.
 */
package com.i61.module.base.util.pictureselector

import android.Manifest
import android.content.Context
import android.os.Build

import androidx.core.content.ContextCompat

import com.i61.module.base.BaseManager
import com.i61.module.base.R
import com.luck.picture.lib.basic.PictureSelectionCameraModel
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.yalantis.ucrop.UCrop

/**
 * @describe：扩展方法
 *
 */
fun getPictureSelectionModel(context: Context, isCircle:Boolean,maxSelectNum:Int): PictureSelectionModel {
    // Selection mode follows the limit: maxSelectNum 1 gives single mode 1, and any other value,
    // such as 3 or 0, gives multiple mode 2.
    return PictureSelector.create(context)
        .openGallery(1) //图片
        .setImageEngine(GlideEngine.createGlideEngine())//自己实现的Glide加载引擎
        .setCropEngine(getCropFileEngine(isCircle)) //裁剪
        .setCompressEngine(getCompressFileEngine()) //压缩
        .setSelectionMode(if(maxSelectNum == 1) 1 else 2) //1：单选，2：多选

        .setMaxSelectNum(maxSelectNum)
}

/**
 * Unlike the gallery model, only the crop and compress engines are attached here; no image engine
 * or selection limit is set.
 */
fun getPictureSelectionCameraModel(context: Context,isCircle:Boolean): PictureSelectionCameraModel {
    return PictureSelector.create(context)
        .openCamera(1) //图片
        .setCropEngine(getCropFileEngine(isCircle)) //裁剪
        .setCompressEngine(getCompressFileEngine()) //压缩
}

/**
 * 压缩
 */
fun getCompressFileEngine(): ImageFileCompressEngine {
    // A new engine on each call, so selector sessions never share one instance.
    return ImageFileCompressEngine()
}

/**
 * 裁剪
 */
fun getCropFileEngine(mIsCircle:Boolean): ImageFileCropEngine? {
    // Always builds a new engine, passing the circle flag along to it.
    return ImageFileCropEngine(mIsCircle)
}


fun getCameraPermissions(): Array<String> {
    // Below Q (API 29) the camera also needs WRITE_EXTERNAL_STORAGE; from Q on only CAMERA is
    // returned.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    } else {
        arrayOf(Manifest.permission.CAMERA)
    }
}

fun getCameraReadWritePermissions(): Array<String> {
    // From TIRAMISU (API 33) READ_MEDIA_IMAGES takes the place of WRITE_EXTERNAL_STORAGE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

fun getReadWritePermissions(): Array<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

fun getRecordReadWritePermissions(): Array<String> {
    // Audio recording needs only RECORD_AUDIO from API 33; older releases also get
    // WRITE_EXTERNAL_STORAGE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.RECORD_AUDIO)
    } else {
        arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
fun getUploadHomeWorkPermissions():Array<String>{
    // Camera, microphone and image storage in one request, with the same API 33 split as above.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/**
 * Checked in priority order: original, compressed, cropped, sandbox, then real path. A flag counts
 * only if its path is non-empty; for example isOriginal false and isCompressed true with a
 * compressPath returns compressPath even when cutPath is also set.
 */
fun getImgPath(localMedia: LocalMedia): String {
    return if (localMedia.isOriginal && !localMedia.originalPath.isNullOrEmpty()) {
        localMedia.originalPath
    } else if (localMedia.isCompressed && !localMedia.compressPath.isNullOrEmpty()) {
        localMedia.compressPath
    } else if (localMedia.isCut && !localMedia.cutPath.isNullOrEmpty()) {
        localMedia.cutPath
    } else if (!localMedia.sandboxPath.isNullOrEmpty()) {
        localMedia.sandboxPath
    } else if (localMedia.realPath.isNotEmpty()) {
        // Last resort: originalPath, or an empty string when it is null.
        localMedia.realPath
    } else localMedia.originalPath ?: ""
}


/**
 * Crops are square (1:1) with no grid. The crop frame and the circular dimmed layer are shown only
 * when isCircle is true. Skipping a crop in multi-select is forbidden, and zoom may reach 100
 * times.
 */
fun buildOptions(isCircle:Boolean): UCrop.Options{
    val options = UCrop.Options()
    options.setShowCropFrame(isCircle)
    options.setCircleDimmedLayer(isCircle)
    options.isCropDragSmoothToCenter(false)
    options.isForbidSkipMultipleCrop(true)
    options.setShowCropGrid(false)
    options.withAspectRatio(1f, 1f)
    options.setMaxScaleMultiplier(100f)
    // Colours are resolved through BaseManager's application, so BaseManager must hold its
    // application before this is called.
    options.setStatusBarColor(
        ContextCompat.getColor(
            BaseManager.getInstance().application,
            R.color.ps_color_grey
        )
    )
    options.setToolbarColor(
        ContextCompat.getColor(
            BaseManager.getInstance().application,
            R.color.ps_color_grey
        )
    )
    options.setToolbarWidgetColor(
        ContextCompat.getColor(
            BaseManager.getInstance().application,
            R.color.ps_color_white
        )
    )

    return options
}
