/*
 * Shows one member's coupon history as a paged, pull-to-refresh list filtered by three tabs. init
 * reads the member id that start passed, builds the list in initView and selects the first tab.
 * Choosing a tab sets mStatus and calls getData(true). getData asks the server for page
 * mCurrentPage, and showData then replaces or appends to mList, which is the list the adapter
 * displays; it moves mCurrentPage on only while the pager reports more pages. mRequestSeq ties
 * each reply to its request, so a reply for an older tab or page cannot overwrite newer results.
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

public class MemberCouponLogActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_member_coupon_log_used)
    TextView tvMemberCouponLogUsed;
    @BindView(R.id.tv_member_coupon_log_out_of_date)
    TextView tvMemberCouponLogOutOfDate;
    @BindView(R.id.tv_member_coupon_log_deleted)
    TextView tvMemberCouponLogDeleted;
    @BindView(R.id.ll_member_coupon_log_filter)
    LinearLayout llMemberCouponLogFilter;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    /**
     * Read once in init from the "member_id" extra; it is 0 if the extra was not supplied.
     */
    private int mMemberId;
    private int mPlatform = -1;
    /**
     * Status code sent with each request. selectTab(0) replaces the initial 1 before the first
     * request, and from then on the value is 2, 3 or 4.
     */
    private int mStatus = 1;

    /**
     * Starts at -1 so the first selectTab(0) is not treated as a repeat and actually loads data.
     */
    private int mCurrentTab = -1;

    /**
     * Given to the adapter at construction. Code here changes it and then calls
     * notifyDataSetChanged, and the click listeners read items from it by adapter position.
     */
    private List<MemberCouponBean> mList;
    private MemberCouponListAdapter mAdapter;
    /**
     * Page number the next request asks for. It is reset to 1 on refresh and incremented in
     * showData only when the server says another page exists.
     */
    private int mCurrentPage = 1;

    /**
     * Updated from each accepted pager. When false, load-more marks the footer as finished instead
     * of sending a request.
     */
    private boolean isHaveMoreData = true;

    /**
     * Counts requests sent; only the response to the latest one is shown.
     */
    private int mRequestSeq = 0;

    /**
     * The member id travels in the "member_id" extra, which init reads back.
     */
    public static void start(Activity activity, int memberId) {
        Intent intent = new Intent(activity, MemberCouponLogActivity.class);
        intent.putExtra("member_id", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_coupon_log;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mMemberId = getIntent().getIntExtra("member_id", 0);
        // initView must run first: selectTab styles the tab views, and the request it sends ends
        // in showData, which needs mList and mAdapter.
        initView();
        //默认展示已使用记录
        selectTab(0);
    }

    @OnClick({R.id.title_left, R.id.tv_member_coupon_log_used, R.id.tv_member_coupon_log_out_of_date, R.id.tv_member_coupon_log_deleted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_member_coupon_log_used:
                selectTab(0);
                break;
            case R.id.tv_member_coupon_log_out_of_date:
                selectTab(1);
                break;
            case R.id.tv_member_coupon_log_deleted:
                selectTab(2);
                break;
            default:
                break;
        }
    }


    private void initView() {
        titleName.setText(R.string.history_log);
        mList = new ArrayList<>();
        // Adds 20dp of horizontal padding on each side, converted to pixels for this screen.
        rvSimple.setPadding(DensityUtil.dip2px(this, 20), 0, DensityUtil.dip2px(this, 20), 0);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Twenty)
                .showLastDivider()
                .build());
        mAdapter = new MemberCouponListAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.openLoadAnimation();
        // The adapter shows this view in place of rows whenever mList is empty, including after
        // showData clears it for a reply with no list or pager.
        View view = View.inflate(this, R.layout.empty_layout, null);
        mAdapter.setEmptyView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberCouponBean bean = mList.get(position);
                // Only records with status 2 open an order; taps on records with any other status
                // do nothing here. Platform 2 goes to SWOrderDetailActivity with out_id as the
                // order id, and any other platform goes to MemberOrderNewActivity with out_id as a
                // string.
                if (bean.getStatus() == 2) {
                    if (bean.getUse_platform() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("order_id", bean.getOut_id());
                        bundle.putInt("status", bean.getStatus());
                        Intent intent = new Intent(MemberCouponLogActivity.this, SWOrderDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        MemberOrderNewActivity.start(MemberCouponLogActivity.this, mList.get(position).getOut_id() + "");
                    }

                }
            }
        });

        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last page has arrived, this skips the request and only switches the
                // footer to its no-more-data state.
                if (isHaveMoreData) {
                    getData(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from page 1, and the list is replaced when the reply
                // arrives.
                getData(true);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the voucher card child opens the marketing detail; other child views
                    // are ignored.
                    case R.id.cl_item_voucher:
                        toDetail(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Opens MarketingDetailActivity with kind 1 and the activity id of the tapped record.
     */
    private void toDetail(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("kind", 1);
        bundle.putInt("activity_id", mList.get(position).getActivity_id());
        Intent intent = new Intent(this, MarketingDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void selectTab(int select) {
        // Tapping the tab that is already selected neither restyles nor reloads.
        if (select == mCurrentTab) {
            return;
        }
        mCurrentTab = select;
        // All three tabs are first drawn unselected, so only the chosen one ends up highlighted.
        ViewUtils.setPressed(this, tvMemberCouponLogUsed, false, R.color.Orange);
        ViewUtils.setPressed(this, tvMemberCouponLogOutOfDate, false, R.color.Orange);
        ViewUtils.setPressed(this, tvMemberCouponLogDeleted, false, R.color.Orange);
        // Maps tab to status: 0 gives 2, 1 gives 3 and 2 gives 4. Any other index keeps the
        // previous status but still reloads.
        switch (select) {
            case 0://已使用
                mStatus = 2;
                ViewUtils.setPressed(this, tvMemberCouponLogUsed, true, R.color.white);
                break;
            case 1://已过期
                mStatus = 3;
                ViewUtils.setPressed(this, tvMemberCouponLogOutOfDate, true, R.color.white);
                break;
            case 2://已删除
                mStatus = 4;
                ViewUtils.setPressed(this, tvMemberCouponLogDeleted, true, R.color.white);
                break;
            default:
                break;
        }
        // Switching tabs always starts again from page 1 of the new status.
        getData(true);
    }

    private void showData(MemberCouponListBean data) {
        Pager pager = data.getPager();
        List<MemberCouponBean> list = data.getList();
        // A reply without a list or pager empties the screen but leaves mCurrentPage and
        // isHaveMoreData unchanged.
        if (list == null || pager == null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            return;
        }
        isHaveMoreData = pager.isHaveMorePage();
        // Page 1 replaces the list and later pages append. For example, a first reply with 10
        // items and more pages clears mList, moves mCurrentPage to 2 and shows 10 rows. A
        // load-more reply for page 2 that is the last page adds its items, leaves mCurrentPage at
        // 2 and sets isHaveMoreData to false.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (isHaveMoreData) {
            mCurrentPage++;
            // Re-enables load-more in case an earlier tab or page put the footer into its
            // no-more-data state.
            srlSimple.resetNoMoreData();
        }
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    private void getData(boolean isRefresh) {
        // The page must be reset before the request is built, because the page number is read into
        // the call below.
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The sequence number is captured before sending. If tab 0 and then tab 1 are tapped
        // quickly, seq 1 and then seq 2 are sent; if the reply to 1 arrives later, it fails the
        // check below and is dropped.
        final int seq = ++mRequestSeq;
        // The request runs on an IO thread and its result is delivered on the main thread, where
        // views and mList can be touched.
        NetApi.getInstance().moduleOne().getMemberCouponList(CustomApp.shopId, mMemberId, mStatus, -1, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlSimple.finishRefresh();
                        srlSimple.finishLoadMore();
                    }
                }).subscribe(new BaseSubscriber<BaseEntity<MemberCouponListBean>>() {
            @Override
            public void onNextWithCatchError(BaseEntity<MemberCouponListBean> bean) {
                super.onNextWithCatchError(bean);
                // A response with a nonzero error code leaves the current list unchanged.
                // A response to an earlier request, superseded by a newer one, is ignored.
                if (seq == mRequestSeq && bean.getError() == 0) {
                    showData(bean.getData());
                }
            }
        });
    }
}
