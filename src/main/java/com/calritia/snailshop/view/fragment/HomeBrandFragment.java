/*
 * Brand home screen that hosts two child fragments in one container: a brand list at index 0 and
 * brand material at index 1. The tabs switch between them with showHideFragment. Setup runs
 * lazily: initView creates or recovers the children, and initEvent ties the collapsed state of the
 * app bar to a compact search and "more" button pair. Clicks fan out to finishing the activity,
 * switching tabs, opening the join URL, the all-brands screen or the brand collection screen. A
 * lazily built bubble popup offers the same three jumps as the icon clicks. changeSelected
 * restyles the tab labels so the active one is large and bold.
 */
package com.calritia.snailshop.view.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.AppBarStateChangeListener;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.view.activity.BrandCollectionActivity;
import com.calritia.snailshop.view.activity.HomeBrandSearchActivity;
import com.calritia.snailshop.view.activity.SellingPointDetailsActivity;
import com.calritia.snailshop.view.base.BaseFragment;
import com.calritia.snailshop.view.customview.BubblePopupWindow;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public class HomeBrandFragment extends BaseFragment {

    @BindView(R.id.appbar_home_brand)
    AppBarLayout appbarHomeBrand;
    @BindView(R.id.tv_home_brand_find)
    TextView tvHomeBrandFind;
    @BindView(R.id.tv_home_brand_own)
    TextView tvHomeBrandOwn;
    @BindView(R.id.tv_home_brand_search)
    AppCompatTextView tvHomeBrandSearch;
    @BindView(R.id.fl_home_brand_search)
    FrameLayout flHomeBrandSearch;
    @BindView(R.id.fl_home_brand_more)
    FrameLayout flHomeBrandMore;
    /**
     * Slot 0 holds the BrandListFragment and slot 1 the BrandMaterialFragment. Both onViewClicked
     * and initView depend on this order.
     */
    private BaseFragment[] mFragments = new BaseFragment[2];
    //加盟更多弹窗
    private BubblePopupWindow mMorePopup;


    public static HomeBrandFragment newInstance() {
        Bundle args = new Bundle();
        HomeBrandFragment fragment = new HomeBrandFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutResourceId() {
        return R.layout.fragment_home_brand;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // After a state restore the child fragments already exist. Looking them up avoids loading
        // duplicates into the container, and the array is refilled with the recovered instances.
        BaseFragment firstFragment = findFragment(BrandListFragment.class);
        if (firstFragment == null) {
            mFragments[0] = BrandListFragment.newInstance(false);
            mFragments[1] = BrandMaterialFragment.newInstance(3);

            // Show position 0 makes the brand list the initially visible child, with the material
            // fragment loaded but hidden.
            loadMultipleRootFragment(R.id.fl_home_brand_root, 0, new ISupportFragment[]{mFragments[0], mFragments[1]});
        } else {
            // 复用已恢复的 Fragment
            mFragments[0] = firstFragment;
            mFragments[1] = findFragment(BrandMaterialFragment.class);
        }
    }

    private void initEvent() {
        appbarHomeBrand.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The compact search and more buttons appear only when the app bar is fully
                // collapsed. Expanded and intermediate states hide them.
                if (state == State.COLLAPSED) {
                    flHomeBrandSearch.setVisibility(View.VISIBLE);
                    flHomeBrandMore.setVisibility(View.VISIBLE);
                } else {
                    flHomeBrandSearch.setVisibility(View.GONE);
                    flHomeBrandMore.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {

    }

    @OnClick({R.id.title_back, R.id.tv_home_brand_find, R.id.iv_home_brand_join, R.id.iv_home_brand_all
            , R.id.iv_home_brand_own, R.id.tv_home_brand_own, R.id.tv_home_brand_search, R.id.fl_home_brand_search,
              R.id.fl_home_brand_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.finish();
                break;
            // The "find" tab shows slot 1 (material) and the "own" tab shows slot 0 (list).
            // changeSelected gets the tapped label first so it becomes the highlighted one.
            case R.id.tv_home_brand_find:
                changeSelected(tvHomeBrandFind, tvHomeBrandOwn);
                showHideFragment(mFragments[1]);
                break;
            case R.id.tv_home_brand_own:
                changeSelected(tvHomeBrandOwn, tvHomeBrandFind);
                showHideFragment(mFragments[0]);
                break;
            case R.id.iv_home_brand_join:
                // The join jump is skipped when the app-wide URL is empty or null, so the tap does
                // nothing.
                if (!TextUtils.isEmpty(CustomApp.mYqrzUrl)) {
                    ActivityJump.jumpUrl(_mActivity, CustomApp.mYqrzUrl, true);
                }
                break;
            case R.id.iv_home_brand_all:
                SellingPointDetailsActivity.start(_mActivity, null, 1);
                break;
            case R.id.iv_home_brand_own:
                ActivityJump.toActivity(_mActivity, BrandCollectionActivity.class);
                break;
            //搜索跳转
            case R.id.tv_home_brand_search:
            case R.id.fl_home_brand_search:
                toSearch();
                break;
            //更多弹窗
            case R.id.fl_home_brand_more:
                showMoreOperating();
                break;
        }
    }


    /**
     * 搜索跳转转场动画
     */
    private void toSearch() {
        Intent intent = new Intent(_mActivity, HomeBrandSearchActivity.class);
        // The search label is passed as a shared element under the transition name "search", so it
        // animates into the search screen.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(_mActivity, tvHomeBrandSearch, "search");
        startActivity(intent, options.toBundle());
    }

    /**
     * 操作更多弹窗
     */
    private void showMoreOperating() {
        // The popup is built once, on first use, and reused. Its item positions 0, 1 and 2 map to
        // the same actions as the join, all-brands and own icons.
        if (mMorePopup == null) {
            String[] arrays = new String[]{"品牌商入驻", "所有品牌", "历史&收藏"};
            List<String> data = Arrays.asList(arrays);
            mMorePopup = new BubblePopupWindow(_mActivity, data);
            mMorePopup.setBubbleItemClickListener(new BubblePopupWindow.BubbleItemClickListener() {
                @Override
                public void onClick(int position, String title) {
                    switch (position) {
                        case 0:
                            if (!TextUtils.isEmpty(CustomApp.mYqrzUrl)) {
                                ActivityJump.jumpUrl(_mActivity, CustomApp.mYqrzUrl, true);
                            }
                            break;
                        case 1:
                            SellingPointDetailsActivity.start(_mActivity, null, 1);
                            break;
                        case 2:
                            ActivityJump.toActivity(_mActivity, BrandCollectionActivity.class);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The offsets of -68 dp and -15 dp are converted to pixels, shifting the popup left and up
        // relative to the more button.
        mMorePopup.showAsDropDown(flHomeBrandMore, DensityUtil.dip2px(_mActivity, -68.0F), DensityUtil.dip2px(_mActivity, -15.0F));
    }

    private void changeSelected(TextView tv1, TextView tv2) {
        // setTextSize with a bare number is in sp, so the selected label is 20sp and the other
        // 14sp.
        tv1.setTextSize(20);
        tv1.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_33));
        tv1.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tv2.setTextSize(14);
        tv2.setTextColor(ContextCompat.getColor(_mActivity, R.color.color_99));
        // setFlags replaces the whole flag set, so this drops the fake-bold flag that an earlier
        // selection may have set, while keeping anti-aliasing.
        tv2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }
}
