/*
 * Shows a paged list of sent SMS records, either for one member or for all, by calling NetApi
 * directly through RxJava. start passes the member id under the key "INT", and init reads it, sets
 * up the list and listeners, and loads page 1. Every fetch path shares mCurrentPage: a refresh and
 * an EventBus SmsLogRefresh event reset it to 1, and showRecords moves it to the page after the
 * one the server returned. Tapping a row opens the detail screen by record id, and the resend
 * button opens bulk messaging prefilled with that record's content. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.MessageMassActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SmsRecordListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SMSRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SMSRecordActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_sms_record_list)
    RecyclerView rvSmsRecordList;
    @BindView(R.id.srl_sms_record_refresh)
    SmartRefreshLayout srlSmsRecordRefresh;

    /**
     * Page number sent with the next getSmsLog call; it starts at 1 so the first load fetches page
     * 1.
     */
    private int mCurrentPage = 1;

    private SMSRecordAdapter mAdapter;
    private List<SmsRecordListBean.ListBean> mRecrods;

    /**
     * A value of 0 means no member id was passed in, which is also getIntExtra's default; it is
     * sent to getSmsLog unchanged and picks the title.
     */
    private int mMemberId = 0;

    public static void start(Activity activity, int memberId) {
        Intent intent = new Intent(activity, SMSRecordActivity.class);
        intent.putExtra("INT", memberId);
        activity.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smsrecord;
    }


    private void initView() {
        mMemberId = getIntent().getIntExtra("INT", 0);
        if (mMemberId == 0) {
            titleName.setText("群发记录");
        } else {
            titleName.setText("发送记录");
        }

        mLoadingDialog = new LoadingDialog(this);
        // refreshLog is called only while the activity is registered, which lasts until onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mRecrods = new ArrayList<>();
        mAdapter = new SMSRecordAdapter(mRecrods);
        rvSmsRecordList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvSmsRecordList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlSmsRecordRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no page check here; after the last page, showRecords has already put
                // the layout into its no-more-data state.
                getRecords();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                getRecords();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toDetail(mRecrods.get(position));
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_item_sms_record_resend) {
                    toResend(mRecrods.get(position));
                }
            }
        });
    }

    private void initData() {
        // The loading dialog appears only for the first load and is dismissed by the subscriber on
        // success or error.
        mLoadingDialog.showLoading("请稍等～");

        getRecords();
    }

    private void toDetail(SmsRecordListBean.ListBean data) {
        Intent intent = new Intent(this, SMSRecordDetailActivity.class);
        intent.putExtra("id", data.getId());
        startActivity(intent);
    }

    private void toResend(SmsRecordListBean.ListBean data) {
        Intent intent = new Intent(this, MessageMassActivity.class);
        intent.putExtra("STRING", data.getContent());
        startActivity(intent);
    }

    /**
     * The event is delivered on the main thread because it rewrites the list and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLog(EventTags.SmsLogRefresh mUiEvent) {
        mCurrentPage = 1;
        getRecords();
    }

    private void getRecords() {
        // The request runs on an io thread and its result comes back on the main thread, where the
        // views are updated.
        NetApi.getInstance().moduleOne()
                .getSmsLog(mCurrentPage, mMemberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // unbind nulls this field, so a request that finishes late could otherwise
                    // throw here.
                    if (srlSmsRecordRefresh != null) {
                        srlSmsRecordRefresh.finishRefresh();
                        srlSmsRecordRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<SmsRecordListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<SmsRecordListBean> smsRecordListBeanBaseEntity) {
                        super.onNextWithCatchError(smsRecordListBeanBaseEntity);

                        mLoadingDialog.dismissLoadingSoon("");

                        // An error response or empty data leaves the current list and page
                        // unchanged.
                        if (!smsRecordListBeanBaseEntity.isError()
                                && smsRecordListBeanBaseEntity.getData() != null) {
                            showRecords(
                                    smsRecordListBeanBaseEntity.getData().getList(),
                                    smsRecordListBeanBaseEntity.getData().getPager()
                            );
                        }
                    }
                });
    }

    private void showRecords(List<SmsRecordListBean.ListBean> recordListBeans, Pager pager) {
        // Example: for page 1 of 3 the list is cleared, no-more-data is reset and mCurrentPage
        // becomes 2. For page 3 of 3 the layout shows no-more-data and mCurrentPage stays at 3.
        // The page the server returns, not the page requested, decides what comes next.
        if (mCurrentPage == 1) {
            mRecrods.clear();
        }

        if (pager.getPage() < pager.getPageCount()) {
            srlSmsRecordRefresh.resetNoMoreData();
            mCurrentPage = pager.getPage() + 1;
        } else {
            srlSmsRecordRefresh.finishLoadMoreWithNoMoreData();
        }

        // A null list still updates the paging state but adds no rows.
        if (recordListBeans != null) {
            mRecrods.addAll(recordListBeans);
        }

        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so EventBus stops holding a
        // reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
