/*
 * Binds product posts in a market list: the store's name and circular logo, the publish date,
 * product name with specification, price range, a tiered-discount label and a recommendation icon,
 * plus a 45dp product image. One adapter-wide flag, set through setIsShowUserInfo, decides on
 * every bind whether the store logo and name are visible; convert sets the texts and flags, then
 * runs showOrHideUser, initAvatar and initProductAvatar in turn.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MarketSquareProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * Starts true; a change only reaches rows bound after it, so rows already on screen need a
     * refresh to pick it up.
     */
    private boolean mIsShowUserInfo = true;

    public MarketSquareProductAdapter(List<ProductBean> data) {
        super(R.layout.item_market_square_product, data);
    }

    public void setIsShowUserInfo(boolean isShowUserInfo) {
        this.mIsShowUserInfo = isShowUserInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The store name is limited to 10 characters by DefaultUtil.getMaxLengthText, and the
        // created timestamp is rendered with the yyyy.MM.dd pattern after the published-on (发布于)
        // prefix.
        helper.setText(R.id.tv_msp_name, DefaultUtil.getMaxLengthText(item.getStore_name(), 10))
                .setText(R.id.tv_msp_date, String.format("发布于%s", DataUtils.stampToDate("yyyy.MM.dd", item.getCreated())))
                .setText(R.id.tv_msp_product_name, DefaultUtil.getString(String.format("%s %s", item.getName(), item.getSpecifications())))
                .setText(R.id.tv_msp_product_discount, "阶梯折扣")
                .setText(R.id.tv_msp_product_price, DefaultUtil.getString(item.getPrice_range()))

                .setGone(R.id.tv_msp_product_discount, item.getProduct_ladder() != null && item.getProduct_ladder().size() > 0)
                .setGone(R.id.iv_msp_recommend, item.getToday_recommend() == 1);

        showOrHideUser(helper);
        initAvatar(helper, item);
        initProductAvatar(helper, item);
    }

    private void showOrHideUser(BaseViewHolder helper) {
        TextView nameTv = helper.getView(R.id.tv_msp_name);
        ImageView headIv = helper.getView(R.id.iv_msp_avatar);
        // INVISIBLE rather than GONE keeps the logo and name space reserved, so the rest of the
        // row keeps its position either way; both branches are needed because recycled rows carry
        // the visibility of their previous bind.
        if (mIsShowUserInfo) {
            headIv.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
        } else {
            headIv.setVisibility(View.INVISIBLE);
            nameTv.setVisibility(View.INVISIBLE);
        }

    }

    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // The store logo goes through DefaultUtil.getString with an empty fallback, is sized to
        // 20dp square and clipped to a circle.
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getStore_logo(), ""))
                .dontAnimate()
                .circleCrop()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 20), DensityUtil.dip2px(mContext, 20))
                .into((ImageView) helper.getView(R.id.iv_msp_avatar));
    }

    private void initProductAvatar(BaseViewHolder helper, ProductBean item) {
        // Same null guard as the order list: an empty URL when head_image is missing; the image is
        // center-cropped to 45dp and rounded with radius 5 and no margin.
        String avatarUrl = "";
        if (item.getHead_image() != null) {
            avatarUrl = item.getHead_image().getImage_url();
        }

        GlideApp.with(mContext)
                .load(avatarUrl)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_msp_product));
    }
}
