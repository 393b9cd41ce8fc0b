/*
 * Holds an ordered list of page descriptions together with the context needed to resolve titles
 * and build fragments. The Creator appends items one at a time, turning each string resource into
 * text as it is added, and create hands back the list it filled. Each item keeps only a title, a
 * class name and arguments, and builds a fresh fragment every time instantiate is called.
 */
package com.i61.module_learn.view.smartTabLayout.utils.v4

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The pages of a FragmentPagerItemAdapter: title, fragment class and arguments of each page, in
 * order. Built with `FragmentPagerItems.with(context).add(...).create()`.
 */
class FragmentPagerItems(val context: Context) : ArrayList<FragmentPagerItem>() {

    companion object {
        @JvmStatic
        fun with(context: Context): Creator = Creator(context)
    }

    class Creator(context: Context) {
        private val items = FragmentPagerItems(context)

        @JvmOverloads
        fun add(@StringRes title: Int, clazz: Class<out Fragment>, args: Bundle = Bundle()): Creator {
            // The title is resolved once from its resource id here; the item stores the resulting
            // text.
            items.add(FragmentPagerItem(items.context.getString(title), clazz.name, args))
            return this
        }

        /**
         * Returns the list itself rather than a copy, so further add calls on the same Creator
         * still change it.
         */
        fun create(): FragmentPagerItems = items
    }
}

/** One page: the fragment is made from its class name with a copy of the arguments. */
class FragmentPagerItem(val title: CharSequence, private val className: String, private val args: Bundle) {
    /**
     * Each fragment gets its own copy of the arguments, so one fragment changing its bundle leaves
     * the item and other fragments untouched.
     */
    fun instantiate(context: Context): Fragment =
        Fragment.instantiate(context, className, Bundle(args))
}
