/*
 * Binds product code print records to item_one_product_one_code_record rows. Each row shows the
 * product name, the operator with the print time, and the number of copies printed.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ProductCodeRecordBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 扫码:打印记录适配器
 */

public class OneProductOneCodeRecordAdapter extends BaseQuickAdapter<ProductCodeRecordBean.ListBean, BaseViewHolder> {

    public OneProductOneCodeRecordAdapter(List<ProductCodeRecordBean.ListBean> data) {
        super(R.layout.item_one_product_one_code_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCodeRecordBean.ListBean item) {

        // The operator name and creation time share one text view, with the time formatted as
        // yyyy/MM/dd HH:mm. The print count is followed by 份.
        helper.setText(R.id.tv_item_opoc_record_name, DefaultUtil.getString(item.getProduct_name()))
                .setText(R.id.tv_item_opoc_record_info, String.format("操作人：%s  %s", item.getUser_name(), DataUtils.stampToDate("yyyy/MM/dd HH:mm", item.getCreated())))
                .setText(R.id.tv_item_opoc_record_count, String.format("%s份", item.getPrint_num()));

    }
}
