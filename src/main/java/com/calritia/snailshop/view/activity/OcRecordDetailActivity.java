/*
 * Shows one once-card balance record, taken from a parcelable extra when present or otherwise
 * fetched by id, and fills the detail rows according to the record's action and sign. In
 * TYPE_NORMAL the salesperson and commission rows are editable: each edit goes through
 * modifyRechargeLog and then getRecord re-renders the screen. The other types act as result
 * screens that can only be closed with the complete button. TYPE_RECHARGE also fetches print data
 * and either prints at once through AutoPrintHelper or asks the user before opening
 * TicketPrintActivity.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityOcRecordDetailBinding;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.printer.BalanceAction;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.AutoPrintHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 次卡记录详情
 * 次卡扣款、充值成功、点击充值记录
 */

public class OcRecordDetailActivity extends AppRxActivity<NullViewModel, ActivityOcRecordDetailBinding> {

    /**
     * Record on display; null until the extra or getRecord fills it, so the render and print paths
     * return early on null.
     */
    private OnceCardRecordInfo.ListBean mOcRecrodBean;
    /**
     * Request code that onActivityResult checks for a cancelled result.
     */
    private final int REQUEST_ENABLE_BT = 2;
    /**
     * TYPE_NORMAL is the editable detail view, while TYPE_RECHARGE and TYPE_CORRECT are result
     * screens; callers pass these to start.
     */
    public static int TYPE_NORMAL = 0;
    public static int TYPE_RECHARGE = 1;
    public static int TYPE_CORRECT = 2;
    /**
     * Stays TYPE_NORMAL when the intent carries no extras.
     */
    private int mType = TYPE_NORMAL;
    private OptionsPickerView<ShopsBean> mClerkPicker;
    /**
     * Starts from the record_id extra and is replaced by the bean's id when a parcelable record
     * arrives.
     */
    private int mRecordId;
    /**
     * Created only in TYPE_RECHARGE, so it is null in the other modes.
     */
    private AutoPrintHelper mAutoPrintHelper;
    /**
     * Print payload that getAutoPrintDate caches before autoPrintTicket reads it.
     */
    private TicketPrintDataBean ticketPrintData;

    public static void start(Activity activity, int recordId) {
        start(activity, recordId, TYPE_NORMAL);
    }

    /**
     * Puts only record_id and type, so an activity opened this way has no "record" parcelable and
     * initData fetches the record over the network.
     */
    public static void start(Activity activity, int recordId, int type) {
        Intent intent = new Intent(activity, OcRecordDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("record_id", recordId);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With no extras, mRecordId stays 0 and the mode is TYPE_NORMAL.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mType = extras.getInt("type", TYPE_NORMAL);
            mRecordId = extras.getInt("record_id");
            mOcRecrodBean = extras.getParcelable("record");
        }
        // initView sets the title and listeners before initData can start requests that fill the
        // rows.
        initView();
        initPicker();
        initData();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_oc_record_detail;
    }

    @Override
    protected void createViewModel() {

    }

    private void initView() {
        // In the result modes the back arrow is hidden and the complete button shown, so the
        // screen is closed through tvOcrdComplete.
        if (mType == TYPE_NORMAL) {
            mBinding.includeTitle.titleName.setText("次卡详情");
        } else {
            if (mType == TYPE_CORRECT) {
                mBinding.includeTitle.titleName.setText("扣除成功");
            } else if (mType == TYPE_RECHARGE) {
                mBinding.includeTitle.titleName.setText("充值成功");
            }
            mBinding.includeTitle.titleLeft.setVisibility(View.GONE);
            mBinding.tvOcrdComplete.setVisibility(View.VISIBLE);
        }
        mBinding.includeTitle.titleRight.setText("打印小票");
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
        // Routes clicks from the layout rows and the complete button into onClick.
        mBinding.setOnClick(this);
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
    }

    private void initPicker() {
        // options1 indexes CustomApp.clerkMsgList directly because the picker is filled from that
        // same list; the edit sends -1 as the commission together with the chosen clerk.
        mClerkPicker = PickerHelper.with(this).getCommonPicker("修改销售人员", (options1, option2, option3, v) -> {
            ShopsBean shopsBean = CustomApp.clerkMsgList.get(options1);
            modifyRechargeLog(mRecordId, -1, shopsBean);
        });
        mClerkPicker.setPicker(CustomApp.clerkMsgList);
    }

    private void initData() {
        // A parcelable record is drawn at once, and its id replaces any record_id extra.
        if (mOcRecrodBean != null) {
            mRecordId = mOcRecrodBean.getId();
            initRecord();
        } else {
            getRecord();
        }
        // Only a recharge result fetches print data; this request runs alongside any getRecord
        // call.
        if (mType == TYPE_RECHARGE) {
            mAutoPrintHelper = AutoPrintHelper.with(this);
            mAutoPrintHelper.init();
            getAutoPrintDate();
        }
    }

