/*
 * Shows a paged list of print records for one product within a date range, under a header that
 * holds the range, a running total and a link to buy the service. init wires things in a fixed
 * order: the recycler setup creates the header holder, and the picker and click handlers then use
 * it before the first page loads. Pull-to-refresh and picking a new range reset mPage to 1 and
 * reload, while load-more requests the current mPage. Each response updates the header total and
 * passes through syncData, which replaces or appends rows and advances mPage from the returned
 * pager.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.PayFeaturesInfo;
import com.calritia.snailshop.bean.ProductCodeRecordBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.OneProductOneCodeRecordAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneProductOneCodeRecordActivity extends BaseNewActivity {


    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_opoc_record)
    RecyclerView rvOpocRecord;
    @BindView(R.id.srl_opoc_record)
    SmartRefreshLayout srlOpocRecord;
    /**
     * Product filter sent with every record request.
     */
    private int mProductId;
    private List<ProductCodeRecordBean.ListBean> mList;
    private OneProductOneCodeRecordAdapter mAdapter;
    private ViewHolder mHeader;
    /**
     * Next page to request, counting from 1; refreshData resets it and syncData advances it from
     * the server pager.
     */
    private int mPage = 1;
    /**
     * Range bounds are kept in seconds (Date.getTime() divided by 1000), while the picker works in
     * milliseconds.
     */
    private long mStartTime;
    private long mEndTime;
    private RangeTimePickerDialog mDataPicker;

    /**
     * Holds the header row's TextViews; the constructor binds them from the inflated header view,
     * so the fields are usable as soon as it returns.
     */
    static class ViewHolder {
        @BindView(R.id.tv_opoc_record_count)
        TextView tvOpocRecordCount;
        @BindView(R.id.tv_opoc_record_supply)
        TextView tvOpocRecordSupply;
        @BindView(R.id.tv_opoc_record_date)
        TextView tvOpocRecordDate;
        @BindView(R.id.tv_opoc_record_total_count)
        TextView tvOpocRecordTotalCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initRecycler creates mHeader, which initPicker and initEvent write to,
        // and initEvent needs mDataPicker from initPicker before the first load.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initPicker();
        initEvent();
        initData();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so refreshCount receives count-refresh
        // events only between those two points.
        EventBus.getDefault().register(this);
        titleName.setText("一物一码打印记录");

    }

    private void initRecycler() {
        mList = new ArrayList<>();
        // The adapter is given mList itself, so syncData changes that list in place and then
        // notifies the adapter.
        mAdapter = new OneProductOneCodeRecordAdapter(mList);
        rvOpocRecord.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvOpocRecord);
        // Inflated with no parent and kept in mHeader, so the range text, total and click targets
        // stay reachable after the view becomes the adapter's header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_one_product_one_code_record, null);
        mHeader = new ViewHolder(headerView);
        mAdapter.addHeaderView(headerView);
    }

    private void initPicker() {
        // Both bounds come from DataUtils month helpers as Dates and are turned into seconds; the
        // header shows them as yyyy/MM/dd.
        mStartTime = DataUtils.getTimesMonthmorning().getTime() / 1000;
        mEndTime = DataUtils.getTimesMonthnight().getTime() / 1000;
        mHeader.tvOpocRecordDate.setText(String.format("%s - %s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime), DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));

        // The picker takes milliseconds, so the second values are multiplied back, e.g. 1700000000
        // becomes 1700000000000.
        mDataPicker = RangeTimePickerDialog.newInstance(mStartTime * 1000, mEndTime * 1000);
        mDataPicker.addCallback((startTime, endTime) -> {
            // Picked milliseconds go to DataUtils as seconds, and the returned Dates are turned
            // back into seconds; a start later than the end shows a message and keeps the previous
            // range and list.
            long startTimeStamp = DataUtils.getCustomizeDayMorning(0, startTime / 1000).getTime() / 1000;
            long endTimeStamp = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            if (startTimeStamp > endTimeStamp) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTimeStamp;
            mEndTime = endTimeStamp;
            mHeader.tvOpocRecordDate.setText(String.format("%s - %s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime), DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
            refreshData();
        });
    }

    private void initEvent() {
        // Load-more requests whatever mPage syncData last set, while refresh starts over from page
        // 1.
        srlOpocRecord.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getRecord();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mHeader.tvOpocRecordSupply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityJump.jumpToBuyService(OneProductOneCodeRecordActivity.this, 0);
            }
        });
        mHeader.tvOpocRecordDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataPicker.show(getSupportFragmentManager(), "");
            }
        });

    }

    private void initData() {
        getRecord();
        getCount();
    }

    /**
     * Runs on the main thread for each count-refresh event posted while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCount( EventTags.OneProductOneCodeCountRefresh event) {
        getCount();
    }


    private void getCount(){
    }

    private void refreshData(){
        mPage = 1;
        getRecord();
    }

    /**
     * Fetches one page of 15 records for the product and the current range, subscribing on the io
     * scheduler and observing on the main thread. doFinally stops both the refresh and the
     * load-more indicator whether the call succeeds or fails, since either gesture may have
     * started it.
     */
    private void getRecord() {
        NetApi.getInstance()
                .moduleTwo()
                .getProductCodePrint(mProductId, mStartTime, mEndTime, mPage, 15)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlOpocRecord.finishRefresh();
                        srlOpocRecord.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductCodeRecordBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductCodeRecordBean> productCodeRecordBeanBaseEntity) {
                        super.onNextWithCatchError(productCodeRecordBeanBaseEntity);
                        // Rows and the total are applied only for a non-error response that
                        // carries data; otherwise the list and mPage stay as they were.
                        if (!productCodeRecordBeanBaseEntity.isError() && productCodeRecordBeanBaseEntity.getData() != null) {
                            ProductCodeRecordBean bean = productCodeRecordBeanBaseEntity.getData();
                            mHeader.tvOpocRecordTotalCount.setText(String.format("合计：%s份", bean.getCurrent_count()));
                            syncData(bean.getList(), bean.getPager());
                        }

                    }
                });
    }

    /**
     * Page 1 replaces the rows and later pages append; a null list adds nothing but still
     * notifies. With a pager reporting current page 2 and more pages, mPage becomes 3 and
     * load-more is re-enabled; without more pages the layout shows no more data. A null pager
     * leaves mPage and the load-more state unchanged.
     */
    private void syncData(List<ProductCodeRecordBean.ListBean> list, Pager pager) {
        if (mPage == 1) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        if (pager == null) return;
        if (pager.isHaveMorePage()) {
            mPage = pager.getCurrentPage() + 1;
            srlOpocRecord.resetNoMoreData();
        } else {
            srlOpocRecord.finishLoadMoreWithNoMoreData();
        }
    }

    private void syncCount(PayFeaturesInfo info){
        mHeader.tvOpocRecordCount.setText(Html.fromHtml(String.format("%s/%s", info.getCurrent_count() < 100 ? StringUtils.changeColor(String.valueOf(info.getCurrent_count()),"#FF3366") :info.getCurrent_count(), info.getTotal_count())));
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_one_product_one_code_record;
    }

    /**
     * Bound by the generated binding to the title-left view; closes the screen.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so no further events reach this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
