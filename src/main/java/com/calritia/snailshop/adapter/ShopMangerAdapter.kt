/*
 * Binds store entries into rows that show a plan label, a name, a role tip, an authentication
 * badge and a default marker, and it nests a level adapter that lists each store's plus levels. A
 * tap on a level's status button is routed by shop type. Person-type entries either jump to the
 * buy-service screen or open a tip dialog that offers buying or creating a store. Other shops jump
 * to buy service with the level's type. Both the navigation and the dialog cast mContext, so the
 * host must be an AppCompatActivity.
 */
package com.calritia.snailshop.adapter

import android.app.Activity
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.UserShopEntity
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DataUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.link.widget.CommonTipDialog

/**
 * 店铺管理
 */
class ShopMangerAdapter(data: MutableList<UserShopEntity.Store>) :
    BaseQuickAdapter<UserShopEntity.Store, BaseViewHolder>(R.layout.item_shop_manger, data) {
    /**
     * Person-type rows show the phone number and a "not created" tip and hide the badge, while
     * every other shop_type shows the store name, role and badge.
     */
    override fun convert(helper: BaseViewHolder, item: UserShopEntity.Store) {
        when (item.shop_type) {
            Constant.SHOP_TYPE_PERSON -> {
                helper.setText(R.id.tv_item_shop_manager_type, "免费版")
                helper.setText(R.id.tv_item_shop_manager_name, item.user_phone.toString())
                helper.setText(R.id.tv_item_shop_manager_tip, "(未创建店铺)")
                helper.setGone(R.id.iv_item_shop_manager_auth, false)

            }
            else -> {
                // A null current_plus or a null name falls back to the same free label used for
                // person-type rows.
                helper.setText(R.id.tv_item_shop_manager_type, item.current_plus?.name ?: "免费版")
                helper.setText(R.id.tv_item_shop_manager_name, item.store_name.toString())
                helper.setText(
                    R.id.tv_item_shop_manager_tip, when (item.user_type) {
                        // Only user_type 1 gets the manager tip, and any other value, including
                        // null, gets the staff tip.
                        1 -> "(店长)"
                        else -> "(店员)"
                    }
                )
                helper.setGone(R.id.iv_item_shop_manager_auth, true)
                // The selected state switches the badge image, and a null is_authentication counts
                // as not authenticated.
                helper.getView<ImageView>(R.id.iv_item_shop_manager_auth).isSelected =
                    item.is_authentication ?: false
            }
        }

        helper.getView<ImageView>(R.id.iv_item_shop_manager_choose).isSelected =
            item.is_default ?: false
        // The adapter is cleared on every bind so that a recycled holder does not keep the
        // previous item's levels when this item's plus_list is empty.
        helper.getView<RecyclerView>(R.id.rv_item_shop_manager_levels).adapter = null
        if (ArrayUtil.isNotNullAndEmpty(item.plus_list)) {
            val recyclerView =
                helper.getView<RecyclerView>(R.id.rv_item_shop_manager_levels)
            // A fresh level adapter is created on each bind, and the check above guarantees that
            // plus_list is non-null here.
            val mAdapter = LevelAdapter(item.plus_list!!)
            mAdapter.bindToRecyclerView(recyclerView)
            // The listener captures this item, so position indexes the same plus_list that the
            // inner adapter displays.
            mAdapter.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_item_shop_manager_status -> {
                        val level = item.plus_list!![position]
                        when (item.shop_type) {
                            Constant.SHOP_TYPE_PERSON -> {
                                // A non-zero expired_time sends the user straight to buy service
                                // with 0 rather than the level's type.
                                if (!NumberUtil.isNullOrZero(level.expired_time)) {
                                    ActivityJump.jumpToBuyService(mContext, 0)
                                } else {
                                    // Type 8 offers a direct purchase, and any other type only
                                    // lets the user decline or create a store.
                                    if (level.type == 8) {
                                        showDialog(
                                            "您还未创建店铺，创建后购买通用版可使用更多功能。",
                                            mutableListOf("直接开通", "创建店铺"),
                                            level
                                        )
                                    } else {
                                        showDialog(
                                            "您还未创建店铺，${level.name}版本需要创建店铺后才可以使用。",
                                            mutableListOf("先不创建", "创建店铺"),
                                            level
                                        )
                                    }
                                }
                            }
                            else -> {
                                ActivityJump.jumpToBuyService(mContext, level.type ?: 0)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Shows a titled tip dialog whose buttons are the given labels, and level supplies the type
     * used if a purchase is chosen.
     */
    private fun showDialog(content: String, btns: MutableList<String>, level: UserShopEntity.Plus) {
        CommonTipDialog.builder()
            .title("温馨提示")
            .content(content)
            .btnList(btns.toList())
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    // Buttons are matched by their label text, so a label in convert that has no
                    // branch here does nothing when tapped.
                    when (item) {
                        "直接开通" -> ActivityJump.jumpToBuyService(mContext, level.type ?: 0)
                        "创建店铺" -> {
                            val postcard =
                                ARouter.getInstance().build("/SaaS/AddShopActivity")
                                    .withInt("INT", 1)
                            // Opens the add-shop route for a result with request code 1501, which
                            // fails with a ClassCastException if mContext is not an Activity.
                            postcard.navigation(mContext as Activity, 1501)
                        }
                        "先不创建" -> {

                        }
                    }
                }
            })
            .build()
            .show((mContext as AppCompatActivity).supportFragmentManager, "")
    }

    inner class LevelAdapter(data: MutableList<UserShopEntity.Plus>) :
        BaseQuickAdapter<UserShopEntity.Plus, BaseViewHolder>(R.layout.item_shop_manger_level, data) {
        override fun convert(helper: BaseViewHolder, item: UserShopEntity.Plus) {
            // The text is the level name followed by "lifetime" for forever levels, "not opened"
            // for a null or zero expiry, or else the expiry stamp formatted as yyyy.MM.dd.
            helper.setText(
                R.id.tv_item_shop_manager_name, "${item.name}:${
                    when (item.is_forever) {
                        true -> "终身版"
                        else -> when (NumberUtil.isNullOrZero(item.expired_time)) {
                            true -> "未开通"
                            false -> DataUtils.stampToDate(
                                "yyyy.MM.dd",
                                item.expired_time.toString()
                            )
                        }
                    }
                }"
            )
            // Forever or package levels hide the status button and show the package label. Other
            // levels show the button, labelled "open" when there is no expiry and "renew"
            // otherwise.
            when (item.is_forever == true || item.is_package == true) {
                true -> {
                    helper.setGone(R.id.tv_item_shop_manager_status, false)
                    helper.setGone(R.id.tv_item_shop_manager_package, true)
                }
                false -> {
                    helper.setGone(R.id.tv_item_shop_manager_status, true)
                    helper.setGone(R.id.tv_item_shop_manager_package, false)
                    helper.setText(
                        R.id.tv_item_shop_manager_status,
                        if (NumberUtil.isNullOrZero(item.expired_time)) "开通" else "续费"
                    )
                }
            }
            // The click is registered on every row so that the listener set in the outer convert
            // receives taps on the status button.
            helper.addOnClickListener(R.id.tv_item_shop_manager_status)
            // When the icon fails to load, a gray placeholder is shown.
            GlideApp.with(mContext).load(item.icon).error(R.drawable.default_bg_gray_cir_5)
                .into(helper.getView<ImageView>(R.id.iv_item_shop_manager_icon))
        }
    }
}
