/*
 * Draws a percentage bar per product tag: the tag name, the share in brackets, and a BarGraphItem
 * filled in the tag's colour. sortBy picks the share: 0 for sales, 1 for profit, 2 for quantity
 * sold, and zero for any other value. The bracket text shows the raw percent, while the bar gets
 * formatPercent's clamped fraction, so a 120 percent share reads 120.00% but only fills the bar
 * completely.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportProductTagBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.view.customview.BarGraphItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportProductsTagRateAdapter extends BaseQuickAdapter<ReportProductTagBean, BaseViewHolder> {


    private int sortBy;

    public ReportProductsTagRateAdapter(List<ReportProductTagBean> list) {
        super(R.layout.item_report_product_tag_rate, list);
    }


    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportProductTagBean item) {

        helper.setText(R.id.tv_rp_tag_name, DefaultUtil.getMaxLengthText(item.getName(), 4))
                .setText(R.id.tv_rp_tag_rate, "(" + getPercentStr(item) + "%)");
        // setRatio receives the tag colour and a fraction between 0 and 1.
        BarGraphItem itemView = helper.getView(R.id.pb_rp_rate);
        itemView.setRatio(item.getColorInt(), formatPercent(item));
    }

    private String getPercentStr(ReportProductTagBean item) {
        switch (sortBy) {
            case 0:
                return NumberUtils.saveTwo(item.getPercent());
            case 1:
                return NumberUtils.saveTwo(item.getProfit_percent());
            case 2:
                return NumberUtils.saveTwo(item.getSell_percent());
        }
        return NumberUtils.saveTwo(0.0);
    }

    /**
     * 校验百分比数据
     *
     * @param item bean
     * @return 校验后的百分比
     */
    private double formatPercent(ReportProductTagBean item) {
        // Clamps the percent to 0 through 100 before scaling, so the bar never gets a negative or
        // over-full ratio: -5 becomes 0, 150 becomes 1.0, and 42.5 becomes 0.425.
        double percent = 0;
        switch (sortBy) {
            case 0:
                percent = item.getPercent();
                break;
            case 1:
                percent = item.getProfit_percent();
                break;
            case 2:
                percent = item.getSell_percent();
                break;
            default:
        }
        if (percent < 0) {
            percent = 0;
        }

        if (percent > 100) {
            percent = 100;
        }
        return percent / 100;
    }
}
