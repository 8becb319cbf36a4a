/*
 * Shows one row per product tag in a sales report: a colour header, the tag name passed through
 * getMaxLengthText with 4, the order count with a share line, and a headline figure. The sortBy
 * value from setSortBy picks the metric for all three helpers: 0, 3 and 4 use sales total and its
 * percent, 1 uses profit, and 2 uses quantity sold.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportProductTagBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportProductTagAdapter extends BaseQuickAdapter<ReportProductTagBean,BaseViewHolder> {

    private int sortBy;

    public ReportProductTagAdapter(List<ReportProductTagBean> dataList) {
        super(R.layout.item_payment_report, dataList);
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportProductTagBean item) {
        helper.setBackgroundColor(R.id.tv_item_payment_report_heade, item.getColorInt())
                .setText(R.id.tv_item_payment_report_name, DefaultUtil.getMaxLengthText(item.getName(),4))
                .setText(R.id.tv_item_payment_report_content,
                        String.format("%d单 %s占比%s",item.getOrder_num(),getSortBy(),getPercent(item)))
                .setText(R.id.tv_item_payment_report_price, getPrice(item))
        ;
    }

    /**
     * The bounds check stops an out-of-range sortBy from indexing past the five labels and yields
     * an empty label instead.
     */
    private String getSortBy(){
        String[] strings = {"销售额","利润","销量","销售额","销售额"};
        if (sortBy < 0 || sortBy > 4){
            return "";
        }
        return strings[sortBy];
    }

    /**
     * Money figures get the yuan sign and two decimals, while sortBy 2 shows the sold count as a
     * bare number. Unknown values give an empty string.
     */
    private String getPrice(ReportProductTagBean item) {
        switch (sortBy){
            case 0:
            case 3:
            case 4:
                return "\uffe5" + NumberUtils.saveTwo(item.getTotal());
            case 1:
                return "\uffe5" + NumberUtils.saveTwo(item.getProfit());
            case 2:
                return String.valueOf(item.getSell_num());
        }
        return "";
    }

    /**
     * Case 0 falls through to 3 and 4 because they share the sales percent. Case 5 and unknown
     * values format a zero.
     */
    private String getPercent(ReportProductTagBean item){
        double value;
        switch (sortBy){
            case 0:

            case 3:
            case 4:
                value = item.getPercent();
                break;
            case 1:
                value = item.getProfit_percent();
                break;
            case 2:
                value = item.getSell_percent();
                break;
            case 5:
            default:
                value = 0;
        }
        return  NumberUtils.saveTwo(value)+"%";
    }
}
