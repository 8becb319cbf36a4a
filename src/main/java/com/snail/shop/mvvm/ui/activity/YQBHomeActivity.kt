/*
 * Shows a paged list of payment records for a chosen date range and filter set, with totals in a
 * header view above the list. init sets up the views, the two dialogs, the adapter and its header,
 * the listeners and the LiveData observers, then loads the current month. Every date change,
 * filter change, pull-to-refresh or load-more goes through getData, which sends the current time
 * span and filter fields to the view model. Each ldList result is merged into the shared mList.
 * When ldCheck fires while Constant.YQB_STATE_OPEN is false, a non-cancelable dialog blocks the
 * screen until the user leaves or starts opening the account.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActYqbHomeBinding
import com.calritia.snailshop.databinding.HeaderYqbHomeBinding
import com.calritia.snailshop.utils.ActivityJump.jumpUrl
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DataUtils.getCustomizeDayMorning
import com.calritia.snailshop.utils.DataUtils.getCustomizeDayNight
import com.calritia.snailshop.utils.DataUtils.getTimesMonthmorning
import com.calritia.snailshop.utils.DataUtils.getTimesMonthnight
import com.calritia.snailshop.utils.DataUtils.stampToDate
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.link.entity.Pager
import com.snail.shop.bean.YqbListEntity
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog
import com.snail.shop.common.custom.dialog.SimpleCallback
import com.snail.shop.common.custom.dialog.YQBFliterDialog
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.mvvm.ui.adapter.YQBHomeAdapter
import com.snail.shop.mvvm.viewmodel.YQBHomeModel

class YQBHomeActivity : AppActivity<YQBHomeModel, ActYqbHomeBinding>(), View.OnClickListener {
    private var mHeader: HeaderYqbHomeBinding? = null
    private var mDatePicker: RangeTimePickerDialog? = null
    private var mFliterDialog: YQBFliterDialog? = null
    /**
     * Range bounds are in seconds, not milliseconds, and stay 0 until initData sets them.
     */
    private var mStartTime: Long = 0
    private var mEndTime: Long = 0
    /**
     * These three filter values go out with every request. The defaults match the fallbacks used
     * when the filter dialog returns null, so a null choice resets that filter.
     */
    private var mPayWay = ""
    private var mOutKind = "-1"
    private var mTradeType = "0"
    private lateinit var mAdapter: YQBHomeAdapter
    /**
     * Backing list shared with the adapter: showList changes it in place, and the item click
     * handler indexes it by position.
     */
    private val mList: MutableList<YqbListEntity.YqbEntity> = mutableListOf()

    override fun layoutId(): Int {
        return R.layout.act_yqb_home
    }

    override fun statusBarColor(): Int {
        return R.color.white
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(YQBHomeModel::class.java)
    }

    /**
     * Order matters: initRecycler creates mHeader. If initEvent ran before it, the safe calls on
     * mHeader would skip silently and the date and filter views would get no click listeners.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPopup()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "平安付"
        mBinding.includeTitle.rlIncludeTitle.setBackgroundResource(R.color.white)
    }

    private fun initPopup() {
        mDatePicker = RangeTimePickerDialog.newInstance()
        mDatePicker?.addCallback(object : RangeTimePickerDialog.TimeCallBack {
            override fun timeSelected(beginMillisecound: Long, endMillisecound: Long) {
                // The picker returns milliseconds, so each value is divided by 1000 before going
                // to the DataUtils helpers. The Dates they return are divided again to get
                // seconds, matching mStartTime and mEndTime.
                val start = getCustomizeDayMorning(0,beginMillisecound/1000).time/1000
                val end =  getCustomizeDayNight(0,endMillisecound/1000).time/1000
                // On a reversed range only a message is shown; the previous range, header text and
                // list stay as they were.
                if (start > end) {
                    showMessage("开始时间不能大于结束时间")
                    return
                }
                mStartTime = start
                mEndTime = end
                mHeader?.tvYqbHomeDate?.text = stampToDate("yyyy.MM.dd", mStartTime) + "-"+ stampToDate("yyyy.MM.dd", mEndTime)
                getData()
            }
        })
        // Any selection from the filter dialog reloads from the first page with the new values.
        mFliterDialog = YQBFliterDialog.newInstance().addCallBack(object : YQBFliterDialog.CallBack {
            override fun select(payWay: String?, outKind: String?, tradeType: String?) {
                mPayWay = payWay ?: ""
                mOutKind = outKind ?: "-1"
                mTradeType = tradeType ?: "0"
                getData()
            }
        })
    }

    private fun initRecycler() {
        mAdapter = YQBHomeAdapter(mList)
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        val header = DataBindingUtil.inflate<HeaderYqbHomeBinding>(
            LayoutInflater.from(this),
            R.layout.header_yqb_home,
            null,
            false
        )
        mAdapter.setHeaderView(header.root)
        mHeader = header
    }

    private fun initEvent() {
        with(mBinding.includeTitle.titleLeft) {
            setOnClickListener(this@YQBHomeActivity)
        }
        mHeader?.llYqbHomeDate?.setOnClickListener(this)
        mHeader?.ivYqbHomeFliter?.setOnClickListener(this)
        // Refresh uses the default isRefresh of true to restart paging, while load-more passes
        // false so the view model can ask for the next page.
        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(false)
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                ARouter.getInstance()
                    .build("/SaaS/YQBOrderDetailActivity")
                    .withInt("INT", mList[position].id?:0)
                    .withString("STRING", "${mList[position].trade_type}")
                    .navigation()
            }
        }
        with(mViewModel) {
            // The emitted value itself is not read; only the global flag decides whether the
            // dialog appears.
            ldCheck.observe(this@YQBHomeActivity) {
                if (!Constant.YQB_STATE_OPEN) {
                    showTipDialog()
                }
            }
            ldList.observe(this@YQBHomeActivity) {
                // Totals and list are both updated from the same response each time.
                showTotal(it.total)
                showList(it.list, it.pager)
            }
        }
    }

    private fun initData() {
        // The first load covers the current month, converted from Date milliseconds to seconds.
        mStartTime = getTimesMonthmorning().time/1000
        mEndTime = getTimesMonthnight().time/1000
        mHeader?.tvYqbHomeDate?.text = stampToDate("yyyy.MM.dd", mStartTime) + "-"+ stampToDate("yyyy.MM.dd", mEndTime)
        mViewModel.checkOpenState()
        getData()
    }

    /**
     * Because isRefresh defaults to true, every caller except load-more restarts from the first
     * page.
     */
    private fun getData(isRefresh: Boolean = true) {
        mViewModel.getList(isRefresh, mStartTime, mEndTime, mPayWay, mOutKind, mTradeType)
    }

    /**
     * Each button ends the activity except 去开通, which hands off to the permission check; that
     * check finishes the activity in each of its own callbacks.
     */
    private fun showTipDialog() {
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("您的平安付收款账户暂未激活，可点此开通或联系客服查询进度。")
            .neutralText("取消")
            .negativeText("添加客服")
            .positiveText("去开通")
            .cancelable(false)
            .onNegative { dialog, which ->
                run {
                    // Opens the contact page and closes this screen, so the user does not come
                    // back to the blocked list.
                    jumpUrl(this, Constant.URL_CONTACT_US, false)
                    finish()
                }
            }
            .onPositive { dialog, which ->
                run {
                    checkPermissionToOpen()
                }
            }
            .onNeutral { dialog, which ->
                run {
                    finish()
                }
            }
            .show()
    }

    private fun checkPermissionToOpen() {
        // The interceptor gets a label and a reason for the storage request. If its callback
        // fires, a hint to enable the permission in settings is shown and the activity closes.
        val snailPermissionInterceptor = SnailPermissionInterceptor(
            "存储权限",
            "用于获取手机相册图片，作为上传平安付开通表单所需要的照片",
            false,
            object : SimpleCallback {
                override fun callback() {
                    showMessage("请前往设置中打开存储权限后重试")
                    finish()
                }
            }
        )
        XXPermissions.with(this)
            .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
            .interceptor(snailPermissionInterceptor)
            .request(object : OnPermissionCallback {
                // The all flag is not checked, so any grant opens the account page with the third
                // argument true and closes this screen.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    jumpUrl(this@YQBHomeActivity, Constant.YQB_OPEN_PAGE_URL, true)
                    finish()
                }

                // After the library's default handling, the activity closes, so the blocked list
                // is never left visible.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    super.onDenied(permissions, never)
                    finish()
                }
            })
    }

    /**
     * A null total leaves the header amounts as they were. The fee tip is rebuilt from
     * Constant.YQB_FEE on each response.
     */
    private fun showTotal(total: YqbListEntity.TotalEntity?) {
        total?.let {
            mHeader?.tvYqbHomeAmount?.text = NumberUtil.trimAmount(it.total_amount)
            mHeader?.tvYqbHomeRefund?.text = NumberUtil.trimAmount(it.total_refund_amount)
            mHeader?.tvYqbHomeFeeTip?.text = "手续费" + Constant.YQB_FEE
        }
    }

    /**
     * Page 1 clears the list before appending, and the no-more-data flag follows isHaveMorePage.
     * Example: page 1 with 10 items and more pages gives 10 rows with load-more enabled; page 2
     * with 4 items and no more pages gives 14 rows and stops load-more. A null pager appends
     * without clearing.
     */
    private fun showList(list: MutableList<YqbListEntity.YqbEntity>?, pager: Pager?) {
        pager?.let {
            if (it.page == 1) mList.clear()
            if (it.isHaveMorePage) {
                mBinding.includeRecycler.srlSimple.setNoMoreData(false)
            } else {
                mBinding.includeRecycler.srlSimple.setNoMoreData(true)
            }
        }
        list?.let {
            mList.addAll(it)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Both finish calls run because this method cannot tell whether a refresh or a load-more
     * started the request.
     */
    override fun showContentView() {
        super.showContentView()
        if (null != mBinding) {
            mBinding.includeRecycler.srlSimple.finishRefresh()
            mBinding.includeRecycler.srlSimple.finishLoadMore()
        }
    }

    /**
     * Branches compare view identity. Both dialogs are shown with an empty fragment tag.
     */
    override fun onClick(view: View?) {
        when (view) {
            mBinding.includeTitle.titleLeft -> {
                finish()
            }
            mHeader?.llYqbHomeDate -> {
                mDatePicker?.show(supportFragmentManager, "")
            }
            mHeader?.ivYqbHomeFliter -> {
                mFliterDialog?.show(supportFragmentManager, "")
            }
            else -> {

            }
        }
    }
}
