/*
 * Lists products for picking with add and reduce controls, and keeps a cache of chosen products
 * keyed by product id. Taps on add, reduce and the count go to the adapter's child click listener.
 * putInCache and removeFromCache keep the cache in step with the choices. getChooseNumberCount
 * totals the chosen numbers across the cache.
 */
package com.calritia.snailshop.view.adapter;

import android.util.SparseArray;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class GoodsChooseAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * Holds the ProductBean objects passed in, so counts read later reflect later changes to those
     * objects. At most 100 distinct product ids are admitted.
     */
    private SparseArray<ProductBean> mChooseProducts = new SparseArray<>();

    public GoodsChooseAdapter(List<ProductBean> data) {
        super(R.layout.item_goods_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {

        String image = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";

        GlideApp.with(mContext)
                .load(image)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_goods_choose_header));

        // The specifications are appended to the name. Service items show a service count from the
        // absolute stock, so -3 shows as 3.
        helper.setText(R.id.tv_goods_choose_name, item.getName() + DefaultUtil.getString(item.getSpecifications()))
                .setText(R.id.tv_goods_choose_price, "¥ " + NumberUtils.saveTwo(item.getOut_price()))
                .setText(R.id.tv_goods_choose_stock, item.getIs_server() == 0 ? "库存：" + item.getStocks() : "服务次数：" + Math.abs(item.getStocks()))
                .addOnClickListener(R.id.ll_goods_choose_add)
                .addOnClickListener(R.id.ll_goods_choose_reduce)
                .addOnClickListener(R.id.tv_goods_choose_number);

        // The reduce button and count stay hidden until at least one unit is chosen, so a count of
        // 0 or below shows only the add control.
        if (item.getChosenNumber() <= 0) {
            helper.setGone(R.id.ll_goods_choose_reduce, false)
                    .setGone(R.id.tv_goods_choose_number, false);
        } else {
            helper.setGone(R.id.ll_goods_choose_reduce, true)
                    .setGone(R.id.tv_goods_choose_number, true)
                    .setText(R.id.tv_goods_choose_number, String.valueOf(item.getChosenNumber()));
        }
    }

    /**
     * Adds or replaces the entry for the item's product id. If the id is new and 100 ids are
     * already cached, the item is not stored and one unit is undone instead: the chosen number
     * drops by one and stock rises by one. An id already present is always updated, even at the
     * limit.
     */
    public void putInCache(ProductBean item) {
        if(null == mChooseProducts.get(item.getProduct_id())){
            int size = mChooseProducts.size();
            if(size >= 100){
                item.setChosenNumber(item.getChosenNumber() - 1);
                item.setStocks(item.getStocks() + 1);
                ToastUtils.showSingleToast("最多选择100种商品");
                return;
            }
        }
        mChooseProducts.put(item.getProduct_id(), item);
    }

    public void removeFromCache(ProductBean item) {
        mChooseProducts.remove(item.getProduct_id());
    }

    public SparseArray<ProductBean> getChooseProducts() {
        return mChooseProducts;
    }

    /**
     * Sums the chosen numbers across cached products, so two products with 2 and 3 chosen give 5.
     * An empty cache gives 0.
     */
    public int getChooseNumberCount() {
        int count = 0;
        for (int i = 0; i < mChooseProducts.size(); i++) {
            int key = mChooseProducts.keyAt(i);
            ProductBean item = mChooseProducts.get(key);
            count += item.getChosenNumber();
        }
        return count;
    }
}
