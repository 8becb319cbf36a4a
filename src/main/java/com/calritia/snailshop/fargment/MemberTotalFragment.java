/*
 * Loads all-time member statistics once, when the view is created, reusing the monthly layout and
 * its view ids. reportMember sends empty strings for both time bounds to
 * StatisticsHttp.reportMember. On code 0, while the fragment is still added, the reply fills the
 * total, new-member and average-spend views and draws a member/other pie chart via getPieData and
 * showChart. After that, the ReListener base result handling runs for every code.
 */
package com.calritia.snailshop.fargment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The field names carry the memberMonth prefix because this class inflates fragment_member_month
 * and looks up that layout's ids.
 */
public class MemberTotalFragment extends Fragment implements View.OnClickListener {
    private TextView tv_memberMonth_totalNumber;
    private TextView tv_memberMonth_new;
    private TextView tv_memberMonth_price;
    /**
     * Counts from the last successful reply; they become the pie slices.
     */
    private int memberCount;
    private int otherCount;
    private PieChart chart_memberMonth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the monthly screen, so the ids in initView resolve against it.
        View view = inflater.inflate(R.layout.fragment_member_month,container,false);
        initView(view);
        initEvent();
        // Runs after initView so the callback can write to the views it found.
        reportMember();
        return view;
    }

    private void initEvent() {

    }

    private void initView(View v) {
        tv_memberMonth_totalNumber = (TextView) v.findViewById(R.id.tv_memberMonth_totalNumber);
        tv_memberMonth_new = (TextView) v.findViewById(R.id.tv_memberMonth_new);
        tv_memberMonth_price = (TextView) v.findViewById(R.id.tv_memberMonth_price);
        chart_memberMonth = (PieChart) v.findViewById(R.id.chart_memberMonth);
    }

    private void reportMember() {
        String startTime = "1990年1月1日 00:00:00";
        String endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        try {
            startTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
            endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Both time bounds are passed as empty strings, not as the stamps computed above.
        StatisticsHttp.reportMember(CustomApp.shopId, "", "", new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                // Views are filled only for code 0, and only while the fragment is still added.
                // super.result runs for every code.
                if (code == 0 && isAdded()) {
                    // Integer.parseInt throws if the field is absent or not a whole number.
                    memberCount = Integer.parseInt(JsUtils.getValueByName("memberCount", (JSONObject) result));
                    otherCount = Integer.parseInt(JsUtils.getValueByName("otherCount", (JSONObject) result));
                    tv_memberMonth_totalNumber.setText(memberCount + "");
                    tv_memberMonth_new.setText(JsUtils.getValueByName("addMemberCount", (JSONObject) result));
                    double price = Double.parseDouble(JsUtils.getValueByName("averageConsumption", (JSONObject) result));

                    // One decimal with no leading zero: 3.14 shows as "3.1" and 0.4 as ".4".
                    DecimalFormat df = new DecimalFormat("###.0");
                    tv_memberMonth_price.setText(df.format(price)+"");

                    List<PieEntry> yValues = new ArrayList<PieEntry>();

                    // The member slice comes first and the other slice second, in step with the
                    // color order below.
                    yValues.add(new PieEntry(memberCount, 0));
                    yValues.add(new PieEntry(otherCount, 1));
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    //饼图颜色
                    colors.add(Color.parseColor("#ff5f40"));
                    colors.add(Color.parseColor("#ffae40"));
                    PieData mPieData = getPieData(yValues, colors);
                    showChart(chart_memberMonth, mPieData);
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Replaces any earlier data and animates the chart for 1000 ms on both axes.
     */
    private void  showChart(PieChart pieChart, PieData pieData) {
        pieChart.setDescription(null);
        pieChart.setHoleRadius(20f);  //半径
        pieChart.setTransparentCircleRadius(20f); // 半透明圈
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setCenterText("");  //饼状图中间的文字
        //设置数据
        pieChart.setData(pieData);

        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);  //最右边显示
        mLegend.setXEntrySpace(0f);
        mLegend.setYEntrySpace(0f);
        mLegend.setFormSize(0f);
        pieChart.animateXY(1000, 1000);  //设置动画
    }
    /**
     * 饼图数据
     */
    private PieData getPieData(List<PieEntry> yValues, ArrayList<Integer> colors) {

        // Single unlabeled data set; the colors are applied to slices in entry order.
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        pieDataSet.setSliceSpace(0f);    //设置饼块之间的间隔
        pieDataSet.setColors(colors);

        //数据和颜色
        PieData pieData = new PieData(pieDataSet);
        // 5 dp in pixels from densityDpi / 160f. At 240 dpi this is 5 * 1.5 = 7.5 px.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return pieData;
    }
    /**
     * Empty; it exists because the class implements View.OnClickListener.
     */
    @Override
    public void onClick(View v) {

    }
}
