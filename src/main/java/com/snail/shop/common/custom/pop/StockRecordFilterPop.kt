/*
 * A stock-record filter popup with a category list and a list of record types. Picking "出库记录" or
 * "入库记录" swaps the type list in place, and picking "全部" reports "全部" at once. Picking a type
 * reports its label through the callback; both kinds of report dismiss the popup. getType turns a
 * reported label into a numeric type code. mList is the type adapter's own data, so setFilterList
 * changes it in place rather than replacing it.
 */
package com.snail.shop.common.custom.pop

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopStockFilterBinding
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.base.BasePopWindow
import com.snail.common.weight.WSTextView

class StockRecordFilterPop(context: Context) : BasePopWindow<PopStockFilterBinding?>(context) {

    private var mCategoryAdapter: CategoryAdapter? = null
    private var mAdapter: FilterAdapter? = null
    private var mCategoryList: MutableList<String>? = null
    /**
     * Backing list of mAdapter itself; setFilterList edits it in place so the adapter sees each
     * change.
     */
    private var mList: MutableList<String>? = null
    private var mCallback: SimpleSelectCallback<String>? = null
    override fun initView() {
        setBgView(mBinding!!.vBg)
        initRecycyler()
        initEvent()
    }

    private fun initRecycyler() {
        mCategoryList = mutableListOf("全部", "出库记录", "入库记录")
        mCategoryAdapter = CategoryAdapter(mCategoryList!!)
        mBinding!!.rvFilterCategory.layoutManager = LinearLayoutManager(mContext)
        mCategoryAdapter?.bindToRecyclerView(mBinding!!.rvFilterCategory)

        mList = mutableListOf()
        mAdapter = FilterAdapter(mList!!)
        mBinding!!.rvFilter.layoutManager = LinearLayoutManager(mContext)
        mAdapter?.bindToRecyclerView(mBinding!!.rvFilter)
        // Assigned before setFilterList reads mOutArray; the lateinit fields would throw if they
        // were read before this.
        mInArray = mutableListOf("全部入库", "操作入库", "库存盘点", "采购入库", "调拨入库", "自用退回", "报损退回")
        mOutArray = mutableListOf("全部出库", "操作出库", "订单扣减", "库存盘点", "调拨出库", "删除出库", "自用支出", "报损支出")
        // Starts on outbound types, matching CategoryAdapter's initial selected position of 1.
        setFilterList(mOutArray)
    }

    private lateinit var mInArray: MutableList<String>
    private lateinit var mOutArray: MutableList<String>
    private fun initEvent() {
        mBinding!!.setOnClick(this)
        mCategoryAdapter?.setOnItemClickListener { adapter, view, position ->
            mCategoryAdapter?.setSelectedPosition(position)
            mCategoryAdapter?.notifyDataSetChanged()
            // "全部" has no type list of its own: the type list shrinks to that single item, and the
            // popup closes after reporting it.
            if (position == 0) {
                setFilterList(mutableListOf("全部"))
                mCallback?.select("全部")
                dismiss()
                return@setOnItemClickListener
            }
            // Choosing a category only swaps the type list; nothing is reported until a type is
            // tapped.
            if ("出库记录" == mCategoryList!![position]) {
                setFilterList(mOutArray)
            }
            if ("入库记录" == mCategoryList!![position]) {
                setFilterList(mInArray)
            }
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.setSelected(position)
            mCallback?.select(mAdapter?.getSelectItem())
            dismiss()
        }
    }


    private fun setFilterList(templist: MutableList<String>) {
        mList?.clear()
        mList?.addAll(templist)
        // Resets the highlight to the first row, which is the "all" entry in each list;
        // setSelected also refreshes the view.
        mAdapter?.setSelected(0)
    }


    fun addCallback(callback: SimpleSelectCallback<String>) {
        mCallback = callback
    }

    /**
     * Labels not listed here fall through to -1, the same code as the three "all" labels. "库存盘点"
     * appears in both lists and maps to 3 either way.
     */
    fun getType(typeStr: String): Int {
        var type = -1
        when (typeStr) {
            "全部", "全部入库", "全部出库" -> {
                type = -1
            }
            "操作入库" -> {
                type = 0
            }
            "操作出库" -> {
                type = 1
            }
            "订单扣减" -> {
                type = 2
            }
            "库存盘点" -> {
                type = 3
            }
            "采购入库" -> {
                type = 4
            }
            "调拨出库" -> {
                type = 5
            }
            "调拨入库" -> {
                type = 6
            }
            "删除出库" -> {
                type = 7
            }
            "自用支出" -> {
                type = 8
            }
            "报损支出" -> {
                type = 9
            }
            "自用退回" -> {
                type = 10
            }
            "报损退回" -> {
                type = 11
            }
        }

        return type
    }

    override fun popLayout(): Int {
        return R.layout.pop_stock_filter
    }

    inner class CategoryAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_popup_category_big, data) {
        /**
         * Starts at 1 ("出库记录") to match the type list shown first.
         */
        private var mSelectedPosition = 1
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_item_popup_big_category_name,
                DefaultUtil.getString(item))
                .setBackgroundRes(R.id.ll_item_popup_big_category, getBackgroundRes(helper.layoutPosition))
                .setGone(R.id.line_item_popup_big_category, mSelectedPosition == helper.layoutPosition)
                .getView<View>(R.id.tv_item_popup_big_category_name).isSelected = mSelectedPosition == helper.layoutPosition
        }

        /**
         * Gives the unselected rows next to the selected one rounded corner shapes. With selected
         * 1: row 0 gets the right-rounded shape, row 1 is white and row 2 is top-right rounded.
         * With selected 2: row 0 is top-right rounded, row 1 is bottom-right rounded and row 2 is
         * white. Any other row uses the flat color.
         */
        private fun getBackgroundRes(position: Int): Int {
            return when {
                mSelectedPosition == position -> {
                    R.color.white
                }
                position == mSelectedPosition + 1 -> {
                    R.drawable.shape_top_right_cir_10_f8
                }
                position == 0 && position == mSelectedPosition - 1 -> {
                    R.drawable.shape_right_cir_10_f8
                }
                position == 0 -> {
                    R.drawable.shape_top_right_cir_10_f8
                }
                else -> if (position == mSelectedPosition - 1) {
                    R.drawable.shape_bottom_right_cir_10_f8
                } else R.color.color_F8
            }
        }

        fun setSelectedPosition(selectedPosition: Int) {
            mSelectedPosition = selectedPosition
        }
    }

    inner class FilterAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_stock_filter, list) {
        /**
         * Index of the highlighted row, which is drawn bold in the theme color.
         */
        private var mSelected: Int = 0
        override fun convert(helper: BaseViewHolder, item: String) {
            val view = helper.getView<WSTextView>(R.id.tv_name)
            view.text = item
            if (mSelected == helper.layoutPosition) {
                view.setBold(1)
                view.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme))
            } else {
                view.setBold(0)
                view.setTextColor(ContextCompat.getColor(mContext, com.snail.common.R.color.color_333333))
            }
        }

        fun setSelected(selected: Int) {
            mSelected = selected
            notifyDataSetChanged()
        }

        fun getSelectItem(): String? {
            // An empty list or an out-of-range index yields null, which the callback accepts.
            if (mSelected >= 0 && mSelected < data.size) {
                return data[mSelected]
            }
            return null
        }
    }
}
