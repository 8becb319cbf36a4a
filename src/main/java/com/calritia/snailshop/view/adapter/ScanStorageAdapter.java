/*
 * Binds each product of a scan-storage list to a row that shows the name, the category with its
 * specifications, the chosen count, three cost figures and an image. Taps on the add, count,
 * reduce, cost and delete views are registered as child clicks, so they reach the adapter's
 * child-click listener and are not handled here.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.Arith;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;
import com.snail.common.utils.NumberUtil;

import java.util.List;

public class ScanStorageAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ScanStorageAdapter(List<ProductBean> data) {
        super(R.layout.item_scan_storage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean bean) {
        // The total cost is computed by Arith.mul from in_price and chooseCount on each bind, so
        // it follows count changes once the row is rebound.
        helper.setText(R.id.tv_item_scan_storage_name, bean.getName())
                .setText(R.id.tv_item_scan_storage_type, bean.getCategory_name() + " " + bean.getSpecifications())
                .setText(R.id.tv_item_scan_storage_count, bean.getChooseCount() + "")
                .setText(R.id.tv_item_scan_storage_single_cost, NumberUtil.trim0(bean.getIn_price()))
                .setText(R.id.tv_item_scan_storage_total_cost, NumberUtil.trim0(Arith.mul(bean.getIn_price(), bean.getChooseCount())))
                .setText(R.id.tv_item_scan_storage_average_cost, NumberUtil.trim0(bean.getAverageCost()))
                .addOnClickListener(R.id.iv_item_scan_storage_add)
                .addOnClickListener(R.id.tv_item_scan_storage_count)
                .addOnClickListener(R.id.iv_item_scan_storage_reduce)
                .addOnClickListener(R.id.ll_item_scan_storage_single_cost)
                .addOnClickListener(R.id.ll_item_scan_storage_total_cost)
                .addOnClickListener(R.id.tv_item_scan_storage_delete)
                .setGone(R.id.ll_item_scan_storage_count, bean.getIs_server() != 1)
                .setGone(R.id.ll_item_scan_storage_cost, bean.getIs_server() != 1);

        // Without a head image the default drawable is set directly; otherwise Glide loads the
        // URL, with the same drawable as placeholder and as error image.
        if (bean.getHead_image() != null) {
            GlideApp.with(mContext).load(bean.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_scan_storage_avatar));
        } else {
            helper.setImageResource(R.id.iv_item_scan_storage_avatar, R.drawable.goods_default);
        }
    }
}
