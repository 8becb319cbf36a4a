/*
 * Shows the shop's commission switches and saves each change at once. init finds the seven
 * switches and loads the settings. Once they arrive, showRoyalty sets each switch from its field
 * and initEvent attaches the handlers. A handler writes 1 or 0 into the shared mRoyalty and sends
 * it with updateRoyalty. When the save fails or errors, getRoyalty reloads the stored values so
 * the switches match the server again.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.RoyaltyInfoBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.zcw.togglebutton.ToggleButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 员工提成: the shop-wide commission switches of RoyaltyInfoBean (getClerkRoyalty). Each switch
 * stores 1 (on) or 0 (off) and the whole bean is sent with updateClerkRoyalty. Per-clerk rates
 * stay in ClerkGroupCommisionSettingActivity (opened from StaffActivity).
 */
public class ClerkRoyaltyActivity extends BaseNewActivity {

    private ToggleButton tbProduct;
    private ToggleButton tbServer;
    private ToggleButton tbOnceCard;
    private ToggleButton tbActivity;
    private ToggleButton tbAverage;
    private ToggleButton tbShoppingCard;
    private ToggleButton tbTask;
    /**
     * mRoyalty is null until the first successful load. The switch handlers write into it, so they
     * are attached only after it is set.
     */
    private RoyaltyInfoBean mRoyalty;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clerk_royalty;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The dialog is created before getRoyalty, which shows it straight away.
        mLoadingDialog = new LoadingDialog(this);
        ((TextView) findViewById(R.id.title_name)).setText("员工提成");
        findViewById(R.id.title_left).setOnClickListener(v -> finish());
        tbProduct = findViewById(R.id.tb_clerk_royalty_product);
        tbServer = findViewById(R.id.tb_clerk_royalty_server);
        tbOnceCard = findViewById(R.id.tb_clerk_royalty_once_card);
        tbActivity = findViewById(R.id.tb_clerk_royalty_activity);
        tbAverage = findViewById(R.id.tb_clerk_royalty_average);
        tbShoppingCard = findViewById(R.id.tb_clerk_royalty_shopping_card);
        tbTask = findViewById(R.id.tb_clerk_royalty_task);
        getRoyalty();
    }

    private void initEvent() {
        // Each handler changes one field and then sends the whole bean, so the other six settings
        // go out with their current values too. For example, switching tbServer off sends
        // server_is_origin 0 and leaves the rest unchanged.
        tbProduct.setOnToggleChanged(on -> {
            mRoyalty.setProduct_is_origin(on ? 1 : 0);
            updateRoyalty();
        });
        tbServer.setOnToggleChanged(on -> {
            mRoyalty.setServer_is_origin(on ? 1 : 0);
            updateRoyalty();
        });
        tbOnceCard.setOnToggleChanged(on -> {
            mRoyalty.setOnce_card_is_origin(on ? 1 : 0);
            updateRoyalty();
        });
        tbActivity.setOnToggleChanged(on -> {
            mRoyalty.setActivity_is_origin(on ? 1 : 0);
            updateRoyalty();
        });
        tbAverage.setOnToggleChanged(on -> {
            mRoyalty.setCommission_average(on ? 1 : 0);
            updateRoyalty();
        });
        tbShoppingCard.setOnToggleChanged(on -> {
            mRoyalty.setShopping_card_order(on ? 1 : 0);
            updateRoyalty();
        });
        tbTask.setOnToggleChanged(on -> {
            mRoyalty.setTask_combination(on ? 1 : 0);
            updateRoyalty();
        });
    }

    private void getRoyalty() {
        mLoadingDialog.showLoading("请稍等～");
        // Binding to this page's lifecycle ends the request when the activity is destroyed.
        // bindLifecycle throws unless the page implements one of the Lifecycleable interfaces.
        NetApi.getInstance().moduleOne().getClerkRoyalty()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<RoyaltyInfoBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog closes on error too, and the switches keep their state.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<RoyaltyInfoBean> entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // An error reply leaves mRoyalty and the switches untouched. Empty data
                        // becomes a new bean, so showRoyalty always has an object to read.
                        if (entity.isError()) return;
                        mRoyalty = entity.getData() == null ? new RoyaltyInfoBean() : entity.getData();
                        showRoyalty();
                        // initEvent runs after showRoyalty, so the switches take the loaded values
                        // before any handler is attached.
                        initEvent();
                    }
                });
    }

    private void showRoyalty() {
        setToggle(tbProduct, mRoyalty.getProduct_is_origin());
        setToggle(tbServer, mRoyalty.getServer_is_origin());
        setToggle(tbOnceCard, mRoyalty.getOnce_card_is_origin());
        setToggle(tbActivity, mRoyalty.getActivity_is_origin());
        setToggle(tbAverage, mRoyalty.getCommission_average());
        setToggle(tbShoppingCard, mRoyalty.getShopping_card_order());
        setToggle(tbTask, mRoyalty.getTask_combination());
    }

    private void setToggle(ToggleButton toggle, int value) {
        // Only the value 1 turns a switch on; 0, or any other number, leaves it off.
        if (value == 1) {
            toggle.setToggleOn();
        } else {
            toggle.setToggleOff();
        }
    }

    private void updateRoyalty() {
        // Sends mRoyalty as it now stands, with all seven fields.
        NetApi.getInstance().moduleOne().updateClerkRoyalty(mRoyalty)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<Object>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error reloads the stored settings, which puts the switch back.
                        getRoyalty();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Object> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            // The switch goes back to the stored state when the save fails.
                            getRoyalty();
                            return;
                        }
                        // The confirmation appears only after a successful save.
                        showMsg("设置成功");
                    }
                });
    }
}
