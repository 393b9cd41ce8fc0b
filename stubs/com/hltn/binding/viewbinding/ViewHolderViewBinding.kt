// Stand-in for com.hltn.binding (not served): a property delegate that binds a ViewBinding class to a view holder's item view.
package com.hltn.binding.viewbinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewHolderViewBinding<T : ViewBinding>(private val bindingClass: Class<T>) :
    ReadOnlyProperty<RecyclerView.ViewHolder, T> {

    private var binding: T? = null

    /** Binds the holder's item view through the binding class's static bind(View) on first use. */
    override fun getValue(thisRef: RecyclerView.ViewHolder, property: KProperty<*>): T {
        binding?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val bound = bindingClass.getMethod("bind", View::class.java).invoke(null, thisRef.itemView) as T
        binding = bound
        return bound
    }
}
