/*
 * Shows a paged list of SMS recharge records, topped by a row carrying the message count.
 * Pull-to-refresh and load-more call the view model's getList with true or false, and each result
 * arrives through ldLog into syncList. syncList flattens every head entity and its children into
 * one multi-type list, resetting it on page 1 and appending on later pages. It then ends the
 * matching refresh or load-more animation and sets the no-more-data state from the pager.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActSmsRechargeRecordBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.link.base.AppActivity
import com.snail.link.entity.Pager
import com.snail.shop.bean.SMSHeadEntity
import com.snail.shop.bean.SMSTopEntity
import com.snail.shop.mvvm.ui.adapter.SMSRechargeRecordAdapter
import com.snail.shop.mvvm.viewmodel.SMSRechargeRecordViewModel

class SMSRechargeRecordActivity : AppActivity<SMSRechargeRecordViewModel, ActSmsRechargeRecordBinding>() {
    /**
     * Handed to the adapter in initRecycler; syncList edits it in place and then calls
     * notifyDataSetChanged.
     */
    private val mList = ArrayList<MultiItemEntity>()
    private lateinit var mAdapter: SMSRechargeRecordAdapter

    override fun layoutId() = R.layout.act_sms_recharge_record
    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(SMSRechargeRecordViewModel::class.java)
    }

    /**
     * The order matters: mAdapter must exist before an ldLog emission reaches syncList, and
     * initData sends the first request only after initEvent has attached the observer.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "充值记录"
    }

    private fun initRecycler() {
        mAdapter = SMSRechargeRecordAdapter(mList)
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        // With this off, load-more is not triggered when the first page does not fill the screen.
        mBinding.includeRecycler.srlSimple.setEnableLoadMoreWhenContentNotFull(false)
        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getList(false)
            }
        })
        mViewModel.ldLog.observe(this) {
            syncList(it.message_numbers, it.list, it.pager)
        }
    }

    private fun initData() {
        mViewModel.getList(true)
    }

    override fun showContentView() {
        super.showContentView()
        // A failed refresh posts no list, so the refresh indicator is also stopped here.
        mBinding.includeRecycler.srlSimple.finishRefresh()
    }

    private fun syncList(message_numbers: Int, list: List<SMSHeadEntity>?, pager: Pager) {
        // Page 1 is a refresh result, so old rows are dropped and the count row is re-added at
        // position 0. For example, page 1 with 2 heads of 3 children each gives 1 + 2 + 6 = 9
        // rows, and page 2 appends after them.
        if (pager.page == 1) {
            mList.clear()
            mList.add(SMSTopEntity(message_numbers))
        }
        list?.let {
            for (entity in it) {
                mList.add(entity)
                // Each head's children follow it directly, so the adapter sees a flat
                // head-then-items sequence.
                for (child in entity.list) {
                    mList.add(child)
                }
            }
        }
        mAdapter.notifyDataSetChanged()
        // The page number decides which indicator is stopped.
        if (pager.page == 1) {
            mBinding.includeRecycler.srlSimple.finishRefresh()
        } else {
            mBinding.includeRecycler.srlSimple.finishLoadMore()
        }
        // When the pager reports no further page, load-more is disabled until the next refresh
        // resets it.
        mBinding.includeRecycler.srlSimple.setNoMoreData(!pager.isHaveMorePage)
    }
}
