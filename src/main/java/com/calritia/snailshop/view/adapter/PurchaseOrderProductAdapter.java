/*
 * Renders each product of a purchase order as a row with its name, first logo image and a nested
 * vertical list of its specifications. convert fills the name, then initAvatar loads the image,
 * then initSpc binds a fresh PurchaseOrderProductSpcAdapter to the row's inner RecyclerView. One
 * transparent divider decoration, built on the first bind, is shared by every row's inner list.
 * Each inner list is set up only once, even when its row view is recycled.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;
import android.widget.ImageView;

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

public class PurchaseOrderProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * Spacer placed between specification rows. It is built in convert because the builder needs
     * mContext, then reused for every inner list.
     */
    private HorizontalDividerItemDecoration mItemDecoration;

    public PurchaseOrderProductAdapter(List<ProductBean> data) {
        super(R.layout.item_purchase_order_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        if (mItemDecoration == null) {
            mItemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeResId(R.dimen.margin_Twenty)
                    .color(Color.TRANSPARENT)
                    .build();
        }
        // 名称
        holder.setText(R.id.tv_item_pop_name, DefaultUtil.getString(item.getName()));
        // 图片
        initAvatar(holder, item);
        // 规格
        initSpc(holder, item);
    }

    private void initAvatar(BaseViewHolder holder, ProductBean item) {
        // Only the first logo is used. With a null or empty list the path stays empty, and the
        // placeholder and error drawables cover the image.
        String logo = "";
        if (item.getLogos() != null && item.getLogos().size() > 0) {
            logo = item.getLogos().get(0);
        }
        GlideApp.with(mContext)
                .load(logo)
                .placeholder(R.drawable.goods_default)
                //加载失败
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 100))
                .into((ImageView) holder.getView(R.id.iv_item_pop_avatar));
    }

    private void initSpc(BaseViewHolder holder, ProductBean item) {
        // Copying into a new list turns a null specification list into an empty one, so the inner
        // adapter never receives null.
        List<SpecificationsBean> spcs = new ArrayList<>();
        if (item.getSpecifications_list() != null && item.getSpecifications_list().size() > 0) {
            spcs.addAll(item.getSpecifications_list());
        }
        RecyclerView recyclerView = holder.getView(R.id.rv_item_pop_spc);
        // An inner list with no decoration has not been set up yet. Checking this keeps a recycled
        // row from adding another divider and layout manager on each rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.addItemDecoration(mItemDecoration);
        }
        // A new adapter is bound on every call and replaces whatever the recycled row showed
        // before.
        new PurchaseOrderProductSpcAdapter(spcs)
                .bindToRecyclerView(recyclerView);
    }
}
