/*
 * Runs the app's home screen: a bottom navigation bar with five tabs backed by five fragments in
 * one container, plus an end-side drawer that holds a separate drawer fragment. init first checks
 * for a token and leaves for sign-in if there is none; otherwise it wires listeners and LiveData
 * observers, starts services and a broadcast receiver, and asks the view model for tabs. The
 * tab-list observer then builds or reuses the fragments. Every tab change ends in lottieSwitch,
 * which updates mCurrentIndex and the drawer lock mode; broadcasts, new intents and EventBus
 * subscriber methods feed outside requests into the same paths. On SunMi T1 devices the tab bar is
 * hidden and one SaaS fragment replaces the tabs.
 */
package com.calritia.snailshop.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.airbnb.lottie.LottieDrawable
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ActivityMessageBean
import com.calritia.snailshop.bean.HomeTabBean
import com.calritia.snailshop.databinding.ActivityHomeReBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.presenter.HomeViewModel
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.utils.SunMiUtils
import com.calritia.snailshop.utils.UpdateUtils
import com.calritia.snailshop.utils.WXImageUtil
import com.calritia.snailshop.view.customview.ActivityMessageDialog
import com.calritia.snailshop.view.fragment.SunmiSaaSFragment
import com.calritia.snailshop.view.service.LocationService
import com.calritia.snailshop.view.service.MessageTipService
import com.calritia.snailshop.view.service.MiniService
import com.calritia.snailshop.view.service.SunmiDisplayService
import com.google.android.material.badge.BadgeDrawable
import com.hjq.permissions.XXPermissions
import com.idlefish.flutterboost.FlutterBoost
import com.snail.link.base.AppActivity
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.bean.HomeUnReadMessageEntity
import com.snail.shop.bean.ShopPlusTipEntity
import com.snail.shop.common.base.AppHomeFragment
import com.snail.shop.common.custom.pop.PlusTipPopup
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.mvvm.ui.fragment.HomeDrawerFrag
import com.snail.shop.mvvm.ui.fragment.HomeFifthFrag
import com.snail.shop.mvvm.ui.fragment.HomeFirstFrag
import com.snail.shop.mvvm.ui.fragment.HomeFourthFrag
import com.snail.shop.mvvm.ui.fragment.HomeSecondFrag
import com.snail.shop.mvvm.ui.fragment.HomeThirdFrag
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale
import kotlin.system.exitProcess

class AppHomeActivity : AppActivity<HomeViewModel, ActivityHomeReBinding>() {
    /**
     * Slots are indexed by tab position 0..4, matching the menu item order. They are filled only
     * in initFragment, so they stay null until the tab list arrives, and they stay null on SunMi
     * T1.
     */
    private val mFragments = arrayOfNulls<AppHomeFragment<*, *>>(5)
    /**
     * Index of the visible tab. initFragment sets it before its first lottieSwitch; after that,
     * only lottieSwitch writes it, once it has reset the old tab's icon.
     */
    private var mCurrentIndex = 0
    private var mMsgIntent: Intent? = null
    private var mMiniIntent: Intent? = null
    /**
     * Time of the last back press that did not exit, used by exit() for the double-press window.
     */
    private var mExitTime: Long = 0
    /**
     * Default icon for tab 0, taken from the first element of ldTabIcon and restored whenever the
     * top icon is not shown.
     */
    private var mHomeTabIcon: Drawable? = null
    private var mHomeTopIcon: Drawable? = null
    /**
     * Start time of the current tab; switchTab subtracts it from the current time to report how
     * long the tab was shown.
     */
    private var lastTabTime: Long = 0
    /**
     * Set by HomeShowTop events. When it is true and tab 0 is selected again, a scroll-to-top
     * event goes to Flutter.
     */
    private var mIsShowTop = false
    private var mDrawerFrag: AppHomeFragment<*, *>? = null
    /**
     * Set when the drawer is closed by a HomeShowDrawer event, so that onDrawerClosed skips the
     * homeHideDrawer callbacks once.
     */
    private var mDrawerJump = false
    private var mLocationIntent: Intent? = null
    private var mSunmiDisplayIntent: Intent? = null
    private var mReceiver: AppHomeActivity.StatusReceiver? = null
    /**
     * Set when a HomeShowDrawer event opens the drawer, so the opening is reported as a tap
     * instead of a swipe; the drawer listener clears it.
     */
    private var isOpenDrawerByBtn = false

