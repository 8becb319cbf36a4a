/*
 * Lets staff create a foster-care record for a pet. They pick a member or walk-in customer, set
 * start and end times, meals per day and bowel habit, and toggle the items brought along. Customer
 * and pet details come back through onActivityResult from other screens (request 1 member, 2 pet,
 * 3 walk-in) and are stored in the customer fields; member data also passes through the static
 * CustomApp.object. Picker callbacks fill the time and habit fields, and item toggles fill
 * comeString. addFosterCare validates these, converts the times to stamps and calls
 * FosterCareHttp.saveFosterCare. The save button is made clickable only after a customer and pet
 * are set, and both success and back navigation reopen FosterCareActivity and finish this one.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.VipBean;
import com.calritia.snailshop.http.FosterCareHttp;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Form activity that is also its own click listener; onClick dispatches on the view id for every
 * view registered in initEvent.
 */
public class AddFosterCareActivity extends Activity implements View.OnClickListener {

    private ImageView iv_addFosterCare_back, iv_addFosterCare_heade, iv_addFosterCare_arrow;
    private LinearLayout ll_addFosterCare_vip, ll_addFosterCare_save, ll_addFosterCare_vipContain,ll_addFosterCare_sanKe;
    private TextView tv_addFosterCare_name, tv_addFosterCare_phoe, tv_addFosterCare_petName,
            tv_addFosterCare_start, tv_addFosterCare_end, tv_addFosterCare_eat;
    private RelativeLayout rl_addFosterCare_content;
    /**
     * A single date picker serves both the start and end fields; timePost tells its callback which
     * field the picked date belongs to.
     */
    private TimePickerView pvTime;
    /**
     * Single-column pickers whose chosen index maps straight into eatStr and bowelStr.
     */
    private OptionsPickerView eatPvop, bowelPvop;
    private ArrayList<String> eatStr;
    private ArrayList<String> bowelStr;

    /**
     * Start and end as display strings in yyyy/MM/dd HH form; both default to the current hour, so
     * the start is valid even if never picked.
     */
    private String startTime;
    private String endTime;
    /**
     * Stays null until an end time passes the check in the picker callback, which is how
     * addFosterCare knows an end was chosen; on save it is overwritten with the end stamp.
     */
    private String end_Time;
    /**
     * Member id for members; null for walk-in customers.
     */
    private String memberId;
    /**
     * Null until chosen in their pickers; save refuses while either is null.
     */
    private String eatingHabits, bowelHabits;
    /**
     * Start stamp made from startTime at save time.
     */
    private String actionTime;

    /**
     * 1 while picking the start, 2 while picking the end; set just before pvTime.show().
     */
    private int timePost;
    /**
     * Customer and pet details sent with the save, filled by onActivityResult from the member, pet
     * or walk-in result; pet kind is "2" for cats and "1" otherwise.
     */
    private String customerName;
    private String customerPhone;
    private String customerPetName, customerPetSpecies, customerPetSex, customerPetKind;

    private TextView ed_addFosterCare_mark, tv_addFosterCare_bowel, tv_addFosterCare_foodstuff,
            tv_addFosterCare_clothes, tv_addFosterCare_collar, tv_addFosterCare_food, tv_addFosterCare_medicine,
            tv_addFosterCare_water;

    /**
     * One slot per carried item, null when unselected: 0 pet food, 1 clothes, 2 collar, 3 food
     * bowl, 4 water bowl, 5 medicine. addFosterCare joins the non-null slots in index order.
     */
    private String[] comeString = new String[6];
    private String comesWith;
    private String mark;

