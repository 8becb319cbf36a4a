/*
 * Shows a paged, refreshable list of group offers and handles taps on each row: the row opens a
 * preview, one button opens the address step to join the group, and another shares the group.
 * Setup runs once, on lazy load, in a fixed order: register for refresh events, build the list,
 * attach the handlers, then fetch page one. getFightGroupList and showGroups share mPage exactly
 * as a page counter: refresh and the refresh event reset it to 1, and each response advances it.
 * Sharing first requests a permission, so the chosen row is kept in mChoosePosition until the
 * callback runs.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.FightGroupBean;
import com.calritia.snailshop.bean.FightGroupHomeBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.UMShareUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.FgAddressActivity;
import com.calritia.snailshop.view.activity.FightGroupPreviewActivity;
import com.calritia.snailshop.view.adapter.FightGroupHomeAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.PermissionUtils;
import com.snail.shop.common.util.SnailPermissionInterceptor;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FightGroupHomeFragment extends BaseFragment {

    private FightGroupHomeAdapter mAdapter;
    private int mPage = 1;
    private List<FightGroupBean> mGroups;
    /**
     * Row whose share button was tapped last; it is kept in a field because the share happens
     * later, from the permission callback.
     */
    private int mChoosePosition;
    @BindView(R.id.rv_mfg_groups)
    RecyclerView rvMfgGroups;
    @BindView(R.id.srl_mfg_refresh)
    SmartRefreshLayout srlMfgRefresh;


    public static FightGroupHomeFragment newInstance() {
        Bundle args = new Bundle();
        FightGroupHomeFragment fragment = new FightGroupHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // initEvent needs the adapter from initRecycler, and the fetch in initData must come after
        // both.
        initView();initRecycler();initEvent();initData();
    }

    private void initView() {
        // Assigns the inherited loading dialog field for the host activity.
        mLoadingDialog = new LoadingDialog(mActivity);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mGroups = new ArrayList<>();
        mAdapter = new FightGroupHomeAdapter(mGroups);
        rvMfgGroups.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(rvMfgGroups);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load-more waits for a deliberate swipe up and is off while the rows fit on screen.
        srlMfgRefresh.setEnableAutoLoadMore(false);
        srlMfgRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlMfgRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the next page that showGroups stored from the last response.
                getFightGroupList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page one makes showGroups clear the old rows first.
                mPage = 1;
                getFightGroupList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself opens the preview; taps on buttons inside the row go to
                // itemClick.
                toDetail(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks reach here only for views the adapter registered as clickable
                // children.
                itemClick(view, position);
            }
        });
    }

    private void initData() {
        getFightGroupList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFightGroup(EventTags.FightGroupHomeRefresh refresh) {
        // Skips the reload while the page is not shown or before its list has been built.
        if (!isVisible() || mAdapter == null)
            return;
        mPage = 1;
        getFightGroupList();
    }

    private void itemClick(View view, int position) {
        mChoosePosition = position;
        switch (view.getId()) {
            case R.id.tv_item_fgh_participate: {//参与拼团
                toParticipate(position);
            }
            break;
            case R.id.tv_item_fgh_share: {//分享拼团
                // The interceptor is given a title and reason for the request. The share starts
                // only when every requested permission was granted.
                XXPermissions.with(this).permission(PermissionUtils.PERMISSION_UMENG)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all)
                                    toShareActicity();
                            }
                        });
            }
            break;
        }
    }

    private void getFightGroupList() {
        // The request runs on an io thread and is handled on the main thread; only mPage changes
        // between calls.
        NetApi.getInstance().getFightGroupList(0,0,1,0,mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on success, error or disposal, so whichever spinner started this
                        // load is stopped.
                        srlMfgRefresh.finishLoadMore();
                        srlMfgRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FightGroupHomeBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FightGroupHomeBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A failed or empty response leaves the rows and mPage unchanged, so the
                        // next swipe retries the same page.
                        if (baseEntity.isError() || baseEntity.getData() == null)
                            return;
                        showGroups(baseEntity.getData().getList(), baseEntity.getData().getPager());
                    }
                });
    }

    private void showGroups(List<FightGroupBean> list, FightGroupHomeBean.PagerBean pager) {
        // Page one replaces the rows and later pages append; notifying even when list is null lets
        // the empty view show.
        if (mPage == 1)
            mGroups.clear();
        if (list != null)
            mGroups.addAll(list);
        mAdapter.notifyDataSetChanged();

        // A missing pager counts as the last page. For example, currentPage 1 of pageCount 3 sets
        // mPage to 2, while 3 of 3 switches to the no-more-data state.
        if (pager == null || pager.getCurrentPage() >= pager.getPageCount()) {
            srlMfgRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mPage = pager.getCurrentPage() + 1;
            srlMfgRefresh.resetNoMoreData();
        }
    }

    private void toDetail(int position) {
        Intent intent = new Intent(mActivity, FightGroupPreviewActivity.class);
        Bundle bundle = new Bundle();
        // The preview screen receives the group id under pin_id inside a bundle.
        bundle.putInt("pin_id", mGroups.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toParticipate(int position) {
        Intent intent = new Intent(mActivity, FgAddressActivity.class);
        // The address screen gets the same pin_id key, here put directly on the intent.
        intent.putExtra("pin_id", mGroups.get(position).getId());
        startActivity(intent);
    }

    private void toPriview(int position) {
        Intent intent = new Intent(mActivity, FightGroupPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pin_id", mGroups.get(position).getId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toShareActicity() {
        // Reads the row saved by itemClick, since the permission request may come between the tap
        // and this call.
        FightGroupBean groupBean = mGroups.get(mChoosePosition);
        if (groupBean == null)
            return;
        UMShareUtil.create(mActivity)
                .spcImage(groupBean.getImage())
                .spcTitle(groupBean.getTitle())
                .spcDesc(DefaultUtil.getString(groupBean.getDesc()))
                .shareSpc(6, groupBean.getId());
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_my_fight_group;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Also releases the share library's state for this activity, as well as dropping the event
        // registration.
        UMShareAPI.get(mActivity).release();
    }
}
