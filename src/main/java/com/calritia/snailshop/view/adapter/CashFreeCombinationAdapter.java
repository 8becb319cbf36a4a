/*
 * Shows free-combination offers as an expandable list: type 0 headers hold a FreeCombinationBean,
 * and type 1 rows each hold one activity product beneath a header. Tapping a header expands or
 * collapses its products in place. Product rows report add, count and minus taps through the
 * adapter's child click listener. A header's chosen count is a stored field that updateChooseCount
 * recomputes from its products' chooseCount values, and it shows only once the header is bound
 * again.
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

public class CashFreeCombinationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CashFreeCombinationAdapter(List<MultiItemEntity> data) {
        super(data);
        // These view type numbers must match getItemType of the entities passed in, because
        // convert casts by the same numbers. An item of type 0 has to be a FreeCombinationBean and
        // one of type 1 an ActivityProductsBean.
        addItemType(0, R.layout.item_cash_free_combination_head);
        addItemType(1, R.layout.item_cash_free_combination_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                initHead(helper, (FreeCombinationBean) item);
                break;
            case 1:
                initSub(helper, (MarketingBean.ListBean.ActivityProductsBean) item);
                break;
        }
    }

    private void initHead(BaseViewHolder helper, FreeCombinationBean head) {
        // The header title is the name followed by "(N种选M)". N is the number of products in the
        // offer (0 when the list is null) and M is the choice number, so 4 products with choice 2
        // gives "(4种选2)".
        String content = String.format("%s(%s种选%s)", head.getName(),
                (head.getMarketing_activity_product() == null ? 0 : head.getMarketing_activity_product().size()),
                head.getChoice_number());
        helper.setText(R.id.tv_item_cfc_name, content)
                .setText(R.id.tv_item_cfc_count,
                        String.format("已选%s件", head.getCurrent_count()))
                .setImageResource(R.id.iv_item_cfc_arrow,
                        head.isExpanded() ? R.drawable.arrow_u : R.drawable.arrow_d);
        // The listener is set on each bind and reads getLayoutPosition at click time. It therefore
        // acts on the header's current position even after rows above it have expanded or
        // collapsed. The false argument turns off the animation.
        helper.getView(R.id.ll_item_cfc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (head.isExpanded()) {
                    collapse(helper.getLayoutPosition(), false);
                } else {
                    expand(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * 更新选中数量
     */
    public void updateChooseCount(FreeCombinationBean bean) {
        // A null or empty product list resets the count to 0. The bean is updated but no row is
        // refreshed here.
        if (bean.getMarketing_activity_product() == null || bean.getMarketing_activity_product().isEmpty()) {
            bean.setCurrent_count(0);
            return;
        }
        // Entries with a null product are skipped. For example, chooseCounts 2, 0 and 1 give a
        // current count of 3.
        int count = 0;
        for (MarketingBean.ListBean.ActivityProductsBean activityBean : bean.getMarketing_activity_product()) {
            if (activityBean.getProduct() != null) {
                count += activityBean.getProduct().getChooseCount();
            }
        }
        bean.setCurrent_count(count);
    }

    private void initSub(BaseViewHolder helper, MarketingBean.ListBean.ActivityProductsBean item) {
        if (item.getProduct() == null) {//异常数据
            return;
        }
        initAvatar(helper, item.getProduct());
        // The stock line shows stocks for non-service products (is_server 0) and otherwise the
        // absolute value of stocks as a service count. The count and the minus button are visible
        // only when chooseCount is non-zero, so an unchosen product shows just the add button.
        helper.setText(R.id.tv_item_cfc_name, DefaultUtil.getString(item.getProduct().getName()))
                .setText(R.id.tv_item_cfc_price,
                        String.format("¥%s", NumberUtils.saveTwo(item.getProduct().getOut_price())))
                .setText(R.id.tv_item_cfc_stock,
                        item.getProduct().getIs_server() == 0 ?
                                String.format("库存：%s", item.getProduct().getStocks()) :
                                String.format("服务次数：%s", Math.abs(item.getProduct().getStocks())))
                .setText(R.id.tv_item_cfc_count, String.format("%s", item.getProduct().getChooseCount()))
                .setGone(R.id.tv_item_cfc_count, item.getProduct().getChooseCount() != 0)
                .setGone(R.id.rl_item_cfc_minus, item.getProduct().getChooseCount() != 0)
                .addOnClickListener(R.id.rl_item_cfc_add)
                .addOnClickListener(R.id.tv_item_cfc_count)
                .addOnClickListener(R.id.rl_item_cfc_minus);
    }

    /**
     * Loads the head image at 45dp square, center-cropped and then given rounded corners of radius
     * 5 with no margin. A product without a head image loads an empty url and falls back to
     * goods_default, which serves as both placeholder and error image.
     */
    private void initAvatar(BaseViewHolder helper, ProductBean item) {
        String url = item.getHead_image() != null ? item.getHead_image().getImage_url() : "";
        GlideApp.with(mContext).load(url).dontAnimate()
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .override(DensityUtil.dip2px(mContext, 45), DensityUtil.dip2px(mContext, 45))
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into((ImageView) helper.getView(R.id.iv_item_cfc_avatar));
    }
}
