/*
 * Shows one member's recharge records for a chosen month, with the total amount and the recharge
 * count. onCreate reads the member ID, binds the views and listeners, starts an unfiltered load,
 * and then creates the refresh Handler. Each load goes through loadedLogs, and its callback fills
 * the list via setDataFromJSon. A month chosen in the picker writes the date TextView, whose
 * TextWatcher starts a ranged load. A pull-to-refresh posts message 0 to the Handler, which
 * rebuilds the range from the same TextView.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.RechargeRecordAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.dataBean.RechargeRecordMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类说明 ：此类为充值记录类，主要用于显示充值记录的基本信息，可切换时间显示不同时间段的充值信息
 */
public class RechargeRecordActivity extends Activity implements View.OnClickListener {
    /**
     * Read from the "member_id" intent extra in onCreate, so the launching intent must carry
     * extras with that key. Every load and the jump back to the recharge screen use it.
     */
    public String memberId;// 全局会员ID变量
    private RelativeLayout rl_rechargerecord_back;// 返回键
    private LinearLayout ll_rechargerecord_date;// 日期所在布局
    private TextView tv_rechargerecord_cumulative;// 累计充值
    private TextView tv_rechargerecord_sankenum;// 充值次数
    private RefreshableView refrelash_rechargerecord;// 下拉刷新控件
    private RelativeLayout rl_rechargerecord_remind;// 提示信息所在布局
    private TextView tv_rechargerecord_date;// 时间
    private ListView lv_rechargerecord;// 充值记录列表
    private AVLoadingIndicatorView av_recharge_record;// 加载中控件
    /**
     * Replaced by a new list on each non-empty load, and cleared in place on an empty one. It is
     * null until the first non-empty result arrives.
     */
    private ArrayList<RechargeRecordMsg> rechargeRecordMsgList;
    private TimePickerView pvTime;
    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * Created at the end of onCreate. Refresh posts to it, which works because pull-to-refresh can
     * only start after onCreate has returned.
     */
    private Handler handler;// 用于刷新的handler

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar tint is only set up on KitKat and later, which matches the @TargetApi(19)
        // on setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager
                    .setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);// 通知栏所需颜色
        }
        setContentView(R.layout.activity_recharge_record);
        // getExtras() is dereferenced directly, so an intent without extras fails here.
        memberId = getIntent().getExtras().getString("member_id");
        initView();
        // initEvent runs after initView, so initView's setText("历史充值") happens before the
        // TextWatcher exists and does not start a ranged load.
        initEvent();

        // startTime and endTime are converted to timestamps here, but the first load below is
        // passed null for both.
        String startTime = DataUtils.getFirstdayofThisMonth("yy年MM月dd日");// 界面开启的时候，需拿到本月起始时间
        startTime += " 00:00:00";// 拼接时间
        String endTime = DataUtils.getTime("yy年MM月dd日 HH:mm:ss");// 当前时间
        try {
            startTime = DataUtils.dateToStamp("yy年MM月dd日 HH:mm:ss", startTime);
            endTime = DataUtils.dateToStamp("yy年MM月dd日 HH:mm:ss", endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both bounds are null, so the first request carries no time range.
        loadedLogs(memberId, null, null);// 加载充值记录列表

        handlerReflash();// 初始化Handler
    }

    /**
     * 方法说明：处理用于提示页面刷新
     */
    private void handlerReflash() {
        // Runs on the thread that created it (the main thread), so the UI updates that follow from
        // loadedLogs are made there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    String nowMonth = DataUtils.getTime("yyyy-MM");
                    String chooseTime = tv_rechargerecord_date.getText().toString();
                    // "历史充值" is the initial label set in initView. It is replaced with the current
                    // month so that a refresh before any month is picked loads this month.
                    if (chooseTime.equals("历史充值")) {
                        chooseTime = DataUtils.getFirstdayofThisMonth("yyyy-MM");
                    }
                    String dayOfLastMonth = DataUtils.getLastDayOfMonth("yyyy年MM月dd日", chooseTime);
                    dayOfLastMonth += " 23:59:59";
                    // Compared against the current month as "yyyy-MM" text. If the chosen month is
                    // the current month, the range ends at the present moment instead of the
                    // month's last second.
                    if (chooseTime.equals(nowMonth)) {
                        dayOfLastMonth = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
                    }
                    // The start is built by text. A month string "YYYY-MM" becomes "YYYY-MM-1
                    // 00:00:00", which is then parsed with the "yyyy-MM-dd HH:mm:ss" pattern.
                    String dayofFirstMonth = chooseTime + "-1";
                    dayofFirstMonth += " 00:00:00";
                    // If either parse throws, the exception is only printed, and the unconverted
                    // text for that bound is sent to the request.
                    try {
                        dayOfLastMonth = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
                        dayofFirstMonth = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    loadedLogs(memberId, dayofFirstMonth, dayOfLastMonth);
                }
            }
        };
    }

    /**
     * 方法说明：此方法为充值记录列表请求方法，主要用于请求服务器返回的充值记录列表数据
     *
     * @param memberId     会员ID
     * @param startTime    开始时间
     * @param endTime      结束时间
     */
    private void loadedLogs(String memberId, String startTime, String endTime) {
        // Shown before the request starts. Every branch of the callback hides it again.
        av_recharge_record.smoothToShow();// 异步数据，加载前需显示加载中控件
        MemberHttp.loadedLogs(CustomApp.shopId, memberId, startTime,
                endTime, new ReListener(this) {
                    @Override
                    public void result(int what, Object object) {
                        // what == 0 is treated as success with a JSONObject payload. Any other
                        // code only hides the loading indicator before delegating to ReListener.
                        if (what == 0) {
                            // 数据请求成功，做相关处理
                            JSONArray jsonArrayByName = JsUtils.getjsonArrayByName("loadedCashLogs", (JSONObject) object);
                            // A missing array and an empty array are handled the same way: the
                            // hint layer is shown, the totals become zero and "0次", and any rows
                            // already shown are cleared.
                            if (jsonArrayByName == null || jsonArrayByName.length() == 0) {
                                // 充值记录列表是空的
                                rl_rechargerecord_remind.setVisibility(View.VISIBLE);// 显示提示信息层
                                tv_rechargerecord_cumulative.setText(String.valueOf(NumberUtils.saveOne(0)));// 设置累计充值
                                tv_rechargerecord_sankenum.setText("0次");// 设置充值次数
                                av_recharge_record.smoothToHide();
                                if (rechargeRecordMsgList != null && rechargeRecordMsgList.size() != 0) {
                                    rechargeRecordMsgList.clear();
                                    rechargeRecordAdapter.notifyDataSetChanged();// 清空界面
                                }
                                // Returning here means super.result is not called for an empty
                                // result.
                                return;
                            }
                            rechargeRecordMsgList = new ArrayList<>();// new一个具体信息列表
                            rl_rechargerecord_remind.setVisibility(View.GONE);// 隐藏提示信息层
                            // The "amount" value must be numeric text, because Double.parseDouble
                            // throws on anything else. NumberUtils.saveOne formats the number
                            // before it is displayed.
                            double amount = Double.parseDouble(JsUtils.getValueByName("amount", (JSONObject) object));
                            String loadedTimes = JsUtils.getValueByName("loadedTimes", (JSONObject) object);
                            tv_rechargerecord_cumulative.setText(String.valueOf(NumberUtils.saveOne(amount)));// 设置累计充值
                            tv_rechargerecord_sankenum.setText(loadedTimes + "次");// 设置充值次数

                            setDataFromJSon(rechargeRecordMsgList, object);
                            av_recharge_record.smoothToHide();
                            // 数据处理完毕
                            rechargeRecordAdapter = new RechargeRecordAdapter(context, rechargeRecordMsgList);
                            lv_rechargerecord.setAdapter(rechargeRecordAdapter);
                        } else {
                            av_recharge_record.smoothToHide();
                        }
                        super.result(what, object);
                    }
                });

    }

    /**
     * 方法说明：此方法由加载充值记录列表方法调用
     *
     * @param rechargeRecordMsgList 充值记录列表
     * @param object                充值记录列表数据请求到的响应数据
     */
    private void setDataFromJSon(ArrayList<RechargeRecordMsg> rechargeRecordMsgList, Object object) {
        // Reads the same "loadedCashLogs" array that loadedLogs has already checked. Rows are
        // appended in array order.
        JSONArray jsonArrayByName = JsUtils.getjsonArrayByName("loadedCashLogs", (JSONObject) object);
        if (jsonArrayByName != null) {
            for (int i = 0; i < jsonArrayByName.length(); i++) {
                JSONObject jsobjectByPosition = JsUtils.getJsobjectByPosition(jsonArrayByName, i);
                RechargeRecordMsg rechargeRecordMsg = new RechargeRecordMsg();// new一个充值记录对象
                rechargeRecordMsg.setMember_id(JsUtils.getValueByName("member_id", jsobjectByPosition));
                rechargeRecordMsg.setNumber(JsUtils.getValueByName("number", jsobjectByPosition));
                rechargeRecordMsg.setAmount(JsUtils.getValueByName("amount", jsobjectByPosition));
                rechargeRecordMsg.setCard_id(JsUtils.getValueByName("card_id", jsobjectByPosition));
                rechargeRecordMsg.setCreated(JsUtils.getValueByName("created", jsobjectByPosition));
                rechargeRecordMsg.setPayWay(JsUtils.getValueByName("pay_way", jsobjectByPosition));
                // Each record's nested "user" object supplies the clerk's true name and the user
                // type.
                JSONObject jsobjectByName = JsUtils.getJsobjectByName("user", jsobjectByPosition);
                rechargeRecordMsg.setClerkName(JsUtils.getValueByName("truename", jsobjectByName));
                rechargeRecordMsg.setUserType(JsUtils.getValueByName("type", jsobjectByName));

                JSONObject jsobjectByName1 = JsUtils.getJsobjectByName("card", jsobjectByPosition);
                // The OnceCardMsg is built with the row index i. Its card ID comes from the nested
                // "card" object, not from the record's own card_id.
                OnceCardMsg onceCardMsg = new OnceCardMsg(i);// new一个次卡的具体信息对象
                if (onceCardMsg != null) {
                    onceCardMsg.setCard_id(JsUtils.getValueByName("card_id", jsobjectByName1));
                }
                rechargeRecordMsg.setOnceCardMsg(onceCardMsg);// 充值记录对象中设置次卡对象
                rechargeRecordMsgList.add(rechargeRecordMsg);
            }
        }
    }

    /**
     * 方法说明：初始化点击等交互事件
     */
    private void initEvent() {
        rl_rechargerecord_back.setOnClickListener(this);
        ll_rechargerecord_date.setOnClickListener(this);
        tv_rechargerecord_date.setOnClickListener(this);
        // Any change to the date text starts a load, including text set by the month picker.
        tv_rechargerecord_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                /// 此方法监听日期发生改变了
                String chooseTime = tv_rechargerecord_date.getText().toString();
                // The chosen month text is passed with the "yyyy年MM月dd日" pattern to get the last
                // day. The range then runs from day 1 at 00:00:00 to that day at 23:59:59.
                String dayOfLastMonth = DataUtils.getLastDayOfMonth("yyyy年MM月dd日", chooseTime);
                String dayofFirstMonth = chooseTime + "-1";
                // The patterns here use "yy" where the Handler uses "yyyy". On a parse error, the
                // raw text is sent as the bound.
                try {
                    dayOfLastMonth = DataUtils.dateToStamp("yy年MM月dd日 HH:mm:ss", dayOfLastMonth + " 23:59:59");
                    dayofFirstMonth = DataUtils.dateToStamp("yy-MM-dd HH:mm:ss", dayofFirstMonth + " 00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                loadedLogs(memberId, dayofFirstMonth, dayOfLastMonth);
            }
        });

    }

    /**
     * 方法说明：初始化View
     */
    private void initView() {
        rl_rechargerecord_back = (RelativeLayout) findViewById(R.id.rl_rechargerecord_back);
        ll_rechargerecord_date = (LinearLayout) findViewById(R.id.ll_rechargerecord_date);
        tv_rechargerecord_cumulative = (TextView) findViewById(R.id.tv_rechargerecord_cumulative);
        tv_rechargerecord_sankenum = (TextView) findViewById(R.id.tv_rechargerecord_sankenum);
        refrelash_rechargerecord = (RefreshableView) findViewById(R.id.refrelash_rechargerecord);
        rl_rechargerecord_remind = (RelativeLayout) findViewById(R.id.rl_rechargerecord_remind);
        tv_rechargerecord_date = (TextView) findViewById(R.id.tv_rechargerecord_date);
        lv_rechargerecord = (ListView) findViewById(R.id.lv_rechargerecord);
        av_recharge_record = (AVLoadingIndicatorView) findViewById(R.id.av_recharge_record);
        // A year-and-month picker. Its chosen date becomes the date text, which in turn fires the
        // TextWatcher.
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);// new了一个年月的选择器
        tv_rechargerecord_date.setText("历史充值");// 初始化界面
        Calendar calendar2 = Calendar.getInstance();
        // The upper bound is the current year and the lower bound is 20 years earlier.
        pvTime.setRange(calendar2.get(Calendar.YEAR) - 20, calendar2.get(Calendar.YEAR));// 可选范围：最近20年
        pvTime.setTime(Calendar.getInstance().getTime());// 默认为系统当前的时间
        pvTime.setCyclic(false);// 不循环滚动
        pvTime.setCancelable(true);// 点击外部可取消

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Writing the text here is what triggers the ranged reload. The picker listener
                // does not call loadedLogs itself.
                tv_rechargerecord_date.setText(DataUtils.getTime(date));
            }
        });

        // 注册下拉刷新
        refrelash_rechargerecord.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                // RefreshableView calls this listener when the user pulls down, and Refresh does
                // the rest.
                Refresh();
            }
        }, refrelash_rechargerecord.getId());
    }


    /**
     * 下拉刷新
     */
    private void Refresh() {
        try {
            // Waits 800 ms before asking for new data. An interrupt is only printed and does not
            // stop the refresh.
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // 下拉刷新数据初始化
        Message message = new Message();
        // what = 0 is the only code that handleMessage acts on.
        message.what = 0;
        handler.sendMessage(message);
        // Called right after posting, so the pull indicator closes before the posted load has run.
        refrelash_rechargerecord.finishRefreshing();// 刷新完成
    }


    /**
     * 设置状态栏是否透明
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // The flag bit is ORed in to set it and ANDed with its complement to clear it, so the
        // other window flags stay unchanged.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Goes back by opening MemebrRechargeActivity with the member ID and then finishing
            // this screen, instead of popping the back stack.
            case R.id.rl_rechargerecord_back:
                ActivityJump.toActivityWith(this, MemebrRechargeActivity.class, memberId);
                finish();
                break;
            // The date layout and the date text both open the same picker.
            case R.id.ll_rechargerecord_date:
            case R.id.tv_rechargerecord_date:
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * 系统返回键被点击到了
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The hardware back key does the same as the on-screen back button. Returning true
        // consumes the event, and every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityJump.toActivityWith(this, MemebrRechargeActivity.class, memberId);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the MobclickAgent page start and end pair
        // up.
        MobclickAgent.onPageStart("充值记录界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page started in onResume, using the same name.
        MobclickAgent.onPageEnd("充值记录界面");
        MobclickAgent.onPause(this);
    }


}
