/*
 * Template contract that turns CmsModule data into a displayable module.
 */
package com.i61.cms.listener

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.i61.cms.data.CmsModule

/**
 * 模板基础接口
 */
interface TemplateInterface {

    /**
     * 获取模板ID
     */
    val moduleTemplateId: Long

    /**
     * 根据模板解析内容
     */
    fun process(context: Context, cmsModule: CmsModule): ModuleInterface?

    /**
     * 根据模板解析内容
     */
    fun process(context: Context, cmsModule: CmsModule, lifecycle: Lifecycle?): ModuleInterface?{
        // The default yields no module, so a template that needs the lifecycle-aware path must
        // override this overload.
        return null
    }
}
