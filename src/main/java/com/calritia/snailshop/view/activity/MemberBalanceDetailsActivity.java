/*
 * Shows one member balance log entry. init reads an entry id and a mode from the intent,
 * getBalanceData fetches the entry, and setBalanceData fills a header (amount, icon, label) and a
 * list of title/value rows; which rows appear depends on the entry's action and pay way. Row
 * clicks are routed by row title and can open the member, a clerk picker, a commission dialog or
 * the linked order. Picker and dialog changes go through modifyRechargeLog, which refetches the
 * entry on success. In recharge mode, print data is fetched after loading and printed through
 * AutoPrintHelper, or the user is asked to print manually, with mListBean as the shared state
 * every click and print path reads.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberBalanceDetailsBean;
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.bean.WindowOrderBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.ActivityMemberBalanceDetailsBinding;
import com.calritia.snailshop.databinding.HeaderMemberBalanceDetailsBinding;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.printer.BalanceAction;
import com.calritia.snailshop.utils.printer.PrintKind;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberBalanceDetailsAdapter;
import com.snail.common.utils.NumberUtil;
import com.snail.common.utils.PickerHelper;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.base.AppRxActivity;
import com.snail.shop.common.util.AutoPrintHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MemberBalanceDetailsActivity extends AppRxActivity<NullViewModel, ActivityMemberBalanceDetailsBinding> {
    /**
     * Modes passed as the "type" extra. TYPE_NORMAL is the browsable detail view whose rows react
     * to clicks. The other two values hide the back arrow and show tvMemberBalanceDetails instead,
     * which also finishes the activity.
     */
    public static int TYPE_NORMAL = 0;
    public static int TYPE_RECHARGE = 1;
    public static int TYPE_CORRECT = 2;

    /**
     * Opens in TYPE_NORMAL mode, because init falls back to TYPE_NORMAL when no "type" extra is
     * present; an id of 0 makes init show an error and stop.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, MemberBalanceDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Opens with an explicit mode. initView and setBalanceData only branch on the three TYPE_
     * values; any other value takes the non-normal branch without setting a title.
     */
    public static void start(Activity activity, int id, int type) {
        Intent intent = new Intent(activity, MemberBalanceDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * Picker over CustomApp.clerkMsgList; the selected index is looked up in that same list, so it
     * only matches the shown clerk if the list is unchanged since setPicker.
     */
    private OptionsPickerView<ShopsBean> mClerkPicker;

    private HeaderMemberBalanceDetailsBinding mHeaderBinding;
    private MemberBalanceDetailsAdapter mAdapter;
    private ArrayList<MemberBalanceDetailsBean> mArrayList;

    /**
     * The fetched log entry; null until getBalanceData succeeds, and setBalanceData and
     * toPrintTickt return early while it is null.
     */
    private MemberBalanceLogBean.HeadBean.ListBean mListBean;
    /**
     * Window order linked to an action-4 entry, filled by getWindowOrderDetails; if that call
     * fails it stays null and the order row click shows a retry message instead of opening the
     * order.
     */
    private WindowOrderBean mWindowOrderBean;

    private int mId;
    /**
     * Request code under which onActivityResult treats RESULT_CANCELED as Bluetooth not turned on.
     */
    private final int REQUEST_ENABLE_BT = 2;    //请求打开蓝牙

    private int mType = TYPE_NORMAL;

    @Override
    protected int layoutId() {
        return R.layout.activity_member_balance_details;
    }

    @Override
    protected void createViewModel() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both extras have defaults: a missing id becomes 0, which is rejected below, and a
        // missing type becomes TYPE_NORMAL.
        mId = getIntent().getIntExtra("id", 0);
        mType = getIntent().getIntExtra("type", TYPE_NORMAL);
        // With id 0 none of the init steps run, so the title, list and listeners are never set up
        // and mAdapter and mClerkPicker stay null.
        if (mId == 0) {
            showMessage("订单错误");
            return;
        }

        // initView creates mArrayList and mAdapter, which initEvent attaches the click listener
        // to, and initPicker must run before a click can show the picker; initData goes last so
        // the response finds the header binding and adapter ready.
        initView();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        // Only recharge mode creates mAutoPrintHelper; the automatic print path runs only in that
        // mode, and onDestroy releases the helper.
        if (mType == TYPE_NORMAL) {
            mBinding.includeTitle.titleName.setText("流水详情");
        } else {
            if (mType == TYPE_CORRECT) {
                mBinding.includeTitle.titleName.setText("扣除成功");
            } else if (mType == TYPE_RECHARGE) {
                mBinding.includeTitle.titleName.setText("充值成功");
                mAutoPrintHelper = AutoPrintHelper.with(this);
                mAutoPrintHelper.init();
            }
            // Non-normal modes replace the back arrow with tvMemberBalanceDetails; onClick
            // finishes the activity for either view.
            mBinding.includeTitle.titleLeft.setVisibility(View.GONE);
            mBinding.tvMemberBalanceDetails.setVisibility(View.VISIBLE);
        }

        // The right title text acts as the print button; onClick sends it to toPrintTickt.
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.Orange));
        mBinding.includeTitle.titleRight.setText("打印小票");

        // 头部信息
        mHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_member_balance_details, null, false);

        // The header view and the rows share one adapter. The header binding is kept in a field so
        // setBalanceData can update its amount, icon and label in place, while the rows come from
        // mArrayList.
        mArrayList = new ArrayList<>();
        mBinding.rvMemberBalanceDetails.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on mArrayList itself, so setBalanceData clears and refills this
        // same list and then notifies, rather than handing over a new list.
        mAdapter = new MemberBalanceDetailsAdapter(mArrayList);
        mAdapter.addHeaderView(mHeaderBinding.getRoot());

        mAdapter.bindToRecyclerView(mBinding.rvMemberBalanceDetails);
    }

    /**
     * 初始化销售人员选择器
     */
    private void initPicker() {
        // Choosing a clerk calls modifyRechargeLog with commission -1 and that clerk, so the
        // request carries the clerk's user id; the commission dialog makes the opposite call with
        // a null clerk, which gives user id 0.
        mClerkPicker = PickerHelper.with(this).getCommonPicker("修改销售人员", (options1, option2, option3, v) -> {
            ShopsBean shopsBean = CustomApp.clerkMsgList.get(options1);
            modifyRechargeLog(mId, -1, shopsBean);
        });
        mClerkPicker.setPicker(CustomApp.clerkMsgList);
    }


    private void initEvent() {
        // All three views are handled by this activity's onClick.
        mBinding.includeTitle.titleLeft.setOnClickListener(this);
        mBinding.includeTitle.titleRight.setOnClickListener(this);
        mBinding.tvMemberBalanceDetails.setOnClickListener(this);

        // Rows are matched by title text rather than by position, because setBalanceData skips
        // rows depending on action, pay way and mode, so positions differ between entries. Outside
        // normal mode every click is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberBalanceDetailsBean detailsBean = mArrayList.get(position);
            if (mType != TYPE_NORMAL) {
                return;
            }
            // A member id of 0 leaves nothing to open, so the name row does nothing in that case.
            if ("会员名称".equals(detailsBean.getTitle()) && mListBean.getMember_id() != 0) {
                Intent intent = new Intent(this, VipDetailMsgActivity.class);
                intent.putExtra("memberId", mListBean.getMember_id());
                startActivity(intent);
            }
            if ("销售人员".equals(detailsBean.getTitle())) {
                mClerkPicker.show();
            }
            if ("提成金额".equals(detailsBean.getTitle())) {
                showModifyCommissionDialog();
            }
            // The title only identifies the row; the target depends on action: 4 opens the window
            // order fetched by getWindowOrderDetails, 17 opens the appointment by out id, and any
            // other action opens the member order with the out id as a string.
            if ("订单号(点击查看关联订单)".equals(detailsBean.getTitle()) || "预约号(点击查看关联预约)".equals(detailsBean.getTitle())) {
                if (mListBean.getAction() == 4) {//查看橱窗点餐
                    if (mWindowOrderBean == null) {
                        showMessage("订单信息获取失败，请重试");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id", mWindowOrderBean.getOut_id());
                    bundle.putInt("status", mWindowOrderBean.getStatus());
                    startActivity(new Intent(this, SWOrderDetailActivity.class).putExtras(bundle));
                } else {
                    if (mListBean.getAction() == 17) {
                        //预约押金
                        AppointmentDetailsActivity.start(this, mListBean.getOut_id());
                    } else {
                        MemberOrderNewActivity.start(this, true, String.valueOf(mListBean.getOut_id()));
                    }
                }

            }
        });
    }

    /**
     * Loading is a single fetch; everything else on screen is built when its response arrives.
     */
    private void initData() {
        getBalanceData();
    }

    /**
     * Number input with the decimal flag; the text is converted with NumberUtil.convertToDouble
     * and sent with a null clerk, so the request carries user id 0.
     */
    private void showModifyCommissionDialog() {
        new MaterialDialog.Builder(this)
                .title("修改提成金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input("请输入修改后的提成金额", "", (dialog, input) -> modifyRechargeLog(mId, NumberUtil.convertToDouble(input.toString()), null))
                .show();
    }

    /**
     * Sends one change for log entry id: the commission and a user id, which is 0 when no clerk is
     * given. The loading view shows until a response arrives; an error entity only restores the
     * content, and success refetches the entry so the rows show the new values.
     */
    private void modifyRechargeLog(int id, double commission, ShopsBean shopsBean) {
        int userId = 0;
        if (shopsBean != null) {
            userId = shopsBean.getUser_id();
        }
        showLoadingView();
        NetApi.getInstance().moduleTwo().modifyRechargeLog(id, commission, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).compose(RxLifecycleUtils.bindLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity>(this) {
            @Override
            public void onNextWithCatchError(BaseEntity baseEntity) {
                super.onNextWithCatchError(baseEntity);
                showContentView();
                if (baseEntity.isError()) {
                    return;
                }
                showMessage("修改成功");
                //修改成功之后，刷新页面
                getBalanceData();
            }
        });
    }

    /**
     * 获取流水详情
     */
    private void getBalanceData() {
        // Runs on the io scheduler, delivers on the main thread and is bound to the activity
        // lifecycle. An error entity leaves the current rows untouched; otherwise the result
        // replaces mListBean and the screen is rebuilt.
        NetApi.getInstance()
                .getMemberBalanceLogDetails(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberBalanceLogBean.HeadBean.ListBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBalanceLogBean.HeadBean.ListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        mListBean = entity.getData();
                        setBalanceData();
                    }
                });
    }

    /**
     * Rebuilds the header and rows from mListBean, then starts follow-up requests: window order
     * details and, in recharge mode, print data. modifyRechargeLog calls this again through
     * getBalanceData, so the follow-ups repeat after every successful edit.
     */
    private void setBalanceData() {
        if (mListBean == null) {
            return;
        }

        // Action 10, labelled a card return in setStatusByAction, shows the pre-settlement balance
        // with a minus sign; e.g. pre_number 120 appears as "¥ -" followed by 120 formatted by
        // saveTwo, while other actions show the amount as is.
        if (mListBean.getAction() == 10) {
            mHeaderBinding.tvMoneyHeaderMemberBalanceDetails.setText(String.format("¥ -%s", NumberUtils.saveTwo(mListBean.getPre_number())));
        } else {
            mHeaderBinding.tvMoneyHeaderMemberBalanceDetails.setText("¥ " + NumberUtils.saveTwo(mListBean.getAmount()));
        }
        setStatusByAction(mListBean.getAction(), mListBean.getAmount(), mListBean.getPay_way());

        // Twelve titles in fixed order; index 7 switches to the appointment wording for action 17.
        // The click listener compares against these exact strings, so any wording change must be
        // made in both places.
        String[] strTitle = new String[]{"会员名称", "赠送金额", "结算前余额", "结算后余额", "实际退款金额", "支付方式", "操作时间",
                mListBean.getAction() == 17 ? "预约号(点击查看关联预约)" : "订单号(点击查看关联订单)", "操作人员", "销售人员", "提成金额", "备注"};
        // Clearing the list the adapter holds makes repeated calls replace the rows instead of
        // appending to them.
        mArrayList.clear();
        // Each index either adds one row or breaks without adding. For example, an online recharge
        // (action 1, pay way 18) gets 7 rows: name, gift, both balances, pay way, time and remark.
        for (int i = 0; i < strTitle.length; i++) {
            switch (i) {
                case 0:
                    //会员名称-会员ID==0则点击无效
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], mListBean.getMember_name(), true,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;
                case 1:
                    // With a shopping card id above 0 the gift value names the card next to the
                    // gift amount; otherwise only the amount is shown.
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], mListBean.getShopping_card_id() > 0 ?
                            String.format("¥%s金额'%s'购物卡", NumberUtils.saveTwo(String.valueOf(mListBean.getGive_number())),
                                    mListBean.getShopping_card_name()) : "¥ " + NumberUtils.saveTwo(String.valueOf(mListBean.getGive_number())), false,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;
                case 2:
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], "¥ " + NumberUtils.saveTwo(mListBean.getPre_number()), false,
                            ContextCompat.getColor(this, R.color.color_theme)));
                    break;
                case 3:
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], "¥ " + NumberUtils.saveTwo(mListBean.getCurrent_number()), false,
                            ContextCompat.getColor(this, R.color.color_theme)));
                    break;
                case 4:
                    // The refund amount row exists only for action 10; that action's header shows
                    // the pre-settlement balance, so the actual amount appears here.
                    if (mListBean.getAction() == 10) {
                        mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], "¥ " +
                                NumberUtils.saveTwo(mListBean.getAmount()), false,
                                ContextCompat.getColor(this, R.color.color_theme)));
                    }
                    break;
                case 5:
                    //支付方式
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], GetActualValues.getPayWayName(String.valueOf(mListBean.getPay_way())), false,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;
                case 6:
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], DataUtils.stampToDate("yyyy-MM-dd HH:mm", mListBean.getCreated()), false,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;
                case 7:
                    //订单号（1、充值，10、退卡时不展示）
                    if (mListBean.getAction() == 1 || mListBean.getAction() == 10) {
                        break;
                    }
                    // An out id of 0 or less shows an empty value and leaves the row unflagged;
                    // the row is flagged only in normal mode with a positive out id.
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], mListBean.getOut_id() > 0 ? String.valueOf(mListBean.getOut_id()) : "",
                            mType == TYPE_NORMAL && mListBean.getOut_id() > 0 && mListBean.getAction() != 1 ? true : false,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;
                case 8:
                    //操作人员
                    if (mListBean.getPay_way() == 18) {
                        //在线充值不展示操作人员
                        break;
                    }
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], mListBean.getOpt_user_name(), false,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;
                case 9:
                    //销售人员
                    //仅充值流水展示，普通模式下可点击
                    if (mListBean.getPay_way() == 18) {
                        //在线充值不展示销售人员
                        break;
                    }
                    // Only recharge entries (action 1) get a clerk row, flagged only in normal
                    // mode; the click listener also ignores clicks outside normal mode.
                    if (mListBean.getAction() == 1) {
                        mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], mListBean.getSale_user_name(), mType == TYPE_NORMAL ? true : false,
                                ContextCompat.getColor(this, R.color.color_33)));
                    }
                    break;
                case 10:
                    //提成金额
                    if (mType != TYPE_NORMAL) {
                        //非普通模式不展示提成金额
                        break;
                    }
                    if (mListBean.getPay_way() == 18) {
                        //在线充值不展示提成金额
                        break;
                    }
                    // The commission row appears only for action 1 in normal mode, and never for
                    // the online pay way checked above.
                    if (mListBean.getAction() == 1) {
                        mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], "¥ " + NumberUtils.saveTwo(mListBean.getCommission_amount()), true,
                                ContextCompat.getColor(this, R.color.color_33)));
                    }
                    break;
                case 11:
                    //备注
                    mArrayList.add(new MemberBalanceDetailsBean(strTitle[i], mListBean.getMark(), false,
                            ContextCompat.getColor(this, R.color.color_33)));
                    break;

                default:
                    break;
            }
        }

        // One full refresh after all rows are built, since rows may have been removed or added
        // anywhere in the list.
        mAdapter.notifyDataSetChanged();

        // Action 4 needs the window order before its order row can be opened. Normal mode fetches
        // it here and recharge mode fetches it in the next block; the modes exclude each other, so
        // each call fetches it at most once.
        if (mType == TYPE_NORMAL && mListBean.getAction() == 4) {
            getWindowOrderDetails();
        }

        // Recharge mode picks the print kind by action: window orders (4) print as KindPhoneShop
        // and every other action as KindBalanceLog; autoPrintTicket makes the same choice when
        // printing.
        if (mType == TYPE_RECHARGE) {
            if (mListBean.getAction() == 4) {
                getWindowOrderDetails();
                getAutoPrintDate(PrintKind.KindPhoneShop.getKind());
            } else {
                getAutoPrintDate(PrintKind.KindBalanceLog.getKind());
            }
        }
    }

    /**
     * Header icon and label per action. Action 1 splits on sign: an amount of 0 or more is a
     * recharge (online icon for pay way 18) and a negative one is a deduction. Actions not listed
     * keep whatever icon and text were there before.
     */
    private void setStatusByAction(int action, double amount, int payWay) {
        switch (action) {
            case 1:
                if (amount >= 0) {
                    if (payWay == 18) {
                        mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_recharge_online);
                    } else {
                        mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_recharge);
                    }
                    mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("充值");
                } else {
                    mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_deduct);
                    mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("扣除");
                }
                break;

            case 3:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_consume);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("订单消费");
                break;

            case 4:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_showcase);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("橱窗消费");
                break;

            case 5:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_owe);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("还款");
                break;

            case 6:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_consume);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("退款");
                break;

            case 10:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_return_card);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("退卡");
                break;
            case 17:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_showcase);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("预约押金");
                break;
            case 18:
                mHeaderBinding.ivIconHeaderMemberBalanceDetails.setImageResource(R.drawable.ic_consume);
                mHeaderBinding.tvTypeHeaderMemberBalanceDetails.setText("订单退款转充值");
                break;
        }
    }

    //查看橱窗订单详情
    private void getWindowOrderDetails() {
        // Integer.parseInt throws NumberFormatException if CustomApp.shopId is not a decimal
        // integer. Only code 0 stores the order; any other code shows the server message and
        // leaves mWindowOrderBean unchanged.
        NetApi.getInstance().getShopWindowOrderDetail(Integer.parseInt(CustomApp.shopId), mListBean.getOut_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<WindowOrderBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<WindowOrderBean> entity) {
                        if (entity.getCode() == 0) {
                            mWindowOrderBean = entity.getData();
                        } else {
                            showMessage(entity.getMessage());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the bottom text both close the screen; the right title starts
        // printing.
        if (v == mBinding.includeTitle.titleLeft || v == mBinding.tvMemberBalanceDetails) {
            finish();
        } else if (v == mBinding.includeTitle.titleRight) {
            //打印小票
            toPrintTickt();
        }
    }

    /**
     * 打印小票
     */
    private void toPrintTickt() {
        // Printing needs the loaded entry. Consumption, debt and refund actions print the linked
        // order by out id, the phone shop action prints that order by out id, and every other
        // action prints the balance log itself by mId.
        if (mListBean == null) {
            return;
        }
        int mAction = mListBean.getAction();
        if (mAction == BalanceAction.BalanceConSume.getAction() || mAction == BalanceAction.BalanceDebt.getAction()
                || mAction == BalanceAction.BalanceRefund.getAction()) {
            TicketPrintActivity.startForResult(this, PrintKind.KindOrder.getKind(), mListBean.getOut_id(), 0);
        } else if (mAction == BalanceAction.BalancePhoneShop.getAction()) {
            TicketPrintActivity.startForResult(this, PrintKind.KindPhoneShop.getKind(), mListBean.getOut_id(), 0);
        } else {
            TicketPrintActivity.startForResult(this, PrintKind.KindBalanceLog.getKind(), mId, 0);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only two request codes are handled: REQUEST_ENABLE_BT, where a cancel means Bluetooth
        // was not turned on, and 2048, where OK and CANCELED show printed or not printed. Other
        // codes and results show nothing.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // RESULT_CANCELED means Bluetooth was not turned on.
                if (resultCode == RESULT_CANCELED) {
                    showMessage("蓝牙未连接，无法打印");
                }
                break;

            case 2048:
                if (resultCode == RESULT_OK) {
                    showMessage("打印成功");
                } else if (resultCode == RESULT_CANCELED) {
                    showMessage("未打印");
                }
                break;
        }
    }

    /**
     * Set only when the print data response succeeds with non-null data, just before
     * autoPrintTicket reads it.
     */
    private TicketPrintDataBean ticketPrintData;
    /**
     * Created only in recharge mode by initView, so onDestroy checks it for null.
     */
    private AutoPrintHelper mAutoPrintHelper;

    //获取自动打印数据
    private void getAutoPrintDate(int businessType) {
        // Both print kinds are requested with mId, the log entry id, not the out id. The loading
        // view is hidden both on error and on a response.
        showLoadingView();
        NetApi.getInstance().moduleTwo().getPrintData(businessType, mId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new BaseSubscriber<BaseEntity<TicketPrintDataBean>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showContentView();
            }

            @Override
            public void onNextWithCatchError(BaseEntity<TicketPrintDataBean> ticketPrintDataBeanBaseEntity) {
                super.onNextWithCatchError(ticketPrintDataBeanBaseEntity);
                showContentView();
                if (ticketPrintDataBeanBaseEntity.isSuccess() && ticketPrintDataBeanBaseEntity.getData() != null) {
                    ticketPrintData = ticketPrintDataBeanBaseEntity.getData();
                    autoPrintTicket();
                }
            }
        });
    }

    private void autoPrintTicket() {
        // If checkPrintPowers("50") fails, a dialog that cannot be dismissed by tapping outside
        // asks whether to print, and "前往打印" opens the manual flow through toPrintTickt. Otherwise
        // printing goes straight through mAutoPrintHelper.
        if (!GetActualValues.checkPrintPowers("50")) {
            //无自动打印权限时询问是否手动打印
            new MaterialDialog.Builder(this)
                    .title("温馨提示")
                    .content("充值成功！是否打印小票？")
                    .negativeText("取消")
                    .positiveText("前往打印")
                    .cancelable(false)
                    .onPositive((dialog, action) -> {
                        //前往打印
                        toPrintTickt();
                    }).show();
            return;
        }
        if (mListBean != null) {
            if (mListBean.getAction() == 4) {
                // mId is passed for both kinds, the same id used to fetch ticketPrintData.
                mAutoPrintHelper.printTicket(PrintKind.KindPhoneShop.getKind(), mId, ticketPrintData);
            } else {
                mAutoPrintHelper.printTicket(PrintKind.KindBalanceLog.getKind(), mId, ticketPrintData);
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Releases the helper only when recharge mode created it.
        super.onDestroy();
        if (mAutoPrintHelper != null) {
            mAutoPrintHelper.destroy();
        }
    }
}
