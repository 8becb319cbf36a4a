// Stand-in for the mini-program SDK's bundled multitype MultiTypeAdapter: a RecyclerView adapter that binds each item with the binder registered for its class.
package com.syvonix.lib.applet.external.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MultiTypeAdapter(items: List<Any> = emptyList()) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val classes = ArrayList<Class<*>>()
    private val binders = ArrayList<ItemViewBinder<*, *>>()
    var items: List<Any> = items
        private set

    /** Items of clazz (or a subclass) are shown by binder; a later registration of the same class replaces it. */
    fun <T> register(clazz: Class<out T>, binder: ItemViewBinder<T, *>) {
        val index = classes.indexOf(clazz)
        if (index >= 0) {
            binders[index] = binder
        } else {
            classes.add(clazz)
            binders.add(binder)
        }
    }

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        val exact = classes.indexOf(item.javaClass)
        if (exact >= 0) {
            return exact
        }
        val index = classes.indexOfFirst { it.isInstance(item) }
        check(index >= 0) { "No binder registered for ${item.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        binders[viewType].onCreateViewHolder(LayoutInflater.from(parent.context), parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binder = binders[getItemViewType(position)] as ItemViewBinder<Any, RecyclerView.ViewHolder>
        binder.onBindViewHolder(holder, items[position])
    }
}
