/*
 * Binds sub-category entries into rows showing the name and an image loaded by Glide from the
 * entry's image url. The goods_default drawable is shown while loading and on error.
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

public class MSCategoryAdapter extends BaseQuickAdapter<CategoryInfo.ListBean, BaseViewHolder> {
    public MSCategoryAdapter(List<CategoryInfo.ListBean> data) {
        super(R.layout.item_ms_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryInfo.ListBean item) {
        helper.setText(R.id.tv_item_ms_name, DefaultUtil.getString(item.getName()));
        // The url goes through DefaultUtil.getString with an explicit empty default before Glide
        // loads it.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage(), "")).error(R.drawable.goods_default).placeholder(R.drawable.goods_default).dontAnimate().into((ImageView) helper.getView(R.id.iv_item_ms_header));
    }
}
