/*
 * Runs the screen for topping up one member, either with money or with times on a once card, and
 * also lets the operator change the member's level and pick which clerk is recorded. onCreate
 * reads the member id from the launching intent, binds the views and starts four independent
 * requests: staff, levels, the member record and once cards. Each response fills a picker or a
 * label. Text watchers and picker selections set the have* flags, and isAllHave and
 * isHaveVipCardMeony read those flags to enable or disable the two recharge buttons. A button
 * click opens a RemindDialog whose tag comes back to entryCallBack, which calls memberRecharge; on
 * success it broadcasts RECHARGE_BALANCE and returns to VipDetailsActivity.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.LevelPopup;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.OnceCardMsg;
import com.calritia.snailshop.dataBean.ProductsMsg;
import com.calritia.snailshop.dataBean.VipCardMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every tappable view and as the confirm/cancel callback target
 * of both RemindDialogs. The dialog tag string is what tells the two recharge kinds apart.
 */
public class MemebrRechargeActivity extends Activity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {
	private RelativeLayout rl_memberrecharge_back;
	private AVLoadingIndicatorView av_memberRecharge;
	private RelativeLayout rl_memberrecharge_record;
	private RelativeLayout rl_memberrecharge_level;
	private RelativeLayout rl_memberrecharge_choosetype;
	private RelativeLayout rl_memberrecharge_romtecard;
	private RelativeLayout rl_memberrecharge_viprecharge;
	private EditText ed_memberrecharge_vipcard;
	private EditText ed_memberrecharge_times;
	private EditText ed_memberrecharge_romtecard;
	private TextView tv_memberrecharge_balance;
	private TextView tv_memberrecharge_level;
	private TextView tv_memberrecharge_oncecard;
	private ImageView iv_memberrecharge_vipAlipay;
	private ImageView iv_memberrecharge_vipWeixin;
	private ImageView iv_memberrecharge_vipCash;
	private ImageView iv_memberrecharge_vipSwipe;
	private ImageView iv_memberrecharge_vipBalance;
	private ImageView iv_memberrecharge_Alipay;
	private ImageView iv_memberrecharge_Weixin;
	private ImageView iv_memberrecharge_Cash;
	private ImageView iv_memberrecharge_Swipe;
	private ImageView iv_memberrecharge_Balance;
	private TextView tv_memberrecharge_vipAlipay;
	private TextView tv_memberrecharge_vipWeixin;
	private TextView tv_memberrecharge_vipCash;
	private TextView tv_memberrecharge_vipSwipe;
	private TextView tv_memberrecharge_vipBalance;
	private TextView tv_memberrecharge_Alipay;
	private TextView tv_memberrecharge_Weixin;
	private TextView tv_memberrecharge_Cash;
	private TextView tv_memberrecharge_Swipe;
	private TextView tv_memberrecharge_Balance;
	/**
	 * Picker for once cards, filled by getMemberOnceCards. Until that response arrives the picker
	 * has no items.
	 */
	private OptionsPickerView pvOptions;
	/**
	 * Picker for the operating clerk, filled by getStaff; its selection overwrites optUserId.
	 */
	private OptionsPickerView clerkPvoptions;
	/**
	 * Picker for member levels, filled by getMemberLevelList; choosing an item calls changeLevel
	 * at once, with no confirmation dialog.
	 */
	private OptionsPickerView levelPvoptions;
	private RelativeLayout rl_memberrecharge_clerk;
	private TextView tv_memberrecharge_clerk;
	private ArrayList<ClerkMsg> clerkMsgList;
	/**
	 * Operator id sent with every recharge. It starts as the logged-in user's id in onCreate and
	 * is replaced when a clerk is picked.
	 */
	private String optUserId;
	private LevelPopup levelPopup;
	/**
	 * Taken from the "member_id" intent extra and passed back whenever this screen jumps to
	 * another one.
	 */
	public String memberId;
	/**
	 * Id of the once card chosen in pvOptions. A money recharge ignores it and sends the literal
	 * "0" itself.
	 */
	public String cardId = "0"; //默认为 0；
	/**
	 * Set true in getMemberByID when the member record carries a level name.
	 */
	private boolean haveCard = false;
	/**
	 * The times field is non-empty. This is one of the three flags isAllHave needs before it
	 * enables the times-recharge button.
	 */
	private boolean haveNumber = false;
	/**
	 * The once-card amount field is non-empty; the second flag checked by isAllHave.
	 */
	private boolean haveNumberMoney = false;
	/**
	 * A once card has been picked. Once set true it is never cleared.
	 */
	private boolean haveOnceCard = false;
	/**
	 * The money field is non-empty; the only flag that gates the money-recharge button.
	 */
	private boolean haveVipCardMeony = false;
	/**
	 * Appended in response order, so a picker position maps straight to a list index in the
	 * selection callback.
	 */
	private ArrayList<OnceCardMsg> onceCardMsgList = new ArrayList<OnceCardMsg>();
	/**
	 * Pay-method code for the times recharge, "1" to "5" by which icon in the second group was
	 * tapped. The default "1" matches the icon that initView preselects.
	 */
	private String PayWay = "1";
	/**
	 * Pay-method code for the money recharge, from the first icon group; it uses the same "1" to
	 * "5" codes and default as PayWay.
	 */
	private String vipPayWay = "1";
	/**
	 * Member JSON from getMemberByID. changeLevel reads member_id from it, so it must have loaded
	 * before a level is picked.
	 */
	private JSONObject memberObj;
	private JSONObject levelObj;
	private String memberName;
	private ArrayList<VipCardMsg> vipCardMsgList;
	/**
	 * Copy of the money field, taken each time isHaveVipCardMeony sees it non-empty, and shown in
	 * the money confirmation dialog.
	 */
	private String rechargeMoney;
	/**
	 * Name of the picked once card, shown in the times confirmation dialog.
	 */
	private String onceCardName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the soft keyboard closed when the screen opens, even though the layout has edit
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// From KitKat on, makes the status bar translucent and tints it with a layout colour so it
		// blends with the header.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);//通知栏所需颜色
		}
		setContentView(R.layout.activity_member_recharge);
		// Until a clerk is picked, recharges are recorded under the logged-in user.
		optUserId = CustomApp.userId;
		// The pickers are created before the requests start because the response callbacks call
		// setPicker on them.
		pvOptions = new OptionsPickerView(this);
		clerkPvoptions = new OptionsPickerView(this);
		levelPvoptions = new OptionsPickerView(this);
		vipCardMsgList = new ArrayList<>();
		// The launcher must supply extras holding "member_id"; getExtras returns null when there
		// are no extras, so the call chain would fail here.
		memberId =getIntent().getExtras().getString("member_id");
		initView();
		initEvent();
		// The four requests run independently and may return in any order, so no callback may rely
		// on another's data being loaded first.
		getStaff();
		getMemberLevelList();
		getMemberByID(memberId);
		getMemberOnceCards(memberId);
	}

	private void initView() {
		rl_memberrecharge_back = (RelativeLayout) findViewById(R.id.rl_memberrecharge_back);
		av_memberRecharge = (AVLoadingIndicatorView) findViewById(R.id.av_memberRecharge);
		rl_memberrecharge_record = (RelativeLayout) findViewById(R.id.rl_memberrecharge_record);
		rl_memberrecharge_level = (RelativeLayout) findViewById(R.id.rl_memberrecharge_level);
		rl_memberrecharge_choosetype = (RelativeLayout) findViewById(R.id.rl_memberrecharge_choosetype);
		rl_memberrecharge_romtecard = (RelativeLayout) findViewById(R.id.rl_memberrecharge_romtecard);
		rl_memberrecharge_viprecharge = (RelativeLayout) findViewById(R.id.rl_memberrecharge_viprecharge);
		ed_memberrecharge_vipcard = (EditText) findViewById(R.id.ed_memberrecharge_vipcard);
		ed_memberrecharge_times = (EditText) findViewById(R.id.ed_memberrecharge_times);
		ed_memberrecharge_romtecard = (EditText) findViewById(R.id.ed_memberrecharge_romtecard);
		tv_memberrecharge_balance = (TextView) findViewById(R.id.tv_memberrecharge_balance);
		tv_memberrecharge_level = (TextView) findViewById(R.id.tv_memberrecharge_level);
		tv_memberrecharge_oncecard = (TextView) findViewById(R.id.tv_memberrecharge_oncecard);
		iv_memberrecharge_vipAlipay = (ImageView) findViewById(R.id.iv_memberrecharge_vipAlipay);
		iv_memberrecharge_vipWeixin = (ImageView) findViewById(R.id.iv_memberrecharge_vipWeixin);
		iv_memberrecharge_vipCash = (ImageView) findViewById(R.id.iv_memberrecharge_vipCash);
		iv_memberrecharge_vipSwipe = (ImageView) findViewById(R.id.iv_memberrecharge_vipSwipe);
		iv_memberrecharge_vipBalance = (ImageView) findViewById(R.id.iv_memberrecharge_vipBalance);
		iv_memberrecharge_Alipay = (ImageView) findViewById(R.id.iv_memberrecharge_Alipay);
		iv_memberrecharge_Weixin = (ImageView) findViewById(R.id.iv_memberrecharge_Weixin);
		iv_memberrecharge_Cash = (ImageView) findViewById(R.id.iv_memberrecharge_Cash);
		iv_memberrecharge_Swipe = (ImageView) findViewById(R.id.iv_memberrecharge_Swipe);
		iv_memberrecharge_Balance = (ImageView) findViewById(R.id.iv_memberrecharge_Balance);
		tv_memberrecharge_vipAlipay = (TextView) findViewById(R.id.tv_memberrecharge_vipAlipay);
		tv_memberrecharge_vipWeixin = (TextView) findViewById(R.id.tv_memberrecharge_vipWeixin);
		tv_memberrecharge_vipCash = (TextView) findViewById(R.id.tv_memberrecharge_vipCash);
		tv_memberrecharge_vipSwipe = (TextView) findViewById(R.id.tv_memberrecharge_vipSwipe);
		tv_memberrecharge_vipBalance = (TextView) findViewById(R.id.tv_memberrecharge_vipBalance);
		tv_memberrecharge_Alipay = (TextView) findViewById(R.id.tv_memberrecharge_Alipay);
		tv_memberrecharge_Weixin = (TextView) findViewById(R.id.tv_memberrecharge_Weixin);
		tv_memberrecharge_Cash = (TextView) findViewById(R.id.tv_memberrecharge_Cash);
		tv_memberrecharge_Swipe = (TextView) findViewById(R.id.tv_memberrecharge_Swipe);
		tv_memberrecharge_Balance = (TextView) findViewById(R.id.tv_memberrecharge_Balance);
		rl_memberrecharge_clerk = (RelativeLayout) findViewById(R.id.rl_memberrecharge_clerk);
		tv_memberrecharge_clerk = (TextView) findViewById(R.id.tv_memberrecharge_clerk);
		
		// Preselects the first icon of each pay group so the UI agrees with the default code "1"
		// in vipPayWay and PayWay.
		iv_memberrecharge_vipAlipay.setSelected(true);
		tv_memberrecharge_vipAlipay.setTextColor(getResources().getColor(R.color.blackText));
		
		iv_memberrecharge_Alipay.setSelected(true);
		tv_memberrecharge_Alipay.setTextColor(getResources().getColor(R.color.blackText));
		
		// When the inline comment's boss type "1" is logged in, the operator label shows the fixed
		// manager text, matching how getStaff labels type-"1" staff; otherwise it shows the user's
		// own real name.
		if(CustomApp.type.equals("1")){//1代表  老板
            tv_memberrecharge_clerk.setText("店长");
	   }else{//店员
		    tv_memberrecharge_clerk.setText(CustomApp.trueName);	
	    }
	}

	private void initEvent() {
		rl_memberrecharge_back.setOnClickListener(this);
		rl_memberrecharge_level.setOnClickListener(this);
		rl_memberrecharge_choosetype.setOnClickListener(this);
		rl_memberrecharge_viprecharge.setOnClickListener(this);
		rl_memberrecharge_romtecard.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so the two recharge buttons must be made
		// non-clickable after their listeners are set; they stay disabled until the flag checks
		// turn them on.
		rl_memberrecharge_viprecharge.setClickable(false);
		rl_memberrecharge_romtecard.setClickable(false);
		rl_memberrecharge_record.setOnClickListener(this);
		rl_memberrecharge_clerk.setOnClickListener(this);
		iv_memberrecharge_vipAlipay.setOnClickListener(this);
		iv_memberrecharge_vipWeixin.setOnClickListener(this);
		iv_memberrecharge_vipCash.setOnClickListener(this);
		iv_memberrecharge_vipSwipe.setOnClickListener(this);
		iv_memberrecharge_vipBalance.setOnClickListener(this);
		iv_memberrecharge_Alipay.setOnClickListener(this);
		iv_memberrecharge_Weixin.setOnClickListener(this);
		iv_memberrecharge_Cash.setOnClickListener(this);
		iv_memberrecharge_Swipe.setOnClickListener(this);
		iv_memberrecharge_Balance.setOnClickListener(this);
		// Watches the money amount. Any non-empty text sets haveVipCardMeony, and an empty field
		// clears it; isHaveVipCardMeony then redraws the button and snapshots rechargeMoney. When
		// the text contains "..", the flag and button are left as they were.
		ed_memberrecharge_vipcard.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void afterTextChanged(Editable s) {
				// Only emptiness is checked here; whether the text is a number is checked later,
				// in memberRecharge.
				String n = s.toString();
				if(n.contains("..")){
				   n.indexOf(0, n.length()-1);
				}else{
				if (n.equals("")) {
					haveVipCardMeony = false;
				} else {
					haveVipCardMeony = true;
				}
					isHaveVipCardMeony();
				}
			}
		});
		// Watches the times count for the once-card recharge. Empty or non-empty sets haveNumber,
		// then isAllHave re-evaluates all three conditions. Text containing ".." leaves the state
		// unchanged.
		ed_memberrecharge_times.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void afterTextChanged(Editable s) {
				String times = s.toString();
				if(times.contains("..")){
					   times.indexOf(0, times.length()-1);
					}else{
					if (times.equals("")) {
						haveNumber = false;
					} else {
						haveNumber = true;
					}
					isAllHave();
				}
			}
		});
		// Watches the once-card payment amount; the same pattern as the times field, but it drives
		// haveNumberMoney.
		ed_memberrecharge_romtecard.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
			@Override
			public void afterTextChanged(Editable s) {
				String n = String.valueOf(s);
				if(n.contains("..")){
					   n.indexOf(0, n.length()-1);
					}else{
				if (n.equals("")) {
					haveNumberMoney = false;
				} else {
					haveNumberMoney = true;
				}
				isAllHave();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Views are told apart by resource id. Back and record both leave this screen, the row
		// clicks open pickers or dialogs, and the icon cases form two separate single-choice pay
		// groups.
		switch (v.getId()) {
		// Back returns to the member's detail screen with the same member id and closes this one
		// instead of only popping the stack; onKeyDown does the same for the hardware back key.
		case R.id.rl_memberrecharge_back:
			ActivityJump.toActivityWith(MemebrRechargeActivity.this,
					VipDetailsActivity.class, memberId);
			finish();
			break;
		// Opens the recharge history for this member and closes this screen.
		case R.id.rl_memberrecharge_record:
			ActivityJump.toActivityWith(MemebrRechargeActivity.this,
					RechargeRecordActivity.class,memberId);
			finish();
			break;
		// Opens the level picker. It is empty until getMemberLevelList has returned.
		case R.id.rl_memberrecharge_level:
			levelPvoptions.setTitle("选择会员卡");
			levelPvoptions.show();
			break;
		case R.id.rl_memberrecharge_clerk:
			clerkPvoptions.setTitle("选择操作人员");
			clerkPvoptions.show();
			break;
		// Asks for confirmation of a money recharge. The tag passed to the constructor is the
		// string entryCallBack switches on, so the two must match exactly. The message shows
		// memberName and rechargeMoney as loaded at this moment.
		case R.id.rl_memberrecharge_viprecharge:
			new RemindDialog(MemebrRechargeActivity.this, "金额充值")
			.setTitle("金额充值")
			.setMid(
					"是否确认为  " + memberName
							+ "会员充值 "+rechargeMoney +"元")
			.setMid1("操作人员："+tv_memberrecharge_clerk.getText().toString())
			.setTv_entry_dialog_text("确认充值").setTv_cancel_dialog_text("取消")
			.setCancelColor(R.color.white_background)
			.setEntryColor(R.color.white_background)
			.setCallBack(MemebrRechargeActivity.this).showDialog();
			break;
		// First pay group, for the money recharge. Each case stores its code, marks its own icon
		// selected and dark, and unselects and greys all four others. Example: tapping the third
		// icon sets vipPayWay to "3" and leaves only that icon selected.
		case R.id.iv_memberrecharge_vipAlipay:
			vipPayWay = "1"; //支付宝
			iv_memberrecharge_vipAlipay.setSelected(true);
			tv_memberrecharge_vipAlipay.setTextColor(getResources().getColor(R.color.blackText));
			
			iv_memberrecharge_vipWeixin.setSelected(false);
			iv_memberrecharge_vipCash.setSelected(false);
			iv_memberrecharge_vipSwipe.setSelected(false);
			tv_memberrecharge_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
			
			iv_memberrecharge_vipBalance.setSelected(false);
			tv_memberrecharge_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_vipWeixin:
			vipPayWay = "2";
			iv_memberrecharge_vipWeixin.setSelected(true);
			tv_memberrecharge_vipWeixin.setTextColor(getResources().getColor(R.color.blackText));
			
			iv_memberrecharge_vipAlipay.setSelected(false);
			iv_memberrecharge_vipCash.setSelected(false);
			iv_memberrecharge_vipSwipe.setSelected(false);
			tv_memberrecharge_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_vipBalance.setSelected(false);
			tv_memberrecharge_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_vipCash:
			vipPayWay = "3";
			iv_memberrecharge_vipCash.setSelected(true);
			tv_memberrecharge_vipCash.setTextColor(getResources().getColor(R.color.blackText));
			
			
			iv_memberrecharge_vipAlipay.setSelected(false);
			iv_memberrecharge_vipWeixin.setSelected(false);
			iv_memberrecharge_vipSwipe.setSelected(false);
			tv_memberrecharge_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_vipBalance.setSelected(false);
			tv_memberrecharge_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_vipSwipe:
			vipPayWay = "4";
			iv_memberrecharge_vipSwipe.setSelected(true);
			tv_memberrecharge_vipSwipe.setTextColor(getResources().getColor(R.color.blackText));
			
			iv_memberrecharge_vipAlipay.setSelected(false);
			iv_memberrecharge_vipWeixin.setSelected(false);
			iv_memberrecharge_vipCash.setSelected(false);
			tv_memberrecharge_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_vipBalance.setSelected(false);
			tv_memberrecharge_vipBalance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_vipBalance:
			vipPayWay = "5";
			iv_memberrecharge_vipBalance.setSelected(true);
			tv_memberrecharge_vipBalance.setTextColor(getResources().getColor(R.color.blackText));
			
			iv_memberrecharge_vipSwipe.setSelected(false);
			iv_memberrecharge_vipAlipay.setSelected(false);
			iv_memberrecharge_vipWeixin.setSelected(false);
			iv_memberrecharge_vipCash.setSelected(false);
			tv_memberrecharge_vipSwipe.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipAlipay.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipWeixin.setTextColor(getResources().getColor(R.color.dark_gray));
			tv_memberrecharge_vipCash.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		// Despite the view name, this row opens the once-card picker, pvOptions, not the level
		// picker.
		case R.id.rl_memberrecharge_choosetype:
			pvOptions.setTitle("选择会员卡类型");
			pvOptions.show();
			break;
		// Asks for confirmation of a times recharge, naming the picked once card; the tag routes
		// the confirm to memberRecharge("0").
		case R.id.rl_memberrecharge_romtecard:
			new RemindDialog(MemebrRechargeActivity.this, "次数充值")
			.setTitle("次数充值")
			.setMid(
					"是否确认为  " + memberName
							+ "会员充值 次卡： "+onceCardName +"？")
			.setMid1("操作人员："+tv_memberrecharge_clerk.getText().toString())
			.setTv_entry_dialog_text("确认充值").setTv_cancel_dialog_text("取消")
			.setCancelColor(R.color.white_background)
			.setEntryColor(R.color.white_background)
			.setCallBack(MemebrRechargeActivity.this).showDialog();
			break;
		// Second pay group, for the times recharge. It uses the same one-of-five pattern but
		// writes PayWay and touches only the icons without the vip prefix.
		case R.id.iv_memberrecharge_Alipay:
			PayWay = "1";
			iv_memberrecharge_Alipay.setSelected(true);
			tv_memberrecharge_Alipay.setTextColor(getResources().getColor(R.color.blackText));
			iv_memberrecharge_Weixin.setSelected(false);
			tv_memberrecharge_Weixin.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Cash.setSelected(false);
			tv_memberrecharge_Cash.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Swipe.setSelected(false);
			tv_memberrecharge_Swipe.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Balance.setSelected(false);
			tv_memberrecharge_Balance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_Weixin:
			PayWay = "2";
			iv_memberrecharge_Weixin.setSelected(true);
			tv_memberrecharge_Weixin.setTextColor(getResources().getColor(R.color.blackText));
			iv_memberrecharge_Alipay.setSelected(false);
			tv_memberrecharge_Alipay.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Cash.setSelected(false);
			tv_memberrecharge_Cash.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Swipe.setSelected(false);
			tv_memberrecharge_Swipe.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Balance.setSelected(false);
			tv_memberrecharge_Balance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_Cash:
			PayWay = "3";
			iv_memberrecharge_Cash.setSelected(true);
			tv_memberrecharge_Cash.setTextColor(getResources().getColor(R.color.blackText));
			iv_memberrecharge_Alipay.setSelected(false);
			tv_memberrecharge_Alipay.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Weixin.setSelected(false);
			tv_memberrecharge_Weixin.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Swipe.setSelected(false);
			tv_memberrecharge_Swipe.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Balance.setSelected(false);
			tv_memberrecharge_Balance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_Swipe:
			PayWay = "4";
			iv_memberrecharge_Swipe.setSelected(true);
			tv_memberrecharge_Swipe.setTextColor(getResources().getColor(R.color.blackText));
			iv_memberrecharge_Alipay.setSelected(false);
			tv_memberrecharge_Alipay.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Weixin.setSelected(false);
			tv_memberrecharge_Weixin.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Cash.setSelected(false);
			tv_memberrecharge_Cash.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Balance.setSelected(false);
			tv_memberrecharge_Balance.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		case R.id.iv_memberrecharge_Balance:
			PayWay = "5";
			iv_memberrecharge_Balance.setSelected(true);
			tv_memberrecharge_Balance.setTextColor(getResources().getColor(R.color.blackText));
			iv_memberrecharge_Swipe.setSelected(false);
			tv_memberrecharge_Swipe.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Alipay.setSelected(false);
			tv_memberrecharge_Alipay.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Weixin.setSelected(false);
			tv_memberrecharge_Weixin.setTextColor(getResources().getColor(R.color.dark_gray));
			iv_memberrecharge_Cash.setSelected(false);
			tv_memberrecharge_Cash.setTextColor(getResources().getColor(R.color.dark_gray));
			break;
		}
	}
	
	/**
	 * 获取会员等级
	 */
	private void getMemberLevelList() {
		// Loads the shop's levels into vipCardMsgList and then into levelPvoptions. Code 0 means
		// success, and the result is then a JSONArray.
		MemberHttp.getMemberLevelList(CustomApp.shopId, new ReListener(
				MemebrRechargeActivity.this) {

			@Override
			public void result(int code, Object result) {
				if (code == 0) {
					JSONArray levelArray = (JSONArray) result;
					for (int i = 0; i < levelArray.length(); i++) {
						VipCardMsg vipCardMsg = new VipCardMsg(i);
						JSONObject level = JsUtils.getJsobjectByPosition(
								levelArray, i);
						String level_id = JsUtils.getValueByName("level_id",
								level);
						String name = JsUtils
								.getValueByName("name", level);
						// Double.parseDouble throws if any of the three price fields is not a
						// number, which would abort the loop before the picker is set up.
						double discount = Double.parseDouble(JsUtils
								.getValueByName("discount", level));
						double give_price = Double.parseDouble(JsUtils
								.getValueByName("give_price", level));
						double price = Double.parseDouble(JsUtils
								.getValueByName("price", level));
						vipCardMsg.setLevel_id(level_id);
						vipCardMsg.setName(name);
						// The picker label joins the name with discount, top-up price and bonus,
						// each passed through NumberUtils.saveOne, in the form
						// name(discount折/冲price送bonus).
						vipCardMsg.setShowName(name + "("
								+ NumberUtils.saveOne(discount) + "折/冲"
								+ NumberUtils.saveOne(price) + "送"
								+ NumberUtils.saveOne(give_price) + ")");
						// The list is appended to, not recreated, so it relies on this method
						// running once per screen.
						vipCardMsgList.add(vipCardMsg);
					}
					levelPvoptions.setPicker(vipCardMsgList);
					levelPvoptions.setCyclic(false);
					levelPvoptions.setSelectOptions(0);
					levelPvoptions
							.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

								@Override
								public void onOptionsSelect(int options1,
										int option2, int options3) {
									// options1 is the picker position, which equals the list index
									// because items were added in array order.
									final String level_id = vipCardMsgList
											.get(options1).getLevel_id();
									final String name = vipCardMsgList.get(options1).getName();
									changeLevel(level_id, name);

								}
							});
				}
				// Handling the list before calling super means the base listener's own handling of
				// the code runs last.
				super.result(code, result);
			}

		});
	}

	/**
	 * 获取店员列表
	 */
	@SuppressWarnings("unchecked")
	private void getStaff() {
		// Loads the staff into a fresh clerkMsgList each time it runs and wires the clerk picker
		// to update both the label and optUserId.
		ShopHttp.getStaff(CustomApp.shopId, new ReListener(this) {

			@Override
			public void result(int code, Object result) {
				if (code == 0) {
					JSONArray clerkArray = (JSONArray) result;
					clerkMsgList = new ArrayList<>();
					for (int i = 0; i < clerkArray.length(); i++) {
						JSONObject clerkobj = JsUtils.getJsobjectByPosition(
								clerkArray, i);
						ClerkMsg clerkMsg = new ClerkMsg();
						// Staff of type "1" get the fixed manager label instead of their real
						// name. If the type field is missing, no name is set at all, but the
						// user_id is still stored.
						if(JsUtils.getValueByName("type",clerkobj)!=null){
							if(JsUtils.getValueByName("type",clerkobj).equals("1")){
								clerkMsg.setTruename("店长");
							}else{
							clerkMsg.setTruename(JsUtils.getValueByName(
									"truename", clerkobj));
							}
						}
						clerkMsg.setUser_id(JsUtils.getValueByName("user_id",
								clerkobj));
						clerkMsgList.add(clerkMsg);
					}
					clerkPvoptions.setPicker(clerkMsgList);
					clerkPvoptions.setSelectOptions(0);
					clerkPvoptions.setCyclic(false);
					clerkPvoptions
							.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

								@Override
								public void onOptionsSelect(int options1,
										int option2, int options3) {
									// The label and the id are taken from the same list entry, so
									// the operator shown in the confirmation dialog always matches
									// the id that is sent.
									tv_memberrecharge_clerk
											.setText(clerkMsgList.get(options1)
													.getPickerViewText());
									optUserId = clerkMsgList.get(options1)
											.getUser_id();
								}
							});
				}
				super.result(code, result);
			}
		});
	}

	/**
	 * 获取次卡
	 */
	private void getMemberOnceCards(String memberId) {
		// Loads the shop's once cards; the memberId argument plays no part in the request. Unlike
		// the level and staff loaders, this one calls super before its own handling.
		ShopHttp.getOnceCards(CustomApp.shopId,
				new ReListener(MemebrRechargeActivity.this) {

					@Override
					public void result(int code, Object result) {
						super.result(code, result);
						if (code == 0) {
							JSONArray onceCardArray = (JSONArray) result;

							// A null or empty array leaves pvOptions without items and no
							// selection listener, so haveOnceCard can never become true and the
							// times-recharge button stays disabled.
							if (onceCardArray != null
									&& onceCardArray.length() != 0) {
								for (int i = 0; i < onceCardArray.length(); i++) {
									JSONObject onceCardObj = JsUtils
											.getJsobjectByPosition(
													onceCardArray, i);
									String name = JsUtils.getValueByName(
											"card_name", onceCardObj);
									final String card_id = JsUtils
											.getValueByName("card_id",
													onceCardObj);
									final String balance = JsUtils
											.getValueByName("balance",
													onceCardObj);
									final OnceCardMsg onceCardMsg = new OnceCardMsg(
											i);
									onceCardMsg.setCard_name(name);
									onceCardMsg.setCard_id(card_id);
									onceCardMsg.setBalance(balance);
									// Only the first entry of the card's products array is read;
									// its product_id is kept on the card.
									ProductsMsg productsMsg = new ProductsMsg();
									JSONObject productObj = JsUtils
											.getJsobjectByPosition(JsUtils
													.getjsonArrayByName(
															"products",
															onceCardObj), 0);
									String product_id = JsUtils
											.getValueByName("product_id",
													productObj);
									productsMsg.setProduct_id(product_id);
									onceCardMsg.setProductsMsg(productsMsg);
									onceCardMsgList.add(onceCardMsg);
								}
								pvOptions.setPicker(onceCardMsgList);
								pvOptions.setCyclic(false);
								pvOptions.setSelectOptions(0);
								pvOptions
										.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

											@Override
											public void onOptionsSelect(
													int options1, int option2,
													int options3) {
												tv_memberrecharge_oncecard
														.setText(onceCardMsgList
																.get(options1)
																.getPickerViewText());
												// Picking a card records its id and name for the
												// request and dialog, then re-checks whether the
												// times-recharge button may be enabled.
												cardId = onceCardMsgList.get(
														options1).getCard_id();
												onceCardName = onceCardMsgList.get(
														options1).getCard_name();
												haveOnceCard = true;
												isAllHave();
											}
										});
							}
						}
					}
				});
	}

	/**
	 * 封装次卡数据
	 * 
	 * @param onceCardArray
	 * @param onceCardMsgList
	 */
	private void setDataFrom(JSONArray onceCardArray,
			ArrayList<OnceCardMsg> onceCardMsgList) {
		// Builds OnceCardMsg entries from the array in order, appending to the given list. Unlike
		// the loop in getMemberOnceCards, it attaches no product.
		for (int i = 0; i < onceCardArray.length(); i++) {
			final JSONObject onceCardObj = JsUtils.getJsobjectByPosition(
					onceCardArray, i);
			final String card_id = JsUtils.getValueByName("card_id",
					onceCardObj);
			final String card_name = JsUtils.getValueByName("card_name",
					onceCardObj);
			String balance = JsUtils.getValueByName("balance", onceCardObj);
			final OnceCardMsg onceCardMsg = new OnceCardMsg(i);
			onceCardMsg.setCard_name(card_name);
			onceCardMsg.setCard_id(card_id);
			onceCardMsg.setBalance(balance);
			onceCardMsgList.add(onceCardMsg);
		}
	}

	/**
	 * 获取会员信息
	 */
	private void getMemberByID(String memberId) {
		// Loads the member record, keeps it in memberObj for changeLevel, shows the balance text
		// as received, and shows either the level name or a prompt to choose one.
		MemberHttp.getMemberByID(CustomApp.shopId, memberId,
				new ReListener(MemebrRechargeActivity.this) {
					@Override
					public void result(int code, Object result) {
						super.result(code, result);
						if (code == 0) {
							memberObj = (JSONObject) result;
							memberName = JsUtils.getValueByName("name", memberObj);
							String balance = JsUtils.getValueByName("balance",
									memberObj);
							tv_memberrecharge_balance.setText(balance);
							levelObj = JsUtils.getJsobjectByName("level",
									memberObj);
							final String level_name = JsUtils.getValueByName(
									"name", levelObj);
							JsUtils.getValueByName("level_id", levelObj);
							// A null level name means the member has no level yet; the prompt text
							// is shown dark, and haveCard stays false.
							if (level_name == null) {
								tv_memberrecharge_level.setText("选择会员卡类型");
								tv_memberrecharge_level.setTextColor(getResources().getColor(R.color.blackText));
							} else {
								tv_memberrecharge_level.setText(level_name);
								haveCard = true;
							}
						}
					}
				});
	}

	/**
	 * 次数都存在 才能点击 次数充值
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void isAllHave() {
		// All three conditions must hold at once. Example: card picked, times "3", amount empty,
		// so the button stays grey and unclickable until the amount is typed.
		if (haveOnceCard && haveNumber && haveNumberMoney) {
			rl_memberrecharge_romtecard
					.setBackground(getResources().getDrawable(R.drawable.textboder_recharge_on));
			rl_memberrecharge_romtecard.setClickable(true);
		} else {
			rl_memberrecharge_romtecard
					.setBackground(getResources().getDrawable(R.drawable.textboder_recharge));
			rl_memberrecharge_romtecard.setClickable(false);
		}
	}

	/**
	 * 会员卡充值类容也有的时候 才能能点击 充值金额
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void isHaveVipCardMeony() {
		// Besides toggling the button, this captures the current text into rechargeMoney, so the
		// confirmation dialog shows the latest non-empty amount.
		if (haveVipCardMeony) {
			rl_memberrecharge_viprecharge
					.setBackground(getResources().getDrawable(R.drawable.textboder_recharge_on));
			rl_memberrecharge_viprecharge.setClickable(true);
			rechargeMoney = ed_memberrecharge_vipcard.getText().toString();
		} else {
			rl_memberrecharge_viprecharge
					.setBackground(getResources().getDrawable(R.drawable.textboder_recharge));
			rl_memberrecharge_viprecharge.setClickable(false);
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears only the translucent-status bit, leaving the other window flags
		// untouched.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 会员充值
	 * 
	 * @param n
	 *            "1" 为金额充值，其他为次数充值
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void memberRecharge(String n) {
		// n "1" selects a money recharge; any other value selects a times recharge. The chosen
		// branch fills the four request values from different fields and pay groups.
		String cardId0;
		String payWay;
		String amount;
		String nunmber;
		if (n.equals("1")) { // 充值金额
			// A money recharge sends card id "0" and the vip pay code, and puts the money text in
			// both the amount and number slots.
			cardId0 = "0";
			payWay = vipPayWay;
			amount = ed_memberrecharge_vipcard.getText().toString();
			nunmber = ed_memberrecharge_vipcard.getText().toString();
			// A money amount may have decimals, but must pass isStringIsDouble. On failure the
			// flag is cleared so the button turns off, and the spinner that entryCallBack showed
			// is hidden before returning.
			if (!StringUtils.isStringIsDouble(amount)) {
				ToasUtils.toastShort(MemebrRechargeActivity.this, "请输入数字！");
				haveVipCardMeony = false;
				isHaveVipCardMeony();
				av_memberRecharge.smoothToHide();
				return;
			}
		} else {
			// A times recharge uses the picked card's id and the second pay group's code.
			payWay = PayWay;
			cardId0 = cardId;
			amount = ed_memberrecharge_romtecard.getText().toString();
			nunmber = ed_memberrecharge_times.getText().toString();
			// Both the amount and the times count must pass isNumeric. Each failure clears only
			// its own flag, so isAllHave disables the button until that field is edited again.
			if (!StringUtils.isNumeric(amount)) {
				ToasUtils.toastShort(MemebrRechargeActivity.this, "请输入数字！");
				haveNumberMoney = false;
				isAllHave();
				av_memberRecharge.smoothToHide();
				return;
			}
			if (!StringUtils.isNumeric(nunmber)) {
				ToasUtils.toastShort(MemebrRechargeActivity.this, "请输入数字！");
				haveNumber = false;
				isAllHave();
				av_memberRecharge.smoothToHide();
				return;
			}
		}
		// The argument order is member, shop, card id, number, amount, pay code, operator.
		MemberHttp.memberRecharge(memberId, CustomApp.shopId,
				cardId0, nunmber,
				amount, payWay, optUserId,
				new ReListener(MemebrRechargeActivity.this) {

					@Override
					public void result(int code, Object result) {
						super.result(code, result);
						// The spinner is hidden whatever the response code, so a failed request
						// does not leave it spinning.
						av_memberRecharge.smoothToHide();
						if (code == 0) {
							ToasUtils.toastShort(MemebrRechargeActivity.this, "充值成功");
							// On success a local RECHARGE_BALANCE broadcast lets registered
							// receivers refresh the balance, then the screen returns to the member
							// details.
							Intent intent = new Intent("RECHARGE_BALANCE");
							LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
							ActivityJump.toActivityWith(MemebrRechargeActivity.this,
									VipDetailsActivity.class, memberId);
							finish();
						}
					}
				});
	}

	/**
	 * 修改会员等级
	 * @param levelId
	 * @param level_name
	 */
	private void changeLevel(final String levelId, final String  level_name) {
		// The request body carries the member's id, read from memberObj, and the chosen level id.
		// A JSONException is only printed, and the update is still sent with whatever fields were
		// added.
		JSONObject object = new JSONObject();
		try {
			object.put("memberId",
					JsUtils.getValueByName("member_id", memberObj));
           object.put("levelId", levelId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MemberHttp.updateMember(MemebrRechargeActivity.this, object,
				new ReListener(MemebrRechargeActivity.this) {

					@SuppressWarnings("deprecation")
					@Override
					public void result(int code, Object result) {
						// Only on success is the label changed to the new level name, in orange,
						// followed by a toast; any other code leaves the old label showing.
						if (code == 0) {
							av_memberRecharge.smoothToHide();
							tv_memberrecharge_level.setText(level_name);
							tv_memberrecharge_level.setTextColor(getResources().getColor(R.color.Orange));
							ToasUtils.toastShort(MemebrRechargeActivity.this, "操作成功！");
						}
						super.result(code, result);
					}
				});
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The hardware back key behaves like the on-screen back row: it reopens the member's
        // details, closes this screen and consumes the event. All other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	ActivityJump.toActivityWith(MemebrRechargeActivity.this,
    				VipDetailsActivity.class, memberId);
        	finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

	/**
	 * Cancelling either dialog leaves the form and flags as they are.
	 */
	@Override
	public void cancelCallBack(String tag) {

	}

	@Override
	public void entryCallBack(String tag) {
		// The tags must equal the strings passed to the RemindDialog constructors in onClick. The
		// spinner is shown first; memberRecharge hides it on a validation failure or when the
		// response arrives.
		switch (tag) {
		case "次数充值":
			av_memberRecharge.smoothToShow();
			memberRecharge("0");
			break;
		case "金额充值":
			av_memberRecharge.smoothToShow();
			memberRecharge("1");
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The analytics page start here pairs with the page end in onPause under the same page
		// name, so time on this screen is measured between the two.
		MobclickAgent.onPageStart("会员充值界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("会员充值界面");
		MobclickAgent.onPause(this);
	}
}
