/*
 * Shows two product child pages in a tabbed ViewPager under a search title bar and sends the typed
 * search text to the child on the selected tab. The children are kept in a SparseArray keyed by
 * tab position, and the search watcher, the tab listener and forceRefreshOthers all look children
 * up by that position. When a child calls hideBottom or showBottom, this fragment locks or unlocks
 * tab clicks and swiping, then passes the call on to the optional parent. init builds the views
 * before it wires the events, because the listeners use the binding, the adapter and the cache.
 */
package com.snail.shop.mvp.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragmentWeChatMallProductBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.view.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.snail.shop.common.custom.listener.WeChatMallChildAction
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.mvp.contract.WeChatMallProductContract
import com.snail.shop.mvp.presenter.WeChatMallProductPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallProductPagerAdapter

/**
 *@description: 小程序商品Fragment（视图层实现，包含presenter）
 **/
class WeChatMallProductFragment(
    private val parentAction: WeChatMallParentAction? = null
) : BaseFragment(), WeChatMallProductContract.View, WeChatMallParentAction {
    //Presenter
    private var mPresenter: WeChatMallProductPresenterImpl? = null

    //视图绑定
    private lateinit var mBinding: FragmentWeChatMallProductBinding

    //ViewPager适配器
    private lateinit var mPagerAdapter: WeChatMallProductPagerAdapter

    //缓存子页面动作
    private val childActionCache = SparseArray<WeChatMallChildAction>()

    //是否单独页面
    private var isSinglePage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mBinding is lateinit and must be assigned here before anything reads it; the value from
        // super.onCreateView is ignored, so the fragment's view is always the binding root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_we_chat_mall_product, container, false)
        mBinding.setLifecycleOwner(this)
        super.onCreateView(inflater, container, savedInstanceState)
        return mBinding.root
    }

    override fun setLayoutResourceId(): Int {
        //Presenter绑定
        mPresenter = WeChatMallProductPresenterImpl().apply { attachView(this@WeChatMallProductFragment) }
        // The presenter is attached as a side effect of asking for the layout id, which is the
        // same layout inflated in onCreateView.
        return R.layout.fragment_we_chat_mall_product
    }

    override fun init(savedInstanceState: Bundle?) {
        //获取参数
        arguments?.let {
            // If there are no arguments or no such key, the page stays in tabbed mode with tabs
            // and swiping enabled.
            isSinglePage = it.getBoolean("is_single_page", false)
        }
        //初始化视图
        initView()
        //初始化事件
        initEvent()
    }

    /**
     *@description 初始化视图
     **/
    private fun initView() {
        //顶部标题栏
        mBinding.includeTitle.run {
            titleRoot.setBackgroundResource(R.color.white)
            searchTitleInput.hint = "输入商品名称查找"
        }

        //商品Fragment
        val onLineFragment = WeChatMallProductOnLineFragment.newInstance(arguments, this)
        // Both children get the same arguments bundle, and this fragment acts as their parent
        // action, so their hide and show calls come back here.
        val allFragment = WeChatMallProductAllFragment.newInstance(arguments, this)
        //缓存
        childActionCache.put(0, onLineFragment)
        // Keys 0 and 1 must match the tab positions, which follow the order of the fragment list
        // given to the adapter below.
        childActionCache.put(1, allFragment)

        //视图ViewPager
        mPagerAdapter = WeChatMallProductPagerAdapter(childFragmentManager, mutableListOf(onLineFragment, allFragment),
            mutableListOf("小程序商品", "所有商品")
        )
        mBinding.vpWxMallProduct.adapter = mPagerAdapter
    }

    /**
     *@description 初始化事件
     **/
    private fun initEvent() {
        //返回
        mBinding.includeTitle.searchTitleBack.setOnClickListener { _mActivity?.finish() }
        //搜索输入框
        mBinding.includeTitle.searchTitleInput.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(searchText: String?) {
                // Null text is sent as an empty string to the child at the selected tab's
                // position.
                childActionCache[mBinding.tblWxMallProduct.selectedTabPosition].doSearch(searchText ?: "")
            }
        })
        //与VP订阅
        mBinding.tblWxMallProduct.setupWithViewPager(mBinding.vpWxMallProduct)
        //页面切换时重置搜索条件
        mBinding.tblWxMallProduct.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // For example, with "tea" typed on tab 0, selecting tab 1 clears the input and calls
            // doSearch("") on child 0, so no hidden page keeps an old filter; if the input is
            // already empty, nothing happens.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //搜索条件为空跳过
                if (TextUtils.isEmpty(mBinding.includeTitle.searchTitleInput.text.toString())) return
                //重置搜索条件
                mBinding.includeTitle.searchTitleInput.setText("")
                //搜索动作
                for (index in 0 until childActionCache.size()) {
                    if (index != tab!!.position) childActionCache[index].doSearch("")
                }
            }
        })
        //当前为单独页面时设置固定位置
        if (isSinglePage) syncPageStatus(open = false)
    }

    override fun forceRefreshOthers() {
        //刷新其他未选中的孩子Fragment
        for (index in 0 until mBinding.tblWxMallProduct.tabCount) {
            // For example, with tab 1 selected, only child 0 is force refreshed; the safe call
            // skips positions that have no cached child.
            if (!mBinding.tblWxMallProduct.getTabAt(index)!!.isSelected) {
                childActionCache[index]?.forceRefresh()
            }
        }
    }

    /**
     *@description 同步页面状态
     **/
    private fun syncPageStatus(open: Boolean) {
        // Passing false blocks tab clicks and ViewPager swiping, which pins the current page;
        // single-page mode uses this at startup.
        for (index in 0 until mBinding.tblWxMallProduct.tabCount) {
            mBinding.tblWxMallProduct.getTabAt(index)?.view?.isClickable = open
        }
        //同步滑动状态
        mBinding.vpWxMallProduct.isEnableScroll = open
    }

    /**
     * Tabs are locked before the call is forwarded; with no parent, only this fragment changes.
     */
    override fun hideBottom() {
        //固定tab
        syncPageStatus(false)
        //同步父容器动作
        parentAction?.hideBottom()
    }

    override fun showBottom() {
        //放开tab
        syncPageStatus(true)
        //同步父容器动作
        parentAction?.showBottom()
    }

    override fun kill() {
        mActivity.finish()
    }

    companion object {
        /**
         * The parent action goes to the constructor, and the bundle becomes the arguments that
         * init and both children read.
         */
        fun newInstance(bundle: Bundle? = null, parentAction: WeChatMallParentAction? = null) = WeChatMallProductFragment(parentAction).apply {
            arguments = bundle
        }
    }
}
