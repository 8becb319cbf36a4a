/*
 * Binds products into rows with a rounded thumbnail, name, stock count, price range and one action
 * button. The button label depends on a market/warehouse flag. The row root and the button are
 * both child click targets, so the host tells them apart by view id. The flag is read on each
 * bind, so the list must be refreshed after changing it for labels to update.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MPMProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    //默认是市场状态
    private boolean mIsMarket = true;

    public MPMProductAdapter(List<ProductBean> data) {
        super(R.layout.item_msm_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        initAvatar(helper, item);
        // A stock of 12 renders as 库存：12件; the button reads 分享 in market mode and 上架 otherwise.
        helper.setText(R.id.tv_item_msm_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_msm_product_stock, String.format("库存：%s件", item.getStocks()))
                .setText(R.id.tv_item_msm_product_price, DefaultUtil.getString(item.getPrice_range()))
                .setText(R.id.tv_item_msm_product_btn, mIsMarket ? "分享" : "上架")
                .addOnClickListener(R.id.ll_item_msm_product_root)
                .addOnClickListener(R.id.tv_item_msm_product_btn);
    }

    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // Stays an empty url when the product has no head image. The goods_default drawable serves
        // as both placeholder and error image, and the thumbnail is fixed at 45dp, center-cropped
        // and then rounded with radius 5.
        String url = "";
        if (item.getHead_image() != null) {
            url = item.getHead_image().getImage_url();
        }
        GlideApp.with(mContext).load(url).dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_msm_product_avatar));
    }

    //设置状态，true市场，false仓库
    public void setmIsMarket(boolean mIsMarket) {
        // Only stores the flag; visible rows relabel when the adapter rebinds them.
        this.mIsMarket = mIsMarket;
    }

    public boolean ismIsMarket() {
        return mIsMarket;
    }
}
