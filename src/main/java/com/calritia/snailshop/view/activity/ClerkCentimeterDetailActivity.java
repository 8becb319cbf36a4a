/*
 * Shows a paged, date-grouped list of performance records for one clerk, filtered by kind,
 * category, card, member and a time range passed in through start(). init reads the Intent extras,
 * builds an expandable adapter over the shared mList, wires pull-to-refresh, load-more and item
 * clicks, then fetches page one. Each response goes through showPerformance, which clears the list
 * on page one, merges heads by date through checkDate, expands the rows and advances mPage. mPage
 * is the only paging state: refresh resets it to 1, and each page that is not the last moves it
 * past the server's current page.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ClerkCentimeterDetailBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ClerkCentimeterDetailAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClerkCentimeterDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;

    @BindView(R.id.rv_ccd_list)
    RecyclerView rvCcdList;
    @BindView(R.id.srl_ccd_refresh)
    SmartRefreshLayout srlCcdRefresh;

    /**
     * Filter values read once from the Intent in initView and sent unchanged with every page
     * request; a missing extra becomes 0.
     */
    private int mKind, mUserId, mCategoryId, mCardId, mMemberId;
    private long mStartTime, mEndTime;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh, and becomes the server's
     * current page plus one after each page that is not the last.
     */
    private int mPage = 1;
    private ClerkCentimeterDetailAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; it holds head items and, once they are expanded, their
     * sub items, so adapter positions index it directly.
     */
    private List<MultiItemEntity> mList;

    /**
     * The extra keys here must match those read in initView; the times are put as long and the ids
     * as int, to match getLongExtra and getIntExtra there.
     */
    public static void start(Activity activity, int userId, int kind, int categoryId, int cardId, int memberId, long startTime, long endTime) {
        Intent intent = new Intent(activity, ClerkCentimeterDetailActivity.class);
        intent.putExtra("kind", kind);
        intent.putExtra("userId", userId);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("cardId", cardId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first so mKind is set before initRecycler hands it to the adapter, and
        // initRecycler must come before initEvent, which registers a listener on mAdapter.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clerk_centimeter_detail;
    }

    private void initView() {
        mKind = getIntent().getIntExtra("kind", 0);
        mUserId = getIntent().getIntExtra("userId", 0);
        mCategoryId = getIntent().getIntExtra("categoryId", 0);
        mCardId = getIntent().getIntExtra("cardId", 0);
        mMemberId = getIntent().getIntExtra("memberId", 0);
        mStartTime = getIntent().getLongExtra("startTime", 0);
        mEndTime = getIntent().getLongExtra("endTime", 0);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ClerkCentimeterDetailAdapter(mList);
        mAdapter.setmKind(mKind);
        rvCcdList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvCcdList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlCcdRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage, which showPerformance already moved to the next page after the
                // previous response.
                getPerformanceList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showPerformance clear mList before it adds the fresh
                // page.
                mPage = 1;
                getPerformanceList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only sub items (item type 1) open a detail page
                if (mList.get(position).getItemType() != 1) {
                    return;
                }
                // position indexes mList directly because the adapter was built on that list; the
                // cast relies on type 1 items being SubItem.
                ClerkCentimeterDetailBean.HeadItem.SubItem subItem = (ClerkCentimeterDetailBean.HeadItem.SubItem) mList.get(position);
                // Kind 1 opens the order by its id as a string, kinds 2 and 3 open different
                // screens with the loaded water id, and any other kind does nothing.
                if (mKind == 1) {  //订单
                    MemberOrderNewActivity.start(mContext, subItem.getOrder_id() + "");
                } else if (mKind == 2) {
                    OcRecordDetailActivity.start(mContext, subItem.getLoaded_water_id());
                } else if (mKind == 3) {
                    MemberBalanceDetailsActivity.start(mContext, subItem.getLoaded_water_id());
                }
            }
        });
    }

    private void initData() {
        getPerformanceList();
    }

    private void getPerformanceList() {
        // Runs the request on the io scheduler and delivers the result on the main thread;
        // doFinally stops both the refresh and load-more indicators whether the call succeeds,
        // fails or is disposed.
        NetApi.getInstance().moduleOne()
                .getPerformanceList(mUserId, mKind, mCategoryId, mCardId, mMemberId, mStartTime, mEndTime, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlCcdRefresh.finishLoadMore();
                        srlCcdRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ClerkCentimeterDetailBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ClerkCentimeterDetailBean> entity) {
                        super.onNextWithCatchError(entity);
                        // An error result or null data leaves the list, the title and mPage
                        // untouched.
                        if (!entity.isError()) {
                            if (entity.getData() != null) {
                                // The title comes from the response's name, not from the caller.
                                titleName.setText(DefaultUtil.getString(entity.getData().getName(), ""));
                                showPerformance(entity.getData().getList(), entity.getData().getPager());
                            }
                        }
                    }
                });
    }

    private void showPerformance(List<ClerkCentimeterDetailBean.HeadItem> list, Pager pager) {
        // Page 1 means a first load or a refresh, so the old rows are removed; later pages are
        // merged into what is already shown.
        if (mPage == 1) {
            mList.clear();
        }
        if (list != null) {
            checkDate(list);
        }
        mAdapter.notifyDataSetChanged();
        // The bound is re-read on each pass because expanding a head inserts its sub items into
        // mList; false expands without animation.
        for (int i = 0; i < mList.size(); i++) {
            mAdapter.expand(i, false);
        }
        // Example: current page 2 of 5 sets mPage to 3 and re-enables load more, while page 5 of 5
        // stops load more until a later response reports more pages.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlCcdRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlCcdRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    /**
     * 查找已有日期的列表数据,在该日期数据集中添加新的日期数据集
     */
    private void checkDate(List<ClerkCentimeterDetailBean.HeadItem> list) {
        // On the first page the heads are added as they are, including heads with a null list;
        // merging is only needed once rows already exist.
        if (mList.isEmpty()) {
            mList.addAll(list);
            return;
        }
        // The label lets a matched head jump straight to the next new head.
        a:
        for (ClerkCentimeterDetailBean.HeadItem itemNew : list) {
            // Past the first page, new heads with no sub item list are dropped.
            if (itemNew.getList() == null) {
                continue;
            }
            for (MultiItemEntity itemOld : mList) {
                if (!(itemOld instanceof ClerkCentimeterDetailBean.HeadItem)) {
                    continue;
                }
                if (((ClerkCentimeterDetailBean.HeadItem) itemOld).getList() == null) {
                    continue;
                }
                // A head for a date already shown takes the new sub items; for example, an old
                // head with 3 sub items that receives 2 more ends up with 5.
                if (((ClerkCentimeterDetailBean.HeadItem) itemOld).getDate() == itemNew.getDate()) {
                    //重复数据添加
                    ((ClerkCentimeterDetailBean.HeadItem) itemOld).getList().addAll(itemNew.getList());
                    // Collapsing removes the old head's expanded sub rows from mList, so
                    // showPerformance can expand it again with the merged list; continue a then
                    // leaves the inner loop at once, so its iterator does not step over the
                    // changed list.
                    mAdapter.collapse(mList.indexOf(itemOld));
                    continue a;
                }
            }
            //新数据添加
            mList.add(itemNew);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // The left title button calls finishIsOpenHome; the right one opens the help screen with
        // the ccd_help text.
        if (view.getId() == R.id.title_left) {
            finishIsOpenHome();
        } else if(view.getId() == R.id.title_right){
            HelpContentActivity.start(this,"帮助",getResources().getString(R.string.ccd_help));
        }
    }
}
