/*
 * Shows a per-category sales report for a user-chosen date range, as a pie chart in a list header
 * above one row per category. Tapping the start or end label opens one shared CalendarPopup and
 * records in timePos which end is being edited. When a date is picked, the popup callback checks
 * it against the other end, updates the label and calls reportProduct. reportProduct widens the
 * range to whole days, requests StatisticsHttp, and on success rebuilds the rows, adapter and
 * chart through getPieData and showChart. No request is made when the view is created, so the list
 * and chart stay empty until a date is picked.
 */
package com.calritia.snailshop.fargment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFromProductActivity;
import com.calritia.snailshop.adapter.ReportProductAdapter;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.ReportProductMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 营业额界面——自定义时间
 */

public class TheCustomFragment extends Fragment implements View.OnClickListener {
    private View headView;
    private TextView tv_fragmentTheCustom_chooseData;
    private TextView tv_fragmentTheCustom_nowData;
    private ReportProductAdapter reportProductAdapter;
    private TimePickerView pvTime;
    private PieChart chart_theCustom;
    private ArrayList<ReportProductMsg> reportProductMsgList;
    private ListView lv_fragment_theCustom;
    /**
     * Row count of the last successful response, passed to getPieData as the entry count.
     */
    private int categoryNum;
    /**
     * Which end the open popup edits: 1 for start, 2 for end, set in onClick; any other value
     * makes a pick only close the popup.
     */
    private int timePos;
    /**
     * Range ends as yyyy-MM-dd text; initView sets both to today, and reportProduct turns them
     * into start-of-day and end-of-day stamps.
     */
    private String startTime;
    private String endTime;
    private CalendarPopup calendarPopup; //自定义dailog

