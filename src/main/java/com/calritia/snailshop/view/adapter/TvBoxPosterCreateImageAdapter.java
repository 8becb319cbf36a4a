/*
 * Binds the image slots of a poster being created. A slot with no URL shows an add placeholder and
 * hides its delete button. A slot with a URL loads the image through Glide and shows delete. Taps
 * on the image and on delete go to the adapter's child click listener, so the screen decides what
 * a tap does.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.PosterPositionBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class TvBoxPosterCreateImageAdapter extends BaseQuickAdapter<PosterPositionBean.ImgBoxListBean, BaseViewHolder> {
    public TvBoxPosterCreateImageAdapter(List<PosterPositionBean.ImgBoxListBean> data) {
        super(R.layout.item_tv_box_poster_create_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PosterPositionBean.ImgBoxListBean item) {
        helper.setText(R.id.tv_item_tbpc_add_tip, String.format("+添加%s", item.getName()))
                .addOnClickListener(R.id.iv_item_tbpc_image)
                .addOnClickListener(R.id.tv_item_tbpc_del);
        // An empty or null URL counts as an unfilled slot. setGone with false hides the delete
        // button, so an empty slot cannot be cleared.
        if (TextUtils.isEmpty(item.getUrl())) {
            helper.setGone(R.id.tv_item_tbpc_del, false)
                    .setImageResource(R.id.iv_item_tbpc_image, R.drawable.add_img);
        } else {
            helper.setGone(R.id.tv_item_tbpc_del, true);
            GlideApp.with(mContext)
                    .load(item.getUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.goods_default)
                    .error(R.drawable.goods_default)
                    .override(DensityUtil.dip2px(mContext, item.getPwidth()), DensityUtil.dip2px(mContext, item.getPheight()))
                    .into((ImageView) helper.getView(R.id.iv_item_tbpc_image));
        }
    }
}
