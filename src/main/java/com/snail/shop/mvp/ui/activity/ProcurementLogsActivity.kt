/*
 * Shows a supplier's procurement (stock-in) records as a paged, pull-to-refresh list filtered by a
 * date range and a search keyword, plus a summary of stock-in count and total price. Every change
 * of date range, keyword or a pull-to-refresh goes through getData, which asks the presenter for
 * one page. Results come back through showLogs, showCountData and disProgress. The fields
 * mCurrentPage and isHaveMoreData are shared between the request side and showLogs: showLogs
 * advances the page only when the pager reports more pages, and load-more reads that state.
 */
package com.snail.shop.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.StockLogBean
import com.calritia.snailshop.bean.StockNumBean
import com.calritia.snailshop.databinding.ActivityProcurementLogsLayoutBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.view.activity.StockDetailActivity
import com.calritia.snailshop.view.adapter.StockRecordAdapter
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.calritia.snailshop.view.base.BaseView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog
import com.snail.shop.mvp.contract.ProcurementLogsContract
import com.snail.shop.mvp.presenter.ProcurementLogsPresenterImpl
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * 采购记录
 */
class ProcurementLogsActivity : BaseBindingActivity<ActivityProcurementLogsLayoutBinding>(), ProcurementLogsContract.View {
    /**
     * Created and attached in getContentViewId, so it is ready before init runs and before any
     * request is made.
     */
    private lateinit var mPresenter: ProcurementLogsPresenterImpl
    private lateinit var mAdapter: StockRecordAdapter
    private lateinit var mDatePicker: RangeTimePickerDialog
    private val mList: MutableList<StockLogBean.ListBean> = mutableListOf()
    /**
     * Start and end of the query range in seconds, matching NowSecondStamp and the picker callback
     * dividing milliseconds by 1000.
     */
    private var mStartTime = 0L
    private var mEndTime = 0L
    /**
     * Page that the next request will ask for. It is reset to 1 on refresh and advanced in
     * showLogs.
     */
    private var mCurrentPage = 1
    /**
     * Read from the "supplier_id" extra and defaults to 0 when the extra is absent.
     */
    private var mSupplierId = 0
    private var isHaveMoreData = true
    private var mKw = ""

    override fun getContentViewId(): Int {
        mPresenter = ProcurementLogsPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.activity_procurement_logs_layout
    }

    /**
     * initView must run before initEvent, because initEvent reads the lateinit mDatePicker and
     * mAdapter, which initView assigns.
     */
    override fun init(savedInstanceState: Bundle?) {
        intent?.extras?.also {
            mSupplierId = it.getInt("supplier_id", 0)
        }
        initView()
        initEvent()
        getData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "采购记录"
        // The default range runs from the first day of this month to now. The start is formatted
        // as text and parsed back, so it lands on that day's boundary as dateToStamp gives it.
        val startTime = DataUtils.getFirstdayofThisMonth("yyyy/MM/dd")
        val endTime = DataUtils.stampToDate("yyyy/MM/dd", DataUtils.NowSecondStamp())
        mBinding.tvProcurementRecordStartTime.text = startTime
        mBinding.tvProcurementRecordEndTime.text = endTime
        mStartTime = DataUtils.dateToStamp("yyyy/MM/dd", startTime).toLong()
        mEndTime = DataUtils.NowSecondStamp()

        mDatePicker = RangeTimePickerDialog.newInstance()
        mDatePicker.addCallback(object : RangeTimePickerDialog.TimeCallBack {
            override fun timeSelected(beginMillisecound: Long, endMillisecound: Long) {
                // Snaps the picked start to the morning and the picked end to the night of their
                // days, so the whole end day is included.
                val start = DataUtils.getCustomizeDayMorning(0, beginMillisecound / 1000).time / 1000
                val end = DataUtils.getCustomizeDayNight(0, endMillisecound / 1000).time / 1000
                // A reversed range keeps the previous times and labels and sends no request.
                if (start > end) {
                    showMsg("开始时间不能大于结束时间")
                    return
                }
                mStartTime = start
                mEndTime = end
                mBinding.tvProcurementRecordStartTime.text = DataUtils.stampToDate("yyyy/MM/dd", mStartTime)
                mBinding.tvProcurementRecordEndTime.text = DataUtils.stampToDate("yyyy/MM/dd", mEndTime)
                getData()
            }
        })

        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mBinding.includeRecycler.rvSimple.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.dark_gray).sizeResId(R.dimen.view_height).marginResId(R.dimen.dp_20, R.dimen.dp_20).showLastDivider().build())
        mAdapter = StockRecordAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        // The empty view is shown while mList has no rows.
        mAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.clProcurementRecordDate.setOnClickListener {
            mDatePicker.show(supportFragmentManager, "date_picker")
        }
        mBinding.edProcurementRecordSearch.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(input: String?) {
                super.searchInput(input)
                // Each keyword change restarts from page 1, so an empty input queries without a
                // keyword.
                mKw = input ?: ""
                getData()
            }
        })

        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // isHaveMoreData is set by the last showLogs, so load-more requests only the page
                // that showLogs already advanced to.
                if (isHaveMoreData) {
                    getData(false)
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getData()
            }
        })

        mAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            val intent = Intent(this@ProcurementLogsActivity, StockDetailActivity::class.java)
            bundle.putInt("stock_id", mList[position].id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * The default isRefresh = true restarts at page 1. Passing false keeps mCurrentPage so the
     * next page is appended.
     */
    private fun getData(isRefresh: Boolean = true) {
        if (isRefresh) mCurrentPage = 1
        mPresenter.getLogs(mStartTime, mEndTime, mCurrentPage, mKw, mSupplierId)
    }

    /**
     * Ends both the refresh and the load-more indicators, whichever one started the request.
     */
    override fun disProgress() {
        super.disProgress()
        mBinding.includeRecycler.srlSimple.finishRefresh()
        mBinding.includeRecycler.srlSimple.finishLoadMore()
    }

    override fun showCountData(data: StockNumBean) {
        // `in` is backquoted because it is a Kotlin keyword.
        mBinding.tvProcurementRecordStorage.text = data.`in`.toString()
        mBinding.tvProcurementRecordPrice.text = NumberUtils.saveTwo(data.procurement_total_price)
    }

    override fun showLogs(list: List<StockLogBean.ListBean>?, pager: StockLogBean.PagerBean?) {
        // A null list or pager leaves the rows, the page and isHaveMoreData unchanged.
        if (list == null || pager == null) return
        for (bean in list) {
            // Marks each row with item type 2 for the adapter's multi-type layout.
            bean.itemType = 2
        }
        // The check runs before the increment below, so only a first-page response replaces the
        // rows. Later pages are appended.
        if (mCurrentPage == 1) mList.clear()
        mList.addAll(list)
        // For example, currentPage 2 with pageCount 3 gives true and the next request asks for
        // page 3. At 3 of 3 the page stays, and load-more shows the no-more-data state.
        isHaveMoreData = pager.currentPage < pager.pageCount
        if (isHaveMoreData) {
            mCurrentPage++
            mBinding.includeRecycler.srlSimple.resetNoMoreData()
        }
        mAdapter.notifyDataSetChanged()
    }
}
