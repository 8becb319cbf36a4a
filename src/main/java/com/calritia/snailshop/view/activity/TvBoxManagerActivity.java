/*
 * Shows the user's TV boxes in a pull-to-refresh list and opens screens to view or add a box.
 * Setup binds the title, builds an adapter over mList, attaches listeners and then fetches the
 * list. Each successful fetch replaces mList in place and notifies the adapter. Adding starts from
 * either the empty view or the footer, both launching the scan screen for a result. A RESULT_OK
 * from the detail or scan screen triggers a refetch. The back key and the title's left button both
 * leave through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.TvBoxBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxManagerAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 盒子管理
 */

public class TvBoxManagerActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_tv_box_manager_list)
    RecyclerView rvTvBoxManagerList;
    @BindView(R.id.srl_tv_box_manager_refresh)
    SmartRefreshLayout srlTvBoxManagerRefresh;

    // 列表
    private List<TvBoxBean> mList;
    // 适配器
    private TvBoxManagerAdapter mAdapter;
    /**
     * Kept as fields so that initEvent can attach click listeners to views that initRecycler
     * inflates. They are null until initRecycler has run.
     */
    private RelativeLayout rlScan;
    private TextView tvScan;

    // 请求码
    private final int REQ_DETAIL=0;
    private final int REQ_ADD=1;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Order matters: initRecycler creates mAdapter, mList and the scan views that initEvent
        // and initData use.
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("盒子管理");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        // The adapter holds this same list instance, so refreshing means clearing and refilling
        // mList and then notifying. Assigning a new list to mList would leave the adapter showing
        // the old one.
        mAdapter = new TvBoxManagerAdapter(mList);
        rvTvBoxManagerList.setLayoutManager(new LinearLayoutManager(this));
        rvTvBoxManagerList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.white)
                .sizeResId(R.dimen.margin_Twenty)
                .build());
        mAdapter.bindToRecyclerView(rvTvBoxManagerList);

        // Inflated without a parent. The adapter shows this layout, with its scan entry, when
        // mList is empty.
        View emptyView= LayoutInflater.from(this).inflate(R.layout.empty_view_tv_box_manager,null);
        rlScan= emptyView.findViewById(R.id.rl_tv_box_manager_scan);
        mAdapter.setEmptyView(emptyView);

        // The footer offers the same add-box entry below the items when the list is not empty.
        View footerView=LayoutInflater.from(this).inflate(R.layout.footer_tv_box_manager,null);
        tvScan=footerView.findViewById(R.id.tv_tv_box_manager_scan);
        mAdapter.addFooterView(footerView);



    }

    private void initEvent() {
        srlTvBoxManagerRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getBoxList();
            }
        });
        // Each call creates its own listener, and both open the scan screen.
        rlScan.setOnClickListener(addListener());
        tvScan.setOnClickListener(addListener());


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into mList.
                toDetail(mList.get(position));
            }
        });
    }



    private void initData() {
        getBoxList();
    }


    // 详情
    private void toDetail(TvBoxBean tBean) {
        Intent i=new Intent(this,TvBoxDetailActivity.class);
        // The detail screen receives the box id under the key "box_id" and is started for a
        // result, so edits there can trigger a refetch.
        i.putExtra("box_id",tBean.getId());
        startActivityForResult(i,REQ_DETAIL);
    }

    /**
     * 获取盒子列表
     */
    private void getBoxList() {
        // The request runs on the io scheduler and results arrive on the main thread. doFinally
        // stops the refresh indicator whether the call succeeds, fails or is disposed.
        NetApi.getInstance()
                .moduleTwo()
                .getTvBoxList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlTvBoxManagerRefresh.finishRefresh();
                        srlTvBoxManagerRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TvBoxBean>>>(mContext){
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TvBoxBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // An error response leaves the displayed list unchanged.
                        if (listBaseEntity.isError()){
                            return;
                        }
                        // Clearing first makes each fetch a full replacement. Null data leaves the
                        // list empty, which brings up the empty view.
                        mList.clear();
                        if (listBaseEntity.getData()!=null){
                            mList.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private View.OnClickListener addListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAddTvBox();
            }
        };
    }

    private void toAddTvBox() {
        Intent i=new Intent(this,TvBoxScanActivity.class);
        startActivityForResult(i,REQ_ADD);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 刷新列表
        if (resultCode==RESULT_OK&&(requestCode== REQ_DETAIL||requestCode==REQ_ADD)){
            getBoxList();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run
        // after finishIsOpenHome.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
