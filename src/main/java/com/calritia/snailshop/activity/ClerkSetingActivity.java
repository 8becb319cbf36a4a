/*
 * Lists a shop's clerks fetched with ShopHttp.getStaff and opens either a clerk's detail screen or
 * the add-clerk screen. setDataFromJSon parses each reply into ClerkMsg objects in clerkList,
 * skipping entries whose type is "1", and a fresh ClerkAdapter shows them. Pull-to-refresh waits
 * in Refresh and posts message 0 to the handler, which sets isPull and refetches so the list is
 * replaced rather than extended. A clerk row passes its fields to ClerkDetaileActivity as string
 * extras, and the footer row after the last clerk opens AddClerkActivity.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.ClerkAdapter;
import com.calritia.snailshop.customview.RefreshableView;
import com.calritia.snailshop.dataBean.ClerkMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.ShopHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店员设置 界面
 */
public class ClerkSetingActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    //返回前一个界面
    private ImageView iv_clerkseting_back;
    //刷新
    private RefreshableView refrelash_clerkseting;
    //店员列表
    private ListView lv_clerkseting;
    //     添加店员
    private ImageView iv_viewaddclerk_addclerk;
    private ClerkAdapter clerkAdapter;
    /**
     * Backing list for the adapter: list positions 0 to size-1 map to it, and any position at or
     * past size is a footer.
     */
    private ArrayList<ClerkMsg> clerkList = new ArrayList<ClerkMsg>();
    private Handler handler;
    private View footer;
    boolean isLastRow = false;
    private View loadmore;
    private TextView tv_item_loadmore;
    private boolean isLoad = false;
    /**
     * Set by the refresh handler and cleared after each successful reply; while true, the next
     * reply replaces clerkList instead of appending to it.
     */
    private boolean isPull = false;
    private RelativeLayout rl_lodeImage;
    private int visibleItemCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_seting);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);  // 通知栏所需颜色
        }
        initView();
        initEvent();
        initData();
        // The first fetch runs before handler is assigned; handler is used only by Refresh, which
        // a pull gesture triggers after onCreate returns.
        getStaff();
        // A no-argument Handler binds to the looper of the thread that creates it, here the main
        // thread, so the refetch starts on the main thread whichever thread Refresh ran on.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // what == 0 is the reload request posted by Refresh. The list is cleared when the
                // reply arrives, so the refetch does not duplicate rows.
                if (msg.what == 0) {
                    isPull = true;
                    getStaff();
                }
            }
        };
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

    private void initData() {

    }

    private void initEvent() {
        iv_clerkseting_back.setOnClickListener(this);
        iv_viewaddclerk_addclerk.setOnClickListener(this);
        lv_clerkseting.setOnItemClickListener(this);
        // The refresh view's own id is passed as the second argument to RefreshableView.
        refrelash_clerkseting.setOnRefreshListener(new RefreshableView.PullToRefreshListener() {
            @Override
            public void onRefresh() {
                //延迟线程
                Refresh();

            }
        }, refrelash_clerkseting.getId());

    }



    /**
     * Blocks the calling thread for 800 ms, posts message 0 to handler and ends the refresh
     * animation at once, so the indicator closes before the new data arrives. If the sleep is
     * interrupted, the trace is printed and the message is still sent.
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
        refrelash_clerkseting.finishRefreshing();
    }

    private void initView() {
        iv_clerkseting_back = (ImageView) findViewById(R.id.iv_clerkseting_back);
        refrelash_clerkseting = (RefreshableView) findViewById(R.id.refrelash_clerkseting);
        lv_clerkseting = (ListView) findViewById(R.id.lv_clerkseting);
        View view = getLayoutInflater().inflate(R.layout.view_clerk_seting, null);
        iv_viewaddclerk_addclerk = (ImageView) view.findViewById(R.id.iv_viewaddclerk_addclerk);
        footer = LayoutInflater.from(ClerkSetingActivity.this).inflate(R.layout.view_clerk_seting, null);
        // Two footers follow the clerk rows. The view_clerk_seting footer is selectable and sits
        // right after the last clerk. The load-more row is added as not selectable and is hidden
        // with GONE.
        lv_clerkseting.addFooterView(footer);
        loadmore = getLayoutInflater().inflate(R.layout.item_lodamore, null);
        tv_item_loadmore = (TextView) loadmore.findViewById(R.id.tv_lodemore);
        rl_lodeImage = (RelativeLayout) loadmore.findViewById(R.id.rl_lodeImage);
        lv_clerkseting.addFooterView(loadmore, null, false);
        loadmore.setVisibility(View.GONE);
    }


    private void loadmore() {

    }

    //获取店员信息
    private void getStaff() {
        // On code 0 the rows are appended to clerkList (cleared first after a pull-to-refresh), and a
        // new adapter is set each time.
        ShopHttp.getStaff(CustomApp.shopId, new ReListener(this) {
            @Override
            public void result(int code, Object result) {
                if (code == 0) {
                    // On code 0 the result is cast to JSONArray; any other type would throw
                    // ClassCastException here.
                    JSONArray clerkArray = (JSONArray) result;
                    if (isPull) {
                        clerkList.clear();
                    }
                    setDataFromJSon(clerkList, clerkArray);
                    clerkAdapter = new ClerkAdapter(ClerkSetingActivity.this, clerkList);
                    lv_clerkseting.setAdapter(clerkAdapter);
                    isPull = false;

                }
                super.result(code, result);
            }
        });
    }

    //解析json
    private void setDataFromJSon(ArrayList<ClerkMsg> mList, JSONArray jsonArray) {
        // Appends one ClerkMsg per kept array entry, copying six string fields read with
        // JsUtils.getValueByName. Entries whose type is "1" are skipped, so array index and list
        // position can differ. mList is never cleared here; getStaff clears it first after a
        // refresh.
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject object1 = JsUtils.getJsobjectByPosition(jsonArray, i);
            if (JsUtils.getValueByName("type", object1).equals("1")) {
                continue;
            }
            String truename = JsUtils.getValueByName("truename", object1);
            String phone = JsUtils.getValueByName("phone", object1);
            String sex = JsUtils.getValueByName("sex", object1);
            String powers = JsUtils.getValueByName("powers", object1);
            String user_id = JsUtils.getValueByName("user_id", object1);
            String created = JsUtils.getValueByName("created", object1);

            ClerkMsg clerkMsg = new ClerkMsg();
            clerkMsg.setTruename(truename);
            clerkMsg.setPhone(phone);
            clerkMsg.setSex(sex);
            clerkMsg.setPowers(powers);
            clerkMsg.setUser_id(user_id);
            clerkMsg.setCreated(created);
            mList.add(clerkMsg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clerkseting_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // No header views are added, so position equals the adapter index. Position
        // clerkList.size() is the view_clerk_seting footer, which opens AddClerkActivity.
        if (position >= clerkList.size()) {
            ActivityJump.toActivity(ClerkSetingActivity.this, AddClerkActivity.class);
        } else {
            ClerkMsg onChoose = (ClerkMsg) clerkAdapter.getItem(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // These six keys are the ones ClerkDetaileActivity.initData reads, and that screen
            // reads sex and powers without a null check, so renaming a key on one side breaks the
            // other.
            bundle.putString("name", onChoose.getTruename());
            bundle.putString("phone", onChoose.getPhone());
            bundle.putString("sex", onChoose.getSex());
            bundle.putString("powers", onChoose.getPowers());
            bundle.putString("user_id", onChoose.getUser_id());
            bundle.putString("created", onChoose.getCreated());
            intent.putExtras(bundle);
            intent.setClass(ClerkSetingActivity.this, ClerkDetaileActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true; other keys go to the superclass.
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
        MobclickAgent.onPageStart("店员设置界面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("店员设置界面");
        MobclickAgent.onPause(this);
    }

}