    public TheCustomFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_the_custom, container, false);
        // Created before initView, because initView registers the pick listener on it.
        calendarPopup = new CalendarPopup(getActivity());
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        tv_fragmentTheCustom_chooseData.setOnClickListener(this);
        tv_fragmentTheCustom_nowData.setOnClickListener(this);
    }

    private void initView(View view) {
        tv_fragmentTheCustom_chooseData = (TextView) view.findViewById(R.id.tv_fragmentTheCustom_chooseData);
        tv_fragmentTheCustom_nowData = (TextView) view.findViewById(R.id.tv_fragmentTheCustom_nowData);
        lv_fragment_theCustom = (ListView) view.findViewById(R.id.lv_fragment_theCustom);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_report_form_custom, null);
        chart_theCustom = (PieChart) headView.findViewById(R.id.chart_theCustom);
        // Adding the chart as a non-selectable header lets it scroll with the rows without
        // reacting to taps as a list item.
        lv_fragment_theCustom.addHeaderView(headView, null, false);
        // Start and end both default to today, so the first range covers a single day.
        startTime = DataUtils.getTime("yyyy-MM-dd");
        endTime = DataUtils.getTime("yyyy-MM-dd");
        tv_fragmentTheCustom_nowData.setText(DataUtils.getTime("yyyy年MM月dd日"));
        tv_fragmentTheCustom_chooseData.setText(DataUtils.getTime("yyyy年MM月dd日"));
        calendarPopup.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String curDate) {

                switch (timePos) {
                    case 1:
                        // The old start is kept so a rejected pick can be rolled back; the field
                        // is set first because the check below reads startTime.
                        String oldStart = startTime;
                        startTime = curDate;
                        try {
                            // Both dates become stamps that are parsed as int and compared; equal
                            // dates pass, so a one-day range is allowed. If a ParseException is
                            // thrown, the check is skipped and the pick is kept.
                            int st = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", startTime));
                            int et = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", endTime));
                            if (st > et) {
                                ToasUtils.toastShort(getActivity(), "开始时间不能大于结束时间！");
                                startTime = oldStart;
                                // Returning here skips the dismiss call at the end, so the popup
                                // stays open for another pick.
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String chooseStar = null;
                        try {
                            // The picked date is turned into a stamp and back again to get the
                            // label in the Chinese year-month-day form.
                            chooseStar = DataUtils.dateToStamp("yyyy-MM-dd", curDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_fragmentTheCustom_chooseData.setText(DataUtils.stampToDate("yyyy年MM月dd日", chooseStar));
                        tv_fragmentTheCustom_chooseData.setTextColor(getResources().getColor(R.color.blackText));
                        // The report is fetched again after every accepted pick.
                        reportProduct();
                        break;
                    case 2:
                        String oldEnd = endTime;
                        // Same check as for the start, with the end as the tentative value and the
                        // old end restored on rejection.
                        endTime = curDate;
                        try {
                            int st = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", startTime));
                            int et = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", endTime));
                            if (et < st) {
                                ToasUtils.toastShort(getActivity(), "结束时间不能小于开始时间！");
                                endTime = oldEnd;
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String chooseEnd = null;
                        try {
                            chooseEnd = DataUtils.dateToStamp("yyyy-MM-dd", curDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_fragmentTheCustom_nowData.setText(DataUtils.stampToDate("yyyy年MM月dd日", chooseEnd));
                        tv_fragmentTheCustom_nowData.setTextColor(getResources().getColor(R.color.blackText));
                        reportProduct();
                        break;
                    default:
                        break;
                }
                // Reached after an accepted pick or an unknown timePos; rejected picks return
                // before this.
                calendarPopup.dismiss();
            }
        });
    }

    private void reportProduct() {
        // The range is widened to whole days, from midnight of the start day to the last second of
        // the end day. If a conversion fails, any value not yet converted is sent as this
        // date-time text instead of a stamp.
        String sTime = startTime + " 00:00:00";
        String eTime = endTime + " 23:59:59";
        try {
            sTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", sTime);
            eTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", eTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each successful response, while the fragment is added, rebuilds the row list, adapter and
        // chart from scratch.
        StatisticsHttp.reportProduct(CustomApp.shopId, sTime, eTime, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                // isAdded keeps a response that arrives after the fragment is detached from
                // calling getActivity or getResources. super.result below runs for every code.
                if (code == 0 && isAdded()) {
                    JSONArray reportProductArray = (JSONArray) result;
                    categoryNum = reportProductArray.length();
                    reportProductMsgList = new ArrayList<>();
                    for (int i = 0; i < reportProductArray.length(); i++) {
                        // Each item becomes one row: id and name come from its nested category
                        // object, while number and both prices come from the item itself.
                        JSONObject reportProductObj = JsUtils.getJsobjectByPosition(reportProductArray, i);
                        JSONObject categoryObj = JsUtils.getJsobjectByName("category", reportProductObj);
                        ReportProductMsg reportProductMsg = new ReportProductMsg();
                        reportProductMsg.setCategory_id(JsUtils.getValueByName("category_id", categoryObj));
                        reportProductMsg.setName(JsUtils.getValueByName("name", categoryObj));
                        reportProductMsg.setNumber(JsUtils.getValueByName("number", reportProductObj));
                        reportProductMsg.setOut_price(JsUtils.getValueByName("out_price", reportProductObj));
                        reportProductMsg.setIn_price(JsUtils.getValueByName("in_price", reportProductObj));
                        reportProductMsgList.add(reportProductMsg);
                    }
                    reportProductAdapter = new ReportProductAdapter(getActivity(), reportProductMsgList);
                    lv_fragment_theCustom.setAdapter(reportProductAdapter);
                    // The sum of every row's out_price is the base for the slice shares.
                    double totalPrice = 0;
                    for (int i = 0; i < reportProductMsgList.size(); i++) {
                        double price = Double.parseDouble(reportProductMsgList.get(i).getOut_price());
                        totalPrice += price;
                    }
                    //给饼状图传值
                    List<PieEntry> yValues = new ArrayList<>();
                    ArrayList<Integer> colors = new ArrayList<>();
                    for (int i = 0; i < reportProductMsgList.size(); i++) {
                        double outprice = Double.parseDouble(reportProductMsgList.get(i).getOut_price());
                        // Each slice is the row's share of the total in percent, rounded to one
                        // decimal. Locale.US symbols keep '.' as the separator so that
                        // Float.parseFloat can read it back. For out_price 1 and 2, the total is
                        // 3, which gives 33.3 and 66.7.
                        double proportion = outprice / totalPrice * 100;
                        DecimalFormat p = new DecimalFormat("###.0", DecimalFormatSymbols.getInstance(Locale.US));
                        yValues.add(new PieEntry(Float.parseFloat(p.format(proportion)),0));
                        // Colors are taken by row index from CustomApp.colors, so that list needs
                        // at least as many entries as there are rows.
                        colors.add(CustomApp.colors.get(i));
                    }
                    PieData mPieData = getPieData(categoryNum, yValues,colors,  100);
                    showChart(chart_theCustom, mPieData);
                    // The click listener is set on each new adapter because the previous adapter
                    // is dropped.
                    reportProductAdapter.setOnMyItemClickListener(new ReportProductAdapter.OnMyItemClickListener() {
                        @Override
                        public void onMyItemClick(String category_id, String categoryName) {
                            // Tapping a row opens the product report for that category; the
                            // category id travels under the key member_id.
                            Intent intent = new Intent(getActivity(), ReportFromProductActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("member_id", category_id);
                            bundle.putString("categoryName", categoryName);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                // Runs for every code, including after a handled success.
                super.result(code, result);
            }
        });
    }

    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setDescription(null);//设置描述信息
        pieChart.setHoleRadius(20f);//设置中间的圆心半径
        pieChart.setTransparentCircleRadius(20);//设置中间空心圆的半径
        pieChart.setDrawCenterText(true);//是否显示中间的文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);//设置初始旋转角度为90
        pieChart.setRotationEnabled(true);//设置是否可以手动进行旋转
        // The entries already hold percentages that sum to about 100, so the chart's own percent
        // conversion changes them only by rounding.
        pieChart.setUsePercentValues(true);//设置加载的数据是否使用百分比的形式显示
        pieChart.setCenterText("");
        pieChart.setData(pieData);
        //设置图例
        Legend mLegend = pieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        mLegend.setXEntrySpace(0f);
        mLegend.setYEntrySpace(0f);
        mLegend.setFormSize(0f);
        // 设置动画
        pieChart.animateXY(1000, 1000);

    }

    /**
     * 向PieChart中加入数据
     */
    private PieData getPieData(int count, List<PieEntry> yValues, ArrayList<Integer> colors, float range) {

        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }
        PieDataSet pieDataSet = new PieDataSet(yValues,"");

        pieDataSet.setValueTextSize(10);
        pieDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));//字体颜色
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
        //数据和颜色
        pieDataSet.setColors(colors);

        // The selection shift is 5 dp converted to pixels by densityDpi over the 160 baseline; at
        // 480 dpi it comes to 15 px.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return new PieData( pieDataSet);
    }

    /**
     * Formats a Date as label text in the Chinese year-month-day form, using the default locale.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // The pick callback reads timePos only when a date is chosen, so setting it after showing
        // the popup still routes the pick to the right end.
        switch (v.getId()) {
            case R.id.tv_fragmentTheCustom_chooseData:  //开始时间
                calendarPopup.showPopupWindow(tv_fragmentTheCustom_chooseData, getActivity());
                timePos = 1;
                break;
            case R.id.tv_fragmentTheCustom_nowData:     //结束时间
                calendarPopup.showPopupWindow(tv_fragmentTheCustom_nowData, getActivity());
                timePos = 2;
                break;
            default:
                break;
        }
    }
}
