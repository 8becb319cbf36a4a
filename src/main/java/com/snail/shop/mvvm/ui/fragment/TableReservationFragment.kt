/*
 * Shows one day's reservations as a grid, with time slots as rows, staff entries (ShopsBean) as
 * columns and tasks as cells. Init builds the date popup and the table adapter, and the lazy first
 * view sets today and loads. A date pick or a TaskRefresh event clears mTimes and mTasks and loads
 * again. getTask fetches the grid on an IO thread and handles the reply on the main thread,
 * discarding replies from older requests. showTask appends the reply to the two lists, and
 * generateData turns them into headers and cells for the adapter.
 */
package com.snail.shop.mvvm.ui.fragment

import android.os.Bundle
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.GridTaskBean
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.customview.OldCalendarPopup
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.GlobalTaskBean
import com.calritia.snailshop.databinding.FragTableReservationBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.NumberUtils
import com.google.gson.Gson
import com.snail.common.utils.ArrayUtil
import com.snail.link.base.AppFragment
import com.snail.link.base.NullViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TableReservationFragment : AppFragment<NullViewModel, FragTableReservationBinding>() {

    private lateinit var mCalendar: OldCalendarPopup
    /**
     * The selected day as the integer of its yyyyMMdd string; getTask sends it to getGridTask.
     */
    private var mDay = 0
    /**
     * Row source (time slots); showTask only appends, so every caller clears it before getTask.
     */
    private val mTimes: MutableList<GridTaskBean.TimesBean> = ArrayList()
    /**
     * Column source (one entry per staff member, each with its tasks); cleared together with
     * mTimes.
     */
    private val mTasks: MutableList<ShopsBean> = ArrayList()
    private lateinit var mAdapter: TableReservationAdapter
    /** Incremented for each grid request; only the newest request's response is shown. */
    private var mRequestId = 0

    /**
     * The picker and adapter are built here, before onLazyInitView triggers the first load, so
     * generateData always finds mAdapter set.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initPicker()
        initRecycler()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initData()
    }

    override fun createViewModel() {
    }

    override fun layoutId(): Int = R.layout.frag_table_reservation

    private fun initPicker() {
        mCalendar = OldCalendarPopup(_mActivity)
        mCalendar.setOnMyItemClickListener(dateListener)
        mBinding.llReservationExcelDate.setOnClickListener {
            mCalendar.showPopupWindow(mBinding.tvReservationExcelDate, _mActivity)
        }
    }

    private fun initRecycler() {
        mAdapter = TableReservationAdapter(_mActivity)
        mBinding.tableReservation.adapter = mAdapter
    }

    /**
     * Current time in seconds, formatted once for the visible label and once as the numeric day
     * for the request.
     */
    private fun initData() {
        val stamp = System.currentTimeMillis() / 1000
        mBinding.tvReservationExcelDate.text = DataUtils.stampToDate("yyyy/MM/dd", stamp)
        mDay = NumberUtils.stringToInt(DataUtils.stampToDate("yyyyMMdd", stamp))
        getTask()
    }

    /**
     * dateToStamp runs first, so a ParseException leaves mDay, the label and both lists untouched
     * and skips the fetch; finally closes the popup in every case.
     */
    private val dateListener = object : OldCalendarPopup.OnMyItemClickListener {
        override fun onMyItemClick(time: String) {
            try {
                val stamp: String = DataUtils.dateToStamp("yyyy-MM-dd", time)
                mDay = NumberUtils.stringToInt(DataUtils.stampToDate("yyyyMMdd", stamp))
                mBinding.tvReservationExcelDate.text = DataUtils.stampToDate("yyyy/MM/dd", stamp)
                mTimes.clear()
                mTasks.clear()
                getTask()
            } catch (e: ParseException) {
                e.printStackTrace()
            } finally {
                mCalendar.dismiss()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTask(event: EventTags.TaskRefresh) {
        mTimes.clear()
        mTasks.clear()
        getTask()
    }

    private fun getTask() {
        showLoadingView()
        // Each call takes a new id; the closure keeps its own copy to compare against the field
        // when the reply arrives.
        val requestId = ++mRequestId
        NetApi.getInstance().getGridTask(mDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<BaseEntity<GridTaskBean>>(_mActivity) {
                    override fun onNextWithCatchError(baseEntity: BaseEntity<GridTaskBean>) {
                        super.onNextWithCatchError(baseEntity)
                        // A stale reply returns before showContentView; the newest request's reply
                        // ends the loading view instead.
                        if (requestId != mRequestId) return
                        // On an error or missing data the adapter is not updated, so the
                        // previously set grid stays on screen.
                        if (!baseEntity.isError && baseEntity.data != null) {
                            val times = baseEntity.data!!.times
                            val users = baseEntity.data!!.users
                            showTask(times, users)
                            showContentView()
                        } else {
                            showContentView()
                        }
                    }
                })
    }

    fun showTask(times: List<GridTaskBean.TimesBean>?, users: List<ShopsBean>?) {
        if (times != null) {
            mTimes.addAll(times)
        }
        // drop a trailing "24:00" row
        if (ArrayUtil.isNotNullAndEmpty(mTimes)) {
            // Only one trailing row is removed, e.g. slots ending "23:30", "24:00" become ones
            // ending "23:30".
            if ("24:00" == mTimes[mTimes.size - 1].time) {
                mTimes.removeAt(mTimes.size - 1)
            }
        }
        if (users != null) {
            mTasks.addAll(users)
        }
        generateData()
    }

    /**
     * Builds grid[slot][staff] so every row has exactly mTasks.size cells. A task with from_index
     * 2 and end_index 5 fills slots 2, 3 and 4 (the end is exclusive). Slot 2 is marked begin and
     * content, 3 and 4 have both flags false, and slot 5 gets an empty placeholder.
     */
    private fun generateData() {
        val grid: MutableList<List<GlobalTaskBean>> = ArrayList()
        val gson = Gson()
        for (bean in mTimes) {
            val row: MutableList<GlobalTaskBean> = ArrayList()
            loop@ for (bean1 in mTasks) {
                if (bean1.tasks == null) {
                    // A staff entry without a task list still needs a placeholder cell to keep the
                    // columns aligned.
                    row.add(GlobalTaskBean(bean.index, bean.index))
                    continue
                }
                for (bean2 in bean1.tasks) {
                    if (bean.index >= bean2.from_index && bean.index < bean2.end_index) {
                        // bean2 is the same object for every row it spans, so both flags are reset
                        // here before this row's copy is taken.
                        bean2.isTaskBegin = false
                        bean2.isTaskContent = false
                        if (bean2.from_index == bean.index) {
                            bean2.isTaskBegin = true
                            bean2.isTaskContent = true
                        }
                        // each cell gets its own copy of the task with the flags for this row
                        val bean3 = gson.fromJson(gson.toJson(bean2), GlobalTaskBean::class.java)
                        row.add(bean3)
                        // Only the first task covering this slot is used; later overlapping tasks
                        // of the same staff entry are skipped.
                        continue@loop
                    }
                }
                row.add(GlobalTaskBean(bean.index, bean.index))
            }
            grid.add(row)
        }
        // Columns follow mTasks order and rows follow mTimes order, matching the grid's row and
        // cell order.
        val columns: MutableList<ColumnHeader> = ArrayList()
        val rows: MutableList<RowHeader> = ArrayList()
        val cells: MutableList<List<Cell>> = ArrayList()
        for (bean in mTasks) {
            columns.add(ColumnHeader(bean))
        }
        for (bean in mTimes) {
            rows.add(RowHeader(bean))
        }
        for (cs in grid) {
            val list: MutableList<Cell> = ArrayList()
            for (bean in cs) {
                list.add(Cell(bean))
            }
            cells.add(list)
        }
        mAdapter.setAllItems(columns, rows, cells)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TableReservationFragment {
            // Creates the fragment with an empty argument bundle.
            val bundle = Bundle()
            val fragment = TableReservationFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
