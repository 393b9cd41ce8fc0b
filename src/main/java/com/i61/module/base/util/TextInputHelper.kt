/*
 * Enables a main view only while every registered TextView holds non-blank text, rechecking after
 * each edit as their TextWatcher. When isAlpha is true, the view is also shown at half opacity
 * while disabled.
 */
package com.i61.module.base.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/**
 * 当所有输入框都不为空时启用主视图，否则禁用（可选半透明显示）
 */
class TextInputHelper(var view: View, var isAlpha: Boolean) : TextWatcher {

    constructor(view: View) : this(view, true)

    var mMainView: View = view
    var mViewSet: MutableList<TextView> = ArrayList()

    fun addViews(vararg views: TextView) {
        for (textView in views) {
            textView.addTextChangedListener(this)
            mViewSet.add(textView)
        }
        // Runs the check once right away, so the main view reflects any text already present
        // before the first edit.
        afterTextChanged(null)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        if (mViewSet.isEmpty()) return
        // Whitespace-only text counts as empty. For example, fields "abc" and "  " leave the view
        // disabled.
        for (textView in mViewSet) if (textView.text.toString() .isBlank()) {
            setEnable(false)
            return
        }
        setEnable(true)
    }

    fun removeViews() {
        if (mViewSet.isEmpty()) return
        for (textView in mViewSet) textView.removeTextChangedListener(this)
        mViewSet.clear()
    }

    fun setEnable(enable: Boolean) {
        // Returns early when the state already matches, so alpha is left untouched on repeated
        // edits.
        if (enable == mMainView.isEnabled) return
        if (enable) {
            mMainView.isEnabled = true
            if (isAlpha) mMainView.alpha = 1f
        } else {
            mMainView.isEnabled = false
            if (isAlpha) mMainView.alpha = 0.5f
        }
    }

}
