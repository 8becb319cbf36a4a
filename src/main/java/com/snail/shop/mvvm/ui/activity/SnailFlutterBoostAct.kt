/*
 * A Flutter page container that adds its own plugin to the engine and adjusts the system bars
 * around the Flutter view. onCreate styles the bars after super has run, and onPostResume sets
 * light status bar mode again after every resume. On the first resume that finds the global flag
 * unset, it schedules one extra onResume pass.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.calritia.snailshop.R
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.snail.common.utils.DeviceUtil
import com.snail.shop.common.util.flutter.SnailFlutterPlugin
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * flutter Act
 */
class SnailFlutterBoostAct : FlutterBoostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.transparent)
            .navigationBarColor(DeviceUtil.getNavigationBarColor())
            .init()
        navigationBarsE2E()

    }



    private fun navigationBarsE2E() {
        try {
            // The listener runs whenever insets are dispatched to the content view, and it returns
            // them unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only a bottom inset above 25dp triggers the margins; at density 3 the limit is
                // 75px, so a 144px inset is applied while a 63px one is not.
                if (insets.bottom > (DensityUtil.dip2px(this, 25.0f)).toInt()) {
                    val params = v.layoutParams as ViewGroup.MarginLayoutParams
                    params.leftMargin = insets.left
                    params.bottomMargin = insets.bottom
                    params.rightMargin = insets.right
                    // 记得将params设置给v
                    v.layoutParams = params
                    // Makes the area left uncovered by the new margins show white.
                    window.decorView.setBackgroundResource(R.color.white)
                }
                windowInsets
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        StatusBarUtil.setLightMode(this)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // The check keeps the plugin from being added a second time when the same engine is
        // configured again.
        if (!flutterEngine.plugins.has(SnailFlutterPlugin::class.java)) {
            flutterEngine.plugins.add(SnailFlutterPlugin())
        }
        super.configureFlutterEngine(flutterEngine)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The flag is global, so only a resume that finds it false runs this block. It is set
            // before the delay, so a second resume within the 20ms does not repeat it. The
            // coroutine is cancelled if the activity is destroyed before the delay ends.
            if (!Constant.mIsInitFlutterBoost) {
                Constant.mIsInitFlutterBoost = true
                delay(20)
                super.onResume()
            }
        }
    }
}
