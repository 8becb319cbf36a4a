/*
 * Shows only each feature entry's image in a top-menu cell, loaded through Glide with
 * goods_default as placeholder and error image; no text is bound.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.HomeFeatureBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class HomeFeatureMenuAdapter extends BaseQuickAdapter<HomeFeatureBean.FeatureBean, BaseViewHolder> {


    public HomeFeatureMenuAdapter(List<HomeFeatureBean.FeatureBean> data) {
        super(R.layout.item_home_top_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeatureBean.FeatureBean item) {

        GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage()))
                .error(R.drawable.goods_default).placeholder(R.drawable.goods_default)
                .dontAnimate().into((ImageView) helper.getView(R.id.iv_home_header));
    }
}
