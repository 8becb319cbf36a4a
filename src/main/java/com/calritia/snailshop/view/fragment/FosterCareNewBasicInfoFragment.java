/*
 * Shows one foster-care task's details and runs the actions allowed in its current status. The
 * task comes either from the "task" parcel in the arguments or from a presenter fetch by id. Both
 * paths feed showBasicInfo, which stores the task, reapplies the status-based UI and works out the
 * three pricing values that initCashCart later sends. Buttons, the expired-stay dialog and the
 * date picker all go through showTips, which opens a dialog tagged with an action name. The
 * fragment's own onClick then reads that tag and calls the presenter (updateDate, acceptTask) or
 * starts the cash-cart flow. A FosterRefresh EventBus event fetches the detail again, and a
 * successful date change posts that event.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.contract.FosterCareNewDetailsContract;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.presenter.FosterCareNewDetailsPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.PetUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.CashOrderActivity;
import com.calritia.snailshop.view.activity.FosterCareDetailNewActivity;
import com.calritia.snailshop.view.activity.FosterCarePrintActivity;
import com.calritia.snailshop.view.activity.PetDetailsActivity;
import com.calritia.snailshop.view.adapter.FCDetailSingleAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, as the date picker's listener and as the positive-button
 * callback for every dialog built by showTips, so a single onClick handles all four dialog tags.
 */
@SuppressWarnings("all")
public class FosterCareNewBasicInfoFragment extends BaseFragment implements FosterCareNewDetailsContract.View, OnTimeSelectListener, MaterialDialog.SingleButtonCallback {


    @BindView(R.id.iv_fcn_info_head)
    ImageView ivFcnInfoHead;
    @BindView(R.id.tv_fcn_info_name)
    TextView tvFcnInfoName;
    @BindView(R.id.tv_fcn_info_service)
    TextView tvFcnInfoService;
    @BindView(R.id.iv_fcn_info_estimated_amount)
    ImageView ivFcnInfoEstimatedAmount;
    @BindView(R.id.tv_fcn_info_estimated_amount)
    TextView tvFcnInfoEstimatedAmount;
    @BindView(R.id.tv_fcn_info_date)
    TextView tvFcnInfoDate;
    @BindView(R.id.tv_fcn_info_start_time)
    TextView tvFcnInfoStartTime;
    @BindView(R.id.tv_fcn_info_end_time)
    TextView tvFcnInfoEndTime;
    @BindView(R.id.tv_fcn_info_foster_day_now)
    TextView tvFcnInfoFosterDayNow;
    @BindView(R.id.tv_fcn_info_foster_day_amount)
    TextView tvFcnInfoFosterDayAmount;
    @BindView(R.id.tv_fcn_info_deposit)
    TextView tvFcnInfoDeposit;
    @BindView(R.id.tv_fcn_info_discount)
    TextView tvFcnInfoDiscount;
    @BindView(R.id.tv_fcn_info_cage_index)
    TextView tvFcnInfoCageIndex;
    @BindView(R.id.tv_fcn_info_status)
    TextView tvFcnInfoStatus;
    @BindView(R.id.tv_fcn_info_mark)
    TextView tvFcnInfoMark;
    @BindView(R.id.rv_fcn_info_own)
    RecyclerView rvFcnInfoOwn;
    @BindView(R.id.rv_fcn_info_habit)
    RecyclerView rvFcnInfoHabit;
    @BindView(R.id.tv_fcn_info_master_name)
    TextView tvFcnInfoMasterName;
    @BindView(R.id.tv_fcn_info_phone)
    TextView tvFcnInfoPhone;
    @BindView(R.id.tv_fcn_info_clerk)
    TextView tvFcnInfoClerk;
    @BindView(R.id.btn_fcn_info_add_cost)
    Button btnFcnInfoAddCost;
    @BindView(R.id.btn_fcn_info_close)
    Button btnFcnInfoClose;
    @BindView(R.id.tv_fcn_info_start_print_protocol)
    TextView tvFcnInfoStartPrintProtocol;
    @BindView(R.id.ll_fcn_info_bottom)
    LinearLayout llFcnInfoBottom;
    @BindView(R.id.tv_fcn_info_tips)
    TextView tvFcnInfoTips;
    @BindView(R.id.ll_fcn_info_bespoke_handler)
    LinearLayout llFcnInfoBespokeHandler;
    @BindView(R.id.tv_fcn_info_bespoke_handler)
    TextView tvFcnInfoBespokeHandler;
    @BindView(R.id.tv_fcn_info_bespoke_handler_date)
    TextView tvFcnInfoBespokeHandlerDate;
    @BindView(R.id.tv_fcn_info_bespoke_handler_title)
    TextView tvFcnInfoBespokeHandlerTitle;
    @BindView(R.id.tv_fcn_info_bespoke_handler_date_title)
    TextView tvFcnInfoBespokeHandlerDateTitle;
    @BindView(R.id.ll_fcn_info_bespoke_handler_date)
    LinearLayout llFcnInfoBespokeHandlerDate;
    @BindView(R.id.ll_fcn_info_refuse_reason)
    LinearLayout llFcnInfoRefuseReason;
    @BindView(R.id.tv_fcn_info_refuse_reason)
    TextView tvFcnInfoRefuseReason;
    @BindView(R.id.ll_fcn_info_agreement)
    LinearLayout llFcnInfoAgreement;
    @BindView(R.id.tv_fcn_info_agreement)
    TextView tvFcnInfoAgreement;

