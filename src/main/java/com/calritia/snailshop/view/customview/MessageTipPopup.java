/*
 * Shows a full-screen prompt about recharging the message balance with three buttons. Every click
 * first dismisses the popup; "hide" then suppresses the prompt app-wide and saves a next-show
 * time, and "submit" logs an analytics event and opens the recharge screen. The cancel button
 * needs no case because the dismiss already covers it.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.activity.MessageRechargeActivity;
import com.calritia.snailshop.utils.ActivityJump;
import com.snail.common.utils.PopupUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 短信充值提示
 */

public class MessageTipPopup extends PopupWindow implements View.OnClickListener {
    private Context mContext;

    public MessageTipPopup(Context context) {
        mContext = context;
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_message_tip, null);
        setContentView(view);
        view.findViewById(R.id.iv_popup_message_tip_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_popup_message_tip_hide).setOnClickListener(this);
        view.findViewById(R.id.tv_popup_message_tip_submit).setOnClickListener(this);
        setDesc(view);
    }

    /**
     * Colours and enlarges characters 9 and 10 of the layout's text to 18dp; that text must have
     * at least 11 characters, or setSpan throws.
     */
    private void setDesc(View view) {
        TextView tvCount = view.findViewById(R.id.tv_popup_message_tip_count);
        SpannableString spannableString = new SpannableString(tvCount.getText());
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")), 9, 11,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 9, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCount.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.tv_popup_message_tip_hide:
                CustomApp.mIsNotShowMessageTip = true;
                // The time is in seconds: now plus 60 × 10080 = 604800 seconds, which is seven
                // days.
                long time = System.currentTimeMillis() / 1000+( 60*10080L);
                CustomApp.sp.putObject("next_message_tip_time",time,"l");
                break;
            case R.id.tv_popup_message_tip_submit:
                MobclickAgent.onEvent(mContext,"MessageTipBuy");
                // The context is cast to Activity here, so this popup must be built with an
                // Activity for submit to work.
                ActivityJump.toActivity((Activity) mContext, MessageRechargeActivity.class);
                break;
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        PopupUtil.Companion.getInstance().showAsDropDown(this, anchor);
        super.showAsDropDown(anchor);
    }
}
