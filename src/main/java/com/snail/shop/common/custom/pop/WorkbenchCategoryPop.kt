/*
 * A popup that shows workbench categories in a two-column grid and highlights the selected one.
 * setData refills the list in place, sets the starting selection and redraws. A tap on an item
 * stores its position, redraws, passes the position to the callback and closes the popup. A tap on
 * the background vBg closes the popup without calling the callback. initView creates the adapter
 * before initEvent attaches the click listener, so that listener always has an adapter to attach
 * to.
 */
package com.snail.shop.common.custom.pop

import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopWorkbenchCategoryBinding
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.Divider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.base.BasePopWindow
import com.snail.shop.bean.WorkbenchEntity

class WorkbenchCategoryPop(context: Context) : BasePopWindow<PopWorkbenchCategoryBinding>(context, 4) {

    private var mAdapter: CategoryAdapter? = null
    private var mList: MutableList<WorkbenchEntity.ListEntity>? = null

    private var mCallback: SimpleSelectCallback<Int>? = null

    override fun initView() {
        setClippingEnabled(false) // 不裁剪
        initRecycyler()
        initEvent()
    }

    private fun initRecycyler() {
        mList = arrayListOf()
        // The adapter is built on mList, and setData clears and refills that same list rather than
        // replacing it.
        mAdapter = CategoryAdapter(mList!!)
        mBinding.rvFilter.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFilter.addItemDecoration(
            Divider.builder()
                .color(Color.TRANSPARENT)
                .width(DensityUtil.dip2px(mContext, 16f))
                .height(DensityUtil.dip2px(mContext, 12f))
                .build()
        )
        mAdapter?.bindToRecyclerView(mBinding.rvFilter)
    }

    override fun popLayout(): Int {
        return R.layout.pop_workbench_category
    }

    private fun initEvent() {
        mAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, i ->
                mAdapter?.mSelectIndex = i
                mAdapter?.notifyDataSetChanged()
                // The callback gets the adapter position, which is the index into the list last
                // passed to setData.
                mCallback?.select(i)
                dismiss()
            }

        mBinding.vBg.setOnClickListener { dismiss() }
    }


    /**
     * initIndex defaults to 0, so the first item is highlighted unless the caller chooses another.
     * If the index is out of range, no position matches it, so nothing is highlighted.
     */
    fun setData(list: List<WorkbenchEntity.ListEntity>, initIndex: Int = 0) {
        mList?.clear()
        mList?.addAll(list)
        mAdapter?.mSelectIndex = initIndex
        mAdapter?.notifyDataSetChanged()
    }

    fun addCallback(callback: SimpleSelectCallback<Int>) {
        this.mCallback = callback
    }

    inner class CategoryAdapter(list: List<WorkbenchEntity.ListEntity>) :
        BaseQuickAdapter<WorkbenchEntity.ListEntity, BaseViewHolder>(R.layout.item_pop_workbench_category, list) {

        /**
         * convert compares each holder's layoutPosition with this value for both the background
         * and the selected state. Any change needs a full notifyDataSetChanged so that the old
         * highlight is cleared too.
         */
        var mSelectIndex: Int = 0

        override fun convert(helper: BaseViewHolder, item: WorkbenchEntity.ListEntity) {
            helper.setText(R.id.tv_name, item.name)
                .setBackgroundRes(
                    R.id.tv_name,
                    if (mSelectIndex == helper.layoutPosition) R.drawable.shape_cir_2_dfecff_solid else R.drawable.shape_cir_2_black6_solid
                )
                .getView<View>(R.id.tv_name)
                .setSelected(mSelectIndex == helper.layoutPosition)
        }
    }
}
