/*
 * Runs the order-confirmation step of a shop checkout. It takes the cart as a JSON array and a
 * total from the launching intent, then shows each line in a ListView. The list header chooses a
 * member or a walk-in customer, and the footer holds the whole-order discount, the actual amount,
 * the order time, the salesperson and the payment method. Row edits from the adapter, the chosen
 * member's discounts and the member's once-cards all rewrite each ProductsMsg's actual price and
 * card-used count, and the totals are then read back from the adapter. TextWatchers chain the
 * footer fields, so a change to the total or the discount flows into the actual amount and the
 * bottom bar. Submitting builds an order JSON, fills the shared CustomApp.printMsg for the
 * receipt, posts the order through MemberHttp and, on success, opens the checkout-success screen.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ConfirmOrderAdapter;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.dataBean.PrintMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ConfirmOrderActivity extends Activity implements View.OnClickListener
        ,
        RemindDialog.RemindDialogCallBack,
        CustomDialog.CustomDialogCallBack

{
    /**
     * Back button from the activity layout itself; most widgets below are found on the inflated
     * list header or footer instead.
     */
    private RelativeLayout rl_comfirmorder_back;
    /**
     * Member summary row in the list header. It is made visible once a member comes back from the
     * picker, and tapping it opens the picker again to change member.
     */
    private RelativeLayout rl_comfirmorder_content;
    private ImageView iv_comfirmorder_heade;
    private TextView tv_comfirmorder_name;
    private TextView tv_comfirmorder_phoe;
    private ImageView iv_comfirmorder_arrow;
    /**
     * Prompt shown before any member is chosen; onActivityResult hides it when a member arrives.
     */
    private TextView tv_comfirmorder_choosevip;
    /**
     * Shows the member's balance. It is set from the picker result and refreshed by
     * getBalanceByMemberID, including on every onResume once a member is chosen.
     */
    private TextView tv_confirmOrder_balance;
    /**
     * Member and walk-in choice tiles. The member tile opens ChoosVipActivity; the walk-in tile
     * sets memberId to the walk-in marker. Both tiles are hidden after a member is chosen.
     */
    private LinearLayout ll_confirmOrder_vip;
    private LinearLayout ll_confirmOrder_sanKe;
    private ImageView iv_comfirmOrder_sanKeHeader;
    private TextView tv_comfirmOrder_sanKe;

    /**
     * Bottom-bar widgets. tv_comfirmorder_total is kept equal to tv_confirmOrder_totalActual by a
     * TextWatcher, and the submit handler parses it for the balance check.
     */
    private TextView tv_comfirmorder_number;
    private TextView tv_comfirmorder_total;
    private TextView tv_comfirmorder_submit;

    /**
     * Layouts inflated by hand and attached to the ListView, so their widgets scroll together with
     * the product rows.
     */
    private View footer;
    private View header;


    private ListView lv_confirmOrder;

    // footer  vip卡
    private ConfirmOrderAdapter confirmOrderAdapter;
    /**
     * Member-card block in the footer; it is shown only when the picker result carries a
     * level_name.
     */
    private LinearLayout ll_confirmOrder_vipCard;
    private TextView tv_confirmOrder_vipCardName;
    private TextView tv_confirmOrder_vipCardDis;

    /**
     * Whole-order discount on a 0–10 scale, where 8.5 means 85 percent. Its watcher allows one
     * decimal point and two decimals and recomputes ed_confirmOrder_actual.
     */
    private EditText ed_confirmOrder_discount;
    /**
     * Struck through in initView. Both footer watchers parse this text with Double.parseDouble, so
     * it must always hold a plain number.
     */
    private TextView tv_confirmOrder_totalPrice;// 合计
    private EditText ed_confirmOrder_actual;// 实际收款
    // 矫正时间
    private RelativeLayout rl_confirmOrder_time;
    private TextView tv_confirmOrder_time;
    // 营销人员选择器
    private RelativeLayout rl_confirmOrder_sale;
    private TextView tv_confirmOrder_sale;
    // 支付方式
    private ImageView iv_confirmOrder_vipAlipay;
    private ImageView iv_confirmOrder_vipWeixin;
    private ImageView iv_confirmOrder_vipCash;
    private ImageView iv_confirmOrder_vipSwipe;
    private ImageView iv_confirmOrder_vipBalance;
    private TextView tv_confirmOrder_vipAlipay;
    private TextView tv_confirmOrder_vipWeixin;
    private TextView tv_confirmOrder_vipCash;
    private TextView tv_confirmOrder_vipSwipe;
    private TextView tv_confirmOrder_vipBalance;

    /**
     * Sum of the line actual prices, recomputed from the adapter after every row change. Its
     * watcher copies each new value into the bottom-bar total.
     */
    private TextView tv_confirmOrder_totalActual;

    /**
     * Date-and-time picker for the order time; configured in initView.
     */
    private TimePickerView timePickerView;
    /**
     * Salesperson picker; created in onCreate and filled when the staff request answers.
     */
    private OptionsPickerView pvOptions;
    private LocalBroadcastManager broadcastManager;


    /**
     * Starts as "1" in initView. Choosing a member switches it to "5", and the balance icon
     * accepts "5" only for a chosen member.
     */
    private String payWay;// 支付方式  1 支付宝    2 微信   3 现金  4刷卡  5会员卡
    /**
     * Null until a customer type is chosen. The literal "散客" marks a walk-in; otherwise it holds
     * the member_id returned by the picker.
     */
    private String memberId;// 会员id
    /**
     * Kept as text and parsed only at submit time. It is set from the picker result and
     * overwritten when a getBalanceByMemberID response arrives.
     */
    private String balance;// 会员卡余额
    /**
     * Starts as CustomApp.userId in onCreate and is replaced when a salesperson is picked in
     * pvOptions.
     */
    private String optUserId;// 营销人员id
    /**
     * Order time formatted as "yyyy年MM月dd日 HH:mm:ss". createOrder parses it back with the same
     * pattern, so the two patterns must change together.
     */
    private String chooseTime;
    private String order_id;

    /**
     * Built by getStaff. A picker option index selects the same index here for the displayed name
     * and the user id.
     */
    private ArrayList<ClerkMsg> clerkMsgList;

    public static final int LINE_BYTE_SIZE = 29;
    /**
     * Cart lines parsed from the intent. This same list object is passed to the adapter's
     * constructor, and every price handler edits its entries in place before calling
     * notifyDataSetChanged.
     */
    private ArrayList<ProductsMsg> productsMsgList;
    /**
     * Recreated for each chosen member and filled with one OnceCardMsg per card by haveOnceCard.
     */
    private ArrayList<OnceCardMsg> onceCardMsgList;

    /**
     * Becomes true once a member returns from the picker; onResume checks it before refreshing the
     * balance.
     */
    private boolean haveMember;
    /**
     * Row index saved by the discount and actual-price dialogs and read by entryCallBack(tag,
     * input) when the dialog is confirmed.
     */
    private int choosePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: initView finds the widgets that initData writes to, and initEvent
        // runs after initData, so the watchers don't fire on the initial totals. pvOptions must
        // exist before getStaff, because its callback fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        // Keeps the soft keyboard closed on entry, even though the footer holds EditTexts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Translucent status-bar tinting needs API 19 (KITKAT); older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 自定义颜色
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        initView();
        initData();
        initEvent();
        optUserId = CustomApp.userId;
        pvOptions = new OptionsPickerView(this);
        getStaff();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies the immersive-sticky and hidden-navigation flags whenever the window gets
        // focus back, for example after a dialog or picker closes.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Header and footer widgets are looked up on their own inflated views, because those layouts
     * are not part of the activity's content view.
     */
    private void initView() {
        rl_comfirmorder_back = (RelativeLayout) findViewById(R.id.rl_comfirmorder_back);
        header = getLayoutInflater().inflate(R.layout.header_confirm_order, null);
        rl_comfirmorder_content = (RelativeLayout) header.findViewById(R.id.rl_comfirmorder_content);
        iv_comfirmorder_heade = (ImageView) header.findViewById(R.id.iv_comfirmorder_heade);
        tv_comfirmorder_name = (TextView) header.findViewById(R.id.tv_comfirmorder_name);
        tv_comfirmorder_phoe = (TextView) header.findViewById(R.id.tv_comfirmorder_phoe);
        iv_comfirmorder_arrow = (ImageView) header.findViewById(R.id.iv_comfirmorder_arrow);
        tv_comfirmorder_choosevip = (TextView) header.findViewById(R.id.tv_comfirmorder_choosevip);
        tv_confirmOrder_balance = (TextView) header.findViewById(R.id.tv_confirmOrder_balance);

        ll_confirmOrder_vip = (LinearLayout) header.findViewById(R.id.ll_confirmOrder_vip);
        ll_confirmOrder_sanKe = (LinearLayout) header.findViewById(R.id.ll_confirmOrder_sanKe);
        iv_comfirmOrder_sanKeHeader = (ImageView) header.findViewById(R.id.iv_comfirmOrder_sanKeHeader);
        tv_comfirmOrder_sanKe = (TextView) header.findViewById(R.id.tv_comfirmOrder_sanKe);

        tv_comfirmorder_number = (TextView) findViewById(R.id.tv_comfirmorder_number);
        tv_comfirmorder_total = (TextView) findViewById(R.id.tv_comfirmorder_total);
        tv_comfirmorder_submit = (TextView) findViewById(R.id.tv_comfirmorder_submit);

        footer = getLayoutInflater().inflate(R.layout.footer_confirm_order, null);

        lv_confirmOrder = (ListView) findViewById(R.id.lv_confirmOrder);
        ll_confirmOrder_vipCard = (LinearLayout) footer.findViewById(R.id.ll_confirmOrder_vipCard);
        tv_confirmOrder_vipCardName = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipCardName);
        tv_confirmOrder_vipCardDis = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipCardDis);
        ed_confirmOrder_discount = (EditText) footer.findViewById(R.id.ed_confirmOrder_discount);
        tv_confirmOrder_totalPrice = (TextView) footer.findViewById(R.id.tv_confirmOrder_totalPrice);
        tv_confirmOrder_totalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线 设置

        ed_confirmOrder_actual = (EditText) footer.findViewById(R.id.ed_confirmOrder_actual);
        rl_confirmOrder_time = (RelativeLayout) footer.findViewById(R.id.rl_confirmOrder_time);
        tv_confirmOrder_time = (TextView) footer.findViewById(R.id.tv_confirmOrder_time);
        rl_confirmOrder_sale = (RelativeLayout) footer.findViewById(R.id.rl_confirmOrder_sale);
        tv_confirmOrder_sale = (TextView) footer.findViewById(R.id.tv_confirmOrder_sale);
        iv_confirmOrder_vipAlipay = (ImageView) footer.findViewById(R.id.iv_confirmOrder_vipAlipay);
        iv_confirmOrder_vipWeixin = (ImageView) footer.findViewById(R.id.iv_confirmOrder_vipWeixin);
        iv_confirmOrder_vipCash = (ImageView) footer.findViewById(R.id.iv_confirmOrder_vipCash);
        iv_confirmOrder_vipSwipe = (ImageView) footer.findViewById(R.id.iv_confirmOrder_vipSwipe);
        iv_confirmOrder_vipBalance = (ImageView) footer.findViewById(R.id.iv_confirmOrder_vipBalance);

        tv_confirmOrder_vipAlipay = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipAlipay);
        tv_confirmOrder_vipWeixin = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipWeixin);
        tv_confirmOrder_vipCash = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipCash);
        tv_confirmOrder_vipSwipe = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipSwipe);
        tv_confirmOrder_vipBalance = (TextView) footer.findViewById(R.id.tv_confirmOrder_vipBalance);
        tv_confirmOrder_totalActual = (TextView) footer.findViewById(R.id.tv_confirmOrder_totalActual);


        // Footer and header are added before initData calls setAdapter. Older platform versions
        // require addHeaderView to come before setAdapter.
        lv_confirmOrder.addFooterView(footer);
        lv_confirmOrder.addHeaderView(header);

        // Alipay ("1") is the default payment, matching the icon selected on the next line.
        payWay = "1";
        iv_confirmOrder_vipAlipay.setSelected(true);
        tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.blackText));
        // The label and chooseTime use the same pattern, so createOrder can parse chooseTime back
        // into a stamp.
        tv_confirmOrder_time.setText(getTime("yyyy年MM月dd日 HH:mm:ss", new Date()));
        chooseTime = getTime("yyyy年MM月dd日 HH:mm:ss", new Date());
        timePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        // The picker allows ten years on either side of the current year, for example 2014 to 2034
        // when the year is 2024.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 10, calendar.get(Calendar.YEAR) + 10);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        // Picking a time updates both the label and chooseTime; createOrder sends only chooseTime.
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_confirmOrder_time.setText(getTime("yyyy年MM月dd日 HH:mm:ss", date));
                chooseTime = getTime("yyyy年MM月dd日 HH:mm:ss", date);
            }
        });
        // When CustomApp.type is "1", the label reads 店长, the same label getStaff gives staff
        // entries of type 1. Otherwise it shows CustomApp.trueName.
        if (CustomApp.type.equals("1")) {
            tv_confirmOrder_sale.setText("店长");
        } else {
            tv_confirmOrder_sale.setText(CustomApp.trueName);
        }

    }

    /**
     * @description 获取productsMsg 列表
     */
    private void initData() {
        // Expects the extras "orderStr" (a JSON array of ProductsMsg objects) and "totalPrice" (a
        // decimal string). A missing extra or a non-numeric total throws here.
        Bundle bundle = getIntent().getExtras();
        String orderStr = bundle.getString("orderStr");
        double actualPrice = Double.parseDouble(bundle.getString("totalPrice"));
        // The intent total seeds four fields: the struck-through total, the editable actual
        // amount, the summed actual and the bottom bar.
        tv_confirmOrder_totalPrice.setText(String.valueOf(actualPrice));
        ed_confirmOrder_actual.setText(String.valueOf(actualPrice));
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray Jarray = parser.parse(orderStr).getAsJsonArray();
        productsMsgList = new ArrayList<>();
        // Each array element is mapped to ProductsMsg by Gson, field by field from the element's
        // keys.
        for (JsonElement obj : Jarray) {
            ProductsMsg cse = gson.fromJson(obj, ProductsMsg.class);
            productsMsgList.add(cse);
        }
        tv_confirmOrder_totalActual.setText(String.valueOf(actualPrice));
        tv_comfirmorder_total.setText(String.valueOf(actualPrice));
        confirmOrderAdapter = new ConfirmOrderAdapter(this, productsMsgList);
        lv_confirmOrder.setAdapter(confirmOrderAdapter);

        // Callbacks from the row controls in the adapter. Each one edits productsMsgList in place
        // and then recomputes the footer totals through the adapter.
        confirmOrderAdapter.setOnMyItemClickListener(new ConfirmOrderAdapter.OnMyItemClickListener() {

            // Saves the row, then opens an input dialog tagged "折扣" and prefilled with the line's
            // discount. The confirmed value arrives in entryCallBack(tag, input).
            @Override
            public void onDiscountClick(int position) {
                choosePosition = position;
                CustomDialog dialog = new CustomDialog(ConfirmOrderActivity.this, "折扣");
                dialog.setTitle("折扣")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(confirmOrderAdapter.getList().get(position).getDis_count())
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(ConfirmOrderActivity.this)
                        .showDialog();
            }

            // Saves the row, then opens an input dialog tagged "实收价格" and prefilled with the
            // line's actual price. The confirmed value is handled in entryCallBack(tag, input).
            @Override
            public void onActualClick(int position) {
                choosePosition = position;
                CustomDialog dialog = new CustomDialog(ConfirmOrderActivity.this, "实收价格");
                dialog.setTitle("实收价格")
                        .setEd_input_dialog_show(true)
                        .setEd_input_text(confirmOrderAdapter.getList().get(position).getActul_price())
                        .setTv_cancel_dialog_text("取消")
                        .setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定")
                        .setEntryColor(R.color.dialog_light_green)
                        .setCallBack(ConfirmOrderActivity.this)
                        .showDialog();
            }

            // Adds one unit and reprices the line as paid units × out_price × dis_count × 10 /
            // 100, with dis_count on a 0–10 scale. For example, price 20, 3 units and discount 8
            // give 3*20*8*10/100 = 48.
            @Override
            public void addOrder(int position) {
                choosePosition = position;
                int number = Integer.parseInt(productsMsgList.get(position).getNumber());
                int afterNumber = number + 1;
                double price = Double.parseDouble(productsMsgList.get(position).getOut_price());
                double discount = Double.parseDouble(productsMsgList.get(position).getDis_count());
                double actual_price;
                // With a once-card, the paid units are the quantity minus the units charged to the
                // card (used_balance). While the old quantity is below the card's remaining count,
                // the new unit goes onto the card: quantity 3, used 1 and card 5 give after 4, a
                // charge of (4-1-1)=2 units, and used 2.
                if (productsMsgList.get(position).isUsedOncrCard()) {
                    int onceCardNumber = Integer.parseInt(productsMsgList.get(position).getUsed_balance());
                    int balance = Integer.parseInt(productsMsgList.get(position).getOnceCardMsg_balance());
                    // Once the quantity has reached the card count, the new unit is paid for. For
                    // example, quantity 5, used 5 and card 5 give (6-5)=1 paid unit, and used
                    // stays 5.
                    if (number >= balance) {
                        actual_price = (afterNumber - onceCardNumber) * price * discount * 10 / 100;
                    }else{
                        actual_price = ((afterNumber - onceCardNumber-1) * price) * discount * 10 / 100;
                        productsMsgList.get(position).setUsed_balance(String.valueOf(onceCardNumber + 1));
                    }
                } else {
                    actual_price = afterNumber * price * discount * 10 / 100;
                }
                // Price and quantity are stored as strings. Both totals are then recomputed from
                // every line, so the struck-through total changes as well and its watcher resets
                // ed_confirmOrder_actual.
                productsMsgList.get(position).setActul_price(NumberUtils.saveOne(actual_price));
                productsMsgList.get(position).setNumber(String.valueOf(afterNumber));
                confirmOrderAdapter.notifyDataSetChanged();
                tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                tv_confirmOrder_totalPrice.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotal()));
            }

            @Override
            public void reduceOrder(int position) {
                // Removes one unit, priced with the same units × price × discount / 10 rule as
                // addOrder.
                choosePosition = position;
                int number = Integer.parseInt(productsMsgList.get(position).getNumber());
                int afterNumber = number - 1;
                double price = Double.parseDouble(productsMsgList.get(position).getOut_price());
                double discount = Double.parseDouble(productsMsgList.get(position).getDis_count());
                double actual_price;
                if (productsMsgList.get(position).isUsedOncrCard()) {
                    int onceCardNumber = Integer.parseInt(productsMsgList.get(position).getUsed_balance());
                    // If one or no unit is on the card, the card count stays and the unit comes
                    // off the paid units: quantity 3 and used 1 give (2-1)=1 paid unit. Otherwise
                    // the unit comes off the card: quantity 3 and used 3 give (2-3+1)=0 paid, and
                    // used becomes 2.
                    if (onceCardNumber - 1 <= 0) {
                        actual_price = ((afterNumber - onceCardNumber) * price) * discount * 10 / 100;
                    } else {
                        actual_price = ((afterNumber - onceCardNumber+1)) *price * discount * 10 / 100;
                        productsMsgList.get(position).setUsed_balance(String.valueOf(onceCardNumber - 1));
                    }
                } else {
                    actual_price = afterNumber * price * discount * 10 / 100;
                }
                productsMsgList.get(position).setActul_price(NumberUtils.saveOne(actual_price));
                productsMsgList.get(position).setNumber(String.valueOf(afterNumber));
                confirmOrderAdapter.notifyDataSetChanged();
                tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                tv_confirmOrder_totalPrice.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotal()));
            }

            @Override
            public void addOnceCard(int position) {
                // Moves one more unit from paid to the card. The cap is the card count when the
                // quantity exceeds it, otherwise the quantity. For example, quantity 3, card 5 and
                // used 2 give used 3 and a charge of (3-2-1)=0; at the cap nothing changes.
                int onceNumber = Integer.parseInt(productsMsgList.get(position).getUsed_balance());
                int number = Integer.parseInt(productsMsgList.get(position).getNumber());
                int balance = Integer.parseInt(productsMsgList.get(position).getOnceCardMsg_balance());
                if(number>balance){
                    // 使用次数小于卡内次数 可以用卡
                    if (onceNumber < balance) {
                        double price = Double.parseDouble(productsMsgList.get(position).getOut_price());
                        double discount = Double.parseDouble(productsMsgList.get(position).getDis_count());
                        double actual_price;
                        actual_price = (number - onceNumber - 1) * price * discount * 10 / 100;
                        productsMsgList.get(position).setActul_price(NumberUtils.saveOne(actual_price));
                        productsMsgList.get(position).setUsed_balance(String.valueOf(onceNumber + 1));
                        confirmOrderAdapter.notifyDataSetChanged();
                        // Unlike addOrder, only the summed actual is refreshed here; the
                        // struck-through total is left as it is.
                        tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                    }
                }else{
                    if(onceNumber<number){
                        double price = Double.parseDouble(productsMsgList.get(position).getOut_price());
                        double discount = Double.parseDouble(productsMsgList.get(position).getDis_count());
                        double actual_price;
                        actual_price = (number - onceNumber - 1) * price * discount * 10 / 100;
                        productsMsgList.get(position).setActul_price(NumberUtils.saveOne(actual_price));
                        productsMsgList.get(position).setUsed_balance(String.valueOf(onceNumber + 1));
                        confirmOrderAdapter.notifyDataSetChanged();
                        tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                    }
                }
            }

            @Override
            public void reduceOnceCard(int position) {
                // Gives one unit back from the card to the paid units when any are on it. For
                // example, quantity 4, used 2, price 10 and discount 10 give (4-2+1)*10*10*10/100
                // = 30, and used becomes 1. With used at 0, nothing changes.
                int onceNumber = Integer.parseInt(productsMsgList.get(position).getUsed_balance());
                // 点击后   number  使用数量    onceNumber   使用次卡数量
                int number = Integer.parseInt(productsMsgList.get(position).getNumber());
                double price = Double.parseDouble(productsMsgList.get(position).getOut_price());
                double discount = Double.parseDouble(productsMsgList.get(position).getDis_count());
                if (onceNumber > 0) {
                    double actual_price;
                    actual_price = (number - onceNumber + 1) * price * discount * 10 / 100;
                    productsMsgList.get(position).setActul_price(NumberUtils.saveOne(actual_price));
                    productsMsgList.get(position).setUsed_balance(String.valueOf(onceNumber - 1));
                    confirmOrderAdapter.notifyDataSetChanged();
                    tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                }
            }

            @Override
            public void delOrder(int position) {
                // Removes the row from the shared list; both totals are recomputed afterwards, and
                // the struck-through total's watcher resets the actual amount.
                productsMsgList.remove(position);
                confirmOrderAdapter.notifyDataSetChanged();
                tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                tv_confirmOrder_totalPrice.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotal()));
            }
        });

    }

    private void initEvent() {
        // Sends every tappable area to onClick, then attaches three watchers: the total feeds the
        // actual amount, the discount feeds the actual amount, and the summed actual feeds the
        // bottom-bar total.
        rl_comfirmorder_back.setOnClickListener(this);
        rl_confirmOrder_time.setOnClickListener(this);
        tv_comfirmorder_choosevip.setOnClickListener(this);
        rl_comfirmorder_content.setOnClickListener(this);
        rl_confirmOrder_sale.setOnClickListener(this);
        tv_comfirmorder_submit.setOnClickListener(this);
        ll_confirmOrder_vip.setOnClickListener(this);
        ll_confirmOrder_sanKe.setOnClickListener(this);
        iv_confirmOrder_vipAlipay.setOnClickListener(this);
        iv_confirmOrder_vipWeixin.setOnClickListener(this);
        iv_confirmOrder_vipCash.setOnClickListener(this);
        iv_confirmOrder_vipSwipe.setOnClickListener(this);
        iv_confirmOrder_vipBalance.setOnClickListener(this);
        // 合计变化时重新计算实收
        tv_confirmOrder_totalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With a discount entered, actual = total × discount / 10, so total 100 and
                // discount 8 give 80.0. This path does not round. With no discount, the total is
                // copied unchanged.
                if (!ed_confirmOrder_discount.getText().toString().equals("")) {
                    // 计算折扣
                    double dis = Double.parseDouble(ed_confirmOrder_discount.getText().toString().trim());
                    double totalPrice = Double.parseDouble(tv_confirmOrder_totalPrice.getText().toString().trim());
                    double actualPrice = totalPrice * (dis / 10.0);
                    ed_confirmOrder_actual.setText(String.valueOf(actualPrice));
                } else {
                    ed_confirmOrder_actual.setText(tv_confirmOrder_totalPrice.getText().toString().trim());
                }

            }
        });

        // Allows at most one decimal point and two decimals in the discount field, then derives
        // the actual amount from the struck-through total.
        ed_confirmOrder_discount.addTextChangedListener(new TextWatcher() {

            // Set before each change: 1 when the text already holds a point, else 0. onTextChanged
            // uses it to reject a second point.
            private int count_decimal_points = 0;
            // Cursor position applied in afterTextChanged; usually the end of the new text.
            private int selection_start;
            // Copy of the new text; a rejected character is deleted from it and the result is
            // written back.
            private StringBuffer str_buf;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                if (s.toString().contains(".")) {
                    count_decimal_points = 1;
                } else {
                    count_decimal_points = 0;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                str_buf = new StringBuffer(s.toString().trim());
                // A point typed into an empty field is cleared, so the text never starts with '.'.
                if (before == 0 && s.length() == 1 && s.charAt(start) == '.') {
                    ed_confirmOrder_discount.setText("");
                } else {
                    // When typing with a point already present, the new character is kept only if
                    // it is not another point and sits at most two places after the point. In
                    // "8.5" the point is at index 1: a digit at index 3 gives 3-1=2 and is kept,
                    // while one at index 4 is removed.
                    if (before == 0 && count_decimal_points == 1) {
                        // 已有小数点时，不允许再输入小数点，且小数点后最多两位
                        if (s.charAt(start) != '.'
                                && (start - str_buf.indexOf(".")) <= 2) {
                            selection_start = str_buf.length();
                        } else {
                            str_buf.deleteCharAt(start);
                            // setText runs this watcher again with the shortened text.
                            ed_confirmOrder_discount.setText(str_buf);
                        }
                    } else {
                        selection_start = str_buf.length();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves the cursor to the position recorded in onTextChanged.
                ed_confirmOrder_discount.setSelection(selection_start);
                String disStr = String.valueOf(s);
                // Empty text or a lone point means no discount, so the actual amount falls back to
                // the struck-through total.
                if (disStr == null || disStr.equals("") || disStr.equals(".")) {
                    ed_confirmOrder_actual.setText(tv_confirmOrder_totalPrice.getText().toString().trim());
                } else {
                    if (StringUtils.isStringIsDouble(disStr)) {
                        double dis = Double.parseDouble(String.valueOf(s));
                        // Values above 10 are cleared. That setText runs this watcher again with
                        // empty text, which resets the actual amount to the total.
                        if (dis > 10) {
                            // 大于10 折后清空
                            ed_confirmOrder_discount.setText("");
                        } else {
                            // Rounded half-up to two decimals. For example, total 99.99 and
                            // discount 8.5 give 84.9915, which is shown as 84.99.
                            double actualPrice = Double.parseDouble(tv_confirmOrder_totalPrice.getText().toString().trim());
                            actualPrice = actualPrice * (dis / 10);
                            BigDecimal b = new BigDecimal(actualPrice);
                            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            ed_confirmOrder_actual.setText(String.valueOf(f1));
                        }
                    }

                }
            }
        });

        // Keeps the bottom-bar total equal to the summed actual; the submit handler parses the
        // bottom-bar total for the balance check.
        tv_confirmOrder_totalActual.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_comfirmorder_total.setText(String.valueOf(s));
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_comfirmorder_back:// 退出当前页，返回上一页
                finish();
                break;

            // A customer type is required first. Walk-ins, and members paying by any method other
            // than balance, submit directly; members paying from balance are checked against their
            // balance first.
            case R.id.tv_comfirmorder_submit:// 提交订单
                if (memberId == null) {
                    ToasUtils.toastShort(ConfirmOrderActivity.this, "请选择客户类型！");
                } else {
                    if (memberId.equals("散客")) {
                        ArrayList<ProductsMsg> productsMsgs = confirmOrderAdapter.getList();
                        try {
                            createOrder(productsMsgs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 会员
                        if (payWay.equals("5")) {
                            // 余额支付
                            getBalanceByMemberID();
                            // A balance refresh was just started, and its response updates the
                            // balance field later. The comparison below uses the value the field
                            // holds now, from the picker result or an earlier refresh. A zero
                            // total skips the check.
                            double p = Double.parseDouble(tv_comfirmorder_total.getText().toString());
                            if (p == 0) {
                                ArrayList<ProductsMsg> productsMsgs = confirmOrderAdapter.getList();
                                try {
                                    createOrder(productsMsgs);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A shortfall opens a dialog tagged "余额不足", whose confirm button
                                // leads to recharge through entryCallBack(String). Covering the
                                // total exactly is enough to submit.
                                if ((Double.parseDouble(balance) - p) < 0) {
                                    RemindDialog dialog = new RemindDialog(ConfirmOrderActivity.this, "余额不足");
                                    dialog.setTitle("温馨提示")
                                            .setMid("当前会员的余额为"+balance + ",是否立即进行充值？")
                                            .setCallBack(ConfirmOrderActivity.this)
                                            .setCancelColor(R.color.white_background)
                                            .setEntryColor(R.color.white_background)
                                            .setTv_cancel_dialog_text("取消")
                                            .setTv_entry_dialog_text("立即充值")
                                            .showDialog();
                                } else if ((Double.parseDouble(balance) - p) >= 0) {
                                    ArrayList<ProductsMsg> productsMsgs = confirmOrderAdapter.getList();
                                    try {
                                        createOrder(productsMsgs);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            ArrayList<ProductsMsg> productsMsgs = confirmOrderAdapter.getList();
                            try {
                                createOrder(productsMsgs);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;

            // Each payment case sets payWay, selects its own icon and darkens its label, then
            // clears the other four icons and greys their labels.
            case R.id.iv_confirmOrder_vipAlipay:// 支付宝
                payWay = "1";
                iv_confirmOrder_vipAlipay.setSelected(true);
                tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.blackText));
                iv_confirmOrder_vipWeixin.setSelected(false);
                iv_confirmOrder_vipCash.setSelected(false);
                iv_confirmOrder_vipSwipe.setSelected(false);
                tv_confirmOrder_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_confirmOrder_vipBalance.setSelected(false);
                tv_confirmOrder_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
                break;
            case R.id.iv_confirmOrder_vipWeixin:// 微信
                payWay = "2";
                iv_confirmOrder_vipWeixin.setSelected(true);
                tv_confirmOrder_vipWeixin.setTextColor(getResources().getColor(R.color.blackText));
                iv_confirmOrder_vipAlipay.setSelected(false);
                iv_confirmOrder_vipCash.setSelected(false);
                iv_confirmOrder_vipSwipe.setSelected(false);
                tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_confirmOrder_vipBalance.setSelected(false);
                tv_confirmOrder_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
                break;
            case R.id.iv_confirmOrder_vipCash:// 现金
                payWay = "3";
                iv_confirmOrder_vipCash.setSelected(true);
                tv_confirmOrder_vipCash.setTextColor(getResources().getColor(R.color.blackText));
                iv_confirmOrder_vipAlipay.setSelected(false);
                iv_confirmOrder_vipWeixin.setSelected(false);
                iv_confirmOrder_vipSwipe.setSelected(false);
                tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_confirmOrder_vipBalance.setSelected(false);
                tv_confirmOrder_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
                break;
            case R.id.iv_confirmOrder_vipSwipe:// 刷卡
                payWay = "4";
                iv_confirmOrder_vipSwipe.setSelected(true);
                tv_confirmOrder_vipSwipe.setTextColor(getResources().getColor(R.color.blackText));
                iv_confirmOrder_vipAlipay.setSelected(false);
                iv_confirmOrder_vipWeixin.setSelected(false);
                iv_confirmOrder_vipCash.setSelected(false);
                tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
                tv_confirmOrder_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
                iv_confirmOrder_vipBalance.setSelected(false);
                tv_confirmOrder_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
                break;

            // Balance payment is accepted only once a member is chosen. Before any choice, or for
            // a walk-in, the selection is refused with a toast.
            case R.id.iv_confirmOrder_vipBalance:// 会员卡余额
                if (memberId == null) {
                    ToasUtils.toastShort(ConfirmOrderActivity.this, "请选择会员类型！");
                } else {
                    if (memberId.equals("散客")) {
                        ToasUtils.toastShort(ConfirmOrderActivity.this, "非会员不能选择！");
                    } else {
                        payWay = "5";
                        iv_confirmOrder_vipBalance.setSelected(true);
                        tv_confirmOrder_vipBalance.setTextColor(getResources().getColor(R.color.blackText));
                        iv_confirmOrder_vipSwipe.setSelected(false);
                        iv_confirmOrder_vipAlipay.setSelected(false);
                        iv_confirmOrder_vipWeixin.setSelected(false);
                        iv_confirmOrder_vipCash.setSelected(false);
                        tv_confirmOrder_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
                        tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
                        tv_confirmOrder_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
                        tv_confirmOrder_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
                    }
                }
                break;
            // Opens the picker configured in initView; the chosen value reaches chooseTime through
            // its listener.
            case R.id.rl_confirmOrder_time:// 矫正时间选择器
                timePickerView.show();
                break;
            // Shows the staff picker; it stays empty until the getStaff request has answered with
            // code 0.
            case R.id.rl_confirmOrder_sale:// 营销人员选择
                pvOptions.show();
                break;

            // Both member areas open ChoosVipActivity with request code 2, and the "activity"
            // extra names this screen. onActivityResult handles code 2.
            case R.id.rl_comfirmorder_content:
                // 选中会员，点击跳回至选择会员
                Intent newIntent = new Intent(ConfirmOrderActivity.this, ChoosVipActivity.class);
                Bundle newBundle = new Bundle();
                newBundle.putString("activity", "ConfirmOrderActivity");
                newIntent.putExtras(newBundle);
                startActivityForResult(newIntent, 2);
                break;

            case R.id.ll_confirmOrder_vip:// 会员选择区
                Intent intent = new Intent(ConfirmOrderActivity.this
                        , ChoosVipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activity", "ConfirmOrderActivity");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
                break;
            // Sets the walk-in marker and highlights the walk-in tile; the payment method is left
            // unchanged.
            case R.id.ll_confirmOrder_sanKe:// 散客
                memberId = "散客";
                iv_comfirmOrder_sanKeHeader.setImageDrawable(getResources().getDrawable(R.drawable.sanke_on));
                tv_comfirmOrder_sanKe.setTextColor(getResources().getColor(R.color.Orange));
                ll_confirmOrder_sanKe.setBackground(getResources().getDrawable(R.drawable.textboder_comfirm_on));
                break;
        }
    }


    /**
     * @return
     * @params String dataFormat  日期format类型"yyyy年MM月dd日"    date 给定的日期
     * @description 获取时间
     */
    public static String getTime(String dateFormat, Date date) {
        // A new SimpleDateFormat is built on every call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(date);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 获取营销人员列表
     */
    private void getStaff() {
        // Loads the shop's staff. On code 0 the result is a JSONArray of staff objects, which are
        // mapped to ClerkMsg and fed to the salesperson picker.
        ShopHttp.getStaff(CustomApp.shopId, new ReListener(ConfirmOrderActivity.this) {
            @Override
            public void result(int code, Object result) { // type 1 为店长
                if (code == 0) {
                    JSONArray clerkArray = (JSONArray) result;
                    clerkMsgList = new ArrayList<>();
                    for (int i = 0; i < clerkArray.length(); i++) {
                        JSONObject clerkobj = JsUtils.getJsobjectByPosition(clerkArray, i);
                        ClerkMsg clerkMsg = new ClerkMsg();
                        // Type "1" is labelled 店长 in place of a name. An entry with no type field
                        // gets no name, but its user_id is still read.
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
                    // The picker starts on the first entry, but optUserId keeps CustomApp.userId
                    // until a salesperson is actually picked.
                    pvOptions.setPicker(clerkMsgList);//添加数据
                    pvOptions.setSelectOptions(0);
                    pvOptions.setCyclic(false);//false则不循环
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            tv_confirmOrder_sale.setText(clerkMsgList.get(options1).getPickerViewText());
                            optUserId = clerkMsgList.get(options1).getUser_id();
                        }
                    });

                }
                // The base ReListener handling runs after the list is built, for every code.
                super.result(code, result);
            }
        });
    }

    /**
     * 根据会员id  获取 余额 用以判断是否能够 使用余额进行支付
     */
    private void getBalanceByMemberID() {
        // Requests the member record. On code 0 it stores the balance string and updates the
        // header label; the result arrives through the ReListener callback, not as a return value.
        MemberHttp.getMemberByID(CustomApp.shopId, memberId, new ReListener(ConfirmOrderActivity.this) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                if (code == 0) {
                    JSONObject memberObj = (JSONObject) result;
                    balance = JsUtils.getValueByName("balance", memberObj);
                    tv_confirmOrder_balance.setText("余额：¥ " + balance);
                }
            }
        });
    }

    @Override
    public void cancelCallBack(String tag) {
        // Cancelling either dialog only closes it; no state changes.
        switch (tag) {
            case "余额不足": {
                break;
            }
            case "散客": {
                break;
            }
        }
    }

    @Override
    public void entryCallBack(String tag) {
        // "余额不足" opens the recharge screen for the current member; coming back runs onResume,
        // which refreshes the balance because haveMember is set. "散客" submits the order.
        switch (tag) {
            case "余额不足": {
                ActivityJump.toActivityWith(ConfirmOrderActivity.this,MemebrRechargeActivity.class,memberId);
                break;
            }
            case "散客": {
                ArrayList<ProductsMsg> productsMsg = confirmOrderAdapter.getList();
                try {
                    createOrder(productsMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 创建订单
     */
    private void createOrder(ArrayList<ProductsMsg> productsMsgs) throws JSONException {
        // A new PrintMsg replaces the shared CustomApp.printMsg on every attempt, including
        // attempts that later fail.
        CustomApp.printMsg = new PrintMsg();
        JSONObject orderObj = new JSONObject();
        orderObj.put("shopId", CustomApp.shopId);
        // The walk-in marker becomes null, so no member id is sent, because org.json's put with a
        // null value leaves the key out. The failure callback puts the marker back.
        if (memberId.equals("散客")) {
            memberId = null;
        }
        orderObj.put("memberId", memberId);
        orderObj.put("optUserId", optUserId);
        orderObj.put("payWay", payWay);
        String orderTime = chooseTime;
        try {
            // chooseTime is converted with the same pattern it was formatted with. If parsing
            // fails, the formatted text itself is sent as orderTime.
            orderTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", orderTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        orderObj.put("orderTime", orderTime);
        JSONArray productArray = new JSONArray();
        ArrayList<OnceCardMsg> onceCardMsgs = new ArrayList<>();
        // One entry per line with its quantity and actual price. cardNumber is added only when
        // used_balance is present and not "0"; each such line also becomes an OnceCardMsg for the
        // receipt and sets CustomApp.useOnceCard.
        for (int i = 0; i < productsMsgs.size(); i++) {
            ProductsMsg productsMsg = productsMsgs.get(i);
            JSONObject productObj = new JSONObject();
            productObj.put("productId", productsMsg.getProduct_id());
            productObj.put("number", productsMsg.getNumber());
            productObj.put("price", productsMsg.getActul_price());

            if (productsMsg.getUsed_balance() != null) {
                if (!productsMsg.getUsed_balance().equals("0")) {
                    productObj.put("cardNumber", productsMsg.getUsed_balance());
                    OnceCardMsg onceCardMsg = new OnceCardMsg(i);
                    CustomApp.useOnceCard = true;
                    onceCardMsg.setCard_name(productsMsg.getOnceCard_name());
                    onceCardMsg.setBalance(productsMsg.getUsed_balance());
                    onceCardMsgs.add(onceCardMsg);
                }
            }
            productArray.put(i, productObj);
        }
        orderObj.put("products", productArray);

        // Receipt fields are read from the screen at submit time, with "元" appended to the two
        // totals. The discount is the whole-order field as typed, which may be empty.
        CustomApp.printMsg.setShopName(CustomApp.shopName);
        // The stamp is turned back into the display pattern for the receipt.
        CustomApp.printMsg.setOrderTime(DataUtils.stampToDate("yyyy年MM月dd日 HH:mm:ss", orderTime));
        CustomApp.printMsg.setActualPrice(tv_confirmOrder_totalActual.getText().toString() + "元");
        CustomApp.printMsg.setTotalPrice(tv_confirmOrder_totalPrice.getText().toString() + "元");
        CustomApp.printMsg.setDiscuont(ed_confirmOrder_discount.getText().toString());
        ArrayList<ProductsMsg> productsMsgsL = confirmOrderAdapter.getList();
        CustomApp.printMsg.setProductsMsgs(productsMsgsL);
        CustomApp.printMsg.setTureName(tv_confirmOrder_sale.getText().toString());
        CustomApp.printMsg.setOnceCardMsgs(onceCardMsgs);
        // Posts the order. The base ReListener handles the code first; on failure memberId is
        // restored, so a retry still passes the null check in onClick.
        MemberHttp.createOrder(ConfirmOrderActivity.this, orderObj, new ReListener(ConfirmOrderActivity.this) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                if (code != 0) {
                    if (memberId == null) {
                        memberId = "散客"; // cleared for the request above
                    }
                    return;
                }
                // On success the result is the order id as a String. The salesperson label and the
                // id go to CustomApp for printing.
                String orderId = (String) result;
                CustomApp.casher = tv_confirmOrder_sale.getText().toString();
                CustomApp.printOrderId = orderId;
                ToasUtils.toastLong(ConfirmOrderActivity.this, "交易成功！");
                // 创建订单成功后  页面跳转
                Intent intent = new Intent(ConfirmOrderActivity.this, CheckoutSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("price", tv_confirmOrder_totalActual.getText().toString());
                // memberId is null here for a walk-in.
                bundle.putString("memberId", memberId);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes this screen, so going back from the success screen does not
                // return to the submitted cart.
                finish();
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result returns no data, so all state stays unchanged.
        if (data != null) {
            switch (requestCode) {
                case 2:// 选择会员
                    // Swaps the header from the two choice tiles to the member summary row.
                    rl_comfirmorder_content.setVisibility(View.VISIBLE);
                    tv_comfirmorder_choosevip.setVisibility(View.GONE);
                    iv_comfirmorder_arrow.setVisibility(View.VISIBLE);

                    ll_confirmOrder_sanKe.setVisibility(View.GONE);
                    ll_confirmOrder_vip.setVisibility(View.GONE);

                    // member_sex "2" and "1" choose the avatar; any other value keeps the current
                    // image. The extra must be present, or equals throws.
                    if (data.getStringExtra("member_sex").equals("2")) {
                        iv_comfirmorder_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_girl));
                    }
                    if (data.getStringExtra("member_sex").equals("1")) {
                        iv_comfirmorder_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_boy));
                    }
                    tv_comfirmorder_name.setText(data.getStringExtra("member_name"));
                    // The phone is masked unless CustomApp.customerPhone allows showing it.
                    if (!CustomApp.customerPhone) {
                        tv_comfirmorder_phoe.setText("1*** **** ****");
                    } else {
                        tv_comfirmorder_phoe.setText(data.getStringExtra("member_phone"));
                    }

                    String level_name = data.getStringExtra("level_name");//  这里处理  会员卡 为null数据
                    if (level_name == null) {
                        ll_confirmOrder_vipCard.setVisibility(View.GONE);
                    } else {
                        ll_confirmOrder_vipCard.setVisibility(View.VISIBLE);
                        tv_confirmOrder_vipCardName.setText("会员卡: " + data.getStringExtra("level_name"));
                        tv_confirmOrder_vipCardDis.setText("商品:" + data.getStringExtra("discount") + "折  服务:" + data.getStringExtra("discount_for_service") + "折");
                    }

                    // Stores the member, then starts the once-card lookup. That lookup fills
                    // onceCardMsgList and applies card deductions to matching lines.
                    memberId = data.getStringExtra("member_id");
                    balance = data.getStringExtra("balance");
                    onceCardMsgList = new ArrayList<>();
                    haveOnceCard();
                    haveMember = true;
                    tv_confirmOrder_balance.setText("余额：¥ " + balance);
                    String discount = data.getStringExtra("discount");
                    String discount_server = data.getStringExtra("discount_for_service");
                    // Reprices every line for the member. Service lines (is_server "1") use
                    // discount_for_service, the others use discount, and a missing value counts as
                    // "10" (no discount). Card flags are reset first. Example: out_price 30, 2
                    // units and discount 8 give 30*2*8*10/100 = 48.0.
                    for (int i = 0; i < productsMsgList.size(); i++) {
                        ProductsMsg productsMsg = productsMsgList.get(i);
                        productsMsg.setUsedOncrCard(false);
                        productsMsg.setUsed_balance("0");
                        double price = Double.parseDouble(productsMsg.getOut_price());
                        double number = Double.parseDouble(productsMsg.getNumber());
                        if (productsMsg.getIs_server().equals("1")) {
                            if (discount_server == null) {
                                discount_server = "10";
                            }
                            double disCount_server = Double.parseDouble(discount_server);
                            productsMsg.setDis_count(discount_server);
                            productsMsg.setActul_price(NumberUtils.saveOne(price * number * disCount_server * 10 / 100));
                        } else {
                            if (discount == null) {
                                discount = "10";
                            }
                            double disCount = Double.parseDouble(discount);
                            productsMsg.setDis_count(discount);
                            productsMsg.setActul_price(NumberUtils.saveOne(price * number * disCount * 10 / 100));
                        }
                    }
                    confirmOrderAdapter.notifyDataSetChanged();
                    // Only the summed actual is refreshed; the struck-through total keeps its
                    // earlier value.
                    tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));

                    // Returns the walk-in tile to its unselected look, even though it is hidden
                    // now.
                    iv_comfirmOrder_sanKeHeader.setImageDrawable(getResources().getDrawable(R.drawable.sanke));
                    tv_comfirmOrder_sanKe.setTextColor(getResources().getColor(R.color.dark_gray));
                    ll_confirmOrder_sanKe.setBackground(getResources().getDrawable(R.drawable.textboder_comfirm));

                    // A chosen member defaults to balance payment, with the same icon and label
                    // state as the balance case in onClick.
                    payWay = "5";
                    iv_confirmOrder_vipBalance.setSelected(true);
                    tv_confirmOrder_vipBalance.setTextColor(getResources().getColor(R.color.blackText));
                    iv_confirmOrder_vipSwipe.setSelected(false);
                    iv_confirmOrder_vipAlipay.setSelected(false);
                    iv_confirmOrder_vipWeixin.setSelected(false);
                    iv_confirmOrder_vipCash.setSelected(false);
                    tv_confirmOrder_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
                    tv_confirmOrder_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
                    tv_confirmOrder_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
                    tv_confirmOrder_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
                    break;
            }
        }
    }

    /**
     * 获取有次卡列表
     */
    public void haveOnceCard() {
        // Fetches the member's once-cards. For each card, only the first product in its products
        // array is matched against the cart lines by product_id.
        MemberHttp.getMemberOnceCards(CustomApp.shopId, memberId, new ReListener(ConfirmOrderActivity.this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONArray onceCardArray = (JSONArray) result;
                    // A null or empty list returns here, so the super.result call at the end does
                    // not run.
                    if (onceCardArray == null || onceCardArray.length() == 0) {
                        return;
                    } else {
                        for (int i = 0; i < onceCardArray.length(); i++) {
                            JSONObject onceCardObj = JsUtils.getJsobjectByPosition(onceCardArray, i);
                            String card_id = JsUtils.getValueByName("card_id", onceCardObj);
                            String card_name = JsUtils.getValueByName("card_name", onceCardObj);
                            String balance = JsUtils.getValueByName("balance", onceCardObj);
                            OnceCardMsg onceCardMsg = new OnceCardMsg(i);
                            onceCardMsg.setCard_name(card_name);
                            onceCardMsg.setCard_id(card_id);
                            onceCardMsg.setBalance(balance);
                            JSONArray productsArray = JsUtils.getjsonArrayByName("products", onceCardObj);
                            if (productsArray != null && productsArray.length() != 0) {
                                ProductsMsg productsMsg = new ProductsMsg();
                                JSONObject product = JsUtils.getJsobjectByPosition(productsArray, 0);
                                String product_id = JsUtils.getValueByName("product_id", product);
                                productsMsg.setProduct_id(product_id);
                                onceCardMsg.setProductsMsg(productsMsg);
                                // Every cart line with the same product_id gets the card's
                                // remaining count and name, and is flagged as using a card.
                                for (int j = 0; j < productsMsgList.size(); j++) {
                                    if (product_id.equals(productsMsgList.get(j).getProduct_id())) {
                                        ProductsMsg productsMsg1 = productsMsgList.get(j);
                                        productsMsg1.setOnceCardMsg_balance(balance);
                                        productsMsg1.setOnceCard_name(card_name);
                                        productsMsg1.setUsedOncrCard(true);
                                        productsMsg1.setFrist(true);

                                        // A card covers at most its remaining count. For example,
                                        // 3 units with 2 left on the card give used 2; at price 30
                                        // and discount 10 that is (3-2)*30*10*10/100 = 30.0 to
                                        // pay.
                                        int onceCardNumber;
                                        int b = Integer.parseInt(balance);
                                        int n = Integer.parseInt(productsMsg1.getNumber());
                                        if(n>b){
                                            onceCardNumber =b;
                                        }else{
                                            onceCardNumber=n;
                                        }
                                        productsMsg1.setUsed_balance(String.valueOf(onceCardNumber));// 次卡可抵扣的数量，不超过卡内余次
                                        double disCount = Double.parseDouble(productsMsg1.getDis_count());
                                        double price = Double.parseDouble(productsMsg1.getOut_price());
                                        double actual_price = ((n - onceCardNumber) * price) * disCount * 10 / 100;
                                        productsMsg1.setActul_price(NumberUtils.saveOne(actual_price));
                                        // If two cards name the same product, the later card
                                        // overwrites these fields.
                                        productsMsgList.set(j, productsMsg1);

                                        confirmOrderAdapter.notifyDataSetChanged();
                                        tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                                    }
                                }
                            }
                            // Every card is kept in onceCardMsgList, whether or not a cart line
                            // matched it.
                            onceCardMsgList.add(onceCardMsg);
                        }
                    }
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Rebuilds productsMsgList and a new adapter from the intent's orderStr. It sets neither the
     * totals nor the row-click listener.
     */
    private void setData() {
        Bundle bundle = getIntent().getExtras();
        String orderStr = bundle.getString("orderStr");
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray Jarray = parser.parse(orderStr).getAsJsonArray();
        productsMsgList = new ArrayList<>();
        for (JsonElement obj : Jarray) {
            ProductsMsg cse = gson.fromJson(obj, ProductsMsg.class);
            productsMsgList.add(cse);
        }
        confirmOrderAdapter = new ConfirmOrderAdapter(this, productsMsgList);
        lv_confirmOrder.setAdapter(confirmOrderAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * 统计开始
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page statistics, paired with onPause.
        MobclickAgent.onPageStart("确认订单界面");
        MobclickAgent.onResume(this);
        // Refreshes the balance for a chosen member, for example after returning from the recharge
        // screen.
        if (haveMember && memberId != null && !memberId.equals("散客")) {
            getBalanceByMemberID();
        }
    }

    @Override
    public void cancelCallBack(String tag, String input) {
    }

    @Override
    public void entryCallBack(String tag, String input) {
        // Accepts discounts from 1 to 10. Lines on a once-card are charged only for units not on
        // the card. Example: price 50, 2 units, no card and discount 9 give (50*2)/100*9*10 = 90.
        switch (tag) {
            case "折扣": {
                if (!input.equals("")) {
                    if (!StringUtils.isStringIsDouble(input)) {
                        ToasUtils.toastShort(ConfirmOrderActivity.this, "请输入整数！");
                    } else {
                        double disCount = Double.parseDouble(input);
                        if (disCount > 10 || (disCount < 1)) {
                            ToasUtils.toastShort(ConfirmOrderActivity.this, "折扣不正确！");
                        } else {
                            ArrayList<ProductsMsg> productsMsgs = confirmOrderAdapter.getList();
                            double price = Double.parseDouble(productsMsgs.get(choosePosition).getOut_price());
                            double number = Double.parseDouble(productsMsgs.get(choosePosition).getNumber());
                            double actual ;
                            // With a card, the discount applies to quantity minus used_balance;
                            // with 3 units and 1 on the card, two units are charged.
                            if (productsMsgList.get(choosePosition).isUsedOncrCard()) {
                                int onceNumber = Integer.parseInt(productsMsgList.get(choosePosition).getUsed_balance());
                                actual = (number - onceNumber) * price * disCount * 10 / 100;
                            } else {
                                actual = (price * number) / 100 * disCount * 10;
                            }
                            confirmOrderAdapter.getList().get(choosePosition).setActul_price(NumberUtils.saveOne(actual));
                            // The discount is stored exactly as typed, while the price goes
                            // through NumberUtils.saveOne.
                            confirmOrderAdapter.getList().get(choosePosition).setDis_count(input);
                            confirmOrderAdapter.notifyDataSetChanged();
                            tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));
                        }
                    }
                }
                break;
            }
            // Accepts amounts from 0 to 1000000 and derives the line's discount back from the
            // amount. Example: price 40, 2 units and input 60 give 60/80/10*100 = 7.5. Zero input
            // gives discount 0, and a zero list total gives 10.
            case "实收价格": {
                if (!input.equals("")) {
                    if (!StringUtils.isStringIsDouble(input)) {
                        ToasUtils.toastShort(ConfirmOrderActivity.this, "请输入整数！");
                    } else {
                        double actual_price = Double.parseDouble(input);
                        if (actual_price < 0 || actual_price > 1000000) {
                            ToasUtils.toastShort(ConfirmOrderActivity.this, "您输入的数字过大！");
                        } else {
                            ArrayList<ProductsMsg> productsList = confirmOrderAdapter.getList();
                            double p = Double.parseDouble(productsList.get(choosePosition).getOut_price());
                            double n = Double.parseDouble(productsList.get(choosePosition).getNumber());
                            double total = p * n;
                            double dis;
                            if (actual_price == 0) {
                                dis = 0;
                            } else if (total == 0) {
                                dis = 10;
                            } else {
                                dis = (actual_price / total / 10) * 100;
                            }
                            // The actual price is stored unrounded via String.valueOf, while the
                            // derived discount goes through NumberUtils.saveOne.
                            confirmOrderAdapter.getList().get(choosePosition).setActul_price(String.valueOf(actual_price));
                            confirmOrderAdapter.getList().get(choosePosition).setDis_count(NumberUtils.saveOne(dis));
                            confirmOrderAdapter.notifyDataSetChanged();
                            tv_confirmOrder_totalActual.setText(NumberUtils.saveOne(confirmOrderAdapter.getTotalActual()));

                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back finishes the screen and reports the key as handled; every other key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page statistics started in onResume.
        MobclickAgent.onPageEnd("确认订单界面");
        MobclickAgent.onPause(this);
    }
}
