/*
 * Offers two switches, Create and Near, that set the reservation list order and are kept in
 * opposite states. Flipping either one sets the other to the opposite state. It then sends a sort
 * value to the view model: 1 when Create ends up on, 0 when Near does. initData restores the
 * stored value after the listeners are attached.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActReservationSortBinding
import com.snail.link.base.AppActivity
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.ReservationSortViewModel

/**
 * describe: 预约列表排序设置
 */
class ReservationSortAct : AppActivity<ReservationSortViewModel, ActReservationSortBinding>() {

    override fun layoutId(): Int = R.layout.act_reservation_sort

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ReservationSortViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {

        initView()
        initEvent()

        initData()
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        mBinding.includeTitle.titleName.text = "预约列表排序设置"
    }

    /**
     * 初始化事件
     */
    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }

        mBinding.tbReservationSortCreate.setOnToggleChanged { on ->
            if (on) mBinding.tbReservationSortNear.setToggleOff() else mBinding.tbReservationSortNear.setToggleOn()
            // Create on maps to 1 and off to 0, the mirror of Near's mapping. For example, Create
            // off and Near on both send 0.
            mViewModel.updateReservationSort(if (on) 1 else 0)
        }

        mBinding.tbReservationSortNear.setOnToggleChanged { on ->
            if (on) mBinding.tbReservationSortCreate.setToggleOff() else mBinding.tbReservationSortCreate.setToggleOn()
            mViewModel.updateReservationSort(if (on) 0 else 1)
        }

        // The observer body is empty, so no part of this screen reacts when ldSort changes.
        mViewModel.ldSort.observe(this, { })
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val sort = UserHelper.getStoreReservationSort()
        // Any stored value other than 1, including 0, turns Near on instead.
        if (sort == 1) {
            mBinding.tbReservationSortCreate.setToggleOn()
        } else {
            mBinding.tbReservationSortNear.setToggleOn()
        }
    }
}
