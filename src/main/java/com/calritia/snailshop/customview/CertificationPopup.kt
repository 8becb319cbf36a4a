/*
 * Shows a certification status popup whose section and image follow the status code, with a
 * failure reason when one is given. The init block runs syncStatus then initEvent once, so later
 * changes to status or reason do not redraw the views. Showing dims the host window to half alpha,
 * and dismissing restores full alpha.
 */
package com.calritia.snailshop.customview

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopupCertificationBinding
import com.snail.common.base.BasePopWindow

class CertificationPopup(
    var context: Activity,
    var itemsOnClick: View.OnClickListener? = null,
    var status: Int? = 0,
    var reason: String? = ""
) :
    BasePopWindow<PopupCertificationBinding>(context, 7) {

    override fun initView() {

    }

    private fun syncStatus() {
        // Each code from 1, 2, 0 and -1 shows only its own section; any other value, null
        // included, hides all four and leaves the image unchanged.
        mBinding.llPopupCertificationWait.visibility = if (status == 1) View.VISIBLE else View.GONE
        mBinding.llPopupCertificationOpen.visibility = if (status == 2) View.VISIBLE else View.GONE
        mBinding.llPopupCertificationImmediately.visibility =
            if (status == 0) View.VISIBLE else View.GONE
        mBinding.llPopupCertificationAgain.visibility =
            if (status == -1) View.VISIBLE else View.GONE

        when (status) {
            //待审核
            1 -> {
                mBinding.ivPopupCertification.setImageResource(R.drawable.certification_wait_for)
            }
            //审核成功
            2 -> {
                mBinding.ivPopupCertification.setImageResource(R.drawable.certification_success)
            }
            //立即认证
            0 -> {
                mBinding.ivPopupCertification.setImageResource(R.drawable.certification_immediate)
            }

            //审核失败
            -1 -> {
                mBinding.ivPopupCertification.setImageResource(R.drawable.certification_failed)
            }
        }


        // The reason text is set only when non-empty, so an empty or null reason keeps the
        // layout's own text.
        if (!TextUtils.isEmpty(reason)) {
            mBinding.tvPopupCertificationReason.text =
                String.format("\u5ba1\u6838\u5931\u8d25\u539f\u56e0\uff1a  %s", reason)
        }
    }

    private fun initEvent() {
        // Together with the next call, this keeps touches outside the popup from dismissing it.
        setFocusable(false)
        // 设置是否允许在外点击使其消失，false时除back event finish 掉 activity，点其他是没反应的 无法消失
        setOutsideTouchable(false)
        mBinding.setOnClick(itemsOnClick)

        setOnDismissListener { changeWindowAlpha(1f) }

    }

    override fun popLayout(): Int {
        return R.layout.popup_certification
    }

    init {
        syncStatus()
        initEvent()
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        changeWindowAlpha(0.5f)
    }

    private fun changeWindowAlpha(alpha: Float) {
        // The attributes are written back after the alpha change, because editing the returned
        // object alone does not update the window.
        var params = context.window.attributes
        params.alpha = alpha
        context.window.attributes = params
    }

}
