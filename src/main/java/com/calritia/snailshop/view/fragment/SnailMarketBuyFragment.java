/*
 * Shows a paged, searchable list of buy-request posts loaded from the network, narrowed by
 * keywords, a sort choice, a category and a side-drawer filter. onLazyInitView builds everything
 * in a fixed order and then makes the first request. Every change of query state, and every
 * external refresh event, goes through refreshData: it resets to page 1 and advances a generation
 * counter, which getList captures so that stale responses are dropped. syncData replaces or
 * appends rows and uses the server pager to advance mCurrentPage. The fields mKeywords, mSortBy,
 * mCategoryId and mFilters hold the current query that each request reads.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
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
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.MarketBuyDetailActivity;
import com.calritia.snailshop.view.activity.MarketBuyMyReleaseActivity;
import com.calritia.snailshop.view.activity.MarketBuyReleaseActivity;
import com.calritia.snailshop.view.adapter.MarketBuyAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.calritia.snailshop.view.customview.ReMarketBuyTopFilterView;
import com.calritia.snailshop.view.customview.SnailMarketBuyPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnailMarketBuyFragment extends BaseFragment {

    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.top_snail_market_buy)
    ReMarketBuyTopFilterView topSnailMarketBuy;
    @BindView(R.id.rv_snail_market_buy)
    RecyclerView rvSnailMarketBuy;
    @BindView(R.id.srl_snail_market_buy)
    SmartRefreshLayout srlSnailMarketBuy;
    @BindView(R.id.fl_snail_market_buy)
    FrameLayout flSnailMarketBuy;
    @BindView(R.id.dl_snail_market_buy)
    DrawerLayout dlSnailMarketBuy;

    /**
     * Passed to the drawer's filter child fragment and matched again in filterData, so only filter
     * events carrying this tag are handled here.
     */
    private final String TAG_FILTER = "market_buy";


    /**
     * Opened from the title's right button, which also dims the window; the popup's dismiss
     * listener restores full opacity.
     */
    private SnailMarketBuyPopup mPopup;

    private MarketBuyAdapter mAdapter;
    /**
     * The same list instance is handed to MarketBuyAdapter. syncData mutates it in place and then
     * notifies the adapter, and item clicks index into it by position.
     */
    private List<MarketBuyDetailBean> mList;
    /**
     * Drawer selections sent with every list request. It starts empty, so requests run unfiltered
     * until the first filter event, and filterData clears and refills it on each event.
     */
    private List<Map<String, RoundedFilterBean.RoundedFilterSub>> mFilters;
    private String mKeywords;
    /**
     * Like mCategoryId, this stays 0 until the top filter view confirms a choice, and it is sent
     * as-is with every request.
     */
    private int mSortBy;
    private int mCategoryId;
    /**
     * Page for the next request. refreshData sets it to 1, and syncData sets it to the server's
     * current page + 1 while more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced by refreshData so responses to requests made before the latest refresh are ignored.
     */
    private int mListGeneration;


    public static SnailMarketBuyFragment newInstance() {

        Bundle args = new Bundle();

        SnailMarketBuyFragment fragment = new SnailMarketBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_buy;
    }

    /**
     * The order matters. initView creates mLoadingDialog, which initData uses. initRecycler
     * creates mAdapter and mFilters, which initEvent and the first request read.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initPopup();
        initFilter();
        initRecycler();
        initEvent();
        initData();
    }


    private void initView() {
        // The guard stops a second lazy init from registering twice, since EventBus throws on
        // duplicate registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleSearch.setHint("搜索求购商品");
        mLoadingDialog = new LoadingDialog(_mActivity);
    }


    private void initPopup() {
        mPopup = new SnailMarketBuyPopup(_mActivity);
        // Position 0 logs analytics and opens the release screen; any other position logs and
        // opens the user's own releases.
        mPopup.setData(Arrays.asList(new HomeIconBean("发布求购", R.drawable.icon_snail_market_buy_release), new HomeIconBean("我的发布", R.drawable.icon_snail_market_buy_own)))
                .addCallback(new SnailMarketBuyPopup.Callback() {
                    @Override
                    public void itemClick(int position, HomeIconBean iconBean) {
                        if (position == 0) {
                            AnalysisModule.getInstance().statisticsOfNumber("求购广场", "发布求购", "点击", "发布求购");
                            ActivityJump.toActivity(_mActivity, MarketBuyReleaseActivity.class);
                        } else {
                            AnalysisModule.getInstance().statisticsOfNumber("求购广场", "我的发布", "点击", "我的发布");
                            ActivityJump.toActivity(_mActivity, MarketBuyMyReleaseActivity.class);
                        }
                    }
                })
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1.0f);
                    }
                });
    }


    private void initFilter() {
        ViewGroup.LayoutParams layoutParams = flSnailMarketBuy.getLayoutParams();
        // Integer division happens before multiplying. A 1080 px screen gives 108 * 9 = 972, and a
        // 1085 px screen also gives 972.
        layoutParams.width = ScreenUtils.getScreen_w(_mActivity) / 10 * 9;
        flSnailMarketBuy.setLayoutParams(layoutParams);

        // Locked closed, the drawer cannot be swiped open; only filterClick opens it
        // programmatically, and filterData closes it.
        dlSnailMarketBuy.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initAddress();
    }

    private void initRecycler() {
        mFilters = new ArrayList<>();
        mList = new ArrayList<>();
        mAdapter = new MarketBuyAdapter(mList);
        rvSnailMarketBuy.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The transparent divider only adds vertical spacing between rows.
        rvSnailMarketBuy.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).color(Color.TRANSPARENT).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvSnailMarketBuy);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                mKeywords = keywords;
                refreshData();
            }
        });
        srlSnailMarketBuy.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mCurrentPage, which the last syncData has already advanced, without
                // bumping the generation, so the result is appended.
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Sort and category confirmations replace their field and reload from page 1. filterClick
        // opens the locked drawer from the end side.
        topSnailMarketBuy.setmListener(new ReMarketBuyTopFilterView.Listener() {
            @Override
            public void sortConfirm(int sortBy) {
                mSortBy = sortBy;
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
                dlSnailMarketBuy.openDrawer(GravityCompat.END);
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
        // The dialog is shown only here, and the first response or error in getList dismisses it.
        mLoadingDialog.showLoading("请稍等～");
        refreshData();
    }

    private void toDetail(MarketBuyDetailBean bean) {
        AnalysisModule.getInstance().statisticsOfNumber("求购广场", String.format("求购详情_%s", bean.getId()), "点击", String.format("求购详情_%s", bean.getId()));
        Intent intent = new Intent(_mActivity, MarketBuyDetailActivity.class);
        // The detail screen receives the post id under the "id" extra.
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    private void initAddress() {
        // Province data arrives through a callback, and only then is the drawer filter content
        // built.
        AddressHelper.getInstance().getAllArea(new AddressHelper.AddressCallBack() {
            @Override
            public void threeData(List<AddressEntity> provinceData, List<List<AddressEntity>> cityData, List<List<List<AddressEntity>>> areaData) {
                super.threeData(provinceData, cityData, areaData);
                setFilterData(provinceData);
            }
        });
    }


    /**
     * Builds three fixed filter groups, each starting with a "0" option, and adds a province group
     * only when provinceData is non-null. The groups go into a RoundedFilterFragment placed in the
     * drawer frame under TAG_FILTER, whose results come back through filterData.
     */
    private void setFilterData(List<AddressEntity> provinceData) {
        List<RoundedFilterBean> list = new ArrayList<>();
        List<RoundedFilterBean.RoundedFilterSub> levelSubList = new ArrayList<>();
        levelSubList.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
        levelSubList.add(new RoundedFilterBean.RoundedFilterSub("普通版", "1"));
        levelSubList.add(new RoundedFilterBean.RoundedFilterSub(Constant.getTipEntity().getPlusString(), "2"));
        levelSubList.add(new RoundedFilterBean.RoundedFilterSub("终身版", "3"));

        list.add(new RoundedFilterBean("发布者蜗牛等级", levelSubList));
        List<RoundedFilterBean.RoundedFilterSub> useSubList = new ArrayList<>();
        useSubList.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
        useSubList.add(new RoundedFilterBean.RoundedFilterSub("1年内", "1"));
        useSubList.add(new RoundedFilterBean.RoundedFilterSub("1年到2年", "2"));
        useSubList.add(new RoundedFilterBean.RoundedFilterSub("2年以上", "3"));
        list.add(new RoundedFilterBean("发布者使用蜗牛时间", useSubList));
        List<RoundedFilterBean.RoundedFilterSub> releaseSubList = new ArrayList<>();
        releaseSubList.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
        releaseSubList.add(new RoundedFilterBean.RoundedFilterSub("1天内", "1"));
        // This group's values are 1, 7 and 30 rather than the consecutive codes used by the other
        // groups.
        releaseSubList.add(new RoundedFilterBean.RoundedFilterSub("7天内", "7"));
        releaseSubList.add(new RoundedFilterBean.RoundedFilterSub("30天内", "30"));
        list.add(new RoundedFilterBean("发布时间", releaseSubList));

        if (provinceData != null) {
            List<RoundedFilterBean.RoundedFilterSub> provinceSubList = new ArrayList<>();
            provinceSubList.add(new RoundedFilterBean.RoundedFilterSub("全部", "0"));
            for (AddressEntity addressEntity : provinceData) {
                provinceSubList.add(new RoundedFilterBean.RoundedFilterSub(addressEntity.getExt_name(), String.valueOf(addressEntity.getExt_id())));
            }
            list.add(new RoundedFilterBean("收货地区", provinceSubList));
        }
        getChildFragmentManager().beginTransaction().add(R.id.fl_snail_market_buy, RoundedFilterFragment.newInstance(TAG_FILTER, list)).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterData(EventTags.SendFilterData data) {
        // Events with any other tag are ignored. The drawer null check covers an event arriving
        // after the bound views have been cleared.
        if (data != null && TAG_FILTER.equals(data.getTag())) {
            if (dlSnailMarketBuy != null) {
                dlSnailMarketBuy.closeDrawer(GravityCompat.END);
            }
            mFilters.clear();
            if (data.getFilters() != null) {
                // Only the first selected province is reported to analytics
                filters:
                for (Map<String, RoundedFilterBean.RoundedFilterSub> map : data.getFilters()) {
                    for (Map.Entry<String, RoundedFilterBean.RoundedFilterSub> entry : map.entrySet()) {
                        if ("province_id".equals(entry.getKey())) {
                            AnalysisModule.getInstance().statisticsOfNumber("求购广场_筛选", entry.getValue().getName(), "点击", entry.getValue().getName());
                            break filters;
                        }
                    }
                }
                // If the event carries no filters, mFilters stays cleared and the next request
                // runs unfiltered.
                mFilters.addAll(data.getFilters());
            }
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFromOther(EventTags.MarketBuyListRefresh data) {
        refreshData();
    }

    private void refreshData() {
        mCurrentPage = 1;
        // Bumped before the request, so a response to any request already in flight no longer
        // matches and is skipped. For example, a page 2 load captures generation 1, a refresh
        // makes it 2, and the late page 2 rows are not appended after the new page 1.
        mListGeneration++;
        getList();
    }

    private void getList() {
        final int generation = mListGeneration;
        // Runs on the io scheduler and delivers on the main thread. doFinally ends both refresh
        // and load-more indicators whatever the outcome, and the lifecycle binding ties the
        // subscription to this fragment.
        NetApi.getInstance().moduleOne().getMarketRequestBuyList(mKeywords, mSortBy, mCategoryId, mCurrentPage, 0, mFilters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlSnailMarketBuy.finishRefresh();
                        srlSnailMarketBuy.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketBuyListBean>>(_mActivity) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketBuyListBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A stale response still dismisses the dialog but never touches the list
                        // or the page counter.
                        if (generation != mListGeneration) {
                            return;
                        }
                        // An error entity or null data leaves the current rows and paging
                        // unchanged.
                        if (!baseEntity.isError() && baseEntity.getData() != null) {
                            syncData(baseEntity.getData().getList(), baseEntity.getData().getPager());
                        }
                    }
                });
    }

    private void syncData(List<MarketBuyDetailBean> list, Pager pager) {
        // mCurrentPage is still the page that was just requested, so only a page-1 response
        // replaces the rows.
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // If the pager reports page 5 of 5, load-more is marked exhausted. Page 2 of 5 sets
        // mCurrentPage to 3 and re-enables load-more after an earlier exhaustion.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlSnailMarketBuy.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlSnailMarketBuy.resetNoMoreData();
        }
    }


    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                _mActivity.finish();
                break;
            case R.id.title_right:
                // The popup drops 5 dp below the search bar, and the whole activity window is
                // dimmed to half opacity until dismiss.
                mPopup.showAsDropDown(llSearch, 0, DensityUtil.dip2px(_mActivity, 5));
                setBackgroundAlpha(0.5f);
                break;
            default:
                break;
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // This changes the alpha of the whole host activity window, not just this fragment.
        WindowManager.LayoutParams layoutParams = _mActivity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        _mActivity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied on every visibility, so the status bar style returns after other screens
        // change it.
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.color_D72251), 0);
        StatusBarUtil.setDarkMode(_mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initView.
        EventBus.getDefault().unregister(this);
    }

}
