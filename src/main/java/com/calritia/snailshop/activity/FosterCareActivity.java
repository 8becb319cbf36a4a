/*
 * Shows two lists, current and expired, as two fragments that share one FrameLayout, with the two
 * tab labels switching between them. Each switch runs one transaction: hideFragment hides
 * whichever fragments exist, then the chosen one is shown, or added under its tag if it does not
 * exist yet. Fragments are created lazily and then kept, so switching tabs only hides and shows
 * them. On recreation the existing fragments are looked up by tag and reused. The add icon opens
 * the add screen and closes this one.
 */
package com.calritia.snailshop.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.fargment.FosterCareOffFragment;
import com.calritia.snailshop.fargment.FosterCareOnFragment;
import com.calritia.snailshop.utils.ActivityJump;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Name: FosterCareActivity.
 * @Description: 我要托管界面.
 */

public class FosterCareActivity extends FragmentActivity implements View.OnClickListener{
    private RelativeLayout rl_fosterCare_back; //返回按钮
    private ImageView iv_fosterCare_add;
    private TextView tv_fosterCare_on,tv_fosterCare_off; //当前托管，过期托管
    private FrameLayout fragment_fosterCare;
    /**
     * Null until first needed. Also restored by tag in initView. hideFragment and selectFragment
     * read it.
     */
    private Fragment fosterCareOnFragment;
    private Fragment fosterCareOffFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.backgurangde);
        }
        setContentView(R.layout.activity_foster_care);
        initView();
        initEvent();
    }

    private void initView() {
        rl_fosterCare_back=(RelativeLayout)findViewById(R.id.rl_fosterCare_back);
        iv_fosterCare_add=(ImageView)findViewById(R.id.iv_fosterCare_add);
        tv_fosterCare_on=(TextView)findViewById(R.id.tv_fosterCare_on);
        tv_fosterCare_off=(TextView)findViewById(R.id.tv_fosterCare_off);
        fragment_fosterCare=(FrameLayout)findViewById(R.id.fragment_fosterCare);
        // Marks the "current" tab as selected at startup, to match the fragment shown first.
        tv_fosterCare_on.setSelected(true);
        tv_fosterCare_on.setTextColor(getResources().getColor(R.color.white_background));
        FragmentManager fm = getSupportFragmentManager();
        // After a recreate the restored fragments are found by tag, so none is added twice.
        fosterCareOnFragment = fm.findFragmentByTag("fosterCareOn");
        fosterCareOffFragment = fm.findFragmentByTag("fosterCareOff");
        // 用于对Fragment进行操作
        FragmentTransaction transaction = fm.beginTransaction();
        // 隐藏所有fragment
        hideFragment(transaction);
        // On a fresh start neither fragment exists, so the on fragment is added here and the off
        // one is left for its first click.
        if (fosterCareOnFragment == null) {
            fosterCareOnFragment = new FosterCareOnFragment();
            transaction.add(R.id.fragment_fosterCare, fosterCareOnFragment, "fosterCareOn");
        } else {
            // hideFragment has just hidden both restored fragments. Only the "current" one is
            // shown again, so the visible fragment matches the selected tab even if "expired" was
            // showing before.
            transaction.show(fosterCareOnFragment);
        }
        // The transaction is committed and the fragment manager applies it afterwards rather than
        // inside this call.
        transaction.commit();
    }

    private void initEvent() {
        rl_fosterCare_back.setOnClickListener(this);
        tv_fosterCare_on.setOnClickListener(this);
        tv_fosterCare_off.setOnClickListener(this);
        iv_fosterCare_add.setOnClickListener(this);
    }

    /**设置沉浸式模式**/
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
        switch (v.getId()){
            case R.id.rl_fosterCare_back:
                finish();
                break;
            case R.id.tv_fosterCare_on:
                // Each tab click swaps selection and text colors between the two labels before
                // switching fragments, so the highlighted label always matches the visible list.
                tv_fosterCare_on.setSelected(true);
                tv_fosterCare_on.setTextColor(getResources().getColor(R.color.white_background));
                tv_fosterCare_off.setSelected(false);
                tv_fosterCare_off.setTextColor(getResources().getColor(R.color.Orange));
                selectFragment(0);
                break;
            case R.id.tv_fosterCare_off:
                tv_fosterCare_on.setSelected(false);
                tv_fosterCare_on.setTextColor(getResources().getColor(R.color.Orange));
                tv_fosterCare_off.setSelected(true);
                tv_fosterCare_off.setTextColor(getResources().getColor(R.color.white_background));
                selectFragment(1);
                break;
            case R.id.iv_fosterCare_add:
                // Opens the add screen and finishes this one, removing it from the back stack.
                ActivityJump.toActivity(this,AddFosterCareActivity.class);
                finish();
                break;
        }
    }

    /**选择Fragment**/
    private void selectFragment(int key){
        FragmentManager fm = getSupportFragmentManager();
        // 用于对Fragment进行操作
        FragmentTransaction transaction = fm.beginTransaction();
        // 先隐藏所有fragment
        hideFragment(transaction);

        // Key 0 selects "current" and key 1 selects "expired". Any other key commits a transaction
        // that only hides both fragments, leaving the container empty.
        switch (key) {
            case 0:
                if (fosterCareOnFragment == null) {
                    fosterCareOnFragment = new FosterCareOnFragment();
                    // The tag matches the lookup in initView, so this fragment is found again
                    // after a recreate.
                    transaction.add(R.id.fragment_fosterCare, fosterCareOnFragment, "fosterCareOn");
                } else {
                    transaction.show(fosterCareOnFragment);
                }
                break;
            case 1:
                if (fosterCareOffFragment == null) {
                    fosterCareOffFragment = new FosterCareOffFragment();
                    // Added on its first selection only. Later selections just show it, so its
                    // state survives switching tabs.
                    transaction.add(R.id.fragment_fosterCare, fosterCareOffFragment, "fosterCareOff");
                } else {
                    transaction.show(fosterCareOffFragment);
                }
                break;
        }
        transaction.commit();
    }

    // 隐藏所有fragment
    private void hideFragment(FragmentTransaction transaction) {
        // The null checks are needed because a fragment exists only after its first selection or
        // after a restore.
        if (fosterCareOnFragment != null) {
            transaction.hide(fosterCareOnFragment);
        }
        if (fosterCareOffFragment != null) {
            transaction.hide(fosterCareOffFragment);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true to consume the key. Every other key gets the
        // default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
