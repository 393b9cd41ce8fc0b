/*
 * Turns CMS page data into ModuleInterface objects by matching each module's moduleTemplateId
 * against three template lists, tried in order: the built-in common templates, the list passed to
 * initCms, then the list added through register. All state is static in the companion object and
 * is shared by every caller, so initCms must run first; until then commonTemplates is empty and
 * route and tracking calls do nothing. getModules first trims pop dialog (203) and floating window
 * (204) modules in the response itself, using display counters read from LocalStorage. It then
 * converts the remaining modules in order.
 */
package com.i61.cms

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.data.CmsResponse
import com.i61.cms.data.CmsTabParam
import com.i61.cms.listener.CmsInterface
import com.i61.cms.listener.LifecycleInterface
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.cms.module.TabModule
import com.i61.cms.template.BannerTemplate
import com.i61.cms.template.ColumnDisplayTemplate
import com.i61.cms.template.EventEntryTemplate
import com.i61.cms.template.FourOperationPosTemplate
import com.i61.cms.template.ImageBannerTemplate
import com.i61.cms.template.ImageTemplate
import com.i61.cms.template.NoticeTemplate
import com.i61.cms.template.TabTemplate
import com.i61.cms.template.ThreeOperationPosTemplate
import com.i61.cms.template.VideoTemplate
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.LocalStorage
import com.i61.cms.vm.StatusViewModel
import com.i61.module.log.LogUtil

/**
 * Holds no instance state; every member lives in the companion object.
 */
