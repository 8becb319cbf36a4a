/*
 * Shows a payment report for one time range: a pie chart of payment shares by pay way, a list of
 * those pay ways, and a grouped list of refund, card, balance and deposit totals. The range comes
 * from the "type" argument, and later from the range picker dialog. Each change calls getData, and
 * showData renders the response into shared lists. Row taps open detail activities with the
 * current range in seconds, picking the activity from the row's group title.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.PaymentReportAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.PaymentReportBean;
import com.calritia.snailshop.dataBean.PaymentReportItemBean;
import com.calritia.snailshop.dataBean.PaymentReportListBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.PayWayReportListActivity;
import com.calritia.snailshop.view.activity.RechargeThisMonthActivity;
import com.calritia.snailshop.view.activity.RefundRecordActivity;
import com.calritia.snailshop.view.adapter.PaymentReportListAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PaymentReportFragment extends BaseFragment {

    @BindView(R.id.tv_rst_start_time)
    TextView tvRstStartTime;
    @BindView(R.id.tv_rst_end_time)
    TextView tvRstEndTime;
    @BindView(R.id.fl_rst_date)
    FrameLayout flRstDate;
    @BindView(R.id.chart_report_payment)
    PieChart chartReportPayment;
    @BindView(R.id.tv_report_sale)
    TextView tvReportSale;
    @BindView(R.id.rv_report_sale)
    RecyclerView rvReportSale;
    @BindView(R.id.rv_payment_report_list)
    RecyclerView rvPaymentReportList;
    /**
     * Report range in Unix seconds. Both stay 0 for the Total type and for any type the switch in
     * initData does not match.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * The report type read from the arguments, which toRechargeRecord forwards to the recharge
     * page.
     */
    private String mType;
    private RangeTimePickerDialog mDatePickerDialog;
    private PaymentReportAdapter mSaleadapter;
    /**
     * Grouped rows for the lower list. The tap handler indexes into it by parent position, so its
     * order is the order showData appends groups.
     */
    private List<PaymentReportItemBean> mList;
    private PaymentReportListAdapter mListAdapter;

    /**
     * This factory sets the "type" argument that initData reads, expected to be Today, ThisMonth,
     * LastMonth, Total or Custom.
     */
    public static PaymentReportFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PaymentReportFragment fragment = new PaymentReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_payment_report;
    }

    /**
     * Recyclers and the picker are set up before initData, because initData ends in getData and
     * the response handler writes into the lists and adapters created here.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initRecycler();
        initPicker();
        initData();
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The callback receives the picked range in milliseconds. Each end is cut to seconds,
        // passed through the DataUtils day helpers with offset 0, and the returned Date converted
        // back to seconds.
        mDatePickerDialog.addCallback((start, end) -> {
            long startSec = start / 1000;
            long endSec = end / 1000;
            startSec = DataUtils.getCustomizeDayMorning(0, startSec).getTime() / 1000;
            endSec = DataUtils.getCustomizeDayNight(0, endSec).getTime() / 1000;
            // An inverted range only shows a message and leaves the previous range, labels and
            // data in place.
            if (startSec > endSec) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            this.mStartTime = startSec;
            this.mEndTime = endSec;
            tvRstStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            tvRstEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));

            // Both fields are set before getData, so the request and any later detail page use the
            // new range.
            getData();
        });
    }

    /**
     * Pay-way rows for the sale list, refilled by showData on every response from the same data
     * that feeds the pie chart.
     */
    private List<PaymentReportBean> mSaleList;

    private void initRecycler() {
        mSaleList = new ArrayList<>();
        rvReportSale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvReportSale.setNestedScrollingEnabled(false);
        mSaleadapter = new PaymentReportAdapter(getContext(), mSaleList);
        rvReportSale.setAdapter(mSaleadapter);
        // A tap on a sale row opens the pay-way list with type 1 for that row's pay way.
        mSaleadapter.setOnPaymentClickListener((position, bean) -> {
            toListPage(1, bean.getPayWay());
        });

        mList = new ArrayList<>();
        rvPaymentReportList.setLayoutManager(new LinearLayoutManager(_mActivity));
        mListAdapter = new PaymentReportListAdapter(mList);
        mListAdapter.bindToRecyclerView(rvPaymentReportList);
        mListAdapter.openLoadAnimation();

        // The group title picks the page: refund rows open the refund record with type 2, the two
        // deposit groups use types 3 and 4, and the two recharge groups open the recharge record
        // with isCard N or Y. Titles are matched against fixed strings, so any other title does
        // nothing on tap.
        mListAdapter.setOnPayWayClickListener((parentIndex, childIndex) -> {
            String title = mList.get(parentIndex).getTitle();
            PaymentReportBean bean = mList.get(parentIndex).getList().get(childIndex);
            switch (title) {
                case "退货退款":
                    toListPage(2, bean.getPayWay());
                    break;
                case "寄养押金":
                    toListPage(3, bean.getPayWay());
                    break;
                case "预约押金":
                    toListPage(4, bean.getPayWay());
                    break;
                case "余额充值":
                    toRechargeRecord("N", bean.getPayWay());
                    break;
                case "次卡充值":
                    toRechargeRecord("Y", bean.getPayWay());
                    break;
            }
        });
    }

    /**
     * Sets the initial range from the type and requests data once.
     */
    private void initData() {
        mType = getArguments().getString("type");
        switch (mType) {
            case "Today":
                mStartTime = NumberUtils.stringToLong(DataUtils.getStartOfNowDayStamp());
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                break;
            case "ThisMonth":
                mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
                break;
            case "LastMonth":
                mStartTime = DataUtils.getLastMonthmorning().getTime() / 1000;
                mEndTime = DataUtils.getLastMonthnight().getTime() / 1000;
                break;
            // Total sends 0 for both ends of the range.
            case "Total":
                mStartTime = 0;
                mEndTime = 0;
                break;
            // Custom runs from getTimesMonthmorning to getEndOfNowDayStamp. It also makes the date
            // frame visible and fills its labels, so the user can change the range.
            case "Custom":
                mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                mEndTime = NumberUtils.stringToLong(DataUtils.getEndOfNowDayStamp());
                flRstDate.setVisibility(View.VISIBLE);
                tvRstStartTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
                tvRstEndTime.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
                break;
        }
        getData();
    }

    /**
     * Requests the report on an IO thread and handles the result on the main thread, with the
     * subscription tied to this fragment's lifecycle. An error response shows its message, and a
     * response with null data is ignored.
     */
    private void getData() {
        NetApi.getInstance().moduleOne()
                .getPaymentReportPayInfo(mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(PaymentReportFragment.this))
                .subscribe(new BaseSubscriber<BaseEntity<PaymentReportListBean>>(getContext()) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PaymentReportListBean> response) {
                        super.onNextWithCatchError(response);
                        if (response.isError()) {
                            PaymentReportFragment.this.showMsg(response.getMessage());
                        } else if (response.getData() != null) {
                            showData(response.getData());
                        }
                    }
                });
    }

    private void showData(PaymentReportListBean data) {
        // After unbind the bound views are null, so a late response returns here without touching
        // views.
        if (chartReportPayment == null) return;
        if (data == null) return;
        // With no payment pay ways the chart is hidden and keeps its previous data.
        chartReportPayment.setVisibility(data.getPayment_pay_ways() == null ? View.GONE : View.VISIBLE);
        if (data.getPayment_pay_ways() != null) {
            // Each slice is its sum as a percentage of the total of all sums, formatted by saveTwo
            // and parsed back as a float. For sums 30 and 70 the total is 100, giving slices 30.00
            // and 70.00. A sum of 0 or below becomes a 0 slice.
            double total = 0;
            for (PaymentReportBean paymentPayWayBean : data.getPayment_pay_ways()) {
                total += paymentPayWayBean.getSum();
            }
            List<PieEntry> values = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            //饼图上的颜色
            //值 项目名　索引
            for (PaymentReportBean paymentPayWayBean : data.getPayment_pay_ways()) {
                double sum = paymentPayWayBean.getSum();
                if (sum <= 0) {
                    sum = 0;
                } else {
                    sum = sum / total * 100;
                }
                values.add(new PieEntry(Float.parseFloat(NumberUtils.saveTwo(sum)), paymentPayWayBean.getPayWayName(), 0));
                // The colour is looked up from the pay-way code and added in step with the
                // entries, so slice and colour positions match.
                colors.add(GetActualValues.getPayWayColor(String.valueOf(paymentPayWayBean.getPayWay())));
            }
            //使用　PieData　的对象
            PieData data1 = getPieData(values, colors);
            showChart(chartReportPayment, data1);
        }

        // Both lists are cleared and refilled in place because the adapters were constructed with
        // these list objects. Each response therefore replaces the rows rather than appending, and
        // both adapters are notified at the end.
        mSaleList.clear();
        mList.clear();
        // The header shows the payment title, then the total with a currency sign and two decimals
        // passed through StringUtils.changeColor, rendered as HTML.
        tvReportSale.setText(Html.fromHtml(String.format("%s: %s"
                , data.getPayment_title()
                , StringUtils.changeColor("￥" + NumberUtils.saveTwo(data.getPayment_total()))
        )));
        if (data.getPayment_pay_ways() != null) {
            mSaleList.addAll(data.getPayment_pay_ways());
        }
        // Groups are appended in a fixed order: refund, once card, balance, deposit, task deposit.
        // Each is added only when its pay-way list is not null, and the tap handler finds a group
        // by this position.
        if (data.getRefund_pay_ways() != null) {
            PaymentReportItemBean bean = new PaymentReportItemBean();
            bean.setTitle(data.getRefund_title());
            bean.setPrice(data.getRefund_total());
            bean.setList(data.getRefund_pay_ways());
            mList.add(bean);
        }
        if (data.getOnce_card_pay_ways() != null) {
            PaymentReportItemBean bean = new PaymentReportItemBean();
            bean.setTitle(data.getOnce_card_title());
            bean.setPrice(data.getOnce_card_total());
            bean.setList(data.getOnce_card_pay_ways());
            mList.add(bean);
        }
        if (data.getBalance_pay_ways() != null) {
            PaymentReportItemBean bean = new PaymentReportItemBean();
            bean.setTitle(data.getBalance_title());
            bean.setPrice(data.getBalance_total());
            bean.setList(data.getBalance_pay_ways());
            mList.add(bean);
        }
        if (data.getDeposit_pay_ways() != null) {
            PaymentReportItemBean bean = new PaymentReportItemBean();
            bean.setTitle(data.getDeposit_title());
            bean.setPrice(data.getDeposit_total());
            bean.setList(data.getDeposit_pay_ways());
            mList.add(bean);
        }
        if (data.getTask_deposit_pay_ways() != null) {
            PaymentReportItemBean bean = new PaymentReportItemBean();
            bean.setTitle(data.getTask_deposit_title());
            bean.setPrice(data.getTask_deposit_total());
            bean.setList(data.getTask_deposit_pay_ways());
            mList.add(bean);
        }
        mSaleadapter.notifyDataSetChanged();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Value labels are white, with no gap between slices and the colours applied in entry order.
     */
    private PieData getPieData(List<PieEntry> entries, ArrayList<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        dataSet.setSliceSpace(0f);
        dataSet.setColors(colors);
        // The selection shift is 5 density-independent pixels converted to pixels, so at 480 dpi
        // it is 480 / 160 * 5 = 15.
        dataSet.setSelectionShift(getActivity().getResources().getDisplayMetrics().densityDpi / 160f * 5f);
        return new PieData(dataSet);
    }

    /**
     * Draws a ring with a hole of radius 20 and rotation starting at 90 degrees, with no
     * description, legend or centre text. It then animates over 1000 ms on each axis.
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setDescription(null);
        pieChart.setHoleRadius(20f);
        pieChart.setTransparentCircleRadius(20f);
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);
        // enable rotation of the ui by touch
        pieChart.setRotationEnabled(true);
        // The chart derives percentages from the entry values. Since showData already stores
        // shares that add up to about 100, the shown figures match those shares.
        pieChart.setUsePercentValues(true);
        //设置环状图中间的文本
        pieChart.setCenterText("");
        pieChart.setData(pieData);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        pieChart.animateXY(1000, 1000);
    }

    /**
     * Opens the range picker for any report type. The dialog is null only before initPicker has
     * run.
     */
    @OnClick(R.id.ll_rst_date)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_rst_date:
                if (mDatePickerDialog != null) {
                    mDatePickerDialog.show(_mActivity.getSupportFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * 跳转页面
     *
     * @param type
     * @param payWay
     */
    private void toListPage(int type, int payWay) {
        // Type 2 opens the refund record and every other type opens the pay-way list. Both receive
        // type, pay way and the current range in seconds under start_time and end_time.
        Intent intent = new Intent();
        if (type == 2) {
            intent.setClass(_mActivity, RefundRecordActivity.class);
        } else {
            intent.setClass(_mActivity, PayWayReportListActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pay_way", payWay);
        bundle.putLong("start_time", mStartTime);
        bundle.putLong("end_time", mEndTime);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 跳转页面
     * 余额充值  isCard = N
     * 次卡充值  isCard = Y
     *
     * @param isCard
     * @param payWay
     */
    private void toRechargeRecord(String isCard, int payWay) {
        // Only the Custom type sends its range, under the keys startForResult and end rather than
        // start_time and end_time. Other types send only the type string with pay way and isCard.
        Intent rrIntent = new Intent(getActivity(), RechargeThisMonthActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("type", mType);
        bundle.putInt("pay_way", payWay);
        bundle.putString("isCard", isCard);

        if ("Custom".equals(mType)) {
            bundle.putLong("startForResult", mStartTime);
            bundle.putLong("end", mEndTime);
        }
        rrIntent.putExtras(bundle);
        startActivity(rrIntent);
    }


}
