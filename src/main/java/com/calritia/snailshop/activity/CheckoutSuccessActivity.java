/*
 * Shows the paid amount after checkout and, when no member id was passed in, offers a form to save
 * the customer as a member. The price and member id arrive as intent extras, and two text watchers
 * track whether the name and phone fields hold text. A confirm click uses those flags either to
 * return straight to ReceiveCashActivity or to call addMember, which validates the input and posts
 * it to the server. Printing opens PrintTicketActivity, and the back key also returns to
 * ReceiveCashActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.VipHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结账成功后的支付成功界面（没有返回按钮。）
 */
public class CheckoutSuccessActivity extends Activity implements View.OnClickListener {

    /**
     * True while the matching field is non-empty; the text watchers keep these in step so that
     * onClick need not read the fields.
     */
    private boolean haveName = false, havePhone = false;

    private TextView tv_checkoutsuccsee_price, tv_checkoutsuccsee_print;

    private LinearLayout rl_checkoutSuccess_add;

    private RelativeLayout rl_success;

    private EditText ed_checkoutSuccess_phone, ed_checkoutSuccess_name;

    /**
     * Price string and member id from the launching intent. A null memberId means the sale had no
     * member, which shows the add-member form.
     */
    private String prcie, memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);   //设置打开页面时，软键盘不弹出

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }

        setContentView(R.layout.activity_checkout_success);

        // getExtras() is used without a check, so the launching screen has to supply extras. A
        // missing key yields null from getString.
        Bundle bundle = getIntent().getExtras();  //获得传过来的价格和会员id。
        prcie = bundle.getString("price");
        memberId = bundle.getString("memberId");

        initView();
        initEvent();
    }

    private void initEvent() {
        rl_success.setOnClickListener(this);
        ed_checkoutSuccess_name.setOnClickListener(this);
        ed_checkoutSuccess_phone.setOnClickListener(this);
        tv_checkoutsuccsee_print.setOnClickListener(this);

        ed_checkoutSuccess_name.addTextChangedListener(new TextWatcher() {  //记录name文本框是否有文本。
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the empty string counts as no name; text made of spaces still sets
                // haveName.
                if (s.toString().equals("")){
                    haveName = false;
                } else {
                    haveName = true;
                }
            }
        });

        ed_checkoutSuccess_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {          //判断手机号有，则将havePhone赋值 TRUE
                if (s.toString().equals("")){
                    havePhone = false;
                } else {
                    havePhone = true;
                }

            }
        });
    }

    private void initView() {

        tv_checkoutsuccsee_price = (TextView) findViewById(R.id.tv_checkoutsuccsee_price);
        rl_checkoutSuccess_add = (LinearLayout) findViewById(R.id.rl_checkoutSuccess_add);
        ed_checkoutSuccess_phone = (EditText) findViewById(R.id.ed_checkoutSuccess_phone);
        ed_checkoutSuccess_name = (EditText) findViewById(R.id.ed_checkoutSuccess_name);
        tv_checkoutsuccsee_print = (TextView) findViewById(R.id.tv_checkoutsuccsee_print);
        rl_success = (RelativeLayout) findViewById(R.id.rl_success);

        // The price is shown as received, with only the yuan sign prefixed and no formatting.
        tv_checkoutsuccsee_price.setText("¥"+prcie);

        if (memberId == null) {         //没有memberId的时候提示保存手机号。
            rl_checkoutSuccess_add.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the form's space in the layout.
            rl_checkoutSuccess_add.setVisibility(View.INVISIBLE);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {     //自定义Header是否沉浸的方法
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
        switch (v.getId()){
            case R.id.tv_checkoutsuccsee_print:           //打印小票
                ActivityJump.toActivity(CheckoutSuccessActivity.this , PrintTicketActivity.class);
                finish();
                break;
            case R.id.rl_success:                       //保存客户信息并返回收银台

                // With both fields empty the customer is not saved. If either field has text,
                // addMember checks both, so a phone entered alone gets the name prompt.
                if (haveName == false && havePhone == false) {
                    ActivityJump.toActivity(CheckoutSuccessActivity.this , ReceiveCashActivity.class);
                    finish();
                } else {
                    try {
                        addMember();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Builds the member JSON with the shop id, requires a non-empty name and a phone that passes
     * StringUtils.isMobileNO, then posts it. Only a reply with code 0 leaves the screen; otherwise
     * the user stays and can correct the input or retry.
     */
    private void addMember() throws JSONException {

        String name, phone;
        name = ed_checkoutSuccess_name.getText().toString();
        phone = ed_checkoutSuccess_phone.getText().toString();

        JSONObject vipObj = new JSONObject();
        vipObj.put("shopId", CustomApp.shopId);

        if (!StringUtils.strIsNull(name)) { //name输入框不为空，则把name、phone赋值给vipObj，添加至后台。
            vipObj.put("name", name);
            if (StringUtils.isMobileNO(phone)) {
                vipObj.put("phone", phone);
                VipHttp.addVip(CheckoutSuccessActivity.this, vipObj, new ReListener(CheckoutSuccessActivity.this) {
                    @Override
                    public void result(int code, Object result) {
                        if (code == 0) {
                            ActivityJump.toActivity(CheckoutSuccessActivity.this, ReceiveCashActivity.class);
                            CheckoutSuccessActivity.this.finish();
                        }
                        super.result(code, result);
                    }
                });
            } else {
                ToasUtils.toastLong(CheckoutSuccessActivity.this, "请输入正确的电话号码！");
            }
        } else {
            ToasUtils.toastLong(CheckoutSuccessActivity.this, "请输入姓名！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed and leads to ReceiveCashActivity, the same target as the
            // confirm click with empty fields, and this screen is finished.
            ActivityJump.toActivity(CheckoutSuccessActivity.this  , ReceiveCashActivity.class);

            finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics: each onPageStart here is matched by onPageEnd in onPause with the same
        // page name, so the time spent on this screen is recorded.
        MobclickAgent.onPageStart("交易成功界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("交易成功界面");
        MobclickAgent.onPause(this);
    }
}
