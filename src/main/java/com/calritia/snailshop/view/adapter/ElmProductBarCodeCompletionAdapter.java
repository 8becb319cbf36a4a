/*
 * Lists products for bar code completion, showing each product's name, its category and spec, its
 * current bar code, and an underlined scan link. Taps on the bar code text and on the scan link go
 * to the child-click listener. The thumbnail comes from the head image when there is one;
 * otherwise the default drawable is shown.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ElmProductBarCodeCompletionAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ElmProductBarCodeCompletionAdapter(List<ProductBean> data) {
        super(R.layout.item_elm_product_bar_code_completion, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        TextView tvItemElmPbccScan = helper.getView(R.id.tv_item_elm_pbcc_scan);
        // setFlags replaces all of the paint's flags, so underline and anti-aliasing are set
        // together on every bind.
        tvItemElmPbccScan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.tv_item_elm_pbcc_name, item.getName())
                .setText(R.id.tv_item_elm_pbcc_type, DefaultUtil.getString(item.getCategory_name(), "") + " " + DefaultUtil.getString(item.getSpecifications(), ""))
                .setText(R.id.tv_item_elm_pbcc_bar_code, DefaultUtil.getString(item.getBar_code(), ""))
                .addOnClickListener(R.id.tv_item_elm_pbcc_bar_code)
                .addOnClickListener(R.id.tv_item_elm_pbcc_scan);
        if (item.getHead_image() != null) {
            GlideApp.with(mContext).load(item.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_elm_pbcc_avatar));
        } else {
            // Any pending Glide request on this recycled view is cleared first, so a late load
            // cannot replace the default drawable set next.
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_elm_pbcc_avatar));
            helper.setImageResource(R.id.iv_item_elm_pbcc_avatar, R.drawable.goods_default);
        }
    }
}
