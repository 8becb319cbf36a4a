/*
 * Shows brands as tiles with the name and a logo loaded by Glide, using goods_default as both the
 * placeholder and the error image.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class BrandLibraryAdapter extends BaseQuickAdapter<BrandBean.ListBean, BaseViewHolder> {
    public BrandLibraryAdapter(List<BrandBean.ListBean> data) {
        super(R.layout.item_brand_library, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean.ListBean item) {
        helper.setText(R.id.tv_item_brand_library_name, DefaultUtil.getString(item.getName()));
        // The logo is passed as a String built with + "", so a null logo becomes the text "null"
        // rather than a null model.
        GlideApp.with(mContext)
                .load(item.getLogo() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_brand_library_bg));
    }
}
