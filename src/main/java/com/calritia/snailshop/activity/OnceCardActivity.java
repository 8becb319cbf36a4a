/*
 * Shows the once-cards held by one member of the current shop, with a placeholder when there are
 * none. onCreate tints the status bar, binds the views and reads the member id from the launching
 * intent. It then requests that member's cards, and the callback turns each card's JSON into an
 * OnceCardMsg in onceCardMsgList. That list is then bound to the ListView through a new
 * OnceCardAdapter. The back button reopens the member detail screen with the same member id and
 * closes this one.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.OnceCardAdapter;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//次卡界面
public class OnceCardActivity extends Activity implements View.OnClickListener {
	private RelativeLayout rl_oncecard_back;
	private ListView lv_oncecard;
	private OnceCardAdapter onceCardAdapter;
	private RelativeLayout rl_oncecard_show;
	/**
	 * Cards are appended here by setDataFrom, and the same list instance is handed to the adapter.
	 */
	private ArrayList<OnceCardMsg> onceCardMsgList=new ArrayList<OnceCardMsg>();
	/**
	 * Taken from the "member_id" extra; reused when the back button reopens the member detail
	 * screen.
	 */
	public String memberId;

	// Activity的生命周期
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置状态栏透明
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);

			// 设置一个颜色给系统栏
			tintManager.setStatusBarTintResource(R.color.backgurangde);
		}

		setContentView(R.layout.activity_once_card);
		initView();
		initEvent();
		// getExtras() returns null when the intent carries no extras, so the caller must always
		// supply "member_id" or this line throws.
		memberId = this.getIntent().getExtras().getString("member_id");
		getMemberOnceCards(memberId);
	}

	private void initView() {
		rl_oncecard_back = (RelativeLayout) findViewById(R.id.rl_oncecard_back);
		lv_oncecard = (ListView) findViewById(R.id.lv_oncecard);
		rl_oncecard_show=(RelativeLayout) findViewById(R.id.rl_oncecard_show);
	}

	private void initEvent() {
		rl_oncecard_back.setOnClickListener(this);
	}
	/**
	 * 获取会员次卡
	 * @param member_id
	 */
	private void getMemberOnceCards(String  member_id) {
		// The request is scoped by the shop id held in CustomApp as well as by the member id.
		MemberHttp.getMemberOnceCards(CustomApp.shopId, member_id,new ReListener(this){
			@Override
			public void result(int code, Object result) {
				// Code 0 marks success, and only then is the result cast to a JSONArray; the
				// adapter is built even when that array turns out empty.
				if(code==0){
					JSONArray onceCardArray = (JSONArray) result;
					setDataFrom(onceCardArray, onceCardMsgList);
					onceCardAdapter=new OnceCardAdapter(OnceCardActivity.this, onceCardMsgList);
					lv_oncecard.setAdapter(onceCardAdapter);
				}
				// Runs for every code, success or not, after any success handling above.
				super.result(code, result);
			}
		});
	}
    /**
     * 将Json对象中的数据设置到实体类中去
     * @param onceCardArray
     * @param onceCardMsgList
     */
	private void setDataFrom(JSONArray onceCardArray, ArrayList<OnceCardMsg> onceCardMsgList) {
		// A null or empty array shows the placeholder layout and adds nothing, so the list stays
		// empty.
		if(onceCardArray==null||onceCardArray.length()==0){
			rl_oncecard_show.setVisibility(View.VISIBLE);
			return;
		}
		rl_oncecard_show.setVisibility(View.GONE);
		for (int position = 0; position < onceCardArray.length(); position++) {
			JSONObject onceCardObj = JsUtils.getJsobjectByPosition(onceCardArray, position);
			String card_id=JsUtils.getValueByName("card_id", onceCardObj);
			String card_name=JsUtils.getValueByName("card_name", onceCardObj);
			String balance=JsUtils.getValueByName("balance", onceCardObj);
			//给OnceCardMsg赋值
			OnceCardMsg onceCardMsg=new OnceCardMsg(position);
			onceCardMsg.setCard_name(card_name);
			onceCardMsg.setCard_id(card_id);
			onceCardMsg.setBalance(balance);
			JSONArray productsArray = JsUtils.getjsonArrayByName("products",onceCardObj);
			//给productsMsg赋值
			if ( !(productsArray==null||productsArray.length()==0)) {
				ProductsMsg productsMsg=new ProductsMsg();
				JSONObject product = JsUtils.getJsobjectByPosition(productsArray, 0);
				String name=JsUtils.getValueByName("name", product);
				String out_price=JsUtils.getValueByName("out_price", product);
				String category_name=JsUtils.getValueByName("category_name", product);
				JSONArray images=JsUtils.getjsonArrayByName("images",product);
				// Stays empty when the product has no images; otherwise it takes the first image's
				// URL.
				String image_url="";
				if ( !(images==null||images.length()==0)) {
					JSONObject imageObj=JsUtils.getJsobjectByPosition(images, 0);
					image_url=JsUtils.getValueByName("image_url", imageObj);
				}
				productsMsg.setName(name);
				productsMsg.setCategory_name(category_name);
				productsMsg.setOut_price(out_price);
				productsMsg.setImage_url(image_url);
				onceCardMsg.setProductsMsg(productsMsg);
			}
			onceCardMsgList.add(onceCardMsg);
		}
	}
	// 用于沉浸式状态栏
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets only the translucent-status bit and keeps the other window flags.
			winParams.flags |= bits;
		} else {
			// AND with the inverted mask clears only that bit.
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_oncecard_back:
			
			// Reopens the member detail screen with the same id before finishing this one.
			ActivityJump.toActivityWith(this, VipDetailsActivity.class, memberId);
			finish();
			break;

		default:
			break;
		}

	}
	
	protected void onResume() {
		super.onResume();
		// Page start here is paired with the page end in onPause so the time on this screen can be
		// counted.
		MobclickAgent.onPageStart("次卡界面"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("次卡界面");
		MobclickAgent.onPause(this);
	}

}
