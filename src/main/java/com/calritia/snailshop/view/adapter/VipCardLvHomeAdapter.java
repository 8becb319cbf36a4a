/*
 * Binds each card level to a home row with its name, its upgrade condition text, the number of
 * members near upgrade, and a background image loaded through Glide. The settings text and the
 * background image both register child clicks, so the host's item child click listener receives
 * taps on either.
 */
package com.calritia.snailshop.view.adapter;

import android.widget.ImageView;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.GetActualValues;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.snail.common.utils.GlideApp;

import java.util.List;

public class VipCardLvHomeAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> {
    public VipCardLvHomeAdapter(List<VipCardBean> data) {
        super(R.layout.item_vip_card_lv_home,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        // An upgrade condition of 0 shows the not-enabled text and skips getKind entirely.
        helper.setText(R.id.tv_item_vc_lv_home_name,DefaultUtil.getString(item.getName()))
                .setText(R.id.tv_item_vc_lv_home_condition,String.format("升级条件：%s",item.getUpgrade_condition()==0?"未开启":getKind(item.getUpgrade_condition(),item.getUpgradeType())))
                .setText(R.id.tv_item_vc_lv_home_user,String.format("临近升级：%s人",item.getNear_upgrade_number()))
                .addOnClickListener(R.id.tv_item_vc_lv_home_setting)
                .addOnClickListener(R.id.iv_item_vc_lv_home_bk);
        GlideApp.with(mContext).load(GetActualValues.getVipCardBackground(item.getBackground())).into((ImageView) helper.getView(R.id.iv_item_vc_lv_home_bk));
    }

    /**
     * Builds the condition text from the threshold, formatted by NumberUtils.saveTwo, and the
     * upgrade type: 1 points accumulated from spending, 2 total spending in yuan, 3 total recharge
     * in yuan. Any other type returns an empty string, so the row reads only the "升级条件：" prefix.
     */
    private String getKind(double condition,int kindKey) {
        String kind = "";
        switch (kindKey) {
            case 1:
                kind = String.format("消费累计%s积分", NumberUtils.saveTwo(condition));
                break;
            case 2:
                kind = String.format("累计消费%s元", NumberUtils.saveTwo(condition));
                break;
            case 3:
                kind = String.format("累计充值%s元", NumberUtils.saveTwo(condition));
                break;
            default:
                break;
        }
        return kind;
    }


}
