/*
 * Shows the shop's shopping cards in a paged, pull-to-refresh list and lets the user pick one.
 * Pages are fetched one at a time, and mPage holds the next page to request. In choose mode (the
 * "choose" extra is true), the picked card is returned to the caller under "bean". Otherwise the
 * card and the member id open DistributionShoppingCardActivity, and this screen finishes when that
 * screen returns RESULT_OK.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.bean.ShoppingCardListBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.ShoppingCardSettingAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择购物卡
 */
public class ChooseShoppingCardActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_csc_list)
    RecyclerView rvCscList;
    @BindView(R.id.srl_csc_refresh)
    SmartRefreshLayout srlCscRefresh;
    private List<ShoppingCardBean> mCards;
    private ShoppingCardSettingAdapter mAdapter;
    /**
     * Taken from the "member_id" extra, default 0. It is forwarded only when the distribution
     * screen is opened.
     */
    private int mMemberId;
    private boolean mIsChooseData;
    /**
     * Request code used to recognise the distribution screen's result in onActivityResult.
     */
    private final int REQ_DETAIL = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_shopping_card;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        initEvent();
        initData();
    }

    private void initView(){
        titleName.setText("选择购物卡");
    }

    private void initRecycler(){
        mCards = new ArrayList<>();
        mAdapter = new ShoppingCardSettingAdapter(mCards);
        // Shows two columns when SunMiUtils.isSunMiT1() is true, otherwise one.
        rvCscList.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 2 : 1));
        // The 20 dp gap is converted to pixels for the item decoration.
        rvCscList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 20f), 0));
        mAdapter.bindToRecyclerView(rvCscList);
        // The empty layout is shown while mCards has no entries.
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent(){
        srlCscRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests mPage, which the previous response already advanced.
                getCards();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showCards clear the old cards before adding the new
                // ones.
                mPage = 1;
                getCards();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                choose(position);
            }
        });
    }

    private void initData(){
        // Both extras are read before the first fetch; missing extras give 0 and false.
        mMemberId = getIntent().getIntExtra("member_id", 0);
        mIsChooseData = getIntent().getBooleanExtra("choose", false);
        getCards();
    }

    private void choose(int position){
        Intent intent = new Intent();
        // The selected card goes under "bean" in both modes.
        intent.putExtra("bean", mCards.get(position));
        if (mIsChooseData){
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else {
            intent.putExtra("member_id", mMemberId);
            intent.setClass(this, DistributionShoppingCardActivity.class);
            startActivityForResult(intent, REQ_DETAIL);
        }
    }

    /**
     * Next page to request, starting at 1. onRefresh resets it, and showCards advances it.
     */
    private int mPage = 1;
    private void getCards(){
        NetApi.getInstance().moduleOne()
                .getShoppingCardList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after success or failure, so both refresh and load-more indicators
                        // always stop.
                        srlCscRefresh.finishRefresh();
                        srlCscRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.<BaseEntity<ShoppingCardListBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ShoppingCardListBean>>(){
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShoppingCardListBean> entity) {
                        super.onNextWithCatchError(entity);
                        // An error or empty data leaves the list and mPage unchanged.
                        if (!entity.isError() && entity.getData() != null) {

                            showCards(entity.getData().getList(), entity.getData().getPager());
                        }
                    }
                });
    }

    /**
     * Page 1 replaces the list, and later pages append to it. For example, a pager at page 2 of 3
     * sets mPage to 3 and re-enables load-more, while page 3 of 3 marks that no more data is left
     * and leaves mPage as it is.
     */
    private void showCards(List<ShoppingCardBean> cards, Pager pager){
        if (mPage == 1){
            mCards.clear();
        }

        if (cards != null) {
            mCards.addAll(cards);
        }
        mAdapter.notifyDataSetChanged();

        if (pager.getCurrentPage() >= pager.getPageCount()){
            srlCscRefresh.finishLoadMoreWithNoMoreData();
        }else {
            srlCscRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing when the distribution screen reports success takes the user back past this
        // chooser; any other result keeps the list open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_DETAIL){
            finish();
        }
    }
}
