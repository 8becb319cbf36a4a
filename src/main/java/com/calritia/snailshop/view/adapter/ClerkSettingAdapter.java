/*
 * Binds staff rows from ShopsBean, showing name with title, phone, a gender avatar and a status
 * line. The colours of the name and status depend on the bean's type value.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.ShopsBean;
import com.calritia.snailshop.utils.DefaultUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ClerkSettingAdapter extends BaseQuickAdapter<ShopsBean, BaseViewHolder> {
    public ClerkSettingAdapter(List<ShopsBean> data) {
        super(R.layout.item_clerk_setting, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopsBean item) {
        // These defaults are used when the bean has no user: empty name and phone, and sex 1,
        // which picks the boy avatar.
        String name = "";
        String phone = "";
        int sex = 1;
        if (item.getUser() != null) {
            // The name is shown as name followed by the title in full-width brackets. The title
            // falls back to the none label through DefaultUtil.getString.
            name = String.format("%s（%s）", item.getUser().getTruename(), DefaultUtil.getString(item.getTitle(), "无"));
            phone = item.getUser().getPhone();
            sex = item.getUser().getSex();
        }
        // Type 1 gives a theme-coloured name with a grey status. Any other type gives a dark name
        // with a theme-coloured status.
        helper.setText(R.id.tv_item_clerk_setting_name, name)
                .setText(R.id.tv_item_clerk_setting_phone, phone)
                .setTextColor(R.id.tv_item_clerk_setting_name, item.getType() == 1 ? ContextCompat.getColor(mContext, R.color.color_theme) : ContextCompat.getColor(mContext, R.color.color_33))
                .setImageResource(R.id.iv_item_clerk_setting_avatar, sex == 1 ? R.drawable.clerk_boy : R.drawable.clerk_girl)
                .setText(R.id.tv_item_clerk_setting_status, formatStatus(item.getStatus()))
                .setTextColor(R.id.tv_item_clerk_setting_status, ContextCompat.getColor(mContext, item.getType() == 1 ? R.color.color_99 : R.color.color_theme));
    }

    /**
     * Only -1 maps to the frozen label. Every other status value reads as employed.
     */
    private String formatStatus(int status) {
        return String.format("状态：%s", status == -1 ? "冻结" : "在职");
    }
}
