/*
 * Binds a two-level expandable list of VIP card discounts. Parent rows are VipCardDiscountBean
 * category headers that expand or collapse on tap. Child rows are GoodsCategoryBean.ListBean
 * entries with a name, a discount and a swipe menu. Each entry's item type must be 1 for a parent
 * or 0 for a child, matching the layouts registered in the constructor. In edit mode child rows
 * can be swiped to reveal delete.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.GoodsCategoryBean;
import com.calritia.snailshop.bean.VipCardDiscountBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class VipCardDiscountAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    //标记是否编辑状态
    private boolean isDel;
    /**
     * 标记展开|折叠的类型
     */
    private final int TYPE_PARENT = 1;
    private final int TYPE_CHILDREN = 0;

    /**
     * 设置是否编辑状态
     *
     * @param del
     */
    public void setDel(boolean del) {
        // Only stores the flag; rows pick it up when they are next bound.
        isDel = del;
    }

    public VipCardDiscountAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_PARENT, R.layout.item_vip_card_discount_parent);
        addItemType(TYPE_CHILDREN, R.layout.item_vip_card_discount_children);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_PARENT:
                // The cast requires every type 1 entry to be a VipCardDiscountBean.
                final VipCardDiscountBean parent = (VipCardDiscountBean) item;
                helper.setText(R.id.tv_item_vd_parent_name, parent.getName());
                helper.setImageResource(R.id.iv_item_vd_parent_arrow, parent.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);
                // The click listener is replaced on every bind. It captures this parent bean, so a
                // recycled row always acts on its current item.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time, because expanding or
                        // collapsing other parents shifts positions after this row was bound.
                        int pos = helper.getAdapterPosition();
                        if (parent.isExpanded()) {
                            collapse(pos);
                            helper.setImageResource(R.id.iv_item_vd_parent_arrow, R.drawable.arrow_u);
                        } else {
                            expand(pos);
                            helper.setImageResource(R.id.iv_item_vd_parent_arrow, R.drawable.arrow_d);
                        }

                    }
                });
                break;
            case TYPE_CHILDREN:
                // The cast requires every type 0 entry to be a GoodsCategoryBean.ListBean. Row and
                // delete taps go to the child click listener.
                GoodsCategoryBean.ListBean children = (GoodsCategoryBean.ListBean) item;
                helper.setText(R.id.tv_item_vd_children_name, children.getName())
                        .setText(R.id.tv_item_vd_children_discount, NumberUtils.saveTwo(children.getDiscount()) + "折")
                        .addOnClickListener(R.id.ll_item_vd_children)
                        .addOnClickListener(R.id.tv_item_vd_children_delete);
                SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.sml_item_vd_children);
                // Swiping to the delete button is possible only while edit mode is on.
                swipeMenuLayout.setSwipeEnable(isDel);
                break;
        }
    }
}
