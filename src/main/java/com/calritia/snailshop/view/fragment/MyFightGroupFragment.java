/*
 * Lists group-buying activities for one status and join flag, with pull to refresh, paging, and
 * per-row actions to edit, end or share. Everything is set up in onLazyLoad: the arguments are
 * read and EventBus is registered, then the adapter and listeners are created, then page 1 is
 * requested. mPage holds the next page to fetch and showGroups advances it from the pager in each
 * response. Row actions record the row in mChoosePosition, which the edit, end and share paths
 * read later. A FightGroupHomeRefresh event or an OK result from the detail screen reloads from
 * page 1.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import com.calritia.snailshop.view.activity.CreateFightGroupActivity;
import com.calritia.snailshop.view.activity.FightGroupDetailActivity;
import com.calritia.snailshop.view.adapter.MyFightGroupAdapter;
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

/**
 * 拼团页面
 */
public class MyFightGroupFragment extends BaseFragment {

    /**
     * Argument keys; a missing value reads as 0 in initView.
     */
    private static final String STATUS = "STATUS";
    private static final String IS_JOIN = "IS_JOIN";
    private int mStatus = 0;
    private int mIsJoin = 0;

    @BindView(R.id.rv_mfg_groups)
    RecyclerView rvMfgGroups;
    @BindView(R.id.srl_mfg_refresh)
    SmartRefreshLayout srlMfgRefresh;
    private MyFightGroupAdapter mAdapter;
    private List<FightGroupBean> mGroups;
    /**
     * Row index set by every child click and read by toEdit, cancelTheFightGroup and
     * toShareActicity.
     */
    private int mChoosePosition;
    /**
     * Next page to request; 1 means the next response replaces the list rather than appending to
     * it.
     */
    private int mPage = 1;

    private static final int REQ_DETAIL = 0;

