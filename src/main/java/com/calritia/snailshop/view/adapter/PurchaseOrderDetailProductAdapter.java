/*
 * Lists the products of a purchase order, each with its name, its first logo and a nested list of
 * its specifications drawn by PurchaseOrderProductSpcAdapter. Unlike the cart adapter, it wires no
 * clicks on the nested list and applies no fold flag. One divider is built lazily and shared by
 * every row's nested list.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.SpecificationsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderDetailProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    private HorizontalDividerItemDecoration mItemDecoration;

    public PurchaseOrderDetailProductAdapter(@Nullable List<ProductBean> data) {
        super(R.layout.item_purchase_order_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // Built on the first bind and reused by every row's nested list: a transparent gap sized
        // by margin_Twenty.
        if (null == mItemDecoration) {
            mItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext).
                    sizeResId(R.dimen.margin_Twenty).
                    color(Color.TRANSPARENT).
                    build();
        }
        helper.setText(R.id.tv_item_pop_name, DefaultUtil.getString(item.getName()));
        this.initAvatar(helper, item);
        this.initSpc(helper, item);
    }

    /**
     * 头像
     */
    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // Only the first logo is shown; without logos the path stays an empty string and the load
        // still runs, decoded into a 100 dp square.
        String avatar = "";
        if (null != item.getLogos() && item.getLogos().size() > 0) {
            avatar = item.getLogos().get(0);
        }
        GlideApp.with(mContext).load(avatar).
                placeholder(R.drawable.goods_default).
                error(R.drawable.goods_default).
                override(DensityUtil.dip2px(mContext, 100)).
                into((ImageView) helper.getView(R.id.iv_item_pop_avatar));
    }

    /**
     * 规格
     */
    private void initSpc(BaseViewHolder helper, ProductBean item) {
        // A fresh copy, empty when the product has no specifications, so the nested adapter never
        // receives null.
        List<SpecificationsBean> spcList = new ArrayList<>();
        if (null != item.getSpecifications_list() && item.getSpecifications_list().size() > 0) {
            spcList.addAll(item.getSpecifications_list());
        }
        RecyclerView rv_item_pop_spc = helper.getView(R.id.rv_item_pop_spc);
        // Setup runs once per RecyclerView, detected by it having no decoration yet; recycled
        // views keep their layout manager and divider.
        if (rv_item_pop_spc.getItemDecorationCount() == 0) {
            rv_item_pop_spc.setNestedScrollingEnabled(false);
            rv_item_pop_spc.setLayoutManager(new LinearLayoutManager(mContext));
            rv_item_pop_spc.addItemDecoration(mItemDecoration);
        }
        // A new adapter on every bind replaces whatever the recycled nested list showed.
        PurchaseOrderProductSpcAdapter mAdapter = new PurchaseOrderProductSpcAdapter(spcList);
        mAdapter.bindToRecyclerView(rv_item_pop_spc);
    }
}
