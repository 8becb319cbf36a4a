/*
 * Shows a paged list of operating-log entries grouped by day, filtered by log type, a date range
 * and a kind. Every filter change goes through getData, which resets paging and asks the view
 * model for a page. Each page comes back through ldLogs to showList, which merges it into
 * mCacheList and then copies that list into the adapter's list. Filter options arrive through
 * ldFilters and fill the two popups, whose click positions index into mDelFilters or
 * mModifyFilters. Confirming a reversal in the dialog calls the view model, and ldReverse then
 * reloads from page 1.
 */
package com.snail.shop.mvp.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.customview.SingleFilterPopup
import com.calritia.snailshop.databinding.ActivityOperatingLogBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.link.base.AppActivity
import com.snail.shop.bean.OptLogBean
import com.snail.shop.bean.OptLogFilterBean
import com.snail.shop.bean.OptLogFilterListBean
import com.snail.shop.bean.OptLogListBean
import com.snail.shop.mvp.presenter.OperatingLogViewModel
import com.snail.shop.mvp.ui.adapter.OptLogsAdapter
import java.util.Calendar

class OperatingLogActivity : AppActivity<OperatingLogViewModel, ActivityOperatingLogBinding>() {

    /**
     * Backing list handed to the adapter; it is only ever rebuilt as a copy of mCacheList, so
     * mCacheList is the real store of loaded pages.
     */
    private val mList = mutableListOf<MultiItemEntity>()
    /**
     * Holds the day groups from all pages loaded so far; a day that is split across two pages is
     * merged here into one group.
     */
    private val mCacheList = mutableListOf<OptLogListBean>()
    private lateinit var mAdapter: OptLogsAdapter
    /**
     * Number of the next page to request; it starts at 1, getData resets it to 1 on refresh, and
     * showList raises it only when the pager reports more pages.
     */
    private var mCurrentPage = 1
    private var isHaveMorePage = true
    /**
     * Both bounds are in seconds, matching date.time / 1000 in the picker callback; the picker
     * treats 0 as "not set" when it checks the range.
     */
    private var mBeginTime = 0L         //开始时间
    private var mEndTime = 0L   //结束时间
    private lateinit var mDelPopup: SingleFilterPopup
    private lateinit var mModifyPopup: SingleFilterPopup
    private lateinit var mTimePicker: TimePickerView
    /**
     * Tells the single shared time picker which bound its result should replace.
     */
    private var isChooseBeginTime = true
    /**
     * Reset to 0 whenever the radio group switches log type, because kinds come from a separate
     * list for each type.
     */
    private var mKind = 0       //类型id
    /**
     * Indexes in these lists line up with popup positions, because showFilters builds the popup
     * names from them in the same order.
     */
    private val mDelFilters = mutableListOf<OptLogFilterBean>()
    private val mModifyFilters = mutableListOf<OptLogFilterBean>()
    private var mType = 1  //1 删减单  2 改单

