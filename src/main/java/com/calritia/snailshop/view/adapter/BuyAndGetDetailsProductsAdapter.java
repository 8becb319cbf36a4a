/*
 * Binds the products of a buy-and-get activity: name, out price after a sale label, image, and one
 * tier text that is shared by every row. The tier text is set through setTierStr. The setter does
 * not notify, so it should be set before the rows are bound or followed by a refresh.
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

public class BuyAndGetDetailsProductsAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {
    private String tierStr;

    public BuyAndGetDetailsProductsAdapter(List<MarketingBean.ListBean.ActivityProductsBean> list) {
        super(R.layout.item_bag_product, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        // A row without a product is cleared, so a recycled view does not keep its previous content.
        if (item.getProduct() == null) {
            helper.setText(R.id.tv_item_bag_name, "")
                    .setText(R.id.tv_item_bag_out_price, "")
                    .setText(R.id.tv_item_bag_mark, "");
            ImageView avatar = helper.getView(R.id.iv_item_bag_avatar);
            // Clearing the Glide request stops a load that is still running for the previous row
            // from landing on this recycled view after the default drawable is set.
            GlideApp.with(mContext).clear(avatar);
            avatar.setImageResource(R.drawable.goods_default);
            return;
        }
        helper.setText(R.id.tv_item_bag_name, item.getProduct().getName())
                .setText(R.id.tv_item_bag_out_price, "售价：" + NumberUtils.saveTwo(item.getProduct().getOut_price()))
                .setText(R.id.tv_item_bag_mark, tierStr)
        ;
        // With no head image the url is empty, and the placeholder and error drawables cover the
        // avatar.
        String url = item.getProduct().getHead_image() != null ? item.getProduct().getHead_image().getImage_url() : "";
        GlideApp.with(mContext).load(url)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_bag_avatar));

    }

    public void setTierStr(String tierStr) {
        this.tierStr = tierStr;
    }
}
