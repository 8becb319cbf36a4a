/*
 * Shows a paged list of received payments and lets the user bind one of them to the order whose
 * amount arrived in the launching intent. init runs initView, initRecycler, initEvent and initData
 * in that order; initRecycler must come before initEvent because initEvent puts a click listener
 * on the lateinit adapter. Refresh, load-more and initData all request pages from the view model,
 * and each page comes back through the ldList LiveData into showList, which fills the list shared
 * with the adapter. Tapping a row saves its position and opens a confirm dialog. On confirm,
 * entryCallBack compares that row's amount with the expected price, and only on a match returns
 * RESULT_OK with the row's trade number.
 */
package com.snail.shop.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.customview.RemindDialog
import com.calritia.snailshop.databinding.ActYqbPayLogBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Arith
import com.calritia.snailshop.view.activity.PayOnlyListHelpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.link.base.AppActivity
import com.snail.link.entity.Pager
import com.snail.shop.bean.YqbListEntity
import com.snail.shop.mvvm.ui.adapter.YQBPayLogAdapter
import com.snail.shop.mvvm.viewmodel.YQBPayLogModel

/**
 * 已收款记录
 */
class YQBPayLogActivity : AppActivity<YQBPayLogModel, ActYqbPayLogBinding>(), RemindDialog.RemindDialogCallBack {
    override fun layoutId(): Int {
        return R.layout.act_yqb_pay_log
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    /**
     * Set in initRecycler; anything that touches it before then throws, because it is lateinit.
     */
    private lateinit var mAdapter: YQBPayLogAdapter
    /**
     * The adapter holds this same list instance, so showList changes it in place and then notifies
     * the adapter.
     */
    private val mList = arrayListOf<YqbListEntity.YqbEntity>()
    /**
     * The expected amount from the "scanCodeAmount" extra; entryCallBack compares it with the
     * tapped row's converted amount.
     */
    private var mPrice = 0.0
    private var payFor:Int =  0
    /**
     * Written by the item click listener and read by entryCallBack to pick the tapped entity; it
     * stays -1 until a row is tapped.
     */
    private var mCurrentPosition = -1
    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(YQBPayLogModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.run {
            titleName.text = "已收款"
            rlIncludeTitle.setBackgroundResource(R.color.white)
        }
    }

    private fun initRecycler() {
        mAdapter = YQBPayLogAdapter(mList)
        mBinding.run {
            includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this@YQBPayLogActivity)
            mAdapter.bindToRecyclerView(includeRecycler.rvSimple)
        }
    }

    private fun initEvent() {
        mBinding.includeTitle.run {
            titleLeft.setOnClickListener {
                finish()
            }
        }
        mBinding.llYqbPayLogHelp.setOnClickListener {
            ActivityJump.toActivity(this, PayOnlyListHelpActivity::class.java)
        }
        // Pull-to-refresh calls getList(true) and load-more calls getList(); both results come
        // back through the ldList observer, not through this listener.
        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getList(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getList()
            }
        })
        // The dialog's tag string is the same one entryCallBack checks, and this activity is
        // passed in as the callback.
        mAdapter.setOnItemClickListener { _, _, position ->
            mCurrentPosition = position
            RemindDialog(this, "绑定订单")
                    .setTitle("温馨提示")
                    .setMid("是否绑定当前订单?")
                    .setCancelColor(R.color.blackText)
                    .setEntryColor(R.color.white_background)
                    .setTv_entry_dialog_text("确认绑定")
                    .setTv_cancel_dialog_text("取消")
                    .setCallBack(this)
                    .showDialog()
        }
        // The observer is tied to this activity's lifecycle, so pages are delivered to showList
        // only while the activity is active.
        mViewModel.ldList.observe(this, {
            showList(it.list, it.pager)
        })
    }

    private fun initData() {
        // Both extras fall back to 0 when the caller did not supply them.
        mPrice = intent.getDoubleExtra("scanCodeAmount", 0.0)
        payFor = intent.getIntExtra("payFor", 0)
        mViewModel.getList(true)
    }

    /**
     * A page numbered 1 clears the list first, so a refresh replaces the rows while later pages
     * append to them. The pager's flag also turns load-more back on or marks that there is no more
     * data. With a null pager nothing is cleared and the flag is left as it was. A null list adds
     * nothing, but the adapter is still notified.
     */
    private fun showList(list: List<YqbListEntity.YqbEntity>?, pager: Pager?) {
        pager?.let {
            if (it.page == 1) mList.clear()
            if (it.isHaveMorePage) {
                mBinding.includeRecycler.srlSimple.setNoMoreData(false)
            }else {
                mBinding.includeRecycler.srlSimple.setNoMoreData(true)
            }
        }
        list?.let { mList.addAll(it) }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Stops both the refresh and the load-more indicators, because this runs after either kind of
     * request and does not know which one started it.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding?.run {
            includeRecycler.srlSimple.finishRefresh()
            includeRecycler.srlSimple.finishLoadMore()
        }
    }

    /**
     * Acts only for the bind-order dialog's tag and does nothing when the list is empty.
     */
    override fun entryCallBack(tag: String?) {
        if ("绑定订单" == tag) {
            if (mList.isEmpty()) return
            val entity = mList[mCurrentPosition]
            // The row amount is divided by 100 and a null amount counts as 0. For example, an
            // amount of 1250 becomes 12.5, which matches an mPrice of 12.5; the doubles are
            // compared with exact equality.
            val div = Arith.div(entity.amount ?: 0.0, 100.0)
            if (mPrice == div) {
                showMessage("绑定成功，重新生成订单")
                // The caller gets success = 1 and the row's trade_order_no, then this activity
                // closes.
                setResult(RESULT_OK, Intent().apply {
                    putExtra("success", 1)
                    putExtra("trade_no", entity.trade_order_no)
                })
                finish()
            }else showMessage("收款金额与订单金额不一致，请重新下单")

        }
    }

    override fun cancelCallBack(tag: String?) {

    }
}
