/*
 * Shows a paged list of sale records grouped under sticky day headers, loaded from the sale-list
 * API with the current store, member, time range, status, keyword, pay-way and page filters. A
 * "member_id" extra switches it into a member consumption history with a pay-way popup and, in
 * chain mode, a store filter; without it, it queries this month's sales with a status filter.
 * Every filter change resets mCurrentPage to 1 and calls getData, and showSaleList clears rows on
 * page 1 and advances the page when more remain. initViews must run first because it sets
 * mMemberId and mPayWayPopup, which the later init steps read.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.ScanCodeActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SaleListBean;
import com.calritia.snailshop.bean.SalesBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.customview.ClearEditText;
import com.calritia.snailshop.customview.PayWayPopup;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SaleRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.DialogHelper;
import com.snail.link.utils.ScannerKeyEventHelper;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class QuerySaleActivity extends BaseNewActivity {

    @BindView(R.id.tv_query_sale_start)
    TextView tvQuerySaleStart;
    @BindView(R.id.tv_query_sale_end)
    TextView tvQuerySaleEnd;
    /**
     * Receives the formatted refund_price total of each sale-list response.
     */
    @BindView(R.id.tv_query_sale_sales_money)
    TextView tvQuerySaleRefundMoney;
    @BindView(R.id.ll_query_sale_contain)
    LinearLayout llQuerySaleContain;
    @BindView(R.id.ll_query_sale_search)
    LinearLayout llQuerySaleSearch;
    @BindView(R.id.ed_query_sale_search)
    ClearEditText edQuerySaleSearch;
    @BindView(R.id.elv_query_sale_list)
    ExpandableStickyListHeadersListView elvQuerySaleList;

    @BindView(R.id.srl_query_sale_refresh)
    SmartRefreshLayout srlQuerySaleRefresh;
    @BindView(R.id.tv_query_sale_actual_sales)
    TextView tvQuerySaleActualSales;
    @BindView(R.id.title_name)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.title_right_second)
    TextView tvTitleRightSecond;

    private RangeTimePickerDialog mDatePickerDialog;

    /**
     * Flattened product rows shared with mAdapter, which is built with this list; it is only
     * cleared and refilled in place, never reassigned, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ProductBean> mSalesList;
    private SaleRecordAdapter mAdapter;

    /**
     * Range bounds in Unix seconds; in member mode both stay 0 until a range is picked.
     */
    private long mStartTime;
    private long mEndTime;
    private String mMemberId;
    private PayWayPopup mPayWayPopup;
    /**
     * Null means no pay-way filter; the popup callback sets it to null when "all" (id 0) is
     * selected first.
     */
    private ArrayList<Integer> mPayWays;
    private SingleFilterPopup mStoreFilter;

    private String mKeyWords;
    private final int REQ_CODE_SCAN = 0;
    private final int REQ_REFUND = 1;
    private int mCurrentPosition;
    /**
     * Set by showSaleList from the pager and read by onLoadMore to decide whether to request the
     * next page.
     */
    private boolean isHaveMoreData;
    /**
     * Stays -1 until a status is chosen, then holds the popup position (0, 1 or 2).
     */
    private int mStatus = -1;

    /**
     * Filled from mStores at the chosen popup position; index 0 is a placeholder bean for the "全部"
     * entry.
     */
    private int mStoreId;
    /**
     * Kept index-aligned with the store popup labels: a placeholder at 0, then one entry per store
     * label.
     */
    private List<ShopsBean.StoreShopBean> mStores ;
    private SingleFilterPopup mStatusPopup;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_query_sale;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initViews();
        initPicker();
        initPopup();
        initRecycler();
        initEvent();
    }

    /**
     * Page number to request next; showSaleList increments it after a page when more pages exist.
     */
    private int mCurrentPage = 1;

    private void initViews() {
        // Registered here and unregistered in onDestroy so refreshList receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mMemberId = bundle.getString("member_id");
        }

        // A non-empty member id selects member mode: its own title, a pay-way action and no status
        // filter icon.
        if (!TextUtils.isEmpty(mMemberId)) {
            tvTitle.setText("消费记录");
            tvTitleRight.setText("支付方式");
            tvTitleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            this.mPayWayPopup = new PayWayPopup(this);
            // In chain mode the second title action opens the store filter.
            if (CustomApp.isChain){
                tvTitleRightSecond.setText("筛选");
                tvTitleRightSecond.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
            }
        }else{
            tvTitle.setText("查询销售");
            titleRightImg.setImageResource(R.drawable.shaixuan);
            titleRightImg.setVisibility(View.VISIBLE);
        }
    }

    private void initPicker() {
        // Member mode starts with no range, so both times stay 0 and the end label is hidden until
        // a range is picked.
        if (!TextUtils.isEmpty(mMemberId)) {
            tvQuerySaleStart.setText("历史消费");
            tvQuerySaleEnd.setVisibility(View.GONE);
        } else {
            // Millisecond dates from DataUtils are divided by 1000 because the API takes seconds.
            mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
            mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
            tvQuerySaleStart.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            // The end label is formatted from one second before the stored bound.
            tvQuerySaleEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", (mEndTime - 1)));
        }
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker delivers milliseconds; each side is converted to seconds and snapped to that
        // day's morning or night bound.
        mDatePickerDialog.addCallback((dateStart, dateEnd) -> {
            long lStart = DataUtils.getCustomizeDayMorning(0, dateStart/1000).getTime() / 1000;
            long lEnd = DataUtils.getCustomizeDayNight(0, dateEnd/1000).getTime() / 1000;
            // A reversed range is rejected with a message and leaves the previous range and list
            // unchanged.
            if (lStart > lEnd) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = lStart;
            // The stored end is one second past the day's night bound, while the label uses lEnd;
            // with lEnd = 1000, 1001 is sent and 1000 is shown.
            mEndTime = lEnd + 1;
            tvQuerySaleStart.setText(DataUtils.stampToDate("yyyy/MM/dd", lStart));
            tvQuerySaleEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", lEnd));
            // Member mode hid the end label at start; the first picked range makes it visible.
            if (tvQuerySaleEnd.getVisibility() == View.GONE) {
                tvQuerySaleEnd.setVisibility(View.VISIBLE);
            }
            // A new range restarts paging; the old rows stay until the page-1 reply clears them in
            // showSaleList.
            mCurrentPage = 1;
            getData();
        });
    }

    private void initPopup() {
        mStatusPopup = new SingleFilterPopup(this);
        mStatusPopup.setData(Arrays.asList("全部","会员消费","散客消费"))
            .setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String filterContent) {
                    // Unlike the other filters, a status change empties the list at once, before
                    // the reply arrives.
                    mStatus= position;
                    mCurrentPage = 1;
                    mSalesList.clear();
                    mAdapter.notifyDataSetChanged();
                    getData();
                }

                @Override
                public void onDismiss() {

                }
            });

        mStores = new ArrayList<>();
        // Placeholder at index 0 so position 0 ("全部") resolves even before the store list loads.
        mStores.add(new ShopsBean.StoreShopBean());
        mStoreFilter = new SingleFilterPopup(this);
        mStoreFilter.setData(Collections.singletonList("全部"));
        mStoreFilter.setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String filterContent) {
                // The popup position indexes mStores directly, which holds only because setStore
                // puts the placeholder at index 0.
                mStoreId = mStores.get(position).getStore_id();
                mCurrentPage= 1;
                getData();
            }

            @Override
            public void onDismiss() {

            }
        });
        // Requests stores only in member mode; getStoreList returns early otherwise.
        getStoreList();
    }

    private void initRecycler() {
        mSalesList = new ArrayList<>();
        mAdapter = new SaleRecordAdapter(mSalesList, this);
        elvQuerySaleList.setAdapter(mAdapter);
        elvQuerySaleList.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(final StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                ImageView iv_queryrecord_arrow = (ImageView) header.findViewById(R.id.iv_queryrecord_arrow);
                if (elvQuerySaleList.isHeaderCollapsed(headerId)) {
                    elvQuerySaleList.expand(headerId);
                    iv_queryrecord_arrow.setImageResource(R.drawable.arrow_u);
                } else {
                    elvQuerySaleList.collapse(headerId);
                    iv_queryrecord_arrow.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });
        // Dismissed in the doFinally of getSaleList, whether the first request succeeds or fails.
        DialogHelper.showProgressDialog(this);
        elvQuerySaleList.setSaveEnabled(false);
        // The store column is shown only in chain mode for a member's history.
        if (CustomApp.isChain && !TextUtils.isEmpty(mMemberId)){
            mAdapter.setIsShowStore(true);
        }

        getData();
    }

    private void initEvent() {
        srlQuerySaleRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // mCurrentPage was already advanced by the last showSaleList, so this fetches the
                // next page.
                if (isHaveMoreData) {
                    getData();
                } else {
                    // No more pages: the footer switches to its no-more-data state until
                    // resetNoMoreData is called.
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from page 1 with the current filters.
                mCurrentPage = 1;
                getData();
            }
        });

        mAdapter.setOnMyItemClickListener(new SaleRecordAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(int position, ProductBean productBean) {
                //销售记录点击，进入会员消费记录
                MemberOrderNewActivity.start(QuerySaleActivity.this, productBean.getMember_id() > 0, "" + productBean.getOrder_id());
            }

            @Override
            public void refundProduct(int position, ProductBean productBean) {
                // The row position is stored and the refund screen opens; a RESULT_OK reply
                // reloads page 1 in onActivityResult.
                mCurrentPosition = position;
                Intent intent = new Intent(QuerySaleActivity.this, RefundProductActivity.class);
                intent.putExtra("id", productBean.getId());
                startActivityForResult(intent, REQ_REFUND);
            }
        });

        edQuerySaleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String queryStr) {
                super.searchInput(queryStr);
                // Each query string delivered by the watcher becomes the keyword filter and
                // restarts paging.
                mKeyWords = queryStr;
                mCurrentPage = 1;
                getData();
            }
        });
        // Barcode scanner key input is turned into text in the search box, with the cursor moved
        // to its end.
        edQuerySaleSearch.addScanHelper(new ScannerKeyEventHelper(new ScannerKeyEventHelper.OnScanSuccessListener() {
            @Override
            public void onScanSuccess(String barcode) {
                edQuerySaleSearch.setText(barcode);
                edQuerySaleSearch.setSelection(barcode.length());
            }
        }));
        edQuerySaleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
                // Handles the IME search action or a hardware Enter key; event is null for pure
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    //隐藏软键盘
                    closeKeyboard(edQuerySaleSearch);
                    // The keyword is read from the box itself, so an empty box clears the keyword
                    // filter.
                    mKeyWords = edQuerySaleSearch.getText().toString();
                    mCurrentPage = 1;
                    getData();
                    return true;
                }
                return false;
            }
        });

        if (mPayWayPopup != null) {
            mPayWayPopup.setOnMyItemClickListener(new PayWayPopup.OnMyItemClickListener() {
                @Override
                public void onConfirmClick(ArrayList<Integer> selectIds) {
                    // A selection starting with id 0 means "all" and drops the filter: [0, 2]
                    // becomes null, while [1, 3] is sent as is.
                    if (null != selectIds && !selectIds.isEmpty() && selectIds.get(0) == 0) {
                        mPayWays = null;
                    } else {
                        mPayWays = selectIds;
                    }
                    mCurrentPage = 1;
                    getData();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventTags.CustomerListEvent tabEvent) {
        Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Long>(mContext) {
                    @Override
                    public void onNextWithCatchError(Long aLong) {
                        mCurrentPage = 1;
                        getData();
                    }
                });
    }

    /**
     * Single entry point for loading, used by every filter, refresh and paging path.
     */
    private void getData() {
        getSaleList();
    }


    private void getSaleList() {
        // All current filter fields are sent together, with the member id string converted by
        // NumberUtils.saveInt and the page in mCurrentPage.
        NetApi.getInstance()
                .moduleOne()
                .getSaleList(mStoreId, NumberUtils.saveInt(mMemberId), mStartTime, mEndTime, mStatus, mKeyWords, mPayWays, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlQuerySaleRefresh.finishRefresh();
                        srlQuerySaleRefresh.finishLoadMore();
                        DialogHelper.dismissProgressDialog();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<SaleListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SaleListBean> saleListBeanBaseEntity) {
                        super.onNextWithCatchError(saleListBeanBaseEntity);
                        // An error entity leaves the list and totals as they were.
                        if (saleListBeanBaseEntity.isError()) {
                            return;
                        }

                        if (saleListBeanBaseEntity.getData() != null) {
                            SaleListBean saleListBean = saleListBeanBaseEntity.getData();
                            // Header totals are formatted to two decimals from each reply, page 1
                            // or later.
                            tvQuerySaleActualSales.setText(NumberUtils.saveTwo(saleListBean.getActual_price()));
                            tvQuerySaleRefundMoney.setText(NumberUtils.saveTwo(saleListBean.getRefund_price()));
                            showSaleList(saleListBean.getList(), saleListBean.getPager());
                        } else {
                            mSalesList.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void showSaleList(List<SalesBean> salesList, Pager page) {
        // A missing list or pager leaves the rows, isHaveMoreData and mCurrentPage unchanged, so
        // even a page-1 reply keeps the old rows.
        if (salesList == null || page == null) {
            return;
        }
        //判断是否有下一页
        isHaveMoreData = mCurrentPage < page.getPageCount();

        // Page 1 replaces the rows, later pages append to them.
        if (mCurrentPage == 1) {
            mSalesList.clear();
        }
        if (isHaveMoreData) {
            // Clears a previous no-more-data footer state so loading more works again after a
            // filter reset.
            srlQuerySaleRefresh.resetNoMoreData();
            mCurrentPage++;
        }
        // Each day group is flattened into product rows; groups with no products add nothing.
        for (SalesBean salesBean : salesList) {
            if (salesBean.getProducts() == null) {
                continue;
            }
            for (ProductBean productBean : salesBean.getProducts()) {
                // A day string with exactly one space, such as "<date> <weekday>", is split into
                // date and weekday, and that product also receives the day's totals for the
                // header; any other shape adds the product without these fields.
                String[] strings = salesBean.getDay().split(" ");
                if (strings.length == 2) {
                    productBean.setDay(strings[0]);
                    productBean.setWeek(strings[1]);
                    productBean.setActual_price_header(salesBean.getActual_price());
                    productBean.setRefund_price_header(salesBean.getRefund_price());
                }
                mSalesList.add(productBean);
            }
        }
    }

    //获取门店列表
    private void getStoreList() {
        // Only member mode uses the store filter, so no request is made otherwise.
        if (TextUtils.isEmpty(mMemberId)){
            return;
        }
        NetApi.getInstance()
            .moduleOne()
            .getStoreList()
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(mContext) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onNextWithCatchError(BaseEntity<List<ShopsBean.StoreShopBean>> storeEntityBaseEntity) {
                    super.onNextWithCatchError(storeEntityBaseEntity);
                    if (storeEntityBaseEntity.isError()) {
                        return;
                    }
                    setStore(storeEntityBaseEntity.getData());
                }
            });
    }

    //设置门店信息
    private void setStore(List<ShopsBean.StoreShopBean> stores) {
        // A null list keeps the current entries, including the placeholder.
        if (stores == null) {
            return;
        }
        mStores.clear();
        mStores.addAll(stores);
        // Labels are built before the placeholder is inserted, so label i matches mStores index i:
        // stores A and B give labels ["全部", A, B] and mStores [placeholder, A, B].
        List<String> shopList = new ArrayList<>();
        shopList.add("全部");
        for (ShopsBean.StoreShopBean store : mStores) {
            shopList.add(store.getStore_name());
        }
        mStores.add(0,new ShopsBean.StoreShopBean());
        mStoreFilter.setData(shopList);
    }

    @OnClick({R.id.title_left, R.id.ll_query_sale_time, R.id.title_right_img, R.id.title_right, R.id.title_right_second, R.id.fl_query_sale_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.ll_query_sale_time:
                mDatePickerDialog.show(getSupportFragmentManager(), "DatePickerDialog");
                break;
            case R.id.title_right:
                // The pay-way popup exists only in member mode; otherwise the click is ignored.
                if (mPayWayPopup == null){
                    return;
                }
                mPayWayPopup.showPopupWindow(tvTitleRight,this);
                break;
            case R.id.title_right_second:
                if (mStoreFilter != null) {
                    mStoreFilter.showAsDropDown(rlTitleRoot);
                }
                break;
            case R.id.fl_query_sale_scan:
                toScanProduct();
                break;
            case R.id.title_right_img:
                // Status filter, whose icon is shown only outside member mode.
                mStatusPopup.showAsDropDown(rlTitleRoot);
                break;
            default:
                break;
        }
    }

    private void toScanProduct() {
        Intent intent = new Intent(this, ScanCodeActivity.class);
        // Starts the scanner with an empty extras bundle; the code comes back under the "code"
        // extra.
        intent.putExtras(new Bundle());
        startActivityForResult(intent, REQ_CODE_SCAN);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same finish path as the title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SCAN:
                // analysisSearch also handles a null intent, for example when the scan is
                // cancelled.
                analysisSearch(data);
                break;
            case REQ_REFUND:
                // Only RESULT_OK reloads; after this the case falls through into default, which
                // does nothing.
                if (resultCode == RESULT_OK) {
                    //退货成功 刷新数据
                    mCurrentPage = 1;
                    getData();
                }
            default:
                break;
        }
    }

    private void analysisSearch(Intent data) {
        if (data == null) {
            return;
        }
        String code = data.getStringExtra("code");
        // An empty code is ignored; otherwise it fills the box, becomes the keyword and reloads
        // page 1.
        if (!TextUtils.isEmpty(code)) {
            edQuerySaleSearch.setText(code);
            mKeyWords = code;
            mCurrentPage = 1;
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (edQuerySaleSearch != null){
            // Removes the scanner helper added in initEvent.
            edQuerySaleSearch.clearScanHelper();
        }
        EventBus.getDefault().unregister(this);
    }
}
