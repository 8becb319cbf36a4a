/*
 * Binds each string to a row showing the text and an icon, where the icon depends on the type set
 * through setType. Type 0 picks between two fixed icons, type 1 matches the whole string against a
 * fixed list of names, and any other type uses a default icon.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FCDetailSingleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Stays 0 until setType is called, so an adapter without setType uses the type 0 icons. The
     * setter does not redraw rows that are already bound.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public FCDetailSingleAdapter(List<String> data) {
        super(R.layout.item_fc_detail_single, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_fc_detail, DefaultUtil.getString(item))
                .setImageResource(R.id.iv_item_fc_detail, getIcon(item));
    }

    private int getIcon(String item) {
        int res;
        switch (type) {
            case 0:
                //习惯
                res = getHabitIcon(item.contains("一日") ? 0 : 1);
                break;
            case 1:
                //携带物
                res = getBringIcon(item);
                break;
            default:
                res = R.drawable.default_icon_cir;
                break;
        }
        return res;
    }

    //携带物资源
    private int getBringIcon(String item) {
        int res;
        // The match is on the whole string, so text with extra spaces or characters falls to the
        // default icon.
        switch (item) {
            case "水盆":
                res = R.drawable.pet_water;
                break;
            case "食盆":
                res = R.drawable.pet_eat;
                break;
            case "药":
                res = R.drawable.pet_medicine;
                break;
            case "项圈":
                res = R.drawable.pet_collar;
                break;
            case "衣服":
                res = R.drawable.pet_clothes;
                break;
            case "宠粮":
                res = R.drawable.pet_food;
                break;
            default:
                res = R.drawable.default_icon_cir;
                break;
        }
        return res;
    }

    //习惯资源
    private int getHabitIcon(int flag) {
        int res;
        switch (flag) {
            case 0:
                res = R.drawable.food_basin;
                break;
            case 1:
                res = R.drawable.bowel_habits;
                break;
            default:
                res = R.drawable.default_icon_cir;
                break;
        }
        return res;
    }
}
