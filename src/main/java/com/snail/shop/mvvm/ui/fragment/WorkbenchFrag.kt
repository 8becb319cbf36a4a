package com.snail.shop.mvvm.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.HomeShopInfo
import com.calritia.snailshop.bean.UserShopEntity
import com.calritia.snailshop.dataBean.BannerBean
import com.calritia.snailshop.databinding.FragWorkbenchBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.activity.AppHomeActivity
import com.calritia.snailshop.view.activity.CustomerListActivity
import com.calritia.snailshop.view.activity.CustomizeWorkbenchActivity
import com.calritia.snailshop.view.activity.QuerySaleActivity
import com.calritia.snailshop.view.activity.RechargeThisMonthActivity
import com.calritia.snailshop.view.adapter.HomeBannerAdapter
import com.calritia.snailshop.view.adapter.HomeTabTextAdapter
import com.calritia.snailshop.view.adapter.WorkbenchAppAdapter
import com.calritia.snailshop.view.adapter.WorkbenchAppMenuAdapter
import com.calritia.snailshop.view.customview.ContactCustomerServiceFooter
import com.calritia.snailshop.view.customview.SignPopup
import com.calritia.snailshop.view.customview.WorkbenchAppDialog
import com.google.android.material.appbar.AppBarLayout
import com.smarx.notchlib.NotchScreenManager
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.DensityUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppFragment
import com.snail.link.utils.SpUtil
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.bean.ApplicationEntity
import com.snail.shop.bean.HomeUnReadMessageEntity
import com.snail.shop.bean.WorkbenchEntity
import com.snail.shop.common.custom.pop.SimpleSelectCallback
import com.snail.shop.common.custom.pop.WorkbenchCategoryPop
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.WorkbenchViewModel
import com.youth.banner.listener.OnPageChangeListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

