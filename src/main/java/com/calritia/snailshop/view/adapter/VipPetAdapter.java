/*
 * Binds each pet of a member to a row showing its name, a header image chosen by PetUtils from the
 * species parent id and the sex, and the species name. It is the nested adapter that
 * VipCardLvNearAdapter creates for each member row.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipPetAdapter extends BaseQuickAdapter<VipBean.MembersBean.PetsBean, BaseViewHolder> {
    public VipPetAdapter(List<VipBean.MembersBean.PetsBean> data) {
        super(R.layout.item_vip_pet,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipBean.MembersBean.PetsBean bean) {
        //宠物名字
        String petName = bean.getName();
        // Names longer than the limit are shortened by DefaultUtil.getMaxLengthText to 15.
        holder.setText(R.id.tv_itemMemberPet_name, DefaultUtil.getMaxLengthText(petName,15));
        //宠物头像
        holder.setImageResource(R.id.iv_itemMemberPet_header, PetUtils.getPetHeader(bean.getSpecies_info() != null ? bean.getSpecies_info().getPid() + "" : "", bean.getSex() + ""));
        //宠物品种
        if (bean.getSpecies_info() != null) {
            // A null or empty species name shows the same dash as missing species info.
            if (bean.getSpecies_info().getName() != null && !bean.getSpecies_info().getName().equals("")) {
                holder.setText(R.id.tv_itemMemberPet_type, bean.getSpecies_info().getName() + "");
            } else {
                holder.setText(R.id.tv_itemMemberPet_type, "——");
            }
        } else {
            holder.setText(R.id.tv_itemMemberPet_type, "——");
        }
    }
}
