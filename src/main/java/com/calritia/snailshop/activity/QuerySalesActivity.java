/*
 * Shows a shop's sales for one calendar month: two totals and a list of sold products grouped
 * under collapsible headers. On start it loads the current month from its first day up to the
 * present moment. Later loads are driven by the month text in the date view, which the year-month
 * picker rewrites (caught by a text watcher) and which pull-to-refresh re-reads through a handler
 * message. Each load turns the month into start and end timestamps and sends two independent
 * requests, one for the totals and one for the records, whose callbacks update the views. The
 * record callback flattens nested JSON into one list entry per product and rebuilds the list
 * adapter.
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
import com.calritia.snailshop.adapter.SalesRecordAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.SalesRecordMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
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

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 类描述：销售查询界面，按月份查询销售统计和销售记录
 */
public class QuerySalesActivity extends Activity implements View.OnClickListener
{
	private RelativeLayout rl_querysales_back;
	private LinearLayout ll_querysales_date;
	private TextView tv_querysales_date;
	private TextView tv_querysales_vip;
	private TextView tv_querysales_sankenum;
	private RefreshableView refrelash_querysales;
	private ExpandableStickyListHeadersListView expandsticky_querysales;
	private SalesRecordAdapter salesRecordAdapter;
	private RelativeLayout rl_querysales_remind;
	private AVLoadingIndicatorView av_query_sales;
	
