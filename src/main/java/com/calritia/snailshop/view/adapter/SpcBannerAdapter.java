/*
 * Binds banner rows with a title, passed through DefaultUtil.getString, and a Glide image that
 * shows goods_default while loading and on failure.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpcBannerBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class SpcBannerAdapter extends BaseQuickAdapter<SpcBannerBean, BaseViewHolder> {

    public SpcBannerAdapter(List<SpcBannerBean> data) {
        super(R.layout.item_spc_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcBannerBean item) {
        helper.setText(R.id.tv_item_spc_banner, DefaultUtil.getString(item.getTitle()));

        // Appending "" makes the model a String for every value, and a null URL becomes the text
        // "null".
        GlideApp.with(mContext).load(item.getImage_url() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default).into((ImageView) helper.getView(R.id.iv_item_spc_banner));


    }
}
