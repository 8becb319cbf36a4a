/*
 * Presents several single-choice filter groups as tabbed pages, with one FilterView for each
 * FilterV1Entity. The views bind to the entity objects the caller passed in and write choices
 * straight into them. So Reset changes the caller's entities even if Confirm is never pressed.
 * Confirm gathers each view's entity into a new list, passes it to the callback and closes the
 * window.
 */
package com.snail.shop.common.custom.pop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopFilterV1Binding
import com.snail.common.base.BasePopWindow

/**
 * 多条件筛选 新版本
 */
class FilterV1Pop(context: Context,
                  private val filters: List<FilterV1Entity>? = null,
                  private val callback: SimpleSelectCallback<MutableList<FilterV1Entity>>? = null)
    : BasePopWindow<PopFilterV1Binding>(context) {

    private var mAdapter: FilterPagerAdapter? = null
    private val mFilterView: MutableList<FilterView>? = arrayListOf()

    init {
        // Runs during construction and uses mBinding, so the binding must already be usable at
        // this point.
        initPager()
    }

    override fun popLayout(): Int = R.layout.pop_filter_v1

    override fun initView() {
        setBgView(mBinding.vBg)
        initEvent()
    }

    private fun initEvent() {
        mBinding.onClick = this
    }

    private fun initPager() {
        // Tabs and pages are built only for an AppCompatActivity context; any other context leaves
        // the pager empty.
        if (mContext is AppCompatActivity) {
            mAdapter = FilterPagerAdapter()
            mBinding.vpFliter.adapter = mAdapter
            filters?.forEach {
                mBinding.tlFilter.addTab(mBinding.tlFilter.newTab().setText(it.title))
                val filterView = FilterView(mContext).initFilters(it)
                mFilterView?.add(filterView)
                mAdapter?.addLayoutView(filterView, it.title)
            }
            mAdapter?.notifyDataSetChanged()
            // Tab titles then follow the adapter's getPageTitle, which returns the entity titles
            // in the same order.
            mBinding.tlFilter.setupWithViewPager(mBinding.vpFliter)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.tvReset -> {
                mFilterView?.forEach {
                    it.clearFilters()
                }
            }
            mBinding.tvConfirm -> {
                val result: MutableList<FilterV1Entity> = arrayListOf()
                mFilterView?.forEach {
                    // Every view here came through initFilters, so each group lands in the result,
                    // in tab order.
                    it.getFilter()?.let { result.add(it) }
                }
                callback?.select(result)
                dismiss()
            }
        }

    }

    inner class FilterPagerAdapter : PagerAdapter() {
        private val mData: MutableList<FilterView> = arrayListOf()
        private val mTitle: MutableList<String> = arrayListOf()
        fun addLayoutView(data: FilterView, title: String) {
            this.mData.add(data)
            this.mTitle.add(title)
        }

        override fun getCount(): Int {
            return mData.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Pages are prebuilt views, and each view is returned as its own key, which is why
            // isViewFromObject compares identity.
            container.addView(mData[position])
            return mData[position]
        }

        //移除一个页面
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view stays in mData, so it can be added back later with its selection intact.
            container.removeView(mData[position])
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitle[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
