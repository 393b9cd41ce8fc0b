/*
 * Starts a uCrop session for the picked image with the options from buildOptions; uCrop returns
 * the result to the fragment under requestCode.
 */
package com.i61.module.base.util.pictureselector

import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.yalantis.ucrop.UCrop

/**
 * Crops the picked image with uCrop, square, with a round mask when isCircle.
 */
class ImageFileCropEngine(private val isCircle: Boolean) : CropFileEngine {

    override fun onStartCrop(fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>, requestCode: Int) {
        // requireActivity throws when the fragment is not attached.
        UCrop.of(srcUri, destinationUri, dataSource)
            .withOptions(buildOptions(isCircle))
            .start(fragment.requireActivity(), fragment, requestCode)
    }
}
