/*
 * Shows one brand's detail page. It reads a brand id and a product id from the launching intent
 * and builds a three-tab pager of material, product and contact fragments for that brand. It then
 * fetches the brand from the network and fills the header once the result arrives. The fetched
 * brand is held in mBrand, which the release, collect and product-list actions read; release and
 * collect return early until it is set. EventBus links the page to its fragments: while
 * registered, the page listens for release-button visibility events, and it posts a sticky sort
 * event when the user picks a sort order.
 */
package com.calritia.snailshop.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.activity.CertificationActivity;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.FragmentAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.TipBottomPopup;
import com.calritia.snailshop.view.fragment.BrandContactFragment;
import com.calritia.snailshop.view.fragment.BrandMaterialFragment;
import com.calritia.snailshop.view.fragment.BrandProductFragment;
import com.google.android.material.tabs.TabLayout;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrandDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.iv_brand_detail_bg)
    ImageView ivBrandDetailBg;
    @BindView(R.id.iv_brand_detail_avatar)
    ImageView ivBrandDetailAvatar;
    @BindView(R.id.ll_brand_detail_product_col)
    LinearLayout llBrandDetailProductCol;
    @BindView(R.id.tv_brand_detail_product_col)
    TextView tvBrandDetailProductCol;
    @BindView(R.id.tv_brand_detail_product_num)
    TextView tvBrandDetailProductNum;
    @BindView(R.id.tl_brand_detail_tags)
    TabLayout tlBrandDetailTags;
    @BindView(R.id.vp_brand_detail_pager)
    ViewPager vpBrandDetailPager;
    @BindView(R.id.fab_brand_detail_release)
    CardView fabBrandDetailRelease;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    /**
     * Comes from the intent extra and is 0 when the caller supplied none; it keys every fragment
     * and the collect request.
     */
    private int mBrandId;
    private FragmentAdapter mAdapter;
    /**
     * Created on the first tap of the sort icon and reused on later taps, so its listener is
     * attached only once.
     */
    private TipBottomPopup mPopup;
    /**
     * Stays null until getBrandInfoById gets a response with code 0.
     */
    private BrandBean.ListBean mBrand;
    /**
     * Read from the intent and handed only to the material fragment.
     */
    private int mProductId;

    /**
     * Writes both ids under the same keys that initView reads back, so the two must stay in step.
     */
    public static void start(Activity act, int brandId, int productId) {
        Intent intent = new Intent(act, BrandDetailActivity.class);
        intent.putExtra("brand_id", brandId);
        intent.putExtra("product_id", productId);
        act.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initView must run before initPager, because the fragments are built from the ids that
        // initView reads. initData runs last, so the network result lands on a page whose views
        // and tabs already exist.
        super.init(savedInstanceState);
        initView();
        initPager();
        initEvent();
        initData();
    }

    private void initView() {
        // This registration is paired with the unregister in onDestroy; without it changeFabStatus
        // never receives events.
        EventBus.getDefault().register(this);
        mBrandId = getIntent().getIntExtra("brand_id", 0);
        mProductId = getIntent().getIntExtra("product_id", 0);
        titleRightImg.setImageResource(R.drawable.ic_sort);
        // The sort icon starts visible because the first tab, the material tab, is selected at the
        // end of initPager.
        titleRightImg.setVisibility(View.VISIBLE);
    }

    private void initPager() {
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        vpBrandDetailPager.setAdapter(mAdapter);
        tlBrandDetailTags.setTabMode(TabLayout.MODE_FIXED);
        // With three pages, a limit of 2 keeps every page within range of any other, so no
        // fragment is torn down when switching tabs.
        vpBrandDetailPager.setOffscreenPageLimit(2);
        // Tabs and fragments are added in the same order, so index 0 is the material page;
        // onTabSelected and changeFabStatus both rely on that index.
        tlBrandDetailTags.addTab(tlBrandDetailTags.newTab().setText("素材"));
        BrandMaterialFragment materialFragment = BrandMaterialFragment.newInstance(mBrandId, 0);
        materialFragment.setmProductId(mProductId);
        mAdapter.addFragment(materialFragment, "素材");

        tlBrandDetailTags.addTab(tlBrandDetailTags.newTab().setText("产品"));
        BrandProductFragment productFragment = BrandProductFragment.newInstance(mBrandId);
        mAdapter.addFragment(productFragment, "产品");

        tlBrandDetailTags.addTab(tlBrandDetailTags.newTab().setText("代理商"));
        BrandContactFragment contactFragment = BrandContactFragment.newInstance(mBrandId);
        mAdapter.addFragment(contactFragment, "代理商");

        mAdapter.notifyDataSetChanged();
        // Links the tab strip and the pager, so that tapping a tab moves the pager and swiping the
        // pager moves the selected tab.
        tlBrandDetailTags.setupWithViewPager(vpBrandDetailPager);
        tlBrandDetailTags.getTabAt(0).select();
    }

    private void initEvent() {
        tlBrandDetailTags.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the material tab at position 0 shows the sort icon and the release button;
                // every other position hides both.
                if (tab.getPosition() == 0) {
                    titleRightImg.setVisibility(View.VISIBLE);
                    fabBrandDetailRelease.setVisibility(View.VISIBLE);
                } else {
                    titleRightImg.setVisibility(View.GONE);
                    fabBrandDetailRelease.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initData() {
        getBrandInfoById(mBrandId);
    }

    private void getBrandInfoById(int id) {
        // The request runs on the io scheduler and its result is observed on the main thread,
        // where the views can be touched. It is composed with the activity's lifecycle binding.
        NetApi.getInstance().getBrandInfoById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandBean.ListBean>>(mContext) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandBean.ListBean> listBaseEntity) {
                        super.onNextWithCatchError(listBaseEntity);
                        // A non-zero code leaves mBrand null and the header unfilled, so release
                        // and collect stay inactive.
                        if (listBaseEntity.getCode() != 0) return;
                        mBrand = listBaseEntity.getData();
                        initHeader();
                    }
                });
    }

    private void initHeader() {
        titleName.setText(mBrand.getName());
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        // Without a background image, the round logo avatar is shown instead; when a background
        // exists, the avatar is hidden. The background load below runs in both cases.
        if (TextUtils.isEmpty(mBrand.getBackground())) {
            //没有背景图
            ivBrandDetailAvatar.setVisibility(View.VISIBLE);
            GlideApp.with(this).load("" + mBrand.getLogo()).circleCrop().placeholder(R.drawable.default_icon_cir).error(R.drawable.default_icon_cir).into(ivBrandDetailAvatar);
        } else {
            ivBrandDetailAvatar.setVisibility(View.GONE);
        }
        GlideApp.with(this).load("" + mBrand.getBackground()).placeholder(R.drawable.shape_cir_5dp_gray).error(R.drawable.shape_cir_5dp_gray).into(ivBrandDetailBg);

        // Only an is_collection value of 1 counts as collected; any other value shows the
        // uncollected state.
        llBrandDetailProductCol.setSelected(mBrand.getIs_collection() == 1);
        tvBrandDetailProductCol.setText(mBrand.getIs_collection() == 1 ? "取消收藏" : "收藏品牌");
    }

    /**
     * One handler serves all five clickable views; the binding class routes every click here.
     */
    @OnClick({R.id.fab_brand_detail_release, R.id.ll_brand_detail_product_col, R.id.ll_brand_detail_product_num, R.id.title_left, R.id.title_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_brand_detail_release:
                toRelease();
                break;
            case R.id.ll_brand_detail_product_col:
                showColDialog();
                break;
            case R.id.ll_brand_detail_product_num:
                toBrandProduct();
                break;
            case R.id.title_left:
                //返回
                finishIsOpenHome();
                break;
            case R.id.title_right_img:
                //排序选择
                showMoreChoose();
                break;
        }
    }

    private void toBrandProduct() {
        Bundle bundle = new Bundle();
        // The loaded brand is passed whole as a parcelable under the key brand.
        bundle.putParcelable("brand", mBrand);
        Intent intent = new Intent(this, BrandProductActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void toRelease() {
        // Nothing can be released until the brand has loaded.
        if (mBrand == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("brand_id", mBrand.getId());
        Intent intent = new Intent(this, BrandReleaseActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void showColDialog() {
        if (mBrand == null) return;
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content(mBrand.getIs_collection() == 1 ? "是否取消收藏该品牌商？" : "是否收藏该品牌商？")
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Turns the current state into the requested action: a collected brand (1)
                        // sends -1 to cancel, and any other state sends 1 to collect.
                        colBrand(mBrand.getIs_collection() == 1 ? -1 : 1);
                    }
                }).show();
    }

    /**
     * i is 1 to collect or -1 to cancel, and it is also stored as the new is_collection. After a
     * cancel the value becomes -1, which the checks for 1 read as not collected.
     */
    private void colBrand(final int i) {
        // Disabled to block repeat taps while the request is pending; doFinally re-enables it on
        // completion, error or disposal.
        llBrandDetailProductCol.setEnabled(false);
        NetApi.getInstance().colBrand(mBrandId, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        llBrandDetailProductCol.setEnabled(true);
                    }
                })
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMsg(i == 1 ? "收藏失败" : "取消失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        if (baseEntity.isSuccess()) {
                            showMsg(i == 1 ? "收藏成功" : "取消成功");
                            // The new state is stored locally and the button is redrawn without
                            // fetching the brand again.
                            mBrand.setIs_collection(i);
                            llBrandDetailProductCol.setSelected(mBrand.getIs_collection() == 1);
                            tvBrandDetailProductCol.setText(mBrand.getIs_collection() == 1 ? "取消收藏" : "收藏品牌");
                        } else {
                            showMsg(i == 1 ? "收藏失败" : "取消失败");
                        }
                    }
                });
    }

    /**
     * Offers the certification screen, which opens through ActivityJump when the user confirms.
     */
    private void showAuthenticationDialog() {
        new MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("该功能仅认证店铺可用，是否立即认证？")
                .negativeText("取消")
                .positiveText("立即认证")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityJump.JumpWithActivityName(mContext, CertificationActivity.class,
                                "CertificationActivity");
                    }
                }).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFabStatus(EventTags.BrandMaterialFabStatus statusEvent) {
        // A null event is ignored.
        if (statusEvent == null) return;
        //只有第一页才会
        if (tlBrandDetailTags.getTabAt(0).isSelected()) {
            fabBrandDetailRelease.setVisibility(statusEvent.isShow() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same finishIsOpenHome as the title back button,
        // and returning true consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            finishIsOpenHome();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register call in initView, so that no further events
        // reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showMoreChoose() {
        if (mPopup == null) {
            mPopup = new TipBottomPopup(this, Arrays.asList("提示\n选择排序方式", "按时间", "按转发数", "按收藏数"));
            mPopup.setOnItemSelectedListener(new TipBottomPopup.OnItemSelectedListener() {
                @Override
                public void onSelected(int position) {
                    // The first row of the list is a prompt, so the position minus 1 gives the
                    // sort index: "按时间" at position 1 posts 0, and "按收藏数" at position 3 posts 2.
                    // Posting it sticky keeps the event for subscribers that register later.
                    EventBus.getDefault().postSticky(new EventTags.BrandMaterialRefershBySort(position - 1));
                }
            });
        }
        // The popup is anchored on the title text view.
        mPopup.showPopupWindow(titleName);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_detail;
    }
}
