/*
 * Shows the WeChat subscription settings screen with two image options: the official one opens
 * WeChatSubscriptionSettingActivity, and the personal one opens a web address that getUrl loads
 * when the screen starts. getUrl asks the server for activities with code wechat_url and stores
 * the first matching URL in wechat_url; until it arrives, taps on the personal image do nothing.
 * Both requests show the inherited loading dialog when they subscribe and close it when they end.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.WxSubscriptionBindStateBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @describe：公众号设置页面
 */
public class WeChatSubscriptionActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * Null until getUrl finds a matching entry; read by the personal option's click.
     */
    private String wechat_url;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // mLoadingDialog and mContext are inherited fields; the dialog is created here before
        // getUrl can call showLoading.
        mLoadingDialog = new LoadingDialog(this);
        // A non-cancelable dialog ignores the back key and outside taps, so it closes only through
        // loadingDismiss.
        mLoadingDialog.setCancelable(false);
        ((TextView) findViewById(R.id.title_name)).setText("公众号设置");
        findViewById(R.id.title_left).setOnClickListener(this);
        ImageView ivWeChatSubscriptionOff = findViewById(R.id.iv_we_chat_subscription_official);
        ivWeChatSubscriptionOff.setOnClickListener(this);
        ImageView ivWeChatSubscriptionPersonalOff = findViewById(R.id.iv_we_chat_subscription_personal);
        ivWeChatSubscriptionPersonalOff.setOnClickListener(this);
        // Both option images are drawn from local drawables through Glide.
        GlideApp.with(mContext).load(R.drawable.pic_wechat_subscription_official).into(ivWeChatSubscriptionOff);
        GlideApp.with(mContext).load(R.drawable.pic_wechat_subscription_personal_off).into(ivWeChatSubscriptionPersonalOff);
        getUrl();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_we_chat_subscription;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.iv_we_chat_subscription_official:
                // The click is reported to AnalysisModule before navigating.
                AnalysisModule.getInstance().statisticsOfNumber("公众号设置", "官方公众号推送", "点击", "官方公众号推送");
                WeChatSubscriptionSettingActivity.start(this, false);
                break;
            case R.id.iv_we_chat_subscription_personal:
                // TextUtils.isEmpty covers both null and an empty string, so the option stays
                // inert until a non-empty URL is stored.
                if (!TextUtils.isEmpty(wechat_url)) {
                    AnalysisModule.getInstance().statisticsOfNumber("公众号设置", "私人公众号推送", "点击", "私人公众号推送");
                    ActivityJump.jumpUrl(this, wechat_url, true);
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showLoading() {
        // Skipping when the activity is finishing avoids showing a dialog on a closing window, and
        // the isShowing check keeps overlapping requests from reopening it.
        if (!isFinishing()) {
            if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                mLoadingDialog.showLoading();
            }
        }
    }

    @Override
    public void loadingDismiss(String code) {
        // The code argument is not used; the dialog is dismissed regardless.
        mLoadingDialog.dismissLoading();
    }

    private void getUrl() {
        NetApi.getInstance()
                .moduleOne()
                .getActivityListByCode("wechat_url")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> response) {
                        super.onNextWithCatchError(response);
                        if (response.isSuccess()) {
                            if (response.getData() != null) {
                                // The loop stops at the first entry with code wechat_url and
                                // ignores later matches; with no match, wechat_url keeps its
                                // previous value.
                                for (ActivityBean activityBean : response.getData()) {
                                    if (activityBean.getCode().equals("wechat_url")) {
                                        wechat_url = activityBean.getUrl();
                                        break;
                                    }
                                }
                            }

                        } else {
                            // On failure the server message is shown and wechat_url is left
                            // unchanged.
                            showMsg(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Asks whether a WeChat subscription is set for the current shop, with the same loading dialog
     * handling; the response only goes through BaseSubscriber's own handling.
     */
    private void checkIsSet() {
        NetApi.getInstance().moduleOne()
                .checkWxSubscriptionIsSet(Integer.parseInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .doFinally(() -> loadingDismiss(""))
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<WxSubscriptionBindStateBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WxSubscriptionBindStateBean> response) {
                        super.onNextWithCatchError(response);
                    }
                });
    }
}
