/*
 * Hosts one store's page as three tabs (home, category and info), each a fragment placed in a
 * single container and built from the store id taken from the launching intent. Each tab header is
 * a ConstraintLayout whose selected state marks the active tab. A tap on a tab logs an analytics
 * event that carries the store id, moves the selection to that header and shows that tab's
 * fragment in place of the current one. When the activity is recreated, the fragments the
 * framework restored are reused instead of being added again.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.MarketStoreCategoryFragment;
import com.calritia.snailshop.view.fragment.MarketStoreHomeFragment;
import com.calritia.snailshop.view.fragment.MarketStoreInfoFragment;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class MarketStoreHomeActivity extends BaseNewActivity {

    @BindView(R.id.cl_market_store_home)
    ConstraintLayout clMarketStoreHome;
    @BindView(R.id.cl_market_store_category)
    ConstraintLayout clMarketStoreCategory;
    @BindView(R.id.cl_market_store_info)
    ConstraintLayout clMarketStoreInfo;

    /**
     * Set once in initView. It is 0 when the intent has no "store_id" extra.
     */
    private int mStoreId;

    /**
     * These are positions in mFragments and the order passed to loadMultipleRootFragment, so all
     * three must stay in sync.
     */
    public final int FIRST = 0;
    public final int SECOND = 1;
    public final int THREE = 2;
    private SupportFragment[] mFragments = new SupportFragment[3];

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Logged once for each init of the activity, before any tab is chosen.
        AnalysisModule.getInstance().statisticsOfNumber("集市广场","店铺资料","点击","店铺资料");
        initView();
    }

    private void initView() {
        mStoreId = getIntent().getIntExtra("store_id", 0);
        // The home header is marked to match fragment FIRST, which loadMultipleRootFragment shows
        // at start.
        clMarketStoreHome.setSelected(true);
        // A home fragment that is already present means the fragment manager restored the tabs.
        // Creating new ones here would stack duplicates in the container.
        SupportFragment supportFragment = findFragment(MarketStoreHomeFragment.class);
        if (supportFragment == null) {
            mFragments[FIRST] = MarketStoreHomeFragment.newInstance(mStoreId);
            mFragments[SECOND] = MarketStoreCategoryFragment.newInstance(mStoreId);
            mFragments[THREE] = MarketStoreInfoFragment.newInstance(mStoreId);
            // 加载各个Fragment
            loadMultipleRootFragment(R.id.fl_market_store_home, FIRST,
                    new ISupportFragment[]{
                            mFragments[FIRST],
                            mFragments[SECOND],
                            mFragments[THREE]});
        } else {
            mFragments[FIRST] = supportFragment;
            // On restore the other two are looked up by class. Any of them that can't be found
            // stays null in mFragments.
            mFragments[SECOND] = findFragment(MarketStoreCategoryFragment.class);
            mFragments[THREE] = findFragment(MarketStoreInfoFragment.class);
        }
    }

    @OnClick({R.id.cl_market_store_home, R.id.cl_market_store_category, R.id.cl_market_store_info})
    public void onViewClicked(View view) {
        // Only the three tab headers are wired to this method, so no other id needs handling.
        switch (view.getId()) {
            case R.id.cl_market_store_home:
                changeHome();
                break;
            case R.id.cl_market_store_category:
                changeCategory();
                break;
            case R.id.cl_market_store_info:
                changeInfo();
                break;
        }
    }

    private void changeHome() {
        // The store id goes into the label. For store 12, String.format gives "首页_12".
        AnalysisModule.getInstance().statisticsOfNumber("集市广场_店铺资料",String.format("首页_%s",mStoreId),"点击",String.format("首页_%s",mStoreId));
        clMarketStoreHome.setSelected(true);
        clMarketStoreCategory.setSelected(false);
        clMarketStoreInfo.setSelected(false);
        // Shows the chosen fragment and hides the one that was visible. Showing the tab that is
        // already visible only changes the selection flags.
        showHideFragment(mFragments[FIRST]);
    }

    private void changeCategory() {
        AnalysisModule.getInstance().statisticsOfNumber("集市广场_店铺资料",String.format("分类_%s",mStoreId),"点击",String.format("分类_%s",mStoreId));
        clMarketStoreHome.setSelected(false);
        clMarketStoreCategory.setSelected(true);
        clMarketStoreInfo.setSelected(false);
        showHideFragment(mFragments[SECOND]);
    }

    private void changeInfo() {
        AnalysisModule.getInstance().statisticsOfNumber("集市广场_店铺资料",String.format("联系店主_%s",mStoreId),"点击",String.format("联系店主_%s",mStoreId));
        clMarketStoreHome.setSelected(false);
        clMarketStoreCategory.setSelected(false);
        clMarketStoreInfo.setSelected(true);
        showHideFragment(mFragments[THREE]);
    }

    /**
     * Exposes the base class's finishIsOpenHome to code that holds a reference to this activity.
     */
    public void finishMarketStore() {
        finishIsOpenHome();
    }

    @Override
    protected int getContentViewId() {
        // The layout must contain the three tab headers and the fl_market_store_home container.
        return R.layout.activity_market_store_home;
    }
}
