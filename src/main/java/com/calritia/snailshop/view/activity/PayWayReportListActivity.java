/*
 * Lists, page by page, the records for one payment way, using the type, time range and pay way
 * passed as extras. init reads these extras, titles the screen with the pay way's name, sets up
 * refresh, load-more and the adapter, and then loads the first page. Each getData call shows a
 * non-cancelable loading dialog until it ends and passes the page to showData. Tapping a row opens
 * a detail screen chosen by that row's type.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.PayWayReportBean;
import com.calritia.snailshop.bean.PayWayReportListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.PayWayReportListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PayWayReportListActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;

    private boolean isHaveMoreData;
    /**
     * Page the next request asks for; refresh sets it back to 1, and showData advances it while
     * more pages remain.
     */
    private int mCurrentPage = 1;
    private int mType;
    /**
     * Type, time range and pay way come from the extras and are sent unchanged with every request;
     * each is 0 when missing.
     */
    private long mBeginTime;
    private long mEndTime;
    private int mPayWay;
    private PayWayReportListAdapter mAdapter;
    private List<PayWayReportBean> mList;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_way_report_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Not cancelable, so the user cannot dismiss it while a request is running.
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setCancelable(false);
        Bundle extras = getIntent().getExtras();
        // Without extras, all four values stay 0.
        if (extras != null) {
            mType = extras.getInt("type", 0);
            mBeginTime = extras.getLong("start_time", 0);
            mEndTime = extras.getLong("end_time", 0);
            mPayWay = extras.getInt("pay_way", 0);
        }
        // The title is the pay way's display name, looked up from its number passed as a string.
        titleName.setText(GetActualValues.getPayWayName(String.valueOf(mPayWay)));
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (isHaveMoreData) {
                    getData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the page makes the server answer with page 1, and showData treats that
                // as a full replacement.
                mCurrentPage = 1;
                getData();
            }
        });
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new PayWayReportListAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            PayWayReportBean bean = mList.get(position);
            intent.putExtras(bundle);
            // Types 1 and 2 open the member order screen by order id. Types 3 and 4 both open the
            // deposit detail route with out_id as ID. Other types do nothing.
            switch (bean.getType()) {
                case 1:
                case 2:
                    MemberOrderNewActivity.start(this, String.valueOf(bean.getOrder_id()));
                    break;
                case 3:
                    ARouter.getInstance().build("/SaaS/TaskDepositDetailsActivity")
                            .withInt("ID", bean.getOut_id())
                            .navigation();
                    break;
                case 4:
                    ARouter.getInstance().build("/SaaS/TaskDepositDetailsActivity")
                            .withInt("ID", bean.getOut_id())
                            .navigation();
                    break;
                default:
                    break;
            }
        });
        getData();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * A null list or pager leaves everything as it was. More pages exist while the page just
     * requested is below the page count. Page 1 of 3 sets isHaveMoreData and moves to page 2; page
     * 3 of 3 clears it and stays at 3. Rows are replaced when the server reports page 1 and
     * appended otherwise.
     */
    private void showData(List<PayWayReportBean> list, Pager pager) {
        if (list != null && pager != null) {
            isHaveMoreData = (mCurrentPage < pager.getPageCount());
            if (isHaveMoreData) {
                mCurrentPage++;
            }
            if (pager.getCurrentPage() == 1) {
                mList.clear();
            }
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests mCurrentPage with this screen's type, pay way and time range. The dialog shows on
     * subscribe; it is closed in doFinally, along with both refresh indicators, after success,
     * error or disposal.
     */
    private void getData() {
        NetApi.getInstance().moduleOne().getPayWayReportList(mType, mPayWay, mBeginTime, mEndTime, mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) -> showLoading())
                .doFinally(() -> {
                    srlSimple.finishRefresh();
                    srlSimple.finishLoadMore();
                    loadingDismiss(null);
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<PayWayReportListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<PayWayReportListBean> listBeanBaseEntity) {
                        super.onNextWithCatchError(listBeanBaseEntity);
                        // Error responses only show their message. Successful ones with null data
                        // change nothing.
                        if (listBeanBaseEntity.isError()) {
                            showMsg(listBeanBaseEntity.getMessage());
                        } else {
                            if (listBeanBaseEntity.getData() != null) {
                                showData(listBeanBaseEntity.getData().getList(), listBeanBaseEntity.getData().getPager());
                            }
                        }
                    }
                });
    }

    @Override
    public void showLoading() {
        // Skips when the screen is finishing, the dialog was never created or it is already
        // showing, so overlapping calls show only one dialog.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String loadingtext) {
        // The text argument is not used.
        mLoadingDialog.dismissLoading();
    }
}
