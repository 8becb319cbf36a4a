/*
 * Shows stock-taking sheets filtered by a date range and a status, loaded through the injected
 * presenter. init fills the date labels with the first day of this month and today, turns them
 * into start and end stamps, and asks for the list. The date picker, the status popup,
 * pull-to-refresh and onRestart all go through refreshData, which sends mStartTime, mEndTime and
 * mStatus again. Each showInventoryList response rebuilds the popup counts and replaces the rows.
 * A delete stores the row position, asks for confirmation, and removes the row only when the
 * presenter calls deleteInventory back.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.LayoutManager.WrapContentLinearLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.adapter.InventoryListAdapter;
import com.calritia.snailshop.contract.InventoryListContract;
import com.calritia.snailshop.customview.RemindDialog;
import com.calritia.snailshop.customview.SingleCountFilterPopup;
import com.calritia.snailshop.dataBean.InventoryListBean;
import com.calritia.snailshop.dataBean.SmallItemBean;
import com.calritia.snailshop.helper.LRecyclerViewHelper;
import com.calritia.snailshop.injector.component.DaggerActivityComponent;
import com.calritia.snailshop.injector.module.ActivityModule;
import com.calritia.snailshop.presenter.InventoryListPresenterImpl;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class InventoryListActivity extends BaseNewActivity implements InventoryListContract.InventoryListView, RemindDialog.RemindDialogCallBack {

    /**
     * Set by the Dagger injection in initInject; attaching this activity as its view is what lets
     * it call showInventoryList and deleteInventory back.
     */
    @Inject
    InventoryListPresenterImpl mPresenter;
    @BindView(R.id.ll_inventoryList_back)
    LinearLayout llBack;
    @BindView(R.id.tv_inventoryList_title)
    TextView tvTitle;
    @BindView(R.id.tv_inventoryList_start)
    TextView tvStart;
    @BindView(R.id.tv_inventoryList_end)
    TextView tvEnd;
    @BindView(R.id.tv_inventoryList_status)
    TextView tvStatus;
    @BindView(R.id.ll_inventoryList_time)
    LinearLayout llTime;
    @BindView(R.id.ll_inventoryList_status)
    LinearLayout llStatus;
    @BindView(R.id.view_inventoryList_line)
    View viewLine;
    @BindView(R.id.recycler_inventoryList)
    LRecyclerView recycler;
    @BindView(R.id.ll_inventoryList_create)
    LinearLayout llCreate;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private RangeTimePickerDialog mDatePickerDialog;
    private SingleCountFilterPopup mPopup;
    /**
     * Shared with the adapter, which is built on this same list, so changing it and then calling a
     * notify method updates the screen.
     */
    private List<InventoryListBean.ListBean> mList;
    private InventoryListAdapter mAdapter;
    /**
     * 开始时间
     */
    private long mStartTime;
    /**
     * 结束时间
     */
    private long mEndTime;
    /**
     * 选中盘点列表状态,0=全部，1=未完成，2=已完成
     */
    private int mStatus;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_inventory_list;
    }

    @Override
    protected void initInject() {
        super.initInject();
        // Injection has to run before attachView, because mPresenter is null until the component
        // has filled it.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setRelativeLayout(rlContainer);
        initDate();
        // The list and adapter must exist before the request at the end of init, because
        // showInventoryList writes into mList.
        initRecycler();
        tvStart.setText(DataUtils.getFirstdayofThisMonth("yyyy/MM/dd"));
        tvEnd.setText(DataUtils.getTime("yyyy/MM/dd"));
        try {
            // The end date gets 24:00:00 so the range takes in all of today; if either parse
            // throws, any field not yet assigned keeps its default 0.
            mEndTime = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", tvEnd.getText().toString() + " 24:00:00"));
            mStartTime = Integer.parseInt(DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", tvStart.getText().toString() + " 00:00:00"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mPresenter.getTakingStockList(0, mStatus, mStartTime, mEndTime);
    }

    /**
     * Row counts come from the latest response: draft 3 and finish 5 give 8, 3 and 5 for the three
     * rows, whose positions 0, 1 and 2 match the mStatus codes.
     */
    private void initPopup(int draft, int finish) {
        mPopup.isShowCount(true).isShowHook(true).setData(
                Arrays.asList(new SmallItemBean("全部", (draft + finish) + ""),
                        new SmallItemBean("未完成", draft + ""), new SmallItemBean("已完成", finish + ""))
        );
    }

    /**
     * Written by onDeleteClick, then read by entryCallBack to pick the sheet id and by
     * deleteInventory to remove the row.
     */
    private int mDeletePosition;

    /**
     * 初始化上拉加载下拉刷新列表
     */
    private void initRecycler() {
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mList = new ArrayList<>();
        mAdapter = new InventoryListAdapter(this, mList);
        // The LRecyclerViewAdapter wrapper is what the LRecyclerView takes, so the refresh header
        // and load footer can sit around the adapter's rows.
        LRecyclerViewAdapter recyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        recycler.setAdapter(recyclerViewAdapter);
        LRecyclerViewHelper helper = new LRecyclerViewHelper(recycler);
        helper.setRefreshFooter();
        helper.setRefreshHeader();
        helper.setOnRefreshDataListener(new LRecyclerViewHelper.OnRefreshDataListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // Stops the pull indicator right away; the new rows arrive through
                // showInventoryList.
                recycler.refreshComplete(15);
            }

            @Override
            public void onLoadMore() {
                // No further page is asked for; loading more only stops the footer indicator.
                recycler.refreshComplete(15);
            }
        });

        mAdapter.setOnEditClickListener(new InventoryListAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int status, int id, InventoryListBean.ListBean listBean) {
                inventorySet(status, listBean);
            }

            @Override
            public void onDeleteClick(int position) {
                // The position is kept because the confirm callback gets only the dialog tag, not
                // the row.
                mDeletePosition = position;
                // The tag passed here must equal the case label in entryCallBack, or confirming
                // deletes nothing.
                new RemindDialog(InventoryListActivity.this, "删除盘点单")
                        .setTitle("温馨提示")
                        .setMid("是否删除该盘点单？")
                        .setCancelColor(R.color.blackText)
                        .setEntryColor(R.color.white_background)
                        .setTv_entry_dialog_text("确认删除")
                        .setTv_cancel_dialog_text("取消")
                        .setCallBack(InventoryListActivity.this)
                        .showDialog();
            }
        });
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Cleared first so the old rows are not shown while the new request is pending.
        if (mList != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
        mPresenter.getTakingStockList(0, mStatus, mStartTime, mEndTime);
    }

    /**
     * 根据盘点单状态跳转到对应页面
     */
    private void inventorySet(int status, InventoryListBean.ListBean listBeanList) {
        Intent intent = new Intent();
        // Status 1 with unfilled products goes to the edit screen; status 1 with none goes to the
        // completion screen with activityKind 3; any other status goes there with activityKind 2.
        if (status == 1) {
            if (listBeanList.getNot_filled_product_num() > 0) {
                intent.setClass(InventoryListActivity.this, InventoryEditActivity.class);
            } else {
                intent.setClass(InventoryListActivity.this, InventoryCompleteActivity.class);
                intent.putExtra("activityKind", 3);
            }
        } else {
            intent.setClass(InventoryListActivity.this, InventoryCompleteActivity.class);
            intent.putExtra("activityKind", 2);
        }
        // These four extras are sent to whichever screen was chosen.
        intent.putExtra("inventoryName", listBeanList.getName());
        intent.putExtra("inventoryMark", listBeanList.getMark());
        intent.putExtra("inventoryId", listBeanList.getStocktaking_id());
        intent.putExtra("userId", listBeanList.getUser_id());
        startActivity(intent);
    }

    /**
     * 初始化时间控件
     */
    private void initDate() {
        mDatePickerDialog = RangeTimePickerDialog.newInstance();
        mDatePickerDialog.addCallback((startMillis, endMillis) -> {
            // Milliseconds become seconds, and the start and end are moved to the start and end of
            // their own days, so a range picked inside one day still covers that whole day.
            long start = DataUtils.getCustomizeDayMorning(0, startMillis / 1000).getTime() / 1000;
            long end = DataUtils.getCustomizeDayNight(0, endMillis / 1000).getTime() / 1000;
            // A reversed range is rejected, and the previous stamps, labels and list stay as they
            // were.
            if (start > end) {
                showMsg("开始时间不能大于结束时间");

                return;
            }
            mStartTime = start;
            mEndTime = end;
            tvStart.setText(DataUtils.stampToDate("yyyy/MM/dd", mStartTime));
            tvEnd.setText(DataUtils.stampToDate("yyyy/MM/dd", mEndTime));
            refreshData();
        });
        mPopup = new SingleCountFilterPopup(this);
        mPopup.setOnItemClickListener(new SingleCountFilterPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                //全部，未完成，已完成
                mStatus = position;
                tvStatus.setText(content);
                refreshData();
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @OnClick({R.id.ll_inventoryList_back, R.id.ll_inventoryList_time, R.id.ll_inventoryList_status, R.id.ll_inventoryList_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_inventoryList_back:
                finishIsOpenHome();
                break;
            case R.id.ll_inventoryList_time:
                // Opens the range picker; its callback, set in initDate, stores the range and
                // refreshes.
                mDatePickerDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.ll_inventoryList_status:
                if (mPopup == null) {
                    showMsg("数据加载中");
                    return;
                }
                // The popup opens under the divider line.
                mPopup.showAsDropDown(viewLine);
                break;
            case R.id.ll_inventoryList_create:
                // No result comes back from this screen; onRestart reloads the list on return, so
                // a new sheet shows up then.
                ActivityJump.toActivity(this, InventorySetActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showInventoryList(InventoryListBean inventoryListBean) {
        // Popup counts are rebuilt before the rows, from the draft and finish totals in the same
        // response.
        initPopup(inventoryListBean.getDraft(), inventoryListBean.getFinish());
        // Every request fetches the first page, so each response replaces the rows.
        mList.clear();
        mList.addAll(inventoryListBean.getList());
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void deleteInventory() {
        // Deleting row 1 of 5 leaves 4 rows and rebinds rows 1 to 3 so their positions are
        // current; when the removed row was the last one, the range update is skipped.
        mList.remove(mDeletePosition);
        mAdapter.notifyItemRemoved(mDeletePosition);
        if (mDeletePosition != mList.size())
            mAdapter.notifyItemRangeChanged(mDeletePosition, (mList.size() - mDeletePosition));
    }

    //删除盘点
    @Override
    public void entryCallBack(String tag) {
        switch (tag) {
            case "删除盘点单":
                // The sheet id is read from the row at the stored position, which must still be in
                // the list.
                mPresenter.deleteInventory(mList.get(mDeletePosition).getStocktaking_id());
                break;
        }
    }

    @Override
    public void cancelCallBack(String tag) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back from the edit, completion or create screens, since they
        // may have changed sheets.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Detaching ends the presenter's link to this activity, so late responses don't reach
            // a destroyed screen.
            mPresenter.detachView();
        }
    }
}
