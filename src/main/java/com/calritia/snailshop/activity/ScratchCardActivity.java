/*
 * Shows a grid of scratch cards fetched from the server, filtered by the search box and reloaded
 * by pull-to-refresh. mList is the list the adapter displays: syncData refills it in place and
 * then notifies the adapter. init builds the list and adapter in initRecycler before initEvent
 * registers listeners on the adapter and initData starts the first fetch. Tapping a card opens
 * PrizeActivity with that card, unless the card is disabled.
 */
package com.calritia.snailshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.adapter.ScratchCardAdapter;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ScratchCardBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fondesa.recyclerviewdivider.DividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class ScratchCardActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.ed_scratchCard_search)
    AppCompatEditText edScratchCardSearch;
    @BindView(R.id.rv_scratchCard)
    RecyclerView rvScratchCard;
    @BindView(R.id.srl_scratchCard)
    SmartRefreshLayout srlScratchCard;
    /**
     * The adapter shares this list, so it is only cleared and refilled and is never reassigned.
     */
    private List<ScratchCardBean> mList;
    private ScratchCardAdapter mAdapter;
    /**
     * null until the first search input, so the first request is sent with a null keyword.
     */
    private String mKeywords;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scratch_card;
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
        titleName.setText("刮刮卡");
        titleRight.setText("我的刮刮卡");
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme));
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new ScratchCardAdapter(mList);
        // Six columns when SunMiUtils.isSunMiT1() is true, three otherwise.
        rvScratchCard.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 6 : 3));
        // The divider is transparent, so it only adds space between cells.
        DividerDecoration.builder(this)
                .size(15, 1)
                .color(Color.TRANSPARENT)
                .build()
                .addTo(rvScratchCard);
        mAdapter.bindToRecyclerView(rvScratchCard);
    }

    private void initEvent() {
        edScratchCardSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String keywords) {
                super.searchInput(keywords);
                // Each search input stores the keyword and fetches again, so refreshes reuse the
                // latest keyword.
                mKeywords = keywords;
                getScratchCard();
            }
        });
        srlScratchCard.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getScratchCard();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly because it is the list the adapter displays.
                toDetail(mList.get(position));
            }
        });
    }

    private void initData() {
        getScratchCard();
    }

    private void toDetail(ScratchCardBean scratchCardBean) {
        // A value of 1 shows a waiting message and stops; any other value opens the detail screen.
        if (scratchCardBean.getIs_disable() == 1) {
            showMsg("设计中，请等待");
            return;
        }
        // A timed analytics event with the card's id and name is started before the detail screen
        // opens.
        AnalysisHelper.with(this).time("add_scratch_card_begin",
                new Pair<>("snail_scratch_card_id", scratchCardBean.getScratch_card_id()),
                new Pair<>("snail_scratch_card_title", scratchCardBean.getName()));
        Intent intent = new Intent(this, PrizeActivity.class);
        intent.putExtra("data", scratchCardBean);
        startActivity(intent);
    }

    private void getScratchCard() {
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // doFinally stops the refresh indicator on success and on error alike.
        NetApi.getInstance().moduleTwo()
                .getScratchCardList(mKeywords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlScratchCard.finishRefresh();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<List<ScratchCardBean>>>(mContext) {
                    @Override
                    public void onNextWithCatchError(BaseEntity<List<ScratchCardBean>> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // An error response leaves the current list unchanged.
                        if (baseEntity.isError()) {
                            return;
                        }
                        syncData(baseEntity.getData());
                    }
                });
    }

    private void syncData(List<ScratchCardBean> data) {
        // null data leaves the grid empty, since the list was already cleared.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.title_left, R.id.title_right})
    public void onViewClicked(View view) {
        // Both title ends share this handler: the left one finishes the screen, and the right one
        // opens the card center.
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                ActivityJump.toActivity(this, ScratchCardCenterActivity.class);
                break;
        }
    }
}
