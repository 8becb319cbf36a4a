/*
 * Handles cash taken at the counter. setPrice fixes the amount due and pre-fills the cash field
 * with it. A watcher recomputes the change on every edit, and confirm hands the change and the raw
 * cash text to the listener. Both the display and the confirm check call getChange, so they work
 * from the same figure. If setPrice is skipped, the amount due stays 0.
 */
package com.calritia.snailshop.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calritia.snailshop.utils.NumberUtils;
import com.calritia.snailshop.utils.ToastUtils;

/**
 * Cash payment: the amount due, the cash received and the change; confirm reports the change and
 * the cash received (at least the amount due).
 */
public class CashPopup extends PopupWindow {

    public interface OnMyItemClickListener {
        void onConfirm(double changePrice, String cashPrice);
    }

    private final TextView mPriceText;
    private final EditText mCashInput;
    private final TextView mChangeText;
    /**
     * The amount due as a number; set only by setPrice and read by getChange.
     */
    private double mPrice;
    private OnMyItemClickListener mListener;

    public CashPopup(Activity activity) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(padding, padding, padding, padding);

        mPriceText = new TextView(activity);
        mPriceText.setTextSize(16);
        mPriceText.setTextColor(Color.parseColor("#333333"));
        layout.addView(mPriceText);

        mCashInput = new EditText(activity);
        mCashInput.setHint("请输入实收现金");
        mCashInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(mCashInput);

        mChangeText = new TextView(activity);
        mChangeText.setTextSize(16);
        mChangeText.setTextColor(Color.parseColor("#E62433"));
        layout.addView(mChangeText);

        TextView confirm = new TextView(activity);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.WHITE);
        confirm.setGravity(Gravity.CENTER);
        confirm.setBackgroundColor(Color.parseColor("#E62433"));
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (45 * density));
        confirmParams.topMargin = padding;
        layout.addView(confirm, confirmParams);

        mCashInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Negative change is clamped to 0 for display. For example, with 35.5 due, cash of
                // 50 gives 14.5, while cash of 20 gives 0 rather than -15.5; NumberUtils.saveTwo
                // formats the figure.
                mChangeText.setText("找零：" + NumberUtils.saveTwo(Math.max(getChange(), 0)));
            }
        });
        confirm.setOnClickListener(v -> {
            // The raw text is passed on, not the parsed number, so the caller gets exactly what
            // was typed.
            String cash = mCashInput.getText().toString();
            // Cash below the amount due is rejected with a toast and the popup stays open. Equal
            // cash passes, with change 0.
            if (getChange() < 0) {
                ToastUtils.showToast("实收现金不能小于应收金额");
                return;
            }
            // Confirm does not dismiss; closing after a successful confirm is left to the
            // listener.
            if (mListener != null) {
                mListener.onConfirm(getChange(), cash);
            }
        });

        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Recomputed from the field on each call rather than cached, so it tracks every edit. How
     * blank or non-numeric text parses depends on NumberUtils.stringToDouble.
     */
    private double getChange() {
        return NumberUtils.stringToDouble(mCashInput.getText().toString()) - mPrice;
    }

    /**
     * The amount due; the cash received starts at it.
     */
    public void setPrice(String price) {
        mPrice = NumberUtils.stringToDouble(price);
        mPriceText.setText("应收：" + price);
        // Pre-filling with the amount due makes zero change the default. setText fires the
        // watcher, so the change line fills at once.
        mCashInput.setText(price);
        // Puts the cursor after the pre-filled amount, so edits start from the end.
        mCashInput.setSelection(mCashInput.getText().length());
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        mListener = listener;
    }

    public void showPopupWindow(View parent, Activity activity) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
