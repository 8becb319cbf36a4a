/*
 * Shows a shop's product sales report in three tabs: by category, by tag and by brand. Each tab is
 * fetched from the server for one time range and one sort mode, then drawn as lists, pie charts or
 * a rate bar. The range comes from the "type" argument or, for the custom type, from a date
 * picker. It is kept in seconds in mStartTime and mEndTime, which the requests and the drill-down
 * screen read. mSortBy is shared by all tabs: the sort dialog reloads only the visible tab, and
 * switching tabs reloads the newly shown one with the current mode. Responses arrive on the main
 * thread and refill the lists the adapters were built on before notifying them. For this month's
 * range, each category response triggers a second request for last month, shown as a percentage
 * change.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ReportFromProductNewActivity;
import com.calritia.snailshop.adapter.ReportProductsAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ReportProductTagBean;
import com.calritia.snailshop.bean.ReportProductTagListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ReportProductsBean;
import com.calritia.snailshop.databinding.FragmentReportProductNewBinding;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.ReportProductTagAdapter;
import com.calritia.snailshop.view.adapter.ReportProductsTagRateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.snail.link.base.AppFragment;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Lazy-initialised fragment whose views come from the generated binding; it has no view model of
 * its own.
 */
public class ReportProductsFragment extends AppFragment<NullViewModel, FragmentReportProductNewBinding> {

    private ReportProductsAdapter mAdapter;
    private RangeTimePickerDialog mDatePickerDialog;
    /**
     * Backing list of mAdapter; cleared and refilled in place on each category response, so the
     * adapter keeps pointing at the same list.
     */
    private List<ReportProductsBean.ListBean> mList;
    /**
     * Sort mode, 0 to 4, in the order of the sort dialog's items: sales, profit, quantity, member
     * and walk-in. Modes 3 and 4 read the same sales fields as mode 0 here. The value also indexes
     * the five-title array for this month.
     */
    private int mSortBy = 0;

    /**
     * Visible tab: 0 category, 1 tag, 2 brand; it picks which adapter the sort dialog updates and
     * which mark the tips button shows.
     */
    private int mIndexTable = 0;

    /**
     * Shared by both tag adapters, so one response refills the rate bar and the tag list together.
     */
    private List<ReportProductTagBean> tagRateList;
    private List<ReportProductTagBean> mBrandList;
    private ReportProductTagAdapter mTagListAdapter;
    private ReportProductsTagRateAdapter mTagRateAdapter;
    private ReportProductTagAdapter mBrandListAdapter;

    /**
     * Range bounds in seconds, not milliseconds; both stay 0 for the "Total" type and for an
     * unknown or missing type.
     */
    private long mStartTime;
    private long mEndTime;
    private String mTimeType;
    private boolean isGetContractData;
    /**
     * Latest main (non-comparison) category response, used as the current side when last month's
     * figures arrive.
     */
    private ReportProductsBean mReportProductsBean;

    /**
     * Explanation texts from the latest category, tag and brand responses, shown in the tips
     * dialog for the matching tab.
     */
    private String categoryMark;
    private String tagMark;
    private String brandMark;


    /**
     * The type string is read back by initData; "Total", "Today", "ThisMonth", "LastMonth" and
     * "Custom" set ranges, anything else leaves both bounds at zero.
     */
    public static ReportProductsFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ReportProductsFragment mFragment = new ReportProductsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    protected int layoutId() {
        return R.layout.fragment_report_product_new;
    }

    @Override
    protected void createViewModel() {
    }

