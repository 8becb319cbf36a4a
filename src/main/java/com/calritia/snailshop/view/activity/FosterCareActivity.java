/*
 * Shows a paged, pull-to-refresh list of foster-care tasks that can be filtered by a status tab, a
 * search keyword, a date range and an optional pet id taken from the launching intent. After init
 * wires up the views, initDate makes the first load. Every later trigger goes through
 * getFosterCareList, which builds the request from the shared filter fields and passes a
 * successful reply to showList. Those triggers are a tab change, keyword input, a picked date
 * range, pull-to-refresh, load-more and a FosterRefresh event. All of them share mCurrentPage and
 * mListGeneration, so a refresh restarts at page 1 and replies to superseded requests are dropped.
 * Row taps open confirm dialogs or the task's detail screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.dataBean.BaseBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DebugTips;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToasUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FosterCareAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.GuideDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.util.AnalysisHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the range picker's callback, so onDateSet receives both ends of the chosen
 * range.
 */
public class FosterCareActivity extends BaseNewActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Shows the un-checked count from each successful reply, and is hidden when that count is not
     * above zero.
     */
    @BindView(R.id.tv_foster_care_wait_count)
    TextView tvFosterCareWaitCount;
    /**
     * Its first four children are the status tabs, and changeStatus selects them by child index,
     * so child order must match the tab index values 0 to 3.
     */
    @BindView(R.id.ll_foster_care_status)
    LinearLayout llFosterCareStatus;
    @BindView(R.id.ed_foster_care_status)
    EditText edFosterCareStatus;
    @BindView(R.id.rv_foster_care_list)
    RecyclerView rvFosterCareList;
    @BindView(R.id.srl_foster_care_refresh)
    SmartRefreshLayout srlFosterCareRefresh;
    /**
     * 当前状态tab的位置 0-3
     */
    private int mTabIndex = 0;
    /**
     * Next page to request: reset to 1 on refresh, then moved by showList to the server's current
     * page plus one while more pages remain.
     */
    private int mCurrentPage = 1;
    /**
     * Bumped on every refresh; replies from an older generation are ignored.
     */
    private int mListGeneration = 0;
    /**
     * The adapter holds this same list, which is changed in place and then followed by
     * notifyDataSetChanged, so it must not be reassigned after initRecycler.
     */
    private List<FosterCareListBean.TasksBean> mTasks;
    private FosterCareAdapter mAdapter;
    /**
     * Row last touched.
     */
    private int mCurrentPosition = 0;
    /**
     * Built once in initDataPicker and reused each time the filter button is pressed.
     */
    private DatePickerDialog mDatePickerDialog;
    /**
     * Range bounds sent with every list request; both stay 0 until onDateSet stores a valid range.
     */
    private long mBeginTime;
    private long mEndTime;
    /**
     * Null until the first search input, and then kept for every later refresh and page.
     */
    private String mKeywords;
    /**
     * Pet filter from the pet_id extra, 0 when absent; it is sent with each request and passed to
     * the add screen.
     */
    private int mPetId = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: mPetId must be read before initDate uses it, and initRecycler must create
        // mAdapter before initEvent attaches the child-click listener to it.
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPetId = bundle.getInt("pet_id", 0);
        }
        showGuide();
        initView();
        initDataPicker();
        initRecycler();
        initEvent();
        initDate();
    }

    private void initView() {
        // Paired with the unregister in onDestroy; without it refreshData would never receive
        // FosterRefresh posts.
        EventBus.getDefault().register(this);
        // Marks the first tab selected to match the initial mTabIndex of 0.
        llFosterCareStatus.getChildAt(0).setSelected(true);
    }

    private void showGuide() {
        boolean isShow = (boolean) CustomApp.sp.getObject("is_show_foster_guide", true, "b");
        if (isShow) {
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(R.drawable.foster_index_1);
            ids.add(R.drawable.foster_index_2);
            ids.add(R.drawable.foster_index_3);
            ids.add(R.drawable.foster_index_4);
            GuideDialog.newIdsInstance(ids).show(mContext.getFragmentManager(), "GUID");
            CustomApp.sp.putObject("is_show_foster_guide", false, "b");
        }
    }

    /**
     * Sets the picker's initial range from 30 days before today to 30 days after. The calendar is
     * moved back 30 days and read, then moved forward 60 and read; for a calendar at day D the
     * start is D-30 and the end is D+30.
     */
    private void initDataPicker() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DATE, -30);
        int sYear = now.get(Calendar.YEAR);
        int sMonth = now.get(Calendar.MONTH);
        int sDay = now.get(Calendar.DAY_OF_MONTH);
        now.add(Calendar.DATE, 60);
        int eYear = now.get(Calendar.YEAR);
        int eMonth = now.get(Calendar.MONTH);
        int eDay = now.get(Calendar.DAY_OF_MONTH);
        now.add(Calendar.DATE, -30);
        mDatePickerDialog = DatePickerDialog.newInstance(this, sYear, sMonth, sDay, eYear, eMonth, eDay);
        mDatePickerDialog.setStartTitle("开始时间");
        mDatePickerDialog.setEndTitle("结束时间");
    }

    private void initRecycler() {
        mTasks = new ArrayList<>();
        // The adapter wraps mTasks, so any change to the list shows only after a notify call.
        mAdapter = new FosterCareAdapter(mTasks);
        rvFosterCareList.setLayoutManager(new LinearLayoutManager(this));
        rvFosterCareList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.view_height).colorResId(R.color.color_CC).marginResId(R.dimen.margin_Twenty).showLastDivider().build());
        mAdapter.bindToRecyclerView(rvFosterCareList);
        // Shown by the adapter whenever mTasks is empty, for example after changeStatus clears it.
        mAdapter.setEmptyView(R.layout.empty_view_foster_care);
    }

    private void initEvent() {
        // More data loads only on an explicit pull-up, never automatically, and not while the rows
        // do not fill the screen.
        srlFosterCareRefresh.setEnableAutoLoadMore(false);
        srlFosterCareRefresh.setEnableLoadMoreWhenContentNotFull(false);
        srlFosterCareRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads from page 1; a pull-up continues from mCurrentPage with the
                // same filters.
                getFosterCareList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFosterCareList(false);
            }
        });

        edFosterCareStatus.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                DebugTips.d("search", "searchInput");
                // The keyword is stored first because getFosterCareList reads it from the field.
                mKeywords = keywords;
                getFosterCareList(true);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // Records the tapped row and redraws it, then reads the task from mTasks at the
                // adapter position, so mTasks must match what the adapter shows.
                mCurrentPosition = position;
                mAdapter.notifyItemChanged(mCurrentPosition);
                FosterCareListBean.TasksBean tasksBean = mTasks.get(mCurrentPosition);
                switch (view.getId()) {
                    case R.id.tv_item_foster_care_delete:
                        showDeleteDialog(tasksBean);
                        break;
                    case R.id.tv_item_foster_care_end_by_hand:
                        showCloseDialog(tasksBean);
                        break;
                    case R.id.cl_item_foster_care: {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(FosterCareActivity.this, FosterCareDetailNewActivity.class);
                        bundle.putInt("task_id", tasksBean.getTask_id());
                        // The foster_care_id extra is added only when the task has a foster-care
                        // object; otherwise the detail screen gets no such extra.
                        if (tasksBean.getFoster_care() != null) {
                            bundle.putInt("foster_care_id", tasksBean.getFoster_care().getFoster_care_id());
                        }
                        bundle.putInt("status", tasksBean.getStatus());
                        bundle.putInt("member_id", tasksBean.getMember_id());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                    case R.id.tv_item_foster_care_master_phone:
                        showPhoneDialog(tasksBean);
                        break;
                }
            }
        });
    }

    private void initDate() {
        // A pet-filtered screen starts with both date bounds at 0 before the first load.
        if (mPetId > 0) {
            mBeginTime = 0;
            mEndTime = 0;
        }
        getFosterCareList(true);
    }

    /**
     * Runs on the main thread whenever a FosterRefresh event is posted, and reloads from page 1
     * with the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventTags.FosterRefresh refreshData) {
        getFosterCareList(true);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth, int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {

        // The picker's month is 0-based, so 1 is added before zero-padding; month index 2 and day
        // 5 give "03" and "05".
        String sM, sD, eM, eD;
        if (monthOfYear + 1 < 10) {
            sM = "0" + (monthOfYear + 1);
        } else {
            sM = (monthOfYear + 1) + "";
        }

        if (dayOfMonth < 10) {
            sD = "0" + dayOfMonth + "";
        } else {
            sD = dayOfMonth + "";
        }

        if (monthOfYearEnd + 1 < 10) {
            eM = "0" + (monthOfYearEnd + 1);
        } else {
            eM = (monthOfYearEnd + 1) + "";
        }

        if (dayOfMonthEnd < 10) {
            eD = "0" + dayOfMonthEnd + "";
        } else {
            eD = dayOfMonthEnd + "";
        }

        // For year Y, month index 0 and day 7 this builds "Y/01/07 00:00:00". The end string uses
        // hour 24 of the end day.
        String startDateString = year + "/" + sM + "/" + sD + " 00:00:00";
        String EndDateString = yearEnd + "/" + eM + "/" + eD + " 24:00:00";

        try {
            // Both stamps come back from DataUtils.dateToStamp as strings and are parsed to int.
            // On a ParseException the old bounds stay in place and the list still reloads below.
            int startTime = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", startDateString));
            int endTime = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", EndDateString));
            // A start later than the end shows a toast and returns early, so neither the bounds
            // nor the list change.
            if (startTime > endTime) {
                ToasUtils.toastLong(FosterCareActivity.this, "开始时间不能大于结束时间");
                return;
            }
            mBeginTime = startTime;
            mEndTime = endTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached after a stored range or a parse failure, and always reloads from page 1.
        getFosterCareList(true);

    }

    private void getFosterCareList(boolean isRefresh) {
        // Maps the tab to request parameters. Tabs 0 and 1 send status 1 with orderBy 0, tab 2
        // sends orderBy 1 with a negated orderTime, and tab 3 sends status 4. Any other index
        // keeps the defaults of status 1, orderBy 0 and a positive orderTime.
        int orderBy = 0;
        int status = 1;
        // Integer division turns milliseconds into whole seconds, so 1234567 ms becomes 1234.
        long orderTime = System.currentTimeMillis() / 1000;
        switch (mTabIndex) {
            case 0:
                orderBy = 0;
                status = 1;
                break;
            case 1:
                orderBy = 0;
                status = 1;
                break;
            case 2:
                orderBy = 1;
                orderTime = -orderTime;
                status = 1;
                break;
            case 3:
                orderBy = 0;
                status = 4;
                break;
            default:
                break;
        }

        // Only a refresh resets the page and starts a new generation; load-more keeps both.
        if (isRefresh) {
            mCurrentPage = 1;
            mListGeneration++;
        }
        // The generation is captured so the reply can tell whether it is still current. For
        // example, if a refresh gets generation 3 and a tab switch then bumps the counter to 4,
        // the first reply is dropped. A load-more whose reply arrives after a refresh is dropped
        // the same way.
        final int generation = mListGeneration;
        // The flag after mKeywords is true only for tab 0, and it is the only request difference
        // between tabs 0 and 1.
        NetApi.getInstance()
                .getFosterCareList(status, orderBy, orderTime, mCurrentPage, mBeginTime, mEndTime, mKeywords, mTabIndex == 0, mPetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlFosterCareRefresh.finishRefresh();
                        srlFosterCareRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<FosterCareListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<FosterCareListBean> content) {
                        super.onNextWithCatchError(content);
                        // An error reply leaves the list, the badge and the paging state
                        // untouched.
                        if (content.isError()) {
                            return;
                        }
                        if (generation != mListGeneration) {
                            return;
                        }
                        FosterCareListBean fosterCareListBean = content.getData();
                        // The badge is set from every current reply, including load-more pages.
                        if (fosterCareListBean.getUn_check_number() > 0) {
                            tvFosterCareWaitCount.setVisibility(View.VISIBLE);
                            tvFosterCareWaitCount.setText(NumberUtils.saveInt(fosterCareListBean.getUn_check_number()));
                        } else {
                            tvFosterCareWaitCount.setVisibility(View.GONE);
                        }
                        showList(fosterCareListBean.getTasks(), fosterCareListBean.getPager());
                    }
                });
    }

    /**
     * Page 1 replaces the list and later pages append. If mCurrentPage has reached pageCount, no
     * more data is flagged; otherwise the next page becomes the server's current page plus one.
     * With pageCount 3, a reply for page 1 moves mCurrentPage to 2. When page 3 returns, 3 >= 3
     * stops further loads.
     */
    private void showList(List<FosterCareListBean.TasksBean> tasks, FosterCareListBean.PagerBean pager) {
        if (mCurrentPage == 1) {
            mTasks.clear();
        }
        if (mCurrentPage >= pager.getPageCount()) {
            srlFosterCareRefresh.finishLoadMoreWithNoMoreData();
        } else {
            mCurrentPage = pager.getCurrentPage() + 1;
            srlFosterCareRefresh.resetNoMoreData();
        }
        // Runs after the optional clear, so a page-1 reply replaces the old rows instead of adding
        // to them.
        mTasks.addAll(tasks);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right_setting, R.id.title_right_print
            , R.id.title_right_filter, R.id.tv_foster_care_add, R.id.tv_foster_care_on
            , R.id.tv_foster_care_off, R.id.cl_foster_care_wait, R.id.tv_foster_care_order_by_update})
    public void onViewClicked(View view) {
        // The tab buttons map to index 1 (on), 2 (off), 3 (wait) and 0 (order by update).
        switch (view.getId()) {
            case R.id.tv_foster_care_add:
                AnalysisHelper.with(this).click("add_foster_begin", "新建寄养");
                AddFosterCareActivity.start(this,mPetId);
                break;
            case R.id.title_left:
                // The title back button takes the same exit path as the hardware back key in
                // onKeyDown.
                finishIsOpenHome();
                break;
            case R.id.title_right_setting:
                ActivityJump.toActivity(this, FosterCareSettingActivity.class);
                break;
            case R.id.title_right_print:
                ActivityJump.toActivity(this, FosterCarePrintActivity.class);
                break;
            case R.id.title_right_filter:
                //筛选时间
                filterTaskByTime();
                break;
            case R.id.tv_foster_care_on:
                changeStatus(1);
                break;
            case R.id.tv_foster_care_off:
                changeStatus(2);
                break;
            case R.id.cl_foster_care_wait:
                changeStatus(3);
                break;
            case R.id.tv_foster_care_order_by_update:
                changeStatus(0);
                break;
            default:
                break;
        }
    }

    /**
     * 筛选时间
     */
    private void filterTaskByTime() {
        mDatePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }


    /**
     * @param tabIndex tab的位置
     */
    private void changeStatus(int tabIndex) {
        // Selects exactly the tab at tabIndex among the first four children, then empties the list
        // at once so old rows from the previous tab are not shown while the new page loads.
        mTabIndex = tabIndex;
        for (int i = 0; i < 4; i++) {
            llFosterCareStatus.getChildAt(i).setSelected(tabIndex == i);
        }
        mTasks.clear();
        mAdapter.notifyDataSetChanged();
        getFosterCareList(true);
    }

    private void closeFoster(FosterCareListBean.TasksBean task) {
    }

    /**
     * 删除任务
     */
    public void deleteFoster(FosterCareListBean.TasksBean task) {
        // Sends status 3 for the task, and the row is removed only when the reply code is 0; any
        // other code leaves the list unchanged.
        NetApi.getInstance().updateStatus(task.getTask_id(), 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseBean>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseBean content) {
                        super.onNextWithCatchError(content);
                        if (content.getCode() != 0) {
                            return;
                        }
                        // Removes by task identity, so it does not rely on the row's index.
                        mTasks.remove(task);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    private void showCloseDialog(FosterCareListBean.TasksBean task) {
        // The message names the task's customer and pet. Only the positive button acts; the
        // negative one just dismisses.
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否结束 " + task.getCustomer_name() + " 的 " + task.getCustomer_pet_name() + "的寄养任务？")
                .negativeText("取消")
                .positiveText("确认取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The task passed in is closed, not the row at mCurrentPosition.
                        closeFoster(task);
                    }
                })
                .show();
    }

    /**
     * The message names the task's customer and pet, and the deletion request is sent only after
     * the positive button is pressed.
     */
    private void showDeleteDialog(FosterCareListBean.TasksBean task) {
        new MaterialDialog.Builder(mContext)
                .title("温馨提示")
                .content("是否删除 " + task.getCustomer_name() + " 的 " + task.getCustomer_pet_name() + "的寄养任务？")
                .negativeText("取消")
                .positiveText("确认删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The task passed in is deleted, not the row at mCurrentPosition.
                        deleteFoster(task);
                    }
                })
                .show();
    }

    /**
     * Shows the customer's phone number and dials it through ActivityJump.callPhone only on
     * confirmation.
     */
    private void showPhoneDialog(FosterCareListBean.TasksBean item) {
        new MaterialDialog.Builder(this)
                .title(R.string.tips)
                .content(String.format("是否拨打电话：%s？", item.getCustomer_phone()))
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityJump.callPhone(FosterCareActivity.this, item.getCustomer_phone());
                    }
                }).show();
    }

    @Override
    protected int getContentViewId() {
        // This layout must contain every id bound by the view binding class, or binding fails
        // while the screen is created.
        return R.layout.activity_foster_care_re;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through finishIsOpenHome, the same path as the title
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Undoes the register in initView so the bus stops calling refreshData on a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
