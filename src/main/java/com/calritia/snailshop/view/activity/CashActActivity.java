/*
 * Shows a paged list of shop activities in a pull-to-refresh list and opens a detail screen for
 * the tapped entry. getActList() requests the page held in mCurrentPage off the main thread, and
 * showActs() receives the result on the main thread. showActs() replaces or appends to mActs,
 * which backs the adapter, and it updates the next page number and the has-more flag that the
 * load-more handler reads. Refresh resets the page to 1, which makes the next result replace the
 * list instead of extending it.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.CashActAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CashActActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.rv_cash_act_list)
    RecyclerView rvCashActList;
    @BindView(R.id.srl_cash_act_refresh)
    SmartRefreshLayout srlCashActRefresh;
    /**
     * Next page to request. While it is 1, the next successful result clears the list before
     * adding, so refresh and the first load both replace the content.
     */
    private int mCurrentPage = 1;
    /**
     * Set only by showActs(); onLoadMore checks it before making any request.
     */
    private boolean isHaveMoreData = false;
    private List<MarketingBean.ListBean> mActs;
    private CashActAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycler() must run before initEvent(), because initEvent() sets the item click
        // listener on mAdapter, which initRecycler() creates.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("店铺活动");
        titleName.setTextSize(14);
        titleSubtitle.setTextSize(12);
        titleSubtitle.setVisibility(View.VISIBLE);
    }

    private void initRecycler() {
        mActs = new ArrayList<>();
        mAdapter = new CashActAdapter(mActs);
        rvCashActList.setLayoutManager(new LinearLayoutManager(this));
        // The layout-id form of setEmptyView inflates against the bound RecyclerView, so it comes
        // after bindToRecyclerView.
        mAdapter.bindToRecyclerView(rvCashActList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlCashActRefresh.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        srlCashActRefresh.setEnableLoadMoreWhenContentNotFull(false);//设置是否在内容不满一页时开启刷新或加载更多



        srlCashActRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When the last response showed no further pages, no request is made and the
                // footer is switched straight to its no-more-data state.
                if (isHaveMoreData) {
                    getActList();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Only the page number is reset here; the old items stay on screen until the
                // response arrives and showActs() clears them. If the request fails, they stay.
                mCurrentPage = 1;
                getActList();
            }


        });



        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mActs, the list handed to the adapter and refilled in
                // showActs(), so the two must stay the same list.
                jumpDetails(mActs.get(position));
            }
        });
    }

    private void initData() {
        getActList();
    }

    private void jumpDetails(MarketingBean.ListBean listBean) {
        // The activity kind picks the detail screen. Kinds 5 to 8 have dedicated screens, and
        // every other kind goes to MarketingDetailActivity. Each branch passes the activity id
        // under its own extra key.
        switch (listBean.getKind()) {
            case 5:
                GroupDetailsActivity.start(this, listBean.getActivity_id(),1);
                break;
            case 6://买几送几
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", listBean.getActivity_id());
                Intent intent2 = new Intent(this, BuyAndGetDetailsActivity.class);
                intent2.putExtras(bundle2);
                this.startActivity(intent2);
                break;
            case 7:
                toSecondHalf(listBean);
                break;
            case 8:
                // Navigates by route path rather than by class, and passes the id under the key
                // "ID", not "id".
                ARouter.getInstance().build("/MARKETING/LadderDiscountDetailActivity").withInt("ID",listBean.getActivity_id()).navigation();
                break;
            default:
                Bundle bundle = new Bundle();
                // Only this branch also forwards the kind, so that one detail screen can serve
                // every remaining kind.
                bundle.putInt("kind", listBean.getKind());
                bundle.putInt("activity_id", listBean.getActivity_id());
                Intent intent = new Intent(this, MarketingDetailActivity.class);
                intent.putExtras(bundle);
                this.startActivity(intent);
                break;
        }
    }

        private void toSecondHalf(MarketingBean.ListBean bean) {
        Intent intent = new Intent(this, SecondHalfPriceDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", bean.getActivity_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cash_act;
    }

    private void getActList() {
        NetApi.getInstance()
                .getCashActList(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlCashActRefresh.finishLoadMore();
                        srlCashActRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketingBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingBean> marketingBeanBaseEntity) {
                        super.onNextWithCatchError(marketingBeanBaseEntity);
                        // Error responses and responses without data are skipped, so the list,
                        // page number and has-more flag keep their previous values.
                        if (!marketingBeanBaseEntity.isError() && marketingBeanBaseEntity.getData() != null) {
                            showActs(marketingBeanBaseEntity.getData().getList(), marketingBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    private void showActs(List<MarketingBean.ListBean> list, MarketingBean.PagerBean pager) {
        // This checks the page that was just requested, since mCurrentPage has not yet been moved
        // on for this response.
        if (mCurrentPage == 1) {
            mActs.clear();
        }
        // Shows the total item count reported by the pager, not the number of rows loaded so far.
        titleSubtitle.setText(String.format("%s个",pager.getCount()));
        // Example: pager currentPage 2 and pageCount 3 gives isHaveMoreData true and mCurrentPage
        // 3. With currentPage 3 and pageCount 3, the page stays and load-more is closed.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            isHaveMoreData = false;
            srlCashActRefresh.finishLoadMoreWithNoMoreData();
        } else {
            isHaveMoreData = true;
            mCurrentPage = pager.getCurrentPage() + 1;
            // Needed after a refresh: it reopens a footer that an earlier last page had marked as
            // having no more data.
            srlCashActRefresh.resetNoMoreData();
        }
        // A null or empty list adds nothing, but the adapter is still notified, so a cleared
        // page-1 result shows the empty view.
        if (list != null && list.size() > 0) {
            mActs.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left})
    public void onViewClicked(View view) {
        // Only the title's back view is routed here by the binding, so any other id is ignored.
        int i = view.getId();
        if (i == R.id.title_left) {
            finish();
        }
    }
}
