/*
 * Lists posters fetched by getPosterColList in a three-column grid with pull-to-refresh and
 * user-triggered load-more, and opens PosterDiyActivity for a tapped item. init registers with
 * EventBus, builds the adapter over mPosters, installs the listeners and then loads page 1.
 * Refresh, load-more and PosterRefresh events all go through getColPosterList. That method clears
 * the list on page 1, fetches mCurrentPage and passes a valid reply to showPoster, which appends
 * rows and advances mCurrentPage from the server's pager. The EventBus registration made in
 * initView is released in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.PosterBean;
import com.calritia.snailshop.bean.PosterColBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PosterColAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.util.AnalysisConstant;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * function:海报收藏
 */

public class PosterColActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_poster_col_list)
    RecyclerView rvPosterColList;
    @BindView(R.id.srl_poster_col_refresh)
    SmartRefreshLayout srlPosterColRefresh;

    private PosterColAdapter mPosterAdapter;
    private List<PosterColBean.ListBean> mPosters;

    /**
     * Page requested by the next getColPosterList call. Refresh and PosterRefresh events reset it
     * to 1, and only showPoster advances it.
     */
    private int mCurrentPage = 1;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        // initRecycler must come before initEvent because initEvent attaches a click listener to
        // mPosterAdapter. initEvent runs before initData so the listeners exist before the first
        // page arrives.
        initEvent();
        initData();
    }

    private void initView() {
        // The registration lets refreshPoster receive PosterRefresh events, and onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        titleName.setText("海报收藏");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initRecycler() {
        mPosters = new ArrayList<>();
        mPosterAdapter = new PosterColAdapter(mPosters);
        rvPosterColList.setLayoutManager(new GridLayoutManager(this, 3));
        // The 20dp gap is converted to pixels for the current screen density.
        rvPosterColList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 20f), -1));
        mPosterAdapter.bindToRecyclerView(rvPosterColList);
        mPosterAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load-more starts only when the user pulls. It does not start by itself at the list end
        // or when the grid does not fill the screen.
        srlPosterColRefresh.setEnableAutoLoadMore(false);
        srlPosterColRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlPosterColRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getColPosterList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getColPosterList();
            }
        });

        mPosterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside mPosters, which getColPosterList may have just cleared
                // for a reload.
                if (position >= mPosters.size()) {
                    return;
                }
                toPosterDetail(position);
            }
        });
    }

    private void initData() {
        getColPosterList();
    }

    private void toPosterDetail(int position) {
        // The editor receives only the poster's id under poster_id. The analytics event sent after
        // startActivity records that id, the poster's name and a fixed daily-poster flag.
        PosterBean.ListBean bean = mPosters.get(position).getPoster_info();
        Intent intent = new Intent(PosterColActivity.this, PosterDiyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("poster_id", bean.getId());
        intent.putExtras(bundle);
        startActivity(intent);
        AnalysisHelper.with(this).click("make_poster_begin", "制作海报",
                new Pair<String, String>("snail_behavior_id", AnalysisConstant.INSTANCE.setUUID(String.valueOf(bean.getId()))),
                new Pair<String, Object>("snail_poster_id", Integer.valueOf(bean.getId())),
                new Pair<String, String>("snail_poster_title", bean.getName()),
                new Pair<String, String>("is_daily_poster", "否"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoster(EventTags.PosterRefresh refresh) {
        mCurrentPage = 1;
        getColPosterList();
    }

    private void getColPosterList() {
        // Page 1 empties the grid before the request is sent, so a refresh shows an empty list
        // until the reply arrives.
        if (mCurrentPage == 1) {
            mPosters.clear();
            mPosterAdapter.notifyDataSetChanged();
        }
        NetApi.getInstance().getPosterColList(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlPosterColRefresh.finishRefresh();
                        srlPosterColRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<PosterColBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PosterColBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PosterColBean> posterColBeanBaseEntity) {
                        super.onNextWithCatchError(posterColBeanBaseEntity);
                        // Error replies and replies without data are dropped without changing
                        // mCurrentPage, so the next load-more asks for the same page again.
                        if (posterColBeanBaseEntity.isError() || posterColBeanBaseEntity.getData() == null) {
                            return;
                        }
                        showPoster(posterColBeanBaseEntity.getData().getList(), posterColBeanBaseEntity.getData().getPager());
                    }
                });
    }

    private void showPoster(List<PosterColBean.ListBean> posters, PosterColBean.PagerBean pager) {
        // Example: page 2 of 4 sets mCurrentPage to 3 and re-enables load-more. Page 4 of 4, or a
        // pageCount of 0, marks no more data and leaves mCurrentPage unchanged.
        if (pager.getPageCount() != 0 && pager.getCurrentPage() < pager.getPageCount()) {
            srlPosterColRefresh.resetNoMoreData();
            mCurrentPage = pager.getCurrentPage() + 1;
        } else {
            srlPosterColRefresh.finishLoadMoreWithNoMoreData();
        }
        // Rows are only appended here, because clearing for page 1 already happened in
        // getColPosterList.
        mPosters.addAll(posters);
        mPosterAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_poster_col;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further PosterRefresh deliveries to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
