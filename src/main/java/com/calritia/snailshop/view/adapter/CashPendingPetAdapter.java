/*
 * Binds a pet row with its name, a header image chosen by PetUtils from species pid and sex, and
 * the species name, or "——" when species info is absent.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashPendingPetAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

    public CashPendingPetAdapter(List<PetBean> data) {
        super(R.layout.item_vip_pet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetBean item) {
        helper.setText(R.id.tv_itemMemberPet_name, DefaultUtil.getString(item.getName()));
        // With no species info the pid argument is an empty string; both values are passed to
        // PetUtils as strings.
        helper.setImageResource(R.id.iv_itemMemberPet_header,
                PetUtils.getPetHeader(item.getSpecies_info() != null ? item.getSpecies_info().getPid() + "" : "", item.getSex() + ""));
        helper.setText(R.id.tv_itemMemberPet_type, item.getSpecies_info() == null ? "——" : DefaultUtil.getString(item.getSpecies_info().getName()));
    }
}
