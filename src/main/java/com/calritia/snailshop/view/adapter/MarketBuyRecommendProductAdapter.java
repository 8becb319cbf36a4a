/*
 * Binds products into market rows showing the store's logo and name, publish date, product name,
 * price range, a ladder-discount tag, a recommend badge and a rounded product image. A host-set
 * flag decides whether the store logo and name are visible. convert applies that flag on every
 * bind, after the text is set and before the images load.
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

public class MarketBuyRecommendProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    //是否显示商家信息，默认是
    private boolean mIsShowUserInfo = true;

    /**
     * The flag starts true, so store info shows until setIsShowUserInfo turns it off.
     */
    public MarketBuyRecommendProductAdapter(List<ProductBean> data) {
        super(R.layout.item_market_buy_recommend_product, data);
    }

    //是否显示商家信息
    public void setIsShowUserInfo(boolean mIsShowUserInfo) {
        this.mIsShowUserInfo = mIsShowUserInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The store name is shortened through DefaultUtil with a limit of 10 and the date uses
        // yyyy.MM.dd. setGone shows the discount tag only when the ladder list is non-null and has
        // at least one entry. It shows the recommend badge only when today_recommend equals 1.
        helper.setText(R.id.tv_msp_name, DefaultUtil.getMaxLengthText(item.getStore_name(), 10))
                .setText(R.id.tv_msp_date, String.format("发布于%s", DataUtils.stampToDate("yyyy.MM.dd", item.getCreated())))
                .setText(R.id.tv_msp_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_msp_product_discount, "阶梯折扣")
                .setText(R.id.tv_msp_product_price, DefaultUtil.getString(item.getPrice_range()))
                .setGone(R.id.tv_msp_product_discount, item.getProduct_ladder() != null && item.getProduct_ladder().size() > 0)
                .setGone(R.id.iv_msp_recommend, item.getToday_recommend() == 1);

        //控制商家信息显示
        showOrHideUser(helper);
        // Both images load after visibility is decided, so a hidden logo still receives its image.
        initAvatar(helper, item);
        initProductAvatar(helper, item);
    }

    /**
     * 控制商家信息显示
     *
     * @param helper
     */
    private void showOrHideUser(BaseViewHolder helper) {
        ImageView ivAvatar = helper.getView(R.id.iv_msp_avatar);
        TextView tvName = helper.getView(R.id.tv_msp_name);
        // INVISIBLE rather than GONE keeps the space of the avatar and name, so rows stay aligned
        // whether or not store info is shown.
        if (mIsShowUserInfo) {
            ivAvatar.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
        } else {
            ivAvatar.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.INVISIBLE);
        }
    }

    //初始化商家头像
    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        // The store logo is a 20dp circle, loaded from an empty default url when the logo is
        // missing.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getStore_logo(), "")).dontAnimate()
                .circleCrop()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 20), DensityUtil.dip2px(mContext, 20))
                .into((ImageView) helper.getView(R.id.iv_msp_avatar));
    }

    //加载商品头像
    private void initProductAvatar(BaseViewHolder helper, ProductBean item) {
        // Product images use a 45dp square, center-cropped with radius-5 rounded corners, and an
        // empty url when the head image is absent.
        String str = "";
        if (item.getHead_image() != null) {
            str = item.getHead_image().getImage_url();
        }
        GlideApp.with(mContext).load(str).dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_msp_product));

    }
}