    private void getRecord() {
        NetApi.getInstance().moduleOne().getOcRecordDetail(mRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OnceCardRecordInfo.ListBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<OnceCardRecordInfo.ListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On an error response the bean stays as it was and the rows are not
                        // filled.
                        if (baseEntity.isError()) {
                            return;
                        }
                        mOcRecrodBean = baseEntity.getData();
                        initRecord();
                    }
                });
    }

    private void initRecord() {
        if (mOcRecrodBean == null) {
            return;
        }
        // The sign of number picks both the icon and the "+" prefix: 5 gives "+5" with the
        // recharge icon, while 0 or a negative value gets the consumption icon and no added plus.
        mBinding.ivOcrdAvatar.setImageResource(mOcRecrodBean.getNumber() > 0 ? R.drawable.icon_once_card_recharge :
                R.drawable.icon_once_card_consumption);
        mBinding.tvOcrdNum.setText(mOcRecrodBean.getNumber() > 0 ? String.format("+%s",
                NumberUtils.saveInt(mOcRecrodBean.getNumber())) :
                String.format("%s", NumberUtils.saveInt(mOcRecrodBean.getNumber())));
        mBinding.tvOcrdType.setText(DefaultUtil.getString(mOcRecrodBean.getMark()));
        if (mOcRecrodBean.getCard() != null) {
            mBinding.tvOcrdName.setText(DefaultUtil.getString(mOcRecrodBean.getCard().getCard_name()));
        }
        if (mOcRecrodBean.getMember() != null) {
            mBinding.tvOcrdMember.setText(DefaultUtil.getString(mOcRecrodBean.getMember().getName()));
        }
        // The second argument is the text used for the product name.
        mBinding.tvOcrdService.setText(DefaultUtil.getString(mOcRecrodBean.getOnce_product_name(), "商品已删除"));
        mBinding.tvOcrdRemainingCount.setText(NumberUtils.saveInt(mOcRecrodBean.getCurrent_number()));

        // An exp_time of 0 shows 永久; any other value is formatted as a timestamp.
        mBinding.tvOcrdValidityPeriod.setText(mOcRecrodBean.getExp_time() == 0 ? "永久" :
                DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOcRecrodBean.getExp_time()));

        // Only is_freeze == 1 reads as frozen; every other value shows 正常.
        mBinding.tvOcrdFrozenStatus.setText(mOcRecrodBean.getIs_freeze() == 1 ? "冻结" : "正常");
        mBinding.tvOcrdUser.setText(DefaultUtil.getString(mOcRecrodBean.getOpt_user_name()));
        mBinding.tvOcrdSalesperson.setText(DefaultUtil.getString(mOcRecrodBean.getSale_user_name()));

        mBinding.tvOcrdCommission.setText(String.format("¥%s",
                NumberUtils.saveTwo(mOcRecrodBean.getCommission_amount())));
        mBinding.tvOcrdDate.setText(DataUtils.stampToDate("yyyy-MM-dd HH:mm", mOcRecrodBean.getCreated()));
        mBinding.tvOcrdMark.setText(DefaultUtil.getString(mOcRecrodBean.getMark()));

        // A top-up record shows price, pay way, salesperson and commission. Labels follow the
        // sign: a positive number gives 充值金额/支付方式, otherwise 扣除金额/扣除方式.
        if (mOcRecrodBean.getAction() == BalanceAction.BalanceOnceCardTopup.getAction()) {
            mBinding.llOcrdPrice.setVisibility(View.VISIBLE);
            mBinding.llOcrdPayWay.setVisibility(View.VISIBLE);
            mBinding.llOcrdSalesperson.setVisibility(View.VISIBLE);
            mBinding.llOcrdCommission.setVisibility(View.VISIBLE);
            mBinding.tvOcrdPriceTip.setText(mOcRecrodBean.getNumber() > 0 ? "充值金额" : "扣除金额");
            mBinding.tvOcrdPayWayTitle.setText(mOcRecrodBean.getNumber() > 0 ? "支付方式" : "扣除方式");
            mBinding.tvOcrdPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mOcRecrodBean.getAmount())));
            // pay_way is turned into a string because the name lookup takes a string key.
            mBinding.tvOcrdPayWay.setText(GetActualValues.getPayWayName(mOcRecrodBean.getPay_way() + ""));
        }

        // A spend record shows the deduction value instead of amount, plus the order row that
        // onClick can open.
        if (mOcRecrodBean.getAction() == BalanceAction.BalanceOnceCardSpend.getAction()) {
            mBinding.llOcrdPrice.setVisibility(View.VISIBLE);
            mBinding.llOcrdOrder.setVisibility(View.VISIBLE);
            mBinding.tvOcrdPriceTip.setText("抵扣金额");
            mBinding.tvOcrdPrice.setText(String.format("¥%s",
                    NumberUtils.saveTwo(mOcRecrodBean.getOnce_card_deduction())));

            mBinding.tvOcrdOrder.setText(NumberUtils.saveInt(mOcRecrodBean.getOut_id()));
        }
        // Runs after the action blocks so that it overrides the commission row they made visible;
        // this matches onClick, which ignores edit taps outside TYPE_NORMAL.
        if (mType != TYPE_NORMAL) {
            mBinding.llOcrdCommission.setVisibility(View.GONE);
            mBinding.ivOcrdOrderArrow.setVisibility(View.GONE);
            mBinding.ivOcrdSalespersonArrow.setVisibility(View.GONE);
        }
    }

    private void showModifyCommissionDialog() {
        // Accepts decimal digits; the clerk is passed as null, so modifyRechargeLog sends
        // optUserId 0 with the new commission.
        new MaterialDialog.Builder(this).title("修改提成金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入修改后的提成金额", "", (dialog, input) -> {
                    modifyRechargeLog(mRecordId, NumberUtil.convertToDouble(input.toString()), null);
                })
                .show();
    }

    private void modifyRechargeLog(int recodeId, double commissionAmount, ShopsBean shopsBean) {
        // 0 is sent as the user id when no clerk was chosen, as in the commission edit.
        int optUserId = 0;
        if (shopsBean != null) {
            optUserId = shopsBean.getUser_id();
        }
        // The loading view is cleared in both onError and onNextWithCatchError, so a failed
        // request does not leave it up.
        showLoadingView();
        NetApi.getInstance().moduleTwo().modifyRechargeLog(recodeId, commissionAmount, optUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        showContentView();
                        if (baseEntity.isError()) {
                            return;
                        }
                        showMessage("修改成功");
                        // Refetches the record so that initRecord redraws the changed salesperson
                        // or commission.
                        getRecord();
                    }
                });
    }

    private void getAutoPrintDate() {
        showLoadingView();
        // Requests the balance-log ticket for this record id, the same kind that the manual top-up
        // print uses.
        NetApi.getInstance().moduleTwo().getPrintData(PrintKind.KindBalanceLog.getKind(), mRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<TicketPrintDataBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showContentView();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<TicketPrintDataBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        showContentView();
                        // Without success and data nothing is printed and no prompt appears.
                        if (baseEntity.isSuccess() && baseEntity.getData() != null) {
                            ticketPrintData = baseEntity.getData();
                            autoPrintTicket();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Both the back arrow and the complete button close the screen.
        if (v == mBinding.includeTitle.titleLeft || v == mBinding.tvOcrdComplete) {
            finish();
        } else if (v == mBinding.includeTitle.titleRight) {//小票打印
            toPrintTicker();
        } else if (v == mBinding.llOcrdSalesperson) {//销售人员
            if (mType == TYPE_NORMAL) {
                mClerkPicker.show();
            }
        } else if (v == mBinding.llOcrdCommission) {//提成金额
            if (mType == TYPE_NORMAL) {
                showModifyCommissionDialog();
            }
        } else if (v == mBinding.llOcrdOrder) {//订单编号
            if (mType == TYPE_NORMAL) {
                // Opens the order linked to a spend record, passing out_id as a string.
                MemberOrderNewActivity.start(this, true, mOcRecrodBean.getOut_id() + "");
            }
        }
    }

    private void toPrintTicker() {
        if (mOcRecrodBean == null) {
            return;
        }
        // A spend record prints its linked order by out_id, and a top-up prints the balance log by
        // mRecordId; any other action does nothing.
        if (mOcRecrodBean.getAction() == BalanceAction.BalanceOnceCardSpend.getAction()) {
            TicketPrintActivity.startForResult(this, PrintKind.KindOrder.getKind(), mOcRecrodBean.getOut_id(),
                    1500);
        }
        if (mOcRecrodBean.getAction() == BalanceAction.BalanceOnceCardTopup.getAction()) {
            TicketPrintActivity.startForResult(this, PrintKind.KindBalanceLog.getKind(), mRecordId, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED means the user declined to turn on Bluetooth.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_CANCELED) {
            showMessage("蓝牙未连接，无法打印");
        }
    }

    /**
     * 未开启自动打印时提示前往打印，否则直接打印小票
     */
    private void autoPrintTicket() {
        // When this check is false the user is asked first; when it is true the ticket prints
        // without a prompt.
        boolean on = GetActualValues.checkPrintPowers("50");
        if (!on) {
            // cancelable(false) leaves the buttons as the only way out; 前往打印 goes through the same
            // manual path as the title button.
            new MaterialDialog.Builder(this).title("温馨提示").content("充值成功！是否打印小票？")
                    .negativeText("取消").positiveText("前往打印")
                    .cancelable(false)
                    .onPositive((dialog, which) -> {
                        toPrintTicker();
                    }).show();
        } else {
            // mAutoPrintHelper is set here because this method is reached only from
            // getAutoPrintDate, which runs only in TYPE_RECHARGE after the helper is created.
            mAutoPrintHelper.printTicket(PrintKind.KindBalanceLog.getKind(), mRecordId, ticketPrintData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only in recharge mode, hence the null check before releasing it.
        if (mAutoPrintHelper != null) {
            mAutoPrintHelper.destroy();
        }
    }

}
