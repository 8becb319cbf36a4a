/*
 * Shows one completed task fetched by id and lets the user mark it deleted or complete. onCreate
 * reads the "task_id" extra and calls getTask. When that request returns code 0, setDataFromJSon
 * fills the shared taskMsg and clerkMsgList fields from the response, and initData then writes
 * them into views that initView must already have bound. The delete and complete buttons send a
 * new status for the stored taskId through updateStatus, which hides the status area on success.
 * Umeng page timing starts in onResume and ends in onPause under the same page name.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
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

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.TaskMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.TaskHttp;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompleteTaskDetailActivity extends Activity implements View.OnClickListener {
private RelativeLayout rl_completetaskdetail_content, rl_completetaskdetail_pet1, rl_completetaskdetail_pet2, rl_completetaskdetail_pet3;
    private LinearLayout ll_completetaskdetail_delete, ll_completetaskdetail_compelet, ll_completetaskdetail_member, ll_completetaskdetail_pet;// 删除
    private ImageView iv_completetaskdetail_heade, iv_completetaskdetail_type, iv_completetaskdetail_back, iv_completetaskdetail_pethead1, iv_completetaskdetail_pethead2, iv_completetaskdetail_pethead3;// 头像
    private TextView tv_completetaskdetail_name, tv_completetaskdetail_phone, tv_completetaskdetail_petname1, tv_completetaskdetail_petname2, tv_completetaskdetail_petname3, tv_completetaskdetail_type, tv_completetaskdetail_time, tv_completetaskdetail_clerk, tv_completetaskdetail_mark;
    private RelativeLayout rl_completetaskdetail_show, rl_completetaskdetail_Status;
    /**
     * setDataFromJSon fills this from the server response and initData reads it. Both receive it
     * as an argument, so the field and their parameters refer to the same object.
     */
    private TaskMsg taskMsg = new TaskMsg();
private ArrayList<ClerkMsg> clerkMsgList = new ArrayList<>();
/**
 * Starts as the intent's "task_id" extra and is then replaced by the id returned in the task
 * response; updateStatus sends whatever value it holds when the button is clicked.
 */
