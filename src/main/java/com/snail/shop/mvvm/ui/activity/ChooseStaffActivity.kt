/*
 * Shows a staff list fetched through the view model and lets the user pick one row. On Next, it
 * opens the store-manager check route with that staff member's phone and user id. The rows live in
 * one mutable list shared with the adapter, which is refilled whenever the view model's staff
 * LiveData emits. The page finishes when a StaffCloseEvent is delivered.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.databinding.ActChooseStaffBinding
import com.calritia.snailshop.event.EventTags
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.ui.adapter.ChooseStaffAdapter
import com.snail.shop.mvvm.viewmodel.ChooseStaffViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择店员页
 */
class ChooseStaffActivity : AppActivity<ChooseStaffViewModel, ActChooseStaffBinding>() {

    /**
     * Created in initRecycler and used in initEvent, so init must keep initRecycler before
     * initEvent or the lateinit access throws.
     */
    private lateinit var mAdapter: ChooseStaffAdapter
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val mList = mutableListOf<ShopsBean>()

    override fun layoutId(): Int = R.layout.act_choose_staff

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ChooseStaffViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "选择店员"
    }

    private fun initRecycler() {
        mAdapter = ChooseStaffAdapter(mList)
        mBinding.rvChooseStaff.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.rvChooseStaff)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.tvChooseStaffNext.setOnClickListener(this)

        // Only records the tapped position; next() reads the matching item back through
        // selectItem.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.selectIndex = position
        }

        mViewModel.ldStaffList.observe(this) {
            mList.clear()
            mList.addAll(it)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initData() {
        mViewModel.getStaffList()
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.includeTitle.titleLeft -> {
                finish()
            }
            mBinding.tvChooseStaffNext -> {
                next()
            }
        }
    }

    private fun next(){
        val selectItem = mAdapter.selectItem
        // With no row tapped yet, a message is shown and no navigation happens.
        if (selectItem == null) {
            showMessage("请选择店员")
            return
        }
        // A missing user yields an empty phone string, while user_id is passed as it stands.
        ARouter.getInstance().build("/USER/CheckStoreManagerActivity")
                .withString("STRING", selectItem.user?.phone ?: "")
                .withInt("ID", selectItem.user_id)
                .navigation()
    }

    /**
     * ThreadMode.MAIN runs this on the main thread whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(event: EventTags.StaffCloseEvent) {
        finish()
    }
}
