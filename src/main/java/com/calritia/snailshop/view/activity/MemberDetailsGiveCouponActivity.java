/*
 * Screen that gives one marketing activity's coupons to one member. start packs the activity and
 * member beans into the intent. init attaches a presenter to this view and then builds the views,
 * the count listener and the data in that order, so the presenter exists before initData uses it
 * and the coupon list exists before showCoupons adds to it. The presenter reports back through
 * showMember, showCoupon and showCoupons, which store the member and activity ids used by later
 * calls. Confirming sends the store id, both ids and the typed count to the presenter, and
 * onGiveSuccess closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.contract.MemberDetailsGiveCouponContract;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.presenter.MemberDetailsGiveCouponPresenterImpl;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.adapter.MembeDettailsGiveCouponsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailsGiveCouponActivity extends BaseNewActivity implements MemberDetailsGiveCouponContract.MemberDetailsGiveCouponView {

    @BindView(R.id.tv_mdc_member_name)
    TextView tvMdcMemberName;
    @BindView(R.id.tv_mdc_coupon_title)
    TextView tvMdcCouponTitle;
    @BindView(R.id.tv_mdc_coupon_desc)
    TextView tvMdcCouponDesc;
    @BindView(R.id.ed_mdc_num)
    EditText edMdcNum;
    @BindView(R.id.tv_mdc_member_card_type)
    TextView tvMdcMemberCardType;
    @BindView(R.id.tv_mdc_member_balance)
    TextView tvMdcMemberBalance;
    @BindView(R.id.rv_mdc_coupons)
    RecyclerView rvMdcCoupons;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.btn_mdc_confirm)
    Button btnMdcConfirm;
    private MemberDetailsGiveCouponPresenterImpl mPresenter;
    /**
     * The count to give, taken from edMdcNum. It starts at 0, is set back to 0 when the field is
     * cleared, and otherwise changes only when the field holds text that parses as a long.
     */
    private long num;
    private int mMdmberId;//会员id
    private int mActivityId;//活动id
    private List<MemberCouponBean> mCoupons;//优惠券列表
    private MembeDettailsGiveCouponsAdapter mCouponAdapter;

    /**
     * Both beans travel as parcelables under the keys activity and member, which initData reads
     * back.
     */
    public static void start(Activity activity, MarketingBean.ListBean activityBean, MemberBean memberBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("activity", activityBean);
        bundle.putParcelable("member", memberBean);
        Intent intent = new Intent(activity, MemberDetailsGiveCouponActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_details_give_coupon;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mPresenter = new MemberDetailsGiveCouponPresenterImpl();
        mPresenter.attachView(this);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText("发券");
        btnMdcConfirm.setText("发放");
        rvMdcCoupons.setLayoutManager(new LinearLayoutManager(this));
        rvMdcCoupons.setNestedScrollingEnabled(false);

        // showCoupons adds to this list and then notifies the adapter.
        mCoupons = new ArrayList<>();
        mCouponAdapter = new MembeDettailsGiveCouponsAdapter(mCoupons);
        mCouponAdapter.bindToRecyclerView(rvMdcCoupons);
        mCouponAdapter.openLoadAnimation();

    }

    private void initEvent() {
        // Clearing the field sets num back to 0. If parsing fails, for example on
        // a value above Long.MAX_VALUE, num also keeps its old value and only a message is shown.
        edMdcNum.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        num = Long.parseLong(s.toString());
                    } catch (Exception e) {
                        showMsg("输入数字过大");
                    }

                } else {
                    num = 0;
                }
            }
        });
    }

    private void initData() {
        // Without extras, parserInfo is skipped. mMdmberId and mActivityId are set only in
        // showMember and showCoupon, so the coupon query below sends 0 for any id whose setter has
        // not run by then.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            MarketingBean.ListBean activityBean = bundle.getParcelable("activity");
            MemberBean memberBean = bundle.getParcelable("member");
            mPresenter.parserInfo(activityBean, memberBean);
        }
        mPresenter.getMemberCoupons(mMdmberId, 1, mActivityId, -1);
    }

    @OnClick({R.id.title_left, R.id.btn_mdc_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_mdc_confirm:
            // Only the positive button sends the request, and the negative button has no callback.
            // num is read when the button is pressed, so an empty field sends 0 and otherwise the
            // last value that parsed is sent.
            new MaterialDialog.Builder(mContext)
                    .title(R.string.tips)
                    .content("是否确认发放？")
                    .positiveColorRes(R.color.color_theme)
                    .negativeColorRes(R.color.color_theme)
                    .positiveText(R.string.confirm)
                    .negativeText(R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            mPresenter.confirmGive(CustomApp.storeId,mMdmberId,mActivityId,num);
                        }
                    })
                    .build().show();

                break;
            // The title bar's left view only finishes the screen; nothing is sent.
            case R.id.title_left:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing or when the dialog is already up, so
        // repeated calls do not show it twice.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
    }

    @Override
    public void showMember(MemberBean memberBean) {
        mMdmberId = memberBean.getMember_id();
        // A member with a level shows the level name before the balance label, and a null level
        // falls back to a fixed label. The balance itself goes in its own view after formatting by
        // NumberUtils.saveTwo.
        tvMdcMemberCardType.setText(null != memberBean.getLevel() ? memberBean.getLevel().getName() + " | 余额：" : "无卡会员 | 余额：");
        tvMdcMemberBalance.setText(NumberUtils.saveTwo(memberBean.getBalance()));
        tvMdcMemberName.setText(memberBean.getName());
    }

    @Override
    public void showCoupon(MarketingBean.ListBean couponBean) {
        mActivityId = couponBean.getActivity_id();
        // Limits the count field's length, not its value, to the digit count of the amount: for
        // amount 500, String.valueOf gives "500" with length 3, so up to 999 can be typed.
        // setFilters replaces the field's whole filter array, so any filter set earlier is
        // dropped.
        edMdcNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(String.valueOf(couponBean.getAmount()).length())});
        tvMdcCouponTitle.setText(couponBean.getName());
        tvMdcCouponDesc.setText(couponBean.getActivity_discount_name());
    }

    @Override
    public void onGiveSuccess() {
        finish();
    }

    @Override
    public void showCoupons(List<MemberCouponBean> couponBeans) {
        // Appends without clearing, so each call adds its coupons after those already shown.
        mCoupons.addAll(couponBeans);
        mCouponAdapter.notifyDataSetChanged();
    }
}
