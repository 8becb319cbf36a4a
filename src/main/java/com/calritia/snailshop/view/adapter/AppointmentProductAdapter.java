/*
 * Binds appointment product rows in two shapes: a real product when product_id is above zero, or a
 * placeholder row that asks the user to pick a product. Real rows show the image, title, quantity
 * and price, with plus and minus buttons whose clicks go to the child click listener.
 * setShowDetails switches real rows to a read-only look, with an "x" before the quantity and no
 * stepper buttons.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class AppointmentProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private boolean isShowDetails;

    public AppointmentProductAdapter(List<ProductBean> data) {
        super(R.layout.item_appointment_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // A product id of 0 or less marks the add-product placeholder entry.
        if (item.getProduct_id() > 0) {
            GlideApp.with(mContext).load(item.getHead_image() != null ? item.getHead_image().getImage_url() : "")
                    .placeholder(R.drawable.goods_default)
                    .into((ImageView) helper.getView(R.id.iv_item_apm_product));
            // The name and specification are joined with no space between them.
            helper.setText(R.id.tv_item_apm_product_title, String.format("%s%s", item.getName(), item.getSpecifications()))
                    .setText(R.id.tv_item_apm_product_num, isShowDetails ? "x" + item.getChosenNumber() : String.valueOf(item.getChosenNumber()))
                    .setText(R.id.tv_item_apm_product_price, String.format("%s %s", mContext.getString(R.string.rmb_tag), NumberUtils.saveTwo(item.getOut_price())))
                    .addOnClickListener(R.id.iv_item_apm_product_num_add)
                    .addOnClickListener(R.id.iv_item_apm_product_num_minus)
                    .setGone(R.id.tv_item_apm_product_price, true)
                    .setGone(R.id.ll_item_apm_product_num, true);
            if (isShowDetails) {
                // Details mode hides both stepper buttons, clears the quantity box background and
                // uses the plain text color.
                helper.setGone(R.id.iv_item_apm_product_num_add, false)
                        .setGone(R.id.iv_item_apm_product_num_minus, false)
                        .setBackgroundRes(R.id.ll_item_apm_product_num, R.color.transparent)
                        .setTextColor(R.id.tv_item_apm_product_num, ContextCompat.getColor(mContext, R.color.color_33));
            }
        }else {
            // The placeholder row reuses the same views, showing an add icon and a prompt and
            // hiding the price and quantity rows.
            helper.setImageResource(R.id.iv_item_apm_product, R.drawable.ic_add)
                    .setText(R.id.tv_item_apm_product_title, "点击选择商品")
                    .setGone(R.id.tv_item_apm_product_price, false)
                    .setGone(R.id.ll_item_apm_product_num, false);
        }
    }

    public void setShowDetails(boolean showDetails) {
        isShowDetails = showDetails;
    }
}
