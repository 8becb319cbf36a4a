/*
 * Shows one clerk's details and permission switches from the intent extras, and lets the shop
 * owner change those permissions or delete the clerk. initData fills the views and seeds the
 * powers array from a comma-separated code list. Each toggle change flips one array slot through
 * setPower and enables the save button. Saving joins the non-null slots back into a comma list for
 * ShopHttp.updateStaffPowers. Deleting goes through the bottom popup, then a RemindDialog tagged
 * "删除店员", then entryCallBack and ShopHttp.deleteStaff; either success sends the user to
 * ClerkSetingActivity and finishes this screen.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.BottomPopup;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

/**
 * 店员详细信息 界面
 */
public class ClerkDetaileActivity extends Activity implements View.OnClickListener, RemindDialog.RemindDialogCallBack {
    //返回前一个界面
    private ImageView iv_clerkdetail_back;
    //更多
    private RelativeLayout rl_iv_clerkdetail_more;
    //手机号码
    private TextView tv_vipdetails_phone;
    //     保存
    private RelativeLayout rl_clerk_save;
    private ToggleButton tb_clerkdetail_power2, tb_clerkdetail_power3, tb_clerkdetail_power4
            , tb_clerkdetail_power5, tb_clerkdetail_power6, tb_clerkdetail_power7
            , tb_clerkdetail_power8;
    /**
     * Permission codes by slot: index i holds the string of i+1 while that permission is granted
     * and null otherwise. setButtom and the toggles here only touch slots 1 to 7, so slot 0 stays
     * null. For the codes "2,5" the array reads {null,"2",null,null,"5",null,null,null}.
     */
    private String powers[] = new String[8];
    private Boolean haveOne = false;
    private Boolean haveTwo = false;
    private Boolean haveThree = false;
    private Boolean haveFour = false;
    private Boolean haveFive = false;
    private Boolean haveSix = false;
    private Boolean haveSeven = false;
    private Boolean haveEight = false;
    private BottomPopup bottomPopup;
    private View view_bottom;
    /**
     * The clerk's user_id from the extras; it identifies the clerk in both the update and the
     * delete request.
     */
    private String memberId;
    private TextView tv_clerkdetail_name;
    private TextView tv_clerkdetail_time;
    /**
     * Display label chosen in initData and shown only in the delete confirmation dialog.
     */
    private String sex;
    private ImageView iv_clerkdetail_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_detail);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so the status bar is made translucent
        // and tinted only on those versions.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);  // 通知栏所需颜色
        }
        // initEvent needs the views found by initView; initData then reads the extras and sets
        // their content.
        initView();
        initEvent();
        initData();
    }

    private void initData() {

        // getExtras() is used without a check, so this screen must be started with a bundle
        // carrying name, phone, created, user_id, sex and powers, as
        // ClerkSetingActivity.onItemClick builds it.
        Bundle bundle = getIntent().getExtras();
        tv_clerkdetail_name.setText(bundle.getString("name"));
        tv_vipdetails_phone.setText(bundle.getString("phone"));
        String created = bundle.getString("created");
        tv_clerkdetail_time.setText(DataUtils.stampToDate("yyyy-MM-dd", created));
        memberId = bundle.getString("user_id");
        // Only the exact string "1" selects the male label and picture; any other value falls to
        // the female branch.
        if (bundle.getString("sex").equals("1")) {
            sex = "男";
            iv_clerkdetail_image.setImageDrawable(getResources().getDrawable(R.drawable.clerk_boy));
        } else {
            sex = "女";
            iv_clerkdetail_image.setImageDrawable(getResources().getDrawable(R.drawable.clerk_girl));
        }
        setButtom(bundle.getString("powers"));


    }

    /**
     * Splits the comma list and, for each code from "2" to "8", stores it at index code-1 and
     * switches its toggle on. "1" and unrecognised codes are ignored, and a repeated code just
     * sets the same slot again. Example: "2,5" sets powers[1]="2" and powers[4]="5" and turns on
     * tb_clerkdetail_power2 and tb_clerkdetail_power5.
     */
    private void setButtom(String powers) {
        String daString = powers;
        String[] power = daString.split(",");
        for (int i = 0; i < power.length; i++) {
            switch (power[i]) {
                case "1":
                    break;
                case "2":
                    this.powers[1] = "2";
                    tb_clerkdetail_power2.setToggleOn();
                    haveTwo = true;
                    break;
                case "3":
                    this.powers[2] = "3";

                    haveThree = true;
                    tb_clerkdetail_power3.setToggleOn();
                    break;
                case "4":
                    this.powers[3] = "4";

                    haveFour = true;
                    tb_clerkdetail_power4.setToggleOn();
                    break;
                case "5":
                    this.powers[4] = "5";

                    haveFive = true;
                    tb_clerkdetail_power5.setToggleOn();
                    break;
                case "6":
                    this.powers[5] = "6";

                    haveSix = true;
                    tb_clerkdetail_power6.setToggleOn();
                    break;
                case "7":
                    this.powers[6] = "7";

                    haveSeven = true;
                    tb_clerkdetail_power7.setToggleOn();
                    break;
                case "8":
                    this.powers[7] = "8";

                    haveEight = true;
                    tb_clerkdetail_power8.setToggleOn();
                    break;

            }
        }
    }

    private void initEvent() {
        iv_clerkdetail_back.setOnClickListener(this);
        rl_clerk_save.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so the save button can only be disabled after
        // its listener is attached; it stays disabled until a toggle changes.
        rl_clerk_save.setClickable(false);
        rl_iv_clerkdetail_more.setOnClickListener(this);
        // tb_clerkdetail_powerN maps to powers[N-1]. Each listener flips that slot through
        // setPower whatever the new on/off value is, then enables the save button.
        tb_clerkdetail_power2.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveTwo = false;
                } else {
                    haveTwo = true;
                }
                setPower(1);
                setClickable();
            }
        });
        tb_clerkdetail_power3.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveThree = false;
                } else {
                    haveThree = true;
                }
                setPower(2);
                setClickable();
            }
        });
        tb_clerkdetail_power4.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveFour = false;
                } else {
                    haveFour = true;
                }
                setPower(3);
                setClickable();
            }
        });
        tb_clerkdetail_power5.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveFive = false;
                } else {
                    haveFive = true;
                }
                setPower(4);
                setClickable();
            }
        });
        tb_clerkdetail_power6.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveSix = false;
                } else {
                    haveSix = true;
                }
                setPower(5);
                setClickable();
            }
        });
        tb_clerkdetail_power7.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveSeven = false;
                } else {
                    haveSeven = true;
                }
                setPower(6);
                setClickable();
            }
        });
        tb_clerkdetail_power8.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on == true) {
                    haveEight = false;
                } else {
                    haveEight = true;
                }
                setPower(7);
                setClickable();
            }
        });

    }

    private void initView() {

        iv_clerkdetail_back = (ImageView) findViewById(R.id.iv_clerkdetail_back);
        iv_clerkdetail_image = (ImageView) findViewById(R.id.iv_clerkdetail_image);
        tv_clerkdetail_name = (TextView) findViewById(R.id.tv_clerkdetail_name);
        tv_vipdetails_phone = (TextView) findViewById(R.id.tv_vipdetails_phone);
        rl_clerk_save = (RelativeLayout) findViewById(R.id.rl_clerk_save);
        tb_clerkdetail_power2 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power2);
        tb_clerkdetail_power3 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power3);
        tb_clerkdetail_power4 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power4);
        tb_clerkdetail_power5 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power5);
        tb_clerkdetail_power6 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power6);
        tb_clerkdetail_power7 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power7);
        tb_clerkdetail_power8 = (ToggleButton) findViewById(R.id.tb_clerkdetail_power8);
        rl_iv_clerkdetail_more = (RelativeLayout) findViewById(R.id.rl_iv_clerkdetail_more);
        tv_clerkdetail_time = (TextView) findViewById(R.id.tv_clerkdetail_time);
        view_bottom = findViewById(R.id.view_bottom);
        // itemsOnClick is a field initializer, so it is already assigned when the activity is
        // constructed and is non-null here.
        bottomPopup = new BottomPopup(ClerkDetaileActivity.this, itemsOnClick);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // The popup is dismissed before the switch, so any item tap closes it; only the delete row
        // leads further.
        public void onClick(View v) {
            bottomPopup.dismiss();
            switch (v.getId()) {
                case R.id.rl_popup_delete:
                    // Joins the non-null slots with commas in index order, e.g.
                    // {null,"2",null,null,"5",…} becomes "2,5"; with no granted slot the text
                    // stays empty.
                    String p = "";
                    for (int i = 0; i < powers.length; i++) {
                        if (powers[i] != null) {
                            p = p.length() == 0 ? powers[i] : p + "," + powers[i];
                        }
                    }
                    // The tag "删除店员" given here is the one entryCallBack matches to call
                    // deleteStaff once the user confirms.
                    new RemindDialog(ClerkDetaileActivity.this, "删除店员")
                            .setTitle("店员：" + tv_clerkdetail_name.getText().toString())
                            .setMid("性别：" + sex)
                            .setMid1("电话：" + tv_vipdetails_phone.getText().toString())
                            .setMid2("权限：" + p)
                            .setCancelColor(R.color.white_background)
                            .setEntryColor(R.color.white_background)
                            .setTv_entry_dialog_text("确认删除")
                            .setTv_cancel_dialog_text("取消")
                            .setCallBack(ClerkDetaileActivity.this)
                            .showDialog();

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Deletes the clerk identified by CustomApp.shopId and memberId. On code 0 it starts
     * ClerkSetingActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities stacked above an
     * existing list screen in the task, and then finishes this one. super.result runs for every
     * code.
     */
    private void deleteStaff() {
        ShopHttp.deleteStaff(CustomApp.shopId, memberId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    Intent intent = new Intent(ClerkDetaileActivity.this, ClerkSetingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                super.result(code, result);
            }
        });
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clerkdetail_back:
                finish();
                break;
            //更多
            case R.id.rl_iv_clerkdetail_more:
                // The popup is put into its edit form before each show and is anchored to
                // view_bottom.
                bottomPopup.setPopupEdit();
                bottomPopup.showPopupWindow(view_bottom, this);
                break;
            //保存
            case R.id.rl_clerk_save:
                updateStaffPowers();
                break;

        }
    }

    /**
     * Builds the same comma list as the delete dialog in index order; for example, powers[1]="2"
     * and powers[6]="7" give "2,7". If every slot is null, an empty string is sent. On code 0 it
     * toasts success, opens ClerkSetingActivity through ActivityJump and finishes. super.result
     * runs for every code.
     */
    private void updateStaffPowers() {
        String power = "";
        for (int i = 0; i < powers.length; i++) {
            if (powers[i] != null) {
                if (power.length() == 0) {
                    power = power + powers[i];
                } else {
                    power = power + "," + powers[i];
                }
            } else {
                continue;
            }
        }
        ShopHttp.updateStaffPowers(CustomApp.shopId, memberId, power, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    ToasUtils.toastLong(ClerkDetaileActivity.this, "修改成功！");
                    ActivityJump.toActivity(ClerkDetaileActivity.this, ClerkSetingActivity.class);
                    finish();
                }
                super.result(code, result);
            }
        });
    }

    /**
     * Runs after each toggle change to enable the save button that initEvent disabled and color it
     * orange. Nothing here turns it back off, even if the toggles return to their starting state.
     */
    private void setClickable() {
        rl_clerk_save.setClickable(true);
        rl_clerk_save.setBackgroundResource(R.color.Orange);
    }


    /**
     * Flips one slot: a null, empty or "0" entry becomes the code index+1, and anything else
     * becomes null. Example: setPower(3) turns null into "4", and a second call turns "4" back
     * into null.
     */
    public void setPower(int index) {
        if (powers[index] == null || powers[index].isEmpty() || powers[index].equals("0")) {
            int power = index + 1;
            powers[index] = String.valueOf(power);
        } else {
            powers[index] = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true so the default handling is skipped; other
        // keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//具体的操作
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart here must match the one passed to onPageEnd in
        // onPause so Umeng pairs the two calls.
        MobclickAgent.onPageStart("店员权限界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("店员权限界面");
        MobclickAgent.onPause(this);
    }

    /**
     * Cancelling the dialog needs no action.
     */
    @Override
    public void cancelCallBack(String tag) {

    }

    @Override
    public void entryCallBack(String tag) {
        // Only the delete dialog's tag is handled; confirming a dialog with any other tag does
        // nothing.
        switch (tag) {
            case "删除店员":
                deleteStaff();
                break;
        }
    }
}
