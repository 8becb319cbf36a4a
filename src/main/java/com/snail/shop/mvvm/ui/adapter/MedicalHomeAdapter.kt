/*
 * Binds medical-care entries with optional store name, pet, member, operation date and operator,
 * and exposes row and delete clicks. Display depends on the mIsShowStore flag and on a shop
 * permission check for the phone number.
 */
package com.snail.shop.mvvm.ui.adapter

import com.calritia.snailshop.R
import com.calritia.snailshop.dataBean.MedicalCareBean
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.PetUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalHomeAdapter(data: List<MedicalCareBean>) : BaseQuickAdapter<MedicalCareBean, BaseViewHolder>(R.layout.item_medical_home, data) {


    //    是否顯示門店名稱
    var mIsShowStore: Boolean = false

    override fun convert(helper: BaseViewHolder, item: MedicalCareBean) {
        // Text is set only when shown, and the next line hides the view otherwise.
        if (mIsShowStore) {
            helper.setText(R.id.tv_item_medical_home_store, DefaultUtil.getString(item.store_name))
        }
        helper.setGone(R.id.tv_item_medical_home_store, mIsShowStore)

//        寵物
        val memberPet = item.member_pet
        // A null pet or species passes "0" for both species pid and sex to getPetHeader.
        helper.setImageResource(R.id.iv_item_medical_home_pet_avatar, PetUtils.getPetHeader((memberPet?.species_info?.pid ?: 0).toString(), (memberPet?.sex ?: 0).toString()))
                .setText(R.id.tv_item_medical_home_pet_name, memberPet?.name ?: "")
                .setText(R.id.tv_item_medical_home_pet_type, memberPet?.species_info?.name ?: "")
//        會員
        val member = item.member
        if (member != null) {
            // Sex 1 selects the boy icon, and any other value selects the girl icon.
            helper.setImageResource(R.id.iv_item_medical_home_member_avatar, if (member.sex == 1) R.drawable.on_vip_boy else R.drawable.on_vip_girl)
                    .setText(R.id.tv_item_medical_home_member_name, member.name ?: "")
                    .setText(R.id.tv_item_medical_home_member_phone, if(GetActualValues.checkShopPower("2"))member.phone else "1** **** ****")
        } else {
            // Resource 0 clears the avatar. Both name and phone fall back to the pet's species
            // name, or empty.
            helper.setImageResource(R.id.iv_item_medical_home_member_avatar, 0)
                    .setText(R.id.tv_item_medical_home_member_name, memberPet?.species_info?.name ?: "")
                    .setText(R.id.tv_item_medical_home_member_phone, memberPet?.species_info?.name ?: "")
        }
//      時間
        helper.setText(R.id.tv_item_medical_home_time, DataUtils.stampToDate("yyyy/MM/dd", item.op_time))

        val opterator = item.opt_user
        if (opterator != null) {
            // Operator type 1 is shown as the store manager title, and other types use
            // pickerViewText.
            helper.setText(R.id.tv_item_medical_home_clerk, "执行人员：${if (opterator.type == 1) "店长" else opterator.pickerViewText}")
        } else {
            helper.setText(R.id.tv_item_medical_home_clerk, "执行人员：——")
        }
        // Both the whole row and the delete button are reported through the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.cl_item_medical_home)
        helper.addOnClickListener(R.id.tv_item_medical_home_del)
    }
}
