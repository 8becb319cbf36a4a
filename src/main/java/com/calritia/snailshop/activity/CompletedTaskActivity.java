/*
 * Lists the shop's completed tasks, requested as list status "2", and opens
 * CompleteTaskDetailActivity for a tapped row. getData requests the page in currentPage, appends
 * the parsed tasks to the shared data list and rebuilds the adapter over it. Pull to refresh
 * sleeps, then posts message 0 to handler, which resets to page 1, clears data and calls getData
 * again. A tapped row passes its task_id under the "task_id" key that the detail screen reads.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.CompleteTaskAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.dataBean.MemberMsg;
import com.calritia.snailshop.dataBean.PetsMsg;
import com.calritia.snailshop.dataBean.TaskMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.TaskHttp;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompletedTaskActivity extends Activity implements View.OnClickListener {
    private RelativeLayout rl_completetask_back;
    private RefreshableView refrelash_completedtask;// 刷新列表
    private AVLoadingIndicatorView av_completedtask;
    /**
     * currentPage starts at 1 and is overwritten with the server's value after each successful
     * load; pageCount is read from the same pager object.
     */
    private int currentPage = 1, pageCount;
    private Handler handler;
    private ListView lv_completedtask;
    private CompleteTaskAdapter completeTaskAdapter;
    /**
     * Backs the list adapter and is indexed by row position on item click, so its order must match
     * the order the adapter shows.
     */
    private ArrayList<TaskMsg> data = new ArrayList<>();

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= 19) {
        setTranslucentStatus(true);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.backgurangde);
    }
    setContentView(R.layout.activity_completed_task);

    initView();
    initEvent();
    // The loading indicator is shown before the first request and is hidden only when a load
    // succeeds.
    av_completedtask.smoothToShow();
    getData();
    // The handler is created on the thread running onCreate, so handleMessage runs there. Refresh
    // relies on this to do the reset on that thread, whichever thread calls onRefresh.
    handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // Detaching the adapter before clearing data keeps the list from drawing the
                // emptied list until getData sets a new adapter.
                currentPage = 1;
                lv_completedtask.setAdapter(null);
                data.clear();
                getData();
            }
        }
    };
}
    /**
     * Loads page currentPage of status "2" tasks. On code 0 the pager values are stored, the tasks
     * are appended to data, and a new adapter is built over the whole list. super.result runs
     * after this handling.
     */
    private void getData() {
        TaskHttp.getTaskList(CustomApp.shopId, "2", currentPage, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    JSONObject data = (JSONObject) result;
                    JSONObject pager = JsUtils.getJsobjectByName("pager", data);
                    pageCount = JsUtils.getIntByName("pageCount", pager);
                    currentPage = JsUtils.getIntByName("currentPage", pager);
                    JSONArray jsonArray = JsUtils.getjsonArrayByName("tasks", data);
                    setDataFromJSon(CompletedTaskActivity.this.data, jsonArray);
                    completeTaskAdapter = new CompleteTaskAdapter(context, CompletedTaskActivity.this.data);
                    lv_completedtask.setAdapter(completeTaskAdapter);
                    av_completedtask.hide();
                }
                super.result(code, result);
            }
        });
    }
private void initEvent() {
    rl_completetask_back.setOnClickListener(this);
    refrelash_completedtask.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
        @Override
        public void onRefresh() {
            Refresh();
        }
    }, refrelash_completedtask.getId());
    lv_completedtask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The tapped row's task_id goes under "task_id", the extra CompleteTaskDetailActivity
            // reads in onCreate.
            Intent it = new Intent(CompletedTaskActivity.this, CompleteTaskDetailActivity.class);
            Bundle mbundle = new Bundle();
            mbundle.putString("task_id", data.get(position).getTask_id());
            it.putExtras(mbundle);
            startActivity(it);
        }
    });
}
/**
 * Sleeps 800 ms on the thread that calls onRefresh, hands the reset to handler, then ends the
 * refresh animation. finishRefreshing runs right after the message is posted, before the new data
 * arrives.
 */
