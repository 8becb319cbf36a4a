/*
 * Shows the server's attendance groups in a pull-to-refresh list and lets the user add, edit,
 * schedule or delete them. onLazyInitView runs setup once, in a fixed order: view, recycler (which
 * also builds the footer), events (which need the adapter and footer button), then the first load.
 * mGroups is the one list the adapter displays, and getGroup refills it in place. Add and edit go
 * through AttendanceGroupAddActivity, and a RESULT_OK reload follows in onActivityResult. Delete
 * goes through a confirm dialog, then delGroup, which posts a refresh event and reloads.
 */
package com.calritia.snailshop.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AttendanceGroupBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.activity.AttendanceGroupAddActivity;
import com.calritia.snailshop.view.activity.AttendanceHomeActivity;
import com.calritia.snailshop.view.activity.AttendanceSchedulingActivity;
import com.calritia.snailshop.view.adapter.AttendanceSettingAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 考勤设置页
 */
public class AttendanceSettingFragment extends BaseFragment {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_attendance_setting)
    RecyclerView rvAttendanceSetting;
    @BindView(R.id.srl_attendance_setting)
    SmartRefreshLayout srlAttendanceSetting;
    /**
     * The plus button lives in the footer layout, not the fragment layout, so initFooter finds it
     * by hand instead of binding it.
     */
    private ImageView ivAddGroup;
    private AttendanceSettingAdapter mAdapter;
    /**
     * The adapter receives this same instance, so getGroup must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private List<AttendanceGroupBean> mGroups;
    /**
     * The value is zero, and add and edit share it; onActivityResult does not check the request
     * code.
     */
    private final int REQ_EDIT = 0x000;

    public static AttendanceSettingFragment newInstance() {
        Bundle args = new Bundle();
        AttendanceSettingFragment fragment = new AttendanceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("考勤设置");
        // mLoadingDialog is inherited; delGroup shows and dismisses it.
        mLoadingDialog = new LoadingDialog(_mActivity);
    }

    private void initRecycler() {
        mGroups = new ArrayList<>();
        mAdapter = new AttendanceSettingAdapter(mGroups);
        rvAttendanceSetting.setLayoutManager(new LinearLayoutManager(_mActivity));
        // A transparent divider sized from a dimension resource acts only as vertical spacing
        // between group items.
        rvAttendanceSetting.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).color(Color.TRANSPARENT).sizeResId(R.dimen.margin_Twenty).build());
        mAdapter.bindToRecyclerView(rvAttendanceSetting);
        initFooter();
    }

    private void initFooter() {
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.footer_attendance_setting, null);
        ivAddGroup = inflate.findViewById(R.id.iv_footer_as_add);
        // The footer stays after the data rows, so its plus button remains reachable even when the
        // list is empty.
        mAdapter.addFooterView(inflate);
    }

    private void initEvent() {
        //页面刷新
        srlAttendanceSetting.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getGroup();
            }
        });
        //添加加号事件
        ivAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens the add screen in create mode, because toEditAttendance then
                // adds no "group" extra.
                toEditAttendance(null);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转排班页面
                if (view.getId() == R.id.tv_item_as_scheduling) {
                    Intent intent = new Intent(_mActivity, AttendanceSchedulingActivity.class);
                    // Adapter positions map straight onto mGroups because no header is added. The
                    // scheduling screen gets only the group id under the "id" key.
                    intent.putExtra("id", mGroups.get(position).getId());
                    startActivity(intent);
                }
                //跳转编辑页面
                else if (view.getId() == R.id.tv_item_as_edit) {
                    toEditAttendance(mGroups.get(position));
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDelDialog(mGroups.get(position));
                return false;
            }
        });
    }

    private void initData() {
        // The first load uses the same request as pull-to-refresh.
        getGroup();
    }

    /**
     * 弹出删除对话框
     */
    private void showDelDialog(AttendanceGroupBean groupBean) {
        new MaterialDialog.Builder(_mActivity)
                .title("温馨提示")
                .content(String.format("是否确认删除考勤组\"%s\"？删除后打卡记录仍保留", groupBean.getCycle_name()))
                .negativeText("取消")
                .positiveText("删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button deletes; cancelling or dismissing the dialog
                        // leaves the group untouched.
                        delGroup(groupBean);
                    }
                })
                .show();
    }

    /**
     * 跳转编辑页面
     */
    private void toEditAttendance(AttendanceGroupBean bean) {
        Intent intent = new Intent(_mActivity, AttendanceGroupAddActivity.class);
        if (bean != null) {
            // The extra is set only for an existing group; the bean must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("group", bean);
        }
        // The result returns to onActivityResult, which reloads the list on RESULT_OK.
        startActivityForResult(intent, REQ_EDIT);
    }

    /**
     * 获取考勤组
     */
    private void getGroup() {
        NetApi.getInstance()
                .moduleOne()
                .getAttendanceGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlAttendanceSetting.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<AttendanceGroupBean>>>(_mActivity) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<AttendanceGroupBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error entity returns early, so the list on screen is kept as it was.
                        if (entity.isError()) {
                            return;
                        }
                        // A success with null data clears the list: the adapter then shows only
                        // the footer with the plus button.
                        mGroups.clear();
                        if (entity.getData() != null)
                            mGroups.addAll(entity.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * 删除考勤组
     */
    private void delGroup(AttendanceGroupBean bean) {
        // The loading dialog opens before the request; it is dismissed in both onError and
        // onNextWithCatchError.
        mLoadingDialog.showLoading("请稍等~");
        NetApi.getInstance()
                .moduleOne()
                .delAttendanceGroup(bean.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(_mActivity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoadingSoon("");
                        showMsg("删除失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        mLoadingDialog.dismissLoadingSoon("");
                        // A non-success entity only dismisses the dialog, with no message and no
                        // reload.
                        if (entity.isSuccess()) {
                            // Other screens listening for AttendancePunchRefresh are told a group
                            // is gone.
                            EventBus.getDefault().post(new EventTags.AttendancePunchRefresh());
                            showMsg("删除成功");
                            // The list is fetched again instead of removing the item locally, so
                            // it matches the server.
                            getGroup();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.activity_attendance_setting;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        ((AttendanceHomeActivity) _mActivity).finishAttendance();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This runs each time the fragment becomes visible, so the status bar colour and light
        // mode are reapplied whenever the user returns to it.
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.color_F7),0);
        StatusBarUtil.setLightMode(_mActivity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the groups; a cancelled add or edit leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            getGroup();
        }
    }
}
