/*
 * Shows a shop's SMS templates, the remaining message count and three on/off switches for member
 * spending, member top-up and refund notices, and saves each switch change to the server. onCreate
 * finds the views and sets the listeners first, then getMessgeSeting fills the texts and switch
 * states from the "template" and "setting" objects of the response. Each toggle listener either
 * flips its switch back for a demo account or stores "1" or "0" in its field and calls
 * openOrCloseMessage with the matching setting key. Tapping the import text opens the Unicorn
 * service screen when the service is available.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import java.util.Map;

import org.json.JSONObject;

/**
 * 短信设置界面
 */
public class MessageSeting extends Activity implements View.OnClickListener {
	private TextView tv_messageSeting_surplus,tv_messageSeting_recharge,tv_messageSeting_spending,tv_messageSeting_onceCard;//可用短信剩余,会员充值/续卡,会员消费,会员卡到期
	private TextView tv_messageSeting_repellent,tv_messageSeting_vaccine,tv_messageSeting_refund,tv_messageSeting_import;//驱虫到期,疫苗到期,会员退款,导入通讯录
	private ToggleButton tb_messageSeting_spending,tb_messageSeting_recharge,tb_messageSeting_refund;//会员消费,会员充值,会员退款
	private RelativeLayout rl_messageSeting_back;//回退键
	/**
	 * Mirror each switch's server "val": "1" means on, and any other value is shown as off. They
	 * are set from the load response and overwritten on every non-demo toggle.
	 */
	private String member_loadedVal,member_spendingVal, member_refundVal;// 当前开关状态,0为关,1为开
	private  Map<String, String> loadedKeyMap,spendingKeyMap;//充值key,val对应关系,消费key, val对应关系
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_seting);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			//设置沉浸式模式
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上沉浸式状态栏
		  		setTranslucentStatus(true);
		  		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		  		tintManager.setStatusBarTintEnabled(true);
		  		tintManager.setStatusBarTintResource(R.color.backgurangde);
		  	}
		initView();
		initEvent();
		// Runs after initView, because its callback writes into the views found there.
		getMessgeSeting();

	}
	private void getMessgeSeting() {
		ShopHttp.getMessgeSeting(CustomApp.shopId, new ReListener(this){
			@Override
			public void result(int code, Object result) {
				if (code==0) {
					// The response is expected to hold "template", an object of plain string
					// values per notice type, and "setting", an object whose entries are objects
					// that each carry a "val" field.
					JSONObject jsobj = JsUtils.getJsobjectByName("template", (JSONObject) result);
					
					String member_card_spending =JsUtils.getValueByName("member_card_spending", jsobj);//会员卡到期
					String member_spending =JsUtils.getValueByName("member_spending", jsobj);//会员消费
					String member_loaded =JsUtils.getValueByName("member_loaded", jsobj);//会员充值/续卡
					String member_loaded_card =JsUtils.getValueByName("member_loaded_card", jsobj);//会员卡到期
				
					tv_messageSeting_recharge.setText(member_loaded);//会员充值/续卡
					tv_messageSeting_spending.setText(member_spending);//会员消费
					tv_messageSeting_onceCard.setText(member_card_spending);//会员卡到期
					
					tv_messageSeting_repellent.setText(JsUtils.getValueByName("pPetet_repellent", jsobj));//驱虫
					tv_messageSeting_vaccine.setText(JsUtils.getValueByName("pet_vaccine", jsobj));//疫苗
					tv_messageSeting_refund.setText(JsUtils.getValueByName("refund", jsobj));//退款
				

				    // jsobj now points at the "setting" object; message_numbers.val is the
				    // remaining count, shown as text.
				    jsobj = JsUtils.getJsobjectByName("setting", (JSONObject) result);
					
					JSONObject jSONObject = JsUtils.getJsobjectByName("message_numbers", jsobj);
					String message_number = JsUtils.getValueByName("val", jSONObject);
					tv_messageSeting_surplus .setText(message_number);
					
					 jSONObject = JsUtils.getJsobjectByName("member_loaded", jsobj);
					member_loadedVal = JsUtils.getValueByName("val", jSONObject);
					// Only the exact string "1" turns the switch on; for example, "0" or any other
					// value calls setToggleOff.
					if (member_loadedVal.equals("1")) {
						tb_messageSeting_recharge.setToggleOn(); 
					}else {
						tb_messageSeting_recharge.setToggleOff();
					}
					
					 jSONObject = JsUtils.getJsobjectByName("member_spending", jsobj);
					member_spendingVal = JsUtils.getValueByName("val", jSONObject);
					if (member_spendingVal.equals("1")) {
						tb_messageSeting_spending.setToggleOn(); 
					}else {
						tb_messageSeting_spending.setToggleOff();
					}
					
					 jSONObject = JsUtils.getJsobjectByName("refund", jsobj);
					member_refundVal = JsUtils.getValueByName("val", jSONObject);
					if (member_refundVal.equals("1")) {
						tb_messageSeting_refund.setToggleOn(); 
					}else {
						tb_messageSeting_refund.setToggleOff();
					}
				}
				// Reached for every code, after the fields and views are updated on success.
				super.result(code, result);
			}

		});
	}
	private void initEvent() {
		rl_messageSeting_back.setOnClickListener(this);
		tv_messageSeting_import.setOnClickListener(this);
		tb_messageSeting_spending.setOnToggleChanged(new ToggleButton.OnToggleChanged(){

			@Override
			public void onToggle(boolean on) {
				// In demo mode no request is sent; since `on` is the state just chosen, the switch
				// is set back to the opposite, so a tap to on is turned off again.
				if (CustomApp.isDemo) {
					ToasUtils.toastShort(MessageSeting.this, "演示账号无法修改!");
					if (on) {
						tb_messageSeting_spending.setToggleOff(); 
					}else {
						tb_messageSeting_spending.setToggleOn();
					}
				}else {
					// The field and the switch keep the new state whatever the request returns;
					// openOrCloseMessage only adds a toast on code 0.
					if(on) {
				    	member_spendingVal = "1";
					} else {
						member_spendingVal = "0";
					}
					// The key matches the "setting" entry read in getMessgeSeting, so the next
					// load shows the saved state.
					openOrCloseMessage("member_spending", member_spendingVal );
				}

			}
		});
		tb_messageSeting_recharge.setOnToggleChanged(new ToggleButton.OnToggleChanged(){

			@Override
			public void onToggle(boolean on) {
				if (CustomApp.isDemo) {
					ToasUtils.toastShort(MessageSeting.this, "演示账号无法修改!");
					if (on) {
						tb_messageSeting_recharge.setToggleOff(); 
					}else {
						tb_messageSeting_recharge.setToggleOn();
					}
				}else {
					if(on) {
				    	member_loadedVal = "1";
					} else {
						member_loadedVal = "0";
					}
					// Same pattern as the spending switch, using the "member_loaded" key.
					openOrCloseMessage("member_loaded", member_loadedVal);
				}
				
			}
		});
		tb_messageSeting_refund.setOnToggleChanged(new ToggleButton.OnToggleChanged(){

			@Override
			public void onToggle(boolean on) {
				if (CustomApp.isDemo) {
					ToasUtils.toastShort(MessageSeting.this, "演示账号无法修改!");
					if (on) {
						tb_messageSeting_refund.setToggleOff(); 
					}else {
						tb_messageSeting_refund.setToggleOn();
					}
				}else {
					if(on) {
				    	member_refundVal = "1";
					} else {
						member_refundVal = "0";
					}
					// Same pattern, using the "refund" key, which is also the name of the refund
					// template text.
					openOrCloseMessage("refund", member_refundVal);
				}
				
			}
		});
	}
	private void initView() {
		rl_messageSeting_back = (RelativeLayout) findViewById(R.id.rl_messageSeting_back);//此为返回键
		tv_messageSeting_surplus = (TextView) findViewById(R.id.tv_messageSeting_surplus);//可用短信剩余
		tv_messageSeting_recharge= (TextView) findViewById(R.id.tv_messageSeting_recharge);//会员充值/续卡
		tv_messageSeting_spending= (TextView) findViewById(R.id.tv_messageSeting_spending);//会员消费
		tv_messageSeting_onceCard= (TextView) findViewById(R.id.tv_messageSeting_onceCard);//会员卡到期
		tb_messageSeting_spending= (ToggleButton) findViewById(R.id.tb_messageSeting_spending);//会员消费
		tb_messageSeting_recharge= (ToggleButton) findViewById(R.id.tb_messageSeting_recharge);//会员充值/续卡
		tb_messageSeting_refund= (ToggleButton) findViewById(R.id.tb_messageSeting_refund);//会员退款
		
		tv_messageSeting_import= (TextView) findViewById(R.id.tv_messageSeting_import);//导入通讯录
		tv_messageSeting_repellent= (TextView) findViewById(R.id.tv_messageSeting_repellent);//驱虫到期
		tv_messageSeting_vaccine= (TextView) findViewById(R.id.tv_messageSeting_vaccine);//疫苗到期
		tv_messageSeting_refund= (TextView) findViewById(R.id.tv_messageSeting_refund);//退款
	}
	
	/**
	 * Same helper as in the points screen: adds or removes FLAG_TRANSLUCENT_STATUS and writes the
	 * attributes back; called only with true on KITKAT and later.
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_messageSeting_back:
			finish();
			break;
		case R.id.tv_messageSeting_import:
			// When isServiceAvailable returns false, the tap does nothing. The ConsultSource names
			// this activity as the entry point.
			if (Unicorn.isServiceAvailable()) {//判断七鱼客服是否可用
				String title = "蜗牛客服";
				ConsultSource source = new ConsultSource("MessageSeting", "MessageSeting", "custom information string");
				Unicorn.openServiceActivity(this, title, source);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Sends one setting key with "1" or "0" for the current shop. Unlike the load callback,
	 * super.result runs first here, and the success toast follows on code 0.
	 */
	private void openOrCloseMessage(String key, String isOpen) {
		ShopHttp.openOrCloseMessage(CustomApp.shopId, key, isOpen, new ReListener(this){

			@Override
			public void result(int code, Object result) {
				super.result(code, result);
				if (code==0) {
					ToasUtils.toastShort(MessageSeting.this, "保存成功");
				}
			}
			
		});
		
	}
	
	/**
	 * Paired with onPause under the same page name for the analytics page and session timing.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("短信设置界面"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("短信设置界面");
		MobclickAgent.onPause(this);
	}

}
