/*
 * Shows the products inside a pending order: thumbnail, name with specifications, cart count,
 * price, once-card deduction count and a delete button whose click the host handles. Each row
 * reads everything from the nested ProductBean. initAvatar loads the head image at a fixed 45dp
 * size with rounded corners.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CashPendingInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CashPendingProductAdapter extends BaseQuickAdapter<CashPendingInfo.ProductsBean, BaseViewHolder> {

    public CashPendingProductAdapter(List<CashPendingInfo.ProductsBean> data) {
        super(R.layout.item_cash_pending_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashPendingInfo.ProductsBean item) {
        // A row whose product is null is left unbound, so a recycled view keeps the previous row's
        // content.
        if (item.getProduct() == null) return;

        initAvatar(helper, item.getProduct());

        // The card deduction line, for example "次卡抵扣x2", shows only when card_number is above 0.
        // Counts and price are formatted with %s, so they appear as-is with no rounding.
        helper.setText(R.id.tv_item_cpp_name,
                DefaultUtil.getString(item.getProduct().getName()) + " " + DefaultUtil.getString(item.getProduct().getSpecifications()))
                .setText(R.id.tv_item_cpp_num, String.format("x%s", item.getCarts_num()))
                .setText(R.id.tv_item_cpp_price, String.format("¥%s", item.getPrice()))
                .setText(R.id.tv_item_cpp_card_num, String.format("次卡抵扣x%s", item.getCard_number()))
                .setGone(R.id.tv_item_cpp_card_num, item.getCard_number() > 0)
                .addOnClickListener(R.id.tv_item_cpp_delete);
    }

    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // With no head image the URL stays empty, so the load fails and the goods_default error
        // drawable is shown.
        String url = "";
        if (item.getHead_image() != null) {
            url = item.getHead_image().getImage_url();
        }
        GlideApp.with(mContext)
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_cpp_avatar));
    }
}
