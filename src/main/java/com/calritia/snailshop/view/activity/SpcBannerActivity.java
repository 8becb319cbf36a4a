/*
 * Lets the user pick one banner from a two-column grid and hands its id back to the activity that
 * started it. init sets the title, builds the list, attaches listeners and then makes the first
 * request. getBanner serves both that first load and pull-to-refresh. Each successful response
 * refills mBanners, the same list given to the adapter's constructor and read by the click
 * handler. Tapping a cell sets RESULT_OK with an "id" extra and finishes.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SpcBannerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpcBannerActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.rv_spc_banner_list)
    RecyclerView rvSpcBannerList;

    @BindView(R.id.srl_spc_banner_refresh)
    SmartRefreshLayout srlSpcBannerRefresh;

    private List<SpcBannerBean> mBanners;

    private SpcBannerAdapter mAdapter;

    /**
     * Starts the picker with an empty extras bundle; the chosen id comes back in the caller's
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, SpcBannerActivity.class);
        intent.putExtras(new Bundle());
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The later steps depend on this order: initRecycler creates mAdapter before initEvent
        // attaches a click listener to it, and before initData's response fills mBanners.
        super.init(savedInstanceState);

        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("小程序Banner");
    }

    private void initRecycler() {
        // Later loads clear and refill this one instance and never replace it, so the adapter and
        // the click handler keep reading the same list.
        mBanners = new ArrayList<>();
        mAdapter = new SpcBannerAdapter(mBanners);
        rvSpcBannerList.setLayoutManager(new GridLayoutManager(this, 2));
        rvSpcBannerList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 20), 0));
        mAdapter.bindToRecyclerView(rvSpcBannerList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlSpcBannerRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBanner();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();

                // position indexes mBanners directly, so this assumes the grid shows mBanners in
                // the same order with nothing placed before it.
                intent.putExtra("id", mBanners.get(position).getId());

                // The caller reads the chosen banner from the "id" extra of this Intent.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        getBanner();
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread, because the callback
     * updates views. doFinally stops the refresh spinner after success, error or disposal alike,
     * and compose ties the subscription to this activity's lifecycle.
     */
    private void getBanner() {
        NetApi.getInstance()
                .getSpcBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlSpcBannerRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SpcBannerBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SpcBannerBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);

                        // On an error response the list already on screen stays as it was.
                        if (listBaseEntity.isError()) {

                            return;
                        }

                        // The list is cleared before the null check, so a success with null data
                        // leaves the grid empty and lets the empty view from initRecycler show.
                        mBanners.clear();
                        if (listBaseEntity.getData() != null) {
                            mBanners.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spc_banner;
    }

    /**
     * The title-bar back button leaves through finishIsOpenHome without calling setResult here.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
