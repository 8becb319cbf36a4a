/*
 * Shows sales analysis for the chosen period: a time range from preset radio buttons or a range
 * picker dialog goes to the presenter, and the presenter's showData callback fills the sale and
 * refund totals, two ranking lists and a two-line chart. mBeginTime and mEndTime hold the current
 * range and are shared by both pickers and getData. On each result, mSaleSortList and
 * mBrowseSortList are refilled, and the ranking radio group decides which one the adapter shows.
 * init builds the views, then the chart, then the listeners, because initEvent uses the dialog and
 * adapter created in initView.
 */
package com.snail.shop.mvp.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragmentWxMallAnalysisProductBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.view.activity.ProductAnalysisActivity
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.snail.shop.bean.WxAnalysisProductBean
import com.snail.shop.bean.WxAnalysisProductSortBean
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.common.ex.yes
import com.snail.shop.mvp.contract.WeChatMallAnalysisProductContract
import com.snail.shop.mvp.presenter.WeChatMallAnalysisProductPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallAnalysisProductSortAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * Description: 商品分析
 */
class WeChatMallAnalysisProductFragment(private val parentAction: WeChatMallParentAction? = null) : BaseBindingFragment<FragmentWxMallAnalysisProductBinding>(), WeChatMallAnalysisProductContract.View {

    /**
     * Sales ranking from the latest result. It is cleared and refilled in showData and shown while
     * the sales tab is checked.
     */
    private val mSaleSortList: MutableList<WxAnalysisProductSortBean> = ArrayList()
    /**
     * Browse ranking from the latest result, refilled the same way and shown while the browse tab
     * is checked.
     */
    private val mBrowseSortList: MutableList<WxAnalysisProductSortBean> = ArrayList()
    private lateinit var mAdapter: WeChatMallAnalysisProductSortAdapter
    private lateinit var mPresenter: WeChatMallAnalysisProductPresenterImpl
    /**
     * Range bounds in seconds, because the picker path divides milliseconds by 1000. Both are set
     * to 0 for the all-time option.
     */
    private var mBeginTime: Long = 0
    private var mEndTime: Long = 0

    private lateinit var mDatePicker: RangeTimePickerDialog


    /**
     * The presenter is created and attached here, not in init. getData relies on it being set.
     */
    override fun setLayoutResourceId(): Int {
        mPresenter = WeChatMallAnalysisProductPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_wx_mall_analysis_product
    }

