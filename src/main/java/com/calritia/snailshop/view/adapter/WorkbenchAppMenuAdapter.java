/*
 * Shows each workbench application as an icon row and loads its logo URL through Glide.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.shop.bean.ApplicationEntity;

import java.util.List;

public class WorkbenchAppMenuAdapter extends BaseQuickAdapter<ApplicationEntity, BaseViewHolder> {

    public WorkbenchAppMenuAdapter(List<ApplicationEntity> data) {
        super(R.layout.item_home_top_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplicationEntity item) {
        //加载图标
        GlideApp.with(mContext)
                .load(DefaultUtil.getString(item.getLogo()))
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) holder.getView(R.id.iv_home_header));
    }

}
