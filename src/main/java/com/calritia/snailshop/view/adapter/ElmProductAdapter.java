/*
 * Binds product rows. Each row shows a 45dp rounded thumbnail, name and spec, stock or a service
 * label, price, bar code, and an action button. In selection mode, rows whose ele_status is not 1
 * swap the button for a checkbox. Checked products are kept in a SparseArray keyed by product id,
 * so a check follows the product rather than the row position and survives scrolling. Root and
 * button taps reach the child-click listener. No setter refreshes the list.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ElmProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    /**
     * Chooses the button text; it is set and read through setmIsMarket and ismIsMarket.
     */
    private boolean mIsShelves = true;
    private boolean mIsSelected = false;//是否是选择商品状态
    /**
     * Keyed by product_id, so adding the same id twice keeps only the latest bean.
     */
    private SparseArray<ProductBean> mSelected = new SparseArray<>();

    public ElmProductAdapter(List<ProductBean> data) {
        super(R.layout.item_elm_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        initAvatar(helper, item);
        // A missing name or spec becomes empty, giving "A " when only the name exists. Service
        // items (is_server 1) show "服务类" instead of stock. ele_price is divided by 100, so 1250
        // passes 12.5 to saveTwo. The button shows "下架" whenever mIsShelves is true; otherwise it
        // shows "上架中" for ele_status 1 and "上架" for any other status. The button stays visible
        // outside selection mode or when ele_status is 1. The checkbox shows only in selection
        // mode when ele_status is not 1.
        helper.setText(R.id.tv_item_elm_product_name, String.format("%s %s", DefaultUtil.getString(item.getName(), ""), DefaultUtil.getString(item.getSpecifications(), "")))
                .setText(R.id.tv_item_elm_product_stock, item.getIs_server() == 1 ? "服务类" : String.format("库存：%s件", item.getStocks()))
                .setText(R.id.tv_item_elm_product_price, String.format("¥%s", NumberUtils.saveTwo(Arith.div(item.getEle_price(), 100.0))))
                .setText(R.id.tv_item_elm_product_barcode, TextUtils.isEmpty(item.getBar_code()) ? "条码：无" : String.format("条码：%s", item.getBar_code()))
                .setText(R.id.tv_item_elm_product_btn, mIsShelves ? "下架" : item.getEle_status() == 1 ? "上架中" : "上架")
                .setBackgroundRes(R.id.tv_item_elm_product_btn, item.getEle_status() == 1 ? R.drawable.shape_cir_23_gray_solid : R.drawable.shape_cir_23_theme_solid)
                .setGone(R.id.tv_item_elm_product_btn, !mIsSelected || item.getEle_status() == 1)
                .setGone(R.id.iv_item_elm_product_select, mIsSelected && item.getEle_status() != 1)
                .addOnClickListener(R.id.ll_item_elm_product_root)
                .addOnClickListener(R.id.tv_item_elm_product_btn)
                .getView(R.id.iv_item_elm_product_select).setSelected(isSelected(item));
    }

    private void initAvatar(BaseViewHolder holder, ProductBean info) {
        // A missing head image falls back to an empty string rather than dereferencing null.
        String avatar = info.getHead_image() != null ? info.getHead_image().getImage_url() : "";
        // The image is decoded at 45dp square, center-cropped, and then given corners of radius 5
        // with no margin on all four sides.
        GlideApp.with(mContext)
                .load(avatar)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45.0f), DensityUtil.dip2px(mContext, 45.0f))
                .transforms(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) holder.getView(R.id.iv_item_elm_product_avatar));
    }

    public void setmIsMarket(boolean isMarket) {
        this.mIsShelves = isMarket;
    }

    public boolean ismIsMarket() {
        return mIsShelves;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * Only flips the mode; it neither clears mSelected nor refreshes rows.
     */
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public SparseArray<ProductBean> getmSelected() {
        return mSelected;
    }

    /**
     * Products match by product_id, not by object identity.
     */
    public boolean isSelected(ProductBean productBean) {
        return mSelected.get(productBean.getProduct_id()) != null;
    }

    public void addSelected(ProductBean productBean) {
        this.mSelected.put(productBean.getProduct_id(), productBean);
    }

    /**
     * Removing an id that is not present changes nothing.
     */
    public void removeSelected(ProductBean productBean) {
        this.mSelected.remove(productBean.getProduct_id());
    }
}
