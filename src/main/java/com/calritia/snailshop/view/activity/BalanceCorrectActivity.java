/*
 * Lets staff deduct money from one member's stored balance and records the deduction against a
 * salesperson and a pay way. init builds the salesperson picker, wires the click and mode
 * listeners, then loads the member (by the intent's member_id) and the staff list in two
 * independent requests. In system mode (mCorrectType 0), each recharge amount the user enters is
 * sent to the server, and the returned RefundBalanceEntity supplies the amounts to deduct and the
 * remaining-balance tip. In custom mode (1), the typed recharge and gift amounts are used
 * directly. Confirming shows a summary dialog, and correctBalance then submits the amounts as
 * negative values, opens the trade details and finishes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.databinding.ActivityBalanceCorrectBinding;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.snail.common.utils.NumberUtil;
import com.snail.link.base.NullViewModel;
import com.snail.shop.bean.RefundBalanceEntity;
import com.snail.shop.common.base.AppRxActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no view model of its own; the screen talks to NetApi directly and keeps all form state in
 * the fields below.
 */
public class BalanceCorrectActivity extends AppRxActivity<NullViewModel, ActivityBalanceCorrectBinding> {

    /**
     * Pay-way code sent with the correction; it starts at 3 in initData and is replaced only by
     * resetSelect when a refund pay way is tapped.
     */
    private int mPayway;
    /**
     * Read from the "member_id" extra; 0 means the extra was absent, and the screen closes before
     * any request is made.
     */
    private int mMemberId;
    /**
     * User id of the salesperson credited with the deduction; it starts as the logged-in user and
     * changes when a clerk is picked.
     */
    private int mUserId;
    /**
     * Recharge amount typed by the user; it is submitted as is only in custom mode, while in
     * system mode it is just the input to the server calculation.
     */
    private double mPrice;

    /**
     * 赠送金额
     */
    private double mGiftPrice;

    /**
     * Commission percentage sent with the correction and shown with a "%" suffix, e.g. 5.0
     * displays as "5.00%"; the latest of clerk selection, staff load or manual entry wins.
     */
    private double mCommission;

    private OptionsPickerView mClerkPicker;
    /**
     * Holds the staff in the same order as the picker, so the picker's options1 index is used
     * directly against this list.
     */
    private ArrayList<ShopsBean> mClerks;

    private int mCorrectType; // 0.扣除系统计算金额  1.扣除自定义金额

