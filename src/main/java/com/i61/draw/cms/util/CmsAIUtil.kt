/*
 * Keeps one CMS splash configuration and its image on the device, picks the splash image URL that
 * best fits the screen shape, builds ordered string maps of tracking fields from several CMS and
 * pop-up beans, and copies CMS custom fields into small display beans. On the splash path,
 * cacheSplashCms either clears everything or calls getAdapterImage and downloads that URL. A
 * successful download is copied to getSplashImageFile, and then the data is saved under
 * CACHE_SPLASH_KEY. isSplashImageFileValid treats the splash as usable only when both the saved
 * data and that file are present. All members sit in the companion object, so callers use them
 * without an instance.
 */
package com.i61.draw.cms.util

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsTabConfig
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.LocalStorage
import com.i61.draw.common.entity.adv.PopAdvertisementDtoBean
import com.i61.draw.common.entity.cms.CmsBottomTabData
import com.i61.draw.common.entity.cms.CmsPaintShowData
import com.i61.draw.common.entity.cms.CmsSplashData
import com.i61.draw.common.entity.cms.CmsVideoShowData
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.util.FileUtils
import com.i61.module.base.util.UiUtils
import com.i61.module.log.LogUtil

import java.io.File

class CmsAIUtil {

    companion object {

        /**
         * Each ratio is a screen width divided by height that getAdapterImage compares against the
         * small, middle and large image fields.
         */
        const val RATIO_SMALL = 0.5622f
        const val RATIO_MIDDLE = 0.4618f
        const val RATIO_LARGER = 0.75f

        /**
         * The record saved under this key also acts as the marker that a download finished,
         * because it is written only after the image copy.
         */
        private const val CACHE_SPLASH_KEY = "CMS_CACHE_SPLASH_DATA"

        /**
         * 缓存闪屏数据
         */
        fun cacheSplashCms(data: CmsSplashData?) {
            // The same activity serves as Glide's request context and as the Context for the cache
            // file location, so it must be non-null here.
            val activity = ActivityManager.getCurrentActivity()
            // Clearing both the saved record and the file makes isSplashImageFileValid return
            // false until a later download succeeds.
            if (data == null) {
                LocalStorage.saveData(CACHE_SPLASH_KEY, null)
                val splashFile = getSplashImageFile(activity)
                if (splashFile.exists()) {
                    FileUtils.delete(splashFile)
                }
                return
            }
            val url = getAdapterImage(data)
            LogUtil.i("cms", "下载闪屏图片，url=${url}")
            // downloadOnly with preload fetches the image into Glide's cache as a File without any
            // view target, and the listener receives that File.
            Glide.with(activity)
                .downloadOnly()
                .load(url)
                .addListener(object : RequestListener<File> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Nothing is saved on failure, so whatever record and file were cached
                        // before stay untouched. Returning false leaves the failure to Glide's
                        // normal handling.
                        LogUtil.i("cms", "闪屏图片下载失败，${e?.causes}")
                        return false
                    }

                    override fun onResourceReady(
                        resource: File,
                        model: Any,
                        target: Target<File>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The copy happens before the record is saved, so a saved record implies
                        // the image was copied first.
                        val splashFile = getSplashImageFile(activity)
                        FileUtils.copyFile(resource, splashFile)
                        LogUtil.i("cms", "闪屏图片下载成功，md5=${FileUtils.getFileMD5ToString(splashFile)}")
                        // 闪屏图片缓存成功，保存配置数据
                        LocalStorage.saveData(CACHE_SPLASH_KEY, data)
                        return false
                    }
                })
                .preload();
        }

        /**
         * Starts from smallImage and switches only to a candidate whose ratio is strictly closer
         * to the screen's width over height. For example, 1080x2400 gives 0.45: the small delta is
         * 0.1122 and the middle delta is 0.0118, so middle wins. The large delta is 0.30, so
         * middle stays. Ties keep the earlier image. If the ratio is not positive, or is infinite
         * so that every delta is infinite, smallImage is returned unchanged, and that can be null.
         */
        fun getAdapterImage(data: CmsSplashData?): String? {
            if (data == null) {
                return null
            }
            var imageUrl = data.smallImage
            val ratio =
                (1f * UiUtils.getScreenWidth()) / UiUtils.getScreenHeight()
            var delta = 0f
            if (ratio > 0) {
                delta = Math.abs(ratio - RATIO_SMALL)
                val deltaM = Math.abs(ratio - RATIO_MIDDLE)
                var imageM: String? = data.middleImage
                // A null middleImage or largeImage is skipped, so the chosen URL stays non-null
                // when smallImage is set.
                if (delta > deltaM && imageM != null) {
                    delta = deltaM
                    imageUrl = imageM
                }
                // The large image is compared with the best delta so far, not just the small one,
                // so it wins only when it beats whichever of small or middle is currently chosen.
                val deltaL = Math.abs(ratio - RATIO_LARGER)
                var imageL = data.largeImage
                if (delta > deltaL && imageL != null) {
                    delta = deltaL
                    imageUrl = imageL
                }
            }
            LogUtil.i("cms", "闪屏图片使用链接：${imageUrl}, 屏幕宽高比：${ratio}")
            return imageUrl
        }

        /**
         * Each read goes to LocalStorage again, with no in-memory copy. It is null when nothing
         * was saved or after cacheSplashCms(null).
         */
        val cacheSplashCmsData: CmsSplashData?
            /**
             * 缓存的闪屏cms配置数据
             */
            get() = LocalStorage.getData(
                CACHE_SPLASH_KEY,
                CmsSplashData::class.java
            )

        /**
         * 是否有可用的闪屏图片
         */
        fun isSplashImageFileValid(context: Context): Boolean {
            // A leftover file without a saved record does not count, and neither does a record
            // whose file is gone.
            if (cacheSplashCmsData != null) {
                return getSplashImageFile(context).exists()
            }
            return false
        }

        /**
         * Only builds the path cacheDir/splash/splash-cache-image and creates neither the
         * directory nor the file. Because the name is fixed, only one splash image is kept at a
         * time.
         */
        fun getSplashImageFile(context: Context): File {
            val cacheDir = File(context.cacheDir, "splash")
            val splashImageFile = File(cacheDir, "splash-cache-image")
            return splashImageFile
        }

        /**
         * Each tracking map uses a LinkedHashMap, so keys come out in insertion order, and null
         * fields become empty strings. The tab version always sends "0" as url and has no
         * verification entry.
         */
        fun getTabMarsData(content: CmsTabConfig): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            map["module_id"] = "${content.moduleId ?: ""}"
            map["module_name"] = "${content.moduleTemplateName ?: ""}"
            map["content_title"] = "${content.contentName ?: ""}"
            map["content_id"] = "${content.contentId ?: ""}"
            map["\$title"] = "${content.pageName ?: ""}"
            map["event_tracking_content"] = "${content.eventTrackingName ?: ""}"
            map["abtest"] = "${content.abtest ?: ""}"
            map["url"] = "0"
            map["location_order"] = "${content.location_order ?: "" }"
            return map
        }

        /**
         * A missing jumpUrl is sent as "0". Verification is "是" (yes) only when
         * requireParentVerify equals the string "1", and "否" (no) otherwise, including when it is
         * null.
         */
        fun getSplashMarsData(content: CmsSplashData): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            map["module_id"] = "${content.moduleId?.toString() ?: ""}"
            map["module_name"] = "${content.moduleTemplateName ?: ""}"
            map["content_title"] = "${content.contentName ?: ""}"
            map["content_id"] = "${content.contentId ?: ""}"
            map["\$title"] = "${content.pageName ?: ""}"
            map["event_tracking_content"] = "${content.eventTrackingName ?: ""}"
            map["abtest"] = "${content.abtest ?: ""}"
            map["url"] = "${content.jumpUrl ?: "0"}"
            map["location_order"] = "${content.location_order?.toString() ?: ""}"
            map["verification"] = "${if (content.requireParentVerify == "1") "是" else "否"}"
            return map
        }

        /**
         * Unlike the splash map, requireParentVerify is compared with the number 1, and
         * location_order is always an empty string.
         */
        fun getPopMarsData(content: CoursePopResponse.DataBean.PopWindowFloatingInfoBean): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            map["module_id"] = "${content.moduleId ?: ""}"
            map["module_name"] = "${content.moduleName ?: ""}"
            map["content_title"] = "${content.contentName ?: ""}"
            map["content_id"] = "${content.contentId ?: ""}"
            map["\$title"] = "${content.pageName ?: ""}"
            map["event_tracking_content"] = "${content.eventTrackingName ?: ""}"
            map["abtest"] = "${content.abTest ?: ""}"
            map["url"] = "${content.jumpUrl ?: "0"}"
            map["location_order"] = ""
            map["verification"] = "${if (content.requireParentVerify == 1) "是" else "否"}"
            return map
        }


        /**
         * Builds the same keys and fallbacks as getPopMarsData, but from the advertisement bean.
         */
        fun getAdDialogMarsData(content: PopAdvertisementDtoBean): Map<String, String> {
            val map = LinkedHashMap<String, String>()
            map["module_id"] = "${content.moduleId ?: ""}"
            map["module_name"] = "${content.moduleName ?: ""}"
            map["content_title"] = "${content.contentName ?: ""}"
            map["content_id"] = "${content.contentId ?: ""}"
            map["\$title"] = "${content.pageName ?: ""}"
            map["event_tracking_content"] = "${content.eventTrackingName ?: ""}"
            map["abtest"] = "${content.abTest ?: ""}"
            map["url"] = "${content.jumpUrl ?: "0"}"
            map["location_order"] = ""
            map["verification"] = "${if (content.requireParentVerify == 1) "是" else "否"}"
            return map
        }

        /**
         * Walks the custom fields and fills the bean only for the four known field names, ignoring
         * all others. If a name repeats, the later field overwrites the earlier one. When
         * customFields is null, a bean with its default values is returned. A null first value
         * sets the property to null.
         */
        fun getVisitorTabData(cmsContent: CmsContent): CmsBottomTabData {
            val data = CmsBottomTabData()
            val fields = cmsContent.customFields
            if (fields != null) {
                for (field in fields) {
                    LogUtil.debug("cms", "field name: ${field.fieldName}, field value: ${field.value}")
                    when (field.fieldName) {
                        "leftImage" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.leftImage = result?.toString()
                        }
                        "leftImageJumpUrl" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.leftImageJumpUrl = result?.toString()
                        }
                        "rightImage" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.rightImage = result?.toString()
                        }
                        "rightImageJumpUrl" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.rightImageJumpUrl = result?.toString()
                        }
                    }
                }
            }
            return data
        }

        /**
         * 图片展示CMS
         */
        fun getPaintShowData(cmsContent: CmsContent): CmsPaintShowData {
            val data = CmsPaintShowData()
            val fields = cmsContent.customFields
            if (fields != null) {
                for (field in fields) {
                    LogUtil.debug("cms", "field name: ${field.fieldName}, field value: ${field.value}")
                    when (field.fieldName) {
                        "imageTitle" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.imageTitle = result?.toString()
                        }
                        "image" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.image = result?.toString()
                        }
                    }
                }
            }
            return data
        }

        /**
         * 视频展示模板
         */
        fun getVideoShowData(cmsContent: CmsContent): CmsVideoShowData {
            val data = CmsVideoShowData()
            val fields = cmsContent.customFields
            if (fields != null) {
                for (field in fields) {
                    LogUtil.debug("cms", "field name: ${field.fieldName}, field value: ${field.value}")
                    when (field.fieldName) {
                        "title" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            // For title, a null first value leaves the existing title as it is,
                            // whereas videoUrl and image are overwritten with null.
                            result?.apply {
                                data.title = this.toString()
                            }
                        }
                        "videoUrl" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.videoUrl = result?.toString()
                        }
                        "image" -> {
                            val result = CmsUtil.getFirstCustomValue(field.value)
                            data.image = result?.toString()
                        }
                    }
                }
            }
            return data
        }



    }

}
