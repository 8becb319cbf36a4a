/*
 * Lets the user turn a member card's password on or off and enter a new one, then sends both to
 * the server. init reads the on/off flag, member id and stored password from the launching Intent
 * before initView fills the views, since initView depends on them. The toggle listener keeps
 * isUsedPsw in step with the switch. saveMemberPassword sends that flag, the member id and the
 * field text through NetApi.setMemberPsw, and the screen closes only when the response code is 0.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VipCardPswActivity extends BaseNewActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_bottom)
    TextView tvTitleBottom;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.ed_vip_card_password)
    EditText edVipCardPassword;
    @BindView(R.id.ll_vip_card_psw)
    LinearLayout llVipCardPsw;
    @BindView(R.id.tb_vip_card_psw)
    ToggleButton tbVipCardPsw;
    @BindView(R.id.tv_vip_card_psw_save)
    TextView tvVipCardPswSave;

    /**
     * isUsedPsw is 1 while the password is in use and 0 otherwise; it starts from the Intent extra
     * and the toggle listener changes it. mMemberId is 0 if the extra is absent.
     */
    private int isUsedPsw, mMemberId;
    private String mPassword;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Any value other than 1, including a missing extra, leaves the switch off.
        isUsedPsw = getIntent().getIntExtra("isUsedPsw", 0);
        mMemberId = getIntent().getIntExtra("memberId", 0);
        mPassword = getIntent().getStringExtra("password");
        initView();
    }

    private void initView() {
        tvTitle.setText("会员卡密码设置");
        // The real password is never shown. Six asterisks mark a stored password, so
        // saveMemberPassword can tell that the field was left untouched.
        edVipCardPassword.setText(TextUtils.isEmpty(mPassword) ? "" : "******");
        // Puts the cursor after the placeholder so typing appends to it instead of landing in
        // front of it.
        edVipCardPassword.setSelection(edVipCardPassword.getText().length());
        // 默认开关为关闭状态
        tbVipCardPsw.setToggleOff();
        if (isUsedPsw == 1) {
            tbVipCardPsw.setToggleOn();
        }
        tbVipCardPsw.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Resetting to 0 and then setting 1 only when on makes the flag match the switch
                // for every toggle.
                isUsedPsw = 0;
                if (on) {
                    isUsedPsw = 1;
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_psw;
    }


    /**
     * One handler serves both the back row and the save button; the binding class routes clicks
     * from both to it.
     */
    @OnClick({R.id.ll_back, R.id.tv_vip_card_psw_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_vip_card_psw_save:
                saveMemberPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 设置密码
     */
    private void saveMemberPassword() {
        MobclickAgent.onEvent(this, "saveMemberPassword");
        // Surrounding spaces are dropped. An empty field, and the six asterisks standing for a
        // stored password, go on as an empty string, which setMemberPsw leaves out of the request,
        // so the server keeps the stored password.
        String password = edVipCardPassword.getText().toString().trim();
        // The asterisks are dropped only when a password is stored. Without one, six typed
        // asterisks are sent as the new password.
        if (!TextUtils.isEmpty(mPassword) && "******".equals(password)) {
            password = "";
        }
        // The request runs on the io scheduler, and its callbacks run on the main thread so
        // showMsg and finish touch the UI from that thread.
        NetApi.getInstance().setMemberPsw(isUsedPsw, mMemberId, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNextWithCatchError(BaseBean response) {
                super.onNextWithCatchError(response);
                // Any other code leaves the screen open with the entered text, so the user can
                // save again.
                if (response.getCode() == 0) {
                    showMsg("保存成功!");
                    finish();
                }
            }
        });
    }
}
