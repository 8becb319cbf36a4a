/*
 * Lists interaction messages, each with a sender name, receive time, message content, the
 * commented item's text and picture, a circular avatar and a message-type icon. Every nested
 * getter is null-checked, and a missing part falls back to empty text or a default drawable. A
 * bind sets the texts first, then the type icon, the avatar and the item picture, each through its
 * own helper.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MessageListBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class MessageCofAdapter extends BaseQuickAdapter<MessageListBean.MessagesBean, BaseViewHolder> {


    public MessageCofAdapter(List<MessageListBean.MessagesBean> data) {
        super(R.layout.item_message_cof, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.MessagesBean item) {
        helper.setText(R.id.tv_item_msg_cof_name, DefaultUtil.getString(item.getUser() != null ? item.getUser().getNickname() : ""))
                .setText(R.id.tv_item_msg_cof_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getReceive_time()))
                .setText(R.id.tv_item_msg_cof_content, DefaultUtil.getString(item.getMessage() != null ? item.getMessage().getContent() : ""))
                .setText(R.id.tv_item_msg_cof_comment, DefaultUtil.getString(item.getFodder() != null ? item.getFodder().getContent() : ""))
                .setGone(R.id.iv_item_msg_cof_type, !"评论".equals(item.getMessage() != null ? item.getMessage().getTitle() : ""));

        initMsgType(helper, item);
        initAvatar(helper, item);
        initImg(helper, item);
    }


    private void initMsgType(BaseViewHolder helper, MessageListBean.MessagesBean item) {
        String title = item.getMessage() != null ? item.getMessage().getTitle() : null;
        if (title == null) {
            helper.setImageResource(R.id.iv_item_msg_cof_type, R.drawable.default_icon_cir);
            return;
        }
        //点赞或者转发
        switch (title) {
            case "转发":
                helper.setImageResource(R.id.iv_item_msg_cof_type, R.drawable.msg_cof_share);
                break;
            case "点赞":
                helper.setImageResource(R.id.iv_item_msg_cof_type, R.drawable.msg_cof_pick_up);
                break;
            default:
                helper.setImageResource(R.id.iv_item_msg_cof_type, R.drawable.default_icon_cir);
                break;
        }
    }

    private void initAvatar(BaseViewHolder helper, MessageListBean.MessagesBean item) {
        // The avatar loads as a circle-cropped bitmap into a CircleBitmapTarget that wraps the
        // avatar view. goods_default serves as the placeholder, error and fallback image, and a
        // missing user loads an empty string.
        GlideApp.with(mContext).asBitmap()
                .load(item.getUser() != null ? item.getUser().getHead_img_url() : "")
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into((CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_msg_cof_avatar))));
    }


    private void initImg(BaseViewHolder helper, MessageListBean.MessagesBean item) {
        // Without fodder the earlier load is cleared and its placeholder shown, so a recycled row
        // does not keep the previous row's picture.
        if (item.getFodder() == null) {
            GlideApp.with(mContext).clear((ImageView) helper.getView(R.id.iv_item_msg_cof_img));
            return;
        }
        // An empty picture falls back to CustomApp.avatar, so the image view gets a load request
        // whenever fodder exists.
        String imgUrl = TextUtils.isEmpty(item.getFodder().getPicture()) ? CustomApp.avatar : item.getFodder().getPicture();
        GlideApp.with(mContext).load(imgUrl)
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_item_msg_cof_img));
    }

}
