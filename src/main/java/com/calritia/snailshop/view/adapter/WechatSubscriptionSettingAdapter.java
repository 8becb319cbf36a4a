/*
 * Shows subscription message settings: each row has a title, content, jump type and page URL, plus
 * an on/off toggle. Child clicks are registered through addOnClickListener and go to the
 * item-child click listener the host sets on the adapter. Toggle changes go through the separate
 * OnToggleChangeListener. The adapter never writes the toggle result back into the bean, so the
 * listener owner must update getIs_open(), or the next rebind restores the old state.
 */
package com.calritia.snailshop.view.adapter;

import androidx.core.content.ContextCompat;

import com.calritia.snailshop.R;
import com.calritia.snailshop.bean.WxSubscriptionSettingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zcw.togglebutton.ToggleButton;

import java.util.List;

public class WechatSubscriptionSettingAdapter extends BaseQuickAdapter<WxSubscriptionSettingBean, BaseViewHolder> {
    private OnToggleChangeListener onToggleChangeListener;

    public WechatSubscriptionSettingAdapter(List<WxSubscriptionSettingBean> data) {
        super(R.layout.item_wx_subscription_settings, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WxSubscriptionSettingBean item) {
        helper.setText(R.id.tv_wx_sub_settings_title, item.getTitle())
                .setText(R.id.tv_wx_sub_settings_consume, item.getContent())
                .setText(R.id.tv_wx_sub_settings_text_jump, item.getJumpType())
                .setText(R.id.tv_wx_sub_settings_jump_url, item.getPage_url())
                .setTextColor(R.id.tv_wx_sub_settings_text_jump, ContextCompat.getColor(mContext, item.getIs_diy() == 1 ? R.color.color_33 : R.color.color_99))
                .setTextColor(R.id.tv_wx_sub_settings_jump_url, ContextCompat.getColor(mContext, item.getIs_diy() == 1 ? R.color.color_33 : R.color.color_99))
                .addOnClickListener(R.id.tv_wx_sub_settings_consume_tag)
                .addOnClickListener(R.id.tv_wx_sub_settings_text_jump_tag)
                .addOnClickListener(R.id.tv_wx_sub_settings_consume)
                .addOnClickListener(R.id.tv_wx_sub_settings_text_jump)
                .addOnClickListener(R.id.tv_wx_sub_settings_jump_url);
        // The toggle is set from the bean on every bind, because otherwise a recycled row would
        // keep the previous item's on/off state.
        ToggleButton toggle = helper.getView(R.id.tb_item_wx_sub_settings);
        if (item.getIs_open() == 1) {
            toggle.setToggleOn();
        } else {
            toggle.setToggleOff();
        }
        toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean b) {
                if (onToggleChangeListener != null) {
                    // The position is read when the toggle is tapped, not captured at bind time,
                    // so it stays correct after rows move. A tap with no listener set is ignored.
                    onToggleChangeListener.onChanged(b, helper.getLayoutPosition());
                }
            }
        });
    }

    public void setOnToggleChangeListener(OnToggleChangeListener onToggleChangeListener) {
        this.onToggleChangeListener = onToggleChangeListener;
    }

    public interface OnToggleChangeListener {
        void onChanged(boolean b, int currPosition);
    }
}
