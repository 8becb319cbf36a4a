/*
 * Shows a paged, searchable and filterable list of market orders. init builds the title bar, a
 * four-tab filter popup with a date-range picker, and a list adapter over mOrderList, then loads
 * page 1. Every load goes through getOrderList, which sends the current filter fields with mPage
 * and a page size of 15. Responses are kept only when they belong to the newest request, and
 * showOrders then replaces or appends the list and advances mPage. Filter choices and EventBus
 * refresh events restart paging through refreshOrderList, and tapping a row opens its detail
 * screen and marks the order read on the server.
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
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketManagerOrderListAdapter;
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

/**
 * 集市 - 商品订单列表
 */

public class MarketManagerOrderListActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.title_right_img_left)
    ImageView titleRightImgLeft;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.ed_msol_search)
    ClearEditText edMsolSearch;
    @BindView(R.id.rv_msol_list)
    RecyclerView rvMsolList;
    @BindView(R.id.srl_msol_refresh)
    SmartRefreshLayout srlMsolRefresh;

    /**
     * Page the next getOrderList call asks for. Search and refreshOrderList set it to 1, and
     * showOrders moves it to currentPage + 1 while more pages remain.
     */
    private int mPage = 1;
    private String mKeywords;
    /**
     * Each of these three holds the chosen option index of its filter tab, and index 0 is the
     * first choice "全部". For mStatus, indices 9 and 10 are remapped in filterData.
     */
    private int mStatus;
    private int mPayway;
    private int mType;
    /**
     * Start and end of the time filter, in seconds, since every source value is divided by 1000.
     * Choosing option 0 sets both back to 0, their initial value.
     */
    private long mStartTime;
    private long mEndTime;

    private FilterPopup mFilterPopup;
    private RangeTimePickerDialog mDatePicker;

    private List<MarketOrderDetailBean> mOrderList;
    private MarketManagerOrderListAdapter mAdapter;
    /** Id of the latest list request; responses of earlier requests are ignored. */
    private int mListRequestId;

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

    private void initView(){
        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        titleName.setText("订单列表");
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImgLeft.setVisibility(View.VISIBLE);

        titleRightImg.setImageResource(R.drawable.icon_market_order_filter);
        titleRightImgLeft.setImageResource(R.drawable.icon_market_order_export);

        // The cast assumes the parent of the title icons is a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParamsLeft = (LinearLayout.LayoutParams) titleRightImgLeft.getLayoutParams();
        layoutParamsLeft.width = DensityUtil.dip2px(this, 19);
        layoutParamsLeft.height = DensityUtil.dip2px(this, 15);
        layoutParamsLeft.rightMargin = DensityUtil.dip2px(this, 20);
        titleRightImgLeft.setLayoutParams(layoutParamsLeft);

        LinearLayout.LayoutParams layoutParamsRight = (LinearLayout.LayoutParams) titleRightImg.getLayoutParams();
        layoutParamsRight.width = DensityUtil.dip2px(this, 15);
        layoutParamsRight.height = DensityUtil.dip2px(this, 15);
        titleRightImg.setLayoutParams(layoutParamsRight);
    }

    private void initFilter(){

        mDatePicker = RangeTimePickerDialog.newInstance();
        mDatePicker.addCallback((dateTime, dateTimeEnd) -> {
            // 筛选时间区间。
            long startTime = DataUtils.getCustomizeDayMorning(0, dateTime / 1000).getTime() / 1000;
            long endTime = DataUtils.getCustomizeDayNight(0, dateTimeEnd / 1000).getTime() / 1000;
            // A reversed range only shows a message; the previous times stay and no reload
            // happens.
            if(startTime > endTime){
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTime;
            mEndTime = endTime;
            refreshOrderList();
        });

        // 初始化筛选器。
        mFilterPopup = new FilterPopup(this);

        // Tab order defines filterData's tabIndex: 0 is time, 1 is order type, 2 is status and 3
        // is pay way. Each option is the index within its tab's singleFilters list, so reordering
        // either list changes what is sent.
        TabFilterBean.TabBean time = new TabFilterBean.TabBean();
        time.setName("下单时间");
        time.setType(1);
        time.setSingleFilters(Arrays.asList("全部", "本日", "本月", "自定义"));

        TabFilterBean.TabBean orderType = new TabFilterBean.TabBean();
        orderType.setName("订单类型");
        orderType.setType(1);
        orderType.setSingleFilters(Arrays.asList("全部", "集市订单", "求购订单"));

        TabFilterBean.TabBean status = new TabFilterBean.TabBean();
        status.setName("订单状态");
        status.setType(1);
        // Eleven choices, indices 0 to 10. The last two are sent as different codes by filterData.
        status.setSingleFilters(Arrays.asList("全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退货", "已退款", "平台关闭", "未支付关闭"));

        TabFilterBean.TabBean payway = new TabFilterBean.TabBean();
        payway.setName("支付方式");
        payway.setType(1);
        payway.setSingleFilters(Arrays.asList("全部", "支付宝", "微信"));

        TabFilterBean tabFilterBean = new TabFilterBean();
        tabFilterBean.setTabs(Arrays.asList(time, orderType, status, payway));

        mFilterPopup.setData(tabFilterBean).setOnItemClickListener(new FilterPopup.OnItemClickListener() {

            @Override
            public void onItemClick(int option, String name, int tabIndex) {
                filterData(option, tabIndex);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm(long dateTime, long dateTimeEnd) {
            }

        });
    }

    private void initRecycler(){
        // The adapter is built on this same list instance. showOrders mutates it in place and then
        // notifies, so assigning a new list here would leave the adapter showing the old one.
        mOrderList = new ArrayList<>();
        mAdapter = new MarketManagerOrderListAdapter(mOrderList);

        rvMsolList.setLayoutManager(new LinearLayoutManager(this));
        rvMsolList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.color_F6)
                .showLastDivider()
                .build());
        mAdapter.bindToRecyclerView(rvMsolList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent(){
        srlMsolRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses mPage as showOrders left it, so it fetches the next page and
                // keeps the current filters and keywords.
                getOrderList();
            }
        });

        // 商品订单列表点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toOrderDetail(position);
            }
        });

        edMsolSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                // Search keeps every filter and restarts at page 1. Unlike refreshOrderList, it
                // keeps the typed keywords.
                mKeywords = keywords;
                mPage = 1;
                getOrderList();
            }
        });
    }

    private void initData(){
        getOrderList();
    }

    /**
     * 跳转订单详情
     * @param position
     */
    private void toOrderDetail(int position){
        Intent intent = new Intent(mContext, MarketManagerOrderDetailActivity.class);
        // The position is used directly as an index into mOrderList, the list the adapter shows.
        intent.putExtra("order_id", mOrderList.get(position).getOrder_id());
        startActivity(intent);
        readMarketOrder(position, mOrderList.get(position).getOrder_id());
    }

    /**
     * 阅读订单
     * @param orderId
     */
    private void readMarketOrder(int position, int orderId){
        // The bean is captured before the request, so a success marks that same object even if the
        // list has been reloaded in the meantime.
        MarketOrderDetailBean order = mOrderList.get(position);
        NetApi.getInstance().moduleOne().readMarketOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if(baseEntity.isSuccess()){
                            // Sets the read flag locally and redraws the whole list, without
                            // fetching the list again.
                            order.setIs_read(1);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * ButterKnife binds this method to the three title views through the generated binding class.
     */
    @OnClick({R.id.title_left, R.id.title_right_img, R.id.title_right_img_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // 筛选框
                if (mFilterPopup != null) {
                    mFilterPopup.showAsDropDown(rlIncludeTitle);
                }
                break;
            case R.id.title_right_img_left:
                // 导出
                ActivityJump.toActivity(this,MarketOrderExportActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 筛选
     * @param option
     */
    private void filterData(int option, int tabIndex) {
        // Each tab click lands here with the tab index and the option index. Every branch ends in
        // a reload from page 1, except the custom-date branch, which waits for the picker
        // callback.
        switch (tabIndex){
            case 0:
                // Option 3, "自定义", opens the picker. If mDatePicker is null, the else branch runs
                // with option 3, matches none of the time cases, and reloads with the previous
                // times.
                if (option == 3 && mDatePicker != null) {
                    mDatePicker.show(getSupportFragmentManager(), "DatePicker");
                } else {
                    if(option == 0){
                        mStartTime = 0;
                        mEndTime = 0;
                    }
                    if(option == 1){
                        // "本日" takes both bounds from DataUtils' day start and day end helpers.
                        mStartTime = DataUtils.getStartTime().getTime() / 1000;
                        mEndTime = DataUtils.getEndTime().getTime() / 1000;
                    }
                    if(option == 2){
                        // "本月" runs from DataUtils' month-start time up to the current moment.
                        mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
                        mEndTime = System.currentTimeMillis() / 1000;
                    }
                    refreshOrderList();
                }
                break;

            case 1:
                mType = option;
                refreshOrderList();
                break;

            case 2:
                // Indices 9 and 10 are sent as 11 and 12, and every other index is sent unchanged.
                // For example, option 4, "已完成", sends 4, while option 10, "未支付关闭", sends 12.
                if(option == 9){
                    mStatus = 11;
                }else if(option == 10){
                    mStatus = 12;
                }else{
                    mStatus = option;
                }
                refreshOrderList();
                break;

            case 3:
                mPayway = option;
                refreshOrderList();
                break;
        }
    }

    /**
     * 刷新订单列表（eventBus调用）
     * @param refresh
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.MarketManagerListRefresh refresh) {
        refreshOrderList();
    }

    private void refreshOrderList(){
        // Resets paging and drops the search keywords, so the next request is filtered only by the
        // tab and date values.
        mPage = 1;
        mKeywords = null;
        getOrderList();
    }

    private void getOrderList(){
        // Each call takes a new id. For example, if a search sends request 3 and a refresh then
        // sends request 4, a late response to 3 fails the check below and is dropped.
        final int requestId = ++mListRequestId;
        NetApi.getInstance().moduleOne().getMarketOrderList(
                0, mStartTime, mEndTime, mType, mStatus, mPayway, mKeywords, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMsolRefresh.finishRefresh();
                        srlMsolRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketOrderListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A response is shown only if it is the newest, has no error flag and has
                        // data; anything else changes neither the list nor mPage.
                        if(requestId == mListRequestId && !baseEntity.isError() && baseEntity.getData() != null){
                            showOrders(baseEntity.getData().getList(), baseEntity.getData().getPager());
                        }
                    }
                });
    }

    private void showOrders(List<MarketOrderDetailBean> datas, Pager pager){
        // Page 1 replaces the contents and later pages append. This relies on mPage still holding
        // the page that was requested.
        if(mPage == 1){
            mOrderList.clear();
        }
        if(datas != null){
            mOrderList.addAll(datas);
        }
        mAdapter.notifyDataSetChanged();

        // For example, with pageCount 3: currentPage 2 sets mPage to 3 and keeps load-more active,
        // while currentPage 3 disables it. When the first page is also the last, load-more is
        // switched off at once.
        if(pager.getCurrentPage() >= pager.getPageCount()){
            srlMsolRefresh.finishLoadMoreWithNoMoreData();
        }else{
            srlMsolRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