    override fun layoutId(): Int {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.backgurangde), 0)
        return R.layout.activity_operating_log
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(OperatingLogViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        getData()
        mViewModel.getOptLogsFilters(this)
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "日志系统"
        mBinding.includeTitle.titleRightImg.setImageResource(R.drawable.icon_market_order_filter)
        val dp3 = DensityUtil.dip2px(this, 3f)
        mBinding.includeTitle.titleRightImg.setPadding(dp3, 0, dp3, 0)
        mBinding.includeTitle.titleRightImg.visibility = View.VISIBLE

        mBinding.recyclerLayout.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter = OptLogsAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.recyclerLayout.rvSimple)
        mAdapter.setEmptyView(R.layout.empty_view)

        mDelPopup = SingleFilterPopup(this, R.color.color_theme)
        mDelPopup.setShowCenter(true)
        mDelPopup.setShowBottomCorners(true)
        mModifyPopup = SingleFilterPopup(this, R.color.color_theme)
        mModifyPopup.setShowCenter(true)
        mModifyPopup.setShowBottomCorners(true)

        // The callback turns the picked date into seconds and checks it against the other bound.
        // For example, a begin time later than a nonzero mEndTime shows a message and returns
        // early, so nothing changes and no reload happens. Only year, month and day are shown, so
        // a picked value keeps the picker's time of day.
        mTimePicker = TimePickerBuilder(this) { date, _ ->
            val kindBeginTime = mBeginTime
            val kindEndTime = mEndTime
            val chooseTime = date.time / 1000
            if (isChooseBeginTime) {
                if (kindEndTime != 0L && chooseTime > kindEndTime) {
                    showMessage("开始时间不能大于结束时间！")
                    return@TimePickerBuilder
                }
                mBeginTime = chooseTime
                mBinding.tvOptLogBeginTime.text = DataUtils.stampToDate("yyyy年MM月dd日", mBeginTime)
            } else {
                if (kindBeginTime != 0L && chooseTime < kindBeginTime) {
                    showMessage("结束时间不能小于开始时间！")
                    return@TimePickerBuilder
                }
                mEndTime = chooseTime
                mBinding.tvOptLogEndTime.text = DataUtils.stampToDate("yyyy年MM月dd日", mEndTime)
            }
            getData()
        }.setType(booleanArrayOf(true, true, true, false, false, false))
            .setContentTextSize(20)
            .setDate(Calendar.getInstance()).build()

        // These defaults are set after the picker is built, so the picker still opens on today's
        // date while the list starts with this range.
        mBeginTime = DataUtils.getTimesMonthmorning().time / 1000
        mEndTime = DataUtils.NowSecondStamp()
        mBinding.tvOptLogBeginTime.text = DataUtils.stampToDate("yyyy年MM月dd日", mBeginTime)
        mBinding.tvOptLogEndTime.text = DataUtils.stampToDate("yyyy年MM月dd日", mEndTime)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }

        // The popup that opens follows the current log type, so its choices always belong to that
        // type's kind list.
        mBinding.includeTitle.titleRightImg.setOnClickListener {
            if (mType == 1)
                mDelPopup.showAsDropDown(mBinding.includeTitle.rlIncludeTitle)
            else
                mModifyPopup.showAsDropDown(mBinding.includeTitle.rlIncludeTitle)
        }

        mBinding.tvOptLogBeginTime.setOnClickListener {
            isChooseBeginTime = true
            mTimePicker.show()
        }

        mBinding.tvOptLogEndTime.setOnClickListener {
            isChooseBeginTime = false
            mTimePicker.show()
        }

        // Any checked id other than the delete button counts as type 2.
        mBinding.rgOptLog.setOnCheckedChangeListener { _, checkedId ->
            mType = if (checkedId == R.id.rb_opt_log_del) 1 else 2
            mKind = 0
            getData()
        }

        mBinding.recyclerLayout.srlSimple.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // When the last response said there are no more pages, no request is made and the
                // footer is switched to its no-more-data state.
                if (isHaveMorePage) getData(false) else refreshlayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getData()
            }
        })

        // Position is used as an index into mDelFilters; the popup has entries only after
        // showFilters has filled both the list and the popup.
        mDelPopup.setOnItemClickListener(object : SingleFilterPopup.OnItemClickListenerEx() {
            override fun onItemClick(position: Int, filter: String) {
                mKind = mDelFilters[position].kind
                getData()
            }
        })
        mModifyPopup.setOnItemClickListener(object : SingleFilterPopup.OnItemClickListenerEx() {
            override fun onItemClick(position: Int, filter: String) {
                mKind = mModifyFilters[position].kind
                getData()
            }
        })

        //操作日志
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val bean = mList[position] as OptLogBean
            // The row is cast to OptLogBean before the view id is checked, so any row that raises
            // this child-click event is treated as a log entry.
            when (view.id) {
                R.id.tv_item_more -> {   //恢复当前挂单
                    showRecoverPendingDialog(bean)
                }
            }
        }

        // Each response carries one page of day groups together with the pager used to decide
        // whether another page exists.
        mViewModel.ldLogs.observe(this, Observer {
            showList(it.list!!, it.pager!!)
        })

        mViewModel.ldFilters.observe(this, Observer {
            showFilters(it!!)
        })

        mViewModel.ldReverse.observe(this, Observer {
            // After a reversal, logs are reloaded from page 1 with the current filters.
            getData()
        })
    }

    /**
     * Refresh is the default; load-more passes false, which keeps mCurrentPage and the lists
     * already loaded so the next page is appended.
     */
    private fun getData(isRefresh: Boolean = true) {
        if (isRefresh) {
            mCurrentPage = 1
            mCacheList.clear()
            mList.clear()
            // The adapter is told at once, so it does not keep drawing rows that were just cleared
            // while the request is still running.
            mAdapter.notifyDataSetChanged()
        }
        // Sends the current type, kind, range and page number; the reply comes back later through
        // ldLogs.
        mViewModel.getOptLogs(this, mType, mKind, mBeginTime, mEndTime, mCurrentPage)
    }

    private fun showRecoverPendingDialog(item: OptLogBean) {
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("是否确认恢复当前挂单？")
            .negativeText("取消")
            .positiveText("恢复")
            .onPositive { _, _ ->
                mViewModel.reverseOptLog(item.id)
            }.show()
    }

    /**
     * Stops both the refresh and the load-more spinners, since the same content callback serves
     * both kinds of request.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding.recyclerLayout.srlSimple.finishRefresh()
        mBinding.recyclerLayout.srlSimple.finishLoadMore()
    }

    /**
     * Filters are appended to what is already there, and a popup is refilled only when its list in
     * the response is non-empty.
     */
    private fun showFilters(filters: OptLogFilterListBean) {
        if (!ArrayUtils.nullOrEmpty(filters.del)) {
            mDelFilters.addAll(filters.del!!)
            mDelPopup.setData(mutableListOf<String>().apply {
                for (item in mDelFilters) {
                    add(item.name)
                }
            })
        }

        if (!ArrayUtils.nullOrEmpty(filters.modify)) {
            mModifyFilters.addAll(filters.modify!!)
            mModifyPopup.setData(mutableListOf<String>().apply {
                for (item in mModifyFilters) {
                    add(item.name)
                }
            })
        }
    }

    /**
     * On page 1 the cache is cleared again, so a refresh response never adds to stale groups.
     */
    private fun showList(list: MutableList<OptLogListBean>, pager: Pager) {
        if (mCurrentPage == 1)
            mCacheList.clear()
        // mCurrentPage only moves forward while more pages remain, so load-more asks for the next
        // page number.
        isHaveMorePage = pager.isHaveMorePage()
        if (isHaveMorePage) {
            mBinding.recyclerLayout.srlSimple.resetNoMoreData()
            mCurrentPage++
        }
        // Merge example: if the cache ends with day "D" and count 3, and the new page starts with
        // "D" and count 2, the cached group becomes count 5. The page's logs for that day are
        // appended to the cached group, and only the page's items from index 1 on are added as new
        // groups.
        if (!list.isNullOrEmpty() && mCacheList.isNotEmpty()) {
            val lastBean = mCacheList.last()
            val firstBean = list.first()
            if (TextUtils.equals(lastBean.day, firstBean.day)) {
                lastBean.count += firstBean.count
                if (firstBean.logs != null)
                    lastBean.logs?.addAll(firstBean.logs!!)
                for ((i, l) in list.withIndex()) {
                    if (i > 0)
                        mCacheList.add(l)
                }
            } else {
                mCacheList.addAll(list)
            }
        } else {
            mCacheList.addAll(list)
        }
        // The adapter's list is rebuilt from the merged cache, and expandAll then opens every day
        // group so its log rows show without a tap.
        mList.clear()
        mList.addAll(mCacheList)
        mAdapter.expandAll()
        mAdapter.notifyDataSetChanged()
    }
}
