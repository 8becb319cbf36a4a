/*
 * Shows a store's membership card levels in an editable list, lets the user append blank levels,
 * edit fields through an input dialog, and save every level in one batch request. onCreate builds
 * the views and then requests the level list; the response fills vipCardMsgList, creates the
 * adapter and hooks its text-click listener. A text click stores the tapped TextView and row in tv
 * and choosePosition, which entryCallBack later reads to write checked input into the matching
 * VipCardMsg and the view. Saving walks the adapter's list, stops at the first card missing a
 * required field, and otherwise posts a JSON array and closes on code 0.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.VipCardAdapter;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.VipCardMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 会员卡设置的页面
 *
 */
public class VipCardSetingActivity extends Activity implements View.OnClickListener, CustomDialog.CustomDialogCallBack {

	private RelativeLayout rl_vipCardSeting_back;
	private ListView lv_vipCardSeting;
	private View footer;
	private ImageView iv_footerVipCardSeting_add;
	/**
	 * Cards shown by the list; filled by the fetch callback, appended to by the footer add button
	 * and changed by entryCallBack.
	 */
	private ArrayList<VipCardMsg> vipCardMsgList;
	private RelativeLayout rl_vipCardSeting_save;
	private VipCardAdapter vipCardAdapter;
	/**
	 * The TextView tapped last and its row position, set in the adapter click listener and read in
	 * entryCallBack to know which card and view to update.
	 */
	private TextView tv;
	private int choosePosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_card_seting);
		// FLAG_TRANSLUCENT_STATUS only exists from API 19, so the tint is applied only on those
		// versions.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);// 通知栏所需颜色
		}
		initView();
		initEvent();
		vipCardMsgList = new ArrayList<>();
		// 调用接口查询门店的会员卡各等级信息
		getMemberLevelList();
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		if (on) {
			winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		} else {
			winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
		win.setAttributes(winParams);
	}

	private void initEvent() {
		rl_vipCardSeting_back.setOnClickListener(this);
		iv_footerVipCardSeting_add.setOnClickListener(this);
		rl_vipCardSeting_save.setOnClickListener(this);
		// setOnClickListener makes a view clickable, so this call must come after it; save stays
		// disabled until setClick runs after the first accepted edit.
		rl_vipCardSeting_save.setClickable(false);
	}

	private void initView() {
		rl_vipCardSeting_back = (RelativeLayout) findViewById(R.id.rl_vipCardSeting_back);
		lv_vipCardSeting = (ListView) findViewById(R.id.lv_vipCardSeting);
		// The footer holds the add button, so it appears after the last card; it is added here,
		// before the fetch callback sets the adapter.
		footer = getLayoutInflater().inflate(R.layout.footer_vip_card_seting, null);
		iv_footerVipCardSeting_add = (ImageView) footer.findViewById(R.id.iv_footerVipCardSeting_add);
		lv_vipCardSeting.addFooterView(footer);
		lv_vipCardSeting.setClickable(false);
		rl_vipCardSeting_save = (RelativeLayout) findViewById(R.id.rl_vipCardSeting_save);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_vipCardSeting_back:
			finish();
			break;
		case R.id.iv_footerVipCardSeting_add:
			// Appends a card with none of its fields set; notifyDataSetChanged makes the list draw
			// the new row.
			VipCardMsg vipCardMsg = new VipCardMsg(0);
			vipCardMsgList.add(vipCardMsg);
			vipCardAdapter.notifyDataSetChanged();
			break;
		case R.id.rl_vipCardSeting_save:// 保存会员卡信息
			addVipCard();
			break;
		default:
			break;
		}
	}

	// 点击保存按钮之后的操作
	private void addVipCard() {
		ArrayList<VipCardMsg> vipCardList = vipCardAdapter.getList();
		try {
			buldeJson(vipCardList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one JSON object per card and checks name, price, discount and service discount as it
	 * goes; the first empty field shows a toast and returns, so nothing is sent even if earlier
	 * cards were valid. givePrice is not checked.
	 */
	private void buldeJson(ArrayList<VipCardMsg> vipCardList) throws JSONException{
		JSONArray array = new JSONArray();
		for (int i = 0; i < vipCardList.size(); i++) {
			JSONObject object = new JSONObject();
			VipCardMsg vipCard = vipCardList.get(i);
			object.put("shopId",CustomApp.shopId);
			if (vipCard.getName() == null || vipCard.getName().equals("")) {
				ToasUtils.toastShort(this, "请输入卡名！");
				return;
			}
			if (vipCard.getPrice() == null || vipCard.getPrice().equals("")) {
				ToasUtils.toastShort(this, "请输入充值金额！");
				return;
			}
			if (vipCard.getDiscount() == null || vipCard.getDiscount().equals("")) {
				ToasUtils.toastShort(this, "请输入商品类折扣！");
				return;
			}
			if (vipCard.getDiscount_for_service() == null || vipCard.getDiscount_for_service().equals("")) {
				ToasUtils.toastShort(this, "请输入服务类折扣！");
				return;
			}
			object.put("name", vipCard.getName());
			object.put("price", vipCard.getPrice());
			object.put("discount", vipCard.getDiscount());
			object.put("givePrice", vipCard.getGive_price());
			object.put("discountForService", vipCard.getDiscount_for_service());
			// Cards loaded from the server carry a levelId, while cards added with the footer
			// button have none set and are sent without it.
			if (vipCard.getLevel_id() != null) {
				object.put("levelId", vipCard.getLevel_id());
			}


			array.put(object);
		}
		// Reached only when every card passed the checks; on code 0 the page closes, and
		// super.result runs for every code.
		ShopHttp.batchSetMemberLevel(this, array, new ReListener(this) {
			@Override
			public void result(int code, Object result) {
				if (code == 0) {
					ToasUtils.toastShort(VipCardSetingActivity.this, "保存成功!");
					VipCardSetingActivity.this.finish();
				}
				super.result(code, result);
			}
		});
	}

	/**
	 * 调用接口查询门店的会员卡各等级信息
	 * 
	 */
	private void getMemberLevelList() {
		MemberHttp.getMemberLevelList(CustomApp.shopId, new ReListener(this) {
			@Override
			public void result(int code, Object result) {
				if (code == 0) {
					// On code 0 the result is treated as an array of level objects, one VipCardMsg
					// per entry, in server order.
					JSONArray levelArray = (JSONArray) result;
					for (int i = 0; i < levelArray.length(); i++) {
						VipCardMsg vipCardMsg = new VipCardMsg(i);
						JSONObject level = JsUtils.getJsobjectByPosition(levelArray, i);
						String level_id = JsUtils.getValueByName("level_id", level);
						String name = JsUtils.getValueByName("name", level);
						String price = JsUtils.getValueByName("price", level);
						String discount = JsUtils.getValueByName("discount", level);
						String give_price = JsUtils.getValueByName("give_price", level);
						String discount_for_service = JsUtils.getValueByName("discount_for_service", level);
						vipCardMsg.setName(name);
						vipCardMsg.setLevel_id(level_id);
						vipCardMsg.setPrice(price);
						vipCardMsg.setDiscount(discount);
						vipCardMsg.setGive_price(give_price);
						vipCardMsg.setDiscount_for_service(discount_for_service);
						vipCardMsgList.add(vipCardMsg);
					}
					// The adapter is created only after a successful fetch; if the request fails,
					// no adapter is set.
					vipCardAdapter = new VipCardAdapter(VipCardSetingActivity.this, vipCardMsgList);
					lv_vipCardSeting.setAdapter(vipCardAdapter);
					vipCardAdapter.setOnMyItemClickListener(new VipCardAdapter.OnMyItemClickListener() {
						@Override
						public void onTextClick(int position, TextView textView, String text, String tag) {
							tv = textView;
							choosePosition = position;
							showCustomDalog(tag, text);
						}
					});
				}
				super.result(code, result);
			}
		});
	}

	private void showCustomDalog(String tag, String text) {
		// The dialog opens with the field's current text already in its input box.
		new CustomDialog(this, tag).setTitle(tag).setEd_input_dialog_show(true).setEd_input_text(text)// 添加输入框
				.setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)// 取消按钮的文字以及颜色
				.setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green).setCallBack(this).showDialog();
	}

	// 重写activity中的返回方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back finishes the page and consumes the key; other keys keep default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void cancelCallBack(String tag, String input) {
	}

	@Override
	public void entryCallBack(String tag, String input) {
		// Empty input is ignored for every field. A name is trimmed for the card but shown
		// untrimmed. Discounts are accepted when the parsed value is at most 10: "8.5" is stored
		// as "8.5", "8" as "8.0" because String.valueOf(double) is used, and "12" is rejected.
		switch (tag) {
		case "卡名":
			if (!input.equals("")) {
				vipCardMsgList.get(choosePosition).setName(input.trim());
				tv.setText(input);
				tv.setTextColor(getResources().getColor(R.color.blackText));
				setClick();
			}
			break;
		case "商品类":
			if (!input.equals("")) {
				// Parsing happens only after isStringIsDouble accepts the text, so parseDouble
				// does not see text that check rejected.
				if (StringUtils.isStringIsDouble(input)) {
					double a = Double.parseDouble(input);
					if(a>10){
						ToasUtils.toastShort(this, "请输入正确的数字！");
					}else {
						vipCardMsgList.get(choosePosition).setDiscount(String.valueOf(Double.parseDouble(input)));
						tv.setText(String.valueOf(Double.parseDouble(input)));
						tv.setTextColor(getResources().getColor(R.color.blackText));
						setClick();
					}
				} else {
					ToasUtils.toastShort(this, "请输入正确的数字！");
				}
			}
			break;
		case "服务类":
			if (!input.equals("")) {
				if (StringUtils.isStringIsDouble(input)) {
					double a = Double.parseDouble(input);
					if(a>10){
						ToasUtils.toastShort(this, "请输入正确的数字！");
					}else {
						vipCardMsgList.get(choosePosition).setDiscount_for_service(String.valueOf(Double.parseDouble(input)));
						tv.setText(String.valueOf(Double.parseDouble(input)));
						tv.setTextColor(getResources().getColor(R.color.blackText));
						setClick();
					}
				} else {
					ToasUtils.toastShort(this, "请输入正确的数字！");
				}
			}
			break;

		case "充值":
			// Amounts must be below 100000: "99999" is stored as "99999.0", while "100000" shows
			// the too-large toast and changes nothing.
			if (!input.equals("")) {
				if (StringUtils.isStringIsDouble(input)) {
					double a = Double.parseDouble(input);
					if(a >= 100000){
						ToasUtils.toastShort(this, "您输入的数字太大！");
					}else {
						vipCardMsgList.get(choosePosition).setPrice(String.valueOf(Double.parseDouble(input)));
						tv.setText(String.valueOf(Double.parseDouble(input)));
						tv.setTextColor(getResources().getColor(R.color.blackText));
						setClick();
					}
				} else {
					ToasUtils.toastShort(this, "请输入正确的数字！");
				}
			}
			break;
		case "赠送":
			if (!input.equals("")) {
				if (StringUtils.isStringIsDouble(input)) {
					double a = Double.parseDouble(input);
					if(a>=100000){
						ToasUtils.toastShort(this, "您输入的数字太大！");
					}else {
						vipCardMsgList.get(choosePosition).setGive_price(String.valueOf(Double.parseDouble(input)));
						tv.setText(String.valueOf(Double.parseDouble(input)));
						tv.setTextColor(getResources().getColor(R.color.blackText));
						setClick();
					}
				} else {
					ToasUtils.toastShort(this, "请输入正确的数字！");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Enables the save button and turns it orange; called after each accepted edit, and nothing
	 * disables it again.
	 */
	public void setClick() {
		rl_vipCardSeting_save.setClickable(true);
		rl_vipCardSeting_save.setBackgroundColor(getResources().getColor(R.color.Orange));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start and resume here pair with the page end and pause in onPause so the
		// analytics library can measure time on this page.
		MobclickAgent.onPageStart("会员卡设置界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("会员卡设置界面");
		MobclickAgent.onPause(this);
	}
}
