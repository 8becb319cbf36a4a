/*
 * Runs the cashier checkout cart screen. Each user action either opens a Material dialog to
 * collect a value or calls NetApi directly. Every request runs on the io scheduler, delivers on
 * the main thread, is bound to the view's lifecycle, and usually shows a loading indicator.
 * Successful cart responses pass through resetCart, which replaces the cached mCart, redraws the
 * view and posts a CashCartRefresh event so other screens follow. mCart is the shared state: the
 * pending-order, checkout, member-switch and pet-selection guards read it, so they do nothing
 * until a cart has been loaded or set through resetCartInfo.
 */
package com.calritia.snailshop.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashCommissionBean;
import com.calritia.snailshop.bean.QrCodeBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.contract.CashOrderContract;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SingleCallback;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.BalanceActivity;
import com.calritia.snailshop.view.activity.CashPendingActivity;
import com.calritia.snailshop.view.base.SimplePresenter;
import com.idlefish.flutterboost.FlutterBoost;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.MemberPetEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for CashOrderContract.View, with mView and mContext inherited from SimplePresenter.
 * mContext is cast to AppCompatActivity in the balance prompt and to Activity after a pending
 * order is saved, so it must be such an activity.
 */
public class CashOrderPresenterImpl extends SimplePresenter<CashOrderContract.View> {
    /**
     * Latest cart returned by the server, or null before the first successful load. resetCart and
     * resetCartInfo replace it, and guard checks and requests that need the cart's type, out id or
     * member read it.
     */
    private CashCartInfo mCart;

