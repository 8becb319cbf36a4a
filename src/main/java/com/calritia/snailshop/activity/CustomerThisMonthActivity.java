/*
 * Shows a shop's orders for one calendar month, grouped by day in an expandable sticky-header
 * list, along with the memberCount and otherMemberCount totals for the same span. On create it
 * asks the server for the span from the first day of the current month at midnight up to now.
 * Picking a month in the year-month picker rewrites the date text, and the text watcher turns that
 * month into start and end timestamps and sends both requests again. Pull-to-refresh posts message
 * 0 to a Handler, which works out the same span from the date text. Tapping an order fills the
 * app-wide print fields and opens the member order screen.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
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
import com.calritia.snailshop.adapter.OrderAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.OrderMsg;
import com.calritia.snailshop.dataBean.OrderProductsMsg;
import com.calritia.snailshop.dataBean.PrintMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.StatisticsHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 本月充值
 */
public class CustomerThisMonthActivity extends Activity implements
		View.OnClickListener, RemindDialog.RemindDialogCallBack {
	/**
	 * Created at the end of onCreate on the main thread, so its messages are handled on the main
	 * thread even when Refresh runs elsewhere.
	 */
	private Handler handler;
	private RefreshableView refreshableView;
	private ImageView iv_customerthismonth_back;
	private LinearLayout ll_customerthismonth_date;
	private TextView tv_customerthismonth_date, tv_customerthismonth_vip,
			tv_customerthismonth_sankenum;
	private RelativeLayout rl_customerthismonth_remind;
	private TimePickerView pvTime;// 时间选择器
	private ExpandableStickyListHeadersListView expandsticky_customerthismonth;
	/**
	 * Starts empty and is replaced by a new list on each non-empty successful order response; the
	 * adapter wraps whichever list was current when it was built.
	 */
	private ArrayList<OrderMsg> orderMsgList = new ArrayList<OrderMsg>();
	private OrderAdapter orderAdapter;
	private AVLoadingIndicatorView av_customer_this_month;
	/**
	 * Only written by the refresh handler; the text watcher declares its own local of the same
	 * name.
	 */
	private String nowMonth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_this_month);
		// The translucent status bar with a white tint is only applied from API 19 up.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.white_background);
		}
		// Views must be bound before listeners are attached. The date text is set inside initView
		// before the watcher exists, so getData makes the first load itself.
		initView();
		initEvent();
		getData();
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					// The date text uses the yyyy-MM form that getTime produces, so comparing it
					// to the current yyyy-MM tells whether the chosen month is the current one.
					nowMonth = DataUtils.getTime("yyyy-MM");
					String chooseTime = tv_customerthismonth_date.getText()
							.toString();
					// The result is later parsed with this same pattern plus a time, so it is
					// expected back in that pattern; 23:59:59 makes the span cover the whole last
					// day.
					String dayOfLastMonth = DataUtils.getLastDayOfMonth(
							"yyyy年MM月dd日", chooseTime);
					dayOfLastMonth=dayOfLastMonth+" 23:59:59";
					// For the current month the span ends now rather than at the end of the month.
					if (chooseTime.equals(nowMonth)) {
						dayOfLastMonth = DataUtils
								.getTime("yyyy年MM月dd日 HH:mm:ss");
					}
					// A text of the form yyyy-MM becomes yyyy-MM-1 00:00:00; SimpleDateFormat
					// accepts the single-digit day against dd.
					String dayofFirstMonth = chooseTime + "-1";
					dayofFirstMonth = dayofFirstMonth + " 00:00:00";
					// If parsing fails the values stay as date text and are still passed to both
					// requests.
					try {
						dayOfLastMonth = DataUtils.dateToStamp(
								"yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
						dayofFirstMonth = DataUtils.dateToStamp(
								"yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					// The two requests run independently, and each updates its own views in its
					// own callback.
					getOrderListGroupByDay(dayofFirstMonth, dayOfLastMonth);
					getCountMembersByDay(dayofFirstMonth, dayOfLastMonth);
				}
			}
		};
	}

	/**
	 * Loads the default span: the first day of this month at 00:00:00 through the current time,
	 * both turned into stamps with the same pattern.
	 */
	private void getData() {
		String startTime = DataUtils.getFirstdayofThisMonth("yyyy年MM月dd日");
		startTime = startTime + " 00:00:00";
		String endTime = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
		try {
			startTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", startTime);
			endTime = DataUtils.dateToStamp("yyyy年MM月dd日 HH:mm:ss", endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		getOrderListGroupByDay(startTime, endTime);
		getCountMembersByDay(startTime, endTime);
	}

	/**
	 * On resultCode 0 the result is read as a JSONObject and both counts get the 人 suffix. On any
	 * other code the labels keep their previous text.
	 */
	private void getCountMembersByDay(String start, String end) {
		StatisticsHttp.getCountMembers(CustomApp.shopId, start, end,
				new ReListener(CustomerThisMonthActivity.this) {

					@Override
					public void result(int resultCode, Object result) {
						super.result(resultCode, result);
						if (resultCode == 0) {
							tv_customerthismonth_sankenum.setText(JsUtils
									.getValueByName("otherMemberCount",
											(JSONObject) result) + "人");
							tv_customerthismonth_vip.setText(JsUtils
									.getValueByName("memberCount",
											(JSONObject) result) + "人");
						}
					}

				});
	}

	/**
	 * The loading indicator is hidden again on every branch of the response below.
	 */
	private void getOrderListGroupByDay(String start, String end) {
		av_customer_this_month.smoothToShow();
		StatisticsHttp.getOrderListGroupByDay(CustomApp.shopId, start, end,
				new ReListener(CustomerThisMonthActivity.this) {

					@Override
					public void result(int resultCode, Object result) {
						// On success the result is read as a JSONArray of day groups.
						if (resultCode == 0) {
							JSONArray objArray = (JSONArray) result;
							// An empty or missing array shows the reminder panel and clears any
							// old rows. The size check also means orderAdapter is only touched
							// after a non-empty response has created it.
							if (objArray == null || objArray.length() == 0) {
								rl_customerthismonth_remind
										.setVisibility(View.VISIBLE);
								av_customer_this_month.smoothToHide();
								if (orderMsgList != null
										&& orderMsgList.size() != 0) {
									orderMsgList.clear();
									orderAdapter.notifyDataSetChanged();
								}
								// This early return also skips the super.result call at the end of
								// the callback.
								return;
							}
							rl_customerthismonth_remind
									.setVisibility(View.GONE);
							// Each non-empty response builds a new list and adapter and registers
							// both listeners again, instead of notifying the old adapter.
							orderMsgList = new ArrayList<OrderMsg>();
							setDataFromJSon(orderMsgList, objArray);
							orderAdapter = new OrderAdapter(context,
									orderMsgList);
							expandsticky_customerthismonth
									.setAdapter(orderAdapter);
							av_customer_this_month.smoothToHide();
							expandsticky_customerthismonth
									.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {

										@Override
										public void onHeaderClick(
												StickyListHeadersListView l,
												View header, int itemPosition,
												long headerId,
												boolean currentlySticky) {
											// Clicking a header toggles that day's group. The
											// arrow shows arrow_u once expanded and arrow_d once
											// collapsed.
											ImageView iv_orderheader_arrow = (ImageView) header
													.findViewById(R.id.iv_orderheader_arrow);
											if (expandsticky_customerthismonth
													.isHeaderCollapsed(headerId)) {
												expandsticky_customerthismonth
														.expand(headerId);
												iv_orderheader_arrow
														.setImageDrawable(getResources()
																.getDrawable(
																		R.drawable.arrow_u));
											} else {
												expandsticky_customerthismonth
														.collapse(headerId);
												iv_orderheader_arrow
														.setImageDrawable(getResources()
																.getDrawable(
																		R.drawable.arrow_d));
											}
										}
									});
							orderAdapter
									.setOnMyItemClickListener(new OrderAdapter.OnMyItemClickListener() {

										// Long clicks are accepted but do nothing.
										@Override
										public void onMyItemLongClick(
												int position, Object object) {

										}

										@Override
										public void onMyItemClick(int position,
												Object object) {
											// Items are OrderMsg objects from setDataFromJSon. If
											// building the JSON fails, the error is printed and no
											// screen opens.
											OrderMsg orderMsg = (OrderMsg) object;
											try {
												buldeOrderObj(orderMsg);
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
									});
						} else {
							// A failed response clears the old rows but leaves the reminder panel
							// as it was.
							av_customer_this_month.smoothToHide();
							if (orderMsgList != null
									&& orderMsgList.size() != 0) {
								orderMsgList.clear();
								orderAdapter.notifyDataSetChanged();
							}
						}
						// Base handling runs after this class's own handling on both the non-empty
						// and the failure paths.
						super.result(resultCode, result);
					}
				});
	}

	/**
	 * Both dialog callbacks are no-ops.
	 */
	@Override
	public void cancelCallBack(String tag) {

	}

	@Override
	public void entryCallBack(String tag) {

	}

	/**
	 * For each product it builds a JSON object with nine fields for the next screen and a
	 * ProductsMsg with price, name and count for printing. It then replaces the app-wide
	 * CustomApp.printMsg and printOrderId, so later readers of those fields see this order.
	 */
	private void buldeOrderObj(OrderMsg orderMsg) throws JSONException {
		MemberMsg memberMsg = orderMsg.getMemberMsg();
		ArrayList<OrderProductsMsg> orderProductsMsgList = orderMsg
				.getOrderProductsMsgsList();
		JSONArray orderArray = new JSONArray();
		ArrayList<ProductsMsg> productsMsgs = new ArrayList<ProductsMsg>();
		for (int i = 0; i < orderProductsMsgList.size(); i++) {
			JSONObject obj = new JSONObject();
			OrderProductsMsg orderProductsMsg = orderProductsMsgList.get(i);
			obj.put("name", orderProductsMsg.getName());
			obj.put("out_price", orderProductsMsg.getOut_price());
			obj.put("actual_price", orderProductsMsg.getActual_price());
			obj.put("category_name", orderProductsMsg.getCategory_name());
			obj.put("order_number", orderProductsMsg.getOrder_number());
			obj.put("is_refund", orderProductsMsg.getIs_refund());
			obj.put("product_id", orderProductsMsg.getProduct_id());
			obj.put("order_id", orderProductsMsg.getOrder_id());
			obj.put("url", orderProductsMsg.getUrl());
			ProductsMsg productsMsg = new ProductsMsg();
			productsMsg.setActul_price(orderProductsMsg.getActual_price());
			productsMsg.setOut_price(orderProductsMsg.getOut_price());
			productsMsg.setName(orderProductsMsg.getName());
			productsMsg.setNumber(orderProductsMsg.getOrder_number());
			productsMsgs.add(productsMsg);
			orderArray.put(obj);
		}
		CustomApp.printMsg = new PrintMsg();
		CustomApp.printMsg.setShopName(CustomApp.shopName);
		CustomApp.printMsg.setOrderTime(DataUtils.stampToDate(
				"yyyy年MM月dd日 HH:mm:ss", orderMsg.getOrder_time()));
		// Both prices are stored as text with the 元 suffix added.
		CustomApp.printMsg.setActualPrice(orderMsg.getActual_price() + "元");
		CustomApp.printMsg.setTotalPrice(orderMsg.getPrice() + "元");
		CustomApp.printMsg.setTureName(orderMsg.getTureName());
		CustomApp.printMsg.setProductsMsgs(productsMsgs);
		// This order's print data gets an empty once-card list.
		CustomApp.printMsg.setOnceCardMsgs(new ArrayList<>());
		Log.i("TAG", "orderId==" + orderMsg.getOrder_id());
		CustomApp.printOrderId = orderMsg.getOrder_id();
		// The product array goes in as a JSON string alongside the member fields. When the server
		// sent member as an array, the MemberMsg was left unset and these extras carry its unset
		// values.
		Intent intent = new Intent(this, MemberOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("orderMsg", orderArray.toString());
		bundle.putString("member_id", memberMsg.getMember_id());
		bundle.putString("name", memberMsg.getName());
		bundle.putString("phone", memberMsg.getPhone());
		bundle.putString("sex", memberMsg.getSex());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Flattens the day groups into one list of orders. Each order copies its group's day, week and
	 * memberCount, which the adapter can use for the day headers.
	 */
	private void setDataFromJSon(ArrayList<OrderMsg> orderMsgList,
			JSONArray objArray) {
		for (int j = 0; j < objArray.length(); j++) {
			JSONObject listObj = JsUtils.getJsobjectByPosition(objArray, j);
			JSONArray list = JsUtils.getjsonArrayByName("list", listObj);
			String day = JsUtils.getValueByName("day", listObj);
			String week = JsUtils.getValueByName("week", listObj);
			String memberCount = JsUtils.getValueByName("memberCount", listObj);
			if (list != null) {
				for (int n = 0; n < list.length(); n++) {
					OrderMsg orderMsg = new OrderMsg();
					JSONObject order = JsUtils.getJsobjectByPosition(list, n);
					String actual_price = JsUtils.getValueByName(
							"actual_price", order);
					String price = JsUtils.getValueByName("price", order);
					String order_id = JsUtils.getValueByName("order_id", order);
					String order_time = JsUtils.getValueByName("order_time",
							order);
					String refund_price = JsUtils.getValueByName(
							"refund_price", order);
					String pay_way = JsUtils.getValueByName("pay_way", order);
					orderMsg.setDay(day);
					orderMsg.setWeek(week);
					orderMsg.setMemberCount(memberCount);
					orderMsg.setActual_price(actual_price);
					orderMsg.setOrder_id(order_id);
					orderMsg.setRefund_price(refund_price);
					orderMsg.setPay_way(pay_way);
					orderMsg.setOrder_time(order_time);
					orderMsg.setPrice(price);

					MemberMsg memberMsg = new MemberMsg();
					JSONArray memberArray = JsUtils.getjsonArrayByName(
							"member", order);
					JSONObject memberObj = JsUtils.getJsobjectByName("member",
							order);

					// Member details are read only when member is not a JSON array, by treating it
					// as an object; otherwise the MemberMsg stays empty.
					if (memberArray == null) {
						String member_name = JsUtils.getValueByName("name",
								memberObj);
						String member_sex = JsUtils.getValueByName("sex",
								memberObj);
						String member_phone = JsUtils.getValueByName("phone",
								memberObj);
						String member_id = JsUtils.getValueByName("member_id",
								memberObj);
						memberMsg.setName(member_name);
						memberMsg.setSex(member_sex);
						memberMsg.setPhone(member_phone);
						memberMsg.setMember_id(member_id);
					}
					orderMsg.setMemberMsg(memberMsg);
					ArrayList<OrderProductsMsg> orderProductsMsgList = new ArrayList<OrderProductsMsg>();
					JSONArray productsArray = JsUtils.getjsonArrayByName(
							"products", order);
					// An order is added to the list only when it has a products array; orders
					// without one are dropped.
					if (productsArray != null) {
						for (int i = 0; i < productsArray.length(); i++) {
							JSONObject products = JsUtils
									.getJsobjectByPosition(productsArray, i);
							OrderProductsMsg orderProductsMsg = new OrderProductsMsg();
							String order_name = JsUtils.getValueByName("name",
									products);
							String order_category_name = JsUtils.getValueByName(
									"category_name", products);
							String order_out_price = JsUtils.getValueByName(
									"out_price", products);
							String order_order_number = JsUtils.getValueByName(
									"order_number", products);
							String actualPrice = JsUtils.getValueByName(
									"actual_price", products);
							String is_refund = JsUtils.getValueByName(
									"is_refund", products);
							String orderId = JsUtils.getValueByName("order_id",
									products);
							String productId = JsUtils.getValueByName(
									"product_id", products);
							JSONArray imageArray = JsUtils.getjsonArrayByName(
									"images", products);
							// After the loop, url holds the image_url of the last image, or stays
							// empty when there are no images.
							String url = "";
							if (imageArray != null) {
								for (int m = 0; m < imageArray.length(); m++) {
									JSONObject image = JsUtils
											.getJsobjectByPosition(imageArray, m);
									url = JsUtils.getValueByName("image_url",
											image);
								}
							}
							orderProductsMsg.setName(order_name);
							orderProductsMsg.setCategory_name(order_category_name);
							orderProductsMsg.setOut_price(order_out_price);
							orderProductsMsg.setOrder_number(order_order_number);
							orderProductsMsg.setIs_refund(is_refund);
							orderProductsMsg.setOrder_id(orderId);
							orderProductsMsg.setProduct_id(productId);
							// Each product gets the payment method of its parent order.
							orderProductsMsg.setPay_way(pay_way);
							orderProductsMsg.setUrl(url);
							orderProductsMsg.setActual_price(actualPrice);
							orderProductsMsgList.add(orderProductsMsg);
						}
						// A user type of 1 shows the fixed label 店长 instead of the truename. With
						// no user object, the operator name stays unset.
						JSONObject userObj=JsUtils.getJsobjectByName("user", order);
						if(userObj!=null){
							String truename=JsUtils.getValueByName("truename", userObj);
							String type=JsUtils.getValueByName("type", userObj);
							if(type!=null&&type.equals("1")){
								truename="店长";
							}
							orderMsg.setTureName(truename);
						}
						orderMsg.setOrderProductsMsgsList(orderProductsMsgList);
						orderMsgList.add(orderMsg);
					}
				}
			}
		}
	}

	/**
	 * Sets or clears the translucent status flag bit in the window attributes and then applies
	 * them. It is only called with true.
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

	private void initEvent() {
		iv_customerthismonth_back.setOnClickListener(this);
		ll_customerthismonth_date.setOnClickListener(this);
		// Only afterTextChanged does anything. It computes the same month span as the refresh
		// handler and reloads both requests, so any new date text triggers a reload.
		tv_customerthismonth_date.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String nowMonth = DataUtils.getTime("yyyy-MM");
				String chooseTime = tv_customerthismonth_date.getText()
						.toString();
				String dayOfLastMonth = DataUtils.getLastDayOfMonth(
						"yyyy年MM月dd日", chooseTime);
				dayOfLastMonth=dayOfLastMonth+" 23:59:59";
				if (chooseTime.equals(nowMonth)) {
					// For the current month the span ends at the present time.
					dayOfLastMonth = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss");
				}
				// A text of the form yyyy-MM becomes yyyy-MM-1 00:00:00, parsed with the dash
				// pattern.
				String dayofFirstMonth = chooseTime + "-1";
				dayofFirstMonth = dayofFirstMonth + " 00:00:00";
				try {
					dayOfLastMonth = DataUtils.dateToStamp(
							"yyyy年MM月dd日 HH:mm:ss", dayOfLastMonth);
					dayofFirstMonth = DataUtils.dateToStamp(
							"yyyy-MM-dd HH:mm:ss", dayofFirstMonth);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				getOrderListGroupByDay(dayofFirstMonth, dayOfLastMonth);
				getCountMembersByDay(dayofFirstMonth, dayOfLastMonth);
			}
		});
	}

	private void initView() {
		av_customer_this_month = (AVLoadingIndicatorView) findViewById(R.id.av_customer_this_month);
		iv_customerthismonth_back = (ImageView) findViewById(R.id.iv_customerthismonth_back);
		ll_customerthismonth_date = (LinearLayout) findViewById(R.id.ll_customerthismonth_date);
		tv_customerthismonth_date = (TextView) findViewById(R.id.tv_customerthismonth_date);
		refreshableView = (RefreshableView) findViewById(R.id.refrelash_customerthismonth);
		tv_customerthismonth_vip = (TextView) findViewById(R.id.tv_customerthismonth_vip);
		tv_customerthismonth_sankenum = (TextView) findViewById(R.id.tv_customerthismonth_sankenum);
		rl_customerthismonth_remind = (RelativeLayout) findViewById(R.id.rl_customerthismonth_remind);
		expandsticky_customerthismonth = (ExpandableStickyListHeadersListView) findViewById(R.id.expandsticky_customerthismonth);
		// The picker offers only year and month, from 20 years back through the current year, and
		// does not wrap around.
		pvTime = new TimePickerView(CustomerThisMonthActivity.this, TimePickerView.Type.YEAR_MONTH);
		// This is set before initEvent adds the watcher, so it does not start a request.
		tv_customerthismonth_date.setText(DataUtils.getTime("yyyy-MM"));
		Calendar calendar = Calendar.getInstance();
		pvTime.setRange(calendar.get(Calendar.YEAR) - 20,
				calendar.get(Calendar.YEAR));
		pvTime.setTime(Calendar.getInstance().getTime());
		pvTime.setCyclic(false);
		pvTime.setCancelable(true);
		// 时间选择后回调
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date) {
				// Writing the yyyy-MM text is what starts the reload through the text watcher.
				tv_customerthismonth_date.setText(getTime(date));
			}
		});
		// The listener is registered with the view's own id.
		refreshableView.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
			@Override
			public void onRefresh() {
				Refresh();
			}
		}, refreshableView.getId());
	}

	/**
	 * Blocks the calling thread for 800 ms, then asks the main-thread handler to reload and tells
	 * the view that refreshing has finished.
	 */
	private void Refresh() {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		refreshableView.finishRefreshing();
	}

	/**
	 * Formats as yyyy-MM, the form the watcher and handler expect to find in the date text.
	 */
	public static String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
		return format.format(date);
	}

	/**
	 * The back icon closes the screen and the date row opens the month picker.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_customerthismonth_back:
			finish();
			break;
		case R.id.ll_customerthismonth_date:
			pvTime.show();
			break;
		default:
			break;
		}
	}

	/**
	 * The back key closes the screen and is consumed; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Analytics page start and resume are paired with the end and pause calls in onPause under the
	 * same page name.
	 */
	@Override
	protected void onResume() {
		super.onResume();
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
