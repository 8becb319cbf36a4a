/*
 * Shows an analysis page for one member, whose id arrives in the launching intent's extras. init
 * builds the views and lists, wires click and chart listeners, then issues a single network
 * request on the io scheduler, observed on the main thread and bound to the activity lifecycle. A
 * response with code 0 is passed to showAnalysis, which fills the basic profile, the radar chart,
 * the category list and product ranking grid, and the monthly trend line chart. The fields
 * mComprehensive, mMonthData, mCurrentMonth and mAnalysisBean stay null until that response
 * arrives, and the click handlers, chart listener and rank navigation read them, so most taps
 * before loading do nothing. Sharing screenshots the scroll view after a storage permission
 * request, and lifecycle callbacks report page enter, leave and share events to analytics.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberAnalysisBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityMemberAnalysisBinding;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VipProductRankAdapter;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PermissionUtils;
import com.snail.link.base.NullViewModel;
import com.snail.shop.bean.ChartProgressEntity;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.mvvm.ui.adapter.ChartProgressAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class MemberAnalysisActivity extends AppRxActivity<NullViewModel, ActivityMemberAnalysisBinding> {

    /**
     * Whole response, kept after loading so share, showTipDialog and onDestroy can read the member
     * id and name for analytics.
     */
    private MemberAnalysisBean mAnalysisBean;
    /**
     * Backing list handed to VipProductRankAdapter at construction; setPieChart clears and refills
     * this same instance, so it must never be reassigned.
     */
    private List<MemberAnalysisBean.ConsumptionStatisticsBean.ProductsBean> mProducts;
    private ChartProgressAdapter mAnalysisAdapter;
    private VipProductRankAdapter mAdapter;
    /**
     * Backing list of ChartProgressAdapter, refilled in place by setPieChart for the same reason
     * as mProducts.
     */
    private List<ChartProgressEntity> mAnalysisList;
    /**
     * Month list plotted in the trend chart; an entry's x value is its index here, which lets the
     * selection listener map a tapped point back to its month.
     */
    private List<MemberAnalysisBean.ConsumptionTrendBean.MonthsBean> mMonthData;

    /**
     * Month currently summarised under the trend chart; toMemberRank sends its month string to the
     * ranking page.
     */
    private MemberAnalysisBean.ConsumptionTrendBean.MonthsBean mCurrentMonth;
    private int mMemberId; //页面跳转带过来的会员ID
    /**
     * Radar section of the response, read by onClick to fill the explanation dialogs and the RFM
     * image dialog.
     */
    private MemberAnalysisBean.ComprehensiveBean mComprehensive;

    /**
     * Nothing to create because the view model type is NullViewModel.
     */
    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_member_analysis;
    }

    /**
     * The order matters: the adapters and their lists must exist before initData's response
     * reaches setPieChart, which clears and notifies them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("会员分析");
        mBinding.includeTitle.titleRight.setText("分享");
        mBinding.includeTitle.titleRight.setVisibility(View.VISIBLE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Stays 0 when the extras are missing or lack the key; that 0 is still sent in the
            // request and passed on to the ranking page.
            mMemberId = extras.getInt("member_id", 0);
        }
    }

    private void initRecycler() {
        // 用户购买排行
        mProducts = new ArrayList<>();
        mAdapter = new VipProductRankAdapter(mProducts);
        // Turns off the grid's own nested scrolling so it does not scroll independently of the
        // page around it.
        mBinding.rvMaMostConsumptionProduct.setNestedScrollingEnabled(false);
        // Two columns, so the ranked products are laid out in pairs.
        mBinding.rvMaMostConsumptionProduct.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.bindToRecyclerView(mBinding.rvMaMostConsumptionProduct);
        mAdapter.setEmptyView(R.layout.empty_view);

        mAnalysisList = new ArrayList<>();
        mAnalysisAdapter = new ChartProgressAdapter(mAnalysisList, 0);
        mBinding.rvMaConsumptionStatistics.setAdapter(mAnalysisAdapter);
    }

    private void initEvent() {
        // Hands this activity to the layout binding as its click handler, so rows declared in the
        // layout reach onClick by view id.
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
        /*数据详情显示*/
        mBinding.lcMaConsumerTrends.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mMonthData != null) {
                    // e.getX() is the list index given to the entry in initSalesChart, so the cast
                    // picks the same month; true also updates the tip and amount text.
                    setSalesData(mMonthData.get((int) e.getX()), true);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void initData() {
        showLoadingView();
        // Integer.parseInt throws NumberFormatException if the shop id is not a decimal integer,
        // and that happens before the request is built.
        NetApi.getInstance().getMemberAnalysis(Integer.parseInt(CustomApp.shopId), mMemberId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberAnalysisBean>>(this) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Swaps the loading view for content even on failure, leaving the page
                        // with its layout placeholders.
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberAnalysisBean> entity) {
                        super.onNextWithCatchError(entity);
                        showContentView();
                        // A non-zero code stops here, after the loading view is hidden, so no
                        // section is filled.
                        if (entity.getCode() != 0) {
                            return;
                        }
                        showAnalysis(entity.getData());
                    }
                });
    }

    private void showAnalysis(MemberAnalysisBean analysisBean) {
        mAnalysisBean = analysisBean;
        MemberAnalysisBean.BasicBean basic = analysisBean.getBasic();
        // Profile text and the enter-page analytics event only happen when the basic block is
        // present; the other sections are checked separately below.
        if (basic != null) {
            AnalysisHelper.with(this).click("member_analysis_begin", "会员分析-进入", new Pair<>("member_id", String.valueOf(basic.getMember_id())), new Pair<>("member_name", basic.getMember_name()));
            mBinding.tvMaUserOverview.setText(DefaultUtil.getString(basic.getModule_title()));
            mBinding.tvMaName.setText(basic.getMember_name());
            mBinding.tvMaNameTop.setText(basic.getMember_name());
            mBinding.tvMaCardLevel.setText(basic.getLevel_name());
            mBinding.tvMaCardLevelTop.setText(basic.getLevel_name());
            mBinding.tvMaBalance.setText(NumberUtil.trim0(basic.getBalance()));
            mBinding.tvMaConsumption.setText(NumberUtil.trim0(basic.getSpending()));
            mBinding.tvMaPoint.setText(NumberUtil.trim0(basic.getIntegral()));
            mBinding.tvMaOnceCard.setText(NumberUtil.trim0(basic.getCard_number()));
        }
        // Each section is drawn only when its block exists, so a partial response still shows the
        // sections it carries.
        if (analysisBean.getComprehensive() != null)
            initRadarChart(analysisBean.getComprehensive());
        if (analysisBean.getConsumption_statistics() != null)
            setPieChart(analysisBean.getConsumption_statistics());
        if (analysisBean.getConsumption_trend() != null) {
            mBinding.tvMaConsumerTrends.setText(DefaultUtil.getString(analysisBean.getConsumption_trend().getModule_title()));
            mBinding.tvMaConsumerTrendsTip.setText(DefaultUtil.getString(analysisBean.getConsumption_trend().getModule_sub_title()));
            initSalesChart(analysisBean.getConsumption_trend().getMonths());
            // Set after initSalesChart, so this overall monthly average is what shows first;
            // setSalesData passes false there and leaves this text alone until a point is tapped.
            mBinding.tvMaAverageConsumptionMonth.setText(String.format("%s元", NumberUtil.trim0(analysisBean.getConsumption_trend().getMonth_average_consumption())));
        }
    }

    /**
     * Configures the radar chart's look, labels the five dimension rows, plots the data through
     * setRadarChart, and fills the RFM image, tags and advice text.
     */
    private void initRadarChart(MemberAnalysisBean.ComprehensiveBean bean) {
        if (bean == null) return;
        mComprehensive = bean;

        mBinding.tvMaComprehensiveAnalysis.setText(DefaultUtil.getString(bean.getModule_title()));
        mBinding.tvMaComprehensiveAnalysisTip.setText(DefaultUtil.getString(bean.getModule_sub_title()));
        mBinding.rcMaComprehensiveAnalysis.getDescription().setEnabled(false);
        mBinding.rcMaComprehensiveAnalysis.setExtraLeftOffset(10.0f);
        mBinding.rcMaComprehensiveAnalysis.setExtraRightOffset(10.0f);
        mBinding.rcMaComprehensiveAnalysis.setNoDataText("暂无数据");
        mBinding.rcMaComprehensiveAnalysis.setRotationEnabled(false);
        mBinding.rcMaComprehensiveAnalysis.setWebLineWidth(1.0f);
        mBinding.rcMaComprehensiveAnalysis.setWebLineWidthInner(1.0f);
        mBinding.rcMaComprehensiveAnalysis.setWebAlpha(150);
        mBinding.rcMaComprehensiveAnalysis.setWebColorInner(Color.parseColor("#F7F7F7"));
        mBinding.rcMaComprehensiveAnalysis.setWebColor(Color.parseColor("#F7F7F7"));
        // Five axis titles, in the same order as the entries built in setRadarChart and the five
        // label views below; the second argument of each call is a Chinese default label. Each
        // sub-bean is dereferenced directly, so all five must be present in the response.
        final String[] titles = new String[]{
                DefaultUtil.getString(bean.getRecent_purchase_interval().getTitle(), "最近消费间隔"),
                DefaultUtil.getString(bean.getConsumption_frequency().getTitle(), "消费频率"),
                DefaultUtil.getString(bean.getTotal_consumption().getTitle(), "累计消费"),
                DefaultUtil.getString(bean.getSingle_max_consumption().getTitle(), "单次最高消费"),
                DefaultUtil.getString(bean.getCategoryNumber().getTitle(), "消费品类")

        };
        mBinding.tvMaRecentSpendingInterval.setText(titles[0]);
        mBinding.tvMaConsumptionFrequency.setText(titles[1]);
        // This view is labelled with titles[2], the total consumption entry, which is also what
        // its row's dialog in onClick shows.
        mBinding.tvMaSingleAverageConsumption.setText(titles[2]);
        mBinding.tvMaSingleMaximumConsumption.setText(titles[3]);
        mBinding.tvMaConsumerGoods.setText(titles[4]);


        XAxis xAxis = mBinding.rcMaComprehensiveAnalysis.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.color_theme));
        xAxis.setDrawLabels(false);
        // Maps axis index to title; the modulo keeps any value in 0..4, for example 6 becomes 1,
        // the frequency title.
        xAxis.setValueFormatter((value, axis) -> titles[(int) value % titles.length]);

        YAxis yAxis = mBinding.rcMaComprehensiveAnalysis.getYAxis();
        // Fixes the scale at 0 to 100 with five forced labels, matching the percentages from
        // getPercentage.
        yAxis.setLabelCount(5, true);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);

        Legend l = mBinding.rcMaComprehensiveAnalysis.getLegend();
        l.setEnabled(false);
        setRadarChart(bean);

        // Levels 1 to 3 choose a badge; any other level leaves the image view unchanged.
        switch (bean.getRfm_level()) {
            case 1:
                mBinding.ivMaMemberRfm.setImageResource(R.drawable.ic_member_rfm_a);
                break;
            case 2:
                mBinding.ivMaMemberRfm.setImageResource(R.drawable.ic_member_rfm_b);
                break;
            case 3:
                mBinding.ivMaMemberRfm.setImageResource(R.drawable.ic_member_rfm_c);
                break;
            default:
                break;
        }
        mBinding.tvMaMemberRfmTitle.setText(DefaultUtil.getString(bean.getRfm_title()));
        if (ArrayUtil.isNotNullAndEmpty(bean.getMember_title())) {
            // Colours are cycled by index, so with four tags the fourth uses 3 % 3 = 0, the first
            // colour again.
            String[] colors = new String[]{"#FFB400", "#00D379", "#5C55E1"};
            StringBuilder titleSub = new StringBuilder();
            for (int i = 0; i < bean.getMember_title().size(); i++) {
                // Each tag is wrapped in curly quotes and coloured through
                // StringUtils.changeColor, and the joined string is parsed as HTML below.
                titleSub.append(StringUtils.changeColor(String.format("“%s”", bean.getMember_title().get(i)), colors[i % colors.length]));
            }
            mBinding.tvMaMemberRfmTitleSub.setVisibility(View.VISIBLE);
            mBinding.tvMaMemberRfmTitleSub.setText(HtmlCompat.fromHtml(titleSub.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            // Hidden rather than left blank when there are no tags, so it takes no space in the
            // layout.
            mBinding.tvMaMemberRfmTitleSub.setVisibility(View.GONE);
        }

        mBinding.tvMaMemberRfmDesc.setText(DefaultUtil.getString(bean.getMember_suggest()));
    }

    /**
     * 雷达图数据初始化
     */
    public void setRadarChart(MemberAnalysisBean.ComprehensiveBean bean) {
        if (bean == null) return;
        // One entry per axis, in the order of the titles array in initRadarChart: the member's own
        // values.
        ArrayList<RadarEntry> entries1 = new ArrayList<>();
        entries1.add(new RadarEntry((float) getPercentage(bean.getRecent_purchase_interval().getVal(), bean.getRecent_purchase_interval().getMax())));
        entries1.add(new RadarEntry((float) getPercentage(bean.getConsumption_frequency().getVal(), bean.getConsumption_frequency().getMax())));
        entries1.add(new RadarEntry((float) getPercentage(bean.getTotal_consumption().getVal(), bean.getTotal_consumption().getMax())));
        entries1.add(new RadarEntry((float) getPercentage(bean.getSingle_max_consumption().getVal(), bean.getSingle_max_consumption().getMax())));
        entries1.add(new RadarEntry((float) getPercentage(bean.getCategoryNumber().getVal(), bean.getCategoryNumber().getMax())));

        // Averages are scaled by the same max as the member's values, so both polygons share one
        // scale and can be compared directly.
        ArrayList<RadarEntry> entries2 = new ArrayList<>();
        entries2.add(new RadarEntry((float) getPercentage(bean.getRecent_purchase_interval().getAverage(), bean.getRecent_purchase_interval().getMax())));
        entries2.add(new RadarEntry((float) getPercentage(bean.getConsumption_frequency().getAverage(), bean.getConsumption_frequency().getMax())));
        entries2.add(new RadarEntry((float) getPercentage(bean.getTotal_consumption().getAverage(), bean.getTotal_consumption().getMax())));
        entries2.add(new RadarEntry((float) getPercentage(bean.getSingle_max_consumption().getAverage(), bean.getSingle_max_consumption().getMax())));
        entries2.add(new RadarEntry((float) getPercentage(bean.getCategoryNumber().getAverage(), bean.getCategoryNumber().getMax())));

        RadarDataSet set1 = new RadarDataSet(entries1, "本会员");
        set1.setColor(getResources().getColor(R.color.color_FFAB00));
        set1.setDrawFilled(false);
        // Fill is off and its alpha is zero, so only the 3-pixel outline of the member's polygon
        // shows.
        set1.setFillAlpha(0x00000000);
        set1.setLineWidth(3f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "会员平均");
        set2.setColor(Color.parseColor("#FFF9E8"));
        set2.setDrawFilled(false);
        set2.setFillAlpha(0x00000000);
        set2.setLineWidth(3f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // Four filled rings at 100, 75, 50 and 25 act as a banded background; the alpha bytes 33,
        // 66, 99 and full opacity give the inner bands stronger colour. They go into the list
        // before the two comparison sets, so those sets follow them.
        sets.add(getRadarBackgroundSet(100, Color.parseColor("#331377FF")));
        sets.add(getRadarBackgroundSet(75, Color.parseColor("#661377FF")));
        sets.add(getRadarBackgroundSet(50, Color.parseColor("#991377FF")));
        sets.add(getRadarBackgroundSet(25, Color.parseColor("#1377FF")));
        sets.add(set1);
        sets.add(set2);


        RadarData data = new RadarData(sets);
        // Value labels are off because percentages would mean little on this chart.
        data.setDrawValues(false);
        mBinding.rcMaComprehensiveAnalysis.setData(data);
        mBinding.rcMaComprehensiveAnalysis.invalidate();
    }

    /**
     * Builds a filled set with the same value on all five axes, which draws a regular pentagon at
     * that radius on the 0 to 100 scale.
     */
    private RadarDataSet getRadarBackgroundSet(float val, int color) {
        ArrayList<RadarEntry> entries = new ArrayList<>();
        // Five points to match the five radar axes.
        for (int i = 0; i < 5; i++) {
            entries.add(new RadarEntry(val));
        }

        RadarDataSet set = new RadarDataSet(entries, "");
        set.setFillColor(color);
        set.setDrawFilled(true);
        set.setFillAlpha(150);
        set.setLineWidth(0.1f);
        set.setColor(color);
        set.setDrawHighlightCircleEnabled(false);
        set.setDrawHighlightIndicators(false);
        return set;
    }

    /**
     * 获得相对最高值的百分比
     */
    private double getPercentage(double value, double max) {
        // Negative values count as 0, and a non-positive max returns 0 so there is no division by
        // zero. Example: value 45, max 60 gives 45 * 100 / 60 = 75. A value above max gives more
        // than 100, beyond the axis maximum set in initRadarChart.
        value = value <= 0 ? 0 : value;
        if (max <= 0) return 0;

        final double per = Arith.div(value * 100, max);
        DebugTips.w("TAG", "百分比" + "-" + per);
        return per;
    }


    /**
     * Despite its name this fills a list, not a pie chart: category rows with rate, amount and
     * count, the totals, the ranked product grid, and the purchase habit figures.
     */
    private void setPieChart(MemberAnalysisBean.ConsumptionStatisticsBean statisticsBean) {
        if (statisticsBean == null) return;
        mBinding.tvMaConsumptionStatistics.setText(DefaultUtil.getString(statisticsBean.getModule_title()));
        mBinding.tvMaConsumptionStatisticsTip.setText(DefaultUtil.getString(statisticsBean.getModule_sub_title()));

        // Cleared before refilling so a repeated call does not duplicate rows; the adapter is
        // notified even when the new list is empty.
        mAnalysisList.clear();
        List<MemberAnalysisBean.ConsumptionStatisticsBean.CategoriesBean> categories = statisticsBean.getCategories();
        if (ArrayUtil.isNotNullAndEmpty(categories)) {
            for (MemberAnalysisBean.ConsumptionStatisticsBean.CategoriesBean categoriesBean : categories) {
                mAnalysisList.add(new ChartProgressEntity(
                        categoriesBean.getCategory_name(),
                        categoriesBean.getRate(),
                        categoriesBean.getAmount(),
                        categoriesBean.getNumber()
                ));
            }
        }
        mAnalysisAdapter.notifyDataSetChanged();

        mBinding.tvMaConsumptionStatisticsAmount.setText(String.format("%s", NumberUtil.trim0(statisticsBean.getTotal_consume())));
        // Order count formatted as a total number of orders.
        mBinding.tvMaConsumptionStatisticsCount.setText(String.format("共%s笔", statisticsBean.getOrder_count()));

        mProducts.clear();
        // Products are copied into the adapter's own list instead of replacing it, since the
        // adapter holds that reference.
        if (statisticsBean.getProducts() != null && statisticsBean.getProducts().size() > 0) {
            mProducts.addAll(statisticsBean.getProducts());
        }
        mAdapter.notifyDataSetChanged();

        //用户购买习惯
        mBinding.tvMaLastConsumption.setText(DataUtils.stampToDate("yyyy/MM/dd", statisticsBean.getLast_order_time()));
        mBinding.tvMaMaxConsumption.setText(String.format("%s元", NumberUtil.trim0(statisticsBean.getSingle_max_consumption())));
        mBinding.tvMaAverageConsumption.setText(String.format("%s元", NumberUtil.trim0(statisticsBean.getSingle_average_consumption())));
    }

    /**
     * Sets up the scrollable monthly trend chart with one point per month for the member's amount
     * and the monthly average, scrolls to the latest month and shows its ranking. The list needs
     * at least one month, since the last element is read at the end.
     */
    private void initSalesChart(List<MemberAnalysisBean.ConsumptionTrendBean.MonthsBean> monthSales) {
        if (monthSales == null) return;
        mMonthData = monthSales;
        mBinding.lcMaConsumerTrends.getDescription().setEnabled(false);
        mBinding.lcMaConsumerTrends.setExtraLeftOffset(10.0f);
        mBinding.lcMaConsumerTrends.setExtraRightOffset(10.0f);
        mBinding.lcMaConsumerTrends.setNoDataText("暂无数据");
        mBinding.lcMaConsumerTrends.setDrawBorders(false);
        mBinding.lcMaConsumerTrends.setBorderColor(ContextCompat.getColor(this, R.color.color_E5));
        mBinding.lcMaConsumerTrends.setBorderWidth(1f);
        /*触摸*/
        mBinding.lcMaConsumerTrends.setTouchEnabled(true);
        mBinding.lcMaConsumerTrends.setDragEnabled(true);
        mBinding.lcMaConsumerTrends.setScaleEnabled(false);
        mBinding.lcMaConsumerTrends.setDoubleTapToZoomEnabled(false);

        // Zooms horizontally so about six months fit on screen: 12 months gives a factor of 2, and
        // fewer than 6 gives a factor below 1.
        float scale = monthSales.size() / 6f;
        mBinding.lcMaConsumerTrends.zoom(scale, 1, 0, 0);
        mBinding.lcMaConsumerTrends.setDrawGridBackground(false);
        // With highlight-per-drag on, dragging across the chart moves the selection, and the
        // selection listener updates the month summary as it goes.
        mBinding.lcMaConsumerTrends.setHighlightPerDragEnabled(true);

        mBinding.lcMaConsumerTrends.setPinchZoom(true);
        mBinding.lcMaConsumerTrends.animateXY(1000, 1000);
        Legend l = mBinding.lcMaConsumerTrends.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setWordWrapEnabled(true);
        // The legend is configured but then disabled, so none of the settings above it take
        // effect.
        l.setEnabled(false);

        XAxis x = mBinding.lcMaConsumerTrends.getXAxis();
        x.setEnabled(true);
        x.setDrawAxisLine(true);
        x.setDrawGridLines(false);
        x.setDrawLabels(true);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setTextColor(Color.parseColor("#666666"));
        x.setAxisLineColor(Color.parseColor("#E5E5E5"));
        // Granularity 1 keeps labels on whole indices, so the formatter below always gets a valid
        // month position.
        x.setGranularity(1.0f);
        x.setLabelCount(6, false); //控制x左右轴数量
        x.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo wraps out-of-range axis values back into the list instead of
                // throwing.
                return monthSales.get((int) value % monthSales.size()).getMonth();
            }
        });

        YAxis leftYAxis = mBinding.lcMaConsumerTrends.getAxisLeft();
        leftYAxis.setEnabled(true);
        leftYAxis.setGridColor(Color.parseColor("#E5E5E5"));
        leftYAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        leftYAxis.setDrawLabels(true);
        leftYAxis.setAxisMinimum(0f);
        YAxis rightYAxis = mBinding.lcMaConsumerTrends.getAxisRight();
        rightYAxis.setEnabled(false);

        ArrayList<Entry> entryArrayList1 = new ArrayList<>();
        ArrayList<Entry> entryArrayList2 = new ArrayList<>();
        for (int i = 0; i < monthSales.size(); i++) {
            // x is the month's index, which the selection listener and the axis formatter both use
            // to find the month again.
            entryArrayList1.add(new Entry(i, monthSales.get(i).getAmount()));
            entryArrayList2.add(new Entry(i, monthSales.get(i).getMonth_average_consumption()));
        }


        LineDataSet averageLine = new LineDataSet(entryArrayList2, "平均");
        LineDataSet purchaseLine = new LineDataSet(entryArrayList1, "客户");

        setLineConfig(averageLine, ContextCompat.getColor(this, R.color.red));
        setLineConfig(purchaseLine, ContextCompat.getColor(this, R.color.color_theme));

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // The member's line is added before the average line.
        iLineDataSets.add(purchaseLine);
        iLineDataSets.add(averageLine);

        LineData lineData = new LineData(iLineDataSets);
        mBinding.lcMaConsumerTrends.setData(lineData);
        // After the zoom, scrolls so the latest month is in view.
        mBinding.lcMaConsumerTrends.moveViewToX(monthSales.size() - 1);

        MemberAnalysisBean.ConsumptionTrendBean.MonthsBean monthsBean = monthSales.get(monthSales.size() - 1);
        // false updates only the ranking text, so the overall average set in showAnalysis stays
        // until the user picks a month.
        setSalesData(monthsBean, false);
    }

    private void setSalesData(MemberAnalysisBean.ConsumptionTrendBean.MonthsBean monthsBean, boolean isValue) {
        mCurrentMonth = monthsBean;
        // Takes everything from index 5 on and drops a leading zero: a tail of "03" gives "03月"
        // and then "3月". A month string shorter than 5 characters makes substring throw.
        String month = mCurrentMonth.getMonth().substring(5) + "月";
        if (month.startsWith("0")) {
            month = month.substring(1);
        }
        // Ranking line for the chosen month; it is updated both on first display and on every
        // selection.
        mBinding.tvMaConsumerRanking.setText(String.format("%s：第%s名", month, monthsBean.getRanking()));
        if (isValue) {
            mBinding.tvMaAverageConsumptionMonthTip.setText(String.format("%s消费", month));
            mBinding.tvMaAverageConsumptionMonth.setText(String.format("%s元", NumberUtil.trim0(monthsBean.getAmount())));
        }
    }

    private void setLineConfig(LineDataSet lineDataSet, int color) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setValueTextColor(Color.parseColor("#666666"));
        lineDataSet.setDrawValues(true);
        lineDataSet.setDrawCircleHole(false);
        // Point labels show the value cut down to a whole number, so 12.9 is shown as "12".
        lineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            return "" + (long) value;
        });
    }

    @Override
    public void onClick(View v) {
        // Title buttons are wired in initEvent and the other rows through the layout binding; each
        // explanation row opens a dialog only once the radar data has loaded.
        switch (v.getId()) {
            case R.id.title_right:
                share();
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_ma_consumer_goods:
                if (mComprehensive != null)
                    showTipDialog(mComprehensive.getCategoryNumber().getTitle(), mComprehensive.getCategoryNumber().getContent());
                break;
            case R.id.ll_ma_single_maximum_consumption:
                if (mComprehensive != null)
                    showTipDialog(mComprehensive.getSingle_max_consumption().getTitle(), mComprehensive.getSingle_max_consumption().getContent());
                break;
            case R.id.ll_ma_single_average_consumption:
                if (mComprehensive != null)
                    showTipDialog(mComprehensive.getTotal_consumption().getTitle(), mComprehensive.getTotal_consumption().getContent());
                break;
            case R.id.ll_ma_consumption_frequency:
                if (mComprehensive != null)
                    showTipDialog(mComprehensive.getConsumption_frequency().getTitle(), mComprehensive.getConsumption_frequency().getContent());
                break;
            case R.id.ll_ma_recent_spending_interval:
                if (mComprehensive != null)
                    showTipDialog(mComprehensive.getRecent_purchase_interval().getTitle(), mComprehensive.getRecent_purchase_interval().getContent());
                break;

            case R.id.ll_ma_consumer_ranking:
                // Opens the ranking page for the month now summarised under the trend chart.
                toMemberRank();
                break;

            case R.id.fl_ma_member_rfm_tip:
                if (mComprehensive != null)
                    ImageDialog.newInstance(mComprehensive.getRfm_url()).show(getFragmentManager(), "");
                break;
        }
    }

    /**
     * Logs a share event when profile data exists, then asks for the storage permission with an
     * explanatory interceptor; the screenshot is shared only when every requested permission is
     * granted.
     */
    private void share() {

        if (mAnalysisBean != null && mAnalysisBean.getBasic() != null) {
            AnalysisHelper.with(this).click("member_analysis_share", "会员分析-分享", new Pair<>("member_id", String.valueOf(mAnalysisBean.getBasic().getMember_id())), new Pair<>("member_name", mAnalysisBean.getBasic().getMember_name()));
        }


        XXPermissions.with(this).permission(PermissionUtils.PERMISSION_UMENG).interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片")).request((permissions, allGranted) -> {
            // A refusal does nothing, so no share panel is opened.
            if (allGranted) {
                shareWXImage();
            }
        });
    }

    /**
     * Logs which radar dimension was tapped when profile data exists, then shows its title and
     * explanation in a dialog whose single button closes it.
     */
    private void showTipDialog(String title, String msg) {

        if (mAnalysisBean != null && mAnalysisBean.getBasic() != null) {
            AnalysisHelper.with(this).click("member_analysis_radar_click", "会员分析-雷达图",
                    new Pair<>("radar_title", title),
                    new Pair<>("member_id", String.valueOf(mAnalysisBean.getBasic().getMember_id())),
                    new Pair<>("member_name", mAnalysisBean.getBasic().getMember_name()));
        }

        new MaterialDialog.Builder(this)
                .title(title)
                .content(msg)
                .positiveText("确定")
                .show();
    }

    private void toMemberRank() {
        // Does nothing until a month has been chosen, either on first chart load or by a tap.
        if (mCurrentMonth == null) return;
        Intent intent = new Intent(this, MemberRankActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("month", mCurrentMonth.getMonth());
        bundle.putInt("member_id", mMemberId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Records a share event, captures the scroll view as a bitmap and hands it to the share panel.
     */
    private void shareWXImage() {
        MobclickAgent.onEvent(this, "MemberAnalysisShare");
        Bitmap bitmap = ScreenUtils.shotScrollView(mBinding.nsvMaScroll);
        UMShareUtil.create(this).isOpenPanel(true).shareImage(bitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking start, paired with onPageEnd in onPause so each visible period is counted
        // once.
        MobclickAgent.onPageStart("会员分析");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会员分析");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {

        // Leave event logged before super.onDestroy while the loaded data is still held; it is
        // skipped if the profile never loaded.
        if (mAnalysisBean != null && mAnalysisBean.getBasic() != null) {
            AnalysisHelper.with(this).click("member_analysis_end", "会员分析-离开", new Pair<>("member_id", String.valueOf(mAnalysisBean.getBasic().getMember_id())), new Pair<>("member_name", mAnalysisBean.getBasic().getMember_name()));
        }

        super.onDestroy();
        // Releases the share API resources after the activity itself is torn down.
        UMShareAPI.get(this).release();
    }
}