    /**
     * Without arguments, status and is_join both default to 0.
     */
    public static MyFightGroupFragment newInstance() {
        Bundle args = new Bundle();
        MyFightGroupFragment fragment = new MyFightGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static MyFightGroupFragment newInstance(int status, int is_join) {
        Bundle args = new Bundle();
        args.putInt(STATUS, status);
        args.putInt(IS_JOIN, is_join);
        MyFightGroupFragment fragment = new MyFightGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        mStatus = this.getArguments().getInt(STATUS, 0);
        mIsJoin = this.getArguments().getInt(IS_JOIN, 0);
        // mLoadingDialog is an inherited field; it is created here, so cancelTheFightGroup can
        // only be used after lazy load.
        mLoadingDialog = new LoadingDialog(mActivity);
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initRecycler() {
        mGroups = new ArrayList<>();
        mAdapter = new MyFightGroupAdapter(mGroups);
        rvMfgGroups.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter.bindToRecyclerView(rvMfgGroups);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Load more runs only when the user pulls up, and not when the rows do not fill the
        // screen.
        srlMfgRefresh.setEnableAutoLoadMore(false);
        srlMfgRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlMfgRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No page reset here: mPage was already advanced by showGroups from the last
                // response.
                getFightGroupList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPage = 1;
                getFightGroupList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(position);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(view, position);
            }
        });
    }

    private void initData() {
        getFightGroupList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFightGroup(EventTags.FightGroupHomeRefresh event) {
        // Events are ignored while the fragment is hidden or before onLazyLoad has created the
        // adapter.
        if (isVisible() && mAdapter != null) {
            mPage = 1;
            getFightGroupList();
        }
    }

    private void itemClick(View v, int position) {
        mChoosePosition = position;
        // Both share buttons take the same path, which asks for the sharing permissions first.
        switch (v.getId()) {
            case R.id.tv_item_mfg_edit:
                toEdit();
                break;
            case R.id.tv_item_mfg_end:
                showCancelDialog();
                break;
            case R.id.tv_item_mfg_share_t:
            case R.id.tv_item_mfg_share_y:
                XXPermissions.with(MyFightGroupFragment.this)
                        .permission(PermissionUtils.PERMISSION_UMENG)
                        .interceptor(new SnailPermissionInterceptor("存储权限", "用于分享图片"))
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Sharing starts only if every requested permission is granted; a
                                // partial grant does nothing.
                                if (all){
                                    toShareActicity();
                                }
                            }
                        });
                break;
        }
    }

    private void getFightGroupList() {
        NetApi.getInstance()
                .getFightGroupList(0, mStatus, 0, mIsJoin, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlMfgRefresh.finishLoadMore();
                        srlMfgRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FightGroupHomeBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FightGroupHomeBean> beans) {
                        super.onNextWithCatchError(beans);
                        // On an error or empty payload the list and mPage stay as they were, so
                        // the next load more asks for the same page.
                        if (beans.isError() || beans.getData() == null) {
                            return;
                        }
                        showGroups(beans.getData().getList(), beans.getData().getPager());
                    }
                });
    }

    private void showGroups(List<FightGroupBean> list, FightGroupHomeBean.PagerBean pagerBean) {
        // Page 1 replaces the rows and later pages are appended.
        if (mPage == 1) {
            mGroups.clear();
        }
        if (list != null) {
            mGroups.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // Example: currentPage 2 of pageCount 5 sets mPage to 3 and allows load more; 5 of 5, or a
        // missing pager, turns load more off.
        if (pagerBean != null && pagerBean.getCurrentPage() < pagerBean.getPageCount()) {
            mPage = pagerBean.getCurrentPage() + 1;
            srlMfgRefresh.resetNoMoreData();
        } else {
            srlMfgRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    private void toDetail(int position) {
        // Rows whose status is 0 do not open the detail screen.
        if (mGroups.get(position).getStatus() == 0) {
            return;
        }
        Intent _intent = new Intent(mActivity, FightGroupDetailActivity.class);
        Bundle _data = new Bundle();
        _data.putInt("pin_id", mGroups.get(position).getId());
        _intent.putExtras(_data);
        // Started for a result so that onActivityResult can reload the list when the detail screen
        // returns OK.
        startActivityForResult(_intent, REQ_DETAIL);
    }

    private void toEdit() {
        Intent _intent = new Intent(mActivity, CreateFightGroupActivity.class);
        Bundle _data = new Bundle();
        _data.putInt("pin_id", mGroups.get(mChoosePosition).getId());
        _intent.putExtras(_data);
        startActivity(_intent);
    }

    private void showCancelDialog() {
        new MaterialDialog.Builder(mActivity)
                .title("温馨提示")
                .content("是否确认结束拼团活动？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        cancelTheFightGroup();
                    }
                })
                .show();
    }

    private void cancelTheFightGroup() {
        // The loading dialog is dismissed in both onError and onNextWithCatchError, so it closes
        // whether or not the call fails.
        mLoadingDialog.showLoading("请稍等～");
        NetApi.getInstance()
                .updateFightGroup(mGroups.get(mChoosePosition).getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(final Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // On success the row is removed from the local list at mChoosePosition
                        // instead of reloading from the server.
                        if (entity.isSuccess()) {
                            showMsg("结束成功");
                            mGroups.remove(mChoosePosition);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void toShareActicity() {
        FightGroupBean bean = mGroups.get(mChoosePosition);
        if (bean == null) {
            return;
        }
        // The share passes the group's image, title and description (through
        // DefaultUtil.getString), then calls shareSpc with 6 and the group id.
        UMShareUtil.create(mActivity)
                .spcImage(bean.getImage())
                .spcTitle(bean.getTitle())
                .spcDesc(DefaultUtil.getString(bean.getDesc()))
                .shareSpc(6, bean.getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the detail request is handled, and only an OK result resets to page 1 and reloads.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_DETAIL:
                    mPage = 1;
                    getFightGroupList();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView and frees the Umeng share resources for this
        // activity.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(mActivity).release();
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_my_fight_group;
    }
}
