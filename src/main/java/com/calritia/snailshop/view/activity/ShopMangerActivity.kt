/*
 * Lists the user's stores and lets them switch the active one. The calls in init must stay in
 * order: initRecycler creates mAdapter before initEvent attaches listeners to it, and initData
 * then starts the first load. The view model's ldList refills the shared mList that the adapter
 * displays, and ldSwitch reporting true ends the activity with RESULT_OK and a "success" extra.
 * Tapping a store other than the current one asks for confirmation before switchShop is called,
 * and pull-to-refresh reloads the list.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.calritia.snailshop.R
import com.calritia.snailshop.adapter.ShopMangerAdapter
import com.calritia.snailshop.bean.UserShopEntity
import com.calritia.snailshop.databinding.ActivityShopMangerBinding
import com.calritia.snailshop.utils.ActivityJump
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.link.widget.CommonTipDialog
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.viewmodel.ShopMangerModel

class ShopMangerActivity : AppActivity<ShopMangerModel, ActivityShopMangerBinding>() {
    /**
     * The adapter is built on this same list, so it is changed in place and then followed by a
     * notify call instead of being replaced.
     */
    private val mList: MutableList<UserShopEntity.Store> = mutableListOf()
    /**
     * Assigned in initRecycler; any use before that throws, which is why initEvent must run after
     * it.
     */
    private lateinit var mAdapter: ShopMangerAdapter

    override fun layoutId(): Int = R.layout.activity_shop_manger

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ShopMangerModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "店铺切换"
    }

    private fun initRecycler() {
        mAdapter = ShopMangerAdapter(mList)
        // The dividers are transparent, so they serve only as 15dp gaps between store items.
        val divider = dividerBuilder()
            .size(15, TypedValue.COMPLEX_UNIT_DIP)
            .colorRes(R.color.transparent)
            .build()
        divider.addTo(mBinding.rvShopManger)
        mAdapter.bindToRecyclerView(mBinding.rvShopManger)
        val footView = TextView(this)
        footView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        footView.gravity = Gravity.CENTER_HORIZONTAL
        footView.text = "*蜗牛小店增值服务版本体系查看"
        footView.setTextColor(ContextCompat.getColor(this, R.color.color_99))
        footView.setTextSize(12f)
        footView.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        footView.setOnClickListener { ActivityJump.jumpToBuyService(this@ShopMangerActivity, 0) }
        mAdapter.addFooterView(footView)
    }

    private fun initEvent() {

        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.srlShopManger.setOnRefreshListener { mViewModel.getData() }
        // The position indexes mList directly, which stays valid because the adapter displays that
        // same list.
        mAdapter.setOnItemClickListener { _, _, position -> switchShopTipDialog(mList[position]) }
        mViewModel.ldList.observe(this) {
            // The list is cleared first, so a null or empty result leaves an empty list on screen
            // instead of stale stores.
            mList.clear()
            if (ArrayUtil.isNotNullAndEmpty(it)) {
                mList.addAll(it)
            }
            mAdapter.notifyDataSetChanged()

        }
        // A false value is ignored and the activity stays open.
        mViewModel.ldSwitch.observe(this){
            if (it){
                val intent = Intent()
                intent.putExtra("success",true)
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }

    private fun initData() {
        // The loading view is shown only for this first fetch; pull-to-refresh reloads without it.
        showLoadingView()
        mViewModel.getData()
    }


    private fun switchShopTipDialog(store: UserShopEntity.Store) {
        // Tapping the store that is already active returns here without showing a dialog.
        if (UserHelper.getShopId() == NumberUtil.convertToInt(store.shop_id)) {
            return
        }
        CommonTipDialog.builder()
            .title("温馨提示")
            .content("是否切换至${store.store_name}店铺?")
            .btnList("取消", "确认切换")
            .btnClick(object : CommonTipDialog.BtnClick {
                override fun onClick(position: Int, item: String) {
                    // The button is matched by its label text, so this string must equal the
                    // second label in btnList; choosing the other button does nothing.
                    if ("确认切换" == item) {
                        mViewModel.switchShop(NumberUtil.convertToInt(store.shop_id))
                    }
                }
            }).build().show(supportFragmentManager, "")
    }

    override fun showContentView() {
        super.showContentView()
        // Stopping the refresh indicator here covers both the first load and every
        // pull-to-refresh, since each ends with content being shown.
        mBinding?.srlShopManger?.finishRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result other than RESULT_OK, is ignored.
        if (resultCode == RESULT_OK && requestCode == 1501) {
            // For request 1501 this re-runs the switch with the current UserHelper.getShopId(), not
            // with a chosen store.
            mViewModel.switchShop(UserHelper.getShopId())
        }
    }
}
