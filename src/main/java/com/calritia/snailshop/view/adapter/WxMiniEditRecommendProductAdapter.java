/*
 * Binds recommended products into editable list rows showing an image, a name, a price, an
 * "applicable weight" title and the weight range. convert clears every field when the entry has no
 * product, so a recycled row shows nothing stale. Otherwise it loads the image, fills the texts
 * and registers the content area for child clicks. formatContent turns the weight pair into either
 * the generic label or a kg range.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.RecommendProduct;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class WxMiniEditRecommendProductAdapter extends BaseQuickAdapter<RecommendProduct, BaseViewHolder> {

    /**
     * Each entry of the given list becomes one row of this layout.
     */
    public WxMiniEditRecommendProductAdapter(List<RecommendProduct> data) {
        super(R.layout.item_wxmini_recommend_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendProduct item) {
        // Rows with no product are cleared, so a recycled view does not keep what the previous
        // row showed.
        if (item.getProduct() == null) {
            // Cancelling the Glide request first keeps a late-finishing load from an earlier row
            // off this view.
            GlideApp.with(mContext).clear((ImageView) (helper.getView(R.id.iv_item_wxmini_rp)));
            helper.setImageResource(R.id.iv_item_wxmini_rp, R.drawable.goods_default)
                    .setText(R.id.tv_item_wxmini_rp_name, "")
                    .setText(R.id.tv_item_wxmini_rp_price, "")
                    .setText(R.id.tv_item_wxmini_rp_weight_title, "")
                    .setText(R.id.tv_item_wxmini_rp_weight_range, "");
            return;
        }
        GlideApp.with(mContext)
                .load(item.getProduct().getHead_image() == null ? "" : item.getProduct().getHead_image().getImage_url())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) (helper.getView(R.id.iv_item_wxmini_rp)));
        helper.setText(R.id.tv_item_wxmini_rp_name, item.getProduct().getName())
                .setText(R.id.tv_item_wxmini_rp_price, String.format("%s %S", mContext.getString(R.string.rmb_tag), NumberUtils.saveTwo(item.getProduct().getOut_price())))
                .setText(R.id.tv_item_wxmini_rp_weight_title, "适用体重: ")
                .setText(R.id.tv_item_wxmini_rp_weight_range, formatContent(item))
                .addOnClickListener(R.id.ll_item_wxmini_rp_content);
    }

    /**
     * The values -1 and 999 together mean "no weight limit" and give the generic label. Any other
     * pair, such as 3 and 8, is formatted through saveTwo and joined with "~" and a "kg" suffix.
     */
    private String formatContent(RecommendProduct item) {
        if (item.getWeight_begin() == -1.0d && item.getWeight_end() == 999.0d) {
            return "通用";
        } else {
            return String.format("%s~%skg", NumberUtils.saveTwo(item.getWeight_begin()), NumberUtils.saveTwo(item.getWeight_end()));
        }
    }
}
