/*
 * Shows one brand product: a square image banner with a page counter, the name, price and
 * description, and a vertical list of detail images. init sets up the views, the banner adapter,
 * the image list and the listeners. initData then shows a loading dialog and requests the product
 * by the id from the "id" extra. showProduct copies the logos into mLogos, which both the banner
 * and the counter read, and copies the detail image URLs into mPictures, the adapter's list.
 * Tapping a banner image opens it in an ImageDialog.
 */
package com.calritia.snailshop.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.BrandProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ScreenUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SingleImgAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.calritia.snailshop.view.customview.LoadingDialog;
import com.snail.common.utils.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BrandProductDetailActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rl_include_title)
    RelativeLayout rlIncludeTitle;
    @BindView(R.id.banner_bpd_pictures)
    BGABanner bannerBpdPictures;
    @BindView(R.id.tv_bpd_pic_num)
    TextView tvBpdPicNum;
    @BindView(R.id.fl_bpd_pictures)
    FrameLayout flBpdPictures;
    @BindView(R.id.tv_bpd_name)
    TextView tvBpdName;
    @BindView(R.id.tv_bpd_price)
    TextView tvBpdPrice;
    @BindView(R.id.rv_bpd_pictures)
    RecyclerView rvBpdPictures;
    @BindView(R.id.tv_bpd_desc)
    TextView tvBpdDesc;
    /**
     * Banner image URLs. onPageSelected shows its size as the total, so it must hold what the
     * banner was last given.
     */
    private List<String> mLogos;
    /**
     * Same list instance that SingleImgAdapter renders. It is filled in place and then notified.
     */
    private List<String> mPictures;
    private SingleImgAdapter mAdapter;
    /**
     * Product id from the intent extra. It stays 0 when there are no extras or no "id" key, and is
     * sent to the server as it is.
     */
    private int mProductId;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initBanner();
        initRecycler();
        initEvent();
        initData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_brand_product_detail;
    }

    private void initView() {
        titleName.setText("商品详情");
        rlIncludeTitle.setBackgroundColor(getResources().getColor(R.color.color_F7));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mProductId = bundle.getInt("id", 0);
        }
        // The picture frame is made square at screen width: on a 1080 px wide screen it becomes
        // 1080 by 1080. The cast requires the frame's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flBpdPictures.getLayoutParams();
        params.width = ScreenUtils.getScreen_w(this);
        params.height = ScreenUtils.getScreen_w(this);
        flBpdPictures.setLayoutParams(params);

        // mLoadingDialog is declared outside this class and must exist before initData shows it.
        mLoadingDialog = new LoadingDialog(this);
    }

    private void initBanner() {
        mLogos = new ArrayList<>();
        bannerBpdPictures.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner item loads its URL center-cropped with no animation, using
                // goods_default while loading and on error.
                GlideApp
                        .with(BrandProductDetailActivity.this)
                        .load(model)
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
    }

    private void initRecycler() {
        mPictures = new ArrayList<>();
        mAdapter = new SingleImgAdapter(mPictures);
        // Nested scrolling is turned off so this list moves with the surrounding page instead of
        // scrolling on its own.
        rvBpdPictures.setNestedScrollingEnabled(false);
        rvBpdPictures.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(rvBpdPictures);
    }

    private void initEvent() {
        bannerBpdPictures.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                ImageDialog.newInstance(model).show(getFragmentManager(), "IMG");
            }
        });
        bannerBpdPictures.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter shows a one-based position: the third of five images reads 3/5.
                tvBpdPicNum.setText((position + 1) + "/" + mLogos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        // The loading dialog stays up until the response handler or the error handler dismisses
        // it.
        mLoadingDialog.showLoading("加载中～");
        getProduct();
    }

    private void getProduct() {
        NetApi.getInstance()
                .getBrandProductDetail(mProductId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseEntity<BrandProductBean.ListBean>>bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<BrandProductBean.ListBean>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLoadingDialog.dismissLoading("加载失败");
                    }

                    @Override
                    public void onNextWithCatchError(BaseEntity<BrandProductBean.ListBean> data) {
                        super.onNextWithCatchError(data);
                        // The dialog closes with the success text on every delivered response,
                        // before the code is checked. Only code 0 fills the views.
                        mLoadingDialog.dismissLoading("加载成功");
                        if (data.getCode() != 0) return;
                        showProduct(data.getData());
                    }
                });
    }

    private void showProduct(BrandProductBean.ListBean data) {
        tvBpdName.setText(DefaultUtil.getString(data.getName()));
        tvBpdPrice.setText("¥" + NumberUtils.saveTwo(data.getPrice()));
        tvBpdDesc.setText(DefaultUtil.getString(data.getIntro()));
        // The banner and counter change only when logos are present, so an empty list keeps
        // whatever was shown before. mLogos is passed as both the banner models and its tips.
        if (data.getLogos() != null && data.getLogos().size() > 0) {
            mLogos.clear();
            mLogos.addAll(data.getLogos());
            bannerBpdPictures.setData(mLogos, mLogos);
            // Sets the counter for the first image directly; for example, four logos show 1/4.
            tvBpdPicNum.setText("1/" + mLogos.size());
        }
        // Detail images are replaced only when the list is non-empty.
        if (data.getP_list() != null && data.getP_list().size() > 0) {
            mPictures.clear();
            mPictures.addAll(data.getP_list());
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the back button in the title bar is handled, and it closes the screen.
     */
    @OnClick(R.id.title_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
        }
    }
}
