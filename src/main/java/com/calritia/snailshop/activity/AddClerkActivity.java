/*
 * Screen for adding a shop clerk. It collects a name, phone, sex and a set of permission numbers,
 * then sends them to the server through ShopHttp.addStaff. Seven toggle buttons each flip one slot
 * of the powers array, and addStaff joins the filled slots into a comma-separated string at submit
 * time. The name and phone can also be filled from ImportSingleActivity, whose returned extras
 * arrive in onActivityResult. Analytics page tracking starts in onResume and ends in onPause under
 * the same page name.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

public class AddClerkActivity extends Activity implements View.OnClickListener {

	private ImageView iv_addclerk_back;
	private ToggleButton tb_addclerk_power2;
	private ToggleButton tb_addclerk_power3;
	private ToggleButton tb_addclerk_power4;
	private ToggleButton tb_addclerk_power5;
	private ToggleButton tb_addclerk_power6;
	private ToggleButton tb_addclerk_power7;
	private ToggleButton tb_addclerk_power8;
	private EditText ed_addclerk_name;
	private EditText ed_addclerk_phone;
	private RelativeLayout rl_addcler_add;
	private LinearLayout ll_addclerk_boy;
	private LinearLayout ll_addclerk_girl;
	private ImageView iv_addclerk_boy;
	private ImageView iv_addclerk_girl;
	private TextView tv_addclerk_boy;
	private TextView tv_addclerk_girl;
	/**
	 * Sent as the sex field: "1" when the boy option is picked and "2" for the girl option. It
	 * starts as "1".
	 */
	private String sex = "1";
	/**
	 * Slot i holds the string of i + 1 when that permission is selected, or null when it is not.
	 * Toggles only reach slots 1 to 7, so slot 0 is never written by this class.
	 */
	private String[] powers = new String[8];
	private Boolean haveOne = false;
	private Boolean haveTwo = false;
	private Boolean haveThree = false;
	private Boolean haveFour = false;
	private Boolean haveFive = false;
	private Boolean haveSix = false;
	private Boolean haveSeven = false;
	private Boolean haveEigth = false;

	private RelativeLayout rl_addclerk_back;
	private ImageView iv_addclerk_import;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_clerk);
		// Keeps the soft keyboard hidden when the screen opens, so it shows only after the user
		// taps a text field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Translucent status bar flags exist only from KitKat on, so the tint is applied only on
		// those releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.backgurangde);
		}
		// initView must run first, because initEvent registers listeners on the views it looks up;
		// the reverse order would hit null fields.
		initView();
		initEvent();
	}

	private void initEvent() {
		iv_addclerk_back.setOnClickListener(this);
		iv_addclerk_import.setOnClickListener(this);
		ed_addclerk_name.setOnClickListener(this);
		ed_addclerk_phone.setOnClickListener(this);
		rl_addcler_add.setOnClickListener(this);
		ll_addclerk_boy.setOnClickListener(this);
		ll_addclerk_girl.setOnClickListener(this);
		rl_addclerk_back.setOnClickListener(this);

		// Toggle N calls setPower(N - 1), so it controls slot N - 1, which holds "N" when
		// selected. setPower flips the slot on every event, whatever the on value is.
		tb_addclerk_power2
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							haveTwo = false;
						} else {
							haveTwo = true;
						}
						setPower(1);
					}
				});
		tb_addclerk_power3
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {

							haveThree = false;
						} else {
							haveThree = true;
						}
						setPower(2);
					}
				});
		tb_addclerk_power4
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							haveFour = false;
						} else {
							haveFour = true;
						}
						setPower(3);
					}
				});
		tb_addclerk_power5
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							haveFive = false;
						} else {
							haveFive = true;
						}
						setPower(4);
					}
				});
		tb_addclerk_power6
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							haveSix = false;
						} else {
							haveSix = true;
						}
						setPower(5);
					}
				});
		tb_addclerk_power7
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							haveSeven = false;
						} else {
							haveSeven = true;
						}
						setPower(6);
					}
				});
		tb_addclerk_power8
				.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
					@Override
					public void onToggle(boolean on) {
						if (on) {
							haveEigth = false;
						} else {
							haveEigth = true;
						}
						setPower(7);
					}
				});
	}

	private void initView() {
		iv_addclerk_back = (ImageView) findViewById(R.id.iv_addclerk_back);
		// 按钮
		tb_addclerk_power2 = (ToggleButton) findViewById(R.id.tb_addclerk_power2);
		tb_addclerk_power3 = (ToggleButton) findViewById(R.id.tb_addclerk_power3);
		tb_addclerk_power4 = (ToggleButton) findViewById(R.id.tb_addclerk_power4);
		tb_addclerk_power5 = (ToggleButton) findViewById(R.id.tb_addclerk_power5);
		tb_addclerk_power6 = (ToggleButton) findViewById(R.id.tb_addclerk_power6);
		tb_addclerk_power7 = (ToggleButton) findViewById(R.id.tb_addclerk_power7);
		tb_addclerk_power8 = (ToggleButton) findViewById(R.id.tb_addclerk_power8);
		// 店员姓名
		ed_addclerk_name = (EditText) findViewById(R.id.ed_addclerk_name);
		// 手机号码
		ed_addclerk_phone = (EditText) findViewById(R.id.ed_addclerk_phone);
		// 确定
		rl_addcler_add = (RelativeLayout) findViewById(R.id.rl_addcler_add);
		ll_addclerk_boy = (LinearLayout) findViewById(R.id.ll_addclerk_boy);
		ll_addclerk_girl = (LinearLayout) findViewById(R.id.ll_addclerk_girl);
		iv_addclerk_boy = (ImageView) findViewById(R.id.iv_addclerk_boy);
		iv_addclerk_girl = (ImageView) findViewById(R.id.iv_addclerk_girl);
		tv_addclerk_boy = (TextView) findViewById(R.id.tv_addclerk_boy);
		tv_addclerk_girl = (TextView) findViewById(R.id.tv_addclerk_girl);
		rl_addclerk_back = (RelativeLayout) findViewById(R.id.rl_addclerk_back);
		iv_addclerk_import = (ImageView) findViewById(R.id.iv_addclerk_import);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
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
		// 返回按钮
		case R.id.rl_addclerk_back:
			finish();
			break;
		case R.id.iv_addclerk_back:
			finish();
			break;
		case R.id.iv_addclerk_import:
			Intent intent = new Intent(this, ImportSingleActivity.class);
			// Request code 1. onActivityResult does not check this code or the result code; it
			// only checks whether data is present.
			startActivityForResult(intent, 1);
			break;
		// 男生
		case R.id.ll_addclerk_boy:
			iv_addclerk_boy.setImageDrawable(getResources().getDrawable(
					R.drawable.clerk_boy));
			tv_addclerk_boy.setTextColor(getResources().getColor(
					R.color.blackText));

			iv_addclerk_girl.setImageDrawable(getResources().getDrawable(
					R.drawable.clerk_ugirl));
			tv_addclerk_girl.setTextColor(getResources().getColor(
					R.color.light_gray));
			// Swaps the icons and text colours so the boy option looks selected and the girl
			// option looks greyed out.
			sex = "1";
			break;
		// 女生
		case R.id.ll_addclerk_girl:
			iv_addclerk_boy.setImageDrawable(getResources().getDrawable(
					R.drawable.clerk_uboy));
			tv_addclerk_boy.setTextColor(getResources().getColor(
					R.color.light_gray));
			iv_addclerk_girl.setImageDrawable(getResources().getDrawable(
					R.drawable.clerk_girl));
			tv_addclerk_girl.setTextColor(getResources().getColor(
					R.color.blackText));
			sex = "2";
			break;
		// 添加店员
		case R.id.rl_addcler_add:
			addStaff();
			break;
		default:
			break;
		}
	}

	/**
	 * Flips one slot between unset and its number. A slot that holds a non-empty value other than
	 * "0" is cleared; a null, empty or "0" slot is set. For example, setPower(3) on a null slot
	 * stores "4", and a second call clears it again.
	 */
	public void setPower(int index) {
		if (powers[index] != null && !powers[index].isEmpty()
				&& !powers[index].equals("0")) {
			powers[index] = null;
		} else {
			powers[index] = String.valueOf(index + 1);
		}
	}

	private void addStaff() {
		String name = ed_addclerk_name.getText().toString();
		String phone = ed_addclerk_phone.getText().toString();
		// Both fields must be non-empty before anything is sent; otherwise a short toast asks the
		// user to check the input.
		if (name.equals("") || phone.equals("")) {
			ToasUtils.toastShort(AddClerkActivity.this, "请检查输入是否完整");
		} else {
			String power = "";
			// Null slots are skipped and commas go only between values. For example, toggling
			// power2 and power4 once each gives "2,4", and no toggles give an empty string.
			for (int i = 0; i < powers.length; i++) {
				if (powers[i] != null) {
					if (power.length() == 0) {
						power += powers[i];
					} else {
						power += "," + powers[i];
					}
				}
			}
			// The shop id is read from CustomApp.shopId when the request is sent.
			ShopHttp.addStaff(CustomApp.shopId, name, phone, power, sex,
					new ReListener(AddClerkActivity.this) {
						@Override
						public void result(int code, Object result) {
							// Code 0 is treated as success. The app then opens ClerkSetingActivity
							// with CLEAR_TOP, so an existing instance on the back stack is brought
							// forward and the activities above it are removed, and this screen
							// finishes.
							if (code == 0) {
								ToasUtils.toastLong(AddClerkActivity.this,
										"添加成功！");
								startActivity(new Intent(AddClerkActivity.this,
										ClerkSetingActivity.class)
										.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
								finish();
							}
							// The base result handler runs for every code, including success,
							// after the success branch has run.
							super.result(code, result);
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A back press from the import screen can return no data; in that case the fields are left
		// as they are.
		if (data != null) {
			String name = data.getStringExtra("name");
			String phone = data.getStringExtra("phone");
			ed_addclerk_name.setText(name);
			ed_addclerk_phone.setText(phone);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly and returns true, so the default back handling
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page name passed to onPageStart must match the one passed to onPageEnd in onPause,
		// so the two calls form one tracked page visit.
		MobclickAgent.onPageStart("添加店员");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("添加店员");
		MobclickAgent.onPause(this);
	}
}
