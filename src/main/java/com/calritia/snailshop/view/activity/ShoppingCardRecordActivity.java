/*
 * Shows a paged list of shopping card transactions grouped by month, with give and consume totals,
 * filtered by date range, operation type and, for chain shops, store. init wires the views, the
 * range picker, the expandable sticky-header list, pull-to-refresh and the clicks, then reads the
 * member and card ids from the intent and requests page one. Every filter change stores its value
 * in a field and calls refreshData, which resets mPage to 1 before getData, so showData replaces
 * the list. Load-more calls getData with mPage already advanced by the last response. Tapping a
 * row opens its detail screen by record id.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ShoppingCardRecordDetailBean;
import com.calritia.snailshop.bean.ShoppingCardRecordListBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ShoppingCardRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 购物卡流水页面
 */
public class ShoppingCardRecordActivity extends BaseNewActivity {

    /**
     * These views are looked up by id in the binding class, which fails if any is missing and
     * nulls them all on unbind.
     */
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_subtitle)
    TextView titleSubtitle;
    @BindView(R.id.tv_scr_date)
    TextView tvScrDate;
    @BindView(R.id.tv_scr_give)
    TextView tvScrGive;
    @BindView(R.id.tv_scr_consume)
    TextView tvScrConsume;
    @BindView(R.id.exl_scr_list)
    ExpandableStickyListHeadersListView exlScrList;
    @BindView(R.id.srl_scr_refresh)
    SmartRefreshLayout srlScrRefresh;

    /**
     * 日期弹窗
     */
    private RangeTimePickerDialog mDatePickerDialog;
    /**
     * 日期开始时间
     */
    private long mStartTime;
    /**
     * 日期结束时间
     */
    private long mEndTime;

    /**
     * 操作类型筛选：0：全部、11：赠送、12：发卡、13：作废、14：消费、15：退款
     */
    private int mAction;

    /**
     * 门店 ID，默认是0即全部数据
     */
    private int mStoreId;

    /**
     * 会员 ID
     */
    private int mMemberId;
    /**
     * 购物卡 ID
     */
    private int mShoppingCardId;

    /**
     * 流水列表
     */
    private List<ShoppingCardRecordDetailBean> mRecords;
    /**
     * Holds the same list instance as mRecords, so editing mRecords and calling
     * notifyDataSetChanged is how the list is updated.
     */
    private ShoppingCardRecordAdapter mAdapter;

    /**
     * 门店列表，如果是连锁的话会请求接口获取
     */
    private List<ShopsBean.StoreShopBean> mStores;

    /**
     * 列表分页
     */
    private int mPage = 1;

    /**
     * Created on the first initFilter call and null until then; the filter icon click checks for
     * that.
     */
    private FilterPopup mFilterPopup;

    /*-----*******页面初始化Start*******-----*/

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_card_record;
    }

    @Override
    protected void init(Bundle bundle) {
        // initRecycler must run before initData, because the first response and setIsShowStore
        // both use mAdapter.
        super.init(bundle);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("购物卡流水");
        titleSubtitle.setVisibility(View.VISIBLE);
        // The subtitle shows the current operation-type label; "全部" matches the starting mAction
        // of 0.
        titleSubtitle.setText("全部");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.ic_selector);
    }

    private void initPicker() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        mDatePickerDialog.addCallback((startMillis, endMillis) -> {
            // The picker gives milliseconds, which are divided by 1000 for the DataUtils helpers
            // (offset 0), and the returned dates are turned back into seconds; for example
            // 86,400,000 ms is passed as 86,400 s.
            long startTime = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;

            // An inverted range is rejected with a message, and the previous mStartTime, mEndTime
            // and label stay in effect.
            if (startTime > endTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }

            mStartTime = startTime;
            mEndTime = endTime;
            // The label shows start and end on two lines, formatted from the stored second-based
            // stamps.
            tvScrDate.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime),
                    DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
            refreshData();
        });
    }

    private void initRecycler() {
        mRecords = new ArrayList<>();
        mAdapter = new ShoppingCardRecordAdapter(this, mRecords);
        exlScrList.setAdapter(mAdapter);

        exlScrList.setDividerHeight(0);
    }

    private void initEvent() {
//        初始化下拉刷新布局和添加效果监听
        srlScrRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage as left by the last showData; a pull-down goes through
                // refreshData instead, which resets it to 1.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        exlScrList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // The arrow lives in the header layout and shows arrow_u after expanding and
                // arrow_d after collapsing, so it follows the group's state.
                ImageView headerArrow = header.findViewById(R.id.iv_item_member_balance_header_arrow);
                if (exlScrList.isHeaderCollapsed(headerId)) {
                    exlScrList.expand(headerId);
                    headerArrow.setImageResource(R.drawable.arrow_u);
                } else {
                    exlScrList.collapse(headerId);
                    headerArrow.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Returning false leaves a long press unhandled.
                return false;
            }
        });

        exlScrList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into mRecords, the list the adapter
                // was built on.
                toDetails(mRecords.get(position));
            }
        });
    }

    private void initData() {
        // Both ids fall back to 0 when the extra is absent and are sent as they are with every
        // request.
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mShoppingCardId = getIntent().getIntExtra("id", 0);

        // The first request goes out before any store list arrives, so it uses mStoreId 0.
        getData();

        // For chain shops the filter popup is built only when the store response comes back, and
        // the filter icon does nothing until then; otherwise it gets only the operation-type tab.
        if (CustomApp.isChain) {
            getStoreList();
            mAdapter.setIsShowStore(true);
        } else {
            initFilter(null);
        }
    }

    /** -----*******页面初始化End*******----- */

    /**
     * 跳转到流水详情
     *
     * @param recordDetail 卡流水信息
     */
    private void toDetails(ShoppingCardRecordDetailBean recordDetail) {
        Intent intent = new Intent(this, ShoppingCardRecordDetailActivity.class);
        // The detail screen receives the record id under the "id" key.
        intent.putExtra("id", recordDetail.getId());
        startActivity(intent);
    }

    /**
     * 获取明细
     */
    private void getData() {
        // Sends all current filter fields plus mPage, runs on the io scheduler, delivers on the
        // main thread and is tied to the activity lifecycle.
        NetApi.getInstance().moduleOne().
                getShoppingCardRecordList(mMemberId, mShoppingCardId, mStartTime, mEndTime, mAction, mStoreId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both indicators are stopped whatever the result, because the call may
                        // come from a refresh, a load-more or neither.
                        srlScrRefresh.finishRefresh();
                        srlScrRefresh.finishLoadMore();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<ShoppingCardRecordListBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShoppingCardRecordListBean> base) {
                        super.onNextWithCatchError(base);

                        // The totals are overwritten from each successful response, including
                        // later pages; an error or empty data leaves the list and totals
                        // unchanged.
                        if (!base.isError() && base.getData() != null) {
                            ShoppingCardRecordListBean recordListBean = base.getData();

                            tvScrGive.setText(NumberUtils.saveTwo(recordListBean.getGive_total_amount()));
                            tvScrConsume.setText(NumberUtils.saveTwo(recordListBean.getCost_total_amount()));

                            showData(base.getData().getMonthly_statistics(), base.getData().getPager());
                        }
                    }
                });
    }

    /**
     * 显示数据
     *
     * @param monthlyStatistics 数据
     * @param pager             分页数据
     */
    private void showData(List<ShoppingCardRecordListBean.MonthlyStatisticsBean> monthlyStatistics, Pager pager) {
        // Page 1 replaces the list; any later page is appended.
        if (mPage == 1) {
            mRecords.clear();
        }

        if (monthlyStatistics != null) {
            for (ShoppingCardRecordListBean.MonthlyStatisticsBean monthly : monthlyStatistics) {
                // A month with a null list is skipped.
                if (monthly.getList() == null) {
                    continue;
                }

                for (ShoppingCardRecordDetailBean recordDetail : monthly.getList()) {
                    // Each record gets a copy of its month's date and totals, so every entry in
                    // the flat list carries its group's data.
                    recordDetail.setDate(monthly.getDate());
                    recordDetail.setGive_total_amount(monthly.getGive_total_amount());
                    recordDetail.setCost_total_amount(monthly.getCost_total_amount());
                }

                mRecords.addAll(monthly.getList());
            }
        }
        mAdapter.notifyDataSetChanged();

        // For example, currentPage 2 and pageCount 5 set mPage to 3 and allow more loads, while
        // currentPage 5 of 5 marks no more data and leaves mPage as it is.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlScrRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlScrRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    /*-----*******门店筛选Start*******-----*/

    private void getStoreList() {
        // The list is created before the request so initFilter can fill it; if the response is an
        // error, it stays empty and the popup is never built.
        mStores = new ArrayList<>();

        NetApi.getInstance().moduleOne().getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }

                        initFilter(entity.getData());
                    }
                });
    }

    /** -----*******门店筛选End*******----- */

    /*-----*******筛选弹窗Start*******-----*/

    /**
     * 初始化筛选
     *
     * @param storeList 门店列表
     */
    private void initFilter(List<ShopsBean.StoreShopBean> storeList) {
        // The popup and its listener are created once, and later calls only replace its data.
        if (mFilterPopup == null) {
            mFilterPopup = new FilterPopup(this);
            mFilterPopup.setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String pName, int pType) {
                    // pType 0 is handled as the operation-type tab and 1 as the store tab, whose
                    // position indexes mStores directly.
                    if (pType == 0) {
                        titleSubtitle.setText(pName);
                        filterAction(position);
                    } else if (pType == 1) {
                        mStoreId = mStores.get(position).getStore_id();
                        refreshData();
                    }
                }

                @Override
                public void onConfirm(long startTime, long endTime) {

                }

                @Override
                public void onDismiss() {

                }
            });
        }

        TabFilterBean.TabBean actionTab = new TabFilterBean.TabBean();
        actionTab.setName("操作类型");
        actionTab.setType(1);
        // The order of these labels must match the switch in filterAction; for example, index 2
        // "发卡" becomes action 12.
        actionTab.setSingleFilters(Arrays.asList("全部", "赠送", "发卡", "作废", "消费", "退款"));

        TabFilterBean filterBean = new TabFilterBean();

        if (storeList != null) {
            TabFilterBean.TabBean storeTab = new TabFilterBean.TabBean();
            storeTab.setName("门店筛选");
            storeTab.setType(1);

            if (storeList != null) {
                mStores.clear();
                mStores.addAll(storeList);

                List<String> stores = new ArrayList<>();
                stores.add("全部");
                for (ShopsBean.StoreShopBean store : mStores) {
                    stores.add(store.getStore_name());
                }

                // The empty entry inserted at index 0 lines up with the "全部" label, so position n
                // in the popup maps to mStores.get(n); for example, position 1 is the first store
                // from the server. It is added after the names are built so it adds no extra name.
                mStores.add(0, new ShopsBean.StoreShopBean());

                storeTab.setSingleFilters(stores);
            }
            // Chain shops get two tabs and the others get only the operation-type tab.
            filterBean.setTabs(Arrays.asList(actionTab, storeTab));
        } else {
            filterBean.setTabs(Collections.singletonList(actionTab));
        }

        mFilterPopup.setData(filterBean);
    }

    /**
     * 过滤结果操作类型
     */
    private void filterAction(int position) {
        // Popup positions 1 to 5 map to action codes 11 to 15, and position 0 maps to 0 (all).
        switch (position) {
            case 0:
                mAction = 0;
                break;

            case 1:
                mAction = 11;
                break;

            case 2:
                mAction = 12;
                break;

            case 3:
                mAction = 13;
                break;

            case 4:
                mAction = 14;
                break;

            case 5:
                mAction = 15;
                break;

            // An unknown position keeps the previous mAction, but the list is still refreshed.
            default:
                break;
        }

        refreshData();
    }

    /*-----*******筛选弹窗End*******-----*/

    /**
     * 刷新
     */
    private void refreshData() {
        // Resetting to page 1 makes showData clear the old rows when the response arrives.
        mPage = 1;
        getData();
    }

    @OnClick(
            {R.id.title_left, R.id.title_right_img, R.id.ll_scr_date})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_scr_date) {
            // Opens the range picker under the "date" tag; its callback applies the range.
            mDatePickerDialog.show(getSupportFragmentManager(), "date");
        } else if (i == R.id.title_left) {
            finish();
        } else if (i == R.id.title_right_img) {
            // The popup may not exist yet, for example while a chain shop's store list is still
            // loading.
            if (mFilterPopup != null) {
                mFilterPopup.showAsDropDown(rlIncludeTitle);
            }
        }
    }

}
