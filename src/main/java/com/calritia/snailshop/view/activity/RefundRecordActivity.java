/*
 * Shows refunded products in a paged list, with the refunded total amount and count above it. init
 * builds the adapter over mList, hooks pull-to-refresh and load-more to getRecord, then reads the
 * intent and fetches the first page. getRecord sends the current filters and mPage to the server,
 * and syncData merges the returned page into mList and moves mPage forward using the server's
 * pager. mPage is the shared cursor: refresh resets it to 1, and only a pager that reports more
 * pages advances it.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.RefundRecordBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.RefundRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RefundRecordActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_refund_record)
    RecyclerView rvRefundRecord;
    @BindView(R.id.srl_refund_record)
    SmartRefreshLayout srlRefundRecord;
    @BindView(R.id.tv_refund_record_total_amount)
    TextView tvRefundRecordTotalAmount;
    @BindView(R.id.tv_refund_record_total_count)
    TextView tvRefundRecordTotalCount;
    /**
     * The adapter is given this same instance; syncData changes it in place and then notifies the
     * adapter, so the field must not be replaced.
     */
    private List<ProductBean> mList;
    private RefundRecordAdapter mAdapter;
    /**
     * Page to request next, starting at 1; a value of 1 also tells syncData to clear the list
     * before adding results.
     */
    private int mPage = 1;
    private long mBeginTime;
    private long mEndTime;
    private int mPayway;
    /**
     * Non-zero when the screen shows one order's refunds; zero means the pay-way and time-range
     * filters apply.
     */
    private int mOrderId;

    @Override
    protected void init(Bundle saveInstanceState) {
        super.init(saveInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {

    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new RefundRecordAdapter(mList);
        rvRefundRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvRefundRecord);
    }

    private void initEvent() {
        srlRefundRecord.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests mPage as left by the previous syncData, for example page 3 after the
                // server reported page 2 with more pages to come.
                getRecord();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes syncData replace the list rather than append to it.
                mPage = 1;
                getRecord();
            }
        });
    }

    private void initData() {
        // A non-zero id extra takes priority, so pay_way and the time range are never read and
        // stay 0.
        mOrderId = getIntent().getIntExtra("id", 0);
        Bundle bundle = getIntent().getExtras();
        if (mOrderId == 0 && bundle != null) {
            mPayway = bundle.getInt("pay_way", 0);
            mBeginTime = bundle.getLong("start_time", 0);
            mEndTime = bundle.getLong("end_time", 0);
            // The title is 退货退款- followed by the name that GetActualValues returns for the pay-way
            // code.
            titleName.setText(String.format("退货退款-%s", GetActualValues.getPayWayName(String.valueOf(mPayway))));
        } else {
            // Also reached with id 0 and no extras, in which case every filter stays 0.
            titleName.setText("退货记录");
            // Load-more no longer fires automatically on scrolling to the end; it still runs on a
            // manual pull-up.
            srlRefundRecord.setEnableAutoLoadMore(false);
        }
        getRecord();
    }

    private void getRecord() {
        // Fetches 15 records per page on an IO thread and delivers the result on the main thread
        // where views can be touched; the subscription is tied to the activity's lifecycle.
        NetApi.getInstance().moduleTwo()
                .getRefundRecord(mOrderId,
                        mPayway,
                        mBeginTime,
                        mEndTime,
                        mPage,
                        15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    // Runs on success and on error alike, so neither the refresh nor the load-more
                    // indicator is left spinning.
                    @Override
                    public void run() throws Exception {
                        srlRefundRecord.finishRefresh();
                        srlRefundRecord.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<RefundRecordBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<RefundRecordBean> refundRecordBeanBaseEntity) {
                        super.onNextWithCatchError(refundRecordBeanBaseEntity);
                        // On an error response or missing data, the totals and the list keep their
                        // previous contents.
                        if (refundRecordBeanBaseEntity.isError() || refundRecordBeanBaseEntity.getData() == null) {
                            return;
                        }
                        // The amount is shown with a ¥ prefix after NumberUtils.saveTwo
                        // formatting.
                        tvRefundRecordTotalAmount.setText(String.format("¥ %s", NumberUtils.saveTwo(refundRecordBeanBaseEntity.getData().getTotal_refund_price())));
                        tvRefundRecordTotalCount.setText(String.format("%s", refundRecordBeanBaseEntity.getData().getTotal_refund_number()));
                        syncData(refundRecordBeanBaseEntity.getData().getOrder_product_list(), refundRecordBeanBaseEntity.getData().getPager());
                    }
                });
    }

    private void syncData(List<ProductBean> list, Pager pager) {
        // Page 1 replaces the list, which covers both the first load and a refresh.
        if (mPage == 1) {
            mList.clear();
        }
        // A null list still leads to a notify, so a refresh that returns no products empties the
        // visible list.
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // Without a pager, mPage is not advanced and the no-more-data state stays as it was.
        if (pager == null) {
            return;
        }
        if (pager.isHaveMorePage()) {
            // The next page comes from the server's current page; for example, current page 2 with
            // more pages gives mPage 3.
            mPage = pager.getCurrentPage() + 1;
            srlRefundRecord.resetNoMoreData();
        } else {
            // Marks the footer as exhausted, so further load-more pulls stop until a later
            // response with more pages calls resetNoMoreData.
            srlRefundRecord.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refund_record;
    }

    /**
     * Bound to the back item; it takes no view argument, so the binding calls it without one.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
