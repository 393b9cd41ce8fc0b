/*
 * Colors each regex match in a text with its own foreground span.
 */
package com.i61.cms.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

object SpannableUtils {

    fun highLightNumberText(color: Int, txt: String?, extraKey: String = ""): SpannableString? {
        // extraKey goes into the character class as it is, so "." gives [\d.], which colors every
        // digit and dot.
        val regex = "[\\d$extraKey]"
        return matchSearchText(color, txt, regex)
    }

    /**
     * keyword is a case-insensitive regex, not literal text, and a null txt yields an empty result
     * rather than null.
     */
    fun matchSearchText(color: Int, txt: String?, keyword: String?): SpannableString? {
        val s = SpannableString(txt ?: "")
        val p = Pattern.compile(
            keyword,
            Pattern.CASE_INSENSITIVE
        )
        val m = p.matcher(s)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            s.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return s
    }
}
