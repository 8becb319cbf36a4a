/*
 * Renders a product ranking list. The top three rows show a gold, silver or bronze medal image and
 * later rows show their rank number, beside the product name, the picture and one figure chosen by
 * sortBy. getSortByStr picks both the label and the value from sortBy, so setSortBy should be
 * called before the rows are bound, and the list refreshed after a change.
 */
package com.calritia.snailshop.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportProductTotalBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class ProductRankingAdapter extends BaseQuickAdapter<ReportProductTotalBean.ListBean, BaseViewHolder> {
    private int sortBy;

    public ProductRankingAdapter(List<ReportProductTotalBean.ListBean> data) {
        super(R.layout.item_ranking_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportProductTotalBean.ListBean item) {
        // setGone shows a view when its flag is true, so rows at layout positions 0 to 2 show the
        // medal image and later rows show the number text.
        helper.setText(R.id.tv_item_pr_product_name, item.getProduct_name())
                .setText(R.id.tv_item_pr_content, getSortByStr(item))
                .setGone(R.id.iv_item_pr_rank, helper.getLayoutPosition() < 3)
                .setGone(R.id.tv_item_pr_rank, helper.getLayoutPosition() >= 3);
        GlideApp.with(mContext).load(item.getProduct_image())
                .into((ImageView) helper.getView(R.id.iv_item_pr_product_pic));

        switch (helper.getLayoutPosition()) {
            case 0:
                helper.setImageResource(R.id.iv_item_pr_rank, R.drawable.gold_medal);
                break;
            case 1:
                helper.setImageResource(R.id.iv_item_pr_rank, R.drawable.silver_medal);
                break;
            case 2:
                helper.setImageResource(R.id.iv_item_pr_rank, R.drawable.bronze_medal);
                break;
            default:
                // Positions are 0-based, so position 3 shows rank 4.
                helper.setText(R.id.tv_item_pr_rank, String.valueOf(helper.getLayoutPosition() + 1));
                break;
        }

    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    private String getSortByStr(ReportProductTotalBean.ListBean item) {
        // Out-of-range values are clamped and written back to sortBy, which keeps the label index
        // within the five-entry array.
        if (sortBy < 0) {
            sortBy = 0;
        } else if (sortBy > 4) {
            sortBy = 4;
        }
        // Indexes 0 to 2 pair with total, profit and count below. Indexes 3 and 4 fall to the
        // default case and show the total again.
        String[] lables = {"累计销售", "累计利润", "累计销量", "累计销售", "累计销售"};
        String num = "";
        switch (sortBy) {
            case 0:
                num = NumberUtils.saveTwo(item.getTotal());
                break;
            case 1:
                num = NumberUtils.saveTwo(item.getProfit());
                break;
            case 2:
                num = String.valueOf(item.getNum());
                break;
            default:
                num = NumberUtils.saveTwo(item.getTotal());
                break;
        }
        // Example: a sortBy of 7 is clamped to 4, giving the label at index 4 followed by the
        // total formatted by NumberUtils.saveTwo.
        return String.format("%s：%s", lables[sortBy], num);
    }
}
