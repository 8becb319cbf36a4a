/*
 * Lists the products of a bundled marketing offer. Each row shows the head image, the name with
 * its per-unit amount, a struck-through total price and the combination price.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ShareGroupGoodsListAdater extends BaseQuickAdapter<MarketingBean.ListBean.ActivityProductsBean, BaseViewHolder> {


    public ShareGroupGoodsListAdater(List<MarketingBean.ListBean.ActivityProductsBean> data) {
        super(R.layout.item_share_group_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        // A row with no product returns before any view is set, so a recycled holder keeps
        // whatever it showed before.
        if (item.getProduct() == null) {
            return;
        }
        // getHead_image() can be null, so the URL defaults to an empty string instead of being
        // read from it.
        String avatar = "";
        //判断头图非空
        if (item.getProduct().getHead_image() != null) {//赋值头图
            avatar = item.getProduct().getHead_image().getImage_url();
        }

        ImageView ivAvatar = helper.itemView.findViewById(R.id.iv_item_share_group_goods);
        GlideApp.with(mContext)
                .asBitmap()
                .load(avatar)
                .error(R.drawable.goods_default)
                .into(ivAvatar);

        // Example: name "Tea", per_amount 2 and out_price 12.5 give "Teax2" and a total of 12.5 ×
        // 2 = 25 before NumberUtils.saveTwo formats it. The combination price is the item's own
        // price and is not multiplied.
        helper.setText(R.id.tv_item_share_group_goods_name, item.getProduct().getName() + "x" + item.getPer_amount())
                .setText(R.id.tv_item_share_group_old_price_tag, "总价：")
                .setText(R.id.tv_item_share_group_old_price, NumberUtils.saveTwo(item.getProduct().getOut_price()*item.getPer_amount()))
                .setText(R.id.tv_item_share_group_new_price, "搭配价：" + NumberUtils.saveTwo(item.getPrice()));

        ((TextView) helper.itemView.findViewById(R.id.tv_item_share_group_old_price)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
