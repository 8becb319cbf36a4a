/*
 * Hosts a XiaoEWeb web page inside this activity and forwards navigation and lifecycle events to
 * it. init first fills the url, app id, client id and token fields from intent extras through
 * ARouter injection. It then initializes XiaoEWeb with those ids before building the view and
 * loading the url. A token is synced only when both key and value are non-empty. Bridge callbacks
 * of type 4 set the page title in the title bar.
 */
package com.snail.shop.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActXiaoeWebBinding
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.xiaoe.shop.webcore.core.XEToken
import com.xiaoe.shop.webcore.core.XiaoEWeb

class XiaoeWebAct : AppActivity<NullViewModel, ActXiaoeWebBinding>() {
    /**
     * Public JVM fields so the ARouter injector can assign them directly; each keeps "" when its
     * extra is missing.
     */
    @JvmField
    var url = ""

    @JvmField
    var appId = ""

    @JvmField
    var clientId = ""

    @JvmField
    var tokenKey = ""

    @JvmField
    var tokenValue = ""

    private var mXiaoEWeb: XiaoEWeb? = null

    override fun init(savedInstanceState: Bundle?) {

        // Must come before XiaoEWeb.init, which reads appId and clientId.
        ARouter.getInstance().inject(this)

        XiaoEWeb.init(this, appId, clientId, XiaoEWeb.WebViewType.X5)

        initView()
        initEvent()
    }

    override fun layoutId(): Int {
        return R.layout.act_xiaoe_web
    }


    override fun createViewModel() {

    }

    private fun initView() {
        mBinding.includeTitle.titleRightImg.setImageResource(R.drawable.message_cancel)
        mBinding.includeTitle.titleRightImg.visibility = View.VISIBLE

        // Fills flRoot with the web view, shows a top indicator in the theme colour, and loads
        // url; the chain's result is kept as mXiaoEWeb.
        mXiaoEWeb = XiaoEWeb.with(this) // 注入当前 Activity
                .setWebParent(mBinding.flRoot, ViewGroup.LayoutParams(-1, -1)) //  添加到父容器中
                .useDefaultUI() //　使用默认的UI配置
                .useDefaultTopIndicator(resources.getColor(R.color.color_theme))
                .buildWeb()
                .loadUrl(url)


        if (!TextUtils.isEmpty(tokenKey) && !TextUtils.isEmpty(tokenValue)) {
            mXiaoEWeb?.sync(XEToken(tokenKey, tokenValue))
        }
    }


    private fun initEvent() {
        with(mBinding) {
            includeTitle.titleLeft.setOnClickListener {
                // Goes back through the web history while possible and closes the screen only at
                // its first page; the right icon closes immediately.
                if (mXiaoEWeb?.canGoBack() == true) {
                    mXiaoEWeb?.handlerBack()
                } else {
                    finish()
                }

            }
            includeTitle.titleRightImg.setOnClickListener {
                finish()
            }
        }
        mXiaoEWeb?.setJsBridgeListener { type, response ->
            when (type) {
                // 4: 网页标题回调
                4 -> {
                    // Treats the type-4 response data as the page title text.
                    mBinding.includeTitle.titleName.text = response.responseData as CharSequence?
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events go to the web view only while it has history to go back to; otherwise the
        // activity handles them by default.
        return if (mXiaoEWeb != null)
            if (mXiaoEWeb!!.canGoBack())
                mXiaoEWeb!!.handlerKeyEvent(keyCode, event)
            else
                super.onKeyDown(keyCode, event)
        else
            super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mXiaoEWeb?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        // Resume, pause and destroy reach the web instance before the activity's own handling.
        mXiaoEWeb?.onResume()
        super.onResume()
    }

    override fun onPause() {
        mXiaoEWeb?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mXiaoEWeb?.onDestroy()
        super.onDestroy()
    }
}
