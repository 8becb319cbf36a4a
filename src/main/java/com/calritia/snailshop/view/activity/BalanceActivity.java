/*
 * Tops up one member's stored balance. The screen loads the member, the store's card levels, the
 * staff, the member's shopping cards and the latest recharge log in parallel. The operator then
 * picks card level, expiry, amount, gift, salesperson, commission, note and pay way, and submits.
 * The member and card-level responses can arrive in either order, and checkVipCard resolves mCard
 * only once both are present. Pressing recharge runs a fixed chain (checkLastRecharge,
 * checkMinOpenPrice, showRechargeDialog), then either posts at once through rechargeBalance or
 * runs a scan-pay screen first, after which onActivityResult posts. The form state lives in fields
 * shared by the dialogs and the request, and initPrintData copies it into the static PrintDataBean
 * receipt holders.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CashPayWayInfo;
import com.calritia.snailshop.bean.MemberBalanceLogBean;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.MemberShoppingCardListBean;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.ArrayUtils;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.TextUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BalanceVipCardAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.link.widget.CommonTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The form keeps its state in the fields below rather than in the views. Each dialog or picker
 * writes both a field and its label, and rechargeBalance sends only the fields. The salesperson
 * name on the summary and the receipt is the exception: it is read back from tvBalanceSalesperson.
 */
