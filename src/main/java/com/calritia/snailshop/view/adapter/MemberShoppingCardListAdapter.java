/*
 * Shows a member's shopping cards as coloured cards with a name, a balance and an expiry text.
 * Taps on the card and on its consumption button go to the adapter's child-click listener. Each
 * bind first applies the default look, and status 3 or 2 then overrides parts of it.
 */
package com.calritia.snailshop.view.adapter;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.MemberShoppingCardBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberShoppingCardListAdapter extends BaseQuickAdapter<MemberShoppingCardBean, BaseViewHolder> {

    /**
     * Five card colours, cycled by row position.
     */
    private int mBackgroud[] = {R.color.Orange, R.color.yellow, R.color.color_00D379, R.color.color_5C55E1, R.color.color_FF6283};

    public MemberShoppingCardListAdapter(List<MemberShoppingCardBean> data) {
        super(R.layout.item_member_shopping_card_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberShoppingCardBean item) {

        // The consumption text colour is set on every bind, so a recycled row that was greyed out
        // returns to the normal colour.
        helper.setText(R.id.tv_item_mscl_name, DefaultUtil.getString(item.getShopping_card().getName()))
                .setText(R.id.tv_item_mscl_price, NumberUtils.saveTwo(item.getBalance()))
                .setText(R.id.tv_item_mscl_time, getExpTime(item))
                .setTextColor(R.id.tv_item_mscl_consumption, ContextCompat.getColor(mContext, R.color.color_yellow))
                .addOnClickListener(R.id.card_item_mscl_root)
                .addOnClickListener(R.id.tv_item_mscl_consumption);

        CardView cardView = helper.getView(R.id.card_item_mscl_root);
        // Position modulo 5 picks the colour, so position 7 uses entry 2, the third colour.
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, mBackgroud[(helper.getLayoutPosition()) % 5]));
        // The tip icon is hidden first, so only the status branches below can show it.
        helper.setGone(R.id.iv_item_mscl_tip, false);
        //状态 2过期、3注销
        if (item.getStatus() == 3) {
            helper.setTextColor(R.id.tv_item_mscl_consumption, ContextCompat.getColor(mContext, R.color.color_CC))
                    .setImageResource(R.id.iv_item_mscl_tip, R.drawable.icon_shopping_card_del)
                    .setGone(R.id.iv_item_mscl_tip, true);
            // Only status 3 also greys the whole card; status 2 keeps the cycled colour.
            cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.color_CC));
        } else if (item.getStatus() == 2) {
            helper.setTextColor(R.id.tv_item_mscl_consumption, ContextCompat.getColor(mContext, R.color.color_CC))
                    .setImageResource(R.id.iv_item_mscl_tip, R.drawable.icon_shopping_card_exp)
                    .setGone(R.id.iv_item_mscl_tip, true);
        }
    }

    private String getExpTime(MemberShoppingCardBean item) {
        String expTime = "";
        // Type 0 gives 永久. Type 1 gives the day count with 天, so 30 becomes 30天. Type 2 gives the
        // formatted expiry time followed by 到期. Any other type gives an empty string.
        switch (item.getExp_time_type()) {
            case 0:
                expTime = "永久";
                break;
            case 1:
                expTime = String.format("%s天", item.getExp_time_days());
                break;
            case 2:
                expTime = String.format("%s到期", DataUtils.stampToDate("yyyy年MM月dd日", item.getExp_time()));
                break;
            default:
                break;
        }
        return expTime;
    }
}
