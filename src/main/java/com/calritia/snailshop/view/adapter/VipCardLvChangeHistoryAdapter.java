/*
 * Fills each level change log row with the member name, the new level description followed by a
 * kind label in brackets, the change reason, and a line with the change time and operator. Missing
 * strings go through DefaultUtil, and the reason and operator fall back to "无".
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.VipCardChangeLogBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipCardLvChangeHistoryAdapter extends BaseQuickAdapter<VipCardChangeLogBean.ListBean, BaseViewHolder> {
    public VipCardLvChangeHistoryAdapter(List<VipCardChangeLogBean.ListBean> data) {
        super(R.layout.item_vip_card_lv_change_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardChangeLogBean.ListBean item) {
        // The created timestamp is formatted as yyyy-MM-dd HH:mm for the operating line.
        helper.setText(R.id.tv_item_vc_lv_change_history_name, DefaultUtil.getString(item.getMember_name()))
                .setText(R.id.tv_item_vc_lv_change_history_lv, String.format("%s(%s)", DefaultUtil.getString(item.getDesc())//0用户操作调整等级;1小程序充值调整;2自动升级;3app充值调整
                        , getKindInfo(item.getKind())))
                .setText(R.id.tv_item_vc_lv_change_history_reason, String.format("变更原因：%s", DefaultUtil.getString(item.getMark(), "无")))
                .setText(R.id.tv_item_vc_lv_change_history_operating, String.format("变更时间：%s   操作人：%s",
                        DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getCreated()),
                        DefaultUtil.getString(item.getOpt_user_name(), "无")));
    }

    /**
     * Maps the log kind code to its label: 0 level edit, 1 mini program recharge, 2 automatic
     * upgrade, 3 app recharge. Any other code yields an empty string, so a level description
     * "Gold" with kind 7 shows as "Gold()".
     */
    private String getKindInfo(int kindKey) {
        String kind = "";
        switch (kindKey) {
            case 0:
                kind = "修改等级变更";
                break;
            case 1:
                kind = "小程序充值变更";
                break;
            case 2:
                kind = "自动升级";
                break;
            case 3:
                kind = "APP充值变更";
                break;
            default:
                break;
        }
        return kind;
    }

}
