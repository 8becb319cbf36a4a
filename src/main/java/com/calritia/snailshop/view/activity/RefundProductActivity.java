/*
 * Builds a product-return screen, but on start it passes the product id and a group-buy flag to a
 * Flutter page and closes itself. The native flow below loads the order product, fills in its
 * name, price, counts, return type, once-card row and default refund way, and lets the user change
 * the count and amount. Confirming runs a chain of checks and tip dialogs (member balance, group
 * buy, once cards, shopping card, pay-way mismatch, a warning for pay way 17) before one refund
 * request. mProduct, mRefundCount, mRefundPrice and mRefundCardCount are shared by all steps, and
 * every step needs mProduct loaded first.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.link.widget.CommonTipDialog;
import com.snail.shop.bean.RefundBalanceEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 退货
 */

public class RefundProductActivity extends BaseNewActivity implements PayWayView.Listener {

    /**
     * 商品Id
     */
    private int mProductId;

    /**
     * 是否是拼团
     */
    private boolean mIsPin;

    /**
     * 退货的商品详情
     */
    private ProductBean mProduct;

    /**
     * 退货的商品数量
     */
    private long mRefundCount;

    /**
     * 应退次卡数量
     */
    private long mRefundCardCount;

    /**
     * 退货的金额
     */
    private double mRefundPrice;

