/*
 * Shows products to pick for a stock order and tracks the picked ones in a map keyed by product
 * id. The map outlives scrolling and rebinding. Callers add or remove picks with addProduct and
 * delProduct and read them back through getmChooseProducts. convert derives each row's checked
 * state from that map.
 */
package com.calritia.snailshop.view.adapter;

import android.util.SparseArray;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 进货单依款添加适配器
 */
public class InventoryProductAddAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * Maps each chosen product id to the ProductBean stored for it.
     */
    private SparseArray<ProductBean> mChooseProducts = new SparseArray<>();

    public InventoryProductAddAdapter(List<ProductBean> data) {
        super(R.layout.item_inventory_chose_product, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductBean c) {

        baseViewHolder.setText(R.id.tv_inventoryChose_name,c.getName());
        baseViewHolder.setText(R.id.tv_inventoryChose_price,"¥"+c.getOut_price());
        baseViewHolder.setText(R.id.tv_inventoryChose_code,"条码："+c.getBar_code());
        baseViewHolder.setText(R.id.tv_inventoryChose_stock,"库存："+ NumberUtils.saveInt(c.getStocks()));

        // Overwrites the bean's selected flag from the map on every bind, so the map, not the
        // bean, decides the checkmark.
        if (mChooseProducts.indexOfKey(c.getProduct_id()) >= 0) {
            c.setSelected(true);
        } else {
            c.setSelected(false);
        }
        if (c.isSelected()){
            baseViewHolder.getView(R.id.ll_inventoryChose_icon).setSelected(true);
        }else {
            baseViewHolder.getView(R.id.ll_inventoryChose_icon).setSelected(false);
        }

        // Products without a head image load an empty path, and the row then shows goods_default.
        String image_path = c.getHead_image()!=null?c.getHead_image().getImage_url():"";
        GlideApp.with(mContext).load(image_path)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(((ImageView) baseViewHolder.getView(R.id.iv_inventoryChose_header)));
    }

    /**
     * Keeps the first product stored for an id and ignores a repeat id. Neither this nor
     * delProduct notifies the adapter, so callers refresh rows themselves.
     */
    public void addProduct(int id, ProductBean product) {
        if (mChooseProducts.indexOfKey(id) < 0) {
            mChooseProducts.put(id, product);
        }
    }

    /**
     * Removing an id that is not present does nothing.
     */
    public void delProduct(int id) {
        if (mChooseProducts.indexOfKey(id) >= 0) {
            mChooseProducts.delete(id);
        }
    }

    /**
     * Returns the adapter's own map, so changes made through it alter which rows show as chosen.
     */
    public SparseArray<ProductBean> getmChooseProducts() {
        return this.mChooseProducts;
    }
}
