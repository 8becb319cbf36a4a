/*
 * Shows a shop's appointment tasks as day groups with their tasks, filtered by type tab, keyword,
 * date range, progress, staff and sort order, and opens create, edit or detail screens for them.
 * Every filter change stores its value in a field and calls getTaskList, which sends all the
 * fields at once and hands the reply to setTaskData to merge into the shared list behind the list
 * adapter. Setup in init must run in order: views and adapters before listeners, and the loading
 * dialog before initData shows it. The first list load comes from onResume, while the filter popup
 * exists only after the staff request succeeds.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.borax12.materialdaterangepicker.date.DatePickerDialog;
import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ReservationList;
import com.calritia.snailshop.bean.ReservationListBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.bean.TabTextBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.dataBean.GlobalTaskBean;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ReservationListAdapter;
import com.calritia.snailshop.view.adapter.TabTextAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.NumberUtil;
import com.snail.shop.bean.SingleItemEntity;
import com.snail.shop.common.custom.pop.FilterV1Entity;
import com.snail.shop.common.custom.pop.FilterV1Pop;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 预约
 */
public class BespeakActivity extends BaseNewActivity implements DatePickerDialog.OnDateSetListener {
    @BindView(R.id.srl_bespeak_refresh)
    SmartRefreshLayout srlBespeakRefresh;
    @BindView(R.id.rv_bespeak_type)
    RecyclerView rvBespeakType;
    @BindView(R.id.rv_bespeak_list)
    RecyclerView rvBespeakList;
    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.ll_bespeak_filter)
    LinearLayout llBespeakFilter;
    @BindView(R.id.tv_bespeak_date)
    TextView tvBespeakDate;
    @BindView(R.id.tv_bespeak_add)
    TextView tvBespeakAdd;
    @BindView(R.id.title_search_root)
    LinearLayout titleSearchRoot;

    /**
     * Request code for the edit screen; onActivityResult reloads page one only when that screen
     * returns RESULT_OK.
     */
    private final int REQ_EDIT = 0;
    private TabTextAdapter mTabAdapter;
    private ReservationListAdapter mAdapter;
    private List<TabTextBean> mTabs;
    private List<MultiItemEntity> mBespeakTaskList;
    private FilterV1Pop mFilterPop;
    private DatePickerDialog mDataPicker;

    private String mKeywords;
    private long mStartTime;//开始时间
    private long mEndTime;//结束时间
    /**
     * Sent unchanged with every list request; no code here reassigns it.
     */
    private String mStatuses = "1,4";//任务状态，逗号分隔
    /**
     * Stays -1 until a choice is made in showSortDialog.
     */
    private int mSortBy = -1;//排序方式 0-临近执行，1-创建时间，2-预约时间
    /**
     * Starts at -1; the filter popup sets it to the chosen key, where 0 is "全部", or back to -1
     * when nothing is chosen.
     */
    private int mChoseProgress = -1;//预约进度
    private int mOrderedUserId = -1;//预约店员
    private int mChoseType;//类型 0-全部；1-美容；2-寄养；3-接送；4-提醒；5-洗澡；6-疫苗；7-外驱；8-内驱；9-SPA。
    /**
     * Page to request next: reset to 1 on refresh and advanced from the server's pager in
     * setTaskData for load-more.
     */
    private int mPage = 1;
    /**
     * Zero unless the opening intent carries "pet_id"; a positive value limits queries to that pet
     * and is passed on when creating an appointment.
     */
    private int mPetId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bespeak;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPetId = bundle.getInt("pet_id", 0);
        }
        // Order matters: initEvent attaches listeners to the adapters built in initRecycler, and
        // initData uses the dialog created in initView.
        initView();
        initPicker();
        initRecycler();
        initEvent();
        initData();
    }


    private void initView() {
        titleSearch.setHint("客户名称/电话/宠物名称/备注");
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initPicker() {
        // The label reads "全部时间" while mStartTime and mEndTime are still 0; the picker's preset
        // range below does not set them.
        tvBespeakDate.setText("全部时间");
        Calendar calendar = Calendar.getInstance();
        // Presets the picker to a window from 30 days before today to 30 days after: go back 30,
        // read the start, then move forward 60 from there.
        calendar.add(Calendar.DAY_OF_MONTH, -30);
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH), day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.add(Calendar.DAY_OF_MONTH, 60);
        int endYear = calendar.get(Calendar.YEAR), endMonth = calendar.get(Calendar.MONTH), endDay = calendar.get(Calendar.DAY_OF_MONTH);
        mDataPicker = DatePickerDialog.newInstance(this, year, month, day, endYear, endMonth, endDay);
        mDataPicker.setStartTitle("开始时间");
        mDataPicker.setEndTitle("结束时间");
    }

    private void initRecycler() {
        //Tab 类型
        mTabs = new ArrayList<>();
        initTabs();
        mTabAdapter = new TabTextAdapter(mTabs);
        rvBespeakType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The type tabs scroll horizontally on their own list, separate from the appointment list
        // below.
        mTabAdapter.bindToRecyclerView(rvBespeakType);
        //列表部分
        mBespeakTaskList = new ArrayList<>();
        mAdapter = new ReservationListAdapter(mBespeakTaskList);
        rvBespeakList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvBespeakList);
    }

    private void initTabs() {
        // Tabs carry a type id that differs from their position, so the tab at position 1 ("洗澡")
        // sends type 5; only the first tab starts selected.
        mTabs.add(new TabTextBean(0, "全部", true));
        mTabs.add(new TabTextBean(5, "洗澡"));
        mTabs.add(new TabTextBean(1, "美容"));
        mTabs.add(new TabTextBean(9, "SPA"));
        mTabs.add(new TabTextBean(2, "寄养"));
        mTabs.add(new TabTextBean(3, "接送"));
        mTabs.add(new TabTextBean(4, "提醒"));
        mTabs.add(new TabTextBean(6, "疫苗"));
        mTabs.add(new TabTextBean(7, "外驱"));
        mTabs.add(new TabTextBean(8, "内驱"));
        // The first tab's id is 0, so the first request asks for all types.
        mChoseType = mTabs.get(0).getPrimaryId();
    }

    private void initEvent() {
        //刷新加载
        srlBespeakRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps mPage as set by the last reply instead of resetting it.
                getTaskList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTaskList(true);
            }
        });
        //切换顶部按钮选择
        mTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every tab's flag before marking the tapped one, so exactly one tab stays
            // selected, then reloads from page one with its type id.
            for (TabTextBean bean : mTabs) {
                bean.setIs_select(false);
            }
            mTabs.get(position).setIs_select(true);
            mTabAdapter.notifyDataSetChanged();
            mChoseType = mTabs.get(position).getPrimaryId();
            getTaskList(true);
        });
        //点击item
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only task rows are clickable targets; day-group headers in the same list are
                // ignored.
                if (mBespeakTaskList.get(position) instanceof GlobalTaskBean) {
                    // A task with status 4 opens the editor for a result, which triggers a reload
                    // in onActivityResult; any other status opens the read-only details screen.
                    if (((GlobalTaskBean) mBespeakTaskList.get(position)).getStatus() == 4) {
                        AppointmentCreateActivity.startForEdit(mContext, ((GlobalTaskBean) mBespeakTaskList.get(position)).getTask_id(), REQ_EDIT);
                    } else {
                        AppointmentDetailsActivity.start(mContext, ((GlobalTaskBean) mBespeakTaskList.get(position)).getTask_id());
                    }
                }
            }
        });
        //点击拨打电话
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_reservationList_phone) {
                    MultiItemEntity baseBean = mBespeakTaskList.get(position);
                    if (!(baseBean instanceof GlobalTaskBean)) {
                        return;
                    }
                    String phone;
                    // When checkShopPower("2") returns false, the masked text below is both shown
                    // in the dialog and passed to callPhone instead of the customer's number.
                    if (!GetActualValues.checkShopPower("2")) {
                        phone = "1** **** ****";
                    } else {
                        phone = ((GlobalTaskBean) baseBean).getCustomer_phone();
                    }
                    String finalPhone = phone;
                    new MaterialDialog.Builder(BespeakActivity.this)
                            .title(R.string.tips)
                            .content(String.format("是否拨打电话：%s？", phone))
                            .negativeText("取消")
                            .positiveText("确定")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    ActivityJump.callPhone(BespeakActivity.this, finalPhone);
                                }
                            })
                            .show();
                }
            }
        });
        //搜索关键字
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String searchStr) {
                super.searchInput(searchStr);
                // Each search input from the watcher replaces the stored keyword and reloads from
                // page one.
                mKeywords = searchStr;
                getTaskList(true);
            }
        });
    }

    private void initData() {
        // 从宠物详情传递过来进入后只查询该宠物预约数据
        if (mPetId > 0) {
            mStartTime = 0;
            mEndTime = 0;
            mChoseProgress = 0;
        }
        // The dialog shown here is dismissed by getTaskList's callbacks, since onResume fires that
        // request right after init.
        mLoadingDialog.showLoading("请稍等～");
        getClerkList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so the list always restarts at
        // page one with the current filters.
        getTaskList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_EDIT://编辑预约返回
                getTaskList(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        // DatePickerDialog months are zero-based, so 1 is added: a month index of 2 becomes 3
        // before being padded to two digits; the start is pinned to the first second of its day
        // and the end to the last.
        String start = String.format("%s/%s/%s 00:00:00", year, NumberUtils.formatTwoDigits(monthOfYear + 1), NumberUtils.formatTwoDigits(dayOfMonth));
        String end = String.format("%s/%s/%s 23:59:59", yearEnd, NumberUtils.formatTwoDigits(monthOfYearEnd + 1), NumberUtils.formatTwoDigits(dayOfMonthEnd));
        try {
            long startTime = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", start));
            long endTime = NumberUtils.stringToLong(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", end));
            // A start after the end shows a message and returns, leaving the previous range, label
            // and list untouched.
            if (startTime > endTime) {
                showMsg("开始时间不能大于结束时间");
                return;
            }
            mStartTime = startTime;
            mEndTime = endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvBespeakDate.setText(String.format("%s 至 %s", DataUtils.stampToDate("yy/MM/dd", mStartTime),
                DataUtils.stampToDate("yy/MM/dd", mEndTime)));
        getTaskList(true);
    }

    /**
     * 获取预约门店员工列表
     */
    public void getClerkList() {
        // Loads the staff who can take appointments for the current shop; only a successful reply
        // with data builds the filter popup.
        NetApi.getInstance().getEnableAppointmentStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> baseData) {
                        super.onNextWithCatchError(baseData);
                        // On failure or empty data mFilterPop stays null, so the filter button
                        // does nothing.
                        if (baseData.isSuccess() && baseData.getData() != null) {
                            initFilter(baseData.getData());
                        }
                    }
                });
    }

    private void initFilter(List<ShopsBean> baseData) {
        List<FilterV1Entity> filterList = new ArrayList<>();
        List<SingleItemEntity> progressEntityList = new ArrayList<>();
        progressEntityList.add(getItemEntity("全部", 0));
        progressEntityList.add(getItemEntity("未完成", 1));
        progressEntityList.add(getItemEntity("已完成", 2));
        progressEntityList.add(getItemEntity("已删除", 3));
        progressEntityList.add(getItemEntity("未确认", 4));
        progressEntityList.add(getItemEntity("已拒绝", 5));
        // Progress choices use keys 0 to 5, stored as strings by getItemEntity and turned back
        // into ints when a choice is applied.
        FilterV1Entity progressFilter = new FilterV1Entity("预约状态", progressEntityList, 0);
        filterList.add(progressFilter);
        //预约员工
        List<SingleItemEntity> clerkList = new ArrayList<>();
        // Key 0 stands for all staff; each other entry uses the staff member's user id as its key.
        clerkList.add(getItemEntity("全部", 0));
        for (ShopsBean datum : baseData) {
            clerkList.add(getItemEntity(datum.getPickerViewText(), datum.getUser_id()));
        }
        FilterV1Entity clerkFilter = new FilterV1Entity("预约店员", clerkList, 0);
        filterList.add(clerkFilter);
        mFilterPop = new FilterV1Pop(this, filterList, chooseList -> {
            for (FilterV1Entity chooseEntity : chooseList) {
                // Sections are matched by the same title strings used to build them above, so
                // renaming one title without the other stops its choice from being applied.
                if ("预约状态".equals(chooseEntity.getTitle())) {
                    // A cleared choice maps to -1, while choosing "全部" sends 0.
                    mChoseProgress = chooseEntity.getChooseFilter() == null ? -1 : NumberUtil.convertToInt(chooseEntity.getChooseFilter().getKey());
                } else if ("预约店员".equals(chooseEntity.getTitle())) {
                    mOrderedUserId = chooseEntity.getChooseFilter() == null ? -1 : NumberUtil.convertToInt(chooseEntity.getChooseFilter().getKey());
                }
            }
            getTaskList(true);
        });
    }

    private SingleItemEntity getItemEntity(String title, int key) {
        SingleItemEntity singleItemEntity = new SingleItemEntity();
        singleItemEntity.setTitle(title);
        // Keys are kept as strings because the popup entities hold string keys; the callback in
        // initFilter converts them back.
        singleItemEntity.setKey(String.valueOf(key));
        return singleItemEntity;
    }


    /**
     * 获取预约数据
     */

    private void getTaskList(boolean isRefresh) {
        // Refresh always asks for page one; setTaskData treats page one as a signal to replace the
        // list instead of appending.
        if (isRefresh) {
            mPage = 1;
        }
        // Every filter field is sent on each call, so any change made since the previous request
        // is included.
        NetApi.getInstance().moduleOne().getTaskList(mStartTime, mEndTime, mChoseProgress, mChoseType,
                mStatuses, mKeywords, mSortBy, mPetId, mOrderedUserId, 0, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ReservationList>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Both finish calls run on error as on success, so the pull and load-more
                        // indicators never stay spinning, whichever gesture started the request.
                        srlBespeakRefresh.finishRefresh();
                        srlBespeakRefresh.finishLoadMore();
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<ReservationList> entity) {
                        super.onNextWithCatchError(entity);
                        srlBespeakRefresh.finishRefresh();
                        srlBespeakRefresh.finishLoadMore();
                        mLoadingDialog.dismissLoadingSoon("");
                        setTaskData(entity.getData());
                    }
                });
    }


    private void setTaskData(ReservationList data) {
        // A first-page reply replaces everything; later pages are merged into what is already
        // shown.
        if (mPage == 1) {
            mBespeakTaskList.clear();
        }
        // An empty or null reply list adds nothing, so a first page with no results leaves the
        // list empty.
        if (ArrayUtil.isNotNullAndEmpty(data.getList())) {
            if (ArrayUtil.isNotNullAndEmpty(mBespeakTaskList)) {
                // Collapses every position before merging and expands them all again after the
                // refresh below, so day groups are combined and then shown with their tasks open.
                for (int i = 0; i < mBespeakTaskList.size(); i++) {
                    mAdapter.collapse(i, false);
                }
                // Captured once so groups added from this same reply are not searched; two groups
                // with the same day in one reply are both added.
                int size = mBespeakTaskList.size();
                for (ReservationListBean reservationListBean : data.getList()) {
                    boolean isAdded = true;
                    for (int i = 0; i < size; i++) {
                        MultiItemEntity multiItemEntity = mBespeakTaskList.get(i);
                        if (multiItemEntity instanceof ReservationListBean) {
                            ReservationListBean taskType = (ReservationListBean) multiItemEntity;
                            // Merges by day: if existing days are A and B and a new page brings B
                            // and C, B's tasks are appended to the existing B group and C is added
                            // as a new group.
                            if (!TextUtils.isEmpty(taskType.getDay()) && taskType.getDay().equals(reservationListBean.getDay())) {
                                taskType.getList().addAll(reservationListBean.getList());
                                isAdded = false;
                                break;
                            }
                        }
                    }
                    if (isAdded) {
                        mBespeakTaskList.add(reservationListBean);
                    }
                }
            } else {
                mBespeakTaskList.addAll(data.getList());
            }
        }
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mBespeakTaskList.size(); i++) {
            mAdapter.expand(i, false);
        }
        if (data.getPager() != null) {
            // The next page number comes from the server's pager; with no more pages, load-more is
            // disabled, and with no pager the state is left as it was.
            if (data.getPager().isHaveMorePage()) {
                mPage = data.getPager().getRequestPage();
                srlBespeakRefresh.setNoMoreData(false);
            } else {
                srlBespeakRefresh.setNoMoreData(true);
            }
        }
    }

    @OnClick({R.id.fl_bespeak_filter, R.id.fl_bespeak_more, R.id.tv_bespeak_date, R.id.title_left, R.id.title_right,
            R.id.tv_bespeak_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_bespeak_filter://筛选
                showFilterDialog();
                break;
            case R.id.fl_bespeak_more://更多
                showSortDialog();
                break;
            case R.id.title_right://右侧日历选择
                // Opens the grid calendar view of appointments; filters here are not passed along.
                ActivityJump.toActivity(this, BespeakGridActivity.class);
                break;
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.tv_bespeak_date:
                // Shows the range picker built in initPicker; its choice comes back through
                // onDateSet.
                mDataPicker.show(getFragmentManager(), "");
                break;
            case R.id.tv_bespeak_add:
                // Logs an analytics click before opening the create screen with mPetId, which is 0
                // when no pet was passed in.
                AnalysisHelper.with(this).click("add_task_begin", "新建预约");
                AppointmentCreateActivity.petStart(this, mPetId);
                break;
            default:
                break;
        }
    }

    /**
     * 筛选
     */
    private void showFilterDialog() {
        // Does nothing until getClerkList has built the popup; it drops down from the filter bar.
        if (mFilterPop != null) {
            mFilterPop.showPopwindow(llBespeakFilter);
        }
    }

    /***
     * 排序
     */
    private void showSortDialog() {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .items("创建时间", "临近执行", "预约时间")
                .itemsCallback((dialog, view, which, text) -> {
                    // Codes are chosen by comparing the tapped text, so these labels must match
                    // the items above exactly.
                    switch (text.toString()) {
                        case "临近执行":
                            mSortBy = 0;
                            break;
                        case "创建时间":
                            mSortBy = 1;
                            break;
                        case "预约时间":
                            mSortBy = 2;
                            break;
                        default:
                            break;
                    }
                    // Reloads from page one after any pick, even if the same sort is chosen again.
                    getTaskList(true);
                });
        builder.show();
    }
}
