/*
 * Binds product rows for the add-free-combination list: a thumbnail, the name with its
 * specification, a price with two decimals, and a note on the maximum count. The maximum set
 * through setMaxCount is shared by every row and is only read in convert, so a change shows after
 * the rows are bound again.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 添加自由搭配中商品列表的适配器
 * **/
public class AddFreeCombinationAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * Stays 0 until setMaxCount is called, so rows bound earlier show 0 as the limit.
     */
    private int mMaxCount;
    public AddFreeCombinationAdapter(List<ProductBean> data) {
        super(R.layout.item_add_free_combination, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        initAvatar(helper, item);
        // The name and specification are joined with a single space.
        helper.setText(R.id.tv_item_afc_name, String.format("%s %s", item.getName(), item.getSpecifications()))
                .setText(R.id.tv_item_afc_price, String.format("￥%s", NumberUtils.saveTwo(item.getOut_price())))
                .setText(R.id.tv_item_afc_max, String.format("任选数量：不大于%s", mMaxCount));
    }

    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // A missing head image becomes an empty URL, so the load fails and the goods_default error
        // image is shown.
        String imageUrl = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
        GlideApp.with(mContext).load(imageUrl)
                .dontAnimate()
                .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_afc_avatar));
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }
}
