/*
 * Shows a paged consumption ranking list for one time range and opens a member's analysis screen
 * when a row is tapped. Arguments carry a range type and an optional preset start and end. When
 * the view is lazily initialised, they are read, then the picker, list and listeners are set up,
 * and the first page is requested. The view model's ldRank results come back through showList,
 * which replaces the list on page 1 and appends on later pages. Pull-to-refresh, load-more and
 * custom date picks all call getList with the current mStartTime and mEndTime.
 */
package com.calritia.snailshop.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.adapter.ConsumptionRankingAdapter
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.customview.CalendarPopup
import com.calritia.snailshop.dataBean.ConsumptionRankingBean
import com.calritia.snailshop.databinding.FragmentConsumptionRankingBinding
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.view.activity.MemberAnalysisActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppFragment
import com.snail.shop.mvvm.viewmodel.ConsumptionRankingViewModel

class ConsumptionRankingFragment : AppFragment<ConsumptionRankingViewModel, FragmentConsumptionRankingBinding>() {
    /**
     * This is the adapter's own backing list, so it is changed in place and never reassigned; item
     * click positions index into it directly.
     */
    private val mList: MutableList<ConsumptionRankingBean.DataBean> = ArrayList()
    private lateinit var mAdapter: ConsumptionRankingAdapter
    private var mTimePicker: CalendarPopup? = null
    /**
     * Set by onClick before the picker opens: 1 means the pick edits the start, 2 means it edits
     * the end.
     */
    private var mTimePos = 0

    /**
     * Range bounds sent to the view model; initData and the picker store Date.time / 1000 values
     * here, and TYPE_TOTAL leaves both at 0.
     */
    private var mStartTime:Long=0
    private var mEndTime:Long=0
    private var mType=TYPE_DAY

