/*
 * Binds each product row of a sales report, and the metric shown depends on sortBy. Values 0, 3
 * and 4 show actual price and percent, 1 shows profit and profit percent, and 2 shows quantity
 * sold and sell percent. convert sets the header color, category name, metric value and a summary
 * line built from getSortBy and getPercent, so all three helpers read the same sortBy.
 */
package com.calritia.snailshop.adapter;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.dataBean.ReportProductsBean;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportProductsAdapter extends BaseQuickAdapter<ReportProductsBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to 0. setSortBy does not refresh rows, so the caller has to rebind the list before
     * a new value shows.
     */
    private int sortBy;

    public ReportProductsAdapter(List<ReportProductsBean.ListBean> data) {
        super(R.layout.item_report_products, data);
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportProductsBean.ListBean item) {

        ReportProductsBean.ListBean.CategoryBean category = item.getCategory();

        int layoutPosition = helper.getLayoutPosition();

        // Colors cycle by layout position, so with 5 colors row 7 gets colors[2]. The color list
        // must not be empty, or the modulo divides by zero.
        int color = CustomApp.colors.get(layoutPosition % CustomApp.colors.size());

        helper.getView(R.id.tv_item_report_products_header).setBackgroundColor(color);

        helper.setText(R.id.tv_item_report_products_name, category == null?"——":category.getName());
        helper.setText(R.id.tv_item_report_products_price, getPrice(item));

        helper.setText(R.id.tv_item_report_products_content, item.getNumber()+"单 " + getSortBy() + "占比 "+getPercent(item));

    }

    private String getSortBy() {
        String[] strings = {"销售额", "利润", "销量", "销售额", "销售额"};
        // Values outside 0..4 yield an empty label. For the same values getPercent reports 0 and
        // getPrice returns an empty string.
        return (sortBy>=0&&sortBy<=4)?strings[sortBy]:"";
    }

    private String getPercent(ReportProductsBean.ListBean item) {
        double percent = 0;
        switch (sortBy){
            case 0:
                percent=item.getPercent();
                break;
            case 1:
                percent=item.getProfit_percent();
                break;
            case 2:
                percent=item.getSell_percent();
                break;
            case 3:
            case 4:
                percent = item.getPercent();
                break;
        }
        return NumberUtils.saveTwo(percent) + "%";
    }

    private String getPrice(ReportProductsBean.ListBean item) {
        String s = "";
        switch (sortBy){
            case 0:
            case 3:
            case 4:
                s = "￥"+NumberUtils.saveTwo(item.getActual_price());
                break;
            case 1:
                s = "￥"+NumberUtils.saveTwo(item.getProfit());
                break;
            case 2:
                s = String.valueOf(item.getSell_num());
                break;
        }
        return s;
    }
}
