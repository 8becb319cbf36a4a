/*
 * Lists pet types for choosing, binding only each item's name into the row title.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PetChooseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import static com.calritia.snailshop.R.id.*;

public class PetChooseAdapter extends BaseQuickAdapter<PetChooseBean.ListBean, BaseViewHolder> {

    public PetChooseAdapter(List<PetChooseBean.ListBean> data) {
        super(R.layout.item_pet_type_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetChooseBean.ListBean item) {
        helper.setText(tv_item_pet_type_choose_title, item.getName());
    }
}
