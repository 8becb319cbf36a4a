/*
 * Lists SMS setting entries loaded by the view model and routes taps on them. ldSetting replaces
 * the whole list on each emission. Only rows of type 1 react, through itemClick, which logs an
 * analytics click and picks a destination by exact title match. Titles that match no case open a
 * detail route through ARouter, carrying the item's name and code. The right title button logs its
 * own click and opens the recharge screen.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.MessageRechargeActivity
import com.calritia.snailshop.databinding.ActSmsSettingBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.view.activity.MsgRecordActivity
import com.snail.link.base.AppActivity
import com.snail.shop.bean.MessageSettingEntity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.mvvm.ui.adapter.MessageSettingAdapter
import com.snail.shop.mvvm.viewmodel.SMSSettingViewModel

class SMSSettingActivity : AppActivity<SMSSettingViewModel, ActSmsSettingBinding>() {
    /**
     * Handed to the adapter in initRecycler and replaced wholesale in the ldSetting observer.
     */
    private val mList = ArrayList<MessageSettingEntity>()
    private lateinit var mAdapter: MessageSettingAdapter

    override fun layoutId() = R.layout.act_sms_setting
    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(SMSSettingViewModel::class.java)
    }

    /**
     * initRecycler must run before initEvent, which registers the item click listener on the
     * lateinit mAdapter and would throw if it were unset.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "短信设置"
        mBinding.includeTitle.titleRight.text = "充值短信"
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
    }

    private fun initRecycler() {
        mAdapter = MessageSettingAdapter(mList)
        mBinding.rvSmsSetting.layoutManager = LinearLayoutManager(this)
        mBinding.rvSmsSetting.adapter = mAdapter
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.includeTitle.titleRight.setOnClickListener {
            AnalysisHelper.with(this).click("sms_setting_click", "充值短信")
            ActivityJump.toActivity(this, MessageRechargeActivity::class.java)
        }
        // position indexes mList directly, which holds because the observer updates mList and
        // notifies the adapter together.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = mList[position]
            // Rows of any other type ignore taps.
            if (entity.type == 1) {
                itemClick(entity)
            }
        }
        mViewModel.ldSetting.observe(this) {
            mList.clear()
            // The !! throws if the view model posts a null list.
            mList.addAll(it!!)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        mViewModel.getMessageSetting()
    }

    private fun itemClick(item: MessageSettingEntity) {
        AnalysisHelper.with(this).click("sms_setting_click", item.title.toString())
        // "剩余条数" is matched explicitly with an empty branch, so tapping it does nothing instead of
        // falling into the detail route.
        when (item.title) {
            "发送记录" -> ActivityJump.toActivity(this, MsgRecordActivity::class.java)
            "充值记录" -> ActivityJump.toActivity(this, SMSRechargeRecordActivity::class.java)
            "剩余条数" -> {
            }
            else -> {
                // Any other title opens the detail route; when item is null, both extras are sent
                // as empty strings, never null.
                ARouter.getInstance()
                        .build("/USER/SMSSettingDetailActivity")
                        .withString("STRING", item.item?.name ?: "")
                        .withString("ID", item.item?.code ?: "")
                        .navigation()
            }
        }
    }
}
