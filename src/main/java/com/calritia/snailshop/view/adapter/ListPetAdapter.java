/*
 * Binds pets into rows showing a name shortened to a limit of 4, and a header image that PetUtils
 * picks from the species id and sex. Each row also shows the species name shortened to 8, or a
 * dash placeholder when species info is missing.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ListPetAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {
    public ListPetAdapter(List<PetBean> data) {
        super(R.layout.item_vip_pet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PetBean item) {
        helper.setText(R.id.tv_itemMemberPet_name, DefaultUtil.getMaxLengthText(item.getName(), 4));
        PetBean.SpeciesInfoBean petBean = item.getSpecies_info();
        //头像
        String pid = "";
        // Without species info the header lookup gets an empty id; the sex is always passed in
        // string form.
        if (petBean != null) {
            pid = petBean.getPid() + "";
        }
        helper.setImageResource(R.id.iv_itemMemberPet_header, PetUtils.getPetHeader(pid, item.getSex() + ""));
        //类型和品种
        String type = "——";
        // The dash placeholder stays only when the species info is null.
        if (petBean != null) {
            type = DefaultUtil.getMaxLengthText(petBean.getName(), 8);
        }
        helper.setText(R.id.tv_itemMemberPet_type, type);
    }
}
