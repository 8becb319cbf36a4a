/*
 * Renders the settings list with three row layouts chosen by item type: 0, 1 and -1. Only type 1
 * rows get data here: icon, title, content, arrow visibility, and a badge that flags a pending app
 * update. Rows of the other two types show their layout without bound data.
 */
package com.calritia.snailshop.view.adapter;

import android.text.TextUtils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.AppSettingBean;
import com.calritia.snailshop.utils.DensityUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppSettingAdapter extends BaseMultiItemQuickAdapter<AppSettingBean, BaseViewHolder> {
    public AppSettingAdapter(List<AppSettingBean> data) {
        super(data);
        // These type numbers must match the values AppSettingBean.getItemType returns for each
        // row.
        addItemType(0, R.layout.item_app_setting_deliver);
        addItemType(1, R.layout.item_app_setting);
        addItemType(-1, R.layout.itemf_app_setting_logout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppSettingBean item) {
        switch (item.getItemType()) {
            case 1: {
                helper.setImageResource(R.id.ic_item_app_setting, item.getIconResId())
                        .setText(R.id.tv_item_app_setting_title, item.getTitle())
                        .setText(R.id.tv_item_app_setting_content, item.getContent())
                        .setGone(R.id.iv_app_setting_arrow, item.isShowArrow());

                BGABadgeLinearLayout badgeTxt = helper.getView(R.id.badge_item_app_setting);
                // The badge is shown only on the version row whose content ends with the
                // new-version suffix.
                if ("版本".equals(item.getTitle()) && !TextUtils.isEmpty(item.getContent()) && item.getContent().endsWith("(有新版本)")) {
                    badgeTxt.showTextBadge("1");
                    badgeTxt.setPadding(DensityUtil.dip2px(mContext, 20), 0, DensityUtil.dip2px(mContext, 20), 0);
                }else {
                    // Hiding the badge and clearing the padding here matters because a recycled
                    // view can keep both from an earlier version row.
                    badgeTxt.hiddenBadge();
                    badgeTxt.setPadding(0, 0, 0, 0);
                }
            }break;
        }
    }
}
