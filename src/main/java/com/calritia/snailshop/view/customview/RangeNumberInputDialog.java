/*
 * A dialog that asks for a numeric range through two unsigned-decimal fields and reports it once
 * the start is below the end. Text watchers keep numBegin and numEnd in step with the fields as
 * they change, and an empty field counts as 0. The builder-style setters return the dialog so
 * calls can be chained before show(). The confirm click checks the range and then calls the
 * callback.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calritia.snailshop.R;
import com.calritia.snailshop.listener.DecimalTextWatcher;

public class RangeNumberInputDialog extends Dialog implements View.OnClickListener {

    /**
     * Built in init from the constructor, so every setter below can rely on it being non-null.
     */
    private ViewHolder mContentView;

    private OnConfirmCallback onConfirmCallback;

    /**
     * Holds 0 until its field is first edited, and again whenever the field is cleared.
     */
    private double numBegin;

    private double numEnd;

    public RangeNumberInputDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_range_number_input, null);
        setContentView(root);

        // Centred horizontally, full width and as tall as its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        mContentView = new ViewHolder(root);
        mContentView.btnRndConfirm.setOnClickListener(this);
        // Digits and a decimal point only, with no sign, so both values can never be negative.
        mContentView.edRndBegin.setKeyListener(new DigitsKeyListener(false, true));
        mContentView.edRndBegin.addTextChangedListener(new DecimalTextWatcher() {
            @Override
            public void decimal(double value) {
                Log.d("===>", String.valueOf(value));
                numBegin = value;
            }

            @Override
            public void onEmptyInput() {
                numBegin = 0;
            }
        });
        mContentView.edRndEnd.setKeyListener(new DigitsKeyListener(false, true));
        mContentView.edRndEnd.addTextChangedListener(new DecimalTextWatcher() {
            @Override
            public void decimal(double value) {
                Log.d("===>", String.valueOf(value));
                numEnd = value;
            }

            @Override
            public void onEmptyInput() {
                numEnd = 0;
            }
        });
    }

    public RangeNumberInputDialog title(String value) {
        mContentView.tvRndTitle.setText(value);
        return this;
    }

    public RangeNumberInputDialog title(int resId) {
        mContentView.tvRndTitle.setText(resId);
        return this;
    }

    /**
     * setText goes through the same watcher as typing, so prefilled content reaches numBegin too;
     * setSelection puts the cursor at its end.
     */
    public RangeNumberInputDialog inputBegin(String hint, String content, int maxWidth) {
        if (!TextUtils.isEmpty(hint)) {
            mContentView.edRndBegin.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            mContentView.edRndBegin.setText(content);
            mContentView.edRndBegin.setSelection(content.length());
        }
        // The width is always applied, even when the hint and content are skipped.
        mContentView.edRndBegin.setMaxWidth(maxWidth);
        return this;
    }

    public RangeNumberInputDialog inputEnd(String hint, String content, int maxWidth) {
        if (!TextUtils.isEmpty(hint)) {
            mContentView.edRndEnd.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            mContentView.edRndEnd.setText(content);
            mContentView.edRndEnd.setSelection(content.length());
        }
        mContentView.edRndEnd.setMaxWidth(maxWidth);
        return this;
    }

    public RangeNumberInputDialog setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_rnd_confirm) {
            // With no callback set, confirm does nothing and the dialog stays open.
            if (onConfirmCallback == null) {
                return;
            }
            // The end must be strictly greater: 5 and 5 shows the toast, while 2 and 10.5 passes.
            // Two empty fields give 0 and 0 and are rejected.
            if (numBegin >= numEnd) {
                Toast.makeText(getContext(), "请正确填写数据范围", Toast.LENGTH_SHORT).show();
            } else {
                // The dialog is dismissed first, then the callback gets the range in begin, end
                // order.
                dismiss();
                onConfirmCallback.callback(numBegin, numEnd);
            }
        }
    }

    public interface OnConfirmCallback {
        void callback(double numBegin, double numEnd);
    }

    /**
     * Field names and ids must match the bindings set up in
     * RangeNumberInputDialog$ViewHolder_ViewBinding.
     */
    static class ViewHolder {

        @BindView(R.id.tv_rnd_title)
        TextView tvRndTitle;
        @BindView(R.id.ed_rnd_begin)
        EditText edRndBegin;
        @BindView(R.id.ed_rnd_end)
        EditText edRndEnd;
        @BindView(R.id.btn_rnd_confirm)
        Button btnRndConfirm;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