    /**
     * Order matters: the adapters and their lists must exist before initData starts requests whose
     * responses fill them. The radio listener must be set before the first tab is checked, so that
     * the check can run its branch.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
        mBinding.rgRp.check(R.id.rb_rp_category);
    }

    private void initView() {
        // Starting title matches the default sort mode 0.
        mBinding.tvRpRateTitle.setText("按销售额分析");
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker's bounds are divided by 1000 before being passed to the day helpers, and the
        // returned dates are divided again to give second stamps. An inverted range only shows a
        // message and keeps the previous range. A valid one updates the labels and reloads all
        // three tabs, not just the visible one.
        mDatePickerDialog.addCallback((start, end) -> {
            long startStamp = DataUtils.getCustomizeDayMorning(0, start / 1000L).getTime() / 1000L;
            long endStamp = DataUtils.getCustomizeDayNight(0, end / 1000L).getTime() / 1000L;
            if (startStamp > endStamp) {
                showMessage("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startStamp;
            mEndTime = endStamp;
            mBinding.includeTime.tvRstStartTime.setText(DataUtils
                    .stampToDate("yyyy/MM/dd", startStamp));
            mBinding.includeTime.tvRstEndTime.setText(DataUtils
                    .stampToDate("yyyy/MM/dd", endStamp));
            getReportProductsData(false);
            getProductTagCount();
            getProductReportBrand();
        });
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ReportProductsAdapter(mList);
        // Nested scrolling is turned off so the list scrolls with the page instead of on its own.
        mBinding.includeCategory.rvReportProduct.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mBinding.includeCategory.rvReportProduct.setNestedScrollingEnabled(false);
        mBinding.includeCategory.rvReportProduct.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row without a category opens the drill-down with an empty title; tag and brand
                // ids are passed as 0.
                ReportProductsBean.ListBean.CategoryBean bean = mList.get(position).getCategory();
                goToReportFromProduct(false, mList.get(position).getCategory_id(), 0, 0, bean == null ? "" : bean.getName());
            }
        });

        // Horizontal bar of tag rates, with 30dp white dividers between items.
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.includeTag.rvRpTagRate.setLayoutManager(manager);
        mBinding.includeTag.rvRpTagRate.setNestedScrollingEnabled(false);
        mBinding.includeTag.rvRpTagRate.addItemDecoration(new VerticalDividerItemDecoration.Builder(_mActivity)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.dp_30)
                .build());
        tagRateList = new ArrayList<>();
        mTagRateAdapter = new ReportProductsTagRateAdapter(tagRateList);
        mTagRateAdapter.bindToRecyclerView(mBinding.includeTag.rvRpTagRate);

        mBinding.includeTag.rvRpTag.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Same list as the rate adapter; a click opens the drill-down for that tag with category
        // and brand ids of 0.
        mTagListAdapter = new ReportProductTagAdapter(tagRateList);
        mTagListAdapter.bindToRecyclerView(mBinding.includeTag.rvRpTag);
        mTagListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                goToReportFromProduct(false, 0, tagRateList.get(i).getTag_id(), 0, tagRateList.get(i).getName());
            }
        });

        mBrandList = new ArrayList<>();
        mBinding.includeBrand.rvReportBrand.setLayoutManager(new LinearLayoutManager(_mActivity));
        mBrandListAdapter = new ReportProductTagAdapter(mBrandList);
        mBrandListAdapter.bindToRecyclerView(mBinding.includeBrand.rvReportBrand);
        mBrandListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Brand rows open the drill-down with the brand id and zero category and tag ids.
                goToReportFromProduct(false, 0, 0, mBrandList.get(i).getBrand_id(), mBrandList.get(i).getName());
            }
        });

    }

    private void initEvent() {
        // Lets the layout's click bindings route to onClick.
        mBinding.setOnClick(this);
        // Each branch logs the click, records the tab, shows only its panel and refetches that tab
        // with the current range and sort, so a sort chosen on another tab applies here too.
        mBinding.rgRp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_rp_category:
                        AnalysisHelper.with(_mActivity).click("report_click", "分类");
                        mIndexTable = 0;
                        mBinding.includeCategory.layoutRpCategory.setVisibility(View.VISIBLE);
                        mBinding.includeTag.layoutRpTag.setVisibility(View.GONE);
                        mBinding.includeBrand.layoutRpBrand.setVisibility(View.GONE);
                        getReportProductsData(false);
                        break;
                    case R.id.rb_rp_tag:
                        AnalysisHelper.with(_mActivity).click("report_click", "标签");
                        mIndexTable = 1;
                        mBinding.includeCategory.layoutRpCategory.setVisibility(View.GONE);
                        mBinding.includeTag.layoutRpTag.setVisibility(View.VISIBLE);
                        mBinding.includeBrand.layoutRpBrand.setVisibility(View.GONE);
                        getProductTagCount();
                        break;
                    case R.id.rb_rp_brand:
                        AnalysisHelper.with(_mActivity).click("report_click", "品牌");
                        mIndexTable = 2;
                        mBinding.includeCategory.layoutRpCategory.setVisibility(View.GONE);
                        mBinding.includeTag.layoutRpTag.setVisibility(View.GONE);
                        mBinding.includeBrand.layoutRpBrand.setVisibility(View.VISIBLE);
                        getProductReportBrand();
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Derives the range from the type argument and then requests all three tabs at once, whichever
     * is visible.
     */
    private void initData() {
        if (getArguments() != null) {
            mTimeType = getArguments().getString("type");
        }
        switch (mTimeType == null ? "" : mTimeType) {
            case "Total":
                mStartTime = 0L;
                mEndTime = 0L;
                break;
            case "Today":
                mStartTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case "ThisMonth":
                // Only this type shows the month block, and only this type later triggers the
                // last-month comparison.
                mBinding.includeCategory.llReportProductMonth.setVisibility(View.VISIBLE);
                mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000L;
                mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000L;
                break;
            case "LastMonth":
                mStartTime = DataUtils.getLastMonthmorning().getTime() / 1000L;
                mEndTime = DataUtils.getLastMonthnight().getTime() / 1000L;
                break;
            // Runs from the start of the current month to the end of today. Only this type shows
            // the date row that opens the picker, with both labels filled.
            case "Custom":
                mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000L;
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                mBinding.flRstDate.setVisibility(View.VISIBLE);
                mBinding.includeTime.tvRstStartTime.setText(DataUtils
                        .stampToDate("yyyy/MM/dd", mStartTime));
                mBinding.includeTime.tvRstEndTime.setText(DataUtils
                        .stampToDate("yyyy/MM/dd", mEndTime));
                break;
            default:
                break;

        }
        getReportProductsData(false);
        getProductTagCount();
        getProductReportBrand();
    }


