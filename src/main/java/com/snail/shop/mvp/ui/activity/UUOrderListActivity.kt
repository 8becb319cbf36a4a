/*
 * Shows the delivery log list for one order and opens a web page for a tapped entry. init reads
 * order_id from the intent extras and asks the presenter to load the logs. showLogs copies the
 * results into the list the adapter draws. A pull to refresh reloads the same order, and
 * disProgress ends the refresh spinner. Tapping a row stores its position and asks the presenter
 * for a URL by the row's status. toUuWeb then appends that row's ids and the token to the URL.
 */
package com.snail.shop.mvp.ui.activity

import android.os.Bundle
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityUuOrderListBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.shop.bean.UUPTOrderBean
import com.snail.shop.mvp.contract.UUOrderListContract
import com.snail.shop.mvp.presenter.UUOrderListPresenterImpl
import com.snail.shop.mvp.ui.adapter.UUPTOrderListAdapter
import androidx.recyclerview.widget.LinearLayoutManager

class UUOrderListActivity : BaseBindingActivity<ActivityUuOrderListBinding>(), UUOrderListContract.View {


    /**
     * lateinit, so it must be created in getContentViewId before init or any listener touches it.
     */
    private lateinit var mPresenter: UUOrderListPresenterImpl
    private var mOrderId = 0
    /**
     * The adapter is built over this same list, so showLogs mutates it in place instead of
     * replacing it.
     */
    private val mList = mutableListOf<UUPTOrderBean>()
    private lateinit var mAdapter: UUPTOrderListAdapter
    override fun getContentViewId(): Int {
        mPresenter = UUOrderListPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.activity_uu_order_list
    }

    override fun init(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // A missing key leaves the order id at 0, and that 0 is still sent to the presenter.
            mOrderId = it.getInt("order_id", 0)
        }
        initView()
        initEvent()
        mPresenter.getUUPTOrderLogs(mOrderId)
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "配送记录"
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter = UUPTOrderListAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        mAdapter.openLoadAnimation()
    }

    private fun initEvent() {
        val activity = this
        mBinding.includeTitle.titleLeft.setOnClickListener {
            activity.finish()
        }
        // Load more is off; each refresh reloads the whole log list for the order.
        mBinding.includeRecycler.srlSimple.setEnableLoadMore(false)
        mBinding.includeRecycler.srlSimple.setOnRefreshListener {
            activity.mPresenter.getUUPTOrderLogs(activity.mOrderId)
        }
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val bean = activity.mList[i]
            // The position is kept because the URL arrives later in toUuWeb, which reads
            // uu_origin_id from this row; a null status is sent as 0.
            activity.mCurrentPosition = i
            activity.mPresenter.getUuUrl(bean.status ?: 0)
        }
    }

    override fun showLogs(list: List<UUPTOrderBean>) {
        mList.clear()
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }


    private var mCurrentPosition: Int = 0

    override fun toUuWeb(url: String) {
        // The result has the form url?log_id=<uu_origin_id>&order_id=<mOrderId>&token=<token>,
        // with no URL encoding applied here.
        ActivityJump.jumpUrl(this, url + "?log_id=" + mList[mCurrentPosition].uu_origin_id + "&order_id=" + mOrderId + "&token=" + CustomApp.token, false)
    }

    override fun disProgress() {
        super.disProgress()
        // Stops the pull-to-refresh indicator once a load ends, on top of the base progress
        // handling.
        mBinding.includeRecycler.srlSimple.finishRefresh()
    }
}
