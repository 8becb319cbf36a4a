/*
 * Binds one product of a marketing activity to a row with its name, sale price, the activity's
 * 第N件X折 rule and an image loaded through Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SecondHalfPriceDetailsProductsAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {

    public SecondHalfPriceDetailsProductsAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_shp_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        // A row without a product clears its texts and shows the default image, so a recycled
        // view keeps nothing from the previous item.
        if (item.getProduct() == null) {
            helper.setText(R.id.tv_item_shp_name, "")
                    .setText(R.id.tv_item_shp_out_price, "")
                    .setText(R.id.tv_item_shp_mark, "");
            ImageView avatar = helper.getView(R.id.iv_item_shp_avatar);
            // Clearing the view in Glide cancels any load still pending for this recycled view, so
            // that load cannot overwrite the default image set next.
            GlideApp.with(mContext).clear(avatar);
            avatar.setImageResource(R.drawable.goods_default);
            return;
        }
        // The price is labelled 售价 and formatted by NumberUtils.saveTwo; the rule text takes
        // condition_value and discount_value from the activity item, not from the product.
        helper.setText(R.id.tv_item_shp_name, item.getProduct().getName())
                .setText(R.id.tv_item_shp_out_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()))
                .setText(R.id.tv_item_shp_mark, String.format("第%s件%s折", NumberUtils.saveInt(item.getCondition_value()), NumberUtils.saveOne(item.getDiscount_value())));
        // With no head image the URL is an empty string, so a null head image is never
        // dereferenced.
        String imageUrl = item.getProduct().getHead_image() != null ? item.getProduct().getHead_image().getImage_url() : "";
        GlideApp
                .with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_shp_avatar));
    }
}
