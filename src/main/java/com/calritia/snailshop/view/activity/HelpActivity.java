/*
 * Lists help categories, each with sub-items, fetched from the network into a RecyclerView with
 * pull-to-refresh. Tapping a category's child view opens HelpSearchActivity for that category.
 * Tapping a sub-item hands its page name, id, url and creation time to ActivityJump. A loading
 * dialog is shown when each request starts and closed when it ends. The refresh spinner is stopped
 * at the same point. The search entry opens HelpSearchActivity with a shared-element transition.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.HelpBean;
import com.calritia.snailshop.bean.HelpListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.HelpListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseNewActivity {


    @BindView(R.id.iv_dark_back)
    ImageView ivDarkBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;


    /**
     * 适配器
     */
    private HelpListAdapter mAdapter;
    /**
     * 数据集合
     */
    private List<HelpBean> mList;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_help;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first because initEvent uses mAdapter and getList uses the loading
        // dialog and refresh layout it sets up.
        initView();
        initEvent();
        getList();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user can't dismiss it and act while a request is still in flight.
        mLoadingDialog.setCancelable(false);

        tvTitleName.setText(R.string.help_title);

        mList = new ArrayList<>();

        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        rvSimple.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.dark_gray)
                .sizeResId(R.dimen.view_height)
                .marginResId(R.dimen.margin_Twenty)
                .showLastDivider()
                .build());

        // bindToRecyclerView attaches the adapter to rvSimple, so no separate setAdapter call is
        // made.
        mAdapter = new HelpListAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.openLoadAnimation();

        // Only pull-down refresh is enabled; each refresh reloads the whole list with getList.
        srlSimple.setEnableLoadMore(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });
    }

    private void initEvent() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which holds because mList is the adapter's own
                // data list.
                HelpBean bean = mList.get(position);
                HelpSearchActivity.start(HelpActivity.this, bean.getCategory_id(), bean.getCategory_name());
            }
        });
        mAdapter.setOnHelpItemClickListener(new HelpListAdapter.OnHelpItemClickListener() {
            @Override
            public void onClick(int groupPosition, int childPosition) {
                // groupPosition picks the category in mList, and childPosition picks an entry in
                // that category's own list.
                HelpBean bean = mList.get(groupPosition);
                HelpListBean subBean = bean.getList().get(childPosition);
                Bundle bundle = new Bundle();
                // The target page reads these two keys; create_time carries the sub-item's created
                // value as an int.
                bundle.putString("url", subBean.getUrl());
                bundle.putInt("create_time", subBean.getCreated());
                ActivityJump.pushJump(mContext, subBean.getPage_name(), subBean.getOut_id(), bundle, false);
            }
        });
    }

    private void showList(List<HelpBean> list) {
        // A null payload leaves the current items on screen; clear plus addAll keeps the list
        // object the adapter holds.
        if (null != list) {
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getList() {
        NetApi.getInstance().moduleOne().getHelpIndexList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showLoading();
                    }
                }).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                loadingDismiss(null);
            }
        })
                .subscribe(new BaseSubscriber<BaseEntity<List<HelpBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<HelpBean>> mBaseEntity) {
                        super.onNextWithCatchError(mBaseEntity);
                        // On a failed reply the list is not touched and only the server message is
                        // shown.
                        if (mBaseEntity.isSuccess()) {
                            showList(mBaseEntity.getData());
                        } else {
                            showMsg(mBaseEntity.getMessage());
                        }
                    }
                });

    }

    @Override
    public void showLoading() {
        // Skips showing while the activity is finishing, before the dialog exists, or when it is
        // already visible, so repeated refreshes don't stack dialogs.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        mLoadingDialog.dismissLoading();
        // Stops the pull-to-refresh animation as well, since this same method ends both the first
        // load and every refresh.
        srlSimple.finishRefresh();
    }


    @OnClick({R.id.iv_dark_back, R.id.tv_help_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dark_back:
                finish();
                break;
            case R.id.tv_help_search:
                // The shared element name "search" links the tapped view to its match in
                // HelpSearchActivity for the transition.
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this, view, "search");
                Bundle optionsBundle = options.toBundle();
                Intent intent = new Intent(this, HelpSearchActivity.class);
                intent.putExtras(new Bundle());
                startActivity(intent, optionsBundle);
                break;
        }
    }

}