	/**
	 * Month-only picker; a chosen month is written into the date text, which starts a reload
	 * through the text watcher.
	 */
	private TimePickerView pvTime;
	/**
	 * Created in onCreate with no looper argument, so it is bound to the main thread and messages
	 * sent from Refresh are handled there; only code 0 triggers a reload.
	 */
	private Handler handler;
	/**
	 * Null until the first non-empty record result, then replaced by a new list on each such
	 * result.
	 */
	private ArrayList<SalesRecordMsg> salesRecordMsgList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_query_sales);
		// 透明状态栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.white_background);
		}
		// initView must run first so the views exist; it sets the date text before initEvent
		// registers the watcher, so that first setText starts no load and the explicit calls below
		// make the first one.
		initView();
		initEvent();
		// Both ends use the same pattern so one format converts them to timestamps: midnight of
		// the first day of this month up to now.
		String startTime=DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日");
		startTime+=" 00:00:00";
		String endTime=DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
		try
		{
			startTime=DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
			endTime=DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
		}
		catch (ParseException e)
		{
			// On a parse failure the stack trace is printed and the unconverted strings are still
			// sent.
			e.printStackTrace();
		}
		findSaleCount(startTime, endTime);
		findSale(startTime, endTime);
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (msg.what == 0)
				{
					// The end is the last second of the chosen month, or the present moment when
					// the chosen month equals the current one, so the range does not reach past
					// now.
					String nowMonth=DataUtils.getTime("yyyy-MM");
					String chooseTime = tv_querysales_date.getText()
							.toString();

					String dayOfLastMonth = DataUtils.getLastDayOfMonth(
							"yyyy年MM月dd日", chooseTime);
					dayOfLastMonth += " 23:59:59";
					if(chooseTime.equals(nowMonth))
					{
						dayOfLastMonth=DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
					}

					// The start appends day 1 to the month text, so text in the form yyyy-MM
					// becomes yyyy-MM-1 00:00:00 and is parsed with the dash pattern, while the
					// end is parsed with the pattern getLastDayOfMonth was given.
					String dayofFirstMonth = chooseTime + "-1";
					dayofFirstMonth += " 00:00:00";
					try
					{
						dayOfLastMonth = DataUtils.dateToStamp(
								"yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
						dayofFirstMonth = DataUtils.dateToStamp(
								"yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
					}
					catch (ParseException e)
					{
						e.printStackTrace();
					}
					findSaleCount(dayofFirstMonth, dayOfLastMonth);
					findSale(dayofFirstMonth, dayOfLastMonth);
				}
			};
		};
	}
	
	/**
	 * Requests the sales records between the two timestamps and rebuilds the grouped list from the
	 * result.
	 */
	private void findSale(String start,String end){
		// The loading indicator is hidden in the two non-empty/empty success branches below and
		// for any other code.
		av_query_sales.smoothToShow();
		StatisticsHttp.findSale(CustomApp.shopId, start, end, CustomApp.userId, new ReListener(QuerySalesActivity.this){
			@Override
			public void result(int code, Object result) {
				if (code == 0)
				{
					JSONArray objArray = (JSONArray) result;
					// An empty result shows the reminder and empties the current list so rows of
					// the previous range do not stay visible.
					if (objArray == null || objArray.length() == 0)
					{
						rl_querysales_remind.setVisibility(View.VISIBLE);						
						av_query_sales.smoothToHide();
						if(salesRecordMsgList!=null&&salesRecordMsgList.size()!=0)
						{
							salesRecordMsgList.clear();
							salesRecordAdapter.notifyDataSetChanged();
						}
						// Returning here means the base result handler is not called for an empty
						// list.
						return;
					}
					rl_querysales_remind.setVisibility(View.GONE);
					
					// A new list and a new adapter are built for each non-empty result, so the
					// previous range's rows are never merged in.
					salesRecordMsgList=new ArrayList<SalesRecordMsg>();	
					setDataFromJSon(salesRecordMsgList,objArray);
					
					
					av_query_sales.smoothToHide();
					
					salesRecordAdapter=new SalesRecordAdapter(context,salesRecordMsgList);
					expandsticky_querysales.setAdapter(salesRecordAdapter);
					// Clicking a header toggles its group: expanding shows the up arrow,
					// collapsing shows the down arrow.
					expandsticky_querysales.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
						
						@Override
						public void onHeaderClick(StickyListHeadersListView l, View header,
								int itemPosition, long headerId, boolean currentlySticky) {
							ImageView iv_queryrecord_arrow = (ImageView) header.findViewById(R.id.iv_queryrecord_arrow);
							if (expandsticky_querysales.isHeaderCollapsed(headerId))
							{
								expandsticky_querysales.expand(headerId);
								iv_queryrecord_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_u));
							}else{
								expandsticky_querysales.collapse(headerId);
								iv_queryrecord_arrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_d));
							}
						}
					});
				}
				else
				{
					av_query_sales.smoothToHide();
				}
				// Both the non-empty success path and any non-zero code reach the base handler.
				super.result(code, result);
			}
		});
	}
	
	/**
	 * Flattens the response into one entry per product; for example, two records holding three and
	 * two products give five entries, and a record without a products array adds none.
	 */
	private void setDataFromJSon(ArrayList<SalesRecordMsg> salesRecordMsgList,JSONArray objArray){
		for (int i = 0; i < objArray.length(); i++)
		{
			JSONObject salesRecord = JsUtils.getJsobjectByPosition(objArray, i);
			JSONArray productArray = JsUtils.getjsonArrayByName("products", salesRecord);			
			if (productArray != null)
			{
				for (int j = 0; j < productArray.length(); j++)
				{
					SalesRecordMsg salesRecordMsg = new SalesRecordMsg();
					// These record-level values are copied onto every product entry of that
					// record, so entries of the same record share them.
					salesRecordMsg.setActual_price(JsUtils.getValueByName("actual_price", salesRecord));
					salesRecordMsg.setRefund_price(JsUtils.getValueByName("refund_price", salesRecord));
					salesRecordMsg.setPrice(JsUtils.getValueByName("price", salesRecord));
					salesRecordMsg.setWeek(JsUtils.getValueByName("week", salesRecord));
					salesRecordMsg.setDay(JsUtils.getValueByName("day", salesRecord));
					JSONObject product = JsUtils.getJsobjectByPosition(productArray, j);
					JSONObject opt_user = JsUtils.getJsobjectByName("opt_user", product);
					ClerkMsg clerkMsg = new ClerkMsg();
					clerkMsg.setTruename(JsUtils.getValueByName("truename",opt_user));
					clerkMsg.setType(JsUtils.getValueByName("type",opt_user));
					
					salesRecordMsg.setName(JsUtils.getValueByName("name",product));
					salesRecordMsg.setPay_way(JsUtils.getValueByName("pay_way",product));
					salesRecordMsg.setOrder_time(JsUtils.getValueByName("order_time",product));
					salesRecordMsg.setCategory_name(JsUtils.getValueByName("category_name",product));
					salesRecordMsg.setMember_id(JsUtils.getValueByName("member_id",product));
					salesRecordMsg.setOut_price(JsUtils.getValueByName("out_price",product));
					salesRecordMsg.setOrder_number(JsUtils.getValueByName("order_number",product));
					salesRecordMsg.setVersion(JsUtils.getValueByName("version",product));
					salesRecordMsg.setIs_refund(JsUtils.getValueByName("is_refund",product));
					salesRecordMsg.setOrder_id(JsUtils.getValueByName("order_id",product));
					salesRecordMsg.setProduct_id(JsUtils.getValueByName("product_id",product));
					// The product's own actual_price goes to setActualPrice, separate from the
					// record-level value stored by setActual_price.
					salesRecordMsg.setActualPrice(JsUtils.getValueByName("actual_price",product));
					
					salesRecordMsg.setClerkMsg(clerkMsg);
					
					salesRecordMsgList.add(salesRecordMsg);
				}
			}
		}
	}
	
	/**
	 * Requests the totals for the range and shows the price and actual price with
	 * NumberUtils.saveOne.
	 */
	private void findSaleCount(String start,String end){
		StatisticsHttp.findSaleCount(CustomApp.shopId, start, end, CustomApp.userId, new ReListener(QuerySalesActivity.this){
			@Override
			public void result(int code, Object result) {
				if (code == 0)
				{
					String price=JsUtils.getValueByName("price", (JSONObject)result);
					String actual_price=JsUtils.getValueByName("actual_price", (JSONObject)result);
					// Both values must be numeric strings; Double.parseDouble throws on null or
					// non-numeric text.
					double priceValue=Double.parseDouble(price);
					double a_price=Double.parseDouble(actual_price);					
					tv_querysales_vip.setText(NumberUtils.saveOne(priceValue));
					tv_querysales_sankenum.setText(NumberUtils.saveOne(a_price));
				}
				super.result(code, result);
			}
		});
	}
	
	private void initEvent()
	{
		rl_querysales_back.setOnClickListener(this);
		ll_querysales_date.setOnClickListener(this);
		// Every change to the date text, such as a picker selection, recomputes the month range
		// the same way the handler does and reloads both totals and records.
		tv_querysales_date.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					
			}			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}		
			@Override
			public void afterTextChanged(Editable s){
				String nowMonth=DataUtils.getTime("yyyy-MM");
				String chooseTime = tv_querysales_date.getText()
							.toString();

				String dayOfLastMonth = DataUtils.getLastDayOfMonth(
							"yyyy年MM月dd日", chooseTime);
				dayOfLastMonth += " 23:59:59";
				if(chooseTime.equals(nowMonth))
				{
						dayOfLastMonth=DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
				}

				String dayofFirstMonth = chooseTime + "-1";
				dayofFirstMonth += " 00:00:00";
				try
				{
						dayOfLastMonth = DataUtils.dateToStamp(
								"yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
						dayofFirstMonth = DataUtils.dateToStamp(
								"yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
						
				}
				catch (ParseException e)
				{
						e.printStackTrace();
				}
				findSaleCount(dayofFirstMonth, dayOfLastMonth);
				findSale(dayofFirstMonth, dayOfLastMonth);
				
			}
		});
	}
	
	
	private void initView()
	{
		rl_querysales_back= (RelativeLayout)findViewById(R.id.rl_querysales_back);
		ll_querysales_date= (LinearLayout)findViewById(R.id.ll_querysales_date);
		tv_querysales_date = (TextView)findViewById(R.id.tv_querysales_date);
		tv_querysales_vip = (TextView)findViewById(R.id.tv_querysales_vip);
		tv_querysales_sankenum = (TextView)findViewById(R.id.tv_querysales_sankenum);
		refrelash_querysales = (RefreshableView)findViewById(R.id.refrelash_querysales);
		expandsticky_querysales = (ExpandableStickyListHeadersListView)findViewById(R.id.expandsticky_querysales);
		rl_querysales_remind = (RelativeLayout)findViewById(R.id.rl_querysales_remind);
		av_query_sales=  (AVLoadingIndicatorView)findViewById(R.id.av_query_sales);
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
		tv_querysales_date.setText(DataUtils.getTime("yyyy-MM"));
		Calendar calendar = Calendar.getInstance();
		// The picker offers the last twenty years through the current year, without wrapping, and
		// opens on today.
		pvTime.setRange(calendar.get(Calendar.YEAR) - 20,
				calendar.get(Calendar.YEAR));
		pvTime.setTime(Calendar.getInstance().getTime());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener()
		{
			@Override
			public void onTimeSelect(Date date)
			{
				tv_querysales_date.setText(DataUtils.getTime(date));
			}
		});
		// Pulling the list down runs Refresh.
		refrelash_querysales.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {					
			@Override
			public void onRefresh() {
				Refresh();				
			}
		}, 0);
	}
	
	//刷新数据
	private void Refresh()
	{
		try
		{
			// Waits 800 ms on the calling thread before asking the handler to reload from the
			// current month text.
			Thread.sleep(800);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		// Ends the pull-to-refresh state right after the message is queued, before the requests
		// have answered.
		refrelash_querysales.finishRefreshing();		
	}


	// 透明状态栏
	@TargetApi(19)
	private void setTranslucentStatus(boolean on)
	{
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// OR sets the translucent status bit and AND with its complement clears it, leaving the
		// other window flags as they were.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on)
		{
			winParams.flags |= bits;
		}
		else
		{
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.rl_querysales_back:
			finish();
			break;
		case R.id.ll_querysales_date:
			pvTime.show();
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key closes the screen and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd and onPause below under the same page name, so analytics time each
		// visit to this screen.
		MobclickAgent.onPageStart("销售查询界面"); // 统计页面
        MobclickAgent.onResume(this);          // 统计时长
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("销售查询界面"); 
        MobclickAgent.onPause(this);
	}
}