    /**
     * Only the context is stored here; mView is not assigned anywhere in this class.
     */
    public CashOrderPresenterImpl(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the cached cart as it is, which is null before any load.
     */
    public CashCartInfo getmCart() {
        return mCart;
    }

    //获取购物车商品信息，如果成功给UI赋值
    @SuppressLint("CheckResult")
    public void getCashCart(boolean isInit) {
        // Loads the cart for the current cash cart type and out id. showLoading runs on subscribe
        // and loadingDismiss in doFinally, so the spinner closes on success, error or disposal. An
        // error, a detached view or a null payload leaves mCart unchanged. Otherwise the cart is
        // refreshed, and the view's delayed animation starts with the new data only when isInit is
        // true.
        NetApi.getInstance().getCashCart(Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> cashOrderInfoBaseEntity) {
                super.onNextWithCatchError(cashOrderInfoBaseEntity);
                if (cashOrderInfoBaseEntity.isError() || mView == null) return;
                if (cashOrderInfoBaseEntity.getData() == null) return;
                resetCart(cashOrderInfoBaseEntity);
                if (isInit) mView.delayStartSanAnimation(cashOrderInfoBaseEntity.getData());
            }
        });
    }

    public void getEnableAppointmentStaff() {
        // Fetches staff for CustomApp.shopId and storeId without a loading indicator. The list
        // goes to the view as is; a null list or a detached view ends silently and never touches
        // the cart.
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, false, 1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (mView == null || listBaseEntity.getData() == null) return;
                mView.showEnableStaff(listBaseEntity.getData());
            }
        });
    }

    public void resetCartInfo(CashCartInfo cartInfo) {
        // Sets the cached cart directly. Unlike resetCart, it neither redraws the view nor posts
        // CashCartRefresh.
        mCart = cartInfo;
    }

    /**
     * 点击拆分，触发弹框，然后设置拆分数量，然后请求拆分接口，成功后赋值
     */
    public void showSpliteDialog(CashCartInfo.ProductsBean product) {

        // Opens a numeric input dialog. An empty entry is ignored; otherwise the text is parsed
        // with NumberUtils.saveInt and sent as the split count for this product. No range check is
        // made before the request.
        MaterialDialog.Builder builder =
                new MaterialDialog.Builder(mContext).title("拆分订单").inputType(InputType.TYPE_CLASS_NUMBER)//输入数据格式
                        .input("请输入该订单需要拆分份数", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(final MaterialDialog dialog, final CharSequence input) {
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        splitOrderProduct(NumberUtils.saveInt(input.toString()), product);
                    }
                });
        builder.show();
    }

    //拆分商品 成功赋值
    @SuppressLint("CheckResult")
    private void splitOrderProduct(int num, CashCartInfo.ProductsBean product) {
        // Identifies the cart line by product_id, activity_id, activity_auto_id and split_out_id
        // together, the same four ids every per-product request below sends. On success the
        // returned cart replaces mCart through resetCart; an error response leaves it untouched.
        NetApi.getInstance().splitCashCartProduct(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
                num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError()) {
                    return;
                }
                resetCart(bean);
            }
        });
    }


    /**
     * 点击删除按钮，弹框确认，再修改
     */
    public void showDelDialog(CashCartInfo.ProductsBean product) {
        // After the user confirms, deletion reuses editCashCartNum with a quantity of 0, so it
        // follows the same request and balance-prompt path as a quantity edit. Cancelling does
        // nothing.
        new MaterialDialog.Builder(mContext).title("温馨提示").content(String.format("是否删除商品\"%s\"", product.getName())).negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                editCashCartNum(product, 0);
            }
        }).show();

    }

    /**
     * 点击商品数量输入框，弹框修改
     */
    public void showEditNumDialog(CashCartInfo.ProductsBean product) {
        // The current quantity is the dialog's hint, not a prefilled value, and the entry is
        // parsed with NumberUtils.stringToInt. An empty entry is ignored.
        new MaterialDialog.Builder(mContext).title("商品数量").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER).input(String.valueOf(product.getNum()), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                editCashCartNum(product, NumberUtils.stringToInt(input.toString()));
            }
        }).show();
    }


    /**
     * The stock check blocks only a raise in quantity for items whose is_server is not 1, because
     * both comparisons must hold. Example: with current num 3 and stocks 4, asking for 5 shows the
     * shortage toast, while 4 or a drop to 1 passes. A successful response is not applied directly
     * but handed to checkBalanceTip, along with a callback that repeats this exact call.
     */
    @SuppressLint("CheckResult")
    public void editCashCartNum(CashCartInfo.ProductsBean product, int num) {
        //判断库存是否满足
        if (product.getIs_server() != 1 && num > product.getNum() && num > product.getStocks()) {
            ToastUtils.showSingleToast(String.format("\"%s\"库存不足!", product.getName()));
            return;
        }
        NetApi.getInstance().editCashCartNum(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
                num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError()) {
                    return;
                }
                // The retry lambda captures the original product and num, so confirming the
                // balance prompt resends the identical edit after Constant.NOTICE_VIP is set to 0.
                checkBalanceTip(bean, () -> editCashCartNum(product, num));
            }
        });
    }

    //余额变动接口有让用户确认的弹窗提示逻辑 （目前只有修改购物车数量的接口弹窗，单独封装方法）
    private void checkBalanceTip(BaseEntity<CashCartInfo> bean, SingleCallback singleCallback) {
        // A null payload stops here, so neither a prompt nor a cart refresh happens.
        if (bean.getData() == null) return;
        // When notice_vip_kind is positive, the returned cart is not applied and the user is
        // prompted instead. Only a kind of 0 or below falls through to resetCart. The prompt is
        // shown through the activity's support fragment manager, which requires mContext to be an
        // AppCompatActivity.
        if (bean.getData().getNotice_vip_kind() > 0) {
            CommonTipDialog.builder()
                    .title("温馨提示")
                    .content(DefaultUtil.getString(bean.getData().getNotice_vip_info()))
                    .btnList(bean.getData().getNotice_vip_kind() == 1 ? "继续添加" : "不添加", "去充值")
                    .btnClick((which, text) -> {
                        switch (which) {
                            // Button index 0 acts only for kind 1, where it clears
                            // Constant.NOTICE_VIP and runs the retry callback. With any other kind
                            // the first button does nothing further, and the cart stays as it was
                            // before the request.
                            case 0:
                                if (bean.getData().getNotice_vip_kind() == 1) {
                                    Constant.NOTICE_VIP = 0;
                                    singleCallback.callback();
                                }
                                break;
                            case 1:
                                // The balance screen receives the cart member's id and a cash
                                // flag. The cart is not refreshed on this path.
                                Intent intent = new Intent(mContext, BalanceActivity.class);
                                intent.putExtra("member_id", bean.getData().getMember_id());
                                intent.putExtra("cash", true);
                                mContext.startActivity(intent);
                                break;
                        }
                    })
                    .build()
                    .show(((AppCompatActivity) mContext).getSupportFragmentManager(), "");
        } else {
            resetCart(bean);
        }
    }

    /**
     * 点击商品折扣输入框，弹框修改
     */
    public void showEditDiscountDialog(CashCartInfo.ProductsBean product) {

        // Power code "30" gates both the discount and the actual price dialogs. Without it, only a
        // toast is shown.
        if (!GetActualValues.checkShopPower("30")) {
            ToastUtils.showSingleToast("暂无权限，请联系店长开通");
            return;
        }
        // The hint is the line's current discount formatted by NumberUtils.saveTwo. The entry must
        // be non-empty and pass StringUtils.isStringIsDouble before it is parsed and sent.
        new MaterialDialog.Builder(mContext).title("商品折扣").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(NumberUtils.saveTwo(product.getDiscount()), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(final MaterialDialog dialog, final CharSequence input) {
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (!StringUtils.isStringIsDouble(input.toString())) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    return;
                }
                double discount = NumberUtils.string2Double(input.toString());
                editCashCartDiscount(product, discount);
            }
        }).show();

    }

    @SuppressLint("CheckResult")
    private void editCashCartDiscount(CashCartInfo.ProductsBean product, double discount) {
        // Sends the discount as parsed, with no range check in this method. Success refreshes the
        // cart; an error leaves it unchanged.
        NetApi.getInstance().editCashCartDiscount(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
                discount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError()) {
                    return;
                }
                resetCart(bean);
            }
        });
    }

    /**
     * 实收金额弹框修改
     */
    public void showEditPriceDialog(CashCartInfo.ProductsBean product) {

        if (!GetActualValues.checkShopPower("30")) {
            ToastUtils.showSingleToast("暂无权限，请联系店长开通");
            return;
        }
        // The hint is the line's current actual price sum. Besides the number check, negative
        // values are rejected, so 0 is the lowest price that reaches the request.
        new MaterialDialog.Builder(mContext).title("实收价格").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(NumberUtils.saveTwo(product.getActual_price_sum()), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(final MaterialDialog dialog, final CharSequence input) {
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (!StringUtils.isStringIsDouble(input.toString())) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    return;
                }
                // Despite its name, this local holds the entered actual price.
                double discount = NumberUtils.string2Double(input.toString());
                if (discount < 0) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    return;
                }
                editCashCartPrice(product, discount);
            }
        }).show();

    }

    @SuppressLint("CheckResult")
    private void editCashCartPrice(CashCartInfo.ProductsBean product, double price) {
        // Sends the new actual price for the line. The response replaces the cached cart through
        // resetCart unless it is an error.
        NetApi.getInstance().editCashCartPrice(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
                price).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError()) {
                    return;
                }
                resetCart(bean);
            }
        });
    }


    /**
     * 切换散客状态：会员id为0时改为-1，否则改为0
     */
    @SuppressLint("CheckResult")
    public void editCashCartSanke(View view) {
        // Nothing happens without a loaded cart.
        if (mCart == null) return;
        // Member id 0 flips to -1, and any other id, including -1 or a real member, flips to 0.
        // The value -1 is what showPendingOrderDialog and checkOrder treat as no customer type
        // chosen.
        int member_id = -1;
        if (mCart.getMember_id() == 0) {
            member_id = -1;
        } else {
            member_id = 0;
        }
        // The tapped view stays disabled until the request finishes, whatever the outcome, so
        // repeated taps cannot send overlapping toggles.
        view.setEnabled(false);
        NetApi.getInstance().editCashCartMember(member_id, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                view.setEnabled(true);
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashOrderInfoBaseEntity) {
                        super.onNextWithCatchError(cashOrderInfoBaseEntity);
                        if (cashOrderInfoBaseEntity.isError() || mView == null) return;
                        if (cashOrderInfoBaseEntity.getData() == null) return;

                        // NOTICE_VIP is set back to 1 before the refresh, and resetCart is told
                        // this is a member change so CashCartRefresh carries that flag. The view's
                        // animation starts only after the cart is redrawn.
                        Constant.NOTICE_VIP = 1;
                        resetCart(cashOrderInfoBaseEntity, true);

                        mView.startAnimation();
                    }
                });
    }

    //切换会员前，若有活动商品先弹框确认
    public void checkProductChangeMember() {
        // In shopping card mode this returns before any check, so neither the dialog nor the
        // member chooser opens.
        if (Constant.isCashShoppingCard()) return;
        if (mCart == null || mCart.getProducts() == null) {
            return;
        }
        // Only the first product with a positive activity_id triggers the confirmation. The return
        // after showing it stops the loop from stacking dialogs or navigating right away.
        // Cancelling leaves the member as it is.
        for (CashCartInfo.ProductsBean item : mCart.getProducts()) {
            if (item.getActivity_id() > 0) {
                new MaterialDialog.Builder(mContext).title("温馨提示").content("切换会员将自动清空无法满足目标会员等级的活动类商品，是否确认切换？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mView.toChooseMember();
                    }
                }).show();
                return;
            }
        }
        //没有活动的商品直接跳转
        mView.toChooseMember();
    }

    //切换客户类型前，若有活动商品先弹框确认
    public void checkProductReturnSwitch() {
        // Unlike checkProductChangeMember, there is no shopping card shortcut here. A null cart or
        // product list does nothing.
        if (mCart == null || mCart.getProducts() == null) {
            return;
        }
        // Same scan: the first activity product opens one confirmation and returns.
        // returnSwitchType runs only on confirm, or directly when no product has an activity.
        for (CashCartInfo.ProductsBean item : mCart.getProducts()) {
            if (item.getActivity_id() > 0) {
                new MaterialDialog.Builder(mContext).title("温馨提示").content("切换客户类型将自动清空无法满足目标会员等级的活动类商品，是否确认切换？").negativeText("取消").positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mView.returnSwitchType();
                    }
                }).show();
                return;
            }
        }
        //没有活动的商品直接切换
        mView.returnSwitchType();
    }


    //根据扫码内容查询数据
    public Observable<BaseEntity<QrCodeBean>> checkScanMember(String qrCode) {
        // The request is built but not started, so the caller must subscribe. Results arrive on
        // the main thread, bound to the view's lifecycle, with no loading indicator attached.
        return NetApi.getInstance().moduleOne().getDataByQrCode(qrCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView));
    }


    //修改购物车关联的会员
    @SuppressLint("CheckResult")
    public void editCashCartMember(int memberId) {
        // Unlike the walk-in toggle, this runs without a loading indicator or view locking. On
        // success NOTICE_VIP is reset to 1 and the refresh is marked as a member change. An error,
        // a detached view or a null payload leaves the cart unchanged.
        NetApi.getInstance().editCashCartMember(memberId, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashOrderInfoBaseEntity) {
                        super.onNextWithCatchError(cashOrderInfoBaseEntity);
                        if (cashOrderInfoBaseEntity.isError() || mView == null) return;
                        if (cashOrderInfoBaseEntity.getData() == null) return;
                        Constant.NOTICE_VIP = 1;
                        resetCart(cashOrderInfoBaseEntity, true);
                    }
                });

    }


    //修改某个商品的店员
    @SuppressLint("CheckResult")
    public void updateProductCashier(CashCartInfo.ProductsBean product, int new_id, int old_id) {
        // Sends both the new and the old staff id for this line as given. An error response or a
        // detached view ends without a refresh.
        NetApi.getInstance().switchCashCartCashier(product.getProduct_id(), product.getActivity_id(), product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, new_id, old_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });
    }

    //给某个商品添加店员
    @SuppressLint("CheckResult")
    public void addProductCashier(CashCartInfo.ProductsBean product, int new_id) {
        // Adds the staff id new_id to this line. Success refreshes the cart through resetCart.
        NetApi.getInstance().addCashCartCashier(product.getProduct_id(), product.getActivity_id(), product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, new_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });
    }


    //删除某个商品的店员
    @SuppressLint("CheckResult")
    public void delProductCashier(CashCartInfo.ProductsBean product, int del_id) {
        // Removes the staff id del_id from this line, with the same error guard and refresh as the
        // other staff requests.
        NetApi.getInstance().delCashCartCashier(product.getProduct_id(), product.getActivity_id(), product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID, del_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });
    }

    /**
     * 点击修改商品的提成比例（弹框输入后修改）
     */
    public void showEditProductCommissionDialog(CashCartInfo.ProductsBean product, CashCommissionBean commission) {

        // Commission edits, both percentage and amount, require power code "26". Without it, only
        // a toast is shown.
        if (!GetActualValues.checkShopPower("26")) {
            ToastUtils.showSingleToast("无操作权限");
            return;
        }
        // The hint is the commission's current percentage. The request targets the commission's
        // opt_user_id, so the bean passed in decides whose share on this line changes.
        new MaterialDialog.Builder(mContext).title("提成比例").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(NumberUtils.saveTwo(commission.getPercentage()), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(final MaterialDialog dialog, final CharSequence input) {
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (!StringUtils.isStringIsDouble(input.toString())) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    return;
                }
                // Despite its name, this local holds the entered percentage.
                double price = NumberUtils.string2Double(input.toString());
                editProductCommission(product, commission.getOpt_user_id(), price);
            }
        }).show();

    }

    @SuppressLint("CheckResult")
    private void editProductCommission(CashCartInfo.ProductsBean product, int opt_user_id, double val) {
        // Sends the percentage for one staff member on one line, with no range check in this
        // method. An error or a detached view leaves the cart unchanged.
        NetApi.getInstance().editCashCartCommission(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE,
                Constant.CASH_OUT_ID, opt_user_id, val).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });
    }

    /**
     * 点击修改商品的提成输入框
     */
    public void showEditProductCommissionAmountDialog(CashCartInfo.ProductsBean product, CashCommissionBean commission) {
        if (!GetActualValues.checkShopPower("26")) {
            ToastUtils.showSingleToast("无操作权限");
            return;
        }
        // Follows the percentage dialog's flow, but the hint is the commission amount and the
        // value goes to the amount request.
        new MaterialDialog.Builder(mContext).title("提成金额").negativeText("取消").inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).input(NumberUtils.saveTwo(commission.getAmount()), "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(final MaterialDialog dialog, final CharSequence input) {
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                if (!StringUtils.isStringIsDouble(input.toString())) {
                    ToastUtils.showSingleToast("请输入正确的数字");
                    return;
                }
                double amount = NumberUtils.string2Double(input.toString());
                editProductCommissionAmount(product, commission.getOpt_user_id(), amount);
            }
        }).show();
    }

    @SuppressLint("CheckResult")
    private void editProductCommissionAmount(CashCartInfo.ProductsBean product, int opt_user_id, double val) {
        // An error or a detached view leaves the cart unchanged; success refreshes it.
        NetApi.getInstance().editCashCartCommissionAmount(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE,
                Constant.CASH_OUT_ID, opt_user_id, val).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });
    }

    //根据商品、员工ID把商品提成恢复为原始设置
    @SuppressLint("CheckResult")
    public void setCashCartCommissionOriginal(CashCartInfo.ProductsBean product, int opt_user_id) {
        // Restores the original commission setting for this staff member on this line, taking no
        // value from the user. The response is applied through resetCart unless it is an error.
        NetApi.getInstance().setCashCartCommissionOriginal(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
                opt_user_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });
    }

    //修改商品使用次卡的数量（不超过商品数量，且不超过次卡余额）
    @SuppressLint("CheckResult")
    public void editCashCartOnceCard(CashCartInfo.ProductsBean product, int once_card_num) {
        // A count above the line's quantity is dropped silently, with no toast. Example: with num
        // 3 and a card balance of 2, a count of 3 passes this check but fails the next one with
        // the balance toast, while 2 is sent.
        if (once_card_num > product.getNum()) {
            return;
        }
        // A line without card_info is treated as having no card balance, so any count shows the
        // toast.
        if (product.getCard_info() == null || once_card_num > product.getCard_info().getBalance()) {
            ToastUtils.showSingleToast("次卡余额不足！");
            return;
        }
        NetApi.getInstance().editCashCartOnceCard(product.getProduct_id(), product.getActivity_id(),
                product.getActivity_auto_id(), product.getSplit_out_id(), Constant.CASH_CART_TYPE,
                Constant.CASH_OUT_ID, once_card_num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isError() || mView == null) {
                    return;
                }
                resetCart(bean);
            }
        });

    }

    //刷新购物车数据
    private void resetCart(BaseEntity<CashCartInfo> cashOrderInfoBaseEntity) {
        // Shorthand for a refresh that is not a member change; the posted event carries
        // isMemberChange false.
        resetCart(cashOrderInfoBaseEntity, false);
    }


    //刷新购物车数据，并通知其他页面购物车已变化
    private void resetCart(BaseEntity<CashCartInfo> bean, boolean isMemberChange) {
        // The view and the CashCartRefresh subscribers receive the same object that is now cached.
        mCart = bean.getData();
        mView.refreshCart(bean.getData());
        // The event is posted after mCart and the view are updated, so listeners never see a stale
        // cached cart here.
        EventBus.getDefault().post(new EventTags.CashCartRefresh(mCart, isMemberChange));
    }


    //点击挂单 需判断商品数据不为空，显示挂单备注框，然后调接口
    public void showPendingOrderDialog() {
        // Three guards run in order. No cart returns silently, member id -1 asks for a customer
        // type, and a null or empty product list is refused with a toast.
        if (mCart == null) {
            return;
        }
        if (mCart.getMember_id() == -1) {
            ToastUtils.showSingleToast("请选择客户类型！");
            return;
        }
        if (mCart.getProducts() == null || mCart.getProducts().size() == 0) {
            ToastUtils.showSingleToast("商品数据不能为空！");
            return;
        }
        new MaterialDialog.Builder(mContext).title("挂单备注").negativeText("取消").input("请输入挂单备注信息（可不填）", "", new MaterialDialog.InputCallback() {
            @Override
            public void onInput(MaterialDialog dialog, CharSequence input) {
                // The remark is optional, and a null input becomes an empty string.
                savePendingOrder((input == null ? "" : input.toString()));
            }
        }).show();
    }

    //挂单请求接口--成功提示，跳转挂单页，销毁当前页
    @SuppressLint("CheckResult")
    private void savePendingOrder(String remark) {
        // Only a success response acts. It notifies the Flutter side with the cart count event and
        // calls Constant.resetCashCart(0, 0). It then posts CashHomeRefresh and opens the pending
        // list before finishing this activity, which requires mContext to be an Activity.
        NetApi.getInstance().savePendingOrder(remark, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            ToastUtils.showSingleToast("挂单成功！");
                            FlutterBoost.instance().sendEventToFlutter("snail_cart_count_notice", null);
                            Constant.resetCashCart(0, 0);
                            //更新
                            EventBus.getDefault().post(new EventTags.CashHomeRefresh());
                            Intent i = new Intent(mContext, CashPendingActivity.class);
                            mContext.startActivity(i);
                            ((Activity) mContext).finish();
                        }
                    }
                });
    }


    /**
     * 点击结账 判空，需要会员密码先验证
     */
    public void checkOrder(boolean validated) {
        // The guards match the pending order flow: nothing happens without a cart, and a toast
        // appears when the member id is -1.
        if (mCart == null) {
            return;
        }
        if (mCart.getMember_id() == -1) {
            ToastUtils.showSingleToast("请选择客户类型！");
            return;
        }
        // A member whose is_use_psw is 1 gets the password keyboard unless validated is true.
        // Passing true, or having no member info, goes straight to the checkout step.
        if (mCart.getMember_info() != null && mCart.getMember_info().getIs_use_psw() == 1 && !validated) {
            if (mView != null) mView.showPwdKeyboard();//弹出会员密码键盘
        } else {
            mView.toCashComplete();//跳转
        }
    }

    //调用接口验证会员密码--通知页面是否通过
    @SuppressLint("CheckResult")
    public void checkMemberPsw(String psw) {
        if (mCart == null) {
            return;
        }
        // Sends the member id from the cached cart with the entered password. The view learns only
        // whether the response code was 0 and decides what follows.
        NetApi.getInstance().checkMemberPsw(mCart.getMember_id(), psw)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading()).doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        if (mView == null) return;
                        mView.checkPwdResult(baseBean.getCode() == 0);
                    }
                });

    }

    //按type修改订单的活动信息，未修改的字段传-1
    public void updateActivityInfo(int type, int value) {
        // Each field starts at -1, and only the one selected by type takes the value: 1 sets the
        // integral, 2 the discount, 3 the activity id. Example: type 2 with value 80 sends
        // discount 80 with activity and integral both -1. Any other type sends all three as -1.
        int activity_id = -1;
        int cxj_discount = -1;
        int cxj_integral = -1;
        switch (type) {
            case 1:
                cxj_integral = value;
                break;
            case 2:
                cxj_discount = value;
                break;
            case 3:
                activity_id = value;
                break;
        }
        // Unlike most requests, this reads cart_type and out_id from mCart and parses
        // CustomApp.shopId with NumberUtils.saveInt, so a cart must already be loaded.
        NetApi.getInstance().updateOrderActivityInfo(NumberUtils.saveInt(CustomApp.shopId), mCart.getCart_type(), mCart.getOut_id(), cxj_discount, activity_id, cxj_integral)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss("")).subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                super.onNextWithCatchError(cashCartInfoBaseEntity);
                // A non-zero error shows the server message in the view; only an error of 0
                // refreshes the cart.
                if (cashCartInfoBaseEntity.getError() != 0) {
                    mView.showMsg(cashCartInfoBaseEntity.getMessage());
                    return;
                }
                resetCart(cashCartInfoBaseEntity);
            }
        });
    }


    public void getFosterCareMidCostArrears(int orderId) {
        // Fetches an amount for the given order id and passes it to the view, turning a null
        // payload into 0. A failed response shows its message instead.
        NetApi.getInstance().moduleOne().getFosterCareMidCostArrears(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mView)).subscribe(new BaseSubscriber<BaseEntity<Double>>(mContext) {
            @Override
            public void onNextWithCatchError(BaseEntity<Double> bean) {
                super.onNextWithCatchError(bean);
                if (bean.isSuccess()) {
                    mView.onFosterCareArrearsResult(bean.getData() == null ? 0 : bean.getData());
                } else {
                    mView.showMsg(bean.getMessage());
                }
            }
        });
    }


    //修改共享折扣
    public void editCashCartShareDiscount(int share_id) {
        // Runs without a loading indicator and ends silently on error, a detached view or a null
        // payload. Success refreshes with the member-change flag false.
        NetApi.getInstance().editCashCartShareDiscount(share_id, Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (cashCartInfoBaseEntity.isError() || mView == null) return;
                        if (cashCartInfoBaseEntity.getData() == null) return;
                        resetCart(cashCartInfoBaseEntity, false);
                    }
                });
    }


    public void delBuyAndGetGiftProduct(int productId, int activityId) {
        // Reads cart_type and out_id from mCart, so it needs a loaded cart. A failed response or a
        // null payload shows the server message instead of refreshing.
        NetApi.getInstance().delBuyAndGetGiftProduct(mCart.getCart_type(), mCart.getOut_id(), productId, activityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (!cashCartInfoBaseEntity.isSuccess() || cashCartInfoBaseEntity.getData() == null) {
                            mView.showMsg(cashCartInfoBaseEntity.getMessage());
                            return;
                        }
                        resetCart(cashCartInfoBaseEntity);
                    }
                });
    }

    public void setOrCancelGift(boolean isGive, int productId, int num, int activityId, int giftId) {
        // A missing cart sends 0 for both cart type and out id. isGive, num, activityId and giftId
        // pass through unchanged. A failed response or a null payload shows the server message
        // instead of refreshing.
        NetApi.getInstance().editCashCartSetOrCancelGift(isGive, productId, num, mCart == null ? 0 : mCart.getCart_type(), mCart == null ? 0 : mCart.getOut_id(), activityId, giftId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> cashCartInfoBaseEntity) {
                        super.onNextWithCatchError(cashCartInfoBaseEntity);
                        if (!cashCartInfoBaseEntity.isSuccess() || cashCartInfoBaseEntity.getData() == null) {
                            mView.showMsg(cashCartInfoBaseEntity.getMessage());
                            return;
                        }
                        resetCart(cashCartInfoBaseEntity);
                    }
                });
    }

    public void showChoosePetDialog(CashCartInfo.ProductsBean product) {
        // Without member pets there is nothing to choose, so no dialog opens.
        if (mCart == null || mCart.getMember_info() == null || ArrayUtil.isNullOrEmpty(mCart.getMember_info().getPets())) {
            return;
        }

        // items holds pet names in the member's order, and selectedIds holds the positions of pets
        // already linked to this line, matched by member_pet_id. Example: with member pets 7, 9
        // and 12 and the line linked to 9, the dialog opens with position 1 checked.
        List<String> items = new ArrayList<>();
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < mCart.getMember_info().getPets().size(); i++) {
            MemberPetEntity petEntity = mCart.getMember_info().getPets().get(i);
            items.add(DefaultUtil.getString(petEntity.getName()));
            if (ArrayUtil.isNotNullAndEmpty(product.getMember_pets())) {
                for (MemberPetEntity petEntity1 : product.getMember_pets()) {
                    if (Objects.equals(petEntity.getMember_pet_id(), petEntity1.getMember_pet_id())) {
                        selectedIds.add(i);
                    }
                }
            }

        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext)
                .title("关联宠物")
                .negativeText("取消")
                .positiveText("确定")
                .items(items)
                .itemsCallbackMultiChoice(selectedIds.toArray(new Integer[0]),
                        (dialog, position, text) -> {
                            // Checked positions are mapped back to member_pet_id through mCart's
                            // member pet list as it stands when the dialog is confirmed.
                            // Confirming with nothing checked sends an empty list.
                            List<Integer> ids = new ArrayList<>();
                            for (Integer index : position) {
                                ids.add(mCart.getMember_info().getPets().get(index).getMember_pet_id());
                            }
                            editCashCartPet(product, ids);
                            return false;
                        });

        builder.show();
    }

    @SuppressLint("CheckResult")
    private void editCashCartPet(CashCartInfo.ProductsBean bean, List<Integer> memberPetIds) {
        // Sends the full set of chosen pet ids for this line. An error leaves the cart unchanged;
        // success refreshes it.
        NetApi.getInstance().editCashCartPet(bean.getProduct_id(), bean.getActivity_id(),
                        bean.getActivity_auto_id(), bean.getSplit_out_id(), Constant.CASH_CART_TYPE, Constant.CASH_OUT_ID,
                        memberPetIds).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .doOnSubscribe(disposable -> mView.showLoading())
                .doFinally(() -> mView.loadingDismiss(""))
                .subscribe(new BaseSubscriber<BaseEntity<CashCartInfo>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<CashCartInfo> bean) {
                        super.onNextWithCatchError(bean);
                        if (bean.isError()) {
                            return;
                        }
                        resetCart(bean);
                    }
                });
    }
}
