/*
 * Lists a foster-care task's daily log entries, with pull-to-refresh, long-press delete and an add
 * button that opens the record screen. init reads the arguments, then builds the list and adapter
 * before wiring events, because initEvent attaches a listener to that adapter. The log is fetched
 * by task id on the first lazy load, on each refresh, and when the record screen returns
 * RESULT_OK. The presenter answers through showDailyLog, which replaces the rows, and
 * onDailyDelSuccess, which drops the deleted row locally instead of reloading.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.FosterRecordActivity;
import com.calritia.snailshop.adapter.FosterCareDailyLogAdapter;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.bean.FosterCareCostBean;
import com.calritia.snailshop.bean.FosterCareCostBeanNew;
import com.calritia.snailshop.bean.FosterCareListBean;
import com.calritia.snailshop.contract.FosterCareNewDetailsContract;
import com.calritia.snailshop.presenter.FosterCareNewDetailsPresenterImpl;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FosterCareNewDayFragment extends BaseFragment implements FosterCareNewDetailsContract.View {


    /**
     * Request code matched in onActivityResult to reload the log once the record screen returns
     * RESULT_OK.
     */
    private final int REQ_CODE_RECORD = 1;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    @BindView(R.id.btn_fcn_day_add)
    Button btnFcnDayAdd;
    @BindView(R.id.ll_fcn_day_bottom)
    LinearLayout llFcnDayBottom;
    private FosterCareDailyLogAdapter mAdapter;
    private List<CommentBean> mList;
    private int mFosterCareId;
    private int mStatus;
    /**
     * Task id used to load the log and handed to the record screen.
     */
    private int mId;
    private FosterCareNewDetailsPresenterImpl mPresenter;
    /**
     * Row of the last long press; the delete call and onDailyDelSuccess both use it.
     */
    private int mCurrentPositon;

    public static FosterCareNewDayFragment newInstance(Bundle bundle) {
        FosterCareNewDayFragment fragment = new FosterCareNewDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_foster_care_new_day;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mPresenter = new FosterCareNewDetailsPresenterImpl();
        mPresenter.attachView(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getInt("id", 0);
            mStatus = bundle.getInt("status", 0);
            mFosterCareId = bundle.getInt("foster_care_id", 0);
        }
        initView();
        initEvent();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPresenter.getDailyLog(mId);
    }

    private void initView() {
        // Only status 1 shows the add bar.
        llFcnDayBottom.setVisibility(mStatus == 1 ? View.VISIBLE : View.GONE);
        rvSimple.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created once; showDailyLog and onDailyDelSuccess change it in place because the adapter
        // holds this same list.
        mList = new ArrayList<>();
        mAdapter = new FosterCareDailyLogAdapter(mList);
        mAdapter.bindToRecyclerView(rvSimple);
    }

    private void initEvent() {
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
        srlSimple.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDailyLog(mId);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentPositon = position;
                // The menu has one entry, so any selection deletes, with no separate confirmation
                // step.
                new MaterialDialog.Builder(_mActivity)
                        .items(new CharSequence[]{"删除"})
                        .itemsColorRes(R.color.color_33)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                // Sends the comment id; the row stays until onDailyDelSuccess
                                // removes it.
                                mPresenter.delDailyLog(mList.get(mCurrentPositon).getComment_id());
                            }
                        })
                        .show();
                return true;
            }
        });
    }

    @OnClick(R.id.btn_fcn_day_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fcn_day_add:
                Intent intent = new Intent();
                intent.setClass(getContext(), FosterRecordActivity.class);
                // The record screen receives the task id under the key taskId.
                intent.putExtra("taskId", mId);
                startActivityForResult(intent, REQ_CODE_RECORD);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_RECORD && resultCode == Activity.RESULT_OK) {
            mPresenter.getDailyLog(mId);
        }
    }

    @Override
    public void loadingDismiss(String msg) {
        // Only ends the refresh animation; this page shows no loading dialog.
        srlSimple.finishRefresh();
    }

    @Override
    public void showBasicInfo(FosterCareListBean.TasksBean tasksBean) {

    }

    @Override
    public void showDailyLog(List<CommentBean> list) {
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDailyDelSuccess() {
        // The bounds check skips removal if the list has shrunk since the long press, and the
        // adapter is notified either way.
        if (mList.size() > mCurrentPositon) {
            mList.remove(mCurrentPositon);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCost(List<FosterCareCostBean> list) {

    }

    @Override
    public void showCostNew(FosterCareCostBeanNew fccbn) {

    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public void onCostOptSuccess() {

    }

    @Override
    public void onUpdateDateResult(boolean success) {

    }
}
