/*
 * Renders one MarketOrderDetailBean per row, labelled with the buyer name from the order address.
 * Product names are joined with commas, the status text comes from
 * GetActualValues.getPurchaseOrderStatus and the order time is shown as yyyy.MM.dd HH:mm. A
 * rounded 50dp composite image fills the avatar. It shares its layout with
 * MarketSquareOrderListAdapter, but it names the buyer rather than the store, toggles a new-order
 * marker from the read flag and loads a smaller image.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketOrderDetailBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MarketManagerOrderListAdapter extends BaseQuickAdapter<MarketOrderDetailBean, BaseViewHolder> {

    public MarketManagerOrderListAdapter(@Nullable List<MarketOrderDetailBean> data) {
        super(R.layout.item_market_square_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketOrderDetailBean item) {
        // Every name is prefixed with a comma, so products "A" and "B" give ",A,B", and
        // substring(1) below shows "A,B".
        StringBuilder name = new StringBuilder();
        if (item.getProducts()!=null&&item.getProducts().size()>0){
            for (ProductBean product : item.getProducts()) {
                name.append(",").append(product.getName());
            }
        }else {
            // With no products a lone comma is appended, so substring(1) gives an empty name line
            // instead of throwing on an empty builder.
            name.append(",");
        }
        // getOrder_address() is dereferenced without a check, so each bound order needs a non-null
        // address. An is_read of 0 shows the new marker, and status 4 hides the status text and
        // shows the completion image. An action of 2 puts the purchase-request label after the
        // pay-way name, and any other action puts the market-order label there.
        helper.setText(R.id.tv_item_msol_user,DefaultUtil.getString(item.getOrder_address().getName()))
                .setText(R.id.tv_item_msol_number,String.format("%s",item.getOrder_id()))
                .setText(R.id.tv_item_msol_status, GetActualValues.getPurchaseOrderStatus(item.getStatus()))
                .setText(R.id.tv_item_msol_name,String.format("%s",name.substring(1)))
                .setText(R.id.tv_item_msol_price,String.format("¥%s",item.getActual_price()))
                .setText(R.id.tv_item_msol_count,String.format("共%s件",item.getProduct_number()))
                .setText(R.id.tv_item_msol_payway,String.format("%s %s", String.format("%s",item.getPay_way_name()),item.getAction() == 2 ? "求购单" : "集市订单"))
                .setText(R.id.tv_item_msol_date,DataUtils.stampToDate("yyyy.MM.dd HH:mm",item.getOrder_time()))
                .setGone(R.id.iv_item_msol_new,item.getIs_read() == 0)
                .setGone(R.id.tv_item_msol_status,item.getStatus() != 4)
                .setGone(R.id.iv_item_msol_complete,item.getStatus() == 4);

        // A null compose image becomes an empty string before loading. The image is requested at
        // 50dp square, converted to pixels, then centre-cropped and rounded on all corners with
        // radius 5 and margin 0.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getCompose_image(),""))
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext,50),DensityUtil.dip2px(mContext,50))
                .transforms(new CenterCrop(),new RoundedCornersTransformation(5,0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_msol_avatar));

    }
}
