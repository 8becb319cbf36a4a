/*
 * Renders invite-step tips in one of two row layouts, chosen by each bean's type. Type 0 uses the
 * top layout and type 1 uses the normal layout. Every row gets its tip text, and only type 1 rows
 * also toggle a bottom divider so that it shows on every row except the last data item.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InviteStepTipAdapter extends BaseMultiItemQuickAdapter<InviteStepTipAdapter.InviteStepTipBean, BaseViewHolder> {

    /**
     * Both layouts must be registered before binding, because a bean's getItemType value selects
     * among them; no layout is registered here for any other type.
     */
    public InviteStepTipAdapter(List<InviteStepTipBean> data) {
        super(data);
        addItemType(0, R.layout.item_invite_step_type_top);
        addItemType(1, R.layout.item_invite_step_type_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteStepTipAdapter.InviteStepTipBean item) {
        helper.setText(R.id.tv_item_invite_step, DefaultUtil.getString(item.getTip()));
        switch (item.getItemType()) {
            case 1://通用提示
                // setGone shows the view when the condition is true and sets it to GONE otherwise.
                // With three tips, positions 0 and 1 show the divider and position 2 hides it.
                // Layout position also counts any header rows, which would shift this comparison.
                helper.setGone(R.id.v_item_invite_step_bottom_line, helper.getLayoutPosition() != mData.size() - 1);
                break;
            default:
                break;
        }
    }

    public static class InviteStepTipBean implements MultiItemEntity {

        /**
         * type : 0
         * tip :
         */

        private int type;
        private String tip;

        public InviteStepTipBean() {
        }

        public InviteStepTipBean(int type, String tip) {
            this.type = type;
            this.tip = tip;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        /**
         * The adapter picks the row layout from this value, so it mirrors the type field.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
