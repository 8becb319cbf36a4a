/*
 * Shows a set of shop module icons whose look and click behaviour depend on a module list fetched
 * for CustomApp.shopId. onCreate tints the status bar, binds the image views, registers this
 * activity as their click listener and only then starts the request. The asynchronous callback
 * rebuilds bagMsgList and switches each known icon to its "on" drawable when that entry's ok is
 * "1". onClick reads the same list to decide whether to open the poster, scratch-card or store
 * screens or to show a RemindDialog. Dialog callbacks and the feedback screen's result also come
 * back to this activity.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.dataBean.BagMsg;
import com.calritia.snailshop.http.ReListener;
import com.calritia.snailshop.http.UserHttp;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BagActivity extends Activity implements View.OnClickListener,RemindDialog.RemindDialogCallBack {

    private ImageView iv_bag_hb,iv_bag_ggk,iv_bag_ling,iv_bag_product,iv_bag_back,iv_bag_mail;
	/**
	 * Each flag is 1 when the matching entry's ok is "1" and 0 otherwise; only the list callback
	 * writes them.
	 */
	private int product;
	private int ling;
	private int redPacketOpen;
	private int scratchCardOpen;

    /**
     * Stays null until a request answers with code 0, and onClick treats null as "not loaded yet";
     * each successful response replaces it with a new list.
     */
    private ArrayList<BagMsg> bagMsgList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);
        // FLAG_TRANSLUCENT_STATUS and the tint overlay need API 19, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            setTranslucentStatus(true);
            // The tint manager draws a coloured view behind the now translucent status bar, using
            // the backgurangde colour resource.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            // 设置颜色
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
    	// The layout must be set before initView, because findViewById returns null without it.
    	setContentView(R.layout.activity_bag);
        initView();
        // Listeners go on the fields that initView filled, so this must follow initView.
        initEvent();
    	// The request starts last, so the callback always finds the icon views already bound.
    	activityList();
    }

    private void activityList() {
        UserHttp.activityList(CustomApp.shopId, new ReListener(this){
            @Override
            public void result(int code, Object result) {
                // The base ReListener handling runs before this code looks at the result.
                super.result(code, result);
                // Any other code leaves bagMsgList as it was, so a first failure keeps every click
                // blocked.
                if (code==0){
                    JSONArray data=(JSONArray)result;
                    BagMsg bagMsg;
                    // The list is assigned before the data null check, so a code-0 reply with null
                    // data leaves an empty list and lets clicks pass the load check.
                    BagActivity.this.bagMsgList=new ArrayList<>();
                    if (data!=null){
                        for (int i=0;i<data.length();i++){
                            JSONObject object = JsUtils.getJsobjectByPosition(data, i);
                            bagMsg=new BagMsg();
                            bagMsg.setId(JsUtils.getValueByName("id",object));
                            bagMsg.setCode(JsUtils.getValueByName("code",object));
                            bagMsg.setOk(JsUtils.getValueByName("ok",object));
                            bagMsg.setUrl(JsUtils.getValueByName("url",object));
                            String ok=JsUtils.getValueByName("ok", object);
                            String id=JsUtils.getValueByName("id",object);
                            // Only ids "1" to "4" change an icon; entries with any other id are
                            // still added to the list. For example, {"id":"3","ok":"1"} sets ling
                            // to 1 and shows bag_ling_on.
                            switch (id) {
                                case "1":
                                    // Any ok other than exactly "1", such as "0" or "true",
                                    // selects the off drawable.
                                    if (ok.equals("1")) {
                                        redPacketOpen=1;
                                        iv_bag_hb.setImageDrawable(getResources().getDrawable(R.drawable.bag_hb_on));
                                    } else {
                                        redPacketOpen=0;
                                        iv_bag_hb.setImageDrawable(getResources().getDrawable(R.drawable.bag_hb));
                                    }
                                    break;
                                case "2":
                                    if (ok.equals("1")) {
                                        scratchCardOpen=1;
                                        iv_bag_ggk.setImageDrawable(getResources().getDrawable(R.drawable.bag_ggk_on));
                                    } else {
                                        scratchCardOpen=0;
                                        iv_bag_ggk.setImageDrawable(getResources().getDrawable(R.drawable.bag_ggk));
                                    }
                                    break;
                                case "3":
                                    if (ok.equals("1")) {
                                        ling=1;
                                        iv_bag_ling.setImageDrawable(getResources().getDrawable(R.drawable.bag_ling_on));
                                    } else {
                                        ling=0;
                                        iv_bag_ling.setImageDrawable(getResources().getDrawable(R.drawable.bag_ling));
                                    }
                                    break;
                                case "4":
                                    if (ok.equals("1")) {
                                        product=1;
                                        iv_bag_product.setImageDrawable(getResources().getDrawable(R.drawable.bag_product_on));
                                    } else {
                                        product=0;
                                        iv_bag_product.setImageDrawable(getResources().getDrawable(R.drawable.bag_product));
                                    }
                                    break;
                            }
                            // Every entry is stored, whatever its id, for onClick to search later.
                            BagActivity.this.bagMsgList.add(bagMsg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sets or clears only the translucent-status bit. For example, on=true ORs the flag into the
     * existing flags, and on=false ANDs with its complement so all other flags stay. setAttributes
     * is needed for the change to reach the window.
     */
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


    private void initView() {
        iv_bag_mail=(ImageView)findViewById(R.id.iv_bag_mail);
        iv_bag_back=(ImageView)findViewById(R.id.iv_bag_back);
        iv_bag_hb=(ImageView)findViewById(R.id.iv_bag_hb);
        iv_bag_ggk=(ImageView)findViewById(R.id.iv_bag_ggk);
        iv_bag_ling = (ImageView) findViewById(R.id.iv_bag_ling);
        iv_bag_product = (ImageView) findViewById(R.id.iv_bag_product);
    }
    private void initEvent() {
        iv_bag_back.setOnClickListener(this);
        iv_bag_ling.setOnClickListener(this);
        iv_bag_mail.setOnClickListener(this);
        iv_bag_hb.setOnClickListener(this);
        iv_bag_ggk.setOnClickListener(this);
        iv_bag_product.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Every click, the back icon included, only shows a toast until a list has loaded.
        if (bagMsgList==null){
            ToasUtils.toastShort(this,"网络不给力！请稍后再试");
            return;
        }
        switch(v.getId()){
            case R.id.iv_bag_back:
                finish();
                break;
            case R.id.iv_bag_hb://开启模块，跳转至海报页面
                BagMsg hbbagMsg=new BagMsg();
                // The loop keeps the last entry with id "1", so if the server sends that id twice
                // the second one wins. If no entry matches, the new empty BagMsg is used.
                for (int i=0;i<bagMsgList.size();i++){
                    if (bagMsgList.get(i).getId().equals("1")){
                        hbbagMsg=bagMsgList.get(i);
                    }
                }
                // Only an ok of "1" opens the screen; otherwise a dialog tagged "海报" says the
                // module is not open.
                if (hbbagMsg.getOk().equals("1")){
                    ActivityJump.toActivity(this, PosterActivity.class);
                }else{
                    new RemindDialog(this,"海报").
                            setTitle("温馨提示").
                            setMid("此模块暂未开放!").
                            setRl_remind_enterShow(true).
                            setCallBack(this).
                            showDialog();
                }
                break;
            case R.id.iv_bag_ggk://开启模块，跳转至刮刮乐
                BagMsg ggkbagMsg=new BagMsg();
                // Same last-match lookup as above, for entry id "2".
                for (int i=0;i<bagMsgList.size();i++){
                    if (bagMsgList.get(i).getId().equals("2")){
                        ggkbagMsg=bagMsgList.get(i);
                    }
                }
                if (ggkbagMsg.getOk().equals("1")){
                    ActivityJump.toActivity(this, ScratchCardActivity.class);
                }else{
                    new RemindDialog(this,"刮刮乐").
                            setTitle("温馨提示").
                            setMid("此模块暂未开放!").
                            setRl_remind_enterShow(true).
                            setCallBack(this).
                            showDialog();
                }
                break;
            case R.id.iv_bag_ling://开启模块，跳转至有赞
                // The demo check comes before the list lookup, so demo accounts get this dialog
                // even when the module is open. The return skips the navigation code below.
                if (CustomApp.isDemo){
                    new RemindDialog(this,"活体商城").
                            setTitle("温馨提示").
                            setMid("演示账号无法使用！").
                            setRl_remind_enterShow(true).
                            setCallBack(this).
                            showDialog();
                    return;
                }
                // Same last-match lookup, for entry id "3".
                BagMsg lingbagMsg=new BagMsg();
                for (int i=0;i<bagMsgList.size();i++){
                    if (bagMsgList.get(i).getId().equals("3")){
                        lingbagMsg=bagMsgList.get(i);
                    }
                }
                if (lingbagMsg.getOk().equals("1")){
                    // Logs an analytics event; both store icons use the same event name.
                    MobclickAgent.onEvent(this,"YouZanStoreActivity");
                    Intent intent=new Intent(this,YouZanStoreActivity.class);
                    Bundle bundle=new Bundle();
                    // The store screen gets the server-supplied url of entry "3" and a display
                    // name through the extras bundle.
                    bundle.putString("url",lingbagMsg.getUrl());
                    bundle.putString("name","活体商城");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    new RemindDialog(this,"活体商城").
                            setTitle("温馨提示").
                            setMid("此模块暂未开放!").
                            setRl_remind_enterShow(true).
                            setCallBack(this).
                            showDialog();
                }
                break;
            case R.id.iv_bag_product://开启模块，跳转至有赞
                // Same demo-account gate as the icon above, returning before any navigation.
                if (CustomApp.isDemo){
                    new RemindDialog(this,"货品商城").
                            setTitle("温馨提示").
                            setMid("演示账号无法使用！").
                            setRl_remind_enterShow(true).
                            setCallBack(this).
                            showDialog();
                    return;
                }
                // Same last-match lookup, for entry id "4".
                BagMsg productbagMsg=new BagMsg();
                for (int i=0;i<bagMsgList.size();i++){
                    if (bagMsgList.get(i).getId().equals("4")){
                        productbagMsg=bagMsgList.get(i);
                    }
                }
                if (productbagMsg.getOk().equals("1")){
                    MobclickAgent.onEvent(this,"YouZanStoreActivity");
                    // Same launch as the other store icon, but with entry "4"'s url and its own
                    // display name.
                    Intent intent1=new Intent(this,YouZanStoreActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("url",productbagMsg.getUrl());
                    bundle.putString("name","货品商城");
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }else{
                    new RemindDialog(this,"货品商城").
                            setTitle("温馨提示").
                            setMid("此模块暂未开放!").
                            setRl_remind_enterShow(true).
                            setCallBack(this).
                            showDialog();
                }
                break;
            case R.id.iv_bag_mail://求意见
                Intent intent=new Intent(this,AdviseActivity.class);
                // Request code 1 is the value onActivityResult matches to show the thank-you
                // dialog.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data nothing is shown, so the thank-you dialog appears only when the
        // feedback screen returned an Intent; resultCode itself is not checked.
        if (data==null){
            return;
        }
        // Only request code 1, started by the mail icon, has a case; other codes are ignored.
        switch(requestCode){
            case 1:
                new RemindDialog(this, "意见").
                        setTitle("温馨提示").
                        setMid("感谢您的宝贵意见，我们将尽快处理，谢谢您的支持！").
                        setRl_remind_enterShow(true).
                        setCallBack(this).
                        showDialog();
                break;
        }
    }
    /**
     * Cancelling a reminder dialog needs no action here.
     */
    @Override
    public void cancelCallBack(String tag) {

    }

    @Override
    public void entryCallBack(String tag) {
        // No tag does any work: the feedback tag's case is empty, and the module tags such as "海报"
        // have no case at all.
        switch (tag) {
            case "意见":
                //建议
                break;
        }
    }
}