    /**
     * Read from the arguments in init; mId is the task id passed to every presenter call, and
     * mStatus is later replaced by the loaded task's status in showBasicInfo.
     */
    private int mId,mStatus,mFosterCareId;
    /**
     * Pending start and end times, in seconds like the task's action and end times, since
     * onTimeSelect divides the picked millisecond time by 1000 before comparing them.
     */
    private long mStartTime,mEndTime;
    private FosterCareNewDetailsPresenterImpl mPresenter;
    /**
     * One picker serves both the start and end fields, so the field it edits is chosen by
     * isChooseStartTime, which is set just before each show().
     */
    private TimePickerView mTimePicker;
    private boolean isChooseStartTime = true;
    /**
     * These lists back the two adapters and are changed in place and then notified, so replacing
     * them with new list objects would detach them from the adapters.
     */
    private List<String> mHabits,mBrings;
    private FCDetailSingleAdapter mHabitAdapter,mBringAdapter;
    /**
     * Discounts use a 10-based scale, where 10 means no discount. mUnitPrice is the product's out
     * price, or 0 when the task has no product.
     */
    private double mVipDiscount,mUnitPrice,mDiscount;
    /**
     * Null until a task is passed in or loaded; the click handlers that read it return early while
     * it is null.
     */
    private FosterCareListBean.TasksBean mTaskBean;

    /**
     * Request code handed to presenter.refuseTask; onActivityResult closes the host activity when
     * this request comes back with RESULT_OK.
     */
    private final int REQ_CODE_REFUSE = 2;

    /**
     * Arguments are read in init under the keys "id", "status", "foster_care_id" and "task".
     */
    public static FosterCareNewBasicInfoFragment newInstance(Bundle bundle) {
        FosterCareNewBasicInfoFragment fragment = new FosterCareNewBasicInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Registers for EventBus here and unregisters in onDestroy, so refresh events reach the
        // fragment only between those two calls.
        super.init(savedInstanceState);
        //注册刷新事件
        EventBus.getDefault().register(this);
        // presenter生命周期管理
        mPresenter = new FosterCareNewDetailsPresenterImpl();
        // The view is attached before initView or any click can call the presenter.
        mPresenter.attachView(this);

        Bundle bundle = getArguments();
        // With no arguments the ids stay 0 and mTaskBean stays null, so onLazyLoad would fetch the
        // detail for id 0.
        if(bundle != null){
            mId = bundle.getInt("id",0);
            mStatus = bundle.getInt("status",0);
            mFosterCareId = bundle.getInt("foster_care_id",0);
            mTaskBean = bundle.getParcelable("task");
        }
        // Runs after mStatus is read because initView calls syncStatus, which styles the bottom
        // bar from that status.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with resetCashCart(1, task id) in toCashOrder, putting the cart back to the zero
        // state when the fragment is destroyed.
        Constant.resetCashCart(0,0);
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_foster_care_new_basic_info;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // A task passed in the arguments is shown right away with no network call; otherwise the
        // detail is requested by id.
        if(mTaskBean == null){
            mPresenter.getFosterCareDetail(mId);
        }else{
            showBasicInfo(mTaskBean);
        }
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(getContext());
        // Not cancelable, so the user can't dismiss the spinner while initCashCart's request is
        // running.
        mLoadingDialog.setCancelable(false);
        // First styling pass, using the status from the arguments; showBasicInfo runs it again
        // with the loaded status.
        syncStatus();
        // A single white vertical divider instance is added to both horizontal lists.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.Builder(getContext())
                .sizeResId(R.dimen.view_height)
                .color(Color.WHITE)
                .build();
        mHabits = new ArrayList<>();
        mHabitAdapter = new FCDetailSingleAdapter(mHabits);
        // Type 0 marks the habits list and type 1 marks the brought-items list for the shared
        // adapter class.
        mHabitAdapter.setType(0);
        rvFcnInfoHabit.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvFcnInfoHabit.addItemDecoration(decoration);
        mHabitAdapter.bindToRecyclerView(rvFcnInfoHabit);

        mBrings = new ArrayList<>();
        mBringAdapter = new FCDetailSingleAdapter(mBrings);
        mBringAdapter.setType(1);
        rvFcnInfoOwn.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        rvFcnInfoOwn.addItemDecoration(decoration);
        mBringAdapter.bindToRecyclerView(rvFcnInfoOwn);

        Calendar selectedDate = Calendar.getInstance();
        // The boolean array turns on only the year, month and day columns, and the picker opens on
        // the date current when it is built.
        mTimePicker = new TimePickerBuilder(getContext(),this)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(20)
                .setDate(Calendar.getInstance())
                .build();
    }