    /**
     * True after a walk-in result; it lets save go ahead without memberId and makes a tap on the
     * customer card reopen the walk-in screen.
     */
    private boolean isSanke;
    /**
     * Toggle state of each item button, kept in step with that item's comeString slot.
     */
    private boolean foodstuff, clothes, collar, food, medicine, water;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status bar and tint are applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);//通知栏所需颜色
        }
        setContentView(R.layout.activiyu_add_foster_care);
        // The options pickers are created before initView because initView loads their lists and
        // sets their listeners.
        eatPvop = new OptionsPickerView(this);
        bowelPvop = new OptionsPickerView(this);
        initView();
        // initEvent must run after initView, since it attaches listeners to the views initView
        // finds.
        initEvent();
    }

    /**
     * 事件监听
     */
    private void initEvent() {
        iv_addFosterCare_back.setOnClickListener(this);
        ll_addFosterCare_vip.setOnClickListener(this);
        ll_addFosterCare_sanKe.setOnClickListener(this);
        tv_addFosterCare_start.setOnClickListener(this);
        tv_addFosterCare_end.setOnClickListener(this);
        tv_addFosterCare_eat.setOnClickListener(this);
        tv_addFosterCare_bowel.setOnClickListener(this);
        tv_addFosterCare_foodstuff.setOnClickListener(this);   //宠粮
        tv_addFosterCare_clothes.setOnClickListener(this);     //衣服
        tv_addFosterCare_collar.setOnClickListener(this);      //项圈
        tv_addFosterCare_food.setOnClickListener(this);        //食盆
        tv_addFosterCare_medicine.setOnClickListener(this);    //药
        tv_addFosterCare_water.setOnClickListener(this);       //水盆
        ll_addFosterCare_save.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this has to come after it; save stays
        // disabled until onActivityResult has a customer and pet.
        ll_addFosterCare_save.setClickable(false);
        rl_addFosterCare_content.setOnClickListener(this);
    }

    /**
     * 获取控件
     */
    private void initView() {
        iv_addFosterCare_back = (ImageView) findViewById(R.id.iv_addFosterCare_back);
        ll_addFosterCare_vip = (LinearLayout) findViewById(R.id.ll_addFosterCare_vip);
        ll_addFosterCare_sanKe = (LinearLayout) findViewById(R.id.ll_addFosterCare_sanKe);
        ll_addFosterCare_vipContain = (LinearLayout) findViewById(R.id.ll_addFosterCare_vipContain);
        rl_addFosterCare_content = (RelativeLayout) findViewById(R.id.rl_addFosterCare_content);

        iv_addFosterCare_heade = (ImageView) findViewById(R.id.iv_addFosterCare_heade);
        tv_addFosterCare_name = (TextView) findViewById(R.id.tv_addFosterCare_name);
        tv_addFosterCare_phoe = (TextView) findViewById(R.id.tv_addFosterCare_phoe);
        tv_addFosterCare_petName = (TextView) findViewById(R.id.tv_addFosterCare_petName);

        tv_addFosterCare_start = (TextView) findViewById(R.id.tv_addFosterCare_start);
        tv_addFosterCare_end = (TextView) findViewById(R.id.tv_addFosterCare_end);
        tv_addFosterCare_clothes = (TextView) findViewById(R.id.tv_addFosterCare_clothes);
        tv_addFosterCare_bowel = (TextView) findViewById(R.id.tv_addFosterCare_bowel);
        tv_addFosterCare_eat = (TextView) findViewById(R.id.tv_addFosterCare_eat);
        tv_addFosterCare_foodstuff = (TextView) findViewById(R.id.tv_addFosterCare_foodstuff);
        tv_addFosterCare_collar = (TextView) findViewById(R.id.tv_addFosterCare_collar);
        tv_addFosterCare_food = (TextView) findViewById(R.id.tv_addFosterCare_food);
        tv_addFosterCare_medicine = (TextView) findViewById(R.id.tv_addFosterCare_medicine);
        tv_addFosterCare_water = (TextView) findViewById(R.id.tv_addFosterCare_water);
        ed_addFosterCare_mark = (TextView) findViewById(R.id.ed_addFosterCare_mark);
        ll_addFosterCare_save = (LinearLayout) findViewById(R.id.ll_addFosterCare_save);
        iv_addFosterCare_arrow = (ImageView) findViewById(R.id.iv_addFosterCare_arrow);

        //下划线
        tv_addFosterCare_start.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces every paint flag with just the underline, so anti-aliasing is switched
        // back on right after each one.
        tv_addFosterCare_start.getPaint().setAntiAlias(true);
        tv_addFosterCare_end.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_addFosterCare_end.getPaint().setAntiAlias(true);
        tv_addFosterCare_eat.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_addFosterCare_eat.getPaint().setAntiAlias(true);
        tv_addFosterCare_bowel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_addFosterCare_bowel.getPaint().setAntiAlias(true);

        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // Both times start at the current hour, so an untouched start saves as now.
        startTime = DataUtils.getTime("yyyy/MM/dd HH");
        endTime = DataUtils.getTime("yyyy/MM/dd HH");
        tv_addFosterCare_end.setText(endTime);
        tv_addFosterCare_start.setText(startTime);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Picker years run from twenty years back up to the current year inclusive, 21 years in
        // all.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR));
        pvTime.setTime(Calendar.getInstance().getTime());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // timePost routes the picked date to the start (1) or the end (2); any other value
                // does nothing.
                switch (timePost) {
                    case 1: {
                        tv_addFosterCare_start.setText(AddFosterCareActivity.getTime(date));
                        startTime = AddFosterCareActivity.getTime(date);
                        tv_addFosterCare_start.setText(AddFosterCareActivity.getTime(date));
                        // Black text marks the start as chosen.
                        tv_addFosterCare_start.setTextColor(getResources().getColor(R.color.blackText));
                        break;
                    }
                    case 2: {
                        String pickedEnd = AddFosterCareActivity.getTime(date);
                        try {
                            // Both strings are turned into stamps and compared as ints. An end
                            // earlier than the start shows a toast and breaks out of the switch,
                            // leaving endTime and end_Time unchanged; equal times pass. If parsing
                            // throws, the trace is printed and the pick is kept.
                            int st = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH", startTime));
                            int et = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH", pickedEnd));
                            if (et < st) {
                                ToasUtils.toastShort(AddFosterCareActivity.this, "结束时间不能小于开始时间！");
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // end_Time is set only here, so it becomes non-null only after an end pick
                        // that passed the check.
                        endTime = pickedEnd;
                        end_Time = endTime;

                        tv_addFosterCare_end.setText(AddFosterCareActivity.getTime(date));
                        tv_addFosterCare_end.setTextColor(getResources().getColor(R.color.blackText));
                        break;
                    }
                }
            }
        });
        //一日几餐
        eatStr = new ArrayList<String>() {
            {
                add("一日一餐");
                add("一日两餐");
                add("一日三餐");
                add("一日四餐");
                add("一日五餐");
            }
        };
        eatPvop.setPicker(eatStr);
        eatPvop.setCyclic(false);
        eatPvop.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // options1 indexes eatStr, so the label shown and the value sent are the same
                // string.
                tv_addFosterCare_eat.setText(eatStr.get(options1));
                eatingHabits = eatStr.get(options1);
            }
        });
        //排便习惯
        bowelStr = new ArrayList<String>() {
            {
                add("早上");
                add("中午");
                add("晚上");
            }
        };
        bowelPvop.setPicker(bowelStr);
        bowelPvop.setCyclic(false);
        bowelPvop.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // The chosen label is both shown and kept as the value sent on save.
                tv_addFosterCare_bowel.setText(bowelStr.get(options1));
                bowelHabits = bowelStr.get(options1);
            }
        });
    }

    /**
     * 获取时间
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示   yyyy/MM/dd HH
        // Hour precision in 24-hour form with minutes and seconds dropped, so two picks in the
        // same hour give the same string and compare as equal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_addFosterCare_back:
                // The on-screen back button reopens the foster care list before finishing, the
                // same as the hardware back key in onKeyDown.
                ActivityJump.toActivity(this, FosterCareActivity.class);
                finish();
                break;
            case R.id.rl_addFosterCare_content:
                // A tap on the customer card reopens the chooser that matches the current customer
                // type: the member chooser with request 1 or the walk-in form with request 3.
                if (!isSanke) {
                    Intent intent1 = new Intent(AddFosterCareActivity.this, ChoosVipActivity.class);
                    Bundle bundle1 = new Bundle();
                    // The "activity" extra tells the chooser which screen asked; the walk-in
                    // button below starts the same walk-in screen without it.
                    bundle1.putString("activity", "AddFosterCareActivity");
                    intent1.putExtras(bundle1);
                    startActivityForResult(intent1, 1);
                } else {
                    Intent intent2 = new Intent(AddFosterCareActivity.this, FosterSanKeActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("activity", "AddFosterCareActivity");
                    intent2.putExtras(bundle2);
                    startActivityForResult(intent2, 3);
                }
                break;
            case R.id.ll_addFosterCare_vip:
                Intent intent = new Intent(AddFosterCareActivity.this, ChoosVipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activity", "AddFosterCareActivity");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_addFosterCare_sanKe:
                Intent intent2 = new Intent(AddFosterCareActivity.this, FosterSanKeActivity.class);
                startActivityForResult(intent2, 3);
                break;
            case R.id.tv_addFosterCare_start:  //寄养开始时间
                // Sets which field the shared picker fills and resets it to today each time it
                // opens.
                timePost = 1;
                pvTime.setTime(Calendar.getInstance().getTime());
                pvTime.setTitle("选择开始日期");
                pvTime.show();
                break;
            case R.id.tv_addFosterCare_end:   //寄养结束时间
                timePost = 2;
                pvTime.setTime(Calendar.getInstance().getTime());
                pvTime.setTitle("选择结束日期");
                pvTime.show();
                break;
            case R.id.tv_addFosterCare_eat:
                eatPvop.show();
                break;
            case R.id.tv_addFosterCare_bowel:
                bowelPvop.show();
                break;
            case R.id.tv_addFosterCare_foodstuff:
                // Each item button toggles its selected state, text colour, flag and comeString
                // slot together; deselecting puts null back so the item drops out of the joined
                // list.
                if (foodstuff) {
                    tv_addFosterCare_foodstuff.setSelected(false);
                    tv_addFosterCare_foodstuff.setTextColor(getResources().getColor(R.color.light_gray));
                    foodstuff = false;
                    comeString[0] = null;
                } else {
                    tv_addFosterCare_foodstuff.setSelected(true);
                    tv_addFosterCare_foodstuff.setTextColor(getResources().getColor(R.color.white_background));
                    foodstuff = true;
                    comeString[0] = "宠粮";
                }
                break;
            case R.id.tv_addFosterCare_clothes:
                if (clothes) {
                    tv_addFosterCare_clothes.setSelected(false);
                    tv_addFosterCare_clothes.setTextColor(getResources().getColor(R.color.light_gray));
                    clothes = false;
                    comeString[1] = null;
                } else {
                    tv_addFosterCare_clothes.setSelected(true);
                    tv_addFosterCare_clothes.setTextColor(getResources().getColor(R.color.white_background));
                    clothes = true;
                    comeString[1] = "衣服";
                }
                break;
            case R.id.tv_addFosterCare_collar:
                if (collar) {
                    tv_addFosterCare_collar.setSelected(false);
                    tv_addFosterCare_collar.setTextColor(getResources().getColor(R.color.light_gray));
                    collar = false;
                    comeString[2] = null;
                } else {
                    tv_addFosterCare_collar.setSelected(true);
                    tv_addFosterCare_collar.setTextColor(getResources().getColor(R.color.white_background));
                    collar = true;
                    comeString[2] = "项圈";
                }
                break;
            case R.id.tv_addFosterCare_food:
                if (food) {
                    tv_addFosterCare_food.setSelected(false);
                    tv_addFosterCare_food.setTextColor(getResources().getColor(R.color.light_gray));
                    food = false;
                    comeString[3] = null;
                } else {
                    tv_addFosterCare_food.setSelected(true);
                    tv_addFosterCare_food.setTextColor(getResources().getColor(R.color.white_background));
                    food = true;
                    comeString[3] = "食盆";
                }
                break;
            // Medicine uses slot 5 and water slot 4, so in the saved list the water bowl comes
            // before medicine whatever order they were tapped in.
            case R.id.tv_addFosterCare_medicine:
                if (medicine) {
                    tv_addFosterCare_medicine.setSelected(false);
                    tv_addFosterCare_medicine.setTextColor(getResources().getColor(R.color.light_gray));
                    medicine = false;
                    comeString[5] = null;
                } else {
                    tv_addFosterCare_medicine.setSelected(true);
                    tv_addFosterCare_medicine.setTextColor(getResources().getColor(R.color.white_background));
                    medicine = true;
                    comeString[5] = "药";
                }
                break;
            case R.id.tv_addFosterCare_water:
                if (water) {
                    tv_addFosterCare_water.setSelected(false);
                    tv_addFosterCare_water.setTextColor(getResources().getColor(R.color.light_gray));
                    water = false;
                    comeString[4] = null;
                } else {
                    tv_addFosterCare_water.setSelected(true);
                    water = true;
                    tv_addFosterCare_water.setTextColor(getResources().getColor(R.color.white_background));
                    comeString[4] = "水盆";
                }
                break;
            case R.id.ll_addFosterCare_save:  //保存
                addFosterCare();
                break;
        }
    }

    private void addFosterCare() {
        // Joins the chosen items with commas and no leading comma; for example, slots 0 and 5 set
        // give "宠粮,药", and nothing set leaves an empty string.
        comesWith = "";
        for (int i = 0; i < comeString.length; i++) {
            if (comeString[i] != null) {
                if (comesWith.length() == 0) {
                    comesWith = comesWith + comeString[i];
                } else {
                    comesWith = comesWith + "," + comeString[i];
                }
            }
        }

        // Checks run in order and only the first failure is shown as a toast. A walk-in needs no
        // memberId, and the start time is not checked because it defaults to now.
        if (memberId == null && !isSanke) {
            ToasUtils.toastShort(AddFosterCareActivity.this, "请选择顾客！");
        } else if (end_Time == null) {
            ToasUtils.toastShort(AddFosterCareActivity.this, "请选择结束时间！");
        } else if (eatingHabits == null) {
            ToasUtils.toastShort(AddFosterCareActivity.this, "请选择一日几餐！");
        } else if (bowelHabits == null) {
            ToasUtils.toastShort(AddFosterCareActivity.this, "请选择排便习惯！");
        } else {
            // 未选择携带物品时不上传该字段
            if (comesWith.equals("")) {
                comesWith = null;
            }
            // The remark is sent as typed and may be an empty string.
            mark = ed_addFosterCare_mark.getText().toString();
            try {
                // Display strings become stamps here, and end_Time switches from a display string
                // to the end stamp. If parsing fails, the trace is printed and whatever the fields
                // held before is sent (actionTime is null on a first save).
                actionTime = DataUtils.dateToStamp("yyyy/MM/dd HH", startTime);
                end_Time = DataUtils.dateToStamp("yyyy/MM/dd HH", endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The shop id comes from CustomApp; for walk-ins memberId is null.
            FosterCareHttp.saveFosterCare(CustomApp.shopId, memberId, actionTime, end_Time, customerName,
                    customerPhone, customerPetName, customerPetSpecies, customerPetSex, customerPetKind,
                    eatingHabits, bowelHabits, comesWith, mark, new ReListener(this) {
                        @Override
                        public void result(int code, Object result) {
                            // The base ReListener handles the response first; only code 0 leaves
                            // the screen and returns to the foster care list.
                            super.result(code, result);
                            if (code == 0) {
                                ActivityJump.toActivity(AddFosterCareActivity.this, FosterCareActivity.class);
                                AddFosterCareActivity.this.finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored whatever the resultCode.
        if (data != null) {
            switch (requestCode) {
                case 1: {
                    //显示vip顾客
                    ll_addFosterCare_vipContain.setVisibility(View.GONE);
                    rl_addFosterCare_content.setVisibility(View.VISIBLE);
                    iv_addFosterCare_arrow.setVisibility(View.VISIBLE);
                    // member_sex "2" shows the girl avatar and "1" the boy; any other value keeps
                    // the current image.
                    if (data.getStringExtra("member_sex").equals("2")) {
                        iv_addFosterCare_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_girl));
                    }
                    if (data.getStringExtra("member_sex").equals("1")) {
                        iv_addFosterCare_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_boy));
                    }
                    tv_addFosterCare_name.setText(data.getStringExtra("member_name"));
                    // The phone is shown masked unless CustomApp.customerPhone allows it; the real
                    // number is still what gets sent on save.
                    if (!CustomApp.customerPhone) {
                        tv_addFosterCare_phoe.setText("1** **** ****");
                    } else {
                        tv_addFosterCare_phoe.setText(data.getStringExtra("member_phone"));
                    }

                    // Member details are read from the VipBean left in CustomApp.object, not from
                    // the extras.
                    VipBean vipBean = (VipBean) CustomApp.object;
                    memberId = vipBean.getMember_id();
                    customerName = vipBean.getName();
                    customerPhone = vipBean.getPhone();
                    // The pet count decides the path. With no pets, placeholders are sent with sex
                    // "1" and kind "1". With one pet, it is used directly. With more,
                    // ChoosePetActivity is opened with request 2 and save stays off until a pet
                    // comes back.
                    if (vipBean.getPets() == null || vipBean.getPets().size() == 0) {
                        tv_addFosterCare_petName.setText("--(--)");
                        customerPetName = "--";
                        customerPetSpecies = "--";
                        customerPetSex = "1";
                        customerPetKind = "1";
                        ll_addFosterCare_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                        ll_addFosterCare_save.setClickable(true);
                    } else if (vipBean.getPets().size() == 1) {
                        PetsMsg petsMsg = vipBean.getPets().get(0);
                        tv_addFosterCare_petName.setText(petsMsg.getName() + "(" + petsMsg.getSpecies_info().getName() + ")");
                        customerPetName = petsMsg.getName();
                        customerPetSpecies = petsMsg.getSpecies_info().getName();
                        customerPetSex = petsMsg.getSex();
                        // A type containing lowercase "cat" gives kind "2"; anything else,
                        // including "Cat", gives "1".
                        if (petsMsg.getSpecies_info().getType().contains("cat")) {
                            customerPetKind = "2";
                        } else {
                            customerPetKind = "1";
                        }
                        ll_addFosterCare_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                        ll_addFosterCare_save.setClickable(true);
                    } else {
                        if (CustomApp.object != null) {
                            CustomApp.object = null;
                        }
                        // The pet list replaces the VipBean in CustomApp.object before
                        // ChoosePetActivity starts.
                        CustomApp.object = vipBean.getPets();
                        Intent intent = new Intent(AddFosterCareActivity.this, ChoosePetActivity.class);
                        startActivityForResult(intent, 2);
                        ll_addFosterCare_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                        ll_addFosterCare_save.setClickable(false);
                    }
                    break;
                }
                case 2: {  //显示vip宠物
                    String name = data.getStringExtra("name");
                    String speice = data.getStringExtra("species");
                    String sex = data.getStringExtra("sex");
                    String type = data.getStringExtra("type");
                    // A missing type defaults to "Dog", which maps to kind "1"; a missing species
                    // shows as "- -".
                    if (type == null) {
                        type = "Dog";
                    }
                    if (speice == null) {
                        speice = "- -";
                    }
                    tv_addFosterCare_petName.setText(name + "(" + speice + ")");
                    customerPetName = name;
                    customerPetSpecies = speice;
                    customerPetSex = sex;
                    if (type.contains("cat")) {
                        customerPetKind = "2";
                    } else {
                        customerPetKind = "1";
                    }
                    // Clears the shared pet list once a pet has been chosen.
                    CustomApp.object = null;
                    ll_addFosterCare_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                    ll_addFosterCare_save.setClickable(true);
                    break;
                }
                case 3: {  //显示散客
                    ll_addFosterCare_vipContain.setVisibility(View.GONE);
                    rl_addFosterCare_content.setVisibility(View.VISIBLE);
                    iv_addFosterCare_arrow.setVisibility(View.VISIBLE);
                    iv_addFosterCare_heade.setImageDrawable(getResources().getDrawable(R.drawable.shanke_header));
                    tv_addFosterCare_name.setText(data.getStringExtra("name"));
                    tv_addFosterCare_phoe.setText(data.getStringExtra("phone"));
                    String petName = data.getStringExtra("petName");
                    String petType = data.getStringExtra("petType");
                    String petSex = data.getStringExtra("petSex");
                    String pet_type = data.getStringExtra("type");
                    tv_addFosterCare_petName.setText(petName + "(" + petType + ")");
                    // Switching to walk-in clears memberId, so the save sends no member and skips
                    // the customer check.
                    isSanke = true;
                    memberId = null;
                    customerName = data.getStringExtra("name");
                    customerPhone = data.getStringExtra("phone");
                    customerPetName = petName;
                    customerPetSpecies = petType;
                    customerPetSex = petSex;
                    // Same cat rule as for members: a type containing "cat" gives kind "2",
                    // otherwise "1".
                    if (pet_type.contains("cat")) {
                        customerPetKind = "2";
                    } else {
                        customerPetKind = "1";
                    }
                    ll_addFosterCare_save.setBackgroundColor(getResources().getColor(R.color.Orange));
                    ll_addFosterCare_save.setClickable(true);
                    break;
                }
            }

        }
    }

    /**
     * 捕捉返回事件按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key also reopens the foster care list and consumes the event; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityJump.toActivity(this, FosterCareActivity.class);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 设置状态栏颜色，需要在setContentView之前
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit, keeping the other window flags, then
        // applies the attributes.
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
}
