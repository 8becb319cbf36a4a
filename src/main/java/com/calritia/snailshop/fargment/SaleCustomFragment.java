/*
 * Shows a sales report for a user-chosen range of days. Two date labels open one shared calendar
 * popup, and each accepted pick updates the range and requests the shop's sales figures for it.
 * onCreateView builds the popup before initView, because initView registers the popup's pick
 * listener; initEvent then wires both labels to onClick. onClick records in timePos which label
 * was tapped, and the pick listener reads timePos to decide whether the chosen day is the start or
 * the end. reportSale turns the day range into timestamps, and its response fills the totals
 * header and replaces the list's per-day rows.
 */
package com.calritia.snailshop.fargment;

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
import com.calritia.snailshop.adapter.ReportFormAdapter;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.dataBean.ReportFormSaleMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaleCustomFragment extends Fragment implements View.OnClickListener {
    private View headerView;
    private ListView lv_form_sale;
    private TextView tv_formSale_price, tv_formSale_actual,
            tv_formSale_cost, tv_formSale_profit, tv_formSale_amount, tv_formSale_volume;
    private ArrayList<ReportFormSaleMsg> ReportFormSaleMsgList;
    private ReportFormAdapter reportFormAdapter;
    private TimePickerView pvTime;
    private TextView tv_fragmentSale_chooseData;
    private TextView tv_fragmentSale_nowData;
    /**
     * startTime and endTime hold days in yyyy-MM-dd form, with no time of day; reportSale appends
     * the times, and the pick listener refuses any pick that would put startTime after endTime.
     */
    private String startTime;
    private String endTime;
    private CalendarPopup calendarPopup;
    /**
     * Set to 1 when the start label opens the popup and 2 when the end label does; it is 0 until
     * the first tap, and a pick then matches no case and only closes the popup.
     */
    private int timePos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sale_custom, container, false);
        // Must exist before initView runs, since initView sets the pick listener on it.
        calendarPopup = new CalendarPopup(getActivity());
        initView(view);
        initEvent();
        return view;
    }

    private void initEvent() {
        tv_fragmentSale_chooseData.setOnClickListener(this);
        tv_fragmentSale_nowData.setOnClickListener(this);
    }

    private void initView(View view) {
        tv_fragmentSale_chooseData = (TextView) view.findViewById(R.id.tv_fragmentSale_chooseData);
        tv_fragmentSale_nowData = (TextView) view.findViewById(R.id.tv_fragmentSale_nowData);
        lv_form_sale = (ListView) view.findViewById(R.id.lv_form_sale);//主Listview
        // Inflated without a parent, then added below as a non-selectable list header that shows
        // the totals for the whole range.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_report_form_sale, null);//头布局View
        tv_formSale_price = (TextView) headerView.findViewById(R.id.tv_formSale_price);//总销售额
        tv_formSale_actual = (TextView) headerView.findViewById(R.id.tv_formSale_actual);//实收金额
        tv_formSale_cost = (TextView) headerView.findViewById(R.id.tv_formSale_cost);//总成本
        tv_formSale_profit = (TextView) headerView.findViewById(R.id.tv_formSale_profit);//毛利润
        tv_formSale_amount = (TextView) headerView.findViewById(R.id.tv_formSale_amount);//余额充值金额
        tv_formSale_volume = (TextView) headerView.findViewById(R.id.tv_formSale_volume);//交易笔数
        // The header is added before any adapter is set, which older ListView versions require;
        // that order holds because setAdapter only runs in the response callback.
        lv_form_sale.addHeaderView(headerView, null, false);
        // Both bounds default to today and both labels show today, but no request is sent here;
        // figures appear only after the first accepted pick.
        startTime = DataUtils.getTime("yyyy-MM-dd");
        endTime = DataUtils.getTime("yyyy-MM-dd");
        tv_fragmentSale_nowData.setText(DataUtils.getTime("yyyy年MM月dd日"));
        tv_fragmentSale_chooseData.setText(DataUtils.getTime("yyyy年MM月dd日"));
        calendarPopup.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String time) {
                switch (timePos) {
                    case 1:
                        String stampStart = null;
                        try {
                            // Compares the picked start day with the current end day. A later
                            // start is refused with a toast, and the popup stays open because the
                            // return skips dismiss.
                            int st = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", time));
                            int et = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", endTime));
                            if (st > et) {
                                ToasUtils.toastShort(getActivity(), "开始时间不能大于结束时间！");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        startTime = time;
                        try {
                            stampStart = DataUtils.dateToStamp("yyyy-MM-dd", time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The label is rebuilt from the timestamp so it shows the picked day in
                        // the Chinese date pattern, and it turns black to mark a chosen value.
                        tv_fragmentSale_chooseData.setText(DataUtils.stampToDate("yyyy年MM月dd日", stampStart));
                        tv_fragmentSale_chooseData.setTextColor(getResources().getColor(R.color.blackText));
                        reportSale();
                        break;
                    case 2:
                        String stampEnd = null;
                        try {
                            int st = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", startTime));
                            // Same check as case 1 from the other side: an end day before the
                            // current start day is refused with a toast, and the popup stays open.
                            int et = Integer.parseInt(DataUtils.dateToStamp("yyyy-MM-dd", time));
                            if (et < st) {
                                ToasUtils.toastShort(getActivity(), "结束时间不能小于开始时间！");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        endTime = time;
                        try {
                            stampEnd = DataUtils.dateToStamp("yyyy-MM-dd", time);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_fragmentSale_nowData.setText(DataUtils.stampToDate("yyyy年MM月dd日", stampEnd));
                        tv_fragmentSale_nowData.setTextColor(getResources().getColor(R.color.blackText));
                        reportSale();
                        break;
                }
                // Reached after either accepted pick, or when timePos is still 0.
                calendarPopup.dismiss();

            }
        });
    }

    /**
     * 销售额
     */
    private void reportSale() {
        // Widens the range to whole days. When both bounds are the same day, the request covers
        // that day from its first second to its last.
        String sTime = startTime + " 00:00:00";
        String eTime = endTime + " 23:59:59";
        try {
            sTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", sTime);
            eTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", eTime);
        } catch (ParseException e) {
            // Any bound that fails to convert is sent as its plain date-time string.
            e.printStackTrace();
        }
        StatisticsHttp.reportSale(CustomApp.shopId, sTime, eTime, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                // Code 0 is the success case; only then are the header and the list rebuilt.
                if (code == 0) {
                    double price = Double.parseDouble(JsUtils.getValueByName("price", (JSONObject) result));//销售金额
                    double actualPrice = Double.parseDouble(JsUtils.getValueByName("actualPrice", (JSONObject) result));//实收金额
                    double inPrice = Double.parseDouble(JsUtils.getValueByName("inPrice", (JSONObject) result));//总成本
                    // Gross profit is worked out here from received minus cost instead of being
                    // read from the response: actualPrice 120.0 and inPrice 80.5 give 39.5.
                    double profit = actualPrice - inPrice;//毛利润
                    double loadedAmount = Double.parseDouble(JsUtils.getValueByName("loadedAmount", (JSONObject) result));//余额充值
                    int orderCount = JsUtils.getIntByName("orderCount", (JSONObject) result);//交易笔数
                    tv_formSale_price.setText("¥" + NumberUtils.saveOne(price));
                    tv_formSale_actual.setText("¥" + NumberUtils.saveOne(actualPrice));
                    tv_formSale_cost.setText("¥" + NumberUtils.saveOne(inPrice));
                    tv_formSale_profit.setText("¥" + NumberUtils.saveOne(profit));
                    tv_formSale_amount.setText("¥" + NumberUtils.saveOne(loadedAmount));
                    tv_formSale_volume.setText(orderCount + "笔");
                    ReportFormSaleMsgList = new ArrayList<>();
                    JSONArray dayListArray = JsUtils.getjsonArrayByName("dayList", (JSONObject) result);
                    if (dayListArray != null) {
                        for (int i = 0; i < dayListArray.length(); i++) {
                            ReportFormSaleMsg reportFormSaleMsg = new ReportFormSaleMsg();
                            JSONObject dayListObj = JsUtils.getJsobjectByPosition(dayListArray, i);
                            reportFormSaleMsg.setPrice(JsUtils.getValueByName("price", dayListObj));//销售额
                            reportFormSaleMsg.setActual_price(JsUtils.getValueByName("actual_price", dayListObj));//实收金额
                            reportFormSaleMsg.setIn_price(JsUtils.getValueByName("in_price", dayListObj));//成本
                            reportFormSaleMsg.setCard_price(JsUtils.getValueByName("card_price", dayListObj));//余额充值
                            reportFormSaleMsg.setRefund_price(JsUtils.getValueByName("refund_price", dayListObj));//退货金额
                            reportFormSaleMsg.setDay(JsUtils.getValueByName("day", dayListObj));//日期
                            // Every row also gets the whole range's actualPrice as a string, next
                            // to its own day's actual_price.
                            reportFormSaleMsg.setActualPrice(actualPrice + "");
                            ReportFormSaleMsgList.add(reportFormSaleMsg);
                        }
                    }
                    // The list is replaced on every success. Without dayList it is left empty.
                    reportFormAdapter = new ReportFormAdapter(getActivity(), ReportFormSaleMsgList);
                    lv_form_sale.setAdapter(reportFormAdapter);

                }
                // The base handling runs for every code, after the success branch.
                super.result(code, result);
            }
        });

    }

    /**
     * Formats a date with the same Chinese year-month-day pattern the labels use; it is static and
     * reads no fragment state.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragmentSale_chooseData:
                // The popup is shown before timePos is set; this order works because the pick
                // callback only fires on a later tap by the user.
                calendarPopup.showPopupWindow(tv_fragmentSale_chooseData, getActivity());
                timePos = 1;
                break;
            case R.id.tv_fragmentSale_nowData:
                calendarPopup.showPopupWindow(tv_fragmentSale_nowData, getActivity());
                timePos = 2;
                break;
        }
    }
}
