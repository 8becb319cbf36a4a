package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MessageCategoryBean;
import com.calritia.snailshop.utils.CircleBitmapTarget;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * Shows message categories in two layouts: type 0 is a single row, type 1 is a row with a summary
 * line of sub-category names.
 */
public class MessageManagerAdapter extends BaseMultiItemQuickAdapter<MessageCategoryBean, BaseViewHolder> {

    public MessageManagerAdapter(List<MessageCategoryBean> data) {
        super(data);
        addItemType(0, R.layout.item_message_manager_single);
        addItemType(1, R.layout.item_message_manager_multi);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageCategoryBean item) {
        // In both layouts the unread badge is shown only when the count is above zero. The count
        // text goes through DefaultUtil with a limit of 2 and "···".
        switch (item.getItemType()) {
            case 0:
                showIcon(helper.getView(R.id.iv_item_mm_single_icon), item.getImage());
                helper
                        .setText(R.id.tv_item_mm_single_category, DefaultUtil.getString(item.getName()))
                        .setText(R.id.tv_item_mm_single_count, DefaultUtil.getMaxLengthReplaceText(item.getNo_read_count() + "", 2, "···"))
                        .setGone(R.id.tv_item_mm_single_count, item.getNo_read_count() > 0);
                break;

            case 1:
                initDesc(helper, item);
                showIcon(helper.getView(R.id.iv_item_mm_multi_icon), item.getImage());
                helper
                        .setText(R.id.tv_item_mm_multi_category, DefaultUtil.getString(item.getName()))
                        .setText(R.id.tv_item_mm_multi_count, DefaultUtil.getMaxLengthReplaceText(item.getNo_read_count() + "", 2, "···"))
                        .setGone(R.id.tv_item_mm_multi_count, item.getNo_read_count() > 0);
                break;
        }
    }

    private void initDesc(BaseViewHolder helper, MessageCategoryBean item) {
        StringBuilder descMsg = new StringBuilder();
        // Each name is prefixed with "、", and the first separator is cut off afterwards. For
        // example, names A and B build "、A、B" and show "A、B".
        for (MessageCategoryBean.ListBean bean : item.getList()) {
            descMsg.append("、").append(bean.getName());
        }

        // If the list is empty the summary text is never set, so the view keeps whatever text it
        // already held.
        if (descMsg.length() > 0) {
            helper.setText(R.id.tv_item_mm_multi_desc, descMsg.substring(1));
        }
    }

    private void showIcon(ImageView view, String url) {
        GlideApp.with(mContext)
                .asBitmap()
                .load(url)
                .circleCrop()
                .error(R.drawable.goods_default)
                .placeholder(R.drawable.goods_default)
                .fallback(R.drawable.goods_default)
                .dontAnimate()
                .into(CircleBitmapTarget.crate(view));
    }
}
