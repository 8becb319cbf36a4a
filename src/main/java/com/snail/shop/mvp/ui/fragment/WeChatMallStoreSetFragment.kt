/*
 * Shows the mini-program store settings as a list and opens a different settings screen for each
 * tapped entry. A presenter is attached when the layout id is requested. It fetches the module
 * list once in init and the function settings on every resume. Results come back through showList
 * and onWeChatFunctionResult, which refill mList and functions in place. The click handler picks a
 * target screen from the tapped item's desc text. goToSite hands the latest functions to the site
 * screen through DataTransUtil.
 */
package com.snail.shop.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.calritia.snailshop.R
import com.calritia.snailshop.activity.SmallManageSiteActivity
import com.calritia.snailshop.dataBean.WeChatFunction
import com.calritia.snailshop.databinding.FragmentWeChatMallStoreSetBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DataTransUtil
import com.calritia.snailshop.view.activity.SWFreightSettingActivity
import com.calritia.snailshop.view.activity.SWPayWayActivity
import com.calritia.snailshop.view.activity.SWSettingActivity
import com.calritia.snailshop.view.activity.SmallManagerSettingActivity
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.snail.shop.bean.WeChatMallSettingBean
import com.snail.shop.bean.WeChatMallSettingModuleBean
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.common.custom.recycler.LastItemMarginDecoration
import com.snail.shop.mvp.contract.WeChatMallStoreSetContract
import com.snail.shop.mvp.presenter.WeChatMallStoreSetPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallSettingAdapter
import com.snail.shop.mvvm.ui.activity.SmallProgramFeatureAccessAct

/**
 * parentAction can only be non-null through newInstance, because a fragment that Android recreates
 * goes through the no-arg constructor, which passes null.
 */
class WeChatMallStoreSetFragment private constructor(private val parentAction: WeChatMallParentAction? = null) :
    BaseBindingFragment<FragmentWeChatMallStoreSetBinding>(),
    WeChatMallStoreSetContract.View {

    /**
     * Android needs a public no-arg constructor to re-create the fragment after a configuration
     * change or process death.
     */
    constructor() : this(null)

    private lateinit var mAdapter: WeChatMallSettingAdapter
    private lateinit var mPresenter: WeChatMallStoreSetPresenterImpl
    /**
     * Refilled on every resume by onWeChatFunctionResult and read by goToSite, so it holds
     * whatever the presenter last delivered, or nothing before the first result.
     */
    private val functions = mutableListOf<WeChatFunction>()
    /**
     * The adapter is built on this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private val mList = mutableListOf<WeChatMallSettingModuleBean>()

    companion object {
        fun newInstance(
            args: Bundle? = null,
            parentAction: WeChatMallParentAction? = null
        ): WeChatMallStoreSetFragment {
            val fragment = WeChatMallStoreSetFragment(parentAction)
            fragment.arguments = args
            return fragment
        }
    }

    override fun setLayoutResourceId(): Int {
        // init and onResume both use this lateinit presenter, so it must be created and attached
        // here first or they throw UninitializedPropertyAccessException.
        mPresenter = WeChatMallStoreSetPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_we_chat_mall_store_set
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        // The module list is requested once per init, and its result reaches showList.
        mPresenter.getSettingList()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from a settings screen reloads the function
        // data before goToSite can be used again.
        mPresenter.getWeChatFunctionSetting()
    }

    private fun initView() {
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(context)
        mBinding.includeRecycler.rvSimple.addItemDecoration(LastItemMarginDecoration(75f))
        (mBinding.includeRecycler.rvSimple.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        // Change animations are switched off above, so a refill through notifyDataSetChanged does
        // not cross-fade the rows.
        mAdapter = WeChatMallSettingAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
    }

    private fun initEvent() {
        mBinding.ivWxMallBack.setOnClickListener {
            _mActivity?.finish()
        }
        // Load-more and over-scroll stay off permanently, while refresh is switched on or off by
        // showList.
        mBinding.includeRecycler.srlSimple.setEnableLoadMore(false)
        mBinding.includeRecycler.srlSimple.setEnableOverScrollDrag(false)
        mAdapter.setOnSettingItemClickListener(object:WeChatMallSettingAdapter.OnSettingItemClickListener{
            override fun onClick(item: WeChatMallSettingBean) {
                // Matching is on the exact desc text, and any desc not listed does nothing. Two
                // entries open SmallProgramFeatureAccessAct with 0 or 1, two call goToSetting with
                // 0 or 1, and one calls goToSite(2).
                when (item.desc) {
                    "商品信息" -> ActivityJump.toFlutterActivity("wx_product_info")
                    "在线充值" -> ActivityJump.toFlutterActivity("wx_online_recharge")
                    "功能访问" -> SmallProgramFeatureAccessAct.start(
                        _mActivity,
                        0
                    )
                    "商品会员价" -> SmallProgramFeatureAccessAct.start(
                        _mActivity,
                        1
                    )
                    "运费" -> ActivityJump.toActivity(
                        _mActivity,
                        SWFreightSettingActivity::class.java
                    )
                    "下单设置" -> goToSetting(0)
                    "预约" -> ActivityJump.toFlutterActivity("wx_appointment_setting")
                    "小程序店铺资料" -> {

                        ActivityJump.toActivity(
                            _mActivity,
                            SWSettingActivity::class.java
                        )
                    }
                    "商城订单提成" -> goToSetting(1)
                    "会员卡" -> goToSite(2)
                    "支付方式" -> ActivityJump.toActivity(
                        _mActivity,
                        SWPayWayActivity::class.java
                    )
                }
            }
        })
    }

    /**
     * type picks which settings view SmallManagerSettingActivity shows, 0 or 1 as chosen in the
     * click handler.
     */
    private fun goToSetting(type: Int) {
        val intent = Intent(_mActivity, SmallManagerSettingActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    fun goToSite(position: Int) {
        val intent = Intent(_mActivity, SmallManageSiteActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", position)
        intent.putExtras(bundle)
        // The current functions list is stored before the activity starts, so it is empty if no
        // onWeChatFunctionResult has arrived yet.
        DataTransUtil.getInstance().put(functions)
        startActivity(intent)
    }


    override fun showList(list: List<WeChatMallSettingModuleBean>) {
        // Pull-to-refresh stays enabled only while there is nothing to show
        mBinding.includeRecycler.srlSimple.setEnableRefresh(list.isEmpty())
        // The list is cleared before adding, so repeated results replace the rows instead of
        // appending duplicates.
        mList.clear()
        mList.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    override fun onWeChatFunctionResult(list: List<WeChatFunction>) {
        // The list is cleared first, so each resume's result replaces the previous one rather than
        // piling up.
        functions.clear()
        functions.addAll(list)
    }
}
