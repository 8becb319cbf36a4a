/*
 * Shows and edits one shop member's membership card: the member's level, balance, expiry rule and
 * expiry date. Two requests start together on open. One loads the shop's card levels into
 * mVipCardList and the other loads the member into mMemberBean, and checkVipCard runs after each
 * so the chosen-level label fills in whichever response arrives last. Each edit (level, expiry
 * type, days or date) goes through updateMember, which refetches the member on success so the
 * screen redraws from server data. Recharge and refund open other screens for a result, and every
 * exit goes through finishWithModify.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * All UI changes happen in main-thread subscriber callbacks, so the shared fields are only touched
 * on the main thread.
 */
public class VipCardActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.iv_vip_card_star)
    ImageView ivVipCardStar;
    @BindView(R.id.tv_vip_card_level)
    TextView tvVipCardLevel;
    @BindView(R.id.tv_vip_card_price)
    TextView tvVipCardPrice;
    @BindView(R.id.tv_vip_card_min_price)
    TextView tvVipCardMinPrice;
    @BindView(R.id.tv_vip_card_recharge_info)
    TextView tvVipCardRechargeInfo;
    @BindView(R.id.cl_vip_card)
    ConstraintLayout clVipCard;
    @BindView(R.id.tv_vip_card_balance)
    TextView tvVipCardBalance;
    @BindView(R.id.tv_vip_card_type)
    TextView tvVipCardType;
    @BindView(R.id.ll_vip_card_type)
    LinearLayout llVipCardType;
    @BindView(R.id.tv_vip_card_exp_day)
    TextView tvVipCardExpDay;
    @BindView(R.id.ll_vip_card_exp_day)
    LinearLayout llVipCardExpDay;
    @BindView(R.id.tv_vip_card_expire_time)
    TextView tvVipCardExpireTime;
    @BindView(R.id.ll_vip_card_expire_time)
    LinearLayout llVipCardExpireTime;
    @BindView(R.id.tv_vip_card_level_choose)
    TextView tvVipCardLevelChoose;
    @BindView(R.id.iv_vip_card_expire_time)
    ImageView ivVipCardExpireTime;

    /**
     * Request codes that onActivityResult uses to tell a finished recharge from a finished refund.
     */
    private final int REQ_RECHARGE = 0;
    private final int REQ_REFUND = 1;


    private TimePickerView mTimePicker;

    /**
     * Member id from the launching intent, or 0 when the extra is absent; it is sent with every
     * update and fetch.
     */
    private int mMemberId;
    /**
     * When true, leaving the screen reports RESULT_OK to the caller.
     */
    private boolean mIsModify;
    /**
     * Stays null until the first successful member fetch; refund and checkVipCard do nothing
     * before then.
     */
    private MemberBean mMemberBean;
    /**
     * Always holds the "no card" placeholder with level id 0 at index 0, followed by the shop's
     * levels in server order.
     */
    private List<VipCardBean> mVipCardList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent extras must be read before initData, because both requests send mMemberId.
        super.init(savedInstanceState);
        initView();
        initPicker();
        initData();
    }

    private void initView() {
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mIsModify = getIntent().getBooleanExtra("modify", false);
    }

    private void initPicker() {
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date in milliseconds becomes seconds, passes through
                // DataUtils.getCustomizeDayNight with 0, and the result becomes seconds again. For
                // example, 1,700,000,000,000 ms goes in as 1,700,000,000. That one value is both
                // shown and sent as exp_time.
                long auditOpen = DataUtils.getCustomizeDayNight(0, date.getTime() / 1000).getTime() / 1000;
                // 改变日期
                tvVipCardExpireTime.setText(DataUtils.stampToDate("yyyy-MM-dd", auditOpen));

                JsonObject param = new JsonObject();
                param.addProperty("memberId", mMemberId);
                // Type 2 is the fixed-date rule, the same code that showVipInfo's case 2 shows as
                // a date.
                param.addProperty("exp_time_type", 2);
                param.addProperty("exp_time", auditOpen);
                updateMember(param);


            }
        })

                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .setContentTextSize(20)
                .build();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The placeholder is added before any request, so the level dialog still offers "no card"
        // if the level request fails.
        mVipCardList = new ArrayList<>();
        mVipCardList.add(new VipCardBean(0, "无会员卡"));
        // The two requests run at the same time with no fixed order; checkVipCard waits until both
        // member and list are present.
        getCard();
        getVipInfo();
    }

    /**
     * 获取会员卡等级
     */
    private void getCard() {
        NetApi.getInstance().getMemberLevelList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<VipCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<VipCardBean>> data) {
                        // On error the list keeps only the placeholder and the label is not
                        // updated from this response.
                        if (data.isError()) {
                            return;
                        }

                        // The list is cleared and the placeholder added again, so a repeat call
                        // never duplicates entries or loses index 0.
                        mVipCardList.clear();
                        mVipCardList.add(new VipCardBean(0, "无会员卡"));

                        //获取商铺下会员等级
                        if (data.getData() != null && data.getData().size() > 0) {
                            mVipCardList.addAll(data.getData());
                        }

                        // The member may already be loaded, so the label is matched now against
                        // the full list.
                        checkVipCard();

                    }
                });
    }

    // =============================更新会员参数==========================

    private void updateMember(JsonObject param) {
        // Sends only the keys in param, keyed by memberId. On success it shows a message and
        // reloads the member, so the card view comes from the server and not from local values.
        NetApi.getInstance().moduleOne().updateMember(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // After a failed update nothing refreshes, so the screen keeps its old
                        // values.
                        if (baseBean.isError()) return;
                        showMsg("操作成功！");
                        getVipInfo();
                    }
                });
    }

    // =============================获取会员数据==========================

    private void getVipInfo() {
        // The shop id is held as a string on CustomApp and is turned into an int for the request.
        NetApi.getInstance().getMemberById(
                NumberUtils.stringToInt(CustomApp.shopId),
                mMemberId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this) {
                    @Override
                    public void onNextWithCatchError(BaseBean baseBean) {
                        super.onNextWithCatchError(baseBean);
                        // Any code other than 0 is a failure, and the old member view stays.
                        if (baseBean.getCode() != 0) return;
                        // 解析
                        Gson gson = new Gson();
                        // getData is untyped, so it is written back out to JSON and read again as
                        // a MemberBean.
                        String json = gson.toJson(baseBean.getData());
                        MemberBean memberBean = gson.fromJson(json, MemberBean.class);
                        showVipInfo(memberBean);
                        // Called here because the level list may have arrived first and found no
                        // member to match.
                        checkVipCard();
                    }
                });
    }

    /**
     * 将获取到的会员数据展示到UI上
     */
    private void showVipInfo(MemberBean memberBean) {
        // A null body changes nothing, so mMemberBean keeps the last good member.
        if (memberBean == null) return;
        mMemberBean = memberBean;

        // The refund text is always set, but the view below hides it when the member has no level.
        titleRight.setText("退卡");
        titleName.setText(String.format("%s的会员卡", memberBean.getName()));
        tvVipCardBalance.setText(NumberUtils.saveTwo(memberBean.getBalance()));
        // A non-null level means the member holds a card. Its prices, recharge offer, expiry rule
        // and background come from that level.
        if (memberBean.getLevel() != null) {
            titleRight.setVisibility(View.VISIBLE);
            llVipCardType.setVisibility(View.VISIBLE);
            tvVipCardLevel.setText(DefaultUtil.getString(memberBean.getLevel().getName()));
            tvVipCardPrice.setText(String.format("最低开卡金额：¥%s", NumberUtils.saveTwo(memberBean.getLevel().getMin_open_price())));
            tvVipCardMinPrice.setText(String.format(
                    "最低充值金额：¥%s %s",
                    NumberUtils.saveTwo(memberBean.getLevel().getMin_price()),
                    memberBean.getLevel().getEnable_plus() == 1 ? "享会员价" : "无会员价"));
            tvVipCardRechargeInfo.setText(String.format(
                    "充 ¥ %s送 %s",
                    NumberUtils.saveTwo(memberBean.getLevel().getPrice()),
                    memberBean.getLevel().getGive_type() == 1
                            ? String.format(
                            "'%s'购物卡(¥%s)",
                            memberBean.getLevel().getShopping_card_name(),
                            NumberUtils.saveTwo(memberBean.getLevel().getGive_price()))
                            : String.format(
                            "¥ %s",
                            NumberUtils.saveTwo(memberBean.getLevel().getGive_price()))));

            // Both expiry rows are hidden first, so only the row for the current type shows again.
            // An unknown type leaves both hidden and the type text unchanged.
            llVipCardExpDay.setVisibility(View.GONE);
            llVipCardExpireTime.setVisibility(View.GONE);

            switch (memberBean.getLevel().getExp_time_type()) {
                case 0:
                    tvVipCardType.setText("永久型");
                    break;
                case 1:
                    tvVipCardType.setText("固定过期天数");
                    llVipCardExpDay.setVisibility(View.VISIBLE);
                    // Expiry days is the count the server stored, shown as a plain integer.
                    tvVipCardExpDay.setText(String.valueOf(memberBean.getLevel().getExp_time_days()));
                    break;
                case 2:
                    tvVipCardType.setText("固定过期日期");
                    llVipCardExpireTime.setVisibility(View.VISIBLE);
                    tvVipCardExpireTime.setText(DataUtils.stampToDate(
                            "yyyy-MM-dd",
                            memberBean.getLevel().getExpire_time()));
                    break;
            }

            // The expired marker shows only when is_expire is 1.
            if (memberBean.getLevel().getIs_expire() == 1) {
                // 过期
                ivVipCardExpireTime.setVisibility(View.VISIBLE);
            } else {
                ivVipCardExpireTime.setVisibility(View.GONE);
            }

            clVipCard.setBackgroundResource(
                    GetActualValues.getVipCardBackground(memberBean.getLevel().getBackground()));
        } else {
            // Without a level the card shows "no card": the level rows and refund button are
            // hidden and the price texts are cleared.
            titleRight.setVisibility(View.GONE);
            llVipCardType.setVisibility(View.GONE);
            llVipCardExpDay.setVisibility(View.GONE);
            llVipCardExpireTime.setVisibility(View.GONE);
            ivVipCardExpireTime.setVisibility(View.GONE);
            tvVipCardLevel.setText("无会员卡");
            tvVipCardPrice.setText("");
            tvVipCardMinPrice.setText("");
            tvVipCardRechargeInfo.setText("");
            clVipCard.setBackgroundResource(R.drawable.default_bg_gray);
        }
    }

    /**
     * 比对数据
     */

    private void checkVipCard() {
        // Runs after each response and does nothing until both the member and the list are there.
        if (mMemberBean == null || mVipCardList.size() == 0) return;

        if (mMemberBean.getLevel() != null) {
            for (VipCardBean bean : mVipCardList) {
                // The label is matched by level id. If the member's level is not in the list, the
                // label keeps its old text.
                if (mMemberBean.getLevel().getLevel_id() == bean.getLevel_id()) {
                    tvVipCardLevelChoose.setText(bean.getName());
                    break;
                }
            }
        } else {
            // Index 0 is always the placeholder, so a member without a level shows "no card".
            tvVipCardLevelChoose.setText(mVipCardList.get(0).getName());
        }
    }

    @OnClick({
            R.id.title_left,
            R.id.ll_vip_card_type,
            R.id.tv_vip_card_recharge,
            R.id.ll_vip_card_level,
            R.id.title_right,
            R.id.ll_vip_card_exp_day,
            R.id.ll_vip_card_expire_time
    })
    public void onViewClicked(View view) {
        // The expiry-date row opens the picker directly. That goes to the same callback as picking
        // type 2 in the type dialog.
        switch (view.getId()) {
            case R.id.ll_vip_card_expire_time:
                mTimePicker.show();
                break;
            case R.id.ll_vip_card_type:
                showTypeDialog();
                break;
            case R.id.title_left:
                finishWithModify();
                break;
            case R.id.title_right:
                toRefundCard();
                break;
            case R.id.tv_vip_card_recharge:
                toRecharge();
                break;
            case R.id.ll_vip_card_exp_day:
                showExpDayInputDialog();
                break;
            case R.id.ll_vip_card_level:
                showCardDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 退卡
     */
    private void toRefundCard() {
        // The refund screen needs the loaded member, so a tap before the first fetch is ignored.
        if (mMemberBean == null) return;

        // 统计 - 退卡
        AnalysisModule.getInstance().statisticsOfNumber("会员卡管理", "退卡", "点击", "退卡");

        Intent intent = new Intent(this, VipCardRefundActivity.class);
        // The whole member object goes as an extra, so MemberBean must be Serializable or
        // Parcelable.
        intent.putExtra("member", mMemberBean);
        // When the refund screen returns RESULT_OK, onActivityResult closes this screen.
        startActivityForResult(intent, REQ_REFUND);
    }

    private void toRecharge() {
        Intent intent = new Intent(this, BalanceActivity.class);
        intent.putExtra("member_id", mMemberId);
        // The member id and the cash flag go to BalanceActivity. Its RESULT_OK makes this screen
        // reload the member.
        intent.putExtra("cash", true);
        startActivityForResult(intent, REQ_RECHARGE);
    }

    private void showCardDialog() {
        // Names are added in list order, so the picked position maps straight back to the same
        // VipCardBean.
        List<String> list = new ArrayList<>();
        for (VipCardBean bean : mVipCardList) {
            list.add(bean.getName());
        }
        new MaterialDialog.Builder(this)
                .items(list)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Choosing the placeholder at position 0 leads to an update with level id
                        // 0.
                        VipCardBean card = mVipCardList.get(position);
                        showSwitchDialog(card);
                    }
                }).show();
    }

    private void showSwitchDialog(VipCardBean card) {

        // 校验权限
        if (!GetActualValues.checkShopPower("12")) {
            showMsg("无更改权限");
            return;
        }

        new MaterialDialog.Builder(this)
                .title("更改会员卡")
                .content("是否确认手动修改会员等级？修改后会员自动升级将自动关闭，可在会员>会员卡等级成长中再次开启。")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Only the level id is sent. The new level's details arrive through the
                        // refetch in updateMember.
                        JsonObject param = new JsonObject();
                        param.addProperty("memberId", mMemberId);
                        param.addProperty("levelId", card.getLevel_id());
                        updateMember(param);
                    }
                }).show();
    }

    private void showTypeDialog() {
        new MaterialDialog.Builder(this)
                .items("永久型", "固定过期天数", "固定过期日期")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // The positions match exp_time_type 0, 1 and 2. Only "permanent" is sent
                        // at once; the other two first ask for days or a date.
                        if (position == 0) {
                            JsonObject param = new JsonObject();
                            param.addProperty("memberId", mMemberId);
                            param.addProperty("exp_time_type", 0);
                            updateMember(param);

                        } else if (position == 1) {
                            showExpDayInputDialog();

                        } else {
                            mTimePicker.show();
                        }
                    }
                }).show();
    }

    private void showExpDayInputDialog() {
        new MaterialDialog.Builder(this)
                .title("有效期（天）")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input("请输入有效期", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // An empty entry closes the dialog and sends nothing. The input type
                        // allows digits only.
                        if (TextUtils.isEmpty(input)) return;

                        JsonObject param = new JsonObject();
                        param.addProperty("memberId", mMemberId);
                        param.addProperty("exp_time_type", 1);
                        // The text is converted with NumberUtils.stringToLong and sent as the day
                        // count for type 1.
                        param.addProperty("exp_time_days", NumberUtils.stringToLong(input.toString()));
                        updateMember(param);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recharge or refund changes nothing here.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQ_RECHARGE:
                // After a recharge only the member is reloaded, so the balance and level update.
                getVipInfo();
                break;
            case REQ_REFUND:
                // A refunded card ends this screen, and the caller gets RESULT_OK when mIsModify
                // is set.
                finishWithModify();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here, so the result rule in finishWithModify applies on every exit path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithModify();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithModify() {
        // The result depends only on the launch flag, not on whether any edit succeeded. Without
        // the flag the caller gets the default result.
        if (mIsModify) {
            setResult(RESULT_OK);
        }
        finish();

    }
}
