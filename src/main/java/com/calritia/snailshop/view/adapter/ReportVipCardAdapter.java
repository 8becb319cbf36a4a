/*
 * Shows a coloured card per membership level with its name, head count and money figures. Cards
 * are tinted by cycling through Constant.REPORT_COLOR by layout position, so with five colours,
 * position 7 takes the colour at index 2. The array must be non-empty and hold strings that
 * Color.parseColor accepts, or binding throws.
 */
package com.calritia.snailshop.view.adapter;

import android.graphics.Color;

import androidx.cardview.widget.CardView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportMemberBean;
import com.calritia.snailshop.utils.Arith;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportVipCardAdapter extends BaseQuickAdapter<ReportMemberBean.MemberStatisticsListBean, BaseViewHolder> {


    private final String[] colors = Constant.REPORT_COLOR;

    public ReportVipCardAdapter(List<ReportMemberBean.MemberStatisticsListBean> data) {
        super(R.layout.item_report_vip_card, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ReportMemberBean.MemberStatisticsListBean item) {

        String price;

        // A level id of -1 marks a row that shows only total consumption. Other rows list
        // recharge, gifted balance, gifted shopping-card amount, balance spending and other
        // spending. Other spending is total consumption minus balance spending via Arith.sub, so a
        // total of 500 with 320 spent from balance gives 180.00.
        if (item.getMember_level_id() == -1) {
            price = String.format("消费:¥%s", NumberUtils.saveTwo(item.getTotal_consumption()));
        } else {
            price = String.format("充值:¥%s\n赠送余额:¥%s   赠送购物卡:¥%s\n余额消费:¥%s   其他消费:¥%s"
                    , NumberUtils.saveTwo(item.getMember_deposit())
                    , NumberUtils.saveTwo(item.getAll_give())
                    , NumberUtils.saveTwo(item.getShopping_card_amount())
                    , NumberUtils.saveTwo(item.getMember_consumption())
                    , NumberUtils.saveTwo(Arith.sub(item.getTotal_consumption(), item.getMember_consumption())));
        }

        helper.setText(R.id.tv_item_rvc_name, String.format("%s(%s人)", item.getMember_level_name(), item.getMember_count()))
                .setText(R.id.tv_item_rvc_status, price);
        CardView rvc = helper.getView(R.id.cv_item_rvc);
        rvc.setCardBackgroundColor(Color.parseColor(colors[helper.getLayoutPosition() % colors.length]));

    }
}
