/*
 * Shows one shop member's details and pets, and leads from them to the member's records, recharge,
 * edit and delete. onCreate reads member_id from the intent extras, builds a pet list whose header
 * holds the member fields, and then sends two requests: one for the member's details and one for
 * their once-cards. Their callbacks fill the header and pet list, and also store the name, sex,
 * phone and points that later clicks read. Clicks on header rows and popup rows all go through
 * onClick, and a delete is confirmed through RemindDialog before entryCallBack sends it.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.VipdetailsPetAdapter;
import com.calritia.snailshop.customview.BottomPopup;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.SpeciesMsg;
import com.calritia.snailshop.http.MemberHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own views and for the popup's rows, and as the confirm/cancel
 * target of the delete dialog.
 */
public class VipDetailsActivity extends Activity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {
    private ImageView iv_vipdetails_back, iv_vipdetails_more, iv_vipdetails_image;
    private TextView tv_vipdetails_address, tv_vipdetails_phones, tv_vipdetails_integral, tv_vipdetails_balance, tv_vipdetails_level, tv_vipdetails_spending, tv_vipdetails_name, tv_vipdetails_phone, tv_vipdetails_oncecard;
    private RelativeLayout rl_vipdetails_spending, rl_vipdetails_level, rl_vipdetails_balance, rl_vipdetails_integral, rl_vipdetails_oncecard, rl_vipdetails_name;
    private BottomPopup bottomPopup;
    private View header;
    private ListView lv_vipDetails_pets;
    private ArrayList<PetsMsg> petsMsgList;
    private VipdetailsPetAdapter vipdetailsPetAdapter;
    /**
     * member_name, member_phone and member_sex are only set by the details callback, so they stay
     * null if the delete dialog is opened before that response arrives.
     */
    private String member_name, member_phone, member_sex, activityName, memberId;
    /**
     * Holds the points string from the details response, and is passed on to MemberPointsActivity.
     */
    public String integral;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_details);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so the tinted status bar is set up only
        // on those versions.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);//通知栏所需颜色
        }
        // initView must run before initEvent, because initEvent sets listeners on the fields that
        // initView assigns.
        initView();
        initEvent();
        // The starting intent must carry extras with member_id, because both requests below are
        // keyed by it.
        Bundle bundle = getIntent().getExtras();
        memberId = bundle.getString("member_id");
        activityName = bundle.getString("ActivityName");
        getMemberByID(memberId);
        getMemberOnceCards(memberId);
    }

    //监听
    private void initEvent() {
        iv_vipdetails_back.setOnClickListener(this);
        iv_vipdetails_more.setOnClickListener(this);
        rl_vipdetails_integral.setOnClickListener(this);
        rl_vipdetails_balance.setOnClickListener(this);
        rl_vipdetails_level.setOnClickListener(this);
        rl_vipdetails_oncecard.setOnClickListener(this);
        rl_vipdetails_spending.setOnClickListener(this);
    }

    //初始化控件
    private void initView() {
        iv_vipdetails_back = (ImageView) findViewById(R.id.iv_vipdetails_back);
        iv_vipdetails_more = (ImageView) findViewById(R.id.iv_vipdetails_more);
        lv_vipDetails_pets = (ListView) findViewById(R.id.lv_vipDetails_pets);

        // The header is inflated on its own, so its views are looked up on header and not on the
        // activity's content layout.
        header = getLayoutInflater().inflate(R.layout.header_vip_details, null);
        iv_vipdetails_image = (ImageView) header.findViewById(R.id.iv_vipdetails_image);
        tv_vipdetails_phone = (TextView) header.findViewById(R.id.tv_vipdetails_phone);
        tv_vipdetails_name = (TextView) header.findViewById(R.id.tv_vipdetails_name);
        tv_vipdetails_level = (TextView) header.findViewById(R.id.tv_vipdetails_level);
        tv_vipdetails_spending = (TextView) header.findViewById(R.id.tv_vipdetails_spending);
        tv_vipdetails_balance = (TextView) header.findViewById(R.id.tv_vipdetails_balance);
        tv_vipdetails_integral = (TextView) header.findViewById(R.id.tv_vipdetails_integral);
        tv_vipdetails_oncecard = (TextView) header.findViewById(R.id.tv_vipdetails_oncecard);
        tv_vipdetails_phones = (TextView) header.findViewById(R.id.tv_vipdetails_phones);
        tv_vipdetails_address = (TextView) header.findViewById(R.id.tv_vipdetails_address);
        rl_vipdetails_spending = (RelativeLayout) header.findViewById(R.id.rl_vipdetails_spending);
        rl_vipdetails_level = (RelativeLayout) header.findViewById(R.id.rl_vipdetails_level);
        rl_vipdetails_balance = (RelativeLayout) header.findViewById(R.id.rl_vipdetails_balance);
        rl_vipdetails_integral = (RelativeLayout) header.findViewById(R.id.rl_vipdetails_integral);
        rl_vipdetails_oncecard = (RelativeLayout) header.findViewById(R.id.rl_vipdetails_oncecard);
        rl_vipdetails_name = (RelativeLayout) header.findViewById(R.id.rl_vipdetails_name);
        // The header is added before any adapter is set, and the adapter is only set later in the
        // details callback, which older ListView versions require.
        lv_vipDetails_pets.addHeaderView(header);
        // The popup's delete and edit rows are handled in onClick below, so their clicks need to
        // reach this activity.
        bottomPopup = new BottomPopup(this, this);
    }

    /**
     * 获取会员详情
     */
    private void getMemberByID(String memberId) {
        MemberHttp.getMemberByID(CustomApp.shopId, memberId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                // Code 0 is treated as success, and only then is the result cast to a JSONObject
                // and shown.
                if (code == 0) {
                    JSONObject memberObj = (JSONObject) result;
                    String balance = JsUtils.getValueByName("balance", memberObj);//会员余额
                    JSONObject levelObj = JsUtils.getJsobjectByName("level", memberObj);//会员等级
                    String level_name = JsUtils.getValueByName("name", levelObj);//会员等级名称
                    JSONArray petArray = JsUtils.getjsonArrayByName("pets", memberObj);//宠物
                    String name = JsUtils.getValueByName("name", memberObj);//会员名称
                    member_name = name;
                    String spending = JsUtils.getValueByName("spending", memberObj);//会员消费金额
                    String ss = JsUtils.getValueByName("integral", memberObj);//会员积分
                    integral=ss;
                    String phone = JsUtils.getValueByName("phone", memberObj);//会员手机号
                    // member_phone keeps the unmasked number, even when the view below shows a
                    // masked one.
                    member_phone = phone;
                    String mark = JsUtils.getValueByName("addr", memberObj);//会员备注
                    String sex = JsUtils.getValueByName("sex", memberObj);
                    // Only "1" selects the male picture and label, and any other value falls to
                    // the female ones.
                    if (sex.equals("1")) {
                        iv_vipdetails_image.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_boy));
                        member_sex = "男";
                    } else {
                        iv_vipdetails_image.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_girl));
                        member_sex = "女";
                    }
                    tv_vipdetails_name.setText(name);
                    // A null level name means the member has no level, so a grey placeholder is
                    // shown instead.
                    if (level_name == null) {
                        tv_vipdetails_level.setText("无会员卡");
                        tv_vipdetails_level.setTextColor(getResources().getColor(R.color.light_gray));
                    } else {
                        tv_vipdetails_level.setText(level_name);
                    }
                    tv_vipdetails_spending.setText(spending);
                    tv_vipdetails_balance.setText(balance);
                    tv_vipdetails_integral.setText(integral);
                    // When CustomApp.customerPhone is false, both phone views show a fixed mask
                    // and not the number.
                    if (!CustomApp.customerPhone) {
                        phone = "1** **** ****";
                    }
                    tv_vipdetails_phones.setText(phone);
                    // The address view shows the "mark" key, or an empty text when that key is
                    // absent.
                    if (JsUtils.getValueByName("mark", memberObj) == null) {
                        tv_vipdetails_address.setText("");
                    } else {
                        tv_vipdetails_address.setText(JsUtils.getValueByName("mark", memberObj));
                    }
                    tv_vipdetails_phone.setText(phone);

                    // The list is built fresh on each response, and each PetsMsg is given its
                    // index j in the array.
                    petsMsgList = new ArrayList<PetsMsg>();
                    if (petArray != null) {
                        for (int j = 0; j < petArray.length(); j++) {
                            JSONObject petObj = JsUtils.getJsobjectByPosition(petArray, j);
                            PetsMsg petsMsg = new PetsMsg(j);
                            petsMsg.setName(JsUtils.getValueByName("name", petObj));
                            // A birthday of "0" means none is set and gives an empty text. Any
                            // other value goes through DataUtils.getYeas, and if that throws, the
                            // birthday stays unset and only a stack trace is printed.
                            if (!JsUtils.getValueByName("birthday", petObj).equals("0")) {
                                try {
                                    petsMsg.setBirthday(DataUtils.getYeas(JsUtils.getValueByName("birthday", petObj)));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                petsMsg.setBirthday("");
                            }
                            petsMsg.setSex(JsUtils.getValueByName("sex", petObj));
                            // From species_info, the type goes into a SpeciesMsg and the name goes
                            // straight onto the pet.
                            JSONObject species_info = JsUtils.getJsobjectByName("species_info", petObj);
                            SpeciesMsg speciesMsg = new SpeciesMsg();
                            speciesMsg.setType(JsUtils.getValueByName("type", species_info));
                            petsMsg.setSpecies_name(JsUtils.getValueByName("name", species_info));
                            petsMsg.setSpecies_info(speciesMsg);
                            petsMsgList.add(petsMsg);
                        }
                    }
                    // The pet title row is hidden when there are no pets, whether the array was
                    // empty or missing.
                    if (petsMsgList.size() == 0) {
                        rl_vipdetails_name.setVisibility(View.GONE);
                    }
                    vipdetailsPetAdapter = new VipdetailsPetAdapter(context, petsMsgList);
                    lv_vipDetails_pets.setAdapter(vipdetailsPetAdapter);
                }

            }
        });
    }

    /***
     * 获取会员一次性卡列表
     */
    private void getMemberOnceCards(String memberId) {
        MemberHttp.getMemberOnceCards(CustomApp.shopId, memberId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                // Unlike the details callback, this one handles the result before calling
                // super.result.
                if (code == 0) {
                    JSONArray onceCardArray = (JSONArray) result;
                    // A null or empty array shows "0" with no unit. Otherwise the count gets a
                    // unit, so 3 cards shows "3 张".
                    if (onceCardArray == null || onceCardArray.length() == 0) {
                        tv_vipdetails_oncecard.setText("0");
                    } else {
                        String num = String.valueOf(onceCardArray.length());
                        tv_vipdetails_oncecard.setText(num + " 张");
                    }
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Turns the translucent-status bit on with OR or off with AND-NOT, leaving the other window
     * flags alone, and then applies the changed attributes.
     */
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
            case R.id.iv_vipdetails_back://返回
                finish();
                break;
            case R.id.iv_vipdetails_more://更多
                bottomPopup.showPopupWindow(iv_vipdetails_more, VipDetailsActivity.this);
                break;
            // member_phone holds the unmasked number, so it is masked again here before it is put
            // in the dialog.
            case R.id.rl_popup_delete://删除
                if (!CustomApp.customerPhone) {
                    member_phone = "1** **** ****";
                }
                // The content string "删除会员" comes back to entryCallBack and must match its case
                // label exactly, or the confirmation does nothing.
                RemindDialog remindDialog = new RemindDialog(VipDetailsActivity.this, "删除会员");
                remindDialog.setTitle("会员:" + member_name)//标题
                        .setCancelColor(R.color.white_background)//取消按钮颜色
                        .setTv_cancel_dialog_text("取消")//取消按钮内容
                        .setTv_entry_dialog_text("确定删除")//确认按钮内容
                        .setEntryColor(R.color.white_background)//确认按钮颜色
                        .setMid("性别: " + member_sex)//中间内容
                        .setMid1("电话: " + member_phone)//中间1
                        .setCallBack(this)//回调
                        .showDialog();
                // The popup is dismissed after the dialog is shown, so only the dialog stays open.
                bottomPopup.dismiss();
                break;
            case R.id.rl_popup_edit://编辑
                // Edit, spending and once-card jumps each pass only memberId and then finish this
                // screen, so it is rebuilt when opened again.
                ActivityJump.toActivityWith(this, EditMemberActivity.class, memberId);
                finish();
                bottomPopup.dismiss();
                break;
            // Both the level row and the balance row open the recharge screen through sendData,
            // and this screen is not finished.
            case R.id.rl_vipdetails_level://会员等级
                sendData();
                break;
            case R.id.rl_vipdetails_spending://会员消费记录
                ActivityJump.toActivityWith(this, SpendingRecordActivity.class, memberId);
                finish();
                break;
            case R.id.rl_vipdetails_balance://会员充值
                sendData();
                break;
            case R.id.rl_vipdetails_integral://会员积分记录
                // integral comes from the details response, so it is null if this row is tapped
                // before that response arrives.
                Intent sintent = new Intent(this, MemberPointsActivity.class);
                sintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle sbundle = new Bundle();
                sbundle.putString("member_id", memberId);
                sbundle.putString("integral",integral);
                sintent.putExtras(sbundle);
                startActivity(sintent);
                finish();
                break;
            case R.id.rl_vipdetails_oncecard://会员次卡列表
                ActivityJump.toActivityWith(this, OnceCardActivity.class, memberId);
                finish();
                break;
        }
    }

    /**
     * Success shows a toast, and a failure adds nothing beyond what ReListener.result does.
     */
    private void deleteMember() {
        MemberHttp.deleteMember(memberId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    ToasUtils.toastShort(VipDetailsActivity.this, "删除成功");
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Only member_id is passed to the recharge screen, and this screen stays on the back stack.
     */
    public void sendData() {
        Intent intent = new Intent(this, MemebrRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("member_id", memberId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //对话框取消回调
    @Override
    public void cancelCallBack(String strContent) {

    }

    //对话框确认回调
    @Override
    public void entryCallBack(String strContent) {
        // After confirming, the delete request is sent and the screen moves on to VipActivity
        // right away, without waiting for the request's result.
        switch (strContent) {
            case "删除会员":
                deleteMember();
                ActivityJump.toActivity(this, VipActivity.class);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply finishes this screen and consumes the key, and every other key goes to the
        // default handling.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name given to onPageStart here must match the one given to onPageEnd in
        // onPause, so that Umeng pairs the start and end of this page.
        MobclickAgent.onPageStart("会员详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("会员详情界面");
        MobclickAgent.onPause(this);
    }
}