    /**
     * 最大退货的金额
     */
    private double mRefundMaxPrice;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_refund_product_member_name)
    TextView tvRefundProductMemberName;
    @BindView(R.id.tv_refund_product_product_name)
    TextView tvRefundProductProductName;
    @BindView(R.id.tv_refund_product_product_price)
    TextView tvRefundProductProductPrice;
    @BindView(R.id.tv_refund_product_product_info)
    TextView tvRefundProductProductInfo;
    @BindView(R.id.rg_refund_product_type)
    RadioGroup rgRefundProductType;
    @BindView(R.id.rb_refund_product_type1)
    RadioButton rbRefundProductType1;
    @BindView(R.id.rb_refund_product_type2)
    RadioButton rbRefundProductType2;
    /**
     * Tapping this row opens the count dialog, which also recomputes the once-card count.
     */
    @BindView(R.id.ll_refund_product_count)
    LinearLayout llRefundProductCount;
    @BindView(R.id.tv_refund_product_count_tip)
    TextView tvRefundProductCountTip;
    @BindView(R.id.tv_refund_product_count)
    TextView tvRefundProductCount;
    @BindView(R.id.tv_refund_product_price)
    TextView tvRefundProductPrice;
    /**
     * Its checked state is sent as the card flag (1 or 0) in the refund request, and it decides
     * whether the once-card tip dialog is shown.
     */
    @BindView(R.id.box_refund_product_card_select)
    CheckBox boxRefundProductCardSelect;
    /**
     * Holds mRefundList and mRefundAdapter, which refundClick and submitRefund read and change
     * directly.
     */
    @BindView(R.id.pv_refund_product)
    PayWayView pvRefundProduct;
    @BindView(R.id.ll_refund_product_type)
    LinearLayout llRefundProductType;
    @BindView(R.id.ll_refund_product_card)
    LinearLayout llRefundProductCard;
    @BindView(R.id.tv_refund_product_card)
    TextView tvRefundProductCard;
    @BindView(R.id.tv_refund_product_confirm)
    TextView tvRefundProductConfirm;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refund_product;
    }

    /**
     * Only reads the two extras, starts the Flutter page and finishes; the native views are not
     * filled here.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // A missing id falls back to 0 and is passed on unchanged.
        mProductId = getIntent().getIntExtra("id", 0);
        mIsPin = getIntent().getBooleanExtra("is_pin", false);
        Map<String, Object> extra = new HashMap<>();
        extra.put("id", mProductId);
        // Group-buy products are opened with action 4, all others with action 0.
        extra.put("action", mIsPin ? 4 : 0);
        ActivityJump.toFlutterActivity("product_refund", extra, -1);
        // Closing right after the launch leaves the Flutter page in place of this screen.
        finish();
    }

    /**
     * confirmRefund calls mLoadingDialog directly, so this has to run before a refund is
     * confirmed.
     */
    private void initView() {
        titleName.setText("退货");
        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Without this registration refundClick is never reached and no refund way can be selected.
     */
    private void initEvent() {
        pvRefundProduct.setListener(this);
    }

    /**
     * Re-reads the same extras as init and starts the product load; every later step waits for
     * that response.
     */
    private void initData() {
        mProductId = getIntent().getIntExtra("id", 0);
        mIsPin = getIntent().getBooleanExtra("is_pin", false);
        getProduct();
    }

    //获取商品数据
    private void getProduct() {
        // Request runs on the IO thread, results arrive on the main thread, and the subscription
        // is tied to this screen's lifecycle.
        NetApi.getInstance().moduleOne()
                .getOrderProduct(mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> productBeanBaseEntity) {
                        super.onNextWithCatchError(productBeanBaseEntity);
                        // On an error entity mProduct stays null, so the click handlers and
                        // submitRefund return early.
                        if (productBeanBaseEntity.isError()) return;
                        //获取商品数据
                        mProduct = productBeanBaseEntity.getData();
                        //初始化商品信息
                        initProduct();
                    }
                });
    }

    /**
     * Fills the screen from mProduct and seeds the count, price and card state that later dialogs
     * and the request use.
     */
    private void initProduct() {
        if (mProduct == null) return;
        //初始化退款方式
        pvRefundProduct.setMode(PayWayView.PayScene.REFUND_ORDER, mProduct.getOrder_id());
        //设置商品名称
        tvRefundProductProductName.setText(String.format("退货商品：%s", mProduct.getName()));
        //设置实收价格
        tvRefundProductProductPrice.setText(String.format("实收价格：%s", NumberUtils.saveTwo(mProduct.getActual_price())));
        //设置订单数量
        tvRefundProductProductInfo.setText(String.format("订单数量：%s 剩余可退数量：%s", mProduct.getOrder_number(), mProduct.getRemnant_order_number()));
        //设置退货方式
        if (mProduct.getIs_server() == 0) {
            // The return-type choice is only shown when is_server is 0; otherwise refund_type
            // keeps the value from the server.
            llRefundProductType.setVisibility(View.VISIBLE);
            rgRefundProductType.check(mProduct.getRefund_type() == 1 ? R.id.rb_refund_product_type2 : R.id.rb_refund_product_type1);
            // refund_type 1 selects the second button and labels the count as refund only; any
            // other value selects the first, return-and-refund.
            if (mProduct.getRefund_type() == 1) {
                tvRefundProductCountTip.setText("退款数量");
                rgRefundProductType.check(R.id.rb_refund_product_type2);
            } else {
                tvRefundProductCountTip.setText("退货退款数量");
                rgRefundProductType.check(R.id.rb_refund_product_type1);
            }
            // The listener is added after the initial check, so it only reacts to user changes; it
            // writes the choice back into mProduct, and confirmRefund sends that value.
            rgRefundProductType.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == R.id.rb_refund_product_type1) {
                    mProduct.setRefund_type(0);
                    tvRefundProductCountTip.setText("退货退款数量");
                } else {
                    mProduct.setRefund_type(1);
                    tvRefundProductCountTip.setText("退款数量");
                }
            });
        } else {
            llRefundProductType.setVisibility(View.GONE);
        }
        //设置可退次卡
        if (mProduct.getRemnant_once_card_number() == 0) {
            // With no cards left the box is unchecked, so checkRefund skips the card tip and the
            // request sends 0 for the card flag.
            boxRefundProductCardSelect.setChecked(false);
            llRefundProductCard.setVisibility(View.GONE);
        } else {
            llRefundProductCard.setVisibility(View.VISIBLE);
            // Cards to return cannot exceed the returnable goods: 5 cards left and 3 goods left
            // gives 3.
            mRefundCardCount = Math.min(mProduct.getRemnant_once_card_number(), mProduct.getRemnant_order_number());
            tvRefundProductCard.setText(String.format("应退次卡：%s*%s张", mProduct.getOnce_card_name(), mRefundCardCount));
        }
        //设置退货商品数量
        mRefundCount = mProduct.getRemnant_order_number();
        // The count starts at everything still returnable, the most submitRefund accepts.
        tvRefundProductCount.setText(NumberUtils.saveInt(mRefundCount));
        //设置可退款金额
        mRefundPrice = mProduct.getActual_price() - mProduct.getOnce_card_deduction() - mProduct.getRefund_price();
        // Kept as the ceiling that showPriceDialog clamps user input to.
        mRefundMaxPrice = mRefundPrice;
        tvRefundProductPrice.setText(NumberUtils.saveTwo(mRefundPrice));
        // Member id 0 marks a walk-in customer, and then no member lookup is made.
        if (mProduct.getMember_id() == 0) {
            tvRefundProductMemberName.setText("散客");
        } else {
            getMemberDetails(mProduct.getMember_id());
        }
        // Waits for a layout pass so the pay-way view is ready; the listener removes itself first,
        // so the default is set once.
        pvRefundProduct.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //移除视图树监听器
                pvRefundProduct.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //设置默认支付方式
                if (mProduct.getPay_way_int() != null && mProduct.getPay_way_int().size() > 0) {
                    // An order paid with pay way 23 defaults to 23; otherwise the first recorded
                    // pay way is used; with none recorded, walk-ins get 3 and members get 5.
                    if (mProduct.getPay_way_int().contains(23)) {
                        pvRefundProduct.setDefaultPayWay(23);
                    } else {
                        pvRefundProduct.setDefaultPayWay(mProduct.getPay_way_int().get(0));
                    }
                } else {
                    pvRefundProduct.setDefaultPayWay(mProduct.getMember_id() == 0 ? 3 : 5);
                }
            }
        });
    }

    //获取会员数据
    private void getMemberDetails(int memberId) {
        // Only replaces the member label; an error or empty result leaves it as it was.
        NetApi.getInstance().moduleOne()
                .getMemberDetailsById(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) return;
                        if (entity.getData() == null) return;
                        tvRefundProductMemberName.setText(String.format("会员：%s", entity.getData().getName()));
                    }
                });
    }

    /**
     * Checks the tapped refund way against the order before selecting it; a rejected tap shows a
     * message and keeps the old selection.
     */
    @Override
    public void refundClick(BaseQuickAdapter adapter, View view, int position) {
        if (mProduct == null) return;
        // Pay way 5 needs a member, so walk-ins (member id 0) cannot pick it.
        if (pvRefundProduct.mRefundList.get(position).getPayWay() == 5
                && mProduct != null && mProduct.getMember_id() == 0) {
            showMsg("非会员不能选择");
            return;
        }
        //非购物卡消费订单不能选择购物卡余额退款
        if (mProduct.getPay_way_int() != null
                && !mProduct.getPay_way_int().contains(23)
                && pvRefundProduct.mRefundList.get(position).getPayWay() == 23) {
            showMsg("非购物卡消费订单不可选择购物卡余额退款方式");
            return;
        }

        // Together with the rule above, orders paid with pay way 23 can refund only to 23, and
        // other orders never to 23; with no recorded pay ways, neither rule applies.
        if (mProduct.getPay_way_int() != null
                && mProduct.getPay_way_int().contains(23)
                && pvRefundProduct.mRefundList.get(position).getPayWay() != 23) {
            showMsg("购物卡消费订单不可选择其他退款方式");
            return;
        }

        // Clears every entry before marking the tapped one, keeping at most one selected, which is
        // what submitRefund looks for.
        for (CashPayWayInfo payWayInfo : pvRefundProduct.mRefundList) {
            payWayInfo.setSelected(false);
        }
        pvRefundProduct.mRefundList.get(position).setSelected(true);
        pvRefundProduct.mRefundAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty; scan and other-item taps have no effect on this screen, nor does the
     * default-pay-way callback below.
     */
    @Override
    public void scanClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void otherClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void defaultPayWay(CashPayWayInfo cashPayWayInfo) {

    }

    /**
     * Sends each clickable view to its action; the confirm button starts the checks in
     * submitRefund.
     */
    @OnClick({R.id.title_left, R.id.ll_refund_product_count, R.id.tv_refund_product_price, R.id.tv_refund_product_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                //退出当前界面
                finishIsOpenHome();
                break;
            case R.id.ll_refund_product_count:
                //选择退款数量
                showCountDialog();
                break;
            case R.id.tv_refund_product_price:
                //改变退款金额
                showPriceDialog();
                break;
            case R.id.tv_refund_product_confirm:
                //确认退款
                submitRefund();
                break;
        }
    }

    //选择退款数量
    private void showCountDialog() {
        // Prefills the current count. Only the card count is updated here; the limits on the count
        // are checked in submitRefund.
        new MaterialDialog.Builder(this)
                .title("退回数量")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mRefundCount), "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (input == null) return;
                                //退货数量
                                mRefundCount = NumberUtils.stringToLong(input.toString());
                                //显示此商品退货数量
                                tvRefundProductCount.setText(NumberUtils.saveInt(mRefundCount));
                                //设置应退次卡数量
                                if (mProduct.getRemnant_once_card_number() > 0) {
                                    // Card count follows the new count, capped by the cards left:
                                    // 2 cards left and an input of 5 gives 2.
                                    mRefundCardCount = Math.min(mProduct.getRemnant_once_card_number(), mRefundCount);
                                    tvRefundProductCard.setText(String.format("应退次卡：%s*%s张", mProduct.getOnce_card_name(), mRefundCardCount));
                                }
                            }
                        }).show();
    }

    //改变退款金额
    private void showPriceDialog() {
        // Decimal input, prefilled with the current amount to two places.
        new MaterialDialog.Builder(this)
                .title("退款金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(
                        NumberUtils.saveTwo(mRefundPrice), "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                if (input == null) return;
                                //退货金额
                                mRefundPrice = NumberUtils.string2Double(input.toString());
                                // Input above the maximum is cut down to it: a maximum of 50 and
                                // an input of 80 gives 50.
                                mRefundPrice = Math.min(mRefundPrice, mRefundMaxPrice);
                                //显示此商品退货金额
                                tvRefundProductPrice.setText(NumberUtils.saveTwo(mRefundPrice));
                            }
                        }).show();
    }

    /**
     * Validates in order: a selected refund way, a nonzero count, and a count within the remaining
     * goods; the first failure shows a message and stops.
     */
    private void submitRefund() {
        if (mProduct == null) return;
        CashPayWayInfo payWayInfo = null;
        // Takes the first selected entry; refundClick keeps at most one selected.
        for (CashPayWayInfo cashPayWayInfo : pvRefundProduct.mRefundList) {
            if (cashPayWayInfo.isSelected()) {
                payWayInfo = cashPayWayInfo;
                break;
            }
        }
        if (payWayInfo == null) {
            showMsg("请选择退款方式");
            return;
        }
        if (mRefundCount == 0) {
            showMsg("退回数量不能为0");
            return;
        }
        if (mRefundCount > mProduct.getRemnant_order_number()) {
            showMsg("退回数量不能大于可退商品数量");
            return;
        }
        // Refunds to pay way 5 first check the member's refundable balance on the server; other
        // ways go straight to checkRefund.
        if (payWayInfo.getPayWay() == 5) {
            checkBalance(payWayInfo);
        } else {
            checkRefund(payWayInfo);
        }
    }

    //校验会员余额
    private void checkBalance(CashPayWayInfo payWayInfo) {
        //余额退款前，需要校验会员的余额是否够退
        showLoading();
        // The loading indicator shown above is closed on both the error and the response path.
        NetApi.getInstance().moduleTwo()
                .refundCheckBalance(mProductId, mRefundPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<RefundBalanceEntity>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        disProgress();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<RefundBalanceEntity> entity) {
                        super.onNextWithCatchError(entity);
                        disProgress();
                        // On an error entity the flow stops and nothing further is shown.
                        if (entity.isError()) return;
                        RefundBalanceEntity data = entity.getData();
                        //退款金额大于可退余额则提示用户
                        if (mRefundPrice > data.getOrder_refund_balance()) {
                            // When the amount exceeds the order's refundable balance, the dialog
                            // says the excess will be recharged to the member; either way the flow
                            // goes on only when "确定" is tapped.
                            CommonTipDialog.builder()
                                    .title("温馨提示")
                                    .content(HtmlCompat.fromHtml(String.format("当前订单会员%s，可退余额为%s，您的余额退款大于余额可退金额%s，大于部分将会按照订单退款转充值进行会员余额充值，是否确认退回？", StringUtils.changeColor(String.format("余额支付%s(含赠送%s)", NumberUtils.saveTwo(data.getOrder_balance_pay_amount().doubleValue()), NumberUtils.saveTwo(data.getOrder_give_balance_pay_amount().doubleValue())), "#FF0000")
                                            , StringUtils.changeColor(NumberUtils.saveTwo(data.getOrder_refund_balance().doubleValue()), "#FF0000")
                                            , StringUtils.changeColor(String.format(NumberUtils.saveTwo(data.getOrder_refund_balance().doubleValue())), "#FF0000")), HtmlCompat.FROM_HTML_MODE_LEGACY))
                                    .btnList("取消", "确定")
                                    .btnClick((position, text) -> {
                                        if ("确定".equals(text)) {
                                            checkRefund(payWayInfo);
                                        }
                                    })
                                    .build().show(getSupportFragmentManager(), "");
                        } else {
                            // Within the refundable balance, the dialog shows the amount and its
                            // gift share taken from the server response.
                            CommonTipDialog.builder()
                                    .title("温馨提示")
                                    .content(HtmlCompat.fromHtml(String.format("当前订单会员%s，可退余额为%s，当前商品将按照比例退回会员余额为%s，是否确认退回？", StringUtils.changeColor(String.format("余额支付%s(含赠送%s)", NumberUtils.saveTwo(data.getOrder_balance_pay_amount().doubleValue()), NumberUtils.saveTwo(data.getOrder_give_balance_pay_amount().doubleValue())), "#FF0000")
                                            , StringUtils.changeColor(NumberUtils.saveTwo(data.getOrder_refund_balance().doubleValue()), "#FF0000")
                                            , StringUtils.changeColor(String.format("%s(含赠送%s)", NumberUtils.saveTwo(mRefundPrice), NumberUtils.saveTwo(data.getOrder_refund_give_price().doubleValue())), "#FF0000")), HtmlCompat.FROM_HTML_MODE_LEGACY))
                                    .btnList("取消", "确定")
                                    .btnClick((position, text) -> {
                                        if ("确定".equals(text)) {
                                            checkRefund(payWayInfo);
                                        }
                                    })
                                    .build().show(getSupportFragmentManager(), "");
                        }
                    }
                });
    }

    /**
     * Picks at most one tip dialog: group buy first, then once cards when the box is checked and a
     * count exists, then orders paid with pay way 23; each continues into checkRefundPayWay.
     */
    private void checkRefund(CashPayWayInfo payWayInfo) {
        if (mIsPin) {
            //拼团退款提示
            showPinTipDialog(payWayInfo);
        } else {
            // Once-card tip wins over the shopping-card tip when both apply.
            if (boxRefundProductCardSelect.isChecked() && mRefundCardCount > 0) {
                //提示将退回的次卡
                showOnceCardTipDialog(payWayInfo);
            //购物卡支付的订单提示退回购物卡
            } else if (mProduct.getPay_way_int() != null && mProduct.getPay_way_int().contains(23)) {
                showShoppingCardTipDialog(payWayInfo);
            } else {
                //校验支付方式
                checkRefundPayWay(payWayInfo);
            }
        }
    }

    //使用过购物卡支付的订单，提示退款将会退回购物卡
    private void showShoppingCardTipDialog(CashPayWayInfo payWayInfo) {
        // Shown only for orders that recorded pay way 23; confirming goes on to the pay-way check.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("本单使用了购物卡支付，退款金额将直接退回购物卡，若购物卡已被作废，退货后将该购物卡自动激活，请确认是否退回？")
                .negativeText("取消")
                .positiveText("是的")
                .onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                checkRefundPayWay(payWayInfo);
                            }
                        })
                .show();
    }

    //提示是否确认拼团退款
    private void showPinTipDialog(CashPayWayInfo payWayInfo) {
        // Cannot be dismissed by tapping outside, so the user has to choose a button.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认对拼团进行退款？退款后顾客微信支付金额请进行线下退款，实际支付金额已加入您的资金账户，可申请提现，平台暂不支持直接退回顾客微信账户。")
                .negativeText("取消")
                .positiveText("确定")
                .positiveColorRes(R.color.color_theme)
                .cancelable(false)
                .onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                checkRefundPayWay(payWayInfo);
                            }
                        })
                .show();
    }

    //提示将退回的次卡
    private void showOnceCardTipDialog(CashPayWayInfo payWayInfo) {
        // Lists the card name and mRefundCardCount so the user can recheck the amount before going
        // on.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("该商品将退回'%s'x%s，请再次确认退款金额。", mProduct.getOnce_card_name(), mRefundCardCount))
                .negativeText("我再确认下")
                .positiveText("立刻退款")
                .onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                checkRefundPayWay(payWayInfo);
                            }
                        })
                .show();
    }


    //校验退款方式
    private void checkRefundPayWay(CashPayWayInfo payWayInfo) {
        //是否在下单的支付方式中
        if (mProduct.getPay_way_int() != null && mProduct.getPay_way_int().contains(payWayInfo.getPayWay())) {
            // A refund way among the order's recorded pay ways goes straight on; a null list or a
            // mismatch asks for confirmation first.
            refundOrder(payWayInfo);
        } else {
            showTipDialog(payWayInfo);
        }
    }

    //提示退款方式和支付方式不一致
    private void showTipDialog(CashPayWayInfo payWayInfo) {
        // Confirming here refunds even though the refund way differs from how the order was paid.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("退款方式与支付方式不一致，\n是否确认退款 ?")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(
                        new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                refundOrder(payWayInfo);
                            }
                        })
                .show();
    }

    /**
     * Pay way 17 gets one more confirmation about its account balance; all other ways go straight
     * to the request.
     */
    private void refundOrder(CashPayWayInfo payWayInfo) {
        if (payWayInfo.getPayWay() == 17) {
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("如果当前收钱吧账户余额不足将会退款失败，退款成功，顾客支付金额将自动原路退回顾客支付宝账户或微信钱包")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive(
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    confirmRefund(payWayInfo);
                                }
                            })
                    .show();
        } else {
            confirmRefund(payWayInfo);
        }
    }

    //最终确认退款
    private void confirmRefund(CashPayWayInfo payWayInfo) {
        // Disabling the button blocks a second submit while the request runs; both the error and
        // response paths enable it again.
        tvRefundProductConfirm.setEnabled(false);
        mLoadingDialog.showLoading("请稍等～");
        // Sends order id, amount, product id, refund way, count, return type from the radio
        // choice, and 1 or 0 from the once-card box.
        NetApi.getInstance().moduleOne()
                .refundOrder(mProduct.getOrder_id(), mRefundPrice, mProduct.getId(), payWayInfo.getPayWay()
                        , mRefundCount, mProduct.getRefund_type(), boxRefundProductCardSelect.isChecked() ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvRefundProductConfirm.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        tvRefundProductConfirm.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Error entities keep the screen open so the user can retry.
                        if (entity.isError()) return;
                        // RESULT_OK tells the caller the refund went through before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }


}
