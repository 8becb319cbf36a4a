/*
 * Shows a per-category commission report for one clerk over a date range, and lets the user adjust
 * a category's rate or amount in memory. On creation it requests the staff list for the clerk
 * picker and queries commissions from the first day of the current month up to now. Picking a
 * clerk, or a start or end date in the calendar popup, clears the shared row list and queries
 * again. Each successful response builds CommissionsMsg rows with a derived proportion, installs a
 * new adapter and writes the footer total, and a request counter drops responses that are not the
 * latest. Edit taps on a row open a CustomDialog tagged by field, and entryCallBack recomputes the
 * other field from total_out_price and sums the footer again.
 */
package com.calritia.snailshop.fargment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.CommissionAdapter;
import com.calritia.snailshop.customview.CalendarPopup;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.CommissionsMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the clerk and date labels, and as the callback for the edit
 * dialogs it opens.
 */
public class CommissionFragment extends Fragment implements View.OnClickListener, CustomDialog.CustomDialogCallBack {
    private TextView tv_commission_clerk, tv_commission_no;
    private TextView tv_commission_startTime, tv_commission_endTime;
    private TextView tv_footerCommission_commission;
    private ListView lv_commission;
    private View footer;

    /**
     * Footer total. It is added to while each response is parsed, and only getTotalCommission sets
     * it back to 0 before summing.
     */
    private double commission = 0;

    /**
     * Incremented on every commissions() call, and each response compares its captured value
     * against it. If a clerk is picked twice quickly, the first callback sees request 1 against
     * counter 2 and returns without touching the list.
     */
    private int commissionsRequest;

    private CommissionAdapter commissionAdapter;
    /**
     * Set to 1 when the popup was opened from the start label and 2 from the end label; the
     * calendar callback reads it to decide which bound to change.
     */
    private int timePos;

    private OptionsPickerView<ClerkMsg> pvOptions;       //员工选择器
    private ArrayList<ClerkMsg> clerkMsgList;           //员工列表数据

    private TimePickerView timePickerView;              //时间选择器
    private CalendarPopup calendarPopup;                  //日历选择器

    /**
     * After getData these hold the strings returned by DataUtils.dateToStamp, which the calendar
     * callback compares through Integer.parseInt.
     */
    private String starTime;                //查询开始时间
    private String endTime;                 //查询结束时间

    /**
     * Clerk whose commissions are queried. It starts as CustomApp.userId and is replaced by the
     * picker selection.
     */
    private String userId;

    /**
     * Index into commissionsMsgList of the row whose dialog is open. It is set before the dialog
     * is shown and read in entryCallBack.
     */
    private int choosePos;

    /**
     * Created once and reused: re-queries clear it, commissions() appends to it, and every new
     * adapter is given this same list.
     */
    private ArrayList<CommissionsMsg> commissionsMsgList;

