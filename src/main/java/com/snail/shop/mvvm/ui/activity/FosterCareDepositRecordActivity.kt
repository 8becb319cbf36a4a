/*
 * Shows the deposit records of one foster-care task, identified by mTaskId, in a refreshable list.
 * init injects the ARouter "ID" extra before the first getList call, so the order of its steps
 * matters. Each ldRecord emission replaces the whole list and redraws it. Pull-to-refresh and a
 * RESULT_OK return from request 1500 both reload the list. Both buttons open the same pay route
 * and are told apart by the "BOOLEAN" extra: true for a refund, false for collecting a deposit.
 */
package com.snail.shop.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActFosterCareDepositRecordBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.snail.link.base.AppActivity
import com.snail.shop.bean.FosterDepositRecordEntity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.mvvm.ui.adapter.FosterCareDepositRecordAdapter
import com.snail.shop.mvvm.viewmodel.FosterCareDepositRecordViewModel

class FosterCareDepositRecordActivity : AppActivity<FosterCareDepositRecordViewModel, ActFosterCareDepositRecordBinding>() {
    @JvmField
    var mTaskId = 0
    /**
     * The adapter is built on this same list, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private val mList: MutableList<FosterDepositRecordEntity> = mutableListOf()
    private lateinit var mAdapter: FosterCareDepositRecordAdapter

    override fun layoutId(): Int {
        return R.layout.act_foster_care_deposit_record
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this)[FosterCareDepositRecordViewModel::class.java]
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        // Injection must run before initData, or getList would be called with the default ID 0.
        ARouter.getInstance().inject(this)
        mBinding.includeTitle.titleName.text = "押金记录"
    }

    private fun initRecycler() {
        mAdapter = FosterCareDepositRecordAdapter(mList)
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        // The empty_view layout is shown whenever the task has no records.
        mAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.includeRecycler.srlSimple.setEnableLoadMore(false)
        mBinding.includeRecycler.srlSimple.setOnRefreshListener { mViewModel.getList(mTaskId) }
        // A record whose id is null opens the details screen with ID 0.
        mAdapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view1: View?, position: Int ->
            ARouter.getInstance().build("/SaaS/FosterDepositDetailsActivity")
                    .withInt("ID", mList[position].id ?: 0).navigation()
        }
        mViewModel.ldRecord.observe(this) { fosterDepositRecordEntities: List<FosterDepositRecordEntity> ->
            mList.clear()
            mList.addAll(fosterDepositRecordEntities)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        mViewModel.getList(mTaskId)
    }

    /**
     * Ends the pull-to-refresh animation whenever the base class shows the content.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding.includeRecycler.srlSimple.finishRefresh()
    }

    override fun onClick(v: View?) {
        if (v === mBinding.btnFcdRecordRefund) {
            AnalysisHelper.with(this)
                    .click("foster_click", "退还押金")
            val refundIntent = ARouter.getInstance().build("/SaaS/PayFosterCareDepositActivity")
            refundIntent.withInt("ID", mTaskId)
                    .withBoolean("BOOLEAN", true)
                    .navigation(this, 1500)
        } else if (v === mBinding.btnFcdRecordPay) {
            AnalysisHelper.with(this)
                    .click("foster_click", "预收押金")
            val payIntent = ARouter.getInstance().build("/SaaS/PayFosterCareDepositActivity")
            payIntent.withInt("ID", mTaskId)
                    .withBoolean("BOOLEAN", false)
                    .navigation(this, 1500)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return for request 1500 reloads the list. A cancelled pay screen leaves
        // it unchanged.
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    1500 -> mViewModel.getList(mTaskId)
                }
            }
        }
    }
}
