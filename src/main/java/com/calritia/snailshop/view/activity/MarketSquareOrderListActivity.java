/*
 * Shows the buyer's market orders in a paged list and lets the user narrow them with a title-bar
 * filter popup, a date range picker and a search box. All filter state lives in fields and is sent
 * with every request. getOrderList sends a request, and showOrders either replaces or appends the
 * list and then computes the next page. Any filter change, pull-to-refresh or EventBus refresh
 * event resets paging through refreshOrderList. A request sequence number makes sure only the
 * newest reply updates the list and stops the refresh spinners.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.MarketOrderListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketSquareOrderListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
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

public class MarketSquareOrderListActivity extends BaseNewActivity {
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_msol_search)
    ClearEditText edMsolSearch;
    @BindView(R.id.rv_msol_list)
    RecyclerView rvMsolList;
    @BindView(R.id.srl_msol_refresh)
    SmartRefreshLayout srlMsolRefresh;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Next page to request; it starts at 1, is reset to 1 on refresh or search, and is advanced by
     * showOrders after each reply.
     */
    private int mPage = 1;
    /**
     * Time bounds in seconds, sent with each request; "全部" sets both to 0.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Filter codes sent unchanged; mType and mPayway are the option index in their tab, and
     * mStatus is mapped in filterData.
     */
    private int mType;
    private int mStatus;
    private int mPayway;
    /**
     * Search text; refreshOrderList sets it back to null, so filter changes send no keyword.
     */
    private String mKeywords;
    /**
     * Incremented for every list request. Only the reply of the latest request is applied.
     */
    private int mRequestSeq;

    private MarketSquareOrderListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed in place and followed by
     * notifyDataSetChanged, and toOrderDetail indexes it by adapter position.
     */
    private List<MarketOrderDetailBean> mOrderList;

    private FilterPopup mFilterPopup;
    private RangeTimePickerDialog mDatePicker;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_square_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initFilter();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        titleName.setText("集市我购买的订单");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.icon_market_order_filter);
        // The cast requires the title image's parent to be a LinearLayout; otherwise it throws
        // ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleRightImg.getLayoutParams();
        layoutParams.width = DensityUtil.dip2px(this, 15);
        layoutParams.height = DensityUtil.dip2px(this, 15);
        titleRightImg.setLayoutParams(layoutParams);
    }

    private void initFilter() {
        mDatePicker = RangeTimePickerDialog.newInstance();
        // The picker reports milliseconds; each bound is divided by 1000, widened to the start or
        // end of its day, and converted back to seconds.
        mDatePicker.addCallback((startMillis, endMillis) -> {
            long startTime = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            // A reversed range only shows a message and leaves the current time filter and list as
            // they are.
            if (startTime > endTime) {
                showMsg("开始时间不能大于结束时间");
            } else {
                mStartTime = startTime;
                mEndTime = endTime;
                refreshOrderList();
            }
        });

        mFilterPopup = new FilterPopup(this);
        final TabFilterBean.TabBean tab1 = new TabFilterBean.TabBean();
        tab1.setName("下单时间");
        tab1.setType(1);
        tab1.setSingleFilters(Arrays.asList("全部", "本日", "本月", "自定义"));
        final TabFilterBean.TabBean tab2 = new TabFilterBean.TabBean();
        tab2.setName("订单类型");
        tab2.setType(1);
        tab2.setSingleFilters(Arrays.asList("全部", "集市订单", "求购订单"));
        final TabFilterBean.TabBean tab3 = new TabFilterBean.TabBean();
        tab3.setName("订单状态");
        tab3.setType(1);
        tab3.setSingleFilters(Arrays.asList("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货", "已退款", "平台关闭", "未支付关闭"));
        final TabFilterBean.TabBean tab4 = new TabFilterBean.TabBean();
        tab4.setName("支付方式");
        tab4.setType(1);
        tab4.setSingleFilters(Arrays.asList("全部", "支付宝", "微信"));

        final TabFilterBean filterBean = new TabFilterBean();
        filterBean.setTabs(Arrays.asList(tab1, tab2, tab3, tab4));

        // Only item clicks act; each pick is passed to filterData with the tab index as
        // parentPosition and the option index as position.
        mFilterPopup.setData(filterBean).setOnItemClickListener(new FilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name, int parentPosition) {
                filterData(position, parentPosition);
            }

            @Override
            public void onConfirm(long startTime, long endTime) {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void initRecycler() {
        mOrderList = new ArrayList<>();
        mAdapter = new MarketSquareOrderListAdapter(mOrderList);
        rvMsolList.setLayoutManager(new LinearLayoutManager(this));
        rvMsolList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.color_F6)
                .showLastDivider()
                .build());
        // Binding attaches the adapter to the RecyclerView, so setEmptyView can show the empty
        // layout while mOrderList has no items.
        mAdapter.bindToRecyclerView(rvMsolList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlMsolRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage, which showOrders already advanced past the last loaded page.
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

        // A search keeps every other filter and restarts from page 1, so the reply replaces the
        // list instead of appending to it.
        edMsolSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                MarketSquareOrderListActivity.this.mKeywords = s;
                MarketSquareOrderListActivity.this.mPage = 1;
                getOrderList();
            }
        });
    }

    private void initData() {
        getOrderList();
    }

    private void toOrderDetail(int position) {
        final Intent intent = new Intent(mContext, MarketSquareOrderDetailActivity.class);
        intent.putExtra("order_id", mOrderList.get(position).getOrder_id());
        startActivity(intent);
    }

    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(rlIncludeTitle);
                }
                break;
        }
    }

    private void filterData(int position, int parentPosition) {
        switch (parentPosition) {
            case 0:
                // "自定义" opens the range picker and returns without reloading; the picker callback
                // sets the times and refreshes.
                if (position == 3 && mDatePicker != null) {
                    mDatePicker.show(getSupportFragmentManager(), "DatePicker");
                    return;
                }

                if (position == 0) {
                    mStartTime = 0;
                    mEndTime = 0;
                }
                //本日
                if (position == 1) {
                    // "本日" uses the day bounds from DataUtils, converted from milliseconds to
                    // seconds.
                    mStartTime = DataUtils.getStartTime().getTime() / 1000;
                    mEndTime = DataUtils.getEndTime().getTime() / 1000;
                }
                //本月
                if (position == 2) {
                    mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                    // "本月" runs from the month start given by DataUtils up to the current moment.
                    mEndTime = System.currentTimeMillis() / 1000;
                }
                refreshOrderList();
                break;
            case 1:
                mType = position;
                refreshOrderList();
                break;
            case 2:
                // Status codes are the option index, except index 9, which sends 11, and index 10,
                // which sends 12. For example, "待付款" at index 1 sends 1.
                if (position == 9) {
                    mStatus = 11;
                } else if (position == 10) {
                    mStatus = 12;
                } else {
                    mStatus = position;
                }

                refreshOrderList();
                break;
            case 3:
                mPayway = position;
                refreshOrderList();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread while the activity is registered, meaning between initView and
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.MarketSquareListRefresh refresh) {
        refreshOrderList();
    }

    private void refreshOrderList() {
        // Page 1 makes showOrders clear the list before adding the reply.
        mPage = 1;
        mKeywords = null;
        getOrderList();
    }

    private void getOrderList() {
        // Each call takes a new sequence number. If a search (seq 4) starts while a load-more (seq
        // 3) is pending, the reply for seq 3 is ignored and does not stop the spinners.
        final int seq = ++mRequestSeq;
        // Every current filter field and mPage are sent with a page size of 15.
        NetApi.getInstance().moduleOne().getMarketOrderList(1, mStartTime, mEndTime, mType,
                mStatus, mPayway, mKeywords, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only the newest request ends the refresh and load-more animations,
                        // because an older one finishing must not hide the newer one's progress.
                        if (seq != mRequestSeq) {
                            return;
                        }
                        srlMsolRefresh.finishRefresh();
                        srlMsolRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketOrderListBean> data) {
                        super.onNextWithCatchError(data);
                        // Stale replies, error results and replies without data leave the list
                        // untouched.
                        if (seq == mRequestSeq && !data.isError() && data.getData() != null) {
                            showOrders(data.getData().getList(), data.getData().getPager());
                        }
                    }
                });
    }

    private void showOrders(List<MarketOrderDetailBean> orders, Pager pager) {
        // Page 1 replaces the list and later pages append to it; a null orders list adds nothing.
        if (mPage == 1) {
            mOrderList.clear();
        }
        if (orders != null) {
            mOrderList.addAll(orders);
        }

        mAdapter.notifyDataSetChanged();
        // Example: currentPage 2 with pageCount 5 sets mPage to 3 and re-enables load-more, while
        // currentPage 5 of 5 marks the list as having no more data.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMsolRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlMsolRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
