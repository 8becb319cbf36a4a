/*
 * Builds a dialog in code with a title, an activation-code field and an activate button, plus
 * WeChat and Alipay buttons only when a non-empty price was passed. newInstance stores the id and
 * price in the fragment arguments, which the framework keeps across recreation, and onCreateDialog
 * reads them back each time it builds the view. Each button reports to the listener if one is set,
 * then closes the dialog. The listener is only a field, so a recreated fragment has none until it
 * is set again.
 */
package com.calritia.snailshop.customview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calritia.snailshop.utils.ToastUtils;

/**
 * Advanced version: enter an activation code (reported with the service id), or, when a price
 * is given, pay by WeChat or Alipay.
 */
public class HighVersionPopup extends DialogFragment {

    public interface OnMyItemClickListener {
        void onWeiClick();

        void ailPayClick();

        void onActivation(int id, String code);
    }

    private static final String KEY_ID = "id";
    private static final String KEY_PRICE = "price";

    private OnMyItemClickListener mListener;

    /**
     * Use this rather than the constructor, so the id and price survive fragment recreation.
     */
    public static HighVersionPopup newInstance(int id, String price) {
        HighVersionPopup popup = new HighVersionPopup();
        Bundle args = new Bundle();
        args.putInt(KEY_ID, id);
        args.putString(KEY_PRICE, price);
        popup.setArguments(args);
        return popup;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mListener = listener;
    }

    private int dp(float value) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 20dp at density 2.625 is
        // 52.5, which becomes 53.
        return (int) (value * getActivity().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments, as with the plain constructor, the id falls back to 0 and the price
        // to empty, which hides the payment buttons.
        final int id = getArguments() == null ? 0 : getArguments().getInt(KEY_ID);
        String price = getArguments() == null ? "" : getArguments().getString(KEY_PRICE);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(dp(20), dp(20), dp(20), dp(20));
        layout.setMinimumWidth(dp(280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        layout.setBackground(background);

        TextView title = new TextView(getActivity());
        title.setText("激活高级版");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        layout.addView(title);

        final EditText code = new EditText(getActivity());
        code.setHint("请输入激活码");
        layout.addView(code);

        TextView activation = button("激活");
        activation.setOnClickListener(v -> {
            // Trimmed, so a code of only spaces counts as empty; it is rejected with a toast and
            // the dialog stays open.
            String input = code.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showToast("请输入激活码");
                return;
            }
            if (mListener != null) {
                mListener.onActivation(id, input);
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the host
            // has already saved its state.
            dismissAllowingStateLoss();
        });
        layout.addView(activation);

        // The pay buttons appear only with a price, and each label includes it: a price of "19.9"
        // gives "微信支付 19.9".
        if (!TextUtils.isEmpty(price)) {
            TextView wei = button("微信支付 " + price);
            wei.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onWeiClick();
                }
                dismissAllowingStateLoss();
            });
            layout.addView(wei);
            TextView ali = button("支付宝支付 " + price);
            ali.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.ailPayClick();
                }
                dismissAllowingStateLoss();
            });
            layout.addView(ali);
        }

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's rounded 10dp corners show, instead
            // of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * Every button shares this style: a red rounded pill, 40dp tall, full width, with 15dp above
     * it.
     */
    private TextView button(String text) {
        TextView button = new TextView(getActivity());
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(20));
        drawable.setColor(Color.parseColor("#E62433"));
        button.setBackground(drawable);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40));
        params.topMargin = dp(15);
        button.setLayoutParams(params);
        return button;
    }
}
