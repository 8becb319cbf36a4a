/*
 * Binds once-card beans to item_once_card_choose rows. Each row shows the name with balance, the
 * unit price, the open and expiry dates, freeze and expired badges, and the first product's name
 * and thumbnail. loadImage is called from both branches so every bind issues an image request.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.OnceCardBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

/**
 * 选择次卡列表
 */

public class OnceCardChooseAdapter extends BaseQuickAdapter<OnceCardBean, BaseViewHolder> {

    public OnceCardChooseAdapter(List<OnceCardBean> data) {
        super(R.layout.item_once_card_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean item) {
        // The freeze badge shows when is_freeze is 1. The expired badge needs a nonzero exp_time
        // and is_expire of 1, so a card with exp_time 0 reads 永久卡 and never shows as expired. The
        // price goes through NumberUtils.saveTwo, and both dates through stampToDate with
        // yyyy-MM-dd.
        helper.setText(R.id.tv_item_occ_name, String.format("%s x%s", DefaultUtil.getString(item.getCard_name()), item.getBalance()))
                .setBackgroundRes(R.id.iv_item_occ_background, item.getBackgroudRes())
                .setText(R.id.tv_item_occ_price, String.format("¥%s/张", NumberUtils.saveTwo(item.getUnit_price())))
                .setText(R.id.tv_item_occ_open_time, String.format("开卡时间：%s", DataUtils.stampToDate("yyyy-MM-dd", item.getCreated())))
                .setText(R.id.tv_item_occ_expired_time, String.format("到期时间：%s", item.getExp_time() == 0 ? "永久卡" : DataUtils.stampToDate("yyyy-MM-dd", item.getExp_time())))
                .setGone(R.id.iv_item_occ_freeze, item.getIs_freeze() == 1)
                .setGone(R.id.iv_item_occ_expired, item.getExp_time() != 0 && item.getIs_expire() == 1);

        //商品分类和图片
        if (item.getProducts() != null && item.getProducts().size() > 0 && item.getProducts().get(0).getProduct() != null) {
            helper.setText(R.id.tv_item_occ_category, DefaultUtil.getString(item.getProducts().get(0).getProduct().getName(), "商品已删除"));
            //加载商品图片
            loadImage(helper, item.getProducts().get(0).getProduct().getHead_image());
        } else {
            helper.setText(R.id.tv_item_occ_category, "商品已删除");
            loadImage(helper, null);
        }
    }

    /**
     * Missing image data becomes an empty URL. The placeholder and error drawable are both
     * goods_default, so that drawable shows while loading and on failure. override(100) asks Glide
     * for a 100 by 100 pixel image.
     */
    private void loadImage(BaseViewHolder helper, ProductBean.ImagesBean imagesBean) {
        String imageUrl = imagesBean != null ? imagesBean.getImage_url() : "";
        GlideApp.with(mContext)
                .load(imageUrl)
                .override(100)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into((ImageView) helper.getView(R.id.iv_item_occ_avatar));
    }
}
