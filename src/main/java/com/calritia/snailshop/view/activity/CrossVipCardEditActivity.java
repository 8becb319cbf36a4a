/*
 * Shows whether a membership card is hidden in the store and in the mini program, and saves those
 * two flags. init calls initView, initEvent and initData in that order: it sets the title texts,
 * attaches the listeners, then sets each toggle from the card passed in the "detail" extra.
 * Tapping the right title button sends the level id and both flags as 0 or 1. On a response with
 * code 0 it finishes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardDetailBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.databinding.ActivityCrossVipCardEditBinding;
import com.calritia.snailshop.utils.JsUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class CrossVipCardEditActivity extends AppRxActivity<NullViewModel, ActivityCrossVipCardEditBinding> {

    /**
     * Card read from the "detail" extra, or null when absent. When null, the toggles keep their
     * layout defaults and saving does nothing.
     */
    private VipCardDetailBean mDetailBean;
    /**
     * Mirrors of the two toggles, changed only by their toggle-change listeners. They start false,
     * and the save sends these values, not the card's own flags.
     */
    private boolean mHideInShop;
    private boolean mHideInMini;

    @Override
    protected int layoutId() {
        return R.layout.activity_cross_vip_card_edit;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        this.initView();
        this.initEvent();
        this.initData();
    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("会员卡编辑");
        mBinding.includeTitle.titleRight.setText("保存");
        mBinding.includeTitle.rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.backgurangde));
    }

    private void initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(view -> finish());
        mBinding.includeTitle.titleRight.setOnClickListener(view -> saveVipCard());
        // The lambda parameter has the same name as the field, so this. is needed to assign the
        // field rather than the parameter.
        mBinding.tbVipCardEditHideShop.setOnToggleChanged(mHideInShop -> {
            this.mHideInShop = mHideInShop;
        });
        mBinding.tbVipCardEditHideMini.setOnToggleChanged(mHideInMini -> {
            this.mHideInMini = mHideInMini;
        });
    }

    private void initData() {
        this.mDetailBean = getIntent().getParcelableExtra("detail");
        if (this.mDetailBean != null) {
            // Only the value 1 turns a toggle on. Any other value, for example 0 or 2, turns it
            // off.
            if (mDetailBean.getHide_in_store() == 1) {
                mBinding.tbVipCardEditHideShop.toggleOn();
            } else {
                mBinding.tbVipCardEditHideShop.toggleOff();
            }
            if (mDetailBean.getHide_in_mini_program() == 1) {
                mBinding.tbVipCardEditHideMini.toggleOn();
            } else {
                mBinding.tbVipCardEditHideMini.toggleOff();
            }
        }
    }

    private void saveVipCard() {
        // With no card there is no level id to send, so the tap is ignored.
        if (this.mDetailBean == null) return;
        JSONObject jsonObject = new JSONObject();
        JsUtils.putObject(jsonObject, "levelId", this.mDetailBean.getLevel_id());
        // The booleans go out as integers: true becomes 1 and false becomes 0, the same coding
        // initData reads.
        JsUtils.putObject(jsonObject, "hide_in_store", this.mHideInShop ? 1 : 0);
        JsUtils.putObject(jsonObject, "hide_in_mini_program", this.mHideInMini ? 1 : 0);
        // The request is subscribed on the IO scheduler and its result is observed on the Android
        // main thread. It is then passed through RxLifecycleUtils.bindLifecycle(this) before
        // subscribing.
        NetApi.getInstance().saveVipCard(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseResponse) {
                        super.onNextWithCatchError(baseResponse);
                        // Only code 0 shows the success message, sets RESULT_OK and closes the
                        // screen. Any other code leaves the screen open, with nothing done here
                        // beyond the superclass call.
                        if (baseResponse.getCode() == 0) {
                            CrossVipCardEditActivity.this.showMessage("修改成功");
                            CrossVipCardEditActivity.this.setResult(RESULT_OK);
                            CrossVipCardEditActivity.this.finish();
                        }
                    }
                });
    }
}
