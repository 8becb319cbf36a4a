/*
 * Lists members returned by the server for a member id and lets the user pick one of their
 * medicines. `init` reads `member_id`, builds the medicine popup, wires the adapter to the shared
 * `mMembers` list and loads data. Both the initial load and pull-to-refresh go through
 * `getVipList`. Tapping a row records its position and opens the popup with that member's
 * medicines. The popup calls back `drupChoose`. If `mMemberId` is above zero, it opens
 * `MedicalAddActivity` and closes this screen when that returns OK. Otherwise it returns the
 * member and medicine to the caller.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MedicalVipListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.MedicalDrupPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MedicalVipListActivity extends BaseNewActivity implements MedicalDrupPopup.Listener {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_medical_vip_list)
    RecyclerView rvMedicalVipList;
    @BindView(R.id.srl_medical_vip_list)
    SmartRefreshLayout srlMedicalVipList;

    /**
     * Defaults to 0 when the extra is absent. Its sign chooses which exit `drupChoose` takes.
     */
    private int mMemberId;

    /**
     * The adapter holds this same list instance, so `getVipList` changes it in place and then
     * calls `notifyDataSetChanged`.
     */
    private List<MedicalVipBean.ListBean> mMembers;
    private MedicalVipListAdapter mAdapter;
    /**
     * Set on each row tap and read later in `drupChoose`. A refresh in between can shorten the
     * list, which is why `drupChoose` checks it against the size.
     */
    private int mChoosePosition;

    private MedicalDrupPopup mMedicalDrupPopup;

    /**
     * Request code used when starting `MedicalAddActivity` and matched in `onActivityResult`.
     */
    private final int REQ_ADD = 0;

    @Override
    protected void init(Bundle bundle) {
        super.init(bundle);

        //初始化控件
        initView();
        //初始化弹窗
        initPopup();
        //初始化列表
        initRecycler();
        //初始化事件
        initEvent();
        //初始化数据
        initData();
    }

    //初始化控件
    private void initView() {
        titleName.setText("最近药品消费会员");

        mMemberId = getIntent().getIntExtra("member_id", 0);
    }

    //初始化弹窗
    private void initPopup() {
        mMedicalDrupPopup = new MedicalDrupPopup(this);
        // Registers this activity as the popup's listener, so a medicine picked in the popup
        // arrives in `drupChoose`.
        mMedicalDrupPopup.setmListener(this);
    }

    //初始化列表
    private void initRecycler() {
        mMembers = new ArrayList<>();
        mAdapter = new MedicalVipListAdapter(mMembers);
        rvMedicalVipList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvMedicalVipList);
        // The empty layout is shown whenever `mMembers` has no rows, including before the first
        // load finishes.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    //初始化事件
    private void initEvent() {
        srlMedicalVipList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getVipList();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //点击选项
                //选择会员后，弹出药品选择窗口
                mChoosePosition = position;
                mMedicalDrupPopup.setDrup(mMembers.get(position).getMedicines());
                // The popup is placed at offset 0,0 using the title view's window, without
                // gravity.
                mMedicalDrupPopup.showAtLocation(titleName, Gravity.NO_GRAVITY, 0, 0);

            }
        });


    }

    //初始化数据
    private void initData() {
        getVipList();
    }


    /**
     * 获取最近会员列表
     */
    private void getVipList() {
        NetApi.getInstance().moduleOne().getMedicalDrupVipList(mMemberId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Ends the refresh animation on success, error or completion. The initial
                        // load runs this as well.
                        srlMedicalVipList.finishRefresh();
                    }
                }).compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MedicalVipBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MedicalVipBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A server error leaves the current list as it is and shows no message.
                        if (baseEntity.isError()) {

                        } else {
                            if (baseEntity.getData() != null) {
                                // The list is cleared only when data is present. A null inner list
                                // then gives an empty list showing the empty view, while null data
                                // keeps the previous rows.
                                mMembers.clear();
                                if (baseEntity.getData().getList() != null) {
                                    mMembers.addAll(baseEntity.getData().getList());
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void drupChoose(MedicalVipBean.ListBean.MedicinesBean bean) {
        //传递会员数据 + 药品数据
        if (mChoosePosition >= mMembers.size()) {
            return;
        }
        // A positive member id means this screen opened the add flow itself. With 0, the screen
        // acts as a picker and returns its choice.
        if (mMemberId > 0) {
            //有会员id时，打开新增药品页面
            toCreateMedicine(mMembers.get(mChoosePosition), bean);
        } else {
            Intent intent = new Intent();
            intent.putExtra("member", mMembers.get(mChoosePosition));
            intent.putExtra("drup", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 打开新增药品页面
     *
     * @param member 会员
     * @param drup   药品
     */
    private void toCreateMedicine(MedicalVipBean.ListBean member, MedicalVipBean.ListBean.MedicinesBean drup) {
        Intent intent = new Intent(mContext, MedicalAddActivity.class);
        intent.putExtra("member", member);
        intent.putExtra("drup", drup);
        startActivityForResult(intent, REQ_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //如果返回确定
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_ADD) {
                finish();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_medical_vip_list;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }
}
