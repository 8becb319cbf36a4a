/*
 * Shows product management as two tabs of MarketProductManagerFragment, one built with true for
 * market goods and one with false for in-site goods, in a ViewPager under a fixed TabLayout. The
 * search box feeds its text to whichever tab is visible. Searches run both when CustomTextWatcher
 * calls searchInput and on the keyboard search or Enter action, which also closes the keyboard.
 * init builds the tabs before it attaches the listeners, so searchProduct always has both
 * fragments.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.MarketProductManagerFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 商品管理页面
 *
 */
public class MarketProductManagerActivity extends BaseNewActivity {
    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;
    @BindView(R.id.tab_mpm)
    TabLayout tabMpm;
    @BindView(R.id.vp_mpm)
    ViewPager vpMpm;
    /**
     * The two fields hold the same fragment class, told apart only by the flag passed to
     * newInstance.
     */
    private MarketProductManagerFragment mMarketProductFragment;
    private MarketProductManagerFragment mShopProductFragment;
    private FragmentAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_market_product_manager;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        // initTab must run before initEvent, because the search listeners reach into the
        // fragments.
        initTab();
        initEvent();
    }

    private void initView() {
        titleSearch.setHint("搜索商品名称/拼音");
    }

    private void initTab() {
        mMarketProductFragment = MarketProductManagerFragment.newInstance(true);
        mShopProductFragment = MarketProductManagerFragment.newInstance(false);
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        // The adapter is attached while still empty, so the notifyDataSetChanged after the
        // additions is needed for the pager to see both pages.
        vpMpm.setAdapter(mAdapter);
        mAdapter.addFragment(mMarketProductFragment, "集市商品");
        mAdapter.addFragment(mShopProductFragment, "站内商品");
        mAdapter.notifyDataSetChanged();
        tabMpm.setTabMode(TabLayout.MODE_FIXED);
        // The tabs are filled from the adapter's pages, so this call comes after the fragments are
        // added.
        tabMpm.setupWithViewPager(vpMpm);
    }

    private void initEvent() {
        titleSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                super.searchInput(s);
                searchProduct(s);
            }
        });

        titleSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Some IME actions arrive with a null event, so the event is checked for null
                // before its key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    closeKeyboard(titleSearch);
                    searchProduct(titleSearch.getText().toString());
                    // Returning true consumes the action so the editor does not handle it again.
                    return true;
                }
                return false;
            }
        });
    }

    private void searchProduct(String s) {
        // Only the fragment that reports itself visible gets the query; if neither does, the query
        // is dropped, and the other tab is not filtered when the user switches to it.
        if (mMarketProductFragment.isSupportVisible()) {
            mMarketProductFragment.search(s);
        } else if (mShopProductFragment.isSupportVisible()) {
            mShopProductFragment.search(s);
        }
    }

    @OnClick({R.id.title_left, R.id.title_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_search:
                break;
        }
    }
}
