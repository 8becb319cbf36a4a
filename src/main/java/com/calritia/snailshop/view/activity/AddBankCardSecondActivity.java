/*
 * Second step of the bank card application. It reads the ID number and three picture paths passed
 * as extras, collects name, bank, province, city, card number, phone and SMS code, and submits
 * them through the injected presenter. Dagger fills mPresenter in initInject and attaches this
 * view, and ButterKnife binds the views in onCreate. Requesting a code starts a 60-second
 * countdown shown in tvTip. uplaodInfoSuccess opens AddBankCardThirdActivity, and the presenter is
 * detached in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.contract.AddBankCardSecondContract;
import com.calritia.snailshop.dataBean.BankCardApplyReq;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.AddBankCardSecondPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

import java.util.Map;

import javax.inject.Inject;

/**
 * 添加银行卡2界面
 * 手机验证码
 * 提现账号
 * 银行卡号
 */
public class AddBankCardSecondActivity extends BaseNewActivity implements AddBankCardSecondContract.AddBankCardSecondView {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_inputBank)
    EditText etInputBank;
    @BindView(R.id.et_cardNumber)
    EditText etCardNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_putCode)
    EditText etPutCode;
    @BindView(R.id.tv_getCode)
    TextView tvGetCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * Hold values from AddBankCardFirstActivity; init replaces the "" defaults with
     * getStringExtra, which gives null for a missing key.
     */
    private String mIdphotoOnPath = "";
    private String mIdphotoBackPath = "";
    private String mLicensePhotoPath = "";
    private String mIdCardNumber = "";
    @BindView(R.id.et_inputBankProvince)
    EditText etInputBankProvince;
    @BindView(R.id.et_inputBankCity)
    EditText etInputBankCity;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_bank_card_second;
    }


    @Override
    protected void initInject() {
        super.initInject();
        // Builds the component around this activity and injects mPresenter; attachView runs only
        // when injection produced a presenter.
        DaggerActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRelativeLayout(rlContainer);
        // The underline and anti-alias flags are set on the TextView's own Paint, so the get-code
        // text is drawn underlined.
        tvGetCode.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvGetCode.getPaint().setAntiAlias(true);//抗锯齿
        Intent intent = getIntent();
        mIdphotoOnPath = intent.getStringExtra("mIdphotoOnPath");
        mIdphotoBackPath = intent.getStringExtra("mIdphotoBackPath");
        mLicensePhotoPath = intent.getStringExtra("mLicensePhotoPath");
        mIdCardNumber = intent.getStringExtra("mIdCardNumber");
        // The dialog is shown on each call to init and has a single positive button with no
        // callback attached.
        showRecommendDialog();
    }

    private void showRecommendDialog() {
        new MaterialDialog.Builder(this)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .theme(Theme.LIGHT)
                .title("\u6e29\u99a8\u63d0\u793a")
                .content("\u63a8\u8350\u4f7f\u7528\u5efa\u884c\u5361\uff0c\u63d0\u73b0\u5230\u8d26\u66f4\u8fc5\u901f\u3002")
                .positiveColorRes(R.color.color_theme)
                .positiveText("\u786e\u5b9a")
                .show();
    }

    @OnClick({R.id.rl_back, R.id.tv_tip, R.id.tv_getCode, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_tip:
                // tvTip resends after only an emptiness check, while tvGetCode also checks the
                // number format with StringUtils.isMobileNO.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showSingleToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                } else {
                    getCode();
                }
                break;
            case R.id.tv_getCode:
                if (TextUtils.isEmpty(etPhone.getText())) {
                    ToastUtils.showSingleToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                    return;
                } else {
                    // Example: a non-empty phone that fails isMobileNO gets a long toast, no
                    // request is sent, and no countdown starts.
                    if (!StringUtils.isMobileNO(etPhone.getText().toString())) {
                        ToasUtils.toastLong(this, "\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u4e0d\u5bf9\uff01");
                        return;
                    }
                    getCode();
                }
                break;
            case R.id.tv_submit:
                // Only checks that the seven fields are non-empty; card number, code and phone
                // format are not validated further here.
                if (etName.getText().toString().equals("") || etInputBank.getText().toString().equals("") ||
                        etCardNumber.getText().toString().equals("") || etPhone.getText().toString().equals("") || etPutCode.getText().toString().equals("")
                        || etInputBankProvince.getText().toString().equals("") || etInputBankCity.getText().toString().equals("")) {
                    ToastUtils.showSingleToast("\u8bf7\u5b8c\u5584\u4fe1\u606f\uff01\uff01");
                    return;
                }
                bankCardApply();
                break;
        }
    }

    private void bankCardApply() {
        // Combines the form fields with the values carried from step one; the photo fields receive
        // the local paths chosen in the picker.
        BankCardApplyReq bankCardApplyReq = new BankCardApplyReq();
        bankCardApplyReq.name = etName.getText().toString();
        bankCardApplyReq.bank_name = etInputBank.getText().toString();
        bankCardApplyReq.bank_city = etInputBankCity.getText().toString();
        bankCardApplyReq.bank_province = etInputBankProvince.getText().toString();
        bankCardApplyReq.bank_number = etCardNumber.getText().toString();
        bankCardApplyReq.code = etPutCode.getText().toString();
        bankCardApplyReq.id_number = mIdCardNumber;
        // Integer.parseInt throws NumberFormatException when CustomApp.shopId is null or not
        // numeric, so submitting needs a numeric shop id.
        bankCardApplyReq.shop_id = Integer.parseInt(CustomApp.shopId);
        bankCardApplyReq.bank_phone = etPhone.getText().toString();
        bankCardApplyReq.id_photo_back = mIdphotoBackPath;
        bankCardApplyReq.id_photo_on = mIdphotoOnPath;
        bankCardApplyReq.license_photo = mLicensePhotoPath;
        // No result is handled here; moving on to the next step happens in uplaodInfoSuccess.
        mPresenter.bankCardApply(bankCardApplyReq);
    }

    /**
     * Required by the view contract; this screen ignores the map.
     */
    @Override
    public void showImgUrl(Map<String, String> listMap) {
    }

    /**
     * Filled by Dagger through AddBankCardSecondActivity_MembersInjector, which assigns the field
     * directly, so it cannot be private.
     */
    @Inject
    AddBankCardSecondPresenterImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unlike initInject, this call has no null check, so it expects mPresenter to have been
        // injected.
        mPresenter.detachView();
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        // The countdown starts before the request is made, and the request's outcome does not stop
        // or reset it.
        setGetCodeState();
        mPresenter.getBankCardCode(etPhone.getText().toString());
    }

    /**
     * 设置再次获取验证码相关文字
     */
    private void setGetCodeState() {
        // Each call starts an independent thread. It ticks once per second and posts to the UI
        // thread, so setPress receives 59 down to 0 over about 60 seconds. tvTip stays disabled
        // until setPress receives 0, so it cannot request another code meanwhile.
        tvTip.setEnabled(false);
        Thread thread = new Thread() {
            int countdown = 60;

            @Override
            public void run() {
                // The decrement happens on this thread while the Runnable reads countdown later on
                // the UI thread, so setPress shows whatever countdown holds when the Runnable
                // runs.
                while (countdown > 0) {
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    countdown--;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPress(countdown);
                        }
                    });
                }
            }
        };
        thread.start();
    }

    /**
     * 判断再次获取验证码是否可用
     */
    public void setPress(int i) {
        // For example, 59 shows "59s". At 0 the text and colour change, and tvTip stays visible and
        // is enabled again so it can be tapped to resend.
        tvTip.setText(i + "s");
        // The first tick (59) hides tvGetCode and shows tvTip and the code field; nothing in this
        // method shows tvGetCode again.
        if (i > 0) {
            etPutCode.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            tvGetCode.setVisibility(View.GONE);
        } else {
            tvTip.setText("\u518d\u6b21\u83b7\u53d6");
            tvTip.setTextColor(Color.BLACK);
            tvTip.setEnabled(true);
        }
    }


    @Override
    public void uplaodInfoSuccess() {
        // Opens the third step when the contract reports a successful upload.
        ActivityJump.toActivity(AddBankCardSecondActivity.this, AddBankCardThirdActivity.class);
    }
}
