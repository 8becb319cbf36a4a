/*
 * Tools menu screen. Icon taps finish the screen, open the foster-care screen, open the feedback
 * screen for a result, or show a toast for tools still in development. A returned feedback result
 * with request code 1 and a non-null data intent shows a thank-you RemindDialog tagged "意见".
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class SmallToolActivity extends Activity implements View.OnClickListener,RemindDialog.RemindDialogCallBack {
	private ImageView iv_smallTool_mail;//邮件图标
	private ImageView iv_smallTool_back;//返回键
	private ImageView iv_smallTool_fosterCare;
	private ImageView iv_smallTool_train;
	private ImageView iv_smallTool_med;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 //默认隐藏软键盘
	      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	  
		 // Same API 19 gate as elsewhere: the status bar is made translucent before the tint
		 // manager colours it.
		 if(android.os.Build.VERSION.SDK_INT >= 19){
			  //使用SystemBarTintManager，需要先将状态栏设置为透明
	          setTranslucentStatus(true);
	          SystemBarTintManager tintManager = new SystemBarTintManager(this);
	          tintManager.setStatusBarTintEnabled(true);
	          //把想要的状态栏颜色添进来
	          tintManager.setStatusBarTintResource(R.color.backgurangde);
	      }
		setContentView(R.layout.activity_small_tool);
		// findViewById needs the layout, so initView must follow setContentView, and initEvent
		// must follow initView.
		initView();
		initEvent();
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

	private void initView() {
		iv_smallTool_mail=(ImageView) findViewById(R.id.iv_smallTool_mail);
		iv_smallTool_back=(ImageView) findViewById(R.id.iv_smallTool_back);
		iv_smallTool_fosterCare=(ImageView) findViewById(R.id.iv_smallTool_fosterCare);
		iv_smallTool_train=(ImageView) findViewById(R.id.iv_smallTool_train);
		iv_smallTool_med=(ImageView) findViewById(R.id.iv_smallTool_med);
	}

	private void initEvent() {
		iv_smallTool_back.setOnClickListener(this);
		iv_smallTool_fosterCare.setOnClickListener(this);
		iv_smallTool_mail.setOnClickListener(this);
		iv_smallTool_train.setOnClickListener(this);
		iv_smallTool_med.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_smallTool_back:
			finish();
			break;
		case R.id.iv_smallTool_fosterCare:
			ActivityJump.toActivity(SmallToolActivity.this, FosterCareActivity.class);
			break;
		case R.id.iv_smallTool_train:
			ToasUtils.toastShort(SmallToolActivity.this, "正在研发中，敬请期待");
			break;
		case R.id.iv_smallTool_med:
			ToasUtils.toastShort(SmallToolActivity.this, "正在研发中，敬请期待");
			break;
		case R.id.iv_smallTool_mail:
			// Request code 1 is the value onActivityResult matches to show the thank-you dialog.
			Intent intent=new Intent(SmallToolActivity.this, AdviseActivity.class);
			startActivityForResult(intent, 1);
		default:
			break;
		}
	}
	/**意见反馈**/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only whether a data intent came back decides if the dialog shows; resultCode is not
		// consulted, and a null intent shows nothing.
		if(data!=null){
			switch (requestCode) {
			case 1:
				new RemindDialog(SmallToolActivity.this, "意见")
				.setTitle("温馨提示")
				.setMid("感谢您的宝贵意见，我们将尽快处理，谢谢您的支持！")
				.setRl_remind_enterShow(true)
				.setCallBack(SmallToolActivity.this)
				.showDialog();
			default:
				break;
			}
		}
	}

	@Override
	public void cancelCallBack(String tag) {
		
	}

	@Override
	public void entryCallBack(String tag) {
		// Confirming the "意见" dialog triggers no further action, and any other tag is ignored.
		switch (tag) {
		case "意见":
			break;

		default:
			break;
		}
		
	}
	
}
