/*
 * Drives the phone-number sign-in screen: requesting an SMS verification code with a 60-second
 * countdown, signing in with number and code, or signing in to a fixed demo account. A successful
 * sign-in stores the user through CustomApp and registers the push alias through mHandler. It then
 * either fetches the default shop and opens HomeActivity, or opens AddShopActivity when the
 * response lists no shops. The countdown runs on mCodeThread and reports each second to setPress
 * on the UI thread, and the counting flag blocks repeat requests from the tip text until it
 * reaches zero. Back must be pressed twice within two seconds to end the process.
 */
package com.calritia.snailshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.http.UserHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.TestUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered as the click listener for every tappable view in initlistener, so onClick tells them
 * apart by view id.
 */
public class LoginAcitivity extends Activity implements View.OnClickListener{
    private AVLoadingIndicatorView av_login;
    private TextView tv_login_clickgetcode;
    private TextView ed_login_phone;
    private TextView tv_login_tip;
    private EditText ed_login_identifyingcode;
    private TextView tv_login_showStore;
    private TextView tv_login_startStore;
    private TextView tv_login_clause;
    /**
     * Set true when a countdown starts and false only when setPress receives zero; while true,
     * taps on the tip text are ignored.
     */
    private boolean counting;
    /**
     * Each code request creates a new countdown thread and overwrites this reference, which
     * onDestroy uses to interrupt it.
     */
    private Thread mCodeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Window features must be requested before setContentView adds content, so this and the
        // fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,      //去状态栏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        initView(); //获取控件id
        initlistener();

    }
    /**
     * @param
     * @Description 控件监听事件
     */
    private void initlistener() {
       tv_login_clickgetcode.setOnClickListener(this);
       tv_login_tip.setOnClickListener(this);
       tv_login_showStore.setOnClickListener(this);
       tv_login_clause.setOnClickListener(this);
       tv_login_startStore.setOnClickListener(this);
        // Any edit to the code field, clearing it included, enables the start button; the real
        // format checks happen later in login.
        ed_login_identifyingcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_login_startStore.setBackgroundResource(R.drawable.enopen_textview_boder);
                tv_login_startStore.setEnabled(true);
            }
        });
    }

    /**
     * @param
     * @Description 获取控件ID
     */
    private void initView() {
        tv_login_clickgetcode = (TextView) findViewById(R.id.tv_login_clickgetcode);  //获取验证码点击按钮
        ed_login_phone = (TextView) findViewById(R.id.ed_login_phone);  //手机号码
        tv_login_tip = (TextView) findViewById(R.id.tv_login_tip);  //提示倒计时
        ed_login_identifyingcode = (EditText) findViewById(R.id.ed_login_identifyingcode);  //验证码
        tv_login_startStore= (TextView) findViewById(R.id.tv_login_startStore); //开通店铺
        tv_login_showStore= (TextView) findViewById(R.id.tv_login_showStore); //查看店铺
        tv_login_clickgetcode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_login_clickgetcode.getPaint().setAntiAlias(true);//抗锯齿
        av_login= (AVLoadingIndicatorView) findViewById(R.id.av_login);  //等待动画
        tv_login_clause= (TextView) findViewById(R.id.tv_login_clause);  //协议
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_login_clickgetcode:
                if(ed_login_phone.getText()==null){
                    ToasUtils.toastLong(LoginAcitivity.this,"请输入手机号码");
                }
                getCode();
                break;
            case R.id.tv_login_tip:
                // While counting, the tip shows the remaining seconds, so taps do nothing until
                // setPress resets the flag at zero.
                if(counting){
                    break;
                }
                if(ed_login_phone.getText()==null){
                    ToasUtils.toastLong(LoginAcitivity.this,"请输入手机号码");
                }
                getCode();
                break;
            case R.id.tv_login_startStore:
                 // login shows the indicator again itself and hides it on every validation failure
                 // or non-zero response code.
                 av_login.smoothToShow();
                 login();
                 break;
            case R.id.tv_login_showStore:
                av_login.smoothToShow();
                 reLogin();
                break;
            case R.id.tv_login_clause:
                // The agreement page opens in BannerActivity, which receives the page address in
                // the "url" extra.
                Intent intent = new Intent(this,BannerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://h5.vendor.example/xy.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * @param
     * @Description 获取验证码
     */
    public void getCode(){
        // Only a number that passes isMobileNO reaches getSecuritycode, which checks the same
        // pattern again before sending.
        String phoneNum = ed_login_phone.getText().toString();
        if (StringUtils.isMobileNO(phoneNum)){
            getSecuritycode(phoneNum);
        }else{
            ToasUtils.toastLong(this,"请输入正确的手机号");
        }
    }
    /**
     * @param
     * @Description 登录
     */
    public  void login(){
        av_login.smoothToShow();
        String phoneNum = ed_login_phone.getText().toString();
        String  phonecode = ed_login_identifyingcode.getText().toString();

        // Checks run in order: number numeric, number matches the mobile pattern, code not empty,
        // code numeric; the first failure shows its message, hides the indicator and stops, and
        // only input passing all four is sent.
        if (!StringUtils.isNumeric(phoneNum)) {
            ToasUtils.toastLong(this,"电话号码格式错误！");
            av_login.hide();
        }else if(!StringUtils.isMobileNO(phoneNum)){
            TestUtils.sys("------------------>"+phoneNum);
            ToasUtils.toastLong(this,"电话号码格式错误！");
            av_login.hide();
        }else if (StringUtils.strIsNull(phonecode)) {
            ToasUtils.toastLong(this,"验证码格式错误！");
            av_login.hide();
        }else if (!StringUtils.isNumeric(phonecode)){
            ToasUtils.toastLong(this,"验证码格式错误！");
            av_login.hide();
        }else{
            UserHttp.login(phoneNum, phonecode, new ReListener(this) {
                @Override
                public void result(int code, Object result) {
                    // Code 0 means success, and result is then the sign-in JSON holding the "user"
                    // object.
                    if (code == 0) {
                        setAlias();
                        CustomApp.isDemo=false;
                        // The demo flag is stored as false so later screens treat this as a real
                        // account, the reverse of reLogin.
                        CustomApp.sp.putObject("isDemo",CustomApp.isDemo,"b");
                        CustomApp.setLoginUserMsg((JSONObject) result);
                       MobclickAgent.onProfileSignIn(CustomApp.userId);
                        final JSONObject userObj = JsUtils.getJsobjectByName("user", (JSONObject) result);
                        final JSONArray shopArray= JsUtils.getjsonArrayByName("shops",userObj);
                        // A non-empty "shops" array leads to a default-shop lookup; a missing or
                        // empty one sends the user to AddShopActivity to create a shop.
                        if(shopArray!=null&&shopArray.length()!=0){
                            ShopHttp.getDefaultShop(CustomApp.token, new ReListener(context) {
                                @Override
                                public void result(int code, Object result) {

                                    if (code == 0) {
                                        // A success with no default shop falls back to the first
                                        // shop in the sign-in response; the return skips the
                                        // indicator check and super.result for this case only.
                                        if(result==null){
                                            CustomApp.setDefaultShop(JsUtils.getJsobjectByPosition(shopArray,0));
                                            ActivityJump.toActivity(LoginAcitivity.this, HomeActivity.class);
                                            LoginAcitivity.this.finish();
                                            return;
                                        }else{
                                            CustomApp.setDefaultShop((JSONObject) result);
                                            Log.i("TAG","用户商店ID" + CustomApp.shopId);
                                            ActivityJump.toActivity(LoginAcitivity.this, HomeActivity.class);
                                            LoginAcitivity.this.finish();
                                        }
                                    }
                                    // Any non-zero code hides the indicator before the code and
                                    // result are passed on to the base listener.
                                    if (code != 0) {
                                        av_login.hide();
                                    }
                                    super.result(code, result);
                                }
                            });
                        }else{
                            ActivityJump.toActivity(LoginAcitivity.this, AddShopActivity.class);
                            LoginAcitivity.this.finish();
                        }
                    }
                    if (code != 0) {
                        av_login.hide();
                    }
                    super.result(code, result);
                }
            });
        }
    }
    /**
     * @param
     * @Description 体验登录
     */
    public  void reLogin(){
        // Signs in with fixed demo credentials and marks the session as demo; unlike login it
        // skips input checks and the shop count, going straight to the default-shop lookup.
        av_login.smoothToShow();
        String phoneNum = "15800000000";
        String  phonecode = "1234";
        UserHttp.login(phoneNum, phonecode, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    setAlias();
                    CustomApp.isDemo=true;
                    CustomApp.sp.putObject("isDemo",CustomApp.isDemo,"b");
                    CustomApp.setLoginUserMsg((JSONObject) result);
                    MobclickAgent.onProfileSignIn(CustomApp.userId);
                    ShopHttp.getDefaultShop(CustomApp.token, new ReListener(context) {
                        @Override
                        public void result(int code, Object result) {
                            if (code == 0) {
                                CustomApp.setDefaultShop((JSONObject) result);
                                Log.i("TAGH", "用户默认商店名字" + CustomApp.shopName);
                                Log.i("TAGH", "用户默认商店id" + CustomApp.shopId);
                                ActivityJump.toActivity(LoginAcitivity.this, HomeActivity.class);
                                LoginAcitivity.this.finish();
                            }
                            if (code != 0) {
                                av_login.hide();
                            }
                            super.result(code, result);
                        }
                    });
                }
                if (code != 0) {
                    av_login.hide();
                }
                super.result(code, result);
            }
        });
    }
    /**
     * Message code that mHandler recognises; the message's obj carries the alias string.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Nothing is sent when CustomApp.userId is empty, so no alias is registered in that case.
     */
    private void setAlias(){
        if (!TextUtils.isEmpty(CustomApp.userId)) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, CustomApp.userId));
        }
    }

    /**
     * Result of the alias request: 0 is logged as success, 6002 (timeout) schedules the same alias
     * again after 60 000 ms (1000 × 60) through mHandler, and any other code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("tag", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("tag", logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("tag", logs);
            }

        }

    };
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the activity, and both the first alias request and delayed retries are handled there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("TAG", "Set alias in handler.");
                    // Tags are passed as null, so only the alias from msg.obj is submitted.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    Log.i("TAG","用户的别名："+CustomApp.userId);
                    break;
                default:
                    Log.i("TAG", "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * @param
     * @Description 获取验证码
     */
    private void getSecuritycode(final String phoneNum) {
        if (!StringUtils.isMobileNO(phoneNum)) {
            ToasUtils.toastLong(this,"电话号码格式不对！");
        } else {
            //设置验证码倒计时
            setGetCodeState();
            //获取验证码
            UserHttp.getCode(phoneNum, new ReListener(this) {
                @Override
                public void result(int code, Object result) {
                    if (code == 0) {
                        ToasUtils.toastLong(LoginAcitivity.this,"验证码发送成功！");
                    } else {
                        tv_login_tip.setText("再次获取验证码");
                        super.result(code, result);
                    }
                }
            });
            // The indicator is hidden as soon as the request is issued, not when its result
            // arrives.
            av_login.smoothToHide();
        }
    }
    /**
     * @param
     * @Description 再次获取验证码计时器
     */
    private void setGetCodeState() {
        // Counts 60 down to 0, one step per second, on a background thread. Each step is posted to
        // the UI thread because views may only be touched there. An interrupted sleep (the page
        // is destroyed) ends the count.
        counting = true;
        mCodeThread = new Thread() {
            // The posted Runnable reads this field when it runs on the UI thread: after the first
            // second i is 59 and the tip shows "59s"; the last step passes 0, which ends the
            // countdown in setPress.
            int i = 60;
            public void run() {
                while (i > 0) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    i--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPress(i);
                        }
                    });
                }
            }
        };
        mCodeThread.start();
    }
    /**
     * @param
     * @Description 倒计时文字显示
     */
    public void setPress(int i){
        // For 59 the code field and tip are shown and the get-code link is hidden; for 0 the "0s"
        // text is replaced at once, the tip turns black and counting is cleared so the tip works
        // as a resend button.
        tv_login_tip.setText(i+"s");
        if(i>0){
            ed_login_identifyingcode.setVisibility(View.VISIBLE);
            tv_login_tip.setVisibility(View.VISIBLE);
            tv_login_clickgetcode.setVisibility(View.GONE);

        }else{
            tv_login_tip.setText("再次获取验证码");
            tv_login_tip.setTextColor(Color.BLACK);
            counting = false;
        }
    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long clickTime=0; //再按一次退出
    //再按一次退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void exit() {
        // With a hint shown at time t, a press at t+1500 ms exits, while one at t+2500 ms shows
        // the hint again and restarts the two-second window.
        if(System.currentTimeMillis()-clickTime>2000){
            Toast.makeText(getApplicationContext(), "再次点击退出", Toast.LENGTH_SHORT).show();
            clickTime=System.currentTimeMillis();
        }else{
            finish();
            // The analytics session is closed before System.exit ends the process.
            MobclickAgent.onKillProcess(this);
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so time on this screen is counted only
        // while it is in front.
        MobclickAgent.onPageStart("登录界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCodeThread != null) {
            // Interrupting the sleeping thread makes sleep throw, and run returns without posting
            // further updates to views being torn down.
            mCodeThread.interrupt();
        }
    }
}
