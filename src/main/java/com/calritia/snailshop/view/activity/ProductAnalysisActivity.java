/*
 * Shows a sales analysis screen for one product of the current shop. On start the activity reads
 * the product id and a service flag from the intent, then sets up lists, adapters, the month
 * picker and the chart listeners, and finally requests the analysis once over the network. The
 * reply fills a header with totals and passes the month list to two line charts, a customer-type
 * breakdown and a member ranking, with the latest month shown first. mMouthData holds the same
 * months the charts and picker were built from, so a chart x value or a picker index maps straight
 * to a month. The share button captures the scroll view as an image after a permission request.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductAnalysisBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ProductVipRankAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.bean.ChartProgressEntity;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.snail.shop.mvvm.ui.adapter.ChartProgressAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 商品分析
 */

public class ProductAnalysisActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.tv_pa_product_type)
    TextView tvPaProductType;
    @BindView(R.id.tv_pa_product_overview)
    TextView tvPaProductOverview;
    @BindView(R.id.nsv_pa_scroll)
    NestedScrollView nsvPaScroll;
    /**
     * 上架天数
     */
    @BindView(R.id.tv_pa_up_day)
    TextView tvPaUpDay;
    /**
     * 销量
     */
    @BindView(R.id.tv_pa_total_sales)
    TextView tvPaTotalSales;
    /**
     * 顾客数
     */
    @BindView(R.id.tv_pa_customer_purchase)
    TextView tvPaCustomerPurchase;
    /**
     * 库存量
     */
    @BindView(R.id.tv_pa_stock)
    TextView tvPaStock;
    /**
     * Row holding the stock count; showAnalysis hides it for service-type products, which have no
     * stock.
     */
    @BindView(R.id.ll_pa_stock)
    LinearLayout llPaStock;
    /**
     * 金额
     */
    @BindView(R.id.tv_pa_total_price)
    TextView tvPaTotalPrice;
    @BindView(R.id.ll_pa_total_price)
    LinearLayout llPaTotalPrice;
    @BindView(R.id.tv_pa_name)
    TextView tvPaName;
    /**
     * 销量趋势
     */
    @BindView(R.id.tv_pa_sales_trends)
    TextView tvPaSalesTrends;
    /**
     * 销量趋势折线图
     */
    @BindView(R.id.lc_pa_sales_trends)
    LineChart lcPaSalesTrends;
    /**
     * 月份
     */
    @BindView(R.id.tv_pa_sales_trends_mouth1)
    TextView tvPaSalesTrendsMouth1;
    /**
     * 顾客数销量
     */
    @BindView(R.id.tv_pa_sales_trends_num)
    TextView tvPaSalesTrendsNum;
    /**
     * 销量总额
     */
    @BindView(R.id.tv_pa_sales_trends_total_sales)
    TextView tvPaSalesTrendsTotalSales;
    @BindView(R.id.tv_pa_sales_trends_mouth2)
    TextView tvPaSalesTrendsMouth2;
    @BindView(R.id.tv_pa_sales_trends_mouth3)
    TextView tvPaSalesTrendsMouth3;
    /**
     * 销量排名
     */
    @BindView(R.id.tv_pa_sales_trends_rank)
    TextView tvPaSalesTrendsRank;
    /**
     * Clickable row; a tap opens the ranking screen for the month last shown by setSalesData.
     */
    @BindView(R.id.ll_pa_sales_trends_rank)
    LinearLayout llPaSalesTrendsRank;
    @BindView(R.id.pro_pa_sales_trends_rank)
    ProgressBar proPaSalesTrendsRank;
    /**
     * 库存和销量占比
     */
    @BindView(R.id.tv_pa_sales_ratio)
    TextView tvPaSalesRatio;
    /**
     * 库存和销量占比的月份
     */
    @BindView(R.id.tv_pa_sales_ratio_tip)
    TextView tvPaSalesRatioTip;
    /**
     * 库存和销量占比的数量
     */
    @BindView(R.id.tv_pa_sales_ratio_stock)
    TextView tvPaSalesRatioStock;
    @BindView(R.id.tv_pa_sales_ratio_stock_tip)
    TextView tvPaSalesRatioStockTip;
    /**
     * 库存和销量占比
     */
    @BindView(R.id.lc_pa_sales_ratio)
    LineChart lcPaSalesRatio;
    /**
     * 顾客
     */
    @BindView(R.id.tv_pa_customer_type_count)
    TextView tvPaCustomerTypeCount;
    @BindView(R.id.tv_pa_customer_type_date)
    TextView tvPaCustomerTypeDate;
    /**
     * 顾客分类
     */
    @BindView(R.id.rv_pa_customer_type)
    RecyclerView rvPaCustomerTypeType;
    /**
     * 顾客分类饼图
     */
    @BindView(R.id.chart_pa_customer_type_ratio)
    PieChart chartPaCustomerTypeRatio;
    @BindView(R.id.tv_pa_customer_type_rank)
    TextView tvPaCustomerTypeRank;
    /**
     * Tapping this icon opens mDatePicker to choose which month the customer breakdown shows.
     */
    @BindView(R.id.iv_pa_customer_type_date)
    ImageView ivPaCustomerTypeDate;
    @BindView(R.id.tv_pa_customer_type_ratio)
    TextView tvPaCustomerTypeRatio;
    @BindView(R.id.rv_pa_customer_type_rank)
    RecyclerView rvPaCustomerTypeRank;
    @BindView(R.id.ll_pa_customer_type)
    LinearLayoutCompat llPaCustomerType;
    /**
     * Stock versus sales section; hidden in initView and again in showAnalysis when the product is
     * a service.
     */
    @BindView(R.id.ll_pa_sales_ratio)
    ConstraintLayout llPaSalesRatio;
    @BindView(R.id.ll_pa_sales_trends)
    LinearLayoutCompat llPaSalesTrends;

    /**
     * Read from the "product_id" extra; stays 0 when the intent carries no extras, and that value
     * is still sent in the request.
     */
    private int mProductId;
    private ProductVipRankAdapter mAdapter;
    private OptionsPickerView mDatePicker;
    /**
     * Last successful reply; share and onDestroy read its basic block for analytics, and it stays
     * null until the request succeeds with code 0.
     */
    private ProductAnalysisBean mAnalysisBean;
    /**
     * Copy of the reply's month list in server order; chart entries and picker rows use list
     * positions, so index i here is x value i on both charts and option i in the picker.
     */
    private List<ProductAnalysisBean.MonthSalesBean> mMouthData;
    /**
     * First set from the "is_server" extra so the layout can adjust before loading, then
     * overwritten by the server's is_server value once basic data arrives.
     */
    private boolean mIsServer;
    /**
     * Month last shown in the sales trend texts; stays null until data with at least one month
     * loads, and toProductRank does nothing before then.
     */
    private ProductAnalysisBean.MonthSalesBean mCurrentMonth;

    @Override
    protected void init(Bundle savedInstanceState) {
        // The steps run in this order because later ones rely on earlier ones: initView creates
        // mMouthData, initRecycler creates the lists that setPieChart fills, and initPicker builds
        // mDatePicker before initData's reply calls setPicker on it.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("商品分析");
        titleRight.setText("分享");
        titleRight.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProductId = bundle.getInt("product_id");
            mIsServer = bundle.getBoolean("is_server");
        }
        // Applies the intent's service flag early so the section title and hidden stock section
        // are right while the request is still loading.
        if (mIsServer) {
            tvPaSalesTrends.setText("销量变化趋势");
            llPaSalesRatio.setVisibility(View.GONE);
        }
        mMouthData = new ArrayList<>();
        // Loading dialog shown by initData and dismissed when the request finishes or fails.
        mLoadingDialog = new LoadingDialog(this);
        MobclickAgent.onEvent(ProductAnalysisActivity.this, "ProductAnalysisActivity");
    }

    private void initRecycler() {
        mMemberRanks = new ArrayList<>();
        mAdapter = new ProductVipRankAdapter(mMemberRanks);
        // Nested scrolling is turned off so this list scrolls with the outer NestedScrollView
        // instead of on its own.
        rvPaCustomerTypeRank.setNestedScrollingEnabled(false);
        rvPaCustomerTypeRank.setLayoutManager(new LinearLayoutManager(this));
        rvPaCustomerTypeRank.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dark_gray))
                        .sizeResId(R.dimen.view_height).showLastDivider().build());
        // The adapter is bound to the view before setEmptyView, so the empty layout shows whenever
        // mMemberRanks is empty.
        mAdapter.bindToRecyclerView(rvPaCustomerTypeRank);
        mAdapter.setEmptyView(R.layout.empty_view);

        mAnalysisList = new ArrayList<>();
        // The adapter keeps a reference to mAnalysisList, which is why setPieChart clears and
        // refills this same list and then calls notifyDataSetChanged instead of creating a new
        // one.
        mAnalysisAdapter = new ChartProgressAdapter(mAnalysisList, 1);
        rvPaCustomerTypeType.setAdapter(mAnalysisAdapter);
    }

    private void initPicker() {
        mDatePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is a row index in the list handed to setPicker, which holds the same
                // months in the same order as mMouthData, so the chosen row redraws the customer
                // breakdown for that month.
                setPieChart(mMouthData.get(options1));
            }
        }).setDividerType(WheelView.DividerType.FILL).setTitleText("请选择日期").setTitleSize(18)
                .setTextColorCenter(Color.BLACK).setSelectOptions(0).setContentTextSize(20).build();
    }

    private void initEvent() {
        lcPaSalesTrends.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries were built with x equal to the month's list position, so casting x back
                // to int picks the same month from mMouthData; for example, tapping the third
                // point (x 2.0) shows the third month's figures.
                setSalesData(mMouthData.get((int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        lcPaSalesRatio.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same index mapping as the sales chart: the tapped point's x selects the month
                // whose remaining stock is shown below the chart.
                setStockData(mMouthData.get((int) e.getX()));
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    private void initData() {
        // The dialog stays up until one of the two callbacks below closes it.
        mLoadingDialog.showLoading("正在加载...");
        // The shop id is kept as a string and parsed here, so a non-numeric value throws before
        // any request is made; the product id comes from the intent and the last argument is a
        // fixed 0.
        NetApi.getInstance().getProductAnalysis(Integer.parseInt(CustomApp.shopId), mProductId, 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductAnalysisBean>>(ProductAnalysisActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoading("加载失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductAnalysisBean> analysisBeanBaseEntity) {
                        super.onNextWithCatchError(analysisBeanBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Any non-zero code counts as failure: the dialog closes with an empty
                        // message and nothing on screen changes.
                        if (analysisBeanBaseEntity.getCode() != 0) {
                            return;
                        }
                        showAnalysis(analysisBeanBaseEntity.getData());
                    }
                });
    }

    private void showAnalysis(ProductAnalysisBean analysisBean) {
        mAnalysisBean = analysisBean;
        // Without a basic block the header, name and totals stay empty and no entry event is
        // logged, but the month charts below can still be filled.
        if (analysisBean.getBasic() != null) {
            AnalysisHelper.with(this)
                    .click("product_analysis_begin", "商品分析-进入", new Pair("product_id", String.valueOf(mProductId)),
                            new Pair("product_name", analysisBean.getBasic().getName()));
            // The server's is_server value overrides the intent flag, and every later step,
            // including the chart building below, reads this new value.
            mIsServer = analysisBean.getBasic().getIs_server() == 1;
            if (mIsServer) {
                tvPaSalesTrends.setText("销量变化趋势");
                llPaSalesRatio.setVisibility(View.GONE);
            }
            tvPaNameTop.setText(analysisBean.getBasic().getName());
            tvPaProductType.setText(mIsServer ? "服务类" : "商品类");
            // Same result as the line above, written with the condition inverted.
            tvPaProductTypeTop.setText(!mIsServer ? "商品类" : "服务类");
            llPaStock.setVisibility(mIsServer ? View.GONE : View.VISIBLE);
            llPaSalesRatio.setVisibility(mIsServer ? View.GONE : View.VISIBLE);
            tvPaName.setText(analysisBean.getBasic().getName());
            tvPaUpDay.setText("上架" + NumberUtils.saveInt(analysisBean.getBasic().getUp_days()) + "天");
            tvPaTotalSales.setText(NumberUtils.saveInt(analysisBean.getBasic().getTotal_sales_number()));
            tvPaCustomerPurchase.setText(NumberUtils.saveInt(analysisBean.getBasic().getMember_count()));
            tvPaStock.setText(NumberUtils.saveInt(analysisBean.getBasic().getStock()));
            tvPaTotalPrice.setText(NumberUtils.saveTwo(analysisBean.getBasic().getTotal_sales()));
        }
        // A null or empty month list leaves the charts, picker and mMouthData untouched, so chart
        // taps and picker choices have nothing to select from.
        if (analysisBean.getMonth_sales() != null && analysisBean.getMonth_sales().size() > 0) {
            mMouthData.clear();
            mMouthData.addAll(analysisBean.getMonth_sales());
            initSalesChart(analysisBean.getMonth_sales());
            // The last list entry is treated as the most recent month, so the customer breakdown
            // first shows it.
            setPieChart(analysisBean.getMonth_sales().get(analysisBean.getMonth_sales().size() - 1));
            mDatePicker.setPicker(analysisBean.getMonth_sales());

            // Service products stop here, so the stock chart is never built and its hidden section
            // stays empty.
            if (mIsServer) {
                return;
            }
            initStockChart(analysisBean.getMonth_sales());
        }
    }

    /**
     * Builds the sales line chart from the month list; each month's position is its x value, and
     * the view ends scrolled to the newest month with its figures filled in below.
     */
    private void initSalesChart(final List<ProductAnalysisBean.MonthSalesBean> monthSales) {
        lcPaSalesTrends.setExtraLeftOffset(10);
        lcPaSalesTrends.setExtraRightOffset(10);
        lcPaSalesTrends.getDescription().setEnabled(false);

        lcPaSalesTrends.setNoDataText("暂无数据");   //没有数据时显示的文字
        lcPaSalesTrends.setDrawBorders(false);     //禁止绘制图表边框的线
        lcPaSalesTrends.setBorderColor(ContextCompat.getColor(this, R.color.color_E5));
        lcPaSalesTrends.setBorderWidth(1);

        // enable interaction
        lcPaSalesTrends.setTouchEnabled(true);
        //设置可拖拽
        lcPaSalesTrends.setDragEnabled(true);
        //是否可以缩放
        lcPaSalesTrends.setScaleEnabled(false);

        // Scaling is off for the user, but the code still applies a zoom below so only part of the
        // months fit on screen and the rest are reached by dragging.
        lcPaSalesTrends.setDoubleTapToZoomEnabled(false);

        //设置缩放
        float zoom = monthSales.size() / 6f;
        // Factor is the month count divided by six, so 12 months give 2 and about six months fit
        // on screen; with six or fewer months the factor is 1 or less and all months fit.
        lcPaSalesTrends.zoom(zoom, 1, 0, 0);

        lcPaSalesTrends.setDrawGridBackground(false);
        //设置高亮，默认值为true
        lcPaSalesTrends.setHighlightPerDragEnabled(true);

        //设置启用/禁用同一时间 X轴 和 Y轴 上的缩放
        lcPaSalesTrends.setPinchZoom(true);
        //设置动画效果
        lcPaSalesTrends.animateXY(1000, 1000);
        //获取此图表的图例对象。用于自定义图例的外观和位置。

        Legend l = lcPaSalesTrends.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        // draw legend entries as lines
        l.setForm(Legend.LegendForm.LINE);
        l.setWordWrapEnabled(true);

        XAxis xAxis = lcPaSalesTrends.getXAxis();
        //设置X轴的显示
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);

        //设置x坐标轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴上字的颜色
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        //设置 x 轴上每个点之间的最小间隔。
        xAxis.setGranularity(1f);
        //设置标签数量
        xAxis.setLabelCount(6, false);
        // x 轴标签显示月份
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps the index inside the list; for example, with 12 months an axis
                // value of 12 maps back to the first month instead of running past the end.
                return monthSales.get((int) value % monthSales.size()).getMonth();
            }
        });

        YAxis left = lcPaSalesTrends.getAxisLeft();

        left.setEnabled(true);
        left.setGridColor(Color.parseColor("#E5E5E5"));
        //坐标轴连线的颜色
        left.setAxisLineColor(Color.parseColor("#E5E5E5"));
        left.setDrawLabels(true);
        // 底部y轴从0开始
        left.setAxisMinimum(0);

        // 右侧Y轴
        YAxis right = lcPaSalesTrends.getAxisRight();
        //设置右侧y轴不显示
        right.setEnabled(false);

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();

        // x is the list position, which is what the tap listener and the axis formatter turn back
        // into a month.
        for (int i = 0; i < monthSales.size(); i++) {
            yVals1.add(new Entry(i, monthSales.get(i).getSale_number()));
            yVals2.add(new Entry(i, monthSales.get(i).getMember_count()));
        }


        LineDataSet set1 = new LineDataSet(yVals1, "销售量");
        setLineConfig(set1, ContextCompat.getColor(this, R.color.color_yellow));

        // create a dataset and give it a type
        LineDataSet set2 = new LineDataSet(yVals2, "顾客量");
        setLineConfig(set2, ContextCompat.getColor(this, R.color.color_theme));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // The customer-count line is left out for service products, which then show only the sales
        // line.
        if (!mIsServer) {
            dataSets.add(set2);
        }

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        lcPaSalesTrends.setData(data);

        // Scrolls the zoomed view to the last x value, so the newest month is visible first.
        lcPaSalesTrends.moveViewToX(monthSales.size() - 1);
        setSalesData(monthSales.get(monthSales.size() - 1));
    }

    private void setSalesData(ProductAnalysisBean.MonthSalesBean monthData) {
        mCurrentMonth = monthData;
        // Takes the month text from its sixth character onward and appends 月, so the month value
        // must be at least five characters long; a remainder of "07" becomes "07月" and then "7月"
        // after the leading zero is dropped.
        String month = monthData.getMonth().substring(5) + "月";
        if (month.startsWith("0")) {
            month = month.substring(1);
        }

        tvPaSalesTrendsMouth1.setText(month);
        tvPaSalesTrendsMouth2.setText(month);
        tvPaSalesTrendsMouth3.setText(month);
        // Service products show only the quantity sold; other products show how many customers
        // bought and how many units they bought, with both numbers in the highlight colour.
        if (mIsServer) {
            tvPaSalesTrendsNum.setText(Html.fromHtml(
                    "销量<font color=\"#1377FF\">" + NumberUtils.saveInt(monthData.getSale_number()) + "</font>"));
        } else {
            tvPaSalesTrendsNum.setText(Html.fromHtml(
                    "<font color=\"#1377FF\">" + NumberUtils.saveInt(monthData.getMember_count()) +
                            "</font>位顾客共计购买了<font color=\"#1377FF\">" + NumberUtils.saveInt(monthData.getSale_number()) +
                            "</font>件本商品"));
        }

        tvPaSalesTrendsTotalSales.setText(Html.fromHtml(
                "销量总额：<font color=\"#1377FF\">" + NumberUtils.saveTwo(monthData.getSale_amount()) + "</font>元"));

        tvPaSalesTrendsRank.setText(
                Html.fromHtml("销量排名：<font color=\"#1377FF\">" + NumberUtils.saveInt(monthData.getRanking()) + "</font>"));
    }

    /**
     * Builds the stock versus sales chart with the same layout, zoom and month mapping as the
     * sales chart; showAnalysis calls it only for non-service products.
     */
    private void initStockChart(final List<ProductAnalysisBean.MonthSalesBean> monthSales) {
        lcPaSalesRatio.setExtraLeftOffset(10);
        lcPaSalesRatio.setExtraRightOffset(10);
        lcPaSalesRatio.getDescription().setEnabled(false);

        lcPaSalesRatio.setNoDataText("暂无数据");   //没有数据时显示的文字
        lcPaSalesRatio.setDrawBorders(false);     //禁止绘制图表边框的线
        lcPaSalesRatio.setBorderColor(ContextCompat.getColor(this, R.color.color_E5));
        lcPaSalesRatio.setBorderWidth(1);

        // enable interaction
        lcPaSalesRatio.setTouchEnabled(true);
        //设置可拖拽
        lcPaSalesRatio.setDragEnabled(true);
        //是否可以缩放
        lcPaSalesRatio.setScaleEnabled(false);

        lcPaSalesRatio.setDoubleTapToZoomEnabled(false);

        //设置缩放
        float zoom = monthSales.size() / 6f;
        // Same rule as the sales chart: the month count divided by six, so 18 months give 3 and
        // about six stay visible.
        lcPaSalesRatio.zoom(zoom, 1, 0, 0);

        lcPaSalesRatio.setDrawGridBackground(false);
        //设置高亮，默认值为true
        lcPaSalesRatio.setHighlightPerDragEnabled(true);

        //设置启用/禁用同一时间 X轴 和 Y轴 上的缩放
        lcPaSalesRatio.setPinchZoom(true);
        //设置动画效果
        lcPaSalesRatio.animateXY(1000, 1000);
        //获取此图表的图例对象。用于自定义图例的外观和位置。

        Legend l = lcPaSalesRatio.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        // draw legend entries as lines
        l.setForm(Legend.LegendForm.LINE);
        l.setWordWrapEnabled(true);

        XAxis xAxis = lcPaSalesRatio.getXAxis();
        //设置X轴的显示
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);

        //设置x坐标轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴上字的颜色
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        //设置 x 轴上每个点之间的最小间隔。
        xAxis.setGranularity(1f);
        //设置标签数量
        xAxis.setLabelCount(6, false);
        // x 轴标签显示月份
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Keeps the index inside the month list the same way as the sales chart's axis
                // labels.
                return monthSales.get((int) value % monthSales.size()).getMonth();
            }
        });

        YAxis left = lcPaSalesRatio.getAxisLeft();

        left.setEnabled(true);
        left.setGridColor(Color.parseColor("#E5E5E5"));
        //坐标轴连线的颜色
        left.setAxisLineColor(Color.parseColor("#E5E5E5"));
        left.setDrawLabels(true);
        // 底部y轴从0开始
        left.setAxisMinimum(0);

        // 右侧Y轴
        YAxis right = lcPaSalesRatio.getAxisRight();
        //设置右侧y轴不显示
        right.setEnabled(false);

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();

        // The stock line uses each month's stock and the second line its quantity sold, both at x
        // equal to the month's position.
        for (int i = 0; i < monthSales.size(); i++) {
            yVals1.add(new Entry(i, monthSales.get(i).getStock()));
            yVals2.add(new Entry(i, monthSales.get(i).getSale_number()));
        }


        LineDataSet set1 = new LineDataSet(yVals1, "库存量");
        setLineConfig(set1, ContextCompat.getColor(this, R.color.color_yellow));

        // create a dataset and give it a type
        LineDataSet set2 = new LineDataSet(yVals2, "销售量");
        setLineConfig(set2, ContextCompat.getColor(this, R.color.color_theme));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        lcPaSalesRatio.setData(data);

        // Scrolls to the newest month and fills in its remaining stock below the chart.
        lcPaSalesRatio.moveViewToX(monthSales.size() - 1);
        setStockData(monthSales.get(monthSales.size() - 1));
    }

    private void setStockData(ProductAnalysisBean.MonthSalesBean monthData) {
        // Uses the same month cut as setSalesData; a remainder of "03" becomes "3月商品剩余" once the
        // leading zero is removed.
        String month = monthData.getMonth().substring(5) + "月商品剩余";
        if (month.startsWith("0")) {
            month = month.substring(1);
        }
        tvPaSalesRatioStockTip.setText(month);
        // Shows the month's last_month_stock field, not the stock value plotted on the chart.
        tvPaSalesRatioStock.setText(NumberUtils.saveInt(monthData.getLast_month_stock()));
    }

    /**
     * Gives both charts one line style: the given colour for the line and dots, drawn point
     * labels, and a gradient fill below the line.
     */
    private void setLineConfig(LineDataSet set, int color) {
        set.setColor(color);
        set.setCircleColor(color);
        set.setLineWidth(2f);
        set.setCircleRadius(3f);
        set.setDrawCircles(true);
        set.setValueTextColor(Color.parseColor("#666666"));
        set.setDrawValues(true);
        set.setDrawCircleHole(false);
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Point labels drop the fraction by casting to long, so 12.9 is shown as "12".
                return (long) value + "";
            }
        });
        set.setDrawFilled(true);
        set.setFillAlpha(50);
        set.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.line_chart_gradient));
    }

    /**
     * Rebuilds the customer-type breakdown, the member ranking and the repurchase rate for one
     * month; it runs on first load with the newest month and again each time a month is picked.
     */
    private void setPieChart(ProductAnalysisBean.MonthSalesBean monthData) {
        // Total is the sum of the three customer groups; for counts 3, 1 and 4 it is 8, and each
        // group's share below is worked out as Arith.div(count, total).
        int total = monthData.getSingle_member_count() + monthData.getRepeatedly_member_count() +
                monthData.getRepeatedly_count();

        mAnalysisList.clear();
        // Groups with a count of zero are left out, so when all three are zero the list is empty,
        // total is 0 and no division is made.
        if (monthData.getSingle_member_count() > 0) {
            mAnalysisList.add(new ChartProgressEntity(
                    "单购会员",
                    Arith.div(monthData.getSingle_member_count(), total),
                    0D,
                    monthData.getSingle_member_count()
            ));
        }

        if (monthData.getRepeatedly_member_count() > 0) {
            mAnalysisList.add(new ChartProgressEntity(
                    "复购会员",
                    Arith.div(monthData.getRepeatedly_member_count(), total),
                    0D,
                    monthData.getRepeatedly_member_count()
            ));
        }

        if (monthData.getRepeatedly_count() > 0) {
            mAnalysisList.add(new ChartProgressEntity(
                    "散客",
                    Arith.div(monthData.getRepeatedly_count(), total),
                    0D,
                    monthData.getRepeatedly_count()
            ));
        }

        mAnalysisAdapter.notifyDataSetChanged();

        // Shows the sum of the three groups, which can differ from the month's member_count used
        // for the rate below.
        tvPaCustomerTypeCount.setText(String.format("%s人", total));
        tvPaCustomerTypeDate.setText(monthData.getMonth());

        // The old ranking is cleared first, so a month with no ranking data shows the adapter's
        // empty view.
        mMemberRanks.clear();
        if (monthData.getMember_raking() != null && monthData.getMember_raking().size() > 0) {
            mMemberRanks.addAll(monthData.getMember_raking());
        }
        mAdapter.notifyDataSetChanged();
        // A member count of zero would make the division below invalid, so that case shows 0%
        // directly.
        if (monthData.getMember_count() == 0) {
            tvPaRepurchaseRate.setText("0%");
            proPaRepurchaseRate.setProgress(0);
        } else {
            // The repeat buyer count is multiplied by 100 before dividing; for 5 repeat buyers out
            // of 20 members the rate is 25, and the progress bar takes the value cut to an int.
            double rate = Arith.div(
                    monthData.getRepeatedly_member_count() * 100, monthData.getMember_count());
            tvPaRepurchaseRate.setText(NumberUtils.saveTwo(rate) + "%");
            proPaRepurchaseRate.setProgress((int) rate);
        }
    }

    /**
     * Wraps pie entries and colours in one data set whose values are drawn outside the slices on
     * lead lines and labelled with the 人 suffix.
     */
    private PieData getPieData(List<PieEntry> dataSet, ArrayList<Integer> colors) {
        //最终数据的拼接，数据集合，以及颜色集合
        PieDataSet pieDataSet = new PieDataSet(dataSet, "");
        pieDataSet.setValueTextSize(10f);                 //设置文字大小
        pieDataSet.setValueTextColor(Color.parseColor("#1377FF"));
        //设置饼状图Item之间的间隙
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colors);
        pieDataSet.setValueLinePart1OffsetPercentage(120f);
        pieDataSet.setValueLinePart1Length(0.5f);
        pieDataSet.setValueLinePart2Length(0.5f);
        pieDataSet.setValueLineVariableLength(true);
        pieDataSet.setValueLineWidth(1f);
        pieDataSet.setValueLineColor(Color.parseColor("#CCCCCC"));
        pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setDrawValues(true);
        pieDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return NumberUtils.saveInt(value) + "人";
            }
        });

        float densityDpi = getResources().getDisplayMetrics().densityDpi;
        // densityDpi is a float here, so the division keeps fractions; at 480 dpi the shift is 480
        // / 160 * 5 = 15.
        pieDataSet.setSelectionShift(densityDpi / 160 * 5);
        //最终数据 PieData
        return new PieData(pieDataSet);
    }


    /**
     * Styles a pie chart with a large hole showing the total in its centre, fills it with the
     * given data and hides the legend; invalidate redraws it at once.
     */
    private void showChart(PieChart pieChart, PieData pieData, int total) {
        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("暂无数据");   //没有数据时显示的文字
        //分别是左、上、右、下边偏移值，调整边缘上下左右间距，
        pieChart.setExtraOffsets(10, 14, 10, 14);
        pieChart.setHoleRadius(65f);
        pieChart.setTransparentCircleRadius(20f);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        //偏移角度，图表的起始角度
        pieChart.setRotationAngle(270);
        pieChart.setRotationEnabled(true);

        //初始化饼状图的时候，百分比的显示
        pieChart.setUsePercentValues(false);
        //数据的拼接
        pieChart.setCenterText(generateCenterSpannableText(total));
        //设置文字大小
        pieChart.setCenterTextSize(14f);

        // Tapping a slice does not highlight it, so the selection shift set in getPieData is not
        // triggered by taps.
        pieChart.setHighlightPerTapEnabled(false);
        //Item实体区文字的显示
        pieChart.setDrawEntryLabels(true);
        //设置Item实体区文字的颜色
        pieChart.setEntryLabelColor(Color.parseColor("#666666"));

        //加载最终的数据
        pieChart.setData(pieData);
        pieChart.invalidate();

        Legend l = pieChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Builds the pie centre text; the colour span starts at index 2, right after the two
     * characters 累计, so the line break, the number and the rest are all coloured.
     */
    private SpannableString generateCenterSpannableText(int total) {

        SpannableString s = new SpannableString("累计\n" + total + "人购买");
        // For a total of 8 the text is "累计\n8人购买", eight characters long, so indexes 2 to 8 take
        // the highlight colour.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")), 2, s.length(), 0);
        return s;
    }

    @OnClick({R.id.title_right, R.id.iv_pa_customer_type_date, R.id.title_left,
            R.id.ll_pa_sales_trends_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                share();
                break;
            case R.id.iv_pa_customer_type_date:
                // The picker is created in init, and when no month list has arrived it has no rows
                // to choose from.
                if (mDatePicker != null) {
                    mDatePicker.show();
                }
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_pa_sales_trends_rank:
                toProductRank();
                break;
        }
    }

    private void share() {
        // The share event is logged only once a reply with basic data has arrived, but sharing
        // goes ahead either way.
        if (mAnalysisBean != null && mAnalysisBean.getBasic() != null) {
            AnalysisHelper.with(this)
                    .click("product_analysis_share", "商品分析-分享", new Pair("product_id", String.valueOf(mProductId)),
                            new Pair("product_name", mAnalysisBean.getBasic().getName()));
        }
        // The permission group is requested through an interceptor that shows the given reason
        // text before the system prompt.
        XXPermissions.with(this)
                .permission(PermissionUtils.PERMISSION_UMENG)
                .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only some permissions were granted, and in that case
                        // nothing is shared.
                        if (all) {
                            shareAnalysis();
                        }
                    }
                });
    }

    private void toProductRank() {
        // Null until setSalesData has run, which needs data with at least one month.
        if (mCurrentMonth == null) {
            return;
        }
        Intent it = new Intent(this, ProductRankActivity.class);
        Bundle bundle = new Bundle();
        // The month's whole record is passed to the ranking screen as a parcelable under the
        // "month" key.
        bundle.putParcelable("month", mCurrentMonth);
        it.putExtras(bundle);
        startActivity(it);
    }

    private List<ChartProgressEntity> mAnalysisList;
    private ChartProgressAdapter mAnalysisAdapter;
    private List<ProductAnalysisBean.MonthSalesBean.MemberRakingBean> mMemberRanks;
    /**
     * 复购率
     */
    @BindView(R.id.tv_pa_repurchase_rate)
    TextView tvPaRepurchaseRate;
    /**
     * 商品类型
     */
    @BindView(R.id.tv_pa_product_type_top)
    TextView tvPaProductTypeTop;
    @BindView(R.id.pro_pa_repurchase_rate)
    ProgressBar proPaRepurchaseRate;
    /**
     * 商品名称
     */
    @BindView(R.id.tv_pa_name_top)
    TextView tvPaNameTop;

    /**
     * 分享
     */
    private void shareAnalysis() {
        MobclickAgent.onEvent(ProductAnalysisActivity.this, "ProductAnalysisShare");
        // Captures the scroll view's content as a bitmap and hands it to the share panel.
        Bitmap bitmap = ScreenUtils.shotScrollView(nsvPaScroll);
        UMShareUtil.create(ProductAnalysisActivity.this).isOpenPanel(true).shareImage(bitmap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here is paired with page end in onPause, so the page time counts only while
        // the activity is in the foreground.
        MobclickAgent.onPageStart("商品分析");
        MobclickAgent.onResume(ProductAnalysisActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品分析");
        MobclickAgent.onPause(ProductAnalysisActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The leave event is logged only when basic data loaded, mirroring the entry event in
        // showAnalysis, and it runs before super.onDestroy tears the activity down.
        if (mAnalysisBean != null && mAnalysisBean.getBasic() != null) {
            AnalysisHelper.with(this)
                    .click("product_analysis_end", "商品分析-离开", new Pair("product_id", String.valueOf(mProductId)),
                            new Pair("product_name", mAnalysisBean.getBasic().getName()));
        }
        super.onDestroy();
        // Releases the share API's resources held for this activity, after the base class has
        // finished its own cleanup.
        UMShareAPI.get(ProductAnalysisActivity.this).release();
    }

    @Override
    protected int getContentViewId() {
        // Layout whose views the @BindView fields above are bound to.
        return R.layout.activity_product_analysis;
    }
}
