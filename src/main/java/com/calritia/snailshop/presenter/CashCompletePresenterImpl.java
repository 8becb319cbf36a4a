/*
 * Drives the checkout-completion step of a cash-register flow. It holds the server-side cart in
 * mCart, lets the cashier pick payment methods up to a limit, and splits the payable amount among
 * them. It then builds and submits the order. Cart edits for wipe, mark, time, discount and total
 * price each go to the server and replace mCart through resetCart; edits that change the price
 * also re-split the view's payment list through resetPayPrice. createOrder folds any deposit into
 * the chosen methods, checks that the sum matches the cart total, and then submits directly, warns
 * first, hands off to the view's scan screen, or starts face payment, whose paySuccess callback
 * re-enters createOrder(true). Nearly every cart-dependent path returns early or throws until
 * getCashCart has loaded mCart.
 */
package com.calritia.snailshop.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashOrderBean;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.contract.CashCompleteContract;
import com.calritia.snailshop.customview.CashPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityManager;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SmilePayUtil;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CashActivity;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.activity.CashScanActivity;
import com.calritia.snailshop.view.activity.CashSuccessActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.calritia.snailshop.view.customview.PayWayView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.DialogHelper;
import com.snail.shop.common.custom.dialog.CashOrderDiscountDialog;
import com.snail.shop.common.custom.dialog.SimpleInputCallback;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * mView and mContext are not declared here, so they come from SimplePresenter; the four
 * SmilePayUtil.Callback methods near the bottom receive face-payment progress and results.
 */
