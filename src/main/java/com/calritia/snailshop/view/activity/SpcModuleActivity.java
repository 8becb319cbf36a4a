/*
 * Loads entries for a parent id passed in as "pid", shows them in a three-column grid, and returns
 * the whole tapped SpcListBean under "data". init sets the title, builds the list, attaches the
 * refresh and click listeners, then reads pid and requests the list. getList serves both the first
 * load and pull-to-refresh, and each successful response refills mItems in place. The back button
 * finishes without setting a result.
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
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SpcModuleAdapter;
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

public class SpcModuleActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_spc_module_list)
    RecyclerView rvSpcModuleList;
    @BindView(R.id.srl_spc_module_refresh)
    SmartRefreshLayout srlSpcModuleRefresh;

    private List<SpcListBean> mItems;

    private SpcModuleAdapter mAdapter;

    /**
     * Parent id sent with every request. It stays 0 when the starting Intent has no extras or no
     * "pid" entry.
     */
    private int mPid;

    /**
     * Puts pid into the extras; initData reads it back with a default of 0.
     */
    public static void startForResult(Activity context, int pid, int requestCode) {
        Intent intent = new Intent(context, SpcModuleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pid", pid);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initView();
        // mAdapter must exist before initEvent adds the click listener, and mItems must exist
        // before getList's callback fills it.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("铲屎官助手");
    }

    private void initRecycler() {
        // This single list backs the adapter; getList clears and refills it and never replaces it,
        // so click positions index the same data.
        mItems = new ArrayList<>();
        mAdapter = new SpcModuleAdapter(mItems);
        rvSpcModuleList.setLayoutManager(new GridLayoutManager(this, 3));
        rvSpcModuleList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(mContext, 20), 0));
        mAdapter.bindToRecyclerView(rvSpcModuleList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlSpcModuleRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();

                // This sends the whole bean, not just an id. The caller must read it back with the
                // getter that matches the type putExtra chose for SpcListBean.
                intent.putExtra("data", mItems.get(position));

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        // mPid is read here, before getList, because the request uses it; later refreshes reuse
        // the same value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPid = bundle.getInt("pid", 0);
        }

        getList();
    }

    /**
     * Requests the list for mPid with a fixed second argument of 0. The call runs on the io
     * scheduler and the result is delivered on the main thread. doFinally ends the refresh
     * animation after success, error or disposal, and the subscription is bound to this activity's
     * lifecycle.
     */
    private void getList() {
        NetApi.getInstance()
                .getSmallProgramCodeList(mPid, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlSpcModuleRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<SpcListBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<SpcListBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);

                        // An error response leaves the current items unchanged.
                        if (listBaseEntity.isError()) {

                            return;
                        }

                        // Clearing comes first, so null data on success empties the grid and shows
                        // the empty view.
                        mItems.clear();
                        if (listBaseEntity.getData() != null) {
                            mItems.addAll(listBaseEntity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_spc_module;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        // finish is called directly, so the caller gets no result from this path.
        finish();
    }
}
