/*
 * Shows a sales report for one time range: it fetches the figures from the server and fills the
 * text rows, the collapsible detail sections and a daily line chart. The range comes from the
 * "type" argument, or from the range picker on the custom tab. onLazyInitView builds the picker,
 * then initData picks the range and calls getReportSale. The network result goes to showSaleData,
 * which fills the text rows and then calls setLineChart. mStartTime and mEndTime are shared by the
 * picker callback, initData and the request, so whichever sets them last decides the next fetch.
 */
package com.calritia.snailshop.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ReportSaleBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportSaleFragment extends BaseFragment {


    @BindView(R.id.tv_rst_start_time)
    TextView tvRstStartTime;
    @BindView(R.id.tv_rst_end_time)
    TextView tvRstEndTime;
    @BindView(R.id.fl_rst_date)
    FrameLayout flRstDate;
    @BindView(R.id.tv_report_sale_price)
    TextView tvReportSalePrice;
    @BindView(R.id.tv_report_sale_refund)
    TextView tvReportSaleRefund;
    @BindView(R.id.tv_report_sale_income)
    TextView tvReportSaleIncome;
    @BindView(R.id.tv_report_sale_goods_profit)
    TextView tvReportSaleGoodsProfit;
    @BindView(R.id.tv_report_sale_service_profit)
    TextView tvReportSaleServiceProfit;
    @BindView(R.id.tv_report_sale_recharge)
    TextView tvReportSaleRecharge;
    @BindView(R.id.tv_report_sale_gift_shopping_card_recharge)
    TextView tvReportSaleGiftShoppingCardRecharge;
    @BindView(R.id.tv_report_sale_inbound_amount)
    TextView tvReportSaleInboundAmount;
    @BindView(R.id.tv_report_sale_allocation_in_price)
    TextView tvReportSaleAllocationInPrice;
    @BindView(R.id.tv_report_sale_volume)
    TextView tvReportSaleVolume;
    @BindView(R.id.tv_report_sale_chart_tip)
    TextView tvReportSaleChartTip;
    @BindView(R.id.lc_report_sale)
    LineChart lcReportSale;
    @BindView(R.id.tv_report_sale_actua_price)
    TextView tvReportSaleActuaPrice;
    @BindView(R.id.tv_report_sale_spending)
    TextView tvReportSaleSpending;
    @BindView(R.id.tv_report_sale_goods_cost)
    TextView tvReportSaleGoodsCost;
    @BindView(R.id.tv_report_sale_service_cost)
    TextView tvReportSaleServiceCost;
    @BindView(R.id.tv_report_sale_total_profit)
    TextView tvReportSaleTotalProfit;
    @BindView(R.id.tv_report_sale_total_cost)
    TextView tvReportSaleTotalCost;
    @BindView(R.id.tv_report_sale_once_card_recharge)
    TextView tvReportSaleOnceCardRecharge;
    @BindView(R.id.tv_report_sale_balance_recharge)
    TextView tvReportSaleBalanceRecharge;
    @BindView(R.id.tv_report_sale_gift_recharge)
    TextView tvReportSaleGiftRecharge;
    @BindView(R.id.tv_report_sale_outbound_amount)
    TextView tvReportSaleOutboundAmount;
    @BindView(R.id.tv_report_sale_allocation_out_price)
    TextView tvReportSaleAllocationOutPrice;
    @BindView(R.id.iv_report_sale_recharge)
    ImageView ivReportSaleRecharge;
    @BindView(R.id.ll_report_sale_recharge_detail)
    LinearLayout llReportSaleRechargeDetail;
    @BindView(R.id.iv_report_sale_total_cost)
    ImageView ivReportSaleTotalCost;
    @BindView(R.id.ll_report_sale_total_cost_detail)
    LinearLayout llReportSaleTotalCostDetail;
    @BindView(R.id.iv_report_sale_total_profit)
    ImageView ivReportSaleTotalProfit;
    @BindView(R.id.ll_report_sale_total_profit_detail)
    LinearLayout llReportSaleTotalProfitDetail;
    @BindView(R.id.ll_report_sale_allocation_in_price)
    LinearLayout llReportSaleAllocationInPrice;
    @BindView(R.id.ll_report_sale_allocation_out_price)
    LinearLayout llReportSaleAllocationOutPrice;

    /**
     * Built once in initPicker; its callback is the only path that changes the range after
     * initData.
     */
    private RangeTimePickerDialog mDatePickerDialog;

    /**
     * Both bounds are in the unit shown by stampToDate and sent by getReportSale, which is one
     * thousandth of the getTime() values they are derived from.
     */
    private long mStartTime;
    private long mEndTime;

    /**
     * These values match the "type" argument given to newInstance; any other value falls to the
     * default branch in initData.
     */
    private final int TYPE_TODAY = 0;
    private final int TYPE_MONTH = 1;
    private final int TYPE_LAST_MONTH = 2;
    private final int TYPE_TOTAL = 3;
    private final int TYPE_CUSTOMIZE = 4;
    private int mType = TYPE_TODAY;
    /**
     * Read only in the TYPE_CUSTOMIZE branch, from the "crate_time" argument; zero means no time
     * was passed.
     */
    private long mTimeFromMsg;


    public static ReportSaleFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ReportSaleFragment fragment = new ReportSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The "crate_time" key must match the one initData reads; only the TYPE_CUSTOMIZE branch uses
     * it.
     */
    public static ReportSaleFragment newInstance(int type, long crateTime) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("crate_time", crateTime);
        ReportSaleFragment fragment = new ReportSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        // initPicker runs before initData so the picker exists before the date row can be tapped;
        // initData then starts the first fetch.
        super.onLazyInitView(savedInstanceState);
        initPicker();
        initData();
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // Snaps the chosen start to the beginning of its day and the chosen end to the end of its
        // day before comparing them, so picking the same date twice still gives a full one-day
        // range.
        mDatePickerDialog.addCallback((startDate, endDate) -> {
            // The callback values are divided by 1000 before DataUtils gets them, and the results
            // are divided again so they share the unit of mStartTime.
            long s = DataUtils.getCustomizeDayMorning(0, startDate / 1000).getTime() / 1000;
            long e = DataUtils.getCustomizeDayNight(0, endDate / 1000).getTime() / 1000;
            // An inverted range shows a message and returns early, so the old bounds, the date
            // labels and the shown data stay as they were and no request is sent.
            if (s > e) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            // The fields are written before getReportSale because the request reads them; the
            // labels are updated at the same moment, so they always match the range that was
            // requested.
            mStartTime = s;
            mEndTime = e;
            tvRstStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            tvRstEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
            getReportSale();
        });
    }

    private void initData() {
        tvReportSaleChartTip.setText("销售分布(单位: K/天)");
        // Defaults to TYPE_TODAY when the "type" key is absent.
        mType = getArguments().getInt("type", 0);
        switch (mType) {
            case TYPE_TODAY:
                mStartTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case TYPE_MONTH:
                mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
                break;
            case TYPE_LAST_MONTH:
                mStartTime = DataUtils.getLastMonthmorning().getTime() / 1000;
                mEndTime = DataUtils.getLastMonthnight().getTime() / 1000;
                break;
            case TYPE_TOTAL:
                // Both bounds are sent as zero unchanged; no date row is shown for this tab.
                mStartTime = 0;
                mEndTime = 0;
                break;
            case TYPE_CUSTOMIZE:
                // Without a time, the range runs from the start of the current month to the end of
                // today; with a time, DataUtils derives both bounds from it.
                mTimeFromMsg = getArguments().getLong("crate_time", 0);
                if (mTimeFromMsg == 0) {
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                } else {
                    mStartTime = DataUtils.getCustomizeLastMonthmorning(mTimeFromMsg).getTime() / 1000;
                    mEndTime = DataUtils.getCustomizeLastMonthnight(mTimeFromMsg).getTime() / 1000;
                }
                // Only the custom tab reveals the date row and labels; the other tabs keep the row
                // as the layout defines it.
                flRstDate.setVisibility(View.VISIBLE);
                tvRstStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
                tvRstEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
                break;
            // For an unknown type the bounds keep their current values, which are zero on a new
            // fragment, and a request is still sent.
            default:
                break;

        }
        getReportSale();

    }

    /**
     * Runs the call on the io scheduler and delivers on the main thread, so showSaleData can touch
     * views. The lifecycle binding ties the subscription to this fragment. Each range change sends
     * a new request.
     */
    private void getReportSale() {
        NetApi.getInstance()
                .moduleOne()
                .getReportSale(mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ReportSaleBean>>(_mActivity, true) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ReportSaleBean> baseEntity) {
                        // The base handler runs first; an error entity then stops here, so the
                        // screen keeps its previous figures.
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isError()) {
                            return;
                        }
                        showSaleData(baseEntity.getData());
                    }
                });
    }

    private void showSaleData(ReportSaleBean data) {
        // Leaves early when the bound views are gone, for example when a response arrives after
        // the view was torn down.
        if (null == tvReportSalePrice) return;
        // The total block is optional: when it is missing, the price, actual price and refund rows
        // keep whatever text they had before.
        if (data.getTotal() != null) {
            tvReportSalePrice.setText(String.format("¥%s", NumberUtils.saveTwo(data.getTotal().getOut_price())));
            tvReportSaleActuaPrice.setText(String.format("¥%s", NumberUtils.saveTwo(data.getTotal().getActual_price())));
            tvReportSaleRefund.setText(String.format("¥%s", NumberUtils.saveTwo(data.getTotal().getRefund_price())));
        }

        tvReportSaleIncome.setText(String.format("¥%s", NumberUtils.saveTwo(data.getIncome())));
        tvReportSaleSpending.setText(String.format("¥%s", NumberUtils.saveTwo(data.getSpending())));
        // Total profit and total cost are summed on the client from the goods and service
        // sections. For example, goods profit 120.5 plus service profit 30 shows 150.50. If a
        // section is missing it adds nothing, and that section's own rows are not updated.
        double profit = 0D;
        double inPrice = 0D;
        if (data.getNormal() != null) {
            profit += data.getNormal().getProfit();
            inPrice += data.getNormal().getIn_price();
            tvReportSaleGoodsProfit.setText(String.format("¥%s", NumberUtils.saveTwo(data.getNormal().getProfit())));
            tvReportSaleGoodsCost.setText(String.format("¥%s", NumberUtils.saveTwo(data.getNormal().getIn_price())));
        }
        if (data.getService() != null) {
            profit += data.getService().getProfit();
            inPrice += data.getService().getIn_price();
            tvReportSaleServiceProfit.setText(String.format("¥%s", NumberUtils.saveTwo(data.getService().getProfit())));
            tvReportSaleServiceCost.setText(String.format("¥%s", NumberUtils.saveTwo(data.getService().getIn_price())));
        }


        tvReportSaleTotalProfit.setText(String.format("¥%s", NumberUtils.saveTwo(profit)));

        tvReportSaleTotalCost.setText(String.format("¥%s", NumberUtils.saveTwo(inPrice)));

        tvReportSaleRecharge.setText(String.format("¥%s", NumberUtils.saveTwo(data.getLoadedAmount())));
        tvReportSaleOnceCardRecharge.setText(String.format("¥%s", NumberUtils.saveTwo(data.getOnce_card_load_amount())));
        tvReportSaleBalanceRecharge.setText(String.format("¥%s", NumberUtils.saveTwo(data.getBalance_loaded_amount())));
        tvReportSaleGiftRecharge.setText(String.format("¥%s", NumberUtils.saveTwo(data.getGive_amount())));
        tvReportSaleGiftShoppingCardRecharge.setText(String.format("¥%s", NumberUtils.saveTwo(data.getShopping_card_amount())));

        tvReportSaleInboundAmount.setText(String.format("¥%s", NumberUtils.saveTwo(data.getWarehousing_price())));
        tvReportSaleOutboundAmount.setText(String.format("¥%s", NumberUtils.saveTwo(data.getOut_of_stock_price())));
        // Allocation rows are shown only in chain mode, but their text is set either way, so
        // switching modes needs no refetch.
        llReportSaleAllocationInPrice.setVisibility(CustomApp.isChain ? View.VISIBLE : View.GONE);
        llReportSaleAllocationOutPrice.setVisibility(CustomApp.isChain ? View.VISIBLE : View.GONE);
        tvReportSaleAllocationInPrice.setText(String.format("¥%s", NumberUtils.saveTwo(data.getAllocation_in_price())));
        tvReportSaleAllocationOutPrice.setText(String.format("¥%s", NumberUtils.saveTwo(data.getAllocation_out_price())));
        // The order count is formatted as a whole number with a unit suffix instead of the
        // currency prefix used by the other rows.
        tvReportSaleVolume.setText(NumberUtils.saveInt(data.getOrder_count()) + "笔");
        setLineChart(data);
    }

    private void setLineChart(ReportSaleBean data) {
        // An empty or missing day list hides both the chart and its caption; a later non-empty
        // result shows them again.
        if (data.getDayList() == null || data.getDayList().size() == 0) {
            tvReportSaleChartTip.setVisibility(View.GONE);
            lcReportSale.setVisibility(View.GONE);
            return;
        }
        tvReportSaleChartTip.setVisibility(View.VISIBLE);
        lcReportSale.setVisibility(View.VISIBLE);
        lcReportSale.setExtraLeftOffset(10);
        lcReportSale.setExtraRightOffset(10);
        lcReportSale.getDescription().setEnabled(false);
        lcReportSale.setNoDataText("暂无数据");
        lcReportSale.setDrawBorders(false);
        lcReportSale.setBorderColor(ContextCompat.getColor(_mActivity, R.color.color_E5));
        lcReportSale.setBorderWidth(1);
        // 设置是否可以触摸
        lcReportSale.setTouchEnabled(true);
        // 设置是否可以拖动
        lcReportSale.setDragEnabled(true);
        // 设置是否可以缩放
        lcReportSale.setScaleEnabled(false);
        lcReportSale.setDoubleTapToZoomEnabled(false);
        // The zoom factor is the number of days over six. For 30 days the factor is 5, which
        // leaves about six days across the screen and matches the label count set below.
        float visibleXRangeMaximum = data.getDayList().size() / 6f;
        // Resets any earlier zoom first, so a reload with a new range does not multiply the
        // previous zoom factor.
        lcReportSale.fitScreen();
        lcReportSale.zoom(
                visibleXRangeMaximum,
                1.0f,
                0.0f,
                0.0f);
        lcReportSale.setDrawGridBackground(false);
//        手指拖动样式
        lcReportSale.setHighlightPerDragEnabled(true);
        lcReportSale.setPinchZoom(true);
        lcReportSale.animateXY(500, 500);
        Legend l = lcReportSale.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setForm(Legend.LegendForm.LINE);
        l.setWordWrapEnabled(true);
        l.setEnabled(false);
        XAxis xAxis = lcReportSale.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        //X轴显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.parseColor("#666666"));
        xAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        // A granularity of 1 keeps the X labels on whole indices, which are the positions of the
        // day entries.
        xAxis.setGranularity(1f);
        //X轴的显示个数
        xAxis.setLabelCount(6, false);
        // The formatter captures this response's day list. It maps an axis value to a day by
        // casting to int and taking the remainder by the list size. With 30 days, value 31 gives
        // index 1.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return data.getDayList().get(((int) value) % data.getDayList().size()).getDay();
            }
        });

        YAxis leftAxis = lcReportSale.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setGridColor(Color.parseColor("#E5E5E5"));
        leftAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        leftAxis.setDrawLabels(true);
        // Fixing the minimum at zero keeps every line starting from a zero baseline, whatever the
        // smallest daily value is.
        leftAxis.setAxisMinimum(0);

        YAxis rightAxis = lcReportSale.getAxisRight();
        rightAxis.setEnabled(false);
        // Each entry uses the day's position as X and its actual price divided by 1000 as Y,
        // matching the K unit in the caption; 2500 plots as 2.5.
        ArrayList<Entry> pvEntry = new ArrayList<>();
        for (int i = 0; i < data.getDayList().size(); i++) {
            pvEntry.add(new Entry(i, (float) Arith.div(data.getDayList().get(i).getActual_price(), 1000)));
        }
        LineDataSet dataSet1 = new LineDataSet(pvEntry, "销售量");

        setLineConfig(dataSet1, ContextCompat.getColor(_mActivity, R.color.color_theme));
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet1);
        LineData lineData = new LineData(dataSets);
        lcReportSale.setData(lineData);
        // Called after setData, so the scroll uses the new data; it brings the most recent day
        // into view.
        lcReportSale.moveViewToX(data.getDayList().size() - 1);
    }

    /**
     * Draws points as solid dots in the given colour, writes values above them and fills under the
     * line with the gradient drawable.
     */
    private void setLineConfig(LineDataSet dataSet, int color) {
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3f);
        dataSet.setDrawCircles(true);
        dataSet.setValueTextColor(Color.parseColor("#666666"));
        dataSet.setDrawValues(true);
        dataSet.setDrawCircleHole(false);
        // Point labels use the same two-decimal formatting as the text rows, applied to the
        // already scaled value.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return NumberUtils.saveTwo(value);
            }
        });
        dataSet.setDrawFilled(true);
        dataSet.setFillAlpha(50);
        dataSet.setFillDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.line_chart_gradient));
    }

    /**
     * Three kinds of click are handled: the date row opens the range picker, each info row opens a
     * tip dialog, and the three section headers expand or collapse their detail lists.
     */
    @OnClick({R.id.ll_report_sale_recharge, R.id.ll_report_sale_total_cost, R.id.ll_report_sale_total_profit, R.id.ll_rst_date, R.id.fl_report_sale_income, R.id.fl_report_sale_goods_profit, R.id.fl_report_sale_service_profit, R.id.fl_report_sale_recharge, R.id.fl_report_sale_once_card_recharge, R.id.fl_report_sale_volume, R.id.fl_report_sale_goods_cost, R.id.fl_report_sale_service_cost, R.id.fl_report_sale_total_profit, R.id.fl_report_sale_total_cost, R.id.fl_report_sale_balance_recharge, R.id.fl_report_sale_gift_recharge, R.id.fl_report_sale_inbound_amount, R.id.fl_report_sale_outbound_amount, R.id.fl_report_sale_actua_price, R.id.fl_report_sale_price, R.id.fl_report_sale_spending, R.id.fl_report_sale_gift_shopping_card_recharge, R.id.fl_report_sale_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rst_date:
                // The null check covers a click that arrives before onLazyInitView has built the
                // picker. A range confirmed in the picker reloads the report through the callback
                // set in initPicker.
                if (mDatePickerDialog != null) {
                    mDatePickerDialog.show(_mActivity.getSupportFragmentManager(), "");
                }
                break;
            case R.id.fl_report_sale_income:
                showTipDialog("店铺收入 = 总毛利润 - 支出总金额 - 充送购物卡金额 - 充送会员余额");
                break;
            case R.id.fl_report_sale_goods_profit:
                showTipDialog("商品类的商品扣除成本后的收入");
                break;
            case R.id.fl_report_sale_service_profit:
                showTipDialog("服务类的商品扣除成本后的收入");
                break;
            case R.id.fl_report_sale_recharge:
                showTipDialog("商品类的商会员充值的金额总数，包含会员余额充值和次卡充值品扣除成本后的收入");
                break;
            case R.id.fl_report_sale_once_card_recharge:
                showTipDialog("会员次卡充值的收入");
                break;
            case R.id.fl_report_sale_volume:
                showTipDialog("商品的成交量，仅包含服务类的商品和商品类的商品");
                break;
            case R.id.fl_report_sale_goods_cost:
                showTipDialog("商品管理模块里设置的商品类成本");
                break;
            case R.id.fl_report_sale_service_cost:
                showTipDialog("商品管理模块里设置的服务类成本");
                break;
            case R.id.fl_report_sale_total_profit:
                showTipDialog("扣除商品成本后的收入，包含服务类和商品类");
                break;
            case R.id.fl_report_sale_total_cost:
                showTipDialog("商品管理模块里设置的商品成本，包含服务类和商品类");
                break;
            case R.id.fl_report_sale_balance_recharge:
                showTipDialog("会员余额充值的收入");
                break;
            case R.id.fl_report_sale_gift_recharge:
                showTipDialog("充值会员卡赠送的余额");
                break;
            case R.id.fl_report_sale_inbound_amount:
                showTipDialog("商品入库的成本合计(操作入库、扫码入库、采购入库、调拨入库、盘点入库) ");
                break;
            case R.id.fl_report_sale_outbound_amount:
                showTipDialog("商品出库的成本合计(操作出库、调拨出库、盘点出库、删除出库) ");
                break;
            case R.id.fl_report_sale_actua_price:
                showTipDialog("商品折扣之后的价格收入，包含服务类和商品类");
                break;
            case R.id.fl_report_sale_price:
                showTipDialog("商品折扣之前的价格，包含服务类和商品类");
                break;
            case R.id.fl_report_sale_spending:
                showTipDialog("各项支出费用");
                break;
            case R.id.ll_report_sale_recharge:
                // The toggle reads the detail list's current visibility, so it works whatever the
                // layout's starting state is; the arrow image is swapped together with it.
                if (llReportSaleRechargeDetail.getVisibility() == View.VISIBLE) {
                    ivReportSaleRecharge.setImageResource(R.drawable.zhedie_right);
                    llReportSaleRechargeDetail.setVisibility(View.GONE);
                } else {
                    ivReportSaleRecharge.setImageResource(R.drawable.zhedie_down);
                    llReportSaleRechargeDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fl_report_sale_refund:
                showTipDialog("服务类的商品退款和商品类的商品退款以及会员充值金额和次卡充值金额的退款");
                break;
            case R.id.fl_report_sale_gift_shopping_card_recharge:
                showTipDialog("充值会员卡赠送的购物卡金额");
                break;
            case R.id.ll_report_sale_total_cost:
                // Same toggle pattern as the recharge section, here for the cost breakdown.
                if (llReportSaleTotalCostDetail.getVisibility() == View.VISIBLE) {
                    ivReportSaleTotalCost.setImageResource(R.drawable.zhedie_right);
                    llReportSaleTotalCostDetail.setVisibility(View.GONE);
                } else {
                    ivReportSaleTotalCost.setImageResource(R.drawable.zhedie_down);
                    llReportSaleTotalCostDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_report_sale_total_profit:
                // Same toggle pattern, here for the profit breakdown.
                if (llReportSaleTotalProfitDetail.getVisibility() == View.VISIBLE) {
                    ivReportSaleTotalProfit.setImageResource(R.drawable.zhedie_right);
                    llReportSaleTotalProfitDetail.setVisibility(View.GONE);
                } else {
                    ivReportSaleTotalProfit.setImageResource(R.drawable.zhedie_down);
                    llReportSaleTotalProfitDetail.setVisibility(View.VISIBLE);
                }
                break;
            default:
        }
    }

    /**
     * Builds a dialog that shows only the given text; each tap creates a new dialog.
     */
    private void showTipDialog(String msg) {
        new MaterialDialog.Builder(_mActivity)
                .content(msg)
                .show();
    }

    @Override
    protected int setLayoutResourceId() {
        // BaseFragment inflates this layout, and the @BindView fields above are bound from it.
        return R.layout.fragment_report_sale;
    }
}
