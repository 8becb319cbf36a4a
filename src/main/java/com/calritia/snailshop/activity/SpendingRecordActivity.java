/*
 * Shows one member's spending records for a shop: two totals, plus a list of purchased items
 * grouped under headers that can be collapsed. The member id comes from the launching intent. The
 * first load asks for both the totals and the list with no time bounds. Picking a month in the
 * picker changes the date label, and its text watcher reloads both for that month. Pull-to-refresh
 * posts a message to a main-thread Handler, which rebuilds the month span from the label and
 * reloads both. Back, whether the button or the key, opens the member detail screen and finishes
 * this one.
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
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SpendingRecordActivity extends Activity implements View.OnClickListener {

	private ExpandableStickyListHeadersListView expandsticky_spendingrecord;
	/**
	 * Stays null until the first non-empty list response, and is replaced by a new list on each
	 * one after that.
	 */
	private ArrayList<SalesRecordMsg> salesRecordMsgList;
	/**
	 * Recreated together with salesRecordMsgList, so notifyDataSetChanged on it always refers to
	 * the current list.
	 */
	private SalesRecordAdapter salesRecordAdapter;
	/**
	 * Read from the "member_id" extra and sent with every statistics request and back navigation.
	 */
	public String memberId;
	private RelativeLayout rl_spendingrecord_back, rl_spendingrecord_remind;
	private LinearLayout ll_spendingrecord_date;
	private RefreshableView refrelash_spendingrecord;
	private TextView tv_spendingrecord_date, tv_spendingrecord_vip,
			tv_spendingrecord_sankenum;
	private TimePickerView pvTime;
	/**
	 * Hold stamps for the span from the first of this month to now. The requests in this file get
	 * their bounds as parameters instead.
	 */
	private String startTime, endTime;
	/**
	 * Created at the end of onCreate. Refresh sends it messages, so it must exist before any pull
	 * can happen.
	 */
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status flag and the tint only apply from API 19, which matches the
		// @TargetApi on setTranslucentStatus.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);
		}
		setContentView(R.layout.activity_spending_record);
		// getExtras() is dereferenced directly, so the launching intent must carry extras
		// containing "member_id".
		memberId = getIntent().getExtras().getString("member_id");
		// initView sets the placeholder date text before initEvent attaches the text watcher, so
		// that first setText does not start a query.
		initView();
		initEvent();
		startTime = DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日");
		startTime = startTime + " 00:00:00";
		endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
		try {
			// If either conversion throws, the fields keep their formatted text, because the
			// assignment that failed never happens.
			startTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
			endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The first load sends null for both bounds, so it is not limited to a month.
		findSaleCount(null, null);
		findSale(null, null);
		// Built on the main thread without an explicit Looper, so handleMessage runs on the UI
		// thread and may touch views even when Refresh runs elsewhere.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					String nowMonth = DataUtils.getTime("yyyy年MM月dd日");
					String chooseTime = tv_spendingrecord_date.getText()
							.toString();
					// The placeholder means no month was picked yet, so the current month in
					// yyyy-MM form is used instead.
					if (chooseTime.equals("历史消费")) {
						chooseTime = DataUtils
								.getFirstdayofThisMonth("yyyy-MM");
					}
					String dayOfLastMonth = DataUtils.getLastDayOfMonth(
							"yyyy年MM月dd日", chooseTime);
					// Closes the span at the last second of the month. The next check replaces it
					// with the current time when the chosen text matches today's formatted date.
					dayOfLastMonth = dayOfLastMonth + " 23:59:59";
					if (chooseTime.equals(nowMonth)) {
						dayOfLastMonth = DataUtils
								.getTime("yyyy年MM月dd日 HH:mm:ss");
					}
					// Appending "-1" turns a yyyy-MM month into its first day, for example
					// "YYYY-MM" becomes "YYYY-MM-1 00:00:00", which the yyyy-MM-dd pattern can
					// parse.
					String dayofFirstMonth = chooseTime + "-1";
					dayofFirstMonth = dayofFirstMonth + " 00:00:00";
					try {
						// On a ParseException, the raw text is what gets passed to the requests.
						dayOfLastMonth = DataUtils.dateToStamp(
								"yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
						dayofFirstMonth = DataUtils.dateToStamp(
								"yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					findSaleCount(dayofFirstMonth, dayOfLastMonth);
					findSale(dayofFirstMonth, dayOfLastMonth);
				}
			}
		};
	}

	private void initEvent() {
		rl_spendingrecord_back.setOnClickListener(this);
		ll_spendingrecord_date.setOnClickListener(this);
		refrelash_spendingrecord.setOnRefreshListener(
				new RefreshableView.PullToRefreshListener() {
					@Override
					public void onRefresh() {
						Refresh();
					}
				}, refrelash_spendingrecord.getId());
		tv_spendingrecord_date.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String chooseTime = tv_spendingrecord_date.getText().toString();
				String dayOfLastMonth = DataUtils.getLastDayOfMonth(
						"yyyy年MM月dd日", chooseTime);
				String dayofFirstMonth = chooseTime + "-1";
				try {
					dayOfLastMonth = DataUtils.dateToStamp(
							"yy年MM月dd日 HH:mm:ss", dayOfLastMonth + " 23:59:59");
					dayofFirstMonth = DataUtils.dateToStamp(
							"yy-MM-dd HH:mm:ss", dayofFirstMonth + " 00:00:00");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				findSaleCount(dayofFirstMonth, dayOfLastMonth);
				findSale(dayofFirstMonth, dayOfLastMonth);
			}
		});
	}

	/**
	 * Sleeps 800 ms on whatever thread calls it, then asks the handler to reload and ends the
	 * refresh animation. The reload itself happens later on the main thread.
	 */
	private void Refresh() {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		final Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		refrelash_spendingrecord.finishRefreshing();
	}

	private void initView() {
		rl_spendingrecord_back = (RelativeLayout) findViewById(R.id.rl_spendingrecord_back);
		ll_spendingrecord_date = (LinearLayout) findViewById(R.id.ll_spendingrecord_date);
		tv_spendingrecord_date = (TextView) findViewById(R.id.tv_spendingrecord_date);
		refrelash_spendingrecord = (RefreshableView) findViewById(R.id.refrelash_spendingrecord);
		expandsticky_spendingrecord = (ExpandableStickyListHeadersListView) findViewById(R.id.expandsticky_spendingrecord);
		tv_spendingrecord_vip = (TextView) findViewById(R.id.tv_spendingrecord_vip);
		tv_spendingrecord_sankenum = (TextView) findViewById(R.id.tv_spendingrecord_sankenum);
		rl_spendingrecord_remind = (RelativeLayout) findViewById(R.id.rl_spendingrecord_remind);
		// The picker offers year and month only, limited to the last 20 years up to the current
		// year, and does not wrap around.
		pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH);
		tv_spendingrecord_date.setText("历史消费");
		Calendar calendar = Calendar.getInstance();
		pvTime.setRange(calendar.get(Calendar.YEAR) - 20,
				calendar.get(Calendar.YEAR));
		pvTime.setTime(Calendar.getInstance().getTime());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// Setting the label here triggers the text watcher, which is what starts the query
				// for the picked month.
				tv_spendingrecord_date.setText(DataUtils.getTime(date));
			}
		});
	}

	/**
	 * Asks for the member's totals over the given span. On code 0 it shows "price" and
	 * "actual_price" through NumberUtils.leaveOne in the two summary text views, then always hands
	 * off to ReListener's own result handling.
	 */
	private void findSaleCount(String startTime, String endTime) {
		StatisticsHttp.findmemberSaleCount(CustomApp.shopId, startTime, endTime,
				memberId, new ReListener(this) {
					@Override
					public void result(int code, Object result) {
						if (code == 0) {
							String price = JsUtils.getValueByName("price",
									(JSONObject) result);
							String actual_price = JsUtils.getValueByName(
									"actual_price", (JSONObject) result);
							tv_spendingrecord_vip.setText(NumberUtils
									.leaveOne(price));
							tv_spendingrecord_sankenum.setText(NumberUtils
									.leaveOne(actual_price));
						}
						super.result(code, result);
					}
				});
	}

	/**
	 * Asks for the member's sales over the span and shows them in the sticky-header list, or shows
	 * the reminder layout when there are none.
	 */
	private void findSale(String startTime, String endTime) {
		StatisticsHttp.findmemberSale(CustomApp.shopId, startTime, endTime,
				memberId, new ReListener(this) {
					@Override
					public void result(int code, Object result) {
						if (code == 0) {
							JSONArray objArray = ((JSONArray) result);
							// For a null or empty array, it shows the reminder, empties any list
							// already shown so old records disappear, and returns before
							// super.result is called.
							if (objArray == null || objArray.length() == 0) {
								rl_spendingrecord_remind
										.setVisibility(View.VISIBLE);
								if (salesRecordMsgList != null
										&& salesRecordMsgList.size() != 0) {
									salesRecordMsgList.clear();
									salesRecordAdapter.notifyDataSetChanged();
								}
								return;
							} else {
								rl_spendingrecord_remind
										.setVisibility(View.GONE);
								// Each non-empty response builds a new list, a new adapter and a
								// new header listener, instead of updating the old ones.
								salesRecordMsgList = new ArrayList<SalesRecordMsg>();
								setDataFromJSon(salesRecordMsgList, objArray);
								salesRecordAdapter = new SalesRecordAdapter(
										context, salesRecordMsgList);
								expandsticky_spendingrecord
										.setAdapter(salesRecordAdapter);
								expandsticky_spendingrecord
										.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {

											@Override
											public void onHeaderClick(
													StickyListHeadersListView l,
													View header,
													int itemPosition,
													long headerId,
													boolean currentlySticky) {
												ImageView iv_queryrecord_arrow = (ImageView) header
														.findViewById(R.id.iv_queryrecord_arrow);
												TextView tv_queryrecord_price = (TextView) header
														.findViewById(R.id.tv_queryrecord_price);
												TextView tv_queryrecord_num = (TextView) header
														.findViewById(R.id.tv_queryrecord_num);
												// Expanding shows the header's price and count views
												// and the up arrow. Collapsing only changes the
												// arrow, so those views keep whatever visibility
												// they had.
												if (expandsticky_spendingrecord
														.isHeaderCollapsed(headerId)) {
													expandsticky_spendingrecord
															.expand(headerId);
													tv_queryrecord_price
															.setVisibility(View.VISIBLE);
													tv_queryrecord_num
															.setVisibility(View.VISIBLE);
													iv_queryrecord_arrow
															.setImageDrawable(getResources()
																	.getDrawable(
																			R.drawable.arrow_u));
												} else {
													expandsticky_spendingrecord
															.collapse(headerId);
													iv_queryrecord_arrow
															.setImageDrawable(getResources()
																	.getDrawable(
																			R.drawable.arrow_d));
												}
											}
										});
							}
						}
						super.result(code, result);
					}
				});
	}

	/**
	 * Flattens the response into one entry per product. Each record's "products" array gives its
	 * items, and the record-level price, refund_price, actual_price, week and day are copied into
	 * every item. For example, records with 3 and 1 products give 4 entries, and the first three
	 * share the same day and totals. A record with no "products" array adds nothing.
	 */
	private void setDataFromJSon(ArrayList<SalesRecordMsg> salesRecordMsgList,
			JSONArray objArray) {
		for (int i = 0; i < objArray.length(); i++) {
			JSONObject salesRecord = JsUtils
					.getJsobjectByPosition(objArray, i);
			JSONArray productArray = JsUtils.getjsonArrayByName("products",
					salesRecord);
			if (productArray != null) {
				for (int j = 0; j < productArray.length(); j++) {
					SalesRecordMsg salesRecordMsg = new SalesRecordMsg();
					salesRecordMsg.setActual_price(JsUtils.getValueByName(
							"actual_price", salesRecord));
					salesRecordMsg.setRefund_price(JsUtils.getValueByName(
							"refund_price", salesRecord));
					salesRecordMsg.setPrice(JsUtils.getValueByName("price",
							salesRecord));
					salesRecordMsg.setWeek(JsUtils.getValueByName("week",
							salesRecord));
					salesRecordMsg.setDay(JsUtils.getValueByName("day",
							salesRecord));
					JSONObject product = JsUtils.getJsobjectByPosition(
							productArray, j);
					// The clerk comes from each product's "opt_user" object and is attached to
					// that product's entry.
					JSONObject opt_user = JsUtils.getJsobjectByName("opt_user",
							product);
					ClerkMsg clerkMsg = new ClerkMsg();
					clerkMsg.setTruename(JsUtils
							.getValueByName("truename", opt_user));
					clerkMsg.setType(JsUtils.getValueByName("type", opt_user));
					salesRecordMsg.setName(JsUtils.getValueByName("name",
							product));
					salesRecordMsg.setOrder_time(JsUtils.getValueByName(
							"order_time", product));
					salesRecordMsg.setPay_way(JsUtils.getValueByName(
							"pay_way", product));
					salesRecordMsg.setCategory_name(JsUtils.getValueByName(
							"category_name", product));
					salesRecordMsg.setMember_id(JsUtils.getValueByName(
							"member_id", product));
					salesRecordMsg.setOut_price(JsUtils.getValueByName(
							"out_price", product));
					salesRecordMsg.setVersion(JsUtils.getValueByName("version",
							product));
					salesRecordMsg.setOrder_number(JsUtils.getValueByName(
							"order_number", product));
					salesRecordMsg.setIs_refund(JsUtils.getValueByName(
							"is_refund", product));
					salesRecordMsg.setOrder_id(JsUtils.getValueByName(
							"order_id", product));
					salesRecordMsg.setProduct_id(JsUtils.getValueByName(
							"product_id", product));
					salesRecordMsg.setActualPrice(JsUtils.getValueByName(
							"actual_price", product));
					salesRecordMsg.setClerkMsg(clerkMsg);
					salesRecordMsgList.add(salesRecordMsg);
				}
			}
		}
	}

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_spendingrecord_back:
			ActivityJump
					.toActivityWith(this, VipDetailsActivity.class, memberId);
			finish();
			break;
		case R.id.ll_spendingrecord_date:
			pvTime.show();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (the method returns true) after opening the member detail
		// screen. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityJump
					.toActivityWith(this, VipDetailsActivity.class, memberId);
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("消费记录界面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("消费记录界面"); // 保证 onPageEnd 在 onPause 之前调用
		MobclickAgent.onPause(this);
	}
}
