/*
 * Lists cloud products with name, bar code, brand and first logo, and tracks a multi-selection
 * keyed by product id. mIsUpdate picks the right-hand control: the choose box when false, the
 * update button when true. Both are registered for child clicks, so the host can toggle selection
 * with addSelected and removeSelected and then refresh.
 */
package com.calritia.snailshop.view.adapter;

import android.util.SparseArray;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.BrandInfo;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * @备注 云商品Adapter
 */
public class CloudProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    //选中项
    private SparseArray<ProductBean> mSelected = new SparseArray<>();
    //是否修改（决定右边按钮显示）
    private boolean mIsUpdate;

    public CloudProductAdapter(List<ProductBean> data) {
        super(R.layout.item_cloud_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The choose box's selected state is recomputed from mSelected on every bind, so a
        // recycled row never keeps another product's tick.
        helper.setText(R.id.tv_item_cloud_product_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_cloud_product_code, String.format("条码：%s", item.getBar_code()))
                .setGone(R.id.fl_item_cloud_product_choose, !mIsUpdate)
                .setGone(R.id.tv_item_cloud_product_upadate, mIsUpdate)
                .addOnClickListener(R.id.fl_item_cloud_product_choose)
                .addOnClickListener(R.id.tv_item_cloud_product_upadate)
                .getView(R.id.fl_item_cloud_product_choose).setSelected(isSelected(item));
        // A missing brand shows the label with an empty name instead of reading through a null.
        BrandInfo brandInfo = item.getBrand_info();
        if (brandInfo != null) {
            helper.setText(R.id.tv_item_cloud_product_brand, String.format("品牌：%s", item.getBrand_info().getName()));
        } else {
            helper.setText(R.id.tv_item_cloud_product_brand, String.format("品牌：%s", ""));
        }
        String avatar = "";
        // Only the first logo is loaded. The default goods drawable is shown while loading and on
        // error.
        if (item.getLogos() != null && item.getLogos().size() > 0) {
            avatar = item.getLogos().get(0);
        }
        GlideApp.with(mContext)
                .load(avatar)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_cloud_product_avatar));
    }

    /**
     * Takes effect on the next bind, so call notifyDataSetChanged afterwards.
     */
    public void setIsUpdate(boolean isUpdate) {
        mIsUpdate = isUpdate;
    }

    /**
     * Returns the live map, so changes made through it alter which rows show as selected.
     */
    public SparseArray<ProductBean> getmSelected() {
        return mSelected;
    }

    /**
     * Because entries are keyed by id, a selection survives list reloads and reordering. Adding
     * the same id again replaces the stored bean.
     */
    public boolean isSelected(ProductBean product) {
        return mSelected.get(product.getId()) != null;
    }

    public void addSelected(ProductBean product) {
        mSelected.put(product.getId(), product);
    }

    public void removeSelected(ProductBean product) {
        mSelected.remove(product.getId());
    }
}
