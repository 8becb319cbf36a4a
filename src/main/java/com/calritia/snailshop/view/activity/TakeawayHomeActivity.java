/*
 * Shows a pull-to-refresh list of third-party takeaway platforms and routes a tapped entry
 * according to its name and status. init runs four steps in a fixed order: view setup, adapter
 * setup, listener wiring, then the first load. The order matters because initData needs the
 * loading dialog created in initView, and the adapter and refresh listener must exist before
 * results arrive. The first load and every pull-to-refresh both call getTakeawayList. It fetches
 * on an IO thread, delivers on the main thread, and copies the result into mList, the list the
 * adapter was built on.
 */
package com.calritia.snailshop.view.activity;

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
import com.calritia.snailshop.bean.TakeawayBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.TakeawayHomeAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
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

public class TakeawayHomeActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_takeaway_home)
    RecyclerView rvTakeawayHome;
    @BindView(R.id.srl_takeaway_home)
    SmartRefreshLayout srlTakeawayHome;

    /**
     * This list is shared with mAdapter. It is changed in place and never replaced, so the adapter
     * keeps rendering the same instance.
     */
    private List<TakeawayBean> mList;
    private TakeawayHomeAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("三方外卖");
        // mLoadingDialog is inherited from the base class. It is created here so that initData can
        // show it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new TakeawayHomeAdapter(mList);
        rvTakeawayHome.setLayoutManager(new LinearLayoutManager(this));
        // Transparent dividers of margin_25 height serve purely as spacing between rows.
        rvTakeawayHome.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.margin_25).colorResId(R.color.transparent).build());
        mAdapter.bindToRecyclerView(rvTakeawayHome);
    }

    private void initEvent() {
        srlTakeawayHome.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getTakeawayList();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into mList, the list the adapter displays.
                checkStatusJump(mList.get(position));
            }
        });
    }

    private void initData() {
        mLoadingDialog.showLoading("请稍等～");
        getTakeawayList();
    }

    /**
     * 根据饿了么的状态跳转
     */
    private void checkStatusJump(TakeawayBean bean) {
        // Only the entry whose name equals this literal is routed by status. Every other entry
        // logs an analytics event and shows a not-open message.
        if ("饿了么".equals(bean.getName())) {
            AnalysisModule.getInstance().statisticsOfNumber("三方外卖", "饿了么", "点击", "饿了么");
            // Status 1 opens the product home, 2 opens shop binding and 3 opens the binding check.
            // Any other status logs the click but navigates nowhere.
            switch (bean.getStatus()) {
                case 1:
                    ActivityJump.toActivity(mContext, ElmProductHomeActivity.class);
                    break;
                case 2:
                    ActivityJump.toActivity(mContext, ElmShopBindActivity.class);
                    break;
                case 3:
                    ActivityJump.toActivity(mContext, ElmShopBindCheckActivity.class);
                    break;
            }
        } else {
            AnalysisModule.getInstance().statisticsOfNumber("三方外卖", "美团", "点击", "美团");
            showMsg("暂未开通");
        }
    }

    /**
     * 请求三方外卖列表数据
     */
    private void getTakeawayList() {
        // doFinally ends the refresh animation on success, error or disposal, so the spinner stops
        // for both the initial load and a pull-to-refresh. bindLifecycle ties the subscription to
        // this activity's lifecycle.
        NetApi.getInstance().moduleTwo().getTakeawayList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlTakeawayHome.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<TakeawayBean>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is also closed on failure, so a failed first load does not
                        // leave it on screen.
                        mLoadingDialog.dismissLoadingSoon("");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<List<TakeawayBean>> response) {
                        super.onNextWithCatchError(response);
                        // The dialog is dismissed before the error check, so an error response
                        // still hides it. On an error response the current list is left unchanged.
                        mLoadingDialog.dismissLoadingSoon("");
                        if (response.isError()) return;
                        syncData(response.getData());
                    }
                });
    }

    /**
     * 数据适配
     *
     * @param data 三方外卖列表数据
     */
    private void syncData(List<TakeawayBean> data) {
        // The list is cleared first, and null data counts as empty. For example, three old rows
        // followed by a null payload leave zero rows rather than stale entries.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        // A full refresh is used because the whole list content may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_takeaway_home;
    }

    @OnClick({R.id.title_left})
    public void onViewClicked() {
        finish();
    }
}
