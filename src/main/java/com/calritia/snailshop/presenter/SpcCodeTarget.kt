/*
 * A Glide target that stores each loaded bitmap in PrintDataBean.bitmap.
 */
package com.calritia.snailshop.presenter

import android.graphics.Bitmap
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.calritia.snailshop.bean.PrintDataBean

/**
 * fileName：SpcCodeTarget
 * description：小程序码加载器
 */
class SpcCodeTarget : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // Overwrites any earlier bitmap, so the latest load wins.
        PrintDataBean.bitmap = resource
    }

}
