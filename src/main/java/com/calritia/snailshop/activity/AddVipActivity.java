/*
 * Collects one new member and that member's pets, checks the name and phone, posts everything as
 * JSON, and on success offers to go to the recharge screen. initView creates a MemberMsg holding
 * one blank pet and hands it to PetsAdapter, which edits it in the list. buildJson later reads the
 * data back from the adapter. Child screens for contact import and breed picking report back
 * through onActivityResult by request codes 1 to 3, and an "ADD_VIP" local broadcast turns the
 * submit button on or off. The receiver for that broadcast is registered in onResume and removed
 * in onPause, so the button only follows broadcasts while the screen is in the foreground.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.calritia.snailshop.adapter.PetsAdapter;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.SpeciesMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.VipHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//添加会员界面
public class AddVipActivity extends Activity implements View.OnClickListener,
        RemindDialog.RemindDialogCallBack {


    private ListView lv_addvip;
    private ImageView iv_addvip_back;
    private RelativeLayout rl_addvip_add;
    private View footer;
    private LinearLayout ll_addvip_header;
    private RelativeLayout rl_viewaddvip_footer;
    private ImageView iv_viewaddvip_addvip;
    private PetsAdapter petsAdapter;
    private MemberMsg memberMsg;
    private ArrayList<PetsMsg> petsList;
    /**
     * Post-incremented for each new PetsMsg, so the first pet gets id 0 and the next gets 1; ids
     * are not reused while this activity lives.
     */
    private int petIdCounter = 0;
    private Handler handler;
    /**
     * List position of the pet whose breed is being picked; set just before PetTypeActivity starts
     * with request code 3, and read when that result arrives.
     */
    private int typePos;
    private TextView tv_addvip_import;
    private AVLoadingIndicatorView av_addContacts;
    /**
     * Id of the newly created member, returned by the server on success and passed on to the
     * recharge screen.
     */
    private String memberId;
    /**
     * Value of the "ActivityName" extra; onClick compares it to decide whether the back button
     * closes the screen.
     */
    private String activityName;
    /**
     * The submit button is enabled and turned orange only while both this flag and hasPetName are
     * true.
     */
    private boolean hasName = false;
    private boolean hasPetName = false;
    public LocalBroadcastManager broadcastManager;
    private AddVipBroadcast addVipBroadcast;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vip);

        // create our manager instance after the content view is set
        if (Build.VERSION.SDK_INT >= 19) {
            // The translucent flag exists from API 19, hence the version guard; the tint manager
            // then paints the status bar area with the given color.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // status bar tint color
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        // The launching intent must carry extras that include "ActivityName", because the bundle
        // is read without a check.
        Bundle bundle = getIntent().getExtras();
        activityName = bundle.getString("ActivityName");
        // initView has to run first, since initEvent attaches listeners to views that initView
        // looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        iv_viewaddvip_addvip.setOnClickListener(this);
        iv_addvip_back.setOnClickListener(this);
        iv_viewaddvip_addvip.setOnClickListener(this);
        rl_addvip_add.setOnClickListener(this);

        // The submit area starts disabled and gray until the broadcast or a single-contact import
        // sets both flags.
        rl_addvip_add.setClickable(false);
        tv_addvip_import.setOnClickListener(this);

        rl_addvip_add.setBackgroundResource(R.color.light_gray);

        // Handler() binds to the current thread's looper, the main thread here. Message 0 opens
        // batch contact import with request code 2, and message 1 opens single-contact import with
        // request code 1; onActivityResult matches these codes.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent;
                switch (msg.what) {
                    case 0:
                        intent = new Intent(AddVipActivity.this,
                                ImportContactsActivity.class);
                        startActivityForResult(intent, 2);
                        break;
                    case 1:
                        intent = new Intent(AddVipActivity.this,
                                ImportSingleActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        };
    }

    private void initView() {
        iv_addvip_back = (ImageView) findViewById(R.id.iv_addvip_back);
        lv_addvip = (ListView) findViewById(R.id.lv_addvip);
        rl_addvip_add = (RelativeLayout) findViewById(R.id.rl_addvip_add);
        // The footer is inflated with no parent and added below the pet rows, so its add-pet
        // button scrolls with the list.
        footer = AddVipActivity.this.getLayoutInflater().inflate(
                R.layout.view_add_vip_footer, null);// 实例化布局ListView底部View
        rl_viewaddvip_footer = (RelativeLayout) footer
                .findViewById(R.id.rl_viewaddvip_footer);
        ll_addvip_header = (LinearLayout) footer
                .findViewById(R.id.ll_addvip_header);
        lv_addvip.addFooterView(footer);
        iv_viewaddvip_addvip = (ImageView) footer
                .findViewById(R.id.iv_viewaddvip_addvip);
        av_addContacts = (AVLoadingIndicatorView) findViewById(R.id.av_addContacts);
        tv_addvip_import = (TextView) findViewById(R.id.tv_addvip_import);
        rl_addvip_add = (RelativeLayout) findViewById(R.id.rl_addvip_add);

        memberMsg = new MemberMsg();
        // New members and the first pet default to sex "1", while pets added later through the
        // footer use "3".
        memberMsg.setSex("1");

        petsList = new ArrayList<PetsMsg>();
        PetsMsg petsMsg = new PetsMsg(petIdCounter++);
        petsMsg.setSex("1");
        petsList.add(petsMsg);
        memberMsg.setPetsMsgList(petsList);
        // The adapter receives memberMsg and edits its fields in place; buildJson reads them back
        // through getMemberMsg and getList.
        petsAdapter = new PetsAdapter(this, memberMsg);
        lv_addvip.setAdapter(petsAdapter);
        petsAdapter.setMyEditClickListener(new PetsAdapter.OnMyEditClickListener() {
            //选择狗狗品种
            @Override
            public void onDogClick(int position) {
                // Dog and cat pickers differ only in the species_id extra, "1" or "2". Both use
                // request code 3, so the result handler relies on the returned extras and on
                // typePos.
                typePos = position;
                Intent intent = new Intent(AddVipActivity.this,
                        PetTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("species_id", "1");
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }

            //选择猫咪品种
            @Override
            public void onCatClick(int position) {
                typePos = position;
                Intent intent = new Intent(AddVipActivity.this,
                        PetTypeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("species_id", "2");
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
            }

        });
    }

    //沉浸式状态栏
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // OR sets the translucent bit and AND with its complement clears it, leaving all other
        // window flags untouched; setAttributes applies the change.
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
            case R.id.tv_addvip_import://直接导入
                improtContacts(0);
                break;
            case R.id.iv_viewaddvipheader_import://导入按钮
                improtContacts(1);
                break;
            case R.id.iv_viewaddvip_addvip://添加宠物
                // Appends a blank pet with the next id, then hands the list back to the adapter
                // and refreshes the rows.
                PetsMsg petsMsg = new PetsMsg(petIdCounter++);
                petsMsg.setSex("3");
                petsList.add(petsMsg);
                petsAdapter.setList(petsList);
                petsAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_addvip_back:
                // The back button closes the screen only when ActivityName is "VipActivity" or
                // "HomeActivity"; any other value leaves it open.
                switch (activityName){
                    case "VipActivity":
                        finish();
                    break;
                    case "HomeActivity":
                        finish();
                        break;
                }
                break;
            case R.id.rl_addvip_add://添加已填写好的会员信息
                addVip();
                break;
        }
    }

    //导入客户信息界面和读取联系人界面
    private void improtContacts(int m) {
        // The toast appears first, then the request is queued on the handler, which starts the
        // chosen import screen.
        ToasUtils.toastShort(AddVipActivity.this, "正在读取联系人，请稍后...");
        Message msg = new Message();
        msg.what = m;
        handler.sendMessage(msg);
    }

    private void addVip() {

        // A JSON error is only printed; the user sees no message and nothing is sent.
        try {
            buildJson();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //添加填写完整的会员信息
    private void buildJson() throws JSONException {
        JSONObject vipObj = new JSONObject();// 会员主体
        MemberMsg memberMsg = petsAdapter.getMemberMsg();
        // Checks run in order, first the name, then a phone that is present and passes isMobileNO.
        // Each failure shows a toast and returns before any network call.
        if (!StringUtils.strIsNull(memberMsg.getName())) {
            vipObj.put("name", memberMsg.getName());
        } else {
            ToasUtils.toastLong(AddVipActivity.this, "请输入姓名！");
            return;
        }
        vipObj.put("shopId", CustomApp.shopId);
        if (memberMsg.getPhone() == null || memberMsg.getPhone().equals("")) {
            ToasUtils.toastLong(AddVipActivity.this, "电话号码格式不正确！");
            return;
        } else {
            if (StringUtils.isMobileNO(memberMsg.getPhone())) {
                vipObj.put("phone", memberMsg.getPhone());
            } else {
                ToasUtils.toastLong(AddVipActivity.this, "电话号码格式不正确！");
                return;
            }
        }
        vipObj.put("sex", memberMsg.getSex());

        // A pet without a name is skipped entirely. For example, three pets with the middle one
        // unnamed produce a pets array of two.
        ArrayList<PetsMsg> p = petsAdapter.getList();
        JSONArray pets = new JSONArray();
        for (int i = 0; i < p.size(); i++) {
            JSONObject pet = new JSONObject();
            if (p.get(i).getName() != null) {
                pet.put("name", p.get(i).getName());
            } else {
                continue;
            }
            if (p.get(i).getSpecies_info() != null) {
                // speciesId and mark are added only when present; for the other fields, org.json
                // drops a key whose value is null.
                pet.put("speciesId", p.get(i).getSpecies_info().getSpecies_id());
            }
            pet.put("sex", p.get(i).getSex());
            pet.put("birthday", p.get(i).getBirthday());
            if (p.get(i).getMark() != null) {
                pet.put("mark", p.get(i).getMark());
            }
            pet.put("nextVaccineTime", p.get(i).getVaccine());
            pet.put("nextRepellentTime", p.get(i).getRepellent());
            pet.put("nextVaccineIsNotice", p.get(i).getVaccineNotice());
            pet.put("nextRepellentIsNotice", p.get(i).getRepellentNotice());
            pets.put(pet);
        }
        vipObj.put("pets", pets);

        VipHttp.addVip(AddVipActivity.this, vipObj, new ReListener(AddVipActivity.this) {

            @Override
            public void result(int status, Object object) {
                // Status 0 means success, with object holding the new member id as a String. The
                // dialog tag "添加成功" is what both dialog callbacks match on. super.result runs for
                // every status.
                if (status == 0) {
                    memberId = (String) object;
                    new RemindDialog(AddVipActivity.this, "添加成功")
                            .setTitle("成功导入会员")
                            .setMid("是否为会员进行充值？")
                            .setEntryColor(R.color.white_background)
                            .setCancelColor(R.color.white_background)
                            .setTv_cancel_dialog_text("取消")
                            .setTv_entry_dialog_text("充值会员").setCallBack(AddVipActivity.this)
                            .showDialog();
                }
                super.result(status, object);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without a data intent is ignored, so a closed child screen changes nothing
        // here.
        if (data != null) {
            av_addContacts.smoothToHide();
            switch (requestCode) {
                case 1:
                    // 接收客户信息
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    memberMsg.setName(name);
                    memberMsg.setPhone(phone);
                    petsAdapter.setHaveName(true);
                    petsAdapter.notifyDataSetChanged();
                    hasName = true;
                    if (hasName && hasPetName) {
                        rl_addvip_add.setClickable(true);
                        rl_addvip_add.setBackgroundResource(R.color.Orange);
                    } else {
                        rl_addvip_add.setClickable(false);
                        rl_addvip_add.setBackgroundResource(R.color.light_gray);
                    }
                    break;
                case 2:
                    // 批量导入客户信息
                    String number = data.getStringExtra("number");
                   new RemindDialog(this, "提示").setTitle("批量导入成功").setMid("已成功导入" + number + "位客户，稍后您可以在会员列表进行编辑").setRl_remind_enterShow(true).setCallBack(this)
                            .showDialog(); ;
                    break;
                case 3:
                    // 宠物品种
                    String petName = data.getStringExtra("name");
                    // Request 3 builds a SpeciesMsg from the returned extras and attaches it to
                    // the pet at typePos.
                    String species_id = data.getStringExtra("species_id");
                    String type = data.getStringExtra("type");
                    SpeciesMsg speciesMsg = new SpeciesMsg();
                    speciesMsg.setType(type);
                    speciesMsg.setSpecies_id(species_id);
                    speciesMsg.setName(petName);
                    petsList.get(typePos).setSpecies_info(speciesMsg);
                    petsAdapter.notifyDataSetChanged();
                    break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always closes the screen, unlike the toolbar back button, which
        // checks activityName.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /*  method: 界面生命周期MobClick
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("添加会员");
        MobclickAgent.onResume(this);

        // A new receiver is created and registered on each resume and unregistered in onPause, so
        // flag updates only arrive while the screen is visible.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ADD_VIP");
        addVipBroadcast = new AddVipBroadcast();
        broadcastManager.registerReceiver(addVipBroadcast, intentFilter);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("添加会员");
        MobclickAgent.onPause(this);
        // 与onResume中的注册成对
        broadcastManager.unregisterReceiver(addVipBroadcast);
    }

    @Override
    public void cancelCallBack(String tag) {
        // Declining the recharge after a successful add opens the member list and closes this
        // screen.
        switch (tag) {
            case "添加成功":
                ActivityJump.toActivity(this, VipActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "添加成功":
                // Accepting opens the recharge screen for the member id the server returned.
                ActivityJump.toActivityWith(AddVipActivity.this, MemebrRechargeActivity.class, memberId);
                finish();
                break;
        }

    }

    /**
     * Receives the "ADD_VIP" broadcast carrying the haveName and havePetName flags. A missing key
     * reads as false, which disables the submit button.
     */
    private class AddVipBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ADD_VIP":
                    Bundle bundle = intent.getExtras();
                    hasName = bundle.getBoolean("haveName");
                    hasPetName = bundle.getBoolean("havePetName");
                    if (hasName && hasPetName) {
                        rl_addvip_add.setClickable(true);
                        rl_addvip_add.setBackgroundResource(R.color.Orange);
                    } else {
                        rl_addvip_add.setClickable(false);
                        rl_addvip_add.setBackgroundResource(R.color.light_gray);
                    }
                    break;


            }
        }
    }
}