private String taskId;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The status bar is made translucent and tinted only on API 19 and above, where
    // FLAG_TRANSLUCENT_STATUS exists.
    if (Build.VERSION.SDK_INT >= 19) {
        setTranslucentStatus(true);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.backgurangde);
    }
    setContentView(R.layout.activity_complete_task_detail);
    // Views are bound and listeners set before the request starts, so the response callback can
    // write into them.
    initView();
    initEvent();
    // The caller must put a "task_id" string in the intent extras; CompletedTaskActivity does this
    // from the tapped list row.
    Bundle mbundle = getIntent().getExtras();
    taskId = mbundle.getString("task_id");
    getTask(taskId);
}
    /**
     * Renders the parsed task: member block, type icon, formatted time, clerk names and remark.
     * Views not written here keep their layout defaults, for example the type icon when the type
     * is not 1 to 4.
     */
    private void initData(TaskMsg taskMsg, ArrayList<ClerkMsg> clerkMsgList) {
        // A null member name is taken to mean there is no member, so the whole member block is
        // hidden and sex, phone and pets are not read.
        if (taskMsg.getMember().getName()==null){
            ll_completetaskdetail_member.setVisibility(View.GONE);
        }else {
            // Sex "1" picks the boy avatar; any other non-null value, including an empty one,
            // picks the girl avatar.
            if (taskMsg.getMember().getSex().equals("1")) {
                iv_completetaskdetail_heade.setImageDrawable(getResources().getDrawable(
                        R.drawable.on_vip_boy));

            } else {
                iv_completetaskdetail_heade.setImageDrawable(getResources().getDrawable(R.drawable.on_vip_girl));
            }
            tv_completetaskdetail_name.setText(taskMsg.getMember().getName());
            // The phone is masked unless the app-wide CustomApp.customerPhone flag is true.
            if (!CustomApp.customerPhone) {
                tv_completetaskdetail_phone.setText("1** **** ****");
            } else {
                tv_completetaskdetail_phone.setText(taskMsg.getMember().getPhone());
            }
            // With no pets, the pet row is hidden and rl_completetaskdetail_show is displayed
            // instead. Otherwise only the first pet's name is shown, even when the list holds
            // more.
            if (taskMsg.getMember().getPetsMsgList().size() == 0) {
                ll_completetaskdetail_pet.setVisibility(View.GONE);
                rl_completetaskdetail_show.setVisibility(View.VISIBLE);
            } else {
                tv_completetaskdetail_petname1.setText(taskMsg.getMember().getPetsMsgList().get(0).getName());
            }
        }
        // Maps the type code to its icon: 1 cosmetology, 2 foster, 3 take, 4 remind. Any other
        // code leaves the image unchanged.
        switch (taskMsg.getType()) {
            case "2":
                iv_completetaskdetail_type.setImageDrawable(getResources().getDrawable(R.drawable.foster));
                break;
            case "3":
                iv_completetaskdetail_type.setImageDrawable(getResources().getDrawable(R.drawable.take));
                break;
            case "1":
                iv_completetaskdetail_type.setImageDrawable(getResources().getDrawable(R.drawable.cosmetology));
                break;
            case "4":
                iv_completetaskdetail_type.setImageDrawable(getResources().getDrawable(R.drawable.remind));
                break;
            default:
                break;
        }
        // action_time is a timestamp string that DataUtils.stampToDate turns into a date shown to
        // the minute.
        tv_completetaskdetail_time.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", taskMsg.getAction_time()));
        String name = "";
        // Joins clerk names with "、" and no leading separator. For example, ["A", "B"] gives "A、B
        // 执行", and an empty list gives just "   执行".
        for (int i = 0; i < clerkMsgList.size(); i++) {
            if (i == 0) {
                name += clerkMsgList.get(i).getTruename();
            } else {
                name += "、" + clerkMsgList.get(i).getTruename();
            }
        }
        tv_completetaskdetail_clerk.setText(name + "   执行");
        tv_completetaskdetail_mark.setText(taskMsg.getMark());
    }
    /**
     * Fetches one task for the current shop; super.result runs first for the listener's own
     * handling. On code 0 the result is a JSONObject. It is parsed into the fields and then
     * rendered, in that order, because initData reads what setDataFromJSon wrote. Any other code
     * leaves the screen unfilled.
     */
    private void getTask(String taskId) {
        TaskHttp.getTask(CustomApp.shopId, taskId, new ReListener(CompleteTaskDetailActivity.this) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                if (code == 0) {
                    JSONObject data = (JSONObject) result;
                    CompleteTaskDetailActivity.this.taskId = JsUtils.getValueByName("task_id", data);
                    setDataFromJSon(taskMsg, clerkMsgList, data);
                    initData(taskMsg, clerkMsgList);
                }
            }
        });
    }
    /**
     * Copies the response into taskMsg and appends one ClerkMsg per "users" entry to clerkMsgList.
     * Entries are added to what the list already holds, so parsing twice into the same list would
     * list every clerk name twice.
     */
    private void setDataFromJSon(TaskMsg taskMsg, ArrayList<ClerkMsg> clerkMsgList, JSONObject data) {
        // "member" is read both as an object and as an array. The member is built only when there
        // is no non-empty array, which is the case when it arrives as an object.
        JSONObject memberObj = JsUtils.getJsobjectByName("member", data);
        JSONArray memberArray = JsUtils.getjsonArrayByName("member", data);
        if (memberArray == null || memberArray.length() == 0) {
            MemberMsg memberMsg = new MemberMsg();
            String member_sex = JsUtils.getValueByName("sex", memberObj);
            String member_name = JsUtils.getValueByName("name", memberObj);
            String member_phone = JsUtils.getValueByName("phone", memberObj);
            memberMsg.setSex(member_sex);
            memberMsg.setName(member_name);
            memberMsg.setPhone(member_phone);
            JSONArray petArray = JsUtils.getjsonArrayByName("pets", memberObj);
            ArrayList<PetsMsg> petsMsgList = new ArrayList<>();
            if (petArray != null) {
                for (int i = 0; i < petArray.length(); i++) {
                    // Every pet here gets the constructor argument 1, and only its name and sex
                    // are copied.
                    PetsMsg petsMsg = new PetsMsg(1);
                    JSONObject pet = JsUtils.getJsobjectByPosition(petArray, i);
                    petsMsg.setName(JsUtils.getValueByName("name", pet));
                    petsMsg.setSex(JsUtils.getValueByName("sex", pet));
                    petsMsgList.add(petsMsg);
                }
            }
            memberMsg.setPetsMsgList(petsMsgList);
            taskMsg.setMember(memberMsg);
        }
        String type = JsUtils.getValueByName("type", data);
        String action_time = JsUtils.getValueByName("action_time", data);
        String mark = JsUtils.getValueByName("mark", data);
        taskMsg.setMark(mark);
        taskMsg.setType(type);
        taskMsg.setAction_time(action_time);
        JSONArray userArray = JsUtils.getjsonArrayByName("users", data);
        if (userArray != null) {
            for (int j = 0; j < userArray.length(); j++) {
                ClerkMsg clerkMsg = new ClerkMsg();
                JSONObject user = JsUtils.getJsobjectByPosition(userArray, j);
                String user_name = JsUtils.getValueByName("truename", user);
                clerkMsg.setTruename(user_name);
                clerkMsgList.add(clerkMsg);
            }
        }
    }

