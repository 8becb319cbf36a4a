/*
 * Shows one membership application record fetched from the server and lets the shop accept or
 * refuse it. init sets up the title bar, then reads the record id and the member id from the
 * launching intent. If either id is positive, getDataById requests the details, showData fills the
 * views, and resetStatus decides whether the accept/refuse buttons appear. Pressing one of those
 * buttons sends the new status through option; on success, onResult returns that status to the
 * caller with RESULT_OK and finishes. A failed detail load, the title back button and the hardware
 * back key all leave through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberCheckListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.ToastUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemberCheckActivity extends BaseNewActivity {
    public static final int REQUEST_CODE_MEMBER_CHECK = 1024;

    /**
     * Record status codes as read from getStatus and sent back by option. Only 1 shows the
     * accept/refuse area, and 2 and 3 are also the values placed in the result intent.
     */
    public static final int STATUS_NEED_CHECK = 1;
    public static final int STATUS_RECEIVED = 2;
    public static final int STATUS_REFUSED = 3;


    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_member_check_wx)
    ImageView ivMemberCheckWx;
    @BindView(R.id.tv_member_check_tel)
    TextView tvMemberCheckTel;
    @BindView(R.id.tv_member_check_pet_name)
    TextView tvMemberCheckPetName;
    @BindView(R.id.tv_member_check_pet_sex)
    TextView tvMemberCheckPetSex;
    @BindView(R.id.tv_member_check_pet_type)
    TextView tvMemberCheckPetType;
    @BindView(R.id.tv_member_check_pet_category)
    TextView tvMemberCheckPetCategory;
    @BindView(R.id.tv_member_check_come_way)
    TextView tvMemberCheckComeWay;
    @BindView(R.id.tv_member_check_clerk)
    TextView tvMemberCheckClerk;
    @BindView(R.id.tv_member_check_member)
    TextView tvMemberCheckMember;
    @BindView(R.id.tv_member_check_refuse)
    TextView tvMemberCheckRefuse;
    @BindView(R.id.tv_member_check_receive)
    TextView tvMemberCheckReceive;
    @BindView(R.id.ll_member_check_option_area)
    LinearLayout llMemberCheckOptionArea;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;

    private int mMemberWxId; //申请记录的id
    private int mMemberId;//会员的id
    private int mStatus;
    private String mReason;
    /**
     * Remembers which button was pressed, so the asynchronous callback in option passes the same
     * choice to onResult. It defaults to accept.
     */
    private boolean isReceiveOpt = true;
    /**
     * Last record shown, kept so toMemberDetail can read the referring member id. It stays null
     * until a load succeeds with non-null data.
     */
    private MemberCheckListBean.ListBean mData;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_check;
    }

    /**
     * Puts only the record id in the "id" extra. On success the caller's onActivityResult gets
     * requestCode and a "status" extra of 2 or 3.
     */
    public static void startForResult(Activity activity, int memberWxId, int requestCode) {
        Intent intent = new Intent(activity, MemberCheckActivity.class);
        intent.putExtra("id", memberWxId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        titleName.setText("小程序模块设置");
        titleSubtitle.setVisibility(View.VISIBLE);
        titleSubtitle.setText("申请记录");
        titleSubtitle.setTextColor(ContextCompat.getColor(this, R.color.color_33));
    }

    private void initData() {
        // Both extras default to 0 when absent. With neither one positive, no request is made and
        // the detail fields stay unfilled.
        mMemberWxId = getIntent().getIntExtra("id", 0);
        mMemberId = getIntent().getIntExtra("member_id", 0);
        if (mMemberWxId > 0 || mMemberId > 0) {
            getDataById();
        }
    }

    /**
     * Maps 1 and 2 to their own labels; every other value, including 0, gets the fallback label.
     */
    private String formatPetCatetory(int category) {
        switch (category) {
            case 1:
                return "狗狗";
            case 2:
                return "猫猫";
            default:
                return "其他";
        }
    }

    private void getDataById() {
        // Both ids are sent. The work runs on an IO thread and the callback on the main thread
        // because it updates views. A response whose isSuccess is false shows its message in a
        // dialog instead.
        NetApi.getInstance().getMemberWxDetails(mMemberWxId, mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberCheckListBean.ListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberCheckListBean.ListBean> value) {
                        if (value.isSuccess()) {
                            showData(value.data);
                        } else {
                            showErrorDialog(value.getMessage());
                        }
                    }
                });
    }

    private void showData(MemberCheckListBean.ListBean data) {
        // A successful response with null data is ignored, which leaves mData and the views as
        // they were.
        if (data == null) return;
        mData = data;
        // The status is applied first, so the option area matches this record before the other
        // fields fill.
        resetStatus(data.getStatus());
        // The same default image shows while the avatar loads and when it fails to load.
        GlideApp.with(this).load(data.getAvatar()).error(R.drawable.goods_default).placeholder(R.drawable.goods_default).centerCrop().into(ivMemberCheckWx);
        // Without the permission checked by checkShopPower("2"), a fixed masked placeholder
        // replaces the phone number.
        if (!GetActualValues.checkShopPower("2")) {
            tvMemberCheckTel.setText("1**-****-****");
        } else {
            tvMemberCheckTel.setText(data.getPhone());
        }
        tvMemberCheckPetName.setText(data.getPet_name());
        // Gender 2 selects the first label; any other value, including 0, selects the second.
        tvMemberCheckPetSex.setText(data.getPet_gender() == 2 ? "妹妹" : "弟弟");
        // Type and category are set only when species info exists; otherwise those two views keep
        // their previous text.
        if (data.getSpecies_info() != null) {
            tvMemberCheckPetType.setText(data.getSpecies_info().getName());
            tvMemberCheckPetCategory.setText(formatPetCatetory(data.getSpecies_info().getPid()));
        }
        tvMemberCheckComeWay.setText(DefaultUtil.getString(data.getFrom_source()));
        tvMemberCheckClerk.setText(DefaultUtil.getString(data.getFrom_u_desc()));
        tvMemberCheckMember.setText(DefaultUtil.getString(data.getFrom_m_desc()));
    }

    /**
     * Statuses 2, 3 and any unknown value all hide the whole option area. For status 1 the two
     * buttons are also made visible explicitly.
     */
    private void resetStatus(int status) {
        mStatus = status;
        // Only records still awaiting review show the accept/refuse options
        switch (status) {
            case STATUS_NEED_CHECK:
                llMemberCheckOptionArea.setVisibility(View.VISIBLE);
                tvMemberCheckRefuse.setVisibility(View.VISIBLE);
                tvMemberCheckReceive.setVisibility(View.VISIBLE);
                break;
            case STATUS_RECEIVED:
                llMemberCheckOptionArea.setVisibility(View.GONE);
                break;
            case STATUS_REFUSED:
                llMemberCheckOptionArea.setVisibility(View.GONE);
                break;
            default:
                llMemberCheckOptionArea.setVisibility(View.GONE);
        }
    }

    private void showErrorDialog(String value) {
        // Dismissing the dialog in any way, including the confirm button, runs finishIsOpenHome.
        // This means a failed load does not leave the user on the unfilled screen.
        new MaterialDialog.Builder(this).title("温馨提示").content(DefaultUtil.getString(value)).positiveText("确定").dismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishIsOpenHome();
            }
        }).show();
    }

    /**
     * The clerk row is registered here but has no case of its own, so its clicks reach default and
     * do nothing.
     */
    @OnClick({R.id.title_left, R.id.tv_member_check_receive, R.id.tv_member_check_refuse, R.id.ll_member_check_clerk, R.id.ll_member_check_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_member_check_refuse:
                option(false);
                break;
            case R.id.tv_member_check_receive:
                option(true);
                break;
            case R.id.ll_member_check_member:
                toMemberDetail();
                break;
            default:
        }
    }

    /**
     * Sends the record id, an empty string, the shop id parsed from CustomApp.shopId, and status 2
     * for accept or 3 for refuse. On failure only a toast appears and the screen stays open, so
     * the user can press again.
     */
    private void option(boolean isRecive) {
        isReceiveOpt = isRecive;
        NetApi.getInstance().updateWxMemberStatus(mMemberWxId, "", Integer.valueOf(CustomApp.shopId), isReceiveOpt ? STATUS_RECEIVED : STATUS_REFUSED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity value) {
                        if (value.isSuccess()) {
                            ToastUtils.showToast("操作成功");
                            onResult(isReceiveOpt);
                        } else {
                            ToastUtils.showToast("操作失败");
                        }
                    }
                });
    }

    /**
     * The caller receives RESULT_OK with "status" set to 2 for accepted or 3 for refused, matching
     * the status sent in option.
     */
    private void onResult(boolean isRecived) {
        Intent intent = new Intent();
        intent.putExtra("status", isRecived ? STATUS_RECEIVED : STATUS_REFUSED);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void toMemberDetail() {
        // Opens the referring member's detail only when a record has loaded and its from-member id
        // is positive; otherwise the tap is ignored.
        if (mData != null && mData.getFrom_m_id() > 0) {
            Intent intent = new Intent(this, VipDetailMsgActivity.class);
            intent.putExtra("memberId", mData.getFrom_m_id());
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听回退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back so the default handling does not run. The screen then
            // leaves through finishIsOpenHome, the same as the title back button.
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
