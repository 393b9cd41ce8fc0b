/*
 * Binds each survey label to a tag TextView and toggles its selection on tap. The choice is kept
 * in the item's isLabelFlag so it survives rebinding of recycled rows. The background drawable and
 * isSelected are set from that flag on every bind and every tap.
 */
package com.i61.draw.common.course.courseevaluate

import android.util.Log
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.i61.draw.common.course.R
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response

class EvaluateQuestionListAdapter : BaseQuickAdapter<CourseEvaluateSurveyV2Response.Data.LabelDto,BaseViewHolder> {

    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * Returns the whole backing list, selected or not. Which labels are selected is read from each
     * item's isLabelFlag.
     */
    fun getSelectedTagLabel() : Collection<CourseEvaluateSurveyV2Response.Data.LabelDto> = mData

    constructor(layoutResId: Int, data: MutableList<CourseEvaluateSurveyV2Response.Data.LabelDto>)
            : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder, item: CourseEvaluateSurveyV2Response.Data.LabelDto?) {
        val textView = helper.getView<TextView>(R.id.tagview)
        textView?.text = item?.label
        item?.label?.let { Log.d(TAG, it) }
        Log.d(TAG, textView.toString())

        // The listener is set again on every bind, so a recycled view toggles the item it
        // currently shows.
        helper.setOnClickListener(R.id.tagview) { view ->
            if (item!!.isLabelFlag) {
                textView?.setBackgroundResource(R.drawable.evaluate_question_item_bg_normal)
                textView?.isSelected = false
                item.isLabelFlag = false
            } else {
                textView?.setBackgroundResource(R.drawable.evaluate_question_item_bg_selected)
                textView?.isSelected = true
                item.isLabelFlag = true
            }
        }

        // The look is restored from the flag because a recycled view may still show the state of a
        // previous item.
        if (!item!!.isLabelFlag) {
            textView?.setBackgroundResource(R.drawable.evaluate_question_item_bg_normal)
            textView?.isSelected = false
        } else if (item.isLabelFlag) {
            textView?.setBackgroundResource(R.drawable.evaluate_question_item_bg_selected)
            textView?.isSelected = true
        } else {
            textView?.setBackgroundResource(R.drawable.evaluate_question_item_bg_normal)
            textView?.isSelected = false
        }
    }
}
