/*
 * Progress dialog whose view is built in code: a rounded translucent panel with a spinner and an
 * optional message below it. setMessage may be called before or after the dialog is created. The
 * message is stored first and copied into the TextView once onCreate has made it. The dialog
 * window is made transparent and undimmed, so only the panel is visible over the screen.
 */
package com.snail.common.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog shown by DialogHelper: a spinner with an optional message under it.
 */
public class LoadingDialog extends Dialog {

    /**
     * Holds the message until the TextView exists, and afterwards the last value set.
     */
    private String mMessage;
    /**
     * Null until onCreate runs, which is how setMessage tells whether the view has been built.
     */
    private TextView mTvMessage;

    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        mMessage = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        // 20dp, truncated rather than rounded.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        // Keeps the panel at least 100dp wide even with no message.
        root.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // Black with alpha CC, 204 of 255, so the screen behind shows through slightly.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar);

        mTvMessage = new TextView(getContext());
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(14);
        mTvMessage.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(mTvMessage);
        // Applies any message passed to the constructor or set before the dialog was created.
        setMessage(mMessage);

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Zero dim leaves the screen behind the dialog at full brightness.
            getWindow().setDimAmount(0f);
        }
    }

    public void setMessage(String message) {
        mMessage = message;
        if (mTvMessage != null) {
            mTvMessage.setText(message);
            // A null or empty message collapses the text, leaving the spinner alone centred.
            mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