    /**
     * initEvent must follow initView, since it uses mDatePicker and mAdapter. Its default radio
     * check starts the first load.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initLineChar()
        initEvent()
    }

    private fun initView() {
        //时间选择
        mDatePicker = RangeTimePickerDialog.newInstance()
        // The picked milliseconds are turned into seconds. The begin time is moved to the start of
        // its day and the end time to the end of its day, both through DataUtils with offset 0.
        mDatePicker.addCallback(object : RangeTimePickerDialog.TimeCallBack {
            override fun timeSelected(beginMillisecound: Long, endMillisecound: Long) {
                //对选中的时间做判断
                val littleTime = DataUtils.getCustomizeDayMorning(0, beginMillisecound / 1000).time / 1000
                val bigTime = DataUtils.getCustomizeDayNight(0, endMillisecound / 1000).time / 1000
                // A reversed range only shows a message. The previous range and data stay
                // unchanged.
                if (littleTime > bigTime) {
                    showMsg("开始时间不能大于结束时间")
                    return
                }
                mBeginTime = littleTime
                mEndTime = bigTime
                getData()
            }
        })///日期选择

        mBinding.rvWxMallAnalysisProductSort.layoutManager = LinearLayoutManager(_mActivity)
        mBinding.rvWxMallAnalysisProductSort.addItemDecoration(
                HorizontalDividerItemDecoration
                        .Builder(_mActivity)
                        .colorResId(R.color.color_E5)
                        .marginResId(R.dimen.margin_35, R.dimen.dp_15)
                        .sizeResId(R.dimen.view_height)
                        .build()
        )

        // The adapter starts empty, and the empty view shows until showData supplies a ranking.
        mAdapter = WeChatMallAnalysisProductSortAdapter(ArrayList<WxAnalysisProductSortBean>())
        mAdapter.bindToRecyclerView(mBinding.rvWxMallAnalysisProductSort)
        mAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initLineChar() {

        mBinding.lcWxMallAnalysis.extraLeftOffset = 10f
        mBinding.lcWxMallAnalysis.extraRightOffset = 10f
        mBinding.lcWxMallAnalysis.description.isEnabled = false
        //没有数据
        mBinding.lcWxMallAnalysis.setNoDataText("暂无统计数据")
        mBinding.lcWxMallAnalysis.setDrawBorders(false)
        mBinding.lcWxMallAnalysis.setBorderColor(ContextCompat.getColor(_mActivity, R.color.color_E5))
        mBinding.lcWxMallAnalysis.setBorderWidth(1f)
        //触摸
        mBinding.lcWxMallAnalysis.isTouchEnabled = true
        mBinding.lcWxMallAnalysis.isDragEnabled = true
        mBinding.lcWxMallAnalysis.setScaleEnabled(false)
        mBinding.lcWxMallAnalysis.isDoubleTapToZoomEnabled = false
        mBinding.lcWxMallAnalysis.setDrawGridBackground(false)
        mBinding.lcWxMallAnalysis.setHighlightPerTapEnabled(true)
        mBinding.lcWxMallAnalysis.setPinchZoom(true)
        // This only sets up the intro animation, which plays once data is set.
        mBinding.lcWxMallAnalysis.animateXY(1000, 1000)
        // Scales the x axis by 2, so about half the points fit on screen. Drag is enabled for
        // panning, while user scaling is turned off above.
        mBinding.lcWxMallAnalysis.zoom(2f, 1f, 0f, 0f)
        val l = mBinding.lcWxMallAnalysis.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.form = Legend.LegendForm.LINE
        l.isWordWrapEnabled = true
        val xAxis = mBinding.lcWxMallAnalysis.xAxis
        xAxis.isEnabled = true
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.labelRotationAngle = -45f
        xAxis.textColor = Color.parseColor("#666666")
        xAxis.axisLineColor = Color.parseColor("#E5E5E5")
        // Granularity 1 keeps x labels on whole numbers, which the formatter in showData uses as
        // summary indexes.
        xAxis.granularity = 1f
        xAxis.setLabelCount(
            6,
            false
        )
        val yAxisL = mBinding.lcWxMallAnalysis.axisLeft
        yAxisL.isEnabled = true
        yAxisL.gridColor = Color.parseColor("#E5E5E5")
        yAxisL.axisLineColor = Color.parseColor("#E5E5E5")
        yAxisL.setDrawLabels(true)
        // Both series are counts, so the y axis starts at zero.
        yAxisL.axisMinimum = 0f
        mBinding.lcWxMallAnalysis.axisRight.isEnabled = false
    }

    private fun initEvent() {
        //自定义dialog event
        mBinding.includeTitle.rbCustom.setOnClickListener { v ->
            mDatePicker.show(_mActivity.supportFragmentManager, "product_date_picker")
        }

        //切换选择时间
        mBinding.includeTitle.rgTime.setOnCheckedChangeListener { group, checkedId ->
            val now = DataUtils.getNowDayEndStamp()
            when (checkedId) {
                R.id.rb_seven_day -> {
                    mEndTime = now
                    // For seven days with now = E, begin = E - 604800 + 1. The inclusive span is
                    // exactly 604800 seconds ending at E.
                    mBeginTime = now - 86400 * 7 + 1
                    getData()
                }

                R.id.rb_thirty_days -> {
                    mEndTime = now
                    // The same rule applies with 30 days: begin = E - 2592000 + 1.
                    mBeginTime = now - 86400 * 30 + 1
                    getData()
                }

                R.id.rb_total -> {
                    // Both bounds are zero for the all-time option and are passed unchanged to the
                    // presenter.
                    mBeginTime = 0
                    mEndTime = 0
                    getData()
                }
            }
        }

        // Checking the default button fires the listener above and triggers the first load. This
        // works only because the listener is already registered.
        mBinding.includeTitle.rgTime.check(R.id.rb_seven_day)

        //商品排行榜 切换
        mBinding.rgWxMallAnalysisProduct.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_wx_mall_analysis_product_look_sort -> {
                    // isSaleSort tells the adapter which ranking it is showing. The matching list
                    // is swapped in.
                    mAdapter.isSaleSort = false
                    mAdapter.setNewData(mBrowseSortList)
                }
                R.id.rb_wx_mall_analysis_product_sale_sort -> {
                    mAdapter.isSaleSort = true
                    mAdapter.setNewData(mSaleSortList)
                }
            }
        }

        // Opens the product analysis screen for the tapped row, passing the product id and the
        // server flag in the bundle.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.getItem(position)
            val intent = Intent()
            val bundle = Bundle()
            bean?.let {
                bundle.putInt("product_id", it.product_id)
                // yes() turns is_server into the boolean extra.
                bundle.putBoolean("is_server", it.is_server.yes())
            }
            intent.putExtras(bundle)
            intent.setClass(_mActivity, ProductAnalysisActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Always sends the current pair of bounds. The result comes back through showData.
     */
    private fun getData() {
        mPresenter.getWxMallAnalysisProduct(mBeginTime, mEndTime)
    }

