/*
 * Shows a paged, filterable list of purchase orders inside a pull-to-refresh layout. init sets
 * things up in a fixed order: EventBus registration, then the filter popup and date-range picker,
 * then the list with its adapter, then the listeners, and last the first request. Filter changes,
 * pull-to-refresh and the EventBus refresh event all go through refreshOrderList, which goes back
 * to page 1 and calls getOrderList. Load-more calls getOrderList with the page that showOrders
 * last advanced to. The filter fields, the page counter and the shared mOrders list are the state
 * these paths read and write.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
import com.calritia.snailshop.bean.PurchaseOrderListBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.PurchaseOrderDetailActivity;
import com.calritia.snailshop.view.adapter.PurchaseOrderManagerAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnailMarketOrderBrandFragment extends BaseFragment {

    /**
     * Next page to request. showOrders sets it to the server's current page plus one, and both
     * refreshOrderList and the search watcher set it back to 1.
     */
    private int mPage = 1;

    @BindView(R.id.rv_smo_brand)
    RecyclerView rvSmoBrand;
    @BindView(R.id.srl_smo_brand)
    SmartRefreshLayout srlSmoBrand;
    @BindView(R.id.line_smo_brand_filter)
    View lineSmoBrandFilter;
    @BindView(R.id.ed_smo_brand_search)
    AppCompatEditText edSmoBrandSearch;
    private PurchaseOrderManagerAdapter mAdapter;
    /**
     * Backing list shared with mAdapter, so it is changed in place and never replaced. Adapter
     * positions index straight into it.
     */
    private List<PurchaseOrderDetailBean> mOrders;
    private FilterPopup mFilterPopup;
    /**
     * Time filter bounds in seconds. Both are 0 when the "all" time option is chosen, and both are
     * sent with every request.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Index of the chosen option in the order status tab, sent unchanged as the status parameter;
     * the first option sends 0.
     */
    private int mStatus;

    public static SnailMarketOrderBrandFragment newInstance() {
        Bundle args = new Bundle();
        SnailMarketOrderBrandFragment fragment = new SnailMarketOrderBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Search text. refreshOrderList clears it, so a filter change or pull-to-refresh drops it from
     * the request while the text box keeps its contents.
     */
    private String mKeywords;
    private int mBrandId;
    /**
     * Index of the chosen payment option, sent unchanged in the same way as mStatus.
     */
    private int mPayway;

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_order_brand;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initFilter();
        // initRecycler must run before initEvent, because initEvent attaches a click listener to
        // mAdapter. initData runs last so the first response lands in an adapter that is already
        // bound.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // The guard prevents a repeated init from registering twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private RangeTimePickerDialog mDatePicker;
    private void initFilter() {
        mDatePicker = RangeTimePickerDialog.newInstance();
        // The picker's values are divided by 1000 before they go to the DataUtils helpers, and the
        // helpers' results are divided by 1000 again, giving seconds. If the start is after the
        // end, only a message is shown and the previous bounds stay.
        mDatePicker.addCallback((startTime, endTime) -> {
            // These locals shadow the fields. The fields are written only after the range passes
            // the check.
            long mStartTime = DataUtils.getCustomizeDayMorning(0, startTime / 1000).getTime()/1000;
            long mEndTime = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            if (mStartTime > mEndTime) {
                showMsg("开始时间不能大于结束时间");
            } else {
                this.mStartTime = mStartTime;
                this.mEndTime = mEndTime;
                refreshOrderList();
            }
        });

        // Three single-choice tabs in the order time, status, payment. filterData relies on this
        // order for tabIndex and on each option list's order for i.
        mFilterPopup = new FilterPopup(_mActivity, R.color.color_D72251);
        TabFilterBean.TabBean tabBean1 = new TabFilterBean.TabBean();
        tabBean1.setName("下单时间");
        tabBean1.setType(1);
        tabBean1.setSingleFilters(Arrays.asList("全部", "本日", "本月", "自定义"));

        TabFilterBean.TabBean tabBean2 = new TabFilterBean.TabBean();
        tabBean2.setName("订单状态");
        tabBean2.setType(1);
        tabBean2.setSingleFilters(Arrays.asList("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货"));

        TabFilterBean.TabBean tabBean3 = new TabFilterBean.TabBean();
        tabBean3.setName("支付方式");
        tabBean3.setType(1);
        tabBean3.setSingleFilters(Arrays.asList("全部", "支付宝", "微信", "资金账户"));

        TabFilterBean mTabFilterData = new TabFilterBean();
        mTabFilterData.setTabs(Arrays.asList(tabBean1, tabBean2, tabBean3));

        // Only option clicks are handled here. Confirm and dismiss do nothing.
        mFilterPopup.setData(mTabFilterData).setOnItemClickListener(new FilterPopup.OnItemClickListener() {

            @Override
            public void onItemClick(int i, String s, int tabIndex) {
                filterData(i, tabIndex);
            }

            @Override
            public void onConfirm(long time, long time1) {
            }
            @Override
            public void onDismiss() {
            }
        });
    }

    private void initRecycler() {
        mOrders = new ArrayList<>();
        mAdapter = new PurchaseOrderManagerAdapter(mOrders);
        rvSmoBrand.setLayoutManager(new LinearLayoutManager(_mActivity));
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.color_F6)
                .showLastDivider()
                .build();
        rvSmoBrand.addItemDecoration(divider);
        // Binding sets the adapter on the RecyclerView. The empty layout shows whenever mOrders is
        // empty.
        mAdapter.bindToRecyclerView(rvSmoBrand);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // A search keeps the other filters and restarts from page 1. Unlike refreshOrderList, it
        // sets the keywords instead of clearing them.
        edSmoBrandSearch.addTextChangedListener(new CustomTextWatcher() {

            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                mKeywords = keywords;
                mPage = 1;
                getOrderList();
            }
        });

        // Load-more requests mPage as the last response left it. Refresh resets the paging and the
        // keywords first.
        srlSmoBrand.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getOrderList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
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
        getOrderList();
    }

    private void toOrderDetail(int position) {
        Intent intent = new Intent(_mActivity, PurchaseOrderDetailActivity.class);
        // The position maps directly into mOrders because the adapter shows that same list.
        intent.putExtra("order_id", mOrders.get(position).getOrder_id());
        startActivity(intent);
    }

    private void getOrderList() {
        // Requests page mPage with a page size of 15 and the current filter fields. The call runs
        // on an IO thread and its result is handled on the main thread.
        NetApi.getInstance()
                .moduleOne()
                .getPurchaseOrderList(mBrandId, mStartTime, mEndTime, mStatus, mPayway, mKeywords, mPage,15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlSmoBrand.finishRefresh();
                        srlSmoBrand.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PurchaseOrderListBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PurchaseOrderListBean> orderListBeanBaseEntity) {
                        super.onNextWithCatchError(orderListBeanBaseEntity);
                        // An error response or a null data payload leaves the list and the paging
                        // unchanged.
                        if (!orderListBeanBaseEntity.isError() && orderListBeanBaseEntity.getData() != null) {
                            showOrders(orderListBeanBaseEntity.getData().getList(), orderListBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }

    private void showOrders(List<PurchaseOrderDetailBean> list, Pager pager) {
        // Page 1 replaces the list and later pages append to it. The pager then sets the footer.
        // With currentPage 2 of pageCount 5, more data stays enabled and mPage becomes 3. With
        // currentPage 5 of 5, load-more finishes with no more data and mPage is left as it was.
        if (mPage == 1) {
            mOrders.clear();
        }
        // A null list on page 1 still leaves mOrders cleared, so the empty view appears.
        if (list != null) {
            mOrders.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlSmoBrand.finishLoadMoreWithNoMoreData();
        } else {
            srlSmoBrand.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    // tabIndex: 0 order time, 1 order status, 2 payment method
    private void filterData(int i, int tabIndex) {
        // i is the option index within the tab. For the time tab, option 0 clears both bounds,
        // option 1 uses DataUtils.getStartTime and getEndTime, and option 2 runs from
        // getTimesMonthmorning to now. Option 3 opens the range picker and returns, so the picker
        // callback does the refresh instead. If mDatePicker were null, option 3 would fall through
        // and refresh with the old bounds.
        switch (tabIndex) {
            case 0:
                if (i == 3) {
                    if (mDatePicker != null) {
                        mDatePicker.show(_mActivity.getSupportFragmentManager(), "DatePicker");
                        return;
                    }
                }
                if (i == 0) {
                    mStartTime = 0;
                    mEndTime = 0;
                }
                if (i == 1) {
                    mStartTime = DataUtils.getStartTime().getTime() / 1000;
                    mEndTime = DataUtils.getEndTime().getTime() / 1000;
                }
                if (i == 2) {
                    mStartTime = DataUtils.getTimesMonthmorning().getTime()/ 1000;
                    mEndTime = System.currentTimeMillis() / 1000;
                }
                refreshOrderList();
                break;
            case 1:
                // The option index itself is the status value sent; for example, the third option
                // sends 2.
                mStatus = i;
                refreshOrderList();
                break;
            case 2:
                mPayway = i;
                refreshOrderList();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.fl_smo_brand_filter)
    public void onViewClicked() {
        if (mFilterPopup != null) {
            mFilterPopup.showAsDropDown(lineSmoBrandFilter);
        }
    }

    /**
     * Any PurchaseOrderListRefresh event posted on the EventBus reloads the list from page 1 on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.PurchaseOrderListRefresh PurchaseOrderListRefresh) {
        refreshOrderList();
    }

    private void refreshOrderList() {
        // Because mPage is 1, the next showOrders clears mOrders before adding the new page.
        mPage = 1;
        mKeywords = null;
        getOrderList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
