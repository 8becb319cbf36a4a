/*
 * Lists members with expired cards, showing name, expiry time, and either the membership level or
 * the once-card name with its remaining count. The mKind flag set by setmKind decides which of
 * these two blocks a row shows. It is read at bind time, so the caller has to change it before
 * setting or refreshing data.
 */
package com.calritia.snailshop.view.adapter;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ReportMemberExpiredBean;
import com.calritia.snailshop.utils.DataUtils;
import com.calritia.snailshop.utils.DefaultUtil;
import com.calritia.snailshop.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportMemberExpiredAdapter extends BaseQuickAdapter<ReportMemberExpiredBean.ListBean, BaseViewHolder> {

    private int mKind;

    public ReportMemberExpiredAdapter(List<ReportMemberExpiredBean.ListBean> dataList) {
        super(R.layout.item_report_member_expired, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportMemberExpiredBean.ListBean item) {

        // mKind 0 shows the level name and hides the once-card block, and 1 does the reverse. Any
        // other value hides both. The remaining count goes through NumberUtils.saveInt.
        helper.setText(R.id.tv_item_rme_name, DefaultUtil.getString(item.getMember_name()))
                .setText(R.id.tv_item_rme_date, String.format("过期时间：%s", DataUtils.stampToDate("yyyy-MM-dd HH:mm", item.getExp_time())))
                .setText(R.id.tv_item_rme_vip_card, DefaultUtil.getString(item.getLevel_name()))
                .setText(R.id.tv_item_rme_oc_name, String.format("次卡：%s", item.getCard_name()))
                .setText(R.id.tv_item_rme_oc_count, String.format("剩余张数：%s", NumberUtils.saveInt(item.getBalance())))
                .setGone(R.id.tv_item_rme_vip_card, mKind == 0).setGone(R.id.ll_item_rme_oc, mKind == 1);
    }

    /**
     * Only stores the value, so rows already on screen keep their old layout until they are
     * rebound.
     */
    public void setmKind(int kind) {
        mKind = kind;
    }
}
