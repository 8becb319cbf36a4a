/*
 * Shows one group buy, selected by its pin id. It loads the group record, fills a header placed
 * above a list of member orders, and then pages through the orders placed in that group. Startup
 * runs initView, initRecycler (which also builds the header), initEvent and initData in that
 * order. getDetail passes its data to showGroup, which, unless the data is null, ends by calling
 * getFightGroupOrderMember. That call and load-more share mPage, which showMembers advances from
 * the server's pager. Pull-to-refresh resets mPage to 1 and runs the chain again. For a running
 * self-built group, the title-bar action takes the group down and returns RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FgManagerOrderListBean;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.Divider;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FgDetailPersonAdapter;
import com.calritia.snailshop.view.adapter.FgDetailProductAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团详情
 **/
public class FightGroupDetailActivity extends BaseNewActivity {
    /**
     * Last group loaded. It stays null until a detail load succeeds, and cancelTheFightGroup
     * checks for that before acting.
     */
    private FightGroupBean mGroup;
    /**
     * Group id read from the "pin_id" extra, or 0 when no extras were passed. It is sent to both
     * list requests and to the preview screen.
     */
    private int mPinId;
    /**
     * Backing list shared with mPAdapter. It is cleared and refilled in place, so the adapter
     * always holds this same instance.
     */
    private List<FightGroupBean.ProductsBean> mProducts;
    /**
     * Backing list shared with mAdapter. Item-click positions are used directly as indexes into
     * it.
     */
    private List<FgManagerOrderListBean.ListBean> mOrders;
    private Header mHeader;
    /**
     * Next member page to request. It starts at 1, is reset to 1 on refresh, and is set by
     * showMembers to the page after the server's current page.
     */
    private int mPage = 1;

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.rv_fg_detail_person)
    RecyclerView rvFgDetailPerson;
    @BindView(R.id.srl_fg_detail_refresh)
    SmartRefreshLayout srlFgDetailRefresh;
    private FgDetailPersonAdapter mAdapter;
    private FgDetailProductAdapter mPAdapter;

    /**
     * The order matters: initData starts a request whose callbacks use the loading dialog, both
     * adapters and the header, and the earlier calls create all of these.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Created before any request, so getDetail and the later callbacks can show and dismiss
        // it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        // The list is created before the adapter so that the adapter and showMembers work on the
        // same instance.
        mOrders = new ArrayList<>();
        mAdapter = new FgDetailPersonAdapter(mOrders);
        rvFgDetailPerson.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvFgDetailPerson);
        // The header is built after the adapter is bound, because it is attached to that adapter
        // with addHeaderView.
        initHeader();
    }

    private void initHeader() {
        // Inflated with no parent. The adapter's header container becomes its parent when it is
        // added.
        View view = View.inflate(this, R.layout.header_fight_group_detail, null);
        mHeader = new Header(view);
        mAdapter.addHeaderView(view);
        mProducts = new ArrayList<>();
        mPAdapter = new FgDetailProductAdapter(mProducts);
        // Products are laid out two per row, with a transparent 5dp gap added by the decoration.
        mHeader.rvFgDetailProducts.setLayoutManager(new GridLayoutManager(this, 2));
        mHeader.rvFgDetailProducts.addItemDecoration(Divider.builder().widthAndHeight(DensityUtil.dip2px(this, 5)).color(Color.TRANSPARENT).build());
        mPAdapter.bindToRecyclerView(mHeader.rvFgDetailProducts);
        // Tapping the header card opens the preview of this group.
        mHeader.clFgDetailHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPriview();
            }
        });
    }

    private void initEvent() {
        // Load-more happens only when the user pulls up, never automatically, and not while the
        // list is shorter than the screen.
        srlFgDetailRefresh.setEnableAutoLoadMore(false);
        srlFgDetailRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlFgDetailRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getFightGroupOrderMember();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging at page 1. getDetail reloads the header and then the
                // first page of members.
                mPage = 1;
                getDetail();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toOrderDetail(position);
            }
        });
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key also yields 0.
            mPinId = extras.getInt("pin_id", 0);
        }
        // This runs even when no id was given, in which case the request uses 0.
        getDetail();
    }

    /**
     * Describe:跳转到订单详情
     */
    private void toOrderDetail(int position) {
        Intent intent = new Intent(this, FgOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        // position indexes mOrders directly, and the order id is passed under "order_id".
        bundle.putInt("order_id", mOrders.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Describe:获取拼团详情
     */
    private void getDetail() {
        // This dialog is dismissed by the failure branches below or, on success, by the member
        // request that showGroup starts.
        mLoadingDialog.showLoading("加载中～");
        NetApi.getInstance().getFightGroupDetail(mPinId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FightGroupBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Refresh must be ended on both failure paths here. In these cases the
                        // member request, whose doFinally would otherwise end it, is never
                        // started.
                        srlFgDetailRefresh.finishRefresh();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<FightGroupBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            // On success, showGroup takes over dismissing the dialog and ending
                            // the refresh.
                            showGroup(baseEntity.getData());
                        } else {
                            mLoadingDialog.dismissLoadingSoon("");
                            srlFgDetailRefresh.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Describe:设置显示内容
     */
    private void showGroup(FightGroupBean group) {
        // A successful response with no data is treated like a failure: the spinner and refresh
        // stop, and the member list is left as it was.
        if (group == null) {
            mLoadingDialog.dismissLoadingSoon("");
            srlFgDetailRefresh.finishRefresh();
            return;
        }
        mGroup = group;
        GlideApp
                .with(this)
                .load(mGroup.getImage() + "")
                .into(mHeader.ivFgDetailAvatar);
        // Hidden by default. Only the running, self-built branch shows the take-down action again.
        titleRight.setVisibility(View.GONE);
        // A non-zero brand id selects the brand-session texts, and zero selects the self-built
        // texts. In both, status 1 shows as running and any other status shows as ended.
        if (mGroup.getBrand_id() != 0) {
            titleName.setText(String.format("拼团专场详情[%s]", group.getStatus() == 1 ? "拼团中" : "已结束"));
            mHeader.tvFgDetailTitle.setText(String.format("【拼团专场】%s", mGroup.getTitle()));
            mHeader.tvFgDetailCommissionTip.setText("总佣金：");
            // Only the first shop order is read. Status -4 hides the label and shows that order's
            // reason instead of the commission. With no shop orders, the commission text is not
            // set here and keeps its previous value.
            if (mGroup.getShop_orders() != null && mGroup.getShop_orders().size() > 0) {
                FightGroupBean.ShopOrdersBean bean = group.getShop_orders().get(0);
                if (bean.getStatus() != -4) {
                    mHeader.tvFgDetailCommission.setText(String.format("¥%s", NumberUtils.saveTwo(bean.getShop_order_profit().getTotal_award_price())));
                } else {
                    mHeader.tvFgDetailCommissionTip.setVisibility(View.GONE);
                    mHeader.tvFgDetailCommission.setText(DefaultUtil.getString(mGroup.getShop_orders().get(0).getReason()));
                }
            }
        } else {
            titleName.setText(String.format("自建拼团详情[%s]", group.getStatus() == 1 ? "拼团中" : "已结束"));
            // Only a running self-built group offers take-down.
            if (mGroup.getStatus() == 1) {
                titleRight.setText("下架");
                titleRight.setVisibility(View.VISIBLE);
            }
            mHeader.tvFgDetailTitle.setText(String.format("【自建】%s", mGroup.getTitle()));
            // A self-built group with status 2 and no pin success shows its reason in smaller
            // text. Every other self-built case shows the total income.
            if (mGroup.getStatus() == 2 && mGroup.getIs_pin_success() == 0) {
                mHeader.tvFgDetailCommissionTip.setVisibility(View.GONE);
                mHeader.tvFgDetailCommission.setTextSize(12);
                mHeader.tvFgDetailCommission.setText(DefaultUtil.getString(mGroup.getReason()));
            } else {
                mHeader.tvFgDetailCommissionTip.setText("总收入：");
                mHeader.tvFgDetailCommission.setText(String.format("¥%s", NumberUtils.saveTwo(mGroup.getTotal_profit())));
            }
        }
        mHeader.tvFgDetailPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mGroup.getPin_price())));
        mHeader.tvFgDetailOldPrice.setText(String.format("¥%s", NumberUtils.saveTwo(mGroup.getOrigin_price())));
        mHeader.tvFgDetailCount.setText(String.format("店铺已拼%s件", mGroup.getShop_current_num()));
        // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
        // original price is drawn crossed out.
        mHeader.tvFgDetailOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //展示商品信息
        mProducts.clear();
        if (mGroup.getProducts() != null) {
            mProducts.addAll(mGroup.getProducts());
        }
        mPAdapter.notifyDataSetChanged();
        //获取组团成员
        getFightGroupOrderMember();
    }

    /**
     * Describe:拼团订单列表
     */
    private void getFightGroupOrderMember() {
        // Only the group id and mPage vary between calls. The other arguments are always passed as
        // shown.
        NetApi.getInstance().getFgManagerOrderList(mPinId, 99, 0, 0, null, -1, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlFgDetailRefresh.finishRefresh();
                        srlFgDetailRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FgManagerOrderListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<FgManagerOrderListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // Dismisses the dialog that getDetail showed. An error flag or null data
                        // leaves the list unchanged.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (baseEntity.isError() || baseEntity.getData() == null) {
                            return;
                        }
                        showMembers(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    /**
     * Describe:展示成员列表
     */
    private void showMembers(List<FgManagerOrderListBean.ListBean> orders, FgManagerOrderListBean.PagerBean pager) {
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            mOrders.clear();
        }
        // The members label's visibility follows only the rows of this page.
        if (orders != null && orders.size() > 0) {
            mOrders.addAll(orders);
            mHeader.tvFgDetailPersonTip.setVisibility(View.VISIBLE);
        } else {
            mHeader.tvFgDetailPersonTip.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // For example, with current page 2 of 3, mPage becomes 3 and load-more stays enabled. At
        // page 3 of 3, load-more is marked as exhausted and mPage is left unchanged.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlFgDetailRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlFgDetailRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fight_group_detail;
    }

    /**
     * Both title-bar views reach this method through the listeners attached in the binding class.
     */
    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                // The right action is only visible for running self-built groups, as set in
                // showGroup.
                showCancelDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Describe:前往预览
     */
    private void toPriview() {
        Intent intent = new Intent(mContext, FightGroupPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pin_id", mPinId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Describe:显示下架的Dialog
     */
    private void showCancelDialog() {
        // The click is recorded before the dialog opens, whether or not the user then confirms.
        AnalysisModule.getInstance().statisticsOfNumber("拼团详情", "下架", "点击", "下架");
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认下架拼团活动？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button acts; the negative button just closes the
                        // dialog.
                        cancelTheFightGroup();
                    }
                })
                .show();
    }

    /**
     * Describe:下架拼团
     */
    private void cancelTheFightGroup() {
        // Guards against a confirm before any group detail has loaded.
        if (mGroup == null) {
            return;
        }
        mLoadingDialog.showLoading("请稍等～");
        // Uses the id from the loaded record rather than mPinId. The 0 is passed as given.
        NetApi.getInstance().moduleOne()
                .downFightGroup(mGroup.getId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On success, the caller is told with RESULT_OK and this screen closes. A
                        // failed response only hides the dialog.
                        if (baseEntity.isSuccess()) {
                            showMsg("下架成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    /**
     * Holds the views of the header shown above the member list, bound from the inflated header
     * layout rather than from the activity's content view.
     */
    static class Header {
        @BindView(R.id.cl_fg_detail_head)
        ConstraintLayout clFgDetailHead;
        @BindView(R.id.iv_fg_detail_avatar)
        ImageView ivFgDetailAvatar;
        @BindView(R.id.iv_fg_detail_own)
        ImageView ivFgDetailOwn;
        @BindView(R.id.tv_fg_detail_title)
        TextView tvFgDetailTitle;
        @BindView(R.id.tv_fg_detail_price)
        TextView tvFgDetailPrice;
        @BindView(R.id.tv_fg_detail_old_price)
        TextView tvFgDetailOldPrice;
        @BindView(R.id.tv_fg_detail_count)
        TextView tvFgDetailCount;
        @BindView(R.id.tv_fg_detail_commission_tip)
        TextView tvFgDetailCommissionTip;
        @BindView(R.id.tv_fg_detail_commission)
        TextView tvFgDetailCommission;
        @BindView(R.id.tv_fg_detail_person_tip)
        TextView tvFgDetailPersonTip;
        @BindView(R.id.rv_fg_detail_products)
        RecyclerView rvFgDetailProducts;

        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
