/*
 * Shows the options of one filter group in a list and lets the user choose one of them.
 * initFilters binds the view to a FilterV1Entity and copies that entity's options. Taps then write
 * the choice back into that same entity, and clearFilters resets both the options and the entity.
 * getFilter returns the bound entity with its options list replaced by this view's list.
 */
package com.snail.shop.common.custom.pop

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragFilterV1Binding
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.bean.SingleItemEntity

class FilterView(context: Context) : FrameLayout(context) {

    private var mBinding: FragFilterV1Binding? = null
    private var mAdapter: FilterAdapter? = null
    private val mFilters: MutableList<SingleItemEntity> = arrayListOf()
    private var mFilter: FilterV1Entity? = null

    init {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.frag_filter_v1, this, true)
        mAdapter = FilterAdapter(mFilters)
        mAdapter?.bindToRecyclerView(mBinding?.rvFilterV1)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mFilters.forEach {
                it.isChoose = false
            }
            // Single choice: every flag is cleared first and then the tapped one is set. For
            // example, tapping position 2 leaves choosePosition at 2 and chooseFilter as the third
            // option.
            mFilters[position].isChoose = true
            mAdapter?.notifyDataSetChanged()

            mFilter?.choosePosition = position
            mFilter?.chooseFilter = mFilters[position]
        }
    }

    fun initFilters(filter: FilterV1Entity): FilterView {
        mFilter = filter
        mFilters.clear()
        mFilters.addAll(filter.filters)
        // A choosePosition of -1, or one past the end, marks nothing; other options keep whatever
        // isChoose they already carry.
        mFilters.forEachIndexed { index, entity ->
            if (filter.choosePosition == index) {
                entity.isChoose = true
                mFilter?.chooseFilter = entity
            }
        }
        mAdapter?.notifyDataSetChanged()
        return this
    }

    //清空筛选
    fun clearFilters() {
        mFilters.forEach {
            it.isChoose = false
        }
        mAdapter?.notifyDataSetChanged()
        mFilter?.choosePosition = -1
        mFilter?.chooseFilter = null

    }

    //返回筛选结果
    fun getFilter(): FilterV1Entity? {
        // Assigns this view's own list, which holds the same option objects, so later edits here
        // show through the returned entity.
        mFilter?.filters = mFilters
        return mFilter
    }


    inner class FilterAdapter(list: MutableList<SingleItemEntity>)
        : BaseQuickAdapter<SingleItemEntity, BaseViewHolder>(R.layout.item_filter_v1, list) {
        override fun convert(helper: BaseViewHolder, item: SingleItemEntity?) {
            item?.let {
                // Chosen options get the theme color and a visible check icon; the others get the
                // plain color and no icon.
                helper.setText(R.id.tv_item_filter_title, DefaultUtil.getString(it.title))
                        .setTextColor(R.id.tv_item_filter_title, ContextCompat.getColor(mContext,
                                if (it.isChoose!!) R.color.color_theme else com.snail.common.R.color.color_333333))
                        .setGone(R.id.iv_item_filter_choose, it.isChoose!!)
            }
        }
    }
}
