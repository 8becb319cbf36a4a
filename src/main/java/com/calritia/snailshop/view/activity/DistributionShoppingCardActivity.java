/*
 * Issues a stored-value card to a member. It reads a member id and a card bean from the launching
 * Intent, then shows the card's name, points percentage, clerk, expiry details and discounted
 * categories. The user enters an amount in a dialog and submits it over the network. The amount
 * lives in mPrice, which the input dialog writes and submit reads. A successful submit returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

//发放储值卡
public class DistributionShoppingCardActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_scs_arrow)
    ImageView ivScsArrow;
    @BindView(R.id.tv_scs_name)
    TextView tvScsName;
    @BindView(R.id.tv_scs_time)
    TextView tvScsTime;
    @BindView(R.id.tv_dsc_price)
    TextView tvDscPrice;
    @BindView(R.id.tv_dsc_exp_type)
    TextView tvDscExpType;
    @BindView(R.id.tv_dsc_exp_day)
    TextView tvDscExpDay;
    @BindView(R.id.ll_dsc_exp_day)
    LinearLayout llDscExpDay;
    @BindView(R.id.tv_dsc_exp_date)
    TextView tvDscExpDate;
    @BindView(R.id.ll_dsc_exp_date)
    LinearLayout llDscExpDate;
    @BindView(R.id.tv_dsc_discount)
    TextView tvDscDiscount;
    @BindView(R.id.tv_dsc_point)
    TextView tvDscPoint;
    @BindView(R.id.tv_dsc_clerk)
    TextView tvDscClerk;
    @BindView(R.id.tv_dsc_submit)
    TextView tvDscSubmit;

    /**
     * Card passed in the Intent under "bean". When it is null, initCard finishes the screen before
     * any field is filled in.
     */
    private ShoppingCardBean mBean;
    /**
     * Member the card is given to, read from "member_id". It defaults to 0 when the extra is
     * absent and is sent to the server as read.
     */
    private int mMemberId;
    /**
     * Amount entered in the dialog. It stays 0 until a non-empty input is parsed, and submit
     * treats 0 as not yet entered.
     */
    private double mPrice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_distribution_shopping_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView runs first so mLoadingDialog exists before any click can reach submit.
        initView();
        initData();
    }

    private void initView() {
        titleName.setText("卡内金额");
        ivScsArrow.setVisibility(View.GONE);
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mBean = getIntent().getParcelableExtra("bean");
        initCard();
    }

    private void initCard() {
        // Without a card there is nothing to show or submit, so the screen closes and the
        // remaining setup is skipped.
        if (null == mBean) {
            finish();
            return;
        }
        tvScsName.setText(DefaultUtil.getString(mBean.getName()));
        tvDscPoint.setText(NumberUtils.saveTwo(mBean.getIntegral_percentage()));
        // A store manager sees a fixed label; any other user sees the name held in
        // CustomApp.trueName.
        tvDscClerk.setText(Constant.isStoreManager() ? "店长" : CustomApp.trueName);
        setExpType();
        setDiscountName();
    }

    private void setExpType() {
        // Type 0 is permanent, 1 is a fixed number of days, and 2 is a fixed expiry timestamp.
        // Each case shows either the days row or the date row and hides the other. Any other value
        // leaves every expiry view as the layout set it.
        switch (mBean.getExp_time_type()) {
            case 0:
                tvDscExpType.setText("永久型");
                tvScsTime.setText("永久");
                tvDscExpDay.setText("永久");
                llDscExpDay.setVisibility(View.VISIBLE);
                llDscExpDate.setVisibility(View.GONE);
                break;
            case 1:
                tvDscExpType.setText("固定过期天数");
                tvScsTime.setText(String.valueOf(mBean.getExp_time_days()));
                tvDscExpDay.setText(String.valueOf(mBean.getExp_time_days()));
                llDscExpDay.setVisibility(View.VISIBLE);
                llDscExpDate.setVisibility(View.GONE);
                break;
            case 2:
                tvDscExpType.setText("固定过期日期");
                // The header and the date row format the same timestamp with the same pattern, so
                // they always agree.
                tvScsTime.setText(String.format("过期日期：%s", DataUtils.stampToDate("yyyy年MM月dd日", mBean.getExp_time())));
                tvDscExpDate.setText(DataUtils.stampToDate("yyyy年MM月dd日", mBean.getExp_time()));
                llDscExpDay.setVisibility(View.GONE);
                llDscExpDate.setVisibility(View.VISIBLE);
                break;
        }
    }

    //储值卡折扣详情
    private void setDiscountName() {
        if (mBean == null)
            return;
        if (mBean.getCategory() == null)
            return;
        StringBuilder builder = new StringBuilder();
        for (CategoryInfo info : mBean.getCategory()) {
            for (CategoryInfo.ListBean listBean : info.getList()) {
                // Entries named "全部" are left out of the summary.
                if ("全部".equals(listBean.getName()))
                    continue;
                // Each name gets a leading separator. For names A and B the builder holds "、A、B",
                // and substring(1) below removes the first separator to give "A、B". With no names
                // the builder is empty and the view shows "".
                builder.append("、").append(listBean.getName());
            }
        }
        tvDscDiscount.setText(TextUtils.isEmpty(builder) ? "" : builder.substring(1));
    }

    @OnClick({R.id.title_left, R.id.car_scs_root, R.id.ll_dsc_price, R.id.ll_dsc_discount, R.id.tv_dsc_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            // This click is bound, but this branch does nothing.
            case R.id.car_scs_root:
                break;
            case R.id.ll_dsc_price:
                showInputDialog();
                break;
            case R.id.ll_dsc_discount:
                toCheckDiscount();
                break;
            case R.id.tv_dsc_submit:
                submit();
                break;
        }
    }

    //输入金额
    private void showInputDialog() {
        new MaterialDialog.Builder(this)
                .title("卡内金额")
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtils.saveTwo(mPrice), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input keeps the previous amount. The view shows the raw text,
                        // while mPrice holds the parsed number.
                        if (TextUtils.isEmpty(input))
                            return;
                        mPrice = NumberUtils.stringToDouble(input.toString());
                        tvDscPrice.setText(input);
                    }
                }).show();
    }

    private void toCheckDiscount() {
        if (mBean == null)
            return;
        if (mBean.getCategory() == null)
            return;
        Intent intent = new Intent(this, MemberShoppingCardDiscountActivity.class);
        // The category list is passed under "list". The cast requires the list to be an ArrayList
        // of Parcelable items.
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mBean.getCategory());
        startActivity(intent);
    }

    //提交
    private void submit() {
        // Only an amount of exactly 0 is rejected here.
        if (mPrice == 0) {
            showMsg("请输入卡内金额");
            return;
        }
        // The button stays disabled and the loading dialog stays up while the request is in
        // flight, which stops a second submit. Both result paths below re-enable it.
        tvDscSubmit.setEnabled(false);
        mLoadingDialog.showLoading("请稍等~");
        // The request runs on the io scheduler, and results arrive on the main thread because the
        // callbacks touch views. The lifecycle binding ties the subscription to this activity.
        NetApi.getInstance().moduleOne()
                .giveShoppingCard(mMemberId, mBean.getId(), mPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvDscSubmit.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        tvDscSubmit.setEnabled(true);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only a successful response sets the result and closes the screen.
                        // Otherwise the screen stays open with the button usable again.
                        if (baseEntity.isSuccess()) {
                            showMsg("发放成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