    /**
     * 显示商品分类营业额统计
     */
    private void setProductCategoryTotal(ReportProductsBean productsBean) {
        // On an empty list the no-data text is shown, and the rows, pie chart and totals are
        // redrawn empty for the new range instead of keeping the previous one's.
        mList.clear();
        // A null or empty list shows the no-data text but still runs the steps below, so totals
        // and chart are redrawn.
        if (productsBean.getList() == null || productsBean.getList().size() == 0) {
            mBinding.includeCategory.tvReportProductNoData.setVisibility(View.VISIBLE);
        } else {
            mList.addAll(productsBean.getList());
            mBinding.includeCategory.tvReportProductNoData.setVisibility(View.GONE);
        }
        // The adapter's sort is refreshed from the response path too, so rows read the same fields
        // as the totals below.
        mAdapter.setSortBy(mSortBy);
        mAdapter.notifyDataSetChanged();
        setPieChart();

        String sumTotal = "";
        String serverSumTotal = "";
        String productProportion = "";
        String serverProportion = "";
        String profitTotal = "";

        // Mode 1 shows profits and profit shares, mode 2 shows unit counts without a currency
        // sign, and modes 0, 3 and 4 show sales amounts. profitTotal is product plus service; for
        // example 300 and 200 give the sum of 500 formatted to two places.
        switch (mSortBy) {
            case 1:
                productProportion = productsBean.getProducts_sum_num() + "单 利润占比" + productsBean.getProduct_profit_percent() + "%";
                serverProportion = productsBean.getServer_sum_num() + "单 利润占比" + productsBean.getServer_profit_percent() + "%";
                sumTotal = "￥" + NumberUtils.saveTwo(productsBean.getProduct_profit());
                serverSumTotal = "￥" + NumberUtils.saveTwo(productsBean.getServer_profit());
                profitTotal = "￥" + NumberUtils.saveTwo(productsBean.getServer_profit() + productsBean.getProduct_profit());
                break;
            case 2:
                productProportion = productsBean.getProducts_sum_num() + "单 销量占比" + productsBean.getProduct_sell_percent() + "%";
                serverProportion = productsBean.getServer_sum_num() + "单 销量占比" + productsBean.getServer_sell_percent() + "%";
                sumTotal = NumberUtils.saveInt(productsBean.getProduct_sell_num());
                serverSumTotal = NumberUtils.saveInt(productsBean.getServer_sell_num());
                profitTotal = NumberUtils.saveTwo(productsBean.getServer_sell_num() + productsBean.getProduct_sell_num());
                break;
            case 0:
            case 3:
            case 4:
                productProportion = productsBean.getProducts_sum_num() + "单 销售额占比" + productsBean.getProduct_percent() + "%";
                serverProportion = productsBean.getServer_sum_num() + "单 销售额占比" + productsBean.getServer_percent() + "%";
                sumTotal = "￥" + NumberUtils.saveTwo(productsBean.getProducts_sum_price());
                serverSumTotal = "￥" + NumberUtils.saveTwo(productsBean.getServer_sum_price());
                profitTotal = "￥" + NumberUtils.saveTwo(productsBean.getServer_sum_price() + productsBean.getProducts_sum_price());
                break;
            default:
                break;
        }
        mBinding.includeCategory.tvReportProductSum.setText(sumTotal);
        mBinding.includeCategory.tvReportProductServerSum.setText(serverSumTotal);
        mBinding.includeCategory.tvReportProductProportion.setText(productProportion);
        mBinding.includeCategory.tvReportProductServerProportion.setText(serverProportion);


        //本月商品
        if ("ThisMonth".equals(mTimeType)) {
            // Indexed by mSortBy, so the array needs one title per sort mode.
            String titles[] = {"本月销售额", "本月利润", "本月销量", "本月会员销售额", "本月散客销售额"};
            mBinding.tvRpRateTitle.setText(titles[mSortBy]);
            mBinding.includeCategory.tvReportProductProfit.setText(profitTotal);
            // The comparison request passes true, so its response goes to showContractData and
            // does not come back here; without that flag the month view would request in a loop.
            getReportProductsData(true);
        }
    }

