/*
 * Shows WeChat mall business statistics for a chosen time range. A radio group sets a 7-day,
 * 30-day or all-time range, and a separate custom button opens a range picker dialog. Each choice
 * stores begin and end seconds in mBeginTime and mEndTime, then asks the presenter for data. The
 * presenter answers through showData, which fills the summary text views and rebuilds a one-line
 * chart of sale prices. The presenter is created and attached in setLayoutResourceId, before init
 * builds the picker, the chart and the listeners.
 */
package com.snail.shop.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragmentWxMallAnalysisBussinessBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.snail.shop.bean.SummaryBean
import com.snail.shop.bean.WxAnalysisBusinessBean
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.mvp.contract.WeChatMallAnalysisBusinessContract
import com.snail.shop.mvp.presenter.WeChatMallAnalysisBusinessPresenterImpl

/**
 * Implements the contract's View so the presenter can push results back through showData.
 */
class WeChatMallAnalysisBusinessFragment(private val parentAction: WeChatMallParentAction? = null) :
    BaseBindingFragment<FragmentWxMallAnalysisBussinessBinding>(), WeChatMallAnalysisBusinessContract.View {

    companion object {
        /**
         * Passes parentAction through the constructor; a null args leaves the fragment's arguments
         * null.
         */
        fun newInstance(
            args: Bundle? = null,
            parentAction: WeChatMallParentAction? = null
        ): WeChatMallAnalysisBusinessFragment {
            val fragment = WeChatMallAnalysisBusinessFragment(parentAction)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in setLayoutResourceId; being lateinit, any earlier access throws.
     */
    private lateinit var mPresenter: WeChatMallAnalysisBusinessPresenterImpl

    private lateinit var mDatePicker: RangeTimePickerDialog

    /**
     * Both hold seconds, not milliseconds. The all-time option sets both to 0, and that pair is
     * sent to the presenter unchanged.
     */
    private var mBeginTime: Long = 0
    private var mEndTime: Long = 0

    override fun setLayoutResourceId(): Int {
        // Creating and attaching the presenter here means it already exists when init runs and the
        // first request is made.
        mPresenter = WeChatMallAnalysisBusinessPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_wx_mall_analysis_bussiness
    }

    override fun init(savedState: Bundle?) {
        initView()
        initLineChar()
        initEvent()
    }

    private fun initView() {
        mDatePicker = RangeTimePickerDialog.newInstance()
        mDatePicker.addCallback(object : RangeTimePickerDialog.TimeCallBack {
            override fun timeSelected(beginMillisecound: Long, endMillisecound: Long) {
                // The picker reports milliseconds, so each value is divided by 1000 before the
                // DataUtils helpers get it with offset 0. The Date they return is in milliseconds,
                // so its time is divided by 1000 again to store seconds.
                val beginTimeStamp = DataUtils.getCustomizeDayMorning(0, beginMillisecound / 1000).time / 1000
                val endTimeStamp = DataUtils.getCustomizeDayNight(0, endMillisecound / 1000).time / 1000
                // A reversed range shows a message and returns, leaving the previous range in
                // place and sending no request.
                if (beginTimeStamp > endTimeStamp) {
                    showMsg("开始时间不能大于结束时间")
                    return
                }
                mBeginTime = beginTimeStamp
                mEndTime = endTimeStamp
                getData()
            }

        })
    }

    /**
     * Configures the chart once; showData later replaces only its data and the x-axis label
     * formatter.
     */
    private fun initLineChar() {
        mBinding.lcWxMallAnalysis.let {
            it.extraLeftOffset = 10f
            it.extraRightOffset = 10f
            // disable description text
            it.description.isEnabled = false
            // enable touch gestures
            it.setTouchEnabled(true)
            it.setNoDataText("暂无统计数据")
            // if disabled, scaling can be done on x- and y-axis separately
            it.setPinchZoom(true)
            it.setDrawBorders(false)
            it.setBorderColor(ContextCompat.getColor(_mActivity, R.color.color_E5))
            it.setBorderWidth(1f)
            it.isDragEnabled = true
            //设置缩放
            it.setScaleEnabled(false)
            //设置双击
            it.isDoubleTapToZoomEnabled = false
            //设置背景色
            it.setDrawGridBackground(false)
            // Set the highlight of Central Click
            it.isHighlightPerTapEnabled = true
            it.animateXY(1000, 1000)
            // Starts the x axis at twice the normal scale from the origin, so about half the
            // points show at first. User scaling is turned off above, so panning with drag is the
            // only way to reach the rest.
            it.zoom(2f, 1f, 0f, 0f)
            val legend = it.legend
            // modify the legend ...
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.form = Legend.LegendForm.LINE
            legend.isWordWrapEnabled = true
            val xAxis = it.xAxis
            xAxis.isEnabled = true // 是否显示X轴
            xAxis.setDrawAxisLine(true)
            xAxis.setDrawGridLines(false)    // 不显示格网
            xAxis.setDrawLabels(true)      // 是否显示坐标
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            // Labels are tilted so date strings from the summary don't overlap.
            xAxis.labelRotationAngle = -45f
            xAxis.textColor = Color.parseColor("#666666")
            xAxis.axisLineColor = Color.parseColor("#E5E5E5")
            // With granularity 1 and x values that are list indexes, labels fall only on whole
            // indexes, each mapping to one summary item.
            xAxis.granularity = 1f
            xAxis.setLabelCount(6, false)
            val yAxis = it.axisLeft
            yAxis.isEnabled = true
            yAxis.gridColor = Color.parseColor("#E5E5E5")
            yAxis.axisLineColor = Color.parseColor("#E5E5E5")
            yAxis.setDrawLabels(true)
            // The left axis starts at 0, so any negative value would be drawn below the visible
            // area.
            yAxis.axisMinimum = 0f
            val rightAxis = it.axisRight
            rightAxis.isEnabled = false
        }
    }

    private fun initEvent() {
        mBinding.includeTitle.rbCustom.setOnClickListener {
            // A click listener lets the dialog reopen even when the custom button is already
            // checked, which a checked-change event would not do.
            mDatePicker.show(_mActivity.supportFragmentManager, "business_date_picker")
        }
        mBinding.includeTitle.rgTime.setOnCheckedChangeListener { _, checkedId ->
            // the custom range is handled by the rbCustom click listener
            val now = DataUtils.getNowDayEndStamp()
            when (checkedId) {
                R.id.rb_seven_day -> {
                    mEndTime = now
                    // 86400 × 7 = 604800. If now is the last second of a day, subtracting that and
                    // adding 1 gives the first second of the day six days earlier, so the range
                    // covers seven whole days including today.
                    mBeginTime = now - 86400L * 7 + 1
                    getData()
                }

                R.id.rb_thirty_days -> {
                    mEndTime = now
                    // Same arithmetic for 30 days: now − 2592000 + 1.
                    mBeginTime = now - 86400L * 30 + 1
                    getData()
                }

                R.id.rb_total -> {
                    mBeginTime = 0
                    mEndTime = 0
                    getData()
                }
            }
        }
        // Checking the 7-day button after the listener is registered fires it, so the first load
        // uses the 7-day range.
        mBinding.includeTitle.rgTime.check(R.id.rb_seven_day)

        // Each metric row opens a dialog explaining how that rate or price is calculated.
        mBinding.llCustomerPrice.setOnClickListener {
            showTipsDialog("客单价=实际销售金额/下单人数")
        }
        mBinding.llOrderConversionRate.setOnClickListener {
            showTipsDialog("下单转化率=下单人数/访客数")
        }
        mBinding.llPayConversionRate.setOnClickListener {
            showTipsDialog("付款转化率=付款人数/下单人数")
        }
        mBinding.llStoreWideConversionRate.setOnClickListener {
            showTipsDialog("全店转化率=付款人数/访客数")
        }
    }

    /**
     * Sends the current range fields; the result arrives later through showData.
     */
    private fun getData() {
        mPresenter.getWxMallAnalysisBusiness(mBeginTime, mEndTime)
    }

    /**
     * A plain dialog with one confirm button; dismissing it has no other effect.
     */
    private fun showTipsDialog(content: String) {
        MaterialDialog.Builder(_mActivity)
            .title(R.string.tips)
            .content(content)
            .contentColorRes(R.color.color_33)
            .positiveText("知道了")
            .show()
    }

    override fun showData(data: WxAnalysisBusinessBean) {
        val rmbTag = getString(R.string.rmb_tag)
        // Amounts get the currency tag and are formatted by NumberUtils.saveTwo.
        mBinding.tvActualSale.text = "$rmbTag ${NumberUtils.saveTwo(data.actual_sale)}元"
        mBinding.tvDealOrderCount.text = "${data.deal_count}单"
        mBinding.tvCustomerPrice.text = "$rmbTag ${NumberUtils.saveTwo(data.customer_price)}元/单"
        // Rates arrive as fractions and are scaled to percent, e.g. 0.1234 × 100 = 12.34 before
        // formatting.
        mBinding.tvOrderConversionRate.text = "${NumberUtils.saveTwo(data.order_conversion_rate * 100.0)}%"
        mBinding.tvPayConversionRate.text = "${NumberUtils.saveTwo(data.pay_conversion_rate * 100)}%"
        mBinding.tvStoreWideConversionRate.text = "${NumberUtils.saveTwo(data.store_wide_conversion_rate * 100)}%"
        // Old values are cleared first, so a null summary leaves the chart empty rather than
        // showing the previous range.
        if (mBinding.lcWxMallAnalysis.data != null) mBinding.lcWxMallAnalysis.clearValues()
        if (data.summary == null) {
            return
        }
        // The formatter is set only for a non-empty list, because the modulo below would divide by
        // zero on size 0. With 7 items, value 7 wraps to index 0.
        if (!ArrayUtils.nullOrEmpty(data.summary)) {
            mBinding.lcWxMallAnalysis.xAxis.valueFormatter =
                IAxisValueFormatter { value, axis -> data.summary[value.toInt() % data.summary.size].date_str }
        }
        // Each point's x is its list index and y is its sale_price, which matches the index lookup
        // in the label formatter.
        val lineSales: List<Entry> = data.summary.mapIndexed { index: Int, item: SummaryBean ->
            Entry(index.toFloat(), item.sale_price.toFloat())
        }
        val saleDataSet = LineDataSet(lineSales, "实际销售")
        setLineConfig(saleDataSet, ContextCompat.getColor(_mActivity, R.color.color_theme))
        val sets: ArrayList<ILineDataSet> = ArrayList()
        sets.add(saleDataSet)
        // The chart gets a single data set wrapped in new LineData, replacing whatever was shown
        // before.
        val lineData = LineData(sets)
        mBinding.lcWxMallAnalysis.data = lineData
    }

    /**
     * 设置图表线的样式
     *
     * @param lineSales 图表线
     * @param color     颜色
     */
    private fun setLineConfig(lineSales: LineDataSet, color: Int) {
        // 设置线的颜色
        lineSales.color = color
        // 设置小圆点
        lineSales.setCircleColor(color)
        lineSales.lineWidth = 2f
        lineSales.circleRadius = 3f
        lineSales.setDrawCircles(true)
        // 设置值文字颜色
        lineSales.valueTextColor = Color.parseColor("#666666")
        // 是否显示value
        lineSales.setDrawValues(true)
        // 是否画孔
        lineSales.setDrawCircleHole(false)
        // 设置自定义数据格式
        lineSales.valueFormatter = IValueFormatter { value, _, _, _ -> (value.toLong()).toString() }
        // Filling uses the gradient drawable with an alpha of 50 out of 255. The value formatter
        // set above drops the fraction toward zero, so 12.9 is labelled 12.
        lineSales.setDrawFilled(true)
        lineSales.fillAlpha = 50
        lineSales.fillDrawable =
            ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient_theme_blue)
    }


}
