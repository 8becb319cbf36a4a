/*
 * Shows a five-column grid of expense types built from two parallel resource arrays, and lets the
 * user pick any number of them. initView wires the background view and builds the adapter on an
 * empty list. It then fills that list, so the grid exists before the data arrives. Selection state
 * lives on each ExpendTxtIconBean and is toggled by tapping an item. Reset clears every selection,
 * and Confirm hands the selected beans to the callback registered through addCallback and closes
 * the window.
 */
package com.snail.shop.common.custom.pop

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.dataBean.ExpendTxtIconBean
import com.calritia.snailshop.databinding.PopExpendFilterBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.base.BasePopWindow

/**
 * @description 费用类型选择
 */
class ExpendFilterPop(context: Context) : BasePopWindow<PopExpendFilterBinding>(context) {

    private var mAdapter: ExpendAdapter? = null
    /**
     * This is the same list object the adapter is built on, so getTypeList can fill it in place
     * and then only needs a data-set refresh.
     */
    private var mList: MutableList<ExpendTxtIconBean>? = null
    private var mCallback: SimpleSelectCallback<MutableList<ExpendTxtIconBean>>? = null

    override fun popLayout(): Int = R.layout.pop_expend_filter

    override fun initView() {
        setBgView(mBinding.vBg)
        initRecycyler()
        initEvent()
        getTypeList()
    }

    private fun initRecycyler() {
        mList = arrayListOf()
        mAdapter = ExpendAdapter(mList!!)
        mBinding.rvFilter.layoutManager = GridLayoutManager(mContext, 5)
        mAdapter?.bindToRecyclerView(mBinding.rvFilter)
    }

    private fun initEvent() {
        mBinding.onClick = this
    }

    private fun getTypeList() {
        mList?.clear()
        val array = mContext.resources.getStringArray(R.array.expenses_type)
        val arrayIcon = mContext.resources.obtainTypedArray(R.array.expenses_icon)
        // The icon array sets the item count, so the title array must hold at least as many
        // entries or array[i] throws.
        val len = arrayIcon.length()
        for (i in 0 until len) {
            val item = ExpendTxtIconBean()
            item.title = array[i]
            item.iconId = arrayIcon.getResourceId(i, 0)
            // Types are 1-based strings: index 0 becomes "1" and index 4 becomes "5".
            item.type = (i + 1).toString()
            mList?.add(item)
        }
        mAdapter?.notifyDataSetChanged()
        arrayIcon.recycle()
    }

    fun addCallback(callback: SimpleSelectCallback<MutableList<ExpendTxtIconBean>>) {
        mCallback = callback
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.tvReset -> {
                mAdapter?.clearSelect()
                mAdapter?.notifyDataSetChanged()
            }
            mBinding.tvConfirm -> {
                // The callback gets an empty list when nothing is selected, and with no callback
                // registered the window still closes.
                mCallback?.select(mAdapter?.getSelectItems())
                dismiss()
            }
        }
    }

    inner class ExpendAdapter(list: MutableList<ExpendTxtIconBean>) : BaseQuickAdapter<ExpendTxtIconBean, BaseViewHolder>(R.layout.item_write_note, list) {
        override fun convert(helper: BaseViewHolder, item: ExpendTxtIconBean) {
            helper.setText(R.id.tv_expend_detail_name, item.title).setImageResource(R.id.iv_expend_detail_icon, item.iconId)
                    .getView<View>(R.id.ll_expend_detail_item).isSelected = item.isSelected
            helper.itemView.setOnClickListener {
                // Toggles rather than sets, so a second tap deselects the item; only this row is
                // redrawn.
                item.isSelected = !item.isSelected
                notifyItemChanged(helper.layoutPosition)
            }
        }


        fun clearSelect() {
            mData?.forEach {
                it.isSelected = false
            }
            notifyDataSetChanged()
        }

        /**
         * Collects the selected beans in list order and returns the same bean objects, not copies.
         */
        fun getSelectItems(): MutableList<ExpendTxtIconBean> {
            val result: MutableList<ExpendTxtIconBean> = arrayListOf()
            mData?.forEach {
                if (it.isSelected) {
                    result.add(it)
                }
            }
            return result
        }
    }

}
