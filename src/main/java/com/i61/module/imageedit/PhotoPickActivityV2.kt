/*
 * Opens PictureSelector's image gallery, set up from a CameraSdkParameterInfo extra, and returns
 * that same object with image_list filled. onCreate reads the parameter, falling back to defaults
 * when the extra is absent or of another type, and launches the picker. onActivityResult turns
 * each selection into a path with getImgPath, puts the parameter back under the same key and
 * finishes. The activity has no layout and finishes on every result. A cancel therefore leaves the
 * default RESULT_CANCELED with no data.
 */
package com.i61.module.imageedit

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.i61.module.base.util.pictureselector.GlideEngine
import com.i61.module.base.util.pictureselector.getImgPath
import com.i61.module.imageedit.model.CameraSdkParameterInfo
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig

/**
 * 选图页：按 extra_camerasdk_parameter 的设置打开相册，选好后把图片路径放进 image_list 返回
 */
class PhotoPickActivityV2 : AppCompatActivity() {

    private lateinit var mParameter: CameraSdkParameterInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParameter = intent.extras?.getSerializable(EXTRA_PARAMETER) as? CameraSdkParameterInfo
            ?: CameraSdkParameterInfo()
        // Launches only on first creation, because after recreation the picker is already open and
        // its result still arrives here.
        if (savedInstanceState == null) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(mParameter.show_camera)
                .setSelectionMode(if (mParameter.single_mode) SelectModeConfig.SINGLE else SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(mParameter.max_image)
                .forResult(REQUEST_PICK)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            mParameter.image_list = ArrayList(PictureSelector.obtainSelectorList(data).map { getImgPath(it) })
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_PARAMETER, mParameter)
            setResult(RESULT_OK, Intent().putExtras(bundle))
        }
        finish()
    }

    companion object {
        private const val EXTRA_PARAMETER = "extra_camerasdk_parameter"
        private const val REQUEST_PICK = 1
    }
}
