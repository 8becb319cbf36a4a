/*
 * Drives a customer-facing presentation that switches between an image banner and a cart summary.
 * onCreate must run before update or updateBanner, since it inflates the layout and looks up the
 * views those methods touch. Which panel appears depends on the global flags in Constant:
 * mIsShowVice gates both panels, mIsShowViceCash picks the cart list, and mIsShowVicePic picks the
 * banner. update copies the cart's products into a list shared with the adapter and fills the
 * total line, while updateBanner hides the cart and reloads the banner from Constant.mVicePics.
 */
package com.calritia.snailshop.utils.sunmi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashCartInfo;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SunmiDisplay extends BasePresentation {
    /**
     * Outer context from the constructor, used for the layout manager, the divider builder and the
     * image loads.
     */
    private Context mContext;

    private BGABanner bannerVsc;
    private LinearLayout llVscCash;
    private RecyclerView rvVscProduct;
    private TextView tvVscTotal;

    private CashDisplayAdapter mAdapter;
    /**
     * Created here and handed to the adapter, so update changes it in place and then notifies the
     * adapter instead of replacing it.
     */
    private List<CashCartInfo.ProductsBean> mProducts;

    public SunmiDisplay(Context outerContext, Display display) {
        super(outerContext, display);
        this.mContext = outerContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vice_screen_cash);
        initView();
        initRecycler();
        initBanner();
    }

    private void initView() {
        bannerVsc = findViewById(R.id.banner_vsc);
        llVscCash = findViewById(R.id.ll_vsc_cash);
        rvVscProduct = findViewById(R.id.rv_vsc_product);
        tvVscTotal = findViewById(R.id.tv_vsc_total);

        //默认设置
        if (Constant.mIsShowVice && Constant.mIsShowVicePic) {
            // This only turns the banner on; if either flag is false, the banner keeps whatever
            // visibility the layout declares.
            bannerVsc.setVisibility(View.VISIBLE);
        }
    }

    private void initRecycler() {
        mProducts = new ArrayList<>();
        mAdapter = new CashDisplayAdapter(mProducts);

        rvVscProduct.setLayoutManager(new LinearLayoutManager(mContext));
        // Transparent dividers sized by margin_Two act as plain vertical spacing between rows.
        rvVscProduct.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(mContext)
                .sizeResId(R.dimen.margin_Two)
                .color(Color.TRANSPARENT)
                .build());
        mAdapter.bindToRecyclerView(rvVscProduct);
    }

    private void initBanner() {
        bannerVsc.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Pending and failed loads both show the goods_default drawable, and the image is
                // center-cropped to fill the item.
                GlideApp.with(mContext)
                        .load(DefaultUtil.getString(model))
                        .placeholder(R.drawable.goods_default)
                        .error(R.drawable.goods_default)
                        .dontAnimate()
                        .centerCrop()
                        .into(itemView);

            }
        });

        if (Constant.mVicePics != null) {
            // Auto-play runs only with at least two pictures; a single picture stays still, and a
            // null list leaves the banner's earlier data.
            bannerVsc.setAutoPlayAble(Constant.mVicePics.size() > 1);
            bannerVsc.setData(Constant.mVicePics, null);
        }
    }

    /**
     * Always hides the cart panel, then shows the banner only when both vice flags are set, and
     * refreshes its pictures as in initBanner.
     */
    public void updateBanner() {
        llVscCash.setVisibility(View.GONE);
        if (Constant.mIsShowVice && Constant.mIsShowVicePic) {
            bannerVsc.setVisibility(View.VISIBLE);
        } else {
            bannerVsc.setVisibility(View.GONE);
        }
        if (Constant.mVicePics != null) {
            bannerVsc.setAutoPlayAble(Constant.mVicePics.size() > 1);
            bannerVsc.setData(Constant.mVicePics, null);
        }
    }

    /**
     * Three outcomes: with mIsShowVice false both panels hide; with mIsShowViceCash false the cart
     * hides and the banner follows mIsShowVicePic; otherwise the cart shows and the banner hides.
     * Visibility is applied before the null check, so a null cart still switches to the cart panel
     * but leaves its previous rows and total.
     */
    public void update(CashCartInfo mCartInfo) {
        if (!Constant.mIsShowVice) {
            bannerVsc.setVisibility(View.GONE);
            llVscCash.setVisibility(View.GONE);
            return;
        }

        if (!Constant.mIsShowViceCash) {
            llVscCash.setVisibility(View.GONE);
            if (Constant.mIsShowVicePic) {
                bannerVsc.setVisibility(View.VISIBLE);
            } else {
                bannerVsc.setVisibility(View.GONE);
            }
            return;
        }

        bannerVsc.setVisibility(View.GONE);
        llVscCash.setVisibility(View.VISIBLE);

        if (mCartInfo == null) {
            return;
        }
        // Clearing first means a cart whose product list is null shows an empty list rather than
        // the previous cart's rows.
        if (mProducts != null && mAdapter != null) {
            mProducts.clear();
            if (mCartInfo.getProducts() != null) {
                mProducts.addAll(mCartInfo.getProducts());
            }
            mAdapter.notifyDataSetChanged();
        }
        if (tvVscTotal != null) {
            // The template reads "Total: N items, ¥P yuan", with the count passed through saveInt
            // and the price through saveTwo.
            tvVscTotal.setText(
                    String.format("合计：%s件商品，¥%s元",
                            NumberUtils.saveInt(mCartInfo.getTotal_num()),
                            NumberUtils.saveTwo(mCartInfo.getTotal_price())
                    )
            );
        }
    }

    private static class CashDisplayAdapter extends BaseQuickAdapter<CashCartInfo.ProductsBean, BaseViewHolder> {

        CashDisplayAdapter(@Nullable List<CashCartInfo.ProductsBean> data) {
            super(R.layout.item_cash_display, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashCartInfo.ProductsBean item) {
            // The row number is the 1-based layout position, so the first product shows 1; the
            // spec column is always given an empty input.
            helper.setText(R.id.tv_item_cash_display_number, String.valueOf(helper.getLayoutPosition() + 1))
                    .setText(R.id.tv_item_cash_display_name, DefaultUtil.getString(item.getName()))
                    .setText(R.id.tv_item_cash_display_spc, DefaultUtil.getString(""))
                    .setText(R.id.tv_item_cash_display_count, NumberUtils.saveInt(item.getNum()))
                    .setText(R.id.tv_item_cash_display_price, NumberUtils.saveTwo(item.getOut_price_sum()))
                    .setText(R.id.tv_item_cash_display_discount, NumberUtils.saveTwo(item.getDiscount()))
                    .setText(R.id.tv_item_cash_display_actual, NumberUtils.saveTwo(item.getActual_price_sum()))
                    ;
        }
    }
}
