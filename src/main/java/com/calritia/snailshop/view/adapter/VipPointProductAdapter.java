/*
 * Shows point-exchange products in list rows and greys out any product whose point cost is above
 * the balance set through setmMaxPoint. Each bind reads that shared field, so the balance must be
 * set before the rows are drawn or rebound.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.ArrayUtil;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class VipPointProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * This defaults to 0.0, so until setmMaxPoint runs, every product costing more than zero
     * points is shown as unaffordable.
     */
    private double mMaxPoint;

    public VipPointProductAdapter(List<ProductBean> data) {
        super(R.layout.item_vip_point_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        holder.setText(R.id.tv_vpp_name, item.getName())
                .setText(R.id.tv_vpp_point, "所需积分：" + item.getPoint())
                .setGone(R.id.tv_vpp_stoke, item.getIs_server() != 1)
                .setText(R.id.tv_vpp_stoke, "库存：" + item.getStocks())
                .setTextColor(R.id.tv_vpp_point, item.getPoint() > mMaxPoint ? mContext.getResources().getColor(R.color.color_gray_99) : mContext.getResources().getColor(R.color.color_theme))
                .addOnClickListener(R.id.tv_vpp_exchange);
        // A selected exchange button means the product is unaffordable. With mMaxPoint 100, a
        // 120-point item is selected and its cost is grey, while an 80-point item is not selected
        // and its cost uses the theme colour.
        holder.getView(R.id.tv_vpp_exchange).setSelected(item.getPoint() > mMaxPoint);
        // Only the first logo image is used. With no logo, the default drawable is set explicitly
        // so a recycled row does not keep another product's picture.
        if (ArrayUtil.isNotNullAndEmpty(item.getLogo_images())) {
            //商品头像
            GlideApp.with(mContext).load(item.getLogo_images().get(0).getImage_url()).
                    error(R.drawable.goods_default).
                    placeholder(R.drawable.goods_default).
                    into((ImageView) holder.getView(R.id.iv_vpp_avatar));
        } else {
            holder.setImageResource(R.id.iv_vpp_avatar, R.drawable.goods_default);
        }
    }

    /**
     * This only stores the value, so rows already on screen keep their old state until the adapter
     * rebinds them.
     */
    public void setmMaxPoint(double mMaxPoint) {
        this.mMaxPoint = mMaxPoint;
    }
}
