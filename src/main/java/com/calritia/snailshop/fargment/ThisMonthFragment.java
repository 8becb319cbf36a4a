/*
 * Shows a month-to-date sales report for the current shop, with a pie chart in a list header and
 * one list row per category. On view creation the list and its header chart are built first, then
 * a statistics request is sent for the span from the first day of this month at 00:00:00 up to
 * now. The callback turns the JSON array reply into ReportProductMsg rows and hands them to the
 * adapter. It then converts each category's out_price into a percentage slice of the chart and
 * wires row taps to open a per-category report screen.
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

//月报表界面
public class ThisMonthFragment extends Fragment {

    /**
     * Lives inside the list header view, so the chart scrolls together with the category rows.
     */
    private PieChart pieChart;
    private ListView lv_fragment_thisMonth;
    private View headerView;

    /**
     * Both the list and its adapter are rebuilt from scratch on each successful response.
     */
    private ReportProductAdapter reportProductAdapter;
    private ArrayList<ReportProductMsg> reportProductMsgList;

    /**
     * Set from the length of the response array and passed to getPieData as its count.
     */
    private int categoryNum;// 分类数
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_this_month, container, false);
        // The views must exist before reportProduct runs, because its callback writes to the list
        // and to the chart.
        initView(view);
        reportProduct();
        initEvent();
        return view;
    }

    //报表请求
    private void reportProduct(){
        // The range starts at midnight on the first day of this month and ends at the current
        // time, and both use the same pattern so dateToStamp can parse them. For example, a
        // request on the 15th covers the 1st at 00:00:00 up to now.
        String start_time = DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日");
        start_time = start_time+" 00:00:00";
        String end_time = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        try {
            // If a parse fails, the stack trace is printed and whichever value was not yet
            // converted stays as formatted date text, which is then sent as it is.
            start_time = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", start_time);
            end_time = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", end_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StatisticsHttp.reportProduct(CustomApp.shopId, start_time, end_time, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object data) {
                // The isAdded check drops replies that arrive after the fragment is detached, when
                // getActivity may be null and getResources in getPieData would throw. Nonzero
                // codes skip straight to the superclass handling below.
                if (code == 0 && isAdded()){
                    JSONArray jsonArray = (JSONArray) data;
                    categoryNum = jsonArray.length();// 分类数
                    reportProductMsgList = new ArrayList<>();
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = JsUtils.getJsobjectByPosition(jsonArray,i);
                        // Category id and name come from the nested category object, while number
                        // and both prices are read from the outer item.
                        JSONObject jsonObject2 = JsUtils.getJsobjectByName("category",jsonObject);

                        ReportProductMsg reportProductMsg = new ReportProductMsg();
                        reportProductMsg.setCategory_id(JsUtils.getValueByName("category_id",jsonObject2));
                        reportProductMsg.setName(JsUtils.getValueByName("name",jsonObject2));
                        reportProductMsg.setNumber(JsUtils.getValueByName("number",jsonObject));
                        reportProductMsg.setOut_price(JsUtils.getValueByName("out_price",jsonObject));
                        reportProductMsg.setIn_price(JsUtils.getValueByName("in_price",jsonObject));
                        reportProductMsgList.add(reportProductMsg);
                    }
                    reportProductAdapter = new ReportProductAdapter(getActivity(),reportProductMsgList);
                    lv_fragment_thisMonth.setAdapter(reportProductAdapter);
                    // The sum of all out_price values, used as the denominator for every slice.
                    double totalPrice = 0;
                    for (int i=0;i<reportProductMsgList.size();i++){
                        double out_price = Double.parseDouble(reportProductMsgList.get(i).getOut_price());
                        totalPrice += out_price;
                    }

                    List<PieEntry> yValues = new ArrayList<>();
                    ArrayList<Integer> colors = new ArrayList<Integer>();

                    for (int j = 0; j < reportProductMsgList.size(); j++) {
                        double out_price = Double.parseDouble(reportProductMsgList.get(j).getOut_price());

                        // Each slice is the category's share of the total, rounded to one decimal
                        // by formatting and then reparsing. Locale.US forces a dot separator so
                        // Float.parseFloat accepts the text. Example: out_price values 1 and 2
                        // give a total of 3, so the slices become 33.3 and 66.7.
                        double percentage = (out_price/totalPrice)*100;//保留一位小数
                        String result = String.format(Locale.US, "%.1f", percentage);
                        yValues.add(new PieEntry(Float.parseFloat(result), 0));

                        // Colors are taken by position from the shared color list, so slice j uses
                        // color j.
                        colors.add(CustomApp.colors.get(j));

                    }

                    // The chart is built from the same list as the adapter, so slices and rows
                    // follow the same order.
                    PieData mPieData = getPieData(categoryNum, yValues, colors, 100);
                    showChart(pieChart, mPieData);

                    reportProductAdapter.setOnMyItemClickListener(new ReportProductAdapter.OnMyItemClickListener() {
                        @Override
                        public void onMyItemClick(String category_id, String categoryName) {
                            // CLEAR_TOP brings an existing report screen forward and removes the
                            // screens above it instead of stacking another copy. The category id
                            // is sent under the key member_id, together with the category name.
                            Intent intent = new Intent(getActivity(), ReportFromProductActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            Bundle bundle = new Bundle();
                            bundle.putString("member_id",category_id);
                            bundle.putString("categoryName",categoryName);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                // Runs for every code, success included, so the base listener sees each response.
                super.result(code, data);
            }
        });
    }

    private void initView(View view) {
        lv_fragment_thisMonth = (ListView)view.findViewById(R.id.lv_fragment_thisMonth);
        // Inflated without a parent because the ListView attaches it as a header; the chart is
        // then looked up inside this header, not in the fragment layout.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_report_form_month,null);
        pieChart = (PieChart)headerView.findViewById(R.id.chart_thisMonth);
        // The header is added before any adapter is set and is marked not selectable, so taps on
        // the chart do not fire list item clicks.
        lv_fragment_thisMonth.addHeaderView(headerView,null,false);
    }

    private void initEvent() {

    }

    /**
     * 饼状图
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        // 设置说明文档
        pieChart.setDescription(null);
        //设置中间空心区域的半径
        pieChart.setHoleRadius(20f);
        //设置半透明圆圈
        pieChart.setTransparentCircleRadius(20f);
        // 绘制中间文字
        pieChart.setDrawCenterText(true);
        // The hole must be enabled for the 20 percent hole radius to take effect; because the
        // transparent circle has the same radius, no extra translucent ring shows around it.
        pieChart.setDrawHoleEnabled(true);
        //设置起始角度
        pieChart.setRotationAngle(90);
        //设置可以任意旋转
        pieChart.setRotationEnabled(true);

        //标注是百分比还是具体数字
        pieChart.setUsePercentValues(true);

        //设置中间的内容
        pieChart.setCenterText("");

        // Percent mode is on, and the entries are already percentages that sum to about 100, so
        // the drawn labels stay close to the rounded shares.
        pieChart.setData(pieData);
        // 设置比例图
        Legend mLegend = pieChart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        mLegend.setXEntrySpace(0f);
        mLegend.setYEntrySpace(0f);
        // Zero spacing and a zero form size shrink the legend's color shapes to nothing.
        mLegend.setFormSize(0);

        // 动画
        pieChart.animateXY(1000, 1000);
    }

    /**
     * 饼状图数据
     */
    private PieData getPieData(int count, List<PieEntry> yValues, ArrayList<Integer> colors,float range) {

        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            xValues.add("Quarterly" + (i + 1));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setValueTextSize(10f);// 每个饼块上显示的字体大小
        pieDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setColors(colors);

        // Converts a 5dp selection shift into pixels. A densityDpi of 480 gives 5 * 480 / 160 = 15
        // pixels, the distance a tapped slice moves outward.
        final float density = getResources().getDisplayMetrics().densityDpi;
        float mShift = (5.f * (density / 160.f));
        pieDataSet.setSelectionShift(mShift);
        return new PieData(pieDataSet);
    }
}
