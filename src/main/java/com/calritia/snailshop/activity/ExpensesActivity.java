/*
 * Shows a shop's income and spending records for one month, with the total at the top and each
 * transaction in a list grouped under collapsible day headers. Every load goes through
 * getSpending: it converts a start and end time to timestamps, asks ShopHttp for the data, and
 * rebuilds the list from the JSON reply. getData loads the current month at startup. Picking a
 * month changes tv_expenses_date, and that text change reloads the month. A pull-down refresh
 * sends a handler message that reloads the month shown, so that label is the state every reload
 * reads.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ExpensesAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ExpensesMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Name: ExpensesActivity.
 * @Description: 收支流水界面.
 */

public class ExpensesActivity extends Activity  implements View.OnClickListener{
    private ImageView iv_expenses_back; //返回按钮
    private LinearLayout ll_expenses_date; //选择日期布局
    private TextView tv_expenses_amount,tv_expenses_date,tv_expenses_record; //收支款,查看日期,记账
    private ExpandableStickyListHeadersListView expandsticky_expenses; //自定义可折叠的流水
    private ExpensesAdapter expensesAdapter; //流水适配器
    /**
     * Stays null until the first reply that has at least one day. After that, each non-empty load
     * replaces it with a fresh list holding one entry per transaction.
     */
    private ArrayList<ExpensesMsg> expensesMsgList; //流水信息数据
    private RefreshableView refrelash_expenses;
    private RelativeLayout rl_expenses_remind; //提示信息
    private AVLoadingIndicatorView av_expenses; //动态刷新图标
    private TimePickerView pvTime;
    private String time;
    /**
     * Created at the end of onCreate. Only Refresh uses it, posting what 0 to reload the month
     * named by tv_expenses_date.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tint setup runs only on KitKat and later, the same level that setTranslucentStatus
        // needs for FLAG_TRANSLUCENT_STATUS.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.white_background);
        }
        setContentView(R.layout.activity_expenses);
        // initView sets the date label before initEvent attaches the text watcher, so the first
        // label text does not trigger a load of its own. getData then loads the current month
        // once.
        initView();
        initEvent();
        getData(); //获取本月流水信息
        /**下拉刷新获取所选月份流水信息**/
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Builds the time range for the month in the label. The label is always in
                // "yyyy-MM" form, because both initView and the picker write it with that pattern.
                if(msg.what==0){
                    String nowMonth=DataUtils.getTime("yyyy-MM");
                    String chooseTime=tv_expenses_date.getText().toString();
                    String dayOfLastMonth=DataUtils.getLastDayOfMonth("yyyy年MM月dd日",chooseTime); //获取所选月的最后一天
                    dayOfLastMonth+=" 23:59:59";
                    // For the current month the end bound becomes now rather than 23:59:59 on the
                    // last day, so the range stops at the present moment.
                    if(chooseTime.equals(nowMonth)){
                        dayOfLastMonth=DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss"); //获取当天日期为所选日期
                    }
                    // Appending "-1" and " 00:00:00" to the "yyyy-MM" label gives the first day at
                    // midnight. "yyyy-MM-dd HH:mm:ss" still parses it, because SimpleDateFormat
                    // accepts a one-digit day when parsing.
                    String dayofFirstMonth=chooseTime+"-1"; //获取所选月的第一天
                    dayofFirstMonth+=" 00:00:00";
                    try {
                        // Both bounds go to dateToStamp, and the strings it returns are what
                        // getSpending sends. The end bound uses the same pattern it was built
                        // with.
                        dayOfLastMonth=DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss",dayOfLastMonth);
                        dayofFirstMonth=DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss",dayofFirstMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    getSpending(dayofFirstMonth,dayOfLastMonth);
                }
            }
        };
    }

    /**
     *  获取当前月流水信息
     */
    private void getData(){
        // Covers the first day of the month at 00:00:00 up to the present moment. Both bounds are
        // built in one pattern, so one format string parses both.
        String startTime=DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日"); //获取本月的第一天
        startTime+=" 00:00:00";
        String endTime=DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss"); //获取当前日期
        try {
            startTime=DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss",startTime);
            endTime=DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss",endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        getSpending(startTime,endTime);
    }

    /**
     *  获取指定时间段的流水数据
     * @param startTime
     * @param endTime
     */
    private void getSpending(String startTime, String endTime){
        // The loading indicator appears here, and every branch of the response hides it again.
        av_expenses.smoothToShow(); //动态刷新显示
        ShopHttp.getSpending(CustomApp.shopId,startTime,endTime,new ReListener(this){
            @Override
            public void result(int result, Object obj) {
                // Code 0 is handled as success. Any other code only hides the indicator. Both
                // paths end in super.result.
                if(result==0){
                    JSONObject totalJs=(JSONObject)obj;
                    String totalAmount= JsUtils.getValueByName("amount",totalJs);
                    // The total string is parsed as a double and shown in that form, so "12"
                    // displays as "12.0".
                    double tAmount=Double.parseDouble(totalAmount); //总收支额
                    tv_expenses_amount.setText(String.valueOf(tAmount));
                    JSONArray dayListArray=JsUtils.getjsonArrayByName("dayList", totalJs);
                    // A missing or empty dayList shows the notice and returns before any adapter
                    // work.
                    if(dayListArray==null||dayListArray.length()==0){
                        rl_expenses_remind.setVisibility(View.VISIBLE);
                        av_expenses.smoothToHide();
                        // The old list is cleared and the old adapter notified, so rows from the
                        // month loaded before disappear. The null check covers the case where
                        // nothing was loaded yet. The list and adapter are always assigned
                        // together, so the adapter exists whenever the list does.
                        if(expensesMsgList!=null&&expensesMsgList.size()!=0){
                            expensesMsgList.clear();
                            expensesAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // The nested day/transaction JSON is flattened into one list. Each transaction
                    // becomes a single ExpensesMsg.
                    expensesMsgList=new ArrayList<ExpensesMsg>();
                    rl_expenses_remind.setVisibility(View.GONE);
                    for(int i=0;i<dayListArray.length();i++){
                        JSONObject dayList=JsUtils.getJsobjectByPosition(dayListArray,i);
                        // The day's total, weekday and date are copied into every entry of that
                        // day, so each row carries its own header data.
                        String headAmount=JsUtils.getValueByName("amount",dayList); //抬头合计
                        String week=JsUtils.getValueByName("week",dayList); //当天星期几
                        String day=JsUtils.getValueByName("day",dayList);//当天时间
                        JSONArray listArray=JsUtils.getjsonArrayByName("list",dayList);
                        // A day without a list array adds no entries.
                        if(listArray!=null){
                            for(int j=0;j<listArray.length();j++){
                                JSONObject list1=JsUtils.getJsobjectByPosition(listArray,j);
                                String spending_id=JsUtils.getValueByName("spending_id",list1);
                                String shop_id=JsUtils.getValueByName("shop_id",list1);
                                String type=JsUtils.getValueByName("type",list1); //流水类型
                                String opt_user_id=JsUtils.getValueByName("opt_user_id",list1); //操作者
                                String action_time=JsUtils.getValueByName("action_time",list1); //处理用户的操作时间
                                String mark=JsUtils.getValueByName("mark",list1);  //操作备注
                                String created=JsUtils.getValueByName("created",list1); //操作系统时间
                                String amount=JsUtils.getValueByName("amount",list1); //用户消费额度、转账额度

                                ExpensesMsg expensesMsg=new ExpensesMsg();
                                expensesMsg.setheadAmount(headAmount);
                                expensesMsg.setWeek(week);
                                expensesMsg.setDay(day);
                                expensesMsg.setSpending_id(spending_id);
                                expensesMsg.setShop_id(shop_id);
                                expensesMsg.setType(type);
                                expensesMsg.setOpt_user_id(opt_user_id);
                                expensesMsg.setAction_time(action_time);
                                expensesMsg.setMark(mark);
                                expensesMsg.setCreated(created);
                                expensesMsg.setAmount(amount);
                                expensesMsgList.add(expensesMsg);
                            }
                        }
                    }
                    // A new adapter and a new header-click listener are set on every successful
                    // non-empty load.
                    expensesAdapter=new ExpensesAdapter(context,expensesMsgList);
                    expandsticky_expenses.setAdapter(expensesAdapter);
                    av_expenses.smoothToHide();
                    /**可折叠listview设置，当header被点击时触发的事件**/
                    expandsticky_expenses.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
                        @Override
                        public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                            ImageView iv_orderheader_arrow=(ImageView)header.findViewById(R.id.iv_expensesHeader_arrow);
                            // Clicking a header toggles that header's group. Expanding shows
                            // arrow_u and collapsing shows arrow_d.
                            if (expandsticky_expenses.isHeaderCollapsed(headerId)) {
                                expandsticky_expenses.expand(headerId);
                                iv_orderheader_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_u));
                            }else {
                                expandsticky_expenses.collapse(headerId);
                                iv_orderheader_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_d));
                            }
                        }
                    });
                }else{
                    av_expenses.smoothToHide();
                }
                super.result(result, obj);
            }
        });
    }


    private void initView() {
        iv_expenses_back=(ImageView)findViewById(R.id.iv_expenses_back);
        ll_expenses_date=(LinearLayout)findViewById(R.id.ll_expenses_date);
        tv_expenses_amount=(TextView)findViewById(R.id.tv_expenses_amount);
        expandsticky_expenses=(ExpandableStickyListHeadersListView)findViewById(R.id.expandsticky_expenses);
        refrelash_expenses=(RefreshableView)findViewById(R.id.refrelash_expenses);
        rl_expenses_remind=(RelativeLayout)findViewById(R.id.rl_expenses_remind);
        av_expenses=(AVLoadingIndicatorView)findViewById(R.id.av_expenses);
        tv_expenses_date=(TextView)findViewById(R.id.tv_expenses_date);
        tv_expenses_record=(TextView)findViewById(R.id.tv_expenses_record);
        // The picker chooses only a year and month, matching the "yyyy-MM" label it writes.
        pvTime=new TimePickerView(this, TimePickerView.Type.YEAR_MONTH); //选择年月
        tv_expenses_date.setText(DataUtils.getTime("yyyy-MM"));
        Calendar calendar = Calendar.getInstance();
        // Allows the 20 years before the current year through the current year. For a current year
        // Y, that is Y-20 to Y.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
        pvTime.setTime(Calendar.getInstance().getTime());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Writing the label fires the afterTextChanged watcher from initEvent, and that
                // watcher loads the chosen month.
                tv_expenses_date.setText(getTime(date));
            }
        });
        //设置下拉监听器
        refrelash_expenses.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                Refresh(); //重新加载所选月份流水
            }
        }, refrelash_expenses.getId());
    }

    /**
     * 下拉刷新所选月份流水
     */
    private void Refresh(){
        // Waits 800 ms, posts the reload message and ends the pull-to-refresh state. The data
        // itself arrives later, through the handler and the network reply.
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message msg=new Message();
        msg.what=0;
        handler.sendMessage(msg);
        refrelash_expenses.finishRefreshing();
    }
    /**
     * 格式化为年月
     * @return
     */
    public static String getTime(Date date) {
        // Uses the same "yyyy-MM" pattern as nowMonth in the handler, so labels written from the
        // picker compare correctly against the current month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }
    /**
     * 获取格式化时间
     * @param date
     * @return
     */
    public static String getTime(String f,Date date) {
        // Formats the date with whatever pattern the caller passes, creating a new
        // SimpleDateFormat on each call.
        SimpleDateFormat format = new SimpleDateFormat(f);
        return format.format(date);
    }
    private void initEvent() {
        ll_expenses_date.setOnClickListener(this);
        tv_expenses_record.setOnClickListener(this);
        iv_expenses_back.setOnClickListener(this);
        tv_expenses_date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the refresh handler, this always ends at 23:59:59 on the month's last
                // day, even for the current month.
                String chooseTime=tv_expenses_date.getText().toString();
                String dayOfLastMonth=DataUtils.getLastDayOfMonth("yyyy年MM月dd日",chooseTime); //获取所选月的最后一天
                String dayofFirstMonth=chooseTime+"-1"; //获取所选月的第一天
                try {
                    dayOfLastMonth=DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss",dayOfLastMonth+" 23:59:59");
                    dayofFirstMonth=DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss",dayofFirstMonth+" 00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                getSpending(dayofFirstMonth,dayOfLastMonth);
            }
        });
    }

    /**设置沉浸式模式**/
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets only the translucent-status bit and AND-NOT clears only that bit, so the
        // window's other flags are kept.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_expenses_back:
                finish();
                break;
            case R.id.ll_expenses_date:
                pvTime.show();
                break;
            case R.id.tv_expenses_record:
                // Opens the note screen and finishes this one, removing it from the back stack.
                ActivityJump.toActivity(this,WriteNoteActivity.class);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true to consume the key. Every other key gets the
        // default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
