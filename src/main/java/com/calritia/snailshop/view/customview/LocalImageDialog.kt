/*
 * Shows a local drawable in a photo view and closes when the image is tapped. newInstance stores
 * the resource id in the arguments under "INT", and init reads it back before setting the image.
 */
package com.calritia.snailshop.view.customview

import android.os.Bundle

import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogLocalImageBinding
import com.snail.common.base.BaseDialogFragment

/**
 * 本地图片预览
 */
class LocalImageDialog : BaseDialogFragment<DialogLocalImageBinding>() {

    private var mImgRes: Int = R.drawable.goods_default

    companion object {
        @JvmStatic
        fun newInstance(imgRes: Int): LocalImageDialog {
            val args = Bundle()
            args.putInt("INT",imgRes)
            val fragment = LocalImageDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {
        // With no arguments the default goods image is used; a Bundle without the "INT" key would
        // return 0 from getInt instead.
        mImgRes = if (arguments != null) {
            arguments!!.getInt("INT")
        } else {
            R.drawable.goods_default
        }
        mBinding.photoView.setImageResource(mImgRes)
        mBinding.photoView.setOnClickListener { dismiss() }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_local_image
    }
}
