/*
 * Shows the current user's team as a list of staff and sends taps to per-person screens. init sets
 * the title, builds the adapter over mClerks, adds the click handlers, and last loads the list
 * from the server with the current time in seconds. The activity registers with EventBus while
 * setting up the list and unregisters in onDestroy. Each AttendanceGroupRefresh event, such as the
 * one AttendanceModifyActivity posts after a save, reloads the whole list. Tapping a row opens
 * that person's punch calendar, and tapping a child view opens scheduling for their group when the
 * group allows it.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.AttendanceMyGroupAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttendanceMyGroupActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_amg_clerks)
    RecyclerView rvAmgClerks;
    @BindView(R.id.srl_amg)
    SmartRefreshLayout srlAmg;
    private AttendanceMyGroupAdapter mAdapter;
    /**
     * This is the same list instance the adapter was built with. It is only cleared and refilled,
     * never replaced, so notifyDataSetChanged shows the new rows.
     */
    private List<ShopsBean> mClerks;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_attendance_my_group;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("我的团队");
    }

    private void initRecycler() {
        mClerks = new ArrayList<>();
        mAdapter = new AttendanceMyGroupAdapter(mClerks);
        rvAmgClerks.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAmgClerks);
        mAdapter.setEmptyView(R.layout.empty_view);
        // Registration happens here in initRecycler and is paired with unregister in onDestroy.
        // The subscriber method needs mAdapter and mClerks, and both exist by this point.
        EventBus.getDefault().register(this);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AttendancePunchCalendarActivity.class);
                // Passes the row's user_id to the calendar screen under the key user_id.
                intent.putExtra("user_id", mClerks.get(position).getUser_id());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Two guards run before scheduling opens. A group id of 0 means no attendance
                // group is set, and group type -1 is the flexible mode whose message says leave
                // cannot be set. Only when both pass is the group id sent under the key id.
                if (mClerks.get(position).getAttendance_group_id() == 0){
                    showMsg("请先设置考勤组");
                    return;
                }
                if (mClerks.get(position).getGroup_type() == -1){
                    showMsg("弹性制考勤方式不支持设置请假");
                    return;
                }
                Intent intent = new Intent(mContext, AttendanceSchedulingActivity.class);
                intent.putExtra("id", mClerks.get(position).getAttendance_group_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        getAttendanceStaff();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPunchStatus(EventTags.AttendanceGroupRefresh event){
        getAttendanceStaff();
    }

    //获取员工列表
    private void getAttendanceStaff() {
        // Dividing System.currentTimeMillis() by 1000 turns milliseconds into whole seconds, so
        // 1234567 ms becomes 1234.
        NetApi.getInstance()
                .moduleOne()
                .getAttendanceStaff(System.currentTimeMillis() / 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> data) {
                        super.onNextWithCatchError(data);
                        // On an error reply the old rows stay on screen.
                        if (data.isError())
                            return;
                        // The list is cleared before the null check. A successful reply with no
                        // data therefore empties the list, and the adapter shows its empty view.
                        mClerks.clear();
                        if (data.getData() != null) {
                            mClerks.addAll(data.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.title_left})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
