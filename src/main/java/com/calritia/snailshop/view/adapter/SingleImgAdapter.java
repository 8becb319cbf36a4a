/*
 * Shows a list of image URL strings, one image per row, loading each with Glide into the row's
 * image view.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SingleImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SingleImgAdapter(List<String> list) {
        super(R.layout.item_single_img, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The same default drawable is used while loading and on failure, so a bad URL still
        // leaves an image in the row.
        GlideApp
                .with(mContext).load(item)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_single_img));
    }
}
