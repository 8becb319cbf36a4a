/*
 * Renders comment records: the creation time formatted as MM/dd HH:mm, then eating, bowel, mood,
 * food intake and mark texts, and an image strip. The images field holds a comma-separated list of
 * URLs. Each URL fills the next ImageView in the strip and is loaded with Glide, with a default
 * picture while loading and on error. Tapping an image opens that URL in an ImageDialog.
 */
package com.calritia.snailshop.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CommentBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.view.customview.ImageDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 评论的适配器
 */

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    public CommentAdapter(List<CommentBean> data) {
        super(R.layout.item_foster_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.
                setText(R.id.tv_itemFosterComment_time, DataUtils.stampToDate("MM/dd HH:mm", item.getCreated())).
                setText(R.id.tv_itemFosterComment_eating, item.getEating()).
                setText(R.id.tv_itemFosterComment_bowel, item.getBowel()).
                setText(R.id.tv_itemFosterComment_mood, item.getMood()).
                setText(R.id.tv_itemFosterComment_intake, item.getFood_intake()).
                setText(R.id.tv_itemFosterComment_mark, DefaultUtil.getString(item.getMark()));
        LinearLayout layout = helper.getView(R.id.ll_comment_img);
        showImages(layout, item.getImages());
    }

    private void showImages(LinearLayout layout, String url) {
        // A null or empty image string hides the whole strip.
        if (TextUtils.isEmpty(url)) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // All slots are hidden first so a recycled row does not keep images from its previous
        // record; setImage shows only the slots it fills.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setVisibility(View.GONE);
        }
        // A single URL with no comma fills only the first slot.
        if (!url.contains(",")) {
            if (layout.getChildCount() > 0) {
                setImage((ImageView) layout.getChildAt(0), url);
            }
            return;
        }
        String[] split = url.split(",");
        if (split == null || url.length() < 1) {
            return;
        }
        // URLs beyond the number of child views are dropped: "a,b,c,d" in a strip of three shows
        // a, b and c.
        for (int i = 0; i < split.length && i < layout.getChildCount(); i++) {
            ImageView imageView = (ImageView) layout.getChildAt(i);
            setImage(imageView, split[i]);
        }
    }

    private void setImage(ImageView imageView, String url) {
        imageView.setVisibility(View.VISIBLE);
        GlideApp.with(mContext).load(url).placeholder(R.drawable.goods_default).error(R.drawable.goods_default).into(imageView);
        // The listener is replaced on each call, so the dialog opens with this slot's current URL.
        // The cast means the context that mContext holds must be an Activity.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageDialog imageDialog = ImageDialog.newInstance(url);
                imageDialog.show(((Activity) mContext).getFragmentManager(), "IMG");
            }
        });
    }
}
