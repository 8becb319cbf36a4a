/*
 * Lets a shop user redeem part of a member's points. onCreate reads the member id and the current
 * points from the launching Intent's extras, finds the views, then wires the listeners. A
 * TextWatcher on the amount field switches the save view's clickability and its container's orange
 * or gray background depending on whether the field has text. On save, integralExchange checks the
 * amount against the stored points and sends it with the remark through MemberHttp, closing the
 * screen on code 0; both back paths reopen VipDetailsActivity with the member id.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

public class MemberPointsActivity extends Activity implements View.OnClickListener{
	private TextView tv_memberpoints_points;//当前积分
	private EditText ed_memberpoints_integral,ed_memberpoints_mark;//兑换积分,备注
	private RelativeLayout rl_memberpoints_save;//保存所在的RelativeLayout
	private TextView tv_memberpoints_save;//保存
	private RelativeLayout rl_memberpoints_back;//返回
	/**
	 * Passed back to VipDetailsActivity on leaving and sent with the exchange request.
	 */
	public String memberId;//会员id
	/**
	 * Points balance parsed from the "integral" extra; it is shown in tv_memberpoints_points and
	 * is the upper limit for one redemption.
	 */
	public int integral;//积分
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//进入界面时隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上沉浸式状态栏
	  		setTranslucentStatus(true);
	  		SystemBarTintManager tintManager = new SystemBarTintManager(this);
	  		tintManager.setStatusBarTintEnabled(true);
	  		tintManager.setStatusBarTintResource(R.color.backgurangde);
	  	}
		setContentView(R.layout.activity_member_points);
		Bundle bundle = getIntent().getExtras();
		memberId = bundle.getString("member_id");//获取传递过来的id
		// The extra arrives as a String, so it is parsed here, before initView, which writes this
		// value into the points TextView.
		integral = Integer.parseInt(bundle.getString("integral"));
		initView();
		initEvent();
	}

	private void initEvent() {//添加点击事件
		tv_memberpoints_save.setOnClickListener(this);
		rl_memberpoints_back.setOnClickListener(this);
		
		// Only emptiness is checked while typing; the numeric and range checks happen in
		// integralExchange when save is clicked.
		ed_memberpoints_integral.addTextChangedListener(new TextWatcher() {//监听积分输入状态
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				String points=ed_memberpoints_integral.getText().toString();//输入的积分
				if (!StringUtils.strIsNull(points)) {//如果不为null
					tv_memberpoints_save.setClickable(true);//设置可以点击
					rl_memberpoints_save.setBackgroundResource(R.color.Orange);
				}else {
					tv_memberpoints_save.setClickable(false);
					rl_memberpoints_save.setBackgroundResource(R.color.dark_gray);
				}
			}
		});
	}

	private void initView() {//初始化状态
		tv_memberpoints_points = (TextView) findViewById(R.id.tv_memberpoints_points);//当前积分
		ed_memberpoints_integral = (EditText) findViewById(R.id.ed_memberpoints_integral);//兑换积分
		ed_memberpoints_mark = (EditText) findViewById(R.id.ed_memberpoints_mark);//兑换备注
		rl_memberpoints_save = (RelativeLayout) findViewById(R.id.rl_memberpoints_save);//保存
		tv_memberpoints_save= (TextView) findViewById(R.id.tv_memberpoints_save);//保存
		rl_memberpoints_back = (RelativeLayout) findViewById(R.id.rl_memberpoints_back);//返回
		
		String points=String.valueOf(integral);
		tv_memberpoints_points.setText(points);
		// Set unclickable while the amount field is still empty; the watcher in initEvent changes
		// it as text is entered or removed.
		tv_memberpoints_save.setClickable(false);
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
	public void onClick(View v) {
		switch (v.getId()) {
		// Same navigation as the hardware back key in onKeyDown.
		case R.id.rl_memberpoints_back:
			ActivityJump.toActivityWith(MemberPointsActivity.this, VipDetailsActivity.class, memberId);
			finish();
			break;
		case R.id.tv_memberpoints_save:
			integralExchange();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order: empty, then non-numeric, then above the balance, so parseInt only sees
	 * text that isNumeric accepted. Example: with integral 100, "150" shows the "cannot exceed"
	 * toast, while "100" is sent.
	 */
	private void integralExchange() {
		String points=ed_memberpoints_integral.getText().toString();//输入的积分
		if (StringUtils.strIsNull(points)) {//数据不能为null
			ToasUtils.toastLong(MemberPointsActivity.this, "请输入兑换的积分");
		}else if (!StringUtils.isNumeric(points)) {
			ToasUtils.toastLong(MemberPointsActivity.this, "请输入数字");
		}else if (Integer.parseInt(points)>integral) {
			ToasUtils.toastLong(MemberPointsActivity.this, "兑换积分不能大于已有积分");
		}else {
			String mark=ed_memberpoints_mark.getText().toString();//兑换积分的备注
		
			// The amount goes out as the entered string, together with CustomApp.shopId and the
			// remark, which may be empty.
			MemberHttp.integralExchange(CustomApp.shopId, memberId, points, mark, new ReListener(MemberPointsActivity.this){
				@Override
				public void result(int code, Object result) {
					// On code 0 the toast is shown and the activity is finished before
					// super.result runs; any other code only reaches super.result.
					if (code==0) {
						ToasUtils.toastShort(MemberPointsActivity.this, "兑换成功！");
						MemberPointsActivity.this.finish();
					}
					super.result(code, result);
				}
			});
		}
		
	}

	/**
	 * Returns true for the back key after navigating, so the default back handling does not also
	 * run; other keys go to Activity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		switch (keyCode)
        {
         case KeyEvent.KEYCODE_BACK:  
        	 ActivityJump.toActivityWith(MemberPointsActivity.this, VipDetailsActivity.class, memberId);
             finish();
             flag = true;
             break;
         default:
        	 flag = super.onKeyDown(keyCode, event);
        }
		return flag;
	}
	/**
	 * Page start/resume here and page end/pause in onPause use the same page name, so the
	 * analytics library can pair them.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("会员积分界面"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("会员积分界面");
		MobclickAgent.onPause(this);
	}

}
