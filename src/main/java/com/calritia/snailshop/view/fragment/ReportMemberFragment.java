/*
 * Shows a member statistics report for one time range and refreshes it when a custom range is
 * picked. onLazyInitView sets the range from the "type" argument, builds the date picker and the
 * card-level list, then calls getMemberReport. getMemberReport fetches the report and hands the
 * response to showReport. showReport fills the text views and the list, then draws a pie chart
 * through setPieChart, getPieData and showChart, and a four-line trend chart through setTrend and
 * setLineConfig. mBeginTime and mEndTime, in seconds, are shared by every request, the picker
 * callback and toChangeHistory.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ConsumptionRankingActivity;
import com.calritia.snailshop.activity.MemberOneceCardActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ReportMemberBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.ReportMemberExpiredActivity;
import com.calritia.snailshop.view.activity.VipCardLvChangeHistoryActivity;
import com.calritia.snailshop.view.adapter.ReportVipCardAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.ReportMarkerView;
import com.calritia.snailshop.view.customview.ReportPieChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：会员报表</p>
 */
public class ReportMemberFragment extends BaseFragment {
    /**
     * ButterKnife injects these views from fragment_report_member. showReport checks only the
     * first one for null, as a sign that the view hierarchy is still bound, before it writes to
     * any of them.
     */
    @BindView(R.id.tv_report_member_total_stored)
    TextView tvReportMemberTotalStored;
    @BindView(R.id.tv_report_member_total_consumption)
    TextView tvReportMemberTotalConsumption;
    @BindView(R.id.pc_report_member)
    ReportPieChart pcReportMember;
    @BindView(R.id.rv_report_member)
    RecyclerView rvReportMember;
    @BindView(R.id.lc_report_member_trends)
    LineChart lcReportMemberTrends;
    @BindView(R.id.tv_report_member_vip_count)
    TextView tvReportMemberVipCount;
    @BindView(R.id.tv_report_member_vip_count_no_card)
    TextView tvReportMemberVipCountNoCard;
    @BindView(R.id.tv_report_member_new_vip_count)
    TextView tvReportMemberNewVipCount;
    @BindView(R.id.tv_report_member_new_vip_count_no_card)
    TextView tvReportMemberNewVipCountNoCard;
    @BindView(R.id.tv_report_member_vip_count_expired)
    TextView tvReportMemberVipCountExpired;
    @BindView(R.id.tv_report_member_vip_count_expired_oc)
    TextView tvReportMemberVipCountExpiredOc;
    @BindView(R.id.tv_report_member_recharge)
    TextView tvReportMemberRecharge;
    @BindView(R.id.tv_report_member_customer_price)
    TextView tvReportMemberCustomerPrice;
    @BindView(R.id.tv_report_member_give)
    TextView tvReportMemberGive;
    @BindView(R.id.tv_report_member_shopping_card_give)
    TextView tvReportMemberShoppingCardGive;
    @BindView(R.id.tv_report_member_shopping_card)
    TextView tvReportMemberShoppingCard;
    @BindView(R.id.tv_report_member_shopping_card_exp)
    TextView tvReportMemberShoppingCardExp;
    @BindView(R.id.tv_report_member_lv)
    TextView tvReportMemberLv;
    @BindView(R.id.tv_rst_start_time)
    TextView tvRstStartTime;
    @BindView(R.id.tv_rst_end_time)
    TextView tvRstEndTime;
    /**
     * Only the CUSTOMIZE range makes this bar visible. It holds the start and end labels, and
     * tapping ll_rst_date opens the picker.
     */
    @BindView(R.id.fl_rst_date)
    FrameLayout flRstDate;

    /**
     * These are the range codes read from the "type" argument in initView. A value outside 0..4
     * falls into the default branch, which leaves both bounds at their initial 0, the same as
     * ALL_TIME.
     */
    private static final int TODAY = 0;
    private static final int THIS_MONTH = 1;
    private static final int LAST_MONTH = 2;
    /**
     * ALL_TIME sends 0 for both bounds in the request and in the extras of toChangeHistory.
     */
    private static final int ALL_TIME = 3;
    private static final int CUSTOMIZE = 4;
    //起始时间戳（秒）
    private long mBeginTime;
    //结束时间戳（秒）
    private long mEndTime;

