/*
 * Shows spending records grouped under collapsible day headers, along with a date range, a type
 * filter and a total amount. On start it reads an optional user id from the intent, sets a default
 * range of the current month when no user is given, wires up the date picker, the filter popup and
 * pull-to-refresh, and then requests data. Range changes, filter changes, pull-downs and
 * ReportClerkRefresh events all go through refreshData, which empties the shared list and calls
 * getExpendData again. Each response's day groups are flattened into mList, and every entry
 * carries its day, week and day total for the adapter's headers.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ExpendAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.ExpendBean;
import com.calritia.snailshop.dataBean.ExpendTxtIconBean;
import com.calritia.snailshop.databinding.ActivityExpendBinding;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.link.base.AppActivity;
import com.snail.link.base.NullViewModel;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;
import com.snail.shop.common.custom.pop.ExpendFilterPop;
import com.snail.shop.common.custom.pop.SimpleSelectCallback;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ExpendActivity extends AppActivity<NullViewModel, ActivityExpendBinding> {
    /**
     * Zero selects the general spending view. A non-zero id switches the screen to one employee's
     * salary spending and skips the default range, so the first request sends a start and end of
     * 0.
     */
    private int mUserId;
    /**
     * Shared by reference with the adapter and cleared and refilled in place. Assigning a new list
     * here would leave the adapter showing the old one.
     */
    private List<ExpendBean.DayListBean.ListBean> mList;

    private ExpendAdapter mAdapter;
    private RangeTimePickerDialog mDatePicker;
    private ExpendFilterPop mFilterPop;
    /**
     * Type keys taken from the filter popup and sent as they stand with every request. The list is
     * emptied and rebuilt on each selection.
     */
    private List<String> mTypeFilter = new ArrayList<>();
    /**
     * Range bounds, which stay 0 until initPicker or the picker callback sets them. The picker
     * path stores them in seconds.
     */
    private long mStartTime;
    private long mEndTime;

    @Override
    protected void createViewModel() {

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_expend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run first because initPicker reads mUserId. initExpandList must run before
        // getExpendData because the response writes into mList and mAdapter.
        initView();
        initPicker();
        initExpandList();
        getExpendData();
    }

    /**
     * 初始化view界面
     */
    private void initView() {
        // A missing extra gives 0, which is the general spending mode.
        mUserId = getIntent().getIntExtra("userId", 0);
        String userName = getIntent().getStringExtra("userName");
        //指定员工时显示该员工的工资支出
        if (0 != mUserId) {
            mBinding.expendTitle.tvTitle.setText("工资支出");
            mBinding.expendTitle.tvTitleBottom.setText(DefaultUtil.getString(userName));
            mBinding.expendTitle.tvTitleBottom.setVisibility(View.VISIBLE);
            // The filter popup is anchored on expendItem, so hiding it here also leaves the filter
            // out of reach.
            mBinding.expendItem.setVisibility(View.GONE);
            mBinding.tvExpendAdd.setVisibility(View.GONE);
        } else {
            mBinding.expendTitle.tvTitle.setText("支出明细");
        }
        mBinding.setOnClick(this);
        mBinding.expendTitle.llBack.setOnClickListener(this);
    }

    /**
     * 初始化时间选择器 和 筛选pop
     */
    private void initPicker() {
        String firstTime;
        String endTime;

        //初始化 日期选择的view
        if (0 == mUserId) {
            firstTime = DataUtils.getFirstdayofThisMonth("yyyy/MM/dd");
            endTime = DataUtils.getTime("yyyy/MM/dd");
            mBinding.tvExpendStart.setText(firstTime);
            mBinding.tvExpendEnd.setText(endTime);
            try {
                mStartTime = NumberUtils.stringToInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", firstTime + " 00:00:00"));
                mEndTime = NumberUtils.stringToInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", endTime + " 24:00:00"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mDatePicker = RangeTimePickerDialog.newInstance();
        // The picker returns milliseconds. Each value is divided by 1000, moved to the morning or
        // night of that day with an offset of 0, and the result is turned back into seconds. If
        // start is after end, only a message is shown, and the old range and list stay.
        mDatePicker.addCallback((startTime, endTime1) -> {
            long start = DataUtils.getCustomizeDayMorning(0, (startTime / 1000L)).getTime() / 1000L;
            long end = DataUtils.getCustomizeDayNight(0, (endTime1 / 1000L)).getTime() / 1000L;
            if (start > end) {
                showMessage("开始时间不能大于结束时间");
            } else {
                mStartTime = start;
                mEndTime = end;
                mBinding.tvExpendStart.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
                mBinding.tvExpendEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
                refreshData();
            }
        });


        //初始化 筛选的pop
        mFilterPop = new ExpendFilterPop(this);
        mFilterPop.addCallback(new SimpleSelectCallback<List<ExpendTxtIconBean>>() {
            @Override
            public void select(List<ExpendTxtIconBean> selecteds) {
                // The filter is rebuilt from scratch, and only items flagged as selected add their
                // type. A null or empty selection leaves the filter empty, yet the data is still
                // reloaded.
                mTypeFilter.clear();
                if (ArrayUtil.isNotNullAndEmpty(selecteds)) {
                    for (ExpendTxtIconBean selected : selecteds) {
                        if (selected.isSelected()) {
                            mTypeFilter.add(selected.getType());
                        }
                    }
                }
                refreshData();
            }
        });

        mFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // After the popup closes, the amount label stays selected only while some filter
                // is active. This undoes the unconditional selection made in onClick.
                mBinding.tvExpendAmount.setSelected(ArrayUtil.isNotNullAndEmpty(mTypeFilter));
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initExpandList() {
        mList = new ArrayList<>();
        mAdapter = new ExpendAdapter(this, mList);
        mBinding.expandListExpend.setAdapter(mAdapter);
        mBinding.expandListExpend.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                // Toggles the collapse state of the group under headerId. The arrow shows arrow_u
                // when expanded and arrow_d when collapsed.
                ImageView arrow = (ImageView) header.findViewById(R.id.iv_expensesHeader_arrow);
                boolean collapsed = mBinding.expandListExpend.isHeaderCollapsed(headerId);
                if (collapsed) {
                    mBinding.expandListExpend.expand(headerId);
                    arrow.setImageResource(R.drawable.arrow_u);
                } else {
                    mBinding.expandListExpend.collapse(headerId);
                    arrow.setImageResource(R.drawable.arrow_d);
                }
            }

            public boolean onHeaderLongClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                return false;
            }
        });
        mAdapter.setOnItemClickListener(new ExpendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click can refer to a row that a refresh has already cleared, so out-of-range
                // positions are ignored.
                if (position >= mList.size()) {
                    return;
                }
                ExpendDetailActivity.start(ExpendActivity.this, mList.get(position));
            }
        });
        // Load-more is disabled because a single request returns the whole range.
        mBinding.refreshExpend.setEnableLoadMore(false);
        mBinding.refreshExpend.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventTags.ReportClerkRefresh tages) {
        // The event can arrive before init has built the adapter, and refreshData would then
        // dereference null.
        if (null == mAdapter) {
            return;
        }
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Old rows are removed and drawn away before the request starts. New rows are only
        // appended when a successful response arrives.
        if (null != mList) {
            mList.clear();
        }
        mAdapter.notifyDataSetChanged();
        getExpendData();
    }

    @Override
    public void onClick(View view) {
        if (view == mBinding.expendTitle.llBack) {
            finish();
        } else if (view == mBinding.llExpendTime) {
            mDatePicker.show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (view == mBinding.tvExpendAmount) {
            // Marks the amount label as selected while the popup is open. The dismiss listener
            // sets the final state.
            mBinding.tvExpendAmount.setSelected(true);
            mFilterPop.showPopwindow(mBinding.expendItem);
        } else if (view == mBinding.tvExpendAdd) {
            // Starts a timed analytics event named spending_begin, then opens the detail screen
            // without passing a record.
            AnalysisHelper.with(this).time("spending_begin");
            ActivityJump.toActivity(this, ExpendDetailActivity.class);
        }
    }


    /**
     * 网络请求数据
     */
    private void getExpendData() {
        // The call runs on the io scheduler and its results are delivered on the main thread.
        // doFinally stops both refresh indicators on success and on error, provided mBinding is
        // still set.
        NetApi.getInstance().getSpending(mUserId, mStartTime, mEndTime, mTypeFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != mBinding) {
                        mBinding.refreshExpend.finishRefresh();
                        mBinding.refreshExpend.finishLoadMore();
                    }
                })
                .subscribe(new BaseSubscriber<BaseEntity<ExpendBean>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ExpendBean> expendBeanBaseEntity) {
                        super.onNextWithCatchError(expendBeanBaseEntity);
                        // On an error response the list stays empty from refreshData, and the
                        // amount label keeps its previous text.
                        if (expendBeanBaseEntity.isError()) {
                            return;
                        }

                        ExpendBean expendBean = expendBeanBaseEntity.getData();
                        mBinding.tvExpendAmount.setText(NumberUtils.saveTwo(expendBean.getAmount()));
                        // A null day list leaves the new total shown above an empty list.
                        if (null == expendBean.getDayList()) {
                            return;
                        }

                        // Example: if day A has two records and day B has an empty list, mList
                        // receives two entries, both stamped with A's day, week and amount. B is
                        // skipped and gets no header.
                        for (ExpendBean.DayListBean dayListBean : expendBean.getDayList()) {
                            String day = dayListBean.getDay();
                            String week = dayListBean.getWeek();
                            List<ExpendBean.DayListBean.ListBean> dayList = dayListBean.getList();
                            if (null == dayList || dayList.size() == 0) {
                                continue;
                            }
                            for (ExpendBean.DayListBean.ListBean expendBean1 : dayList) {
                                expendBean1.setDay(day);
                                expendBean1.setWeek(week);
                                expendBean1.setTotalAmount(dayListBean.getAmount());
                                mList.add(expendBean1);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mBinding.refreshExpend.finishRefresh();
                    }
                });
    }


}
