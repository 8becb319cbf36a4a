/*
 * Binds each custom freight price rule to one list row, joining its provinces into a single label
 * and showing the base weight, base price, extra-unit weight and extra-unit price through
 * NumberUtils.saveTwo. The address label, the delete area and all four numeric fields are
 * registered as child click targets. The editing itself is left to whatever child-click listener
 * is set on this adapter, which receives the clicked view and the row position.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.CustomFreightPriceInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MarketFreightAdapter extends BaseQuickAdapter<CustomFreightPriceInfo, BaseViewHolder> {

    public MarketFreightAdapter(@Nullable List<CustomFreightPriceInfo> data) {
        super(R.layout.item_market_freight, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomFreightPriceInfo item) {
        // Each province gets a leading comma, so for ["A","B"] the builder holds ",A,B" and
        // substring(1) later drops the first comma to give "A,B".
        StringBuilder addr = new StringBuilder();
        if (item.getProvince_list()!=null&&item.getProvince_list().size()>0){
            for (String s : item.getProvince_list()) {
                addr.append(",").append(s);
            }
        }
        // An empty builder means there are no provinces, so the placeholder prompt is shown; that
        // check also keeps substring(1) from running on an empty string. Otherwise the joined
        // names plus " >" are passed to DefaultUtil.getCenterMaxLengthText with 20.
        helper.setText(R.id.tv_item_mf_address, TextUtils.isEmpty(addr.toString()) ? "选择省 >" : DefaultUtil.getCenterMaxLengthText(addr.substring(1) + " >", 20))
                .setText(R.id.tv_vfw_basic_kg, NumberUtils.saveTwo(item.getBasic_weight()))
                .setText(R.id.tv_vfw_basic_freight, NumberUtils.saveTwo(item.getBasic_freight_price()))
                .setText(R.id.tv_vfw_add_kg, NumberUtils.saveTwo(item.getUnit_weight()))
                .setText(R.id.tv_vfw_add_freight, NumberUtils.saveTwo(item.getUnit_freight_price()))
                .addOnClickListener(R.id.tv_item_mf_address)
                .addOnClickListener(R.id.fl_item_mf_del)
                .addOnClickListener(R.id.tv_vfw_basic_kg)
                .addOnClickListener(R.id.tv_vfw_basic_freight)
                .addOnClickListener(R.id.tv_vfw_add_kg)
                .addOnClickListener(R.id.tv_vfw_add_freight);
    }
}
