/*
 * Lays out one section per goods category, with the category name as a title and a nested
 * three-column vertical staggered grid of that category's products below it. Each time a section
 * binds, its inner RecyclerView gets a new WrapContentStaggeredGridLayoutManager and a new
 * GoodsListAdapter over item.getProduct_list(). Tapping a product posts a
 * SellingPointDetailsJump2BrandDetailsEvent with that product's brand id on the default EventBus.
 * The adapter starts no screen itself and leaves the reaction to whichever subscriber receives the
 * event.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calritia.snailshop.LayoutManager.WrapContentStaggeredGridLayoutManager;
import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.SellingPointGoodsCategoryBean;
import com.calritia.snailshop.event.EventTags;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

public class SellingPointDetailsGoodsAdapter extends BaseQuickAdapter<SellingPointGoodsCategoryBean, BaseViewHolder> {

    public SellingPointDetailsGoodsAdapter(List<SellingPointGoodsCategoryBean> data) {
        super(R.layout.item_selling_point_details_content, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellingPointGoodsCategoryBean item) {
        // 分类名称
        helper.setText(R.id.tv_selling_point_details_content_title, item.getName());
        // 商品列表
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_item_selling_point_details_content);
        // 设置RecyclerView 管理器 瀑布
        recyclerView.setLayoutManager(new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Building the inner adapter again on every bind stops a recycled section from showing
        // another category's products.
        GoodsListAdapter adapter = new GoodsListAdapter(item.getProduct_list());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same product list that was handed to the inner adapter, so
                // it picks out the tapped product. That product's getBrand_info() must be non-null
                // here.
                EventBus.getDefault().post(new EventTags.SellingPointDetailsJump2BrandDetailsEvent(item.getProduct_list().get(position).getBrand_info().getId()));
            }
        });
    }

    /**
     * One product cell shows the first entry of getLogos() with 10-pixel rounded corners, or an
     * empty string when that list is null or empty. It also shows the product name and the brand
     * name, and the brand name needs a non-null brand info.
     */
    private static class GoodsListAdapter extends BaseQuickAdapter<SellingPointGoodsCategoryBean.ProductListBean, BaseViewHolder> {

        public GoodsListAdapter(List<SellingPointGoodsCategoryBean.ProductListBean> data) {
            super(R.layout.item_selling_point_details_content_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SellingPointGoodsCategoryBean.ProductListBean item) {
            // 图片
            GlideApp.with(mContext).load(item.getLogos() != null && item.getLogos().size() > 0 ? item.getLogos().get(0) : "")
                    .placeholder(R.drawable.goods_default).error(R.drawable.goods_default)
                    .transform(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into((ImageView) helper.getView(R.id.iv_selling_point_details_content_item));
            // 商品名称
            helper.setText(R.id.tv_selling_point_details_content_item_name1, item.getName())
                    .setText(R.id.tv_selling_point_details_content_item_name2, item.getBrand_info().getName());
        }
    }
}
