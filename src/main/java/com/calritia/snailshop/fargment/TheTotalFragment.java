/*
 * Shows the all-time per-category sales report as a pie chart in a list header, with one row per
 * category, requested once when the view is created. initView places the chart in the list header.
 * reportProduct then calls StatisticsHttp with empty start and end strings. On a successful
 * response while the fragment is attached, it builds the rows, adapter and chart through
 * getPieData and showChart. Each row can be tapped to open that category's product report.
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

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.ReportFromProductActivity;
import com.calritia.snailshop.adapter.ReportProductAdapter;
import com.calritia.snailshop.dataBean.ReportProductMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 营业额界面——总计
 */

public class TheTotalFragment extends Fragment {
    private ReportProductAdapter reportProductAdapter;
    private PieChart chart_thisTotal;
    private View headView;
    private ArrayList<ReportProductMsg> reportProductMsgList;
    private ListView lv_fragment_thisTotal;
    /**
     * Row count of the last successful response, passed to getPieData as the entry count.
     */
    private int categoryNum;

    public TheTotalFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_the_total, container, false);
        // initView must run before reportProduct, because the response callback fills the list and
        // chart that initView finds.
        initView(view);
        reportProduct();
        initEvent();
        return view;
    }

    private void reportProduct() {
        String time = "1990年1月1日 00:00:00";
        String nowTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        try {
            time = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", time);
            nowTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", nowTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The request carries empty strings for both range ends.
        StatisticsHttp.reportProduct(CustomApp.shopId, "", "", new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                // isAdded keeps a response that arrives after the fragment is detached from
                // calling getActivity or getResources. super.result below still runs for every
                // code.
                if (code == 0 && isAdded()) {
                    JSONArray reportProductArray = (JSONArray) result;
                    categoryNum = reportProductArray.length();
                    reportProductMsgList = new ArrayList<>();
                    for (int i = 0; i < reportProductArray.length(); i++) {
                        JSONObject reportProductObj = JsUtils.getJsobjectByPosition(reportProductArray, i);
                        // Category id and name come from the nested category object; number and
                        // both prices come from the item itself.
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
                    lv_fragment_thisTotal.setAdapter(reportProductAdapter);
                    double totalPrice = 0;
                    // The sum of out_price across all rows is the base for each slice's share.
                    for (int i = 0; i < reportProductMsgList.size(); i++) {
                        double price = Double.parseDouble(reportProductMsgList.get(i).getOut_price());
                        totalPrice += price;
                    }
                    //给饼状图传值
                    List<PieEntry> yValues = new ArrayList<>();
                    ArrayList<Integer> colors = new ArrayList<>();
                    for (int i = 0; i < reportProductMsgList.size(); i++) {
                        double outprice = Double.parseDouble(reportProductMsgList.get(i).getOut_price());
                        // The share is in percent, rounded to one decimal, and formatted with '.'
                        // so that Float.parseFloat reads it back. For out_price 30 and 10, the
                        // total is 40, which gives 75.0 and 25.0.
                        double proportion = outprice / totalPrice * 100;
                        DecimalFormat p = new DecimalFormat("###.0", DecimalFormatSymbols.getInstance(Locale.US));
                        yValues.add(new PieEntry(Float.parseFloat(p.format(proportion)),0));
                        // CustomApp.colors is indexed by row, so it needs at least one color per
                        // row.
                        colors.add(CustomApp.colors.get(i));
                    }
                    PieData mPieData = getPieData(categoryNum, yValues,colors,  100);
                    showChart(chart_thisTotal, mPieData);
                    reportProductAdapter.setOnMyItemClickListener(new ReportProductAdapter.OnMyItemClickListener() {
                        @Override
                        public void onMyItemClick(String category_id, String categoryName) {
                            Intent intent = new Intent(getActivity(), ReportFromProductActivity.class);
                            // Tapping a row opens that category's report, with the category id
                            // under the key member_id and the name under categoryName.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("member_id", category_id);
                            bundle.putString("categoryName", categoryName);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });

                }
                super.result(code, result);
            }
        });
    }

    private void initView(View view) {
        lv_fragment_thisTotal = (ListView) view.findViewById(R.id.lv_fragment_thisTotal);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_report_form_total, null);
        chart_thisTotal = (PieChart) headView.findViewById(R.id.chart_thisTotal);
        // As a non-selectable header, the chart scrolls with the rows but is not treated as a
        // clickable item.
        lv_fragment_thisTotal.addHeaderView(headView, null, false);
    }

    private void initEvent() {

    }

    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setDescription(null);//设置描述信息
        pieChart.setHoleRadius(20f);//设置中间的圆心半径
        pieChart.setTransparentCircleRadius(20);//设置中间空心圆的半径
        pieChart.setDrawCenterText(true);//是否显示中间的文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90);//设置初始旋转角度为90
        pieChart.setRotationEnabled(true);//设置是否可以手动进行旋转
        // The entries already sum to about 100, so the chart's percent conversion changes them
        // only by rounding.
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

        // Converts 5 dp to pixels using densityDpi over 160; at 320 dpi this gives 10 px.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return new PieData( pieDataSet);
    }
}
