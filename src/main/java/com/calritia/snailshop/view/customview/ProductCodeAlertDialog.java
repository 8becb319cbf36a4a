/*
 * Centered, blocking alert dialog with a cancel button and a supplement button that opens the
 * app's service page through ActivityJump. Back presses and outside touches are ignored, so the
 * two buttons are the only way out, and both dismiss the dialog after their action.
 */
package com.calritia.snailshop.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calritia.snailshop.CustomApp;
import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.ActivityJump;

public class ProductCodeAlertDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Saved in onAttach so onClick can open the service page with it.
     */
    private Context mContext;
    private TextView tvCancel;
    private TextView tvSupplement;

    public static ProductCodeAlertDialog newInstance() {
        Bundle args = new Bundle();
        ProductCodeAlertDialog fragment = new ProductCodeAlertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both the fragment and the dialog below are made non-cancelable, so back presses and
        // outside touches leave the alert open.
        setCancelable(false);
        View view = View.inflate(getActivity(), R.layout.dialog_product_code_alert, null);
        initView(view);
        Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
        Window window = dialog.getWindow();
        // The window fills the screen in both directions, with its content centered.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);//设置了这里之后宽度就可以和屏幕一样宽
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private void initView(View view) {
        tvCancel = (TextView) view.findViewById(R.id.tv_dialog_product_code_alert_cancel);
        tvSupplement = (TextView) view.findViewById(R.id.tv_dialog_product_code_alert_supply);
        initEvent();
    }

    private void initEvent() {
        tvCancel.setOnClickListener(this);
        tvSupplement.setOnClickListener(this);
    }

    /**
     * Cancel only falls through to the shared dismiss. Supplement first opens
     * CustomApp.mServiceUrl with the flag set to false, then also dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_product_code_alert_cancel:

                break;
            case R.id.tv_dialog_product_code_alert_supply:
                ActivityJump.jumpUrl(mContext, CustomApp.mServiceUrl, false);
                break;
        }
        dismiss();
    }
}
