/*
 * Runs a three-step input flow in which each step is its own instance of this activity, launched
 * for result by start with the step number and the BindArgs gathered so far. init reads both back
 * from the intent, and initView inflates only that step's ViewStub and wires its fields. Tapping a
 * field opens a text dialog whose callback writes the value to the field and to the matching
 * BindArgs setter. The step button checks that step's required values, then launches the next step
 * or, on step 3, posts the args to the server. A successful post finishes with RESULT_OK, and each
 * earlier step passes RESULT_OK on and finishes, so the whole chain closes.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信服务号绑定
 */
public class WeChatSubscriptionBindActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Any step other than 1, 2 or 3 is dropped without opening anything. Every launch uses
     * REQUEST_CODE_BIND, which is the code onActivityResult matches when it closes the chain back
     * through the steps.
     */
    public static void start(Activity context, BindArgs args, int step) {
        if (step < 1 || step > 3) {
            return;
        }
        Intent intent = new Intent(context, WeChatSubscriptionBindActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("step", step);
        // The args travel as a Parcelable extra, so the next step works on an instance rebuilt
        // through CREATOR, not on this activity's mArgs object.
        bundle.putParcelable("data", args);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, REQUEST_CODE_BIND);
    }
    public static final int REQUEST_CODE_BIND = 100;
    /**
     * Stays 1 when the intent carries no extras.
     */
    private int step = 1;
    /**
     * Empty defaults are used when no "data" extra arrives, so every string field starts as null.
     */
    private BindArgs mArgs = new BindArgs();
    private Button btnStep;
    private ViewStub stub;
    /**
     * Only the current step's views are looked up and the rest stay null, which is why onClick
     * reads each field only inside its own step's case.
     */
    private TextView tvAppId;
    private TextView tvAppSecret;
    private TextView tvCostId;
    private TextView tvOtherId;
    private TextView tvRechargeId;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_subscription_bind;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            step = bundle.getInt("step", 1);
            BindArgs args = bundle.getParcelable("data");
            if (args != null) {
                this.mArgs = args;
            }
        }

        // Must run after step is read, because the switch in initView uses it to pick which stub
        // to inflate.
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_dark_back).setOnClickListener(this);

        btnStep = findViewById(R.id.btn_wx_subscription_bind_step);
        btnStep.setOnClickListener(this);

        View view = null;
        // start passes only 1 to 3, so each launched step inflates exactly one stub.
        switch (step) {
            case 1:
                stub = findViewById(R.id.vs_wxsb_step1);
                view = stub.inflate();
                btnStep.setText("下一步");

                tvCostId = view.findViewById(R.id.tv_wx_subscription_cost_id);
                tvRechargeId = view.findViewById(R.id.tv_wx_subscription_recharge_id);
                tvOtherId = view.findViewById(R.id.tv_wx_subscription_other_id);

                tvCostId.setOnClickListener(this);
                tvRechargeId.setOnClickListener(this);
                tvOtherId.setOnClickListener(this);

                break;
            case 2:
                stub = findViewById(R.id.vs_wxsb_step2);
                view = stub.inflate();
                btnStep.setText("下一步");

                tvAppId = view.findViewById(R.id.tv_wx_subscription_app_id);
                tvAppId.setOnClickListener(this);

                break;
            case 3:
                // The loading dialog is built only in step 3, the one step that sends a request;
                // showLoading checks it for null.
                mLoadingDialog = new LoadingDialog(this);
                mLoadingDialog.setCancelable(false);
                stub = findViewById(R.id.vs_wxsb_step3);
                view = stub.inflate();
                btnStep.setText("完成");

                tvAppSecret = view.findViewById(R.id.tv_wx_subscription_app_secret);
                tvAppSecret.setOnClickListener(this);

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dark_back:
                finish();
                break;
            case R.id.btn_wx_subscription_bind_step:
                // Checks run in field order and stop at the first empty value. That field's hint
                // is shown as the message and no new step opens. For example, with conTemplate set
                // and chaTemplate empty, step 1 shows tvRechargeId's hint.
                switch (step) {
                    case 1:
                        if (TextUtils.isEmpty(mArgs.getConTemplate())) {
                            showMsg(tvCostId.getHint().toString());
                            break;
                        }
                        if (TextUtils.isEmpty(mArgs.getChaTemplate())) {
                            showMsg(tvRechargeId.getHint().toString());
                            break;
                        }
                        if (TextUtils.isEmpty(mArgs.getNursingTemplate())) {
                            showMsg(tvOtherId.getHint().toString());
                            break;
                        }
                        // From step 1 this opens step 2 with the three template values filled in.
                        start(this, mArgs, step + 1);
                        break;
                    case 2:
                        if (TextUtils.isEmpty(mArgs.getAppid())) {
                            showMsg(tvAppId.getHint().toString());
                            break;
                        }
                        start(this, mArgs, step + 1);
                        break;
                    case 3:
                        if (TextUtils.isEmpty(mArgs.getAppsecret())) {
                            showMsg(tvAppSecret.getHint().toString());
                            break;
                        }
                        // Only step 3 talks to the server; steps 1 and 2 just move forward.
                        addWxInfo();
                        break;
                }
                break;
            case R.id.tv_wx_subscription_app_id:
                // Records which field the dialog edits, so the shared input callback can route the
                // value.
                temTextView = tvAppId;
                showInputDialog(temTextView.getHint().toString());
                break;
            case R.id.tv_wx_subscription_app_secret:
                temTextView = tvAppSecret;
                showInputDialog(temTextView.getHint().toString());
                break;
            case R.id.tv_wx_subscription_cost_id:
                temTextView = tvCostId;
                showInputDialog(temTextView.getHint().toString());
                break;
            case R.id.tv_wx_subscription_other_id:
                temTextView = tvOtherId;
                showInputDialog(temTextView.getHint().toString());
                break;
            case R.id.tv_wx_subscription_recharge_id:
                temTextView = tvRechargeId;
                showInputDialog(temTextView.getHint().toString());
                break;
        }
    }

    /**
     * Shared between onClick and the dialog callback. It holds the field last tapped, and its view
     * id picks which BindArgs setter gets the typed text.
     */
    private TextView temTextView;
    private void showInputDialog(String title) {
        // The input opens empty with an empty hint, so reopening a field does not prefill its
        // current value.
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String data = input.toString();
                        // Empty input is ignored, so once a field is set it cannot be cleared back
                        // to empty from this dialog.
                        if (!TextUtils.isEmpty(data) && temTextView != null) {
                            temTextView.setText(data);
                            // Mapping: cost_id sets conTemplate, recharge_id sets chaTemplate and
                            // other_id sets nursingTemplate. These are the same getters step 1
                            // checks.
                            switch (temTextView.getId()) {
                                case R.id.tv_wx_subscription_app_id:
                                    mArgs.setAppid(data);
                                    break;
                                case R.id.tv_wx_subscription_app_secret:
                                    mArgs.setAppsecret(data);
                                    break;
                                case R.id.tv_wx_subscription_cost_id:
                                    mArgs.setConTemplate(data);
                                    break;
                                case R.id.tv_wx_subscription_other_id:
                                    mArgs.setNursingTemplate(data);
                                    break;
                                case R.id.tv_wx_subscription_recharge_id:
                                    mArgs.setChaTemplate(data);
                                    break;
                            }
                        }
                    }
                }).build();
        materialDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A later step finished with RESULT_OK, so this step reports RESULT_OK to its own caller
        // and closes. That repeats down to step 1.
        if (requestCode == REQUEST_CODE_BIND && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Skips when the activity is closing, when no dialog was built, or when it is already
        // showing.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        // Runs from doFinally, so it fires when the post ends by success, error or disposal.
        mLoadingDialog.dismissLoading();
    }

    /**
     * 添加微信服务号信息，绑定服务号
     */
    private void addWxInfo() {
        // shopId comes from app state right before the post and is never entered by the user.
        mArgs.setShopId(CustomApp.shopId);
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that subscribes,
        // here the click's main thread. The request itself runs on the io scheduler, and results
        // come back on the main thread.
        NetApi.getInstance().moduleOne().addWeChatSubscription(mArgs)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss("");
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        // On success the settings screen is opened, then RESULT_OK starts closing
                        // the chain. On failure the server message is shown and step 3 stays open
                        // for another try.
                        if (entity.isSuccess()) {
                            WeChatSubscriptionSettingActivity.start(WeChatSubscriptionBindActivity.this,true);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showMsg(entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Carries every value collected across the steps plus shopId between step activities and to
     * the server call.
     */
    public static class BindArgs implements Parcelable{
        private String appsecret;  //app密钥
        private String appid; //微信服务号ID
        private String shopId;
        private int consumeRemind;//消费提醒
        private int chargeRemind; //充值提醒

        private String conTemplate;
        private String chaTemplate;

        private String nursingTemplate;

        public String getAppsecret() {
            return appsecret;
        }

        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getConsumeRemind() {
            return consumeRemind;
        }

        public void setConsumeRemind(int consumeRemind) {
            this.consumeRemind = consumeRemind;
        }

        public int getChargeRemind() {
            return chargeRemind;
        }

        public void setChargeRemind(int chargeRemind) {
            this.chargeRemind = chargeRemind;
        }

        public String getConTemplate() {
            return conTemplate;
        }

        public void setConTemplate(String conTemplate) {
            this.conTemplate = conTemplate;
        }

        public String getChaTemplate() {
            return chaTemplate;
        }

        public void setChaTemplate(String chaTemplate) {
            this.chaTemplate = chaTemplate;
        }


        public String getNursingTemplate() {
            return nursingTemplate;
        }

        public void setNursingTemplate(String nursingTemplate) {
            this.nursingTemplate = nursingTemplate;
        }

        /**
         * Used for the empty defaults when no args arrive.
         */
        public BindArgs(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is six strings and then two ints. The Parcel constructor must read in
            // exactly this order, or values land in the wrong fields.
            dest.writeString(this.appsecret);
            dest.writeString(this.appid);
            dest.writeString(this.shopId);
            dest.writeString(this.conTemplate);
            dest.writeString(this.chaTemplate);
            dest.writeString(this.nursingTemplate);
            dest.writeInt(this.consumeRemind);
            dest.writeInt(this.chargeRemind);
        }

        /**
         * Reads back in the same order writeToParcel wrote, the mirror of it field by field.
         */
        protected BindArgs(Parcel in) {
            this.appsecret = in.readString();
            this.appid = in.readString();
            this.shopId = in.readString();
            this.conTemplate = in.readString();
            this.chaTemplate = in.readString();
            this.nursingTemplate = in.readString();
            this.consumeRemind = in.readInt();
            this.chargeRemind = in.readInt();
        }

        /**
         * Android uses this static field to rebuild instances, for example when init calls
         * getParcelable on "data".
         */
        public static final Parcelable.Creator<BindArgs> CREATOR = new Parcelable.Creator<BindArgs>() {
            @Override
            public BindArgs createFromParcel(Parcel source) {
                return new BindArgs(source);
            }

            @Override
            public BindArgs[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new BindArgs[size];
            }
        };

    }
}
