/*
 * Renders each chosen member as a swipeable list row showing name, last order time, balance,
 * phone, a nested pet list and a set of status icons. convert rebuilds every row from its
 * VipBean.MembersBean and reads the two flags isShowArr and enableSwip at bind time. The row body
 * and the delete item are registered as child click targets for the adapter's listener.
 */
package com.calritia.snailshop.view.adapter

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.VipBean
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mcxtzhang.swipemenulib.SwipeMenuLayout
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil

class ChosenMemberListAdapter : BaseQuickAdapter<VipBean.MembersBean, BaseViewHolder> {
    @JvmField
    var isShowArr = true
    /**
     * Applied to each row's SwipeMenuLayout in convert. It is not re-applied to rows already on
     * screen.
     */
    private var enableSwip = true


    constructor(data: List<VipBean.MembersBean>) : super(R.layout.item_chosen_member, data)

    override fun convert(helper: BaseViewHolder, item: VipBean.MembersBean?) {
        if (item == null) {
            return
        }
        // In this adapter library, setGone(id, true) makes the view VISIBLE and false makes it
        // GONE. So the arrow is shown when isShowArr is true.
        helper.setGone(
            R.id.iv_item_vip_arrow, isShowArr
        )
        // The choose icon is always hidden in this list.
        helper.setGone(
            R.id.iv_item_vip_choose, false
        )
        helper.getView<SwipeMenuLayout>(R.id.swipe_item_tm).setSwipeEnable(
            enableSwip
        )
        helper.setText(
            R.id.tv_item_vip_name,
            DefaultUtil.getString(item.name)
        )
        // A zero timestamp means no order, so the row shows "最近消费：未消费". Otherwise it is formatted,
        // for example as "2020-01-01 12:00".
        val lastPlayTime: String = if (item.last_order_time != 0) {
            DataUtils.stampToDate(
                "yyyy-MM-dd HH:mm", item.last_order_time
            )
        } else "未消费"
        helper.setText(
            R.id.tv_item_vip_sort_desc,
            String.format("最近消费：%s", lastPlayTime)
        )
        helper.setText(
            R.id.tv_item_vip_desc, "余额 " + NumberUtil.trim0(item.balance) + "   电话 " +
                    PhoneUtils.CheckPhonePower(item.phone)
        )
        // Rows with null or empty pets hide the nested list entirely.
        if (ArrayUtil.isNullOrEmpty(item.pets)) {
            helper.setGone(R.id.rv_item_vip_pet, false)
        } else {
            helper.setGone(R.id.rv_item_vip_pet, true)
            // A fresh VipPetAdapter and layout manager are made on every bind, because a recycled
            // row may have shown another member's pets.
            val adapter = VipPetAdapter(item.pets)
            val petView = helper.getView<RecyclerView>(R.id.rv_item_vip_pet)
            petView.layoutManager = LinearLayoutManager(mContext)
            petView.adapter = adapter
            petView.isNestedScrollingEnabled = false
            // Tapping a pet triggers the row's own click, so it acts like tapping the member.
            adapter.setOnItemClickListener { _, _, _ ->
                helper.itemView.performClick()
            }
        }


        helper.setGone(
            R.id.iv_item_vip_balance, item.balance > 0
        )
        helper.setGone(
            R.id.iv_item_vip_once, item.once_card_num > 0
        )
        helper.setGone(
            R.id.iv_item_vip_chan, item.is_mini_login == 1
        )
        helper.setGone(
            R.id.iv_item_vip_psw,
            item.is_use_psw == 1 && !TextUtils.isEmpty(item.password)
        )
        helper.setGone(
            R.id.iv_item_vip_arrears, item.sum_arrear > 0
        )
        //非永久且已过期的等级才显示已失效
        helper.setGone(
            R.id.tv_item_vip_expired,
            item.level != null && item.level.is_forever == 0 && item.level.is_expire == 1
        )
        // A missing level or a level_id of 0 shows the no-card icon.
        if (item.level != null && item.level.level_id != 0) {
            helper.setImageResource(R.id.iv_item_vip_card, R.drawable.ic_vip_card)
        } else {
            helper.setImageResource(R.id.iv_item_vip_card, R.drawable.ic_vip_no_card)
        }
        // These ids fire the adapter's child-click listener rather than the item click listener.
        helper.addOnClickListener(R.id.ll_item_vip)
            .addOnClickListener(R.id.item_cm_del)
    }

    /**
     * Does not notify the adapter, so callers must refresh for existing rows to change.
     */
    fun setEnableSwip(enableSwip: Boolean) {
        this.enableSwip = enableSwip
    }
}
