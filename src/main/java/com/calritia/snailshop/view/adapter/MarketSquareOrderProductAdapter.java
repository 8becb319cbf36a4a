/*
 * Binds one ordered product per row of an order summary list: name, specification, the line total,
 * the unit price and the quantity, then loads a 50dp thumbnail. convert fills the texts and hands
 * the image to initAvatar; no state is kept between rows.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MarketSquareOrderProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public MarketSquareOrderProductAdapter(List<ProductBean> data) {
        super(R.layout.item_market_square_order_product_, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The price field is the line total, out_price multiplied by order_num through Arith.mul,
        // so an out_price of 12.5 with order_num 3 shows 37.5 passed through NumberUtils.saveTwo,
        // while the unit-price field below shows 12.5 alone.
        helper.setText(R.id.tv_item_msop_name, String.format("%s", item.getName()))
                .setText(R.id.tv_item_msop_spc, String.format("规格：%s", item.getSpecifications()))
                .setText(R.id.tv_item_msop_price, String.format("¥%s", NumberUtils.saveTwo(Arith.mul(item.getOut_price(), item.getOrder_num()))))
                .setText(R.id.tv_item_msop_unit_price, String.format("单价：¥%s", NumberUtils.saveTwo(item.getOut_price())))

                .setText(R.id.tv_item_msop_count, String.format("x%s", item.getOrder_num()));

        initAvatar(helper, item);
    }

    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // An empty URL stands in when head_image is null so its getter is never called on null;
        // goods_default serves as both placeholder and error image.
        String avatarUrl = "";
        if (item.getHead_image() != null) {
            avatarUrl = item.getHead_image().getImage_url();
        }

        // Decodes at 50dp square converted to pixels; CenterCrop fills that square first, then the
        // corner transformation rounds all four corners with radius 3 and no margin, so the
        // rounding lands on the cropped edges; dontAnimate shows the result without a fade.
        GlideApp.with(mContext)
                .load(avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 50), DensityUtil.dip2px(mContext, 50))
                .transforms(new CenterCrop(),new RoundedCornersTransformation(3, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_msop_avatar));
    }
}
