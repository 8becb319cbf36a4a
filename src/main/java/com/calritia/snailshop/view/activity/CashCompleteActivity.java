/*
 * Drives the order-completion screen of the cashier flow. It binds the layout, hands the intent
 * extras to the injected presenter and asks it for the cart, then renders whatever cart the
 * presenter pushes back through initOrder and refreshCart. Pay-way taps from PayWayView and from
 * the amount list go to the presenter together with the shared mPays list, which the presenter
 * fills and refreshPayList re-renders. The wipe group, time picker, remark, total and discount
 * controls open presenter dialogs or update presenter state, and submit calls createOrder. Scan
 * pay and balance top-up are launched from here, and a successful balance result reloads the cart.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.SMSSettingBean;
import com.calritia.snailshop.contract.CashCompleteContract;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.CashCompletePresenterImpl;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.SmilePayUtil;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.view.adapter.CashPayPriceAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.snail.common.utils.ClickUtils;
import com.snail.shop.common.util.AnalysisHelper;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 完成订单
 */
public class CashCompleteActivity extends BaseNewActivity implements CashCompleteContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_cash_complete_mark)
    TextView tvCashCompleteMark;
    @BindView(R.id.tv_cash_complete_total_price)
    TextView tvCashCompleteTotalPrice;
    /**
     * Its listener is detached and reattached by refreshSwip so that selecting a radio in code
     * does not echo back to the presenter.
     */
    @BindView(R.id.rg_cash_complete_wipe)
    RadioGroup rgCashCompleteWipe;
    @BindView(R.id.rl_cash_complete_submit)
    RelativeLayout rlCashCompleteSubmit;
    @BindView(R.id.ll_cash_complete_member)
    LinearLayout llCashCompleteMember;
    @BindView(R.id.tv_cash_complete_balance)
    TextView tvCashCompleteBalance;
    @BindView(R.id.rv_cash_complete_pay)
    RecyclerView rvCashCompletePay;
    /**
     * Source of the scan and other pay-way lists (mScanList, mOtherList) whose selection state
     * refreshPayList and toScanPay inspect.
     */
    @BindView(R.id.pv_cash_complete_payway)
    PayWayView pvCashCompletePayWay;
    @BindView(R.id.tv_cash_complete_member_name)
    TextView tvCashCompleteMemberName;
    @BindView(R.id.tv_cash_complete_member_balance)
    TextView tvCashCompleteMemberBalance;
    @BindView(R.id.tv_cash_complete_member_point)
    TextView tvCashCompleteMemberPoint;
    @BindView(R.id.tv_cash_complete_member_mark)
    TextView tvCashCompleteMemberMark;
    @BindView(R.id.line_cash_complete_vip)
    View lineCashCompleteVip;
    @BindView(R.id.rv_cash_complete_deposit)
    RecyclerView rvCashCompleteDeposit;
    @BindView(R.id.iv_cash_complete_discount)
    ImageView ivCashCompleteDiscount;
    @BindView(R.id.tv_cash_complete_deposit_tips)
    TextView tvCashCompleteDepositTips;
    @BindView(R.id.tv_cash_complete_submit)
    TextView tvCashCompleteSubmit;
    @BindView(R.id.ll_cash_complete_wipe)
    LinearLayout llCashCompleteWipe;
    /**
     * Stays hidden unless initOrder sees cart type 6.
     */
    @BindView(R.id.tv_cash_complete_fc_mid_price_tips)
    TextView tvCashCompleteFcMidPriceTips;
    @BindView(R.id.tv_cash_complete_time)
    TextView tvCashCompleteTime;
    /**
     * Per-order SMS toggle. Its state is mirrored in mIsPush, but a switch-off only takes effect
     * once the confirmation dialog is accepted.
     */
    @BindView(R.id.tb_cash_complete_msg_push)
    ToggleButton tbCashCompleteMsgPush;
    @BindView(R.id.ll_cash_complete_msg_push)
    LinearLayout llCashCompleteMsgPush;
    @BindView(R.id.ll_cash_complete_total_price)
    LinearLayout llCashCompleteTotalPrice;

    /**
     * Injected and attached in initInject. All order state lives in the presenter, and this view
     * only renders it and forwards user actions.
     */
    @Inject
    CashCompletePresenterImpl mPresenter;

    private CashPayPriceAdapter mPayAdapter;
    /**
     * The same list instance is passed to the presenter's setPayWay and edit dialogs, which change
     * it in place. mPayAdapter shows it after refreshPayList notifies, and toScanPay sends it on
     * as "payways".
     */
    private ArrayList<CashPayWayInfo> mPays;
    private SunMiUtils mSunMiUtils;
    /**
     * Per-order wish to notify the member. It is seeded from the member's is_spending_msg in
     * resetMemberInfo and then follows the toggle.
     */
    private boolean mIsPush;//是否推送短信
    /**
     * Read-only breakdown rows (fee, arrears, deposit), rebuilt from scratch on each initOrder for
     * foster deposit carts.
     */
    private ArrayList<CashPayWayInfo> mDepositList;
    private CashPayPriceAdapter mDepositAdapter;
    private TimePickerView mTimePicker;//下单时间选择器
    /**
     * Shop-level SMS switch from setMsgPushStatus. It defaults to false, so isPush stays false
     * until the setting has arrived.
     */
    private boolean mIsShopPush;//是否打开短信推送

    /**
     * Request code for BalanceActivity, matched again in onActivityResult.
     */
    private final int REQ_BALANCE = 0x01;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_complete;
    }


    @Override
    protected void initInject() {
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        // Attaching the view is what lets the presenter call back into initOrder, refreshPayList
        // and the other view methods.
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycler must run before initEvent, which attaches a listener to mPayAdapter.
        // initData comes last so that cart callbacks find the adapters and lists already built.
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("完成订单");
        // Only the SunMi T1 gets the secondary-screen helper and the smile-pay callback. Elsewhere
        // mSunMiUtils stays null, hence the null checks before sendText.
        if (SunMiUtils.isSunMiT1()) {
            initSunMi();
        }

        // The shopping-card cashier mode switches PayWayView to its dedicated scene. Other
        // branches in this class also check isCashShoppingCard to lock amounts and hide wipe.
        if (Constant.isCashShoppingCard()) {
            pvCashCompletePayWay.setMode(PayWayView.PayScene.SHOPPING_CARD);
        }

    }

    private void initSunMi() {
        mSunMiUtils = new SunMiUtils(this);
        // Registers the presenter as the smile-pay callback, so payment results go to it rather
        // than to this activity.
        SmilePayUtil.getInstance(mContext).addCallback(mPresenter).initSmilePay(titleName, 0);
    }

    private void initRecycler() {
        //初始化正常的付款方式
        mPays = new ArrayList<>();
        // The adapter wraps the list reference itself, so the presenter's in-place edits appear on
        // the next notifyDataSetChanged.
        mPayAdapter = new CashPayPriceAdapter(mPays);
        rvCashCompletePay.setNestedScrollingEnabled(false);
        rvCashCompletePay.setLayoutManager(new LinearLayoutManager(this));
        mPayAdapter.bindToRecyclerView(rvCashCompletePay);
        //初始化寄养的付款方式
        mDepositList = new ArrayList<>();
        mDepositAdapter = new CashPayPriceAdapter(mDepositList);
        rvCashCompleteDeposit.setNestedScrollingEnabled(false);
        rvCashCompleteDeposit.setLayoutManager(new LinearLayoutManager(this));
        mDepositAdapter.bindToRecyclerView(rvCashCompleteDeposit);
    }

    private void initPicker() {
        // The chosen date applies at once when it is in the current year and calculateDayStatus
        // reports 0. Otherwise the user must confirm, because reports follow the order time.
        // Either way the label and the presenter are updated together, with the time sent in
        // seconds (for example 12345678 ms becomes 12345).
        mTimePicker = new TimePickerBuilder(this, (date, v) -> {
            Date now = Calendar.getInstance().getTime();

            if (DataUtils.isSameYear(now, date) && DataUtils.calculateDayStatus(now, date) == 0) {
                tvCashCompleteTime.setText(DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss", date));
                mPresenter.updateOrderTime(date.getTime()/1000);
            } else {
                new MaterialDialog.Builder(this)
                        .title("温馨提示")
                        .content("下单时间与今天日期不一致，报表数据和订单按照下单时间生成，是否确认修改？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive((dialog, which) -> {
                            tvCashCompleteTime.setText(DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss", date));
                            mPresenter.updateOrderTime(date.getTime()/1000);
                        })
                        .show();
            }

        })
                .setType(new boolean[]{true, true, true, true, true, true})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    private void initEvent() {
        // Switching on takes effect immediately. Switching off only opens the dialog, which clears
        // mIsPush on confirm or turns the toggle back on when cancelled.
        tbCashCompleteMsgPush.setOnToggleChanged(on -> {
            cashClick("短信推送客户");
            if (on) {
                mIsPush = true;
            } else {
                showClosePushTipDialog();
            }
        });
        //支付方式点击事件
        pvCashCompletePayWay.setListener(new PayWayView.Listener() {

            @Override
            public void scanClick(BaseQuickAdapter adapter, View view, int position) {
                CashPayWayInfo item = pvCashCompletePayWay.mScanList.get(position);
                // Pay way 18 cannot be selected while the presenter holds no meta info. The
                // presenter's smile dialog is shown instead of adding it to mPays.
                if (item.getPayWay() == 18 && TextUtils.isEmpty(mPresenter.getmMetaInfo())) {
                    mPresenter.showSmileDialog();
                } else {
                    mPresenter.setPayWay(item, mPays);
                }
            }

            @Override
            public void otherClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.setPayWay(pvCashCompletePayWay.mOtherList.get(position), mPays);
            }

            @Override
            public void refundClick(BaseQuickAdapter adapter, View view, int position) {

            }

            // Routes PayWayView's default selection through the same presenter path as a user tap,
            // so mPays is filled the same way.
            @Override
            public void defaultPayWay(CashPayWayInfo info) {
                mPresenter.setPayWay(info, mPays);
            }

        });
        //支付方式列表点击事件
        mPayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rows flagged as non-modifiable ignore taps, for example the fixed deposit row that
            // initOrder builds for cart type 8.
            if (!mPays.get(position).isEnableModifyPrice()) {
                return;
            }
            //转寄养开单非抵扣支付
            if (mPresenter.getmCart().getCart_type() == 1 && mPresenter.getmCart().getDeposit() > 0) {
                if(mPays.get(position).getPrice()>=0) {
                    mPresenter.showEditFosterPriceDialog();
                }
            } else {
                if (Constant.isCashShoppingCard()) {
                    showMsg("购物卡消费金额不可更改");
                    return;
                }
                // The child view id decides the action, so the amount and the name inside one row
                // behave differently.
                payPriceClick(view, position);
            }
        });
        //抹零点击事件
        rgCashCompleteWipe.setOnCheckedChangeListener(this);
    }

    /**
     * Extras are optional, but the cart is always requested. The presenter's answer arrives later
     * through initOrder.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPresenter.setBundle(bundle);
        }
        mPresenter.getCashCart();
    }

    /**
     * 支付金额项的点击事件
     */
    private void payPriceClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_item_cash_pay_price:
                // With only one pay way the amount edit is skipped, so a lone row is never edited
                // here.
                if (mPays.size() != 1) {
                    mPresenter.showEditPriceDialog(mPays.get(position), mPays);
                }
                break;
            case R.id.tv_item_cash_pay_price_name:
                // Tapping the pay-way name asks the presenter for its automatic change calculation
                // on that row.
                mPresenter.showAutoCalculateChange(mPays.get(position));
                break;
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        wipeSwitch(checkedId);
    }

    /**
     * Maps radio ids to wipe codes: not 0, smear 1, wipe-zero 2. refreshSwip applies the reverse
     * mapping, so the two must change together. An unknown id is ignored.
     */
    private void wipeSwitch(int checkedId) {
        switch (checkedId) {
            case R.id.rb_cash_complete_wipe_not:
                mPresenter.updateWipe(0);
                break;
            case R.id.rb_cash_complete_wipe_zero:
                cashClick("抹零-抹元");
                mPresenter.updateWipe(2);
                break;
            case R.id.rb_cash_complete_smear:
                cashClick("抹零-抹角");
                mPresenter.updateWipe(1);
                break;

        }
    }

    @Override
    public TextView getTitleView() {
        return titleName;
    }

    @Override
    public ArrayList<CashPayWayInfo> getPayList() {
        return mPays;
    }

    /**
     * Scans every scan pay way, and the last one with pay way 18 wins. If there is none, a new
     * empty CashPayWayInfo is returned, never null.
     */
    @Override
    public CashPayWayInfo getSmilePayWay() {
        CashPayWayInfo info = new CashPayWayInfo();
        for (CashPayWayInfo item : pvCashCompletePayWay.mScanList) {
            if (item.getPayWay() == 18) {
                info = item;
            }
        }
        return info;
    }


    @Override
    public boolean isPush() {
        // An SMS is sent only when both the shop setting and the per-order toggle allow it.
        return mIsShopPush && mIsPush;
    }

    /**
     * The presenter changes the pay-way lists in place, so all three adapters are notified before
     * the submit label is derived from the current selection.
     */
    @Override
    public void refreshPayList() {
        //刷新支付方式的状态
        pvCashCompletePayWay.mScanAdapter.notifyDataSetChanged();
        pvCashCompletePayWay.mOtherAdapter.notifyDataSetChanged();
        mPayAdapter.notifyDataSetChanged();
        boolean isDepositWay = false;
        boolean isSmile = false;
        // Pay ways 20, 17 and 24 are tracked together, and continue skips the pay way 18 test for
        // them. Any selected member of that group outranks a selected 18, so the label reads 下一步
        // rather than 人脸支付.
        for (CashPayWayInfo info : pvCashCompletePayWay.mScanList) {
            if (info.getPayWay() == 20 ||
                    info.getPayWay() == 17 || info.getPayWay() == 24) {
                if (info.isSelected()) {
                    isDepositWay = true;
                }
                continue;
            }
            if (info.getPayWay() == 18 && info.isSelected()) {
                isSmile = true;
            }
        }
        if (isDepositWay) {
            tvCashCompleteSubmit.setText("下一步");
            CashCartInfo cart = mPresenter.getmCart();
            if (cart != null && mPresenter.isEnableDepositCarType()) {
                double totalPrice = cart.getTotal_price();
                //结算转寄养时
                if (mPresenter.isEnableDepositCarType() && cart.getDeposit() > 0) {
                    mPresenter.setMaxPayWayNum(1);
                    totalPrice = cart.getTotal_price() - cart.getDeposit();
                }
                if (totalPrice <= 0) {
                    tvCashCompleteSubmit.setText("确定");
                }
            }
        } else if (isSmile) {
            tvCashCompleteSubmit.setText("人脸支付");
        } else {
            tvCashCompleteSubmit.setText("确定");
        }
    }

    @Override
    public void initOrder(CashCartInfo cart) {
        if (cart == null)
            return;
        // A member_id of 0 means no member, so neither member info nor the SMS row is shown, and
        // no member-based default pay way is set.
        if (cart.getMember_id() == 0) {
            //隐藏会员信息和短信推送
            llCashCompleteMember.setVisibility(View.GONE);
            llCashCompleteMsgPush.setVisibility(View.GONE);
        } else {
            //设置默认支付方式
            if (cart.getCart_type() != 6 &&
                    !(Constant.isCashAppointment() && cart.getDeposit() > cart.getTotal_price()) &&
                    !Constant.isCashShoppingCard()) {
                if (cart.getDeposit_pay_way() != 0) {
                    pvCashCompletePayWay.setDefaultPayWay(cart.getDeposit_pay_way());
                } else {
                    pvCashCompletePayWay.setDefaultPayWay(5);
                }
            }
            llCashCompleteMember.setVisibility(View.VISIBLE);
            resetMemberInfo(cart.getMember_info(), cart.getMember_shopping_card());
        }
        // Cart type 6 sets pay way 6 as the default and allows only one pay way. This runs after
        // the member branch.
        if (cart.getCart_type() == 6) {
            pvCashCompletePayWay.setDefaultPayWay(6);
            mPresenter.setMaxPayWayNum(1);
            tvCashCompleteFcMidPriceTips.setVisibility(View.VISIBLE);
            tvCashCompleteFcMidPriceTips.setText("推荐使用欠款支付中途消费，寄养结束后可以一起合并还款");
        }

        // Shopping-card mode sets pay way 23 as the default.
        if (Constant.isCashShoppingCard()) {
            pvCashCompletePayWay.setDefaultPayWay(23);
        }

        //下单时间
        if (cart.getOrder_time() != 0) {
            tvCashCompleteTime.setText(DataUtils.stampToDate("yyyy年MM月dd日 HH:mm:ss", cart.getOrder_time()));
        } else {
            // An order_time of 0 shows the current time, converted to seconds to match the unit
            // that updateOrderTime sends.
            tvCashCompleteTime.setText(DataUtils.stampToDate("yyyy年MM月dd日 HH:mm:ss", System.currentTimeMillis() / 1000));
        }
        //备注内容
        tvCashCompleteMark.setText(DefaultUtil.getString(cart.getMark(), ""));
        //抹零显示
        refreshSwip(cart.getWipe_zero());
        //如果是寄养的订单,显示寄养支付列表
        mDepositList.clear();
        // Foster deposit carts show the breakdown list and lock the total field. The discount icon
        // becomes a question mark, and onViewClicked turns its tap into the foster tip dialog. The
        // arrears row is added only when non-zero.
        if (mPresenter.isFosterDepositCarType()) {
            rvCashCompleteDeposit.setVisibility(View.VISIBLE);
            ivCashCompleteDiscount.setImageResource(R.drawable.question_mark);
            llCashCompleteTotalPrice.setBackgroundResource(R.color.transparent);
            tvCashCompleteTotalPrice.setEnabled(false);
            mDepositList.add(new CashPayWayInfo("寄养服务费用", mPresenter.getFosterAmount(), false));
            if (mPresenter.getArrearsAmount() != 0) {
                mDepositList.add(new CashPayWayInfo("寄养中途消费未支付金额", mPresenter.getArrearsAmount(), false));
            }
            mDepositList.add(new CashPayWayInfo("押金", cart.getDeposit(), false));
        } else {
            rvCashCompleteDeposit.setVisibility(View.GONE);
            ivCashCompleteDiscount.setImageResource(R.drawable.ic_order_discount);
            llCashCompleteTotalPrice.setBackgroundResource(R.drawable.textboder_amount);
            tvCashCompleteTotalPrice.setEnabled(true);
        }
        mDepositAdapter.notifyDataSetChanged();
        //是否为可抵扣转寄养页面，以显示抵扣提示内容
        if (mPresenter.isReserveDepositCarType()) {
            tvCashCompleteDepositTips.setVisibility(View.VISIBLE);
        } else {
            tvCashCompleteDepositTips.setVisibility(View.GONE);
        }

        //购物卡消费时不展示抹零按钮
        if (Constant.isCashShoppingCard()) {
            llCashCompleteWipe.setVisibility(View.GONE);
        } else {
            // Wipe is hidden when the deposit is already deducted from the total, matching the
            // one-pay-way cap set below.
            llCashCompleteWipe.setVisibility(mPresenter.isEnableDepositCarType() && cart.getDeposit() > 0 ? View.GONE : View.VISIBLE);
        }

        //设置抵用押金文案
        if (mPresenter.isReserveDepositCarType() && cart.getDeposit() > 0) {
            // The total stays editable only while something is left to pay after the deposit.
            tvCashCompleteTotalPrice.setEnabled(Arith.sub(cart.getTotal_price(), cart.getDeposit()) > 0);
            String tips = "";
            // Deposit exceeds total, for example total 80 and deposit 100 gives -20. Type 1
            // reports 80.00 as deducted. Type 8 hides the pay-way picker and forces a single
            // unmodifiable row paid with the deposit's pay way. Other types leave tips empty. An
            // exact match gives 0, which takes the else branch.
            if (Arith.sub(cart.getTotal_price(), cart.getDeposit()) < 0) {
                switch (cart.getCart_type()) {
                    case 1:
                        tips = String.format("此客户已收取过押金，押金已自动抵扣%.2f元，剩余押金将 按照所选支付方式退还顾客", cart.getTotal_price());
                        break;
                    case 8:
                        pvCashCompletePayWay.setVisibility(View.GONE);
                        CashPayWayInfo payWayInfo = new CashPayWayInfo();
                        payWayInfo.setPayName(GetActualValues.getPayWayName(String.valueOf(cart.getDeposit_pay_way())));
                        payWayInfo.setPayWay(cart.getDeposit_pay_way());
                        payWayInfo.setEnableModifyPrice(false);
                        mPresenter.setPayWay(payWayInfo, mPays);
                        tips = String.format("此客户已通过%s收取过押金，押金已自动抵扣%s元 ，剩余押金将在订单完成后原路径退还顾客。",
                                GetActualValues.getPayWayName(String.valueOf(cart.getDeposit_pay_way())),
                                NumberUtils.saveTwo(cart.getTotal_price()));
                        break;
                }
            } else {
                // Example: total 150 with deposit 100 reports 100.00 as deducted.
                tips = String.format("客户通过%s收取过押金，押金已自动抵扣%.2f元", GetActualValues.getPayWayName(String.valueOf(cart.getDeposit_pay_way())), cart.getDeposit());
            }
            tvCashCompleteDepositTips.setText(tips);
        }
        //订单总金额(寄养状态下不显示抹零)
        double totalPrice = cart.getTotal_price();
        //结算转寄养时
        if (mPresenter.isEnableDepositCarType() && cart.getDeposit() > 0) {
            mPresenter.setMaxPayWayNum(1);
            totalPrice = cart.getTotal_price() - cart.getDeposit();
        }
        tvCashCompleteTotalPrice.setText(NumberUtils.saveTwo(totalPrice));



        //双屏展示总金额
        if (SunMiUtils.isSunMiT1()) {
            if (mSunMiUtils != null) {
                mSunMiUtils.sendText("总金额：¥", NumberUtils.saveTwo(totalPrice));
            }
            EventBus.getDefault().post(new EventTags.RefreshViceScreen(cart));
        }
    }

    @Override
    public void refreshCart(CashCartInfo cart) {
        if (cart == null)
            return;
        //下单时间
        if (cart.getOrder_time() != 0) {
            tvCashCompleteTime.setText(DataUtils.stampToDate("yyyy年MM月dd日 HH:mm:ss", cart.getOrder_time()));
        } else {
            tvCashCompleteTime.setText(DataUtils.stampToDate("yyyy年MM月dd日 HH:mm:ss", System.currentTimeMillis() / 1000));
        }

        //备注内容
        tvCashCompleteMark.setText(DefaultUtil.getString(cart.getMark(), ""));
        //订单总金额(寄养状态下不显示抹零)
        double totalPrice = cart.getTotal_price();
        //结算转寄养时
        if (cart.getCart_type() == 1 && cart.getDeposit() > 0) {
            totalPrice = cart.getTotal_price() - cart.getDeposit();
        }
        tvCashCompleteTotalPrice.setText(NumberUtils.saveTwo(totalPrice));
        //抹零显示
        refreshSwip(cart.getWipe_zero());

        //双屏展示总金额
        if (SunMiUtils.isSunMiT1()) {
            if (mSunMiUtils != null) {
                // The secondary screen receives the same net figure shown in the total field above.
                mSunMiUtils.sendText("总金额：¥", NumberUtils.saveTwo(totalPrice));
            }
            EventBus.getDefault().post(new EventTags.RefreshViceScreen(cart));
        }
    }

    private void refreshSwip(int type) {
        // Without detaching the listener, the check below would fire wipeSwitch and send
        // updateWipe back to the presenter on every redraw. An unknown type leaves the selection
        // unchanged.
        rgCashCompleteWipe.setOnCheckedChangeListener(null);
        switch (type) {
            case 0:
                rgCashCompleteWipe.check(R.id.rb_cash_complete_wipe_not);
                break;
            case 1:
                rgCashCompleteWipe.check(R.id.rb_cash_complete_smear);
                break;
            case 2:
                rgCashCompleteWipe.check(R.id.rb_cash_complete_wipe_zero);
                break;
        }
        rgCashCompleteWipe.setOnCheckedChangeListener(this);
    }


    @Override
    public void resetMemberInfo(CashCartInfo.MemberInfoBean info, MemberShoppingCardBean cardBean) {
        // A null member leaves the previously shown member text in place.
        if (info == null)
            return;
        tvCashCompleteMemberName.setText(DefaultUtil.getString(info.getName()));
        tvCashCompleteMemberBalance.setText(Html.fromHtml("余额：" + "<font color=\"#1377FF\">" + NumberUtils.saveTwo(info.getBalance()) + "</font>"));
        tvCashCompleteMemberPoint.setText(String.format("积分：%s", NumberUtils.saveTwo(info.getIntegral())));
        //如果是购物卡消费,则显示购物卡余额
        if (Constant.isCashShoppingCard() && cardBean != null && cardBean.getShopping_card() != null) {
            tvCashCompleteMemberBalance.setText(String.format("%s购物卡", cardBean.getShopping_card().getName()));
            tvCashCompleteMemberPoint.setText(Html.fromHtml("购物卡余额：" + "<font color=\"#1377FF\">" + NumberUtils.saveTwo(cardBean.getBalance()) + "</font>"));
        }
        //会员备注
        tvCashCompleteMemberMark.setText(DefaultUtil.getString(info.getMark(), ""));
        //短信推送
        mIsPush = info.getIs_spending_msg() == 1;
        if (mIsPush) {
            tbCashCompleteMsgPush.setToggleOn();
        } else {
            tbCashCompleteMsgPush.setToggleOff();
        }
    }

    @Override
    public void setMsgPushStatus(SMSSettingBean setting) {
        // Any missing level of the setting leaves mIsShopPush and the row visibility as they were.
        // Only the exact value "1" turns the shop switch on.
        if (setting != null && setting.getSetting() != null && setting.getSetting().getMember_spending() != null) {
            mIsShopPush = "1".equals(setting.getSetting().getMember_spending().getVal());
            llCashCompleteMsgPush.setVisibility(mIsShopPush ? View.VISIBLE : View.GONE);
        }
    }


    @OnClick({R.id.tv_cash_complete_time, R.id.title_left, R.id.tv_cash_complete_mark,
            R.id.tv_cash_complete_total_price, R.id.rl_cash_complete_submit,
            R.id.ll_cash_complete_member, R.id.iv_cash_complete_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_complete_time:
                // Without shop permission "13" the picker is never shown.
                if (!GetActualValues.checkShopPower("13")) {
                    showMsg("暂无权限，请联系店长开通");
                    return;
                }
                cashClick("下单时间修改");
                if (mTimePicker != null) {
                    mTimePicker.show();
                }
                break;
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_cash_complete_mark:
                cashClick("备注信息修改");
                mPresenter.showMarkDialog();
                break;
            case R.id.tv_cash_complete_total_price:
                mPresenter.showEditOrderPriceDialog();
                break;
            case R.id.rl_cash_complete_submit:
                // The fast-click guard stops a double tap from creating the order twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.createOrder(false);
                break;
            case R.id.iv_cash_complete_discount:
                if (mPresenter.isFosterDepositCarType()) {
                    mPresenter.showFosterTipDialog();
                } else {
                    cashClick("整单打折");
                    mPresenter.showEditOrderDiscountDialog();
                }
                break;
        }
    }

    /**
     * Before leaving for scan pay, any selected pay way 20, 17 or 24 with a price of 0 or less
     * aborts with a message. The cart, the pay list, arrears and the same push decision as isPush
     * go along as extras.
     */
    @Override
    public void toScanPay() {
        //校验金额
        for (CashPayWayInfo item : pvCashCompletePayWay.mScanList) {
            if ((item.getPayWay() == 20 ||
                    item.getPayWay() == 17 || item.getPayWay() == 24) && item.isSelected() && item.getPrice() <= 0) {
                showMsg("支付金额不能小于0");
                return;
            }
        }
        Intent intent = new Intent(mContext, CashScanPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPush", mIsShopPush && mIsPush);
        bundle.putParcelable("cart", mPresenter.getmCart());
        bundle.putParcelableArrayList("payways", mPays);
        // cash_kind 2 is sent as a fixed value for this entry point.
        bundle.putInt("cash_kind",2);
        bundle.putDouble("arrears_amount",mPresenter.getArrearsAmount());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void toBalance(CashCartInfo cart) {
        if (cart == null)
            return;
        Intent intent = new Intent(this, BalanceActivity.class);
        intent.putExtra("member_id", cart.getMember_id());
        intent.putExtra("cash", true);
        startActivityForResult(intent, REQ_BALANCE);
    }

    private void showClosePushTipDialog() {
        // The dialog cannot be dismissed, so one of the two buttons must decide. Cancel turns the
        // toggle back on, and mIsPush stays true in that case.
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("关闭后，顾客将无法收到此次订单的短信推送。是否确认关闭？")
                .negativeText("取消")
                .positiveText("确定")
                .cancelable(false)
                .onNegative((dialog, which) -> tbCashCompleteMsgPush.setToggleOn())
                .onPositive((dialog, which) -> {
                    mIsPush = false;
                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, or another request code, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_BALANCE:
                    mPresenter.getCashCartForBalance();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void cashClick(String type) {
        // Analytics need the cart id, so clicks made before the presenter has loaded a cart are
        // not recorded.
        if (mPresenter.getmCart() != null) {
            AnalysisHelper.with(this).clickCashBtn(mPresenter.getmCart().getSnail_shop_cart_id(), type);
        }
    }
}
