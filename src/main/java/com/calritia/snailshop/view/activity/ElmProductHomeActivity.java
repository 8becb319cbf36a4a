/*
 * Hosts two ElmProductFragment pages in a tabbed ViewPager, one built with newInstance(true) and
 * one with newInstance(false), and drives both from one search box and two bottom buttons. Search
 * text goes to whichever fragment reports itself visible. The bottom bar is a small state machine:
 * mIsOnMode records which page is selected, and mDownType and mOnType each hold one page's bottom
 * mode. Switching pages re-applies that page's mode through setBottom, and each button press
 * either runs a fragment action or toggles between normal and batch mode.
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
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.fragment.ElmProductFragment;
import com.google.android.material.tabs.TabLayout;

public class ElmProductHomeActivity extends BaseNewActivity {


    @BindView(R.id.title_search)
    AppCompatEditText titleSearch;

    @BindView(R.id.tl_elm_product_home)
    TabLayout tlElmProductHome;
    @BindView(R.id.vp_elm_product_home)
    ViewPager vpElmProductHome;
    @BindView(R.id.tv_elm_product_btn_left)
    TextView tvElmProductBtnLeft;
    @BindView(R.id.tv_elm_product_btn_right)
    TextView tvElmProductBtnRight;
    /**
     * setBottom switches on these four values. TYPE_DOWN and TYPE_BATCH_DOWN belong to page 0 and
     * are stored in mDownType; TYPE_ON and TYPE_BATCH_ON belong to page 1 and are stored in
     * mOnType.
     */
    private final int TYPE_DOWN = 0;
    private final int TYPE_BATCH_DOWN = 1;
    private final int TYPE_ON = 2;
    private final int TYPE_BATCH_ON = 3;
    private FragmentAdapter mAdapter;
    private ElmProductFragment mOnProductFragment;
    private ElmProductFragment mNoProductFragment;
    /**
     * Set in onPageSelected and read by leftClick and rightClick to pick the fragment and the mode
     * field. It starts true to match the ViewPager's default first page, 0.
     */
    private boolean mIsOnMode = true;
    /**
     * Each page keeps its own mode. Leaving page 0 in batch mode and returning shows the batch
     * labels again, because onPageSelected replays mDownType.
     */
    private int mOnType = TYPE_ON, mDownType = TYPE_DOWN;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initTab();
        initEvent();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_product_home;
    }

    private void initView() {
        // These button labels are the same text setBottom(TYPE_DOWN) writes, matching mDownType's
        // starting value, but the fragment's changeMode is not called here.
        titleSearch.setHint("商品名称/拼音");
        tvElmProductBtnLeft.setText("下架该分类");
        tvElmProductBtnRight.setText("批量下架");
    }

    private void initTab() {
        mOnProductFragment = ElmProductFragment.newInstance(true);
        mNoProductFragment = ElmProductFragment.newInstance(false);
        // Fragments are added after setAdapter, so notifyDataSetChanged is needed for the pager to
        // see both pages before setupWithViewPager builds the tabs from the adapter.
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        vpElmProductHome.setAdapter(mAdapter);
        mAdapter.addFragment(mOnProductFragment, "已上架饿了么");
        mAdapter.addFragment(mNoProductFragment, "未上架饿了么");
        mAdapter.notifyDataSetChanged();
        tlElmProductHome.setTabMode(TabLayout.MODE_FIXED);
        tlElmProductHome.setupWithViewPager(vpElmProductHome);
    }

    private void initEvent() {
        // Typed text reaches searchProduct through CustomTextWatcher.searchInput; when that hook
        // fires is decided by the watcher.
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
                // Either the keyboard's search action or a hardware Enter key runs the search at
                // once and consumes the event by returning true. The event can be null for
                // keyboard actions, hence the null check before reading its key code.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    closeKeyboard(titleSearch);
                    searchProduct(titleSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        vpElmProductHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restores the newly selected page's saved mode, which also calls changeMode on
                // that page's fragment, then reloads it with refreshProducts. Page 0 uses
                // mDownType and page 1 uses mOnType.
                if (position == 0) {
                    mIsOnMode = true;
                    setBottom(mDownType);
                    mOnProductFragment.refreshProducts();
                } else if (position == 1) {
                    mIsOnMode = false;
                    setBottom(mOnType);
                    mNoProductFragment.refreshProducts();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void searchProduct(String s) {
        // At most one fragment receives the query, page 0 being checked first. If neither reports
        // visible, the query is dropped.
        if (mOnProductFragment.isSupportVisible()) {
            mOnProductFragment.search(s);
        } else if (mNoProductFragment.isSupportVisible()) {
            mNoProductFragment.search(s);
        }
    }

    @OnClick({R.id.title_left, R.id.title_right, R.id.tv_elm_product_btn_left, R.id.tv_elm_product_btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                ActivityJump.toActivity(mContext, ElmShopActivity.class);
                break;
            case R.id.tv_elm_product_btn_left:
                leftClick();
                break;
            case R.id.tv_elm_product_btn_right:
                rightClick();
                break;
        }
    }

    /**
     * Left button: in normal mode it runs the whole-category action, downCategory or onCategory,
     * on the current page. In batch mode it acts as cancel and returns that page to normal mode.
     */
    private void leftClick() {
        if (mIsOnMode) {
            if (mDownType == TYPE_DOWN) {
                mOnProductFragment.downCategory();
            } else {
                setBottom(TYPE_DOWN);
            }
        } else {
            if (mOnType == TYPE_ON) {
                mNoProductFragment.onCategory();
            } else {
                setBottom(TYPE_ON);
            }
        }
    }

    /**
     * Right button: in normal mode it enters batch mode, and in batch mode it runs the batch
     * action. For example, on page 1 with mOnType TYPE_ON, the first press calls
     * setBottom(TYPE_BATCH_ON) and the second press calls batchOnProduct.
     */
    private void rightClick() {
        if (mIsOnMode) {
            if (mDownType == TYPE_DOWN) {
                setBottom(TYPE_BATCH_DOWN);
            } else {
                mOnProductFragment.batchDownProduct();
            }
        } else {
            if (mOnType == TYPE_ON) {
                setBottom(TYPE_BATCH_ON);
            } else {
                mNoProductFragment.batchOnProduct();
            }
        }
    }

    /**
     * Writes type only into its own page's field, so the other page's saved mode is left intact.
     * It then rewrites both labels and calls changeMode with true for the batch types and false
     * otherwise. Values outside the four cases change nothing.
     */
    private void setBottom(int type) {
        switch (type) {
            case TYPE_DOWN:
                mDownType = type;
                tvElmProductBtnLeft.setText("下架该分类");
                tvElmProductBtnRight.setText("批量下架");
                mOnProductFragment.changeMode(false);
                break;
            case TYPE_BATCH_DOWN:
                mDownType = type;
                tvElmProductBtnLeft.setText("取消");
                tvElmProductBtnRight.setText("下架");
                mOnProductFragment.changeMode(true);
                break;
            case TYPE_ON:
                mOnType = type;
                tvElmProductBtnLeft.setText("上架该分类");
                tvElmProductBtnRight.setText("批量上架");
                mNoProductFragment.changeMode(false);
                break;
            case TYPE_BATCH_ON:
                mOnType = type;
                tvElmProductBtnLeft.setText("取消");
                tvElmProductBtnRight.setText("上架");
                mNoProductFragment.changeMode(true);
                break;
        }
    }
}
