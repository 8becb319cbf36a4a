/*
 * Renders one purchase order per row: brand name and round brand logo, a status text or completion
 * badge, and the product names joined by commas. The row also shows the price, item count, payment
 * way, formatted order time and a composite product picture. Status 4 swaps the status text for
 * the completion image; every other status shows the text.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.PurchaseOrderDetailBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PurchaseOrderManagerAdapter extends BaseQuickAdapter<PurchaseOrderDetailBean, BaseViewHolder> {
    public PurchaseOrderManagerAdapter(@Nullable List<PurchaseOrderDetailBean> data) {
        super(R.layout.item_purchase_order_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseOrderDetailBean item) {
        // Each name is prefixed with a comma and the first character is dropped below; products A
        // and B give ",A,B" and then "A,B". With no products the lone comma yields an empty name,
        // where substring on an empty builder would throw.
        StringBuilder name = new StringBuilder();
        if (null != item.getProducts() && item.getProducts().size() > 0) {
            for (ProductBean bean : item.getProducts()) {
                name.append(",");
                name.append(bean.getName());
            }
        } else {
            name.append(",");
        }
        // setGone shows a view when its flag is true: status 4 hides the status text and shows the
        // completion image, and status 2, for example, does the reverse. The order-number field is
        // always set to an empty string. The brand logo is decoded into a 30 dp square and cropped
        // to a circle. The product picture is decoded into a 100 dp square, center-cropped and
        // then given radius-5 corners.
        helper.setText(R.id.tv_item_purchase_order_user, DefaultUtil.getString(item.getBrand_name()))
                .setText(R.id.tv_item_purchase_order_number, "")
                .setText(R.id.tv_item_purchase_order_status, GetActualValues.getPurchaseOrderStatus(item.getStatus()))
                .setText(R.id.tv_item_purchase_order_name, String.format("%s", name.substring(1)))
                .setText(R.id.tv_item_purchase_order_price, String.format("¥%s", item.getActual_price()))
                .setText(R.id.tv_item_purchase_order_count, String.format("共%s件", item.getProduct_number()))
                .setText(R.id.tv_item_purchase_order_payway, String.format("%s", item.getPay_way_name()))
                .setText(R.id.tv_item_purchase_order_date, DataUtils.stampToDate("yyyy年MM月dd日 HH:mm", item.getOrder_time()))
                .setGone(R.id.tv_item_purchase_order_status, item.getStatus() != 4)
                .setGone(R.id.iv_item_purchase_order_complete, item.getStatus() == 4);
        //品牌头像
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getBrand_image(), ""))
                .placeholder(R.drawable.default_icon_cir)
                .error(R.drawable.default_icon_cir)
                .override(DensityUtil.dip2px(mContext, 30), DensityUtil.dip2px(mContext, 30))
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_item_purchase_order_brand));
        //商品
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getCompose_image(), ""))
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 100), DensityUtil.dip2px(mContext, 100))
                .transform(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_purchase_order_avatar));

    }
}
