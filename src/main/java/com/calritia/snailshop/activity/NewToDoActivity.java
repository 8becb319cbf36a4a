package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ChooseClerkHorizontalAdapter;
import com.calritia.snailshop.customview.CustomDialog;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.http.TaskHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for every wired view and as the callback target of the remark
 * dialog, so both routes end in methods of this class.
 */
public class NewToDoActivity extends Activity implements View.OnClickListener, CustomDialog.CustomDialogCallBack {
    /**
     * Labels for the four type tiles, the member name and phone, the chosen time and the remark;
     * tv_newtodo_time and tv_newtodo_inputmark double as the values read back in commitTask.
     */
    private TextView tv_newtodo_choosevip,tv_rl_cosmetology,tv_rl_foster,tv_rl_take,tv_rl_remind,
                     tv_newtodo_name,tv_newtodo_phoe,tv_newtodo_time,tv_newtodo_inputmark;
    /**
     * rl_newtodo_content shows the chosen member and reopens the picker; rl_newtodo_compelet is
     * the submit bar that stays unclickable until setButton enables it.
     */
    private RelativeLayout rl_newtodo_cosmetology,rl_newtodo_faster,rl_newtodo_take,rl_newtodo_remind,rl_newtodo_compelet,rl_newtodo_content;
    /**
     * For each type tile there is a check mark (iv_choose_*) and an icon (iv_newtodo_*), and
     * changeColor swaps both together.
     */
    private ImageView iv_choose_cosmetology,iv_choose_foster,iv_choose_take,iv_choose_remind,
                      iv_newtodo_cosmetology,iv_newtodo_foster,iv_newtodo_take,iv_newtodo_remind,iv_newtodo_back,iv_newtodo_heade,iv_newtodo_arrow;
    /**
     * Looked up only inside the getStaff success callback, so it stays null if the clerk list
     * never loads.
     */
    private RecyclerView recyclerview_newtodo_clerk;
    /**
     * Screen width in pixels from the default display, read in onCreate before getStaff runs so
     * the adapter receives a real value.
     */
    private int width;
    /**选择的待办事项类型*/
    private String choosed_type = "";
    /**是否选择了会员，默认false未选择*/
    private boolean haveMember = false;
    /**是否选择店员*/
    private boolean haveClerk = false;
    /**是否选择时间*/
    private boolean haveTime = false;
    /**会员ID*/
    private String memberId = "";
    /**店员ID*/
    private String user_id = "";
    /**rl_newtodo_content：跳转至选择会员的请求码*/
    private static final int REQUESTCODE = 1;
    /**时间选择器*/
    private TimePickerView pvTime;
    /**归属员工列表*/
    private ArrayList<ClerkMsg> clerkMsgList;
    /**归属员工适配器*/
    private ChooseClerkHorizontalAdapter chooseClerkHorizontalAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The translucent status flag and the tint manager are applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_new_todo);
        // 定义一个WindowManager对象
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();//当前屏幕宽度
        // Views first, then listeners, then the network load, since initEvent and the getStaff
        // callback both use the fields initView fills.
        initView();
        initEvent();
        getStaff();
    }

    private void initEvent() {
        tv_newtodo_choosevip.setOnClickListener(this);
        rl_newtodo_cosmetology.setOnClickListener(this);
        rl_newtodo_faster.setOnClickListener(this);
        rl_newtodo_take.setOnClickListener(this);
        rl_newtodo_remind.setOnClickListener(this);
        iv_newtodo_back.setOnClickListener(this);
        tv_newtodo_time.setOnClickListener(this);
        tv_newtodo_inputmark.setOnClickListener(this);
        rl_newtodo_content.setOnClickListener(this);
        rl_newtodo_compelet.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable again; reversing the two
        // lines would let an incomplete task be submitted.
        rl_newtodo_compelet.setClickable(false);
    }

    private void initView() {
        tv_newtodo_choosevip = (TextView) this.findViewById(R.id.tv_newtodo_choosevip);
        rl_newtodo_cosmetology = (RelativeLayout) this.findViewById(R.id.rl_newtodo_cosmetology);
        rl_newtodo_faster = (RelativeLayout) this.findViewById(R.id.rl_newtodo_faster);
        rl_newtodo_take = (RelativeLayout) this.findViewById(R.id.rl_newtodo_take);
        rl_newtodo_remind = (RelativeLayout) this.findViewById(R.id.rl_newtodo_remind);
        iv_choose_cosmetology = (ImageView) this.findViewById(R.id.iv_choose_cosmetology);
        iv_newtodo_cosmetology = (ImageView) this.findViewById(R.id.iv_newtodo_cosmetology);
        iv_newtodo_foster = (ImageView) this.findViewById(R.id.iv_newtodo_foster);
        iv_newtodo_take = (ImageView) this.findViewById(R.id.iv_newtodo_take);
        iv_newtodo_remind = (ImageView) this.findViewById(R.id.iv_newtodo_remind);
        iv_choose_remind = (ImageView) this.findViewById(R.id.iv_choose_remind);
        iv_choose_foster = (ImageView) this.findViewById(R.id.iv_choose_foster);
        iv_choose_take = (ImageView) this.findViewById(R.id.iv_choose_take);
        tv_rl_cosmetology = (TextView) this.findViewById(R.id.tv_rl_cosmetology);
        tv_rl_foster = (TextView) this.findViewById(R.id.tv_rl_foster);
        tv_rl_take = (TextView) this.findViewById(R.id.tv_rl_take);
        tv_rl_remind = (TextView) this.findViewById(R.id.tv_rl_remind);
        iv_newtodo_back = (ImageView) this.findViewById(R.id.iv_newtodo_back);
        rl_newtodo_content = (RelativeLayout) this.findViewById(R.id.rl_newtodo_content);
        iv_newtodo_heade = (ImageView) this.findViewById(R.id.iv_newtodo_heade);
        iv_newtodo_arrow = (ImageView) this.findViewById(R.id.iv_newtodo_arrow);
        tv_newtodo_name = (TextView) this.findViewById(R.id.tv_newtodo_name);
        tv_newtodo_phoe = (TextView) this.findViewById(R.id.tv_newtodo_phoe);
        tv_newtodo_time = (TextView)this.findViewById(R.id.tv_newtodo_time);
        tv_newtodo_inputmark = (TextView)this.findViewById(R.id.tv_newtodo_inputmark);
        rl_newtodo_compelet = (RelativeLayout)this.findViewById(R.id.rl_newtodo_compelet);
        // Type.ALL makes the picker offer date and time together, which matches the minute-level
        // pattern in getTime.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Years run from the current year to ten years after it, so nothing earlier than this year
        // can be chosen.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 10);
        // The picker opens on the current moment.
        pvTime.setTime(Calendar.getInstance().getTime());
        //是否循环滚动
        pvTime.setCyclic(false);
        //是否可以取消
        pvTime.setCancelable(true);
        // A picked time is written to the label in getTime format, the label turns black, and
        // haveTime is set before setButton is asked to re-check.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_newtodo_time.setText(getTime(date));
                tv_newtodo_time.setTextColor(getResources().getColor(R.color.blackText));
                haveTime = true;
                setButton();
            }
        });
    }

    /**
     * The pattern must stay identical to the one commitTask passes to DataUtils.dateToStamp,
     * because the label text is parsed back with it.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Sets or clears only the translucent-status bit, leaving every other window flag as it was.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR turns the bit on.
            winParams.flags |= bits;
        } else {
            // AND with the complement turns the bit off.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**获取店员列表*/
    private void getStaff() {
        // Loads the clerks of CustomApp.shopId; the list, RecyclerView and adapter are created
        // only when the server reports code 0.
        ShopHttp.getStaff(CustomApp.shopId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                // Code 0 is treated as success and result as a JSONArray of clerk objects; any
                // other code skips the setup, leaving chooseClerkHorizontalAdapter null and
                // haveClerk false.
                if (code == 0) {
                    JSONArray clerkArray = (JSONArray) result;
                    clerkMsgList = new ArrayList<ClerkMsg>();
                    for (int i = 0; i < clerkArray.length(); i++) {
                        JSONObject clerkobj = JsUtils.getJsobjectByPosition(clerkArray, i);
                        ClerkMsg clerkMsg = new ClerkMsg();
                        // A clerk whose type field is "1" is shown as 店长 in place of its truename.
                        if (JsUtils.getValueByName("type", clerkobj).equals("1")) {
                            clerkMsg.setTruename("店长");
                        } else {
                            clerkMsg.setTruename(JsUtils.getValueByName("truename", clerkobj));
                        }
                        // Only the display name and user_id are copied; commitTask reads user_id
                        // back from the adapter's list.
                        clerkMsg.setUser_id(JsUtils.getValueByName("user_id", clerkobj));
                        clerkMsgList.add(clerkMsg);
                    }

                    // The RecyclerView is looked up only once the data exists.
                    recyclerview_newtodo_clerk = (RecyclerView) findViewById(R.id.recyclerview_newtodo_clerk);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    // Horizontal orientation lays the clerks out as one row that scrolls sideways.
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerview_newtodo_clerk.setLayoutManager(linearLayoutManager);

                    // width comes from onCreate and is handed to the adapter with the list it
                    // shows.
                    chooseClerkHorizontalAdapter = new ChooseClerkHorizontalAdapter(context, clerkMsgList, width);
                    recyclerview_newtodo_clerk.setAdapter(chooseClerkHorizontalAdapter);

                    // The adapter passes the tapped position as a string, which is parsed back to
                    // an int for setChoicePos, and the whole list is redrawn so selection marks
                    // refresh.
                    chooseClerkHorizontalAdapter.setOnItemClickListener(new ChooseClerkHorizontalAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, String data) {
                            chooseClerkHorizontalAdapter.setChoicePos(Integer.parseInt(data));
                            chooseClerkHorizontalAdapter.notifyDataSetChanged();
                            // haveClerk can only become true here, so the adapter is known to
                            // exist whenever setButton enables the submit bar.
                            haveClerk = true;
                            setButton();
                        }
                    });
                }
                // The base ReListener handling runs for every code, after the success branch.
                super.result(code, result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; every id listed here is wired in initEvent.
        switch (v.getId()) {
            case R.id.iv_newtodo_back:
                finish();
                break;
            // Both the member panel and the choose-member label open ChoosVipActivity with
            // REQUESTCODE and the extra activity=NewToDoActivity; onActivityResult handles
            // whichever started it.
            case R.id.rl_newtodo_content:
                Intent intent = new Intent(this, ChoosVipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("activity", "NewToDoActivity");
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUESTCODE);
                break;
            case R.id.tv_newtodo_choosevip:
                Intent bintent = new Intent(this, ChoosVipActivity.class);
                Bundle bbundle = new Bundle();
                bbundle.putString("activity", "NewToDoActivity");
                bintent.putExtras(bbundle);
                startActivityForResult(bintent, REQUESTCODE);
                break;
            // Each tile first updates its look through changeColor and then stores its type code,
            // "1" to "4", so choosed_type always holds the last tile tapped; it stays empty until
            // a tile is tapped.
            case R.id.rl_newtodo_cosmetology:
                changeColor(1);
                choosed_type = "1";
                break;
            case R.id.rl_newtodo_faster:
                changeColor(2);
                choosed_type = "2";
                break;
            case R.id.rl_newtodo_take:
                changeColor(3);
                choosed_type = "3";
                break;
            case R.id.rl_newtodo_remind:
                changeColor(4);
                choosed_type = "4";
                break;
            case R.id.tv_newtodo_time:
                // Opens the picker built in initView; the chosen time comes back through its
                // OnTimeSelectListener.
                pvTime.show();
                break;
            case R.id.tv_newtodo_inputmark:
                // The tag "备注" given here is the one entryCallBack switches on, so the two strings
                // must match.
                new CustomDialog(NewToDoActivity.this, "备注").setTitle("输入备注")
                        .setEd_input_dialog_show(true)
                        .setTv_cancel_dialog_text("取消").setCancelColor(R.color.dialog_light_green)
                        .setTv_entry_dialog_text("确定").setEntryColor(R.color.dialog_light_green)
                        .setCallBack(NewToDoActivity.this)
                        .showDialog();
                break;
            case R.id.rl_newtodo_compelet:
                // Reachable only after setButton has made the bar clickable, that is with a
                // member, a clerk and a time chosen.
                commitTask();
                break;
        }
    }
    /**新建一个待办事项*/
    private void commitTask() {
        // Stays empty if the label text cannot be parsed; the ParseException is only printed and
        // the request still goes out.
        String actionTime = "";
        try {
            actionTime = DataUtils.dateToStamp("yyyy-MM-dd HH:mm", tv_newtodo_time.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String mark;
        // The label text is compared with the placeholder; on a match the remark is sent empty,
        // otherwise the label text is sent as the remark.
        if (tv_newtodo_inputmark.getText().equals("点击输入")) {
            mark = "";
        } else {
            mark = tv_newtodo_inputmark.getText().toString();
        }
        // The selected clerks are read from the adapter's list, not from clerkMsgList.
        ArrayList<ClerkMsg> clerkMsgs = chooseClerkHorizontalAdapter.getList();
        // Reset before the loop so repeated submits do not append to a previous result.
        user_id = "";
        // Joins the user_id of every entry whose isCarryOut() is true with commas and no spaces:
        // with selected ids 7 and 9 the result is "7,9", with only 7 it is "7".
        for (int i = 0; i < clerkMsgs.size(); i++) {
            if (clerkMsgs.get(i).isCarryOut()) {
                if (user_id.length() == 0) {
                    user_id = clerkMsgs.get(i).getUser_id();
                } else {
                    user_id = user_id + "," + clerkMsgs.get(i).getUser_id();
                }
            }
        }
        // Sends shop id, member id, type code, time stamp, remark and clerk ids in one request.
        TaskHttp.createTask(CustomApp.shopId, memberId, choosed_type, actionTime, mark, user_id, new ReListener(NewToDoActivity.this) {
            @Override
            public void result(int code, Object result) {
                // Here the base handling runs before the success check, the reverse of getStaff.
                super.result(code, result);
                if (code == 0) {
                    ToasUtils.toastLong(NewToDoActivity.this, "添加成功！");
                    // On success the to-do list screen is opened and this one finishes, so going
                    // back does not return to the filled form.
                    ActivityJump.toActivity(NewToDoActivity.this, ToDoActivity.class);
                    finish();
                }
            }
        });
    }

    /**判断按钮是否可以被点击*/
    private void setButton() {
        // All three flags must be true; once the bar is orange and clickable, nothing in this
        // class turns it off again.
        if (haveClerk&&haveMember&&haveTime) {
            rl_newtodo_compelet.setBackgroundResource(R.color.Orange);
            rl_newtodo_compelet.setClickable(true);
        }
    }

    /**
     * setBackground(Drawable) needs Jelly Bean, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void changeColor(int i) {
        // Each case highlights one tile, with a visible check mark, chosen background, chosen icon
        // and orange text, and resets the other three to hidden mark, unselected background, un_
        // icon and light gray text, so exactly one tile looks selected afterwards.
        switch (i) {
            case 1:
                // Clears choosed_type when the same tile is tapped again, but onClick sets the
                // code right after this call returns, so the stored type stays the tile's code.
                if (choosed_type.equals("1")) {
                    choosed_type = "";
                }
                iv_choose_cosmetology.setVisibility(View.VISIBLE);
                rl_newtodo_cosmetology.setBackground(getResources().getDrawable(R.drawable.newtodo_choose_yuyue));
                iv_newtodo_cosmetology.setImageDrawable(getResources().getDrawable(R.drawable.choose_cosmetology));
                /**当前ID对应颜色改为橙色*/
                tv_rl_cosmetology.setTextColor(getResources().getColor(R.color.Orange));
                /**不是当前ID隐藏当前ID选中符号*/
                iv_choose_foster.setVisibility(View.INVISIBLE);
                /**不是当前ID对应颜色改为浅灰色*/
                rl_newtodo_faster.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                // Same unselected pattern as the lines above, applied to the foster, take and
                // remind tiles.
                iv_newtodo_foster.setImageDrawable(getResources().getDrawable(R.drawable.un_foster));
                tv_rl_foster.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_take.setVisibility(View.INVISIBLE);
                rl_newtodo_take.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_take.setImageDrawable(getResources().getDrawable(R.drawable.un_take));
                tv_rl_take.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_remind.setVisibility(View.INVISIBLE);
                rl_newtodo_remind.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_remind.setImageDrawable(getResources().getDrawable(R.drawable.un_remind));
                tv_rl_remind.setTextColor(getResources().getColor(R.color.light_gray));
                break;
            // Case 2 selects the foster tile through the rl_newtodo_faster layout.
            case 2:
                if (choosed_type.equals("2")) {
                    choosed_type = "";
                }
                iv_choose_foster.setVisibility(View.VISIBLE);
                rl_newtodo_faster.setBackground(getResources().getDrawable(R.drawable.newtodo_choose_yuyue));
                iv_newtodo_foster.setImageDrawable(getResources().getDrawable(R.drawable.choose_foster));
                tv_rl_foster.setTextColor(getResources().getColor(R.color.Orange));
                iv_choose_cosmetology.setVisibility(View.INVISIBLE);
                rl_newtodo_cosmetology.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_cosmetology.setImageDrawable(getResources().getDrawable(R.drawable.un_cosmetology));
                tv_rl_cosmetology.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_take.setVisibility(View.INVISIBLE);
                rl_newtodo_take.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_take.setImageDrawable(getResources().getDrawable(R.drawable.un_take));
                tv_rl_take.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_remind.setVisibility(View.INVISIBLE);
                rl_newtodo_remind.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_remind.setImageDrawable(getResources().getDrawable(R.drawable.un_remind));
                tv_rl_remind.setTextColor(getResources().getColor(R.color.light_gray));
                break;
            // Case 3 selects the take tile.
            case 3:
                if (choosed_type.equals("3")) {
                    choosed_type = "";
                }
                iv_choose_take.setVisibility(View.VISIBLE);
                rl_newtodo_take.setBackground(getResources().getDrawable(R.drawable.newtodo_choose_yuyue));
                iv_newtodo_take.setImageDrawable(getResources().getDrawable(R.drawable.choose_take));
                tv_rl_take.setTextColor(getResources().getColor(R.color.Orange));
                iv_choose_cosmetology.setVisibility(View.INVISIBLE);
                rl_newtodo_cosmetology.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_cosmetology.setImageDrawable(getResources().getDrawable(R.drawable.un_cosmetology));
                tv_rl_cosmetology.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_foster.setVisibility(View.INVISIBLE);
                rl_newtodo_faster.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_foster.setImageDrawable(getResources().getDrawable(R.drawable.un_foster));
                tv_rl_foster.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_remind.setVisibility(View.INVISIBLE);
                rl_newtodo_remind.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_remind.setImageDrawable(getResources().getDrawable(R.drawable.un_remind));
                tv_rl_remind.setTextColor(getResources().getColor(R.color.light_gray));
                break;
            // Case 4 selects the remind tile.
            case 4:
                if (choosed_type.equals("4")) {
                    choosed_type = "";
                }
                iv_choose_remind.setVisibility(View.VISIBLE);
                rl_newtodo_remind.setBackground(getResources().getDrawable(R.drawable.newtodo_choose_yuyue));
                iv_newtodo_remind.setImageDrawable(getResources().getDrawable(R.drawable.choose_remind));
                tv_rl_remind.setTextColor(getResources().getColor(R.color.Orange));
                iv_choose_cosmetology.setVisibility(View.INVISIBLE);
                rl_newtodo_cosmetology.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_cosmetology.setImageDrawable(getResources().getDrawable(R.drawable.un_cosmetology));
                tv_rl_cosmetology.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_foster.setVisibility(View.INVISIBLE);
                rl_newtodo_faster.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_foster.setImageDrawable(getResources().getDrawable(R.drawable.un_foster));
                tv_rl_foster.setTextColor(getResources().getColor(R.color.light_gray));
                iv_choose_take.setVisibility(View.INVISIBLE);
                rl_newtodo_take.setBackground(getResources().getDrawable(R.drawable.newtodo_onyuyue));
                iv_newtodo_take.setImageDrawable(getResources().getDrawable(R.drawable.un_take));
                tv_rl_take.setTextColor(getResources().getColor(R.color.light_gray));
                break;
        }

    }
    //回调方法，从第二个页面回来的时候会执行这个方法

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data intent, for example when the picker closes without returning a result,
        // leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUESTCODE:
                    // The chosen-member panel replaces the choose-member label, and the arrow
                    // shows that it can be tapped to pick again.
                    rl_newtodo_content.setVisibility(View.VISIBLE);
                    tv_newtodo_choosevip.setVisibility(View.GONE);
                    iv_newtodo_arrow.setVisibility(View.VISIBLE);
                    // member_sex must be present in the result, since equals is called on it
                    // directly; "2" selects the girl avatar and any other value the boy avatar.
                    if (data.getStringExtra("member_sex").equals("2")) {
                        iv_newtodo_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_girl));
                    } else {
                        iv_newtodo_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_boy));
                    }
                    tv_newtodo_name.setText(data.getStringExtra("member_name"));
                    // When CustomApp.customerPhone is false, a fixed masked string is shown in
                    // place of the member's number.
                    if (!CustomApp.customerPhone) {
                        tv_newtodo_phoe.setText("1** **** ****");
                    } else {
                        tv_newtodo_phoe.setText(data.getStringExtra("member_phone"));
                    }
                    // memberId is the value commitTask sends; a later pick overwrites it.
                    memberId = data.getStringExtra("member_id");
                    haveMember = true;
                    setButton();
                    break;
            }
        }
    }

    /**
     * Cancelling the dialog does nothing for any tag, so the remark label keeps its earlier text.
     */
    @Override
    public void cancelCallBack(String tag, String input) {
        switch (tag) {
        }
    }

    /**
     * Routes the confirmed dialog input by tag; only the remark dialog is handled.
     */
    @Override
    public void entryCallBack(String tag, String input) {
        switch (tag) {
            case "备注":
                setMarks(input);
                break;
        }
    }

    /**
     * Rejects empty input and any remark of 15 characters or more, so 14 characters is the longest
     * accepted (14 passes, 15 fails); a rejected entry only shows a toast and leaves the label
     * unchanged.
     */
    private void setMarks(String mark) {
        if (StringUtils.strIsNull(mark)) {
            ToasUtils.toastLong(this, "请输入修改的备注");
        } else if (mark.length() >= 15) {
            ToasUtils.toastLong(this, "输入的备注太长");
        } else {
            // The label itself holds the remark, and commitTask reads it back from here.
            tv_newtodo_inputmark.setText(mark);
            tv_newtodo_inputmark.setTextColor(getResources().getColor(R.color.blackText));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen directly and returns true, so the default back handling
        // is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause, so MobclickAgent can pair the
        // start and end of the page.
        MobclickAgent.onPageStart("新建待办事项界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the page timing opened in onResume with the same name.
        MobclickAgent.onPageEnd("新建待办事项界面");
        MobclickAgent.onPause(this);
    }
}