    @OnClick({R.id.btn_fcn_info_close, R.id.btn_fcn_info_add_cost, R.id.iv_fcn_info_estimated_amount, R.id.tv_fcn_info_deposit,
            R.id.tv_fcn_info_end_time, R.id.tv_fcn_info_start_time, R.id.tv_fcn_info_start_print_protocol,
            R.id.cl_fcn_info_pet, R.id.tv_fcn_info_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fcn_info_deposit:
                // Opens the deposit details by route with the task id under key "ID"; syncStatus
                // and showBasicInfo disable this view in statuses 4 and 5 and when no deposit was
                // taken.
                ARouter.getInstance().build("/SaaS/TaskDepositDetailsActivity").withInt("ID", mId).navigation();
                break;
            case R.id.iv_fcn_info_estimated_amount:
                // Shows the pricing rule: estimated amount = current foster days × service unit
                // price × pricing discount + mid-stay product prices × member discount or member
                // price. These match the pass days, mUnitPrice, mDiscount and mVipDiscount sent by
                // initCashCart.
                new MaterialDialog.Builder(getContext())
                        .cancelable(false)
                        .title("寄养价格规则")
                        .content("预估金额=当前寄养天数x寄养服务单价x计价折扣 +中途消费商品价格x会员折扣或对应会员价" +
                                "\n\n小提示：若未设置计价折扣，寄养服务价格将按 照商品会员折扣或对应会员价继续计算")
                        .positiveText("知道了")
                        .cancelable(false)
                        .build().show();
                break;
            case R.id.cl_fcn_info_pet:
                // Needs a loaded task for its member pet id; before loading, the tap does nothing.
                if(mTaskBean != null){
                    PetDetailsActivity.start(_mActivity,mTaskBean.getMember_pet_id());
                }
                break;
            case R.id.btn_fcn_info_add_cost:
                // 拒绝预约
                if(mStatus == 4){
                    // The refusal screen's result comes back through onActivityResult with
                    // REQ_CODE_REFUSE.
                    mPresenter.refuseTask(this,mId,REQ_CODE_REFUSE);
                    return;
                }
                if(mStatus == 1){
                    // The warning says closing skips cashier checkout, that the stay can no longer
                    // be charged or edited, and that any deposit is refunded by its original
                    // payment method.
                    new MaterialDialog.Builder(getContext())
                            .cancelable(false)
                            .title("温馨提示")
                            .content("关闭寄养将绕过收银结账结束该寄养，关闭后该寄养无法再收费和编辑，若存在押金会按照原支付方式退回，是否确认关闭？ ")
                            .positiveText("确认")
                            .negativeText("取消")
                            .positiveColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                            .negativeColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    mPresenter.completeTask(mId);
                                }
                            })
                            .build()
                            .show();
                    return;
                }
                ((FosterCareDetailNewActivity)getActivity()).selectIndex(1);
                break;
            // In status 1 this button reads "收银结单" (checkout); it needs a loaded task with a
            // service product before the completion dialog opens.
            case R.id.btn_fcn_info_close:
                // 确认预约
                if(mStatus == 4){
                    showTips("confirm");
                    return;
                }
                if(mTaskBean == null) return;
                // Without a service product, the user is asked to add one via the host's edit
                // screen; onClick repeats this check for the "complete" tag.
                if(mTaskBean.getProduct() == null){
                    new MaterialDialog.Builder(getContext())
                            .content("您还未给该寄养添加寄养服务项目， " +
                                    "请先去编辑里面添加")
                            .positiveColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                            .negativeColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                            .positiveText("前去添加")
                            .negativeText("不，谢谢")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ((FosterCareDetailNewActivity)getActivity()).toEdit();
                                }
                            })
                            .cancelable(false)
                            .build()
                            .show();
                    return;
                }
                // 结束寄养
                showTips("complete");
                break;
            case R.id.tv_fcn_info_end_time:
                // The flag is set before show() because onTimeSelect reads it to decide which
                // bound the picked date replaces.
                isChooseStartTime = false;
                mTimePicker.show();
                break;
            case R.id.tv_fcn_info_start_time:
                isChooseStartTime = true;
                mTimePicker.show();
                break;
            case R.id.tv_fcn_info_start_print_protocol:
                // The print screen opens even with no task loaded, and then gets no extras.
                Intent intent = new Intent(getActivity(), FosterCarePrintActivity.class);
                if(mTaskBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("task_id", mTaskBean.getTask_id());
                    bundle.putString("master_name", mTaskBean.getCustomer_name());
                    bundle.putString("tel", mTaskBean.getCustomer_phone());
                    bundle.putString("pet_name", mTaskBean.getCustomer_pet_name());
                    // Times are passed as the raw task values, in the same seconds unit used
                    // elsewhere in this class.
                    bundle.putLong("start_time", mTaskBean.getAction_time());
                    bundle.putLong("end_time", mTaskBean.getEnd_time());
                    bundle.putString("mark", mTaskBean.getMark());
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
            case R.id.tv_fcn_info_phone: // 电话联系
                showPhoneDialog();
                break;
        }
    }

    /**
     * 电话联系
     */
    private void showPhoneDialog() {
        // Nothing happens before the task is loaded, because the shown number comes from it.
        if (mTaskBean == null) return;
        new MaterialDialog.Builder(_mActivity)
                .title(R.string.tips)
                .content(String.format("是否拨打电话：%s？", tvFcnInfoPhone.getText()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Dials the number as shown; a masked one is refused by callPhone.
                        ActivityJump.callPhone(_mActivity, tvFcnInfoPhone.getText().toString());
                    }
                })
                .show();
    }

    /** 同步当前状态 */
    private void syncStatus(){
        // 待接受和寄养中存在底部栏
        llFcnInfoBottom.setVisibility(mStatus == 1 || mStatus == 4 ? View.VISIBLE : View.GONE);
        // Same condition as the bottom bar, so this button appears only for statuses 1 and 4.
        btnFcnInfoAddCost.setVisibility( mStatus == 1 || mStatus == 4 ? View.VISIBLE : View.GONE);
        // Deposit is re-enabled and recoloured before the switch, so a status that leaves 4 or 5
        // gets the default look back; each case only overrides it.
        tvFcnInfoDeposit.setEnabled(true);
        tvFcnInfoDeposit.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_theme));
        // Status 1 labels the buttons checkout and close; 4 labels them confirm and refuse
        // booking; 5 locks both time fields and the deposit; 6 locks only the time fields. Any
        // other status keeps the defaults set above.
        switch (mStatus){
            case 1:
                btnFcnInfoClose.setText("收银结单");
                btnFcnInfoAddCost.setText("关闭寄养");
                break;
            case 4:
                // In status 4 the close button becomes a grey "confirm booking" and the add-cost
                // button an orange "refuse booking".
                btnFcnInfoClose.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_EE));
                btnFcnInfoClose.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_33));
                btnFcnInfoAddCost.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.orange));
                tvFcnInfoDeposit.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_99));
                btnFcnInfoClose.setText("确认预约");
                btnFcnInfoAddCost.setText("拒绝预约");
                tvFcnInfoDeposit.setEnabled(false);
                break;
            case 5:
                tvFcnInfoDeposit.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_99));
                tvFcnInfoStartTime.setEnabled(false);
                tvFcnInfoEndTime.setEnabled(false);
                tvFcnInfoDeposit.setEnabled(false);
                tvFcnInfoStartTime.setBackgroundResource(R.drawable.border_gary_line_3corner);
                tvFcnInfoStartTime.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_CC));
                tvFcnInfoEndTime.setBackgroundResource(R.drawable.border_gary_line_3corner);
                tvFcnInfoEndTime.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_CC));
                break;
            case 6:
                tvFcnInfoStartTime.setEnabled(false);
                tvFcnInfoEndTime.setEnabled(false);
                tvFcnInfoStartTime.setBackgroundResource(R.drawable.border_gary_line_3corner);
                tvFcnInfoStartTime.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_CC));
                tvFcnInfoEndTime.setBackgroundResource(R.drawable.border_gary_line_3corner);
                tvFcnInfoEndTime.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_CC));
                break;
        }
    }

    /**
     * 四种弹窗定义
     * confirm 确认预约
     * complete 结束寄养
     * startForResult 确认开始寄养时间
     * end 确认结束寄养时间
     *
     */
    private void showTips(String tag){
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        // Each case sets only the text and the callback; every dialog shares this fragment as its
        // positive handler and is told apart by the tag set below.
        switch (tag){
            case "confirm":
                builder.title("温馨提示")
                        .content("是否要确认此预约任务 ?")
                        .negativeText("取消")
                        .positiveText("确认")
                        .onPositive(this);
                break;
            case "end":
                // Reads mTaskBean without a null check; this tag is only shown from onTimeSelect,
                // after that method's null check.
                builder.title("温馨提示")
                        .content("是否将 "+mTaskBean.getCustomer_name()+" 主人的 "+mTaskBean.getCustomer_pet_name()+" 修改寄养结束时间为 "+DataUtils.stampToDate("yyyy/MM/dd HH:mm", mEndTime)+"？")
                        .negativeText("取消")
                        .positiveText("确认修改")
                        .onPositive(this);
                break;
            case "startForResult":
                builder.title("温馨提示")
                        .content("是否将 "+mTaskBean.getCustomer_name()+" 主人的 "+mTaskBean.getCustomer_pet_name()+" 修改寄养开始时间为 "+DataUtils.stampToDate("yyyy/MM/dd HH:mm", mStartTime)+"？")
                        .negativeText("取消")
                        .positiveText("确认修改")
                        .onPositive(this);
                break;
            case "complete":
                builder.title("温馨提示")
                        .content("确认该宠物已完成寄养？")
                        .negativeText("取消")
                        .positiveText("确定")
                        .onPositive(this);
                break;
        }
        // The tag is what onClick switches on, and the dialog is not cancelable, so it closes only
        // through a button.
        builder.tag(tag).cancelable(false).show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, leaving the activity open.
        if(resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case REQ_CODE_REFUSE:
                // A successful refusal closes the whole detail screen, since the task no longer
                // needs handling here.
                finishActivity();
                break;
        }
    }

    @Override
    public void showDailyLog(List<CommentBean> comments) {

    }

    @Override
    public void showBasicInfo(FosterCareListBean.TasksBean bean) {
        mTaskBean = bean;
        // Status is stored before syncStatus so every status-based view matches the loaded task,
        // not the argument value.
        mStatus = bean.getStatus();
        syncStatus();
        // Kind and sex are turned into strings to pick the pet's header image.
        ivFcnInfoHead.setImageResource(PetUtils.getPetHeader(String.valueOf(bean.getCustomer_pet_kind()),String.valueOf(bean.getCustomer_pet_sex())));
        tvFcnInfoName.setText(DefaultUtil.getString(bean.getCustomer_pet_name())+"("+DefaultUtil.getString(bean.getCustomer_pet_species())+")");
        mStartTime = bean.getAction_time();
        mEndTime = bean.getEnd_time();
        // Start and end range in yyyy/MM/dd HH:mm, followed by the day string in blue parentheses
        // rendered as HTML.
        String content = DataUtils.stampToDate("yyyy/MM/dd HH:mm", bean.getAction_time())+"-"+DataUtils.stampToDate("yyyy/MM/dd HH:mm", bean.getEnd_time());
        String text = content +  "<font color='#1377FF'>（"+bean.getDay_string()+"）</font>";
        tvFcnInfoDate.setText(Html.fromHtml(text));
        // Without a product the service text is not cleared, so a value from an earlier load
        // stays.
        if(bean.getProduct() != null){
            tvFcnInfoService.setText(DefaultUtil.getString(bean.getProduct().getName()));
        }
        if(bean.getFoster_pricing_mode() != null){
            // Shows the pricing mode name and its discount on the 10-based scale, followed by "折".
            tvFcnInfoDiscount.setText(DefaultUtil.getString(bean.getFoster_pricing_mode().getName())+"/"+ NumberUtils.saveTwo(bean.getFoster_pricing_mode().getDiscount())+"折");
        }
        tvFcnInfoFosterDayNow.setText(String.valueOf(bean.getPass_days()));
        tvFcnInfoFosterDayAmount.setText(String.valueOf(bean.getAll_day()));
        // An overdue task shows "逾期N天" (N days overdue) from overdue_days; otherwise it shows "无"
        // (none).
        tvFcnInfoStatus.setText(bean.getIs_over_time() == 1 ? "逾期"+bean.getOverdue_days()+"天":"无");
        tvFcnInfoEstimatedAmount.setText(NumberUtils.saveTwo(bean.getBudget()));
        FosterCareListBean.TasksBean.FosterCareBean fb = bean.getFoster_care();
        if(fb != null){
            // A positive deposit shows its amount with a ">" marker, plus "(已退)" (refunded) when
            // deposit_status is 3. Zero shows the hint "暂未收取" (not collected) and disables the
            // link after syncStatus has run, so it stays disabled.
            if(fb.getDeposit() > 0.0){
                tvFcnInfoDeposit.setText(String.format("%s%s >", NumberUtils.saveTwo(fb.getDeposit()),fb.getDeposit_status() == 3 ? "(已退)" :""));
            }else {
                tvFcnInfoDeposit.setText("");
                tvFcnInfoDeposit.setHint("暂未收取");
                tvFcnInfoDeposit.setEnabled(false);
            }
            tvFcnInfoCageIndex.setText(DefaultUtil.getString(fb.getCoop_number()));
            if(fb.getCharge_user() != null){
                tvFcnInfoClerk.setText(DefaultUtil.getString(fb.getCharge_user().getTruename()));
            }
            // Rebuilt on every load: eating habits first, then bowel habits, empty ones skipped,
            // so the list holds zero to two entries.
            mHabits.clear();
            if(!TextUtils.isEmpty(fb.getEating_habits())){
                mHabits.add(fb.getEating_habits());
            }
            if(!TextUtils.isEmpty(fb.getBowel_habits())){
                mHabits.add(fb.getBowel_habits());
            }
            mHabitAdapter.notifyDataSetChanged();
            // comes_with is comma-separated, e.g. "leash,bowl" gives two items with no trimming.
            // An empty or missing value emits nothing, so mBrings keeps whatever it held before.
            Observable.just(fb.getComes_with() == null ? "" : fb.getComes_with())
                    .filter(new Predicate<String>() {
                        @Override
                        public boolean test(String s) throws Exception {
                            return !TextUtils.isEmpty(s);
                        }
                    }).map(new Function<String, String[]>() {
                @Override
                public String[] apply(String s) throws Exception {
                    return s.split(",");
                }
            }).subscribe(new BaseSubscriber<String[]>(getContext()) {
                @Override
                public void onNextWithCatchError(@NonNull String [] items) {
                    // Base handling runs first; the null guard then keeps the old list for a null
                    // array.
                    super.onNextWithCatchError(items);
                    if( items == null) return;
                    // Clearing before adding makes a new value replace the old items instead of
                    // appending to them.
                    mBrings.clear();
                    mBrings.addAll(Arrays.asList(items));
                    mBringAdapter.notifyDataSetChanged();
                }
            });
        }
        tvFcnInfoMasterName.setText(bean.getCustomer_name());
        // Without shop permission "2" the real number is never put in the view, so the call dialog
        // also sees only the mask.
        if(!GetActualValues.checkShopPower("2")){
            tvFcnInfoPhone.setText("1** **** ****");
        }else{
            tvFcnInfoPhone.setText(bean.getCustomer_phone());
        }
        tvFcnInfoMark.setText(DefaultUtil.getString(bean.getMark(), ""));
        // The tip appears only for an active stay (status 1) that has no service product yet.
        tvFcnInfoTips.setVisibility(mStatus == 1 && bean.getProduct() == null ? View.VISIBLE : View.GONE);
        // Runs on every showBasicInfo call, so each refresh of an overdue active stay shows the
        // expiry dialog again.
        if(mStatus == 1 && mTaskBean.getIs_over_time() == 1){
            showExpiredTipDialog();
        }
        // The handler rows show only when opt_user_id is -1 and the task is not pending (status
        // 4); their titles switch to refuser in status 5 and acceptor otherwise.
        boolean isBespoke = mTaskBean.getOpt_user_id() == -1 && mTaskBean.getStatus() != 4;
        llFcnInfoBespokeHandler.setVisibility(isBespoke ? View.VISIBLE : View.GONE);
        llFcnInfoBespokeHandlerDate.setVisibility(isBespoke ? View.VISIBLE : View.GONE);
        tvFcnInfoBespokeHandlerTitle.setText(mStatus == 5 ? "寄养拒绝人" : "寄养接受人");
        tvFcnInfoBespokeHandlerDateTitle.setText(mStatus == 5 ? "寄养拒绝时间" : "寄养接受时间");
        if(mTaskBean.getBespoke_handler() != null){
            tvFcnInfoBespokeHandler.setText(mTaskBean.getBespoke_handler().getTruename());
        }
        // A zero or negative handler date leaves the date text as it was.
        if(mTaskBean.getBespoke_handler_date() > 0){
            tvFcnInfoBespokeHandlerDate.setText(DataUtils.stampToDate("yyyy/MM/dd HH:mm", mTaskBean.getBespoke_handler_date()));
        }
        // The refusal reason row shows only in status 5, though its text is set for every status.
        llFcnInfoRefuseReason.setVisibility(mStatus == 5 ? View.VISIBLE : View.GONE);
        tvFcnInfoRefuseReason.setText(mTaskBean.getReason());
        // The member's price factor on the 10-based scale needs both a member level and a product;
        // without either it is 10, which means no discount.
        if(bean.getMember_level() != null && bean.getProduct() != null){
            boolean enablePlus = bean.getMember_level().getEnable_plus() == 1;
            boolean isSharePlus = bean.getProduct().getIs_share_vip() == 1;
            if(enablePlus && isSharePlus){
                // Plus-price case: for example, plus price 80 and out price 100 give 80 × 10 / 100
                // = 8.0.
                mVipDiscount = Arith.div(mTaskBean.getProduct().getPlus_price() * 10, mTaskBean.getProduct().getOut_price());
            }else{
                // Otherwise a service product uses the level's service discount and any other
                // product uses the general discount.
                mVipDiscount = bean.getProduct().getIs_server() == 1 ?
                        bean.getMember_level().getDiscount_for_service() : bean.getMember_level().getDiscount();
            }
        }else{
            mVipDiscount = 10;
        }
        mUnitPrice = bean.getProduct() != null ? bean.getProduct().getOut_price() : 0;
        // With no pricing mode the discount is 10, so the foster days are charged at the full unit
        // price.
        mDiscount = bean.getFoster_pricing_mode() != null ? bean.getFoster_pricing_mode().getDiscount() : 10;
        llFcnInfoAgreement.setVisibility(mTaskBean.isFoster_agreement() ? View.VISIBLE : View.GONE );
        // The agreement time uses dotted yyyy.MM.dd HH:mm, unlike the slash format used elsewhere
        // here.
        tvFcnInfoAgreement.setText(String.format("%s已线上同意", DataUtils.stampToDate("yyyy.MM.dd HH:mm",mTaskBean.getCreated())));
        // Posted after each load so listeners for device data can refresh with it.
        EventBus.getDefault().post(new EventTags.FosterCareDeviceRefresh());
    }

    /**
     * Returns null until a task has been passed in or loaded.
     */
    public FosterCareListBean.TasksBean getTaskBean(){
        return mTaskBean;
    }

    /**
     * Three exits: neutral closes the dialog, negative opens the picker to move the end date, and
     * positive goes to the completion dialog.
     */
    private void showExpiredTipDialog(){
        new MaterialDialog.Builder(getContext())
                .cancelable(false)
                .title("温馨提示")
                .content("寄养已过期，是否结束寄养？")
                .neutralText("取消")
                .negativeText("延长寄养")
                .positiveText("结束寄养")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // Extending edits the end time, so the flag must be false before the
                        // picker appears.
                        isChooseStartTime = false;
                        mTimePicker.show();
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                        // This path skips the product check done in onViewClicked, so onClick
                        // repeats it for the "complete" tag.
                        showTips("complete");
                    }
                }).show();
    }

    /**
     * Runs on the main thread and fetches the detail again by id, whoever posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventTags.FosterRefresh event) {
        mPresenter.getFosterCareDetail(mId);
    }

    @Override
    public void onDailyDelSuccess() {

    }

    @Override
    public void onUpdateDateResult(boolean isTrue) {
        if(isTrue){
            // The posted event also reaches refreshData here, so a successful change reloads this
            // fragment's task.
            EventBus.getDefault().post(new EventTags.FosterRefresh());
        }else{
            // On failure the pending times go back to the task values, so the next dialog doesn't
            // show the rejected value.
            mStartTime = mTaskBean.getAction_time();
            mEndTime = mTaskBean.getEnd_time();
        }
    }

    @Override
    public void onCostOptSuccess() {

    }

    @Override
    public void showCost(List<FosterCareCostBean> beans) {

    }

    @Override
    public void showCostNew(FosterCareCostBeanNew foster_care_cost) {

    }

    @Override
    public void finishActivity() {
        // Assumes the fragment is still attached; getActivity() is null otherwise.
        getActivity().finish();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        if(mTaskBean == null){
            ToastUtils.showToast("数据获取失败，请稍后重试");
            return;
        }
        // Equal start and end times are allowed. Both times first go back to the loaded task, so a
        // cancelled earlier pick is dropped and each new value is checked against the other saved
        // time.
        long chooseTime = date.getTime()/1000;
        mStartTime = mTaskBean.getAction_time();
        mEndTime = mTaskBean.getEnd_time();
        if(isChooseStartTime){
            // A start after the saved end is refused, and the pending start stays equal to the
            // task's value.
            if(chooseTime > mEndTime){
                ToasUtils.toastShort(getContext(),"开始时间不能大于结束时间！");
                return;
            }
            mStartTime = chooseTime;
            // Nothing is saved here; only the dialog's positive button sends the change.
            showTips("startForResult");
        }else{
            // An end before the saved start is refused in the same way.
            if(chooseTime < mStartTime){
                ToasUtils.toastShort(getContext(),"结束时间不能小于开始时间！");
                return;
            }
            mEndTime = chooseTime;
            showTips("end");
        }
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showLoading();
    }

    @Override
    public void loadingDismiss(String message) {
        // The message argument is ignored; the call only hides the spinner.
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Every dialog that uses this callback comes from showTips, which always sets a tag, so
        // getTag() is not null here.
        switch (dialog.getTag().toString()){
            case "startForResult":
            case "end":
                // Both bounds are always sent; the one not being edited still holds the task's
                // value from onTimeSelect.
                mPresenter.updateDate(mId,mStartTime,mEndTime);
                break;
            case "confirm":
                // Accepts the pending booking by id; the refresh after it is left to the presenter
                // and view callbacks.
                mPresenter.acceptTask(mId);
                break;
            case "complete":
                if(mTaskBean.getProduct() == null){
                    new MaterialDialog.Builder(getContext())
                            .content("您还未给该寄养添加寄养服务项目， " +
                                    "请先去编辑里面添加")
                            .positiveColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                            .negativeColor(ContextCompat.getColor(getContext(), R.color.color_theme))
                            .positiveText("前去添加")
                            .negativeText("不，谢谢")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ((FosterCareDetailNewActivity)getActivity()).toEdit();
                                }
                            })
                            .cancelable(false)
                            .build()
                            .show();
                    return;
                }
                // Reached only with a product present, which initCashCart needs for the product
                // id.
                initCashCart();
                break;
        }
    }

    public void initCashCart() {
        // Arguments in order: 1, task id, days passed, member price factor, unit price, foster
        // pricing discount and product id. mTaskBean and its product must be non-null, because
        // both are read without checks.
        NetApi.getInstance().initCashCart(
                1,
                mTaskBean.getTask_id(),
                mTaskBean.getPass_days(),
                mVipDiscount,
                mUnitPrice,
                mDiscount,
                mTaskBean.getProduct().getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        loadingDismiss(null);
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(getContext()) {
                    @Override
                    public void onNextWithCatchError(@NonNull BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Only a successful cart setup opens the cash order screen; otherwise the
                        // server's message is shown.
                        if (baseEntity.isSuccess()) {
                            toCashOrder();
                        } else {
                            showMsg(baseEntity.getMessage());
                        }
                    }
                });
    }

    private void toCashOrder() {
        // Marks the cart with 1 and this task's id before the cash order screen opens; onDestroy
        // sets it back to zero.
        Constant.resetCashCart(1,mTaskBean.getTask_id());
        Bundle bundle = new Bundle();
        // A member id that is zero or negative is sent as 0.
        bundle.putInt("member_id", mTaskBean.getMember_id() > 0 ? mTaskBean.getMember_id() : 0);
        bundle.putString("name", mTaskBean.getCustomer_name());
        bundle.putString("phone", mTaskBean.getCustomer_phone());
        bundle.putString("pet_name", mTaskBean.getCustomer_pet_name());
        bundle.putString("pet_species", mTaskBean.getCustomer_pet_species());
        Intent intent = new Intent(getContext(), CashOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
