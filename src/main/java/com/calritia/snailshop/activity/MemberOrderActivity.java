/*
 * Shows one member's orders, built from intent extras: a JSON array of orders in "orderMsg" plus
 * optional member details. Without a "name" extra the member header and arrow are hidden and the
 * ll_memberOrder_sanKe block is shown instead; with a name, the header is filled and the balance
 * is fetched from the server by member id. The order array is turned into OrderProductsMsg objects
 * with Gson and shown through MemberOrderAdapter. Taps go back, open PrintTicketActivity, or open
 * VipDetailsActivity for the same member.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.MemberOrderAdapter;
import com.calritia.snailshop.dataBean.OrderProductsMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.JsUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @ClassName:MemberOrderActivity
 * @Description:用户订单界面
 * @PackageName:com.calritia.snailshop.activity
 */

public class MemberOrderActivity extends Activity implements View.OnClickListener{
    private ListView lv_memberOrder;
    private MemberOrderAdapter memberOrderAdapter;
    /**
     * Filled in initData from the orderMsg extra and handed to the adapter, which displays it.
     */
    private ArrayList<OrderProductsMsg> orderProductsMsgList;
    private RelativeLayout rl_memberOrder_back;
    private RelativeLayout rl_memberOrder_content;
    private ImageView iv_memberOrder_heade;
    private TextView tv_memberOrder_name;
    private TextView tv_memberOrder_phoe;
    private ImageView iv_memberOrder_arrow;
    private LinearLayout ll_memberOrder_sanKe;
    private TextView tv_memberOrder_balance;
    private TextView tv_memberOrder_print;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_order);
        // The translucent status flag needs API 19, so the bar is made see-through and then tinted
        // with the page colour only on such devices.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true); // 状态栏透明
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true); // 激活状态栏提示
            tintManager.setStatusBarTintResource(R.color.backgurangde); // 激活状态栏颜色，如果要设置状态栏颜色，先看系统要求需要19
        }
        // Views are looked up first because both listener setup and initData write to them.
        initView();
        initEvent();
        initData();

    }
    /**
     * Comes from the member_id extra; used for the balance request and passed on to
     * VipDetailsActivity.
     */
    private String memberId ;
    private void initData() {
        Bundle bundle =getIntent().getExtras();
        String orderMsg = bundle.getString("orderMsg");
        memberId=bundle.getString("member_id");
        // A missing name selects the ll_memberOrder_sanKe layout and skips the balance request.
        if(bundle.getString("name")==null){
            rl_memberOrder_content.setVisibility(View.GONE);
            iv_memberOrder_arrow.setVisibility(View.GONE);
            ll_memberOrder_sanKe.setVisibility(View.VISIBLE);

        }else{
            // The value "1" selects the boy avatar; any other value selects the girl avatar.
            if (bundle.getString("sex").equals("1")){
                iv_memberOrder_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_boy));
            }else{
                iv_memberOrder_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_girl));
            }
            tv_memberOrder_name.setText(bundle.getString("name"));
            tv_memberOrder_phoe.setText(bundle.getString("phone"));
            // The balance arrives asynchronously and fills tv_memberOrder_balance later.
            getBalanceByMemberID();
        }



        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        // getAsJsonArray throws IllegalStateException if orderMsg is not a JSON array; an empty
        // array gives an empty list.
        JsonArray Jarray = parser.parse(orderMsg).getAsJsonArray();
        orderProductsMsgList=new ArrayList<>();
        for(JsonElement obj : Jarray){
            // Each array element is mapped field by field onto OrderProductsMsg by Gson.
            OrderProductsMsg cse = gson.fromJson(obj, OrderProductsMsg.class);
            orderProductsMsgList.add(cse);
        }
        memberOrderAdapter=new MemberOrderAdapter(this,orderProductsMsgList);
        lv_memberOrder.setAdapter(memberOrderAdapter);
    }
    private void getBalanceByMemberID(){
        // Queries the member within the current shop, using CustomApp.shopId set during sign-in.
        MemberHttp.getMemberByID(CustomApp.shopId, memberId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                // The base listener sees the result before the success check, whatever the code.
                super.result(code, result);
                if (code == 0) {
                    JSONObject memberObj = (JSONObject) result;
                    String balance = JsUtils.getValueByName("balance",memberObj);
                    // Parsing to double normalises the text: a balance of "12.50" is shown as
                    // "余额：¥ 12.5".
                    double b=Double.parseDouble(balance);
                    tv_memberOrder_balance.setText("余额：¥ "+b);
                }
            }
        });

    }
    /**
     * @param
     * @Description 侵入式状态栏
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit changes: on ORs it in, off masks it out with its
        // complement, and all other window flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * @param
     * @Description 控件监听事件
     */
    private void initEvent() {
        rl_memberOrder_back.setOnClickListener(this);
        rl_memberOrder_content.setOnClickListener(this);
        tv_memberOrder_print.setOnClickListener(this);
    }

    /**
     * @param
     * @Description 获取控件ID
     */
    private void initView() {
        rl_memberOrder_back= (RelativeLayout) findViewById(R.id.rl_memberOrder_back);  //返回
        rl_memberOrder_content= (RelativeLayout) findViewById(R.id.rl_memberOrder_content);  //用户内容
        iv_memberOrder_heade= (ImageView) findViewById(R.id.iv_memberOrder_heade);   //用户头像
        tv_memberOrder_name= (TextView) findViewById(R.id.tv_memberOrder_name);  //用户名字
        tv_memberOrder_phoe= (TextView) findViewById(R.id.tv_memberOrder_phoe);  //用户电话
        lv_memberOrder=(ListView)findViewById(R.id.lv_memberOrder);  //订单列表
        iv_memberOrder_arrow= (ImageView) findViewById(R.id.iv_memberOrder_arrow);  //用户箭头
        ll_memberOrder_sanKe= (LinearLayout) findViewById(R.id.ll_memberOrder_sanKe);//散客
        tv_memberOrder_balance= (TextView) findViewById(R.id.tv_memberOrder_balance); //用户余额
        tv_memberOrder_print= (TextView) findViewById(R.id.tv_memberOrder_print);  //打印小票
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_memberOrder_back:
                MemberOrderActivity.this.finish();
                break;
            case R.id.tv_memberOrder_print:     //打印小票
                Intent intent1 = new Intent(this, PrintTicketActivity.class);
                Bundle bundle1 = new Bundle();
                // ActivityName tells PrintTicketActivity which screen opened it.
                bundle1.putString("ActivityName", "MemberOrderActivity");
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;

            case R.id.rl_memberOrder_content:  //用户信息
                Intent intent = new Intent(this, VipDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ActivityName", "MemberOrderActivity");
                // The member id passed here lets VipDetailsActivity load the same member shown in
                // this header.
                bundle.putString("member_id", memberId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen at once, with no double-press step.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MemberOrderActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so only foreground time on this screen
        // is counted.
        MobclickAgent.onPageStart("用户订单界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("用户订单界面");
        MobclickAgent.onPause(this);
    }
}
