/*
 * Shows one product's details: a banner of images with an optional video entry, a header of text
 * fields, and a list of detail images below it, plus share and edit buttons. init builds the list
 * and header, wires up the banner, then reads the product passed in the intent and asks the server
 * for its full record. Each successful reply replaces mProduct, and syncData repaints every view
 * from it. The activity stays registered on the default EventBus from initView until onDestroy, so
 * a refresh event refetches the product and a delete event closes the screen.
 */
package com.calritia.snailshop.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.Base.BaseSubscriber;
import com.calritia.snailshop.api.NetApi;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.dataBean.BaseEntity;
import com.calritia.snailshop.event.EventTags;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils;
import com.calritia.snailshop.view.adapter.SingleImgAdapter;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.snail.common.utils.GlideApp;
import com.snail.link.router.RouterManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WindowProductDetailsActivity extends BaseNewActivity {

    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.rvSimple)
    RecyclerView rvSimple;
    @BindView(R.id.srlSimple)
    SmartRefreshLayout srlSimple;
    @BindView(R.id.ll_wp_bottom_action)
    LinearLayout llWpBottomAction;
    @BindView(R.id.btn_wp_share)
    Button btnWpShare;
    @BindView(R.id.btn_wp_edit)
    Button btnWpEdit;

    /**
     * Detail image URLs shown by mAdapter. The adapter is built over this same list, so syncData
     * clears and refills it in place and then notifies the adapter rather than passing a new list.
     */
    private List<String> mImageList;

    private SingleImgAdapter mAdapter;

    /**
     * Holds the header views and is created in initRecycler, so initBanner and syncData must run
     * after that.
     */
    private Header mHeader;
    /**
     * Starts as the parcel from the intent and is replaced by the server's copy on each successful
     * fetch; null means no product was passed, and then no fetch happens.
     */
    private ProductBean mProduct;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_window_product_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initRecycler creates mHeader, which initBanner uses, and initData starts
        // the fetch whose reply fills both.
        initView();
        initRecycler();
        initBanner();
        initData();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        titleName.setText(R.string.swp_detail_detail_tip);
    }

    private void initRecycler() {
        // Inflated without a parent because the adapter adds it as a header view, which places it
        // above the detail images in the same scrolling list.
        View header = View.inflate(this, R.layout.header_window_product_details, null);
        mHeader = new Header(header);
        // Refresh, load-more and overscroll are all turned off, so the refresh layout here only
        // hosts the list.
        srlSimple.setEnableRefresh(false);
        srlSimple.setEnableLoadMore(false);
        srlSimple.setEnableOverScrollDrag(false);
        rvSimple.setLayoutManager(new LinearLayoutManager(this));
        mImageList = new ArrayList<>();
        mAdapter = new SingleImgAdapter(mImageList);
        mAdapter.bindToRecyclerView(rvSimple);
        mAdapter.addHeaderView(header);
        mAdapter.openLoadAnimation();
    }

    private void initBanner() {
        // Each banner page loads its image URL, showing the default goods picture while loading
        // and on failure.
        mHeader.bannerWpDetails.setAdapter(new BGABanner.Adapter<ImageView, ProductBean.ImagesBean>() {

            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, ProductBean.ImagesBean model, int position) {
                GlideApp.with(WindowProductDetailsActivity.this)
                        .load(model.getImage_url())
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .dontAnimate()
                        .centerCrop()
                        .into(itemView);
            }
        });

        mHeader.bannerWpDetails.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the video cover when the product has a video, because syncData puts it
                // first. For a video plus three logo images, only page 0 of the four shows the
                // play icon.
                if (mProduct != null
                        && !TextUtils.isEmpty(mProduct.getVideo())
                        && position == 0) {
                    mHeader.ivWpDetailsVideoPlay.setVisibility(View.VISIBLE);
                } else {
                    mHeader.ivWpDetailsVideoPlay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mHeader.ivWpDetailsVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time because mProduct can change after the icon was
                // shown.
                if (mProduct != null && !TextUtils.isEmpty(mProduct.getVideo())) {
                    toPriviewVideo(mProduct.getVideo());
                }
            }
        });
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras, mProduct stays null, the bottom bar keeps its layout visibility, and
            // getProductDetail returns at once.
            mProduct = extras.getParcelable("product");
            // The bar shows unless the caller explicitly passes false.
            llWpBottomAction.setVisibility(extras.getBoolean("is_show_bottom_action", true) ? View.VISIBLE : View.GONE);
        }
        getProductDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshProduct(EventTags.ProductRefresh event) {
        getProductDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delProduct(EventTags.ProductDelete event) {
        finish();
    }

    private void toPriviewVideo(String video) {
        if (TextUtils.isEmpty(video)) {
            return;
        }
        RouterManager.toSimpleVideo(video);
    }

    private void getProductDetail() {
        if (mProduct == null) {
            return;
        }
        // The request uses the product id from the current mProduct. It runs on the io scheduler,
        // delivers on the main thread, and is tied to this activity's lifecycle through
        // RxLifecycleUtils.
        NetApi.getInstance().getProductDetail(NumberUtils.saveInt(CustomApp.shopId), mProduct.getProduct_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<BaseEntity<ProductBean>>() {
                    @Override
                    public void onNextWithCatchError(BaseEntity<ProductBean> baseEntity) {
                        super.onNextWithCatchError(baseEntity);
                        // A failed reply leaves the previous mProduct and views untouched.
                        if (baseEntity.isSuccess()) {
                            mProduct = baseEntity.getData();
                            syncData();
                        }
                    }
                });
    }

    private void syncData() {
        if (mProduct == null) {
            return;
        }

        // The share button appears only when the mall status is 1.
        btnWpShare.setVisibility(mProduct.getMall_status() == 1 ? View.VISIBLE : View.GONE);

        // The video cover becomes the first banner page
        List<ProductBean.ImagesBean> bannerImages = new ArrayList<>();
        // The cover is added only when a video URL is present, so logo images start at page 0 when
        // there is no video.
        if(!TextUtils.isEmpty(mProduct.getVideo())){
            bannerImages.add(new ProductBean.ImagesBean(mProduct.getVideo_image()));
        }
        if(mProduct.getLogo_images() != null){
            bannerImages.addAll(mProduct.getLogo_images());
        }

        // Replaces all banner pages with the list built above.
        mHeader.bannerWpDetails.setData(bannerImages, null);
        mHeader.tvWpDetailsName.setText(mProduct.getName() + " " + mProduct.getSpecifications());
        mHeader.tvWpDetailsPrice.setText(NumberUtils.saveTwo(mProduct.getOut_price()));
        mHeader.tvWpDetailsExpressFee.setText("快递：" + NumberUtils.saveTwo(mProduct.getFreight_price()));
        // For service products the count is shown unsigned, so a stock of -5 reads as 5; other
        // products show the stock as stored, sign included.
        mHeader.tvWpDetailsStock.setText(mProduct.getIs_server() == 1 ? "服务次数：" + Math.abs(mProduct.getStocks()) : "剩余：" + mProduct.getStocks());
        mHeader.tvWpDetailsDesc.setText(mProduct.getDetail());
        mHeader.tvWpDetailsMerchant.setText("品牌商：" + mProduct.getBrand_name());
        mHeader.tvWpDetailsCategory.setText("分类：" + mProduct.getCategory_name());
        mHeader.tvWpDetailsSafeDay.setText("保质期：" + mProduct.getShelf_life());
        mHeader.tvWpDetailsType.setText("规格：" + mProduct.getSpecifications());
        mHeader.tvWpDetailsBarCode.setText("条码：" + mProduct.getBar_code());

        // Clearing first keeps repeated fetches from appending duplicates; a product with no
        // detail images ends with an empty list.
        mImageList.clear();
        if(mProduct.getDetail_images() != null){
            for (ProductBean.ImagesBean image : mProduct.getDetail_images()) {
                mImageList.add(image.getImage_url());
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the bus no longer holds this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.title_left, R.id.btn_wp_share, R.id.btn_wp_edit})
    public void onViewClicked(View view) {
        // These three ids are the ones the binding class wires to this method.
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.btn_wp_share:
                toShare();
                break;
            case R.id.btn_wp_edit:
                toEdit();
                break;
        }
    }

    private void toShare() {
        // Sends the current product to the template screen under the same "product" key this
        // screen reads.
        Intent intent = new Intent(this, SWTemplateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("product", mProduct);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes the current product, with is_off set to 1, to the edit screen; it does nothing until
     * a product is known.
     */
    private void toEdit() {
        if (mProduct == null) {
            return;
        }

        Intent intent = new Intent(this, EditProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("is_off", 1);
        bundle.putParcelable("product", mProduct);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Binds the views of the inflated header layout onto these fields in its constructor, so they
     * are usable as soon as a Header exists.
     */
    static class Header {
        @BindView(R.id.banner_wp_details)
        BGABanner bannerWpDetails;
        @BindView(R.id.iv_wp_details_video_play)
        ImageView ivWpDetailsVideoPlay;
        @BindView(R.id.tv_wp_details_name)
        TextView tvWpDetailsName;
        @BindView(R.id.tv_wp_rmb)
        TextView tvWpRmb;
        @BindView(R.id.tv_wp_details_price)
        TextView tvWpDetailsPrice;
        @BindView(R.id.tv_wp_details_stock)
        TextView tvWpDetailsStock;
        @BindView(R.id.tv_wp_details_express_fee)
        TextView tvWpDetailsExpressFee;
        @BindView(R.id.tv_wp_details_desc)
        TextView tvWpDetailsDesc;
        @BindView(R.id.tv_wp_details_merchant)
        TextView tvWpDetailsMerchant;
        @BindView(R.id.tv_wp_details_category)
        TextView tvWpDetailsCategory;
        @BindView(R.id.tv_wp_details_safe_day)
        TextView tvWpDetailsSafeDay;
        @BindView(R.id.tv_wp_details_type)
        TextView tvWpDetailsType;
        @BindView(R.id.tv_wp_details_bar_code)
        TextView tvWpDetailsBarCode;

        Header(View header) {
            ButterKnife.bind(this, header);
        }
    }
}
