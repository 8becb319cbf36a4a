/*
 * Hosts three analysis pages (business, product and visitor) in a ViewPager2 under a TabLayout. A
 * page-change callback selects the matching tab, and a tab listener moves the pager, which keeps
 * the two in step. Swiping is turned off, so only the tabs change the page. The presenter is
 * attached in setLayoutResourceId before init builds the pages and listeners.
 */
package com.snail.shop.mvp.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragmentWeChatMallAnalysisBinding
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.mvp.contract.WeChatMallAnalysisContract
import com.snail.shop.mvp.presenter.WeChatMallAnalysisPresenterImpl

/**
 * Instances come from newInstance, which also sets the arguments. The public no-argument
 * constructor is used only when the system recreates the fragment.
 */
class WeChatMallAnalysisFragment private constructor(private val parentAction: WeChatMallParentAction? = null) :
    BaseBindingFragment<FragmentWeChatMallAnalysisBinding>(), WeChatMallAnalysisContract.View {

    constructor() : this(null)

    companion object {
        fun newInstance(
            args: Bundle? = null,
            parentAction: WeChatMallParentAction? = null
        ): WeChatMallAnalysisFragment {
            // Only this factory and the no-argument constructor reach the private constructor.
            val fragment = WeChatMallAnalysisFragment(parentAction)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mPresenter: WeChatMallAnalysisPresenterImpl

    /**
     * Filled once in initView; the adapter returns these exact instances by position.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    override fun setLayoutResourceId(): Int {
        mPresenter = WeChatMallAnalysisPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_we_chat_mall_analysis
    }

    override fun init(savedState: Bundle?) {
        initView()
        initEvent()
    }

    private fun initView() {
        // The order of these adds sets the page positions 0 to 2, which tabs are matched to by
        // index.
        mFragments.add(WeChatMallAnalysisBusinessFragment.newInstance(null, null))
        mFragments.add(WeChatMallAnalysisProductFragment.newInstance(null, null))
        mFragments.add(WeChatMallAnalysisVisitorFragment.newInstance(null, null))
        // Passing this fragment makes the adapter use its child fragment manager and lifecycle for
        // the pages.
        mBinding.vpWxMallAnalysis.adapter = MyFragmentStateAdapter(this, mFragments)
        // 注册ViewPager滑动监听事件
        mBinding.vpWxMallAnalysis.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting the tab also fires onTabSelected, which sets currentItem to the same
                // position.
                mBinding.tblWxMallAnalysis.selectTab(mBinding.tblWxMallAnalysis.getTabAt(position))
            }
        })

        // 注册 tabLayout切换监听
        mBinding.tblWxMallAnalysis.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab is ignored; otherwise its index becomes the pager position.
                tab?.let { mBinding.vpWxMallAnalysis.currentItem = tab.position }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    private fun initEvent() {
        // With user input off, the pager moves only when a tab sets currentItem.
        mBinding.vpWxMallAnalysis.isUserInputEnabled = false
        // The safe call skips finish when the fragment has no activity.
        mBinding.ivWxMallBack.setOnClickListener { _mActivity?.finish() }
    }

    private class MyFragmentStateAdapter(fragment: WeChatMallAnalysisFragment, private val fragments:List<Fragment>) :
        FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return fragments.size
        }
        /**
         * Returns the stored instance instead of building a new fragment, so each position always
         * gives back the same object.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

}
