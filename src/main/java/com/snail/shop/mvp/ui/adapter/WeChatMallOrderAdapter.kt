/*
 * Binds one order per row: buyer name, status label, payment and delivery text, and order time,
 * followed by a nested list of the order's items. Marketing activities are listed before plain
 * products, and both use the same item layout. The inner multi-type adapter hands each entry to
 * convertMarketing or convertProduct according to its item type. Touches and item clicks in the
 * nested list are passed back to the order row, so tapping any item acts like tapping the order.
 */
package com.snail.shop.mvp.ui.adapter

import android.text.Html
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.WindowOrderBean
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.utils.TextUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.shop.common.ex.yes
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class WeChatMallOrderAdapter(list: MutableList<WindowOrderBean>) :
        BaseQuickAdapter<WindowOrderBean, BaseViewHolder>(R.layout.item_wx_mall_order, list) {


    override fun convert(helper: BaseViewHolder, item: WindowOrderBean) {
        helper.setText(R.id.tv_item_wx_mall_order_member_name, if (item.member != null) item.member.name else "")
                .setText(R.id.tv_item_wx_mall_order_status, status2String(item.status))
                .setText(R.id.tv_item_wx_mall_order_info, GetActualValues.getPayWayName(item.pay_way.toString()) + " " + deliveryKindName(item))
                .setText(R.id.tv_item_wx_mall_order_time, DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.order_time))


        // Activities go in first so they appear above products. A null or empty list adds nothing.
        val products = arrayListOf<MultiItemEntity>()

        if (ArrayUtil.isNotNullAndEmpty(item.activities)) {
            products.addAll(item.activities)
        }

        if (ArrayUtil.isNotNullAndEmpty(item.products)) {
            products.addAll(item.products)
        }

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_item_wx_mall_order_product)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        (recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        // A recycled row keeps its decoration, so the 15dp transparent spacer is added only when
        // none exists, which stops gaps from stacking.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                    .colorResId(android.R.color.transparent)
                    .sizeResId(R.dimen.dp_15)
                    .build())
        }
        // Forwards every touch on the nested list to the row view so the row's own touch handling
        // also reacts. The row's result is returned as whether the event was consumed.
        recyclerView.setOnTouchListener { _, event ->
            helper.itemView.onTouchEvent(event)
        }
        val productAdapter = ProductAdapter(products)
        productAdapter.bindToRecyclerView(recyclerView)
        // A click on any nested item is reported through the outer adapter's listener with this
        // order's position, not the item's.
        productAdapter.setOnItemClickListener { _, _, _ ->
            onItemClickListener?.onItemClick(this, helper.itemView, helper.layoutPosition)
        }
    }

    /**
     * Maps status codes 1 to 7 to their labels. Any other code yields an empty string.
     */
    private fun status2String(status: Int): String {
        return when (status) {
            1 -> "待付款"
            2 -> "待发货"
            3 -> "配送中"
            4 -> "已完成"
            5 -> "已取消"
            6 -> "已关闭"
            7 -> "已退款"
            else -> ""
        }
    }

    /**
     * Only statuses 2, 3, 4 and 7 get a delivery label. For status 2, only buyer pickup (kind 1)
     * is named. For the other three, a distribution record's exp_name wins over the kind mapping.
     * For example, status 3 with no distribution and kind 0 gives the merchant-delivery label,
     * while status 5 gives an empty string.
     */
    private fun deliveryKindName(item: WindowOrderBean): String {
        if (item.status != 2 && item.status != 3 && item.status != 4 && item.status != 7) {
            return ""
        }
        if (item.status == 2) {
            if (item.delivery_kind == 1) {
                return "买家自取"
            }

            return ""
        }

        if (item.order_distribution != null) {
            return item.order_distribution.exp_name
        }

        return when (item.delivery_kind) {
            0 -> "商家配送"
            1 -> "买家自取"
            2 -> "UU跑腿"
            else -> ""
        }
    }

    /**
     * Both item types share one layout, and the type only chooses which binder runs. Entries with
     * any other type are left unbound.
     */
    private inner class ProductAdapter(data: MutableList<MultiItemEntity>) :
             BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_wx_mall_orde_product)
            addItemType(1, R.layout.item_wx_mall_orde_product)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            when (item.itemType) {
                1 -> convertMarketing(helper, item as MarketingBean.ListBean)
                0 -> convertProduct(helper, item as ProductBean)
            }
        }
    }

    /**
     * A marketing entry always shows a count of one in grey and hides the gift tag. Its name is
     * prefixed with the free icon when combination_type is 1 and with the group icon otherwise.
     */
    private fun convertMarketing(helper: BaseViewHolder, item: MarketingBean.ListBean) {
        GlideApp.with(mContext)
                .load(if (item.image != null) item.image else "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(helper.getView<ImageView>(R.id.iv_item_avatar))

        helper.setText(R.id.tv_item_name, TextUtil.getTextWithHeaderIcon(mContext, item.name,
                if (item.combination_type == 1) R.drawable.icon_marketing_free else R.drawable.icon_marketing_group))
                .setText(R.id.tv_item_price, NumberUtils.saveTwo(item.actual_price))
                .setText(R.id.tv_item_count, "共1件")
                .setTextColor(R.id.tv_item_count, ContextCompat.getColor(mContext, R.color.color_99))
                .setGone(R.id.iv_item_tag, false)
    }

    private fun convertProduct(helper: BaseViewHolder, item: ProductBean) {
        GlideApp.with(mContext)
                .load(if (item.head_image != null) item.head_image.image_url else "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(helper.getView<ImageView>(R.id.iv_item_avatar))

        // The refunded count is the ordered amount minus what is still refundable. For example, 3
        // ordered with 1 refundable appends "（已退款*2）" in grey to the name, and a count of 0
        // appends nothing.
        val refundNum = item.order_number - item.refundable_number
        val refundStr = if (refundNum != 0) "（已退款*$refundNum）" else ""
        // Gift items show gift_desc in place of a price and reveal the tag view, which then gets
        // the gift icon.
        helper.setText(R.id.tv_item_name, Html.fromHtml(item.name + " " + item.specifications + StringUtils.changeColor(refundStr, "#999999")))
                .setText(R.id.tv_item_price, if (item.is_gift.yes()) item.gift_desc else "¥" + NumberUtils.saveTwo(item.actual_price))
                .setText(R.id.tv_item_count, "共" + item.order_number + "件")
                .setGone(R.id.iv_item_tag, item.is_gift.yes())

        // Both branches set a colour because recycled views keep the last one. Counts above one
        // are shown in red.
        if (item.order_number > 1) helper.setTextColor(R.id.tv_item_count, ContextCompat.getColor(mContext, R.color.red))
        else helper.setTextColor(R.id.tv_item_count, ContextCompat.getColor(mContext, R.color.color_99))

        if (item.is_gift.yes()) helper.setImageResource(R.id.iv_item_tag, R.drawable.ic_free_gift)
    }

}
