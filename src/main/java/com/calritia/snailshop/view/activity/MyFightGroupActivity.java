/*
 * Shows the self-built group-buying screen: it sets the title bar texts, hosts one
 * MyFightGroupSelfFragment in fl_mfg_root, and routes title-bar and body clicks to the order list,
 * a web page or the create screen. The back key and the left title button both leave through
 * finishIsOpenHome, so both exits behave the same.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.MyFightGroupSelfFragment;

public class MyFightGroupActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    /**
     * Holds the hosted fragment, either the one the fragment manager restored into fl_mfg_root or
     * a new one added by initView.
     */
    private MyFightGroupSelfFragment mSelfFragment;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_fight_group;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        titleName.setText("自建拼团");
        titleRight.setText("顾客订单");
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so the existing instance is reused; adding again here would stack a
        // second copy on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_mfg_root) instanceof MyFightGroupSelfFragment) {
            mSelfFragment = (MyFightGroupSelfFragment) getSupportFragmentManager().findFragmentById(R.id.fl_mfg_root);
            return;
        }
        mSelfFragment = MyFightGroupSelfFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_mfg_root, mSelfFragment).commit();
    }

    /**
     * All four clickable views share this handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_fgh_how, R.id.tv_fgh_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                toOrderList();
                break;
            case R.id.ll_fgh_how:
                toPlayDemo();
                break;
            case R.id.tv_fgh_create:
                ActivityJump.toActivity(MyFightGroupActivity.this, CreateFightGroupActivity.class);
                break;
        }
    }

    private void toPlayDemo() {
        // Opens the page at CustomApp.mPinUrl through ActivityJump.jumpUrl.
        ActivityJump.jumpUrl(this, CustomApp.mPinUrl, true);
    }

    private void toOrderList() {
        Intent intent = new Intent(this, FgOrderManagerActivity.class);
        // The order list is started with the boolean extra "isSelf" set to true.
        intent.putExtra("isSelf", true);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true so the default finish is skipped and finishIsOpenHome
        // decides how to leave; other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
