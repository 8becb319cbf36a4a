/*
 * Shows a non-cancelable prompt after a shop is created or its certification is submitted, and
 * routes the user onward from its buttons. The variant comes from the "TYPE" argument set in
 * newInstance. init reads that argument and configures the texts and visibility before wiring
 * clicks. onClick then navigates or finishes activities according to both the variant and the
 * button, and always dismisses.
 */
package com.calritia.snailshop.view.customview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calritia.snailshop.R;
import com.calritia.snailshop.databinding.DialogNewRegisterBinding;
import com.calritia.snailshop.utils.ActivityJump;
import com.calritia.snailshop.utils.Constant;
import com.calritia.snailshop.view.activity.AppHomeActivity;
import com.snail.common.base.BaseDialogFragment;
import com.snail.common.utils.AppManagerHelper;
import com.snail.shop.common.util.AnalysisHelper;

/**
 * 注册类型弹框
 */
public class RegisterTipDialog extends BaseDialogFragment<DialogNewRegisterBinding> implements View.OnClickListener {
    /**
     * Dialog variant read from the "TYPE" argument: 0 is the post-creation prompt with two
     * buttons, any other value the post-submission prompt with one, and onClick also branches on 1
     * and 2.
     */
    private int mType;

    /**
     * Passes the type through the argument bundle, which Android restores when the fragment is
     * re-created.
     */
    public static RegisterTipDialog newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        RegisterTipDialog newRegisterDialogFragment = new RegisterTipDialog();
        newRegisterDialogFragment.setArguments(bundle);
        return newRegisterDialogFragment;
    }

    @Override
    public void init() {
        initView();
        initEvent();
    }

    private void initView() {
        // A missing argument falls back to 0, the creation variant.
        mType = requireArguments().getInt("TYPE", 0);
        if (mType == 0) {
            mBinding.tvDialogNewRegisterButton2.setVisibility(View.VISIBLE);
            mBinding.tvDialogNewRegisterTip2.setVisibility(View.VISIBLE);
            mBinding.tvDialogNewRegisterTitle.setText("恭喜您创建成功！");
            mBinding.tvDialogNewRegisterTip1.setText(Constant.getTipEntity().getCreateShopTip());
            mBinding.tvDialogNewRegisterButton1.setText("继续认证");
            mBinding.tvDialogNewRegisterButton2.setText("立即体验");
            mBinding.tvDialogNewRegisterTip2.setText("也可稍后在设置-店铺认证继续完成认证");
        } else {
            mBinding.tvDialogNewRegisterTitle.setText("您的认证已提交！");
            mBinding.tvDialogNewRegisterTip1.setText(Constant.getTipEntity().getAuthTip());
            mBinding.tvDialogNewRegisterButton1.setText("立即体验");
            // The second button and tip are hidden here, so only type 0 can reach the button2
            // branch in onClick.
            mBinding.tvDialogNewRegisterButton2.setVisibility(View.GONE);
            mBinding.tvDialogNewRegisterTip2.setVisibility(View.GONE);
        }


    }

    private void initEvent() {
        // The dialog cannot be cancelled, so it closes only through the dismiss at the end of
        // onClick.
        setCancelable(false);
        mBinding.tvDialogNewRegisterButton1.setOnClickListener(this);
        mBinding.tvDialogNewRegisterButton2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // 关闭全部Activity
        if (mType == 0) {
            // For type 0 every activity is finished before navigating, so the next screen starts
            // without the registration screens beneath it.
            AppManagerHelper.getAppManagerHelper().finishAllActivity();
        }
        if (v == mBinding.tvDialogNewRegisterButton1) {
            if (mType == 0) {
                AnalysisHelper.with(requireActivity()).click("register_click", "继续认证");
                ARouter.getInstance().build("/USER/CertificationActivity")
                        .withBoolean("BOOLEAN", true)
                        .navigation();
            } else if (mType == 1) {
                ARouter.getInstance().build("/COMMON/AppHomeActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation();
            } else if (mType == 2) {
                // Type 2 only closes the host activity; a type outside 0–2 makes button1 just
                // dismiss the dialog.
                requireActivity().finish();
            }
        } else if (v == mBinding.tvDialogNewRegisterButton2) {
            AnalysisHelper.with(requireActivity()).click("register_click", "立即体验");
            ActivityJump.toActivity(requireActivity(), AppHomeActivity.class);
        }
        dismiss();
    }


    @Override
    public int layoutId() {
        return R.layout.dialog_new_register;
    }
}
