/*
 * Binds one cart product row inside a store's nested list: the name, the summed actual price, the
 * quantity and the choice state, plus a ladder-discount tag. Five child views are registered as
 * click targets, so MarketSquareCartAdapter can forward their clicks with the product. The head
 * image is loaded as a 40dp thumbnail.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketSquareCartSubAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {



    /**
     * Package-private, so only classes in this package can create it; MarketSquareCartAdapter
     * creates one for each store row.
     */
    MarketSquareCartSubAdapter(@Nullable List<ProductBean> data) {
        super(R.layout.item_market_square_cart_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The discount label has fixed text and is shown only when getProduct_ladder() is non-null
        // and non-empty. The price is the two-decimal summed price with a ¥ prefix, and the count
        // goes through NumberUtils.saveInt.
        helper.setText(R.id.tv_msc_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_msc_product_discount,"阶梯折扣")
                .setText(R.id.tv_msc_product_price,String.format("¥%s",NumberUtils.saveTwo(item.getActual_price_sum())))
                .setText(R.id.tv_msc_count,NumberUtils.saveInt(item.getCart_num()))
                .setGone(R.id.tv_msc_product_discount,item.getProduct_ladder()!=null&&item.getProduct_ladder().size()>0)
                .addOnClickListener(R.id.rl_msc_minus)
                .addOnClickListener(R.id.tv_msc_count)
                .addOnClickListener(R.id.rl_msc_add)
                .addOnClickListener(R.id.cl_msc_root)
                .addOnClickListener(R.id.tv_msc_del)
                .getView(R.id.iv_msc_choose).setSelected(item.getIs_choice() == 1);



        initProductAvatar(helper,item);
    }

    private void initProductAvatar(BaseViewHolder helper, ProductBean item) {
        // Starts empty, so a null head image gives Glide an empty string and getImage_url is never
        // called on null.
        String portrait="";
        if (item.getHead_image()!=null){
            portrait = item.getHead_image().getImage_url();
        }
        // Requested at 40dp square, converted to pixels for the current screen by
        // DensityUtil.dip2px.
        GlideApp.with(mContext).load(portrait)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext,40),DensityUtil.dip2px(mContext,40))
                .into((ImageView) helper.getView(R.id.iv_msc_product));

    }
}
