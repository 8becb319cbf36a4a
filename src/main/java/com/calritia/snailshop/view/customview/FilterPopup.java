/*
 * Shows a full-screen filter popup with one tab and one page per TabFilterBean tab, each page
 * being a TabFilterView built in setData. The ViewPager records the current page index in mTag,
 * which is passed along whenever a page reports an item pick. Page events arrive through the
 * TabFilterView callbacks, are forwarded to the caller's OnItemClickListener and then close the
 * popup. Every dismissal, from any path, ends in the listener's onDismiss. setShowBottomCorners
 * and setShowCenter must be called before setData, since their flags are read only when the pages
 * are built.
 */
package com.calritia.snailshop.view.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.TabFilterBean;
import com.google.android.material.tabs.TabLayout;
import com.snail.common.utils.PopupUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterPopup extends PopupWindow implements TabFilterView.OnItemClickListener {
    @BindView(R.id.tl_popup_filter_tabs)
    TabLayout tlPopupFilterTabs;
    @BindView(R.id.vp_popup_filter_tab)
    ViewPager vpPopupFilterTab;
    @BindView(R.id.v_popup_single_filter)
    View vPopupSingleFilter;

    private TabFilterBean mTabBean;

    private Context mContext;

    private OnItemClickListener onItemClickListener;
    private FilterPagerAdapter mAdapter;
    /**
     * Index of the selected page. It starts at 0, which matches the first page that setData
     * selects.
     */
    private int mTag;

    /**
     * Color resource id, resolved through ContextCompat for the tab indicator and selected tab
     * text, and also passed to each page.
     */
    private int mColor;
    private boolean isShowBottomCorners = false; // 是否弹个圆角 ~~
    private boolean isShowCenter = false;  //是否居中显示
    /**
     * Defaults to the theme color resource.
     */
    public FilterPopup(Context context) {
        this(context, R.color.color_theme);
    }

    public FilterPopup(Context context, int color){
        mContext = context;
        mColor = color;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Zero alpha, so the background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0x000000));
        setAnimationStyle(R.style.ClassFilterPopup);
        // Runs on every close, whether from a pick, a confirm, a page's own dismiss request or the
        // backdrop, so the caller always hears about it.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(onItemClickListener != null)
                    onItemClickListener.onDismiss();
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.popup_filter, null);
        // The fields must be bound before initView runs, because initView reads the bound tab and
        // pager views.
        ButterKnife.bind(this, view);
        setContentView(view);

        initView();
    }

    private void initView(){
        // Selected tabs use mColor, while unselected tab text uses a fixed color resource.
        tlPopupFilterTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext, mColor));
        tlPopupFilterTabs.setTabTextColors(ContextCompat.getColor(mContext, R.color.color_33), ContextCompat.getColor(mContext, mColor));

        mAdapter = new FilterPagerAdapter();

        vpPopupFilterTab.setAdapter(mAdapter);
        vpPopupFilterTab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTag = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onItemClick(int position, String text) {
        // With no listener set, a pick neither reports nor closes the popup; onConfirm behaves the
        // same way.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, text, mTag);
            dismiss();
        }
    }

    @Override
    public void onConfirm(long min, long max) {
        if (onItemClickListener != null) {
            onItemClickListener.onConfirm(min, max);
            dismiss();
        }
    }

    /**
     * A page asking to close is treated as a normal dismissal, which in turn fires the dismiss
     * listener set in the constructor.
     */
    @Override
    public void onDismiss() {
        dismiss();
    }

    public FilterPopup setData(TabFilterBean data){
        // Null data leaves the popup unchanged but still returns it for chaining.
        if(data == null)
            return this;
        mTabBean = data;

        // More than four tabs scroll: five tabs give MODE_SCROLLABLE, while four or fewer share
        // the width in MODE_FIXED.
        tlPopupFilterTabs.setTabMode(mTabBean.getTabs().size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);

        for(TabFilterBean.TabBean tab : mTabBean.getTabs()){
            tlPopupFilterTabs.addTab(tlPopupFilterTabs.newTab().setText("" + tab.getName()));
            // Each page receives the current corner and centering flags, so changing them after
            // this call does not reach pages already built.
            TabFilterView tabFilterView = new TabFilterView(mContext, tab,mColor,isShowBottomCorners,isShowCenter, this);
            mAdapter.addLayoutView(tabFilterView, "" + tab.getName());
        }
        mAdapter.notifyDataSetChanged();
        // Linking the tabs to the pager after the adapter is notified keeps tab selection and
        // swiping in step.
        tlPopupFilterTabs.setupWithViewPager(vpPopupFilterTab);
        tlPopupFilterTabs.getTabAt(0).select();
        return this;
    }

    /**
     * Returns this so the call can be chained with setData.
     */
    public FilterPopup setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
        return this;
    }

    /**
     * The backdrop view closes the window when it is tapped while the popup is showing.
     */
    @OnClick(R.id.v_popup_single_filter)
    public void onViewClicked() {
        if (isShowing())
            dismiss();
    }

    public interface OnItemClickListener{
        void onItemClick(int current, String text, int tag);
        void onConfirm(long min, long max);
        void onDismiss();
    }

    public void setShowBottomCorners(boolean showBottomCorners) {
        isShowBottomCorners = showBottomCorners;
    }

    public void setShowCenter(boolean showCenter) {
        isShowCenter = showCenter;
    }

    /**
     * Empty defaults let a caller override only the callbacks it needs.
     */
    public abstract static class ExOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(int current, String text, int tag) {

        }

        @Override
        public void onConfirm(long min, long max) {

        }
        @Override
        public void onDismiss() {

        }
    }

    private static class FilterPagerAdapter extends PagerAdapter{
        /**
         * Pages and titles are parallel lists that addLayoutView keeps equal in length, index for
         * index.
         */
        private List<TabFilterView> mData = new ArrayList<>();
        private List<String> mTitle = new ArrayList<>();

        public void addLayoutView(TabFilterView layout, String title){
            if(layout == null)
                return;
            mData.add(layout);
            mTitle.add(title);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built once and kept in mData. destroyItem only detaches the view, so a
            // page scrolled back into range is the same instance with its state intact.
            container.addView(mData.get(position));
            return mData.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mData.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Hands this window and its anchor to PopupUtil before the standard drop-down display
        // runs.
        PopupUtil.Companion.getInstance().showAsDropDown(this,anchor);
        super.showAsDropDown(anchor);
    }
}