    /**
     * Handles broadcasts whose action is this activity's class name and dispatches on the "type"
     * extra. Every broadcast then calls showMessageRedTip, so any type, including an unknown or
     * missing one, adds the message badge; only "feed_notice" sets the feed flag.
     */
    inner class StatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("type")) {
                "snail_task_update_notice" -> FlutterBoost.instance().sendEventToFlutter("snail_task_update_notice", HashMap<String, String>())
                "new_msg_alert" -> EventBus.getDefault().post(EventTags.HomeMessageRefresh())
                "add_task_bespoke" -> EventBus.getDefault().post(EventTags.HomeReservationRefresh())
                "new_fodder_msg" -> {

                }
            }

            if ("feed_notice" == intent.getStringExtra("type")) {
                showMessageRedTip(true)
            } else {
                showMessageRedTip(false)
            }
        }
    }

    /**
     * On SunMi T1, the lowercased model name must contain both "d3" and "pro" to go full screen
     * without status bars; for example, "D3 PRO" becomes "d3 pro" and matches. Other T1 models use
     * the base status bar, and non-T1 devices use fullScreen(false).
     */
    override fun initStatusBar() {
        if (SunMiUtils.isSunMiT1()) {
            val deviceName = Build.MODEL.lowercase(Locale.getDefault())
            if (!TextUtils.isEmpty(deviceName) && deviceName.contains("d3") && deviceName.contains("pro")) {
                this.fullScreenNoStatusBars()
            } else {
                super.initStatusBar()
            }
        } else {
            this.fullScreen(false)
        }
    }
    override fun layoutId(): Int {
        return R.layout.activity_home_re
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * When initView redirects to sign-in, nothing else runs: no listeners, no receiver, no
     * services and no data request.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (initView()) {
            return
        }
        initEvent()
        initService()
        initData()
    }

    /**
     * Returns true after starting SignInActivity and finishing, so the caller can stop setup.
     */
    private fun initView(): Boolean {
        if (StringUtils.strIsNull(CustomApp.token)) {
            ActivityJump.toActivity(this, SignInActivity::class.java)
            finish()
            return true
        }
        return false
    }


    private fun initEvent() {
        //取消nav的tint
        mBinding.bnvHomeTab.itemIconTintList = null
        // Treats the first child of the navigation view as the menu container whose children are
        // the item views. Each long press is consumed, so the default long-press behaviour never
        // runs.
        val vg = (mBinding.bnvHomeTab.getChildAt(0)) as ViewGroup
        val size = vg.childCount
        for (i in 0 until size) {
            vg.getChildAt(i)
                .setOnLongClickListener { true } //将长按点击事件拦截，即设置为空的长按点击事件
        }

        mBinding.bnvHomeTab.setOnItemSelectedListener {
            // Maps menu ids to positions; any other id gives 0. Returning true lets the tapped
            // item become checked.
            val pos: Int = when (it.itemId) {
                R.id.menu2 -> 1
                R.id.menu3 -> 2
                R.id.menu4 -> 3
                R.id.menu5 -> 4
                else -> 0
            }
            switchTab(pos)
            if (pos == 4) {
                checkTaskLocationPermission()
            }
            true
        }
        // The drawer starts locked closed; lottieSwitch unlocks it only on tab 4 on non-T1
        // devices.
        mBinding.dlHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        // Infers the opening from drag state. isStartDragged is armed when a drag or settle starts
        // while the drawer is closed, and the first slide after that is compared with the offset
        // saved at the last idle. For example, idle at 0 followed by a slide to 0.05 gives a
        // positive difference, so the opening branch runs once.
        mBinding.dlHome.addDrawerListener(object : DrawerLayout.DrawerListener {
            var isStartDragged = false
            var lastSlideOffset = 0f
            var slideOffset = 0f
            var isOpenDrawer = false
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                this.slideOffset = slideOffset
                if (isStartDragged) {
                    DebugTips.e("onDrawerSlide-slideOffset=$slideOffset")
                    isStartDragged = false
                    if (slideOffset - lastSlideOffset > 0) {
                        DebugTips.e("onDrawerSlide-onDrawerOpened")
                        if (isOpenDrawerByBtn) {
                            isOpenDrawerByBtn = false
                            AnalysisHelper.with(this@AppHomeActivity).click("mine_info_click", "我的", Pair("enter_type", "点击"))
                        } else {
                            AnalysisHelper.with(this@AppHomeActivity).click("mine_info_click", "我的", Pair("enter_type", "侧滑"))
                        }

                        // On opening, passes the drawer fragment together with tab 0 when tab 4 is
                        // current, or tab 4 otherwise, to showHideFragment. It then notifies both
                        // the drawer fragment and the current tab fragment.
                        isOpenDrawer = true
                        if (mCurrentIndex == 4) {
                            showHideFragment(mDrawerFrag, mFragments[0])
                        } else {
                            showHideFragment(mDrawerFrag, mFragments[4])
                        }
                        mDrawerFrag?.homeShowDrawer()
                        mFragments[mCurrentIndex]?.homeShowDrawer()
                    }
                }
            }

            override fun onDrawerOpened(drawerView: View) {
                DebugTips.e("onDrawerOpened")
            }

            // Shows the current tab fragment again. The hide callbacks are skipped once after an
            // event-driven close, and mDrawerJump is cleared so the next close runs them.
            override fun onDrawerClosed(drawerView: View) {
                DebugTips.e("onDrawerClosed")
                isOpenDrawer = false
                showHideFragment(mFragments[mCurrentIndex])
                if (mDrawerJump) {
                    mDrawerJump = false
                } else {
                    mDrawerFrag?.homeHideDrawer()
                    mFragments[mCurrentIndex]?.homeHideDrawer()
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
                DebugTips.e("onDrawerSlide-newState=$newState")
                when (newState) {
                    // While the drawer is open, drags do not arm isStartDragged, so closing drags
                    // never reach the opening branch.
                    DrawerLayout.STATE_DRAGGING, DrawerLayout.STATE_SETTLING -> if (!isOpenDrawer) {
                        isStartDragged = true
                    }
                    // The resting offset becomes the baseline for the next direction check.
                    DrawerLayout.STATE_IDLE -> lastSlideOffset = slideOffset
                }
            }
        })
        // For each child added to the root container: on Android 10 the child's insets listener
        // returns its rootWindowInsets, and below Android 10 insets are requested again. Later
        // versions get neither.
        mBinding.flHomeRoot.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child != null) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        child.setOnApplyWindowInsetsListener { v, insets -> child.rootWindowInsets }
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        ViewCompat.requestApplyInsets(child)
                    }
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
        // Each emission runs initFragment again.
        mViewModel.ldTab.observe(this) { list: List<HomeTabBean.TabListBean> ->
            initFragment(list)

        }
        // Icons are assigned to menu items by position, and the first one is remembered as tab 0's
        // default. lottieSwitch with the current index then starts the animation on the newly set
        // icon without changing tabs.
        mViewModel.ldTabIcon.observe(this) { drawables: List<Drawable> ->
            for (i in drawables.indices) {
                if (i == 0) {
                    mHomeTabIcon = drawables[0]
                }
                mBinding.bnvHomeTab.menu.getItem(i).icon = drawables[i]
            }


            lottieSwitch(mCurrentIndex)
        }
        mViewModel.ldTopIcon.observe(this) { drawable: Drawable? ->
            mHomeTopIcon = drawable
        }
        mViewModel.ldPlusTip.observe(this) { list: List<ShopPlusTipEntity>? ->
            showPlusRemind(
                list
            )
        }
        mViewModel.ldActivityTip.observe(this) { bean: ActivityMessageBean? -> showActicityMessage(bean!!) }
        // A null count counts as zero. A positive count shows the badge; otherwise the badge is
        // removed.
        mViewModel.ldHomeMessageCount.observe(this) { entity ->
            if ((entity.count
                    ?: 0L) > 0L
            ) {
                showMessageRedTip(true)
            } else {
                clearMessageRedTip()
            }
        }
        // The emitted value is ignored. The dialog appears once per new registration because the
        // flag is cleared before showing it.
        mViewModel.ldTip.observe(this) {
            if (CustomApp.isNewRegister) {
                CustomApp.isNewRegister = false
                showTipDialog()
            }
        }

    }

    /**
     * On T1, only the SaaS fragment is loaded, once, and the method returns, leaving mFragments
     * and the drawer fragment unset. Otherwise the tab titles come from the list, and the default
     * index comes from the last entry marked default. An intent tabIndex overrides it, a value
     * above 4 becomes 0 and a negative value is ignored. For example, a default at 2 with tabIndex
     * 7 gives 0.
     */
    private fun initFragment(list: List<HomeTabBean.TabListBean>) {

        if (SunMiUtils.isSunMiT1()) {
            val taskFragment = findFragment(SunmiSaaSFragment::class.java)
            if (taskFragment == null) {
                loadRootFragment(R.id.fl_home_root, SunmiSaaSFragment.newInstance())
            }
            return
        }
        for (i in list.indices) {
            if (list[i].isIs_default) {
                mCurrentIndex = i
            }
            mBinding.bnvHomeTab.menu.getItem(i).title = list[i].kind_name
        }
        val tabIndex = intent.getIntExtra("tabIndex", -1)
        if (tabIndex >= 0) {
            mCurrentIndex = if (tabIndex > 4) {
                0
            } else {
                tabIndex
            }
        }
        // Starts timing the first tab for the duration report in switchTab.
        lastTabTime = System.currentTimeMillis()
        val tabTitle = mBinding.bnvHomeTab.menu.getItem(mCurrentIndex)
        // The index equals mCurrentIndex here, so lottieSwitch only checks the item, plays its
        // animation and sets the drawer lock.
        lottieSwitch(mCurrentIndex)
        AnalysisHelper.with(this).click("home_tab_in", tabTitle.title.toString())

        // If HomeFirstFrag is already attached, the five existing instances are reused instead of
        // adding new ones to the container.
        val homeFirstFragment = findFragment(HomeFirstFrag::class.java)
        if (homeFirstFragment == null) {
            mFragments[0] = HomeFirstFrag.newInstance()
            mFragments[1] = HomeSecondFrag.newInstance()
            mFragments[2] = HomeThirdFrag.newInstance()
            mFragments[3] = HomeFourthFrag.newInstance()
            mFragments[4] = HomeFifthFrag.newInstance()

            // mCurrentIndex selects which of the five fragments is shown first.
            loadMultipleRootFragment(
                R.id.fl_home_root, mCurrentIndex,
                mFragments[0], mFragments[1],
                mFragments[2], mFragments[3],
                mFragments[4]
            )
        } else {
            mFragments[0] = homeFirstFragment
            mFragments[1] = findFragment(HomeSecondFrag::class.java)
            mFragments[2] = findFragment(HomeThirdFrag::class.java)
            mFragments[3] = findFragment(HomeFourthFrag::class.java)
            mFragments[4] = findFragment(HomeFifthFrag::class.java)
            onPause()
            onResume()
        }
        // Adds a drawer fragment, hidden, into the drawer container on each call.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        val drawerFrag = HomeDrawerFrag.newInstance()
        supportFragmentManager.beginTransaction().add(R.id.fl_home_drawer, drawerFrag).hide(drawerFrag).commitAllowingStateLoss()
        mDrawerFrag = drawerFrag
        // Runs after the fragments exist, using the activity's launching intent.
        mViewModel.proxyJump(this, intent)
    }

    /**
     * Requests the notification permission and ignores the result. Any earlier receiver is
     * unregistered before a new one is made, because onActivityResult can run this method again.
     * On API 33 and later, RECEIVER_EXPORTED is passed explicitly. Each service intent is kept so
     * onDestroy can stop it.
     */
    private fun initService() {


        XXPermissions.with(this).permission("android.permission.POST_NOTIFICATIONS").interceptor(
            SnailPermissionInterceptor("通知权限", "用于通知用户各种店铺相关信息", false)
        )
            .request { _, _ -> }
        mReceiver?.let { unregisterReceiver(it) }
        mReceiver = StatusReceiver()
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(AppHomeActivity::class.java.name)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_EXPORTED);
        }else{
            registerReceiver(mReceiver, mIntentFilter);
        }

        mMsgIntent = Intent(this, MessageTipService::class.java)
        mMsgIntent?.let { startService(it) }
        mMiniIntent = Intent(this, MiniService::class.java)
        mMiniIntent?.let { startService(it) }
        getShopLocation()
    }

    /**
     * configSunMiT1 runs first and may hide the tab bar. getHomeTab starts the fetch whose result
     * drives ldTab and then initFragment. The update check is skipped on T1.
     */
    private fun initData() {
        configSunMiT1()
        CustomApp.with = ScreenUtils.getScreen_w(this)
        mViewModel.getHomeTab()
        AnalysisHelper.with(this).putUserAction("Snail/APP/Login", 1)
        if (!SunMiUtils.isSunMiT1()) {
            UpdateUtils.with(this).getNewVersion()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra gives -1, which switchFromOut ignores. Because setIntent is not called,
        // the intent property still holds the launching intent for proxyJump.
        switchFromOut(intent?.getIntExtra("tabIndex", -1) ?: -1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUser(event: EventTags.HomeUserRefresh?) {
        mViewModel.refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessage(event: EventTags.HomeMessageRefreshV1?) {
        mViewModel.getMessageCount()
    }

    /**
     * Events are ignored until the top icon has loaded. lottieSwitch(0) then marks tab 0 as
     * checked; if another tab was current, that tab's animation is reset and mCurrentIndex becomes
     * 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeTop(event: EventTags.HomeShowTop?) {
        if (mHomeTopIcon == null) return
        mIsShowTop = event?.isShowTop ?: false
        if (mIsShowTop) {
            mBinding.bnvHomeTab.menu.getItem(0).icon = mHomeTopIcon
        } else {
            mBinding.bnvHomeTab.menu.getItem(0).icon = mHomeTabIcon
        }
        lottieSwitch(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showHomeDrawer(event: EventTags.HomeShowDrawer?) {
        if (event == null) {
            return
        }
        // The drawer opens from the END side. A close requested here sets mDrawerJump, so the
        // close skips the hide callbacks.
        if (event.isShow) {
            isOpenDrawerByBtn = true
            mBinding.dlHome.openDrawer(GravityCompat.END)
        } else {
            mDrawerJump = true
            mBinding.dlHome.closeDrawers()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun noticeSwitchTab(event: EventTags.HomeSwitchTab?) {

        // launchWhenResumed delays the switch until the activity is resumed, so an event posted
        // while it is in the background applies on return.
        lifecycleScope.launchWhenResumed {
            event?.let {
                switchFromOut(it.index)
            }
        }
    }

    /**
     * A negative index is ignored and an index above 4 becomes 0; for example, 7 gives 0, 3 gives
     * 3 and -1 does nothing.
     */
    internal fun switchFromOut(index: Int) {
        if (index >= 0) {
            switchTab(
                if (index > 4) {
                    0
                } else {
                    index
                }
            )
        }
    }

    fun refreshData() {
        mViewModel.refreshData()
    }

    /**
     * Only T1 devices get past the first check. On API 23 and later without overlay permission, a
     * dialog sends the user to settings, and the display service is started later in
     * onActivityResult for request 1509.
     */
    private fun configSunMiT1() {
        if (!SunMiUtils.isSunMiT1()) {
            return
        }
        mBinding.clHomeTab.visibility = View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                MaterialDialog.Builder(this).title("温馨提示").content("需要取得权限以使用副屏，是否前去设置？").negativeText("取消")
                    .positiveText("前去设置").onPositive { dialog, which ->
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        showMessage("需要取得权限以使用副屏")
                        startActivityForResult(intent, 1509)
                    }.show()
                return
            }
        }
        mSunmiDisplayIntent = Intent(this, SunmiDisplayService::class.java)
        mSunmiDisplayIntent?.let { startService(it) }
    }

    /**
     * Selecting the current tab again only sends a scroll-to-top event, and only on tab 0 while
     * the top icon is shown. Otherwise tab 0 shows the top icon only when switching to it with the
     * top icon shown and loaded. The analytics must run before lottieSwitch, because they read
     * mCurrentIndex as the outgoing tab. For example, lastTabTime 10000 and a current time of
     * 14500 report a duration of 4500.
     */
    private fun switchTab(index: Int) {
        if (index == mCurrentIndex) {
                    if (index == 0 && mIsShowTop) {
                        FlutterBoost.instance()
                            .sendEventToFlutter("snail_home_page_scroll_top_notice", HashMap<String, Any>())
                    }
            return
        }
        if (index == 0) {
                    if (mIsShowTop && mHomeTopIcon != null) {
                        mBinding.bnvHomeTab.menu.getItem(0).icon = mHomeTopIcon
                    } else {
                        mBinding.bnvHomeTab.menu.getItem(0).icon = mHomeTabIcon
                    }
        } else {
            mBinding.bnvHomeTab.menu.getItem(0).icon = mHomeTabIcon
        }
        AnalysisHelper.with(this)
            .click("home_tab_out", mBinding.bnvHomeTab.menu.getItem(mCurrentIndex).title.toString())
        val cur = System.currentTimeMillis()
        val duration = cur - lastTabTime
        lastTabTime = cur
        AnalysisHelper.with(this).click(
            "home_tab_duration", mBinding.bnvHomeTab.menu.getItem(mCurrentIndex).title.toString(),
            Pair("tab_duration", duration)
        )
        AnalysisHelper.with(this).click(
            "home_tab_in",
            mBinding.bnvHomeTab.menu.getItem(index).title.toString()
        )
        showHideFragment(mFragments[index])
        lottieSwitch(index)
    }

    /**
     * The drawer unlocks only on tab 4 on non-T1 devices. The new icon's animation plays if the
     * icon is a LottieDrawable. Only when the index changes is the old icon stopped and rewound to
     * 0, and only then is mCurrentIndex updated, after the old index has been read.
     */
    private fun lottieSwitch(index: Int) {
        if (index == 4 && !SunMiUtils.isSunMiT1()) {
            mBinding.dlHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            mBinding.dlHome.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        val menuItem = mBinding.bnvHomeTab.menu.getItem(index)
        menuItem.isChecked = true
        (menuItem.icon as? LottieDrawable)?.playAnimation()
        if (index == mCurrentIndex) {
            return
        }
        (mBinding.bnvHomeTab.menu.getItem(mCurrentIndex).icon as? LottieDrawable)?.apply {
            cancelAnimation()
            progress = 0f
        }
        mCurrentIndex = index
    }

    private fun randomJump(tab: HomeTabBean.TabListBean?) {
        if (tab == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("url", tab.url)
        ActivityJump.pushJump(this, tab.page_name, tab.out_id, bundle, false)
        overridePendingTransition(R.anim.home_up_in, R.anim.home_up_out)
    }

    /**
     * 显示 加量提示
     */
    private fun showPlusRemind(list: List<ShopPlusTipEntity>?) {
        // A new popup is created for each emission and anchored to the root container.
        val plusTipPopup = PlusTipPopup(this)
        plusTipPopup.showTip(mBinding.flHomeRoot, list)
    }

    /**
     * show_type 0 shows nothing, 1 shows a fragment dialog, and 2 shows a non-cancelable dialog
     * that jumps and marks the message read only on the positive button. Any other value shows
     * nothing.
     */
    private fun showActicityMessage(bean: ActivityMessageBean) {
        if (bean.show_type == 0) {
            return
        }
        if (bean.show_type == 1) {
            val dialog = ActivityMessageDialog.newInstance(bean)
            dialog.show(supportFragmentManager, "Activity")
        } else if (bean.show_type == 2) {
            MaterialDialog.Builder(this).title(bean.title)
                .content(bean.content)
                .cancelable(false)
                .negativeText("取消")
                .positiveText("立即前往")
                .onPositive { dialog, which ->
                    val bundle = Bundle()
                    bundle.putString("url", bean.url)
                    ActivityJump.pushJump(this, bean.page_name, bean.out_id, bundle, false)
                    mViewModel.setMessageRead(bean.id)
                }.show()
        }
    }


    private fun getShopLocation() {
        mLocationIntent = Intent(this, LocationService::class.java)
        mLocationIntent?.let { startService(it) }
    }

    /**
     * Request 1509 starts the display service once overlay permission is granted; below API 23 it
     * starts it unconditionally. Every result, whatever its code, is then forwarded to the current
     * tab fragment, which is null before initFragment has filled the array.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1510 reruns the service and data setup and the proxy jump on the current intent;
        // the events, registered once by init, stay.
        if (requestCode == 1510) {
            initService()
            initData()
            mViewModel.proxyJump(this, intent)
        }
        if (requestCode == 1509) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    mSunmiDisplayIntent = Intent(this, SunmiDisplayService::class.java)
                    mSunmiDisplayIntent?.let { startService(it) }
                }
            } else {
                mSunmiDisplayIntent = Intent(this, SunmiDisplayService::class.java)
                mSunmiDisplayIntent?.let { startService(it) }
            }
        }

        mFragments[mCurrentIndex]?.onActivityResultProxy(requestCode, resultCode, data)
    }

    /**
     * Creates or reuses the badge on menu4, which is position 3, with no number set. It then
     * notifies the Flutter message list, adding isFeeds=1 only for feed notices.
     */
    private fun showMessageRedTip(isFeed: Boolean) {
        val badgeDrawable = mBinding.bnvHomeTab.getOrCreateBadge(R.id.menu4)
        badgeDrawable.badgeGravity = BadgeDrawable.TOP_END
        badgeDrawable.backgroundColor = ContextCompat.getColor(this, R.color.red)
        if (isFeed) {
            val params = HashMap<String, Int>()
            params["isFeeds"] = 1
            FlutterBoost.instance().sendEventToFlutter("snail_msg_list_update_notice", params)
        } else {
            FlutterBoost.instance().sendEventToFlutter("snail_msg_list_update_notice", HashMap<String, Any>())
        }
    }

    /**
     * Removes the badge only if it exists, so calling this repeatedly does nothing extra.
     */
    private fun clearMessageRedTip() {
        if (mBinding.bnvHomeTab.getBadge(R.id.menu4) != null) {
            mBinding.bnvHomeTab.removeBadge(R.id.menu4)
        }
    }

    /**
     * The text, image and copied string all come from Constant.getTipEntity(). Only the second
     * button does anything.
     */
    private fun showTipDialog() {
        val fragment = CommonTipDialog.builder().title("温馨提示").content(Constant.getTipEntity().createShopTip).img(
            Constant.getTipEntity().wxQrCode
        ).btnList("放弃获取", "去添加").btnClick(object : CommonTipDialog.BtnClick {
            override fun onClick(position: Int, item: String) {
                when (item) {
                    "去添加" -> {
                        WXImageUtil.getInstance().copyToWx(this@AppHomeActivity, Constant.getTipEntity().wxStr)
                    }
                    "放弃获取" -> {
                    }
                }
            }
        }).build()
        fragment.show(supportFragmentManager, "")
    }

    /**
     * Back uses the default handling on T1 and the double-press exit elsewhere. Returning true
     * keeps the base class from handling the key as well.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (SunMiUtils.isSunMiT1()) {
                onBackPressed()
            }else{
                exit()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A press within 2000 ms of the saved time finishes the activity, notifies analytics and kills
     * the process. For example, a press at 10000 saves the time; a press at 11500 is 1500 later
     * and exits, while one at 12500 would save a new time.
     */
    private fun exit() {
        if (System.currentTimeMillis() - mExitTime <= 2000) {
            this.finish()
            MobclickAgent.onKillProcess(this)
            exitProcess(0)
        } else {
            mExitTime = System.currentTimeMillis()
            showMessage("再次点击退出")
        }
    }

    /**
     * Each receiver or service is released only if it was set. After a sign-in redirect or on
     * paths that never start a service, the null fields are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        mReceiver?.let { unregisterReceiver(it) }
        mMsgIntent?.let { stopService(it) }
        mMiniIntent?.let { stopService(it) }

        mLocationIntent?.let { stopService(it) }
        mSunmiDisplayIntent?.let { stopService(it) }
    }

    private fun checkTaskLocationPermission() {
    }

}
