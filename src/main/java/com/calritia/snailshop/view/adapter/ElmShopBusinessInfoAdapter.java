/*
 * Binds each business-time range to a row with a label chosen by position, the formatted start and
 * end times, and a delete control. Taps on the time and delete views are passed as child clicks to
 * whatever listens on this adapter.
 */
package com.calritia.snailshop.view.adapter;

import android.text.Html;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ElmShopInfo;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElmShopBusinessInfoAdapter extends BaseQuickAdapter<ElmShopInfo.BusinessTimeBean, BaseViewHolder> {


    public ElmShopBusinessInfoAdapter(List<ElmShopInfo.BusinessTimeBean> data) {
        super(R.layout.item_elm_shop_business_info, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ElmShopInfo.BusinessTimeBean item) {
        // Start and end are joined by non-breaking spaces around a recoloured "至". The string is
        // parsed as HTML so the colour markup and &nbsp; render. "00:00" is passed as the default
        // for both times.
        String content = String.format("%s&nbsp;&nbsp;%s&nbsp;&nbsp;%s",
                DefaultUtil.getString(item.getStart(), "00:00"),
                StringUtils.changeColor("至", "#CCCCCC"),
                DefaultUtil.getString(item.getEnd(), "00:00"));
        helper.setText(R.id.tv_item_elm_sbi_name, getName(helper.getLayoutPosition()))
                .setText(R.id.tv_item_elm_sbi_time, Html.fromHtml(content))
                .setGone(R.id.tv_item_elm_sbi_del, helper.getLayoutPosition() > 0)
                .addOnClickListener(R.id.tv_item_elm_sbi_time)
                .addOnClickListener(R.id.tv_item_elm_sbi_del);
    }

    /**
     * Positions 0, 1 and 2 each get their own fixed label, and any later position gets empty text.
     */
    private String getName(int position) {
        String name = "";
        switch (position) {
            case 0:
                name = "营业时间";
                break;
            case 1:
                name = "第二营业时间";
                break;
            case 2:
                name = "第三营业时间";
                break;
        }
        return name;
    }
}
