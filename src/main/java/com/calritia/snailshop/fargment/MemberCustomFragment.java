/*
 * Shows member statistics for a date range the user picks. The two date labels share one
 * CalendarPopup, and onClick records in timePos which end of the range is being edited before the
 * popup's callback reads it. The callback stores the picked yyyy-MM-dd string in startTime or
 * endTime. If the range would be inverted it rolls the value back with a toast; otherwise it
 * updates the label and calls reportMember. reportMember widens the dates to whole-day bounds,
 * converts them with DataUtils.dateToStamp and asks StatisticsHttp for the shop's figures. A reply
 * with code 0 fills three text views and a two-slice pie chart built by getPieData and styled by
 * showChart.
 */
package com.calritia.snailshop.fargment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MemberCustomFragment extends Fragment implements View.OnClickListener {
    private TextView tv_memberCustom_totalNumber;
    private TextView tv_memberCustom_new;
    private TextView tv_memberCustom_price;
    private TextView tv_fragmentMember_chooseData;
    /**
     * Set to 1 when the start label opens the popup and to 2 for the end label. It stays 0 until
     * the first click, and then the callback's switch matches no case and only dismisses the
     * popup.
     */
    private int timePos;
    private CalendarPopup calendarPopup;
    private TextView tv_fragmentMember_nowData;
    private PieChart chart_memberCustom;
    private TimePickerView pvTime;
    /**
     * Member and non-member counts from the last reply with code 0; they become the two pie
     * slices.
     */
    private int memberCount;
    private int otherCount;
    /**
     * Both dates use the yyyy-MM-dd format, which the callback relies on when it calls dateToStamp
     * with that pattern; the callback keeps start no later than end.
     */
    private String startTime;
    private String endTime;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_custom,container,false);
        // Created before initView because initView registers the item listener on this popup.
        calendarPopup = new CalendarPopup(getActivity());
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        tv_fragmentMember_chooseData.setOnClickListener(this);
        tv_fragmentMember_nowData.setOnClickListener(this);
    }

    private void initView(View v) {
        tv_memberCustom_totalNumber = (TextView) v.findViewById(R.id.tv_memberCustom_totalNumber);
        tv_memberCustom_new = (TextView) v.findViewById(R.id.tv_memberCustom_new);
        tv_memberCustom_price = (TextView) v.findViewById(R.id.tv_memberCustom_price);
        chart_memberCustom = (PieChart) v.findViewById(R.id.chart_memberCustom);

        tv_fragmentMember_chooseData = (TextView) v.findViewById(R.id.tv_fragmentMember_chooseData);
        tv_fragmentMember_nowData = (TextView) v.findViewById(R.id.tv_fragmentMember_nowData);
        // Both ends start at today, so the first pick is compared against a valid one-day range.
        // No request is made until a date is picked.
        startTime = DataUtils.getTime("yyyy-MM-dd");
        endTime = DataUtils.getTime("yyyy-MM-dd");
        tv_fragmentMember_nowData.setText(DataUtils.getTime("yyyy年MM月dd日"));
        tv_fragmentMember_chooseData.setText(DataUtils.getTime("yyyy年MM月dd日"));
        calendarPopup.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String time) {
                switch (timePos) {
                    // The new start is assigned first so the comparison uses it. If it would come
                    // after the end, the old value is restored and the early return skips dismiss,
                    // so the popup stays open for another pick.
                    case 1:
                        String oldStart = startTime;
                        startTime = time;
                        try {
                            int st = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", startTime));
                            int et = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", endTime));
                            if (st > et) {
                                ToasUtils.toastShort(getActivity(), "开始时间不能大于结束时间！");
                                startTime = oldStart;
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The picked date goes to a stamp and back, so the label shows it in the
                        // Chinese year-month-day form. If parsing fails, chooseStar stays null.
                        String chooseStar = null;
                        try {
                            chooseStar = DataUtils.dateToStamp("yyyy-MM-dd", time);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_fragmentMember_chooseData.setText(DataUtils.stampToDate("yyyy年MM月dd日", chooseStar));
                        // The label switches to the blackText color once a date has been chosen.
                        tv_fragmentMember_chooseData.setTextColor(getResources().getColor(R.color.blackText));
                        //  获取查询数据
                        reportMember();
                        break;
                    // Mirrors case 1 for the end date. Only a strictly earlier end is rejected, so
                    // equal start and end dates are allowed and mean a single day.
                    case 2:
                        String oldEnd = endTime;
                        endTime = time;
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
                            chooseEnd = DataUtils.dateToStamp("yyyy-MM-dd", time);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_fragmentMember_nowData.setText(DataUtils.stampToDate("yyyy年MM月dd日", chooseEnd));
                        tv_fragmentMember_nowData.setTextColor(getResources().getColor(R.color.blackText));
                        // 获取查询数据
                        reportMember();
                        break;
                }
                // Reached after a valid pick in either case, or when timePos matches no case.
                calendarPopup.dismiss();
            }
        });
    }

    private void reportMember() {
        // Padding the dates to 00:00:00 and 23:59:59 makes the range cover whole days, so a
        // single-day range such as start equal to end spans that full day.
        String sTime = startTime +" 00:00:00";
        String eTime = endTime + " 23:59:59";
        try {
            sTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", sTime);
            eTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", eTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Views are filled only for code 0, and only while the fragment is still added. super.result
        // runs for every code, after that.
        StatisticsHttp.reportMember(CustomApp.shopId, sTime, eTime, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                if (code == 0 && isAdded()) {
                    // Integer.parseInt throws if a field is missing or not a whole number.
                    memberCount = Integer.parseInt(JsUtils.getValueByName("memberCount", (JSONObject) result));
                    otherCount = Integer.parseInt(JsUtils.getValueByName("otherCount", (JSONObject) result));
                    tv_memberCustom_totalNumber.setText(memberCount + "");
                    tv_memberCustom_new.setText(JsUtils.getValueByName("addMemberCount", (JSONObject) result));
                    double price = Double.parseDouble(JsUtils.getValueByName("averageConsumption", (JSONObject) result));
                    tv_memberCustom_price.setText(NumberUtils.saveOne(price));

                    List<PieEntry> yValues = new ArrayList<PieEntry>();

                    // The member entry comes first and the other entry second, matching the order
                    // of the two colors below, so the first color marks members. With percent
                    // values on, counts of 30 and 70 are drawn as 30% and 70%.
                    yValues.add(new PieEntry(memberCount, 0));
                    yValues.add(new PieEntry(otherCount, 1));
                    ArrayList<Integer> colors = new ArrayList<Integer>();
                    //饼图颜色
                    colors.add(Color.parseColor("#ff5f40"));
                    colors.add(Color.parseColor("#ffae40"));
                    PieData mPieData = getPieData(yValues, colors);
                    showChart(chart_memberCustom, mPieData);
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Runs on every successful reply, so each new range replaces the chart data and replays the
     * 1000 ms animation on both axes.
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

        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setValueTextSize(10f);
        pieDataSet.setValueTextColor(Color.parseColor("#FFFFFF"));
        pieDataSet.setSliceSpace(0f);    //设置饼块之间的间隔
        pieDataSet.setColors(colors);

        //数据和颜色
        PieData pieData = new PieData(pieDataSet);
        // Converts 5 dp to pixels with densityDpi / 160 as the scale. At 480 dpi this gives 5 * 3
        // = 15 px. The 160f keeps the division in floating point, so 240 dpi gives 7.5 px rather
        // than 5.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        return pieData;
    }
    /**
     * Builds a new formatter on each call and returns the date as Chinese-style year-month-day
     * text.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }
    @Override
    public void onClick(View v) {
        // timePos is set right after the popup is shown. The callback reads it only when a date is
        // picked, so it already holds the right slot.
        switch (v.getId()) {
            case R.id.tv_fragmentMember_chooseData:
                calendarPopup.showPopupWindow(tv_fragmentMember_chooseData, getActivity());
                timePos = 1;
                break;
            case R.id.tv_fragmentMember_nowData:
                calendarPopup.showPopupWindow(tv_fragmentMember_nowData, getActivity());
                timePos = 2;
                break;
        }

    }
}
