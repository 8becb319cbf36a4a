/*
 * Runs a market screen with four pages: home, buy requests, cart and orders. A four-column bottom
 * bar picks which page is shown. During init the screen registers on EventBus, then sets up the
 * fragments, the bar adapter and the click listener, in that order. The listener step needs
 * mAdapter, which the bar setup creates. Tapping bar item i, or receiving a SnailMarketOrderJump
 * event, calls switchPage, which marks the item as selected and shows fragment i.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.HomeIconBean;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.view.adapter.SnailMarketBottomAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.SnailMarketBuyFragment;
import com.calritia.snailshop.view.fragment.SnailMarketCartFragment;
import com.calritia.snailshop.view.fragment.SnailMarketHomeFragment;
import com.calritia.snailshop.view.fragment.SnailMarketOrderFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnailMarketActivity extends BaseNewActivity {

    @BindView(R.id.rv_snail_market)
    RecyclerView rvSnailMarket;
    /**
     * These indices serve both as mFragments slots and as bottom-bar positions, so they must match
     * the order of entries added to mList.
     */
    public final int FIRST = 0;
    public final int SECOND = 1;
    public final int THREE = 2;
    public final int FOUR = 3;
    private SnailMarketBottomAdapter mAdapter;
    private SupportFragment[] mFragments = new SupportFragment[4];
    private List<HomeIconBean> mList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration lets jumpOrder receive events; onDestroy balances it with unregister.
        EventBus.getDefault().register(this);
        initFragment();
        initRecycler();
        initEvent();
    }

    private void initFragment() {
        // A Home fragment found already in the manager means the activity was recreated. In that
        // case the existing fragments are reused rather than added a second time.
        SupportFragment firstFragment = findFragment(SnailMarketHomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = SnailMarketHomeFragment.newInstance();
            mFragments[SECOND] = SnailMarketBuyFragment.newInstance();
            mFragments[THREE] = SnailMarketCartFragment.newInstance();
            mFragments[FOUR] = SnailMarketOrderFragment.newInstance();
            // All four fragments are added to the container at once. Index 0 (Home) is shown and
            // the others start hidden.
            loadMultipleRootFragment(R.id.fl_snail_market_root, 0,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THREE],
                    mFragments[FOUR]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[FIRST] = firstFragment;
            // This assumes all four fragments were restored together; if one is missing, its slot
            // stays null.
            mFragments[SECOND] = findFragment(SnailMarketBuyFragment.class);
            mFragments[THREE] = findFragment(SnailMarketCartFragment.class);
            mFragments[FOUR] = findFragment(SnailMarketOrderFragment.class);
        }
    }

    private void initRecycler() {
        // The entries are market, buy requests, cart and my orders, in the same order as FIRST to
        // FOUR.
        mList.add(new HomeIconBean("集市",R.drawable.selector_snail_market_1));
        mList.add(new HomeIconBean("求购场",R.drawable.selector_snail_market_2));
        mList.add(new HomeIconBean("购物车",R.drawable.selector_snail_market_3));
        mList.add(new HomeIconBean("我的订单",R.drawable.selector_snail_market_4));
        mAdapter = new SnailMarketBottomAdapter(mList);
        // A span count of 4 places all four bar items in a single row.
        rvSnailMarket.setLayoutManager(new GridLayoutManager(this,4));
        mAdapter.bindToRecyclerView(rvSnailMarket);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is used directly as an index into mFragments, so the list
                // and the array must stay the same size.
                switchPage(position);
            }
        });
    }

    /**
     * Delivered on the main thread, since switchPage changes views and fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpOrder(EventTags.SnailMarketOrderJump event){
        switchPage(FOUR);
    }

    /**
     * For example, position 2 marks the cart item as selected, refreshes the whole bar so only
     * that selector is highlighted, then shows the cart fragment and hides the current one.
     */
    private void switchPage(int position) {
        mAdapter.setSelectedPosition(position);
        mAdapter.notifyDataSetChanged();
        showHideFragment(mFragments[position]);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_snail_market;
    }
}