/**
 * Sends clicks on the back image and on the delete and complete buttons to onClick.
 */
private void initEvent() {
    ll_completetaskdetail_delete.setOnClickListener(this);
    ll_completetaskdetail_compelet.setOnClickListener(this);
    iv_completetaskdetail_back.setOnClickListener(this);
    ll_completetaskdetail_delete.setOnClickListener(this);
    ll_completetaskdetail_compelet.setOnClickListener(this);
}

private void initView() {
    rl_completetaskdetail_content = (RelativeLayout) findViewById(R.id.rl_completetaskdetail_content);
    rl_completetaskdetail_pet1 = (RelativeLayout) findViewById(R.id.rl_completetaskdetail_pet1);
    rl_completetaskdetail_pet2 = (RelativeLayout) findViewById(R.id.rl_completetaskdetail_pet2);
    rl_completetaskdetail_pet3 = (RelativeLayout) findViewById(R.id.rl_completetaskdetail_pet3);
    ll_completetaskdetail_delete = (LinearLayout) findViewById(R.id.ll_completetaskdetail_delete);
    ll_completetaskdetail_compelet = (LinearLayout) findViewById(R.id.ll_completetaskdetail_compelet);
    iv_completetaskdetail_heade = (ImageView) findViewById(R.id.iv_completetaskdetail_heade);
    iv_completetaskdetail_type = (ImageView) findViewById(R.id.iv_completetaskdetail_type);
    iv_completetaskdetail_pethead1 = (ImageView) findViewById(R.id.iv_completetaskdetail_pethead1);
    iv_completetaskdetail_pethead2 = (ImageView) findViewById(R.id.iv_completetaskdetail_pethead2);
    iv_completetaskdetail_pethead3 = (ImageView) findViewById(R.id.iv_completetaskdetail_pethead3);
    tv_completetaskdetail_name = (TextView) findViewById(R.id.tv_completetaskdetail_name);
    tv_completetaskdetail_phone = (TextView) findViewById(R.id.tv_completetaskdetail_phone);
    tv_completetaskdetail_petname1 = (TextView) findViewById(R.id.tv_completetaskdetail_petname1);
    tv_completetaskdetail_petname2 = (TextView) findViewById(R.id.tv_completetaskdetail_petname2);
    tv_completetaskdetail_petname3 = (TextView) findViewById(R.id.tv_completetaskdetail_petname3);
    tv_completetaskdetail_type = (TextView) findViewById(R.id.tv_completetaskdetail_type);
    tv_completetaskdetail_time = (TextView) findViewById(R.id.tv_completetaskdetail_time);
    tv_completetaskdetail_mark = (TextView) findViewById(R.id.tv_completetaskdetail_mark);
    iv_completetaskdetail_back = (ImageView) findViewById(R.id.iv_completetaskdetail_back);
    ll_completetaskdetail_member = (LinearLayout) findViewById(R.id.ll_completetaskdetail_member);
    tv_completetaskdetail_clerk = (TextView) findViewById(R.id.tv_completetaskdetail_clerk);
    rl_completetaskdetail_show = (RelativeLayout) findViewById(R.id.rl_completetaskdetail_show);
    ll_completetaskdetail_pet = (LinearLayout) findViewById(R.id.ll_completetaskdetail_pet);
    rl_completetaskdetail_Status = (RelativeLayout) findViewById(R.id.rl_completetaskdetail_Status);

}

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
    // Back just closes the screen; the two buttons send status codes "3" and "2" to the server.
    switch (v.getId()) {
        case R.id.iv_completetaskdetail_back:
            finish();
            break;
        case R.id.ll_completetaskdetail_delete:
            updateStatus("3");//修改成删除状态
            break;
        case R.id.ll_completetaskdetail_compelet:
            updateStatus("2");//修改成完成状态
            break;
        default:
            break;
    }
}
    /**
     * Posts the new status code with the shop id and the current taskId. The status area is hidden
     * only on code 0, so after a failed request it stays visible.
     */
    private void updateStatus(String s) {
        TaskHttp.updateStatus(CustomApp.shopId, s, taskId, new ReListener(CompleteTaskDetailActivity.this) {
            @Override
            public void result(int code, Object result) {
                super.result(code, result);
                if (code == 0) {
                    rl_completetaskdetail_Status.setVisibility(View.GONE);
                }
            }
        });
    }
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean isHandle = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        finish();
    } else {
        isHandle = super.onKeyDown(keyCode, event);
    }
    return isHandle;
}

@Override
protected void onResume() {
    // onPageStart here and onPageEnd in onPause must use the same page name so Umeng can pair
    // them.
    super.onResume();
    MobclickAgent.onPageStart("已完成事项详细界面");
    MobclickAgent.onResume(this);
}

@Override
protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("已完成事项详细界面");
    MobclickAgent.onPause(this);

}

}
