/*
 * Hosts three order-list tabs as child fragments under one tab strip and shows one at a time.
 * Setup is lazy: onLazyInitView builds the children, the tab strip and the tab click listener when
 * the fragment first becomes visible. The exception is when a SnailMarketOrderJump event has
 * already forced setup and set mIsInit. Tab clicks and jump events both go through switchPage,
 * which moves the adapter highlight and shows the matching child.
 */
package com.calritia.snailshop.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.SetList;
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil;
import com.calritia.snailshop.view.adapter.SnailMarketOrderTabAdapter;
import com.calritia.snailshop.view.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SnailMarketOrderFragment extends BaseFragment {

    /**
     * Indexes into mFragments. The tab labels in initTabs follow the same order.
     */
    public final int FIRST = 0;
    public final int SECOND = 1;
    public final int THREE = 2;

    @BindView(R.id.rv_smo_tab)
    RecyclerView rvSmoTab;

    private SnailMarketOrderTabAdapter mAdapter;
    private SupportFragment[] mFragments = new SupportFragment[3];
    private List<String> mTabs = new SetList<>();
    /**
     * Set only by jumpOrder when it runs setup itself, so that onLazyInitView does not set up a
     * second time.
     */
    private boolean mIsInit;

    public static SnailMarketOrderFragment newInstance() {
        Bundle args = new Bundle();
        SnailMarketOrderFragment fragment = new SnailMarketOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_snail_market_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registration happens here, before lazy setup, so a jump event can arrive before the tabs
        // exist. jumpOrder handles that case.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (!mIsInit) {
            init();
        }
    }

    private void init() {
        initFragment();
        initTabs();
        initEvent();
    }

    private void initFragment() {
        // If the first child is already attached, for example after the fragment is recreated, the
        // existing children are looked up and reused. Otherwise all three are loaded into
        // fl_smo_root with FIRST shown.
        SupportFragment fragment = findFragment(SnailMarketOrderSquareFragment.class);
        if (fragment == null) {
            mFragments[FIRST] = SnailMarketOrderSquareFragment.newInstance();
            mFragments[SECOND] = SnailMarketOrderSellFragment.newInstance();
            mFragments[THREE] = SnailMarketOrderBrandFragment.newInstance();
            ISupportFragment[] fragments = new ISupportFragment[]{mFragments[FIRST], mFragments[SECOND], mFragments[THREE]};
            loadMultipleRootFragment(R.id.fl_smo_root, FIRST, fragments);
        } else {
            mFragments[FIRST] = fragment;
            mFragments[SECOND] = findFragment(SnailMarketOrderSellFragment.class);
            mFragments[THREE] = findFragment(SnailMarketOrderBrandFragment.class);
        }
    }

    private void initTabs() {
        mTabs.addAll(Arrays.asList("购买", "出售", "品牌"));
        mAdapter = new SnailMarketOrderTabAdapter(mTabs);
        rvSmoTab.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        mAdapter.bindToRecyclerView(rvSmoTab);
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switchPage(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpOrder(EventTags.SnailMarketOrderJump jump) {
        // mAdapter is null until setup has run. In that case the event runs setup, sets mIsInit
        // and applies the status bar styling from onSupportVisible before switching.
        if (jump != null && jump.getIndex() < mFragments.length) {
            if (mAdapter == null) {
                mIsInit = true;
                init();
                onSupportVisible();
            }
            switchPage(jump.getIndex());
        }
    }

    private void switchPage(int index) {
        // The highlight is updated and redrawn first, then mFragments[index] is shown through
        // showHideFragment.
        mAdapter.setIndex(index);
        mAdapter.notifyDataSetChanged();
        showHideFragment(mFragments[index]);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Applies a white status bar color and StatusBarUtil light mode each time this fragment
        // becomes visible.
        StatusBarUtil.setColor(_mActivity, ContextCompat.getColor(_mActivity, R.color.white), 0);
        StatusBarUtil.setLightMode(_mActivity);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        _mActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
