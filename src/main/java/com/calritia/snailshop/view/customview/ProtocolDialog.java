/*
 * Shows the protocol consent dialog: three links open SignWebActivity with a URL constant, confirm
 * runs the caller's listener and closes the dialog, and cancel closes it and ends the process.
 */
package com.calritia.snailshop.view.customview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.DialogProtocolBinding;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.SignWebActivity;
import com.snail.common.base.BaseDialogFragment;

public class ProtocolDialog extends BaseDialogFragment<DialogProtocolBinding> implements View.OnClickListener {
    private View.OnClickListener mClickListener;

    /**
     * The arguments bundle is empty; it is created only so setArguments receives a bundle.
     */
    public static ProtocolDialog newInstance() {
        Bundle args = new Bundle();
        ProtocolDialog fragment = new ProtocolDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init() {
        mBinding.tvService.setOnClickListener(this);
        mBinding.tvAgreement.setOnClickListener(this);
        mBinding.tvThird.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener is only called from
     * the confirm button.
     */
    public ProtocolDialog addViewClickListener(View.OnClickListener listener) {
        mClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvService) {
            jumpUrl(Constant.URL_USER_SERVICE);
        } else if (v == mBinding.tvAgreement) {
            jumpUrl(Constant.URL_PRIVACY);
        } else if (v == mBinding.tvThird) {
            jumpUrl(Constant.URL_THIRED);
        } else if (v == mBinding.tvCancel) {
            dismiss();
            // After dismissing, System.exit(0) ends the whole app process, so declining the
            // protocol leaves no running app behind.
            System.exit(0);
        } else if (v == mBinding.tvConfirm) {
            if (mClickListener != null) {
                // The listener runs before dismiss, while the dialog is still attached.
                mClickListener.onClick(v);
            }
            dismiss();
        }
    }

    private void jumpUrl(String url) {
        // Opens the web page by passing the URL to SignWebActivity as the "url" extra.
        Intent intent = new Intent(requireContext(), SignWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_protocol;
    }
}
