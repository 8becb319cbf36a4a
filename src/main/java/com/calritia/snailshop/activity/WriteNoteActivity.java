/*
 * Records one spending entry: the user picks one of nine categories, a date, an amount and an
 * optional note, and the entry is sent through ShopHttp. initView binds the views and sets up the
 * date picker, then initEvent attaches click handlers and the two text watchers; they must run in
 * that order because initEvent uses the views initView assigns. The handlers fill four shared
 * fields (time, type, amount, mark), which addSpending reads when the save text is tapped. Save
 * stays unclickable until a category is chosen, so type is set before any request, and on result
 * code 0 the screen returns to ExpensesActivity and closes.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 收支 -- 记一笔
 * WriteNoteActivity
 */
public class WriteNoteActivity extends Activity implements View.OnClickListener {

    /**
     * Save trigger. Its click calls addSpending, but initEvent makes it unclickable until a
     * category row is tapped.
     */
    private TextView tv_writeNote_save;
    private ImageView iv_writeNote_back;
    /**
     * The nine tappable category rows. Each one's id selects a case in onClick that sets type to a
     * code from "1" to "9".
     */
    private LinearLayout ll_writeNote_rent, ll_writeNote_buy, ll_writeNote_logistics, ll_writeNote_salary,
            ll_writeNote_borrow, ll_writeNote_tip, ll_writeNote_hydropower, ll_writeNote_medical, ll_writeNote_whatItem;
    /**
     * Labels inside the category rows. The chosen one is coloured Orange and the other eight are
     * reset to blackText, so only one looks selected at a time.
     */
    private TextView tv_writeNote_rent, tv_writeNote_buy, tv_writeNote_logistics, tv_writeNote_salary,
            tv_writeNote_borrow, tv_writeNote_tip, tv_writeNote_hydropower, tv_writeNote_medical, tv_writeNote_whatItem;
    /**
     * Row that opens the date picker.
     */
    private RelativeLayout rl_writeNote_date;
    /**
     * Short month-day label of the chosen date, kept in step with the time field.
     */
    private TextView tv_writeNote_time;
    /**
     * Amount and note inputs, each watched by a TextWatcher that copies its text into amount or
     * mark.
     */
    private EditText ed_writeNote_price, ed_writeNote_mark;
    /**
     * Container behind the save text. Its background turns Orange once a category is picked, while
     * the click itself is handled on tv_writeNote_save.
     */
    private RelativeLayout rl_writeNote_save;
    /**
     * Shows the name of the chosen category.
     */
    private TextView tv_writeNote_type;
    //时间选择器
    private TimePickerView pvTime;
    //记账时间
    private String time;
    //支出类型
    private String type;
    //支出金额
    private String amount;
    //备注
    private String mark;

