/*
 * Binds invite records: the creation date always, and when the invited shop's info is present, its
 * registered label, certification state, store name and creator avatar. Missing nested data is
 * replaced by a dash for the name and the default avatar.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.InviteRecordBean;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {

    public InviteRecordAdapter(List<InviteRecordBean> data) {
        super(R.layout.item_invite_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        // Rows without shop_info show only the date, a dash for the name and the default avatar.
        if (item.getShop_info()==null) {
            // created is formatted as yyyy/MM/dd through DataUtils.stampToDate.
            helper.setText(R.id.tv_item_invite_record_date, DataUtils.stampToDate("yyyy/MM/dd", item.getCreated()))
                    .setText(R.id.tv_item_invite_record_certified, "")
                    .setText(R.id.tv_item_invite_record_name, "——");
            // Loading an empty path shows goods_default, so a reused row drops its previous
            // avatar.
            GlideApp.with(mContext).load("")
                    .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_invite_record_avatar));
            return;
        }
        // Shows 已认证 in theme color only when is_authentication equals 1; any other value shows 未认证
        // in grey.
        helper.setText(R.id.tv_item_invite_record_date, DataUtils.stampToDate("yyyy/MM/dd", item.getCreated()))
                .setText(R.id.tv_item_invite_record_registered,"已注册")
                .setText(R.id.tv_item_invite_record_certified, item.getShop_info().getIs_authentication() == 1 ? "已认证" : "未认证")
                .setTextColor(R.id.tv_item_invite_record_certified, item.getShop_info().getIs_authentication() == 1 ? ContextCompat.getColor(mContext, R.color.color_theme) : ContextCompat.getColor(mContext, R.color.color_99));
        ShopsBean.StoreShopBean storeShop = item.getShop_info().getStore_shop();
        // Stays empty when the store or its creator info is missing, so the avatar falls back to
        // goods_default.
        String user_icon="";
        if (storeShop!=null) {
            if (item.getShop_info().getStore_shop().getCreate_user_info() != null) {
                user_icon = item.getShop_info().getStore_shop().getCreate_user_info().getHead_img_url();
            }
            helper.setText(R.id.tv_item_invite_record_name, DefaultUtil.getString(item.getShop_info().getStore_shop().getStore_name()));
        }else {
            helper.setText(R.id.tv_item_invite_record_name,"——");
        }
        GlideApp.with(mContext).load(user_icon)
                .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_invite_record_avatar));
    }
}
