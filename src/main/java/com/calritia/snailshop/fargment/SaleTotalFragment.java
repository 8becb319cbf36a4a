/*
 * Shows a sales report requested with no time bounds as soon as the view is created. initView
 * builds the list and its totals header, then reportSale sends the request. The response fills the
 * header totals and replaces the list's per-day rows. reportSale is called only from onCreateView,
 * so the figures are fetched once for each view creation.
 */
package com.calritia.snailshop.fargment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ReportFormAdapter;
import com.calritia.snailshop.dataBean.ReportFormSaleMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaleTotalFragment extends Fragment implements View.OnClickListener {
    private View headerView;
    private ListView lv_reportForm_sale;
    private TextView tv_formSale_price, tv_formSale_actual,
            tv_formSale_cost, tv_formSale_profit, tv_formSale_amount, tv_formSale_volume;
    private ArrayList<ReportFormSaleMsg> ReportFormSaleMsgList;
    private ReportFormAdapter reportFormAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_form_sale, container, false);
        initView(view);
        initEvent();
        // Must run after initView, because the callback writes into the header views and the list
        // that initView looks up.
        reportSale();
        return view;
    }

    private void initEvent() {

    }

    private void initView(View view) {
        lv_reportForm_sale = (ListView) view.findViewById(R.id.lv_reportForm_sale);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_report_form_sale, null);
        tv_formSale_price = (TextView) headerView.findViewById(R.id.tv_formSale_price);
        tv_formSale_actual = (TextView) headerView.findViewById(R.id.tv_formSale_actual);
        tv_formSale_cost = (TextView) headerView.findViewById(R.id.tv_formSale_cost);
        tv_formSale_profit = (TextView) headerView.findViewById(R.id.tv_formSale_profit);
        tv_formSale_amount = (TextView) headerView.findViewById(R.id.tv_formSale_amount);
        tv_formSale_volume = (TextView) headerView.findViewById(R.id.tv_formSale_volume);
        // Non-selectable header, added before any adapter is set; setAdapter only runs later, in
        // the response callback.
        lv_reportForm_sale.addHeaderView(headerView, null, false);
    }

    private void reportSale() {
        String startTime = "1990年1月1日 00:00:00";
        String endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        try {
            startTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
            endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both bounds are sent as empty strings, so this request carries no time range.
        StatisticsHttp.reportSale(CustomApp.shopId, "", "", new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                // Only a code of 0 rebuilds the header and the list.
                if (code == 0) {
                    double price = Double.parseDouble(JsUtils.getValueByName("price", (JSONObject) result));//销售金额
                    double actualPrice = Double.parseDouble(JsUtils.getValueByName("actualPrice", (JSONObject) result));//实收金额
                    double inPrice = Double.parseDouble(JsUtils.getValueByName("inPrice", (JSONObject) result));//总成本
                    // Gross profit is derived here as received minus cost: actualPrice 120.0 and
                    // inPrice 80.5 give 39.5.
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
                            // Every row carries the overall actualPrice next to its own day's
                            // actual_price.
                            reportFormSaleMsg.setActualPrice(actualPrice + "");
                            ReportFormSaleMsgList.add(reportFormSaleMsg);
                        }
                    }
                    // A fresh list and adapter replace the old ones on each success; if the
                    // response has no dayList, the list shows no rows.
                    reportFormAdapter = new ReportFormAdapter(getActivity(), ReportFormSaleMsgList);
                    lv_reportForm_sale.setAdapter(reportFormAdapter);
                }
                // The base handling runs for every code, after the success branch.
                super.result(code, result);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
