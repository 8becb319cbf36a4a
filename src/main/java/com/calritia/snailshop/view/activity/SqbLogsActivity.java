/*
 * Shows a paged list of payment orders under a header holding totals, a card number and a fee
 * rate, and lets the user filter that list by time range and conditions. init sets the default
 * range, builds the list and header, wires the listeners, and then starts the order request and
 * the card-and-fee request without either waiting for the other. Order replies pass through
 * showData, which resets or extends the shared mList according to mCurrentPage and then advances
 * that page counter. Pull-to-refresh, load-more and a returning filter screen all go back through
 * getOrderList, which sends every filter field with each request.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.SqbCardAndFeeBean;
import com.calritia.snailshop.bean.SqbOrderBean;
import com.calritia.snailshop.bean.SqbOrderListBean;
import com.calritia.snailshop.bean.SqbOrderTotal;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SqbLogsAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SqbLogsActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout       titleLeft;
    @BindView(R.id.title_name)
    TextView           titleName;
    @BindView(R.id.title_right_img)
    ImageView          titleRightImg;
    @BindView(R.id.rvSimple)
    RecyclerView       rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    @BindView(R.id.rl_include_title)
    RelativeLayout     rlIncludeTitle;
    private SqbLogsAdapter                        mAdapter;
    /**
     * Conditions last returned by the filter screen; they are handed back to it each time it is
     * opened and are applied again after each result.
     */
    private ArrayList<SqbLogsConditionsActivity.ConditionBean> mConditons      = new ArrayList<>();
    private List<SqbOrderBean>                    mList;
    /**
     * Set from the last pager received; load-more sends a request only while this is true.
     */
    private boolean                               isHaveMoreData;
    /**
     * Page to request next, starting at 1. A refresh resets it to 1, and it goes up by one each
     * time a reply's pager reports more pages.
     */
    private int                                   mCurrentPage    = 1;
    /**
     * Filter values sent with every order request: status, kind and id start at -1 and the other
     * three at 0 until a filter result sets them.
     */
    private int                                   mStatus         = -1;
    private int                                   mOutKind        = -1;
    private int                                   mOutId          = -1;
    private int                                   mPayWay;
    private int                                   mStoreId;
    private int                                   mCashUserId;
    /**
     * Range bounds are in seconds, as both assignments in init produce.
     */
    private long                                  mStartTime      = 0;
    private long                                  mEndTime        = 0;
    private Header                                mHeader;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // getTime() is in milliseconds, so dividing by 1000 gives seconds, the same unit as the
        // end value from NowSecondStamp.
        mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        mEndTime = DataUtils.NowSecondStamp();
        // initView must run before initEvent, which puts listeners on the adapter that initView
        // creates, and both must run before the requests, whose replies write into mHeader and
        // mList.
        initView();
        initEvent();
        getOrderList(true);
        getSqbCardAndFee();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sqb_logs;
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setCancelable(false);

        titleName.setText(R.string.sqb_logs_title);
        titleRightImg.setVisibility(View.VISIBLE);
        titleRightImg.setImageResource(R.drawable.shaixuan);

        // The header is inflated without a parent and given to the adapter, so it scrolls as the
        // first row of the list; Header binds its text views once, here.
        View header = View.inflate(this, R.layout.header_sqb_logs, null);
        mHeader = new Header(header);

        mList = new ArrayList<>();
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mList itself, so showData changes that list in place and then only
        // needs notifyDataSetChanged.
        mAdapter = new SqbLogsAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.addHeaderView(header);
        mAdapter.openLoadAnimation();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SqbLogDetailsActivity.start(SqbLogsActivity.this,
                        mList.get(position).getClient_sn());
            }
        });
        srlSimple.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages, no request is sent and the footer switches to its
                // no-more-data state; resetNoMoreData in showData switches it back.
                if (isHaveMoreData) {
                    getOrderList(false);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true);
            }
        });
    }

    @OnClick({R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right_img:
                // Opens the filter screen with the current range and conditions; its answer comes
                // back through onActivityResult.
                SqbLogsConditionsActivity.startForResult(this, mStartTime,
                        mEndTime, mConditons);

                break;
        }
    }

    @Override
    public void showLoading() {
        // Skips showing when the activity is finishing, when there is no dialog yet, or when the
        // dialog is already up.
        if (!isFinishing() && mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.showLoading();
        }
    }

    @Override
    public void loadingDismiss(String result) {
        // The result text is not used; the dialog is only hidden.
        mLoadingDialog.dismissLoading();
    }

    static class Header {
        @BindView(R.id.tv_sqb_logs_bank)
        TextView tvSqbLogsBank;
        @BindView(R.id.tv_sqb_logs_actual_cash_in)
        TextView tvSqbLogsActualCashIn;
        @BindView(R.id.tvtv_sqb_logs_refund_count)
        TextView tvtvSqbLogsRefundCount;
        @BindView(R.id.tvtv_sqb_logs_deal_done_num)
        TextView tvtvSqbLogsDealDoneNum;
        @BindView(R.id.tvtv_sqb_logs_refund_num)
        TextView tvtvSqbLogsRefundNum;
        @BindView(R.id.tv_sqb_logs_rate)
        TextView tvSqbLogsRate;
        /**
         * ButterKnife.bind finds the matching Header binding class and fills the six fields from
         * view.
         */
        Header(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header totals are replaced whenever total is present, on any page. On page 1 the list is
     * cleared first, so a refresh replaces rows instead of appending them. For example, a refresh
     * sets mCurrentPage to 1; its reply clears the list, adds its rows and, if the pager reports
     * more, raises mCurrentPage to 2 for the next load-more. If list or pager is null, no rows are
     * added and isHaveMoreData keeps its earlier value.
     */
    private void showData(SqbOrderTotal total, List<SqbOrderBean> list, Pager pager) {
        if (total != null) {
            mHeader.tvSqbLogsActualCashIn.setText(NumberUtils.secondToYuan(total.getNet_price_total()));
            mHeader.tvtvSqbLogsRefundCount.setText(NumberUtils.secondToYuan(total.getRefund_price()));
            mHeader.tvtvSqbLogsDealDoneNum.setText(NumberUtils.saveInt(total.getSuccess_num()));
            mHeader.tvtvSqbLogsRefundNum.setText(NumberUtils.saveInt(total.getRefund_num()));
        }
        if (mCurrentPage == 1) {
            mList.clear();
        }
        if (list != null && pager != null) {
            isHaveMoreData = pager.isHaveMorePage();
            if (isHaveMoreData) {
                mCurrentPage++;
                srlSimple.resetNoMoreData();
            }
            mList.addAll(list);
        }

        mAdapter.notifyDataSetChanged();
    }

    private void showCardAndFee(SqbCardAndFeeBean cardAndFeeBean) {
        if (cardAndFeeBean != null) {
            mHeader.tvSqbLogsBank.setText(cardAndFeeBean.getCard_num());
            // A fee of zero or less leaves the rate text as the layout set it. For example, a fee
            // of 0.006 times 1000 gives 6, which saveOne formats before the per-mille string is
            // appended.
            if (cardAndFeeBean.getFee() > 0) {
                // The fee is a ratio; it is shown per mille
                mHeader.tvSqbLogsRate.setText("当前手续费：" + NumberUtils.saveOne(cardAndFeeBean.getFee() * 1000d) + getString(R.string.permill_tag));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only SQB_LOGS_CONDITION_REQUEST_CODE with RESULT_OK and data is handled; a cancelled
        // filter screen leaves the query unchanged.
        if (requestCode == SqbLogsConditionsActivity.SQB_LOGS_CONDITION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // Missing range extras fall back to 0 for both bounds.
                mStartTime = bundle.getLong("begin_time", 0L);
                mEndTime = bundle.getLong("end_time", 0L);
                ArrayList<SqbLogsConditionsActivity.ConditionBean> list = data.getParcelableArrayListExtra("conditions");
                // If the extra is missing, the earlier conditions stay and are applied again
                // below.
                if (list != null) {
                    mConditons.clear();
                    mConditons.addAll(list);
                }
                // Each chosen condition sets the query filter named by its title
                for (SqbLogsConditionsActivity.ConditionBean bean : mConditons) {
                    // Titles must match exactly. A title outside the five cases is ignored, and a
                    // filter whose title is absent keeps its earlier value.
                    switch (bean.getTitle()) {
                        case "交易状态":
                            mStatus = bean.getCheckedId();
                            break;
                        case "交易类型":
                            mOutKind = bean.getCheckedId();
                            break;
                        case "收款方式":
                            mPayWay = bean.getCheckedId();
                            break;
                        case "门店名称":
                            mStoreId = bean.getCheckedId();
                            break;
                        case "收银人员":
                            mCashUserId = bean.getCheckedId();
                            break;
                    }
                }
                // A new first-page request with the updated filters replaces the whole list.
                getOrderList(true);
            }
        }
    }

    private void getOrderList(boolean isRefresh) {
        // A refresh starts again from page 1. A load-more uses mCurrentPage as it stands, which
        // showData already raised after the previous reply.
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The network call runs on an io thread, and its reply arrives on the main thread, where
        // the views are updated.
        NetApi.getInstance().moduleOne().getSqbOrderList(
                mStatus, mOutKind, 15, mCurrentPage, mOutId,
                mPayWay, mStoreId, mCashUserId, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(SqbLogsActivity.this))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading dialog appears as soon as the request is subscribed.
                        showLoading();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success, error or disposal. It ends both the refresh and
                        // load-more animations, whichever one started the call, and hides the
                        // dialog, so neither animation stays running after a failure.
                        srlSimple.finishRefresh();
                        srlSimple.finishLoadMore();
                        loadingDismiss(null);
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<SqbOrderListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SqbOrderListBean> sqbOrderListBean) {
                        super.onNextWithCatchError(sqbOrderListBean);
                        // An unsuccessful reply shows its message and leaves the list and header
                        // unchanged; a successful reply with null data changes nothing.
                        if (sqbOrderListBean.isSuccess()) {
                            if (sqbOrderListBean.getData() != null) {
                                showData(sqbOrderListBean.getData().getTotal(),
                                        sqbOrderListBean.getData().getList(),
                                        sqbOrderListBean.getData().getPager());
                            }
                        } else {
                            showMsg(sqbOrderListBean.getMessage());
                        }
                    }

                });
    }

    private void getSqbCardAndFee() {
        // This request shows no loading dialog and does not touch the refresh layout; it only
        // fills the bank and rate lines of the header.
        NetApi.getInstance().moduleOne().getSqbCardAndFee()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(SqbLogsActivity.this))
                .subscribe(new BaseSubscriber<BaseEntity<SqbCardAndFeeBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<SqbCardAndFeeBean> sqbCardAndFeeBean) {
                        super.onNextWithCatchError(sqbCardAndFeeBean);
                        if (sqbCardAndFeeBean.isSuccess()) {
                            showCardAndFee(sqbCardAndFeeBean.getData());
                        } else {
                            showMsg(sqbCardAndFeeBean.getMessage());
                        }
                    }

                });
    }
}
