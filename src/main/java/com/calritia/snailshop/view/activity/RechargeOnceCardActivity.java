/*
 * Screen for topping up a member's once-card: it loads the member, the member's current cards, the
 * shop's card catalogue, the staff list and the member's latest card record, then lets the user
 * set card, count, amount, expiry, freeze state, salesperson, commission and note before
 * submitting. The selected card object mCard carries the expiry and freeze edits straight into the
 * request, so those dialogs need a card chosen first. Submitting runs checkLastRecharge, then
 * showRechargeDialog, which either calls rechargeOnceCard directly or, for scan pay ways, opens
 * the scan-pay screen and recharges from onActivityResult. A successful recharge posts a refresh
 * event, opens the record detail and finishes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.OnceCardRecordInfo;
import com.calritia.snailshop.bean.PrintDataBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TicketPrintDataBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OnceCardCorrectAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.link.widget.CommonTipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargeOnceCardActivity extends BaseNewActivity {

    @BindView(R.id.rv_recharge_oc_member_card)
    RecyclerView rvRechargeOcMemberCard;
    @BindView(R.id.tv_recharge_oc_count)
    TextView tvRechargeOcCount;
    @BindView(R.id.tv_recharge_oc_price)
    TextView tvRechargeOcPrice;
    @BindView(R.id.tv_recharge_oc_price_big)
    TextView tvRechargeOcPriceBig;
    @BindView(R.id.tv_recharge_oc_recharge)
    TextView tvRechargeOcRecharge;
    @BindView(R.id.tv_recharge_oc_member_name)
    TextView tvRechargeOcMemberName;
    @BindView(R.id.tv_recharge_oc_member_info)
    TextView tvRechargeOcMemberInfo;
    @BindView(R.id.pv_recharge_oc_payway)
    PayWayView pvReChargeOcPayWay;
    @BindView(R.id.tv_recharge_oc_freeze)
    TextView tvRechargeOcFreeze;
    @BindView(R.id.tv_recharge_oc_freeze_un)
    TextView tvRechargeOcFreezeUn;
    @BindView(R.id.tv_recharge_oc_type)
    TextView tvRechargeOcType;
    @BindView(R.id.tv_recharge_oc_expired_time)
    TextView tvRechargeOcExpiredTime;
    @BindView(R.id.tv_recharge_oc_mark)
    TextView tvRechargeOcMark;
    @BindView(R.id.tv_recharge_oc_salesperson)
    TextView tvRechargeOcSalesperson;
    @BindView(R.id.tv_recharge_oc_operator)
    TextView tvRechargeOcOperator;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_recharge_oc_commission)
    TextView tvRechargeOcCommission;

    /**
     * Request code for the return-card screen; a RESULT_OK reply reloads member data in
     * onActivityResult.
     */
    private final int REQUEST_CORRECT = 0;
    /**
     * Request code for the scan-pay screen; its reply supplies the final pay way and trade number.
     */
    private final int REQUEST_SCAN_PAY = 1;
    private TimePickerView mTimePicker;
    private OptionsPickerView mCardPicker;
    /**
     * Shop catalogue filled by getOnceCards; the card picker indexes into this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<OnceCardBean> mCards;
    /**
     * The member's existing cards; the adapter is built on this exact list, so updates must mutate
     * it and then notify the adapter.
     */
    private List<OnceCardBean> mMemberCards;
    private OnceCardCorrectAdapter mCardAdapter;
    /**
     * Selected card, taken from mCards; setExp_time and setIs_freeze write into the shared
     * catalogue object, so picking the same card again keeps the edited freeze flag and, for
     * fixed-date cards, the edited date.
     */
    private OnceCardBean mCard;
    private MemberBean mMemberBean;

    /**
     * Read from the intent; 0 is treated as no member.
     */
    private int mMemberId;
    private int mCardId;
    /**
     * Recharge amount, capped at 1,000,000 by the price dialog.
     */
    private double mPrice;
    private int mCount;
    /**
     * Starts at 3 in initData, changes through resetSelect and is overwritten by the scan-pay
     * result.
     */
    private int mPayway;
    private String mMark;
    /**
     * Only set from the scan-pay result; a non-scan recharge sends whatever value it holds, null
     * on first use.
     */
    private String mTradeNo;
    /**
     * Defaults to the logged-in user in initData; replaced when a clerk is picked.
     */
    private int mUserId; //售卖人员id
    private ArrayList<ShopsBean> mClerks;
    private OptionsPickerView mClerkPicker;

    /**
     * First entry of the record query, used only by checkLastRecharge.
     */
    private OnceCardRecordInfo.ListBean mLastLog;
    /**
     * Set by either button of the duplicate warning, after which the warning is skipped for the
     * rest of this screen.
     */
    private boolean mIsCheckLastLog = false;
    /**
     * Percentage shown with a trailing % sign; comes from the chosen clerk's once_card_percentage
     * or from manual entry.
     */
    private double mCommission;  //提成比例

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recharge_once_card_re;
    }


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

    private void initView() {
        titleName.setText("充值次卡");

        titleRight.setText("退次卡");

        mLoadingDialog = new LoadingDialog(this);

        mMemberId = getIntent().getIntExtra("member_id", 0);
        mCardId = getIntent().getIntExtra("card_id", 0);

        // Without a member id the screen shows a message and closes.
        if (mMemberId == 0) {
            showMsg("暂无会员数据");
            finish();
            return;
        }
    }

    private void initRecycler() {
        mMemberCards = new ArrayList<>();
        // The adapter keeps a reference to mMemberCards, which is why later loads clear and refill
        // that list instead of assigning a new one.
        mCardAdapter = new OnceCardCorrectAdapter(mMemberCards);

        rvRechargeOcMemberCard.setNestedScrollingEnabled(false);
        rvRechargeOcMemberCard.setLayoutManager(new LinearLayoutManager(this));
        rvRechargeOcMemberCard.addItemDecoration(Divider.builder()
                .height(DensityUtil.dip2px(this, 5))
                .color(Color.WHITE)
                .build());

        mCardAdapter.bindToRecyclerView(rvRechargeOcMemberCard);

    }

    private void initPicker() {
        // Initial wheel position for the card picker.
        int selectp = 0;

        // 次卡选择
        mCards = new ArrayList<>();
        mCardPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i1, int i2, int i3, View view) {
                // Guards against a selection event before the catalogue has loaded.
                if (mCards == null || mCards.size() == 0) return;
                // i1 is the first-level index into mCards, matching the list passed to setPicker.
                OnceCardBean card = mCards.get(i1);
                switchOnceCard(card);
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(selectp)
                .build();

        // 日期选择
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                showExpriedDialog(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();

        // 店员选择
        mClerks = new ArrayList<>();
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i1, int i2, int i3, View view) {
                if (mClerks == null || mClerks.size() == 0) return;
                // Picking a clerk sets the salesperson name, id and commission together, replacing
                // any commission typed in manually.
                tvRechargeOcSalesperson.setText(mClerks.get(i1).getPickerViewText());
                mUserId = mClerks.get(i1).getUser_id();
                mCommission = mClerks.get(i1).getOnce_card_percentage();
                tvRechargeOcCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
    }

    private void initEvent() {
        pvReChargeOcPayWay.setListener(new PayWayView.Listener() {
            @Override
            public void scanClick(BaseQuickAdapter adapter, View view, int position) {
                // Scan and other pay ways live in separate lists, so position indexes the list
                // whose click fired.
                resetSelect(pvReChargeOcPayWay.mScanList.get(position));
            }

            @Override
            public void otherClick(BaseQuickAdapter adapter, View view, int position) {
                resetSelect(pvReChargeOcPayWay.mOtherList.get(position));
            }

            @Override
            public void refundClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void defaultPayWay(CashPayWayInfo i) {

            }
        });
    }


    private void initData() {
        // Preselects this pay way in the view so mPayway and the highlighted item agree from the
        // start.
        mPayway = 3;
        pvReChargeOcPayWay.setDefaultPayWay(mPayway);

        // Defaulting to the logged-in user lets showStaff later find this user's commission.
        mUserId = NumberUtils.saveInt(CustomApp.userId);
        tvRechargeOcOperator.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        tvRechargeOcSalesperson.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        // New recharges start as unfrozen.
        tvRechargeOcFreezeUn.setSelected(true);

        // The four requests run independently; getMemberCard chains getOnceCards, so the catalogue
        // loads only after the member cards arrive.
        getVipInfo();

        getMemberCard();

        getStaff();


        getShopLoadedLogs();

    }


    private void initGuide() {
        // Shows a one-page guide highlighting the return-card title button; the label keys the
        // library's record of whether this guide has already been shown.
        NewbieGuide.with(this)
                .setLabel("RechargeOnceCardTipCode")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(titleRight, HighLight.Shape.RECTANGLE, 10)
                        .setBackgroundColor(ContextCompat.getColor(this, R.color.translucent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_tip_002, R.id.tv_next))
                .show();
    }

    private void resetSelect(CashPayWayInfo cashPayWayInfo) {
        // Pay ways 17 and 24 are accepted only when their matching Constant state flag allows;
        // otherwise a message is shown and the current selection stays.
        if (cashPayWayInfo.getPayWay() == 17 && Constant.SQB_STATE != 2) {
            showMsg("暂未开通收钱吧");
            return;
        } else if (cashPayWayInfo.getPayWay() == 24 && (!Constant.YQB_STATE_OPEN)) {
            showMsg("暂未开通平安付");
            return;
        }
        // Tapping the already selected item changes nothing.
        if (cashPayWayInfo.isSelected()) {
            return;
        }
        // Both lists are cleared so that exactly one pay way across the two lists ends up
        // selected.
        for (CashPayWayInfo info : pvReChargeOcPayWay.mScanList) {
            info.setSelected(false);
        }
        for (CashPayWayInfo info : pvReChargeOcPayWay.mOtherList) {
            info.setSelected(false);
        }
        mPayway = cashPayWayInfo.getPayWay();
        cashPayWayInfo.setSelected(true);
        // Both adapters refresh because the previous selection may have been in either list.
        pvReChargeOcPayWay.mScanAdapter.notifyDataSetChanged();
        pvReChargeOcPayWay.mOtherAdapter.notifyDataSetChanged();
    }

    /**
     * 获取会员信息
     */
    private void getVipInfo() {
        NetApi.getInstance().getMemberById(
                NumberUtils.stringToInt(CustomApp.shopId),
                mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {

                    @Override
                    public void onNextWithCatchError(BaseBean data) {
                        super.onNextWithCatchError(data);
                        // Code 0 marks success; getData is untyped, so it is serialised back to
                        // JSON and parsed as MemberBean.
                        if (data.getCode() == 0) {
                            Gson gson = new Gson();
                            String memberBeen = gson.toJson(data.getData());
                            mMemberBean = gson.fromJson(memberBeen, MemberBean.class);
                            if (mMemberBean != null) {
                                tvRechargeOcMemberName.setText(DefaultUtil.getString(mMemberBean.getName()));
                                // Shows the level name, or "no member card" when level is null,
                                // plus the balance coloured through StringUtils.changeColor and
                                // rendered with Html.fromHtml.
                                tvRechargeOcMemberInfo.setText(Html.fromHtml(String.format("%s  |  余额：%s", mMemberBean.getLevel() != null ? mMemberBean.getLevel().getName() : "无会员卡", StringUtils.changeColor(NumberUtils.saveTwo(mMemberBean.getBalance())))));
                            }
                        }
                    }
                });
    }


    /**
     * 获取会员次卡信息
     */
    private void getMemberCard() {
        // Bound to the activity lifecycle via RxLifecycleUtils; also re-run after the return-card
        // screen reports RESULT_OK.
        NetApi.getInstance().getMemberOnceCards(
                Integer.parseInt(CustomApp.shopId),
                mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean data) {
                        super.onNextWithCatchError(data);

                        Type type = new TypeToken<List<OnceCardBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // The untyped payload is round-tripped through Gson with a TypeToken to
                        // obtain a typed List; no error code is checked, so an unparseable or null
                        // payload leaves the list empty.
                        List<OnceCardBean> mMemberCardBeanList = new Gson().fromJson(gson.toJson(data.getData()), type);
                        mMemberCards.clear();
                        if (mMemberCardBeanList != null) {
                            mMemberCards.addAll(mMemberCardBeanList);
                        }
                        mCardAdapter.notifyDataSetChanged();

                        // The catalogue reload is chained here, so it also runs after every
                        // member-card refresh.
                        getOnceCards();
                    }
                });
    }

    /**
     * 获取次卡列表
     */
    private void getOnceCards() {
        NetApi.getInstance().getOnceCards(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<OnceCardBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<OnceCardBean>> data) {
                        super.onNextWithCatchError(data);

                        // On error the previous catalogue and picker contents stay as they were.
                        if (data.isError())
                            return;

                        mCards.clear();

                        if (data.getData() != null) {
                            mCards.addAll(data.getData());
                        }

                        mCardPicker.setPicker(mCards);

                        // With no preselected card id the user must pick one manually.
                        if (mCardId == 0) return;

                        // The first catalogue entry whose card_id equals mCardId becomes mCard;
                        // switchOnceCard then fills the form, and returns immediately if mCard is
                        // still null.
                        for (OnceCardBean cardBean : mCards) {
                            if (cardBean.getCard_id() == mCardId) {
                                mCard = cardBean;
                                break;
                            }
                        }

                        switchOnceCard(mCard);

                    }
                });
    }

    //获取店内人员
    public void getStaff() {
        // Loads shop staff for the salesperson picker; failed responses are ignored, leaving the
        // picker empty and its row inert.
        NetApi.getInstance().getStaff(
                CustomApp.shopId,
                CustomApp.storeId,
                false, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> response) {
                        super.onNextWithCatchError(response);
                        if (response.isSuccess()) {

                            showStaff(response.getData());
                        }
                    }
                });
    }

    //店员赋值
    private void showStaff(List<ShopsBean> staff) {
        mClerks.clear();
        if (staff != null) {
            mClerks.addAll(staff);
        }
        //店员选择器
        mClerkPicker.setPicker(mClerks);
        // 赋一次默认值
        if (mClerks.size() > 0) {
            // Finds the current salesperson among the clerks to show their default commission; if
            // none matches, mCommission keeps its current value.
            for (ShopsBean clerk : mClerks) {
                if (clerk.getUser_id() == mUserId) {
                    mCommission = clerk.getOnce_card_percentage();
                    tvRechargeOcCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    break;
                }
            }
        }
    }


    /**
     * 获取门店最后一条记录
     */
    private void getShopLoadedLogs() {
        // Requests card records for this member and store; only the first list entry is kept.
        NetApi.getInstance().moduleOne()
                .getOnceCardRecord(0, 0, mMemberId, 0,
                        CustomApp.storeId, 2, 0L, 0L, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<OnceCardRecordInfo>>(this) {

                    @Override
                    public void onNextWithCatchError(BaseEntity<OnceCardRecordInfo> data) {
                        super.onNextWithCatchError(data);

                        // The loading dialog is dismissed whatever the outcome, before the error
                        // and empty checks.
                        mLoadingDialog.dismissLoadingSoon("");

                        if (data.isError())
                            return;

                        if (data.getData() == null) return;

                        if (ArrayUtil.isNullOrEmpty(data.getData().getList()))
                            return;

                        // If the list is null or empty mLastLog stays null and the duplicate check
                        // never triggers.
                        mLastLog = data.getData().getList().get(0);
                    }
                });
    }


    @OnClick({R.id.tv_recharge_oc_freeze, R.id.tv_recharge_oc_freeze_un,
            R.id.tv_recharge_oc_recharge, R.id.title_right, R.id.title_left,
            R.id.ll_recharge_oc_mark, R.id.ll_recharge_oc_count,
            R.id.ll_recharge_oc_expired_time, R.id.tv_recharge_oc_price,
            R.id.ll_recharge_oc_type, R.id.ll_recharge_oc_salesperson,
            R.id.tv_recharge_oc_commission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                toCorrect();
                break;
            case R.id.ll_recharge_oc_type:
                showCardPicker();
                break;
            case R.id.tv_recharge_oc_commission:
                showInputCommissionDialog();
                break;
            case R.id.ll_recharge_oc_count:
                showInputCountDialog();
                break;
            case R.id.tv_recharge_oc_price:
                showInputPriceDialog();
                break;
            case R.id.ll_recharge_oc_expired_time:
                showExpTypeDialog();
                break;
            case R.id.tv_recharge_oc_freeze:
                showSwitchFreezeDialog(true);
                break;
            case R.id.tv_recharge_oc_freeze_un:
                showSwitchFreezeDialog(false);
                break;
            case R.id.ll_recharge_oc_mark:
                showInputMarkDialog();
                break;
            case R.id.tv_recharge_oc_recharge:
                checkLastRecharge();
                break;
            case R.id.ll_recharge_oc_salesperson:
                // The salesperson picker only opens once staff have loaded.
                if (mClerks.size() > 0) {
                    mClerkPicker.show();
                }
                break;
            default:
                break;
        }
    }

    private void showExpTypeDialog() {
        if (mCard == null) {
            showMsg("请选择次卡后操作");
            return;
        }
        // "Permanent" clears exp_time to 0; "custom time" opens the date picker, whose callback is
        // showExpriedDialog.
        new MaterialDialog.Builder(this)
                .items(new String[]{"永久卡", "自定义时间"})
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            mCard.setExp_time(0L);
                            tvRechargeOcExpiredTime.setText("永久卡");
                        } else {
                            mTimePicker.show();
                        }
                    }
                }).show();
    }

    /**
     * 退次卡
     */
    private void toCorrect() {
        Intent intent = new Intent(this, OnceCardCorrectActivity.class);
        intent.putExtra("member_id", mMemberId);
        startActivityForResult(intent, REQUEST_CORRECT);
    }

    /**
     * Expiry depends on exp_time_type: 0 shows permanent, 1 counts exp_time_days from now, 2 shows
     * the card's fixed exp_time; other types leave the expiry text unchanged. Null input is
     * ignored so a missing preselected card does not clear the form.
     */
    private void switchOnceCard(@Nullable OnceCardBean card) {
        if (card == null) return;
        mCard = card;
        tvRechargeOcType.setText(card.getPickerViewText());
        tvRechargeOcFreeze.setSelected(card.getIs_freeze() == 1);
        tvRechargeOcFreezeUn.setSelected(card.getIs_freeze() != 1);
        if (card.getExp_time_type() == 0) {
            tvRechargeOcExpiredTime.setText("永久卡");
        } else if (card.getExp_time_type() == 1) {
            // Seconds from now: for 30 days this is now + 30 * 86400 = now + 2,592,000; the 24L
            // literal makes the product long so large day counts cannot overflow int.
            long time = (System.currentTimeMillis() / 1000) + mCard.getExp_time_days() * 24L * 60 * 60;
            tvRechargeOcExpiredTime.setText(DataUtils.stampToDate("yyyy-MM-dd", time));
            // Type 1 stores the computed timestamp on the card because the request sends
            // mCard.getExp_time().
            mCard.setExp_time(time);
        } else if (card.getExp_time_type() == 2) {
            tvRechargeOcExpiredTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mCard.getExp_time()));
        }
    }

    private void showExpriedDialog(Date date) {
        if (mCard == null) {
            showMsg("请选择次卡后操作");
            return;
        }
        // The picked date is converted to seconds, normalised through
        // DataUtils.getCustomizeDayNight and stored in seconds like the other expiry values.
        long endTime = date.getTime() / 1000;
        endTime = DataUtils.getCustomizeDayNight(0, endTime).getTime() / 1000;
        mCard.setExp_time(endTime);
        tvRechargeOcExpiredTime.setText(DataUtils.stampToDate("yyyy-MM-dd", mCard.getExp_time()));
    }

    /**
     * 切换冻结状态
     */
    private void showSwitchFreezeDialog(boolean freeze) {
        if (mCard == null) {
            showMsg("请选择次卡后操作");
            return;
        }
        // Choosing the state the card already has does nothing.
        if (freeze == (mCard.getIs_freeze() == 1)) {
            return;
        }
        mCard.setIs_freeze(freeze ? 1 : 0);
        tvRechargeOcFreeze.setSelected(freeze);
        tvRechargeOcFreezeUn.setSelected(!freeze);
    }

    /**
     * 显示次卡选择框
     */
    private void showCardPicker() {
        // An empty catalogue opens a prompt to create cards in the card settings instead of an
        // empty picker.
        if (mCards.size() == 0) {
            new MaterialDialog
                    .Builder(this)
                    .title("温馨提示")
                    .content("本店暂无可用次卡，请到 次卡设置 中创建次卡")
                    .positiveText("确定")
                    .show();
            return;
        }
        mCardPicker.show();
    }

    /**
     * 显示充值次数输入框
     */
    private void showInputCountDialog() {
        new MaterialDialog.Builder(this)
                .title("充值次数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mCount),
                        "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // Empty input becomes 0, which showRechargeDialog then rejects;
                                // the field is prefilled with the current count.
                                if (TextUtils.isEmpty(input)) {
                                    mCount = 0;
                                } else {
                                    mCount = NumberUtils.stringToInt(input.toString());
                                }
                                tvRechargeOcCount.setText(String.valueOf(mCount));
                            }
                        }).show();
    }

    /**
     * 显示充值金额输入框
     */
    private void showInputPriceDialog() {
        new MaterialDialog.Builder(this)
                .title("充值金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mPrice),
                        "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                if (TextUtils.isEmpty(input)) {
                                    mPrice = 0;
                                } else {
                                    mPrice = NumberUtils.stringToDouble(input.toString());
                                }
                                // Caps the amount: an input of 2500000 becomes 1000000 before
                                // display.
                                mPrice = Math.min(mPrice, 1000000);
                                tvRechargeOcPrice.setText(String.format("¥ %s", NumberUtils.saveTwo(mPrice)));
                                // Shows the amount in uppercase Chinese numerals via
                                // NumberUtil.digitUppercase.
                                tvRechargeOcPriceBig.setText(String.format("金额大写：%s", NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice))));
                            }
                        }).show();
    }

    /**
     * 输入备注
     */
    private void showInputMarkDialog() {
        new MaterialDialog
                .Builder(this)
                .title("备注")
                .input(DefaultUtil.getString(mMark, ""), "", (dialog, input) -> {
                    // Stores the raw input; the dialog is prefilled with the current note or an
                    // empty string.
                    mMark = input.toString();
                    tvRechargeOcMark.setText(DefaultUtil.getString(mMark, ""));
                }).show();
    }

    private void showInputCommissionDialog() {
        new MaterialDialog.Builder(this)
                .title("提成比例")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mCommission),
                        "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                // Unlike the price, the commission has no upper cap; empty input
                                // means 0.
                                if (TextUtils.isEmpty(input)) {
                                    mCommission = 0;
                                } else {
                                    mCommission = NumberUtils.stringToDouble(input.toString());
                                }
                                tvRechargeOcCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                            }
                        }).show();
    }


    private void checkLastRecharge() {
        // The warning only applies when a card is selected, a last record exists and the warning
        // has not been answered yet.
        if (mCard != null && mLastLog != null && !mIsCheckLastLog) {

            long createTime = mLastLog.getCreated();
            long currentTime = System.currentTimeMillis() / 1000;

            // Warns only if the last record is under 300 seconds old and matches card, amount and
            // count exactly; created 240 s ago with the same values warns, 301 s ago does not.
            if (currentTime - createTime < 5 * 60 && mCard.getCard_id() == mLastLog.getCard_id() &&
                    mPrice == mLastLog.getAmount() && mCount == mLastLog.getNumber()) {
                CommonTipDialog.builder()
                        .title("温馨提示")
                        .content("您刚刚对此会员进行过充值，是否再次选择此会员充值？")
                        .btnList("取消", "确定")
                        .btnClick((index, content) -> {
                            // Either button sets the flag, so the next tap submits without
                            // warning; only index 1 (confirm) continues straight to the summary.
                            mIsCheckLastLog = true;
                            if (index == 1)
                                showRechargeDialog();
                        })
                        .build()
                        .show(getSupportFragmentManager(), "");

                return;
            }

        }

        showRechargeDialog();
    }


    /**
     * 显示充值信息
     */
    private void showRechargeDialog() {
        // Returns silently while member info has not loaded.
        if (mMemberBean == null) {
            return;
        }

        if (mCard == null) {
            showMsg("请选择充值次卡");
            return;
        }

        if (mCount == 0) {
            showMsg("请输入充值次数");
            return;
        }

        // This checks the displayed price text, not mPrice.
        if (TextUtils.isEmpty(tvRechargeOcPrice.getText())) {
            showMsg("请输入充值金额");
            return;
        }

        String message = String.format("会员名称：%s\n次卡名称：%s\n充值次数：%s\n充值金额：%s元（%s）\n销售人员：%s", mMemberBean.getName(), mCard.getCard_name(), mCount, NumberUtils.saveTwo(mPrice), NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice)), tvRechargeOcSalesperson.getText());
        new MaterialDialog.Builder(this)
                .title("充值提醒")
                .content(message)
                .negativeText("取消")
                .positiveText(PayWayView.isScanPayWay(mPayway) ? "下一步" : "确认充值")
                .onPositive((dialog, which) -> {
                    if (PayWayView.isScanPayWay(mPayway)) {
                        scanCodeRecharge();
                    } else {
                        rechargeOnceCard();
                    }
                })
                .show();
    }

    private void scanCodeRecharge() {
        ArrayList<CashPayWayInfo> payWays = new ArrayList<>();
        // A single pay-way entry carrying the whole amount is handed to the scan-pay screen.
        payWays.add(new CashPayWayInfo(mPayway, mPrice));

        Intent intent = new Intent(this, CashScanPayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNormal", true);
        bundle.putParcelableArrayList("payways", payWays);
        bundle.putInt("cash_kind", 1);

        intent.putExtras(bundle);

        // The reply arrives in onActivityResult under REQUEST_SCAN_PAY.
        startActivityForResult(intent, REQUEST_SCAN_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CORRECT && resultCode == RESULT_OK) {

            // After a card return, member info and cards reload; getMemberCard also reloads the
            // catalogue.
            getVipInfo();

            getMemberCard();

        }

        if (requestCode == REQUEST_SCAN_PAY && data != null) {
            // The scan-pay screen returns the pay way as a string, parsed with saveInt, plus the
            // trade number; the recharge follows with these values.
            mPayway = NumberUtils.saveInt(data.getStringExtra("payWay"));
            mTradeNo = data.getStringExtra("trade_no");

            rechargeOnceCard();
        }

    }

    /**
     * 次卡充值
     */
    private void rechargeOnceCard() {
        if (mCard == null) {
            return;
        }

        mLoadingDialog.showLoading("请稍等～");
        // Disabling the button blocks repeat submissions while the request runs; both onError and
        // onNext re-enable it.
        tvRechargeOcRecharge.setEnabled(false);

        // The logged-in user is sent as operator, mUserId as salesperson with mCommission, plus
        // the card's current freeze flag and expiry timestamp.
        NetApi.getInstance().moduleOne()
                .rechargeOnceCard(
                        mMemberId,
                        mCard.getCard_id(),
                        mPayway,
                        NumberUtils.saveInt(CustomApp.userId),
                        mCard.getIs_freeze(),
                        mCard.getExp_time(),
                        mCount,
                        mPrice,
                        mTradeNo,
                        mUserId,
                        mCommission,
                        mMark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvRechargeOcRecharge.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> data) {
                        super.onNextWithCatchError(data);

                        mLoadingDialog.dismissLoadingSoon("");
                        tvRechargeOcRecharge.setEnabled(true);

                        // On success it posts MemberOnceCardRefresh, opens the record detail for
                        // the returned id, then finishes with RESULT_OK; on failure the screen
                        // stays open for another try.
                        if (data.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.MemberOnceCardRefresh());
                            int id = data.getData();
                            OcRecordDetailActivity.start(mContext,
                                    id,
                                    OcRecordDetailActivity.TYPE_RECHARGE);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }


    /**
     * Fills the static PrintDataBean head, body and footer fields for a recharge receipt; nothing
     * happens without both a member and a card.
     */
    private void initPrintData() {

        if (mMemberBean == null || mCard == null) {
            return;
        }

        PrintDataBean.printConditions = CustomApp.print;
        PrintDataBean.HeadData.title = CustomApp.shopName;

        PrintDataBean.HeadData.optUser = tvRechargeOcSalesperson.getText().toString();

        if (mMemberBean != null) {
            String phone = mMemberBean.getPhone();
            boolean isCorrect = !TextUtils.isEmpty(phone) && phone.length() > 7;
            // Masks the phone by replacing the first match of characters 3–6 with ****:
            // 12345678901 gives 123****8901; numbers of 7 or fewer characters print as "unknown".
            phone = isCorrect ? phone.replaceFirst(phone.substring(3, 7), "****") : "未知";
            PrintDataBean.HeadData.memberName = mMemberBean.getName();
            PrintDataBean.HeadData.memberPhone = phone;
            PrintDataBean.HeadData.memberScore = String.valueOf(mMemberBean.getIntegral());
            PrintDataBean.HeadData.memberCurrentBalance = NumberUtils.saveTwo(mMemberBean.getBalance());

            if (mMemberBean != null && mMemberBean.getPets() != null) {
                PrintDataBean.HeadData.memberPets = new ArrayList<>();
                for (MemberBean.PetsBean pet : mMemberBean.getPets()) {
                    String petName = TextUtils.isEmpty(pet.getName()) ? "--" : pet.getName();
                    String species = pet.getSpecies_info() == null || TextUtils.isEmpty(pet.getSpecies_info().getName()) ? "未知" : pet.getSpecies_info().getName();
                    String petWeight = pet.getWeight();

                    // Each pet is listed with "--" for a missing name and "unknown" for missing
                    // species.
                    PrintDataBean.HeadData.memberPets.add(new TicketPrintDataBean.TicketPrintCustomerPetDataBean(petName, species, petWeight));

                }
            }
        }

        PrintDataBean.BodyData.onceCardList = new ArrayList<>();
        PrintDataBean.BodyData.onceCardList.add(new PrintDataBean.ThreeData("商品", "单价", "实收"));
        // One receipt line of name*count, unit price and total: 100 for 4 uses prints unit 25.00
        // and total 100.00.
        PrintDataBean.BodyData.onceCardList.add(new PrintDataBean.ThreeData(String.format("%s*%s", mCard.getCard_name(), NumberUtils.saveInt(mCount)),
                NumberUtils.saveTwo(mPrice / mCount),
                NumberUtils.saveTwo(mPrice)));
        PrintDataBean.BodyData.payWay = mPayway;
        PrintDataBean.BodyData.totalPrice1 = NumberUtils.saveTwo(mPrice);

        // The footer lists the member's cards as name*balance separated by spaces, taken from
        // mMemberCards as last loaded.
        if (mMemberCards == null || mMemberCards.isEmpty()) {
            PrintDataBean.FooterData.onceCard = "无";
        } else {
            StringBuilder sb = new StringBuilder();
            for (OnceCardBean card : mMemberCards) {
                sb.append(card.getCard_name());
                sb.append("*");
                sb.append(card.getBalance());
                sb.append(" ");
            }
            PrintDataBean.FooterData.onceCard = sb.toString();
        }

        PrintDataBean.FooterData.time = DataUtils.getTime("yyyy年MM月dd日 HH:mm:ss", new Date());
        PrintDataBean.FooterData.tips = "次卡充值";
        PrintDataBean.FooterData.shopWx = CustomApp.weChat;
        PrintDataBean.FooterData.shopAddress = CustomApp.shopAddress;
        PrintDataBean.FooterData.shopTel = CustomApp.shopPhone;
    }

}
