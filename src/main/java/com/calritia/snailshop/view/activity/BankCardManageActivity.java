/*
 * Shows the shop's bank card screen. initInject builds the Dagger component, fills mPresenter and
 * attaches this view to it. init then asks the presenter for cards, and the presenter reports back
 * through showBankCard. That method either fills in the card row, shows the add-card row, or hands
 * off to AddBankCardThirdActivity and closes this screen. The title-bar back row and the hardware
 * back key both leave through finishIsOpenHome, and onDestroy detaches the presenter.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.contract.BankCardContract;
import com.calritia.snailshop.dataBean.BankCardBean;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.BankCardPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.AddBankTipDialog;

import javax.inject.Inject;

/*
 * 银行卡管理
 */
public class BankCardManageActivity extends BaseNewActivity implements BankCardContract.BankCardView {

    @Inject
    BankCardPresenterImpl mPresenter;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_addBankCard)
    RelativeLayout rlAddBankCard;
    @BindView(R.id.iv_bankCard)
    ImageView ivBankCard;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cardNumber)
    TextView tvCardNumber;
    @BindView(R.id.rl_bankCard)
    RelativeLayout rlBankCard;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.tv_applyStatus)
    TextView tvApplyStatus;

    /**
     * Starts at -1 and takes the card's status only once showBankCard receives a non-null card; it
     * is set on both of that method's card branches.
     */
    private int mStatus = -1;

    @Override
    protected void initInject() {
        super.initInject();
        // The module is built around this activity, and inject assigns mPresenter; attaching
        // afterwards lets the presenter call showBankCard.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRelativeLayout(rlContainer);
        // No null check here, so init relies on initInject having already set mPresenter; the
        // result comes back through showBankCard.
        mPresenter.queryBankCards();
    }

    @Override
    public void showBankCard(BankCardBean.DataBean bankCard) {
        // A null card means the shop has none yet, so only the add-card row is shown.
        if (bankCard != null) {
            //状态为1且已读时显示银行卡信息,否则跳转到申请状态页
            if (bankCard.getStatus() == 1 && bankCard.getIs_read() == 1) {
                rlAddBankCard.setVisibility(View.GONE);
                rlBankCard.setVisibility(View.VISIBLE);
                mStatus = bankCard.getStatus();
                tvBank.setText(bankCard.getBank_name());
                tvName.setText(bankCard.getName());
                tvCardNumber.setText(bankCard.getBank_number());
            } else {
                mStatus = bankCard.getStatus();
                Intent intent = new Intent(this, AddBankCardThirdActivity.class);
                intent.putExtra("status", mStatus);
                intent.putExtra("reason", bankCard.getReason());
                startActivity(intent);
                // Finishing means that going back from the status page does not return to this
                // screen.
                finish();
            }

        } else {
            rlAddBankCard.setVisibility(View.VISIBLE);
            rlBankCard.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_bank_card_manage;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }


    /**
     * A tap on rl_bankCard reaches the default branch and does nothing.
     */
    @OnClick({R.id.rl_back, R.id.rl_addBankCard, R.id.rl_bankCard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finishIsOpenHome();
                break;
            case R.id.rl_addBankCard:
                // The add-card flow starts only after the tip dialog is confirmed, and this screen
                // stays open underneath it.
                AddBankTipDialog.newInstance()
                        .addConFirmClickListener(view1 -> ActivityJump.toActivity(this, AddBankCardFirstActivity.class))
                        .show(getSupportFragmentManager(), "bank");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断点击按钮是否是返回按钮，如果是就关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            // Returning true consumes the key, so the base class's default back handling does not
            // also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