    /**
     * The picker is created once in initPicker. onViewClicked checks it for null because a click
     * can arrive before lazy init has run.
     */
    private RangeTimePickerDialog mDatePickerDialog;

    /**
     * The adapter holds this same list object. showReport clears and refills it in place instead
     * of replacing it, so the adapter never ends up pointing at a stale list.
     */
    private List<ReportMemberBean.MemberStatisticsListBean> mCards;
    private ReportVipCardAdapter mAdapter;
    /**
     * TODAY is only the initial value. initView overwrites it from the arguments before anything
     * reads it.
     */
    private int mType = TODAY;

    /**
     * The type is stored under the "type" key, and initView reads it with a default of 0, which is
     * TODAY.
     */
    public static ReportMemberFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ReportMemberFragment fragment = new ReportMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_report_member;
    }

    /**
     * initView must run first because it fills the range that the first request sends.
     * initRecycler must finish before initData because the response handler writes into mCards and
     * mAdapter.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initData();
    }

    /**
     * 根据类型设置时间范围
     */
    private void initView() {
        // DataUtils returns the day bounds as strings that are parsed to seconds, and the month
        // bounds as Date objects whose milliseconds are divided by 1000. For example, 12,345,000
        // ms becomes 12,345 s.
        mType = getArguments().getInt("type", 0);
        switch (mType) {
            case TODAY:
                mBeginTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case THIS_MONTH:
                mBeginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
                break;
            case LAST_MONTH:
                mBeginTime = DataUtils.getLastMonthmorning().getTime() / 1000;
                mEndTime = DataUtils.getLastMonthnight().getTime() / 1000;
                break;
            case ALL_TIME:
                mBeginTime = 0;
                mEndTime = 0;
                break;
            // The custom range starts at the beginning of the current month and ends at the end of
            // today. Both labels are formatted as yyyy/MM/dd from the second-based stamps.
            case CUSTOMIZE:
                mBeginTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                flRstDate.setVisibility(View.VISIBLE);
                tvRstStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mBeginTime));
                tvRstEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
                break;
            default:
                break;
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker reports milliseconds, and these are turned into seconds. The start is snapped
        // to the beginning of its day and the end to the end of its day, with offset 0. If the
        // start is after the end, a message is shown and the previous range is kept with no new
        // request. Otherwise the range and labels are updated and the report is fetched again.
        mDatePickerDialog.addCallback((startMillis, endMillis) -> {
            long beginTime = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            if (beginTime > endTime){
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mBeginTime = beginTime;
            mEndTime = endTime;
            tvRstStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", beginTime));
            tvRstEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
            getMemberReport();
        });
    }

    /**
     * 信息列表
     */
    private void initRecycler() {
        // The transparent divider, sized by margin_Fifteen, only adds spacing between the
        // card-level rows.
        mCards = new ArrayList<>();
        mAdapter = new ReportVipCardAdapter(mCards);
        rvReportMember.setNestedScrollingEnabled(false);
        rvReportMember.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvReportMember.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .colorResId(R.color.transparent).sizeResId(R.dimen.margin_Fifteen).build());
        // bindToRecyclerView attaches the adapter to the list, so showReport only has to call
        // notifyDataSetChanged after refilling mCards.
        mAdapter.bindToRecyclerView(rvReportMember);
    }

    private void initData() {
        getMemberReport();
    }

    /**
     * 获取会员统计分析报表
     */
    private void getMemberReport() {
        // The request runs on the io scheduler, and its result is delivered on the main thread. It
        // is tied to this fragment's lifecycle through RxLifecycleUtils. An error entity or a null
        // data object returns early, so the views keep whatever they showed before. Each call
        // issues a fresh request, so whichever response arrives last is the one that stays on
        // screen.
        NetApi.getInstance().moduleOne()
                .reportMember(mBeginTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ReportMemberBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportMemberBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()) {
                            return;
                        }
                        if (baseEntity.getData() != null) {
                            showReport(baseEntity
                                    .getData()
                                    .getStatistics_report_member(), baseEntity
                                    .getData()
                                    .getMember_statistics_list(),
                                    baseEntity
                                            .getData()
                                            .getLine_chart_list());
                        }
                    }
                });
    }

    /**
     * 显示报表
     */
    private void showReport(ReportMemberBean.StatisticsReportMemberBean report, List<ReportMemberBean.MemberStatisticsListBean> data, List<ReportMemberBean.LineChartListBean> trendsData) {
        // This returns without touching anything once the bound views are gone, for example when a
        // response lands after the view has been torn down.
        if (tvReportMemberTotalStored == null) {
            return;
        }
        // 总储值
        tvReportMemberTotalStored.setText(NumberUtils.saveTwo(report.getMember_deposit()));
        // 总消费
        tvReportMemberTotalConsumption.setText(NumberUtils.saveTwo(Arith.add(report.getMember_consumption(), report.getOther_consumption())));
        // vip 卡
        tvReportMemberVipCount.setText(NumberUtils.saveInt(report.getCard_member_count()));
        // vip 无卡
        tvReportMemberVipCountNoCard.setText(NumberUtils.saveInt(report.getNot_card_member_count()));
        // 新增vip
        tvReportMemberNewVipCount.setText(NumberUtils.saveInt(report.getAdd_card_member_count()));
        // 新增vip无卡
        tvReportMemberNewVipCountNoCard.setText(NumberUtils.saveInt(report.getAdd_not_card_member_count()));
        // 过期会员
        tvReportMemberVipCountExpired.setText(NumberUtils.saveInt(report.getExpire_count()));
        // 过期次卡
        tvReportMemberVipCountExpiredOc.setText(NumberUtils.saveInt(report.getOnce_card_expire_count()));
        // 会员充值
        tvReportMemberRecharge.setText(NumberUtils.saveTwo(report.getMember_rechage()));
        // 会员平均消费
        tvReportMemberCustomerPrice.setText(NumberUtils.saveTwo(report.getAverage_consumption()));
        // 会员总赠送
        tvReportMemberGive.setText(NumberUtils.saveTwo(report.getAll_give()));
        // 购物卡赠送额
        tvReportMemberShoppingCardGive.setText(NumberUtils.saveTwo(report.getShopping_card_give_amount()));
        // 生效购物卡
        tvReportMemberShoppingCard.setText(String.format("%s张，%s",report.getEffective_shopping_card_number(),NumberUtils.saveTwo(report.getEffective_shopping_card_amount())));
        // 过期购物卡
        tvReportMemberShoppingCardExp.setText(String.format("%s张，%s",report.getNo_effective_shopping_card_number(),NumberUtils.saveTwo(report.getNo_effective_shopping_card_amount())));
        // 会员升级
        tvReportMemberLv.setText(NumberUtils.saveInt(report.getMember_card_change_number()));

        // 等级排名
        mCards.clear();
        // A null list still clears mCards, so the level list becomes empty. setPieChart then
        // returns early and leaves the previous pie on screen.
        if (data != null) {
            mCards.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        // 饼图
        setPieChart(data);

        // 趋势图
        setTrend(lcReportMemberTrends, trendsData);
    }

    /**
     * 饼图
     */
    private void setPieChart(List<ReportMemberBean.MemberStatisticsListBean> statisticsListBean) {
        // With no levels, the chart is left untouched, and no data or settings are applied.
        if (statisticsListBean == null || statisticsListBean.size() == 0) {
            return;
        }
        //饼状图数据集合
        List<PieEntry> pieEntryList = new ArrayList<>();
        // Slice colors cycle through Constant.REPORT_COLOR by index modulo its length. If it held
        // 5 colors, the sixth level (i = 5) would reuse color 0.
        String color[] = Constant.REPORT_COLOR;
        ArrayList<Integer> colors = new ArrayList<>();
        double data = 0;
        for (int i = 0; i < statisticsListBean.size(); i++) {
            ReportMemberBean.MemberStatisticsListBean bean = statisticsListBean.get(i);
            colors.add(Color.parseColor(color[i % color.length]));
            // Each slice's value is the member count of its level, and its label is the level name
            // passed through DefaultUtil.getString.
            pieEntryList.add(new PieEntry(bean.getMember_count(), DefaultUtil.getString(bean.getMember_level_name())));
            Arith.add(0, bean.getMember_count());
        }
        //设置饼状图(下部分)内容。
        PieData pieData = getPieData(pieEntryList, colors);
        showChart(pcReportMember, pieData, NumberUtils.saveTwo(data));
    }

    /***
     * 设置饼状图数据
     * @param pieEntryList
     * @return
     */
    private PieData getPieData(List<PieEntry> pieEntryList, ArrayList<Integer> color) {
        // The data set label is empty. The value text colors reuse the slice color list, so each
        // count label matches its slice.
        PieDataSet pieDataSet = new PieDataSet(pieEntryList, "");
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueTextColors(color);  //更改饼状图数据文字颜色
        pieDataSet.setSliceSpace(0f);
        //设置饼图颜色
        pieDataSet.setColors(color);
        //设置连接线距饼图的长度占饼图半径的比例
        pieDataSet.setValueLinePart1OffsetPercentage(120f);
        //设置第一段连接线的长度所占饼图半径的比例
        pieDataSet.setValueLinePart1Length(0.3f);
        //设置第二段连接线的长度所占饼图半径的比例
        pieDataSet.setValueLinePart2Length(0.4f);
        pieDataSet.setValueLineVariableLength(true);
        pieDataSet.setValueLineWidth(1);
        pieDataSet.setValueLineColor(Color.parseColor("#FDAF94"));
        // Both the level name and the count are drawn outside their slice, joined to it by the
        // two-part value lines set above.
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setDrawValues(true);
        //饼状图文本内容格式化
        pieDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Each slice value is shown as NumberUtils.saveInt of the count followed by the 人
                // suffix.
                return String.format("%s人", NumberUtils.saveInt(value));
            }
        });
        //转dp值
        pieDataSet.setSelectionShift(getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        return new PieData(pieDataSet);
    }

    /***
     * 展示饼图
     * @param mPieChart
     * @param mPieData
     */
    private void showChart(ReportPieChart mPieChart, PieData mPieData, String total) {
        // The legend sits top-left, runs horizontally with circle markers, and wraps when the
        // level names do not fit on one line.
        Legend mLegend = mPieChart.getLegend();  //设置比例图显示
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setWordWrapEnabled(true);
        mLegend.setEnabled(true);
        //设置饼图描叙
        Description mDescription = mPieChart.getDescription();
        mDescription.setEnabled(false);
        //没有数据的时候，显示“暂无数据”
        mPieChart.setNoDataText("暂无数据");
        //饼图外部的偏移量
        mPieChart.setExtraOffsets(10, 20, 10, 20);
        //设置中心孔的半径
        mPieChart.setHoleRadius(80f);
        //设置透明圆的半径
        mPieChart.setTransparentCircleRadius(20f);
        //是否在饼状的中间绘制文字
        mPieChart.setDrawCenterText(true);
        //设置是否显示中心圆
        mPieChart.setDrawHoleEnabled(true);
        //设置图表开始的起始位置
        mPieChart.setRotationAngle(270);
        //设置饼图是否可以手动旋转
        mPieChart.setRotationEnabled(true);
        //设置饼状图是否使用百分比
        mPieChart.setUsePercentValues(false);
        // With tap highlighting off, touching a slice does not highlight it.
        mPieChart.setHighlightPerTapEnabled(false);
        mPieChart.setDrawEntryLabels(true);
        mPieChart.setEntryLabelColor(Color.parseColor("#FDAF94"));
        mPieChart.setEntryLabelTextSize(10f);

        // setData replaces any earlier pie data, and invalidate forces a redraw with the new
        // settings.
        mPieChart.setData(mPieData);
        mPieChart.invalidate();
    }

    /**
     * 设置趋势图
     */
    private void setTrend(LineChart lineChart, final List<ReportMemberBean.LineChartListBean> line_chart_list) {
        // A null or empty trend list returns before any configuration, so the chart keeps what it
        // showed last.
        if (line_chart_list == null || line_chart_list.size() == 0) {
            return;
        }
        int size = line_chart_list.size();
        lineChart.getDescription().setEnabled(false);
        //左右偏移
        lineChart.setExtraLeftOffset(10f);
        lineChart.setExtraRightOffset(10f);
        lineChart.setNoDataText("暂无数据");
        // 不绘制边框
        lineChart.setDrawBorders(false);
        //边颜色
        lineChart.setBorderColor(ContextCompat.getColor(_mActivity, R.color.color_E5));
        //边宽度
        lineChart.setBorderWidth(1);
        // 触摸事件
        lineChart.setTouchEnabled(true);
        // 移动
        lineChart.setDragEnabled(true);
        // 禁止缩放
        lineChart.setScaleEnabled(false);
        //设置是否可以通过双击屏幕放大图表
        lineChart.setDoubleTapToZoomEnabled(false);
        //按数据量横向缩放，一屏约显示6个点
        lineChart.fitScreen();
        lineChart.zoom(size / 6f, 1f, 0f, 0f);
        // 表面背景不显示网格线
        lineChart.setDrawGridBackground(false);
        // 拖动时高亮
        lineChart.setHighlightPerDragEnabled(true);
        //设置是否启用捏缩放。
        lineChart.setPinchZoom(true);
        //- 支持键值对动画 X用时毫秒 Y用时毫秒
        lineChart.animateXY(1000, 1000);
        // 设置比例信息
        Legend mLegend = lineChart.getLegend();
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setWordWrapEnabled(true);
        mLegend.setEnabled(true);
        //设置X轴
        XAxis mXAxis = lineChart.getXAxis();
        mXAxis.setEnabled(true);

        mXAxis.setDrawAxisLine(true);
        //设置竖线是否显示
        mXAxis.setDrawGridLines(false);
        //设置X轴是否显示标签
        mXAxis.setDrawLabels(true);
        //设置X轴的位置
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextColor(Color.parseColor("#999999"));
        mXAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        // Granularity 1 keeps axis labels on whole x values, which are the list indices the
        // formatter below looks up.
        mXAxis.setGranularity(1f);
        mXAxis.setLabelCount(6, false);
        mXAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is cast to an index, and its label is that bucket's start_time. An
                // index outside the list prints the raw float instead.
                int i = (int) value;
                if (i < 0 || i >= line_chart_list.size()) {
                    return String.format("%s", value);
                }
                return DefaultUtil.getString(line_chart_list.get(i).getStart_time());
            }
        });
        // y left axis
        YAxis mLeftYAxis = lineChart.getAxisLeft();
        mLeftYAxis.setEnabled(true);
        //设置网格颜色
        mLeftYAxis.setGridColor(Color.parseColor("#E5E5E5"));
        mLeftYAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        mLeftYAxis.setTextColor(Color.parseColor("#999999"));
        mLeftYAxis.setDrawLabels(true);
        //设置最小值
        mLeftYAxis.setAxisMinimum(0f);
        // y right axis
        YAxis mRightYAxis = lineChart.getAxisRight();
        mRightYAxis.setEnabled(false);
        // There is one entry per bucket at x = i in each of the four series, with the double
        // amounts cast to float.
        ArrayList<Entry> member_cost = new ArrayList<>();
        ArrayList<Entry> other_cost = new ArrayList<>();
        ArrayList<Entry> recharge = new ArrayList<>();
        ArrayList<Entry> savings = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            ReportMemberBean.LineChartListBean bean = line_chart_list.get(i);
            member_cost.add(new Entry(i, (float) bean.getMember_cost()));
            other_cost.add(new Entry(i, (float) bean.getOther_cost()));
            recharge.add(new Entry(i, (float) bean.getRecharge()));
            savings.add(new Entry(i, (float) bean.getSavings()));
        }
        // Each series uses a single color for both its line and its fill.
        LineDataSet member = new LineDataSet(member_cost, "会员消费");
        setLineConfig(member, Color.parseColor("#1890FF"), Color.parseColor("#1890FF"));
        LineDataSet other = new LineDataSet(other_cost, "散客消费");
        setLineConfig(other, Color.parseColor("#2FC25B"), Color.parseColor("#2FC25B"));
        LineDataSet recharge1 = new LineDataSet(recharge, "充值");
        setLineConfig(recharge1, Color.parseColor("#0BC0F3"), Color.parseColor("#0BC0F3"));
        LineDataSet savings1 = new LineDataSet(savings, "储值");
        setLineConfig(savings1, Color.parseColor("#1377FF"), Color.parseColor("#1377FF"));
        // line data
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(member);
        lineDataSets.add(other);
        lineDataSets.add(recharge1);
        lineDataSets.add(savings1);
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
        // The view scrolls to the last index, so the most recent bucket is visible after zooming.
        lineChart.moveViewToX(size - 1);
        // The marker receives the same list, so a highlighted point can be shown with that
        // bucket's data.
        ReportMarkerView mv = new ReportMarkerView(_mActivity, lineChart, line_chart_list);
        lineChart.setMarker(mv);
    }

    /**
     * This style is shared by all four series. Values are not drawn on the line, so the formatter
     * below has no visible effect while setDrawValues stays false.
     */
    private void setLineConfig(LineDataSet datas, int lineColor, int fillColor) {
        //线条的颜色
        datas.setColor(lineColor);
        // 折线上数据点的颜色
        datas.setCircleColor(lineColor);
        //线宽
        datas.setLineWidth(2f);
        //点圆半径
        datas.setCircleRadius(4f);
        //点圆
        datas.setCircleColorHole(Color.WHITE);
        //中心小孔半径
        datas.setCircleHoleRadius(3f);
        //圆点
        datas.setDrawCircles(true);
        //字体颜色
        datas.setValueTextColor(Color.parseColor("#999999"));
        //不显示字
        datas.setDrawValues(false);
        //点中心孔
        datas.setDrawCircleHole(true);
        //数据
        datas.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return String.format("%s", value);
            }
        });
        // 设置线条填充背景颜色
        datas.setDrawFilled(true);
        // The fill alpha is 20 out of 255, which gives a faint area under each line.
        datas.setFillAlpha(20);
        //背景颜色
        datas.setFillColor(fillColor);
    }

    /**
     * The ranking and once-card entries open their screens directly. The two expired rows pass a
     * kind to toExpired. The date bar opens the range picker.
     */
    @OnClick({R.id.tv_report_member_once_card, R.id.ll_report_member_vip_count_expired_oc, R.id.ll_report_member_vip_count_expired, R.id.ll_report_member_lv, R.id.tv_report_member_rank,R.id.ll_rst_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_report_member_rank:
                ActivityJump.toActivity(_mActivity, ConsumptionRankingActivity.class);
                break;
            case R.id.tv_report_member_once_card:
                ActivityJump.toActivity(_mActivity, MemberOneceCardActivity.class);
                break;
            case R.id.ll_report_member_vip_count_expired:
                toExpired(0);
                break;
            case R.id.ll_report_member_vip_count_expired_oc:
                toExpired(1);
                break;
            case R.id.ll_report_member_lv:
                toChangeHistory();
                break;
            case R.id.ll_rst_date:
                // The dialog is shown through the activity's fragment manager with an empty tag.
                if (mDatePickerDialog != null){
                    mDatePickerDialog.show(_mActivity.getSupportFragmentManager(),"");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 会员过期，次卡过期
     *
     * @param kind 0 会员过期 1 次卡过期
     */
    private void toExpired(int kind) {
        // The kind extra is 0 for expired members and 1 for expired once cards.
        Intent intent = new Intent(_mActivity, ReportMemberExpiredActivity.class);
        intent.putExtra("kind",kind);
        startActivity(intent);
    }

    /**
     * 会员等级更改历史
     */
    private void toChangeHistory() {
        // The screen receives the range currently shown, in seconds. Under ALL_TIME both extras
        // are 0.
        Intent intent = new Intent(_mActivity, VipCardLvChangeHistoryActivity.class);
        intent.putExtra("start_time",mBeginTime);
        intent.putExtra("end_time",mEndTime);
        startActivity(intent);
    }
}
