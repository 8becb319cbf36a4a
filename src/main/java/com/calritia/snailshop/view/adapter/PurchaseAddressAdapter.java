/*
 * Lists shop addresses with name, phone, the joined address and an edit action. The row's checkbox
 * is hidden, but its checked state still follows is_default equal to 1. Row and edit clicks go to
 * the child click listener, and closeSwipe lets the owner close one row's swipe menu.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopAddressBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class PurchaseAddressAdapter extends BaseQuickAdapter<ShopAddressBean, BaseViewHolder> {


    public PurchaseAddressAdapter(List<ShopAddressBean> data) {
        super(R.layout.item_purchase_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAddressBean item) {
        // Each address part goes through DefaultUtil.getString before they are joined with no
        // separator, so a null part is joined as empty text.
        helper.setText(R.id.tv_item_am_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_am_phone, DefaultUtil.getString(item.getPhone()))
                .setText(R.id.tv_item_am_adress, DefaultUtil.getString(item.getProvince()) + DefaultUtil.getString(item.getCity()) + DefaultUtil.getString(item.getDistrict()) + DefaultUtil.getString(item.getAddress()))
                .setText(R.id.tv_item_am_edit, "修改")
                .setGone(R.id.cb_item_am_choose, false)
                .setChecked(R.id.cb_item_am_choose, item.getIs_default() == 1)
                .addOnClickListener(R.id.cl_item_am)
                .addOnClickListener(R.id.tv_item_am_edit);
    }

    /**
     * Looks up the item view at the position through the layout manager and casts it to
     * SwipeMenuLayout, so the row's root view must be that layout. If there is no RecyclerView or
     * layout manager yet, it does nothing.
     */
    public void closeSwipe(int position) {
        if (getRecyclerView() != null) {
            if (getRecyclerView().getLayoutManager() != null) {
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) getRecyclerView().getLayoutManager().findViewByPosition(position);
                swipeMenuLayout.smoothClose();
            }
        }
    }
}
