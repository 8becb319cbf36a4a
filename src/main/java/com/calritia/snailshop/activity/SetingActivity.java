/*
 * Settings screen for a shop account. It shows the shop name, app version, cache size and a
 * certification badge, and sends each row tap to another screen or action. onCreate tints the
 * status bar, starts the certification request, binds views and listeners, then builds a Handler
 * that refreshes the cache label after clearing. CustomApp.type decides whether the admin block or
 * the leave-shop row is visible. Logout and leave-shop both go through a RemindDialog whose tag
 * comes back to entryCallBack, which picks the action; leaving the shop asks the server first and
 * logs out only on success.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.http.UserHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataCleanManager;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * The two dialog callback interfaces are told apart by arity: RemindDialog callbacks take only a
 * tag, CustomDialog callbacks take a tag plus the entered content.
 */
public class SetingActivity extends Activity implements View.OnClickListener,RemindDialog.RemindDialogCallBack,CustomDialog.CustomDialogCallBack {
	private RelativeLayout rl_seting_clerk;//员工设置
	private RelativeLayout rl_seting_message;//消息通知
	private RelativeLayout rl_seting_setsecondcard;//设置二次消费
	private RelativeLayout rl_seting_changeName;//店铺认证
	private RelativeLayout rl_seting_setvipcard;//设置会员卡类型
	private RelativeLayout rl_seting_aboutus;//关于我们
	private RelativeLayout rl_seting_cleancache;//清除缓存
	private RelativeLayout rl_seting_version;
	private RelativeLayout rl_seting_previewphoto;
	private RelativeLayout rl_seting_signout;//退出登陆
	private RelativeLayout rl_seting_back;//返回
	private RelativeLayout rl_seting_SignOutShop;//退出店铺
	private TextView tv_seting_version;//版本号

