/*
 * Shows and edits the shop's foster-care print settings. On start it fetches the settings record
 * once, sets each toggle from its 0/1 flag, and shows the print count and agreement text. Only
 * after that does it attach listeners, so each later toggle change sends one field update. The
 * count is edited through an input dialog whose confirm callback writes it both to the screen and
 * to the server. The agreement text is edited in FosterCareProtocolActivity and comes back through
 * onActivityResult. Every request runs on an IO thread, delivers its result on the main thread and
 * is bound to the activity lifecycle.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FosterCarePrintSettingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.CommonDialog;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FosterCarePrintSettingActivity extends BaseNewActivity implements CommonDialog.CommonDialogCallBack {
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.rl_include_title)
	RelativeLayout rlIncludeTitle;
	@BindView(R.id.tb_fcps_vip_name)
	ToggleButton tbFcpsVipName;
	@BindView(R.id.tb_fcps_vip_phone)
	ToggleButton tbFcpsVipPhone;
	@BindView(R.id.tb_fcps_pet_name)
	ToggleButton tbFcpsPetName;
	@BindView(R.id.tb_fcps_date)
	ToggleButton tbFcpsDate;
	@BindView(R.id.tb_fcps_pet_habit)
	ToggleButton tbFcpsPetHabit;
	@BindView(R.id.tb_fcps_bring_article)
	ToggleButton tbFcpsBringArticle;
	@BindView(R.id.tb_fcps_mark)
	ToggleButton tbFcpsMark;
	@BindView(R.id.tv_fcps_num)
	TextView tvFcpsNum;
	@BindView(R.id.tv_fcps_protocol)
	TextView tvFcpsProtocol;

	/**
	 * Last settings record from the server, or a new bean when the response had no data. It stays
	 * null until a successful fetch, which is why toSetProtocol and onActivityResult check it
	 * before use.
	 */
	private FosterCarePrintSettingBean mPrintBean;

	/**
	 * Request code for the agreement editor, matched again in onActivityResult.
	 */
	private final int CODE_REQ_PROTOCOL = 1;

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		titleName.setText("寄养打印设置");
		rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
	}

	private void initData() {
		getSetting();
	}

	private void getSetting() {
		// Loads the settings once. On an error response initToggle is never called, so the toggles
		// keep their layout state and get no listeners, and no toggle change is sent.
		NetApi.getInstance()
				.getFosterCarePrintSetting(0)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity<FosterCarePrintSettingBean>>(this) {
					@Override
					public void onNextWithCatchError(BaseEntity<FosterCarePrintSettingBean> responseBean) {
						super.onNextWithCatchError(responseBean);
						if (responseBean.isError()) {
							return;
						}
						initToggle(responseBean.getData());
					}
				});
	}

	/**
	 * With null data it falls back to a new bean, so every getter below reads that bean's own
	 * defaults instead of failing.
	 */
	private void initToggle(FosterCarePrintSettingBean data) {
		if (data == null) {
			mPrintBean = new FosterCarePrintSettingBean();
		} else {
			mPrintBean = data;
		}
		// A field counts as on only when it equals 1; any other value, such as 0 or 2, leaves the
		// toggle off.
		toggle(tbFcpsVipName, mPrintBean.getMember_name() == 1);
		toggle(tbFcpsVipPhone, mPrintBean.getMember_phone() == 1);
		toggle(tbFcpsPetName, mPrintBean.getPet_name() == 1);
		toggle(tbFcpsDate, mPrintBean.getFoster_time() == 1);
		toggle(tbFcpsPetHabit, mPrintBean.getPet_habit() == 1);
		toggle(tbFcpsBringArticle, mPrintBean.getOwn_goods() == 1);
		toggle(tbFcpsMark, mPrintBean.getRemark() == 1);
		tvFcpsNum.setText(String.valueOf(mPrintBean.getNumber()));
		tvFcpsProtocol.setText(DefaultUtil.getString(mPrintBean.getProtocol_content()));

		// Listeners are attached after the initial states are set, so the toggleOn/toggleOff calls
		// above run with no listener from this method and send nothing. Each string given here is
		// the server field key for its toggle.
		tbFcpsVipName.setOnToggleChanged(getOnToggleChanged(tbFcpsVipName, "member_name"));
		tbFcpsVipPhone.setOnToggleChanged(getOnToggleChanged(tbFcpsVipPhone, "member_phone"));
		tbFcpsPetName.setOnToggleChanged(getOnToggleChanged(tbFcpsPetName, "pet_name"));
		tbFcpsDate.setOnToggleChanged(getOnToggleChanged(tbFcpsDate, "foster_time"));
		tbFcpsPetHabit.setOnToggleChanged(getOnToggleChanged(tbFcpsPetHabit, "pet_habit"));
		tbFcpsBringArticle.setOnToggleChanged(getOnToggleChanged(tbFcpsBringArticle, "own_goods"));
		tbFcpsMark.setOnToggleChanged(getOnToggleChanged(tbFcpsMark, "remark"));
	}

	private void toggle(ToggleButton toggleButton, boolean isOn) {
		if (isOn) {
			toggleButton.toggleOn();
		} else {
			toggleButton.toggleOff();
		}
	}

	/**
	 * Binds one toggle to its field key and maps on to 1 and off to 0. It keeps the toggle so that
	 * setSetting can flip that same toggle back if the request fails.
	 */
	private ToggleButton.OnToggleChanged getOnToggleChanged(final ToggleButton toggleButton, final String str) {
		return new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				setSetting(toggleButton, str, on ? 1 : 0);
			}
		};
	}

	/**
	 * Sends one field/value pair for the shop, with CustomApp.shopId parsed as an int. A response
	 * code of 0 means success. Any other code shows a failure toast and sets the toggle back to
	 * the opposite of value: for example, a failed switch-on (value 1) is set off again.
	 */
	private void setSetting(final ToggleButton toggleButton, String str, final int value) {
		NetApi.getInstance()
				.setFosterCarePrintSetting(Integer.parseInt(CustomApp.shopId), str, value)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity>(this) {
					@Override
					public void onNextWithCatchError(BaseEntity baseResponse) {
						super.onNextWithCatchError(baseResponse);
						if (baseResponse.getCode() == 0) {
							ToasUtils.toastShort(FosterCarePrintSettingActivity.this, "设置成功");
						} else {
							ToasUtils.toastShort(FosterCarePrintSettingActivity.this, "设置失败");
							if (value == 1) {
								toggleButton.setToggleOff();
							} else {
								toggleButton.setToggleOn();
							}
						}
					}
				});
	}

	/**
	 * Sends the print count under the given key. Unlike setSetting, a failure only shows a toast,
	 * and the number already written into tvFcpsNum stays as typed.
	 */
	private void setPrintNum(String str, int value) {
		NetApi.getInstance()
				.setFosterCarePrintNum(Integer.parseInt(CustomApp.shopId), str, value)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<BaseEntity>(this) {
					@Override
					public void onNextWithCatchError(BaseEntity baseResponse) {
						super.onNextWithCatchError(baseResponse);
						if (baseResponse.getCode() == 0) {
							ToasUtils.toastShort(FosterCarePrintSettingActivity.this, "设置成功");
						} else {
							ToasUtils.toastShort(FosterCarePrintSettingActivity.this, "设置失败");
						}
					}
				});
	}

	@OnClick({R.id.title_left, R.id.tv_fcps_num, R.id.tv_fcps_protocol})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.tv_fcps_num:
			// The title string is also the key that showInputDialog and entryCallBack switch on,
			// so all three literals must match exactly.
			showInputDialog("打印数量");
			break;
		case R.id.tv_fcps_protocol:
			toSetProtocol();
			break;
		}
	}

	/**
	 * Opens the agreement editor with isTemporary false, so that screen saves the text to the
	 * server itself before returning it. The current text is passed only when it has been loaded;
	 * otherwise the editor shows its template.
	 */
	private void toSetProtocol() {
		Intent intent = new Intent(this, FosterCareProtocolActivity.class);
		Bundle bundle = new Bundle();
		if (mPrintBean != null && mPrintBean.getProtocol_content() != null) {
			bundle.putString("content", mPrintBean.getProtocol_content() + "");
		}
		bundle.putBoolean("isTemporary", false);
		intent.putExtras(bundle);
		startActivityForResult(intent, CODE_REQ_PROTOCOL);
	}

	/** 弹出输入框 */
	private void showInputDialog(String title) {
		CommonDialog dialog = new CommonDialog(this, title);
		switch (title) {
			case "打印数量":
				dialog
					.setTitle(title)
					.setDialogMode(2)
					.setInputLength(8)
					.setInputHint("请输入打印数量");
				break;
		}
		dialog.setDialogCallBack(this).showDialog();
	}

	@Override
	public void cancelCallBack(String title, String content) {
	}

	@Override
	public void entryCallBack(String title, String content) {
		if (content == null) return;
		switch (title) {
			case "打印数量":
				tvFcpsNum.setText(content);
				setPrintNum("number", Integer.parseInt(content));
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CODE_REQ_PROTOCOL:
				if (data == null) return;
				String content = data.getStringExtra("content");
				if (mPrintBean != null) {
					mPrintBean.setProtocol_content(content);
				}
				tvFcpsProtocol.setText(content);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_foster_care_print_setting;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("寄养打印设置");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("寄养打印设置");
		MobclickAgent.onPause(this);
	}
}