class CmsManager {
    companion object {
        private val TAG = "CmsManager"

        /**
         * Stays null until initCms, so handleRoute and trackEvent do nothing before then.
         */
        private var mCmsInterface: CmsInterface? = null

        /**
         * Templates tried first for every module, and the only ones given a Lifecycle.
         */
        private var commonTemplates: MutableList<TemplateInterface> = mutableListOf()
        private var customFirstTemplates: MutableList<TemplateInterface> = mutableListOf()
        private var customSecondTemplates: MutableList<TemplateInterface> = mutableListOf()

        /**
         * Each call replaces customFirstTemplates, but it appends the ten built-in templates to
         * commonTemplates without clearing that list first.
         */
        fun initCms(cmsInterface: CmsInterface, modules: List<TemplateInterface>?) {
            mCmsInterface = cmsInterface

            customFirstTemplates.clear()
            modules?.also {
                customFirstTemplates.addAll(it)
            }

            commonTemplates.add(BannerTemplate())
            commonTemplates.add(ImageTemplate())
            commonTemplates.add(TabTemplate())
            commonTemplates.add(EventEntryTemplate())
            commonTemplates.add(NoticeTemplate())
            commonTemplates.add(ThreeOperationPosTemplate())
            commonTemplates.add(FourOperationPosTemplate())
            commonTemplates.add(ColumnDisplayTemplate())
            commonTemplates.add(VideoTemplate())
            commonTemplates.add(ImageBannerTemplate())
        }

        /**
         * Skips a new template whose id is already in customSecondTemplates, but does not check
         * the new list against itself. With existing ids {5} and new ids [5, 6, 6], both templates
         * with id 6 are added.
         */
        fun register(modules: List<TemplateInterface>?) {
            val needAddlist: MutableList<TemplateInterface> = ArrayList()
            modules?.forEach { newM ->
                var needAdd = true
                customSecondTemplates.forEach { oldM ->
                    if (newM.moduleTemplateId == oldM.moduleTemplateId) {
                        needAdd = false
                        // This only moves on to the next old template; the loop does not stop, but
                        // needAdd stays false once any id matches.
                        return@forEach
                    }
                }
                if (needAdd) {
                    needAddlist.add(newM)
                }
            }
            customSecondTemplates.addAll(needAddlist)
        }

        /**
         * Removes every registered template whose id matches, whichever instance was registered.
         */
        fun unregister(modules: List<TemplateInterface>?) {
            modules?.forEach { newM ->
                customSecondTemplates.removeAll { oldM ->
                    newM.moduleTemplateId == oldM.moduleTemplateId
                }
            }
        }
        //1. template选择
        private fun selectModule(
            context: Context,
            cmsModule: CmsModule,
            modules: List<TemplateInterface>,
            lifecycle: Lifecycle? = null
        ): ModuleInterface? {

            // Every template with a matching id has process called, and the last match wins.
            // LifecycleInterface templates receive the lifecycle, which may be null.
            var module: ModuleInterface? = null
            modules.forEach { it ->
                if (it.moduleTemplateId == cmsModule.moduleTemplateId) {
                    module = if (it is LifecycleInterface) {
                        it.process(context, cmsModule, lifecycle)
                    } else {
                        it.process(context, cmsModule)
                    }
                }
            }
            return module
        }

        fun getCmsTab(): CmsTabParam? {
            // Reads the cached tab under "cms_cache_tab"; nothing in this class writes that key.
            return LocalStorage.getData("cms_cache_tab", CmsTabParam::class.java)
        }

        private fun cmsCachePopDialogStatusMap(): LinkedHashMap<String, StatusViewModel.DialogStatus> {

            // The map is rebuilt from storage on every call. If two stored items share an id, the
            // later one replaces the earlier in the map.
            val trackItems =
                LocalStorage.getArrayData(
                    "CMS_CACHE_POP_DIALOG",
                    StatusViewModel.DialogStatus::class.java
                )
            val lmap = linkedMapOf<String, StatusViewModel.DialogStatus>()
            trackItems.forEach {
                lmap[it.id] = it
            }
            return lmap
        }

        fun isOkPopDialog(
            dialogStatus: StatusViewModel.DialogStatus?,
            valueMap: Map<String, String?>
        ): Boolean {
            // A null status means false here, but distinctFloatWinAndPopDialog never passes null;
            // it treats a missing status as eligible.
            if (dialogStatus!=null){
                //这里分两种情况
                val displayType = valueMap["displayType"]
                val displayTimes = valueMap["displayTimes"]?.toIntOrNull()

                // displayType 为 2 时按天限制展示次数
                if (displayType == "2") {
                    // 同一天
                    if (TimeUtils.isToday(dialogStatus.lastShowTimeStamp)) {
                        // 当天已达到展示次数
                        if (displayTimes != null && dialogStatus.showCount >= displayTimes) {
                            return false
                        }
                    }
                } else {
                    // Any other displayType limits the total count. A missing or non-numeric
                    // displayTimes means no limit.
                    if (displayTimes != null && dialogStatus.showCount >= displayTimes) {
                        return false
                    }
                }
                return true
            }
            return false;
        }

        /**
         * Inserts a new status with the key as its id into the given map when none exists, so
         * repeated lookups on that map return the same object.
         */
        fun getOrCreateStatus(key:String, statueMap:LinkedHashMap<String, StatusViewModel.DialogStatus>):StatusViewModel.DialogStatus{
            var status = statueMap[key]
            if (status ==null){
                status = StatusViewModel.DialogStatus()
                status.id =key
                statueMap[key]=status
            }
            return  status
        }

        /**
         * Edits data.modules in place through the iterator, so the caller's CmsResponse changes.
         * Synchronized on the companion so concurrent calls do not interleave.
         */
        @Synchronized
        private fun distinctFloatWinAndPopDialog(data: CmsResponse?) {
            val iterator = data?.modules?.iterator()
            // Holds template ids that already have a kept module. At most one 203 module with
            // content, and one 204 module, survive.
            val filterModulesSet = HashSet<Long?>()
            while (iterator?.hasNext() == true) {
                val module: CmsModule = iterator.next()
                // 判断 templateId 是否重复
                val templateId = module.moduleTemplateId
                if (templateId != null) {
                    // A 203 module is removed once an earlier 203 module has found eligible
                    // content. Before that, each 203 module gets a turn. For example, with [A no
                    // eligible content, B eligible, C], A stays with empty contents, B keeps one
                    // item and C is removed.
                    if (templateId == 203L) {
                        if (ObjectUtils.isEmpty(module.moduleTemplateId) || filterModulesSet.contains(
                                module.moduleTemplateId
                            )) {
                                iterator.remove()
                            }
                        // 去重contents
                        module.contents?.isEmpty()
                        // Picks the first content item that passes the display limits. After a
                        // match the id is in the set, so no later module matches either.
                        val cmsContentItem: CmsContent? = module.contents?.firstOrNull { item ->
                            var findOK = false
                            if (!ObjectUtils.isEmpty(module.moduleTemplateId) && !filterModulesSet.contains(
                                    module.moduleTemplateId
                                )
                            ) {
                                val map = mutableMapOf<String, String?>()
                                //兼容不同的key,然后字段里去找到自己想要的值
                                item?.customFields?.forEach {
                                    val key = it.fieldName ?: return@forEach
                                    when (key) {
                                        "2", "image", "displayType", "displayTimes" -> {
                                            val firstCustomValue =
                                                CmsUtil.getFirstCustomValue(it.value)
                                            map[key] = firstCustomValue?.toString()
                                        }

                                    }
                                }
                                LogUtil.debug(
                                    "cms",
                                    "MODULE_POP_DIALOG valueMap = ${GsonUtils.toJson(map)}"
                                )
                                // The status key is the MD5 of the image value, so contents that
                                // share an image share one counter.
                                val md5Key = EncryptUtils.encryptMD5ToString(map["image"])
                                var status:StatusViewModel.DialogStatus? =null
                                // If the digest is empty, status stays null and the item counts as
                                // eligible through the fallback below.
                                if (md5Key.isNotEmpty()){
                                    // The status comes from a map rebuilt from storage for this
                                    // lookup only, so a newly created status is not saved here.
                                    status =getOrCreateStatus(md5Key, cmsCachePopDialogStatusMap())
                                }
                                findOK =  status?.let { isOkPopDialog(it, map) }?:true
                                if (findOK){
                                    filterModulesSet.add(module.moduleTemplateId)
                                }
                            }
                            findOK
                        }
                        LogUtil.debug("cms", "MODULE_POP_DIALOG cmsModule firstOrNull ${GsonUtils.toJson(cmsContentItem)}")
                        // Leaves only the chosen item, or an empty list when none passed.
                        module.contents?.clear()
                        cmsContentItem?.let {
                            module.contents?.add(it)
                        }
                    } else if (templateId == 204L) {
                        // HashSet.add returns false for a repeat, so only the first 204 module is
                        // kept. Three 204 modules become one.
                        if (!(!ObjectUtils.isEmpty(module.moduleTemplateId) && filterModulesSet.add(
                                module.moduleTemplateId
                            ))
                        ) {
                            // 使用迭代器的 remove() 方法来移除重复的模块
                            iterator.remove()
                        }
                    }
                }
            }
        }



        /**
         * Because common templates are tried first, a custom template cannot replace a built-in
         * one with the same id. The custom lists get no lifecycle.
         */
        private fun processCmsModule(context: Context, cmsModule: CmsModule, lifecycle: Lifecycle?): ModuleInterface? {
            //先选用BG通用的template
            //再选用用户自己的template
            //最后选用用户自己的template
            var module = selectModule(context, cmsModule, commonTemplates, lifecycle)
            if (module == null) module = selectModule(context, cmsModule, customFirstTemplates)
            if (module == null) module = selectModule(context, cmsModule, customSecondTemplates)
            return module
        }

        private fun processCmsResponse(
            context: Context,
            cmsResponse: CmsResponse?,
            lifecycle: Lifecycle?
        ): List<ModuleInterface> {
            // Results keep the response order. Modules with no matching template are skipped.
            val modules = ArrayList<ModuleInterface>()
            cmsResponse?.modules?.forEach { CmsModule ->
                try {
                    // Each module gets the page name before processing, so templates can read it.
                    CmsModule.pageName = cmsResponse.name
                    val module = processCmsModule(context, CmsModule, lifecycle)
                    module?.let { modules.add(module) }
                    LogUtil.debug("cms", "add module: ${CmsModule.name}")
                } catch (e: Exception) {
                    LogUtil.i("cms", "parse module failed: ${CmsModule}, err: ${e.message}")
                }
            }
            LogUtil.debug("cms", "processCmsResponse modules.size: ${modules.size}")
            return modules
        }

        //0. 解析data
        private fun parseCmsResponse(data: String) :CmsResponse? {

            // Returns null on malformed JSON. getModules then returns an empty list, since both
            // later steps accept null.
            return  try {
                GsonUtils.fromJson(data, CmsResponse::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "parse cms response failed: ${e.message}")
                null
            }
        }

        /**
         * Only a ComponentActivity supplies a Lifecycle; any other Activity passes null.
         */
        fun getModules(activity: Activity, data: String): List<ModuleInterface> {
            return getModules(
                activity,
                parseCmsResponse(data),
                if (activity is ComponentActivity) activity.lifecycle else null
            )
        }

        fun getModules(fragment: Fragment, data: String): List<ModuleInterface> {
            // requireContext throws if the fragment is not attached.
            return getModules(
                fragment.requireContext(),
                parseCmsResponse(data),
                fragment.lifecycle
            )
        }

        //0. 解析data
        //1. template选择
        fun getModules(context: Context, data: CmsResponse?, lifecycle: Lifecycle? = null): List<ModuleInterface> {
            // Trimming must come before conversion, or duplicate pop dialogs and floating windows,
            // and content over its limits, would be built into modules.
            distinctFloatWinAndPopDialog(data)
            return processCmsResponse(context, data, lifecycle)
        }

        fun getModules(activity: Activity, data: CmsResponse): List<ModuleInterface> {
            return getModules(
                activity,
                data,
                if (activity is ComponentActivity) activity.lifecycle else null
            )
        }

        fun getModules(fragment: Fragment, data: CmsResponse): List<ModuleInterface> {
            return getModules(
                fragment.requireContext(),
                data,
                fragment.lifecycle
            )
        }

        /**
         * Returns the first module with that id, or null. Unlike the other methods it reads
         * data.modules without a null check.
         */
        fun getModule(moduleTemplateId: Long, data: CmsResponse): CmsModule? {
            data.modules.forEach {
                if (it.moduleTemplateId == moduleTemplateId) {
                    return it
                }
            }
            return null
        }

        fun handleRoute(requireLogin: Boolean, requireParentVerify: Boolean, url: String) {
            mCmsInterface?.handleRoute(requireLogin, requireParentVerify, url)
        }

        fun trackEvent(name: String, data: Map<String, String>) {
            mCmsInterface?.trackEvent(name, data)
        }

        /**
         * Sets tracking fields on tab (207) and study (13) modules only; other modules are left
         * unchanged.
         */
        fun saveTabInfo(cmsResponse: CmsResponse) {
            cmsResponse.modules?.forEach { CmsModule ->
                try {
                    if (CmsModule.moduleTemplateId == 207L) {
                        CmsModule.trackingPageSource = "底部tab"
                        CmsModule.abtest =cmsResponse.abtest
                        CmsModule.pageName =cmsResponse.name
                        // The TabModule built here is neither stored nor returned by this method.
                        TabModule(CmsModule, 207L)
                    } else if (CmsModule.moduleTemplateId == 13L) {
                        // Unlike the 207 case, this branch does not set pageName.
                        CmsModule.trackingPageSource = "学习"
                        CmsModule.abtest = cmsResponse.abtest
                    }
                    LogUtil.debug("cms", "add module: ${CmsModule.name}")
                } catch (e: Exception) {
                    LogUtil.i("cms", "parse module failed: ${CmsModule}, err: ${e.message}")
                }
            }
        }

        fun setModulePageSource(cmsResponse: CmsResponse, trackingPageSource: String, pageCode: String) {
            // Sets the source, page code and abtest on every module, including pop dialogs and
            // floating windows.
            cmsResponse.modules?.forEachIndexed { index, CmsModule ->
                CmsModule.trackingPageSource = trackingPageSource
                CmsModule.pageCode = pageCode
                CmsModule.abtest = cmsResponse.abtest
                // 弹窗、浮窗模块和没有contents的模块不设置位置
                if (!(mutableListOf(204L, 203L).contains(CmsModule.moduleTemplateId))){
                    if (CmsModule.contents?.isNotEmpty() == true) {
                        // The location is the 1-based index in the full list, counting skipped
                        // modules. With [203, banner, empty image, tab], the banner gets 2, the
                        // tab gets 4, and the others keep their previous value.
                        CmsModule.trackingLocation = index + 1
                    }
                }
            }
        }

    }
}
