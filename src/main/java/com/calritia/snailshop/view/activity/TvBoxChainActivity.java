/*
 * Shows a list of TV-box chain entries fetched from the server and opens a big-image preview when
 * a sub-item of an entry is tapped. init sets the title, builds the RecyclerView and adapter,
 * attaches the sub-item listener, then loads the data. The load is tied to the activity lifecycle,
 * and its result replaces the adapter's list in place. The title bar's back view calls
 * finishIsOpenHome.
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
import com.calritia.snailshop.bean.TvBoxChainBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxChainAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TvBoxChainActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_tv_box_chain_list)
    RecyclerView rvTvBoxChainList;
    @BindView(R.id.srl_tv_box_chain)
    SmartRefreshLayout srlTvBoxChain;

    /**
     * The adapter wraps this same list instance, so it is refilled in place rather than
     * reassigned.
     */
    private List<TvBoxChainBean> mList;
    private TvBoxChainAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_chain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycler must come before initEvent and initData, because both use mAdapter.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("珠联璧合");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new TvBoxChainAdapter(mList);
        rvTvBoxChainList.setNestedScrollingEnabled(false);
        rvTvBoxChainList.setLayoutManager(new LinearLayoutManager(this));
        rvTvBoxChainList.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .sizeResId(R.dimen.view_height)
                .colorResId(R.color.white)
                .build());
        mAdapter.bindToRecyclerView(rvTvBoxChainList);
    }

    private void initEvent() {
        mAdapter.setSubItemListener(new TvBoxChainAdapter.SubItemListener() {
            @Override
            public void onItemClick(TvBoxChainBean.ListBean item) {
                // Only the tapped sub-item's intro_image URL is passed on to the preview.
                toPreview(item.getIntro_image());
            }
        });
    }

    private void initData() {
        getList();
    }

    private void toPreview(String url) {
        // The preview receives a fixed title, the image URL and hide_share set to true through the
        // extras bundle.
        Intent newDataIntent = new Intent(this, BigImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", "介绍");
        bundle.putString("img", url);
        bundle.putBoolean("hide_share", true);
        newDataIntent.putExtras(bundle);
        startActivity(newDataIntent);
    }

    private void getList() {
        NetApi.getInstance().moduleTwo().getTvBoxChainList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxChainBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxChainBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // On an error response the list keeps its current content.
                        if (baseEntity.isError()) return;
                        syncChainList(baseEntity.getData());
                    }
                });
    }

    private void syncChainList(List<TvBoxChainBean> dataList) {
        // A null data list leaves the list empty, and notifyDataSetChanged redraws it either way.
        mList.clear();
        if (dataList != null) {
            mList.addAll(dataList);
        }
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }
}
