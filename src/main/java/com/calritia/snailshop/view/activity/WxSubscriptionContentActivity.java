/*
 * Shows the price of value-added service 103 and a button to open or renew it; the button jumps to
 * the purchase page. State comes from the launching intent first. When the screen is opened from a
 * push, getVasInfo replaces isNew and mPrice with the server's values, and showState redraws both
 * texts. Back from a push goes through finishIsOpenHome instead of the normal back action.
 */
package com.calritia.snailshop.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopVasInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 定制公众号: opening ("isNew" true) or renewing the shop's own official account at "price". The
 * button goes to the purchase page of value-added service 103. Opened from a push ("isPush"), it
 * reads the state itself and going back opens the home screen if the app was not running.
 */
public class WxSubscriptionContentActivity extends BaseNewActivity {

    /**
     * Value-added service type of the custom official account.
     */
    private static final int VAS_TYPE = 103;

    private TextView tvPrice;
    private TextView tvBuy;
    /**
     * True shows the "open" label and false the "renew" label; it defaults to true when the extra
     * is missing.
     */
    private boolean isNew;
    private double mPrice;
    /**
     * Set only from the "isPush" extra. start never sets it, so screens opened through start use
     * the normal back action.
     */
    private boolean isPush;

    public static void start(Context context, boolean isNew, double price) {
        Intent intent = new Intent(context, WxSubscriptionContentActivity.class);
        intent.putExtra("isNew", isNew);
        intent.putExtra("price", price);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wx_subscription_content;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        isNew = getIntent().getBooleanExtra("isNew", true);
        mPrice = getIntent().getDoubleExtra("price", 0);
        isPush = getIntent().getBooleanExtra("isPush", false);
        ((TextView) findViewById(R.id.title_name)).setText("定制公众号");
        // Goes through onBackPressed rather than finish, so the push case is handled the same way
        // as the system back key.
        findViewById(R.id.title_left).setOnClickListener(v -> onBackPressed());
        tvPrice = findViewById(R.id.tv_wx_subscription_content_price);
        tvBuy = findViewById(R.id.tv_wx_subscription_content_buy);
        tvBuy.setOnClickListener(v -> ActivityJump.jumpToBuyService(this, VAS_TYPE));
        // Draws from the intent values first, so the screen is filled before any server reply
        // arrives.
        showState();
        if (isPush) {
            getVasInfo();
        }
    }

    private void showState() {
        tvBuy.setText(isNew ? "立即开通" : "立即续费");
        // Formats the price behind a ¥ sign using NumberUtils.saveTwo.
        tvPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mPrice)));
    }

    private void getVasInfo() {
        NetApi.getInstance().moduleOne().getShopVasInfoByType(VAS_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ShopVasInfo>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopVasInfo> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error or missing data, the intent values stay on screen.
                        if (entity.isError() || entity.getData() == null) return;
                        // An over_time of 0 gives the "open" label; any other value gives "renew".
                        isNew = entity.getData().getOver_time() == 0;
                        mPrice = entity.getData().getPrice();
                        showState();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (isPush) {
            finishIsOpenHome();
        } else {
            super.onBackPressed();
        }
    }
}