    companion object {
        @JvmField
        val TYPE_DAY=1
        @JvmField
        val TYPE_MONTH=2
        @JvmField
        val TYPE_LAST_MONTH=3
        @JvmField
        val TYPE_TOTAL=4
        @JvmField
        val TYPE_CUSTOM=5

        /**
         * 新建消费排行榜页面实例（默认自定义时间时得到默认为本月1号到结束月末日的时间范围）
         * @param type 排行榜类型
         */
        @JvmStatic
        fun newInstance(type: Int): ConsumptionRankingFragment {
            // -1 means no preset bound; onLazyInitView only applies values of 0 or more.
            return newInstance(type, -1L, -1L)
        }

        /**
         * 新建消费排行榜页面实例
         * @param type 排行榜类型
         * @param startTime 自定义时间范围开始时间的时间戳
         * @param endTime 自定义时间范围结束时间的时间戳
         */
        @JvmStatic
        fun newInstance(type: Int,startTime:Long = -1L,endTime:Long = -1L): ConsumptionRankingFragment {
            // The keys INT, LONG1 and LONG2 must match the ones read in onLazyInitView.
            val bundle = Bundle()
            bundle.putInt("INT",type)
            bundle.putLong("LONG1",startTime)
            bundle.putLong("LONG2",endTime)
            val fragment = ConsumptionRankingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ConsumptionRankingViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_consumption_ranking
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        arguments?.run {
            mType=getInt("INT",TYPE_DAY)
            val nowTime=getLong("LONG1",-1)
            // A preset start is stored and shown at once; with -1 the field keeps 0 and initData
            // picks the range.
            if (nowTime>=0) {
                mStartTime=nowTime
                mBinding.tvConsumptionRankingChooseTime.text = DataUtils.stampToDate("yyyy年MM月dd日",mStartTime)
            }
            val lastTime=getLong("LONG2",-1)
            if (lastTime>=0) {
                mEndTime=lastTime
                mBinding.tvConsumptionRankingNowTime.text = DataUtils.stampToDate("yyyy年MM月dd日",mEndTime)
            }
        }
        initPicker()
        initRecycler()
        initEvent()
        initData()
    }

    /**
     * 初始化时间选择弹窗
     */
    private fun initPicker(){
        // Only the custom type gets a picker, so for other types mTimePicker stays null and the
        // date clicks in onClick do nothing.
        if (mType != TYPE_CUSTOM) return
        mBinding.llConsumptionRankingSelectDate.visibility = View.VISIBLE
        val time = DataUtils.getTime("yyyy年MM月dd日")
        mBinding.tvConsumptionRankingChooseTime.hint = time
        mBinding.tvConsumptionRankingNowTime.hint = time
        mTimePicker = CalendarPopup(_mActivity).apply {
            setOnMyItemClickListener(object : CalendarPopup.OnMyItemClickListener {
                override fun onMyItemClick(s: String) {
                    try {
                        val date = DataUtils.dateToStamp("yyyy-MM-dd", s)
                        val convertToLong = NumberUtil.convertToLong(date)
                        when(mTimePos){
                            1 -> {
                                // Returning here skips both refreshData and dismiss, so the popup
                                // stays open for another pick.
                                if (convertToLong > mEndTime){
                                    showMessage("开始时间不能大于结束时间！")
                                    return
                                }
                                // The picked day is moved to its start and converted to seconds;
                                // for example, a pick of the 5th makes the range start at 00:00 on
                                // the 5th.
                                mStartTime=DataUtils.getCustomizeDayMorning(0,convertToLong).time/1000
                                mBinding.tvConsumptionRankingChooseTime.text = DataUtils.stampToDate("yyyy年MM月dd日",convertToLong)
                            }
                            2 -> {
                                if (convertToLong < mStartTime){
                                    showMessage("结束时间不能小于开始时间！")
                                    return
                                }
                                // The end is moved to the end of the picked day, so a start and
                                // end on the same day cover that whole day.
                                mEndTime=DataUtils.getCustomizeDayNight(0,convertToLong).time/1000
                                mBinding.tvConsumptionRankingNowTime.text = DataUtils.stampToDate("yyyy年MM月dd日",convertToLong)
                            }
                        }
                        refreshData()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dismiss()
                }
            })
        }
    }

    private fun initRecycler() {
        mAdapter = ConsumptionRankingAdapter(mList)
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(_mActivity)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        mAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initEvent() {
        mBinding.tvConsumptionRankingChooseTime.setOnClickListener(this)
        mBinding.tvConsumptionRankingNowTime.setOnClickListener(this)
        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // false asks for the next page; refresh passes true to reload from the first page.
                mViewModel.getList(mStartTime,mEndTime,false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getList(mStartTime,mEndTime,true)
            }
        })
        mAdapter.setOnItemClickListener { _, _, position ->
            toAnalysis(mList[position])
        }
        // The fragment is the lifecycle owner, so results arrive only while it is active.
        mViewModel.ldRank.observe(this,{
            showList(it.list,it.pager)
        })
    }

    private fun initData(){
        when(mType) {
            TYPE_DAY -> {
                mStartTime=DataUtils.getNowDayBeginStamp()
                mEndTime=DataUtils.getNowDayEndStamp()
            }
            TYPE_MONTH -> {
                mStartTime=DataUtils.getTimesMonthmorning().time / 1000 //月初时间
                mEndTime=DataUtils.getTimesMonthnight().time / 1000 //月末时间
            }
            TYPE_LAST_MONTH -> {
                mStartTime=DataUtils.getLastMonthmorning().time / 1000
                mEndTime=DataUtils.getLastMonthnight().time / 1000
            }
            TYPE_TOTAL -> {
                // 0 for both bounds is what this type sends for an all-time ranking.
                mStartTime=0
                mEndTime=0
            }
            TYPE_CUSTOM -> {
                // A preset start from the arguments is kept; with none, the custom range defaults
                // to the current month.
                if(mStartTime==0L){
                    mStartTime=DataUtils.getTimesMonthmorning().time / 1000 //月初时间
                    mEndTime=DataUtils.getTimesMonthnight().time / 1000 //月末时间
                }
            }
        }
        refreshData()
    }

    //跳转消费分析页面
    private fun toAnalysis(listBean: ConsumptionRankingBean.DataBean) {
        val intent = Intent()
        val bundle = Bundle()
        intent.setClass(_mActivity, MemberAnalysisActivity::class.java)
        bundle.putInt("member_id", listBean.member_id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    //刷新数据
    private fun refreshData() {
        // true requests the first page, so showList clears the old rows when it arrives.
        mViewModel.getList(mStartTime,mEndTime,true)
    }

    //显示数据
    private fun showList(listBeans: List<ConsumptionRankingBean.DataBean>?, pager: Pager?) {
        if (pager != null) {
            // Page 1 replaces the rows and other pages append: 20 rows on page 1, then 20 on page
            // 2, gives 40.
            if (pager.page == 1) mList.clear()
            // This syncs the footer so load-more stays enabled only while the pager reports more
            // pages.
            if (pager.isHaveMorePage) {
                mBinding.includeRecycler.srlSimple.setNoMoreData(false)
            } else {
                mBinding.includeRecycler.srlSimple.setNoMoreData(true)
            }
        }
        // A null list adds nothing, but the adapter is still notified so the empty view can show.
        listBeans?.let { mList.addAll(it) }
        mAdapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        if (v == mBinding.tvConsumptionRankingChooseTime) {
            mTimePos = 1
            mTimePicker?.show()
        } else if (v == mBinding.tvConsumptionRankingNowTime) {
            mTimePos = 2
            mTimePicker?.show()
        }
    }

    override fun showContentView() {
        super.showContentView()
        // Both indicators are stopped because this hook does not know whether a refresh or a
        // load-more started the request.
        mBinding.includeRecycler.srlSimple.finishRefresh()
        mBinding.includeRecycler.srlSimple.finishLoadMore()
    }

}