private void Refresh() {
    try {
        Thread.sleep(800);
    } catch (InterruptedException e) {
        e.printStackTrace();
    }
    Message msg = new Message();
    msg.what = 0;
    handler.sendMessage(msg);
    refrelash_completedtask.finishRefreshing();

}

private void initView() {
    refrelash_completedtask = (RefreshableView) findViewById(R.id.refrelash_completedtask);
    lv_completedtask = (ListView) findViewById(R.id.lv_completedtask);
    rl_completetask_back = (RelativeLayout) findViewById(R.id.rl_completetask_back);
    av_completedtask = (AVLoadingIndicatorView) findViewById(R.id.av_completedtask);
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
    /**
     * Appends one TaskMsg per task object, and jsonArray must be non-null. Each item gets its
     * users list and a MemberMsg even when no member could be read.
     */
    private void setDataFromJSon(ArrayList<TaskMsg> data, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject taskObj = JsUtils.getJsobjectByPosition(jsonArray, i);
            TaskMsg item = new TaskMsg();
            String type = JsUtils.getValueByName("type", taskObj);
            String action_time = JsUtils.getValueByName("action_time", taskObj);
            String mark = JsUtils.getValueByName("mark", taskObj);
            String task_id = JsUtils.getValueByName("task_id", taskObj);
            ArrayList<ClerkMsg> clerkMsgList = new ArrayList<>();
            JSONArray users = JsUtils.getjsonArrayByName("users", taskObj);
            if (users != null) {
                for (int j = 0; j < users.length(); j++) {
                    JSONObject userObj = JsUtils.getJsobjectByPosition(users, j);
                    ClerkMsg clerkMsg = new ClerkMsg();
                    String user_id = JsUtils.getValueByName("user_id", userObj);
                    String truename = JsUtils.getValueByName("truename", userObj);
                    // Users with no truename are dropped. An empty truename is shown as "店长", so
                    // "" becomes "店长" while "A" stays "A".
                    if (truename != null) {
                        if (truename.equals("")) {
                            clerkMsg.setTruename("店长");
                        } else {
                            clerkMsg.setTruename(truename);
                        }
                        clerkMsg.setUser_id(user_id);
                        clerkMsgList.add(clerkMsg);
                    }
                }
            }
            JSONArray memberArray=JsUtils.getjsonArrayByName("member",taskObj);
            JSONObject memberObj = JsUtils.getJsobjectByName("member", taskObj);
            MemberMsg memberMsg = new MemberMsg();
            // The member is read only when "member" is not an array; its name and first pet are
            // then taken. An array member leaves memberMsg blank.
            if (memberArray==null){
                String member_name = JsUtils.getValueByName("name", memberObj);
                memberMsg.setName(member_name);
                JSONArray petArray = JsUtils.getjsonArrayByName("pets", memberObj);
                // The pet takes the task's loop index as its constructor argument. With no pets
                // its name is set to "", so the member still carries a pet.
                PetsMsg petsMsg = new PetsMsg(i);
                if (petArray == null || petArray.length() == 0) {
                    petsMsg.setName("");

                } else {
                    JSONObject petObj = JsUtils.getJsobjectByPosition(petArray, 0);
                    String pet_name = JsUtils.getValueByName("name", petObj);
                    petsMsg.setName(pet_name);
                }
                memberMsg.setPetsMsg(petsMsg);
            }
            item.setTask_id(task_id);
            item.setType(type);
            item.setAction_time(action_time);
            item.setMark(mark);
            item.setMember(memberMsg);
            item.setUsers(clerkMsgList);
            data.add(item);
        }
    }

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.rl_completetask_back:
            finish();
            break;
        default:
            break;
    }
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean isHandle = true;
    // Back closes the screen and is reported as handled; other keys use the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
        finish();
    } else {
        isHandle = super.onKeyDown(keyCode, event);
    }
    return isHandle;
}

@Override
protected void onResume() {
    super.onResume();
    // This page name must match the one passed to onPageEnd in onPause.
    MobclickAgent.onPageStart("已完成事项界面");
    MobclickAgent.onResume(this);
}

@Override
protected void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("已完成事项界面");
    MobclickAgent.onPause(this);

}
}
