/*
 * Shows one icon per string item: "auth" and "unAuth" pick local certification icons, and any
 * other string is loaded by Glide as an image source, with a transparent image on failure.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class AppSettingVersionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AppSettingVersionAdapter(List<String> data) {
        super(R.layout.item_app_setting_version, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Calling equals on the constant means a null item falls through to the Glide branch
        // instead of throwing.
        if ("auth".equals(item)) {
            helper.setImageResource(R.id.iv_item_asv_icon, R.drawable.ic_shop_auth_1);
        }else if ("unAuth".equals(item)) {
            helper.setImageResource(R.id.iv_item_asv_icon, R.drawable.ic_shop_auth_1_un);
        }else {
            GlideApp.with(mContext).load(item).error(R.color.transparent).into((ImageView) helper.getView(R.id.iv_item_asv_icon));
        }
    }
}
