/*
 * Shows a paged, filterable list of one shop's marketing campaigns of a single kind, taken from
 * the "kinds" extra, and sends taps to the matching detail or create screen. Setup runs in a fixed
 * order. initView reads the kind, initPopup and initRecycle branch on it to build the filter popup
 * and the one adapter that kind uses, and initEvent attaches refresh and item-click handlers to
 * that adapter. Every load goes through getActivityList, which sends the current kind, channel,
 * status and page, and bindData merges each response into mList and advances the page. Filter
 * choices, pull-to-refresh, an EventBus event and a return after onStop all restart the list from
 * page 1.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.TabFilterBean;
import com.calritia.snailshop.customview.SingleFilterPopup;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.BuyAndGetAdapter;
import com.calritia.snailshop.view.adapter.DiscountRollAdapter;
import com.calritia.snailshop.view.adapter.FullDeliveryAdapter;
import com.calritia.snailshop.view.adapter.GroupAdapter;
import com.calritia.snailshop.view.adapter.SecondHalfAdapter;
import com.calritia.snailshop.view.adapter.VoucherAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.AdvertisingDialog;
import com.calritia.snailshop.view.customview.FilterPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.util.AnalysisHelper;
import com.snail.shop.mvvm.ui.adapter.LadderDiscountListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketingListActivity extends BaseNewActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title_root)
    RelativeLayout rlTitleRoot;
    @BindView(R.id.rv_marketing_list_list)
    RecyclerView rvMarketingListList;
    @BindView(R.id.srl_marketing_list_refresh)
    SmartRefreshLayout srlMarketingListRefresh;
    @BindView(R.id.iv_marketing_list_demo)
    ImageView ivMarketingListDemo;
    /**
     * Campaign kind from the launch extra, defaulting to 1. It picks the title, popup, adapter,
     * request filter, detail screen and create screen. Only kinds 1 to 8 get an adapter, so any
     * other value leaves the list without one.
     */
    private int mKinds;
    // 活动状态筛选条件
    private int mStatus = 100;
    /**
     * Rows behind the adapter built in bindToAdapter. bindData clears it on page 1 and appends on
     * later pages, and item clicks read the tapped row from it by adapter position.
     */
    private List<MarketingBean.ListBean> mList;
    /**
     * Page the next request asks for, not the last page received. bindData sets it to the received
     * page plus one while pages remain, and every filter change or refresh resets it to 1.
     */
    private int mCurrentPage = 1;

    /**
     * Only one of these popups is created: mStatusPopup for kind 5 and mFilterPopup for every
     * other kind. onViewClicked shows the one that matches mKinds.
     */
    private SingleFilterPopup mStatusPopup;
    private FilterPopup mFilterPopup;

    /**
     * Set by onStop and cleared by onStart. It starts false, so onStart sends no request until the
     * activity has been stopped once.
     */
    private boolean shouldRefresh = false;

    // 渠道
    private int mPlatform = -1;
    /**
     * One adapter field per kind group. bindToAdapter fills only the one for mKinds and the others
     * stay null, so every switch on mKinds must pick the same field.
     */
    private VoucherAdapter mVAdapter;
    private FullDeliveryAdapter mFDAdapter;
    private DiscountRollAdapter mDRAdapter;
    private GroupAdapter mGroupAdapter;
    private BuyAndGetAdapter mBAGAdapter;
    private SecondHalfAdapter mSHAdapter;
    private LadderDiscountListAdapter mLDAdapter;

    /**
     * Passes the kind under the "kinds" extra, which initView reads back.
     */
    public static void start(Activity context, int kinds) {
        Intent starter = new Intent(context, MarketingListActivity.class);
        starter.putExtra("kinds", kinds);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_marketing_list;
    }

    /**
     * The order matters: initView sets mKinds, which initPopup and initRecycle branch on, and
     * initEvent attaches the click listener to the adapter that initRecycle created.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initPopup();
        initRecycle();
        initEvent();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so refreshMarketingList receives events
        // between those two points.
        EventBus.getDefault().register(this);
        mKinds = getIntent().getIntExtra("kinds", 1);
        tvTitle.setText(getMarketingTitle(mKinds));
        tvTitleRight.setText("筛选");
        tvTitleRight.setTextColor(getResources().getColor(R.color.blackText));
        // The flag is stored per kind, so kind 4 uses the key "isFirstMarketing4". It is written
        // true before the dialog is shown, so each kind's dialog appears only while that stored
        // flag is still unset.
        boolean isFirst = (boolean) CustomApp.sp.getObject("isFirstMarketing" + mKinds, false, "b");
        if (!isFirst) {
            CustomApp.sp.putObject("isFirstMarketing" + mKinds, true, "b");
            AdvertisingDialog.newInstance(mKinds).show(getSupportFragmentManager(), "Marketing");
        }
    }

    private void initPopup() {
        // Kind 5 gets a single-list status popup. Every other kind gets a two-tab popup with a
        // status tab and a channel tab.
        if (mKinds != 5) {
            mFilterPopup = new FilterPopup(this);
            TabFilterBean.TabBean tab1 = new TabFilterBean.TabBean();
            tab1.setName("活动状态");
            tab1.setType(1);
            tab1.setSingleFilters(Arrays.asList("全部", "未开始", "进行中", "未结束", "已失效"));

            TabFilterBean.TabBean tab2 = new TabFilterBean.TabBean();
            tab2.setName("活动类型");
            tab2.setType(1);
            tab2.setSingleFilters(Arrays.asList("全部", "通用类型", "到店消费", "线上橱窗"));

            TabFilterBean data = new TabFilterBean();
            data.setTabs(Arrays.asList(tab1, tab2));

            mFilterPopup.setData(data).setOnItemClickListener(new FilterPopup.OnItemClickListener() {
                @Override
                public void onConfirm(long startTime, long endTime) {

                }

                @Override
                public void onDismiss() {

                }

                @Override
                public void onItemClick(int position, String value, int tabPosition) {
                    switch (tabPosition) {
                        case 0:
                            switch (position) {
                                case 0:
                                    changeStatus(0);
                                    break;
                                case 1:
                                    changeStatus(-1);
                                    break;
                                case 2:
                                    changeStatus(1);
                                    break;
                                case 3:
                                    changeStatus(100);
                                    break;
                                case 4:
                                    changeStatus(-2);
                                    break;
                            }
                            break;
                        case 1:
                            mPlatform = position - 1;
                            mCurrentPage = 1;
                            getActivityList();
                            break;
                    }
                }
            });
        } else {
            mStatusPopup = new SingleFilterPopup(this);
            mStatusPopup.setData(Arrays.asList("全部", "未开始", "进行中", "已失效")).setOnItemClickListener(new SingleFilterPopup.OnItemClickListener() {
                @Override
                public void onItemClick(int position, String value) {
                    switch (position) {
                        case 0:
                            changeStatus(0);
                            break;
                        case 1:
                            changeStatus(-1);
                            break;
                        case 2:
                            changeStatus(1);
                            break;
                        case 3:
                            changeStatus(-2);
                            break;
                    }
                }

                @Override
                public void onDismiss() {

                }
            });

        }
    }

    private void initRecycle() {
        rvMarketingListList.setLayoutManager(new LinearLayoutManager(this));
        rvMarketingListList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white).sizeResId(R.dimen.margin_Twenty).build());
        // The adapter must exist before the first request, so bindData has something to notify
        // when the response arrives.
        bindToAdapter(mKinds, rvMarketingListList);
        getActivityList();
    }


    private void initEvent() {
        // onLoadMore keeps mCurrentPage, which bindData has already moved to the next page.
        // onRefresh resets it to 1 so that bindData clears the list instead of appending.
        srlMarketingListRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getActivityList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getActivityList();
            }
        });
        setRecycleClick();
    }

    private void setRecycleClick() {
        // One listener serves whichever adapter is active. It reads mList by position, so adapter
        // positions must line up with mList indices.
        BaseQuickAdapter.OnItemClickListener listener = (adapter, view, position) -> {
            switch (mKinds) {
                // Kinds 5 to 8 each open their own detail screen, and the extra key for the id
                // differs by branch. Kinds 6 and 7 use "id", kind 8 uses "ID", and kind 5 passes
                // the id to GroupDetailsActivity.start together with 1.
                case 5:
                    GroupDetailsActivity.start(MarketingListActivity.this, mList.get(position).getActivity_id(), 1);

                    break;
                case 6: {
                    Intent intent = new Intent(this, BuyAndGetDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mList.get(position).getActivity_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case 7:
                    toSecondHalf(position);
                    break;
                case 8:
                    ARouter.getInstance().build("/MARKETING/LadderDiscountDetailActivity")
                            .withInt("ID", mList.get(position).getActivity_id()).navigation();
                    break;
                // Reached for kinds 1 to 4. The row's own kind is sent, so in the combined "2,3"
                // list each row opens with its own kind rather than mKinds.
                default: {
                    Bundle bundle = new Bundle();
                    bundle.putInt("kind", mList.get(position).getKind());
                    bundle.putInt("activity_id", mList.get(position).getActivity_id());
                    Intent intent = new Intent(this, MarketingDetailActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
            }
        };
        // Only the adapter created for mKinds gets the listener. This must run after
        // bindToAdapter, or the field is still null.
        switch (mKinds) {
            case 1:
                mVAdapter.setOnItemClickListener(listener);
                break;
            case 2:
            case 3:
                mFDAdapter.setOnItemClickListener(listener);
                break;
            case 4:
                mDRAdapter.setOnItemClickListener(listener);
                break;
            case 5:
                mGroupAdapter.setOnItemClickListener(listener);
                break;
            case 6:
                mBAGAdapter.setOnItemClickListener(listener);
                break;
            case 7:
                mSHAdapter.setOnItemClickListener(listener);
                break;
            case 8:
                mLDAdapter.setOnItemClickListener(listener);
                break;
        }

    }

    private void toSecondHalf(int position) {
        Intent intent = new Intent(this, SecondHalfPriceDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", mList.get(position).getActivity_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 更改活动状态
     *
     * @param status state
     */
    private void changeStatus(int status) {
        // Every status change restarts at page 1, so bindData replaces the old rows instead of
        // appending to them.
        mStatus = status;
        mCurrentPage = 1;
        getActivityList();
    }

    private void bindToAdapter(int kinds, RecyclerView rvOrderList) {
        // A fresh list is made on each call and the adapter is built over it. bindData later fills
        // this same field and notifies that adapter.
        mList = new ArrayList<>();
        switch (kinds) {
            case 1:
                mVAdapter = new VoucherAdapter(mList);
                // bindToRecyclerView comes before setEmptyView because the layout-id form of
                // setEmptyView inflates the empty view against the bound RecyclerView.
                mVAdapter.bindToRecyclerView(rvOrderList);
                mVAdapter.setEmptyView(R.layout.empty_view);
                break;
            case 2:
            case 3:
                mFDAdapter = new FullDeliveryAdapter(mList);
                mFDAdapter.bindToRecyclerView(rvOrderList);
                mFDAdapter.setEmptyView(R.layout.empty_view);
                break;
            case 4:
                mDRAdapter = new DiscountRollAdapter(mList);
                mDRAdapter.bindToRecyclerView(rvOrderList);
                mDRAdapter.setEmptyView(R.layout.empty_view);
                break;
            case 5:
                mGroupAdapter = new GroupAdapter(mList);
                mGroupAdapter.bindToRecyclerView(rvOrderList);
                mGroupAdapter.setEmptyView(R.layout.empty_view);
                break;
            case 6:
                mBAGAdapter = new BuyAndGetAdapter(mList);
                mBAGAdapter.bindToRecyclerView(rvOrderList);
                mBAGAdapter.setEmptyView(R.layout.empty_view);
                break;
            case 7:
                mSHAdapter = new SecondHalfAdapter(mList);
                mSHAdapter.bindToRecyclerView(rvOrderList);
                mSHAdapter.setEmptyView(R.layout.empty_view);
                break;
            case 8:
                mLDAdapter = new LadderDiscountListAdapter(mList);
                mLDAdapter.bindToRecyclerView(rvOrderList);
                mLDAdapter.setEmptyView(R.layout.empty_view);
                break;
        }

    }

    private void getActivityList() {
        String kinds;
        // Kinds 2 and 3 share one list, so both request "2,3", while kind 5 simply sends "5".
        if (mKinds == 2 || mKinds == 3) {
            kinds = "2,3";
        } else {
            kinds = "" + mKinds;
        }
        // The request runs on the io scheduler and its results come back on the main thread,
        // because the callbacks touch the refresh layout and the adapters.
        NetApi.getInstance().getMarketingList(CustomApp.shopId, kinds, null, mPlatform, mStatus, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MarketingBean>>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both indicators are stopped whatever started the request, because this
                        // one request serves refresh, load-more and filter changes alike.
                        srlMarketingListRefresh.finishLoadMore();
                        srlMarketingListRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        e.printStackTrace();
                        // Stops the same indicators on failure. mList and mCurrentPage stay
                        // unchanged, so the next load-more asks for the same page again.
                        srlMarketingListRefresh.finishLoadMore();
                        srlMarketingListRefresh.finishRefresh();
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<MarketingBean> marketingBeanBaseEntity) {
                        super.onNextWithCatchError(marketingBeanBaseEntity);
                        // A non-zero code leaves the list and page untouched. The indicators are
                        // still stopped in onComplete or onError when the stream ends.
                        if (marketingBeanBaseEntity.getCode() != 0) {
                            return;
                        }
                        bindData(marketingBeanBaseEntity.getData().getList(), marketingBeanBaseEntity.getData().getPager());
                    }
                });
    }

    private void bindData(List<MarketingBean.ListBean> list, MarketingBean.PagerBean pager) {
        if (pager.getCurrentPage() == 1) {
            mList.clear();
        }
        // On the last page mCurrentPage is left as it is and load-more is turned off; a page count
        // of 0 also counts as last. Otherwise mCurrentPage moves past the page received, so page 2
        // of 5 makes the next load ask for page 3, and any earlier no-more-data state is cleared.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMarketingListRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlMarketingListRefresh.resetNoMoreData();
        }
        // A null or empty page adds nothing. A page-1 response has still cleared the old rows
        // above, so the list ends up empty.
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        }
        // Notifies the adapter built for mKinds, so these cases must mirror those in
        // bindToAdapter.
        switch (mKinds) {
            case 1:
                mVAdapter.notifyDataSetChanged();
                break;
            case 2:
            case 3:
                mFDAdapter.notifyDataSetChanged();
                break;
            case 4:
                mDRAdapter.notifyDataSetChanged();
                break;
            case 5:
                mGroupAdapter.notifyDataSetChanged();
                break;
            case 6:
                mBAGAdapter.notifyDataSetChanged();
                break;
            case 7:
                mSHAdapter.notifyDataSetChanged();
                break;
            case 8:
                mLDAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Runs on the main thread for each MarketingListRefresh event. autoRefresh shows the pull
     * indicator and fires onRefresh, which reloads the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMarketingList(EventTags.MarketingListRefresh refresh) {
        srlMarketingListRefresh.autoRefresh();
    }

    /**
     * Handles the four views wired up in the binding class. The create button first checks shop
     * permission "21" and stops with a message if it is missing. The title-right button shows
     * whichever popup initPopup built, anchored below the title bar.
     */
    @OnClick({R.id.ll_back, R.id.tv_marketing_list_crate, R.id.tv_title_right, R.id.iv_marketing_list_demo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finishIsOpenHome();
                break;
            case R.id.iv_marketing_list_demo:
                toDemoActivity();
                break;
            case R.id.tv_marketing_list_crate:
                if (!GetActualValues.checkShopPower("21")) {
                    showMsg("暂无新建权限，请联系店长开通");
                    return;
                }
                addNewActivity();
                break;
            case R.id.tv_title_right:
                if (mKinds == 5) {
                    mStatusPopup.showAsDropDown(rlTitleRoot);
                } else {
                    mFilterPopup.showAsDropDown(rlTitleRoot);
                }
                break;
            default:
        }
    }

    private void toDemoActivity() {
        Intent intent = new Intent(this, MarketingDemoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("kinds", mKinds);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens the create screen for mKinds, then makes AnalysisHelper's time call under
     * "marketing_begin" with the kind as a parameter. That call runs even for a kind that has no
     * create branch.
     */
    private void addNewActivity() {
        switch (mKinds) {
            case 1:
                ActivityJump.toActivity(this, CouponAddActivity.class);
                break;
            case 2:
            case 3:
                ActivityJump.toActivity(this, FullDeliveryAddActivity.class);
                break;
            case 4:
                ActivityJump.toActivity(this, DiscountRollAddActivity.class);
                break;
            case 5:
                CreateGroupActivity.start(this);
                break;
            case 6:
                ActivityJump.toActivity(this, BuyAndGetAddActivity.class);
                break;
            case 7:
                ActivityJump.toActivity(this, SecondHalfPriceCreateActivity.class);
                break;
            case 8:
                ARouter.getInstance().build("/MARKETING/LadderDiscountAddActivity").navigation();
                break;
        }
        AnalysisHelper.with(this)
                .time("marketing_begin",
                        new Pair<>("snail_marketing_kind", mKinds));
    }

    /**
     * Kinds 2 and 3 share a title, and any kind not listed gets an empty title.
     */
    private String getMarketingTitle(int kinds) {
        String title = "";
        switch (kinds) {
            case 1:
                title = "优惠券";
                break;
            case 2:
            case 3:
                title = "满减送";
                break;
            case 4:
                title = "限时折扣";
                break;
            case 5:
                title = "套餐搭配";
                break;
            case 6:
                title = "买几送几";
                break;
            case 7:
                title = "第N件N折";
                break;
            case 8:
                title = "阶梯折扣";
                break;
            default:
                break;
        }
        return title;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and sent to finishIsOpenHome, the same path as the title
        // bar's back view, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After the screen was stopped, returning to it re-runs the list request with the current
        // filters from page 1.
        if (shouldRefresh) {
            shouldRefresh = false;
            mCurrentPage = 1;
            getActivityList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Every onStop marks the list for a reload in onStart, including a stop caused by opening
        // a detail or create screen from this list, so changes made there show up on return.
        shouldRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
