/*
 * Binds member rows for a RecyclerView list built on BaseQuickAdapter, showing name, balance,
 * phone, a sort-dependent line, status badges, nested pets and an RFM grade. Four display flags
 * live on the adapter and are shared by every row. convert reads them on each bind and hands the
 * sort line to bindOrderByContent. setChoose and setRFMSetting rebind the whole list, while
 * setLossMember and setOrderBy only store their flag, so their effect shows on the next bind.
 * Phone taps reach callers as a child click on tv_item_vip_phone.
 */
package com.snail.shop.mvvm.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.VipBean
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.PhoneUtils
import com.calritia.snailshop.view.adapter.VipPetAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil

class VipListAdapter(data: MutableList<VipBean.MembersBean>) :
    BaseQuickAdapter<VipBean.MembersBean, BaseViewHolder>(R.layout.item_vip_list_01, data) {

    /**
     * When true, rows show a selection checkbox instead of the arrow, and the checkbox state comes
     * from each member's own isChoose field.
     */
    private var isChooseMode = false

    private var isLoss = false //流失客户
    private var orderBy = 0   //排序方式
    /**
     * Starts true, so the RFM block stays hidden until setRFMSetting is given a value other than
     * "1".
     */
    private var isRFMHide: Boolean = true


    override fun convert(helper: BaseViewHolder, item: VipBean.MembersBean?) {
        item?.run {
            // setGone shows the view when its flag is true and makes it GONE otherwise, so the
            // arrow and checkbox never show together.
            helper.setGone(R.id.iv_item_vip_arrow, !isChooseMode)
            helper.setGone(R.id.iv_item_vip_choose, isChooseMode)
            if (isChooseMode) {
                helper.getView<ImageView>(R.id.iv_item_vip_choose).isSelected = isChoose
            }

            helper.setText(
                R.id.tv_item_vip_name, DefaultUtil.getString(name)
            )
            bindOrderByContent(helper, item)

            helper.setText(
                R.id.tv_item_vip_desc,
                "余额 " + NumberUtil.trim0(item.balance)
            )
            helper.setText(
                R.id.tv_item_vip_phone,
                "电话 " + PhoneUtils.CheckPhonePower(item.phone)
            )
                .addOnClickListener(R.id.tv_item_vip_phone)

            // Rows without pets collapse the nested list. Otherwise a new VipPetAdapter and layout
            // manager are attached on every bind, because the holder may be recycled from another
            // member.
            if (ArrayUtil.isNullOrEmpty(item.pets)) {
                helper.setGone(R.id.rv_item_vip_pet, false)
            } else {
                helper.setGone(R.id.rv_item_vip_pet, true)

                val vipPetAdapter = VipPetAdapter(item.pets)
                val recyclerView = helper.getView<RecyclerView>(R.id.rv_item_vip_pet)

                recyclerView.layoutManager = LinearLayoutManager(mContext)
                recyclerView.adapter = vipPetAdapter
                recyclerView.isNestedScrollingEnabled = false

                // Forwarding pet taps to the row makes a tap on the pet list act like a tap on the
                // member row.
                vipPetAdapter.setOnItemClickListener { _, _, _ ->
                    helper.itemView.performClick()
                }

            }

            // Each badge shows only when its condition holds. The password badge needs both
            // is_use_psw == 1 and a non-empty password, and the expired tag needs a level that is
            // not forever and is flagged expired.
            helper.setGone(R.id.iv_item_vip_balance, item.balance > 0)
                .setGone(R.id.iv_item_vip_once, item.once_card_num > 0)
                .setGone(R.id.iv_item_vip_chan, item.is_mini_login == 1)
                .setGone(R.id.iv_item_vip_psw, item.is_use_psw == 1 && !TextUtils.isEmpty(item.password))
                .setGone(R.id.iv_item_vip_arrears, item.sum_arrear > 0)
                .setGone(
                    R.id.tv_item_vip_expired,
                    item.level != null && item.level.is_forever == 0 && item.level.is_expire == 1
                )

            // A missing level or a level_id of 0 gets the no-card icon.
            if (item.level != null && item.level.level_id != 0) {
                helper.setImageResource(R.id.iv_item_vip_card, R.drawable.ic_vip_card)
            } else {
                helper.setImageResource(R.id.iv_item_vip_card, R.drawable.ic_vip_no_card)
            }

            //RFM显示隐藏
            helper.setGone(R.id.ll_item_vip_rfm, isRFMHide.not())

            // Grades A and B get their own icons, while C, any other code and null all share the C
            // icon.
            when (item.rfm_level_code) {
                "A级" -> helper.setImageResource(
                    R.id.iv_item_vip_rfm_icon,
                    R.drawable.ic_member_list_rfm_a
                )
                "B级" -> helper.setImageResource(
                    R.id.iv_item_vip_rfm_icon,
                    R.drawable.ic_member_list_rfm_b
                )
                "C级" -> helper.setImageResource(
                    R.id.iv_item_vip_rfm_icon,
                    R.drawable.ic_member_list_rfm_c
                )
                else -> helper.setImageResource(
                    R.id.iv_item_vip_rfm_icon,
                    R.drawable.ic_member_list_rfm_c
                )
            }

            helper.setText(R.id.tv_item_vip_rfm_desc, DefaultUtil.getString(rfm_title, ""))
        }
    }

    /**
     * Chooses the label, value and icon for the sort line from orderBy: 0 or 4 gives update time,
     * 6 total spending, 3 registration time, 5 points, 2 arrears, and anything else the last
     * purchase time. The time icon is the default, so only 6, 5 and 2 replace it.
     */
    private fun bindOrderByContent(helper: BaseViewHolder, item: VipBean.MembersBean) {
        //按排序方式显示对应内容
        val content: String
        var iconId: Int = R.drawable.ic_time
        when {
            orderBy == 0 || orderBy == 4 -> {
                content = "修改时间：" + DataUtils.stampToDate(
                    "yyyy-MM-dd HH:mm", item.updated
                )
            }
            orderBy == 6 -> {
                iconId = R.drawable.ic_total_spending
                content = "总消费：" + NumberUtil.trim0(item.spending)
            }

            orderBy == 3 -> {
                content = "注册时间：" + DataUtils.stampToDate(
                    "yyyy-MM-dd HH:mm", item.created
                )
            }
            orderBy == 5 -> {
                iconId = R.drawable.ic_integral
                content = "累计积分：" + NumberUtil.trim0(item.integral)
            }
            orderBy == 2 -> {
                iconId = R.drawable.ic_total_arrear
                content = "总欠款：" + NumberUtil.trim0(item.sum_arrear)
            }
            else -> {
                // A last_order_time of 0 means no purchase yet, so the not-consumed text is
                // printed instead of a date.
                val timeDesc = if (item.last_order_time == 0) {
                    "未消费"
                } else {
                    DataUtils.stampToDate(
                        "yyyy-MM-dd HH:mm", item.last_order_time
                    )
                }
                content = String.format("最近消费：%s", timeDesc)
            }
        }

        // In loss mode a non-empty loss_date is added after the sort line in full-width
        // parentheses; otherwise nothing is added.
        helper.setText(
            R.id.tv_item_vip_sort_desc, content + if (isLoss && !TextUtils.isEmpty(
                    item.loss_date
                )
            ) "（${item.loss_date}）" else ""
        )
            .setImageResource(R.id.iv_item_vip_sort_icon, iconId)
    }


    /**
     * Rebinds all rows because choose mode swaps the arrow and the checkbox on every visible item.
     */
    fun setChoose(choose: Boolean) {
        isChooseMode = choose
        notifyDataSetChanged()
    }


    /**
     * Only stores the flag, so visible rows keep their old sort line until the list is rebound.
     */
    fun setLossMember(loss: Boolean) {
        isLoss = loss
    }

    /**
     * Takes one of the codes that bindOrderByContent handles and does not refresh the list itself.
     */
    fun setOrderBy(sort: Int) {
        this.orderBy = sort
    }

    /**
     * A setting of "1" hides the RFM block on every row and any other string shows it. The full
     * rebind applies the change at once.
     */
    fun setRFMSetting(setting: String) {
        this.isRFMHide = setting == "1"

        notifyDataSetChanged()
    }

}
