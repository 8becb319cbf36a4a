/*
 * Shows the confirmation screen that is reached after a bind request succeeds. Its description
 * ends in a clickable phrase that reopens ElmShopBindActivity and closes this screen. The contact
 * button opens a PurchaseWxDialog built from the values returned by Constant.getTipEntity().
 */
package com.calritia.snailshop.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.base.BaseNewActivity;
import com.calritia.snailshop.view.customview.PurchaseWxDialog;

public class ElmShopBindCheckActivity extends BaseNewActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_elm_shop_bind_check_desc)
    TextView tvElmShopBindCheckDesc;
    @BindView(R.id.tv_elm_shop_bind_check_contact)
    TextView tvElmShopBindCheckContact;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_elm_shop_bind_check;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        titleName.setText("饿了么商户登录");
        tvElmShopBindCheckContact.setText("联系客服");
    }

    private void initEvent() {
        SpannableString s = new SpannableString("已收到您的绑定请求，请联系客服提供相关资料\n若需要重新绑定可以点此进行重新绑定");
        // Offsets 35 to 39, end exclusive, cover the final four characters of the 39-character
        // message, so both spans must change if the text changes.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#1377FF")), 35, 39,
                0);
        // Tapping the phrase starts a new bind form and finishes this one, so going back from that
        // form does not return here.
        s.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ActivityJump.toActivity(mContext, ElmShopBindActivity.class);
                finish();
            }
        }, 35, 39, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvElmShopBindCheckDesc.setText(s);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan. The
        // transparent highlight hides the tint that a tap would otherwise show.
        tvElmShopBindCheckDesc.setMovementMethod(LinkMovementMethod.getInstance());
        tvElmShopBindCheckDesc.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
    }

    @OnClick({R.id.title_left, R.id.tv_elm_shop_bind_check_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_elm_shop_bind_check_contact:
                contactStore();
        }
    }

    private void contactStore() {
        // Both dialog values are read from Constant.getTipEntity() at tap time, so the dialog
        // shows whatever that entity holds at that moment.
        PurchaseWxDialog.newInstance(Constant.getTipEntity().getWx(), Constant.getTipEntity().getWx_qr_code(),
                "长按二维码保存为图片，通过微信扫一扫打开，或通过微信号直接添加好友，或者拨打客服电话：10000000000")
                .show(getSupportFragmentManager(), "");
    }
}
