/*
 * Lists the stores on an order confirmation screen. Each row shows a store's name, logo, item
 * count, product subtotal, total weight, freight and note, and nests a list of its products built
 * by MarketSquareConfirmOrderSubAdapter. The store arrow and the note field are child click
 * targets for this adapter's own listener. Tapping a product row opens
 * MarketSquareProductDetailActivity for that product. A single divider decoration is built once
 * and shared, and each nested RecyclerView is set up only on its first bind.
 */
package com.calritia.snailshop.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketSquareCartBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.activity.MarketSquareProductDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MarketSquareConfirmOrderAdapter extends BaseQuickAdapter<MarketSquareCartBean.StoreInfoBean, BaseViewHolder> {

    /**
     * Built lazily on the first bind and shared by all nested lists; unlike the cart adapter's
     * divider, it sets no margins.
     */
    private HorizontalDividerItemDecoration mItemDecoration;


    public MarketSquareConfirmOrderAdapter(@Nullable List<MarketSquareCartBean.StoreInfoBean> data) {
        super(R.layout.item_market_square_confirm_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketSquareCartBean.StoreInfoBean item) {
        if(mItemDecoration==null){
            mItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.view_height)
                    .colorResId(R.color.color_CC)
                    .build();
        }
        // Price, weight and freight all pass through NumberUtils.saveTwo, with weight followed by
        // "KG" and freight preceded by "+ ¥". A null note is shown as an empty string.
        helper.setText(R.id.tv_msco_name, DefaultUtil.getString(item.getStore_name()))
                .setText(R.id.tv_msco_number, String.format("共%s件商品 合计：",item.getTotal_num()))
                .setText(R.id.tv_msco_price,String.format("¥%s",NumberUtils.saveTwo(item.getProduct_price())))
                .setText(R.id.tv_msco_weight,String.format("%sKG",NumberUtils.saveTwo(item.getTotal_weight())))
                .setText(R.id.tv_msco_freight,String.format("+ ¥%s",NumberUtils.saveTwo(item.getFreight_price())))
                .setText(R.id.tv_msco_mark,DefaultUtil.getString(item.getMark(),""))
                .addOnClickListener(R.id.fl_msco_arrow)
                .addOnClickListener(R.id.tv_msco_mark);
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getStore_logo(), ""))
                .error(R.drawable.default_icon_cir)
                .placeholder(R.drawable.default_icon_cir)
                .circleCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_msco_avatar));
        initProduct(helper,item);
    }

    private void initProduct(BaseViewHolder helper, MarketSquareCartBean.StoreInfoBean item) {
        // A new list that the nested adapter displays and the click handler reads by position, so
        // the two always agree.
        List<ProductBean> list =new ArrayList<>();
        if (item.getProducts()!=null&&item.getProducts().size()>0){
            list.addAll(item.getProducts());
            // The nested list is gone when the store has no products, though the empty list is
            // still bound below.
            helper.setGone(R.id.rv_msco_product,true);
        }else {
            helper.setGone(R.id.rv_msco_product,false);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_msco_product);
        // A decoration count of zero marks a RecyclerView that has not been set up yet, so
        // recycled views do not get a second divider or layout manager.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(mItemDecoration);

        }

        // Rebuilt on every bind, replacing the adapter the recycled RecyclerView held before.
        final MarketSquareConfirmOrderSubAdapter mAdapter = new MarketSquareConfirmOrderSubAdapter(list);
        mAdapter.bindToRecyclerView(recyclerView);
        // This uses whole-row item clicks, not child-view clicks, to open the product detail.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toProduct(list.get(position));

            }
        });
    }

    private void toProduct(ProductBean item) {
        // A null product is ignored and no activity is started.
        if (item == null) return;
        Intent intent = new Intent(mContext, MarketSquareProductDetailActivity.class);
        // The product id is passed under the extra key "id".
        intent.putExtra("id", item.getProduct_id());
        mContext.startActivity(intent);
    }


}
