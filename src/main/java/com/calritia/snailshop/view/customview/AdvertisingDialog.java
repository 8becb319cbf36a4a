/*
 * Full-screen dialog fragment whose image is chosen by an integer type passed in its arguments.
 * The two named types each get their own drawable, and types 1 to 8 share one marketing image.
 * Tapping the image may open MarketingDemoActivity with the type passed as "kinds"; the cancel
 * icon or an outside tap closes it. mType is read in initView during onCreateDialog, and mContext
 * is set in onAttach, so both are ready before any click arrives.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.activity.MarketingDemoActivity;

/**
 * 广告页面
 * 做多个版本的广告页功能
 */
public class AdvertisingDialog extends DialogFragment implements View.OnClickListener{

    private ImageView mShowImage;
    private ImageView mCancelImage;
    private Context mContext;
    private static final String ADVERTISING_TYPE = "ADVERTISING_TYPE";
    public static final int ADVERTISING_TYPE_ON_CHAIN = 101;
    public static final int ADVERTISING_TYPE_WX_SUBSCRIPTION_CONSUME = 102;

    private int mType;

    public static AdvertisingDialog newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(ADVERTISING_TYPE, type);
        AdvertisingDialog fragment = new AdvertisingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_advertising, null);
        initView(dialogView);
        Dialog dialog = new Dialog(this.getActivity(), R.style.transparentBgDialog);
        // Unlike the back-press setting left at its default, an outside tap cancels this dialog.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(dialogView);
        dialog.show();
        // 设置dialog的宽和高 此处为全屏
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private void initView(View root){
        mShowImage = (ImageView) root.findViewById(R.id.iv_dialog_advertising_show);
        mCancelImage = (ImageView) root.findViewById(R.id.iv_dialog_dialog_advertising_cancel);
        if (getArguments() != null) {
            // Missing arguments or a missing key leave mType at 0, which matches no case below, so
            // the image keeps whatever the layout sets.
            this.mType = getArguments().getInt(ADVERTISING_TYPE, 0);
        }

        switch (this.mType) {
            case ADVERTISING_TYPE_ON_CHAIN:
                this.mShowImage.setImageResource(R.drawable.on_chain_tip_bk);
                break;
            case ADVERTISING_TYPE_WX_SUBSCRIPTION_CONSUME:
                this.mShowImage.setImageResource(R.drawable.pic_wx_subscription_consume);
                break;
            // Types 1 to 8 all share the same marketing image; they differ only in what a tap on
            // the image does.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                this.mShowImage.setImageResource(R.drawable.marketing_advertising);
                break;
        }

        initEvent();
    }

    private void initEvent() {
        mShowImage.setOnClickListener(this);
        mCancelImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_advertising_show:
                this.toDemoActivity();
                break;
            case R.id.iv_dialog_dialog_advertising_cancel:
                dismiss();
                break;
        }
    }

    private void toDemoActivity(){
        // The on-chain type returns before dismiss, so tapping its image leaves the dialog open.
        if(mType == ADVERTISING_TYPE_ON_CHAIN) return;
        Intent intent= new Intent();
        Bundle bundle = new Bundle();
        // Only types 1 to 7 start the activity; type 8, the WeChat subscription type and any other
        // value just dismiss. Example: mType 3 opens MarketingDemoActivity with kinds=3 and then
        // dismisses; mType 8 only dismisses.
        switch (mType){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                intent.setClass(mContext, MarketingDemoActivity.class);
                bundle.putInt("kinds", mType);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
        dismiss();
    }
}