	private ImageView iv_seting_ved;//认证标志
	private TextView tv_seting_shopName;//店铺名称
	private TextView tv_seting_cache;//缓存大小
	private LinearLayout ll_seting_admin;//管理员栏目
	/**
	 * Created on the main thread in onCreate, so handleMessage runs on the UI thread; only
	 * what==0, sent after a cache clear, is acted on.
	 */
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_seting);
		 //设置沉浸式状态栏
		 if(android.os.Build.VERSION.SDK_INT >= 19){
	          setTranslucentStatus(true);
	          SystemBarTintManager tintManager = new SystemBarTintManager(this);
	          tintManager.setStatusBarTintEnabled(true);
	          tintManager.setStatusBarTintResource(R.color.backgurangde);//通知栏所需颜色
	      }
		 //请求认证状态
		 certification();
		 initView();
		 initEvent();
		 handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				//缓存清除完成
				if(msg.what==0){
					
					try {
						// The size is measured again after clearing rather than set to zero, so
						// any files that remain still appear in the label; the measurement can
						// throw, hence the try.
						tv_seting_cache.setText(DataCleanManager.getTotalCacheSize(SetingActivity.this));
						ToasUtils.toastShort(SetingActivity.this, "缓存清除成功！");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			 
		 };
	}

	/**查看用户认证信息**/
	private void certification(){
        // With resultCode 0, a null result hides the badge and a status of 2 shows it; any other
        // status, or a non-zero resultCode, leaves the visibility the layout gave it.
        ShopHttp.certification(CustomApp.shopId, new ReListener(SetingActivity.this){
			@Override
			public void result(int resultCode, Object resultObj) {
				super.result(resultCode, resultObj);
				if(resultCode==0){
					if(resultObj==null){
						//未认证
						iv_seting_ved.setVisibility(View.GONE);
					}else{
						//认证通过
						if(JsUtils.getIntByName("status", (JSONObject) resultObj)==2){
							iv_seting_ved.setVisibility(View.VISIBLE);
						}
					}
				}
			}
        
    	});
    }
	/**
	 * Every view used here is assigned in initView, so this must run after it.
	 */
	private void initEvent() {
		rl_seting_clerk.setOnClickListener(this);
		rl_seting_message.setOnClickListener(this);
		rl_seting_changeName.setOnClickListener(this);
		rl_seting_setvipcard.setOnClickListener(this);
		rl_seting_setsecondcard.setOnClickListener(this);
		rl_seting_aboutus.setOnClickListener(this);
		rl_seting_cleancache.setOnClickListener(this);
		rl_seting_version.setOnClickListener(this);
		rl_seting_previewphoto.setOnClickListener(this);
		tv_seting_shopName.setOnClickListener(this);
		rl_seting_signout.setOnClickListener(this);
		rl_seting_back.setOnClickListener(this);
		tv_seting_shopName.setOnClickListener(this);
		rl_seting_SignOutShop.setOnClickListener(this);
	}

	private void initView() {
		rl_seting_clerk=(RelativeLayout) findViewById(R.id.rl_seting_clerk);
		rl_seting_message=(RelativeLayout) findViewById(R.id.rl_seting_message);
		rl_seting_changeName=(RelativeLayout) findViewById(R.id.rl_seting_changeName);
		rl_seting_setvipcard=(RelativeLayout) findViewById(R.id.rl_seting_setvipcard);
		rl_seting_setsecondcard=(RelativeLayout) findViewById(R.id.rl_seting_setsecondcard);
		rl_seting_aboutus=(RelativeLayout) findViewById(R.id.rl_seting_aboutus);
		rl_seting_cleancache=(RelativeLayout) findViewById(R.id.rl_seting_cleancache);
		rl_seting_version=(RelativeLayout) findViewById(R.id.rl_seting_version);
		rl_seting_previewphoto=(RelativeLayout) findViewById(R.id.rl_seting_previewphoto);
		rl_seting_signout=(RelativeLayout) findViewById(R.id.rl_seting_signout);
		tv_seting_shopName=(TextView) findViewById(R.id.tv_seting_shopName);
		tv_seting_cache=(TextView) findViewById(R.id.tv_seting_cache);
		tv_seting_version=(TextView) findViewById(R.id.tv_seting_version);
		rl_seting_back=(RelativeLayout) findViewById(R.id.rl_seting_back);
		ll_seting_admin=(LinearLayout) findViewById(R.id.ll_seting_admin);
		iv_seting_ved=(ImageView) findViewById(R.id.iv_seting_ved);
		// getVersion returns an empty string when the package lookup fails, so the label is blank
		// rather than null.
		tv_seting_version.setText(getVersion());
		rl_seting_SignOutShop=(RelativeLayout) findViewById(R.id.rl_seting_SignOutShop);
		try {
			tv_seting_cache.setText(DataCleanManager.getTotalCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_seting_shopName.setText(CustomApp.shopName);
		//如果type为空跳回登陆界面
		if(CustomApp.type==null){
			ActivityJump.toActivity(SetingActivity.this, LoginAcitivity.class);
			SetingActivity.this.finish();
			return;
		}
		//判断是否为管理员决定管理员设置栏目是否显示
		if(CustomApp.type.equals("1")){
			ll_seting_admin.setVisibility(View.VISIBLE);
			rl_seting_SignOutShop.setVisibility(View.GONE);
		}else{
			ll_seting_admin.setVisibility(View.GONE);
			rl_seting_SignOutShop.setVisibility(View.VISIBLE);
		}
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
	//获取版本号
	public String getVersion() {

		// Read from the installed package info; any exception yields "" instead of null.
		String versionName = null;
		try {

			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception ignored) {
			ignored.printStackTrace();
			versionName = "";
		}
		return versionName;

	}
	@Override
	public void onClick(View v) {
		// The back row does the same as the hardware back key in onKeyDown: it opens Home and
		// finishes this screen.
		switch (v.getId()) {
		case R.id.rl_seting_back:
			ActivityJump.toActivity(SetingActivity.this, HomeActivity.class);
			SetingActivity.this.finish();
			break;
		case R.id.rl_seting_clerk:
			ActivityJump.toActivity(SetingActivity.this, ClerkSetingActivity.class);
			break;
		case R.id.rl_seting_message:
			ActivityJump.toActivity(SetingActivity.this, MessageSeting.class);
			break;
		case R.id.rl_seting_changeName:
			// Demo accounts get a toast; real ones open certification and this screen finishes, so
			// returning creates a new instance that fetches the certification state again.
			if (CustomApp.isDemo) {
				ToasUtils.toastShort(SetingActivity.this, "演示账号无法认证店铺！");
			}else{
			ActivityJump.toActivity(SetingActivity.this, CertificationActivity.class);
			SetingActivity.this.finish();
			}
			break;
		case R.id.rl_seting_setvipcard:
			ActivityJump.toActivity(SetingActivity.this, VipCardSetingActivity.class);
			break;
		case R.id.rl_seting_setsecondcard:
			ActivityJump.toActivity(SetingActivity.this, CreatOnceCardActivity.class);
			break;
		case R.id.rl_seting_SignOutShop:
			// The tag "退出店铺" is what entryCallBack matches to call singOutShop, so the tag and
			// that case must stay identical.
			new RemindDialog(SetingActivity.this,"退出店铺")
			.setTitle("温馨提示")
			.setMid("退出店铺后需将重新登录，且您将失去该店铺店员的所有权限。是否退出当前店铺？")
			.setCancelColor(R.color.white_background)
			.setEntryColor(R.color.white_background)
			.setTv_entry_dialog_text("退出店铺")
			.setTv_cancel_dialog_text("取消")
			.setCallBack(SetingActivity.this)
			.showDialog();
			break;
		case R.id.rl_seting_aboutus:
			ActivityJump.toActivity(SetingActivity.this, ContactUsActivity.class);
			
			break;
		case R.id.rl_seting_cleancache:
			// Clearing runs synchronously here; the posted message lets the handler refresh the
			// label and toast once this click has returned.
			DataCleanManager.clearAllCache(this);
			Message msg=new Message();
			msg.what=0;
			handler.sendMessage(msg);
			break;
		case R.id.rl_seting_signout:
			// The tag "温馨提示" is what entryCallBack matches to call singOut.
			new RemindDialog(SetingActivity.this,"温馨提示")
			.setTitle("温馨提示")
			.setMid("是否退出登录")
			.setCancelColor(R.color.white_background)
			.setEntryColor(R.color.white_background)
			.setTv_entry_dialog_text("退出登录")
			.setTv_cancel_dialog_text("取消")
			.setCallBack(SetingActivity.this)
			.showDialog();
			break;
		default:
			break;
		}
	}
	
	/**退出登陆**/
	private void singOut(){
		// outLogin clears the session in CustomApp; FLAG_ACTIVITY_CLEAR_TOP drops activities above
		// an existing login screen in the task, and finish removes this one either way.
		CustomApp.outLogin();
		startActivity(new Intent(this, LoginAcitivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP));
		finish();
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; returning true consumes it so the default back
		// handling does not also run, while other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			ActivityJump.toActivity(this, HomeActivity.class);
			finish();
			return true;
        }
        
		return super.onKeyDown(keyCode, event);
	}
	

	@Override
	public void cancelCallBack(String tag) {
		
	}
	/**RemindDialogCallBack确定回调**/
	@Override
	public void entryCallBack(String tag) {
		// A String switch compares with equals, so the tag must match exactly; unknown tags do
		// nothing.
		switch (tag) {
		case "温馨提示":
			singOut();
			break;
		case "退出店铺":
			singOutShop();
			break;
		default:
			break;
		}
		
	}
	//退出店铺
	private void singOutShop(){
		// singOut runs only when the server returns resultCode 0; on failure the user stays logged
		// in on this screen.
		UserHttp.userLeaveShop(CustomApp.shopId, new ReListener(SetingActivity.this) {
			
			@Override
			public void result(int resultCode, Object resultObj) {
				if(resultCode==0){
					singOut();
				}
				super.result(resultCode, resultObj);
			}
		});
	}
	/**CustomDialogCallBack取消回调**/
	@Override
	public void cancelCallBack(String tag, String content) {
		
	}
	/**CustomDialogCallBack确定回调**/
	@Override
	public void entryCallBack(String tag, final String content) {
		// Only the "店名" tag is handled, and the dialog content is passed on as the new shop name.
		switch (tag) {
		case "店名":
			updateShopName(content);
			break;

		default:
			break;
		}
		
	}
	//修改店名
	private void updateShopName(final String content) {
		// CustomApp.shopName and the label change only when the server reports success, so both
		// stay in step with the server.
		ShopHttp.updateShopName(CustomApp.shopId, content, new ReListener(SetingActivity.this){
			@Override
			public void result(int resultCode, Object resultObj) {
				if(resultCode==0){
					CustomApp.shopName=content;
					tv_seting_shopName.setText(content);
				}
				super.result(resultCode, resultObj);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The page name must match the one in onPageEnd so the analytics start and end events pair
		// up.
		MobclickAgent.onPageStart("设置界面");
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置界面"); 
		MobclickAgent.onPause(this);
	}

	
}
