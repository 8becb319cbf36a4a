/*
 * Shows a paged list of voucher-use records for one activity id taken from the launching intent.
 * Pages come from NetApi.getMarketingCouponList and go into mVoucherList, which the adapter
 * displays. init runs setup in a fixed order: the intent is read first so the first request
 * already carries the activity id, then the list and adapter are built and the first page
 * requested, then listeners are attached to the adapter that now exists. Pull-to-refresh resets
 * mCurrentPage to 1, load-more requests the page that setData last advanced to, and tapping a
 * record opens one of two order screens.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.VoucherUseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.VoucherUseAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VoucherUseActivity extends BaseNewActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_voucher_use_list)
    RecyclerView rvVoucherUseList;
    @BindView(R.id.srl_voucher_use_refresh)
    SmartRefreshLayout srlVoucherUseRefresh;
    /**
     * Backing list shared by the adapter and the item click handler, so a click position indexes
     * straight into it.
     */
    private List<VoucherUseBean.ListBean> mVoucherList;
    private VoucherUseAdapter mAdapter;
    /**
     * Next page to request, starting at 1; only pull-to-refresh sets it back to 1, and setData
     * advances it.
     */
    private int mCurrentPage = 1;
    /**
     * Stays 0 when the intent has no extras or no activity_id entry.
     */
    private int mActivityId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_voucher_use;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run before initRecycle because initRecycle issues the first request, which
        // sends mActivityId; initEvent must come after initRecycle, which creates mAdapter.
        initView();
        initRecycle();
        initEvent();
    }

    private void initView() {
        tvTitle.setText("领用信息");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mActivityId = bundle.getInt("activity_id", 0);
        }
    }

    private void initRecycle() {
        mVoucherList = new ArrayList<>();
        mAdapter = new VoucherUseAdapter(mVoucherList);
        rvVoucherUseList.setLayoutManager(new LinearLayoutManager(this));
        rvVoucherUseList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.dark_gray)
                .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                .sizeResId(R.dimen.view_height)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvVoucherUseList);
        mAdapter.setEmptyView(R.layout.empty_view);

        getData();
    }

    private void initEvent() {
        srlVoucherUseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            VoucherUseBean.ListBean bean = mVoucherList.get(position);
            // Only records whose status is 2 react to a tap; any other status returns without
            // navigating.
            if (bean.getStatus() != 2) {
                return;
            }
            // A use_platform of 2 opens SWOrderDetailActivity with out_id as order_id and the
            // status, which is always 2 here; any other value opens MemberOrderNewActivity with
            // out_id as a string.
            switch (mVoucherList.get(position).getUse_platform()) {
                case 2:
                    Bundle bundle = new Bundle();
                    bundle.putInt("order_id", bean.getOut_id());
                    bundle.putInt("status", bean.getStatus());
                    Intent intent = new Intent(VoucherUseActivity.this, SWOrderDetailActivity.class);
                    intent.putExtras(bundle);
                    VoucherUseActivity.this.startActivity(intent);
                    break;
                default:
                    MemberOrderNewActivity.start(VoucherUseActivity.this,String.valueOf(bean.getOut_id()));
                    break;

            }
        });
    }

    private void getData() {
        // The request runs on an IO thread and its results come back on the main thread, where the
        // refresh layout and adapter are touched.
        NetApi.getInstance()
                .getMarketingCouponList(Integer.parseInt(CustomApp.shopId), mActivityId, 1, 0, 0, 0, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<VoucherUseBean>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both finish calls are made because the same request serves refresh and
                        // load-more, and whichever one is in progress has to stop.
                        srlVoucherUseRefresh.finishRefresh();
                        srlVoucherUseRefresh.finishLoadMore();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<VoucherUseBean> entity) {
                        super.onNextWithCatchError(entity);
                        // Only code 0 feeds the list; any other code adds nothing here.
                        switch (entity.getCode()) {
                            case 0:
                                setData(entity.getData().getList(), entity.getData().getPager());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void setData(List<VoucherUseBean.ListBean> data, VoucherUseBean.PagerBean pager) {
        // A first-page response replaces the list instead of appending, so a refresh drops the old
        // records.
        if (mCurrentPage == 1) {
            mVoucherList.clear();
        }
        // Example: a response for page 2 of 3 sets mCurrentPage to 3 and re-enables load-more; the
        // page 3 of 3 response then turns load-more off and leaves mCurrentPage at 3.
        if (pager.getCurrentPage() == pager.getPageCount()) {
            srlVoucherUseRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlVoucherUseRefresh.resetNoMoreData();
        }
        // An empty or null page still updates the paging state above before returning.
        if (data == null || data.size() <= 0) {
            return;
        }
        mVoucherList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }
}