    /**
     * Sets up the status bar first, then inflates the layout, then binds views and attaches
     * listeners; findViewById in initView only finds views after setContentView has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip both the flag and the
        // tint.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            // With a translucent status bar, the tint manager draws a coloured view behind it,
            // here white_background.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_background);
        }
        setContentView(R.layout.activity_write_note);

        // initView must come before initEvent, which attaches listeners to the views initView
        // assigns; in the reverse order those fields would still be null.
        initView();
        initEvent();
    }

    private void initView() {

        // Plain lookups. If an id is missing from activity_write_note, its field stays null and
        // the later listener setup fails.
        tv_writeNote_save = (TextView) findViewById(R.id.tv_writeNote_save);
        iv_writeNote_back = (ImageView) findViewById(R.id.iv_writeNote_back);
        tv_writeNote_rent = (TextView) findViewById(R.id.tv_writeNote_rent);
        tv_writeNote_buy = (TextView) findViewById(R.id.tv_writeNote_buy);
        tv_writeNote_logistics = (TextView) findViewById(R.id.tv_writeNote_logistics);
        tv_writeNote_salary = (TextView) findViewById(R.id.tv_writeNote_salary);
        tv_writeNote_borrow = (TextView) findViewById(R.id.tv_writeNote_borrow);
        tv_writeNote_tip = (TextView) findViewById(R.id.tv_writeNote_tip);
        tv_writeNote_hydropower = (TextView) findViewById(R.id.tv_writeNote_hydropower);
        tv_writeNote_medical = (TextView) findViewById(R.id.tv_writeNote_medical);
        tv_writeNote_whatItem = (TextView) findViewById(R.id.tv_writeNote_whaItem);
        tv_writeNote_type = (TextView) findViewById(R.id.tv_writeNote_type);

        ll_writeNote_rent = (LinearLayout) findViewById(R.id.ll_writeNote_rent);
        ll_writeNote_buy = (LinearLayout) findViewById(R.id.ll_writeNote_buy);
        ll_writeNote_logistics = (LinearLayout) findViewById(R.id.ll_writeNote_logistics);
        ll_writeNote_salary = (LinearLayout) findViewById(R.id.ll_writeNote_salary);
        ll_writeNote_borrow = (LinearLayout) findViewById(R.id.ll_writeNote_borrow);
        ll_writeNote_tip = (LinearLayout) findViewById(R.id.ll_writeNote_tip);
        ll_writeNote_hydropower = (LinearLayout) findViewById(R.id.ll_writeNote_hydropower);
        ll_writeNote_medical = (LinearLayout) findViewById(R.id.ll_writeNote_medical);
        ll_writeNote_whatItem = (LinearLayout) findViewById(R.id.ll_writeNote_whatItem);

        rl_writeNote_date = (RelativeLayout) findViewById(R.id.rl_writeNote_date);
        tv_writeNote_time = (TextView) findViewById(R.id.tv_writeNote_time);
        ed_writeNote_price = (EditText) findViewById(R.id.ed_writeNote_price);
        ed_writeNote_mark = (EditText) findViewById(R.id.ed_writeNote_mark);
        rl_writeNote_save = (RelativeLayout) findViewById(R.id.rl_writeNote_save);

        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        //设置默认的时间
        tv_writeNote_time.setText(DataUtils.getTime("MM月dd日"));
        // Full timestamp pattern. addSpending parses time with exactly this pattern, so both must
        // change together.
        time = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
        // Only the year of the current moment is used. When the current year is Y, the picker
        // covers years Y-20 through Y and scrolls without wrapping.
        Calendar calendar = Calendar.getInstance();
        //控制时间范围
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
        //设置选中时间
        pvTime.setTime(Calendar.getInstance().getTime());
        //是否循环滚动
        pvTime.setCyclic(false);
        //允许点击屏幕或物理返回键关闭
        pvTime.setCancelable(true);
        //设置选择后的监听
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            // Updates both the label (month-day) and the stored time (full pattern) from the same
            // Date, so what is shown and what is saved match after every pick.
            @Override
            public void onTimeSelect(Date date) {
                tv_writeNote_time.setText(getTime(date));
                time = getTime("yyyy年MM月dd日 HH:mm:ss", date);
            }
        });

    }

    /**
     * Formats with SimpleDateFormat in the default locale. A new formatter is made on each call,
     * so nothing is shared between callers.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(date);
    }

    /**
     * Same as the one-argument version but with a pattern from the caller. An invalid pattern
     * makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String getTime(String Format, Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat(Format);
        return format.format(date);
    }

    /**
     * Wires every clickable view to onClick and installs the amount and note watchers. It runs
     * only after initView.
     */
    private void initEvent() {

        // setOnClickListener makes a view clickable, so setClickable(false) must come after it;
        // otherwise the save text could be tapped before a category exists.
        tv_writeNote_save.setOnClickListener(this);
        //选择支出类型之前不能保存
        tv_writeNote_save.setClickable(false);
        iv_writeNote_back.setOnClickListener(this);
        ll_writeNote_rent.setOnClickListener(this);
        ll_writeNote_buy.setOnClickListener(this);
        ll_writeNote_logistics.setOnClickListener(this);
        ll_writeNote_salary.setOnClickListener(this);
        ll_writeNote_borrow.setOnClickListener(this);
        ll_writeNote_tip.setOnClickListener(this);
        ll_writeNote_hydropower.setOnClickListener(this);
        ll_writeNote_medical.setOnClickListener(this);
        ll_writeNote_whatItem.setOnClickListener(this);
        // The date row only shows the picker; the picker's own listener writes time.
        rl_writeNote_date.setOnClickListener(this);
        //设置小数点后的两位数，可以输入
        ed_writeNote_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs four clean-up steps on each change. Any setText here fires this watcher again,
            // so each rewrite re-enters this method with the new text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除多余输入的.
                if (ed_writeNote_price.getText().toString().contains(".")) {
                    if (ed_writeNote_price.getText().toString().indexOf(".",
                            ed_writeNote_price.getText().toString().indexOf(".") + 1) > 0) {
                        ed_writeNote_price.setText(ed_writeNote_price.getText().toString().substring(0,
                                ed_writeNote_price.getText().toString().length() - 1));
                        ed_writeNote_price.setSelection(ed_writeNote_price.getText().toString().length());
                    }
                }
                //删除两位小数之后多余输入的数字
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        ed_writeNote_price.setText(s);
                        ed_writeNote_price.setSelection(s.length());
                    }
                }
                //如果只输入了点，前面补0
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    ed_writeNote_price.setText(s);
                    ed_writeNote_price.setSelection(2);
                }
                //如果第一个数字为0，第二个不为点，就不允许输入
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        ed_writeNote_price.setText(s.subSequence(0, 1));
                        ed_writeNote_price.setSelection(1);
                    }
                }
            }

            // amount takes the text only when it is non-empty and StringUtils.isStringIsDouble
            // accepts it. Non-empty text that fails the check leaves amount at its previous value.
            // Empty text sets it to null, which addSpending then passes on.
            @Override
            public void afterTextChanged(Editable s) {
                String dis = s.toString();
                if (!dis.equals("")) {
                    if (StringUtils.isStringIsDouble(dis)) {
                        amount = dis;
                    }
                } else {
                    amount = null;
                }
            }
        });
        // Note watcher; only afterTextChanged does any work.
        ed_writeNote_mark.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Copies non-empty note text into mark. Empty text does not reset it, so mark stays
            // null only if nothing was ever typed.
            @Override
            public void afterTextChanged(Editable s) {
                String dis = s.toString();
                if (!dis.equals("")) {
                    mark = dis;
                }
            }

        });
    }

    /**
     * Sets or clears the translucent-status flag with a bitwise OR or AND-NOT, leaving all other
     * window flags as they were, then writes the params back so the window applies them.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Dispatches by view id. Each of the nine category cases does the same steps in a slightly
     * different order: highlight its own label, reset the other eight to blackText, show the
     * category name, enable save, colour the save container and set type. The order inside a case
     * does not change the result.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens ExpensesActivity and finishes this one, so the entry being written is not kept
            // on the back stack.
            case R.id.iv_writeNote_back://返回到收支页面
                ActivityJump.toActivity(this, ExpensesActivity.class);
                finish();
                break;
            // type "1". Each category passes its numeric string, not its label, to
            // ShopHttp.addSpending.
            case R.id.ll_writeNote_rent://门店租金
                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("门店租金");
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));
                // From here the save text accepts clicks, so addSpending can no longer run with
                // type null.
                tv_writeNote_save.setClickable(true);
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "1";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                break;
            case R.id.ll_writeNote_buy://采购
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("采购");
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_save.setClickable(true);
                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "2";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                break;
            case R.id.ll_writeNote_logistics://物流
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("物流");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "3";
                break;
            case R.id.ll_writeNote_salary://工资
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("工资");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "4";
                break;
            // type "5". Here type is set before the other labels are reset, which makes no
            // difference because nothing reads it in between.
            case R.id.ll_writeNote_borrow://支借
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("支借");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));
                type = "5";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                break;
            case R.id.ll_writeNote_tip://小费
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("小费");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "6";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                break;
            case R.id.ll_writeNote_hydropower://水电
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("水电");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "7";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                break;
            case R.id.ll_writeNote_medical://医疗
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("医疗");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.blackText));
                type = "8";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                break;
            // Last category, type "9". Adding a tenth would need its own case plus one more reset
            // line in each of the nine existing cases.
            case R.id.ll_writeNote_whatItem://杂项
                tv_writeNote_whatItem.setTextColor(getResources().getColor(R.color.Orange));
                tv_writeNote_type.setText("杂项");
                tv_writeNote_save.setClickable(true);
                tv_writeNote_type.setTextColor(getResources().getColor(R.color.blackText));

                tv_writeNote_rent.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_buy.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_logistics.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_salary.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_borrow.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_tip.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_hydropower.setTextColor(getResources().getColor(R.color.blackText));
                tv_writeNote_medical.setTextColor(getResources().getColor(R.color.blackText));
                type = "9";
                rl_writeNote_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                break;
            // Only shows the picker. time changes only when the user confirms a date in the
            // listener set in initView.
            case R.id.rl_writeNote_date://写支出界面的日期
                pvTime.show();
                break;
            // Reached only after a category has made the save text clickable.
            case R.id.tv_writeNote_save:
                addSpending();
                break;
            default:
                break;
        }
    }

    /**
     * Converts time to a stamp using the same pattern it was written with, then sends shop id,
     * stamp, type, mark and amount through ShopHttp.addSpending.
     */
    private void addSpending() {
        String actionTime = null;
        try {
            actionTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The listener is tied to this activity through the ReListener constructor. Inside the
        // callback, this refers to the listener, so the activity is reached as
        // WriteNoteActivity.this.
        ShopHttp.addSpending(CustomApp.shopId, actionTime, type, mark, amount, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                // Code 0 counts as success: go back to ExpensesActivity and close this screen.
                // Other codes keep the screen open with the entered values.
                if (code == 0) {
                    ActivityJump.toActivity(WriteNoteActivity.this, ExpensesActivity.class);
                    WriteNoteActivity.this.finish();
                }
                // Runs after the success handling for every code, so the base class still handles
                // the result.
                super.result(code, result);
            }
        });
    }


}
