/*
 * Shows one clerk's performance for a chosen kind (sale, card or balance) over a time range:
 * summary totals on top and rows below, loaded from getSalePerformanceNew. newInstance packs the
 * kind, user id and range into the arguments. onLazyInitView reads them, shows zero placeholders,
 * sets up the range picker, list and listeners, then loads. A new range from the picker or a
 * pull-to-refresh reloads the data, and each response replaces both the totals and the list.
 * Tapping a row opens ClerkCentimeterDetailActivity with that row's ids plus the current user,
 * kind and range.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ClerkCentimeterBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.databinding.FragmentClerkCentimeterBinding;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.ClerkCentimeterDetailActivity;
import com.calritia.snailshop.view.adapter.ClerkCentimeterAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.link.base.AppFragment;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.util.UserHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClerkCentimeterFragment extends AppFragment<NullViewModel, FragmentClerkCentimeterBinding> {

    /**
     * These kind codes are sent to the server as mKind, given to the adapter and the detail
     * screen, and used by the switches to choose labels and totals.
     */
    private final int TYPE_SALE = 1;
    private final int TYPE_CARD = 2;
    private final int TYPE_BALANCE = 3;
    private int mUserId;
    /**
     * A start of 0 from the arguments makes initView show the fixed total label instead of a date
     * range. Ranges picked in the dialog are stored as seconds.
     */
    private long mStartTime;
    private long mEndTime;
    private int mKind = TYPE_SALE;
    private RangeTimePickerDialog datePickerDialog;
    private List<ClerkCentimeterBean.ListBean> mLists;
    private ClerkCentimeterAdapter mAdapter;


    public static ClerkCentimeterFragment newInstance(int type, int userId, long startTime, long endTime) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("user_id", userId);
        bundle.putLong("start_time", startTime);
        bundle.putLong("end_time", endTime);
        ClerkCentimeterFragment fragment = new ClerkCentimeterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_clerk_centimeter;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        // Missing arguments default to TYPE_SALE, user 0 and both times 0.
        mKind = getArguments().getInt("type", TYPE_SALE);
        mUserId = getArguments().getInt("user_id", 0);
        mStartTime = getArguments().getLong("start_time", 0);
        mEndTime = getArguments().getLong("end_time", 0);
        if (mStartTime == 0) {
            mBinding.tvFragmentCcDate.setText("合计");
        } else {
            mBinding.tvFragmentCcDate.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime),
                    DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
        }
        mBinding.tvFragmentCcTotalCommission.setText("提成总额(元)\n0");
        // Kind codes other than 1 to 3 leave the sale label and gross-profit row as they are in
        // the layout. Card and balance share one recharge label and hide gross profit. For sales,
        // gross profit is visible only when UserHelper reports a store manager.
        switch (mKind) {
            case TYPE_SALE:
                mBinding.llFragmentCcTotalGrossProfit.setVisibility(UserHelper.INSTANCE.isStoreManager() ? View.VISIBLE : View.GONE);
                mBinding.tvFragmentCcTotalSale.setText("销售总额(元)\n0");
                break;
            case TYPE_BALANCE:
            case TYPE_CARD:
                mBinding.llFragmentCcTotalGrossProfit.setVisibility(View.GONE);
                mBinding.tvFragmentCcTotalSale.setText("充值总额(元)\n0");
                break;
        }
        mBinding.tvFragmentCcTotalGrossProfit.setText("毛利总额(元)\n0");
    }

    private void initPicker() {
        datePickerDialog = RangeTimePickerDialog.newInstance();
        // The picker's times are divided by 1000 and passed to DataUtils, which returns the start
        // and end of those days. Their getTime values are divided by 1000 again, giving seconds. A
        // rejected range keeps the previous range and label and sends no request. If both ends
        // fall on the same day, start-of-day is before end-of-day, so the range is accepted.
        datePickerDialog.addCallback((startTime, endTime) -> {
            long customizeDayMorning = DataUtils.getCustomizeDayMorning(0, startTime / 1000).getTime() / 1000;
            long customizeDayNight = DataUtils.getCustomizeDayNight(0, endTime / 1000).getTime() / 1000;
            if (customizeDayMorning > customizeDayNight) {
                showMessage("开始时间不能大于结束时间");
                return;
            }
            mStartTime = customizeDayMorning;
            mEndTime = customizeDayNight;
            mBinding.tvFragmentCcDate.setText(String.format("%s\n%s", DataUtils.stampToDate("yyyy/MM/dd", mStartTime),
                    DataUtils.stampToDate("yyyy/MM/dd", mEndTime)));
            // The range is stored before getData, because the request reads mStartTime and
            // mEndTime.
            getData();
        });
    }

    private void initRecycler() {
        mLists = new ArrayList<>();
        mAdapter = new ClerkCentimeterAdapter(mLists);
        // The kind is set before any data arrives, so every row is drawn for this fragment's kind.
        mAdapter.setmType(mKind);
        mBinding.rvFragmentCc.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter.bindToRecyclerView(mBinding.rvFragmentCc);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        // The fragment itself is the click listener, and onClick opens the picker for this row.
        mBinding.llFragmentCcDate.setOnClickListener(this);
        // Refresh keeps the current range. No load-more listener is set, because each response
        // replaces the whole list.
        mBinding.srlFragmentCc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // mLists is the adapter's own list, so the position indexes it directly.
                ClerkCentimeterBean.ListBean listBean = mLists.get(position);
                ClerkCentimeterDetailActivity.start(_mActivity, mUserId, mKind, listBean.getCategory_id(), listBean.getCard_id(),
                        listBean.getMember_id(), mStartTime, mEndTime);
            }
        });
    }

    private void initData() {
        getData();
    }

    private void getData() {
        // There is no paging: the request uses only the user, kind and current range, with the IO
        // scheduler for the call and the main thread for results.
        NetApi.getInstance().moduleOne().getSalePerformanceNew(mUserId, mKind, mStartTime, mEndTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Both indicators are finished here, whether the call came from a refresh
                        // or the first load.
                        if (mBinding.srlFragmentCc != null) {
                            mBinding.srlFragmentCc.finishRefresh();
                            mBinding.srlFragmentCc.finishLoadMore();
                        }
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<ClerkCentimeterBean>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ClerkCentimeterBean> clerkCentimeterBeanBaseEntity) {
                        super.onNextWithCatchError(clerkCentimeterBeanBaseEntity);
                        // An error or empty body leaves the previous totals and rows on screen.
                        if (clerkCentimeterBeanBaseEntity.isError() || clerkCentimeterBeanBaseEntity.getData() == null) {
                            return;
                        }
                        showCentimeter(clerkCentimeterBeanBaseEntity.getData());
                    }
                });
    }

    private void showCentimeter(ClerkCentimeterBean data) {
        // The commission total is always updated. The other totals depend on the kind: card and
        // balance read different fields but use the same label, and each value is formatted by
        // NumberUtils.saveTwo.
        mBinding.tvFragmentCcTotalCommission.setText(String.format("提成总额(元)\n%s", NumberUtils.saveTwo(data.getTotal_commissions())));
        switch (mKind) {
            case TYPE_SALE:
                mBinding.tvFragmentCcTotalSale.setText(String.format("销售总额(元)\n%s", NumberUtils.saveTwo(data.getTotal_actual_price())));
                mBinding.tvFragmentCcTotalGrossProfit.setText(String.format("毛利总额(元)\n%s", NumberUtils.saveTwo(data.getTotal_gross_profit())));
                break;
            case TYPE_CARD:
                mBinding.tvFragmentCcTotalSale.setText(String.format("充值总额(元)\n%s", NumberUtils.saveTwo(data.getOnce_card_recharge())));
                break;
            case TYPE_BALANCE:
                mBinding.tvFragmentCcTotalSale.setText(String.format("充值总额(元)\n%s", NumberUtils.saveTwo(data.getBalance_recharge())));
                break;
        }
        // The list is cleared even when the response has a null list, which shows the empty view.
        // Changing it in place keeps the adapter's reference valid.
        mLists.clear();
        if (data.getList() != null) {
            mLists.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Matching by view identity means only the date row opens the range picker.
        if (v == mBinding.llFragmentCcDate) {
            datePickerDialog.show(_mActivity.getSupportFragmentManager(), "");
        }
    }
}
