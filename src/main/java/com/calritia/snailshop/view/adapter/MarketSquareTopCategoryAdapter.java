/*
 * Shows up to five categories, each with its name and an icon loaded by Glide; a category whose id
 * is 0 gets a built-in more icon instead of a downloaded image.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CategoryInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MarketSquareTopCategoryAdapter extends BaseQuickAdapter<CategoryInfo, BaseViewHolder> {

    public MarketSquareTopCategoryAdapter(List<CategoryInfo> data) {
        super(R.layout.item_market_square_top_category, data);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five: eight categories display the first five, three display all three.
        return mData.size() < 5 ? mData.size() : 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo item) {
        helper.setText(R.id.tv_item_mstc_name, DefaultUtil.getString(item.getName()));

        GlideApp.with(mContext)
                .load(item.getCategory_id() == 0 ? R.drawable.home_more_new : DefaultUtil.getString(item.getImage()))
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_mstc_header));
    }
}
