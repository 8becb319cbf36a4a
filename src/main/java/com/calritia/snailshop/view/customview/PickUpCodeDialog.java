/*
 * Bottom-anchored dialog fragment that collects a pick-up code and passes the typed text to a
 * CodeCallBack on confirm. The fragment is created with newInstance, given a callback through the
 * chainable setListener, and then shown. Tapping the outside area or confirming dismisses it, and
 * the keyboard is closed whenever it is dismissed.
 */
package com.calritia.snailshop.view.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.calritia.snailshop.R;
import com.calritia.snailshop.utils.AllCapTransformationMethod;
import com.calritia.snailshop.utils.KeyBoardUtils;

public class PickUpCodeDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach and cast to Activity to close the keyboard, so the host context must be an
     * Activity.
     */
    private Context mContext;
    private TextView tvConfirm;
    private EditText edCode;
    private CodeCallBack mListener;

    /**
     * Returns this so that creation, setting the listener and showing can be chained.
     */
    public PickUpCodeDialog setListener(CodeCallBack listener) {
        mListener = listener;
        return this;
    }

    public static PickUpCodeDialog newInstance() {
        Bundle args = new Bundle();
        PickUpCodeDialog fragment = new PickUpCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pick_up_code, null);
        initView(view);
        final Dialog dialog = new Dialog(getActivity(), R.style.transparentBgDialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        // Covers every way the dialog goes away, including touches outside and the back key, so
        // the keyboard does not stay open.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.closeKeyboard((Activity) mContext);
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);//设置了这里之后宽度就可以和屏幕一样宽
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private void initView(View view) {
        edCode = (EditText) view.findViewById(R.id.ed_dialog_puc_code);
        tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_puc_confirm);
        // The transformation method changes only how the text is displayed; getText still returns
        // what was typed.
        edCode.setTransformationMethod(new AllCapTransformationMethod());
        initEvent(view);
    }

    private void initEvent(View view) {
        view.findViewById(R.id.v_dialog_puc_out).setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_dialog_puc_out:
                dismiss();
                break;
            // With no listener, the entry is thrown away and the dialog still dismisses; the
            // dismiss listener then closes the keyboard.
            case R.id.tv_dialog_puc_confirm:
                if (mListener != null) {
                    KeyBoardUtils.closeKeyboard((Activity) mContext);
                    mListener.confirm(edCode.getText().toString());
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    public interface CodeCallBack {
        void confirm(String code);
    }
}
