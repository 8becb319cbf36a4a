/*
 * Lists product tags as swipeable rows showing the tag name, its product count in full-width
 * brackets, and a summary of product names. Row, edit and delete clicks go to the child click
 * listener.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductTagBean;
import com.calritia.snailshop.utils.GetActualValues;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class ProductTagManageAdapter extends BaseQuickAdapter<ProductTagBean, BaseViewHolder> {

    public ProductTagManageAdapter(List<ProductTagBean> data) {
        super(R.layout.item_member_tag_manage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTagBean item) {
        helper.setText(R.id.tv_item_mtm_title,
                item.getName() + "（" + item.getProduct_num() + "）")
                .addOnClickListener(R.id.ll_item_mtm)
                .addOnClickListener(R.id.tv_item_mtm_update)
                .addOnClickListener(R.id.tv_item_mtm_del)
                .setText(R.id.tv_item_mtm_content,item.getProduct_name_desc());
        // Swiping open to reach edit and delete is allowed only when
        // GetActualValues.checkShopPower("1") returns true, and this is checked again on every
        // bind.
        SwipeMenuLayout swipeLayout = (SwipeMenuLayout) helper.getView(R.id.swipe_item_mtm);
        swipeLayout.setSwipeEnable(GetActualValues.checkShopPower("1"));
    }
}