class WorkbenchFrag : AppFragment<WorkbenchViewModel, FragWorkbenchBinding>(),
        WorkbenchAppDialog.Callback {

    private var mSelectTabIndex = 0
    private lateinit var mSmoothScroller: LinearSmoothScroller

    private var mBannerAdapter: HomeBannerAdapter? = null
    private var mTopMenuAdapter: WorkbenchAppMenuAdapter? = null
    private var mTopAdapter: WorkbenchAppAdapter? = null
    private var mFeatureAdapter: WorkbenchAppAdapter? = null
    private var mSaasGroupTabAdapter: HomeTabTextAdapter? = null
    private var mSaasGroupAdapter: WorkbenchAppAdapter.WorkbenchAppSaaSGroupAdapter? = null

    private val mBanners = mutableListOf<BannerBean>()
    private val mTopMenuIcons = mutableListOf<ApplicationEntity>()

    private val mTopIcons = mutableListOf<ApplicationEntity>()
    private val mFeatureIcons = mutableListOf<ApplicationEntity>()
    private val mSaasGroupIcons = mutableListOf<WorkbenchEntity.ListEntity>()
    private val mSaasGroupTabs = mutableListOf<WorkbenchEntity.ListEntity>()
    private var mSignPopup: SignPopup? = null
    private var mCategotyPop: WorkbenchCategoryPop? = null
    /**
     * Maps page_name to the entity that shows its badge. Lists are scanned top, then collection,
     * then group apps, so when a page_name appears in more than one list, only the entity stored
     * last gets its count set.
     */
    private val mPointMap = HashMap<String, ApplicationEntity>()
    private var mDefaultStore: UserShopEntity.Store? = null
    /**
     * Starts true, so until ldDefaultShop delivers, group icon clicks and every long press show
     * the create-shop prompt.
     */
    private var mIsPerson = true

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(WorkbenchViewModel::class.java)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initBanner()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initBanner() {
        mBanners.clear()
        mBannerAdapter = HomeBannerAdapter(mBanners)
        mBinding.bannerWorkbench.adapter = mBannerAdapter
        // Pages advance every 4000 ms.
        mBinding.bannerWorkbench.setBannerGalleryEffect(18, 10)
                .setLoopTime(4000)
                .setIndicator(mBinding.indicatorWorkbench, false)
                .setIndicatorNormalColorRes(R.color.color_E5)
                .setIndicatorSelectedColorRes(R.color.color_66)
    }

    private fun initRecycler() {
        // SNAP_TO_START puts the chosen group at the top of the list instead of scrolling only
        // until it becomes visible.
        mSmoothScroller = object : LinearSmoothScroller(_mActivity) {
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        mCategotyPop = WorkbenchCategoryPop(_mActivity)
        mTopMenuIcons.clear()
        mTopMenuAdapter = WorkbenchAppMenuAdapter(mTopMenuIcons).apply {
            mBinding.rvHomeSaasTopMenu.layoutManager = LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false)
            // Horizontal menu shown in the collapsed toolbar, holding the same items as the top
            // grid.
            bindToRecyclerView(mBinding.rvHomeSaasTopMenu);
        }
        mTopIcons.clear()
        mTopAdapter = WorkbenchAppAdapter(mTopIcons).apply {
            setmIsSaaSTop(true)
            mBinding.rvWorkbenchTop.layoutManager = GridLayoutManager(_mActivity, 4)
            bindToRecyclerView(mBinding.rvWorkbenchTop);
        }
        mFeatureIcons.clear()
        mFeatureAdapter = WorkbenchAppAdapter(mFeatureIcons).apply {
            mBinding.rvWorkbenchCommonFeatures.layoutManager = GridLayoutManager(_mActivity, 4)
            bindToRecyclerView(mBinding.rvWorkbenchCommonFeatures);
        }

        mSaasGroupTabs.clear()
        mSaasGroupTabAdapter = HomeTabTextAdapter(mSaasGroupTabs).apply {
            mBinding.rvWorkbenchCategory.layoutManager = LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
            bindToRecyclerView(mBinding.rvWorkbenchCategory)
        }

        mSaasGroupIcons.clear()
        mSaasGroupAdapter = WorkbenchAppAdapter.WorkbenchAppSaaSGroupAdapter(mSaasGroupIcons).apply {

            mBinding.rvWorkbenchFeatures.layoutManager = LinearLayoutManager(_mActivity)
            bindToRecyclerView(mBinding.rvWorkbenchFeatures)
            // The footer comes after all groups, so group rows keep indices 0..n-1.
            addFooterView(ContactCustomerServiceFooter(_mActivity));
        }
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(_mActivity)
        var params = mBinding.clWorkbenchShop.layoutParams as ConstraintLayout.LayoutParams
        // E.g. 20 dp at density 3 is 60 px; with a 72 px status bar the top margin is 132 px.
        params.topMargin = DensityUtil.dp2px(_mActivity, 20) + statusBarHeight
        mBinding.clWorkbenchShop.layoutParams = params

        // On a notched screen, the height of the first notch rect replaces the status bar height;
        // 10 dp is added either way. This runs in a callback, after the margin above is set.
        NotchScreenManager.getInstance().getNotchInfo(_mActivity) {
            var toolBarHeight = statusBarHeight
            if (it.hasNotch && it.notchRects != null && it.notchRects.size > 0) {
                val rect = it.notchRects[0]
                toolBarHeight = rect.bottom - rect.top
            }
            var layoutParams = mBinding.flHomeSaasTopMenu.layoutParams as Toolbar.LayoutParams
            layoutParams.height = toolBarHeight + DensityUtil.dp2px(_mActivity, 10)
            mBinding.flHomeSaasTopMenu.layoutParams = layoutParams
        }
        // Offset i is 0 when fully expanded and grows more negative while collapsing. The toolbar
        // fades in over its own height, e.g. height 150 px at offset -75 gives alpha 0.5.
        mBinding.ablWorkbench.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            var layoutParams = mBinding.flHomeSaasTopMenu.layoutParams as Toolbar.LayoutParams
            val total = layoutParams.height
            val current = abs(i)
            if (current <= 0) {
                mBinding.flHomeSaasTopMenu.visibility = View.GONE
                mBinding.flHomeSaasTopMenu.alpha = 0f
            } else if (current < total) {
                mBinding.flHomeSaasTopMenu.visibility = View.VISIBLE
                val alpha = current.toFloat() / total
                mBinding.flHomeSaasTopMenu.alpha = alpha
            } else {
                mBinding.flHomeSaasTopMenu.visibility = View.VISIBLE
                mBinding.flHomeSaasTopMenu.alpha = 1f
            }
        })
        // Pull-to-refresh also refreshes the host activity; showContentView ends the spinner.
        mBinding.srlWorkbench.setOnRefreshListener {
            mViewModel.refreshData(false)
            (_mActivity as? AppHomeActivity)?.refreshData()

        }
        // position indexes mBanners, the same list the adapter and setDatas hold.
        mBannerAdapter!!.setOnBannerListener { data, position -> //点击事件
            bannerJump(mBanners[position])
        }
        mBinding.bannerWorkbench.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                bannerTrack(mBanners[position])
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mTopMenuAdapter?.setOnItemClickListener { adapter, view, position ->
            jumpToActivity(mTopMenuIcons[position])
        }
        mTopMenuAdapter?.setOnItemLongClickListener { adapter, view, position ->
            showFeaturesHelpDialog(mTopMenuIcons[position])
            true
        }
        mTopAdapter?.setOnItemClickListener { adapter, view, position ->
            jumpToActivity(mTopIcons[position])
        }
        mTopAdapter?.setOnItemLongClickListener { adapter, view, position ->
            showFeaturesHelpDialog(mTopIcons[position])
            true
        }
        mFeatureAdapter?.setOnItemClickListener { adapter, view, position ->
            jumpToActivity(mFeatureIcons[position])
        }
        mFeatureAdapter?.setOnItemLongClickListener { adapter, view, position ->
            showFeaturesHelpDialog(mFeatureIcons[position])
            true
        }
        mSaasGroupAdapter?.setOnIconClickListener(object : WorkbenchAppAdapter.WorkbenchAppSaaSGroupAdapter.OnIconClickListener {
            override fun onClick(item: ApplicationEntity) {
                // Only group icons are blocked for personal shops on click; top and feature icons
                // open directly.
                if (mIsPerson) {
                    showTipDialog()
                    return
                }
                jumpToActivity(item)
            }

            override fun onLongClick(item: ApplicationEntity) {
                showFeaturesHelpDialog(item)
            }
        })
        mCategotyPop?.addCallback(object : SimpleSelectCallback<Int> {
            override fun select(select: Int?) {
                // The popup is expected always to pass a non-null index.
                tabClick(select!!)
            }
        })
        mSaasGroupTabAdapter?.setOnItemClickListener { adapter, view, position ->
            tabClick(position)
        }
        mBinding.rvWorkbenchFeatures.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The scroll callback can arrive after the fragment is detached.
                if (_mActivity == null) {
                    return
                }
                // Keeps the tab strip on the first visible group whenever the scroll state
                // changes.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val scrollPosition = manager.findFirstVisibleItemPosition()
                mBinding.rvWorkbenchCategory.scrollToPosition(scrollPosition)
                mSaasGroupTabAdapter?.setSelectIndex(scrollPosition)
            }
        })
        mViewModel.ldFeature.observe(this) {
            showFeatures(it)
        }
        mViewModel.ldShopInfo.observe(this) {
            // The observer assumes ldShopInfo never posts null.
            setShopInfo(it!!)
        }
        mViewModel.ldBanner.observe(this) {
            showBanner(it)
        }
        mViewModel.ldUnRedMessageCount.observe(this) {
            // The observer assumes ldUnRedMessageCount never posts null.
            showMsgCount(it!!)
        }
        mViewModel.ldCertification.observe(this) {
            // Hidden when status is 2, for non-managers, and for chain branches that are not the
            // main store. For other shops it is shown only to store shops, and only on a GONE to
            // VISIBLE change, so the underline paint is set once per showing.
            if (it.status == 2
                || !UserHelper.isStoreManager()
                || CustomApp.isChain && !CustomApp.mIsMainStore) {
                mBinding.flWorkbenchCertification.visibility = View.GONE
                return@observe
            }
            if (!mIsPerson && mBinding.flWorkbenchCertification.visibility == View.GONE) {
                mBinding.flWorkbenchCertification.visibility = View.VISIBLE
                mBinding.tvWorkbenchCertification.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                mBinding.tvWorkbenchCertification.paint.isAntiAlias = true
            }
        }
        mViewModel.ldUserShop.observe(this) {
            showUserShopInfo(it.stores)
        }
        mViewModel.ldDefaultShop.observe(this) {
            showDefaultShopInfo(it)
        }
    }

    private fun initData() {
        mViewModel.refreshData(true)
    }

    /**
     * Runs on the main thread because the view model updates LiveData that drives views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessage(event: EventTags.HomeMessageRefresh?) {
        mViewModel.getMessageTotalCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUser(event: EventTags.HomeUserRefresh?) {
        mViewModel.refreshUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshAll(event: EventTags.WorkbenchAllRefresh?) {
        mViewModel.refreshData(true)
    }

    /**
     * Collapses the app bar and stops any running fling before the smooth scroll, so an ongoing
     * scroll cannot override the target. Alpha 0.1 shows the toolbar at once, before the offset
     * listener takes over.
     */
    private fun tabClick(position: Int) {
        mSelectTabIndex = position
        mBinding.rvWorkbenchCategory.scrollToPosition(position) //点击定位到顶部
        mSaasGroupTabAdapter?.setSelectIndex(position)
        mBinding.flHomeSaasTopMenu.visibility = View.VISIBLE
        mBinding.flHomeSaasTopMenu.alpha = 0.1f
        mBinding.ablWorkbench.setExpanded(false)
        mBinding.rvWorkbenchFeatures.stopScroll()
        mSmoothScroller.targetPosition = position
        (mBinding.rvWorkbenchFeatures.layoutManager as LinearLayoutManager).startSmoothScroll(mSmoothScroller)
    }

    private fun bannerTrack(model: BannerBean?) {
        // Impressions are only recorded while this fragment is visible to the user.
        if (!isSupportVisible || model == null) {
            return
        }
        AnalysisHelper.with(_mActivity).track("banner_look", Pair("snail_banner_id", String.format("%s", model.snail_banner_id)))
    }

    private fun bannerJump(model: BannerBean?) {
        if (model == null) {
            return
        }
        // The click count uses banner_id, while tracking uses snail_banner_id.
        mViewModel.bannerClickCount(model.banner_id)
        val bundle = Bundle()
        bundle.putParcelable("banner_bean", model)
        bundle.putString("url", model.url)
        ActivityJump.pushJump(_mActivity, model.page_name, model.out_id, bundle, false)
    }

    private fun showFeaturesHelpDialog(item: ApplicationEntity) {
        if (mIsPerson) {
            showTipDialog()
            return
        }
        // The synthetic "更多" entry has no help dialog.
        if ("home_more" == item.page_name) {
            return
        }
        // requireFragmentManager throws when detached, so return early instead.
        if (fragmentManager == null) {
            return
        }
        WorkbenchAppDialog.newInstance(item, true).addCallback(this)
                .show(requireFragmentManager(), "")
    }

    private fun showTipDialog() {
        CommonTipDialog.builder()
                .title("温馨提示")
                .content("该功能仅门店版蜗牛用户使用,是否前去创建店铺?")
                .showCancel(true)
                .btnList("先不创建","创建店铺")
                .btnClick(object :CommonTipDialog.BtnClick{
                    override fun onClick(position: Int, item: String) {
                        if (item=="创建店铺"){
                            // Request code 1502 makes onActivityResult refresh data on RESULT_OK.
                            // The choice is made by comparing the button label.
                            ARouter.getInstance().build("/SaaS/AddShopActivity").withInt("INT",1).navigation(_mActivity,1502)
                        }
                    }

                })
                .build().show(childFragmentManager, "")
    }

    override fun common() {
        mViewModel.getFeatures()
    }

    private fun jumpToActivity(item: ApplicationEntity) {
        val targetName = item.page_name
        if ("sign_in_notice" == targetName) {
            // Created on first use and reused afterwards.
            if (mSignPopup == null) {
                mSignPopup = SignPopup(_mActivity)
            }
            mSignPopup?.showPopupWindow(mBinding.clWorkbench, _mActivity)
        } else if ("home_more" == targetName) {
            // Request code 1501 reloads features on RESULT_OK.
            CustomizeWorkbenchActivity.startForResult(this, 1501)
        } else {
            val bundle = Bundle()
            bundle.putString("url", item.url)
            ActivityJump.jumpFeature(_mActivity, targetName, item.name, bundle)
        }
    }

    private fun showFeatures(body: WorkbenchEntity?) {
        if (body == null) {
            return
        }
        // Glide throws when a load starts for a destroyed activity.
        if (_mActivity == null || _mActivity.isDestroyed) {
            return
        }
        // Falls back to bk_home_saas_top when the image fails to load.
        GlideApp.with(_mActivity).load(DefaultUtil.getString(body.background, ""))
                .error(R.drawable.bk_home_saas_top).into(mBinding.ivWorkbenchTopBk)

        mTopIcons.clear()
        mTopMenuIcons.clear()
        // The top list feeds both the grid and the collapsed-toolbar menu.
        var list: List<ApplicationEntity>? = body.top
        if (list != null) {
            for (entity in list) {
                val value = entity.page_name
                if (value != null) {
                    mPointMap[value] = entity
                }
            }
            mTopIcons.addAll(list)
            mTopMenuIcons.addAll(list)
        }
        mTopAdapter?.notifyDataSetChanged()
        mTopMenuAdapter?.notifyDataSetChanged()
        mFeatureIcons.clear()
        list = body.collection
        if (list != null) {
            for (entity in list) {
                entity.page_name?.apply {
                    mPointMap[this] = entity
                }
            }
            mFeatureIcons.addAll(list)
        }
        // The "更多" entry is appended only for store shops and routes through "home_more" to
        // CustomizeWorkbenchActivity. It depends on mIsPerson, and showDefaultShopInfo rebuilds
        // this list when the default shop changes.
        if (!mIsPerson) {
            //门店版
            mFeatureIcons.add(ApplicationEntity(null, null
                    , null, null, null, "更多", "home_more"))
        }
        mFeatureAdapter?.notifyDataSetChanged()
        mSaasGroupTabs.clear()
        mSaasGroupIcons.clear()
        // Tabs and group sections are filled from the same list in the same order, so tab i and
        // row i of rvWorkbenchFeatures always name the same group; tabClick and the scroll
        // listener rely on this.
        val saasGroupTabs: List<WorkbenchEntity.ListEntity>? = body.list
        if (saasGroupTabs != null) {
            for (item in saasGroupTabs) {
                if (!ArrayUtils.nullOrEmpty(item.apps)) {
                    for (application in item.apps!!) {
                        val value = application.page_name
                        if (value != null) {
                            mPointMap[value] = application
                        }
                    }
                }
            }
            mSaasGroupTabs.addAll(saasGroupTabs)
            mSaasGroupIcons.addAll(saasGroupTabs)
        }
        mSaasGroupTabAdapter?.notifyDataSetChanged()
        mSaasGroupAdapter?.notifyDataSetChanged()
    }

    private fun showBanner(bannerBeans: List<BannerBean>?) {
        // A null or empty result keeps the banners already shown.
        if (ArrayUtil.isNullOrEmpty(bannerBeans)) {
            return
        }
        mBanners.clear()
        bannerBeans?.apply {
            mBanners.addAll(this)
        }
        mBinding.bannerWorkbench.setDatas(mBanners)
        // Page 0 is tracked here directly; later pages are tracked by onPageSelected.
        bannerTrack(mBanners[0])
    }

    private fun setShopInfo(info: HomeShopInfo) {
        // Without the permission, each figure shows "查看". The same codes gate the matching tiles
        // in onClick.
        if (GetActualValues.checkShopPower("9")) {
            mBinding.tvWorkbenchClient.text = NumberUtils.saveInt(info.orderCount.toDouble())
        } else {
            mBinding.tvWorkbenchClient.text = "查看"
        }
        if (GetActualValues.checkShopPower("10")) {
            mBinding.tvWorkbenchRecharge.text = String.format("%s", NumberUtils.saveTwo(info.amount))
        } else {
            mBinding.tvWorkbenchRecharge.text = "查看"
        }
        if (GetActualValues.checkShopPower("8")) {
            mBinding.tvWorkbenchMoney.text = String.format("%s", NumberUtils.saveTwo(info.saleCount))
        } else {
            mBinding.tvWorkbenchMoney.text = "查看"
        }
        // The entity may sit in any list, so every adapter is refreshed.
        val entity = mPointMap["make_appointment_notice"]
        entity?.apply {
            msgCount = info.unfinishedTaskBespoke.toLong()
            mTopAdapter?.notifyDataSetChanged()
            mFeatureAdapter?.notifyDataSetChanged()
            mSaasGroupTabAdapter?.notifyDataSetChanged()
            mSaasGroupAdapter?.notifyDataSetChanged()
        }
    }

    private fun showMsgCount(entity: HomeUnReadMessageEntity) {
        val message = mPointMap["message_notice"]
        val warn = mPointMap["commodity_notice"]
        val order = mPointMap["window_notice"]
        if (message != null) {
            // Missing counts clear the badge to 0.
            message.msgCount = entity.count ?: 0L
        }
        if (warn != null) {
            warn.msgCount = entity.shelf_life_count ?: 0L
        }
        if (order != null) {
            order.msgCount = entity.new_member_count ?: 0L
        }
        // Badges may be on entities in any of the lists, so all adapters are redrawn.
        mTopAdapter?.notifyDataSetChanged()
        mFeatureAdapter?.notifyDataSetChanged()
        mSaasGroupTabAdapter?.notifyDataSetChanged()
        mSaasGroupAdapter?.notifyDataSetChanged()
    }

    override fun showContentView() {
        super.showContentView()
        // Ends the pull-to-refresh animation once content is shown.
        mBinding?.srlWorkbench?.finishRefresh()
    }

    private fun showUserShopInfo(stores: List<UserShopEntity.Store>?) {
        // The switch arrow is shown only when the user has more than one store.
        if (stores != null && stores.size > 1) {
            mBinding.ivWorkbenchShopArrow.visibility = View.VISIBLE
        } else {
            mBinding.ivWorkbenchShopArrow.visibility = View.GONE
        }
    }

    private fun showDefaultShopInfo(defaultShop: UserShopEntity.Store?) {
        mDefaultStore = defaultShop
        // A null default shop compares unequal to SHOP_TYPE_PERSON, so it clears mIsPerson while
        // leaving the header views unchanged.
        mIsPerson = defaultShop?.shop_type == Constant.SHOP_TYPE_PERSON
        showFeatures(mViewModel.ldFeature.value)
        defaultShop?.apply {
            if (shop_type != Constant.SHOP_TYPE_PERSON) {
                mBinding.tvWorkbenchShopName.text = store_name.toString()
                // Format is "(role)(plan/expiry)". user_type 1 is 店长 and anything else is 店员. The
                // plan name defaults to 免费版. A null or zero expiry adds nothing, a lifetime plan
                // adds "/终身版", and otherwise "/yyyy.MM.dd过期" is added.
                mBinding.tvWorkbenchShopTip.text = "(" + (if (user_type != 1) "店员" else "店长") + ")" +
                        "(" + (current_plus?.name ?: "免费版") +
                        (if (NumberUtil.isNullOrZero(current_plus?.expired_time)) "" else if (current_plus?.is_forever == true) "/终身版" else "/" + DataUtils.stampToDate("yyyy.MM.dd", current_plus?.expired_time!!) + "过期") +
                        ")"
                mBinding.llWorkbenchShopInfo.visibility = View.VISIBLE
                mBinding.llWorkbenchCommonTip.visibility = View.GONE
                mBinding.rvWorkbenchCommonFeatures.setBackgroundResource(R.color.backgurangde)
            } else {
                mBinding.tvWorkbenchShopName.text = store_name.toString()
                mBinding.tvWorkbenchShopTip.text = "(未创建店铺)(免费版)"
                mBinding.llWorkbenchShopInfo.visibility = View.GONE
                mBinding.llWorkbenchCommonTip.visibility = View.VISIBLE
                mBinding.rvWorkbenchCommonFeatures.setBackgroundResource(R.drawable.shape_bottom_line_20_stroke_cc)
            }
            GlideApp.with(_mActivity).load(shop_icon).error(com.snail.common.R.drawable.default_bg_gray_cir_5)
                    .into(mBinding.ivWorkbenchShopLogo)
        }
    }

    override fun onClick(v: View) {
        if (v == mBinding.clWorkbenchShop) {
            ARouter.getInstance().build("/SaaS/ShopMangerActivity").navigation()
        } else if (v == mBinding.tvWorkbenchCreate) {
            ARouter.getInstance().build("/SaaS/AddShopActivity").withInt("INT",1).navigation(_mActivity,1502)
        } else if (v == mBinding.llWorkbenchMoney) {
            if (GetActualValues.checkShopPower("8")) {
                AnalysisHelper.with(_mActivity).click("main_func_click", "本月销售")
                ActivityJump.toActivity(_mActivity, QuerySaleActivity::class.java)
            } else {
                showMessage("无查看权限")
            }
        } else if (v == mBinding.llWorkbenchClient) {
            if (GetActualValues.checkShopPower("9")) {
                AnalysisHelper.with(_mActivity).click("main_func_click", "本月订单")
                val intent = Intent(_mActivity, CustomerListActivity::class.java)
                intent.putExtra("is_from_home", true)
                startActivity(intent)
            } else {
                showMessage("无查看权限")
            }
        } else if (v == mBinding.llWorkbenchRecharge) {
            if (GetActualValues.checkShopPower("10")) {
                AnalysisHelper.with(_mActivity).click("main_func_click", "本月充值")
                ActivityJump.toActivity(_mActivity, RechargeThisMonthActivity::class.java)
            } else {
                showMessage("无查看权限")
            }
        } else if (v == mBinding.flWorkbenchMoreCategory) {
            mCategotyPop?.apply {
                if (isShowing) {
                    return
                }
                // mSelectTabIndex preselects the last tab chosen through tabClick.
                setData(mSaasGroupTabs, mSelectTabIndex)
                showPopwindowRight(mBinding.clWorkbench)
            }
        } else if ((v == mBinding.tvWorkbenchCertification)) {
            if (UserHelper.isStoreManager()) {
                ARouter.getInstance().build("/USER/CertificationActivity").navigation()
            } else {
                showMessage("请联系店长进行认证")
            }
        } else if ((v == mBinding.ivWorkbenchCertificationCancel)) {
            // The dismissal is stored under a key per shop id.
            SpUtil.getInstance().putObject("SP_KEY_V1HOME_CERTIFICATION_CHECK" + UserHelper.getShopId(), true)
            mBinding.flWorkbenchCertification.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens change nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1501 -> mViewModel.getFeatures()
                1502 -> mViewModel.refreshData(false)
            }
        }
    }

    /**
     * Indicator figures reload every time the fragment becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        //刷新首页指标数据
        mViewModel.getIndexData()
    }

    override fun layoutId(): Int {
        return R.layout.frag_workbench
    }

    companion object {
        @JvmStatic
        fun newInstance(): WorkbenchFrag {
            // No arguments are passed; the bundle is empty.
            val args = Bundle()
            val workbenchFrag = WorkbenchFrag()
            workbenchFrag.arguments = args
            return workbenchFrag
        }
    }
}
