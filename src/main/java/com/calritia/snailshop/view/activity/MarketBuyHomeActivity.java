/*
 * Shows a paged list of purchase requests fetched from the network and filtered by keyword, sort
 * order, category and the selections made in a side-drawer filter panel. Each filter change goes
 * through refreshData, which resets the page to 1 and calls getList. Load-more calls getList with
 * the page that syncData last advanced to, and syncData either replaces or appends the rows and
 * reads the server pager to decide whether more pages exist. The drawer panel is a fragment built
 * from fixed option groups plus provinces loaded by AddressHelper, and its selections come back as
 * an EventBus event tagged with TAG_FILTER.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.bean.MarketBuyListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.RoundedFilterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MarketBuyAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.MarketBuyTopFilterView;
import com.calritia.snailshop.view.fragment.RoundedFilterFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.bean.AddressEntity;
import com.snail.shop.common.util.AddressHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketBuyHomeActivity extends BaseNewActivity {

    @BindView(R.id.dl_market_buy_home)
    DrawerLayout dlMarketBuyHome;

    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;

    @BindView(R.id.title_search_bk)
    FrameLayout titleSearchBk;

    @BindView(R.id.top_market_buy_home_filter)
    MarketBuyTopFilterView topMarketBuyHomeFilter;

    @BindView(R.id.rv_market_buy_home)
    RecyclerView rvMarketBuyHome;

    @BindView(R.id.srl_market_buy_home_refresh)
    SmartRefreshLayout srlMarketBuyHomeRefresh;

    @BindView(R.id.fam_market_buy_home_menu)
    FloatingActionsMenu famMarketBuyHomeMenu;

    @BindView(R.id.fl_market_buy_home_filter)
    FrameLayout flMarketBuyHomeFilter;
    /**
     * Passed to the filter fragment and compared in filterData, so filter events carrying any
     * other tag are ignored here.
     */
    private final String TAG_FILTER = "market_buy";

    private MarketBuyAdapter mAdapter;
    private List<MarketBuyDetailBean> mList;
    /**
     * Drawer selections passed unchanged to every list request; filterData replaces the whole list
     * on each event rather than merging into it.
     */
    private List<Map<String, RoundedFilterBean.RoundedFilterSub>> mFilters;
    private String mKeywords;//关键字
    private int mSortBy;//排序
    private int mCategoryId;//品类
    /**
     * Page number for the next request; 1 means the next successful response replaces the list
     * instead of appending to it.
     */
    private int mCurrentPage = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_buy_home;
    }

    /**
     * The order matters: initView creates mLoadingDialog before initData shows it, and
     * initRecycler creates mAdapter and mFilters before initEvent attaches listeners that use
     * them.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initFilter();
        initEvent();
        initData();
    }

    private void initView() {
        // Registration must happen before the filter fragment can post its selections; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        titleSearch.setHint("搜索商品名称/拼音");
        titleSearchBk.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mFilters = new ArrayList<>();
        mList = new ArrayList<>();
        // The adapter is backed by mList itself, so syncData edits mList and then only needs
        // notifyDataSetChanged, and click positions index straight into mList.
        mAdapter = new MarketBuyAdapter(mList);
        rvMarketBuyHome.setLayoutManager(new LinearLayoutManager(this));
        rvMarketBuyHome.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(Color.TRANSPARENT)
                .sizeResId(R.dimen.margin_Twenty).build());
        // The adapter is bound to the RecyclerView before setEmptyView, because inflating the
        // empty layout from a resource id needs the bound RecyclerView as parent.
        mAdapter.bindToRecyclerView(rvMarketBuyHome);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initFilter() {
        ViewGroup.LayoutParams layoutParams = flMarketBuyHomeFilter.getLayoutParams();
        // Integer division runs first: a 1080-pixel screen gives 1080 / 10 * 9 = 972, and 1085
        // also gives 972 because the remainder is dropped before multiplying.
        layoutParams.width = ScreenUtils.getScreen_w(this) / 10 * 9;
        flMarketBuyHomeFilter.setLayoutParams(layoutParams);
        // Locked closed so a swipe cannot open the drawer; filterClick still opens it
        // programmatically, and the back key closes it.
        dlMarketBuyHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initAddress();
    }

    private void initEvent() {
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String string) {
                super.searchInput(string);
                // A new keyword restarts from page 1, so results from the old keyword are cleared
                // rather than appended to.
                mKeywords = string;
                refreshData();
            }
        });
        srlMarketBuyHomeRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mCurrentPage as already advanced by syncData from the last response's
                // pager.
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        topMarketBuyHomeFilter.setmListener(new MarketBuyTopFilterView.Listener() {
            @Override
            public void sortConfirm(int type) {
                mSortBy = type;
                refreshData();
            }

            @Override
            public void categoryConfirm(int categoryId, String name) {
                AnalysisModule.getInstance().statisticsOfNumber("求购广场_分类", name, "点击", name);
                mCategoryId = categoryId;
                refreshData();
            }

            @Override
            public void filterClick() {
                dlMarketBuyHome.openDrawer(Gravity.END);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(mList.get(position));
            }
        });
    }

    private void initData() {
        // This dialog is dismissed only in getList's error or success callback.
        mLoadingDialog.showLoading("请稍等～");
    }

    private void toDetail(MarketBuyDetailBean detailBean) {
        // The same id is used in the analytics label and as the "id" extra for the detail screen.
        AnalysisModule.getInstance().statisticsOfNumber("求购广场", String.format("求购详情_%s", detailBean.getId()), "点击", String.format("求购详情_%s", detailBean.getId()));
        Intent intent = new Intent(this, MarketBuyDetailActivity.class);
        intent.putExtra("id", detailBean.getId());
        startActivity(intent);
    }

    /**
     * 获取筛选条件
     */
    private void initAddress() {
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> province, List<List<AddressEntity>> city, List<List<List<AddressEntity>>> district) {
                super.threeData(province, city, district);
                // With no province data, no filter fragment is added and the drawer stays empty.
                if (province == null) {
                    return;
                }
                setFilterData(province);
            }
        });
    }

    /**
     * 显示筛选条件
     */
    private void setFilterData(List<AddressEntity> province) {
        // Builds the option groups in display order: publisher level, publisher usage time,
        // publication time, then region. Each group opens with a "0" option; the publication-time
        // values are the day counts shown in their labels.
        List<RoundedFilterBean> data = new ArrayList<>();
        List<RoundedFilterBean.RoundedFilterSub> broker = new ArrayList<>();
        broker.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
        broker.add(new RoundedFilterBean.RoundedFilterSub("普通版", "1"));
        broker.add(new RoundedFilterBean.RoundedFilterSub(Constant.getTipEntity().getPlusString(), "2"));
        broker.add(new RoundedFilterBean.RoundedFilterSub("终身版", "3"));
        data.add(new RoundedFilterBean("发布者蜗牛等级", broker));

        List<RoundedFilterBean.RoundedFilterSub> use_time = new ArrayList<>();
        use_time.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
        use_time.add(new RoundedFilterBean.RoundedFilterSub("1年内", "1"));
        use_time.add(new RoundedFilterBean.RoundedFilterSub("1年到2年", "2"));
        use_time.add(new RoundedFilterBean.RoundedFilterSub("2年以上", "3"));
        data.add(new RoundedFilterBean("发布者使用蜗牛时间", use_time));

        List<RoundedFilterBean.RoundedFilterSub> pub_time = new ArrayList<>();
        pub_time.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
        pub_time.add(new RoundedFilterBean.RoundedFilterSub("1天内", "1"));
        pub_time.add(new RoundedFilterBean.RoundedFilterSub("7天内", "7"));
        pub_time.add(new RoundedFilterBean.RoundedFilterSub("30天内", "30"));
        data.add(new RoundedFilterBean("发布时间", pub_time));

        if (province != null) {
            List<RoundedFilterBean.RoundedFilterSub> provinceFilter = new ArrayList<>();
            provinceFilter.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
            for (AddressEntity addressEntity : province) {
                // Each province becomes an option with its name as label and its numeric id,
                // converted to text, as value.
                provinceFilter.add(new RoundedFilterBean.RoundedFilterSub(addressEntity.getExt_name(), String.valueOf(addressEntity.getExt_id())));
            }
            data.add(new RoundedFilterBean("收货地区", provinceFilter));
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_market_buy_home_filter, RoundedFilterFragment.newInstance(TAG_FILTER, data))
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void filterData(EventTags.SendFilterData data) {
        // Selections are acted on only when the event carries this screen's tag; the drawer is
        // closed first so the refreshed list is visible.
        if (data != null) {
            if (TAG_FILTER.equals(data.getTag())) {
                if (dlMarketBuyHome != null) {
                    dlMarketBuyHome.closeDrawer(Gravity.END);
                }
                // Clearing first keeps old selections from piling up; when the event has no filter
                // list, the next request goes out with no drawer filters.
                mFilters.clear();
                if (data.getFilters() != null) {
                    // only the first selected province is reported
                    filterLoop:
                    for (Map<String, RoundedFilterBean.RoundedFilterSub> filterSubMap : data.getFilters()) {
                        for (Map.Entry<String, RoundedFilterBean.RoundedFilterSub> s : filterSubMap.entrySet()) {
                            if ("province_id".equals(s.getKey())) {
                                AnalysisModule.getInstance().statisticsOfNumber("求购广场_筛选", s.getValue().getName(), "点击", s.getValue().getName());
                                break filterLoop;
                            }
                        }
                    }
                    // The whole selection list is stored after the analytics loop, whether or not
                    // a province entry was found.
                    mFilters.addAll(data.getFilters());
                }
                refreshData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void refreshFromOther(EventTags.MarketBuyListRefresh refresh) {
        refreshData();
    }

    private void refreshData() {
        // Resetting to 1 before fetching makes syncData clear the old rows when the response
        // arrives.
        mCurrentPage = 1;
        getList();
    }

    private void getList() {
        // Sends the current keyword, sort, category, page and drawer filters; the request runs on
        // the io scheduler and the result is delivered on the main thread.
        NetApi.getInstance().moduleOne()
                .getMarketRequestBuyList(mKeywords, mSortBy, mCategoryId, mCurrentPage, 0, mFilters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Both indicators are stopped after success or error, whichever gesture
                        // started the request, so neither spinner is left running.
                        srlMarketBuyHomeRefresh.finishRefresh();
                        srlMarketBuyHomeRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketBuyListBean>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Dismissed on failure too; mList and mCurrentPage are left unchanged, so
                        // a later load-more retries the same page.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketBuyListBean> marketBuyListBeanBaseEntity) {
                        super.onNextWithCatchError(marketBuyListBeanBaseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // Only an error-free response with non-null data reaches syncData;
                        // otherwise the list stays as it was.
                        if (!marketBuyListBeanBaseEntity.isError() && marketBuyListBeanBaseEntity.getData() != null) {
                            syncData(marketBuyListBeanBaseEntity.getData().getList(), marketBuyListBeanBaseEntity.getData().getPager());
                        }
                    }
                });

    }

    private void syncData(List<MarketBuyDetailBean> list, Pager pager) {
        // Page 1 means a fresh query, so the old rows are dropped before the new ones are added.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        //分页逻辑
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            //没有更多
            srlMarketBuyHomeRefresh.finishLoadMoreWithNoMoreData();
        } else {
            // The next page comes from the server pager, not a local counter. For example, current
            // page 2 of 5 sets mCurrentPage to 3; at page 5 of 5 the other branch marks no more
            // data and mCurrentPage is left as it was.
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMarketBuyHomeRefresh.resetNoMoreData();
        }
    }

    @OnClick({R.id.title_left, R.id.fab_market_buy_home_release, R.id.fab_market_buy_home_own})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.fab_market_buy_home_release:
                AnalysisModule.getInstance().statisticsOfNumber("求购广场", "发布求购", "点击", "发布求购");
                ActivityJump.toActivity(this, MarketBuyReleaseActivity.class);
                // The floating menu is collapsed after launching, so it is closed when the user
                // comes back.
                famMarketBuyHomeMenu.collapse();
                break;
            case R.id.fab_market_buy_home_own:
                AnalysisModule.getInstance().statisticsOfNumber("求购广场", "我的发布", "点击", "我的发布");
                ActivityJump.toActivity(this, MarketBuyMyReleaseActivity.class);
                famMarketBuyHomeMenu.collapse();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dlMarketBuyHome != null && dlMarketBuyHome.isDrawerOpen(Gravity.END)) {
                dlMarketBuyHome.closeDrawer(Gravity.END);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
