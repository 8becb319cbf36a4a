/*
 * Hosts the product, store settings, order and analysis pages as fragments switched by a bottom
 * bar. start and startForResult put only_index and is_single_page into the extras. is_single_page
 * is true for any index of 0 or more and hides the bottom bar. init reads the extras and clicks
 * the tab for that index, so the first page loads through the same onClick → changeFragment path
 * as a user tap. changeFragment checks the radio button and recolours the status bar. It then
 * shows or adds the fragment tagged with the button id and hides the previous one. The fragments
 * receive this activity to slide the bottom bar out and back in, guarded by two flags.
 */
package com.snail.shop.mvp.ui.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityWeChatMallBinding
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.utils.WXImageUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvp.contract.WeChatMallContract
import com.snail.shop.mvp.presenter.WeChatMallPresenterImpl
import com.snail.shop.mvp.ui.fragment.WeChatMallAnalysisFragment
import com.snail.shop.mvp.ui.fragment.WeChatMallOrderFragment
import com.snail.shop.mvp.ui.fragment.WeChatMallProductFragment
import com.snail.shop.mvp.ui.fragment.WeChatMallStoreSetFragment

class WeChatMallActivity : BaseBindingActivity<ActivityWeChatMallBinding>(), WeChatMallContract.View, View.OnClickListener, WeChatMallParentAction {

    companion object {
        /**
         * The caller's args bundle, if given, gets the two keys written into it, and the whole
         * bundle later reaches every fragment via intent.extras.
         */
        fun start(activity: Activity, onlyIndex: Int = -1, args: Bundle? = null) {
            val intent = Intent(activity, WeChatMallActivity::class.java)
            (args ?: Bundle()).let {
                it.putInt("only_index", onlyIndex)
                it.putBoolean("is_single_page", onlyIndex >= 0)
                DebugTips.d("only_index", onlyIndex.toString())
                intent.putExtras(it)
            }
            activity.startActivity(intent)
        }

        /**
         * Same extras as start, but launched for a result with request code 1 unless a code is
         * given.
         */
        fun startForResult(activity: Activity, onlyIndex: Int = -1, args: Bundle? = null, code: Int = 1) {
            val intent = Intent(activity, WeChatMallActivity::class.java)
            (args ?: Bundle()).let {
                it.putInt("only_index", onlyIndex)
                it.putBoolean("is_single_page", onlyIndex >= 0)
                intent.putExtras(it)
            }
            activity.startActivityForResult(intent, code)
        }
    }

    /**
     * These values match only_index: 0 products, 1 store settings, 2 orders, 3 analysis.
     */
    private var indexProducts = 0
    private val indexStoreSet = 1
    private val indexOrder = 2
    private val indexAnalysis = 3
    private lateinit var mPresenter: WeChatMallPresenterImpl
    /**
     * -1 means no tab was requested; initEvent sends it to products through the else branch.
     */
    private var mIndex = -1;
    private var mCurrentFragment: Fragment? = null
    /**
     * isShowing tracks whether the bottom bar is on screen. isDoingAnimation blocks a new slide
     * while one runs.
     */
    private var isShowing = true;
    private var isDoingAnimation = false;
    private var isSinglePage = false;// 是否是单独页面

    override fun getContentViewId(): Int {
        mPresenter = WeChatMallPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.activity_we_chat_mall
    }

    override fun init(savedInstanceState: Bundle?) {
        intent?.extras?.let {
            mIndex = it.getInt("only_index", -1)
            isSinglePage = it.getBoolean("is_single_page", false)
        }
        initView()
        initEvent()
        showTip()
    }

    private fun initView() {
        mBinding.llWxMallBottom.visibility = if (isSinglePage) View.GONE else View.VISIBLE
    }

    private fun initEvent() {
        mBinding.flWxMallProduct.setOnClickListener(this)
        mBinding.flWxMallStoreSet.setOnClickListener(this)
        mBinding.flWxMallOrder.setOnClickListener(this)
        mBinding.flWxMallAnalysis.setOnClickListener(this)
        // For example, only_index 2 clicks flWxMallOrder, which onClick turns into
        // changeFragment(rb_wx_mall_order).
        when (mIndex) {
            indexProducts -> {
                mBinding.flWxMallProduct.performClick()
            }
            indexStoreSet -> {
                mBinding.flWxMallStoreSet.performClick()
            }
            indexOrder -> {
                mBinding.flWxMallOrder.performClick()
            }
            indexAnalysis -> {
                mBinding.flWxMallAnalysis.performClick()
            }
            else -> {
                mBinding.flWxMallProduct.performClick()
            }
        }
    }

