/*
 * Shows invite records in a pull-to-refresh list. init sets up the title, builds an adapter over a
 * list the activity owns, wires the refresh gesture, and then loads once. Every load, whether it
 * comes from startup or from a pull, fetches the records on the io scheduler and replaces the list
 * contents on the main thread. It then stops the refresh header. Load-more is disabled, so all
 * records arrive in one request.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.InviteRecordBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.InviteRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InviteRecordActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.rv_invite_record)
    RecyclerView rvInviteRecord;
    @BindView(R.id.srl_invite_record_refresh)
    SmartRefreshLayout srlInviteRecordRefresh;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_record;
    }


    /**
     * The adapter reads from mRecords, so changes go into that list first and notifyDataSetChanged
     * follows.
     */
    private InviteRecordAdapter mAdapter;

    /**
     * The list is handed to the adapter once and is never reassigned. Its contents are replaced in
     * place, so the adapter always sees the current records.
     */
    private List<InviteRecordBean> mRecords;


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initRecycler must run before initData because the success callback of getRecord writes
        // to mRecords and mAdapter.
        initView();
        initRecycler();
        initEvent();
        initData();

    }


    private void initView() {
        titleName.setText("邀请记录");
        rlIncludeTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F7));
    }

    private void initRecycler() {
        mRecords = new ArrayList<>();
        mAdapter = new InviteRecordAdapter(mRecords);
        rvInviteRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvInviteRecord);
        // The empty view appears whenever mRecords is empty. That covers the time before the first
        // response and a response carrying an empty list.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // Only pull-down refresh is enabled, and it reloads the full list.
        srlInviteRecordRefresh.setEnableLoadMore(false);
        srlInviteRecordRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRecord();
            }
        });
    }


    private void initData() {
        getRecord();
    }

    private void getRecord() {
        NetApi.getInstance().getInviteRecord()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlInviteRecordRefresh.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<InviteRecordBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<InviteRecordBean>> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);

                        // An error response or a null data list returns before the list is
                        // touched, so a failed refresh keeps showing the records already loaded.
                        if (listBaseEntity.isError()) return;

                        if (null == listBaseEntity.getData()) return;


                        // The contents are replaced, not appended. With 3 rows shown and 5 records
                        // returned, the list ends with 5 rows. An empty result clears it and
                        // brings back the empty view.
                        mRecords.clear();
                        mRecords.addAll(listBaseEntity.getData());
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        // The back arrow in the title bar behaves like the system back button.
        onBackPressed();
    }
}
