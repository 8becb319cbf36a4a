/*
 * Shows one month of a shop's recharge records and that month's total recharge and spending
 * amounts. Each load turns the chosen "yyyy-MM" month from the date label into start and end
 * stamps, then sends two StatisticsHttp requests: one fills a sticky-header list, the other fills
 * the two total labels. A load starts in three ways: at startup for the current month, when the
 * label text changes after a picker choice, and on pull-to-refresh through the Handler. Every path
 * uses the current month's text in the shared label, so the label is the single source of the
 * selected month.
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
import com.calritia.snailshop.adapter.AmountAndSpendingAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.AmountSpendingMsg;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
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

public class RechargeThisMonthActivity extends Activity implements View.OnClickListener{
	private ImageView iv_rechargethismonth_back;
	private LinearLayout ll_rechargethismonth_date;
	private TextView tv_rechargethismonth_date;
	private RefreshableView refrelash_rechargethismonth;
	private TextView tv_rechargethismonth_amount;
	private TextView tv_rechargethismonth_spending;
	/**
	 * Each non-empty load replaces this with a new list and adapter; an empty result clears it in
	 * place if it already holds rows.
	 */
	private ArrayList<AmountSpendingMsg> amountSpendingMsgList;	
	private AmountAndSpendingAdapter amountAndSpendingAdapter;
	private ExpandableStickyListHeadersListView expandsticky_rechargethismonth;
	private RelativeLayout rl_rechargethismonth_remind;
	private Handler handler;
	/**
	 * 加载动画
	 */
	private AVLoadingIndicatorView av_recharge_this_month;
	private TimePickerView pvTime;
	/**
	 * 当前月份
	 */
	private String nowMonth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_this_month);
		// FLAG_TRANSLUCENT_STATUS and the tint manager are only applied from API 19 up; older
		// devices keep the default status bar.
		if(Build.VERSION.SDK_INT>=19){
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.white_background);
		}
		// initView sets the date label before initEvent attaches the TextWatcher, so that first
		// setText does not start a load; getTime() makes the first request instead.
		initView();
		initEvent();
		getTime();
		// Only message what == 0 is handled; Refresh() sends it, and it repeats the range
		// computation in afterTextChanged for the month shown in the label.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==0){
					nowMonth = DataUtils.getTime("yyyy-MM");
					String chooseTime=tv_rechargethismonth_date.getText().toString();
					// The end bound is the last day of the chosen month at 23:59:59.
					String dayOfLastMonth = DataUtils.getLastDayOfMonth("yyyy年MM月dd日", chooseTime);
					dayOfLastMonth += " 23:59:59";
					// For the current month the end bound is replaced by the present moment, so
					// the range stops at now instead of the month's end.
					if(chooseTime.equals(nowMonth)){
						dayOfLastMonth = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
					}
					// For a label showing month M, the start becomes "M-1 00:00:00", which the
					// "yyyy-MM-dd HH:mm:ss" pattern parses as day 1 at midnight.
					String dayofFirstMonth=chooseTime+"-1";
					dayofFirstMonth +=" 00:00:00";
					// If parsing fails, the variables keep their formatted date text and that text
					// is sent as the bound.
					try {
						dayOfLastMonth = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
						dayofFirstMonth = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					getShopLoadedLogs(dayofFirstMonth,dayOfLastMonth);
					monthAmountAndSpending(dayofFirstMonth, dayOfLastMonth);
				}
			}
		};
	}

	/**
	 * Initial load: from the first day of the current month at 00:00:00 up to now, both formatted
	 * and parsed with the two-digit-year pattern.
	 */
	public void getTime(){
		String startTime=DataUtils.getFirstdayofThisMonth("yy年MM月dd日");
		startTime +=" 00:00:00";
		String endTime=DataUtils.getTime("yy年MM月dd日 HH:mm:ss");
		try {
			startTime=DataUtils.dateToStamp("yy年MM月dd日 HH:mm:ss", startTime);
			endTime=DataUtils.dateToStamp("yy年MM月dd日 HH:mm:ss", endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		getShopLoadedLogs(startTime, endTime);
		monthAmountAndSpending(startTime, endTime);
	}
	/**
	 * 获取本月充值总金额和消费总金额
	 * @param start
	 * @param end
	 */
	private void monthAmountAndSpending(String start,String end){
		StatisticsHttp.monthAmountAndSpending(CustomApp.shopId, start, end, new ReListener(this){
			@Override
			public void result(int code, Object result) {
				super.result(code, result);
				if(code==0){
					// Both totals come back as strings in the result object, are parsed to double
					// and shown with one decimal place through NumberUtils.saveOne.
					double spending = Double.parseDouble(JsUtils.getValueByName("spending", (JSONObject) result));
					double amount = Double.parseDouble(JsUtils.getValueByName("amount", (JSONObject) result));
					tv_rechargethismonth_spending.setText("¥ " + NumberUtils.saveOne(spending));
					tv_rechargethismonth_amount.setText("¥ " + NumberUtils.saveOne(amount));
				}
			}
		});
	}
	/**
	 * 获取本月充值账单
	 * @param start
	 * @param end
	 */
	private void getShopLoadedLogs(String start,String end){
		// The loading indicator is shown before the request and hidden when the request
		// returns.
		av_recharge_this_month.smoothToShow();
		// The indicator shown above is hidden on every outcome: on error, on an empty array, or
		// after the rows are built.
		StatisticsHttp.getShopLoadedLogs(CustomApp.shopId, start, end, new ReListener(this){
			@Override
			public void result(int code, Object result) {
				if(code==0){
					JSONArray objArray=(JSONArray) result;
					// A null or empty array shows the "no records" layout instead of the list.
					if(objArray==null||objArray.length()==0){
						rl_rechargethismonth_remind.setVisibility(View.VISIBLE);
						av_recharge_this_month.smoothToHide();
						// With no earlier rows there is nothing to clear, and the adapter may not
						// exist yet, so it returns before notifyDataSetChanged.
						if(amountSpendingMsgList==null||amountSpendingMsgList.size()==0){
							return;
						}
						amountSpendingMsgList.clear();
						amountAndSpendingAdapter.notifyDataSetChanged();
						return;
					}
					rl_rechargethismonth_remind.setVisibility(View.GONE);
					// A fresh list and adapter are built per load, so rows from a previous month
					// never mix with the new ones.
					amountSpendingMsgList=new ArrayList<AmountSpendingMsg>();
					setDataFromJSon(amountSpendingMsgList, objArray);
					av_recharge_this_month.hide();
					amountAndSpendingAdapter=new AmountAndSpendingAdapter(context,amountSpendingMsgList);
					expandsticky_rechargethismonth.setAdapter(amountAndSpendingAdapter);
					expandsticky_rechargethismonth.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
						
						@Override
						public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
							ImageView iv_orderheader_arrow=(ImageView) header.findViewById(R.id.iv_orderheader_arrow);
							// Clicking a header toggles its group: a collapsed group expands and
							// its arrow points up; an expanded one collapses and its arrow points
							// down.
							if (expandsticky_rechargethismonth.isHeaderCollapsed(headerId)) {
							expandsticky_rechargethismonth.expand(headerId);
							iv_orderheader_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_u));
							} else {
								expandsticky_rechargethismonth.collapse(headerId);
								iv_orderheader_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_d));
							}
						}
					});
				}else{
					av_recharge_this_month.smoothToHide();
				}
				// Here the base ReListener handling runs after the list is updated, unlike
				// monthAmountAndSpending, which calls it first.
				super.result(code, result);
			}
		});
	}
	
	/**
	 * Flattens day groups into one row per record; each row copies its day's day, week and
	 * memberCount. Two days holding 3 and 1 records give 4 rows. A day without a "list" array adds
	 * nothing.
	 */
	private void setDataFromJSon(ArrayList<AmountSpendingMsg> amountSpendingMsgs,JSONArray objArray){
		for (int j = 0; j < objArray.length(); j++) {
			JSONObject listObj=JsUtils.getJsobjectByPosition(objArray, j);
			JSONArray list=JsUtils.getjsonArrayByName("list", listObj);
			String day=JsUtils.getValueByName("day", listObj);
			String week=JsUtils.getValueByName("week", listObj);
			String memberCount=JsUtils.getValueByName("memberCount", listObj);
			if(list!=null){
				for (int n = 0; n < list.length(); n++) {
					AmountSpendingMsg amountSpendingMsg=new AmountSpendingMsg();
					JSONObject order=JsUtils.getJsobjectByPosition(list, n);
					String amount=JsUtils.getValueByName("amount", order);
					String current_number=JsUtils.getValueByName("current_number", order);
					String number=JsUtils.getValueByName("number", order);
					String give_number=JsUtils.getValueByName("give_number", order);
					String id=JsUtils.getValueByName("id", order);
					amountSpendingMsg.setDay(day);
					amountSpendingMsg.setWeek(week);
					amountSpendingMsg.setMemberCount(memberCount);
					amountSpendingMsg.setAmount(amount);
					amountSpendingMsg.setNumber(number);
					amountSpendingMsg.setCurrent_number(current_number);
					amountSpendingMsg.setGive_number(give_number);
					amountSpendingMsg.setId(id);
					//用户信息
					MemberMsg memberMsg=new MemberMsg();
					// Name and sex are read only when "member" is not an array; otherwise the row
					// keeps an empty MemberMsg.
					JSONArray memberArray=JsUtils.getjsonArrayByName("member", order);
					JSONObject memberObj=JsUtils.getJsobjectByName("member", order);
					if(memberArray==null){
						String  member_name=JsUtils.getValueByName("name", memberObj);
						String member_sex=JsUtils.getValueByName("sex", memberObj);
						memberMsg.setName(member_name);
						memberMsg.setSex(member_sex);
					}
					amountSpendingMsg.setMemberMsg(memberMsg);
					amountSpendingMsgs.add(amountSpendingMsg);
				}
			}
		}
	}
	/**
	 * 设置状态栏透明
	 * @param on
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
		// Sets or clears only the translucent-status bit and leaves the other window flags
		// unchanged.
		winParams.flags |= bits;
		} else {
		winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	
	private void initEvent() {
		iv_rechargethismonth_back.setOnClickListener(this);
		ll_rechargethismonth_date.setOnClickListener(this);
		// Any text change in the date label, such as a picker choice, reloads both the record list
		// and the totals for that month.
		tv_rechargethismonth_date.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				nowMonth = DataUtils.getTime("yyyy-MM");
				String chooseTime=tv_rechargethismonth_date.getText().toString();
				String dayOfLastMonth = DataUtils.getLastDayOfMonth("yyyy年MM月dd日", chooseTime);
				dayOfLastMonth += " 23:59:59";
				if(chooseTime.equals(nowMonth)){
					dayOfLastMonth = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
				}
				String dayofFirstMonth=chooseTime+"-1";
				dayofFirstMonth +=" 00:00:00";
				try {
					dayOfLastMonth = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
					dayofFirstMonth = DataUtils.dateToStamp("yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				getShopLoadedLogs(dayofFirstMonth, dayOfLastMonth);
				monthAmountAndSpending(dayofFirstMonth, dayOfLastMonth);
			}
		});
	}

	private void initView() {
		av_recharge_this_month=(AVLoadingIndicatorView) findViewById(R.id.av_recharge_this_month);
		iv_rechargethismonth_back=(ImageView) findViewById(R.id.iv_rechargethismonth_back);
		ll_rechargethismonth_date=(LinearLayout) findViewById(R.id.ll_rechargethismonth_date);
		tv_rechargethismonth_date=(TextView) findViewById(R.id.tv_rechargethismonth_date);
		refrelash_rechargethismonth=(RefreshableView) findViewById(R.id.refrelash_rechargethismonth);
		tv_rechargethismonth_amount=(TextView) findViewById(R.id.tv_rechargethismonth_amount);
		tv_rechargethismonth_spending=(TextView) findViewById(R.id.tv_rechargethismonth_spending);
		rl_rechargethismonth_remind=(RelativeLayout) findViewById(R.id.rl_rechargethismonth_remind);
		expandsticky_rechargethismonth=(ExpandableStickyListHeadersListView) findViewById(R.id.expandsticky_rechargethismonth);
		pvTime=new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
		tv_rechargethismonth_date.setText(DataUtils.getTime("yyyy-MM"));
		Calendar calendar = Calendar.getInstance();
		// The picker offers years from twenty years back up to the current year, starting on
		// today's month.
		pvTime.setRange((calendar.get(Calendar.YEAR) - 20),calendar.get(Calendar.YEAR));
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			
			@Override
			public void onTimeSelect(Date date) {
				// Writing the chosen month into the label fires the TextWatcher, which performs
				// the reload.
				tv_rechargethismonth_date.setText(getTime(date));
			}
		});
		//刷新功能
		refrelash_rechargethismonth.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				Refresh();
			}
		}, refrelash_rechargethismonth.getId());
	}
	
	/**
	 * Waits 800 ms, posts message 0 so the Handler reloads the month in the label, then ends the
	 * refresh animation.
	 */
	private void Refresh() {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg=new Message();
		msg.what=0;
		handler.sendMessage(msg);
		refrelash_rechargethismonth.finishRefreshing();
	}
	
	/**
	 * Formats a Date as "yyyy-MM", the same form the label and nowMonth use, so the current-month
	 * comparison matches.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		return format.format(date);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_rechargethismonth_back:
			finish();
			break;
		case R.id.ll_rechargethismonth_date:
			pvTime.show();
			break;

		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Page-start and resume calls here are paired with page-end and pause calls in onPause
		// under the same page name.
		MobclickAgent.onPageStart("本月充值界面"); 
		MobclickAgent.onResume(this); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("本月充值界面"); 
		MobclickAgent.onPause(this);
	}
}
