/*
 * Shows each shopping card as a row with its name and an expiry text, tinting the card background
 * by the row's position. The expiry text is built from the card's expiry type in getExpTime.
 */
package com.calritia.snailshop.view.adapter;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShoppingCardBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShoppingCardSettingAdapter extends BaseQuickAdapter<ShoppingCardBean, BaseViewHolder> {
    /**
     * Five tint colors, cycled by row position.
     */
    private int[] mBackgroud = new int[]{R.color.Orange, R.color.yellow, R.color.color_00D379, R.color.color_5C55E1, R.color.color_FF6283};

    public ShoppingCardSettingAdapter(List<ShoppingCardBean> list) {
        super(R.layout.item_shopping_card_setting, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCardBean item) {
        helper.setText(R.id.tv_scs_name, DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_scs_time, getExpTime(item));

        CardView card = helper.getView(R.id.car_scs_root);
        // Position modulo 5 picks the tint; for example, row 7 gives index 2, the third color. The
        // literal 5 has to stay in step with the array's length.
        card.setCardBackgroundColor(ContextCompat.getColor(mContext, mBackgroud[helper.getLayoutPosition() % 5]));
    }

    private String getExpTime(ShoppingCardBean item) {
        String expTime = "";
        // Type 0 uses a fixed label, type 1 formats getExp_time_days as a day count, and type 2
        // formats getExp_time as a day-precision date. Any other type leaves the empty string.
        switch (item.getExp_time_type()) {
            case 0:
                expTime = "永久";
                break;
            case 1:
                expTime = String.format("%s天", item.getExp_time_days());
                break;
            case 2:
                expTime = String.format("过期日期：%s", DataUtils.stampToDate("yyyy年MM月dd日", item.getExp_time()));
                break;
        }
        return expTime;
    }
}
