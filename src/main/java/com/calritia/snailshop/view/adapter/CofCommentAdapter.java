/*
 * Binds farm comments with user name, created time through DataUtils.getShortTime, content and a
 * circular avatar. A reply has a reply label and the replied user's name in bold placed before its
 * content.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CofCommentBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * @备注 庄园评论
 */
public class CofCommentAdapter extends BaseQuickAdapter<CofCommentBean.ListBean, BaseViewHolder> {
    public CofCommentAdapter(List<CofCommentBean.ListBean> data) {
        super(R.layout.item_cof_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CofCommentBean.ListBean item) {
        helper.setText(R.id.tv_item_cof_comment_name, DefaultUtil.getString(item.getUser_name()))
                .setText(R.id.tv_item_cof_comment_data, DataUtils.getShortTime(item.getCreated()));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String content = DefaultUtil.getString(item.getContent());
        // A reply id of 0 marks a top-level comment, which is shown as plain content.
        if (item.getReply_id() != 0) {
            //回复的人
            String replyUserName = DefaultUtil.getString(item.getReply_user_name());
            builder.append("回复").append(" ").append(replyUserName).append("：").append(content);
            // The name starts at index 3, after the two-character reply label and a space. The end
            // index 4 + length also takes in the full-width colon, so a three-letter name is bold
            // from 3 to 7, covering the name and colon.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 3, (4 + replyUserName.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.append(content);
        }
        helper.setText(R.id.tv_item_cof_comment_content, builder);
        // Loaded as a bitmap with a circle crop into a CircleBitmapTarget. The default goods
        // drawable is used while loading, on error, and as the fallback for a null URL.
        GlideApp.with(mContext)
                .asBitmap()
                .load(item.getUser_logo())
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .into(CircleBitmapTarget.crate((ImageView) helper.getView(R.id.iv_item_cof_comment_avatar)));
    }
}