public class BalanceActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_vip_balance_info)
    TextView tvBalanceInfo;
    @BindView(R.id.tv_balance_name)
    TextView tvBalanceName;
    @BindView(R.id.tv_balance_expansion)
    TextView tvBalanceExpansion;
    @BindView(R.id.iv_balance_expansion)
    ImageView ivBalanceExpansion;
    @BindView(R.id.rv_balance_card)
    RecyclerView rvBalanceCard;
    @BindView(R.id.tv_balance_type)
    TextView tvBalanceType;
    @BindView(R.id.ll_balance_type)
    LinearLayout llBalanceType;
    @BindView(R.id.line_balance_price)
    View lineBalancePrice;
    @BindView(R.id.tv_balance_exp_day)
    TextView tvBalanceExpDay;
    @BindView(R.id.ll_balance_exp_day)
    LinearLayout llBalanceExpDay;
    @BindView(R.id.tv_balance_expire_time)
    TextView tvBalanceExpireTime;
    @BindView(R.id.ll_balance_expire_time)
    LinearLayout llBalanceExpireTime;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.tv_balance_price_big)
    TextView tvBalancePriceBig;
    @BindView(R.id.tv_balance_gift_price)
    TextView tvBalanceGiftPrice;
    @BindView(R.id.ll_balance_gift_price)
    LinearLayout llBalanceGiftPrice;
    @BindView(R.id.tv_balance_clerk)
    TextView tvBalanceClerk;
    @BindView(R.id.tv_balance_salesperson)
    TextView tvBalanceSalesperson;
    @BindView(R.id.tv_balance_commission)
    TextView tvBalanceCommission;
    @BindView(R.id.tv_balance_mark)
    TextView tvBalanceMark;
    @BindView(R.id.tv_balance_recharge)
    TextView tvBalanceRecharge;
    @BindView(R.id.pv_balance_payway)
    PayWayView pvBalancePayWay;

    /**
     * Request code for the balance-correction screen. A RESULT_OK answer makes onActivityResult
     * reload the member.
     */
    private final int REQUEST_CORRECT = 0;
    private MemberBean mMemberBean;
    /**
     * Card level the recharge is booked against. Level id 0 is the placeholder for no card, and it
     * changes validation, gift handling and the summary text.
     */
    private VipCardBean mCard;
    /**
     * Index 0 always holds the placeholder that getCard inserts, followed by the server's levels.
     */
    private List<VipCardBean> mAllVipCardList;//所有会员卡数据
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place and
     * then notified, never reassigned.
     */
    private List<VipCardBean> mVipCardList;//选择要显示的会员卡
    private BalanceVipCardAdapter mCardAdapter;
    /**
     * Takes 0, 1 or 2, matching the cases in resetCardExpInfo and the item order of
     * showTypeDialog.
     */
    private int mExpType;//会员卡有效期类型
    /**
     * mExpDay is a count of days. mExpTime is a timestamp in seconds: the time picker divides
     * milliseconds by 1000, and stampToDate formats it back.
     */
    private long mExpDay, mExpTime;
    private double mPrice;//充值金额
    private double mGiftPrice;//赠送金额
    private TimePickerView mTimePicker;//时间选择器
    private int mMemberId;
    /**
     * 0 means no pay way has been picked yet; checkMinOpenPrice stops with a prompt in that case.
     * Only resetSelect and a scan-pay result set it.
     */
    private int mPayway;//充值支付方式
    private double mCommission;//提成比例
    private String mMark;//备注
    private OptionsPickerView mClerkPicker;//销售员选择器
    private ArrayList<ShopsBean> mClerks;
    /**
     * Starts as the logged-in user and changes when another clerk is picked in mClerkPicker.
     */
    private int mUserId;//销售员id
    /**
     * Level id the member already holds according to the server. Switching cards does not change
     * it, so showRechargeDialog can tell a top-up of the current level from a move onto another
     * level.
     */
    private int mMemberLevelId;
    /**
     * Read from the cash intent extra. When true, a successful recharge reports RESULT_OK to the
     * caller before closing.
     */
    private boolean mIsCash;
    private boolean mIsExpansion;//是否展开其他会员卡类型
    /**
     * Filled only from a scan-pay result, so for the other pay ways it is still null when the
     * request is sent.
     */
    private String mTradeNo;//交易号
    /**
     * Request code for CashScanPayActivity.
     */
    private final int REQUEST_SCAN_PAY = 1;//扫码支付
    /**
     * Read only by checkLastRecharge for the repeat-recharge warning. It stays null if the log
     * request fails or returns nothing.
     */
    private MemberBalanceLogBean.HeadBean.ListBean mLastLog;//最后一笔充值记录

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
        initGuide();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance;
    }

    private void initView() {
        titleName.setText("充余额");
        // The right title entry opens the balance-correction screen through onViewClicked.
        titleRight.setText("退余额");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));

        mLoadingDialog = new LoadingDialog(BalanceActivity.this);

        // Extras from the launching screen; an absent member id reads as 0.
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mIsCash = getIntent().getBooleanExtra("cash", false);
        // Without a member id the screen shows a notice and closes, because the member requests
        // and the recharge are all keyed on that id.
        if (mMemberId == 0) {
            showMsg("暂无会员数据");
            finish();
        }
    }

    private void initRecycler() {
        mAllVipCardList = new ArrayList<>();
        mVipCardList = new ArrayList<>();
        mCardAdapter = new BalanceVipCardAdapter(mVipCardList);
        rvBalanceCard.setNestedScrollingEnabled(false);
        rvBalanceCard.setLayoutManager(new LinearLayoutManager(this));
        // Attaches the adapter to the list; from here on mVipCardList is what the list draws.
        mCardAdapter.bindToRecyclerView(rvBalanceCard);
    }

    private void initPicker() {
        //会员卡有效期时间选择器
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The picked time is turned into seconds, passed through
                // DataUtils.getCustomizeDayNight and stored in seconds again. This keeps mExpTime
                // in the same unit that resetCardExpInfo formats.
                mExpTime = (DataUtils.getCustomizeDayNight(0, date.getTime() / 1000)).getTime() / 1000;
                tvBalanceExpireTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mExpTime));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();

        //销售员/店员选择器
        mClerks = new ArrayList<>();
        // Single-column wheel over mClerks; options1 is the index into that list.
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores a selection made before any staff have loaded.
                if (mClerks == null || mClerks.size() == 0) {
                    return;
                }
                tvBalanceSalesperson.setText(mClerks.get(options1).getPickerViewText());
                mUserId = mClerks.get(options1).getUser_id();
                // Picking a clerk replaces any commission typed earlier with that clerk's
                // balance_percentage. The %% in the format adds a literal percent sign.
                mCommission = mClerks.get(options1).getBalance_percentage();
                tvBalanceCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
            }
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
    }

    private void initEvent() {
        // Tapping any shown card, including the one already selected, goes through the permission
        // check and confirmation in showSwitchDialog.
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showSwitchDialog(mVipCardList.get(position));
            }
        });

        // Taps in both the scan list and the other list route to resetSelect. The refund and
        // default-pay-way callbacks do nothing here.
        pvBalancePayWay.setListener(new PayWayView.Listener() {
            @Override
            public void scanClick(BaseQuickAdapter adapter, View view, int position) {
                resetSelect(pvBalancePayWay.mScanList.get(position));
            }

            @Override
            public void otherClick(BaseQuickAdapter adapter, View view, int position) {
                resetSelect(pvBalancePayWay.mOtherList.get(position));
            }

            @Override
            public void refundClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void defaultPayWay(CashPayWayInfo info) {

            }
        });
    }

    private void initData() {
        // The logged-in user is the default clerk and salesperson. A store manager is labelled
        // with the manager title instead of a name.
        mUserId = NumberUtils.saveInt(CustomApp.userId);
        tvBalanceClerk.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        tvBalanceSalesperson.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        // These five requests run at the same time. The member and card-level answers meet in
        // checkVipCard; the others each fill their own fields.
        getVipInfo();
        getCard();
        getStaff();
        getMemberShoppingCards();
        getBalanceLog();
    }

    private void initGuide() {
        // One-page overlay highlighting the refund entry in the title bar. Its label identifies
        // the guide to the library, it cannot be closed by tapping elsewhere, and tv_next in the
        // tip layout closes it.
        NewbieGuide.with(this)
                .setLabel("BalanceTipCode")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(titleRight, HighLight.Shape.RECTANGLE, 10)
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.translucent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_tip_001, R.id.tv_next))
                .show();
    }

    private void resetSelect(CashPayWayInfo info) {
        // These two pay ways are refused with a notice unless their service flags in Constant are
        // on: SQB_STATE must equal 2, and YQB_STATE_OPEN must be true.
        if (info.getPayWay() == 17 && Constant.SQB_STATE != 2) {
            showMsg("暂未开通收钱吧");
            return;
        }
        if (info.getPayWay() == 24 && !Constant.YQB_STATE_OPEN) {
            showMsg("暂未开通平安付");
            return;
        }

        // Re-tapping the selected item leaves it as it is, so a pay way cannot be deselected.
        if (info.isSelected()) {
            return;
        }

        // Clears every item in both lists so that at most one pay way stays selected across the
        // two adapters.
        for (CashPayWayInfo scan : pvBalancePayWay.mScanList) {
            scan.setSelected(false);
        }

        for (CashPayWayInfo other : pvBalancePayWay.mOtherList) {
            other.setSelected(false);
        }

        mPayway = info.getPayWay();
        info.setSelected(true);
        pvBalancePayWay.mScanAdapter.notifyDataSetChanged();
        pvBalancePayWay.mOtherAdapter.notifyDataSetChanged();
    }

    private void showSwitchDialog(VipCardBean card) {
        // Nothing can be switched before the member has loaded.
        if (mMemberBean == null) {
            return;
        }
        // Switching needs shop permission "12"; without it only a notice is shown.
        if (!GetActualValues.checkShopPower("12")) {
            showMsg("无更改权限");
            return;
        }

        new MaterialDialog.Builder(this)
                .title("更改会员卡")
                .content("切换会员卡充值，充值完成后会员自动升级将自动关闭，可在会员>会员卡等级成长中再次开启")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        switchCard(card);
                    }
                })
                .show();
    }

    /**
     * Applies a card chosen from the list dialog or from the level suggestion in
     * checkMinOpenPrice. The list and its selection are redrawn, the expiry settings are reset to
     * the card's own values (discarding earlier edits), and the gift is recomputed from the
     * current amount.
     */
    private void switchCard(VipCardBean card) {
        mCard = card;
        checkCurrentCard();

        //设置新会员卡的有效期
        resetCardExpInfo(card.getExp_time_type(), card.getExp_time_days(), card.getExp_time());
        // The placeholder has no type or gift row, and its gift is forced to 0 so no gift is sent.
        if (mCard.getLevel_id() == 0) {
            llBalanceType.setVisibility(View.GONE);
            llBalanceGiftPrice.setVisibility(View.GONE);
            mGiftPrice = 0;
        } else {
            llBalanceType.setVisibility(View.VISIBLE);

            // Cards with give_type 1 give a shopping card rather than money (see
            // showRechargeDialog), so the money gift is cleared.
            if (card.getGive_type() == 1) {
                //赠送购物卡的会员卡没有赠送金额
                mGiftPrice = 0;
                tvBalanceGiftPrice.setText("");
                llBalanceGiftPrice.setVisibility(View.GONE);
            } else {
                llBalanceGiftPrice.setVisibility(View.VISIBLE);
                //设置新会员卡的赠送金额
                if (mCard != null && mCard.getLevel_id() != 0 && mCard.getGive_type() != 1 && mPrice >= mCard.getPrice()) {
                    mGiftPrice = mCard.getGive_price();
                    tvBalanceGiftPrice.setText(String.format("%s", NumberUtils.saveTwo(mGiftPrice)));
                } else {
                    mGiftPrice = 0;
                    tvBalanceGiftPrice.setText("");
                }
                adjustPriceText();
            }
        }
    }

    private void getVipInfo() {
        NetApi.getInstance().getMemberById(NumberUtils.stringToInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Only code 0 counts as success; any other answer leaves the member state
                        // as it was.
                        if (baseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // The data arrives untyped, so Gson serialises it back to JSON and
                            // parses it as MemberBean.
                            String json = gson.toJson(baseBean.getData());
                            MemberBean data = gson.fromJson(json, MemberBean.class);
                            showVipInfo(data);
                        }
                    }
                });
    }

    private void showVipInfo(MemberBean data) {
        if (data == null) {
            return;
        }
        mMemberBean = data;

        tvBalanceName.setText(DefaultUtil.getString(data.getName()));
        // Shows the level name (or the no-card label when the member has no level), followed by
        // the balance.
        tvBalanceInfo.setText(String.format("%s  |  余额：%S",
                data.getLevel() != null ? data.getLevel().getName() : "无会员卡",
                NumberUtils.saveTwo(data.getBalance())));

        if (data.getLevel() != null) {
            // Kept apart from mCard so that later switches can be compared with the level the
            // member really holds.
            mMemberLevelId = data.getLevel().getLevel_id();

            //设置会员卡有效期
            llBalanceType.setVisibility(View.VISIBLE);
            // The expiry controls start from the settings carried by the member's level.
            resetCardExpInfo(data.getLevel().getExp_time_type(), data.getLevel().getExp_time_days(), data.getLevel().getExp_time());

            if (data.getLevel().getGive_type() == 1) {
                //购物卡类型会员卡没有赠送金额
                llBalanceGiftPrice.setVisibility(View.GONE);
            } else {
                llBalanceGiftPrice.setVisibility(View.VISIBLE);
            }
        } else {
            // With no level, every card-specific row is hidden.
            llBalanceType.setVisibility(View.GONE);
            llBalanceExpDay.setVisibility(View.GONE);
            llBalanceExpireTime.setVisibility(View.GONE);
            llBalanceGiftPrice.setVisibility(View.GONE);
        }

        // One of the two callers of checkVipCard; whichever of this and getCard finishes last does
        // the matching.
        checkVipCard();
    }

    /**
     * Loads the three expiry fields and shows only the row that applies: type 1 shows the day
     * count, type 2 shows the date formatted from seconds, and type 0 shows neither. Any other
     * type hides both rows and leaves the type label unchanged.
     */
    private void resetCardExpInfo(int expTimeType, long expTimeDays, long expTime) {
        mExpType = expTimeType;
        mExpDay = expTimeDays;
        mExpTime = expTime;

        llBalanceExpDay.setVisibility(View.GONE);
        llBalanceExpireTime.setVisibility(View.GONE);
        switch (mExpType) {
            case 0://永久型
                tvBalanceType.setText("永久型");
                break;
            case 1: //固定过期天数
                tvBalanceType.setText("固定过期天数");
                llBalanceExpDay.setVisibility(View.VISIBLE);
                tvBalanceExpDay.setText(String.valueOf(mExpDay));
                break;
            case 2: //固定过期日期
                tvBalanceType.setText("固定过期日期");
                llBalanceExpireTime.setVisibility(View.VISIBLE);
                tvBalanceExpireTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mExpTime));
                break;
        }
    }

    private void getCard() {
        NetApi.getInstance().getMemberLevelList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(BalanceActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity<List<VipCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>> response) {
                        // On error the previous list is kept and no matching is done.
                        if (response.isError()) {
                            return;
                        }
                        mAllVipCardList.clear();
                        //第一个默认是无会员卡
                        mAllVipCardList.add(new VipCardBean(0, "无会员卡"));
                        if (response.getData() != null && response.getData().size() > 0) {
                            mAllVipCardList.addAll(response.getData());
                        }
                        checkVipCard();
                    }
                });
    }

    private void checkVipCard() {
        // Needs both the member and the level list, and returns early until the second of the two
        // arrives.
        if (mMemberBean == null || mAllVipCardList.isEmpty()) {
            return;
        }
        //根据用户卡类型的id找到对应的基本信息，确定是否选中
        if (mMemberBean.getLevel() != null) {
            // Matches by level id. If the member's level is not in the list, mCard keeps whatever
            // it held before.
            for (VipCardBean card : mAllVipCardList) {
                if (mMemberBean.getLevel().getLevel_id() == card.getLevel_id()) {
                    mCard = card;
                    break;
                }
            }
        } else {
            mCard = mAllVipCardList.get(0);
        }
        // Falls back to the placeholder only when mCard is still null after matching.
        if (mCard == null) {
            mCard = mAllVipCardList.get(0);
        }

        checkCurrentCard();
    }

    private void checkCurrentCard() {
        // Expanded mode shows every level and marks the current one by its index in the full list,
        // which is -1 if mCard is not in it. Collapsed mode shows only the current card, so its
        // selection is always position 0.
        mVipCardList.clear();
        if (mIsExpansion) {
            mVipCardList.addAll(mAllVipCardList);
            mCardAdapter.setmSelectedPosition(mAllVipCardList.indexOf(mCard));
            tvBalanceExpansion.setText("收起其它会员卡类别");
            ivBalanceExpansion.setImageResource(R.drawable.balance_arrow_up);
        } else {
            if (mCard != null) {
                mVipCardList.add(mCard);
            }
            mCardAdapter.setmSelectedPosition(0);
            tvBalanceExpansion.setText("展开其它会员卡类别");
            ivBalanceExpansion.setImageResource(R.drawable.balance_arrow_down);
        }
        mCardAdapter.notifyDataSetChanged();
    }

    public void getStaff() {
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, false, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> response) {
                        super.onNextWithCatchError(response);
                        // Only a successful answer fills the picker. Otherwise mClerks stays empty
                        // and the salesperson row never opens.
                        if (response.isSuccess()) {
                            showStaff(response.getData());
                        }
                    }
                });
    }

    private void showStaff(List<ShopsBean> data) {
        mClerks.clear();
        if (data != null) {
            mClerks.addAll(data);
        }
        //设置数据
        mClerkPicker.setPicker(mClerks);

        // Prefills the commission for the default salesperson. If that user is not among the
        // staff, mCommission keeps its current value.
        if (mClerks.size() > 0) {
            for (ShopsBean clerk : mClerks) {
                if (clerk.getUser_id() == mUserId) {
                    mCommission = clerk.getBalance_percentage();
                    tvBalanceCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    break;
                }
            }
        }
    }

    private void getBalanceLog() {

        // Asks for balance-log records of type 1 for this member and keeps the first entry of the
        // first head group. Any empty or failed step leaves mLastLog null, which makes
        // checkLastRecharge skip the repeat warning.
        ArrayList<Integer> mTypes = new ArrayList<>();
        mTypes.add(1);
        NetApi.getInstance()
                .getMemberBalanceLog(1,
                        1,
                        CustomApp.storeId,
                        0L,
                        0L,
                        mTypes,
                        mMemberId,
                        0, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberBalanceLogBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberBalanceLogBean> memberBalanceLogBeanBaseEntity) {
                        super.onNextWithCatchError(memberBalanceLogBeanBaseEntity);
                        if (memberBalanceLogBeanBaseEntity.isError()) {
                            return;
                        }
                        if (ArrayUtil.isNullOrEmpty(memberBalanceLogBeanBaseEntity.getData().getHead())) {
                            return;
                        }
                        List<MemberBalanceLogBean.HeadBean.ListBean> list =
                                memberBalanceLogBeanBaseEntity.getData().getHead().get(0).getList();
                        if (ArrayUtil.isNullOrEmpty(list)) {
                            return;
                        }
                        mLastLog = list.get(0);
                    }
                });
    }

    @OnClick({R.id.ll_balance_type, R.id.ll_balance_exp_day, R.id.ll_balance_expire_time, R.id.ll_balance_salesperson, R.id.tv_balance_price, R.id.tv_balance_gift_price, R.id.tv_balance_commission, R.id.tv_balance_mark, R.id.tv_balance_recharge, R.id.tv_balance_expansion, R.id.title_right, R.id.title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left://返回
                finish();
                break;
            case R.id.title_right://退余额
                toCorrectBalance();
                break;
            case R.id.tv_balance_expansion://展开其它会员卡
                // Toggling only redraws the list; the selected card does not change.
                mIsExpansion = !mIsExpansion;
                checkCurrentCard();
                break;
            case R.id.ll_balance_type://设置会员卡有效期类型
                showTypeDialog();
                break;
            case R.id.ll_balance_exp_day://设置会员卡有效天数
                showExpDayInputDialog();
                break;
            case R.id.ll_balance_expire_time://设置会员卡过期日期
                mTimePicker.show();
                break;
            case R.id.tv_balance_price://设置充值金额
                showInputDialog();
                break;
            case R.id.tv_balance_gift_price://设置赠送金额
                showInputGiftDialog();
                break;
            case R.id.ll_balance_salesperson: //选择销售人员
                // The salesperson picker opens only after staff have loaded.
                if (mClerks.size() > 0) {
                    mClerkPicker.show();
                }
                break;
            case R.id.tv_balance_commission: //设置提成比
                showInputCommissionDialog();
                break;
            case R.id.tv_balance_mark: //设置备注
                showInputMarkDialog();
                break;
            case R.id.tv_balance_recharge://充值
                checkLastRecharge();
                break;
        }
    }

    private void toCorrectBalance() {
        // Waits until both the member and the card have resolved. The correction screen gets the
        // member id from the loaded member, not from the intent.
        if (mMemberBean == null || mCard == null) {
            return;
        }

        Intent intent = new Intent(BalanceActivity.this, BalanceCorrectActivity.class);
        intent.putExtra("member_id", mMemberBean.getMember_id());
        startActivityForResult(intent, REQUEST_CORRECT);
    }

    private void showTypeDialog() {
        new MaterialDialog.Builder(this)
                .items("永久型", "固定过期天数", "固定过期日期")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The list position becomes mExpType directly, so the items must stay in
                        // the order permanent, fixed days, fixed date to match resetCardExpInfo.
                        // Only the rows are toggled; the day count and date already held are kept
                        // and sent as they are.
                        mExpType = which;
                        tvBalanceType.setText(text);
                        llBalanceExpDay.setVisibility(View.GONE);
                        llBalanceExpireTime.setVisibility(View.GONE);
                        switch (which) {
                            case 1: //固定过期天数
                                llBalanceExpDay.setVisibility(View.VISIBLE);
                                break;
                            case 2: //固定过期日期
                                llBalanceExpireTime.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                })
                .show();
    }

    private void showExpDayInputDialog() {
        new MaterialDialog.Builder(this)
                .title("有效期（天）")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入有效期", String.valueOf(mExpDay), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The field accepts digits only and is prefilled with the current day
                        // count. An empty answer keeps the old value.
                        if (TextUtils.isEmpty(input)) {
                            return;
                        }
                        mExpDay = NumberUtils.saveInt(input.toString());
                        tvBalanceExpDay.setText(input);
                    }
                })
                .show();
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("充值金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mPrice), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input sets the amount to 0, which checkMinOpenPrice later refuses.
                        if (TextUtils.isEmpty(input)) {
                            mPrice = 0;
                        } else {
                            mPrice = NumberUtils.stringToDouble(input.toString());
                        }
                        //充值金额限制
                        mPrice = Math.min(mPrice, 1000000);
                        tvBalancePrice.setText(String.format("%s", NumberUtils.saveTwo(mPrice)));
                        // Also shows the amount in uppercase form, built by
                        // NumberUtil.digitUppercase from the two-place text.
                        tvBalancePriceBig.setText(String.format("充值金额大写：%s", NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice))));

                        //设置赠送的充值金额
                        if (mCard == null || mCard.getLevel_id() == 0 || mCard.getGive_type() == 1 || mPrice < mCard.getPrice()) {
                            mGiftPrice = 0;
                            tvBalanceGiftPrice.setText("");
                        } else {
                            mGiftPrice = mCard.getGive_price();
                            tvBalanceGiftPrice.setText(String.format("%s", NumberUtils.saveTwo(mGiftPrice)));
                        }
                        adjustPriceText();
                    }
                })
                .show();
    }

    private void showInputGiftDialog() {
        new MaterialDialog.Builder(this)
                .title("赠送金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mGiftPrice), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // A hand-typed gift ignores the card rule but has the same cap. It holds
                        // until the amount or the card changes.
                        if (TextUtils.isEmpty(input)) {
                            mGiftPrice = 0;
                        } else {
                            mGiftPrice = NumberUtils.stringToDouble(input.toString());
                        }
                        //赠送金额限制
                        mGiftPrice = Math.min(mGiftPrice, 1000000);
                        tvBalanceGiftPrice.setText(String.format("%s", NumberUtils.saveTwo(mGiftPrice)));
                        adjustPriceText();
                    }
                })
                .show();
    }

    /**
     * 根据是否已填写金额，调整充值金额和赠送金额文字的大小和粗细
     */
    private void adjustPriceText() {
        // The tag marks that the filled style has already been applied, so autoSize and the bold
        // flag run once when a value first appears. Clearing the text resets the tag, so the next
        // value is restyled.
        if (TextUtils.isEmpty(tvBalancePrice.getText())) {
            TextUtil.autoSize(this, tvBalancePrice, 8, 10, 1);
            tvBalancePrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            tvBalancePrice.setTag(null);
        } else {
            if (tvBalancePrice.getTag() == null) {
                TextUtil.autoSize(this, tvBalancePrice, 8, 16, 1);
                tvBalancePrice.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                tvBalancePrice.setTag("init");
            }
        }

        // The gift label is handled the same way as the amount label.
        if (TextUtils.isEmpty(tvBalanceGiftPrice.getText())) {
            TextUtil.autoSize(this, tvBalanceGiftPrice, 8, 10, 1);
            tvBalanceGiftPrice.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
            tvBalanceGiftPrice.setTag(null);
        } else {
            if (tvBalanceGiftPrice.getTag() == null) {
                TextUtil.autoSize(this, tvBalanceGiftPrice, 8, 16, 1);
                tvBalanceGiftPrice.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                tvBalanceGiftPrice.setTag("init");
            }
        }
    }

    private void showInputCommissionDialog() {
        new MaterialDialog.Builder(this)
                .title("提成比例")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mCommission), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The commission has no upper limit; empty input sets it to 0.
                        if (TextUtils.isEmpty(input)) {
                            mCommission = 0;
                        } else {
                            mCommission = NumberUtils.stringToDouble(input.toString());
                        }
                        tvBalanceCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    }
                })
                .show();
    }


    private void showInputMarkDialog() {
        new MaterialDialog.Builder(this)
                .title("备注")
                .input(DefaultUtil.getString(mMark, ""), "", (dialog1, input) -> {
                    mMark = input.toString();
                    tvBalanceMark.setText(DefaultUtil.getString(mMark, ""));
                })
                .show();
    }

    /**
     * Set once the repeat-recharge prompt has been answered either way, so it is not shown again
     * on this screen.
     */
    private boolean mIsCheckLastLog;

    private void checkLastRecharge() {
        if (mLastLog != null) {
            if (!mIsCheckLastLog) {
                // give_number is subtracted from the logged amount before the comparison with the
                // typed amount.
                double actual = mLastLog.getAmount() - mLastLog.getGive_number();
                long timeStamp = mLastLog.getCreated();
                // Warns only when the last recharge is under 300 seconds old (created is compared
                // in seconds) and the typed amount equals it exactly. For example: logged 550 with
                // 50 given, 120 seconds ago, and 500 typed.
                if (System.currentTimeMillis() / 1000 - timeStamp < 5 * 60 && mPrice == actual) {
                    CommonTipDialog.builder()
                            .title("温馨提示")
                            .content("您刚刚对此会员进行过充值，是否再次选择此会员充值？")
                            .btnList("取消", "确定")
                            .btnClick((position, viewText) -> {
                                // Cancel also sets the flag, so the next tap goes on without
                                // asking.
                                mIsCheckLastLog = true;
                                if (position == 1) {
                                    checkMinOpenPrice();
                                }
                            })
                            .build()
                            .show(getSupportFragmentManager(), "");
                } else {
                    checkMinOpenPrice();
                }
                return;
            }
        }
        checkMinOpenPrice();
    }

    private void checkMinOpenPrice() {
        if (mMemberBean == null || mCard == null) {
            return;
        }
        // The pay way and the amount are checked before any level suggestion is made.
        if (mPayway == 0) {
            showMsg("请选择支付方式");
            return;
        }
        if (mPrice == 0) {
            showMsg("请输入支付金额");
            return;
        }

        List<VipCardBean> list = new ArrayList<>();
        for (VipCardBean item : mAllVipCardList) {
            // Candidates are the levels the amount already opens whose minimum opening price is
            // above the current card's minimum.
            if ((mPrice >= item.getMin_open_price()) && (item.getMin_open_price() > mCard.getMin_open_price())) {
                list.add(item);
            }
        }
        if (ArrayUtil.isNullOrEmpty(list)) {
            showRechargeDialog();
            return;
        }
        VipCardBean nearestCard = null;//与当前充值金额最接近的等级
        // Picks the candidate with the smallest gap between the amount and its minimum, which is
        // the highest qualifying minimum; on a tie the later created level wins. For example:
        // current minimum 100, levels at 500 and 1000, amount 1200. The gaps are 700 and 200, so
        // the 1000 level is offered.
        for (VipCardBean item : list) {
            if (nearestCard == null) {
                nearestCard = item;
                continue;
            }
            double disA = mPrice - item.getMin_open_price();
            double disB = mPrice - nearestCard.getMin_open_price();
            if (disA < disB) {
                nearestCard = item;
            } else if (disA == disB) {
                if (item.getCreated() > nearestCard.getCreated()) {
                    nearestCard = item;
                }
            }
        }

        // Copied into a final local so the lambda can capture it.
        VipCardBean finalNearestCard = nearestCard;
        // The amount and the level name are wrapped by StringUtils.changeColor and rendered
        // through HtmlCompat in legacy mode.
        String content = String.format("当前会员充值金额%s，已达会员卡：%s的最低开卡金额，是否自动切换会员等级到%s充值？",
                StringUtils.changeColor(NumberUtils.saveTwo(mPrice), "#FF0000"),
                StringUtils.changeColor(nearestCard.getName(), "#FF0000"),
                StringUtils.changeColor(nearestCard.getName(), "#FF0000"));
        CommonTipDialog.builder()
                .title("温馨提示")
                .content(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY))
                .btnList("继续充值", "切换会员等级")
                .btnClick((position, viewText) -> {
                    if (position == 0) {
                        showRechargeDialog();
                    } else if (position == 1) {
                        // Switching here skips the permission check of showSwitchDialog and does
                        // not resume the recharge; the operator taps recharge again with the new
                        // card.
                        switchCard(finalNearestCard);
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "");
    }


    private void showRechargeDialog() {
        double actualPrice = mPrice;
        StringBuilder builder = new StringBuilder();
        // Real cards enforce a minimum: min_price when topping up the level the member already
        // holds, and min_open_price when this recharge moves the member onto another level.
        if (mCard.getLevel_id() != 0) {
            if (mMemberLevelId == mCard.getLevel_id()) {
                if (mPrice < mCard.getMin_price()) {
                    showMsg("充值金额低于最低充值金额，无法充值");
                    return;
                }
            } else {
                if (mPrice < mCard.getMin_open_price()) {
                    showMsg("充值金额低于最低开卡金额，无法充值");
                    return;
                }
            }
            builder.append("会员名称：");
            builder.append(mMemberBean.getName());
            builder.append("\n");
            builder.append("充值金额：");
            builder.append(String.format("%s元（%s）", NumberUtils.saveTwo(mPrice), NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice))));
            builder.append("\n");

            // Shopping-card levels list the card and its value once the amount reaches the card
            // price; the balance figures are not changed.
            if (mCard.getGive_type() == 1 && mPrice >= mCard.getPrice()) {
                //购物卡类型的会员卡在充值金额满足条件时显示赠送的购物卡
                builder.append("赠送购物卡：");
                builder.append(mCard.getShopping_card_name());
                builder.append("\n");
                builder.append("购物卡卡金：");
                builder.append(String.format("%s(%s)", NumberUtils.saveTwo(mCard.getGive_price()), NumberUtil.digitUppercase(NumberUtils.saveTwo(mCard.getGive_price()))));
                builder.append("\n");
            }

            // A money gift is added to the shown total; for example, 500 with a gift of 50 shows
            // 550 credited. The request itself sends the amount and the gift as separate values.
            if (mCard.getGive_type() != 1 && mGiftPrice > 0) {
                actualPrice += mGiftPrice;
                builder.append("赠送金额：");
                builder.append(String.format("'%s'会员卡充值赠送%s(%s)", mCard.getName(), NumberUtils.saveTwo(mGiftPrice), NumberUtil.digitUppercase(NumberUtils.saveTwo(mGiftPrice))));
                builder.append("\n");
                builder.append("实际充值：");
                builder.append(String.format("%s（%s）", NumberUtils.saveTwo(actualPrice), NumberUtil.digitUppercase(NumberUtils.saveTwo(actualPrice))));
                builder.append("\n");
            }

            builder.append("销售人员：");
            builder.append(tvBalanceSalesperson.getText());
        } else {
            // The placeholder has no minimum and no gift lines.
            builder.append("会员名称：");
            builder.append(mMemberBean.getName());
            builder.append("\n");
            builder.append("充值金额：");
            builder.append(String.format("%s元（%s）", NumberUtils.saveTwo(mPrice), NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice))));
            builder.append("\n");
            builder.append("销售人员：");
            builder.append(tvBalanceSalesperson.getText());
        }

        new MaterialDialog.Builder(this)
                .title("充值提醒")
                .content(builder.toString())
                .negativeText("取消")
                .positiveText(PayWayView.isScanPayWay(mPayway) ? "下一步" : "确认充值")
                .onPositive((dialog1, which) -> {
                    if (PayWayView.isScanPayWay(mPayway)) {
                        scanCodeRecharge();
                    } else {
                        rechargeBalance();
                    }
                })
                .show();
    }


    private void scanCodeRecharge() {
        // Passes a single pay-way entry for the typed amount, gift excluded, to
        // CashScanPayActivity. Its answer comes back through onActivityResult under
        // REQUEST_SCAN_PAY.
        List<CashPayWayInfo> payWays = new ArrayList<>();
        CashPayWayInfo info = new CashPayWayInfo(mPayway, mPrice);
        payWays.add(info);

        Intent intent = new Intent(BalanceActivity.this, CashScanPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNormal", true);
        bundle.putParcelableArrayList("payways", (ArrayList<? extends Parcelable>) payWays);
        bundle.putInt("cash_kind", 1);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SCAN_PAY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CORRECT && resultCode == RESULT_OK) {
            getVipInfo();
        }
        if (requestCode == REQUEST_SCAN_PAY) {
            // A scan answer with data replaces mPayway with the pay way the scan screen reports,
            // stores its trade number, and submits at once. Without data nothing happens.
            if (data != null) {
                mPayway = NumberUtils.saveInt(data.getStringExtra("payWay"));
                mTradeNo = data.getStringExtra("trade_no");

                rechargeBalance();
            }
        }
    }

    /**
     * 充值
     */
    private void rechargeBalance() {
        if (mMemberBean == null || mCard == null) {
            return;
        }
        mLoadingDialog.showLoading("请稍等～");
        // The recharge button stays disabled until a response or an error arrives, which blocks a
        // second submit. Both callbacks re-enable it.
        tvBalanceRecharge.setEnabled(false);
        NetApi.getInstance()
                .moduleOne()
                .rechargeBalanceNew(mMemberBean.getMember_id(),
                        mCard.getLevel_id(),
                        mExpType,
                        mExpDay,
                        mExpTime,
                        mPayway,
                        mPrice,
                        mUserId,
                        mCommission,
                        mMark,
                        mTradeNo,
                        mGiftPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvBalanceRecharge.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> response) {
                        super.onNextWithCatchError(response);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvBalanceRecharge.setEnabled(true);
                        // On success, the returned id opens the recharge record, the caller gets
                        // RESULT_OK if it passed the cash flag, and this screen closes. A failed
                        // answer leaves the form open for another try.
                        if (response.isSuccess()) {
                            int id = response.getData();
                            MemberBalanceDetailsActivity.start(mContext, id, MemberBalanceDetailsActivity.TYPE_RECHARGE);
                            if (mIsCash) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        }
                    }
                });
    }


    private void getMemberShoppingCards() {
        NetApi.getInstance()
                .moduleOne()
                .getMemberShoppingCardList(mMemberId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(BalanceActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberShoppingCardListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberShoppingCardListBean> response) {
                        super.onNextWithCatchError(response);
                        // Builds a fresh name-to-balance map in the static
                        // PrintDataBean.BodyData.shoppingCards. The LinkedHashMap keeps the server
                        // order, and equal names keep the last balance.
                        if (response.isSuccess() && response.getData() != null) {
                            if (ArrayUtils.nullOrEmpty(response.getData().getList())) {
                                return;
                            }
                            // The map is replaced only when the member has at least one card;
                            // otherwise the earlier value stays in place.
                            PrintDataBean.BodyData.shoppingCards = new LinkedHashMap<>();
                            for (MemberShoppingCardBean card : response.getData().getList()) {
                                // An entry without shopping-card details ends the whole loop,
                                // leaving only the cards before it in the map.
                                if (card.getShopping_card() == null) {
                                    return;
                                }
                                PrintDataBean.BodyData.shoppingCards.put(card.getShopping_card().getName(), card.getBalance());
                            }
                        }
                    }
                });
    }


    private void initPrintData() {
        // Fills the static receipt holders in PrintDataBean from the current form. They are
        // shared, so each call overwrites what was there.
        if (mMemberBean == null || mCard == null) {
            return;
        }

        double actualPrice = mPrice;
        // The printed credited amount adds the card's give_price, not mGiftPrice, for money-gift
        // levels whose price the amount reaches.
        if (mCard.getGive_type() == 0 && mCard.getLevel_id() != 0 && mPrice >= mCard.getPrice()) {
            actualPrice += mCard.getGive_price();
        }


        //小票头部
        PrintDataBean.HeadData.title = CustomApp.shopName;
        // The operator printed on the receipt is the salesperson label text.
        PrintDataBean.HeadData.optUser = tvBalanceSalesperson.getText().toString();

        if (mMemberBean == null) {
            PrintDataBean.HeadData.memberName = null;
            PrintDataBean.HeadData.memberPhone = null;
            PrintDataBean.HeadData.memberScore = null;
            PrintDataBean.HeadData.memberCurrentBalance = null;
        } else {
            String phone = mMemberBean.getPhone();
            // For numbers longer than seven characters, the characters at positions 3 to 6 become
            // four asterisks; for example, 12345678901 prints as 123****8901. Shorter or empty
            // numbers print as unknown.
            if (!TextUtils.isEmpty(phone) && phone.length() > 7) {
                phone = phone.replaceFirst(phone.substring(3, 7), "****");
            } else {
                phone = "未知";
            }
            PrintDataBean.HeadData.memberName = mMemberBean.getName();
            PrintDataBean.HeadData.memberPhone = phone;
            PrintDataBean.HeadData.memberScore = String.valueOf(mMemberBean.getIntegral());
            // The printed balance is the loaded balance plus this recharge, summed with Arith.add.
            PrintDataBean.HeadData.memberCurrentBalance = NumberUtils.saveTwo(Arith.add(mMemberBean.getBalance(), actualPrice));
            if (mMemberBean != null && mMemberBean.getPets() != null) {
                PrintDataBean.HeadData.memberPets = new ArrayList<>();
                for (MemberBean.PetsBean petInfo : mMemberBean.getPets()) {
                    // A missing pet name prints as --, and a missing breed prints as unknown.
                    String name = TextUtils.isEmpty(petInfo.getName()) ? "--" : petInfo.getName();
                    String breed = (petInfo.getSpecies_info() == null || TextUtils.isEmpty(petInfo.getSpecies_info().getName()))
                            ? "未知" : petInfo.getSpecies_info().getName();
                    PrintDataBean.HeadData.memberPets.add(new TicketPrintDataBean.TicketPrintCustomerPetDataBean(name, breed, petInfo.getWeight()));
                }
            }
        }


        //小票信息（表格）
        PrintDataBean.BodyData.balanceList = new ArrayList<>();

        // A header row, then one data row with the typed amount and the credited amount.
        PrintDataBean.BodyData.balanceList.add(new PrintDataBean.ThreeData("商品", "充值金额", "实充"));
        PrintDataBean.BodyData.balanceList.add(new PrintDataBean.ThreeData("会员充值", NumberUtils.saveTwo(mPrice), NumberUtils.saveTwo(actualPrice)));
        PrintDataBean.BodyData.payWay = mPayway;
        PrintDataBean.BodyData.totalPrice1 = NumberUtils.saveTwo(mPrice);
        PrintDataBean.BodyData.totalPrice2 = NumberUtils.saveTwo(actualPrice);

        //小票尾部
        PrintDataBean.FooterData.time = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss", new Date());
        // For shopping-card levels, the footer names the card and its value.
        if (mCard.getGive_type() == 1) {
            PrintDataBean.FooterData.tips = String.format("会员充值，赠送'%s'购物卡，卡内金额%s元", mCard.getShopping_card_name(), NumberUtils.saveTwo(mCard.getGive_price()));
        } else {
            PrintDataBean.FooterData.tips = "会员充值";
        }
        PrintDataBean.FooterData.shopWx = CustomApp.weChat;
        PrintDataBean.FooterData.shopAddress = CustomApp.shopAddress;
        PrintDataBean.FooterData.shopTel = CustomApp.shopPhone;
    }


}
