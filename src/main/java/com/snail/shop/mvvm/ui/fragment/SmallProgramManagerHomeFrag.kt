/*
 * Drives a shop's mini-program management home screen: a status-bar spacer, a shop summary with
 * open/closed state, a five-column feature grid and a two-column template grid. onLazyInitView
 * runs setup in a fixed order: view sizing, adapters, listeners and LiveData observers, the first
 * data load, then a guide overlay. The view model's ldInfo feeds syncInfo, and ldList refills the
 * template list. mMallInfo caches the latest shop info and is the only source for the open/closed
 * state that is shown and toggled. Pull-to-refresh reloads info and list, load-more only the list,
 * and a HomeMessageRefresh event only the info.
 */
package com.snail.shop.mvvm.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.FragSmallProgramManagerHomeBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.CircleBitmapTarget
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.utils.WXImageUtil
import com.calritia.snailshop.view.activity.MemberCheckSettingsActivity
import com.calritia.snailshop.view.activity.SWCodeActivity
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppFragment
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.bean.MallHomeEntity
import com.snail.shop.bean.MiniProgramVerEntity
import com.snail.shop.bean.SingleItemEntity
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.ui.activity.SmallProgramAnalysisAct
import com.snail.shop.mvvm.ui.activity.SmallProgramProductAct
import com.snail.shop.mvvm.ui.activity.SmallProgramSettingAct
import com.snail.shop.mvvm.ui.adapter.SmallProgramManagerHomeFeatureAdapter
import com.snail.shop.mvvm.ui.adapter.SmallProgramManagerHomeTemplateAdapter
import com.snail.shop.mvvm.viewmodel.SmallProgramManagerHomeViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class SmallProgramManagerHomeFrag : AppFragment<SmallProgramManagerHomeViewModel, FragSmallProgramManagerHomeBinding>() {
    private lateinit var mFeatureAdapter: SmallProgramManagerHomeFeatureAdapter
    private lateinit var mTemplateAdapter: SmallProgramManagerHomeTemplateAdapter
    /**
     * Backing list shared with mFeatureAdapter and filled by the view model's initFeature; the
     * click routing in initEvent depends on the order of its entries.
     */
    private val mFeatureList: MutableList<SingleItemEntity> = ArrayList()
    /**
     * Backing list for mTemplateAdapter; it is cleared and refilled on every ldList emission.
     */
    private val mTemplateList: MutableList<MiniProgramVerEntity> = ArrayList()
    /**
     * Stays null until the first ldInfo emission; while null, the shop shows as closed and the
     * status dialog does not open.
     */
    private var mMallInfo: MallHomeEntity? = null

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(SmallProgramManagerHomeViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.frag_small_program_manager_home
    }

    /**
     * Order matters: initRecycler must create mFeatureAdapter before initEvent attaches its click
     * listener and before initGuide reads its guideCacheMap.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initView()
        initRecycler()
        initEvent()
        initData()
        initGuide()
    }

    private fun initView() {
        // The cast requires the spacer's parent to be a LinearLayout; giving it the status bar
        // height keeps the content below an immersive status bar.
        val params = mBinding.vSpManagerStatusHeight.layoutParams as LinearLayout.LayoutParams
        params.height = ImmersionBar.getStatusBarHeight(_mActivity)
        mBinding.vSpManagerStatusHeight.layoutParams = params
    }

    private fun initRecycler() {
        // initFeature fills the list before the adapter wraps it, so the grid has entries on the
        // first layout.
        mViewModel.initFeature(mFeatureList)
        mFeatureAdapter = SmallProgramManagerHomeFeatureAdapter(mFeatureList)
        mBinding.rvSpManagerHomeFeature.adapter = mFeatureAdapter
        mBinding.rvSpManagerHomeFeature.layoutManager = GridLayoutManager(_mActivity, 5)
        mTemplateAdapter = SmallProgramManagerHomeTemplateAdapter(mTemplateList)
        mBinding.rvSpManagerHomeTemplate.adapter = mTemplateAdapter
        mBinding.rvSpManagerHomeTemplate.layoutManager = GridLayoutManager(_mActivity, 2)
        // A transparent divider of size 15 between template cells works as blank spacing, not as a
        // visible line.
        _mActivity.dividerBuilder().size(15, 1)
            .colorRes(R.color.transparent)
            .build()
            .addTo(mBinding.rvSpManagerHomeTemplate)
    }

    private fun initEvent() {
        mBinding.onClick = this
        // A pull-down reloads both info and list, while load-more calls getList(false) and leaves
        // the info alone.
        mBinding.srlSpManagerHome.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mViewModel.getList(false)
            }
        })
        // Positions are tied to the order initFeature gives, so reordering there changes which
        // screen each cell opens; positions above 4 do nothing.
        mFeatureAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> ActivityJump.toActivity(_mActivity, SWCodeActivity::class.java)
                1 -> ActivityJump.toActivity(_mActivity, SmallProgramProductAct::class.java)
                2 -> ActivityJump.toActivity(_mActivity, SmallProgramSettingAct::class.java)
                3 -> showPayTip()
                4 -> MemberCheckSettingsActivity.start(_mActivity)
            }
        }
        // Each info emission replaces the cached shop info and redraws the summary through
        // syncInfo.
        mViewModel.ldInfo.observe(this) { entity: MallHomeEntity? -> syncInfo(entity!!) }
        // The emitted list replaces the old content completely; a null emission leaves the
        // template grid empty.
        mViewModel.ldList.observe(this) { value: List<MiniProgramVerEntity>? ->
            mTemplateList.clear()
            if (value != null) {
                mTemplateList += value
            }
            mTemplateAdapter.notifyDataSetChanged()
        }
        // A template with an empty mall_path shows a message instead of navigating; otherwise its
        // path is opened through jumpUrl with false.
        mTemplateAdapter.setOnItemClickListener { _, _, position ->
            val entity = mTemplateList[position]
            if (TextUtils.isEmpty(entity.mall_path)) {
                showMessage("不支持单独购买")
            } else {
                ActivityJump.jumpUrl(_mActivity, entity.mall_path, false)
            }
        }
    }

    private fun initData() {
        syncMallStatus()
        // syncMallStatus runs before any info exists, so the status first renders as closed until
        // getInfo delivers.
        refresh()
    }

    private fun refresh() {
        mViewModel.getInfo()
        // getList() uses its default argument here, unlike the getList(false) call for load-more.
        mViewModel.getList()
    }

    /**
     * mMallInfo is assigned first because syncMallStatus reads the cached field, not the
     * parameter.
     */
    private fun syncInfo(info: MallHomeEntity) {
        mMallInfo = info
        // The shop name comes from CustomApp, not from the loaded info.
        mBinding.tvSpManagerHomeShopName.text = CustomApp.shopName
        // Falls back to a "not set" placeholder when shop_introduce is empty.
        mBinding.tvSpManagerHomeShopDesc.text = DefaultUtil.getString(info.shop_introduce, "未设置")
        mBinding.tvSpManagerHomeSalePrice.text = NumberUtil.trim0(info.actual_sale)
        mBinding.tvSpManagerHomeOrderCount.text = info.deal_count.toString()
        mBinding.tvSpManagerHomePerson.text = info.visitor_count.toString()
        syncMallStatus()
        // Only the feature whose title matches exactly gets isChoose copied from wait_new_member;
        // every other entry keeps its flag.
        for (entity in mFeatureList) {
            if (entity.title == "会员申请") {
                entity.isChoose = info.wait_new_member
            }
        }
        mFeatureAdapter.notifyDataSetChanged()
        // The logo is loaded as a bitmap into a circular target bound to the logo view.
        GlideApp.with(_mActivity).asBitmap().load(info.store_logo).into(CircleBitmapTarget.crate(mBinding.ivSpManagerHomeLogo))
    }

    /**
     * Status 1 marks the shop open (selected, open label). A null info, a null status or any other
     * value such as 0 shows it closed.
     */
    private fun syncMallStatus() {
        mBinding.llSpManagerHomeShopStatus.isSelected = mMallInfo != null && mMallInfo!!.status != null && mMallInfo!!.status == 1
        mBinding.tvSpManagerHomeShopStatus.text =
            if (mMallInfo == null || mMallInfo!!.status == null || mMallInfo!!.status != 1) "已打烊" else "营业中"
    }

    /**
     * The guide needs the feature grid laid out so the adapter has filled guideCacheMap with item
     * views, so it waits for the grid's first global layout.
     */
    private fun initGuide() {
        mBinding.rvSpManagerHomeFeature.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first means a later layout pass will not start the guide
                // again.
                mBinding.rvSpManagerHomeFeature.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Pages highlight the feature cells at positions 2, 1, 3 and 4 in that order, each
                // dismissible only through its tv_next button, then the shop info block with a tip
                // laid out below it.
                NewbieGuide.with(this@SmallProgramManagerHomeFrag)
                    .setLabel("SmallProgramHomeCode")
                    .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mFeatureAdapter.guideCacheMap.get(2), HighLight.Shape.CIRCLE, 10)
                        .setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.translucent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_sp_manager_home_tip1, R.id.tv_next))
                    .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mFeatureAdapter.guideCacheMap.get(1), HighLight.Shape.CIRCLE, 10)
                        .setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.translucent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_sp_manager_home_tip2, R.id.tv_next))
                    .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mFeatureAdapter.guideCacheMap.get(3), HighLight.Shape.CIRCLE, 10)
                        .setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.translucent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_sp_manager_home_tip3, R.id.tv_next))
                    .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mFeatureAdapter.guideCacheMap.get(4), HighLight.Shape.CIRCLE, 10)
                        .setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.translucent))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_sp_manager_home_tip4, R.id.tv_next))
                    .addGuidePage(GuidePage.newInstance()
                        .addHighLight(mBinding.flSpManagerHomeShopInfo, HighLight.Shape.RECTANGLE, 0, RelativeGuide(R.layout.guide_sp_manager_home_tip5, Gravity.BOTTOM, 0))
                        .setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.translucent)))
                    .show()
            }
        })
    }

    /**
     * Delivered on the main thread; it reloads only the shop info, leaving the template list
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMessage(event: EventTags.HomeMessageRefresh?) {
        mViewModel.getInfo()
    }

    /**
     * Ends both the refresh and the load-more indicators whenever the base class shows content,
     * whichever of the two was running.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding.srlSpManagerHome.finishRefresh()
        mBinding.srlSpManagerHome.finishLoadMore()
    }

    /**
     * Views are matched by identity; this handler is bound through mBinding.onClick in initEvent.
     */
    override fun onClick(v: View?) {
        if (v === mBinding.titleLeft) {
            _mActivity.finish()
        } else if (v === mBinding.llSpManagerHomeShopStatus) {
            showSwitchStatusDialog()
        } else if (v === mBinding.clSpManagerHomeShopInfo) {
            ActivityJump.toActivity(_mActivity, SmallProgramAnalysisAct::class.java)
        }
    }

    /**
     * The toggle relies on the cached status, so nothing happens before the first info load.
     */
    private fun showSwitchStatusDialog() {
        if (mMallInfo == null) {
            return
        }
        // The message depends on the current state: closing when the status is 1, opening
        // otherwise.
        CommonTipDialog.builder()
            .title("温馨提示")
            .content(
                if (mMallInfo != null && mMallInfo!!.status != null && mMallInfo!!.status == 1) "关闭小程序营业状态后，客户将无法在您的小程序购买商品，是否确认关闭？" else "开启小程序营业状态后，客户可在您的小程序购买商品，是否确认开启？")
            .btnList("取消", "确认")
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    if ("确认" == item) {
                        // Requests the opposite of the current state: status 1 sends false, while
                        // a null status or any other value sends true.
                        mViewModel.saveMallStatus(!(mMallInfo != null && mMallInfo!!.status != null && mMallInfo!!.status == 1))
                    }
                }
            })
            .build()
            .show(childFragmentManager, "")
    }

    /**
     * If WeChat pay is already open, only an informational dialog appears and the function returns
     * early.
     */
    private fun showPayTip() {
        if (UserHelper.isOpenWxPay()) {
            CommonTipDialog.builder()
                .title("温馨提示")
                .content("您已经开通过收钱吧，客户在小程序微信支付的钱将会进入您的收钱吧账户。")
                .showCancel(true)
                .btnList()
                .build()
                .show(childFragmentManager, "")
            return
        }
        // Two fragments are colored by StringUtils.changeColor and placed into the text, which
        // HtmlCompat.fromHtml then renders with its legacy flag 0.
        val content = String.format("小程序商城的%s,未开通的宠物店仅支持顾客余额支付或货到付款,是否联系客服开通收钱吧?%s", StringUtils.changeColor("微信支付需要开通收钱吧商户号", "#1377FF"),
            StringUtils.changeColor("(点击添加会自动复制客服微信号)", "#666666"))
        CommonTipDialog.builder()
            .title("温馨提示")
            .content(HtmlCompat.fromHtml(content, 0))
            .img(Constant.getTipEntity().wxQrCode)
            .btnList("取消", "去联系")
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    if ("去联系" == item) {
                        // Only the contact button copies the support contact string through
                        // WXImageUtil; cancel does nothing.
                        WXImageUtil.getInstance().copyToWx(_mActivity, Constant.getTipEntity().wxStr)
                    }
                }
            })
            .build()
            .show(childFragmentManager, "")
    }

    companion object {
        @JvmStatic
        fun newInstance(): SmallProgramManagerHomeFrag {
            // The fragment reads no arguments, so the bundle is created empty.
            val args = Bundle()
            val fragment = SmallProgramManagerHomeFrag()
            fragment.arguments = args
            return fragment
        }
    }
}
