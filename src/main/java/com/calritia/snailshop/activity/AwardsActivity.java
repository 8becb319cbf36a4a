/*
 * Shows prize-claim records for the activity id passed as the "id" extra, with pull-to-refresh and
 * filtering by the code typed in the search box. It also lets the user redeem an unused record
 * after a confirmation dialog. getAwardsList is the only loader and runs on start, on every
 * refresh and on every search input, reading the shared fields mId and mCode. Loaded records
 * replace the contents of mList, the list the adapter was built with, and redemption marks the
 * record used locally rather than reloading.
 */
package com.calritia.snailshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.AwardAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.AwardBean;
import com.calritia.snailshop.bean.AwardListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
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

public class AwardsActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ed_award_search)
    AppCompatEditText edAwardSearch;
    @BindView(R.id.srl_award)
    SmartRefreshLayout srlAward;
    @BindView(R.id.rv_award)
    RecyclerView rvAward;
    /**
     * This is the same list instance handed to AwardAdapter, so it must be changed in place with
     * clear and addAll, never reassigned, or the adapter would keep showing the old list.
     */
    private List<AwardBean> mList;
    private AwardAdapter mAdapter;
    /**
     * mId defaults to 0 when the intent has no "id" extra. mCode stays null until the first search
     * input, so the first load sends a null code.
     */
    private int mId;
    private String mCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_award;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // The recycler must be set up before initEvent, which attaches a child-click listener to
        // mAdapter; initData runs last so the first load starts after all listeners are wired.
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("领奖信息");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new AwardAdapter(mList);
        rvAward.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvAward);
    }

    private void initEvent() {
        edAwardSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String text) {
                super.searchInput(text);
                // Keeping the text in mCode means a later pull-to-refresh reloads with the same
                // filter.
                mCode = text;
                getAwardsList();
            }
        });
        srlAward.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAwardsList();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_award_exchange) {
                    // The position indexes mList directly because that list is the adapter's data.
                    showAwardDialog(mList.get(position));
                }
            }
        });
    }

    private void initData() {
        mId = getIntent().getIntExtra("id", 0);
        getAwardsList();
    }

    private void showAwardDialog(final AwardBean data) {
        // A record with used == 1 opens no dialog, so tapping exchange on an already-redeemed
        // record does nothing.
        if (data.getUsed() == 1) {
            return;
        }
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(String.format("是否为%s兑奖？\n兑奖码：%s", data.getWx_user().getNickname(), data.getCode()))
                .negativeText("取消")
                .positiveText("立即兑换")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        awardPrize(data);
                    }
                })
                .show();

    }

    private void awardPrize(final AwardBean data) {
        NetApi.getInstance().moduleTwo()
                .awardPrize(data.getLog_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity entity) {
                        super.onNextWithCatchError(entity);
                        if (entity.isError()) {
                            return;
                        }
                        // The record is only marked used locally; together with the check in
                        // showAwardDialog, this blocks a second redemption attempt without
                        // reloading the list.
                        data.setUsed(1);
                        mAdapter.notifyDataSetChanged();

                    }
                });
    }

    private void getAwardsList() {
        NetApi.getInstance().moduleTwo()
                .getActivityHitLog(mId, mCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlAward.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<AwardListBean>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<AwardListBean> data) {
                        super.onNextWithCatchError(data);
                        // On an error reply the current list is left unchanged.
                        if (data.isError()) {
                            return;
                        }
                        syncData(data.getData());
                    }
                });
    }

    private void syncData(AwardListBean data) {
        mList.clear();
        // A null list from the server leaves the screen empty, since mList was already cleared.
        if (data.getList() != null) {
            mList.addAll(data.getList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {

        finishIsOpenHome();
    }
}
