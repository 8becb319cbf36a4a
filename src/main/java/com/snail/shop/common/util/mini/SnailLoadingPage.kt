/*
 * Supplies the page the applet SDK shows while an applet loads; MiniHelper registers it through
 * setLoadingLayoutCls. It returns the loading and failure layouts, writes the failure title and
 * message into the failure layout, and on update shows the applet's title and loads its avatar
 * with Glide.
 */
package com.snail.shop.common.util.mini

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.calritia.snailshop.R
import com.syvonix.lib.applet.externallib.makeramen.roundedimageview.RoundedImageView
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage
import com.snail.common.utils.GlideApp

class SnailLoadingPage(context: Context) : IFinAppletLoadingPage(context) {
    override fun getLoadingLayoutRes(): Int {
        return R.layout.mini_loading_layout
    }

    override fun getFailureLayoutRes(): Int {
        return R.layout.mini_loading_failure_layout
    }

    /**
     * The !! throws if the failure layout lacks either TextView id.
     */
    override fun onLoadingFailure(title: String, msg: String) {
        getFailureLayout().findViewById<TextView>(R.id.tvLoadingFailedTitle)!!.text = title
        getFailureLayout().findViewById<TextView>(R.id.tvLoadingFailed)!!.text = msg
    }

    @Deprecated("From 2.36.3 version no callback，please use onLoadingFailure(title: String, msg: String)", level = DeprecationLevel.WARNING, replaceWith = ReplaceWith("onLoadingFailure(title: String, msg: String)"))
    override fun onLoadingFailure(msg: String) {
    }

    override fun onUpdate(appTitle: String, appAvatarUrl: String) {
        // Returns unless context is a live Activity, so Glide is never started against a destroyed
        // Activity, which Glide rejects.
        if (context==null ||(context!=null&&context !is Activity)||(context is Activity&&(context as Activity).isDestroyed)){
            return
        }
        // The title id comes from another module's R class, so the loading layout must contain a
        // view with that id or the !! throws.
        getLoadingLayout().findViewById<TextView>(com.snail.link.R.id.tvTitle)!!.text = appTitle
        val ivAvatar = getLoadingLayout().findViewById<RoundedImageView>(R.id.ivAvatar)!!
        GlideApp.with(context)
            .load(appAvatarUrl)
            .into(ivAvatar)
    }
}