    override fun showData(data: WxAnalysisProductBean) {
        // The totals are shown with the 件 unit suffix.
        mBinding.tvSaleCount.text = data.sale_number.toString() + "件"
        mBinding.tvRefundProductCount.text = data.refund_number.toString() + "件"

        // Both lists are cleared first, so a null ranking in the result leaves an empty list
        // instead of stale rows.
        mSaleSortList.clear()
        mBrowseSortList.clear()
        val sort: List<WxAnalysisProductSortBean>? = data.sale_ranking
        sort?.let {
            mSaleSortList.addAll(it)
        }
        val look: List<WxAnalysisProductSortBean>? = data.browse_ranking
        look?.let {
            mBrowseSortList.addAll(it)
        }

        //选中哪一个rgsort
        when (mBinding.rgWxMallAnalysisProduct.checkedRadioButtonId) {
            R.id.rb_wx_mall_analysis_product_look_sort -> mAdapter.setNewData(mBrowseSortList)
            R.id.rb_wx_mall_analysis_product_sale_sort -> mAdapter.setNewData(mSaleSortList)
        }

        // Old chart values are cleared first. A null summary then returns here and leaves the
        // chart empty.
        if (mBinding.lcWxMallAnalysis.data != null) {
            mBinding.lcWxMallAnalysis.clearValues()
        }
        if (data.summary == null) {
            return
        }
        if (!ArrayUtils.nullOrEmpty(data.summary)) {
            // Maps an x value to the date_str of the summary entry at that index. The modulo wraps
            // out-of-range values: with 7 entries, x = 8 reads entry 1.
            mBinding.lcWxMallAnalysis.getXAxis().setValueFormatter(IAxisValueFormatter { value, axis -> data.summary!![value.toInt() % data.summary!!.size].date_str })//坐标格式
        }

        val placeOrderBeanList: MutableList<Entry> = ArrayList()//销售数量
        val saleBeanList: MutableList<Entry> = ArrayList()//退货数量

        // Entry i becomes the point at x = i in both series, so the two lines share x positions
        // and date labels.
        for (i in data.summary!!.indices) {
            val value = data.summary!![i]
            ///获取数据内容
            placeOrderBeanList.add(Entry(i.toFloat(), value.sale_number.toFloat()))
            saleBeanList.add(Entry(i.toFloat(), value.refund_number.toFloat()))
        }
        val set1: LineDataSet
        val set2: LineDataSet
        val themeColor = ContextCompat.getColor(_mActivity, R.color.color_theme)
        val yellowColor = Color.parseColor("#F3B274")
        // The labels set here appear in the legend, which is drawn at the bottom right.
        set1 = LineDataSet(placeOrderBeanList, "销售数量")
        set2 = LineDataSet(saleBeanList, "退货数量")
        set1.fillDrawable = ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient_theme_blue)
        set2.fillDrawable = ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient_yellow)
        // The shared styling is applied with a different color per series. The gradient fill
        // drawables are set just above.
        setLineConfig(set1, themeColor)
        setLineConfig(set2, yellowColor)
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(set1) // add the datasets
        dataSets.add(set2)
        //create a data object with the datasets
        val lineData = LineData(dataSets)
        //set data
        mBinding.lcWxMallAnalysis.data = lineData
    }

    /**
     * Applies the line, circle, value-label and fill style shared by both series.
     */
    private fun setLineConfig(lineDataSet: LineDataSet, color: Int) {
        lineDataSet.color = color
        lineDataSet.setCircleColor(color)
        lineDataSet.lineWidth = 2f
        lineDataSet.circleRadius = 3f
        lineDataSet.setDrawCircles(true)
        lineDataSet.valueTextColor = Color.parseColor("#666666")
        lineDataSet.setDrawValues(true)
        lineDataSet.setDrawCircleHole(false)
        // Point labels truncate values to whole numbers, so 3.0 shows as "3" and 2.7 shows as "2".
        lineDataSet.valueFormatter = IValueFormatter { value, entry, dataSetIndex, viewPortHandler -> value.toLong().toString() }
        lineDataSet.setDrawFilled(true)
        // The fill is drawn at alpha 50 out of 255 under each line.
        lineDataSet.fillAlpha = 50
    }


    companion object {

        /**
         * args become the fragment's arguments, while parentAction goes to the constructor.
         */
        fun newInstance(args: Bundle? = null, parentAction: WeChatMallParentAction? = null): WeChatMallAnalysisProductFragment {
            val wxMallAnalysisProductFragment = WeChatMallAnalysisProductFragment(parentAction)
            wxMallAnalysisProductFragment.arguments = args
            return wxMallAnalysisProductFragment
        }
    }
}
