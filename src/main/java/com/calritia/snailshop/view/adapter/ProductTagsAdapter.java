/*
 * Shows product tags as chips in two styles. After setFromDetails(true), every chip uses the theme
 * color and border with no icon. Otherwise each chip reflects its checked state, and setShowIcon
 * controls whether the icon appears.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductTagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductTagsAdapter extends BaseQuickAdapter<ProductTagBean, BaseViewHolder> {


    private boolean isShowIcon;
    /**
     * Checked first in convert, so details mode ignores both isShowIcon and each tag's checked
     * state.
     */
    private boolean isFromDetails = false;

    public ProductTagsAdapter(List<ProductTagBean> data) {
        super(R.layout.item_product_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTagBean item) {
        if (isFromDetails) {
            helper.setText(R.id.tv_item_product_tag, item.getName())
                    .setTextColor(R.id.tv_item_product_tag, ContextCompat.getColor(mContext, R.color.color_theme))
                    .setGone(R.id.iv_item_product_tag, false)
                    .itemView.setBackgroundResource(R.drawable.textboder_theme);
        } else {
            // Checked tags get white text, the hook icon and the checked background. Unchecked
            // tags get color_66 text, the add icon and the normal background. For example, a
            // checked tag with isShowIcon false still has the hook image set, but the icon view
            // stays gone.
            helper.setText(R.id.tv_item_product_tag, item.getName())
                    .setTextColor(R.id.tv_item_product_tag, ContextCompat.getColor(mContext, item.isChecked() ? R.color.whiteText : R.color.color_66))
                    .setGone(R.id.iv_item_product_tag, isShowIcon)
                    .setImageResource(R.id.iv_item_product_tag, item.isChecked() ? R.drawable.ic_tag_hook : R.drawable.ic_tag_add);
            helper.itemView.setBackgroundResource(item.isChecked() ? R.drawable.shape_member_tag_checked : R.drawable.shape_member_tag_normal);
        }
    }


    /**
     * Both setters only change fields that convert reads, so set them before data is bound or
     * follow them with a refresh.
     */
    public void setShowIcon(boolean showIcon) {
        this.isShowIcon = showIcon;
    }

    public void setFromDetails(boolean fromDetails) {
        this.isFromDetails = fromDetails;
    }
}
