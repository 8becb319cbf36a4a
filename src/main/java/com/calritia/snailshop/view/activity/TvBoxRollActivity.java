/*
 * Shows the list of roll notices returned for the activity code "tv_broadcast_roll" in a vertical
 * list. The list loads once at start and again on each pull-to-refresh. A "新建" footer button,
 * built in code, logs a click and opens TvBoxRollCreateActivity. mList is shared with the adapter,
 * and every successful response replaces its contents in place before the adapter is notified. The
 * title back button leaves through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ActivityBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TvBoxRollAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TvBoxRollActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_tv_box_roll_list)
    RecyclerView rvTvBoxRollList;
    @BindView(R.id.srlv_tv_box_roll_refresh)
    SmartRefreshLayout srlvTvBoxRollRefresh;

    /**
     * The adapter holds this same instance, so it must be changed in place with clear or addAll
     * rather than reassigned, or the list on screen would stop updating.
     */
    private List<ActivityBean> mList;
    private TvBoxRollAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("滚动通知");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new TvBoxRollAdapter(mList);

        rvTvBoxRollList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvTvBoxRollList);

        //新建按钮
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The footer is centred horizontally with a 40dp gap above the last list item.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = DensityUtil.dip2px(mContext, 40);
        TextView tvRollCreate = new TextView(this);
        tvRollCreate.setLayoutParams(layoutParams);
        tvRollCreate.setText("新建");
        tvRollCreate.setTextSize(16);
        tvRollCreate.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvRollCreate.setBackgroundResource(R.drawable.shape_cir_23_box_theme);
        // A padding of 85dp on the sides and 13dp on the top and bottom sets the button's size
        // around its 16sp text.
        tvRollCreate.setPadding(DensityUtil.dip2px(mContext, 85),
                DensityUtil.dip2px(mContext, 13),
                DensityUtil.dip2px(mContext, 85),
                DensityUtil.dip2px(mContext, 13));
        // The footer is kept by the adapter apart from mList, so clearing the list on refresh does
        // not remove the button.
        mAdapter.addFooterView(tvRollCreate);
        tvRollCreate.setOnClickListener(v -> {
            AnalysisHelper.with(TvBoxRollActivity.this).clickCatBoxBtn("新建滚动通知");
            ActivityJump.toActivity(mContext, TvBoxRollCreateActivity.class);
        });
    }

    private void initEvent() {
        // A pull runs the same request as the first load; the refresh animation is stopped in
        // getRollList through doFinally.
        srlvTvBoxRollRefresh.setOnRefreshListener(refreshlayout -> getRollList());
    }

    private void initData() {
        getRollList();
    }

    /**
     * 获取列表
     */
    private void getRollList() {
        // doFinally runs on completion, on error and on disposal, so the refresh spinner stops
        // even when the request fails or the activity goes away.
        NetApi.getInstance().moduleOne()
                .getActivityListByCode("tv_broadcast_roll")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> srlvTvBoxRollRefresh.finishRefresh())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ActivityBean>>>(this) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ActivityBean>> entity) {
                        super.onNextWithCatchError(entity);
                        // On an error response the method returns before clearing, so the old rows
                        // stay on screen.
                        if (entity.isError()) {
                            return;
                        }
                        // The list is cleared first so that repeated refreshes do not duplicate
                        // rows, and a null data payload leaves the list empty.
                        mList.clear();
                        if (entity.getData() != null) {
                            mList.addAll(entity.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        // Leaving goes through the base class's finishIsOpenHome rather than a plain finish.
        finishIsOpenHome();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tv_box_roll;
    }
}
