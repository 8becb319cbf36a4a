/*
 * Shows stock adjustment log entries in one shared layout for item types 1 and 2; both go through
 * showAll. Each row shows the movement type, time, quantity, remaining stock, undelivered
 * quantity, operator, supplier and total cost. The row is styled in red when the entry's product
 * is a service item (is_server == 1) and in normal grays otherwise. Type 2 differs only by also
 * showing the product name line.
 */
package com.calritia.snailshop.view.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductBean;
import com.calritia.snailshop.bean.StockLogBean;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.NumberUtil;

import java.util.List;

/**
 * 库存记录
 */
public class StockRecordAdapter extends BaseMultiItemQuickAdapter<StockLogBean.ListBean, BaseViewHolder> {

    public StockRecordAdapter(List<StockLogBean.ListBean> data) {
        super(data);
        // Both types use the same layout; the difference between them is decided inside showAll by
        // checking getItemType() again.
        addItemType(1, R.layout.item_stock_record_log_all);
        addItemType(2, R.layout.item_stock_record_log_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockLogBean.ListBean item) {
        switch (item.getItemType()) {
            case 1:
                showAll(helper, item);
                break;
            case 2:
                showAll(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 库存管理-记录
     *
     * @param helper BaseViewHolder
     * @param item   StockLogBean.ListBean
     */
    private void showSingle(BaseViewHolder helper, StockLogBean.ListBean item) {
        // A missing product counts as a non-service entry, so the stock labels and colors apply.
        boolean isServer = item.getProduct() != null && item.getProduct().getIs_server() == 1;

        helper.setText(R.id.tv_stock_record_type, Constant.formatStockingType(item.getType()))
                .setText(R.id.tv_stock_record_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getAdjustment_time()))
                .setText(R.id.tv_stock_record_storage_tip, isServer ? "服务数：" : formatKind(item.getAdjustment()))
                .setTextColor(R.id.tv_stock_record_storage_tip, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_99))
                .setText(R.id.tv_stock_record_storage, isServer ? String.valueOf(-item.getAdjustment()) : item.getAdjustment() > 0 ? item.getAdjustment() + "" : -item.getAdjustment() + "")
                .setTextColor(R.id.tv_stock_record_storage, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_33))
                .setText(R.id.tv_stock_record_remaining_tip, isServer ? "服务次数：" : "剩余：")
                .setTextColor(R.id.tv_stock_record_remaining_tip, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_99))
                .setText(R.id.tv_stock_record_remaining, "" + Math.abs(item.getCurrent_stock()))
                .setTextColor(R.id.tv_stock_record_remaining, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_theme))
                .setText(R.id.tv_stock_record_user, item.getOpt_user() != null ? DefaultUtil.getString(item.getOpt_user().getPickerViewText()) : "")
                .setText(R.id.tv_stock_record_mark, "");
        View userView = helper.getView(R.id.tv_stock_record_user);
        userView.setVisibility(item.getOpt_user() == null ? View.INVISIBLE : View.VISIBLE);//选填项 不填隐藏lable
    }

    private void showAll(BaseViewHolder helper, StockLogBean.ListBean item) {
        // A null product is treated as non-service here as well. The name text falls back to "——"
        // in that case.
        boolean isServer = item.getProduct() != null && item.getProduct().getIs_server() == 1;
        // For non-service rows the quantity shows as a magnitude with the direction in the label:
        // adjustment -5 gives "出库：" and "5", and 8 gives "入库：" and "8". Zero counts as outbound.
        // Service rows always show the negated value, so -3 becomes "3" and 2 becomes "-2". In
        // BRVAH, setGone(id, true) makes the view visible and false makes it GONE. So the product
        // name appears only for type 2. The cost label follows the same rule as the direction
        // label: it is inbound only when adjustment > 0.
        helper.setText(R.id.tv_stock_record_type, Constant.formatStockingType(item.getType()))
                .setText(R.id.tv_stock_record_name, item.getProduct() != null ? item.getProduct().getName() + " " + item.getProduct().getSpecifications() : "——")
                .setGone(R.id.tv_stock_record_name, item.getItemType() == 2)
                .setText(R.id.tv_stock_record_date, DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getAdjustment_time()))
                .setText(R.id.tv_stock_record_storage_tip, isServer ? "服务数：" : formatKind(item.getAdjustment()))
                .setTextColor(R.id.tv_stock_record_storage_tip, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_99))
                .setText(R.id.tv_stock_record_storage, isServer ? String.valueOf(-item.getAdjustment()) : item.getAdjustment() > 0 ? item.getAdjustment() + "" : -item.getAdjustment() + "")
                .setTextColor(R.id.tv_stock_record_storage, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_33))
                .setText(R.id.tv_stock_record_remaining_tip, isServer ? "服务次数：" : "剩余：")
                .setTextColor(R.id.tv_stock_record_remaining_tip, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_99))
                .setText(R.id.tv_stock_record_remaining, "" + Math.abs(item.getCurrent_stock()))
                .setTextColor(R.id.tv_stock_record_remaining, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_theme))
                .setTextColor(R.id.tv_stock_record_unshipped_tip, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_99))
                .setText(R.id.tv_stock_record_unshipped, NumberUtil.trim0(item.getUndelivered_quantity()))
                .setTextColor(R.id.tv_stock_record_unshipped, isServer ? ContextCompat.getColor(mContext, R.color.red) : ContextCompat.getColor(mContext, R.color.color_33))
                .setText(R.id.tv_stock_record_user, item.getOpt_user() != null ? item.getOpt_user().getPickerViewText() + "" : "——")
                .setText(R.id.tv_stock_record_supplier, item.getSupplier_id() > 0 ? "供应商：" : "")
                .setText(R.id.tv_stock_record_supplier_name, item.getSupplier_id() > 0 ? DefaultUtil.getString(item.getSupplier_name()) : "")
                .setText(R.id.tv_stock_record_mark, item.getAdjustment() > 0 ? "入库总成本：" : "出库总成本：")
                .setText(R.id.tv_stock_record_cost, String.format("¥%s", NumberUtil.trim0(item.getTotal_in_price())));
        // The supplier texts are blanked above and hidden here when supplier_id is not positive.
        // Both steps are needed because a reused row may still hold an earlier supplier.
        helper.setGone(R.id.tv_stock_record_supplier, item.getSupplier_id() > 0)
                .setGone(R.id.tv_stock_record_supplier_name, item.getSupplier_id() > 0);
        // INVISIBLE keeps the operator field's space in the layout, unlike GONE. The "——"
        // placeholder set above is therefore never seen.
        View userView = helper.getView(R.id.tv_stock_record_user);
        userView.setVisibility(item.getOpt_user() == null ? View.INVISIBLE : View.VISIBLE);//选填项 不填隐藏lable
    }

    /**
     * Any adjustment that is not positive, including 0, is labelled as outbound.
     */
    private String formatKind(int adjustment) {
        return adjustment > 0 ? "入库：" : "出库：";
    }
}
