/*
 * Binds recommended-product rows into a list: each RecommendProduct fills an image, a name, a
 * price and a weight-range text. convert takes one of two paths, an empty branch when the entry
 * has no product and a full branch otherwise, and both paths build the weight text with
 * formatContent. Only the full branch registers the content area for child clicks, so rows with no
 * product never report clicks.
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

public class WxMiniApmItemsAdapter extends BaseQuickAdapter<RecommendProduct, BaseViewHolder> {

    /**
     * The list is handed to the base adapter, which renders one row of this layout for each entry.
     */
    public WxMiniApmItemsAdapter(List<RecommendProduct> data) {
        super(R.layout.item_wxmini_apm_items, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendProduct item) {
        // Rows with no product show the default image and empty name and price, so a recycled
        // view does not keep what the previous row showed.
        if (item.getProduct() == null) {
            // Cancelling the pending Glide request first stops an image still loading for an
            // earlier row from landing on this view after the default image is set.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_wxmini_apm_items));
            helper.setImageResource(R.id.iv_item_wxmini_apm_items, R.drawable.goods_default)
                    .setText(R.id.tv_item_wxmini_apm_items_name, "")
                    .setText(R.id.tv_item_wxmini_apm_items_price, "")
                    .setText(R.id.tv_item_wxmini_apm_items_content, formatContent(item));
            return;
        }
        GlideApp.with(mContext)
                .load(item.getProduct().getHead_image() == null ? "" : item.getProduct().getHead_image().getImage_url())
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) (helper.getView(R.id.iv_item_wxmini_apm_items)));
        helper.setText(R.id.tv_item_wxmini_apm_items_name, item.getProduct().getName())
                .setText(R.id.tv_item_wxmini_apm_items_price, String.format("%s %s", mContext.getString(R.string.rmb_tag), NumberUtils.saveTwo(item.getProduct().getOut_price())))
                .setText(R.id.tv_item_wxmini_apm_items_content, formatContent(item))
                .addOnClickListener(R.id.ll_item_wxmini_apm_items_content);
    }

    /**
     * The pair -1 and 999 stands for "no weight limit" and shows the generic label. Any other pair
     * is shown as a range: begin 2.5 and end 5 each pass through saveTwo and are joined as
     * begin~end with "kg" appended.
     */
    private String formatContent(RecommendProduct item) {
        // Exact double comparison matches only those two stored values, so -1 to 500 still takes
        // the formatted branch.
        if (item.getWeight_begin() == -1.0d && item.getWeight_end() == 999.0d) {
            return "通用";
        } else {
            return String.format("%s~%skg", NumberUtils.saveTwo(item.getWeight_begin()), NumberUtils.saveTwo(item.getWeight_end()));
        }
    }
}
