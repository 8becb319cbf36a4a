/*
 * Binds purchase requests into rows showing buyer store name, publish time, product line,
 * deadline, quantity, total price including freight, province and city, plus a rounded product
 * image. A host-set flag switches the product line. For the user's own requests it prefixes a
 * colored status tag from getStatus rendered as HTML; otherwise it shows only the plain request
 * label. Timestamps are formatted by DataUtils with the pattern yyyy/MM/dd HH:mm.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MarketBuyDetailBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MarketBuyAdapter extends BaseQuickAdapter<MarketBuyDetailBean, BaseViewHolder> {
    /**
     * Defaults to false, so rows show the plain label until the host sets it.
     */
    private boolean mIsOwn;

    public MarketBuyAdapter(List<MarketBuyDetailBean> data) {
        super(R.layout.item_market_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketBuyDetailBean item) {
        // Html.fromHtml turns the colored tag into styled text. For status 3 and product X the
        // line reads #配送中# followed by 求购·X, while in the other mode it reads just 求购·X.
        helper.setText(R.id.tv_item_markt_buy_name, DefaultUtil.getString(item.getBuy_store_name()))
                .setText(R.id.tv_item_markt_buy_date, String.format("发布于%s", DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated())))
                .setText(R.id.tv_item_markt_buy_product_name, mIsOwn ? Html.fromHtml(String.format("%s求购·%s", StringUtils.changeColor(getStatus(item.getStatus()), "#D72251"), item.getProduct_name())) : String.format("求购·%s", item.getProduct_name()))
                .setText(R.id.tv_item_markt_buy_exp_time, String.format("截止：%s", DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getExpired_time())))
                .setText(R.id.tv_item_markt_buy_count, String.format("数量：%s", item.getNumber()))
                .setText(R.id.tv_item_markt_buy_price, String.format("总价：¥%s(含运费)", NumberUtils.saveTwo(item.getTotal_price())))
                .setText(R.id.tv_item_markt_buy_address, String.format("城市：%s，%s", item.getProvince(), item.getCity()));
        // The image loads after the text fields are set, from the request's image field.
        initProductAvatar(helper, item);
    }

    private void initProductAvatar(BaseViewHolder helper, MarketBuyDetailBean item) {
        // The image is fixed to a 60dp square, center-cropped and then rounded with radius 5 on
        // all corners, with goods_default as placeholder and error image.
        GlideApp.with(mContext).load(DefaultUtil.getString(item.getImage())).dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 60), DensityUtil.dip2px(mContext, 60))
                .transform(new CenterCrop(), new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_markt_buy_product_avatar));

    }

    //设置显示界面，true为我的
    public void setmIsOwn(boolean mIsOwn) {
        // Only stores the flag; rows change mode when they are rebound.
        this.mIsOwn = mIsOwn;
    }

    /**
     * Maps status codes 1 to 12 to labels and wraps the result in hash marks, so status 9 gives
     * #待接单#; any other code gives just ##.
     */
    private String getStatus(int status) {
        String str = "";
        switch (status) {
            case 1:
                str = "已接单";
                break;
            case 2:
                str = "待发货";
                break;
            case 3:
                str = "配送中";
                break;
            case 4:
                str = "已完成";
                break;
            case 5:
                str = "已取消";
                break;
            case 6:
                str = "已关闭";
                break;
            case 7:
                str = "已退货";
                break;
            case 8:
                str = "已退款";
                break;
            case 9:
                str = "待接单";
                break;
            case 10:
                str = "已过期";
                break;
            case 11:
                str = "平台关闭";
                break;
            case 12:
                str = "未支付关闭";
                break;
        }
        return String.format("#%s#", str);
    }
}