    private String mMark;
    /**
     * Server-computed deduction for system mode; it is null until a calculation succeeds and is
     * cleared on every mode change, and while null the submitted amounts are 0.
     */
    private RefundBalanceEntity mRefundEntity;
    /**
     * Null until getVipInfo succeeds; adjustAmountTip and showCorrectDialog do nothing while it is
     * null, so no deduction can be confirmed before the member loads.
     */
    private MemberBean mMemberBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_balance_correct;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initPicker must run before initData, because the staff response fills mClerks and calls
        // mClerkPicker.setPicker, and both are created in initPicker.
        initView();
        initPicker();
        initEvent();
        initData();
    }

    @Override
    protected void createViewModel() {

    }

    private void initView() {
        mBinding.includeTitle.titleName.setText("退余额");
    }

    private void initPicker() {
        mClerks = new ArrayList<>();

        // Selecting a row copies that clerk's name, user id and balance percentage into the form,
        // overwriting any commission typed earlier.
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against a selection event arriving before any staff has been loaded.
                if (mClerks == null || mClerks.size() == 0) {
                    return;
                }
                mBinding.tvBalanceCorrectSalesperson.setText(mClerks.get(options1).getPickerViewText());
                mUserId = mClerks.get(options1).getUser_id();
                mCommission = mClerks.get(options1).getBalance_percentage();
                mBinding.tvBalanceCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
    }

    private void initEvent() {
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);

        mBinding.pvBalanceCorrectPayway.setListener(new PayWayView.Listener() {
            @Override
            public void scanClick(BaseQuickAdapter adapter, View view, int position) {
                // do nothing
            }

            @Override
            public void defaultPayWay(CashPayWayInfo item) {
                // do nothing
            }

            @Override
            public void refundClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the view's refund pay-way list, the same list that backs
                // the adapter that was clicked.
                CashPayWayInfo item = mBinding.pvBalanceCorrectPayway.mRefundList.get(position);
                resetSelect(item);
            }

            @Override
            public void otherClick(BaseQuickAdapter adapter, View view, int position) {
                // do nothing
            }
        });

        // Switching mode discards everything computed or typed for the previous mode, so a
        // deduction from one mode is never submitted under the other.
        mBinding.rgBalanceCorrectType.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_balance_correct_type_system) {
                mCorrectType = 0;
            } else if (checkedId == R.id.rb_balance_correct_type_custom) {
                mCorrectType = 1;
            }
            // Without this reset, a system-mode result from an earlier amount could still be
            // submitted after switching back to system mode without entering a new amount.
            mRefundEntity = null;
            mPrice = 0;
            mGiftPrice = 0;
            mBinding.tvBalanceCorrectRecharge.setText(NumberUtils.saveTwo(mPrice));
            mBinding.tvBalanceCorrectGift.setText(NumberUtils.saveTwo(mGiftPrice));
            adjustAmountTip();
        });
    }

    /**
     * 不同情况调整提示文案
     */
    private void adjustAmountTip() {
        // Called from both the mode switch and network callbacks, so it must tolerate the member
        // not having loaded yet.
        if (mMemberBean == null) {
            return;
        }
        // The gift row is visible only in custom mode, so the gift amount can only be edited where
        // it is actually submitted.
        if (mCorrectType == 1) {
            mBinding.llBalanceCorrectGift.setVisibility(View.VISIBLE);
            mBinding.tvBalanceCorrectRechargeTip.setText(String.format("当前会员充值余额：%s", NumberUtils.saveTwo(mMemberBean.getBalance())));
            mBinding.tvBalanceCorrectGiftTip.setText(String.format("当前会员赠送余额：%s", NumberUtils.saveTwo(mMemberBean.getGive_balance())));
        } else {
            mBinding.llBalanceCorrectGift.setVisibility(View.GONE);
            // With no calculation yet, the remaining balance is shown as equal to the current
            // balance, since nothing has been deducted.
            if (mRefundEntity == null) {
                mBinding.tvBalanceCorrectRechargeTip.setText(String.format("当前会员余额：%s（含赠送%s）\n扣除后剩余：%s（含赠送%s）",
                        NumberUtils.saveTwo(mMemberBean.getBalance()),
                        NumberUtils.saveTwo(mMemberBean.getGive_balance()),
                        NumberUtils.saveTwo(mMemberBean.getBalance()),
                        NumberUtils.saveTwo(mMemberBean.getGive_balance())));
            } else {
                // After a calculation, the remaining balance and gift portion come from the
                // server's balance and give_balance rather than from local arithmetic.
                mBinding.tvBalanceCorrectRechargeTip.setText(String.format("当前会员余额：%s（含赠送%s）\n扣除后剩余：%s（含赠送%s）",
                        NumberUtils.saveTwo(mMemberBean.getBalance()),
                        NumberUtils.saveTwo(mMemberBean.getGive_balance()),
                        NumberUtils.saveTwo(mRefundEntity.getBalance().doubleValue()),
                        NumberUtils.saveTwo(mRefundEntity.getGive_balance().doubleValue())));
            }
            mBinding.tvBalanceCorrectGiftTip.setText("");
        }
    }

    private void initData() {
        // Pay way 3 is preselected in the view and sent unless the user taps a different refund
        // pay way.
        mPayway = 3;
        mBinding.pvBalanceCorrectPayway.setDefaultPayWay(mPayway);

        // Defaults the salesperson to the logged-in user; showStaff later uses this id to find
        // that user's commission percentage.
        mUserId = NumberUtils.saveInt(CustomApp.userId);
        mBinding.tvBalanceCorrectClerk.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        mBinding.tvBalanceCorrectSalesperson.setText(!Constant.isStoreManager() ? CustomApp.trueName : "店长");

        // Falls back to 0 when the extra is missing, which the next check treats as no member.
        mMemberId = getIntent().getIntExtra("member_id", 0);
        if (mMemberId == 0) {
            showMessage("暂无会员数据");
            finish();
            return;
        }

        // The two requests are not chained, so their responses can arrive in either order; each
        // callback updates only its own part of the form.
        getVipInfo();
        getStaff();
    }

    /**
     * Keeps exactly one refund pay way selected; tapping the already selected entry returns early
     * and skips a needless adapter refresh.
     */
    private void resetSelect(CashPayWayInfo item) {
        if (item.isSelected()) {
            return;
        }
        for (CashPayWayInfo i : mBinding.pvBalanceCorrectPayway.mRefundList) {
            i.setSelected(false);
        }
        mPayway = item.getPayWay();
        item.setSelected(true);
        mBinding.pvBalanceCorrectPayway.mRefundAdapter.notifyDataSetChanged();
    }

    private void getVipInfo() {
        // The response's data is serialised back to JSON with Gson and parsed as MemberBean to
        // turn the untyped payload into that class.
        NetApi.getInstance().getMemberById(NumberUtils.stringToInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only code 0 fills the form; any other code leaves mMemberBean null, so
                        // confirming stays a no-op.
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(baseBean.getData());
                            mMemberBean = gson.fromJson(json, MemberBean.class);
                            if (mMemberBean != null) {
                                mBinding.tvBalanceCorrectMemberName.setText(DefaultUtil.getString(mMemberBean.getName()));
                                // The card line shows the level name, or a no-card label when the
                                // member has no level, followed by the balance and gift balance,
                                // which are coloured through Html.
                                mBinding.tvBalanceCorrectMemberCard.setText(Html.fromHtml(
                                        String.format("%s  |  余额：%s(%s)",
                                                mMemberBean.getLevel() != null ? mMemberBean.getLevel().getName() : "无会员卡",
                                                StringUtils.changeColor(NumberUtils.saveTwo(mMemberBean.getBalance())),
                                                StringUtils.changeColor("含赠送" + NumberUtils.saveTwo(mMemberBean.getGive_balance())))));
                                adjustAmountTip();
                            }
                        }
                    }
                });
    }

    public void getStaff() {
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, true, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        if (listBaseEntity.isSuccess()) {
                            showStaff(listBaseEntity.getData());
                        }
                    }
                });
    }

    /**
     * Replaces the picker's contents on each call; a null list from the server leaves the picker
     * empty.
     */
    private void showStaff(List<ShopsBean> staffList) {
        mClerks.clear();
        if (staffList != null) {
            mClerks.addAll(staffList);
        }
        mClerkPicker.setPicker(mClerks);
        // Presets the commission from the current salesperson's record. For example, if mUserId is
        // 12 and the entry with user_id 12 has balance_percentage 3, the field shows "3.00%"; if
        // no entry matches, the commission keeps its value (0 before any input).
        for (ShopsBean item : mClerks) {
            if (item.getUser_id() == mUserId) {
                mCommission = item.getBalance_percentage();
                mBinding.tvBalanceCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish();
        } else if (v == mBinding.tvBalanceCorrectRecharge) {
            showInputPriceDialog();
        } else if (v == mBinding.tvBalanceCorrectGift) {
            showInputGiftPriceDialog();
        } else if (v == mBinding.llBalanceCorrectSalesperson) {
            // The picker opens only after a non-empty staff list has arrived.
            if (!mClerks.isEmpty()) {
                mClerkPicker.show();
            }
        } else if (v == mBinding.llBalanceCorrectCommission) {
            showInputCommissionDialog();
        } else if (v == mBinding.llBalanceCorrectMark) {
            showInputMarkDialog();
        } else if (v == mBinding.tvBalanceCorrectConfirm) {
            showCorrectDialog();
        } else if (v == mBinding.flBalanceCorrectType) {
            // Opens a tips page through a Flutter route, passing the code that selects which tip
            // to show.
            Map<String, Object> params = new HashMap<>();
            params.put("code", "GiveAmountDeduction");
            ActivityJump.toFlutterActivity("reports_analysis_tips", params, -1);
        }
    }

    private void showInputMarkDialog() {
        new MaterialDialog.Builder(this)
                .title("备注")
                .input(DefaultUtil.getString(mMark, ""), "", (dialog, input) -> {
                    mMark = input.toString();
                    mBinding.tvBalanceCorrectMark.setText(DefaultUtil.getString(mMark, ""));
                }).show();
    }

    private void showInputPriceDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除充值金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mPrice), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Clearing the input sets the amount back to 0 rather than leaving the old
                        // value.
                        if (TextUtils.isEmpty(input)) {
                            mPrice = 0;
                        } else {
                            mPrice = NumberUtils.stringToDouble(input.toString());
                        }
                        mBinding.tvBalanceCorrectRecharge.setText(NumberUtils.saveTwo(mPrice));
                        // Each confirmed entry asks the server to recalculate; in custom mode
                        // getRefundBalanceAmount returns at once.
                        getRefundBalanceAmount(mPrice);
                    }
                })
                .show();
    }

    private void getRefundBalanceAmount(double price) {
        // Custom mode uses the typed amounts directly, so no server calculation is needed.
        if (mCorrectType == 1) {
            return;
        }
        showLoadingView();
        NetApi.getInstance().moduleTwo().getRefundBalanceAmount(mMemberId, price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<RefundBalanceEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Hides the loading view on failure too, so the screen does not stay
                        // blocked.
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<RefundBalanceEntity> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        showContentView();
                        // Only a successful response with data replaces mRefundEntity; otherwise
                        // any earlier result stays in place.
                        if (!baseEntity.isError() && baseEntity.getData() != null) {
                            mRefundEntity = baseEntity.getData();
                            adjustAmountTip();
                        }
                    }
                });
    }

    /**
     * Edits the gift amount, which only custom mode submits.
     */
    private void showInputGiftPriceDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除赠送金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mGiftPrice), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            mGiftPrice = 0;
                        } else {
                            mGiftPrice = NumberUtils.stringToDouble(input.toString());
                        }
                        mBinding.tvBalanceCorrectGift.setText(NumberUtils.saveTwo(mGiftPrice));
                    }
                })
                .show();
    }

    /**
     * A typed percentage replaces the one taken from the selected clerk and is submitted as
     * entered.
     */
    private void showInputCommissionDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除提成比例")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mCommission), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            mCommission = 0;
                        } else {
                            mCommission = NumberUtils.stringToDouble(input.toString());
                        }
                        mBinding.tvBalanceCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    }
                })
                .show();
    }

    private void showCorrectDialog() {
        if (mMemberBean == null) {
            return;
        }

        // Picks the amounts by the same rules as correctBalance, so the dialog shows exactly what
        // will be submitted. In system mode with no calculation yet, both amounts show as 0.00.
        double price = 0;
        double giftPrice = 0;
        if (mCorrectType == 1) {
            price = mPrice;
            giftPrice = mGiftPrice;
        } else {
            if (mRefundEntity != null) {
                price = mRefundEntity.getAmount();
                giftPrice = mRefundEntity.getGive_amount();
            }
        }
        // Each amount is shown twice: as a two-decimal figure and in uppercase form from
        // NumberUtil.digitUppercase.
        new MaterialDialog.Builder(this)
                .title("退余额")
                .content(String.format("会员名称：%s\n当前余额：%s元（%s）\n扣除充值金额：%s元（%s）\n扣除赠送金额：%s元（%s）\n销售人员：%s", mMemberBean.getName(), NumberUtils.saveTwo(mMemberBean.getBalance()),
                        NumberUtil.digitUppercase(NumberUtils.saveTwo(mMemberBean.getBalance())),
                        NumberUtils.saveTwo(price),
                        NumberUtil.digitUppercase(NumberUtils.saveTwo(price)),
                        NumberUtils.saveTwo(giftPrice),
                        NumberUtil.digitUppercase(NumberUtils.saveTwo(giftPrice)),
                        mBinding.tvBalanceCorrectSalesperson.getText()))
                .negativeText("取消")
                .positiveText("确认扣除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The submission runs only from the positive button; cancelling leaves the
                        // form unchanged.
                        correctBalance();
                    }
                })
                .show();
    }

    /**
     * Recomputes the amounts instead of receiving them from the dialog, so any change to the
     * selection rules must be made here and in showCorrectDialog alike.
     */
    private void correctBalance() {
        double price = 0;
        double giftPrice = 0;
        if (mCorrectType == 1) {
            price = mPrice;
            giftPrice = mGiftPrice;
        } else {
            if (mRefundEntity != null) {
                price = mRefundEntity.getAmount();
                giftPrice = mRefundEntity.getGive_amount();
            }
        }

        showLoadingView();
        // Disables confirm while the request is in flight to block a second submission; both
        // onError and onNextWithCatchError re-enable it.
        mBinding.tvBalanceCorrectConfirm.setEnabled(false);
        // Amounts are sent negated, so a deduction of 50 recharge and 10 gift is posted as -50 and
        // -10. The logged-in user is passed as the operator and mUserId as the salesperson,
        // followed by the commission and remark.
        NetApi.getInstance().moduleOne()
                .correctBalance(mMemberId, mPayway, NumberUtils.saveInt(CustomApp.userId), -price, -giftPrice, null, mUserId, mCommission, mMark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                        mBinding.tvBalanceCorrectConfirm.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        showContentView();
                        mBinding.tvBalanceCorrectConfirm.setEnabled(true);
                        // On success the data is the new trade id, used to open the details
                        // screen; on failure the form stays open and can be submitted again.
                        if (integerBaseEntity.isSuccess()) {
                            int trade_id = integerBaseEntity.getData();
                            MemberBalanceDetailsActivity.start(BalanceCorrectActivity.this, trade_id, MemberBalanceDetailsActivity.TYPE_CORRECT);
                            // RESULT_OK tells the calling screen that the member's balance
                            // changed, before this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
