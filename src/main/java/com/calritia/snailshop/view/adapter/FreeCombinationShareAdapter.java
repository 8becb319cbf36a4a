/*
 * Lays out free-combination groups for sharing as a two-level list: type 0 rows are group heads,
 * type 1 rows are the products in a group. Unlike the preview list, heads have no expand toggle
 * and products show no stock line, only name, original price and a larger image. Items are cast by
 * their type, so a type 0 item must be a FreeCombinationBean and a type 1 item an
 * ActivityProductsBean.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.FreeCombinationBean;
import com.calritia.snailshop.bean.MarketingBean;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.DensityUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class FreeCombinationShareAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public FreeCombinationShareAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: group head, 1: product in group
        addItemType(0, R.layout.item_free_combination_share_head);
        addItemType(1, R.layout.item_free_combination_share_sub);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {

        switch (item.getItemType()) {
            case 0:
                initHead(helper, (FreeCombinationBean) item);
                break;
            case 1:
                initSub(helper, (MarketingBean.ListBean.ActivityProductsBean) item);
                break;
            default:
                break;
        }
    }

    private void initHead(final BaseViewHolder holder, final FreeCombinationBean head) {
        // The head text is the name, the product count (0 for a null list) and the choice number,
        // for example A(3种选2).
        holder.setText(R.id.tv_item_fcs_name, String.format("%s(%s种选%s)", head.getName(),
                head.getMarketing_activity_product() != null ? head.getMarketing_activity_product().size() : 0,
                head.getChoice_number()));

    }

    private void initSub(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {

        // A product entry with no product binds nothing.
        if (item.getProduct() == null) {
            return;
        }

        initAvatar(helper, item.getProduct());

        helper.setText(R.id.tv_item_fcs_name, DefaultUtil.getString(item.getProduct().getName()))
                .setText(R.id.tv_item_fcs_price, String.format("原价：%s", NumberUtils.saveTwo(item.getProduct().getOut_price())));
    }

    private void initAvatar(BaseViewHolder helper, final ProductBean item) {
        // An empty path is used when there is no head image. The placeholder and error drawables
        // cover the missing picture.
        String image = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";

        // The image is decoded at 70dp square, centre-cropped, then rounded at radius 5 on all
        // corners.
        GlideApp.with(mContext)
                .load(image)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 70), DensityUtil.dip2px(mContext, 70))
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_fcs_avatar));
    }
}