public class CashCompletePresenterImpl extends SimplePresenter<CashCompleteContract.View>
        implements SmilePayUtil.Callback {

    /**
     * These are the pay-way codes compared with CashPayWayInfo.getPayWay(). ALIPAY_PAY is used
     * only when resubmitting after a face payment, where it replaces the SMILE_PAY code in the
     * request.
     */
    private final int ALIPAY_PAY = 9;
    private final int CASH_PAY = 3;
    private final int BALANCE_PAY = 5;
    private final int SQB_PAY = 17;
    private final int SMILE_PAY = 18;
    /**
     * checkAddPayway lets at most one of SQB_PAY, SCAN_PAY, SMILE_PAY and YQB_PAY into the list at
     * a time; createOrder sends SCAN, SQB and YQB entries to the view's scan screen.
     */
    private final int SCAN_PAY = 20;
    private final int SHOPPING_CARD_PAY = 23;
    private final int YQB_PAY = 24;

    /**
     * mCart is replaced as a whole by every successful server response and stays null until
     * getCashCart succeeds.
     */
    private CashCartInfo mCart;

    /**
     * checkAddPayway rejects additions once the list holds this many entries; its price assignment
     * covers only the first and second entry, while calculatePrice spreads a remainder over any
     * list size.
     */
    private int mMaxPayWayNum = 2;

    // 支付方式-现金
    private CashPopup mCashPopup;

    // 允许用户欠款支付
    private boolean enableUserArrearsPay = true;

    /**
     * mArrearsAmount is read from the launch bundle; any nonzero value turns enableUserArrearsPay
     * off, which blocks the arrears pay way in checkAddPayway.
     */
    private double mArrearsAmount = 0.00;

    /**
     * The launch extras are kept so that clearCashActivity can pass them on, with cart, order and
     * payways added, to the success screen.
     */
    private Bundle bundle;

    /**
     * The context must be an Activity, because the cash popup, the face-pay flow and
     * clearCashActivity cast it. showEditOrderDiscountDialog further needs it to be an
     * AppCompatActivity.
     */
    public CashCompletePresenterImpl(Context mContext) {
        this.mContext = mContext;
        mCashPopup = new CashPopup((Activity) mContext);
    }

    /**
     * A null bundle keeps the defaults. A bundle without the key reads as 0.00, so arrears stays
     * allowed; a value such as 12.5 disallows it.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        if (bundle != null) {
            mArrearsAmount = bundle.getDouble("arrears_amount", 0.00);
            enableUserArrearsPay = mArrearsAmount == 0.00;
        }
    }

    public CashCartInfo getmCart() {
        return mCart;
    }

    public double getArrearsAmount() {
        return mArrearsAmount;
    }

    /**
     * Requires a loaded cart. For cart type 1 it returns getTotal_price(false); otherwise it
     * returns the total minus the deposit, for example 300 - 100 = 200.
     */
    public double getFosterAmount() {
        return isFosterDepositCarType() ? mCart.getTotal_price(false) : Arith.sub(mCart.getTotal_price(), mCart.getDeposit());
    }

    /**
     * 获取支付列表的总金额（押金单扣除押金后的金额）
     *
     * @return 支付列表总金额
     */
    public double getPayListTotalAmount() {
        // Example: a type 8 cart with total 300 and deposit 100 gives 200; a zero deposit or a
        // non-deposit type gives 300. The result is negative when the deposit exceeds the total.
        return isEnableDepositCarType() && mCart.getDeposit() > 0.00 ? Arith.sub(mCart.getTotal_price(), mCart.getDeposit()) : mCart.getTotal_price();
    }

    /**
     * Cart types 1 and 8 are the ones that carry a deposit; the two checks below separate them. A
     * missing cart counts as neither.
     */
    public boolean isEnableDepositCarType() {
        if (mCart == null) {
            return false;
        }
        int cartType = mCart.getCart_type();
        return cartType == 1 || cartType == 8;
    }

    public boolean isFosterDepositCarType() {
        if (mCart == null) {
            return false;
        }
        return mCart.getCart_type() == 1;
    }

    public boolean isReserveDepositCarType() {
        if (mCart == null) {
            return false;
        }
        return mCart.getCart_type() == 8;
    }

    public void setMaxPayWayNum(int maxPayWayNum) {
        mMaxPayWayNum = maxPayWayNum;
    }

    /**
     * Toggles payWay: an entry already in the list is removed, otherwise adding is attempted and
     * logged to analytics. Membership is decided by List.contains, and so by
     * CashPayWayInfo.equals. The view is refreshed even when the add is refused.
     */
    public void setPayWay(CashPayWayInfo payWay, List<CashPayWayInfo> payWays) {
        if (payWay == null || payWays == null || mCart == null) {
            return;
        }
        if (payWays.contains(payWay)) {
            checkRemovePayway(payWay, payWays);
        } else {
            cashClick(String.format("支付-%s", payWay.getPayName()));
            checkAddPayway(payWay, payWays);
        }
        mView.refreshPayList();
    }


    private void checkRemovePayway(CashPayWayInfo select, List<CashPayWayInfo> payWays) {
        // In shopping-card mode the shopping-card entry cannot be deselected, so the call returns
        // without changing anything.
        if (Constant.isCashShoppingCard()) {
            if (select.getPayWay() == SHOPPING_CARD_PAY) {
                return;
            }

        }
        select.setSelected(false);
        payWays.remove(select);
        int plusSize = 1;
        // When exactly one entry remains and it is not the shopping card, that entry takes the
        // whole payable amount and its tip is rebuilt. Example: with balance 80 and cash 120 on a
        // total of 200, removing cash leaves balance at 200.
        if (payWays.size() == plusSize && payWays.get(0).getPayWay() != SHOPPING_CARD_PAY) {
            payWays.get(0).setPrice(getPayListTotalAmount());
            calculateBalance(payWays.get(0));
            calculateCash(payWays.get(0));
        }
    }

    /**
     * Checks run in this order: the list-size limit, mutual exclusion of the scan-style methods,
     * feature flags, membership for balance, and the arrears permission. The entry is appended and
     * priced only after every check passes, so a refusal leaves the list untouched.
     */
    private void checkAddPayway(CashPayWayInfo select, List<CashPayWayInfo> payWays) {
        if (payWays.size() >= mMaxPayWayNum) {
            ToastUtils.showSingleToast("最多选择" + mMaxPayWayNum + "种支付方式！");
            return;
        }
        // Together with the three blocks after it, this forbids any pair among SQB, SCAN, YQB and
        // SMILE and shows the same message for each pair.
        if (select.getPayWay() == SQB_PAY) {
            for (CashPayWayInfo info : payWays) {
                if (info.getPayWay() == SCAN_PAY
                        || info.getPayWay() == SMILE_PAY
                        || info.getPayWay() == YQB_PAY) {
                    mView.showMsg("扫码收款栏只能选择其中一种支付方式");
                    return;
                }
            }
        }

        if (select.getPayWay() == SCAN_PAY) {
            for (CashPayWayInfo info : payWays) {
                if (info.getPayWay() == SQB_PAY
                        || info.getPayWay() == SMILE_PAY
                        || info.getPayWay() == YQB_PAY) {
                    mView.showMsg("扫码收款栏只能选择其中一种支付方式");
                    return;
                }
            }
        }
        if (select.getPayWay() == YQB_PAY) {
            for (CashPayWayInfo info : payWays) {
                if (info.getPayWay() == SQB_PAY
                        || info.getPayWay() == SMILE_PAY
                        || info.getPayWay() == SCAN_PAY) {
                    mView.showMsg("扫码收款栏只能选择其中一种支付方式");
                    return;
                }
            }
        }

        if (select.getPayWay() == SMILE_PAY) {
            for (CashPayWayInfo info : payWays) {
                if (info.getPayWay() == SCAN_PAY
                        || info.getPayWay() == SQB_PAY
                        || info.getPayWay() == YQB_PAY) {
                    mView.showMsg("扫码收款栏只能选择其中一种支付方式");
                    return;
                }
            }
        }

        // SQB is accepted only when Constant.SQB_STATE is exactly 2; YQB needs
        // Constant.YQB_STATE_OPEN.
        if (select.getPayWay() == SQB_PAY
                && Constant.SQB_STATE != 2) {
            mView.showMsg("暂未开通收钱吧");
            return;
        }

        if (select.getPayWay() == YQB_PAY && !Constant.YQB_STATE_OPEN) {
            mView.showMsg("暂未开通平安付");
            return;
        }

        if (select.getPayWay() == BALANCE_PAY) {
            // Balance payment needs a member on the cart, meaning member_id above zero.
            if (mCart.getMember_id() <= 0) {
                ToastUtils.showSingleToast("非会员不能选择余额支付！");
                return;
            }
        }
        if (!enableUserArrearsPay) {
            if (select.getPayWay() == PayWayView.PAY_WAY_ARREARS) {
                mView.showMsg("不允许选择欠款方式");
                return;
            }
        }
        double totalPrice;
        // Deposit carts split the amount left after the deposit, while the other branches split
        // the full cart total.
        if (isEnableDepositCarType()) {
            totalPrice = getPayListTotalAmount();
            // A negative payable amount here means the deposit exceeds the total, and arrears is
            // refused then.
            if (totalPrice < 0 && select.getPayWay() == PayWayView.PAY_WAY_ARREARS) {
                mView.showMsg("不允许选择欠款方式");
                return;
            }
            select.setSelected(true);
            payWays.add(select);
            // The first entry takes the whole payable amount.
            if (payWays.size() == 1) {
                payWays.get(0).setPrice(totalPrice);
            } else if (payWays.size() == 2) {
                // When the first entry is balance and the member's balance is short, the first
                // entry is capped at the balance and the second takes the rest. Example: payable
                // 200 with balance 150 gives 150 and 50. Otherwise the second takes payable minus
                // the first entry's current price, so it is 0 if the first still holds the full
                // 200.
                if (mCart.getMember_id() > 0
                        && mCart.getMember_info() != null
                        && payWays.get(0).getPayWay() == BALANCE_PAY) {
                    if (Arith.sub(mCart.getMember_info().getBalance(), totalPrice) < 0) {
                        payWays.get(0).setPrice(mCart.getMember_info().getBalance());
                        payWays.get(1).setPrice(Arith.sub(totalPrice, mCart.getMember_info().getBalance()));
                    } else {
                        payWays.get(1).setPrice(Arith.sub(totalPrice, payWays.get(0).getPrice()));
                    }
                } else {
                    payWays.get(1).setPrice(Arith.sub(totalPrice, payWays.get(0).getPrice()));
                }
            }
        } else {
            // The card surplus is card balance minus total. Card 500 on a total of 200 gives 300,
            // so the first entry is priced 200; card 120 gives -80, so the first entry gets 120. A
            // second entry is refused when the card covers the total (a surplus of zero or more)
            // and otherwise gets the 80 shortfall.
            if (Constant.isCashShoppingCard() && mCart.getMember_shopping_card() != null) {
                double shoppingCardResultBalance = Arith.sub(mCart.getMember_shopping_card().getBalance(), mCart.getTotal_price());
                select.setSelected(true);
                payWays.add(select);
                if (payWays.size() == 1) {
                    payWays.get(0).setPrice(shoppingCardResultBalance > 0 ? mCart.getTotal_price() : mCart.getMember_shopping_card().getBalance());
                } else if (payWays.size() == 2) {
                    if (shoppingCardResultBalance >= 0) {
                        select.setSelected(false);
                        payWays.remove(select);
                        mView.showMsg("购物卡金额充足时仅支持选择购物卡金额支付");
                    } else {
                        payWays.get(1).setPrice(Math.abs(shoppingCardResultBalance));
                    }
                }
            } else {
                // This is the non-deposit split, identical to the deposit branch but based on the
                // full cart total.
                select.setSelected(true);
                payWays.add(select);
                if (payWays.size() == 1) {
                    payWays.get(0).setPrice(mCart.getTotal_price());
                } else if (payWays.size() == 2) {
                    if (mCart.getMember_id() > 0
                            && mCart.getMember_info() != null
                            && payWays.get(0).getPayWay() == BALANCE_PAY) {
                        if (Arith.sub(mCart.getMember_info().getBalance(), mCart.getTotal_price()) < 0) {
                            payWays.get(0).setPrice(mCart.getMember_info().getBalance());
                            payWays.get(1).setPrice(Arith.sub(mCart.getTotal_price(), mCart.getMember_info().getBalance()));
                        } else {
                            payWays.get(1).setPrice(Arith.sub(mCart.getTotal_price(), payWays.get(0).getPrice()));
                        }
                    } else {
                        payWays.get(1).setPrice(Arith.sub(mCart.getTotal_price(), payWays.get(0).getPrice()));
                    }
                }
            }
        }

        // The tip for the newly added entry is set here. A shopping card shows its balance and the
        // balance left after payment, clamped at 0; balance payment shows the member tip; every
        // other method gets an empty tip.
        if (Constant.isCashShoppingCard() && select.getPayWay() == SHOPPING_CARD_PAY && mCart.getMember_shopping_card() != null) {
            double shoppingCardResultBalance = Arith.sub(mCart.getMember_shopping_card().getBalance(), mCart.getTotal_price());
            select.setPayTip(String.format("购物卡余额：%s 结算后余额：%s",
                    NumberUtils.saveTwo(mCart.getMember_shopping_card().getBalance()),
                    NumberUtils.saveTwo(shoppingCardResultBalance > 0 ? shoppingCardResultBalance : 0)));
        } else {
            if (select.getPayWay() == BALANCE_PAY && mCart.getMember_info() != null) {
                select.setPayTip(getBalanceTipString(select));
            } else {
                select.setPayTip("");
            }
        }
        // Adding a second entry may have capped a leading balance entry, so that entry's tip is
        // rebuilt to match its new price.
        if (payWays.size() == 2 &&
                payWays.get(0).getPayWay() == BALANCE_PAY) {
            payWays.get(0).setPayTip(getBalanceTipString(payWays.get(0)));
        }

    }

    /**
     * The dialog is prefilled with the entry's price to two decimals and accepts only non-negative
     * decimals; empty input is ignored. A valid value is redistributed, the cash popup opens if
     * the entry is cash, and the list is redrawn.
     */
    public void showEditPriceDialog(CashPayWayInfo state, List<CashPayWayInfo> payWays) {
        new MaterialDialog.Builder(mContext)
                .title(state.getPayName())
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(state.getPrice()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        double price = NumberUtils.string2Double(input.toString());
                        if (price < 0.00) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        calculatePrice(price, state, payWays);
                        showAutoCalculateChange(state);
                        mView.refreshPayList();
                    }
                }).show();
    }


    /**
     * Sets the edited entry's price and spreads the remainder evenly over the others. Example:
     * payable 200 with three entries, where cash is edited to 50, leaves 150, so each of the other
     * two gets 75. If the edit reaches or exceeds the payable amount, the others get 0.
     */
    private void calculatePrice(double price, CashPayWayInfo modifyPayType, List<CashPayWayInfo> payTypeListData) {

        if (mCart == null || payTypeListData == null) {
            return;
        }

        double maxPrice = getPayListTotalAmount();

        // Only an upper clamp is applied here; the edit dialog already rejects negatives.
        // resetPayPrice passes the full cart total, which is clamped down for deposit carts.
        modifyPayType.setPrice(price > maxPrice ? maxPrice : price);
        calculateBalance(modifyPayType);
        calculateCash(modifyPayType);
        // For a shopping-card entry this overrides the typed price with min-style card logic, and
        // the remainder below is computed from that overridden price.
        calculateShoppingCardBalance(modifyPayType);

        if (payTypeListData.size() < 2) {
            return;
        }
        // 计算 总额 - 修改完的金额，然后计算除了选择方式外的支付方式列表平均分配 / list 大小
        double countNum;
        double countPrice = Arith.sub(maxPrice, modifyPayType.getPrice());
        if (countPrice > 0 && payTypeListData.size() > 1) {
            countNum = Arith.div(countPrice, payTypeListData.size() - 1);
        } else {
            countNum = 0;
        }
        for (CashPayWayInfo payType : payTypeListData) {
            // Entries are skipped by pay-way code rather than by identity, so every entry sharing
            // the edited entry's code keeps its price.
            if (modifyPayType.getPayWay() == payType.getPayWay()) {
                // 自己本身不计
                continue;
            }
            payType.setPrice(countNum);
            calculateBalance(payType);
            calculateCash(payType);
        }
    }

    /**
     * 输入新的金额，自动弹出收款和找零弹窗
     *
     * @param change 现金收款
     */
    public void showAutoCalculateChange(CashPayWayInfo change) {
        // Each call registers a new confirm listener bound to the given entry. The popup is
        // anchored to the view's title view, and on confirm the received cash and the change are
        // stored on the entry.
        if (change.getPayWay() != CASH_PAY) {
            return;
        }
        mCashPopup.setPrice(NumberUtils.saveTwo(change.getPrice()));
        mCashPopup.showPopupWindow(mView.getTitleView(), (Activity) mContext);
        mCashPopup.setOnMyItemClickListener(new CashPopup.OnMyItemClickListener() {
            @Override
            public void onConfirm(double changePrice, String cashPrice) {
                change.setCash_price(NumberUtils.stringToDouble(cashPrice));
                change.setPayTip("现金支付：实收现金" + NumberUtils.saveTwo(cashPrice) + "   找零：" + NumberUtils.saveTwo(changePrice));
                mView.refreshPayList();
                mCashPopup.dismiss();
            }
        });
    }

    /**
     * 计算结算后余额
     *
     * @param payType 支付方式
     */
    private void calculateBalance(CashPayWayInfo payType) {
        // The tip stays unchanged unless the entry is balance and the cart has member info.
        if (payType.getPayWay() != BALANCE_PAY) {
            return;
        }
        if (mCart.getMember_info() == null) {
            return;
        }
        payType.setPayTip(getBalanceTipString(payType));
    }

    /**
     * The tip shows the member's balance and the balance after paying. On deposit carts with a
     * positive deposit, the payment used is total minus deposit rather than the entry's own price.
     * Example: balance 500, total 300 and deposit 100 give 500 - 200 = 300.
     */
    private String getBalanceTipString(CashPayWayInfo payType) {
        double resultConsume = payType.getPrice();

        if (isEnableDepositCarType() && mCart.getDeposit() > 0.00) {
            resultConsume = mCart.getTotal_price() - mCart.getDeposit();
        }

        return String.format("会员当前余额：%s 结算后余额：%s",
                NumberUtils.saveTwo(mCart.getMember_info().getBalance()),
                NumberUtils.saveTwo(
                        Arith.sub(mCart.getMember_info().getBalance(), resultConsume)));
    }

    /**
     * 计算现金支付
     * @param payType 支付方式
     */
    private void calculateCash(CashPayWayInfo payType) {
        // The tip is written only for a cash entry on a cart that has member info; otherwise any
        // earlier tip stays. Change is cash received minus price, for example 100 - 86.5 = 13.50.
        if (payType.getPayWay() != CASH_PAY) {
            return;
        }
        if (mCart.getMember_info() == null) {
            return;
        }
        payType.setPayTip(String.format("现金支付：实收现金%s   找零：%s", NumberUtils.saveTwo(payType.getCash_price()), NumberUtils.saveTwo(Arith.sub(payType.getCash_price(), payType.getPrice()))));

    }

    /**
     * 计算购物卡
     * @param payType 支付方式
     */
    private void calculateShoppingCardBalance(CashPayWayInfo payType) {
        // Forces the card entry's price to the total when the card has a surplus and to the card
        // balance otherwise. Example: card 120 on a total of 200 gives 120, with 0 shown as the
        // remaining card balance.
        if (payType.getPayWay() != SHOPPING_CARD_PAY) {
            return;
        }
        if (mCart.getMember_shopping_card() == null) {
            return;
        }
        double shoppingCardResultBalance = Arith.sub(mCart.getMember_shopping_card().getBalance(), mCart.getTotal_price());
        payType.setPrice(shoppingCardResultBalance > 0 ? mCart.getTotal_price() : mCart.getMember_shopping_card().getBalance());
        payType.setPayTip(String.format("购物卡余额：%s 结算后余额：%s",
                NumberUtils.saveTwo(mCart.getMember_shopping_card().getBalance()),
                NumberUtils.saveTwo(shoppingCardResultBalance > 0 ? shoppingCardResultBalance : 0)));
    }

    public void getCashCart() {
        // The SMS setting is fetched first, and its result is observed on the main thread so the
        // view can update push status there. The cart request then runs on io, whatever that
        // setting returned.
        NetApi.getInstance().getSMSSetting().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(result -> {

            if (result.isSuccess() && result.getData() != null) {
                mView.setMsgPushStatus(result.getData());
            }
            return NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 0).subscribeOn(Schedulers.io());
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                super.onNextWithCatchError(result);
                // The first load goes through initOrder rather than resetCart, so no
                // CashCartRefresh event is posted for it.
                if (result.isError() || mView == null)
                    return;
                if (result.getData() == null)
                    return;
                mCart = result.getData();
                mView.initOrder(result.getData());
            }
        });
    }

    /**
     * The dialog is prefilled with the current mark or a hint. Empty input is ignored, so this
     * dialog cannot clear an existing mark.
     */
    public void showMarkDialog() {
        if (mCart == null) {
            return;
        }
        new MaterialDialog.Builder(mContext)
                .title("备注").negativeText("取消")
                .input(DefaultUtil.getString(mCart.getMark(), "请输入备注"), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        updateMark(input.toString());
                    }
                }).show();
    }

    /**
     * A wipe changes the price, so the response goes through resetPayPrice. Mark and order-time
     * updates go only through resetCart and leave the payment split alone.
     */
    public void updateWipe(int wipe) {
        NetApi.getInstance().updateOrderSwip(wipe, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                        super.onNextWithCatchError(result);
                        if (result.isError() || mView == null)
                            return;

                        if (result.getData() == null)
                            return;
                        resetPayPrice(result);
                    }
                });
    }

    private void updateMark(String mark) {
        NetApi.getInstance().updateOrderMark(mark, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                        super.onNextWithCatchError(result);
                        if (result.isError() || mView == null)
                            return;

                        if (result.getData() == null)
                            return;
                        resetCart(result);
                    }
                });
    }

    public void updateOrderTime(long time) {
        NetApi.getInstance().updateOrderTime(time, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                        super.onNextWithCatchError(result);
                        if (result.isError() || mView == null)
                            return;

                        if (result.getData() == null)
                            return;
                        resetCart(result);
                    }
                });
    }


    public void showEditOrderDiscountDialog() {
        // Permission code "30" gates discount, order-price and foster-price editing alike.
        if (!GetActualValues.checkShopPower("30")) {
            ToastUtils.showSingleToast("暂无权限，请联系店长开通");
            return;
        }
        if (mCart == null) {
            return;
        }
        // The server discount is shown divided by 10 and truncated by the long cast, so 85
        // displays as 8. The entered value is multiplied by 10 and truncated before sending, so
        // 8.5 sends 85.
        CashOrderDiscountDialog.newInstance((long) Arith.div(mCart.getTotal_discount(), 10.00))
                .addCallback(new SimpleInputCallback() {
                    @Override
                    public void input(String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        if (!StringUtils.isStringIsDouble(result)) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        double price = NumberUtils.string2Double(result);
                        // Unlike the price dialogs, a discount of zero is rejected here along with
                        // negatives.
                        if (price <= 0.00) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }

                        updateOrderDiscount((long) Arith.mul(10.00d, price));
                    }
                }).show(((AppCompatActivity) mContext).getSupportFragmentManager(), "discount");
    }

    private void updateOrderDiscount(long discount) {
        NetApi.getInstance().updateOrderDiscount(discount, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                        super.onNextWithCatchError(result);
                        if (result.isError() || mView == null)
                            return;

                        if (result.getData() == null)
                            return;
                        resetPayPrice(result);
                    }
                });
    }

    public void showEditOrderPriceDialog() {
        if (!GetActualValues.checkShopPower("30")) {
            ToastUtils.showSingleToast("暂无权限，请联系店长开通");
            return;
        }
        if (mCart == null) {
            return;
        }
        // The order-price dialog is prefilled with the cart total and accepts zero or more; the
        // result goes to updateTotalPrice.
        new MaterialDialog.Builder(mContext)
                .title("订单金额")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(mCart.getTotal_price()), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        double price = NumberUtils.string2Double(input.toString());
                        if (price < 0) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        updateTotalPrice(price);
                    }
                }).show();
    }

    // 结单页面修改寄养服务费用
    public void showEditFosterPriceDialog() {
        if (!GetActualValues.checkShopPower("30")) {
            ToastUtils.showSingleToast("暂无权限，请联系店长开通");
            return;
        }
        if (mCart == null) {
            return;
        }
        // Prefilled with getTotal_price(false) rather than the total; the value is sent through
        // the same updateTotalPrice path.
        new MaterialDialog.Builder(mContext)
                .title("寄养服务费用")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(mCart.getTotal_price(false)), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        if (!StringUtils.isStringIsDouble(input.toString())) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        double price = NumberUtils.string2Double(input.toString());
                        if (price < 0) {
                            ToastUtils.showSingleToast("请输入正确的数字");
                            return;
                        }
                        updateTotalPrice(price);
                    }
                }).show();
    }

    /**
     * On type 8 carts with a deposit, the deposit is added back before sending, so entering 200
     * with a deposit of 100 sends 300. Other cart types send the value unchanged. The loading
     * dialog is dismissed on both error and response.
     */
    private void updateTotalPrice(double price) {
        double realPrice = price;
        if (isReserveDepositCarType() && mCart.getDeposit() > 0.00) {
            realPrice += mCart.getDeposit();
        }
        showLoading();
        NetApi.getInstance().updateOrderPrice(realPrice, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoading();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                        super.onNextWithCatchError(result);
                        dismissLoading();
                        if (result.isError() || mView == null)
                            return;

                        if (result.getData() == null)
                            return;
                        resetPayPrice(result);
                    }
                });
    }

    /**
     * After replacing the cart, the first list entry is treated as edited with the full total. It
     * therefore takes everything up to the payable amount, and the other entries share what is
     * left (usually 0). When the card alone exceeds the new total, the second entry is dropped.
     */
    private void resetPayPrice(BaseEntity<CashCartInfo> result) {
        resetCart(result);
        if (mView.getPayList() != null && mView.getPayList().size() > 0) {
            calculatePrice(mCart.getTotal_price(), mView.getPayList().get(0), mView.getPayList());
            // 购物卡余额足够支付
            if (Constant.isCashShoppingCard()
                    && mCart.getMember_shopping_card() != null
                    && mCart.getMember_shopping_card().getBalance() > mCart.getTotal_price()
                    && mView.getPayList().size() == 2) {
                // 去掉第二种支付方式
                mView.getPayList().get(1).setSelected(false);
                mView.getPayList().remove(1);
            }
            mView.refreshPayList();
        }
    }

    /**
     * Every cart-replacing response ends here. It redraws the view and broadcasts the new cart on
     * EventBus so that other screens holding the cart stay in step.
     */
    private void resetCart(BaseEntity<CashCartInfo> result) {
        mCart = result.getData();
        mView.refreshCart(mCart);
        EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart));
    }


    // 结单
    // isSmilePay 人脸支付完成后再次提交
    public void createOrder(boolean isSmilePay) {
        if (mView == null || mCart == null) {
            return;
        }

        List<CashPayWayInfo> creatOrderPays = ArrayUtil.deepCopy(mView.getPayList(), CashPayWayInfo.class);
        if (ArrayUtil.isNullOrEmpty(creatOrderPays)) {
            ToastUtils.showSingleToast("请选择支付方式");
            return;
        }
        boolean toSQBScanCode = false;
        boolean createOrderWithWarn = false;
        boolean toSmilePay = false;
        // A negative price sets the warning flag and stops the scan, so entries after it are not
        // checked for scan or face methods.
        for (CashPayWayInfo pay : creatOrderPays) {
            // 任一支付方式不能为负数
            if (pay.getPrice() < 0) {
                createOrderWithWarn = true;
                break;
            }
            if (pay.getPayWay() == SCAN_PAY
                    || pay.getPayWay() == SQB_PAY
                    || pay.getPayWay() == YQB_PAY) {
                toSQBScanCode = true;
            }

            if (pay.getPayWay() == SMILE_PAY) {
                toSmilePay = true;
            }
        }

        boolean replaceDepositPayWay = false;

        // Foster carts first force entry 0 to total minus deposit. Example: total 300, deposit
        // 100, cash first gives cash 200. A deposit paid by the same way is merged into entry 0,
        // making cash 300; one paid another way is sent as its own item, giving cash 200 plus
        // deposit 100.
        if (isEnableDepositCarType()
                && mCart.getDeposit() > 0.00) {
            // 押金单计算支付方式金额
            if (isFosterDepositCarType()) {
                // 寄养单：第一种支付方式金额为合计扣除押金后的金额
                creatOrderPays.get(0).setPrice(Arith.sub(mCart.getTotal_price(), mCart.getDeposit()));
            }
            if (mCart.getDeposit_pay_way() != creatOrderPays.get(0).getPayWay()) {
                // 支付方式不一致就需要单独加一个押金支付项
                replaceDepositPayWay = true;
            } else {
                // 支付方式一样，押金叠加到第一种支付方式上
                creatOrderPays.get(0).setPrice(Arith.add(mCart.getDeposit(), creatOrderPays.get(0).getPrice()));
            }
        }

        double payAmount = 0.00;
        JsonArray waysArray = new JsonArray();
        for (CashPayWayInfo pay : creatOrderPays) {
            // A balance entry larger than the member's balance aborts submission and opens the
            // top-up dialog instead.
            if (checkMemberBalance(pay)) {
                return;
            }
            JsonObject mem = new JsonObject();
            // On resubmission after face payment, the face-pay entry is sent under the ALIPAY_PAY
            // code, with the trade number when one was recorded.
            if (pay.getPayWay() == SMILE_PAY
                    && isSmilePay) {
                mem.addProperty("way", ALIPAY_PAY);
                if (!TextUtils.isEmpty(pay.getTrade_no())) {
                    mem.addProperty("trade_no", pay.getTrade_no());
                }
            } else {
                mem.addProperty("way", pay.getPayWay());
            }
            mem.addProperty("price", pay.getPrice());
            waysArray.add(mem);
            payAmount = Arith.add(payAmount, pay.getPrice());
            createOrderWithWarn = pay.getPrice() < 0;
        }

        if (replaceDepositPayWay) {
            JsonObject mem = new JsonObject();
            mem.addProperty("way", mCart.getDeposit_pay_way());
            mem.addProperty("price", mCart.getDeposit());
            waysArray.add(mem);

            payAmount = Arith.add(payAmount, mCart.getDeposit());

            // Only reservation carts (type 8) also get a local entry for the separately sent
            // deposit.
            if (mCart.getCart_type() == 8) {
                // 预约单手动构建押金支付项
                CashPayWayInfo pay = new CashPayWayInfo();
                pay.setPayWay(mCart.getDeposit_pay_way());
                pay.setPayName(GetActualValues.getPayWayName(String.valueOf(mCart.getDeposit_pay_way())));
                pay.setPrice(mCart.getDeposit());
                creatOrderPays.add(pay);
            }
        }

        // The sent items, deposit included, must add up to the cart total exactly. Example:
        // entries 200 plus a separate deposit of 100 match a total of 300.
        if (payAmount != mCart.getTotal_price()) {
            ToastUtils.showSingleToast("支付金额不一致");
            return;
        }

        // The negative-price block applies only to non-deposit carts; on deposit carts a negative
        // remainder is handled by the deposit comparison below.
        if (!isEnableDepositCarType()) {
            for (CashPayWayInfo pay : creatOrderPays) {
                if (pay.getPrice() < 0) {
                    mView.showMsg("任一支付方式不能为负数");
                    return;
                }
            }
        }
        // A deposit larger than the paid sum leads to the refund notice. An equal deposit submits
        // at once, bypassing the scan and face routing below.
        if (isEnableDepositCarType()
                && mCart.getDeposit() > payAmount) {
            // 押金大于应付金额，提示剩余押金原路退还
            createOrderWithWarn = true;
        } else if (isEnableDepositCarType()
                && mCart.getDeposit() == payAmount) {
            // 押金等于应付金额，直接结单
            doCreateOrder(waysArray);
            return;
        }

        // Precedence is the refund-notice dialog, then face payment, then the scan screen, then
        // direct submission. On a face-pay resubmission the first two are skipped.
        if (!isSmilePay
                && createOrderWithWarn) {

            new MaterialDialog.Builder(mContext)
                    .cancelable(false)
                    .title("温馨提示")
                    .content("客户押金金额已经超过订单应付款， 押金剩余金额会按照原路径退还顾客，请知悉。")
                    .positiveColor(ContextCompat.getColor(mContext, R.color.color_theme))
                    .positiveText("知道了")
                    .onPositive((dialog, which) -> doCreateOrder(waysArray))
                    .show();
        } else if (!isSmilePay
                && toSmilePay) {
            initSmilePay();
        } else {
            if (toSQBScanCode) {
                // 去扫码收款
                mView.toScanPay();
            } else {
                doCreateOrder(waysArray);
            }
        }
    }

    /**
     * Sends the cart's order time, mark, member id and a 1/0 push flag taken from the view. On
     * success it broadcasts FosterRefresh and leaves for the success screen; on error it shows a
     * failure toast.
     */
    private void doCreateOrder(JsonArray payWays) {
        DialogHelper.showProgressDialog(mContext);
        NetApi.getInstance().createCashOrder(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, payWays, mCart.getOrder_time(), mCart.getMark(), mView.isPush() ? 1 : 0, mCart.getMember_id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashOrderBean>>(mContext) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                DialogHelper.dismissProgressDialog();
                ToastUtils.showSingleToast("支付失败！");
            }

            @Override
            public void onNextWithCatchError(BaseEntity<CashOrderBean> result) {
                super.onNextWithCatchError(result);
                DialogHelper.dismissProgressDialog();
                if (result.isError() || mView == null) {
                    return;
                }
                if (result.getData() == null) {
                    return;
                }

                EventBus.getDefault().post(new EventTags.FosterRefresh());
                ToastUtils.showSingleToast("支付成功！");
                clearCashActivity(result.getData());
            }
        });
    }

    /**
     * Returns true when submission must stop: the cart has no member info, or the balance entry's
     * price exceeds the balance, for example 200 against 150, which also opens the top-up dialog.
     */
    private boolean checkMemberBalance(CashPayWayInfo select) {
        if (select.getPayWay() != BALANCE_PAY) {
            return false;
        }
        if (mCart == null || mCart.getMember_info() == null) {
            ToastUtils.showSingleToast("购物车数据错误");
            return true;
        }
        if (select.getPrice() > mCart.getMember_info().getBalance()) {
            showBalanceDialog(select, mCart.getMember_info());
            return true;
        }
        return false;
    }

    /**
     * Confirming logs the choice and asks the view to open top-up with the current cart. Nothing
     * happens if the view is already gone.
     */
    private void showBalanceDialog(CashPayWayInfo select, CashCartInfo.MemberInfoBean memberInfo) {
        cashClick("余额不足提醒");
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content(String.format("%s\n是否立即进行充值？", getBalanceTipString(select)))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mView != null) {
                            cashClick("前往充值");
                            mView.toBalance(mCart);
                        }
                    }
                }).show();
    }

    /**
     * 获取购物车数据，重新计算选中支付的数据
     * 充值后返回会调用
     */
    public void getCashCartForBalance() {
        // Reloads the cart, re-splits the list, and pushes the member and shopping-card data to
        // the view. It then re-saves the same member id, which refreshes the cart once more
        // through resetCart.
        NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                super.onNextWithCatchError(result);
                if (result.isError() || mView == null)
                    return;
                if (result.getData() == null)
                    return;
                resetPayPrice(result);
                mView.resetMemberInfo(mCart.getMember_info(), mCart.getMember_shopping_card());
                editCashCartMember(mCart.getMember_id());
            }
        });
    }

    /**
     * 更新购物车会员，并刷新购物车数据
     */
    public void editCashCartMember(int member_id) {
        NetApi.getInstance().editCashCartMember(member_id, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> result) {
                super.onNextWithCatchError(result);
                if (result.isError() || mView == null)
                    return;
                if (result.getData() == null)
                    return;
                resetCart(result);
            }
        });
    }


    /**
     * The analytics event is keyed by the cart id, so clicks made before the cart loads are not
     * logged.
     */
    private void cashClick(String type) {

        if (mCart == null || mContext == null) {
            return;
        }
        AnalysisHelper.with(mContext).clickCashBtn(mCart.getSnail_shop_cart_id(), type);

    }

    /**
     * Returns null until the face-payment SDK reports initSuccess.
     */
    public String getmMetaInfo() {
        return mMetaInfo;
    }

    /**
     * A static notice dialog that changes no state.
     */
    public void showSmileDialog() {
        new MaterialDialog.Builder(mContext)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .title("温馨提示")
                .content("人脸支付功能请联系客服微信  ExampleSupport  购买收银机设备")
                .positiveText("确定")
                .show();
    }

    ////////////////////////////人脸支付//////////////////////////////////
    private void initSmilePay() {
        // Registers this presenter for callbacks and starts face payment for the price of the
        // view's face-pay entry; success arrives in paySuccess.
        SmilePayUtil.getInstance(mContext).addCallback(this)
                .initSmilePay(null, mView.getSmilePayWay().getPrice());
    }

    /**
     * A static explanation of how the foster total is composed; it changes no state.
     */
    public void showFosterTipDialog() {
        new MaterialDialog.Builder(mContext)
                .iconRes(R.drawable.icon)
                .limitIconToDefaultSize()
                .title("温馨提示")
                .content("合计金额=寄养服务费用+中途消费未支付金额-押金")
                .positiveText("确定")
                .show();
    }

    /**
     * Written only by initSuccess.
     */
    private String mMetaInfo;

    @Override
    public void initSuccess(String metaInfo) {
        mMetaInfo = metaInfo;
    }

    @Override
    public void showLoading() {
        DialogHelper.showProgressDialog(mContext);
    }

    @Override
    public void dismissLoading() {
        DialogHelper.dismissProgressDialog();
    }

    @Override
    public void paySuccess(String order_id) {
        mView.getSmilePayWay().setTrade_no(order_id);
        createOrder(true);
    }


    // 提交完成清除掉之前的结单页面
    private void clearCashActivity(CashOrderBean mCashOrderData) {

        ActivityManager.getInstance().finishAllSameActivity(CashActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(CashScanActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(CashOrderActivity.class);
        ActivityManager.getInstance().finishAllSameActivity(CashPendingActivity.class);

        Intent intent = new Intent(mContext, CashSuccessActivity.class);

        Bundle bundle = this.bundle != null ? this.bundle : new Bundle();
        bundle.putParcelable("cart", mCart);
        bundle.putParcelable("order", mCashOrderData);
        bundle.putParcelableArrayList("payways", mView.getPayList());
        intent.putExtras(bundle);

        mContext.startActivity(intent);
        ((Activity) mContext).finish();
    }
}