    private fun showTip() {
        // No tip when WeChat pay is already open for the user.
        if (UserHelper.isOpenWxPay()) {
            return
        }
        if (CustomApp.sp.getObject("SP_KEY_V1OPEN_WX_PAY_TIP", false)) {
            return
        }
        // The flag is stored before the dialog shows, so the tip appears at most once, even if the
        // user just cancels it.
        CustomApp.sp.putObject("SP_KEY_V1OPEN_WX_PAY_TIP", true)
        val builder = CommonTipDialog.builder().title("温馨提示")
        val content = String.format("小程序商城的%s,未开通的宠物店仅支持顾客余额支付或货到付款,是否联系客服开通收钱吧?%s", StringUtils.changeColor("微信支付需要开通收钱吧商户号", "#1377FF"), StringUtils.changeColor("(点击添加会自动复制客服微信号)", "#666666"))
        val spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        builder.content(spanned)
                .img(Constant.tipEntity.wxQrCode)
                .btnList("取消", "去联系")
                .btnClick(object : CommonTipDialog.BtnClick {
                    override fun onClick(position: Int, item: String) {
                        // Only the contact button copies the stored WeChat string; cancel just
                        // closes.
                        if (item == "去联系") {
                            WXImageUtil.getInstance().copyToWx(this@WeChatMallActivity, Constant.tipEntity.wxStr)
                        }
                    }
                }).build()
                .show(supportFragmentManager, "")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_wx_mall_product -> {
                changeFragment(R.id.rb_wx_mall_product)
            }

            R.id.fl_wx_mall_store_set -> {
                changeFragment(R.id.rb_wx_mall_store_set)
            }

            R.id.fl_wx_mall_order -> {
                changeFragment(R.id.rb_wx_mall_order)
            }

            R.id.fl_wx_mall_analysis -> {
                changeFragment(R.id.rb_wx_mall_analysis)
            }
        }
    }

    /**
     * Selecting the already checked tab returns early. So mCurrentFragment never equals the
     * fragment shown further down.
     */
    private fun changeFragment(rbId: Int) {
        val setBar = fun(colorRes: Int) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, colorRes), 0)
        }
        // Radio buttons are looked up once and cached by id; the cache is declared at the bottom
        // of the class but is initialised with the object.
        var rb = rbCache[rbId, null]
        if (rb == null) {
            rb = this@WeChatMallActivity.findViewById(rbId)
            rbCache.put(rbId, rb)
        }
        if (rb.isChecked) {
            return
        } else {
            rb.isChecked = true
            // Only the product page uses the mall theme colour for the status bar; every other
            // page gets white.
            setBar(if (rbId == R.id.rb_wx_mall_product) R.color.color_wx_mall_theme else R.color.white)
        }
        // Only cached buttons are unchecked, but every tab selected before is in the cache, so the
        // old checked one is covered.
        val size = rbCache.size()
        (0 until size).forEach {
            val ids = rbCache.keyAt(it)
            if (ids != rbId) {
                rbCache[ids].isChecked = false;
            }
        }

        val fm = supportFragmentManager
        // The button id string is the tag, so a fragment is created once and then reused by
        // show/hide rather than being rebuilt.
        var fragment = fm.findFragmentByTag(rbId.toString())
        if (fragment != null) {
            fm.beginTransaction().show(fragment).commit()
        } else {
            when (rbId) {
                R.id.rb_wx_mall_analysis -> {
                    // The analysis, product and store settings pages receive this activity as
                    // their WeChatMallParentAction; the order page does not.
                    fragment = WeChatMallAnalysisFragment.newInstance(intent.extras, this)
                }
                R.id.rb_wx_mall_order -> {
                    fragment = WeChatMallOrderFragment.newInstance(intent.extras)
                }
                R.id.rb_wx_mall_product -> {
                    fragment = WeChatMallProductFragment.newInstance(intent.extras, this)
                }
                R.id.rb_wx_mall_store_set -> {
                    fragment = WeChatMallStoreSetFragment.newInstance(intent.extras, this)
                }
                else -> {
                    fragment = WeChatMallProductFragment.newInstance(intent.extras, this)
                }
            }
            fm.beginTransaction().add(R.id.fl_wx_mall_container, fragment, rbId.toString()).commit()
        }

        // The previous page is hidden in its own transaction, after the new one is shown or added.
        if (mCurrentFragment != null) {
            val transaction = fm.beginTransaction()
            transaction.hide(mCurrentFragment!!).commit()
        }

        mCurrentFragment = fragment;

    }

    private fun animateOut(v: View) {
        if (!isShowing || isDoingAnimation) {
            return
        }
        // The bar's layout params must be FrameLayout.LayoutParams. Sliding by height plus bottom
        // margin moves it fully off screen: height 120 and margin 20 give translationY 140.
        val currentMarins = (v.layoutParams as FrameLayout.LayoutParams).bottomMargin
        v.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only a finished slide flips isShowing; a cancelled one just clears the busy
                // flag, so the bar keeps its old state.
                isShowing = false
                isDoingAnimation = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isDoingAnimation = false
            }

            override fun onAnimationStart(animation: Animator) {
                isDoingAnimation = true
            }

        }).translationY(v.height.toFloat() + currentMarins).setInterpolator(LinearInterpolator()).start()
    }

    private fun animateIn(v: View) {
        // Runs only when the bar is hidden and no slide is in progress; translationY 0 returns it
        // to its layout position.
        if (isShowing || isDoingAnimation) {
            return
        }
        v.animate().setListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                isShowing = true
                isDoingAnimation = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isDoingAnimation = false
            }

            override fun onAnimationStart(animation: Animator) {
                isDoingAnimation = true
            }
        }).translationY(0f).setInterpolator(LinearInterpolator()).start()
    }

    /**
     * Calls that arrive while a slide is running are dropped by the guards in animateOut and
     * animateIn, not queued.
     */
    override fun hideBottom() {
        animateOut(mBinding.llWxMallBottom)
    }

    override fun showBottom() {
        animateIn(mBinding.llWxMallBottom)
    }

    override fun kill() {
        finish()
    }

    override fun forceRefreshOthers() {
    }

    /**
     * Maps a radio button id to its view and is filled lazily by changeFragment.
     */
    private val rbCache = SparseArray<RadioButton>()
}
