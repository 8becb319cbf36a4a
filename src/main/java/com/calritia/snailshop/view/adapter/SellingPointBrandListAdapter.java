/*
 * Binds each brand entry to a selling-point brand row with a name, a logo drawn through
 * CircleBitmapTarget, and a background image that is center-cropped and then given 10-pixel
 * rounded corners on every corner. Both images use goods_default as their placeholder and error
 * image. The name and logo are visible only for entries whose background URL is empty, so an entry
 * that has a background shows the background image alone.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 爆品好物-品牌列表
 *
 */
public class SellingPointBrandListAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {


    public SellingPointBrandListAdapter(List<BrandBean.ListBean> data) {
        super(R.layout.item_selling_point_brand, data);
    }

    /**
     * setGone(id, visible) shows the view when the flag is true, so an empty background keeps the
     * name and logo and a non-empty one hides both. Appending "" turns a null logo or background
     * into the string "null", so Glide always gets a non-null model here.
     */
    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
        // 名称
        helper.setText(R.id.tv_item_sp_name, DefaultUtil.getString(item.getName()))
                .setGone(R.id.tv_item_sp_name, TextUtils.isEmpty(item.getBackground()))
                .setGone(R.id.iv_item_sp_avatar, TextUtils.isEmpty(item.getBackground()));
        // 头像
        GlideApp.with(mContext).asBitmap().load(item.getLogo() + "")
                .centerCrop().error(R.drawable.goods_default).placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default).into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_sp_avatar)));
        // 背景图
        GlideApp.with(mContext).load(item.getBackground() + "").placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default).transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_sp_bg));
    }
}
