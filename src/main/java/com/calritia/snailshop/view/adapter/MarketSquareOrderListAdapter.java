/*
 * Renders one market order per row in the same layout as MarketManagerOrderListAdapter, labelled
 * with the store name instead of the buyer and without the new-order marker. Product names are
 * joined with commas, the status text comes from GetActualValues.getPurchaseOrderStatus and the
 * order time is shown as yyyy.MM.dd HH:mm. A rounded 100dp composite image fills the avatar.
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

public class MarketSquareOrderListAdapter extends BaseQuickAdapter<MarketOrderDetailBean, BaseViewHolder> {

    public MarketSquareOrderListAdapter(@Nullable List<MarketOrderDetailBean> data) {
        super(R.layout.item_market_square_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketOrderDetailBean item) {
        // Each name gets a leading comma, so products "A" and "B" give ",A,B", and substring(1)
        // shows "A,B".
        StringBuilder name = new StringBuilder();
        if (item.getProducts()!=null&&item.getProducts().size()>0){
            for (ProductBean product : item.getProducts()) {
                name.append(",").append(product.getName());
            }
        }else {
            // A single comma keeps substring(1) valid and gives an empty name line for an order
            // with no products.
            name.append(",");
        }
        // Status 4 hides the status text and shows the completion icon; every other status shows
        // its text from getPurchaseOrderStatus. An action of 2 adds the purchase-request label
        // after the pay-way name, and any other action adds the market-order label.
        helper.setText(R.id.tv_item_msol_user,DefaultUtil.getString(item.getStore_name()))
                .setText(R.id.tv_item_msol_number,String.format("%s",item.getOrder_id()))
                .setText(R.id.tv_item_msol_status, GetActualValues.getPurchaseOrderStatus(item.getStatus()))
                .setText(R.id.tv_item_msol_name,String.format("%s",name.substring(1)))
                .setText(R.id.tv_item_msol_price,String.format("¥%s",item.getActual_price()))
                .setText(R.id.tv_item_msol_count,String.format("共%s件",item.getProduct_number()))
                .setText(R.id.tv_item_msol_payway,String.format("%s %s", String.format("%s",item.getPay_way_name()),item.getAction() == 2 ? "求购单" : "集市订单"))
                .setText(R.id.tv_item_msol_date,DataUtils.stampToDate("yyyy.MM.dd HH:mm",item.getOrder_time()))
                .setGone(R.id.tv_item_msol_status,item.getStatus() != 4)
                .setGone(R.id.iv_item_msol_complete,item.getStatus() == 4);

        // A null compose image becomes an empty string. The image is requested at 100dp square,
        // twice the size in the manager list, then centre-cropped and rounded on all corners with
        // radius 5.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getCompose_image(),""))
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext,100),DensityUtil.dip2px(mContext,100))
                .transform(new CenterCrop(),new RoundedCornersTransformation(5,0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_msol_avatar));

    }
}
