/*
 * Lists the shop's staff with pull-to-refresh and opens StaffActivity to edit or add one.
 * getClerks loads the staff for CustomApp.shopId and copies them into mClerks, the adapter's
 * backing list. A row click passes that row's user id to toStaff, and the add button passes 0.
 * StaffActivity is started for a result under REQ_STAFF, and a RESULT_OK reply triggers a fresh
 * load.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ClerkSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 店员管理: the shop's staff. A row opens StaffActivity for that user ("user_id"); the add button
 * opens it without a user. The list reloads when StaffActivity reports RESULT_OK.
 */
public class ClerkSettingActivity extends BaseNewActivity implements View.OnClickListener {

    /**
     * The request code that onActivityResult checks before reloading.
     */
    private static final int REQ_STAFF = 1;

    private SmartRefreshLayout srlClerkSetting;
    private ClerkSettingAdapter mAdapter;
    private List<ShopsBean> mClerks;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_clerk_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText("店员管理");
        findViewById(R.id.title_left).setOnClickListener(this);
        findViewById(R.id.tv_clerk_setting_add).setOnClickListener(this);
        srlClerkSetting = findViewById(R.id.srl_clerk_setting);
        RecyclerView rvClerkSetting = findViewById(R.id.rv_clerk_setting);
        mClerks = new ArrayList<>();
        // The adapter keeps mClerks, so each load refills that same list in place.
        mAdapter = new ClerkSettingAdapter(mClerks);
        rvClerkSetting.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvClerkSetting);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mClerks directly, since the adapter shows that list.
                toStaff(mClerks.get(position).getUser_id());
            }
        });
        // Paging is off; a pull reloads the whole list through getClerks.
        srlClerkSetting.setEnableLoadMore(false);
        srlClerkSetting.setOnRefreshListener(refreshLayout -> getClerks());
        getClerks();
    }

    /**
     * Runs at start, on pull-to-refresh, and after StaffActivity returns RESULT_OK; each run
     * replaces the whole list.
     */
    private void getClerks() {
        NetApi.getInstance().getStaff(CustomApp.shopId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally stops the refresh animation whether the load succeeds, fails
                        // or is disposed, so a failed pull does not keep spinning.
                        srlClerkSetting.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ShopsBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ShopsBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // An error reply keeps the current list, while null data clears it.
                        if (entity.isError()) return;
                        mClerks.clear();
                        if (entity.getData() != null) {
                            mClerks.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void toStaff(int userId) {
        Intent intent = new Intent(this, StaffActivity.class);
        // An id of zero or less leaves out the extra, which is how StaffActivity is opened without
        // a user.
        if (userId > 0) {
            intent.putExtra("user_id", userId);
        }
        startActivityForResult(intent, REQ_STAFF);
    }

    @Override
    public void onClick(View v) {
        // title_left closes the page and tv_clerk_setting_add opens StaffActivity without a user;
        // other ids do nothing.
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_clerk_setting_add:
                toStaff(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other result leaves the list as it is.
        if (requestCode == REQ_STAFF && resultCode == Activity.RESULT_OK) {
            getClerks();
        }
    }
}
