/*
 * Shows one section of the mini-program settings, chosen by the "type" extra, and binds a set of
 * on/off switches to named server-side functions. A list of WeChatFunction entries from
 * DataTransUtil seeds each switch's state by matching its function key. Only after that are the
 * toggle listeners attached, so each later user toggle sends that key with is_open 1 or 0 to the
 * server. Two text entries open ReservationTimeActivity in either its "beauty" or "time" mode.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.WeChatFunction;
import com.calritia.snailshop.utils.DataTransUtil;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SmallManageSiteActivity extends BaseNewActivity implements View.OnClickListener {
    LinearLayout ll_smallManageSite_back;
    TextView tv_smallManageSite_title;
    LinearLayout ll_smallManageSite_reservation;
    LinearLayout ll_smallManageSite_memberCard;
    LinearLayout ll_smallManageSite_petRecord;
    LinearLayout ll_smallManageSite_onceCard;
    LinearLayout ll_smallManageSite_health;
    LinearLayout ll_smallManageSite_recharge;
    /**
     * Section selector read from the intent extras. Values 1 to 6 each reveal one section and set
     * the matching title.
     */
    private int type;
    ToggleButton toggle_smallManage_spa;
    ToggleButton toggle_smallManage_bath;
    ToggleButton toggle_smallManage_beauty;
    ToggleButton toggle_smallManage_fosterCare;
    TextView tv_smallManageSiteBeautician;
    TextView tv_smallManageSite_time;
    ToggleButton toggle_smallManage_card;//储值卡显示状态
    ToggleButton toggle_smallManage_integral;//积分显示状态
    ToggleButton toggle_smallManage_balance;//余额显示状态
    ToggleButton toggle_smallManage_original;//原价显示状态
    ToggleButton toggle_smallManage_onceCard;//次卡项目显示状态
    ToggleButton toggle_smallManage_health;//健康报告显示状态
    ToggleButton toggle_smallManage_petRecord;//宠物档案显示状态
    ToggleButton toggle_smallManage_revenue;//商品金额显示状态
    ToggleButton toggle_smallManage_spending;//累计消费金额显示状态
    ToggleButton toggle_smallManage_arrears;//累计欠费
    ToggleButton toggle_smallManage_recharge;//最近充值显示状态
    ToggleButton toggle_smallManage_recharge_other;//充值分类显示状态
    /**
     * Current settings, used only to seed the switches in initData. When it is null the switches
     * keep their layout defaults.
     */
    private ArrayList<WeChatFunction> appletMsgList;
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // initData must run before initEvent. The switches are set from the stored list while no
        // toggle listener exists yet, so seeding them sends no update requests.
        initData();
        initEvent();
    }

    private void initView() {
        tv_smallManageSiteBeautician=findViewById(R.id.tv_smallManageSiteBeautician);
        ll_smallManageSite_back = findViewById(R.id.ll_smallManageSite_back);
        tv_smallManageSite_title = findViewById(R.id.tv_smallManageSite_title);
        ll_smallManageSite_reservation = findViewById(R.id.ll_smallManageSite_reservation);
        ll_smallManageSite_memberCard = findViewById(R.id.ll_smallManageSite_memberCard);
        ll_smallManageSite_petRecord = findViewById(R.id.ll_smallManageSite_petRecord);
        ll_smallManageSite_onceCard = findViewById(R.id.ll_smallManageSite_onceCard);
        ll_smallManageSite_health = findViewById(R.id.ll_smallManageSite_health);
        ll_smallManageSite_recharge = findViewById(R.id.ll_smallManageSite_recharge);
        toggle_smallManage_bath = findViewById(R.id.toggle_smallManage_bath);
        toggle_smallManage_beauty = findViewById(R.id.toggle_smallManage_beauty);
        toggle_smallManage_fosterCare = findViewById(R.id.toggle_smallManage_fosterCare);
        toggle_smallManage_spa = findViewById(R.id.toggle_smallManage_spa);
        tv_smallManageSite_time = findViewById(R.id.tv_smallManageSite_time);
        toggle_smallManage_card = findViewById(R.id.toggle_smallManage_card);
        toggle_smallManage_integral = findViewById(R.id.toggle_smallManage_integral);
        toggle_smallManage_balance = findViewById(R.id.toggle_smallManage_balance);
        toggle_smallManage_original = findViewById(R.id.toggle_smallManage_original);
        toggle_smallManage_revenue = findViewById(R.id.toggle_smallManage_revenue);
        toggle_smallManage_petRecord = findViewById(R.id.toggle_smallManage_petRecord);
        toggle_smallManage_onceCard = findViewById(R.id.toggle_smallManage_onceCard);
        toggle_smallManage_health = findViewById(R.id.toggle_smallManage_health);
        toggle_smallManage_spending = findViewById(R.id.toggle_smallManage_spending);
        toggle_smallManage_arrears = findViewById(R.id.toggle_smallManage_arrears);
        toggle_smallManage_recharge = findViewById(R.id.toggle_smallManage_recharge);
        toggle_smallManage_recharge_other = findViewById(R.id.toggle_smallManage_recharge_other);
        Bundle bundleEntry = getIntent().getExtras();
        // Without extras, type stays 0 and no section is made visible.
        if (bundleEntry != null) {
            type = bundleEntry.getInt("type");
            // A value outside 1 to 6 matches no case and leaves every section at its layout
            // visibility and the title unchanged. For example, type 4 reveals only the once-card
            // section and titles the screen to match.
            switch (type){
                case 1:
                    ll_smallManageSite_reservation.setVisibility(View.VISIBLE);
                    tv_smallManageSite_title.setText("预约设置");
                    break;
                case 2:
                    ll_smallManageSite_memberCard.setVisibility(View.VISIBLE);
                    tv_smallManageSite_title.setText("会员卡");
                    break;
                case 3:
                    ll_smallManageSite_petRecord.setVisibility(View.VISIBLE);
                    tv_smallManageSite_title.setText("宠物档案");
                    break;
                case 4:
                    ll_smallManageSite_onceCard.setVisibility(View.VISIBLE);
                    tv_smallManageSite_title.setText("次卡设置");
                    break;
                case 5:
                    ll_smallManageSite_health.setVisibility(View.VISIBLE);
                    tv_smallManageSite_title.setText("护理报告");
                    break;
                case 6:
                    ll_smallManageSite_recharge.setVisibility(View.VISIBLE);
                    tv_smallManageSite_title.setText("在线充值");
                    break;
            }
        }
        // Read after the views are bound so that initData can apply it straight away.
        appletMsgList = DataTransUtil.getInstance().get(new ArrayList<WeChatFunction>());

    }

    private void initEvent() {
        tv_smallManageSiteBeautician.setOnClickListener(this);
        ll_smallManageSite_back.setOnClickListener(this);
        tv_smallManageSite_time.setOnClickListener(this);
        // Each key passed here must equal the function name that setFunction matches, so that the
        // stored value and the update refer to the same setting. "Bespoke" is matched in
        // setFunction but has no switch bound here.
        setToggleState(toggle_smallManage_spa,"Spa");
        setToggleState(toggle_smallManage_fosterCare,"FosterCare");
        setToggleState(toggle_smallManage_bath,"Shower");
        setToggleState(toggle_smallManage_revenue,"NetReceipts");
        setToggleState(toggle_smallManage_beauty,"Cosmetology");
        setToggleState(toggle_smallManage_integral,"Integral");
        setToggleState(toggle_smallManage_balance,"Balance");
        setToggleState(toggle_smallManage_original,"OriginalPrice");
        setToggleState(toggle_smallManage_onceCard,"OnceCard");
        setToggleState(toggle_smallManage_health,"HealthReport");
        setToggleState(toggle_smallManage_card,"VipCard");
        setToggleState(toggle_smallManage_petRecord,"PetReport");
        setToggleState(toggle_smallManage_spending,"Spending");
        setToggleState(toggle_smallManage_arrears,"VipArrear");
        setToggleState(toggle_smallManage_recharge,"MemberCardRecharge");
        setToggleState(toggle_smallManage_recharge_other,"MemberCardCategory");

    }
    /**
     * Registers a listener that turns each user toggle into one update request for function, with
     * on mapped to 1 and off to 0.
     */
    public void setToggleState(ToggleButton toggleButton ,final String function){
        toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if(on){
                    updateIsOpen(function,1);
                }else {
                    updateIsOpen(function,0);
                }
            }
        });
    }

    /**
     * Builds a fresh WeChatFunction carrying only the function key and the new flag, and posts it
     * together with the literal "is_open". For example, switching the spa toggle off sends
     * function "Spa" with is_open 0.
     */
    private void updateIsOpen(String family, int net_receipts_open) {
        WeChatFunction weChatSettingData=new WeChatFunction();
        weChatSettingData.setFunction(family);
        weChatSettingData.setIs_open(net_receipts_open);
        NetApi.getInstance().moduleOne().setWxFunctionSetting("is_open",weChatSettingData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Success is confirmed with a toast. On failure nothing here moves the
                        // switch, so it keeps the position the user gave it.
                        if(baseEntity.isSuccess()){
                            ToasUtils.toastShort(SmallManageSiteActivity.this,"修改成功");
                        }
                    }
                });

    }

    private void initData() {
        if(appletMsgList!=null){
            // Entries are applied in order, so if a function key appears twice the later entry
            // decides the switch.
            for (int i = 0; i < appletMsgList.size(); i++) {
                setFunction(appletMsgList.get(i));
            }
        }

    }
    public void setFunction(WeChatFunction appletSettingPager) {
        // Dispatches on the function key string, and a key with no matching case is ignored. Every
        // case except "Bespoke" passes the flag to setToggleStatus for its switch.
        switch (appletSettingPager.getFunction()) {
            case "PetReport"://宠物档案
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_petRecord);
                break;
            case "Bespoke"://预约设置
                String bespoke = String.valueOf(appletSettingPager.getIs_open());
                if (bespoke.equals("1")) {

                } else {

                }
                break;
            case "VipCard"://会员卡
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_card);
                break;
            case "MemberCardCategory"://充值分类
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_recharge_other);
                break;
            case "OnceCard"://次卡设置
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_onceCard);
                break;
            case "HealthReport"://护理报告
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_health);
                break;
            case "MemberCardRecharge"://最近充值
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_recharge);
                break;
            case "NetReceipts"://商品金额
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_revenue);
                break;
            case "Integral"://积分
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_integral);
                break;
            case "Balance"://余额
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_balance);
                break;
            case "Spa"://spa
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_spa);
                break;
            case "FosterCare"://寄养记录
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_fosterCare);
                break;
            case "Shower"://洗浴记录
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_bath);
                break;
            case "Cosmetology"://美容记录
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_beauty);
                break;
            case "OriginalPrice"://原价
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_original);
                break;
            case "VipArrear"://累计欠费
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_arrears);
                break;
            case "Spending":
                setToggleStatus(String.valueOf(appletSettingPager.getIs_open()), toggle_smallManage_spending);
                break;
        }
    }
    private void setToggleStatus(String text, ToggleButton toggleButton){
        // Compares the flag's string form, so only a value that prints as "1" turns the switch on.
        // For example, 1 gives "1" and turns it on, while 0 or 2 turns it off.
        if(text.equals("1")){
            toggleButton.toggleOn();
        }else {
            toggleButton.toggleOff();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_smallManageSite_back:
                finish();
                break;
            // Both entries open the same screen, and the "type" extra, "beauty" or "time", tells
            // it which mode to show.
            case R.id.tv_smallManageSiteBeautician:
                Intent intent = new Intent(this,ReservationTimeActivity.class);
                intent.putExtra("type","beauty");
                startActivity(intent);
                break;
            case R.id.tv_smallManageSite_time:
                Intent intentTime = new Intent(this,ReservationTimeActivity.class);
                intentTime.putExtra("type","time");
                startActivity(intentTime);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and consumes the event, with the same result as the back
        // row.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_manage_site;
    }
}
