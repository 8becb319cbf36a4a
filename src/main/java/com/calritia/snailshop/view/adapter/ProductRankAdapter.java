/*
 * Binds ranked products with name, goods or service type, sales count with its unit, a medal or
 * number for the rank, and an image. The row whose product id matches the value from
 * setChooseProductId gets a highlight background.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductRankBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ProductRankAdapter extends BaseQuickAdapter<ProductRankBean, BaseViewHolder> {

    /**
     * Starts at 0, so until setChooseProductId is called, only a product with id 0 is highlighted.
     */
    private int mChooseProductId;
    /**
     * Indexed by ranking minus one: 1 is gold, 2 is silver, 3 is bronze.
     */
    private int[] rankRes = new int[]{R.drawable.gold_medal,R.drawable.silver_medal,R.drawable.bronze_medal};
    public ProductRankAdapter(List<ProductRankBean> data) {
        super(R.layout.item_product_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductRankBean item) {
        // setGone shows a view when its flag is true. Ranking 2 shows the silver medal (index 1)
        // and hides the number. Ranking 5 hides the medal and shows "5", although the image is
        // still set to index 4 % 3 = 1.
        helper.setText(R.id.tv_item_pr_name,item.getProduct_name())
                .setText(R.id.tv_item_pr_vip_level,item.getIs_server() == 1 ? "服务类" : "商品类")
                .setText(R.id.tv_item_pr_num,item.getIs_server() == 1 ? item.getSale_number() + "次" : item.getSale_number() + "件")
                .setText(R.id.tv_item_pr_rank, item.getRanking() + "")
                .setGone(R.id.iv_item_pr_rank,item.getRanking() <= 3)
                .setImageResource(R.id.iv_item_pr_rank, rankRes[(item.getRanking() - 1) % 3])
                .setGone(R.id.tv_item_pr_rank, item.getRanking() > 3);
        // The chosen row gets the FFF0E3 background and hides the arrow. Every other row gets
        // white and shows the arrow, so a recycled row never keeps an old highlight.
        if (mChooseProductId == item.getProduct_id()){
            helper.setBackgroundRes(R.id.cl_item_pr_root,R.color.color_FFF0E3)
                    .setGone(R.id.iv_item_pr_arrow,false);
        } else {
            helper.setBackgroundRes(R.id.cl_item_pr_root,R.color.white)
                    .setGone(R.id.iv_item_pr_arrow,true);
        }
        GlideApp.with(mContext)
                .load(item.getImage() + "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .into(((ImageView) helper.getView(R.id.iv_item_pr_avatar)));
    }

    public void setChooseProductId(int productId) {
        this.mChooseProductId = productId;
    }
}
