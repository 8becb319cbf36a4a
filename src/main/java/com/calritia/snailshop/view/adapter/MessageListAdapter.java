/*
 * Binds message-list rows in four layouts chosen by each item's type: codes 1, 2 and 3 show a
 * message's image, text, receive time and read or expiry state, and code 5 shows a member's
 * profile card. The constructor maps each type code to a layout. convert reads the item's message,
 * skips the row when that message is null, and hands off to one init method per type. The three
 * message rows share the same date pattern and the same "more" rule, and load images through
 * showImage, which chooses circular or plain Glide loading. Child clicks and long clicks are
 * registered so the host can handle them by view id.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberBean;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MessageListAdapter extends BaseMultiItemQuickAdapter<MessageListBean.MessagesBean, BaseViewHolder> {

    /**
     * Only the codes 1, 2, 3 and 5 get a layout, and convert's switch handles the same four codes,
     * so a new type needs both an addItemType entry here and a case there.
     */
    public MessageListAdapter(List<MessageListBean.MessagesBean> data) {
        super(data);
        addItemType(1, R.layout.item_message_list_general);
        addItemType(2, R.layout.item_message_list_comprehensive);
        addItemType(3, R.layout.item_message_list_activity);
        addItemType(5, R.layout.item_message_list_wastage_member);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.MessagesBean item) {
        // The null check runs before the switch, so even a member row (type 5) is left unbound
        // when its message is missing. The same check lets initWastageItem call getMessage()
        // without a guard of its own.
        MessageListBean.MessagesBean.MessageBean messageBean = item.getMessage();
        if (messageBean == null) return;
        switch (item.getItemType()) {
            case 1:
                initGeneralItem(helper, item, messageBean);
                break;
            case 2:
                initComprehensiveItem(helper, item, messageBean);
                break;
            case 3:
                initActivityItem(helper, item, messageBean);
                break;
            case 5:
                initWastageItem(helper, item);
                break;
        }

    }

    /**
     * General row: the avatar is loaded as a circle, and the row gets the content text and the
     * formatted receive time.
     */
    private void initGeneralItem(BaseViewHolder helper, MessageListBean.MessagesBean item, MessageListBean.MessagesBean.MessageBean messageBean) {
        showImage(helper.getView(R.id.iv_item_message_list_avatar), messageBean.getImage(), true);
        // In BaseViewHolder, setGone(id, flag) shows the view when flag is true and hides it when
        // false. So the status dot shows for any is_read other than 1, and the "more" label shows
        // unless page_name is exactly "none", which includes a null page_name. The card gets both
        // click and long-click listeners.
        helper
                .setText(R.id.tv_item_message_list_desc, DefaultUtil.getString(messageBean.getContent()))
                .setText(R.id.tv_item_message_list_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getReceive_time()))
                .setGone(R.id.v_item_message_list_status, item.getIs_read() != 1)
                .setGone(R.id.tv_item_message_list_more, (!"none".equals(messageBean.getPage_name())))
                .setImageResource(R.id.iv_item_message_list_status, item.getIs_read() == 1 ? R.drawable.message_read_un : R.drawable.message_read)
                .addOnClickListener(R.id.fl_item_message_list_status)
                .addOnClickListener(R.id.cv_item_message_list_card)
                .addOnLongClickListener(R.id.cv_item_message_list_card);
    }

    /**
     * Same bindings as the general row plus a title, but the image is loaded uncropped (circle
     * false) into the same avatar view.
     */
    private void initComprehensiveItem(BaseViewHolder helper, MessageListBean.MessagesBean item, MessageListBean.MessagesBean.MessageBean messageBean) {
        showImage(helper.getView(R.id.iv_item_message_list_avatar), messageBean.getImage(), false);
        helper
                .setText(R.id.tv_item_message_list_name, DefaultUtil.getString(messageBean.getTitle()))
                .setText(R.id.tv_item_message_list_desc, DefaultUtil.getString(messageBean.getContent()))
                .setText(R.id.tv_item_message_list_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getReceive_time()))
                .setGone(R.id.v_item_message_list_status, item.getIs_read() != 1)
                .setGone(R.id.tv_item_message_list_more, (!"none".equals(messageBean.getPage_name())))
                .setImageResource(R.id.iv_item_message_list_status, item.getIs_read() == 1 ? R.drawable.message_read_un : R.drawable.message_read)
                .addOnClickListener(R.id.fl_item_message_list_status)
                .addOnClickListener(R.id.cv_item_message_list_card)
                .addOnLongClickListener(R.id.cv_item_message_list_card);
    }

    /**
     * Activity row: the image goes to its own image view, and no status icon or status-frame click
     * is set. When is_expire is 1 the "expired" label shows and the whole card is drawn at alpha
     * 0.5F; any other value shows the card fully opaque with the label gone.
     */
    private void initActivityItem(BaseViewHolder helper, MessageListBean.MessagesBean item, MessageListBean.MessagesBean.MessageBean messageBean) {
        showImage(helper.getView(R.id.iv_item_message_list_img), messageBean.getImage(), false);
        helper
                .setText(R.id.tv_item_message_list_title, DefaultUtil.getString(messageBean.getTitle()))
                .setText(R.id.tv_item_message_list_desc, DefaultUtil.getString(messageBean.getContent()))
                .setText(R.id.tv_item_message_list_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getReceive_time()))
                .setGone(R.id.v_item_message_list_status, item.getIs_read() != 1)
                .setGone(R.id.tv_item_message_list_expired, messageBean.getIs_expire() == 1)
                .setGone(R.id.tv_item_message_list_more, !"none".equals(messageBean.getPage_name()))
                .setAlpha(R.id.cv_item_message_list_card, messageBean.getIs_expire() == 1 ? 0.5F : 1.0F)
                .addOnClickListener(R.id.cv_item_message_list_card)
                .addOnLongClickListener(R.id.cv_item_message_list_card);
    }

    /**
     * Member row: its data comes from item.getMember(), which must be non-null for type-5 items.
     * The registration date is prefixed "注册时间：" and the balance goes through NumberUtils.saveTwo
     * inside "(余额：…)". A last spend time of 0 or less shows "从未消费" instead of a date. Sex 1 picks
     * the vip_boy drawable, and any other value picks vip_girl.
     */
    private void initWastageItem(BaseViewHolder helper, MessageListBean.MessagesBean item) {
        MemberBean memberBean = item.getMember();
        helper
                .setText(R.id.tv_item_message_list_date, "注册时间：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", memberBean.getCreated()))
                .addOnClickListener(R.id.ll_item_message_list_wastage_member_phone)
                .setText(R.id.tv_item_meessage_list_wastage_member_name, memberBean.getName())
                .setText(R.id.tv_item_meessage_list_wastage_member_money, "(余额：" + NumberUtils.saveTwo(memberBean.getBalance()) + ")")
                .setText(R.id.tv_item_meessage_list_wastage_member_phone, String.valueOf(memberBean.getPhone()))
                .setText(R.id.tv_item_meessage_list_wastage_member_recent_time, memberBean.getLast_spend_time() <= 0 ? "从未消费" : ("最近消费：" + DataUtils.stampToDate("yyyy-MM-dd HH:mm", memberBean.getLast_spend_time())))
                .setImageResource(R.id.iv_item_message_list_avatar, memberBean.getSex() == 1 ? R.drawable.vip_boy : R.drawable.vip_girl)
                .setGone(R.id.tv_item_message_list_more, (!"none".equals(item.getMessage().getPage_name())));
    }

    /**
     * With circle true, the image is decoded as a Bitmap, circle-cropped without animation, and
     * delivered to the target from CircleBitmapTarget.crate(view). With circle false, it loads
     * straight into the view. Both paths show goods_default while loading, on a failed load, and
     * when url is null.
     */
    private void showImage(ImageView view, String url, boolean circle) {
        if (circle) {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .circleCrop()
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .fallback(R.drawable.goods_default)
                    .dontAnimate()
                    .into(CircleBitmapTarget.crate(view));
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .error(R.drawable.goods_default)
                    .placeholder(R.drawable.goods_default)
                    .fallback(R.drawable.goods_default)
                    .into(view);
        }
    }
}
