/*
 * Shows the invite-reward page. It loads the shop's invite code, the promotional image and the
 * reward text, lists fixed steps, and lets the user copy the code, open invite records or share.
 * init runs initView, initRecycler and initData in that order, and initData fires two independent
 * requests whose responses fill the views when they arrive. mShopBean, set by the shop-detail
 * response, gates copying and is handed to the share screen. Sharing and the invite-code views
 * depend on the plus version; otherwise a dialog offers HighVersionActivity, and returning from it
 * with RESULT_OK reloads the shop detail.
 */
package com.calritia.snailshop.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.HighVersionActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.ShopDetailBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.InviteStepTipAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_invite_top)
    ImageView ivInviteTop;
    @BindView(R.id.tv_invite_top_tip)
    TextView tvInviteTopTip;
    @BindView(R.id.tv_invite_reward)
    TextView tvInviteReward;
    @BindView(R.id.rv_invite_step)
    RecyclerView rvInviteStep;
    @BindView(R.id.tv_invite_code_tip)
    TextView tvInviteCodeTip;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_invite_submit)
    TextView tvInviteSubmit;

    private InviteStepTipAdapter mAdapter;
    private List<InviteStepTipAdapter.InviteStepTipBean> mSteps;
    /**
     * Request code for the HighVersionActivity launch, matched again in onActivityResult.
     */
    private final int REQ_CODE_PLUS = 0;
    /**
     * Stays null until the shop-detail request succeeds without an error.
     */
    private ShopDetailBean mShopBean;
    /**
     * The first entry is the heading of the step list and the other three are the steps
     * themselves.
     */
    private String[] stepArray = new String[]{"完成以下3项即刻领取奖励", "向被推荐人发出分享秘籍邀请", "被推荐人需注册并填入邀请码", "被推荐人成功认证店铺"};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleName.setText("邀请有奖");
        titleRight.setText("邀请记录");
        // The plus tier's display name comes from Constant.getTipEntity() and is inserted into the
        // heading.
        tvInviteTopTip.setText(String.format("推荐成为%s用户", Constant.getTipEntity().getPlusString()));
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
        // Without the plus version, the code and its label are hidden. The submit button's
        // horizontal bias is set to 0.5, which centres it between its constraints (0 is the start,
        // 1 is the end).
        if (!Constant.isPlusVersion()) {
            tvInviteCode.setVisibility(View.GONE);
            tvInviteCodeTip.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvInviteSubmit.getLayoutParams();
            layoutParams.horizontalBias = 0.5f;
            tvInviteSubmit.setLayoutParams(layoutParams);
        }
    }

    private void initRecycler() {
        mSteps = new ArrayList<>();
        for (int i = 0; i < stepArray.length; i++) {
            // Index 0 gets type 0 and every later index gets type 1. With four strings that makes
            // one type-0 heading followed by three type-1 rows.
            if (i == 0) {
                mSteps.add(new InviteStepTipAdapter.InviteStepTipBean(0, stepArray[i]));
            } else {
                mSteps.add(new InviteStepTipAdapter.InviteStepTipBean(1, stepArray[i]));
            }
        }
        mAdapter = new InviteStepTipAdapter(mSteps);
        // Nested scrolling is turned off so the list does not take nested scroll events itself.
        rvInviteStep.setNestedScrollingEnabled(false);
        rvInviteStep.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvInviteStep);
    }


    private void initData() {
        // The two requests are not chained, so either one may finish first; each one updates only
        // its own views.
        getInviteCode();
        getActivityList();
    }

    private void getInviteCode() {
        NetApi.getInstance()
                .getShopDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ShopDetailBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShopDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        // An error response leaves mShopBean and the shown code as they were.
                        if (entity.isError()) {
                            return;
                        }
                        mShopBean = entity.getData();
                        tvInviteCode.setText(DefaultUtil.getString(mShopBean.getInvite_code()));
                    }
                });
    }

    private void getActivityList() {
        NetApi.getInstance()
                .getActivityList(NumberUtils.stringToInt(CustomApp.shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        // A null list skips showDetail, so the top image and reward text keep
                        // their layout defaults.
                        if (entity.getData() != null) {
                            showDetail(entity.getData());
                        }
                    }
                });
    }

    private void showDetail(List<ActivityBean> list) {
        // Entries are matched by code. For "invite_image" the url field is an image address, while
        // for "invite_info" the url field itself is the reward text. A later match overwrites an
        // earlier one, and other codes are ignored.
        for (ActivityBean bean : list) {
            if ("invite_image".equals(bean.getCode())) {
                // The same default drawable is shown both while loading and when the load fails.
                GlideApp.with(this).load(bean.getUrl())
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .into(ivInviteTop);
            }
            if ("invite_info".equals(bean.getCode())) {
                tvInviteReward.setText(DefaultUtil.getString(bean.getUrl()));
            }
        }
    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_invite_code, R.id.tv_invite_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.title_right:
                ActivityJump.toActivity(this, InviteRecordActivity.class);
                break;
            case R.id.tv_invite_code:
                copyInviteCode();
                break;
            case R.id.tv_invite_submit:
                toShareCode();
                break;
        }
    }

    private void copyInviteCode() {
        // Before the shop detail arrives, a tap on the code does nothing and shows no message.
        if (mShopBean == null) {
            return;
        }
        showMsg("邀请码已复制");
        putTextIntoClip(this, mShopBean.getInvite_code());
    }

    /**
     * 将文字信息复制到剪贴板
     *
     * @param text 要复制的信息
     */
    private void putTextIntoClip(Context context, String text) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "invite copy", and the text is turned into a String by
        // concatenation before being stored.
        @SuppressLint("WrongConstant") ClipData clipData = ClipData.newPlainText("invite copy", "" + text);
        // If the clipboard service is unavailable, nothing is copied, although the "copied"
        // message has already been shown.
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
    }

    private void toShareCode() {
        // Non-plus users get the upgrade dialog instead of the share screen.
        if (!Constant.isPlusVersion()) {
            showPlusTip();
            return;
        }
        toActivity("share");
    }

    private void showPlusTip() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("您还不是%s用户， 暂时不能参加分享活动", Constant.getTipEntity().getPlusString()))
                .negativeText("以后再说")
                .positiveText(String.format("查看%s福利", Constant.getTipEntity().getPlusString()))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Its positive button leads to the plus page; the negative button only
                        // dismisses the dialog.
                        toActivity("plus");
                    }
                }).show();
    }


    /**
     * The type string picks the target, and any other string does nothing. The Bundle is filled
     * only for the share case.
     */
    private void toActivity(String type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (type) {
            case "plus":
                intent.setClass(this, HighVersionActivity.class);
                // Launched for a result so that returning from it triggers onActivityResult with
                // REQ_CODE_PLUS.
                startActivityForResult(intent, REQ_CODE_PLUS);
                break;
            case "share":
                intent.setClass(this, InviteShareActivity.class);
                // mShopBean goes in as the "shop" parcelable and is null if the shop-detail
                // request has not yet succeeded.
                bundle.putParcelable("shop", mShopBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other non-OK returns change nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CODE_PLUS:
                // Reloads the shop detail so mShopBean and the shown code reflect whatever the
                // plus page changed.
                getInviteCode();
                break;
        }
    }
}
