/*
 * Binds comments on brand material, each written either by a user or by a brand. convert checks
 * user_info first and uses its nickname and avatar, and uses the name and logo from brand_info
 * only when user_info is null. Both branches show the content and the created time formatted as
 * yyyy-MM-dd HH:mm. Both load the picture as a circle-cropped bitmap into a CircleBitmapTarget.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandCommentBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class BrandMaretailDetailsCommentAdapter extends BaseQuickAdapter<BrandCommentBean.ListBean, BaseViewHolder> {
    public BrandMaretailDetailsCommentAdapter(List<BrandCommentBean.ListBean> data) {
        super(R.layout.item_brand_materail_details_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandCommentBean.ListBean item) {
        // When user_info and brand_info are both null, nothing is set, so a recycled holder keeps
        // the previous row's texts and picture.
        if (item.getUser_info() != null) {
            helper.setText(R.id.tv_item_brand_comment_name, item.getUser_info().getNickname())
                    .setText(R.id.tv_item_brand_comment_content, item.getContent())
                    .setText(R.id.tv_item_brand_comment_data, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()));
            // fallback covers a null URL, while placeholder and error cover loading and failure,
            // and all three use goods_default.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.getUser_info().getHead_img_url())
                    .circleCrop()
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .fallback(R.drawable.goods_default)
                    .into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_brand_comment_avatar)));
        } else if (item.getBrand_info() != null) {
            helper.setText(R.id.tv_item_brand_comment_name, item.getBrand_info().getName())
                    .setText(R.id.tv_item_brand_comment_content, item.getContent())
                    .setText(R.id.tv_item_brand_comment_data, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()));
            // This is the same load as the user branch, with the brand logo as the source.
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.getBrand_info().getLogo())
                    .circleCrop()
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .fallback(R.drawable.goods_default)
                    .into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_brand_comment_avatar)));
        }
    }
}
