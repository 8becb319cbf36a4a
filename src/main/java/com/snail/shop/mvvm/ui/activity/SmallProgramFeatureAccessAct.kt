/*
 * Shows a list of on/off switches for one of two mini program setting groups, chosen by the "INT"
 * extra passed to start. init runs view, list, event and data setup in that order: the type must
 * be read before syncList fills mList, and the adapter must exist before initEvent attaches its
 * callback. The current settings arrive through ldGetSetting and are matched onto the rows. A
 * toggle goes out through setWxFunctionSetting, and its outcome comes back through ldSetting,
 * which applies it to the row remembered in mPosition.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.dataBean.WeChatFunction
import com.calritia.snailshop.databinding.ActSmallProgramFeatureAccessBinding
import com.snail.link.base.AppActivity
import com.snail.shop.bean.SingleItemEntity
import com.snail.shop.mvvm.ui.adapter.SmallProgramManagerItemAdapter
import com.snail.shop.mvvm.viewmodel.SmallProgramFeatureAccessViewModel

class SmallProgramFeatureAccessAct :
    AppActivity<SmallProgramFeatureAccessViewModel, ActSmallProgramFeatureAccessBinding>() {
    /*功能类型*/
    private var mType: Int = 0

    /*adapter*/
    private lateinit var mAdapter: SmallProgramManagerItemAdapter

    /*数据*/
    private val mList = mutableListOf<SingleItemEntity>()

    /*选中的位置*/
    private var mPosition: Int = 0

    companion object {
        fun start(activity: Activity, type: Int) {
            val intent = Intent()
            intent.putExtra("INT", type)
            intent.setClass(activity, SmallProgramFeatureAccessAct::class.java)
            activity.startActivity(intent)
        }
    }

    override fun layoutId(): Int {
        return R.layout.act_small_program_feature_access
    }

    override fun createViewModel() {
        mViewModel =
            ViewModelProvider(this).get(SmallProgramFeatureAccessViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }


    //初始化视图
    private fun initView() {
        // A missing extra gives 0, the feature access mode; values other than 0 and 1 leave the
        // title and tip as the layout defines them.
        mType = intent.getIntExtra("INT", 0)
        if (mType == 0) {
            mBinding.includeTitle.titleName.text = "功能访问"
            mBinding.tvSpFeatureAccessTip.text = "可设置用户是否可以访问会员卡、护理报告等功能，设置后所 " +
                    "有版本小程序通用"
        } else if (mType == 1) {
            mBinding.includeTitle.titleName.text = "商品会员价"
            mBinding.tvSpFeatureAccessTip.text = "可设置非店铺会员或散客在进入小程序是否可以看到商品会员价"

        }
    }



    //初始化Recycler
    private fun initRecycler() {
        // mList is filled before the adapter is built on it; later updates change that same list
        // in place and then call notifyDataSetChanged.
        mViewModel.syncList(mList, mType)
        mAdapter = SmallProgramManagerItemAdapter(mList)
        mBinding.rvSpFeatureAccess.adapter = mAdapter
    }

    //初始化事件
    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }
        mAdapter.switchCallback = object : SmallProgramManagerItemAdapter.SwitchCallback {
            override fun switch(position: Int, item: SingleItemEntity, isOpen: Boolean) {
                // Stored so the ldSetting observer knows which row to update; each toggle
                // overwrites it with its own position.
                mPosition = position
                mViewModel.setWxFunctionSetting(item, isOpen)
            }
        }
        mViewModel.ldGetSetting.observe(this, Observer {
            syncSetting(it!!)
        })
        mViewModel.ldSetting.observe(this, Observer {
            // The row's state is taken from the value the ViewModel posts, not from the isOpen the
            // user tapped.
            mList[mPosition].isChoose = it
            mAdapter.notifyDataSetChanged()
        })
    }

    //初始化数据
    private fun initData() {
        mViewModel.getWxFunctionSetting()
    }

    //同步设置
    private fun syncSetting(list: List<WeChatFunction>) {
        list.forEach {
            mList.forEach { item ->
                if (it.function == item.key) {
                    // Server entries are matched to rows by function against key; is_open 1 turns
                    // the row on and any other value turns it off (e.g. is_open 0 gives false),
                    // while rows with no matching entry keep their current state.
                    item.isChoose = it.is_open == 1
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

}
