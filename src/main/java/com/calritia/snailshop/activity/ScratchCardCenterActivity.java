/*
 * Lists the shop's published scratch cards in a pull-to-refresh RecyclerView and lets the user
 * open a card, view its awards or take it offline. init builds the adapter, wires the listeners,
 * then starts the first load. Every fetch goes through getList, whose result replaces the contents
 * of mList, the list the adapter was built with. Taking a card offline asks for confirmation and
 * sends status -1 to the server; on success it patches that one bean locally instead of reloading.
 * Item clicks index mList by adapter position, so mList and the adapter must stay in step.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ScratchCenterAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ScratchCardPublishBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScratchCardCenterActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView          titleName;
    @BindView(R.id.rv_scratchCenter)
    RecyclerView      rvScratchCenter;
    @BindView(R.id.srl_scratchCenter)
    SmartRefreshLayout srlScratchCenter;
    /**
     * Shared with mAdapter from initRecycler onward. It is only cleared and refilled, never
     * reassigned, so the adapter and the click handlers always see the same items.
     */
    private List<ScratchCardPublishBean> mList;
    private ScratchCenterAdapter         mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scratch_center;
    }

    /**
     * The order matters: initEvent attaches listeners to mAdapter, which initRecycler creates.
     * initData starts the first load only after the refresh listener and click handlers are in
     * place.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView() {
        titleName.setText("我的刮刮卡");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ScratchCenterAdapter(mList);
        rvScratchCenter.setLayoutManager(new LinearLayoutManager(this));
        // A transparent divider only adds empty space between cards.
        DividerDecoration
            .builder(this)
            .size(20, 1)
            .color(Color.TRANSPARENT)
            .build()
            .addTo(rvScratchCenter);
        mAdapter.bindToRecyclerView(rvScratchCenter);
    }

    private void initEvent() {
        srlScratchCenter.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
        // All three actions read mList at the clicked position. That index lines up with the
        // adapter because syncData refills mList in place.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_itemScratchCenter_off:
                        showDelDialog(mList.get(position));
                        break;
                    case R.id.ll_itemScratchCenter_contain:
                        toDetail(mList.get(position));
                        break;
                    case R.id.tv_scratchCenter_show:
                        toAwards(mList.get(position));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        getList();
    }

    private void toDetail(ScratchCardPublishBean bean) {
        Intent intent = new Intent(this, PublishActivity.class);
        // The whole bean goes to PublishActivity under "data", while toAwards sends only the card
        // id under "id".
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    private void toAwards(ScratchCardPublishBean bean) {
        Intent intent = new Intent(this, AwardsActivity.class);
        intent.putExtra("id", bean.getShop_scratch_card_id());
        startActivity(intent);
    }

    /**
     * Cards that are already offline return before any dialog is built, so the off button does
     * nothing for them. Otherwise the dialog's positive button is the only way to reach
     * downScratchCard.
     */
    private void showDelDialog(final ScratchCardPublishBean publishBean) {
        // -1: card already taken offline
        if (publishBean.getStatus() == -1)
            return;
        new MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("是否下架该刮刮卡？下架后刮刮卡将立即消失。")
            .negativeText("取消")
            .positiveText("立即下架")
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    downScratchCard(publishBean);
                }
            })
            .show();
    }

    /**
     * Requests status -1 for the card. On a non-error response the local bean gets the same status
     * and the list is redrawn without a reload, so later taps on that card's off button return
     * early in showDelDialog. An error entity leaves the bean unchanged.
     */
    private void downScratchCard(final ScratchCardPublishBean bean) {
        NetApi
            .getInstance()
            .moduleTwo()
            .updateScratchCardStatus(bean.getShop_scratch_card_id(), -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(new BaseSubscriber<BaseEntity>(mContext) {
                @Override
                public void onNextWithCatchError(BaseEntity t) {
                    super.onNextWithCatchError(t);
                    if (t.isError())
                        return;
                    bean.setStatus(-1);
                    mAdapter.notifyDataSetChanged();
                }
            });
    }

    private void getList() {
        NetApi
            .getInstance()
            .moduleTwo()
            .getPublishScratchCardList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(new Action() {
                @Override
                public void run() {
                    srlScratchCenter.finishRefresh();
                }
            })
            .compose(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(new BaseSubscriber<BaseEntity<List<ScratchCardPublishBean>>>(mContext) {
                @Override
                public void onNextWithCatchError(BaseEntity<List<ScratchCardPublishBean>> t) {
                    super.onNextWithCatchError(t);
                    if (t.isError())
                        return;
                    // An error entity returns early and leaves the current list on screen.
                    syncData(t.getData());
                }
            });
    }

    /**
     * Null data empties the list rather than keeping the old items. For example, a response with
     * null data turns three shown cards into zero.
     */
    private void syncData(List<ScratchCardPublishBean> data) {
        mList.clear();
        if (data != null)
            mList.addAll(data);
        mAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finishIsOpenHome();
    }

}
