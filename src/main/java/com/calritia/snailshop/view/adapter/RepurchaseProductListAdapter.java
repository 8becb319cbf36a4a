/*
 * Lists repurchase products that can either be swiped open for deletion or, in the choose mode set
 * by setChoose, picked with a checkbox. Choose mode shows the checkbox, mirrors each item's
 * isSelected flag and turns swiping off. Taps on the delete button and on the row content come
 * back as child clicks.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class RepurchaseProductListAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    private boolean isChoose = false;

    public RepurchaseProductListAdapter(List<ProductBean> list) {
        super(R.layout.item_repurchase_product, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        helper.setGone(R.id.iv_item_rpp_choose_box, isChoose)
                .setText(R.id.tv_item_rpp_name, item.getName())
                .setText(R.id.tv_item_rpp_price, "售价：" + mContext.getString(R.string.rmb_tag) + NumberUtils.saveTwo(item.getOut_price()))
                .addOnClickListener(R.id.tv_item_rpp_del)
                .addOnClickListener(R.id.cl_item_rpp_content);
        String url = item.getHead_image() == null ? "" : item.getHead_image().getImage_url();
        // With no URL, the pending Glide request is cleared and the drawable emptied, so a
        // recycled row does not keep the previous product's image.
        if (!TextUtils.isEmpty(url)) {
            GlideApp.with(mContext).load(url).into((ImageView) helper.getView(R.id.iv_item_rpp));
        } else {
            ImageView imageView = helper.getView(R.id.iv_item_rpp);
            GlideApp.with(mContext).clear(imageView);
            imageView.setImageDrawable(null);
        }
        if (isChoose) {
            // Selection is only pushed in choose mode, where the box is visible.
            helper.getView(R.id.iv_item_rpp_choose_box).setSelected(item.isSelected());
        }

        // A recycled row may still be swiped open, so an open menu is closed before swipe is
        // switched off for choose mode.
        SwipeMenuLayout layout = helper.getView(R.id.swipe_item_rpp);
        if (layout.isSwipeEnable()) {
            layout.smoothClose();
        }
        layout.setSwipeEnable(!isChoose);

    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
