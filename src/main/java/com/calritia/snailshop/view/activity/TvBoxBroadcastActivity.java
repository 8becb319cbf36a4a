/*
 * Shows a pull-to-refresh list of broadcast entries fetched by the code "tv_broadcast". Tapping an
 * entry's set control opens TvBoxBroadcastCreateActivity with that entry's image. init builds the
 * view, recycler, listeners and first load in that order, and initEvent depends on the adapter
 * that initRecycler creates. getBroadcast is the one load path for both the first fill and each
 * pull. It refills mList, the list the adapter was built with, in place.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxBroadcastAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TvBoxBroadcastActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_tv_box_broadcast_list)
    RecyclerView rvTvBoxBroadcastList;
    @BindView(R.id.srlv_tv_box_broadcast_refresh)
    SmartRefreshLayout srlvTvBoxBroadcastRefresh;
    private TvBoxBroadcastAdapter mAdapter;
    /**
     * The same instance is handed to the adapter; it is refilled but never reassigned, so the
     * adapter and the click listener's position lookup share one list.
     */
    private List<ActivityBean> mList;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("播报");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new TvBoxBroadcastAdapter(mList);
        rvTvBoxBroadcastList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvTvBoxBroadcastList);
    }

    private void initEvent() {
        srlvTvBoxBroadcastRefresh.setOnRefreshListener(refreshLayout -> {
            getBroadcast();
        });
        // Only the child view with id ll_item_tv_box_broadcast_set reacts; clicks on other
        // children of the item are ignored.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_item_tv_box_broadcast_set) {
                toBroadcastDetail(mList.get(position).getImage());
            }
        });
    }

    private void initData() {
        getBroadcast();
    }

    /**
     * Logs a click through AnalysisHelper, then passes the entry's image under the extra key
     * "logo"; a null image is stored as a null extra.
     */
    private void toBroadcastDetail(String imageLogo) {
        AnalysisHelper.with(this).clickCatBoxBtn("新建热销播报");
        Intent intent = new Intent(this, TvBoxBroadcastCreateActivity.class);
        intent.putExtra("logo", imageLogo);
        startActivity(intent);
    }

    private void getBroadcast() {
        // Fetches on the io scheduler and delivers on the main thread, where mList and the adapter
        // may be changed.
        NetApi.getInstance().moduleOne().getActivityListByCode("tv_broadcast")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlvTvBoxBroadcastRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error response returns before the clear, so the list keeps what it
                        // showed before.
                        if (listBaseEntity.isError()) {
                            return;
                        }
                        mList.clear();
                        // Null data leaves the list empty after the clear, and the adapter is
                        // still notified.
                        if (listBaseEntity.getData() != null) {
                            mList.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_broadcast;
    }

    /**
     * The generated binding calls this no-argument form when the back view is clicked.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