    private AVLoadingIndicatorView av_commission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commission, container, false);
        calendarPopup = new CalendarPopup(getActivity());
        pvOptions = new OptionsPickerView<>(getActivity());
        // The staff request goes out before initView. Its result touches views only inside the
        // picker's select listener, and the picker is shown only from onClick.
        getStaff();
        userId = CustomApp.userId;
        commissionsMsgList = new ArrayList<>();
        initView(view);
        // The loader is shown before the first query, and commissions() hides it when a response
        // with code 0 arrives.
        av_commission.smoothToShow();
        getData();
        initEvent();
        return view;
    }

    private void getStaff() {
        ShopHttp.getStaff(CustomApp.shopId, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                // Only code 0 builds the clerk list and wires the picker.
                if (code == 0) {
                    JSONArray clerkArray = (JSONArray) result;
                    clerkMsgList = new ArrayList<>();
                    for (int i = 0; i < clerkArray.length(); i++) {
                        JSONObject clerkobj = JsUtils.getJsobjectByPosition(clerkArray, i);
                        ClerkMsg clerkMsg = new ClerkMsg();
                        // A clerk of type "1" is labeled "店长" instead of by truename. When type is
                        // missing, the name is left unset but user_id is still stored.
                        if (JsUtils.getValueByName("type", clerkobj) != null) {
                            if (JsUtils.getValueByName("type", clerkobj).equals("1")) {
                                clerkMsg.setTruename("店长");
                            } else {
                                clerkMsg.setTruename(JsUtils.getValueByName("truename", clerkobj));
                            }
                        }

                        clerkMsg.setUser_id(JsUtils.getValueByName("user_id", clerkobj));
                        clerkMsgList.add(clerkMsg);
                    }
                    // The first clerk is preselected, and the wheel does not wrap around.
                    pvOptions.setPicker(clerkMsgList);
                    pvOptions.setSelectOptions(0);
                    pvOptions.setCyclic(false);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // Choosing a clerk switches userId, empties the shared list and
                            // queries again. getTotalCommission runs right after the request is
                            // issued, so it sums what the current adapter holds at that moment,
                            // and the response later rewrites the footer.
                            tv_commission_clerk.setText(clerkMsgList.get(options1).getPickerViewText());
                            userId = clerkMsgList.get(options1).getUser_id();
                            av_commission.smoothToShow();
                            if (commissionsMsgList != null) {
                                commissionsMsgList.clear();
                            }
                            commissions();
                            getTotalCommission();
                        }
                    });
                }
                super.result(code, result);
            }
        });
    }

    private void getData() {
        // Default range runs from the first day of this month at 00:00:00 to the current time, and
        // both ends are converted with the same pattern.
        starTime = DataUtils.getFirstdayofThisMonth("yyyy-MM-dd");
        starTime += " 00:00:00";
        endTime = DataUtils.getTime("yyyy-MM-dd HH:mm:ss");
        try {
            starTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", starTime);
            endTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", endTime);
        } catch (ParseException e) {
            // On a parse failure the variable keeps the formatted text, and the query still runs
            // with it.
            e.printStackTrace();
        }
        commissions();
    }

    private void commissions() {
        final int request = ++commissionsRequest;
        ShopHttp.commissions(CustomApp.shopId, userId, starTime, endTime, new ReListener(getActivity()) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                // The staleness check comes after super.result, so the base handling runs for
                // every response, including dropped ones.
                if (request != commissionsRequest) {
                    return;
                }
                if (code == 0) {
                    JSONArray commissionArray = (JSONArray) result;
                    // A null array shows the empty-state text. A non-null array, even an empty
                    // one, hides it.
                    if (commissionArray != null) {
                        tv_commission_no.setVisibility(View.GONE);
                        for (int i = 0; i < commissionArray.length(); i++) {
                            JSONObject commissionObj = JsUtils.getJsobjectByPosition(commissionArray, i);
                            CommissionsMsg commissionsMsg = new CommissionsMsg();
                            commissionsMsg.setCategory_id(JsUtils.getValueByName("category_id", commissionObj));
                            commissionsMsg.setCategory_name(JsUtils.getValueByName("category_name", commissionObj));
                            commissionsMsg.setTotal_number(JsUtils.getValueByName("total_number", commissionObj));
                            commissionsMsg.setTotal_out_price(JsUtils.getValueByName("total_out_price", commissionObj));
                            // Both fields go through Double.parseDouble, so a non-numeric value
                            // throws here.
                            double total = Double.parseDouble(JsUtils.getValueByName("total_commissions", commissionObj));
                            double total_price = Double.parseDouble(JsUtils.getValueByName("total_out_price", commissionObj));
                            double disCount = 0;
                            // Proportion is the commission as a percent of out price; for example,
                            // total 30 and total_out_price 600 give 5. The guard leaves 0 when
                            // either value is 0, which avoids dividing by zero.
                            if (total != 0 && total_price != 0) {
                                disCount = (total / total_price) * 100;
                            }
                            commissionsMsg.setProportion(NumberUtils.saveOne(disCount));
                            commission += total;
                            commissionsMsg.setTotal_commissions(JsUtils.getValueByName("total_commissions", commissionObj));
                            commissionsMsg.setMore(true);
                            // A category without "products" gets an empty product list.
                            JSONArray productArray = JsUtils.getjsonArrayByName("products", commissionObj);
                            ArrayList<ProductsMsg> productsMsgList = new ArrayList<>();
                            if (productArray != null) {
                                for (int j = 0; j < productArray.length(); j++) {
                                    JSONObject productObj = JsUtils.getJsobjectByPosition(productArray, j);
                                    ProductsMsg productsMsg = new ProductsMsg();
                                    productsMsg.setName(JsUtils.getValueByName("name", productObj));
                                    productsMsg.setNumber(JsUtils.getValueByName("order_number", productObj));
                                    productsMsgList.add(productsMsg);
                                }
                            }
                            commissionsMsg.setProductsMsgList(productsMsgList);
                            commissionsMsgList.add(commissionsMsg);
                        }
                    } else {
                        av_commission.smoothToHide();
                        tv_commission_no.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built over the same shared list on every response, so the
                    // view shows all rows appended since the last clear.
                    commissionAdapter = new CommissionAdapter(getActivity(), commissionsMsgList);
                    lv_commission.setAdapter(commissionAdapter);
                    av_commission.smoothToHide();
                    // The edit listener is registered on each new adapter. Both handlers record
                    // choosePos and then open a dialog whose tag picks the branch in
                    // entryCallBack.
                    commissionAdapter.setMyEditClickListener(new CommissionAdapter.OnMyEditClickListener() {
                        @Override
                        public void onProClick(int position) {
                            String p = commissionsMsgList.get(position).getProportion();
                            // A row with no proportion shows "0" in the input.
                            if (p == null) {
                                p = "0";
                            }
                            choosePos = position;
                            // The second constructor argument is the tag that entryCallBack
                            // switches on.
                            new CustomDialog(context, "提成比例")
                                    .setTitle("修改提成比例")
                                    .setEd_input_dialog_show(true)
                                    .setEd_input_text(p)
                                    .setTv_cancel_dialog_text("取消")
                                    .setCancelColor(R.color.dialog_light_green)
                                    .setTv_entry_dialog_text("确定")
                                    .setEntryColor(R.color.dialog_light_green)
                                    .setCallBack(CommissionFragment.this)
                                    .showDialog();
                        }

                        @Override
                        public void onCommClick(int position) {
                            choosePos = position;
                            new CustomDialog(context, "提成金额")
                                    .setTitle("修改提成金额")
                                    .setEd_input_dialog_show(true)
                                    .setEd_input_text(commissionsMsgList.get(position).getTotal_commissions())
                                    .setTv_cancel_dialog_text("取消")
                                    .setCancelColor(R.color.dialog_light_green)
                                    .setTv_entry_dialog_text("确定")
                                    .setEntryColor(R.color.dialog_light_green)
                                    .setCallBack(CommissionFragment.this)
                                    .showDialog();
                        }
                    });
                    // Footer shows the sum accumulated while parsing this response.
                    tv_footerCommission_commission.setText(NumberUtils.saveOne(commission) + "元");
                }
            }
        });
    }

    private void initEvent() {
        tv_commission_clerk.setOnClickListener(this);
        tv_commission_startTime.setOnClickListener(this);
        tv_commission_endTime.setOnClickListener(this);
    }

    private void initView(View view) {
        lv_commission = (ListView) view.findViewById(R.id.lv_commission);
        tv_commission_clerk = (TextView) view.findViewById(R.id.tv_commission_clerk);
        tv_commission_no = (TextView) view.findViewById(R.id.tv_commission_no);
        tv_commission_startTime = (TextView) view.findViewById(R.id.tv_commission_startTime);
        tv_commission_endTime = (TextView) view.findViewById(R.id.tv_commission_endTime);
        // The footer is inflated without a parent and added with isSelectable false, so tapping
        // the total is not handled as an item click.
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.footer_report_clerk, null);
        tv_footerCommission_commission = (TextView) footer.findViewById(R.id.tv_footerCommission_commission);
        av_commission = (AVLoadingIndicatorView) view.findViewById(R.id.av_commission);
        lv_commission.addFooterView(footer, null, false);
        tv_commission_clerk.setText("店长");
        tv_footerCommission_commission.setText("0.0" + "元");
        // Labels use a two-digit year while queries use "yyyy". A calendar pick replaces the label
        // with the string s exactly as the popup returned it.
        tv_commission_startTime.setText(DataUtils.getFirstdayofThisMonth("yy-MM-dd"));
        tv_commission_endTime.setText(DataUtils.getTime("yy-MM-dd"));
        calendarPopup.setOnMyItemClickListener(new CalendarPopup.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(String s) {
                // The start bound gets 00:00:00 and the end bound 23:59:59, so both picked days
                // are fully inside the range.
                switch (timePos) {
                    case 1:
                        av_commission.smoothToShow();
                        starTime = s;
                        starTime += " 00:00:00";
                        try {
                            starTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", starTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The stamps are compared as ints. A rejected pick hides the loader and
                        // returns before dismiss, so the popup stays open for another choice.
                        int star = Integer.parseInt(starTime);
                        int end = Integer.parseInt(endTime);
                        if (end < star) {
                            ToasUtils.toastShort(getActivity(), "开始时间不能大于结束时间");
                            av_commission.smoothToHide();
                            return;
                        } else {
                            // The list is cleared before querying, and notifyDataSetChanged lets
                            // the current adapter redraw before the response arrives.
                            if (commissionsMsgList != null) {
                                commissionsMsgList.clear();
                            }
                            tv_commission_startTime.setText(s);
                            commissions();
                            if (commissionAdapter != null) {
                                commissionAdapter.notifyDataSetChanged();
                            }
                            getTotalCommission();
                        }
                        break;
                    case 2:
                        av_commission.smoothToShow();
                        endTime = s;
                        endTime += " 23:59:59";
                        try {
                            endTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", endTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Mirrors the start branch, checked against the stored starTime.
                        int starT = Integer.parseInt(starTime);
                        int endT = Integer.parseInt(endTime);
                        if (endT < starT) {
                            ToasUtils.toastShort(getActivity(), "结束时间不能小于开始时间");
                            av_commission.smoothToHide();
                            return;
                        } else {
                            if (commissionsMsgList != null) {
                                commissionsMsgList.clear();
                            }
                            tv_commission_endTime.setText(s);
                            commissions();
                            if (commissionAdapter != null) {
                                commissionAdapter.notifyDataSetChanged();
                            }
                            getTotalCommission();
                        }
                        break;
                }
                // Reached after a successful pick, or when timePos is neither 1 nor 2.
                calendarPopup.dismiss();
            }
        });
    }

    /**
     * 计算列表中的提成总金额
     */
    private void getTotalCommission() {
        // Before any successful response there is no adapter, so the footer shows zero.
        if (commissionAdapter == null) {
            tv_footerCommission_commission.setText(NumberUtils.saveOne(0.00) + "元");
        } else {
            // Resets the total and sums total_commissions over every adapter row. Dialog edits
            // write into those same row objects, so they are included, and each value must parse
            // as a double.
            ArrayList<CommissionsMsg> commissionsMsgs = commissionAdapter.getList();
            commission = 0;
            for (int i = 0; i < commissionsMsgs.size(); i++) {
                double c = Double.parseDouble(commissionsMsgs.get(i).getTotal_commissions());
                commission += c;
            }
            tv_footerCommission_commission.setText(NumberUtils.saveOne(commission) + "元");
        }
    }

    /**
     * Formats the date with the given pattern using SimpleDateFormat in the default locale.
     */
    public static String getTime(String dateFormat, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // timePos is set before the popup is shown, because one shared item listener serves both
        // date labels.
        switch (v.getId()) {
            case R.id.tv_commission_clerk:      //员工选择
                pvOptions.show();
                break;
            case R.id.tv_commission_startTime:
                timePos = 1;
                calendarPopup.showPopupWindow(tv_commission_startTime, getActivity());
                break;
            case R.id.tv_commission_endTime:
                timePos = 2;
                calendarPopup.showPopupWindow(tv_commission_endTime, getActivity());
                break;
        }
    }

    @Override
    public void cancelCallBack(String tag, String input) {

    }

    @Override
    public void entryCallBack(String tag, String input) {
        // The tag is the second CustomDialog constructor argument set in the adapter's edit
        // listener.
        switch (tag) {
            case "提成比例":
                // Empty input is ignored, non-numeric input shows a toast, and a negative rate is
                // dropped without a message.
                if (!input.equals("")) {
                    if (!StringUtils.isStringIsDouble(input)) {
                        ToasUtils.toastShort(getActivity(), "请输入正确的比例");
                        break;
                    } else {
                        double p = Double.parseDouble(input);
                        if (p < 0) {
                            break;
                        } else {
                            // The amount is the out price times the rate over 100; for example,
                            // out price 200 and rate 5 give 10. A rate or price of 0 leaves the
                            // amount at 0.
                            double t = Double.parseDouble(commissionsMsgList.get(choosePos).getTotal_out_price());
                            double m = 0;
                            if (t != 0 && p != 0) {
                                m = (t * p) / 100;
                            }
                            // Both fields are stored through saveOne, then the list is redrawn and
                            // the footer is summed again from the adapter.
                            commissionsMsgList.get(choosePos).setProportion(NumberUtils.saveOne(p));
                            commissionsMsgList.get(choosePos).setTotal_commissions(NumberUtils.saveOne(m));
                            commissionAdapter.notifyDataSetChanged();
                            getTotalCommission();
                        }
                    }

                }
                break;
            case "提成金额":
                // Amount branch: the rate is derived back from the amount; for example, amount 10
                // on out price 200 gives 5. An out price of 0 leaves the rate at 0, and negative
                // amounts are not rejected here.
                if (!input.equals("")) {
                    if (!StringUtils.isStringIsDouble(input)) {
                        ToasUtils.toastShort(getActivity(), "请输入数字");
                        break;
                    } else {
                        double c = Double.parseDouble(input);
                        double t = Double.parseDouble(commissionsMsgList.get(choosePos).getTotal_out_price());
                        double m = 0;
                        if (t != 0) {
                            m = (c / t) * 100;
                        }
                        commissionsMsgList.get(choosePos).setProportion(NumberUtils.saveOne(m));
                        commissionsMsgList.get(choosePos).setTotal_commissions(NumberUtils.saveOne(c));
                        commissionAdapter.notifyDataSetChanged();
                        getTotalCommission();
                    }
                }
                break;
        }
    }
}
