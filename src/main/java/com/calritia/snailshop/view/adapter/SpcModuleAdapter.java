/*
 * Binds module rows with a description, passed through DefaultUtil.getString, and a Glide image
 * that is center-cropped and then rounded on all corners with radius 10.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SpcListBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SpcModuleAdapter extends BaseQuickAdapter<SpcListBean, BaseViewHolder> {

    public SpcModuleAdapter(List<SpcListBean> data) {
        super(R.layout.item_spc_module, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpcListBean item) {
        helper.setText(R.id.tv_item_spc_module, DefaultUtil.getString(item.getDesc()));

        // Appending "" turns any value, including null, into a String model, and goods_default
        // covers the loading and failed states. The crop comes first so the rounding applies to
        // the final cropped bounds.
        GlideApp.with(mContext).load(item.getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transforms(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_spc_module));

    }
}
