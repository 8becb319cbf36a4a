/*
 * Lists members who bought medicine, each with name, last order time and medicine name. Each row
 * also shows a nested list of that member's pets. The nested list gets a fresh inner adapter on
 * every bind and is hidden when the member has no pets.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MedicalVipBean;
import com.calritia.snailshop.bean.PetBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.PetUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MedicalVipListAdapter extends BaseQuickAdapter<MedicalVipBean.ListBean, BaseViewHolder> {


    public MedicalVipListAdapter(List<MedicalVipBean.ListBean> data) {
        super(R.layout.item_medical_vip_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicalVipBean.ListBean item) {
        helper.setText(R.id.tv_item_medical_vip_list_name, DefaultUtil.getString(item.getMember_name()))
                .setText(R.id.tv_item_medical_vip_list_date, String.format("最近消费：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getOrder_time())))
                .setText(R.id.tv_item_medical_vip_list_drug, String.format("购买药品：%s", DefaultUtil.getString(item.getMedicine_name())));
        RecyclerView recyclerView = helper.getView(R.id.rv_item_medical_vip_list_pets);
        initPets(recyclerView, item.getPets());
    }

    //初始化渲染宠物列表
    private void initPets(RecyclerView recyclerView, List<PetBean> pets) {
        // Both a null and an empty pet list hide the nested list.
        if (pets == null || pets.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored explicitly because a recycled row may have been hidden for a
        // member without pets.
        recyclerView.setVisibility(View.VISIBLE);
        MedicalVipPetAdapter medicalVipPetAdapter = new MedicalVipPetAdapter(pets);
        // Turning off nested scrolling keeps the inner list from scrolling on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // bindToRecyclerView attaches the new adapter to this row's inner RecyclerView, replacing
        // the one left from a previous bind.
        medicalVipPetAdapter.bindToRecyclerView(recyclerView);
    }

    /**
     * 渲染会员宠物列表的内部适配器
     */
    class MedicalVipPetAdapter extends BaseQuickAdapter<PetBean, BaseViewHolder> {

        MedicalVipPetAdapter(List<PetBean> data) {
            super(R.layout.item_medical_vip_pet, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PetBean item) {
            // The avatar drawable comes from PetUtils using the species parent id and the sex,
            // both as strings. An empty id is passed when species info is missing, and the species
            // name after the separator is also left blank.
            helper.setImageResource(R.id.iv_item_medical_vip_pet_avatar,
                    PetUtils.getPetHeader(item.getSpecies_info() != null ? item.getSpecies_info().getPid() + "" : "",
                            item.getSex() + ""))
                    .setText(R.id.tv_item_medical_vip_pet_info, String.format("%s | %s",
                            DefaultUtil.getString(item.getName()),
                            item.getSpecies_info() != null ? item.getSpecies_info().getName() : ""));
        }
    }
}
