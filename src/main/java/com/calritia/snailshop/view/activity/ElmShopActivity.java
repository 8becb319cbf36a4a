/*
 * Shows the profile of the linked shop. On start it fetches an unbind URL, the shop info and the
 * business status, and pull-to-refresh repeats only the last two. Every request switches to an io
 * thread, delivers on the main thread and is tied to the activity lifecycle. Row clicks open
 * related screens; the basic-info row first queries the audit status and then routes to either a
 * check screen or the basic editor.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.bean.ElmShopStatusInfo;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ElmShopActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.srl_elm_shop)
    SmartRefreshLayout srlElmShop;
    @BindView(R.id.iv_elm_shop_avatar)
    ImageView ivElmShopAvatar;
    @BindView(R.id.tv_elm_shop_name)
    TextView tvElmShopName;
    @BindView(R.id.tv_elm_shop_address)
    TextView tvElmShopAddress;
    @BindView(R.id.tv_elm_shop_status)
    TextView tvElmShopStatus;

    /**
     * Taken from the first entry of the activity list. It stays null if that request fails or
     * returns an empty list, and title_right then passes null to jumpUrl.
     */
    private String mUnbindUrl;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        intEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop;
    }

    private void initView() {

        titleName.setText("店铺资料");

        // mLoadingDialog comes from the base class and must exist before initData, because
        // getElmShop shows it immediately.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void intEvent() {
        srlElmShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the shop info and the status but not mUnbindUrl.
                getElmShop();
                getElmShopBusinessStatus();
            }
        });
    }

    private void initData() {
        getUrl();
        getElmShop();
        getElmShopBusinessStatus();
    }

    private void getUrl() {
        NetApi.getInstance().moduleOne().getActivityListByCode("ele_shop_unbin").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // Error responses are ignored and leave mUnbindUrl unchanged.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                            mUnbindUrl = listBaseEntity.getData().get(0).getUrl();
                        }
                    }
                });
    }

    private void getElmShop() {

        // This request and getElmShopBusinessStatus share one dialog. Each shows it and dismisses
        // it on its own success or error.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().getElmShopInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlElmShop.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopInfo> elmShopInfoBaseEntity) {
                        super.onNextWithCatchError(elmShopInfoBaseEntity);
                        // The dialog is dismissed before the isError check, so error responses
                        // also close it.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (elmShopInfoBaseEntity.isError()) {
                            return;
                        }
                        syncShop(elmShopInfoBaseEntity.getData());
                    }
                });
    }

    private void syncShop(ElmShopInfo data) {
        // The logo uses one drawable for both placeholder and error, is center-cropped, and then
        // gets 5dp corners converted to pixels on all four corners with zero margin.
        GlideApp.with(mContext)
                .load(data.getShop_logo())
                .placeholder(R.drawable.default_bg_gray_cir_5)
                .error(R.drawable.default_bg_gray_cir_5)
                .transform(new CenterCrop(), new RoundedCornersTransformation(DensityUtil.dip2px(mContext, 5), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(ivElmShopAvatar);
        tvElmShopName.setText(DefaultUtil.getString(data.getName()));
        // The four parts are joined with no separator. A null part prints as empty text.
        tvElmShopAddress.setText(String.format("%s%s%s%s", DefaultUtil.getString(data.getProvince()), DefaultUtil.getString(data.getCity()), DefaultUtil.getString(data.getCounty()), DefaultUtil.getString(data.getAddress())));
    }

    private void getElmShopBusinessStatus() {
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance().moduleTwo().getElmShopBusinessStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopStatusInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopStatusInfo> elmShopStatusInfoBaseEntity) {
                        super.onNextWithCatchError(elmShopStatusInfoBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        if (elmShopStatusInfoBaseEntity.isError()) {
                            return;
                        }
                        syncData(elmShopStatusInfoBaseEntity.getData());
                    }
                });
    }

    private void syncData(ElmShopStatusInfo data) {
        // Status 2 or 3 shows the open label; every other value shows the paused label.
        switch (data.getStatus()) {
            case 2:
            case 3:
                tvElmShopStatus.setText("营业中");
                break;
            default:
                tvElmShopStatus.setText("暂停营业");
                break;
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.ll_elm_shop_basic, R.id.ll_elm_shop_qualification, R.id.ll_elm_shop_desc, R.id.ll_elm_shop_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // If getUrl has not yet finished or found nothing, mUnbindUrl is still null here.
                ActivityJump.jumpUrl(mContext, mUnbindUrl, true);
                break;
            case R.id.ll_elm_shop_basic:
                // Unlike the other rows, this one first makes a network call, with no loading
                // dialog, before navigating.
                checkApproval();
                break;
            case R.id.ll_elm_shop_qualification:
                ActivityJump.toActivity(mContext, ElmShopQualificationActivity.class);
                break;
            case R.id.ll_elm_shop_desc:
                ActivityJump.toActivity(mContext, ElmShopDescActivity.class);
                break;
            case R.id.ll_elm_shop_status:
                ActivityJump.toActivity(mContext, ElmShopBusinessActivity.class);
                break;
        }
    }

    private void checkApproval() {
        NetApi.getInstance().moduleTwo().getElmShopAuditStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ElmShopStatusInfo>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ElmShopStatusInfo> elmShopStatusInfoBaseEntity) {
                        super.onNextWithCatchError(elmShopStatusInfoBaseEntity);
                        // On an error response nothing opens, so the click has no visible effect
                        // beyond what BaseSubscriber does.
                        if (elmShopStatusInfoBaseEntity.isError()) {
                            return;
                        }
                        checkApprovalStatus(elmShopStatusInfoBaseEntity.getData());
                    }
                });
    }

    private void checkApprovalStatus(ElmShopStatusInfo data) {
        // Status 5 or 6 opens ElmShopCheckActivity carrying that status; any other value opens
        // ElmShopBasicActivity. For example, status 5 goes to the check screen with 5 attached,
        // while status 2 goes straight to the basic editor.
        if (data.getStatus() == 5 || data.getStatus() == 6) {
            toApprovalStatus(data.getStatus());
        } else {
            ActivityJump.toActivity(mContext, ElmShopBasicActivity.class);
        }
    }

    private void toApprovalStatus(int status) {
        Intent intent = new Intent(this, ElmShopCheckActivity.class);
        // The status is passed as an int extra under the key "status".
        intent.putExtra("status", status);
        startActivity(intent);
    }
}
