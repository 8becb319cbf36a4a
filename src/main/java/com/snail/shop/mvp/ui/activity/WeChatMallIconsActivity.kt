/*
 * Shows a four-column grid of icons from the presenter, and tapping one returns that icon bean to
 * the caller as the "icon" extra with RESULT_OK, then closes. The presenter is created and
 * attached in getContentViewId. init then builds the views, wires the listeners and asks for
 * icons. The presenter answers through showIcons, which also handles pull-to-refresh reloads.
 * showIcons stops the refresh spinner and replaces the list contents in place.
 */
package com.snail.shop.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityWeChatMallIconsBinding
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.shop.bean.WeChatMallIconBean
import com.snail.shop.mvp.contract.WeChatMallIconsContract
import com.snail.shop.mvp.presenter.WeChatMallIconsPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatIconsAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class WeChatMallIconsActivity : BaseBindingActivity<ActivityWeChatMallIconsBinding>(), WeChatMallIconsContract.View {

    private lateinit var mPresenter: WeChatMallIconsPresenterImpl
    private lateinit var mAdapter: WeChatIconsAdapter
    /**
     * The adapter is built around this exact list instance, so it is cleared and refilled rather
     * than reassigned; a new list would not reach the adapter.
     */
    private val mList = mutableListOf<WeChatMallIconBean>()

    override fun getContentViewId(): Int {
        // This is the only place mPresenter is assigned, and init and the refresh listener both
        // call it, so this must run before either.
        mPresenter = WeChatMallIconsPresenterImpl()
        mPresenter.attachView(this)
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        return R.layout.activity_we_chat_mall_icons
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        mPresenter.getIcons()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "系统图标"
        mBinding.includeRecycler.rvSimple.layoutManager = GridLayoutManager(this, 4)
        val itemAnimator = mBinding.includeRecycler.rvSimple.itemAnimator as DefaultItemAnimator
        // Turns off the cross-fade when items change, so the grid does not flash when
        // notifyDataSetChanged redraws it.
        itemAnimator.supportsChangeAnimations = false
        // A transparent divider acts as dp_34 of spacing between rows, and showLastDivider adds
        // the same gap below the last row.
        mBinding.includeRecycler.rvSimple.addItemDecoration(HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_34)
                .colorResId(android.R.color.transparent)
                .showLastDivider()
                .build())
        mBinding.includeRecycler.rvSimple.setPadding(0, DensityUtil.dip2px(this, 20f), 0, 0)
        mAdapter = WeChatIconsAdapter(mList)
        mAdapter.isShowText = false
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
    }

    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener { finish() }
        mBinding.includeRecycler.srlSimple.setEnableOverScrollDrag(false)
        mBinding.includeRecycler.srlSimple.setEnableLoadMore(false)
        mBinding.includeRecycler.srlSimple.setOnRefreshListener {
            mPresenter.getIcons()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mList[position]
            val intent = Intent()
            intent.putExtra("icon", bean)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun showIcons(list: List<WeChatMallIconBean>) {
        mBinding.includeRecycler.srlSimple.finishRefresh()
        // Pull-to-refresh stays on only when nothing came back, so an empty result can be retried
        // by pulling; once icons appear it is turned off.
        mBinding.includeRecycler.srlSimple.setEnableRefresh(list.isEmpty())
        mList.run {
            clear()
            addAll(list)
        }
        mAdapter.notifyDataSetChanged()
    }


}
