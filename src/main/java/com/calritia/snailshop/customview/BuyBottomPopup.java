/*
 * Builds a padded white sheet in code that opens at the bottom of the window: a price line, two
 * payment rows and a cancel row. Each payment row closes the sheet first and then calls the
 * matching listener method if one is set, so with no listener a tap just closes it. The price line
 * stays empty until setPrice is called.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet to pay a price by Alipay or WeChat; a choice is reported and the sheet closes.
 */
public class BuyBottomPopup extends PopupWindow {

    public interface OnMyItemClickListener {
        void onAilPayClick();

        void onWeiClick();
    }

    /**
     * Kept so setPrice can fill the header after the sheet is built.
     */
    private final TextView mPrice;
    private OnMyItemClickListener mListener;

    public BuyBottomPopup(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        mPrice = new TextView(context);
        mPrice.setTextSize(18);
        mPrice.setTextColor(Color.parseColor("#E62433"));
        mPrice.setGravity(Gravity.CENTER);
        layout.addView(mPrice);

        TextView aliPay = button(context, "支付宝支付", density);
        aliPay.setOnClickListener(v -> {
            // Dismissing before the callback means the sheet is already closed when the caller
            // starts the payment step, even if that call throws.
            dismiss();
            if (mListener != null) {
                mListener.onAilPayClick();
            }
        });
        layout.addView(aliPay);

        TextView weiPay = button(context, "微信支付", density);
        weiPay.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onWeiClick();
            }
        });
        layout.addView(weiPay);

        TextView cancel = button(context, "取消", density);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static TextView button(Context context, String text, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        // Rows are 50dp tall; at density 2.625 that is 131.25, cut to 131px by the int cast.
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return button;
    }

    public void setPrice(String price) {
        mPrice.setText(price);
    }

    /**
     * Can be set before or after showing, because each click reads the field at that moment.
     */
    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mListener = listener;
    }

    public void showPopupWindow(View parent, Context context) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
