/*
 * Previews free-combination groups as an expandable two-level list: type 0 rows are group heads
 * and type 1 rows are products inside a group. convert picks a cast from the item type. Every item
 * reporting type 0 must therefore be a FreeCombinationBean, and every type 1 item an
 * ActivityProductsBean. Tapping a head expands or collapses its products through the base adapter,
 * and the head's arrow icon follows the expanded state.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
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

public class FreeCombinationPreviewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public FreeCombinationPreviewAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: group head, 1: product in group
        addItemType(0, R.layout.item_free_combination_preview_head);
        addItemType(1, R.layout.item_free_combination_preview_sub);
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

    private void initHead(final BaseViewHolder helper, final FreeCombinationBean head) {
        // The head text is the group name, then the product count, then the number to choose. A
        // group named A with 3 products and choice number 2 reads A(3种选2). A null product list
        // counts as 0.
        helper.setText(R.id.tv_item_fcp_name, String.format("%s(%s种选%s)", head.getName(),
                head.getMarketing_activity_product() != null ? head.getMarketing_activity_product().size() : 0,
                head.getChoice_number()))
                .setImageResource(R.id.iv_item_fcp_arrow, head.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);

        helper.getView(R.id.ll_item_fcp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, because rows move when other groups open or
                // close. The false argument turns off animation.
                if (head.isExpanded()) {
                    collapse(helper.getLayoutPosition(), false);
                } else {
                    expand(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    private void initSub(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {

        // A product entry with no product binds nothing to the row.
        if (item.getProduct() == null) {
            return;
        }

        initAvatar(helper, item.getProduct());

        // Service items (is_server not 0) show a service count instead of stock, using the
        // absolute value, so stocks of -5 display as 5.
        helper.setText(R.id.tv_item_fcp_name, DefaultUtil.getString(item.getProduct().getName()))
                .setText(R.id.tv_item_fcp_price, String.format("原价：%s", NumberUtils.saveTwo(item.getProduct().getOut_price())))
                .setText(R.id.tv_item_fcp_stock, item.getProduct().getIs_server() == 0 ? String.format("库存：%s", item.getProduct().getStocks()) :
                        String.format("服务次数：%s", Math.abs(item.getProduct().getStocks())));
    }

    private void initAvatar(BaseViewHolder helper, final ProductBean item) {
        // An empty path is used when the product has no head image.
        String image = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";

        // The image is sized to 45dp square, centre-cropped, then given radius-5 rounded corners
        // on all sides. dontAnimate skips the transition from placeholder to image.
        GlideApp.with(mContext)
                .load(image)
                .dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_fcp_avatar));
    }
}
