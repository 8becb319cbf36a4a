/*
 * Lists the products in a marketing activity, each with a shortened name, its per-unit amount and
 * the total price for that amount.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {

    public GoodsListAdapter(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {

        // Entries without a product show an empty row, image included.
        if (item.getProduct() == null) {
            helper.setText(R.id.tv_item_goods_list_name, "")
                    .setText(R.id.tv_item_goods_list_count, "")
                    .setText(R.id.tv_item_goods_list_price, "");
            // Clearing the Glide request before removing the drawable stops an earlier load for
            // this recycled view from filling in the image afterwards.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_goods_list));
            helper.setImageDrawable(R.id.iv_item_goods_list, null);
            return;
        }

        // Names are cut to 6 characters. The total is the out price times the per amount, so 12.5
        // with an amount of 3 gives 37.5 before formatting.
        helper.setText(R.id.tv_item_goods_list_name, DefaultUtil.getMaxLengthText(item.getProduct().getName(), 6))
                .setText(R.id.tv_item_goods_list_count, "x" + item.getPer_amount())
                .setText(R.id.tv_item_goods_list_price, "总价：" + NumberUtils.saveTwo(item.getProduct().getOut_price() * item.getPer_amount()));

        // An empty path is used when there is no head image, and the error drawable covers a
        // failed load. No placeholder is set here.
        String image = item.getProduct().getHead_image() != null ? item.getProduct().getHead_image().getImage_url() : "";

        GlideApp.with(mContext)
                .load(image)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_goods_list));
    }
}
