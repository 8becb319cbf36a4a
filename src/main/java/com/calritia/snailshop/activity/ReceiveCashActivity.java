/*
 * Runs the cash-register screen. It loads product categories from the server into the shared
 * CustomApp.categoryMsgList and shows them in a list. Tapping a category stores the selection in
 * CustomApp and broadcasts CHANGE_BIG_CATEGORY, and typing in the search box broadcasts
 * SEARCH_PRODUCT with the text. ADD_ORDER and REDUCE_ORDER local broadcasts update orderArray, the
 * item badge and the running total. The confirm button sends the order JSON and the displayed
 * total to ConfirmOrderActivity.
 */
package com.calritia.snailshop.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ReceiveCashAdapter;
import com.calritia.snailshop.dataBean.ProductCategoryMsg;
import com.calritia.snailshop.http.GoodsHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveCashActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private RelativeLayout rl_editgoods_back;
	private LocalBroadcastManager broadcastManager;
	private TextView tv_receivecash_productCategory;
	private ListView lv_receivecash_big;
	private ShowAnimationBroadcast showAnimationBroadcast;
	private ReceiveCashAdapter receiveCashAdapter;
	private TextView tv_receivecash_number;
	private TextView tv_receivecash_total;
	private RelativeLayout rl_receivecash_addsmall;
	/**
	 * Counts add events minus reduce events, not the sum of product quantities; shown in the
	 * tv_receivecash_number badge.
	 */
	private int orderNum = 0;
	/**
	 * Running order total kept alongside the total text view; addOrder and reduceOrder both read
	 * the text view to decide their branch.
	 */
	private double totalPrice = 0;
	private EditText ed_receiveCash_search;
	private RelativeLayout rl_recrviecash_mian;
	/**
	 * Holds the Bezier path of the latest addCart call; the per-frame listener reads this field,
	 * so a newer call replaces the path an older animation is still reading.
	 */
	private PathMeasure mPathMeasure;
	/**
	 * Reused buffer filled with x,y on every animation frame by getPosTan.
	 */
	private float[] mCurrentPosition = new float[2];
	/**
	 * One JSON object per product_id, carrying the latest "number" received for that product;
	 * serialized as "orderStr" for the confirm screen.
	 */
	private JSONArray orderArray = new JSONArray();
	private AVLoadingIndicatorView av_receive_cash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and above the status bar is made translucent and tinted through
		// SystemBarTintManager.
		if (Build.VERSION.SDK_INT >= 19 ) {   
			setTranslucentStatus(true);   
			SystemBarTintManager tintManager = new SystemBarTintManager(this);   
			tintManager.setStatusBarTintEnabled(true);   
			// 使用颜色资源   
			tintManager.setStatusBarTintResource(R.color.white_background); 

		}
		setContentView(R.layout.activity_receive_cash);
		// The request starts before initView, so its callback depends on lv_receivecash_big
		// already being assigned when it runs.
		getCategoryData();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ADD_ORDER");
		intentFilter.addAction("REDUCE_ORDER");
		showAnimationBroadcast = new ShowAnimationBroadcast();
		// Registered here and unregistered in onDestroy; onResume only registers again when this
		// field is null.
		broadcastManager.registerReceiver(showAnimationBroadcast, intentFilter);
		initView();
		initEvent();
	}

	/**
	 * 发送http请求 获取产品分类数据
	 */
	private void getCategoryData() {
		GoodsHttp.getCategory(CustomApp.shopId, new ReListener(this) {

			@Override
			public void result(int status, Object value) {
				// Status 0 is taken as success, and the value must then be a JSONArray;
				// super.result is called for every status.
				if (status == 0) {
					JSONArray categoryArray = (JSONArray) value;
					getCategory(categoryArray);
					// A new adapter is built because getCategory has just replaced the list object
					// it reads.
					receiveCashAdapter = new ReceiveCashAdapter(ReceiveCashActivity.this,CustomApp.categoryMsgList);
					lv_receivecash_big.setAdapter(receiveCashAdapter);
				}
				super.result(status, value);
			}

		});
	}

	/**
	 * 
	 * 解析JSONArray 获取产品分类信息
	 * 
	 */
	private void getCategory(JSONArray array) {
		// A fresh list replaces the shared one on each call, so a null or empty array leaves zero
		// categories. Example:
		// [{"name":"Drinks","category_id":"3","list":[{"name":"Tea","category_id":"31"}]}] yields
		// one entry "Drinks" with one sub-entry "Tea".
		CustomApp.categoryMsgList = new ArrayList<ProductCategoryMsg>();
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				ProductCategoryMsg productCategoryMsg = new ProductCategoryMsg();
				JSONObject category = JsUtils.getJsobjectByPosition(array, i);
				String catagoryname = JsUtils.getValueByName("name", category);
				String catagoryid = JsUtils.getValueByName("category_id", category);
				productCategoryMsg.setName(catagoryname);
				productCategoryMsg.setCategory_id(catagoryid);
				JSONArray smallcatagory = JsUtils.getjsonArrayByName("list",category);
				ArrayList<ProductCategoryMsg>  smallCategoryList = new ArrayList<ProductCategoryMsg>();
				// When the "list" lookup gives null, the category keeps an empty sub-list, which
				// onItemClick relies on to set smallId to null.
				if (smallcatagory != null) {
					for (int j = 0; j < smallcatagory.length(); j++) {
						ProductCategoryMsg smallCategory = new ProductCategoryMsg();
						JSONObject smallcategory_obj = JsUtils.getJsobjectByPosition(smallcatagory, j);
						String smallcategoryname = JsUtils.getValueByName("name", smallcategory_obj);
						String smallcategoryId = JsUtils.getValueByName("category_id", smallcategory_obj);
						smallCategory.setName(smallcategoryname);
						smallCategory.setCategory_id(smallcategoryId);
						smallCategoryList.add(smallCategory);
					}
				}
				productCategoryMsg.setCategoryList(smallCategoryList);
				CustomApp.categoryMsgList.add(productCategoryMsg);
			}
		}
	}

	private void initEvent() {
		rl_editgoods_back.setOnClickListener(this);
		lv_receivecash_big.setOnItemClickListener(this);
		rl_receivecash_addsmall.setOnClickListener(this);
		// The confirm button stays disabled until the first ADD_ORDER turns it on.
		rl_receivecash_addsmall.setClickable(false);
		tv_receivecash_productCategory.setOnClickListener(this);
		ed_receiveCash_search.addTextChangedListener(new TextWatcher() {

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
				// Every edit, including clearing the box to an empty string, broadcasts the full
				// current text.
				String keywords = s.toString();
				Bundle bundle = new Bundle();
				bundle.putString("keywords", keywords);
				Intent intent = new Intent("SEARCH_PRODUCT");
				intent.putExtras(bundle);
				LocalBroadcastManager.getInstance(ReceiveCashActivity.this)
						.sendBroadcast(intent);
			}
		});
	}

	private void initView() {
		rl_editgoods_back = (RelativeLayout) findViewById(R.id.rl_editgoods_back);
		tv_receivecash_productCategory = (TextView) findViewById(R.id.tv_receivecash_productCategory);
		lv_receivecash_big = (ListView) findViewById(R.id.lv_receivecash_big);
		tv_receivecash_number = (TextView) findViewById(R.id.tv_receivecash_number);
		tv_receivecash_total = (TextView) findViewById(R.id.tv_receivecash_total);
		rl_recrviecash_mian = (RelativeLayout) findViewById(R.id.rl_recrviecash_mian);
		rl_receivecash_addsmall = (RelativeLayout) findViewById(R.id.rl_receivecash_addsmall);
		// Badge and total start as "0" and "0.0"; ADD_ORDER compares the badge text with "0" to
		// detect the first item.
		rl_receivecash_addsmall.setClickable(false);
		tv_receivecash_number.setText(String.valueOf(orderNum));
		tv_receivecash_total.setText(String.valueOf(totalPrice));
		ed_receiveCash_search = (EditText) findViewById(R.id.ed_receiveCash_search);
		av_receive_cash = (AVLoadingIndicatorView) findViewById(R.id.av_receive_cash);
		// The adapter is built here when CustomApp.categoryMsgList already has entries at this
		// point. getCategory later assigns a new list to that field instead of filling this one,
		// so the category callback builds the adapter again once the data arrives.
		if (CustomApp.categoryMsgList!=null&&CustomApp.categoryMsgList.size()!=0) {
			receiveCashAdapter = new ReceiveCashAdapter(this,CustomApp.categoryMsgList);
			lv_receivecash_big.setAdapter(receiveCashAdapter);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// Sets or clears only the translucent-status bit, leaving the other window flags as they
		// are.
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
		case R.id.rl_editgoods_back:
			// Resets the shared category selection before returning home, the same sequence the
			// hardware back key runs.
			cleanCustom();
			ActivityJump.toActivity(this,HomeActivity.class);
			finish();
			break;
		case R.id.tv_receivecash_productCategory:
			// 跳转到商品分类界面
			CustomApp.ActivityJump = getClass();
			ActivityJump.JumpWithActivityName(this,	ProductsCategoryActivity.class, "ReceiveCashActivity");
			this.finish();
			break;
		case R.id.rl_receivecash_addsmall:
			// 跳转到确认订单界面
			Intent intent = new Intent(this,ConfirmOrderActivity.class);
			Bundle bundle = new Bundle();
			// The total is taken from the displayed text rather than the totalPrice field.
			bundle.putString("orderStr", orderArray.toString());
			bundle.putString("totalPrice",tv_receivecash_total.getText().toString());
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Resets the shared selection to the first big and small category with no ids, so the next
	 * visit starts with no category chosen.
	 */
	public void cleanCustom() {
		CustomApp.bigCategoryPos = 0;
		CustomApp.smallCategoryPos = 0;
		CustomApp.bigId = null;
		CustomApp.smallId = null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: tapping position 2 whose category has sub-entries sets bigId to that category's
		// id and smallId to the id of its first sub-entry.
		CustomApp.bigCategoryPos = position;
		CustomApp.bigId = CustomApp.categoryMsgList.get(position).getCategory_id();
		CustomApp.smallCategoryPos = 0;
		if(CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategoryList().size()==0) {
			CustomApp.smallId = null;
		}else {
			CustomApp.smallId = CustomApp.categoryMsgList.get(CustomApp.bigCategoryPos).getCategoryList().get(CustomApp.smallCategoryPos).getCategory_id();
		}
		// Highlights the tapped row, then broadcasts CHANGE_BIG_CATEGORY with an empty bundle;
		// receivers read the new selection from CustomApp.
		receiveCashAdapter.setChoicePos(position);
		receiveCashAdapter.notifyDataSetChanged();
		Bundle bundle = new Bundle();
		Intent intent = new Intent("CHANGE_BIG_CATEGORY");
		intent.putExtras(bundle);
		LocalBroadcastManager.getInstance(ReceiveCashActivity.this).sendBroadcast(intent);
	}

	// 添加商品到购物车的动画
	private void addCart(byte[] bitmapByte, int[] location, int width,
			int height) {
		// 创建运动的商品图片
		final ImageView goods = new ImageView(ReceiveCashActivity.this);
		// Decodes the image bytes and shows them in a temporary 100x100 px view added to the main
		// layout.
		Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByte, 0,
				bitmapByte.length);
		goods.setImageBitmap(bitmap);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				100, 100);
		rl_recrviecash_mian.addView(goods, params);

		// 将开始点的商品坐标值转换为相对于主布局的坐标值
		int[] parentLocation = new int[2];
		rl_recrviecash_mian.getLocationInWindow(parentLocation);
		int startLoc[] = location;

		// 获取终点（数量角标）的坐标
		int endLoc[] = new int[2];
		tv_receivecash_number.getLocationInWindow(endLoc);

		// 计算位移
		final float startX = startLoc[0] - parentLocation[0] + width / 2;
		final float startY = startLoc[1] - parentLocation[1] + height / 2;
		// The end point is one badge width left of the badge's left edge and one badge height
		// below its top.
		float toX = endLoc[0] - parentLocation[0] - tv_receivecash_number.getWidth();
		float toY = endLoc[1] - parentLocation[1]+ tv_receivecash_number.getHeight();

		// 开始绘制贝塞尔曲线
		Path path = new Path();
		path.moveTo(startX, startY);
		// The control point sits at the horizontal midpoint at the start height, so the image
		// travels in an arc toward the badge.
		path.quadTo((startX + toX) / 2, startY, toX, toY);
		mPathMeasure = new PathMeasure(path, false);
		// 属性动画开始
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
		valueAnimator.setDuration(1000);
		// 匀速线性插值器
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// 获取当前点坐标
				float value = (Float) animation.getAnimatedValue();
				mPathMeasure.getPosTan(value, mCurrentPosition, null);
				goods.setTranslationX(mCurrentPosition[0]);
				goods.setTranslationY(mCurrentPosition[1]);
			}
		});
		valueAnimator.start();
		// The listener is added after start(), yet it still gets the end callback because the
		// animation ends on a later frame.
		valueAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Removes the temporary image so flying views do not pile up in the layout.
				rl_recrviecash_mian.removeView(goods);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

	public class ShowAnimationBroadcast extends BroadcastReceiver {

		@TargetApi(16)
		@Override
		public void onReceive(Context context, Intent intent) {
			// Switches on the action string; only the two registered actions reach this receiver.
			switch (intent.getAction()) {
			case "ADD_ORDER":
				Bundle addBundle = intent.getExtras();
				// Extra keys are read exactly as written here and must match the sender's keys.
				byte[] bitmapByte = addBundle.getByteArray("bitmapBtye");
				int[] location = addBundle.getIntArray("Location");
				int width = addBundle.getInt("Width");
				int height = addBundle.getInt("Height");
				String priceStr = addBundle.getString("price");
				// A missing or non-numeric price throws here and stops the update.
				double price = Double.parseDouble(priceStr);
				String product_id = addBundle.getString("product_id");
				String image_url = addBundle.getString("image_url");
				String category_name = addBundle.getString("category_name");
				String afterAddNumber = addBundle.getString("afterAddNumber");
				String name = addBundle.getString("name");
				String stocks = addBundle.getString("stocks");
				String is_server = addBundle.getString("is_server");
				String numberStr = tv_receivecash_number.getText().toString();
				// A badge of "0" means this is the first item, so the badge and confirm button are
				// switched to their active look.
				if (numberStr.equals("0")) {
					tv_receivecash_number.setBackground(getResources()
							.getDrawable(R.drawable.shape_textview));
					rl_receivecash_addsmall.setBackgroundColor(getResources()
							.getColor(R.color.Orange));
					rl_receivecash_addsmall.setClickable(true);
				}
				try {
					addOrder(product_id, afterAddNumber, price, image_url,category_name,name,stocks,is_server);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case "REDUCE_ORDER":
				Bundle reduceBundle = intent.getExtras();
				Log.i("TAG", "item图片的X位置");
				String reduceProduct_id = reduceBundle.getString("product_id");
				String afterReduceNum = reduceBundle.getString("afterReduceNum");
				try {
					reduceOrder(reduceProduct_id,afterReduceNum);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}

		}

	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void addOrder(String id, String number,double price,String image_url,String category_name,String name,String stocks,String is_server) throws JSONException{
		JSONObject productObj = new JSONObject();
		productObj.put("product_id", id);
		productObj.put("number", number);
		productObj.put("out_price", price);
		productObj.put("image_url", image_url);
		productObj.put("category_name", category_name);
		productObj.put("name", name);
		productObj.put("stocks", stocks);
		productObj.put("is_server", is_server);
		if(orderArray.length() == 0) {
			orderArray.put(productObj);
		}else {
			boolean isHave = false;
			int postion = 0;
			for(int i =0;i<orderArray.length();i++) {
				JSONObject obj = JsUtils.getJsobjectByPosition(orderArray, i);
				String productId = JsUtils.getValueByName("product_id", obj);
				// With duplicate ids, the last matching index wins.
				if(productId.equals(id)) {
					isHave = true;
					postion = i;
				}
			}
			if(isHave) {
				JSONObject obj = JsUtils.getJsobjectByPosition(orderArray, postion);
				obj.put("number", number);
				orderArray.put(postion, obj);
				Log.i("TAG", "新增数量"+orderArray);
			}else {
				orderArray.put(productObj);
				Log.i("TAG", "新增数据"+orderArray);
			}
		}
		orderNum ++;
		tv_receivecash_number.setText(String.valueOf(orderNum));
		String total = tv_receivecash_total.getText().toString();
		// BigDecimal addition avoids binary rounding artifacts: adding 0.1 to 0.2 shows 0.3
		// instead of 0.30000000000000004.
		if(Double.parseDouble(total)==0) {
			totalPrice = price;
			tv_receivecash_total.setText(String.valueOf(totalPrice));
		}else {
			totalPrice = BigDecimal.valueOf(price).add(BigDecimal.valueOf(totalPrice)).doubleValue();
			tv_receivecash_total.setText(String.valueOf(totalPrice));
		}
	}
	
	/**
	 * JSONArray.remove(int) exists only from API 19, which the KITKAT target annotation covers.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void reduceOrder(String id,String number) throws JSONException {
		orderNum--;
		// The badge shows 0 for any count of zero or below.
		if(orderNum>0) {
			tv_receivecash_number.setText(String.valueOf(orderNum));
		}else {
			tv_receivecash_number.setText("0");
		}
		// For the matching product, its stored out_price is subtracted once. Example: total 15.6
		// and price 3.1 gives 12.5. A result of zero or below shows "0".
		for(int i=0;i<orderArray.length();i++) {
			JSONObject obj = JsUtils.getJsobjectByPosition(orderArray, i);
			String product_id = JsUtils.getValueByName("product_id", obj);
			String priceStr = JsUtils.getValueByName("out_price", obj);
			if(product_id.equals(id)) {
				double price = Double.parseDouble(priceStr);
				String now = tv_receivecash_total.getText().toString();
				double now_price = BigDecimal.valueOf(Double.parseDouble(now)).subtract(BigDecimal.valueOf(price)).doubleValue();
				if(now_price>0) {
					totalPrice = now_price;
					tv_receivecash_total.setText(String.valueOf(now_price));
				}else {
					totalPrice = 0;
					tv_receivecash_total.setText("0");
				}
				// A quantity of "0" drops the product from the order; any other value overwrites
				// its stored number.
				if(number.equals("0")) {
					orderArray.remove(i);
				}else {
					obj.put("number", number);
					orderArray.put(i, obj);
				}
			}
			// Once the order is empty, the confirm button is greyed out and disabled and the badge
			// turns dark.
			if(orderArray.length() == 0) {
				rl_receivecash_addsmall.setBackgroundColor(getResources().getColor(R.color.light_gray));
				tv_receivecash_number.setBackground(getResources().getDrawable(R.drawable.shape_textview_dark));
				rl_receivecash_addsmall.setClickable(false);
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		// Back acts like the on-screen back button and consumes the key; all other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cleanCustom();
			ActivityJump.toActivity(this,HomeActivity.class);
			finish();
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	@Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page session; paired with onPageStart and onResume in onResume.
        MobclickAgent.onPageEnd("收银界面");
        MobclickAgent.onPause(this);
    }
	
	@Override
	public void onResume() {
		super.onResume();
		// The receiver is normally set in onCreate, so this branch only registers when that field
		// is still null.
		if(showAnimationBroadcast==null) {
			broadcastManager = LocalBroadcastManager.getInstance(this);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("ADD_ORDER");
			intentFilter.addAction("REDUCE_ORDER");
			showAnimationBroadcast = new ShowAnimationBroadcast();
			broadcastManager.registerReceiver(showAnimationBroadcast, intentFilter);
		}
		MobclickAgent.onPageStart("收银界面");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in onCreate so broadcasts stop reaching this
		// finished activity.
		broadcastManager.unregisterReceiver(showAnimationBroadcast);
	}

}
