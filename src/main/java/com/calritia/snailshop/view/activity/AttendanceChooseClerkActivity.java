/*
 * Lets the user pick clerks from the current shop's staff list and returns the picks to the
 * calling activity. A caller starts it through startForResult with the attendance users already
 * chosen. init then wires the views, builds the list, installs the refresh and item-click handlers
 * and fetches staff. After the first successful fetch, staff whose user id matches a passed-in
 * user are preselected once. Each selection change goes through checkAll, which keeps the
 * select-all toggle and the count label in line with the adapter's selection. Confirming sends the
 * selected ShopsBean items back under "users".
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.AttendanceChooseClerkAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加考勤人员
 */
public class AttendanceChooseClerkActivity extends BaseNewActivity {

    @BindView(R.id.rv_acc_clerks)
    RecyclerView rvAccClerks;
    @BindView(R.id.ll_acc_choose)
    LinearLayout llAccChoose;
    @BindView(R.id.tv_acc_count)
    TextView tvAccCount;
    @BindView(R.id.tv_acc_confirm)
    TextView tvAccConfirm;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_acc_choose)
    TextView tvAccChoose;

    /**
     * Backing list handed to the adapter. setClerk refills it in place and it is never reassigned.
     */
    private List<ShopsBean> mClerks;
    private AttendanceChooseClerkAdapter mAdapter;
    @BindView(R.id.srl_acc)
    SmartRefreshLayout srlAcc;

    /**
     * 选中人员
     */
    private List<AttendanceGroupBean.AttendanceUserBean> mUsers;

    /**
     * The cast requires users to be an ArrayList of Parcelable elements. A null list passes
     * through and simply turns off preselection.
     */
    public static void startForResult(Activity mActivity, List<AttendanceGroupBean.AttendanceUserBean> users, int requestCode) {
        Intent intent = new Intent(mActivity, AttendanceChooseClerkActivity.class);
        intent.putParcelableArrayListExtra("users", (ArrayList<? extends Parcelable>) users);
        mActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_choose_clerk;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: the adapter must exist before initEvent attaches its click listener, and
        // initData fetches only after both.
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("添加考勤人员");
        tvAccCount.setText("已选0人");

        // Read once here. checkUser consumes it and sets it to null after the first successful
        // load.
        mUsers = getIntent().getParcelableArrayListExtra("users");
    }

    private void initRecycler() {
        mClerks = new ArrayList<>();
        mAdapter = new AttendanceChooseClerkAdapter(mClerks);
        //设置布局
        rvAccClerks.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAccClerks);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlAcc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getClerk();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped clerk, then refreshes the labels and redraws all rows so the
                // selection marks update.
                if (mAdapter.isSelected(mClerks.get(position))) {
                    mAdapter.removeSelected(mClerks.get(position));
                } else {
                    mAdapter.addSelected(mClerks.get(position));
                }
                checkAll();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        getClerk();
    }

    private void getClerk() {
        // Results arrive on the main thread. doFinally stops the pull-to-refresh spinner on
        // success and on error alike.
        NetApi.getInstance().getStaff(CustomApp.shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlAcc.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<List<ShopsBean>>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A non-zero code or null data leaves the current list and selection
                        // unchanged.
                        if (baseEntity.getCode() == 0 && baseEntity.getData() != null) {
                            setClerk(baseEntity.getData());
                        }
                    }
                });
    }

    /**
     * The adapter's selection is not cleared here, so picks made before a pull-to-refresh stay
     * selected.
     */
    private void setClerk(List<ShopsBean> datas) {
        mClerks.clear();
        mClerks.addAll(datas);
        //查找选中，并选中
        checkUser(datas);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 查找选中，并选中
     *
     * @param datas 数据列表
     */
    private void checkUser(List<ShopsBean> datas) {
        // Null once the preselection has been applied, or when the caller passed no list.
        if (mUsers == null) {
            return;
        }
        for (ShopsBean datum : datas) {
            for (AttendanceGroupBean.AttendanceUserBean user : mUsers) {
                // Example: passed users with ids 3 and 7 checked against staff with ids 3 and 5
                // select only staff 3.
                if (datum.getUser_id() == user.getUser_id()) {
                    mAdapter.addSelected(datum);
                }
            }
        }
        // Clearing it makes the preselection run only on the first successful load. Otherwise
        // later refreshes would re-add users that have since been deselected.
        mUsers = null;
        checkAll();
    }


    @OnClick({
            R.id.title_left,
            R.id.ll_acc_choose,
            R.id.tv_acc_confirm,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.ll_acc_choose:
                chooseAll();
                break;
            case R.id.tv_acc_confirm:
                confirmChoose();
                break;
        }
    }

    /**
     * 选择全部
     */
    private void chooseAll() {
        // checkAll sets llAccChoose's selected state to mean every clerk is selected, so that
        // state decides here between clear-all and select-all.
        if (llAccChoose.isSelected()) {
            mAdapter.getmSelected().clear();
            mAdapter.notifyDataSetChanged();
            checkAll();
        } else {
            if (mClerks.size() == 0) {
                checkAll();
                return;
            }
            for (ShopsBean clerk : mClerks) {
                mAdapter.addSelected(clerk);
            }
            mAdapter.notifyDataSetChanged();
            checkAll();
        }
    }

    /**
     * 改变全选状态
     */
    private void checkAll() {
        // The empty case comes first because 0 selected equals 0 clerks. Without it, an empty list
        // would match the next branch and show the cancel-all label.
        if (mClerks.size() == 0) {
            llAccChoose.setSelected(false);
            tvAccChoose.setText("全选");
            tvAccCount.setText(String.format("已选%s个", mAdapter.getmSelected().size()));
        } else if (mAdapter.getmSelected().size() == mClerks.size()) {
            llAccChoose.setSelected(true);
            tvAccChoose.setText("取消全选");
            tvAccCount.setText(String.format("已选%s个", mAdapter.getmSelected().size()));
        } else {
            llAccChoose.setSelected(false);
            tvAccChoose.setText("全选");
            tvAccCount.setText(String.format("已选%s个", mAdapter.getmSelected().size()));
        }
    }

    private void confirmChoose() {
        // With nothing selected, a message is shown and the screen stays open.
        if (mAdapter.getmSelected().size() == 0) {
            showMsg("考勤人员");
            return;
        }
        SparseArray<ShopsBean> datas = mAdapter.getmSelected();
        ArrayList<ShopsBean> beans = new ArrayList<>();
        // Values are copied out in the SparseArray's ascending key order.
        for (int i = 0; i < datas.size(); i++) {
            beans.add(datas.valueAt(i));
        }
        Intent intent = new Intent();
        // An ArrayList goes through the Serializable overload of putExtra. The result holds
        // ShopsBean items, not the AttendanceUserBean items that came in under the same key.
        intent.putExtra("users", beans);
        setResult(RESULT_OK, intent);
        finish();
    }
}
