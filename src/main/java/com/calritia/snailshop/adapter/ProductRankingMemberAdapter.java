/*
 * Uses the same ranking layout as the product list, but with one row per member. The top three
 * rows get medal images and later rows a rank number, and the figure shown follows sortBy through
 * getSortByStr. The member picture is a fixed drawable rather than a loaded image.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportProductTotalBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProductRankingMemberAdapter extends BaseQuickAdapter<ReportProductTotalBean.ListBean, BaseViewHolder> {
    private int sortBy;

    public ProductRankingMemberAdapter(List<ReportProductTotalBean.ListBean> data) {
        super(R.layout.item_product_ranking_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportProductTotalBean.ListBean item) {
        // A member_id of 0 gets shanke_header. Otherwise a getSex() of 1 gets clerk_boy and any
        // other value gets clerk_girl. The medal image shows only for positions below 3.
        helper.setText(R.id.tv_item_pr_member_name, item.getMember_name())
                .setText(R.id.tv_item_pr_content, getSortByStr(item))
                .setGone(R.id.iv_item_pr_rank, helper.getLayoutPosition() < 3)
                .setGone(R.id.tv_item_pr_rank, helper.getLayoutPosition() >= 3)
                .setImageResource(R.id.iv_item_pr_member_pic, item.getMember_id() == 0 ? R.drawable.shanke_header : item.getSex() == 1 ? R.drawable.clerk_boy : R.drawable.clerk_girl);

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
                // The rank text is the 0-based layout position plus one, so the fourth row reads
                // 4.
                helper.setText(R.id.tv_item_pr_rank, String.valueOf(helper.getLayoutPosition() + 1));
                break;
        }

    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    private String getSortByStr(ReportProductTotalBean.ListBean item) {
        // The clamp to 0..4 is stored back into the field, so later calls see the clamped value.
        if (sortBy < 0) {
            sortBy = 0;
        } else if (sortBy > 4) {
            sortBy = 4;
        }
        String[] lables = {"累计销售", "累计利润", "累计销量", "累计销售", "累计销售"};
        String num = "";
        // Case 2 prints the raw count; every other value shows total or profit formatted by
        // NumberUtils.saveTwo.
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
        // Example: a sortBy of -2 becomes 0, giving the first label and the total.
        return String.format("%s：%s", lables[sortBy], num);
    }
}
