/*
 * Opens the Sunmi sign-up screen and places one of three fragments in its root container, chosen
 * from the launching intent's extras: a profile-edit fragment, a WeChat registration fragment
 * seeded with the WeChat profile, or a plain registration fragment.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.SunmiSignUpFragment;
import com.calritia.snailshop.view.fragment.SunmiSignUpModifyFragment;
import com.calritia.snailshop.view.fragment.SunmiSignUpWechatFragment;

/**
 * 功能：商米开通
 */
public class SunmiSignUpActivity extends BaseNewActivity {
    /**
     * Defaults to 1, the same fallback used when the sex extra is missing.
     */
    private int mSex = 1;
    private String mOpenId;
    private String mUid;
    private String mAvatarUrl;
    private String mProvince;
    private String mCountry;
    private String mCity;
    private String mNickname;
    //是否是微信注册
    private boolean mIsFromWx;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sunmi_sign_up;
    }

    @Override
    protected void initStatusBar() {
        fullScreenNoStatusBars();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
    }

    private void initView() {
        // A missing type extra counts as 1, so any value but 2 leads to registration.
        int type = getIntent().getIntExtra("type", 1);
        boolean isFromWx = getIntent().getBooleanExtra("is_from_wx", false);
        // Profile extras are read only for a WeChat launch; otherwise these fields stay null and
        // mSex stays 1.
        if (isFromWx){
            mOpenId = getIntent().getStringExtra("openid");
            mUid = getIntent().getStringExtra("unionid");
            mAvatarUrl = getIntent().getStringExtra("avatar");
            mProvince = getIntent().getStringExtra("province");
            mCountry = getIntent().getStringExtra("country");
            mCity = getIntent().getStringExtra("city");
            mNickname = getIntent().getStringExtra("nickname");
            mSex = getIntent().getIntExtra("sex",1);
        }

        // Type 2 shows the edit fragment even for a WeChat launch, ignoring the profile read
        // above.
        if (type == 2) {//商米修改资料
            loadRootFragment(R.id.fl_sunmi_sign_up_root, SunmiSignUpModifyFragment.newInstance());
        } else {//商米注册
            if (isFromWx){
                loadRootFragment(R.id.fl_sunmi_sign_up_root,SunmiSignUpWechatFragment.newInstance(
                        mOpenId,mUid,mAvatarUrl,mNickname,mSex,mProvince,mCountry,mCity));
            }else {
                loadRootFragment(R.id.fl_sunmi_sign_up_root, SunmiSignUpFragment.newInstance());
            }
        }
    }
}
