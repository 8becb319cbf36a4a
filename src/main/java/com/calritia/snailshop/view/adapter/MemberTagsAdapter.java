/*
 * Draws member tags in one of two looks, chosen by flags set from outside. In member-detail mode
 * every tag shows its name in the theme colour with a themed border and no icon, and the checked
 * state is ignored. Otherwise the checked state picks the text colour, icon and background, and
 * isShowIcon decides whether the icon is visible.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberTagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberTagsAdapter extends BaseQuickAdapter<MemberTagBean, BaseViewHolder> {
    /**
     * By default the icon is shown and member-detail mode is off.
     */
    private boolean isShowIcon = true;
    private boolean isMemberDetail = false;

    public MemberTagsAdapter(List<MemberTagBean> data) {
        super(R.layout.item_member_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTagBean item) {
        if (isMemberDetail) {
            helper.setText(R.id.tv_item_member_tag, item.getName())
                    .setTextColor(R.id.tv_item_member_tag, ContextCompat.getColor(mContext, R.color.color_theme))
                    .setGone(R.id.iv_item_member_tag, false)
                    .itemView.setBackgroundResource(R.drawable.textboder_theme);
            return;
        }
        helper.setText(R.id.tv_item_member_tag, item.getName())
                .setTextColor(R.id.tv_item_member_tag, ContextCompat.getColor(mContext, item.isChecked() ? R.color.whiteText : R.color.color_66))
                .setGone(R.id.iv_item_member_tag, isShowIcon)
                .setImageResource(R.id.iv_item_member_tag, item.isChecked() ? R.drawable.ic_tag_hook : R.drawable.ic_tag_add);
        helper.itemView.setBackgroundResource(item.isChecked() ? R.drawable.shape_member_tag_checked : R.drawable.shape_member_tag_normal);
    }

    /**
     * Both setters only change a field; the new look appears the next time rows are bound.
     */
    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
    }

    public void setMemberDetail(boolean memberDetail) {
        isMemberDetail = memberDetail;
    }
}
