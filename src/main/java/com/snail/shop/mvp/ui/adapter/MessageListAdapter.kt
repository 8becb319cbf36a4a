/*
 * Binds messages into item_message_list rows: a Glide-loaded avatar, the kind name, the content
 * and the receive time, plus read-state and fodder-kind indicators. convert takes most text from
 * the nested message object and the read state and time from the outer bean, while fodderKindImage
 * maps the kind to an icon. Clicks on the status frame and the card, and long clicks on the card,
 * are registered as child events for the host screen.
 */
package com.snail.shop.mvp.ui.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MessageListBean
import com.calritia.snailshop.utils.CircleBitmapTarget
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import com.snail.shop.common.ex.yes

class MessageListAdapter(list: List<MessageListBean.MessagesBean>) : BaseQuickAdapter<MessageListBean.MessagesBean, BaseViewHolder>(R.layout.item_message_list, list) {

    override fun convert(helper: BaseViewHolder, item: MessageListBean.MessagesBean?) {

        // Rows whose bean has no nested message return before any view is bound.
        val message = item!!.message?:return
        // One goods_default drawable covers the placeholder, a failed load and a null image.
        // dontAnimate stops a crossfade when the bitmap lands in the target.
        GlideApp.with(mContext)
                .asBitmap()
                .load(message.image)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into(CircleBitmapTarget.crate(helper.getView<ImageView>(R.id.iv_item_message_list_avatar)))
        helper.setText(R.id.tv_item_message_list_name, DefaultUtil.getString(message.kind_name))
                .setText(R.id.tv_item_message_list_desc, DefaultUtil.getString(message.content))
                .setText(R.id.tv_item_message_list_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.receive_time))
                .setGone(R.id.v_item_message_list_status, item.is_read != 1)
                .setGone(R.id.tv_item_message_list_more, !TextUtils.equals("none",message.page_name))
                .setGone(R.id.iv_item_message_list_kind,message.fodder_kind>0)
                .setImageResource(R.id.iv_item_message_list_kind,fodderKindImage(message.fodder_kind))
                .setImageResource(R.id.iv_item_message_list_status, if (item.is_read.yes()) R.drawable.message_read_un else R.drawable.message_read)
                .addOnClickListener(R.id.fl_item_message_list_status)
                .addOnClickListener(R.id.cv_item_message_list_card)
                .addOnLongClickListener(R.id.cv_item_message_list_card)
    }
    /**
     * Kinds 1, 2 and 3 get their own icons, and any other value falls back to a gray default. For
     * kinds of 0 or below the icon is hidden anyway.
     */
    private fun fodderKindImage(kind : Int) = when(kind){
        1 ->R.drawable.ic_zan
        2 ->R.drawable.ic_pinglun
        3 ->R.drawable.ic_zhuanfa
        else -> R.drawable.default_bg_gray
    }
}
