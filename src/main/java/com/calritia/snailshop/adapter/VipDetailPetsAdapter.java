/*
 * Fills a pet row on a member's detail screen from a MemberBean.PetsBean, using the adapter
 * library's convert callback and the layout passed to the super constructor. Text fields fall back
 * to placeholders when empty. The header image comes from PetUtils, using the species parent id
 * and the sex.
 */
package com.calritia.snailshop.adapter;

import android.text.TextUtils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.MemberBean;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.NumberUtil;

import java.util.List;

public class VipDetailPetsAdapter extends BaseQuickAdapter<MemberBean.PetsBean,
        BaseViewHolder> {
    public VipDetailPetsAdapter(List<MemberBean.PetsBean> data) {
        super(R.layout.item_vip_detial_pet, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberBean.PetsBean bean) {
        StringBuilder builder = new StringBuilder();
        // Builds "name(age)". An empty name becomes "——" and an empty age becomes "未设置年龄", so a
        // pet named Mimi with no age shows "Mimi(未设置年龄)".
        holder.setText(R.id.tv_pet_detail_pet_name, builder.append(TextUtils.isEmpty(bean.getName
                ()) ? "——" : bean.getName()).append("(").append(TextUtils.isEmpty(bean.getAge()) ?
                "未设置年龄" : bean.getAge()).append(")")
                .toString());
        holder.setText(R.id.tv_pet_detail_pet_price, String.format("消费：¥%s", NumberUtil
                .trim0(bean.getTotal_price())));

        MemberBean.PetsBean.SpeciesInfoBean speciesInfo = bean.getSpecies_info();
        String type = "";
        String name = "——";
        int sex = bean.getSex();
        // Without species info the type stays empty and the species label shows "——". The pid and
        // the sex are turned into strings for PetUtils.
        if (speciesInfo != null) {
            type = speciesInfo.getPid() + "";
            name = speciesInfo.getName();
        }
        holder.setText(R.id.tv_pet_detail_pet_species, TextUtils.isEmpty(name) ? "——" : name);
        holder.setImageResource(R.id.iv_pet_detail_pet_header, PetUtils.getPetHeader(type, sex + ""));
    }
}
