/*
 * Screen for deducting uses, and optionally money, from one member's once-card. init sets up the
 * views, the card list, the salesperson picker and the pay-way listener, then initData reads
 * "member_id" and "card" from the intent and starts three independent requests: member info,
 * staff, and the member's once-cards. The chosen card is stored in mCard, from the intent or from
 * OnceCardChooseActivity's result, and changeCard derives salesperson and commission from it, but
 * only once mClerks is filled, so showStaff applies the card again when staff arrives. Confirming
 * validates, shows a summary dialog, then correctOnceCard sends the count and price negated and,
 * on success, posts a refresh event, opens the record detail and finishes with RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ShopsBean;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OnceCardCorrectActivity extends BaseNewActivity {
    /**
     * Request code for OnceCardChooseActivity; onActivityResult only reacts to results carrying
     * this code.
     */
    private final int REQ_CARD = 0;
    @BindView(R.id.pv_oc_correct_payway)
    PayWayView pvOcCorrectPayWay;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_oc_correct_member_name)
    TextView tvOcCorrectMemberName;
    @BindView(R.id.tv_oc_correct_member_info)
    TextView tvOcCorrectMemberInfo;
    @BindView(R.id.tv_oc_correct_operator)
    TextView tvOcCorrectOperator;
    @BindView(R.id.tv_oc_correct_salesperson)
    TextView tvOcCorrectSalesperson;
    @BindView(R.id.rv_oc_correct_member_card)
    RecyclerView rvOcCorrectMemberCard;
    @BindView(R.id.tv_oc_correct_count)
    TextView tvOcCorrectCount;
    @BindView(R.id.tv_oc_correct_mark)
    TextView tvOcCorrectMark;
    @BindView(R.id.tv_oc_correct_commission)
    TextView tvOcCorrectCommission;
    @BindView(R.id.tv_oc_correct_price)
    TextView tvOcCorrectPrice;
    @BindView(R.id.tv_oc_correct_price_big)
    TextView tvOcCorrectPriceBig;
    @BindView(R.id.tv_oc_correct_card)
    TextView tvOcCorrectCard;
    @BindView(R.id.ll_oc_correct_card_info)
    LinearLayout llOcCorrectCardInfo;
    @BindView(R.id.tv_oc_correct_confirm)
    TextView tvOcCorrectConfirm;
    @BindView(R.id.tv_oc_correct_card_name)
    TextView tvOcCorrectCardName;
    @BindView(R.id.tv_oc_correct_card_expired_time)
    TextView tvOcCorrectCardExpiredTime;
    /**
     * Options are filled by showStaff from mClerks, so the selected index options1 is an index
     * into mClerks.
     */
    private OptionsPickerView mClerkPicker;
    /**
     * One list instance is shared with the picker for the activity's lifetime; showStaff clears
     * and refills it rather than replacing it.
     */
    private ArrayList<ShopsBean> mClerks;
    private List<OnceCardBean> mMemberCards;
    private OnceCardCorrectAdapter mCardAdapter;
    /**
     * Required: initData finishes the activity when this is 0, and every request and the final
     * deduction use it.
     */
    private int mMemberId;
    /**
     * Null until a card arrives through the intent or the chooser; showCorrectDialog refuses to
     * continue while it is null.
     */
    private OnceCardBean mCard;
    /**
     * Pay-way code sent with the deduction; starts at the default set in initData and changes only
     * through resetSelect.
     */
    private int mPayway;
    /**
     * Salesperson id sent with the deduction; set from the current user, a picked clerk, or the
     * card's seller in changeCard.
     */
    private int mUserId;
    /**
     * Commission percentage, shown with a "%" suffix; overwritten by picking a clerk, by
     * changeCard when the seller is found, or by manual input.
     */
    private double mCommission;
    private double mPrice;
    /**
     * Entered as a positive number and negated only when sent; 0 blocks confirmation.
     */
    private int mCount;
    private String mMark;
    /**
     * Null until getVipInfo succeeds; showCorrectDialog returns without a message while it is
     * null.
     */
    private MemberBean mMemberBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_once_card_correct;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The helpers run in this order so that the card list and clerk list exist before initData
        // starts requests whose callbacks fill them.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("退次卡");
        // mLoadingDialog is inherited; it is created here because correctOnceCard shows and
        // dismisses it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        // This instance backs the adapter; getMemberCard clears and refills it in place and then
        // notifies, so it must not be reassigned.
        mMemberCards = new ArrayList<>();
        mCardAdapter = new OnceCardCorrectAdapter(mMemberCards);
        rvOcCorrectMemberCard.setNestedScrollingEnabled(false);
        rvOcCorrectMemberCard.setLayoutManager(new LinearLayoutManager(this));
        rvOcCorrectMemberCard.addItemDecoration(Divider.builder().height(DensityUtil
                .dip2px(this, 5)).color(Color.WHITE).build());
        // Attaches the adapter to the RecyclerView.
        mCardAdapter.bindToRecyclerView(rvOcCorrectMemberCard);
    }

    private void initPicker() {
        mClerks = new ArrayList<>();
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker can only be shown when mClerks is non-empty, but this also guards
                // against an empty list reaching get(options1).
                if (mClerks == null || mClerks.size() == 0) {
                    return;
                }
                // Picking a clerk replaces salesperson, id and commission together, discarding any
                // commission taken from the card or typed in.
                tvOcCorrectSalesperson.setText(mClerks.get(options1).getPickerViewText());
                mUserId = mClerks.get(options1).getUser_id();
                mCommission = mClerks.get(options1).getOnce_card_percentage();
                tvOcCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
            }
        })
                .setDividerType(WheelView.DividerType
                        .FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
    }

    private void initEvent() {
        pvOcCorrectPayWay.setListener(new PayWayView.Listener() {
            @Override
            public void defaultPayWay(CashPayWayInfo info) {

            }

            @Override
            public void scanClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void otherClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void refundClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the refund row list is handled; position indexes
                // pvOcCorrectPayWay.mRefundList, and the other three callbacks do nothing.
                resetSelect(pvOcCorrectPayWay.mRefundList.get(position));
            }
        });
    }

    private void initData() {
        // The field and the view get the same default code so the value sent matches what is shown
        // before any tap.
        mPayway = 3;
        pvOcCorrectPayWay.setDefaultPayWay(3);
        // Operator and salesperson default to the current user, displayed as "店长" for a store
        // manager.
        mUserId = NumberUtils.saveInt(CustomApp.userId);
        tvOcCorrectOperator.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        tvOcCorrectSalesperson.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mCard = getIntent().getParcelableExtra("card");
        // With no member id nothing can be loaded, so the screen closes; the return keeps the
        // requests below from being sent.
        if (mMemberId == 0) {
            showMsg("暂无会员数据");
            finish();
            return;
        }
        // Fills in card name and expiry straight away; mClerks is still empty here, so salesperson
        // falls back to the current user until showStaff reapplies the card.
        if (mCard != null) {
            changeCard();
        }
        getVipInfo();
        getStaff();
        getMemberCard();
    }

    private void resetSelect(CashPayWayInfo info) {
        // Tapping the already selected row is ignored; otherwise every row is cleared first, so
        // exactly one refund pay way ends up selected.
        if (info.isSelected()) return;
        for (CashPayWayInfo p : pvOcCorrectPayWay.mRefundList) {
            p.setSelected(false);
        }
        mPayway = info.getPayWay();
        info.setSelected(true);
        pvOcCorrectPayWay.mRefundAdapter.notifyDataSetChanged();
    }

    /**
     * 请求会员信息
     */
    private void getVipInfo() {
        NetApi.getInstance().getMemberById(NumberUtils.stringToInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean myBaseBean) {
                        super.onNextWithCatchError(myBaseBean);
                        // Only code 0 is treated as success; other responses leave the member
                        // fields blank and mMemberBean null.
                        if (myBaseBean.getCode() == 0) {
                            Gson gson = new Gson();
                            // getData is untyped, so it is serialised back to JSON and parsed as
                            // MemberBean.
                            String data = gson.toJson(myBaseBean.getData());
                            mMemberBean = gson.fromJson(data, MemberBean.class);
                            if (mMemberBean == null) {
                                return;
                            }
                            tvOcCorrectMemberName.setText(DefaultUtil.getString(mMemberBean.getName()));
                            // A member with no level shows "无会员卡"; the balance is formatted with
                            // saveTwo, wrapped by changeColor and rendered through Html.fromHtml.
                            tvOcCorrectMemberInfo.setText(Html.fromHtml(String.format("%s  |  余额：%s",
                                    mMemberBean.getLevel() != null ? mMemberBean.getLevel().getName() : "无会员卡",
                                    StringUtils.changeColor(NumberUtils.saveTwo(mMemberBean.getBalance())))));
                        }
                    }
                });
    }

    /**
     * 获取员工
     */
    public void getStaff() {
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, true, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // Staff is only applied on success; otherwise mClerks stays empty and the
                        // salesperson row does nothing when tapped.
                        if (listBaseEntity.isSuccess()) {
                            showStaff(listBaseEntity.getData());
                        }
                    }
                });
    }

    private void showStaff(List<ShopsBean> clerks) {
        // Cleared even when clerks is null, so a null payload leaves an empty picker.
        mClerks.clear();
        if (clerks != null) {
            mClerks.addAll(clerks);
        }
        mClerkPicker.setPicker(mClerks);

        // With a card already chosen, changeCard can now match the card's seller against the
        // loaded staff; the return skips the default-commission lookup.
        if (mCard != null) {
            changeCard();
            return;
        }
        // Looks up the current salesperson in the staff list to fill the commission; if no entry
        // matches, mCommission keeps its previous value.
        if (ArrayUtil.isNotNullAndEmpty(mClerks)) {
            for (ShopsBean bean : mClerks) {
                if (bean.getUser_id() == mUserId) {
                    mCommission = bean.getOnce_card_percentage();
                    tvOcCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    break;
                }
            }
        }
    }

    private void getMemberCard() {
        NetApi.getInstance().getMemberOnceCards(Integer.parseInt(CustomApp.shopId), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean myBaseBean) {
                        super.onNextWithCatchError(myBaseBean);
                        Type type = new TypeToken<List<OnceCardBean>>() {
                        }.getType();
                        Gson gson = new Gson();
                        // Same JSON round trip as getVipInfo, parsed through a TypeToken into
                        // List<OnceCardBean>; a null result leaves the list empty.
                        String s = gson.toJson(myBaseBean.getData());
                        List<OnceCardBean> data = new Gson().fromJson(s, type);
                        mMemberCards.clear();
                        if (data != null) {
                            mMemberCards.addAll(data);
                        }
                        mCardAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({
            R.id.title_left,
            R.id.ll_oc_correct_salesperson,
            R.id.ll_oc_correct_count,
            R.id.ll_oc_correct_commission,
            R.id.ll_oc_correct_mark,
            R.id.tv_oc_correct_price,
            R.id.ll_oc_correct_card,
            R.id.tv_oc_correct_confirm,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_oc_correct_salesperson:
                // Ignored until staff has loaded and the list is non-empty.
                if (mClerks.size() > 0) {
                    mClerkPicker.show();
                }
                break;
            case R.id.ll_oc_correct_card:
                toChooseCard();
                break;
            case R.id.ll_oc_correct_count:
                showInputCountDialog();
                break;
            case R.id.ll_oc_correct_mark:
                showInputMarkDialog();
                break;
            case R.id.ll_oc_correct_commission:
                showInputCommissionDialog();
                break;
            case R.id.tv_oc_correct_price:
                showInputPriceDialog();
                break;
            case R.id.tv_oc_correct_confirm:
                showCorrectDialog();
                break;
        }
    }

    private void toChooseCard() {
        Intent intent = new Intent(this, OnceCardChooseActivity.class);
        intent.putExtra("member_id", mMemberId);
        // The chooser is opened in choose mode and is expected to return the picked card as the
        // "card" extra.
        intent.putExtra("choose_mode", true);
        startActivityForResult(intent, REQ_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the current card and its settings unchanged.
        if (requestCode == REQ_CARD && resultCode == RESULT_OK) {
            if (data != null) {
                mCard = data.getParcelableExtra("card");
                changeCard();
            }
        }
    }

    private void changeCard() {
        // Hides the placeholder text and shows the card details instead.
        if (mCard == null) return;
        tvOcCorrectCard.setVisibility(View.GONE);
        llOcCorrectCardInfo.setVisibility(View.VISIBLE);
        tvOcCorrectCardName.setText(mCard.getCard_name());
        // An exp_time of 0 means no expiry ("无期限"); otherwise the timestamp is formatted as
        // yyyy-MM-dd and followed by "过期".
        tvOcCorrectCardExpiredTime.setText(mCard.getExp_time() == 0 ? "无期限" :
                String.format("%s过期", DataUtils.stampToDate("yyyy-MM-dd", mCard.getExp_time())));
        // If the card's seller is in the staff list, the seller's id and name and the card's own
        // percentage become the salesperson and commission.
        if (ArrayUtil.isNotNullAndEmpty(mClerks)) {
            for (ShopsBean bean : mClerks) {
                if (bean.getUser_id() == mCard.getSale_user_id()) {
                    mUserId = mCard.getSale_user_id();
                    tvOcCorrectSalesperson.setText(mCard.getSale_user_name());
                    mCommission = mCard.getPercentage();
                    tvOcCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    return;
                }
            }
        }
        // Seller not found or staff not loaded: salesperson reverts to the current user, but the
        // commission is only redisplayed, not reset, so it keeps whatever mCommission already
        // holds.
        mUserId = NumberUtils.saveInt(CustomApp.userId);
        tvOcCorrectSalesperson.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        tvOcCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
    }

    private void showInputCountDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除次数")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(String.valueOf(mCount), "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // An empty field sets the count to 0, which showCorrectDialog
                                // treats as "not entered".
                                if (TextUtils.isEmpty(input)) {
                                    mCount = 0;
                                } else {
                                    mCount = NumberUtils.stringToInt(input.toString());
                                }
                                tvOcCorrectCount.setText(String.valueOf(mCount));
                            }
                        }).show();
    }

    private void showInputMarkDialog() {
        new MaterialDialog.Builder(this)
                .title("备注")
                .input(DefaultUtil.getString(mMark, ""), "", (dialog1, input) -> {
                    mMark = input.toString();
                    tvOcCorrectMark.setText(DefaultUtil.getString(mMark, ""));
                }).show();
    }

    private void showInputCommissionDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除提成比例")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mCommission), "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Decimal input allowed; an empty field means 0. The typed value
                                // stays until a clerk is picked or changeCard finds the seller.
                                if (TextUtils.isEmpty(input)) {
                                    mCommission = 0;
                                } else {
                                    mCommission = NumberUtils.stringToDouble(input.toString());
                                }
                                tvOcCorrectCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                            }
                        }).show();
    }

    private void showInputPriceDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mPrice), "",
                        new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty means 0, which is accepted at confirmation. The second
                                // line shows the two-decimal amount in uppercase characters via
                                // digitUppercase.
                                if (TextUtils.isEmpty(input)) {
                                    mPrice = 0;
                                } else {
                                    mPrice = NumberUtils.stringToDouble(input.toString());
                                }
                                tvOcCorrectPrice.setText(String.format("¥ %s", NumberUtils.saveTwo(mPrice)));
                                tvOcCorrectPriceBig.setText(String.format("金额大写：%s", NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice))));
                            }
                        }).show();
    }

    private void showCorrectDialog() {
        // Validation order: member info must have loaded, then a card must be chosen, then a
        // non-zero count entered; the price may stay 0.
        if (mMemberBean == null) return;
        if (mCard == null) {
            showMsg("请选择扣除次卡");
            return;
        }
        if (mCount == 0) {
            showMsg("请输入扣除次数");
            return;
        }
        // The summary shows the salesperson label as currently displayed, which changeCard, the
        // picker or initData set alongside mUserId.
        String msg = String.format("会员名称：%s" + "\n次卡名称：%s" + "\n扣除次数：%s" + "\n扣除金额：%s元（%s）" + "\n销售人员：%s",
                mMemberBean.getName(),
                mCard.getCard_name(),
                mCount,
                NumberUtils.saveTwo(mPrice),
                NumberUtil.digitUppercase(NumberUtils.saveTwo(mPrice)),
                tvOcCorrectSalesperson.getText());
        new MaterialDialog.Builder(this)
                .title("退次卡")
                .content(msg)
                .negativeText("取消").positiveText("确认扣除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button sends the deduction; cancelling leaves all
                        // inputs as they are.
                        correctOnceCard();
                    }
                }).show();
    }

    private void correctOnceCard() {
        // The loading dialog and disabled confirm button block a second submission while the
        // request runs; both are restored on error and on any response.
        mLoadingDialog.showLoading("请稍等～");
        tvOcCorrectConfirm.setEnabled(false);
        // Count and price are negated before sending, e.g. count 3 and price 50 go out as -3 and
        // -50.0; the current user is sent as operator and mUserId as salesperson.
        NetApi.getInstance().moduleOne().correctOnceCard(
                mMemberId,
                mCard.getCard_id(),
                mPayway,
                NumberUtils.saveInt(CustomApp.userId),
                -mCount,
                -mPrice,
                null,
                mUserId,
                mCommission,
                mCard.getId(),
                mMark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<Integer>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvOcCorrectConfirm.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<Integer> integerBaseEntity) {
                        super.onNextWithCatchError(integerBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvOcCorrectConfirm.setEnabled(true);
                        // On failure the screen stays open with the button enabled again; on
                        // success other screens are told to reload once-cards and the returned id
                        // opens the record detail.
                        if (integerBaseEntity.isSuccess()) {
                            EventBus.getDefault().post(new EventTags.MemberOnceCardRefresh());
                            int salesId = integerBaseEntity.getData();
                            OcRecordDetailActivity.start(mContext, salesId,OcRecordDetailActivity.TYPE_CORRECT);
                            // RESULT_OK lets the calling screen know a deduction was made before
                            // this one closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
