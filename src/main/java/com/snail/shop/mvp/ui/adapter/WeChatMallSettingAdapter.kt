/*
 * Shows the mall settings as grouped sections, each with a title and its own grid of entries built
 * from the module's list and column count. Every bind of a section gives its inner RecyclerView a
 * fresh child adapter. A tap on any entry, in any section, is passed as its bean to the one
 * listener set through setOnSettingItemClickListener.
 */
package com.snail.shop.mvp.ui.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.snailshop.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.WeChatMallSettingBean
import com.snail.shop.bean.WeChatMallSettingModuleBean
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class WeChatMallSettingAdapter(list: MutableList<WeChatMallSettingModuleBean>) :
    BaseQuickAdapter<WeChatMallSettingModuleBean, BaseViewHolder>(R.layout.item_wx_mall_setting, list) {

    /**
     * Holds at most one outer listener; while it is null, taps on entries do nothing.
     */
    private var onSettingItemClickListener: OnSettingItemClickListener? = null

    override fun convert(helper: BaseViewHolder, item: WeChatMallSettingModuleBean) {
        helper.setText(R.id.tv_item_name, item.name)
        // A section with a null list binds as an empty grid instead of failing.
        val mList = item.list ?: mutableListOf()
        val rvItem = helper.getView<RecyclerView>(R.id.rv_item)
        val anim = rvItem.itemAnimator as DefaultItemAnimator
        // Turning off change animations stops rebinding a cell from playing the default
        // cross-fade.
        anim.supportsChangeAnimations = false
        // The module's count sets the number of grid columns and must not be null, or the non-null
        // assertion throws.
        rvItem.layoutManager = GridLayoutManager(mContext, item.count!!)
        // Rows are recycled, so convert runs again on the same RecyclerView; the count check keeps
        // the divider from being added on every rebind.
        if (rvItem.itemDecorationCount == 0) rvItem.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.dp_1).colorResId(R.color.color_E3).marginResId(R.dimen.dp_15, R.dimen.dp_15)
                .build()
        )
        // A count of 1 means one column, which the child adapter uses to decide the vertical
        // separator.
        val isSingle = item.count == 1
        val adapter = ChildAdapter(mList, isSingle).apply { bindToRecyclerView(rvItem) }
        // Reads the bean from the child adapter's own data at the tapped position and hands it to
        // the outer listener.
        adapter.setOnItemClickListener { adapter, _, position ->
            val i = (adapter as ChildAdapter).data[position]
            onSettingItemClickListener?.onClick(i)
        }
    }

    fun setOnSettingItemClickListener(l: OnSettingItemClickListener) {
        onSettingItemClickListener = l
    }

    private inner class ChildAdapter(list: MutableList<WeChatMallSettingBean>, val isSingle: Boolean = false) :
        BaseQuickAdapter<WeChatMallSettingBean, BaseViewHolder>(R.layout.item_wx_mall_setting_child, list) {
        /**
         * Loads the entry's image into its avatar view, then fills the name and description text.
         */
        override fun convert(helper: BaseViewHolder, item: WeChatMallSettingBean) {
            GlideApp.with(mContext).load(item.image).into(helper.getView<ImageView>(R.id.iv_item_child_avatar))
            // In a multi-column grid, the vertical separator is hidden on even positions
            helper
                .setText(R.id.tv_item_child_name, item.desc)
                .setText(R.id.tv_item_child_desc, item.mark)
                .setGone(R.id.v_item_child_vertical, !isSingle && helper.layoutPosition % 2 == 0)
        }
    }


    interface OnSettingItemClickListener {
        fun onClick(item: WeChatMallSettingBean)
    }
}