    /**
     * 设置饼图
     */
    private void setPieChart() {
        // Slice i gets colour i modulo the palette size, so with six colours the seventh category
        // reuses the first.
        List<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Picks the share field that matches the current sort mode.
            double pert = getPercent(mList.get(i));
            // The percent passes through a two-decimal string, formatted with Locale.US so that it
            // parses as a float where decimals take a comma.
            entries.add(new PieEntry(Float.parseFloat(String.format(Locale.US, "%.2f", pert)), 0));
            colors.add(CustomApp.colors.get(i % CustomApp.colors.size()));
        }
        PieData pieData = getPieData(entries, colors);
        showChart(mBinding.includeCategory.chartReportProduct, pieData);
    }

    /**
     * Maps sort mode to the row's share field; an unknown mode gives 0.
     */
    private double getPercent(ReportProductsBean.ListBean bean) {
        double pert = 0;
        switch (mSortBy) {
            case 0:
            case 3:
            case 4:
                pert = bean.getPercent();
                break;
            case 1:
                pert = bean.getProfit_percent();
                break;
            case 2:
                pert = bean.getSell_percent();
                break;
            default:
        }
        return pert;
    }


    /**
     * Builds one unlabelled data set with white 10-point value text, no gap between slices and the
     * given colours.
     */
    private PieData getPieData(List<PieEntry> entries, ArrayList<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(10f); // 设置所有DataSet内数据实体（百分比）的文本字体大小
        dataSet.setValueTextColor(Color.parseColor("#FFFFFF")); // 设置所有DataSet内数据实体（百分比）的文本颜色
        dataSet.setSliceSpace(0f); // 设置饼图之间的间隙
        dataSet.setColors(colors);
        // Converts 5dp to pixels for the shift of a selected slice; at 480 dpi that is 5 × 3 = 15
        // pixels.
        dataSet.setSelectionShift(5 * (_mActivity.getResources().getDisplayMetrics().densityDpi / 160f));
        return new PieData(dataSet);
    }

    /**
     * Draws values as percentages of the slice total with a small centre hole, starts at 90
     * degrees, lets the user rotate the chart and animates both axes for a second.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setDescription(null);
        pieChart.setHoleRadius(20f); //半径
        pieChart.setTransparentCircleRadius(20f); // 半透明圈
        pieChart.setDrawCenterText(true);  //饼状图中间是否显示文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText("");
        pieChart.setData(pieData);
        Legend legend = pieChart.getLegend();

        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setXEntrySpace(0f);
        legend.setYEntrySpace(0f);
        legend.setFormSize(0);

        pieChart.animateXY(1000, 1000);
    }


    /**
     * 处理数据和上月做对比
     */
    private void showContractData(ReportProductsBean bean) {

        // Nothing is compared until a main response has been stored, since it supplies the current
        // side of the difference.
        if (mReportProductsBean == null) {
            return;
        }
        double sum = 0d;
        double contract = 0d;
        String msg = "数据";
        double contractRate = 0d;
        // Each mode takes current minus last month for products plus services and divides by the
        // absolute last-month total. For example, current 1200 against last month 1000 gives a
        // difference of 200 and a rate of 20.
        switch (mSortBy) {
            case 0:
            case 3:
            case 4:
                msg = "销售额";
                sum = mReportProductsBean.getProducts_sum_price() - bean.getProducts_sum_price()
                        + mReportProductsBean.getServer_sum_price() - bean.getServer_sum_price();
                contract = Math.abs(bean.getProducts_sum_price()+bean.getServer_sum_price());
                contractRate = sum * 100 / contract;
                break;
            case 1:
                msg = "利润";
                sum = mReportProductsBean.getProduct_profit() - bean.getProduct_profit()
                        + mReportProductsBean.getServer_profit() - bean.getServer_profit();
                contract = Math.abs(bean.getProduct_profit() + bean.getServer_profit());
                contractRate = sum * 100 / contract;
                break;
            case 2:
                msg = "销量";
                sum = mReportProductsBean.getProduct_sell_num() - bean.getProduct_sell_num()
                        + mReportProductsBean.getServer_sell_num() - bean.getServer_sell_num();
                contract = Math.abs(bean.getProduct_sell_num() + bean.getServer_sell_num());
                contractRate = sum * 100 / contract;
                break;
            default:
                // With no matching mode the rate stays 0 and the text still shows a percentage.
                contract = 1d;
                break;

        }
        // A last-month total above zero shows the rate; otherwise the text says last month has no
        // data of that kind.
        mBinding.includeCategory.tvReportProductContrast.setText(contract > 0 ? NumberUtils.saveTwo(contractRate) + "%" : "上月暂无" + msg);

    }

    /**
     * 商品营业额统计
     */
    private void getReportProductsData(boolean isGetContractData) {
        this.isGetContractData = isGetContractData;
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", CustomApp.shopId);
        // The comparison request swaps the chosen range for last month's bounds and keeps the sort
        // mode.
        map.put("startTime", isGetContractData ? DataUtils.getLastMonthmorning().getTime() / 1000L : mStartTime);
        map.put("endTime", isGetContractData ? DataUtils.getLastMonthnight().getTime() / 1000L : mEndTime);
        map.put("sort_by", mSortBy);
        // Work runs on the io scheduler and results are delivered on the main thread, where the
        // views and lists are changed.
        NetApi.getInstance().reportProduct(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ReportProductsBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportProductsBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isSuccess() && bean.getData() != null) {
                            // The callback reads the argument of this request, so each response is
                            // treated as the last-month comparison or as the main data according
                            // to the request that produced it.
                            if (isGetContractData) {
                                showContractData(bean.getData());
                            } else {
                                mReportProductsBean = bean.getData();
                                setProductCategoryTotal(bean.getData());
                            }
                            // Set from both main and comparison responses, so the mark shown is
                            // from whichever category response came last.
                            categoryMark = bean.getData().getMark();
                        } else {
                            // A failed or empty response leaves the current lists and charts as
                            // they were and shows the server's message.
                            showMessage(bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The date row is only visible for the custom type, so the picker opens only there.
        if (v == mBinding.includeTime.llRstDate) {
            if (mDatePickerDialog != null) {
                mDatePickerDialog.show(_mActivity.getSupportFragmentManager(), "");
            }
        } else if (v == mBinding.includeCategory.llReportProductProportion) {
            // The two summary rows open the drill-down with no category, tag or brand; the flag
            // separates products from services.
            goToReportFromProduct(false, 0, 0, 0, "");
        } else if (v == mBinding.includeCategory.llReportProductServerProportion) {
            goToReportFromProduct(true, 0, 0, 0, "");
        } else if (v == mBinding.llRpRateTitle) {
            showProductSortItems();
        } else if (v == mBinding.llRpRateMark) {
            // The tips dialog shows the current tab's mark and does nothing when that mark is
            // empty or absent.
            if (mIndexTable == 0 && !TextUtils.isEmpty(categoryMark)) {
                showTipsDialog(categoryMark);
            } else if (mIndexTable == 1 && !TextUtils.isEmpty(tagMark)) {
                showTipsDialog(tagMark);
            } else if (mIndexTable == 2 && !TextUtils.isEmpty(brandMark)) {
                showTipsDialog(brandMark);
            }
        }
    }


    /**
     * One-button dialog that shows the given text under the tips title.
     */
    private void showTipsDialog(String content) {
        new MaterialDialog.Builder(_mActivity)
                .title(R.string.tips)
                .content(content)
                .positiveText(R.string.confirm)
                .positiveColorRes(R.color.color_theme)
                .show();
    }


    /**
     * Passes the current range in seconds and the current sort mode, so the drill-down shows the
     * same period and measure as this screen.
     */
    private void goToReportFromProduct(boolean isServer, int categoryId, int tagId, int brandId, String title) {
        Intent mIntent = new Intent(getActivity(), ReportFromProductNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_server", isServer);
        bundle.putInt("tag_id", tagId);
        bundle.putInt("category_id", categoryId);
        bundle.putInt("brand_id", brandId);
        bundle.putLong("begin_time", mStartTime);
        bundle.putLong("end_time", mEndTime);
        bundle.putInt("sort_by", mSortBy);
        bundle.putString("title", title);
        mIntent.putExtras(bundle);
        startActivity(mIntent);
    }


    /**
     * 切换数据
     */
    private void showProductSortItems() {
        // The item positions here define the values of mSortBy used everywhere else in this class.
        new MaterialDialog.Builder(_mActivity)
                .items("按销售额分析", "按利润分析", "按销量分析", "按会员分析", "按散客分析")
                .itemsColorRes(R.color.color_33)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        AnalysisHelper.with(_mActivity).click("report_click", String.format("%s", text));
                        // Only the visible tab's adapter and data are updated; the others pick up
                        // the new mode when their tab is selected.
                        switch (mIndexTable) {
                            case 0:
                                mBinding.tvRpRateTitle.setText(String.format("%s", text));
                                mSortBy = which;
                                mAdapter.setSortBy(which);
                                getReportProductsData(false);
                                break;
                            case 1:
                                mBinding.tvRpRateTitle.setText(String.format("%s", text));
                                mSortBy = which;
                                mTagListAdapter.setSortBy(which);
                                getProductTagCount();
                                break;
                            case 2:
                                mBinding.tvRpRateTitle.setText(String.format("%s", text));
                                mSortBy = which;
                                mBrandListAdapter.setSortBy(which);
                                getProductReportBrand();
                                break;
                            default:
                                break;
                        }

                    }
                })
                .show();

    }


    /**
     * 获取标签营业额
     */
    public void getProductTagCount() {
        // Uses the current range and sort mode; the response refills both tag views and the rate
        // axis.
        NetApi.getInstance().moduleOne().getReportProductTagCount(mStartTime, mEndTime, mSortBy).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ReportProductTagListBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportProductTagListBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isSuccess() && bean.getData() != null) {
                            showProductRate(bean.getData());
                        } else {
                            showMessage(bean.getMessage());
                        }
                    }
                });
    }

    private void showProductRate(ReportProductTagListBean bean) {
        // Six-colour palette reused by index, so item 7 takes the first colour again.
        String colorArray[] = new String[]{"#FFAE40", "#6DE938", "#794CFA", "#2797FE", "#FED656", "#FF5F40"};
        tagRateList.clear();
        // Colours are stored on the items before they are added, so both tag adapters read the
        // same colour for a row. A null list just empties the views.
        if (bean.getList() != null) {
            for (int i = 0; i < bean.getList().size(); i++) {
                bean.getList().get(i).setColorInt(Color.parseColor(colorArray[i % 6]));
            }
            tagRateList.addAll(bean.getList());
            mTagRateAdapter.setSortBy(mSortBy);
            mTagListAdapter.setSortBy(mSortBy);
        }
        mTagRateAdapter.notifyDataSetChanged();
        mTagListAdapter.notifyDataSetChanged();

        // The axis scale uses the total that matches the sort mode, following the same mapping as
        // the row shares.
        double total = 0;
        switch (mSortBy) {
            case 0:
            case 3:
            case 4:
                total = bean.getTotal();
                break;
            case 1:
                total = bean.getProfit();
                break;
            case 2:
                total = bean.getSell_num();
                break;
            default:
        }
        // Splits the total into five equal steps rounded to two decimals; a total of 1000 gives a
        // step of 200.
        double sum = Double.parseDouble(String.format(Locale.US, "%.2f", total / 5));
        // Labels 2 to 6 receive one to five steps, so with a step of 200 they read 200, 400, 600,
        // 800 and 1000.
        for (int i = 2; i < 7; i++) {
            String rate = NumberUtils.saveTwo(sum * (i - 1));
            switch (i) {
                case 2:
                    mBinding.includeTag.tvRpRate2.setText(rate);
                    break;
                case 3:
                    mBinding.includeTag.tvRpRate3.setText(rate);
                    break;
                case 4:
                    mBinding.includeTag.tvRpRate4.setText(rate);
                    break;
                case 5:
                    mBinding.includeTag.tvRpRate5.setText(rate);
                    break;
                case 6:
                    mBinding.includeTag.tvRpRate6.setText(rate);
                    break;
            }
        }

        tagMark = bean.getMark();

    }


    /**
     * 获取品牌营业额
     */
    public void getProductReportBrand() {
        // Same range and sort as the tag request; the response refills the brand list and its pie
        // chart.
        NetApi.getInstance().moduleOne().getProductReportBrand(mStartTime, mEndTime, mSortBy).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<ReportProductTagListBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportProductTagListBean> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isSuccess() && bean.getData() != null) {
                            showProductBrand(bean.getData());
                        } else {
                            showMessage(bean.getMessage());
                        }
                    }
                });
    }

    private void showProductBrand(ReportProductTagListBean bean) {
        String colorArray[] = new String[]{"#FFAE40", "#6DE938", "#794CFA", "#2797FE", "#FED656", "#FF5F40"};
        mBrandList.clear();
        // A null list leaves the brand list empty, and the chart below is drawn with no slices.
        if (bean.getList() != null) {
            for (int i = 0; i < bean.getList().size(); i++) {
                bean.getList().get(i).setColorInt(Color.parseColor(colorArray[i % 6]));
            }
            mBrandList.addAll(bean.getList());
            mBrandListAdapter.setSortBy(mSortBy);
        }
        mBrandListAdapter.notifyDataSetChanged();
        brandMark = bean.getMark();
        // The same palette is passed on, so slice i and list row i get the same colour.
        setBrandPieChart(colorArray);
    }

    private void setBrandPieChart(String[] colorArray) {
        List<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Each slice uses the brand's share for the current sort mode, rounded to two decimals
        // through a Locale.US string.
        for (int i = 0; i < mBrandList.size(); i++) {
            double pert = getBrandPercent(mBrandList.get(i));
            entries.add(new PieEntry(Float.parseFloat(String.format(Locale.US, "%.2f", pert)), 0));
            colors.add(Color.parseColor(colorArray[i % colorArray.length]));
        }
        PieData pieData = getPieData(entries, colors);
        showBrandChart(mBinding.includeBrand.chartReportProduct, pieData);
    }

    /**
     * Same mode-to-field mapping as getPercent, applied to brand items; an unknown mode gives 0.
     */
    private double getBrandPercent(ReportProductTagBean bean) {
        double pert = 0;
        switch (mSortBy) {
            case 0:
            case 3:
            case 4:
                pert = bean.getPercent();
                break;
            case 1:
                pert = bean.getProfit_percent();
                break;
            case 2:
                pert = bean.getSell_percent();
                break;
            default:
        }
        return pert;
    }


    /**
     * Applies the category chart's settings to the brand chart so both tabs look alike.
     */
    private void showBrandChart(PieChart pieChart, PieData pieData) {
        pieChart.setDescription(null);
        pieChart.setHoleRadius(20f); //半径
        pieChart.setTransparentCircleRadius(20f); // 半透明圈
        pieChart.setDrawCenterText(true);  //饼状图中间是否显示文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setCenterText("");
        pieChart.setData(pieData);
        Legend legend = pieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        legend.setXEntrySpace(0f);
        legend.setYEntrySpace(0f);
        legend.setFormSize(0);
        pieChart.animateXY(1000, 1000);
    }
}
