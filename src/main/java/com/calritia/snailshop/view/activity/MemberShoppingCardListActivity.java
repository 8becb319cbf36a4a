/*
 * Loads a member's shopping cards from the server page by page into a grid, with pull-to-refresh
 * and load-more, and opens the card detail screen or the cashier screen from a card. mPage is the
 * shared paging state: refresh, the list refresh event and a successful return from detail set it
 * to 1, and showCards moves it forward from the server's pager. Every load goes through getCards
 * and ends in showCards. The EventBus registration in initView is undone in onDestroy, which also
 * resets the cash cart state.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.bean.MemberShoppingCardListBean;
import com.calritia.snailshop.bean.Pager;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GridDividerItemDecoration;
import com.calritia.snailshop.utils.SunMiUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.MemberShoppingCardListAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.snail.shop.common.util.AnalysisHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包名 com.calritia.snailshop.view.activity<br>
 * 描述 购物卡列表页面<br>
 */
public class MemberShoppingCardListActivity extends BaseNewActivity {
    /**
     * onActivityResult reloads only for this code with RESULT_OK.
     */
    private final int REQ_DETAIL = 0; //购物卡详情页请求码
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_mscl_list)
    RecyclerView rvMsclList;
    @BindView(R.id.srl_mscl_refresh)
    SmartRefreshLayout srlMsclRefresh;
    /**
     * Read from the Intent extra "member_id", defaulting to 0 when it is absent.
     */
    private int mMemberId; //用户id
    /**
     * The next page to request; a value of 1 makes showCards replace the list instead of appending
     * to it.
     */
    private int mPage = 1; //页码
    private List<MemberShoppingCardBean> mList; //购物卡列表
    private MemberShoppingCardListAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_member_shopping_card_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initRecycler();
        // initEvent uses mAdapter, so it must follow initRecycler; initData runs last so the first
        // response has a list and adapter ready.
        initEvent();
        initData();
    }

    private void initView() {
        // Registering is needed for refreshData to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        titleName.setText("购物卡列表");
    }

    private void initRecycler() {
        mList = new ArrayList<>();
        mAdapter = new MemberShoppingCardListAdapter(mList);
        // Two columns on SunMi T1 devices, otherwise one.
        rvMsclList.setLayoutManager(new GridLayoutManager(this, SunMiUtils.isSunMiT1() ? 2 : 1));
        // A 20dp gap, converted to pixels for this screen's density.
        rvMsclList.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(this, 20), 0));
        mAdapter.bindToRecyclerView(rvMsclList);
        mAdapter.setEmptyView(R.layout.empty_view);
    }

    private void initEvent() {
        srlMsclRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves mPage unchanged and uses the page that the last showCards set.
                getCards();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to 1 makes the next showCards clear the old cards.
                mPage = 1;
                getCards();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                itemClick(view.getId(), position);
            }
        });
    }

    private void initData() {
        mMemberId = getIntent().getIntExtra("member_id", 0);
        getCards();
    }

    private void itemClick(int id, int position) {
        if (id == R.id.card_item_mscl_root) {
            // The adapter position is used directly as an index into mList.
            toDetail(mList.get(position));
        } else if (id == R.id.tv_item_mscl_consumption) {
            toCash(mList.get(position));
        }

    }

    /**
     * 跳转到详情
     */
    private void toDetail(MemberShoppingCardBean bean) {
        if (bean == null) {
            return;
        }
        Intent intent = new Intent(MemberShoppingCardListActivity.this, MemberShoppingCardDetailActivity.class);
        intent.putExtra("member_id", bean.getMember_id());
        intent.putExtra("id", bean.getShopping_card_id());
        startActivityForResult(intent, REQ_DETAIL);
    }

    /** 购物卡收银 */
    private void toCash(MemberShoppingCardBean bean) {
        // Only a card with status 1 can start a cash session; any other status returns without a
        // message.
        if (bean.getStatus() != 1) {
            return;
        }

        // Covers zero and negative balances, which show a message instead of opening the cashier.
        if (bean.getBalance() <= 0d) {  //如果余额为0不能跳转到收银页面
            showMsg("购物卡余额不足");
            return;
        }

        AnalysisHelper.with(this).click("cash_begin", "购物卡收银");

        // Resets the shared cash cart state for this card before the cashier opens; onDestroy
        // resets it to (0, 0).
        Constant.resetCashCart(7, bean.getShopping_card_id());
        Intent intent = new Intent(MemberShoppingCardListActivity.this, CashActivity.class);
        Bundle bundle = new Bundle();
        // The member id is taken from the card, not from mMemberId.
        bundle.putInt("member_id", bean.getMember_id());
        bundle.putInt("shopping_card_id", bean.getShopping_card_id());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventTags.MemberShppingCardListRefresh refresh) {
        mPage = 1;
        getCards();
    }


    /** 获取列表 */
    private void getCards() {
        NetApi.getInstance().moduleOne()
                .getMemberShoppingCardList(mMemberId, mPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        srlMsclRefresh.finishRefresh();
                        srlMsclRefresh.finishLoadMore();
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<MemberShoppingCardListBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<MemberShoppingCardListBean> memberShoppingCardListBeanBaseEntity) {
                        super.onNextWithCatchError(memberShoppingCardListBeanBaseEntity);
                        // An error response or missing data leaves the list as it was; doFinally
                        // still stops the indicators.
                        if (!memberShoppingCardListBeanBaseEntity.isError() &&
                                memberShoppingCardListBeanBaseEntity.getData() != null) {
                            showCards(memberShoppingCardListBeanBaseEntity.getData().getList(),
                                    memberShoppingCardListBeanBaseEntity.getData().getPager());
                        }
                    }
                });
    }


    private void showCards(List<MemberShoppingCardBean> cards, Pager pager) {
        // Page 1 replaces the list; later pages are appended.
        if (mPage == 1) {
            mList.clear();
        }
        // A null card list adds nothing but still triggers a redraw.
        if (cards != null) {
            mList.addAll(cards);
        }
        mAdapter.notifyDataSetChanged();

        // For example, currentPage 2 of pageCount 3 sets mPage to 3 and keeps load-more on, while
        // 3 of 3 turns load-more off and leaves mPage as it was.
        if (pager.getCurrentPage() >= pager.getPageCount()) {
            srlMsclRefresh.finishLoadMoreWithNoMoreData();
        } else {
            srlMsclRefresh.resetNoMoreData();
            mPage = pager.getCurrentPage() + 1;
        }
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return from the detail screen does not reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_DETAIL) { //从详情返回过来
                mPage = 1;
                getCards();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the cash cart state that toCash may have set.
        Constant.resetCashCart(0,0);
    }
}
