/*
 * Lists purchase sections, each with a title, a colored marker and a nested list whose kind
 * depends on the section's data. convert chooses merchants in a two-column staggered grid,
 * categories in a four-column grid, or a one-image list. Each init method binds a new child
 * adapter to the row's RecyclerView. Merchant taps open TXWebActivity with a URL built from the
 * merchant and the app's shop, store and token values. Category taps open
 * BrandMaterialCategoryActivity.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MerchantBean;
import com.calritia.snailshop.bean.PurchaseBean;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.view.activity.BrandMaterialCategoryActivity;
import com.calritia.snailshop.view.activity.TXWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseQuickAdapter<PurchaseBean, BaseViewHolder> {

    /**
     * Chosen by layout position modulo 3: rows 0 and 3 get the first color, rows 1 and 4 the
     * second, rows 2 and 5 the third.
     */
    private String[] colors = new String[]{"#F6C500","#FF5A44","#4482FF"};
    public PurchaseAdapter(List<PurchaseBean> data) {
        super(R.layout.item_purchase, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseBean item) {
        helper.setText(R.id.tvItemPurchaseTitle,item.getMark())
                .setBackgroundColor(R.id.vItemPurchase, Color.parseColor(colors[helper.getLayoutPosition() % 3]));
        // A section with an empty mark still gets its title and color, but no child list is set up
        // for it here.
        if (!TextUtils.isEmpty(item.getMark())) {
            RecyclerView recyclerView = helper.getView(R.id.rvItemPurchase);
            // The order decides the case. A non-null merchant list wins even if a category list is
            // also present. With neither list, the one-image distributor view is used.
            if (item.getMerchant_list() != null) {
                initLiving(recyclerView,item);
            } else if (item.getCategory_list() != null) {
                initCategory(recyclerView,item);
            } else if (item.getMerchant_list() == null) {
                initDistributor(recyclerView,item);
            }
        }
    }

    private void initLiving(RecyclerView recyclerView,PurchaseBean item) {
        recyclerView.setLayoutManager(new WrapContentStaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        PurchaseLivingAdapter adapter = new PurchaseLivingAdapter(item.getMerchant_list());
        adapter.bindToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean merchantBean = (MerchantBean) adapter.getItem(position);
                // The page URL is jump_url followed by shop_id, store_id and token from CustomApp
                // plus the merchant id, joined as plain strings. It is passed with WEB_TYPE 0 as
                // extras to TXWebActivity.
                String link = merchantBean.getJump_url() + "?shop_id=" + CustomApp.shopId + "&store_id=" + CustomApp.storeId + "&merchant_id=" +merchantBean.getId()+ "&token=" + CustomApp.token;
                Intent intent = new Intent(mContext, TXWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("WEB_TYPE",0);
                bundle.putString("WEB_URL",link);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    private void initCategory(RecyclerView recyclerView,PurchaseBean item) {
        recyclerView.setLayoutManager(new WrapContentStaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        SellingPointGoodsListAdapter adapter = new SellingPointGoodsListAdapter(item.getCategory_list());
        adapter.bindToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The category id and name go as two separate extras on the intent.
                SellingPointGoodsCategoryBean categoryBean = (SellingPointGoodsCategoryBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, BrandMaterialCategoryActivity.class);
                intent.putExtra("CATEGORY_ID",categoryBean.getId());
                intent.putExtra("CATEGORY_NAME",categoryBean.getName());
                mContext.startActivity(intent);
            }
        });
    }

    private void initDistributor(RecyclerView recyclerView,PurchaseBean item) {
        // The section's single image is wrapped in a one-element list so the distributor adapter
        // can show it as one row.
        List<String> images = new ArrayList<>();
        images.add(item.getImage());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        PurchaseDistributorAdapter adapter = new PurchaseDistributorAdapter(images);
        adapter.bindToRecyclerView(recyclerView);
        adapter.openLoadAnimation();
    }
}
