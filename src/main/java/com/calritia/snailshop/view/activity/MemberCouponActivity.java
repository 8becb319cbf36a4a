/*
 * Lists the coupons of one member, given by the member_id extra, with four filter tabs,
 * pull-to-refresh and paged load-more. Each tab sets mPlatform and reloads from page 1. getData
 * stamps every request with a sequence number so that only the latest response reaches showData,
 * which clears on page 1, appends otherwise and advances the page counter. Tapping a coupon opens
 * its detail screen; its delete button asks for confirmation before delCoupon removes the coupon
 * on the server and then from mList, which the adapter shares. The title's right button opens the
 * coupon log for the same member.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberCouponBean;
import com.calritia.snailshop.bean.MemberCouponListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.ViewUtils;
import com.calritia.snailshop.view.adapter.MemberCouponListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MemberCouponActivity extends BaseNewActivity {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.tv_member_coupon_all)
    TextView tvMemberCouponAll;
    @BindView(R.id.tv_member_coupon_all_can_use)
    TextView tvMemberCouponAllCanUse;
    @BindView(R.id.tv_member_coupon_store)
    TextView tvMemberCouponStore;
    @BindView(R.id.tv_member_coupon_window)
    TextView tvMemberCouponWindow;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    @BindView(R.id.ll_member_coupon_filter)
    LinearLayout llMemberCouponFilter;

    /**
     * Filter sent with every list request: -1 for the first tab, and 0, 1 and 2 for the other
     * three.
     */
    private int mPlatform = -1;
    /**
     * Read from the member_id extra; it is 0 when the extra is missing.
     */
    private int mMemberId;
    /**
     * Starts at -1 so that the first selectTab(0) in init is not skipped as a repeat.
     */
    private int mCurrentTab = -1;
    private int mCurrentPage = 1;
    /**
     * Incremented by every getData call; a response whose captured number no longer matches it is
     * dropped.
     */
    private int mRequestSeq = 0;
    /**
     * Starts true so that a load-more gesture sends a request before any pager has arrived.
     */
    private boolean isHaveMoreData = true;
    private List<MemberCouponBean> mList;
    private MemberCouponListAdapter mAdapter;

    public static void start(Activity activity, int memberId) {
        Intent intent = new Intent(activity, MemberCouponActivity.class);
        intent.putExtra("member_id", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMemberId = getIntent().getIntExtra("member_id", 0);
        initView();
        initRecycler();
        initEvent();
        selectTab(0);
    }

    private void initView() {
        titleName.setText(R.string.coupon);
        titleRight.setText(R.string.history_log);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        // The 20dp side padding is converted to pixels for the current screen density.
        rvSimple.setPadding(DensityUtil.dip2px(this, 20.0F), 0, DensityUtil.dip2px(this, 20.0F), 0);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        // White dividers sized by margin_Twenty, drawn after the last item too, act as spacing
        // between the rows.
        rvSimple.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.white)
                        .sizeResId(R.dimen.margin_Twenty)
                        .showLastDivider()
                        .build());
        mAdapter = new MemberCouponListAdapter(mList);
        mAdapter.setSwipeEnable(true);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.openLoadAnimation();
        // The adapter shows this layout while mList has no items.
        View emptyView = View.inflate(this, R.layout.empty_layout, null);
        mAdapter.setEmptyView(emptyView);
    }

    private void initEvent() {
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isHaveMoreData) {
                    getData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only these two child ids are handled; clicks on other children are ignored.
                if (view.getId() == R.id.cl_item_voucher) {
                    toDetail(position);
                } else if (view.getId() == R.id.tv_item_voucher_delete) {
                    showDelDialog(position);
                }
            }
        });
    }


    /**
     * 跳转优惠券详情
     */
    private void toDetail(int position) {
        // The detail screen receives kind 1 and the coupon's activity_id in its extras.
        Bundle bundle = new Bundle();
        bundle.putInt("kind", 1);
        bundle.putInt("activity_id", mList.get(position).getActivity_id());

        Intent intent = new Intent(this, MarketingDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void selectTab(int position) {
        // Tapping the current tab again does nothing, so no duplicate request is sent.
        if (position == mCurrentTab) {
            return;
        } else {
            mCurrentTab = position;
        }

        // All four tabs are first drawn unpressed in orange, and then the chosen one is pressed in
        // white, so exactly one tab is highlighted for positions 0 to 3.
        ViewUtils.setPressed(this, tvMemberCouponAll, false, R.color.Orange);
        ViewUtils.setPressed(this, tvMemberCouponAllCanUse, false, R.color.Orange);
        ViewUtils.setPressed(this, tvMemberCouponStore, false, R.color.Orange);
        ViewUtils.setPressed(this, tvMemberCouponWindow, false, R.color.Orange);
        switch (position) {
            case 0:
                mPlatform = -1;
                ViewUtils.setPressed(this, tvMemberCouponAll, true, R.color.white);
                break;
            case 1:
                mPlatform = 0;
                ViewUtils.setPressed(this, tvMemberCouponAllCanUse, true, R.color.white);
                break;
            case 2:
                mPlatform = 1;
                ViewUtils.setPressed(this, tvMemberCouponStore, true, R.color.white);
                break;
            case 3:
                mPlatform = 2;
                ViewUtils.setPressed(this, tvMemberCouponWindow, true, R.color.white);
                break;
        }
        // Every tab change reloads from page 1, which replaces the rows of the previous filter.
        getData(true);
    }


    private void getData(boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The number is captured before the call. Example: switching tabs quickly sends requests 4
        // and 5; if 4 answers last, its check 4 != 5 discards it, so rows of the old filter never
        // overwrite the new ones.
        final int requestSeq = ++mRequestSeq;
        NetApi.getInstance()
                .moduleOne()
                .getMemberCouponList(CustomApp.shopId, mMemberId, 1, mPlatform, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlSimple.finishRefresh();
                        srlSimple.finishLoadMore();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<MemberCouponListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberCouponListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        // An error code of 0 counts as success; any other code leaves the list as
                        // it is.
                        if (baseEntity.getError() == 0) {
                            showData(baseEntity.getData());
                        }
                    }
                });

    }

    private void showData(MemberCouponListBean data) {
        Pager pager = data.getPager();
        List<MemberCouponBean> list = data.getList();
        // A response without its list or pager empties the screen and leaves the page counter and
        // isHaveMoreData unchanged.
        if (list == null || pager == null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }

        isHaveMoreData = pager.isHaveMorePage();
        // This check must come before the increment below, or page 1 would already read as 2 and
        // the old rows would never be cleared. Example: a first page with more pages behind it
        // clears the list, moves to page 2, then appends its rows.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (isHaveMoreData) {
            mCurrentPage++;
            // Clears any earlier no-more-data state on the layout, so load-more works again after
            // a refresh or a tab change.
            srlSimple.resetNoMoreData();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    private void showDelDialog(int position) {
        // The coupon object is captured, not its position, so confirming still targets the right
        // coupon if the list changed while the dialog was open; a coupon no longer in mList is not
        // deleted.
        final MemberCouponBean bean = mList.get(position);
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认删除该优惠券？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (mList.contains(bean)) {
                            delCoupon(bean);
                        }
                    }
                })
                .show();
    }

    private void delCoupon(MemberCouponBean bean) {
        NetApi.getInstance()
                .moduleOne()
                .delMemberCoupon(bean.getLog_id(), mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity voidBaseEntity) {
                        super.onNextWithCatchError(voidBaseEntity);
                        if (voidBaseEntity.isError()) {
                            return;
                        }
                        showMsg("删除成功");
                        // The index is looked up again after the server replies because rows may
                        // have shifted or been reloaded meanwhile; a coupon no longer present is
                        // not removed locally.
                        int index = mList.indexOf(bean);
                        if (index >= 0) {
                            mList.remove(index);
                            mAdapter.notifyItemRemoved(index);
                        }
                    }
                });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_coupon;
    }


    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_member_coupon_all, R.id.tv_member_coupon_all_can_use, R.id.tv_member_coupon_store, R.id.tv_member_coupon_window})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                MemberCouponLogActivity.start(this, mMemberId);
                break;
            case R.id.tv_member_coupon_all:
                selectTab(0);
                break;
            case R.id.tv_member_coupon_all_can_use:
                selectTab(1);
                break;
            case R.id.tv_member_coupon_store:
                selectTab(2);
                break;
            case R.id.tv_member_coupon_window:
                selectTab(3);
                break;
        }
    }
}
