/*
 * Shows a centered renewal reminder for the last entry of a tip list. On any click it dismisses
 * itself and shows again with that list minus its last entry, so tips appear one at a time from
 * the end back to the start. showTip fills the texts, background image and button shape from the
 * entry. onClick may first open the purchase page for the shown entry's type. mAnchor, mTipList
 * and mTip hold the state of the current pass and are replaced on each showTip call.
 */
package com.snail.shop.common.custom.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopPlusTipBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ShapeUtil
import com.calritia.snailshop.utils.StringUtils
import com.snail.common.base.BasePopWindow
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DensityUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.ShopPlusTipEntity

class PlusTipPopup(context: Context) : BasePopWindow<PopPlusTipBinding?>(
    context, 7) {
    /**
     * Copy of the list last passed to showTip; onClick builds the next, shorter list from it.
     */
    private val mTipList = ArrayList<ShopPlusTipEntity>()
    private var mAnchor: View? = null
    /**
     * Entry currently on screen; its type picks the purchase page when the submit button is
     * tapped.
     */
    private var mTip: ShopPlusTipEntity? = null
    override fun initView() {
        mBinding!!.setOnClick(this)
    }

    /**
     * 显示列表中最后一条提醒：type 为 2 时是短信余量提醒，其余为服务到期提醒
     */
    fun showTip(anchor: View, list: List<ShopPlusTipEntity>?) {
        if (ArrayUtil.isNullOrEmpty(list)) return
        try {
            mAnchor = anchor
            mTipList.clear()
            // Copied element by element, so later changes to the caller's list do not reach
            // mTipList.
            mTipList.addAll(list!!)
            val entity = list.last()
            mTip = entity
            // The list may hold null entries; a null last entry shows nothing.
            if (entity != null) {
                val desc: String?
                val priceStr: String?
                if (entity.type != 2) {
                    desc = entity.desc
                    mBinding!!.tvPopupPlusTipDesc.text =
                        StringUtils.spanColorAndSize(desc, entity.bg_color, 19, 1,
                            "服务还有", "天到期")
                    // Only the numeric part before the suffix gets the size-21 styling. If trim0
                    // gives "99", priceStr is "99元/年续费", indexOf returns 2, and the span covers
                    // "99".
                    priceStr = NumberUtil.trim0(entity.renewal_price) + "元/年续费"
                    // Color.parseColor throws on a malformed color string; that lands in the catch
                    // below and the popup is not shown.
                    mBinding!!.tvPopupPlusTipPrice.setTextColor(Color.parseColor(entity.text_color))
                    mBinding!!.tvPopupPlusTipPrice.text = StringUtils.spanColorAndSize(
                        priceStr,
                        entity.text_color,
                        21,
                        0,
                        priceStr.indexOf("元/年续费"))
                } else {
                    desc = entity.desc
                    mBinding!!.tvPopupPlusTipDesc.text =
                        StringUtils.spanColorAndSize(desc, entity.bg_color, 19, 1,
                            "短信已不足", "条")
                    priceStr = NumberUtil.trim0(entity.renewal_price) + "元/条"
                    mBinding!!.tvPopupPlusTipPrice.setTextColor(Color.parseColor(entity.text_color))
                    mBinding!!.tvPopupPlusTipPrice.text = StringUtils.spanColorAndSize(
                        priceStr,
                        entity.text_color,
                        21,
                        0,
                        priceStr.indexOf("元/条"))
                }
                mBinding!!.tvPopupPlusTipTitle.text = "续费提醒"
                GlideApp.with(mContext!!).load(entity.img_url)
                    .into(mBinding!!.ivPopupPlusTipBk)
                mBinding!!.tvPopupPlusTipSubmit.background =
                    ShapeUtil.createRectangleDrawable(Color.parseColor(entity.bg_color),
                        Color.parseColor(entity.bg_color),
                        0,
                        DensityUtil.dp2px(mContext!!, 20f))
                setAlpha()
                showAtLocation(anchor,
                    Gravity.CENTER,
                    0,
                    0)
            }

        } catch (e: Exception) {
            // Any failure while binding only logs the stack trace, and the popup stays hidden.
            e.printStackTrace()
        }
    }

    override fun onClick(view: View?) {
        if (view == mBinding!!.tvPopupPlusTipSubmit) {
            // The non-null assertion throws if no tip has been shown yet.
            ActivityJump.jumpToBuyService(mContext, mTip?.type!!)
        }
        dismiss()
        // A separate list is needed because showTip clears mTipList before adding its argument, so
        // passing mTipList itself would empty it. With three tips, the first pass shows the third;
        // a click leaves two and shows the second, and so on until the copy is empty.
        val temp: ArrayList<ShopPlusTipEntity> = ArrayUtil.deepCopy(mTipList, ShopPlusTipEntity::class.java)
        temp.removeLastOrNull()
        if (mAnchor != null && ArrayUtil.isNotNullAndEmpty(temp)) {
            showTip(mAnchor!!, temp)
        }
    }

    override fun popLayout(): Int {
        return R.layout.pop_plus_tip
    }
}
