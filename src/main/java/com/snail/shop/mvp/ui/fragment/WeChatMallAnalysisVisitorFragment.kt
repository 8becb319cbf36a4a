/*
 * Shows the mall's visitor analysis: visitor, ordering and paying totals as text, plus a
 * three-line chart of the same counts per summary item. setLayoutResourceId creates and attaches
 * the presenter before init runs, so the presenter is ready before any fetch. init prepares the
 * date picker, chart and time radio group in that order. A preset radio choice or a custom picker
 * range writes mBeginTime and mEndTime in seconds, and getData passes them to the presenter, whose
 * result comes back through showData. The default seven-day check at the end of initEvent fires
 * the listener and causes the first fetch.
 */
package com.snail.shop.mvp.ui.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragmentWxMallAnalysisVisitorBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.snail.shop.bean.WxAnalysisVisitorBean
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.mvp.contract.WeChatMallAnalysisVisitorContract
import com.snail.shop.mvp.presenter.WeChatMallAnalysisVisitorPresenterImpl

/**
 * 微信商城 访客分析
 */
class WeChatMallAnalysisVisitorFragment(private val parentAction: WeChatMallParentAction? = null) : BaseBindingFragment<FragmentWxMallAnalysisVisitorBinding>(),
        WeChatMallAnalysisVisitorContract.View {
    companion object {
        fun newInstance(args: Bundle? = null, parentAction: WeChatMallParentAction? = null): WeChatMallAnalysisVisitorFragment {
            val fragment = WeChatMallAnalysisVisitorFragment(parentAction)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mPresenter: WeChatMallAnalysisVisitorPresenterImpl

    override fun setLayoutResourceId(): Int {
        // mPresenter is lateinit and filled only here, so getData must not run before the layout
        // id is requested.
        mPresenter = WeChatMallAnalysisVisitorPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_wx_mall_analysis_visitor
    }

    /**
     * initView must run before initEvent because the custom button's click uses mDatePicker, and
     * the chart must be configured before the default radio check triggers a fetch that fills it.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initLineChar()
        initEvent()
    }

    /** 时间段 */
    private var mBeginTime = 0L
    /**
     * Both values are in seconds; 0 for both means the whole history, as set by the "all" option.
     */
    private var mEndTime = 0L

    /** 日期选择 */
    private lateinit var mDatePicker: RangeTimePickerDialog

    private fun initView() {
        mDatePicker = RangeTimePickerDialog.newInstance()

        // 日期选择 回调
        mDatePicker.addCallback(object : RangeTimePickerDialog.TimeCallBack {
            // The picker reports milliseconds, so each value is divided by 1000 before being
            // snapped to the start of the begin day and the end of the end day, then converted
            // back to seconds to match the preset ranges.
            override fun timeSelected(beginMillisecound: Long, endMillisecound: Long) {
                val beginTime = DataUtils.getCustomizeDayMorning(0, beginMillisecound / 1000).time / 1000
                val endTime = DataUtils.getCustomizeDayNight(0, endMillisecound / 1000).time / 1000

                // An inverted range only shows a message; the previous range stays and no request
                // is made.
                if (beginTime > endTime) {
                    showMsg("开始时间不能大于结束时间")
                    return
                }
                mBeginTime = beginTime
                mEndTime = endTime
                getData()
            }
        })
    }

    /**
     * 初始化 LineChar
     */
    private fun initLineChar() {
        mBinding.lcWxMallAnalysis.run {
            // 图表内边距
            setExtraLeftOffset(10f)
            setExtraRightOffset(10f)

            // 图表描述
            description.isEnabled = false

            // 无数据时显示
            setNoDataText("暂无统计数据")

            // 图表边框
            setDrawBorders(false)
            setBorderColor(ContextCompat.getColor(_mActivity, R.color.color_E5))
            setBorderWidth(1f)

            // 手指触摸时
            setTouchEnabled(true)

            // Dragging lets the user scroll along the x axis after the chart starts at twice the
            // normal x zoom from the left edge.
            setDragEnabled(true)
            setScaleEnabled(false)
            isDoubleTapToZoomEnabled = false

            // 设置背景的网格线
            setDrawGridBackground(false)

            // 点击高亮
            isHighlightPerTapEnabled = true

            // if disabled, scaling can be done on x- and y-axis separately
            setPinchZoom(true)

            // 动画
            animateXY(1000, 1000)
            // 直接跳到放大两倍的状态
            zoom(2f, 1f, 0f, 0f)

            // 数据集 说明
            legend.run {
                // 位置，底部
                verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                // 位置，靠右
                horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
                // 水平排列
                orientation = Legend.LegendOrientation.HORIZONTAL
                // 点 前的形状
                form = Legend.LegendForm.LINE
                // 是否自动换行 默认 false
                isWordWrapEnabled = true
            }

            // X轴
            xAxis.run {
                isEnabled = true
                setDrawAxisLine(true)
                setDrawGridLines(false)
                setDrawLabels(true)
                // X轴所在位置 默认top
                this.position = XAxis.XAxisPosition.BOTTOM
                // X轴文字倾斜 此处角度为 -45度
                labelRotationAngle = -45.0f
                // 文字颜色
                textColor = Color.parseColor("#666666")
                // X轴轴线颜色
                axisLineColor = Color.parseColor("#E5E5E5")
                // A granularity of 1 keeps labels on whole x values, which are the entry indices
                // used in showData.
                setGranularity(1f)
                //设置X轴均分个数
                setLabelCount(6, false)
            }

            // Y轴
            axisLeft.run {
                // 启用Y轴
                isEnabled = true
                // 网格线颜色
                gridColor = Color.parseColor("#E5E5E5")
                // Y轴轴线颜色
                axisLineColor = Color.parseColor("#E5E5E5")
                setDrawLabels(true)
                // The y axis always starts at zero whatever the smallest value is.
                axisMinimum = 0f
            }

            // 右侧y轴
            axisRight.run {
                // Only the left axis shows y labels.
                isEnabled = false
            }
        }
    }

    /**
     * 事件
     */
    private fun initEvent() {

        // 日期选择
        mBinding.includeTitle.rbCustom.setOnClickListener {
            // The custom button opens the range picker; its callback, not the radio group, sets
            // the range.
            mDatePicker.show(_mActivity.supportFragmentManager, "visitor_date_picker")
        }

        // 日期选择
        mBinding.includeTitle.rgTime.setOnCheckedChangeListener { _, checkedId ->
            // 此处计算时间，请求方式：时间戳
            val timeStamp = DataUtils.getNowDayEndStamp()
            // Only the three preset ids change the range; any other checked id, such as the custom
            // button, leaves it as it was.
            when (checkedId) {
                // 近七天
                R.id.rb_seven_day -> {
                    mEndTime = timeStamp
                    // 7 * 24 * 3600 is 604800 seconds; if timeStamp is the last second of today,
                    // adding 1 makes the range begin at midnight six days earlier, which gives
                    // seven whole days including today.
                    mBeginTime = timeStamp - 7 * 24 * 3600 + 1

                    getData()
                }

                // 近30天
                R.id.rb_thirty_days -> {
                    mEndTime = timeStamp
                    // Same arithmetic with 2592000 seconds, giving thirty whole days ending today.
                    mBeginTime = timeStamp - 30 * 24 * 3600 + 1

                    getData()
                }

                // 所有
                R.id.rb_total -> {
                    // Zero for both bounds asks the presenter for the unrestricted range.
                    mBeginTime = 0
                    mEndTime = 0

                    getData()
                }
            }
        }

        // 默认选中 7天
        mBinding.includeTitle.rgTime.check(R.id.rb_seven_day)
    }

    /**
     * 获取数据
     */
    private fun getData() {
        // The request uses whatever range was last stored; the results return through showData.
        mPresenter.getWxMallAnalysisVisitor(mBeginTime, mEndTime)
    }

    /**
     * Totals are written first, so they update even when summary is null and the chart is left
     * empty.
     */
    override fun showData(data: WxAnalysisVisitorBean) {
        // 访客总数
        mBinding.tvVisitorCount.text = "${data.visitor_count}人"
        // 下单人数
        mBinding.tvOrderPersonCount.text = "${data.order_count}人"
        // 付款人数
        mBinding.tvPayPersonCount.text = "${data.pay_count}人"

        // 清除之前数据
        if (mBinding.lcWxMallAnalysis.data != null) {
            // The old datasets are cleared before any early return, so a null summary leaves the
            // chart showing its no-data text instead of stale lines.
            mBinding.lcWxMallAnalysis.clearValues()
        }

        if (null == data.summary) return

        // X 轴刻度
        if (!ArrayUtils.nullOrEmpty(data.summary)) {
            // The formatter maps an x value back to a summary item's date_str; the modulo keeps
            // the index inside the list, so with 7 items an x value of 7 shows item 0's label.
            mBinding.lcWxMallAnalysis.xAxis.valueFormatter = IAxisValueFormatter { value, _ ->
                data.summary[value.toInt() % data.summary.size].date_str
            }
        }

        val visitorList = ArrayList<Entry>()
        val orderList = ArrayList<Entry>()
        val payList = ArrayList<Entry>()
        // All three series use the same index i as x, so their points line up with each other and
        // with the date labels.
        data.summary.forEachIndexed { i, item ->
            visitorList.add(Entry(i.toFloat(), item.visitor_count.toFloat()))
            orderList.add(Entry(i.toFloat(), item.order_count.toFloat()))
            payList.add(Entry(i.toFloat(), item.pay_count.toFloat()))
        }

        // These labels appear in the legend, in the order the sets are added below.
        val visitorLine = LineDataSet(visitorList, "访客总计")
        val orderLine = LineDataSet(orderList, "下单人数")
        val payLine = LineDataSet(payList, "付款人数")

        // 填充区域
        visitorLine.fillDrawable = ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient_wx_sale)
        orderLine.fillDrawable = ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient_yellow)
        payLine.fillDrawable = ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient_theme_blue)

        // Each series gets its own line and dot color, which matches its gradient fill set above.
        setLineConfig(visitorLine, ContextCompat.getColor(_mActivity, R.color.color_wx_mall_theme))
        setLineConfig(orderLine, Color.parseColor("#F3B274"))
        setLineConfig(payLine, ContextCompat.getColor(_mActivity, R.color.color_theme))

        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(visitorLine)
        dataSets.add(orderLine)
        dataSets.add(payLine)

        // Assigning new data replaces what clearValues removed, and the chart then shows the three
        // sets.
        val lineData = LineData(dataSets)
        mBinding.lcWxMallAnalysis.data = lineData
    }

    /**
     * Styling shared by all three series; only the color differs between them.
     */
    private fun setLineConfig(lineDataSet: LineDataSet, color: Int) {
        lineDataSet.run {
            // 线条颜色
            setColor(color)
            // 圆点颜色
            setCircleColor(color)
            setLineWidth(2f)
            setCircleRadius(3f)
            setDrawCircles(true)

            // 设置折线上点的值 颜色大小等
            valueTextColor = Color.parseColor("#666666") //设置折线内容款色
            setDrawValues(true)
            setDrawCircleHole(false)
            // Point values are truncated to whole numbers for display, so 12.0 shows as "12".
            valueFormatter = IValueFormatter { value, _, _, _ -> value.toLong().toString() }


            // 填充 线下区域
            setDrawFilled(true)

            fillAlpha = 50 //设置填充度
        }
    }
}
