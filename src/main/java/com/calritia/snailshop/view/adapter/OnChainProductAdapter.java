/*
 * Binds on-chain products to swipeable rows showing name, price with specifications, store name
 * and image. In check mode each row shows a check icon. Selection lives in a map keyed by
 * product_id, which the host fills and reads through the selection methods. Because of that key,
 * the selection stays the same when rows rebind or the list refreshes.
 */
package com.calritia.snailshop.view.adapter;

import android.util.SparseArray;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 上链商品
 */
public class OnChainProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    /**
     * Read on each bind, so a change made through setSwipeEnable reaches visible rows only once
     * they rebind.
     */
    private boolean isSwipeEnable = false;

    // 选择删除
    private boolean isCheckMode = false;

    // 删除选择
    private SparseArray<ProductBean> selected = new SparseArray<>();

    public OnChainProductAdapter(List<ProductBean> data) {
        super(R.layout.item_on_chain_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        // The arrow shows only when is_exist is 0 and the check icon only in check mode. The check
        // icon is drawn selected when the product's id is in the selection.
        helper.setText(R.id.tv_item_ocp_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_ocp_price, String.format("￥%s %s", NumberUtils.saveTwo(item.getOut_price()), item.getSpecifications()))
                .setText(R.id.tv_item_ocp_chain_name, DefaultUtil.getString(item.getStore_name()))
                .setGone(R.id.iv_item_ocp_arrow, item.getIs_exist() == 0)
                .setGone(R.id.iv_item_ocp_check, isCheckMode)
                .addOnClickListener(R.id.cl_item_ocp)
                .addOnClickListener(R.id.tv_item_ocp_on)
                .addOnClickListener(R.id.tv_item_ocp_del)
                .getView(R.id.iv_item_ocp_check).setSelected(isSelected(item));
        // The image loads only when a head image exists, requested at 100 by 100 pixels.
        if (item.getHead_image() != null) {
            GlideApp.with(mContext)
                    .load(item.getHead_image().getImage_url())
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .dontAnimate()
                    .override(100)
                    .into((ImageView) helper.getView(R.id.iv_item_ocp_avatar));
        }
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_item_ocp);
        swipeMenuLayout.setSwipeEnable(isSwipeEnable);
        // Closing the menu on each bind while swipe is on keeps a recycled row from showing a menu
        // left open for another product.
        if (swipeMenuLayout.isSwipeEnable()) {
            swipeMenuLayout.smoothClose();
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public boolean isCheckMode() {
        return isCheckMode;
    }

    /**
     * Refreshes every row so the check icons appear or vanish at once; the current selection is
     * kept.
     */
    public void setCheckMode(boolean checkMode) {
        isCheckMode = checkMode;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own map, so changes made by callers change the selection directly.
     */
    public SparseArray<ProductBean> getSelected() {
        return selected;
    }

    /**
     * Selection is keyed by product_id, so beans sharing an id count as one, and adding again
     * replaces the stored bean.
     */
    public boolean isSelected(ProductBean entity) {
        return selected.get(entity.getProduct_id()) != null;
    }

    public void addSelected(ProductBean entity) {
        selected.put(entity.getProduct_id(), entity);
    }

    /**
     * Removing a product that isn't selected leaves the map unchanged.
     */
    public void removeSelected(ProductBean entity) {
        selected.remove(entity.getProduct_id());
    }
}
