/*
 * Builds the purchase home page as a list of titled sections, each with a colored bar and a nested
 * RecyclerView whose content depends on which list the section carries. A section with merchants
 * becomes a one-column grid of merchant images that open a web page. A section with categories
 * becomes a four-column grid that opens a category screen, and any other section shows its single
 * image. Every bind creates a new child adapter and layout manager for the nested list. Sections
 * with an empty mark get only their title and color.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MerchantBean;
import com.calritia.snailshop.bean.PurchaseBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.utils.AnalysisModule;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.view.activity.BrandMaterialCategoryActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHomeBodyAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {
    /**
     * Bar colors cycle by layout position: position 4 gives 4 % 3 = 1, the second entry.
     */
    private String[] colors = {"#F6C500", "#FF5A44", "#4482FF"};

    public PurchaseHomeBodyAdapter(@Nullable List<PurchaseBean> data) {
        super(R.layout.item_purchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        helper.setText(R.id.tvItemPurchaseTitle, item.getMark())
                .setBackgroundColor(R.id.vItemPurchase, Color.parseColor(colors[helper.getLayoutPosition() % 3]));
        // Sections without a mark skip all nested setup, so a recycled view keeps the nested
        // content and padding it had before.
        if (!TextUtils.isEmpty(item.getMark())) {
            RecyclerView rvItemPurchase = helper.getView(R.id.rvItemPurchase);
            // Padding is reset first because only the merchant branch adds side padding; without
            // this, a view recycled from a merchant section would keep it.
            rvItemPurchase.setPadding(0, 0, 0, 0);
            // The merchant list takes priority over the category list; a section with neither
            // lands in the single-image branch.
            if (null != item.getMerchant_list()) {
                this.initLiving(rvItemPurchase, item);
            } else if (null != item.getCategory_list()) {
                this.initCategory(rvItemPurchase, item);
            } else if(null == item.getMerchant_list()){
                this.initDistributor(rvItemPurchase, item);
            }
        }
    }

    /**
     * 活体商城
     */
    private void initLiving(RecyclerView rvItemPurchase, PurchaseBean item) {
        // 20 dp of side padding, converted to pixels, on the left and right only.
        rvItemPurchase.setPadding(DensityUtil.dip2px(mContext, 20), 0, DensityUtil.dip2px(mContext, 20), 0);
        rvItemPurchase.setLayoutManager(new WrapContentStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        PurchaseLivingAdapter mAdapter = new PurchaseLivingAdapter(item.getMerchant_list());
        // The divider is added only when none is present yet; recycled views already carry it, and
        // adding it again would stack gaps.
        if (rvItemPurchase.getItemDecorationCount() == 0) {
            rvItemPurchase.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.margin_Twenty)
                    .colorResId(R.color.transparent)
                    .build());
        }
        mAdapter.bindToRecyclerView(rvItemPurchase);
        //加载动画
        mAdapter.openLoadAnimation();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean bean = (MerchantBean) adapter.getItem(position);
                // The query part starts with "?", so jump_url is expected to have no query of its
                // own; shop, store, merchant id and session token are taken at click time.
                String url = bean.getJump_url() + "?shop_id=" + CustomApp.shopId + "&store_id=" + CustomApp.storeId + "&merchant_id=" + bean.getId() + "&token=" + CustomApp.token;
                Intent it = new Intent(mContext, TXWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("WEB_TYPE", 0);
                bundle.putString("WEB_URL", url);
                it.putExtras(bundle);
                mContext.startActivity(it);
                // A click statistic is recorded after the page is started, using the merchant's
                // mark as the label.
                AnalysisModule.getInstance().statisticsOfNumber("活体商城", bean.getMark(), "点击", bean.getMark());
            }
        });
    }

    /**
     * 商品分组
     */
    private void initCategory(RecyclerView rvItemPurchase, PurchaseBean item) {
        // Categories fill a four-column vertical staggered grid; no divider is added in this
        // branch.
        rvItemPurchase.setLayoutManager(new WrapContentStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        SellingPointGoodsListAdapter categoryAdapter = new SellingPointGoodsListAdapter(item.getCategory_list());
        categoryAdapter.bindToRecyclerView(rvItemPurchase);
        //加载动画
        categoryAdapter.openLoadAnimation();
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SellingPointGoodsCategoryBean bean = (SellingPointGoodsCategoryBean) adapter.getItem(position);
                Intent it = new Intent(mContext, BrandMaterialCategoryActivity.class);
                it.putExtra("CATEGORY_ID", bean.getId());
                it.putExtra("CATEGORY_NAME", bean.getName());
                mContext.startActivity(it);
            }
        });
    }

    /**
     * 分销图片
     */
    private void initDistributor(RecyclerView rvItemPurchase, PurchaseBean item) {
        // The section image is wrapped in a one-element list so the nested RecyclerView can show
        // it; a null image is still added as that one item.
        List<String> items = new ArrayList<>();
        items.add(item.getImage());
        rvItemPurchase.setLayoutManager(new LinearLayoutManager(mContext));
        PurchaseDistributorAdapter mAdapter = new PurchaseDistributorAdapter(items);
        mAdapter.bindToRecyclerView(rvItemPurchase);
        //加载动画
        mAdapter.openLoadAnimation();
    }
}
