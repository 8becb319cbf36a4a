/*
 * Shop window screen with two tabs, each backed by a fragment in fl_shop_window that is added once
 * and then shown or hidden. Text typed in the search box is passed to every hook registered
 * through addHook. The title buttons open the order list and the window view screens. Both the
 * back button and the back key leave through finishIsOpenHome.
 */
package com.calritia.snailshop.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.listener.CustomTextWatcher;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.ShopWindowProductFragment;
import com.calritia.snailshop.view.fragment.UnderShelfProductFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopWindowActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView tvTitle;
    @BindView(R.id.title_right)
    TextView tvTitleRight;
    @BindView(R.id.title_right_second)
    TextView tvTitleRightSecond;

    @BindView(R.id.tl_shop_window_tabs)
    TabLayout mTabs;
    @BindView(R.id.ed_shop_window_search)
    EditText edShopWindowSearch;

    /**
     * Array order gives the tab positions, so index 0 is the shop window fragment and index 1 the
     * under-shelf fragment in selectFragment.
     */
    private int[] tabs = {R.string.product_shop_window, R.string.product_station};

    private Fragment mCurrentFragment;

    /**
     * Fragments join through addHook; nothing shown removes a hook, and a hook added twice gets
     * each search twice.
     */
    private List<WindowProductFragmentHook> hooks = new ArrayList<>();

    public interface WindowProductFragmentHook {
        void doSearch(String key);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait on every resume when another orientation is requested.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }



    @Override
    protected void initInject() {
        super.initInject();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_window;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tvTitle.setText("商品橱窗");
        tvTitleRight.setText("订单列表");
        tvTitleRightSecond.setText("查看橱窗");
        initTabs();
        // The tab listener is added before the tabs, so adding the first tab can already select it
        // and call selectFragment(0). The null check keeps that fragment from being set up twice.
        if (mCurrentFragment == null) {
            selectFragment(0);
        }
        edShopWindowSearch.addTextChangedListener(new CustomTextWatcher() {
            @Override
            protected void searchInput(String s) {
                // Every search change goes to all registered hooks, in the order they were added.
                for (WindowProductFragmentHook hook : hooks) {
                    hook.doSearch(s);
                }
            }
        });
    }

    private void initTabs() {
        // Only a change of tab switches fragments; tapping the current tab again does nothing.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int tab : tabs) {
            mTabs.addTab(mTabs.newTab().setText(tab));
        }
    }

    /**
     * Reuses the fragment stored under the tag "0" or "1", or creates and adds it, then hides the
     * previous one. For example, moving from tab 0 to tab 1 the first time adds a new fragment
     * tagged "1", hides fragment "0" and stores the new one as current. Each step commits its own
     * transaction.
     */
    private void selectFragment(final int i) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(String.valueOf(i));
        if (fragment != null) {
            fm.beginTransaction().show(fragment).commit();
        } else {
            switch (i) {
                case 0:
                    fragment = new ShopWindowProductFragment();
                    break;
                case 1:
                    fragment = new UnderShelfProductFragment();
                    break;
            }

            fm.beginTransaction().add(R.id.fl_shop_window, fragment, String.valueOf(i)).commit();
        }

        // Skipped on the first call, when nothing has been shown yet.
        if (mCurrentFragment != null) {
            fm.beginTransaction().hide(mCurrentFragment).commit();
        }
        mCurrentFragment = fragment;

    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.title_right_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finishIsOpenHome();
                break;
            case R.id.title_right:
                ActivityJump.toActivity(this, SWOrderManagerActivity.class);
                break;
            case R.id.title_right_second:
                ActivityJump.toActivity(this, SWCodeActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and leaves through finishIsOpenHome, like the title's back
        // button; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIsOpenHome();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The registered hook receives every later search text through doSearch.
     */
    public void addHook(WindowProductFragmentHook hook) {
            hooks.add(hook);
    }

}
