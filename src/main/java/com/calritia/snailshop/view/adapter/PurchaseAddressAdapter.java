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
        // The address parts are joined with no separator before DefaultUtil sees them, and a null
        // part is joined as empty text.
        helper.setText(R.id.tv_item_am_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_am_phone, DefaultUtil.getString(item.getPhone()))
                .setText(R.id.tv_item_am_adress, DefaultUtil.getString(part(item.getProvince()) + part(item.getCity()) + part(item.getDistrict()) + part(item.getAddress())))
                .setText(R.id.tv_item_am_edit, "修改")
                .setGone(R.id.cb_item_am_choose, false)
                .setChecked(R.id.cb_item_am_choose, item.getIs_default() == 1)
                .addOnClickListener(R.id.cl_item_am)
                .addOnClickListener(R.id.tv_item_am_edit);
    }

    private static String part(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Does nothing when the list is not attached or has no layout manager. The row at the position
     * must be on screen and its root view must be a SwipeMenuLayout.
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
