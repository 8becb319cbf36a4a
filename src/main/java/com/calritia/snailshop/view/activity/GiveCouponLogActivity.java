/*
 * Shows a paged list of coupon issue logs for one activity id, taken from the launching intent.
 * init attaches a presenter, builds the list and its listeners, then asks for page 1. The
 * presenter answers through showLoading, showLogs and loadingDismiss. mCurrentPage is shared
 * between getLogs and showLogs: refresh resets it to 1, and showLogs advances it only when the
 * pager reports more pages. Tapping a row opens the chosen member list for that log entry.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GiveCouponLogBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.contract.GiveCouponLogContract;
import com.calritia.snailshop.presenter.GiveCouponLogPresenterImpl;
import com.calritia.snailshop.view.adapter.GiveCouponLogAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GiveCouponLogActivity extends BaseNewActivity implements GiveCouponLogContract.GiveCouponLogView {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    private GiveCouponLogPresenterImpl mPresenter;
    private GiveCouponLogAdapter mAdapter;
    private List<GiveCouponLogBean> mList;
    /**
     * Next page to request: 1 after a refresh, then advanced by showLogs only while more pages
     * exist.
     */
    private int mCurrentPage;
    /**
     * Copied from the last pager response and checked by load-more before it requests another
     * page.
     */
    private boolean isHaveMoreData;
    /**
     * Stays 0 when the intent carries no extras or no "activity_id" key.
     */
    private int mActivityId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_give_coupon_log;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            mActivityId = bundle.getInt("activity_id", 0);
        }

        mPresenter = new GiveCouponLogPresenterImpl();
        mPresenter.attachView(this);

        // initView must run before initEvent, because initEvent registers a click listener on the
        // adapter that initView creates.
        initView();
        initEvent();
        getLogs(true);
    }

    /**
     * Stores the id under the same "activity_id" key that init reads back.
     */
    public static void start(Activity activity, int mActivityId) {

        Bundle bundle = new Bundle();
        bundle.putInt("activity_id", mActivityId);
        Intent intent = new Intent(activity, GiveCouponLogActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(GiveCouponLogActivity.this);
        // The dialog cannot be cancelled, so it stays up until loadingDismiss closes it.
        mLoadingDialog.setCancelable(false);


        titleName.setText("优惠券发放记录");

        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .marginResId(R.dimen.margin_Twenty)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.color_E5)
                .showLastDivider()
                .build());

        mList = new ArrayList<>();
        // The adapter is given mList itself, so the later clear and addAll on mList change what it
        // displays.
        mAdapter = new GiveCouponLogAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests a page only if the last response reported more pages; otherwise the
                // footer shows its no-more-data state.
                if (isHaveMoreData) {
                    getLogs(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getLogs(true);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, which is the same list the adapter displays.
                GiveCouponLogBean bean = mList.get(position);

                Bundle bundle = new Bundle();
                bundle.putInt("kind", 2);
                bundle.putString("title", "发放会员");
                // Passes the clicked log entry's id to the member list as "out_id", together with
                // a fixed kind and title.
                bundle.putInt("out_id", bean.getId());

                Intent intent = new Intent(GiveCouponLogActivity.this, ChosenMemberListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取优惠券发放记录
     */
    private void getLogs(boolean isRefresh) {

        // Load-more leaves mCurrentPage alone because showLogs has already moved it to the next
        // page.
        if (isRefresh) {
            mCurrentPage = 1;
        }

        // Each request asks for 15 rows, using the app-wide store id.
        mPresenter.getLog(CustomApp.storeId, mActivityId, mCurrentPage, 15);
    }

    @Override
    public void showLoading() {
        // Skips the dialog when the activity is finishing or the dialog is already visible.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        // Both calls are made because the same callback ends either a pull-to-refresh or a
        // load-more; msg is not used.
        srlSimple.finishRefresh();
        srlSimple.finishLoadMore();
        mLoadingDialog.dismissLoading();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showLogs(List<GiveCouponLogBean> data, Pager pager) {
        isHaveMoreData = pager.isHaveMorePage();

        // Must be checked before the increment below; otherwise a page-1 response would be
        // appended instead of replacing the list.
        if (mCurrentPage == 1) {
            mList.clear();
        }

        // Example: a refresh sets page 1; the response clears the list and, if more pages exist,
        // moves to 2, so the next load-more fetches page 2 and appends it. resetNoMoreData
        // re-enables the footer after an earlier no-more state.
        if (isHaveMoreData) {
            mCurrentPage++;
            srlSimple.resetNoMoreData();
        }

        mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
