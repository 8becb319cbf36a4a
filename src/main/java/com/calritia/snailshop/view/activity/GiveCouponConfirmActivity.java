/*
 * Lets the user pick members and a per-member coupon count, then sends one request that gives the
 * coupon activity to every chosen member. init reads the activity id, the maximum count and the
 * member level ids from the intent, sets up the views and the count watcher, and opens the member
 * picker straight away. Picker results fill mChoosedVipList, and the text watcher keeps num in
 * step with the count field. The confirm button asks for confirmation before confirmGive validates
 * both values and calls the network API. A successful response returns RESULT_OK to the caller and
 * closes the page.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 赠送优惠券确认页
 */
public class GiveCouponConfirmActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_gc_num)
    EditText edGcNum;
    @BindView(R.id.tv_gc_member_num)
    TextView tvGcMemberNum;

    /**
     * Request code for the member picker; onActivityResult matches on it.
     */
    private final int REQUEST_CHOOSE_MEMBER = 0;
    /**
     * A final list reused across picks. It is sent to the picker as the current selection, then
     * cleared and refilled from each result.
     */
    private final ArrayList<Integer> mChoosedVipList = new ArrayList<>();
    private int mActivityId;
    /**
     * Upper limit of coupons per member. It caps how many digits can be typed and is the bound
     * that confirmGive checks.
     */
    private int mMaxNum;
    private String mMemberLevelIds;
    /**
     * Number of coupons per member. It is updated when the text parses and reset to 0 when the field is empty.
     */
    private long num;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without extras the defaults remain: id and max are 0, and the level ids are null.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mActivityId = bundle.getInt("activity_id", 0);
            mMaxNum = bundle.getInt("max_num", 0);
            mMemberLevelIds = bundle.getString("level_ids");
            // Matching both forms catches the value whether or not it was sent with a trailing
            // comma.
            if (TextUtils.equals("0,", mMemberLevelIds) || TextUtils.equals("0", mMemberLevelIds)) {
                mMemberLevelIds = "";//等级为"0"时传空
            }
        }
        initView();
        initEvent();
        // The picker opens as soon as the page starts, before the user touches anything.
        chooseMember();
    }


    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        titleName.setText(R.string.confirm_info);
        tvGcMemberNum.setText("0人");

        //输入位数不超过最大发放张数的位数
        InputFilter[] filters = {new InputFilter.LengthFilter(String.valueOf(mMaxNum).length())};
        // The length limit is the digit count of mMaxNum. For example, 50 gives 2 digits, so up to
        // 99 can be typed; values above 50 are rejected later in confirmGive, not here.
        edGcNum.setFilters(filters);
    }

    private void initEvent() {
        edGcNum.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // If parsing fails, num keeps its previous value and only a message is shown, so
                // confirmGive checks whatever was last parsed.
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

    /**
     * Passes the current selection and the level ids along with a fixed mode value. The result
     * arrives in onActivityResult under REQUEST_CHOOSE_MEMBER.
     */
    private void chooseMember() {
        Intent intent = new Intent(this, VipListActivity.class);
        intent.putExtra("choseMode", 3);
        intent.putExtra("level_ids", mMemberLevelIds);
        intent.putIntegerArrayListExtra("selectIds", mChoosedVipList);
        startActivityForResult(intent, REQUEST_CHOOSE_MEMBER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker closes without a result intent, the current selection and its count stay
        // unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_MEMBER:
                if (resultCode == RESULT_OK) {
                    ArrayList<Integer> chooseMembers = data.getIntegerArrayListExtra("ids");
                    // The returned ids replace the old selection rather than merging with it, and
                    // the label shows the new count; for example, three ids give "3人".
                    mChoosedVipList.clear();
                    mChoosedVipList.addAll(chooseMembers);
                    tvGcMemberNum.setText(mChoosedVipList.size() + "人");
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        // Skipping the call when the page is finishing or the dialog is already showing avoids
        // showing it on a closing window or showing it twice.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        // msg is ignored; the dialog is simply dismissed.
        mLoadingDialog.dismissLoading();
    }

    @OnClick({R.id.title_left, R.id.btn_gc_confirm, R.id.tv_gc_member_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            // Validation runs only after the user confirms the dialog, so the dialog still appears
            // when no members are chosen or the count is empty.
            case R.id.btn_gc_confirm:
                new MaterialDialog.Builder(mContext)
                        .title(R.string.tips).
                        content("是否确认发放？")
                        .positiveColorRes(R.color.color_theme)
                        .negativeColorRes(R.color.color_theme)
                        .positiveText(R.string.confirm).
                        negativeText(R.string.cancel).
                        onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                confirmGive();
                            }
                        }).show();
                break;
            case R.id.tv_gc_member_num:
                chooseMember();
                break;
        }
    }

    /**
     * The checks run in order: members chosen, count above zero, count not over mMaxNum. For
     * example, with mMaxNum 20 and 25 typed, the third check stops with the limit message and no
     * request is sent.
     */
    private void confirmGive() {
        if (mChoosedVipList.isEmpty()) {
            showMsg("请选择会员");
            return;
        }
        if (num <= 0) {
            showMsg("请输入每人发放张数");
            return;
        }

        if (num > mMaxNum) {
            showMsg("最多发放" + mMaxNum + "张");
            return;
        }

        // The request runs on the io scheduler and results come back on the main thread. The
        // lifecycle binding from RxLifecycleUtils is composed in before the loading hooks.
        NetApi.getInstance().moduleOne().giveCouponToMembers(mChoosedVipList, CustomApp.storeId, mActivityId, num)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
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
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity networkCallBackBean) {
                        super.onNextWithCatchError(networkCallBackBean);
                        if (networkCallBackBean.isSuccess()) {
                            showMsg("发放成功");
                            // Setting RESULT_OK before finish lets the page that started this one
                            // see that coupons were given. A failed response keeps the page open
                            // and shows the server message.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showMsg(networkCallBackBean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_give_coupon_confirm;
    }
}
