/*
 * Maps CMS template id 213 to a CourseCardModule. The two-argument process passes a null
 * lifecycle, while the three-argument overload forwards the caller's Lifecycle, so both overloads
 * build the same module type.
 */
package com.i61.draw.cms.template

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.listener.TemplateInterface
import com.i61.draw.cms.module.CourseCardModule
import com.i61.draw.cms.util.CmsAIConstant

//课程卡片模板  template_id=213
class CourseCardTemplate: TemplateInterface {
    companion object {
        const val MODULE_COURSE_CARD = CmsAIConstant.HLL_MODULE_COURSE_CARD
    }

    override val moduleTemplateId: Long
        get() = MODULE_COURSE_CARD

    override fun process(context: Context, cmsModule: CmsModule): ModuleInterface {
        return CourseCardModule(context, cmsModule, moduleTemplateId,null)
    }

    override fun process(
        context: Context,
        cmsModule: CmsModule,
        lifecycle: Lifecycle?
    ): ModuleInterface? {
        // This overload always returns a module here, even though its return type allows null.
        return CourseCardModule(context, cmsModule, moduleTemplateId,lifecycle)
    }
}
