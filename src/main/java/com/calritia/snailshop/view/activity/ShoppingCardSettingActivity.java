/*
 * Lists the shop's shopping cards in pages and lets the user add a new card or edit an existing
 * one. getCards fetches the page held in mPage, and showCards either replaces the list (page 1) or
 * appends to it, then moves mPage forward or marks the end of the data. Pull-to-refresh, a new
 * activity result and the initial load all restart at page 1, while load-more keeps the current
 * mPage. Adding and editing both open ShoppingCardAddActivity for a result, and any OK result
 * reloads the list.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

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
import com.calritia.snailshop.utils.AnalysisModule;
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

public class ShoppingCardSettingActivity extends BaseNewActivity {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_shopping_card_setting_list)
    RecyclerView rvShoppingCardSettingList;
    @BindView(R.id.srl_shopping_card_setting_refresh)
    SmartRefreshLayout srlShoppingCardSettingRefresh;

    /**
     * The two request codes only tag the started activities; onActivityResult reloads on RESULT_OK
     * whichever code comes back.
     */
    private final int REQ_ADD = 0;
    private final int REQ_EDIT = 1;
    private ShoppingCardSettingAdapter mAdapter;
    private List<ShoppingCardBean> mCards;
    /**
     * The next page to request. It starts at 1 and only moves forward after a successful response.
     */
    private int mPage = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_card_setting;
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
        titleName.setText("购物卡设置");
    }

    private void initRecycler() {
        mCards = new ArrayList<>();
        mAdapter = new ShoppingCardSettingAdapter(mCards);

        // Two grid columns when SunMiUtils.isSunMiT1() is true, otherwise one.
        rvShoppingCardSettingList.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 2 : 1));
        rvShoppingCardSettingList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 20), 0));
        mAdapter.bindToRecyclerView(rvShoppingCardSettingList);

        // A tip footer is attached once, below all card items.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_shopping_card_setting_tip, null);
        mAdapter.addFooterView(view);
    }

    private void initEvent() {
        srlShoppingCardSettingRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses mPage as showCards left it. After a failed request mPage is
                // unchanged, so the same page is tried again.
                getCards();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes showCards clear the old list before adding the fresh first
                // page.
                mPage = 1;
                getCards();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mCards, and the chosen card is passed on for editing.
                toEdit(mCards.get(position));
            }
        });
    }

    private void initData() {
        getCards();
    }

    private void toEdit(ShoppingCardBean bean) {
        Intent intent = new Intent(this, ShoppingCardAddActivity.class);
        // The card travels as an intent extra, so ShoppingCardBean must be something an intent can
        // carry.
        intent.putExtra("bean", bean);
        startActivityForResult(intent, REQ_EDIT);
    }

    private void getCards() {
        NetApi.getInstance().moduleOne()
                .getShoppingCardList(mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        srlShoppingCardSettingRefresh.finishRefresh();
                        srlShoppingCardSettingRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ShoppingCardListBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ShoppingCardListBean> entity) {
                        super.onNextWithCatchError(entity);
                        if (!entity.isError() && entity.getData() != null) {
                            showCards(entity.getData().getList(), entity.getData().getPager());
                        }
                    }
                });
    }

    private void showCards(List<ShoppingCardBean> list, Pager pager) {
        // Page 1 replaces the list, and later pages append to it. A null list adds nothing, but
        // the adapter is still refreshed.
        if (mPage == 1) {
            mCards.clear();
        }
        if (null != list) {
            mCards.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        // For example, with pageCount 3 and currentPage 1, mPage becomes 2 and load-more stays
        // enabled. When currentPage reaches 3, load-more is turned off until a later response
        // re-enables it through resetNoMoreData.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlShoppingCardSettingRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlShoppingCardSettingRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick({R.id.title_left, R.id.tv_shopping_card_setting_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                // The title back button and the hardware back key both go through
                // finishIsOpenHome.
                finishIsOpenHome();
                break;
            case R.id.tv_shopping_card_setting_add:
                toAdd();
                break;
        }
    }

    private void toAdd() {
        // Logs an analytics click event before opening the add screen.
        AnalysisModule.getInstance().statisticsOfNumber("购物卡", "购物卡新建", "点击", "购物卡新建");

        Intent intent = new Intent(this, ShoppingCardAddActivity.class);
        startActivityForResult(intent, REQ_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results leave the list untouched. RESULT_OK from either add or edit reloads
        // from the first page.
        if (resultCode == Activity.RESULT_OK) {
            mPage = 1;
            getCards();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            // Returning true consumes the back key, so the default finish does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
