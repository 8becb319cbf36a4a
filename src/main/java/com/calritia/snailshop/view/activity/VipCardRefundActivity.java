/*
 * Refunds a member card. It shows the member's card, balance and discount details, then collects a
 * refund amount, salesperson, commission rate, note and payout method before sending them through
 * returnVipCard. The picker, the dialogs and the payout list each write into the fields mPrice,
 * mUserId, mCommission, mMark and mPayway, and refund reads all of them. The salesperson defaults
 * to the logged-in user, and that user's commission is filled in once the staff list loads.
 * Confirming needs permission "12" and a second confirmation dialog. The screen reports RESULT_OK
 * and closes only when the server reports success.
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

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
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.PayWayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipCardRefundActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_vip_card_refund_card_name)
    TextView tvVipCardRefundCardName;
    @BindView(R.id.tv_vip_card_refund_card_user)
    TextView tvVipCardRefundCardUser;
    @BindView(R.id.tv_vip_card_refund_card_info)
    TextView tvVipCardRefundCardInfo;
    @BindView(R.id.tv_vip_card_refund_card_price)
    TextView tvVipCardRefundCardPrice;
    @BindView(R.id.tv_vip_card_refund_card_desc)
    TextView tvVipCardRefundCardDesc;
    @BindView(R.id.tv_vip_card_refund_card_salesperson)
    TextView tvVipCardRefundSalesperson;
    @BindView(R.id.pv_vip_card_refund_card_payway)
    PayWayView pvVipCardRefundCardPayway;
    @BindView(R.id.tv_vip_card_refund_confirm)
    TextView tvVipCardRefundConfirm;
    @BindView(R.id.tv_vip_card_refund_card_mark)
    TextView tvVipCardRefundMark;
    @BindView(R.id.title_right_badge)
    BGABadgeTextView titleRightBadge;
    @BindView(R.id.tv_vip_card_refund_name)
    TextView tvVipCardRefundName;
    @BindView(R.id.tv_vip_card_refund_card_commission)
    TextView tvVipCardRefundCommission;
    @BindView(R.id.tv_vip_card_refund_card_recharge)
    TextView tvVipCardRefundCardRecharge;

    /**
     * Comes from the "member" Intent extra. When it is null, initMember shows nothing and refund
     * sends no request.
     */
    private MemberBean mMemberBean;
    // 选择支付方式
    private int mPayway;
    // 退款金额
    private double mPrice;
    // 选中销售人员
    private int mUserId;
    // 备注
    private String mMark;
    // 销售人员可选集合
    private ArrayList<ShopsBean> mClerks;
    // 员工选择器
    private OptionsPickerView mClerkPicker;
    /**
     * Commission rate in percent. The picker or the staff lookup in showStaff sets it from the
     * clerk's once_card_percentage, the commission dialog can override it, and refund sends it.
     */
    private double mCommission;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initView loads mMemberBean before initMember reads it, and initPicker
        // creates mClerks and the picker before getStaff's response fills them.
        initView();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("退卡");
        // Creates the loading dialog that refund shows while its request is pending.
        mLoadingDialog = new LoadingDialog(this);
        mMemberBean = (MemberBean) getIntent().getParcelableExtra("member");
    }

    private void initPicker() {
        mClerks = new ArrayList<>();
        mClerkPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores a selection made while no staff list has loaded.
                if (mClerks == null || mClerks.size() == 0) {
                    return;
                }
                // options1 indexes mClerks, the same list handed to setPicker, so the positions
                // match.
                tvVipCardRefundSalesperson.setText(mClerks.get(options1).getPickerViewText());
                mUserId = mClerks.get(options1).getUser_id();
                mCommission = mClerks.get(options1).getOnce_card_percentage();
                tvVipCardRefundCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
            }
        }).setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setSelectOptions(0)
                .build();
    }

    private void initEvent() {
        // Only refundClick acts; the other callbacks are left empty on this screen.
        pvVipCardRefundCardPayway.setListener(new PayWayView.Listener() {
            @Override
            public void defaultPayWay(CashPayWayInfo cashPayWay) {
            }

            @Override
            public void scanClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void otherClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void refundClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the view's refund list, which resetSelect then
                // updates.
                resetSelect(pvVipCardRefundCardPayway.mRefundList.get(position));
            }
        });
    }

    private void initData() {
        initMember();
        // mPayway and the view's default are both set to 3, so a refund sent without tapping a
        // payout method sends 3.
        mPayway = 3;
        pvVipCardRefundCardPayway.setDefaultPayWay(3);
        // 获取部门员工
        getStaff();
    }

    /**
     * Tapping the item that is already selected does nothing. Otherwise every item is cleared, the
     * tapped one is marked, and its pay way is stored, so exactly one item is selected.
     */
    private void resetSelect(CashPayWayInfo cashPayWay) {
        if (cashPayWay.isSelected()) {
            return;
        }
        for (CashPayWayInfo way : pvVipCardRefundCardPayway.mRefundList) {
            way.setSelected(false);
        }
        mPayway = cashPayWay.getPayWay();
        cashPayWay.setSelected(true);
        pvVipCardRefundCardPayway.mRefundAdapter.notifyDataSetChanged();
    }

    private void initMember() {
        // A missing level also skips everything, because every line below reads it. In that case
        // mUserId stays 0 and the salesperson label is left unset.
        if (mMemberBean == null || mMemberBean.getLevel() == null) {
            return;
        }
        tvVipCardRefundName.setText(DefaultUtil.getString(mMemberBean.getName()));
        tvVipCardRefundCardInfo.setText(String.format("%s  |  余额：%s（含赠送%s）", mMemberBean.getLevel().getName(),
                NumberUtils.saveTwo(mMemberBean.getBalance()), NumberUtils.saveTwo(mMemberBean.getGive_balance())));
        tvVipCardRefundCardRecharge.setText(String.format("总充值：%s  |  总赠送：%s",
                NumberUtils.saveTwo(mMemberBean.getTotal_recharge_price()),
                NumberUtils.saveTwo(mMemberBean.getTotal_give_price())));
        MemberBean.LevelBean levelBean = mMemberBean.getLevel();
        tvVipCardRefundCardName.setText(String.format("%s（最低充值%s，最低开卡%s）",
                mMemberBean.getLevel().getName(), NumberUtils.saveTwo(levelBean.getMin_price()),
                NumberUtils.saveTwo(levelBean.getMin_open_price())));
        // 折扣描述
        String discountDesc;
        // Category discounting is described only when the level id is above 0 and the discount
        // type is 1; any other level lists its three separate rates.
        if (levelBean.getLevel_id() > 0 && levelBean.getDiscount_type() == 1) {
            discountDesc = "会员卡按分类折扣";
        } else {
            discountDesc = String.format("商：%s折/服：%s折/套：%s折", NumberUtils.saveTwo(levelBean.getDiscount()),
                    NumberUtils.saveTwo(levelBean.getDiscount_for_service()),
                    NumberUtils.saveTwo(levelBean.getDiscount_for_combination()));
        }
        // 赠送描述
        String str = levelBean.getGive_type() == 1
                ? String.format("'%s'购物卡，卡内金额%s", levelBean.getShopping_card_name(),
                NumberUtils.saveTwo(levelBean.getGive_price()))
                : NumberUtils.saveTwo(levelBean.getGive_price());
        // The leading newline puts the recharge-and-gift text on a second line under the discount
        // text.
        String giveDesc = String.format("\n充%s送%s", NumberUtils.saveTwo(levelBean.getPrice()), str);
        // 会员信息描述
        tvVipCardRefundCardDesc.setText(levelBean.getLevel_id() == 0 ? "无折扣 无优惠 不享受会员价"
                : String.format("%s%s", discountDesc, giveDesc));
        // 默认销售人员为当前操作人员
        mUserId = NumberUtils.saveInt(CustomApp.userId);
        tvVipCardRefundCardUser.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        tvVipCardRefundSalesperson.setText(!Constant.isStoreManager() ? CustomApp.trueName : "店长");
    }

    /**
     * On success the staff list goes to showStaff. On failure mClerks stays empty, so tapping the
     * salesperson row does nothing.
     */
    public void getStaff() {
        // 获取门店员工
        NetApi.getInstance().getStaff(CustomApp.shopId, CustomApp.storeId, true, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
            @Override
            public void onNextWithCatchError(BaseEntity<List<ShopsBean>> listBaseEntity) {
                super.onNextWithCatchError(listBaseEntity);
                if (listBaseEntity.isSuccess()) {
                    showStaff(listBaseEntity.getData());
                }
            }
        });
    }

    private void showStaff(List<ShopsBean> clerk) {
        // Clearing before adding keeps a repeated load from duplicating staff, and null data
        // leaves the list empty.
        mClerks.clear();
        if (clerk != null) {
            mClerks.addAll(clerk);
        }
        mClerkPicker.setPicker(mClerks);
        // Only the first clerk whose id matches mUserId sets the commission. If none matches,
        // mCommission keeps its current value, which is 0 at first.
        for (ShopsBean shopsBean : mClerks) {
            if (shopsBean.getUser_id() == mUserId) {
                mCommission = shopsBean.getOnce_card_percentage();
                tvVipCardRefundCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                break;
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card_refund;
    }


    @OnClick({R.id.title_left, R.id.tv_vip_card_refund_confirm, R.id.ll_vip_card_refund_card_salesperson,
            R.id.tv_vip_card_refund_card_price, R.id.ll_vip_card_refund_card_commission,
            R.id.ll_vip_card_refund_card_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_vip_card_refund_card_price:
                // 退款金额
                showInputDialog();
                break;
            // The picker opens only after the staff list has arrived.
            case R.id.ll_vip_card_refund_card_salesperson:
                // 销售员工
                if (mClerks.size() > 0)
                    mClerkPicker.show();
                break;
            case R.id.ll_vip_card_refund_card_commission:
                // 员工提成比例
                showInputCommissionDialog();
                break;
            case R.id.ll_vip_card_refund_card_mark:
                // 备注
                showInputMarkDialog();
                break;
            // An amount above the balance only changes the dialog wording, and the refund can
            // still go ahead. With no member the plain wording is used, and refund then sends
            // nothing.
            case R.id.tv_vip_card_refund_confirm:
                // 退款金额是否大于余额，退卡
                if (mMemberBean != null && mPrice > mMemberBean.getBalance()) {
                    checkRefund("您的退款金额大于会员余额，是否确认退卡？");
                } else {
                    checkRefund("是否确认退卡？");
                }
                break;
            default:
                break;
        }
    }

    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("退款金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mPrice), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // The dialog starts with the current amount. Clearing it sets 0, and any
                        // other text is parsed by NumberUtils.stringToDouble.
                        if (TextUtils.isEmpty(input)) {
                            mPrice = 0;
                        } else {
                            mPrice = NumberUtils.stringToDouble(input.toString());
                        }
                        tvVipCardRefundCardPrice.setText(NumberUtils.saveTwo(mPrice));
                    }
                })
                .show();
    }

    private void showInputCommissionDialog() {
        new MaterialDialog.Builder(this)
                .title("扣除提成比例")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(String.valueOf(mCommission), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // This follows the amount dialog's rule: empty input gives 0, and other
                        // input is parsed as a double. The label adds a literal percent sign
                        // through "%%".
                        if (TextUtils.isEmpty(input)) {
                            mCommission = 0;
                        } else {
                            mCommission = NumberUtils.stringToDouble(input.toString());
                        }
                        tvVipCardRefundCommission.setText(String.format("%s%%", NumberUtils.saveTwo(mCommission)));
                    }
                })
                .show();
    }

    private void showInputMarkDialog() {
        new MaterialDialog.Builder(this)
                .title("备注")
                .input(DefaultUtil.getString(mMark, ""), "", (dialog, input) -> {
                    // The note is stored exactly as typed and may be empty.
                    mMark = input.toString();
                    tvVipCardRefundMark.setText(DefaultUtil.getString(mMark, ""));
                })
                .show();
    }

    private void checkRefund(String content) {
        // Without permission "12" only a message appears, and neither the confirmation nor the
        // request happens.
        if (!GetActualValues.checkShopPower("12")) {
            showMsg("暂无权限，请联系店长开通会员卡管理权限");
            return;
        }
        // 是否确认退卡
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The request is sent only from the positive button; cancelling leaves
                        // every entered value unchanged.
                        refund();
                    }
                })
                .show();
    }

    private void refund() {
        if (mMemberBean == null) {
            return;
        }
        mLoadingDialog.showLoading("请稍等～");
        // Confirm stays disabled while the request is pending, so it cannot be sent twice; both
        // the error and response callbacks enable it again.
        tvVipCardRefundConfirm.setEnabled(false);
        NetApi.getInstance().moduleOne().returnVipCard(mMemberBean.getMember_id(), mPayway, mPrice, mUserId,
                mCommission,mMark).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a failed request the user can adjust the values and confirm again.
                        mLoadingDialog.dismissLoadingSoon("");
                        tvVipCardRefundConfirm.setEnabled(true);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity response) {
                        super.onNextWithCatchError(response);
                        mLoadingDialog.dismissLoadingSoon("");
                        tvVipCardRefundConfirm.setEnabled(true);
                        // Only a successful response returns RESULT_OK to the launching screen and
                        // closes this one. An unsuccessful response keeps it open with confirm
                        // enabled.
                        if (response.isSuccess()) {
                            showMsg("退卡成功！");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
