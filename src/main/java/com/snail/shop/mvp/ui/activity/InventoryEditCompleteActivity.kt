/*
 * Shows the products of one stocktaking in pages, lets the user pick which to mark as filled, and
 * submits the chosen ids through InventoryEditCompletePresenterImpl. Selection is stored on each
 * row as is_filled set to 1.0 or 0.0, alongside the isSelectedAll flag. While that flag is on,
 * newly loaded pages arrive selected and the counter shows the server's total rather than the
 * loaded rows. Paging is driven by mCurrentPage and isHaveMoreData, which showInventoryProductList
 * updates from the pager of each response. After a successful submit, filledProduct moves on to
 * InventoryCompleteActivity and closes the editing screens.
 */
package com.snail.shop.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.customview.RemindDialog
import com.calritia.snailshop.dataBean.InventoryListBean
import com.calritia.snailshop.dataBean.InventoryProductListBean
import com.calritia.snailshop.databinding.ActivityInventoryCompleteV2Binding
import com.calritia.snailshop.view.activity.InventoryCompleteActivity
import com.calritia.snailshop.view.activity.InventoryEditActivity
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.shop.common.ex.yes
import com.snail.shop.mvp.contract.InventoryEditCompleteContract
import com.snail.shop.mvp.presenter.InventoryEditCompletePresenterImpl
import com.snail.shop.mvp.ui.adapter.InventoryEditCompleteAdapter

class InventoryEditCompleteActivity : BaseBindingActivity<ActivityInventoryCompleteV2Binding>() ,InventoryEditCompleteContract.View{

    private lateinit var mAdapter : InventoryEditCompleteAdapter

    lateinit var mPresenter : InventoryEditCompletePresenterImpl

    /**
     * Total product count reported by the server pager, used by the counter while select-all is
     * on.
     */
    private var mDataCount = 0

    val mList = mutableListOf<InventoryProductListBean.ListBean>()

    //是否全选
    var isSelectedAll = false

    private var mCurrentPage = 1

    private var isHaveMoreData = true

    override fun getContentViewId(): Int {

        mPresenter = InventoryEditCompletePresenterImpl()
        mPresenter.attachView(this)

        return R.layout.activity_inventory_complete_v2
    }

    /**
     * Filled from the intent in init; missing id extras fall back to 0, and the same values are
     * passed on in filledProduct.
     */
    val mBean = InventoryListBean.ListBean()

    override fun init(savedInstanceState: Bundle?) {

        mBean.run {
            stocktaking_id = intent.getIntExtra("inventoryId",0)
            name = intent.getStringExtra("inventoryName")
            mark = intent.getStringExtra("inventoryMark")
            user_id = intent.getIntExtra("userId",0)
        }

        initView()
        initEvent()

        getData()
    }

    private fun initView() {

        mBinding.includeTitle.run {
            titleName.text = "补齐编辑"
        }

        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter = InventoryEditCompleteAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        mAdapter.setEmptyView(R.layout.empty_view)

    }

    private fun initEvent(){

        mBinding.includeTitle.run {

            titleLeft.setOnClickListener { finish() }
        }

        // isSelectedAll still holds the previous state inside the loop, so checking from off
        // selects every loaded row and any other change clears them all; the flag is updated last.
        mBinding.cbEdCompleteAll.setOnCheckedChangeListener { _, isChecked ->
            for (item in mList){
                item.is_filled = if (!isSelectedAll && isChecked) 1.0 else 0.0
            }
            mAdapter.notifyDataSetChanged()
            showCountData()
            isSelectedAll = isChecked
        }

        mBinding.tvEditCompleteConfirm.setOnClickListener {

            fun isSelectNon():Boolean{
                var count = 0
                mList.forEach {
                    if (it.is_filled.toInt().yes()){
                        count++
                    }
                }
                return count == 0
            }

            if (isSelectNon()){
                showMsg("未选择商品")
                return@setOnClickListener
            }

            RemindDialog(this,"商品补齐")
                    .setTitle("是否确认补齐？")
                    .setMid("点击“补齐”后，库存数量将自动变更为实际清点数量")
                    .setCancelColor(R.color.blackText)//设置取消按钮字体颜色
                    .setEntryColor(R.color.white_background)//设置确认按钮字体颜色
                    .setTv_entry_dialog_text("确认补齐")//设置确认按钮文字
                    .setTv_cancel_dialog_text("取消")//设置取消按钮文字
                    .setCallBack(object : RemindDialog.RemindDialogCallBack{
                        override fun entryCallBack(tag: String?) {
                            // Collects the ids of rows whose is_filled.toInt() passes yes();
                            // isSelectedAll is sent along with them.
                            val products = mutableListOf<Int>()
                            mList.forEach {
                                if (it.is_filled.toInt().yes()){
                                    products.add(it.id)
                                }
                            }
                            mPresenter.filledProducts(products,mBean.stocktaking_id,isSelectedAll)
                        }

                        override fun cancelCallBack(tag: String?) {

                        }

                    })
                    .showDialog()
        }

        mAdapter.setOnItemClickListener { adapter, _, i ->

            val item = mList[i]

            // Setting isChecked fires the checkbox listener above, which resets every item; the
            // loaded items are then selected again before this one is toggled below.
            if (isSelectedAll && item.is_filled.toInt().yes()){
                mBinding.cbEdCompleteAll.isChecked = false
                mList.forEach { it.is_filled = 1.0 }
            }

            // Worked case: with select-all on and 30 rows loaded, tapping a selected row leaves
            // the other 29 selected, select-all off, and the counter at 29.
            item.is_filled = if (item.is_filled.toInt().yes()) 0.0 else 1.0

            adapter.notifyItemChanged(i)
            showCountData()
        }

        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The no-more-data footer is only set here; a later response with more pages
                // clears it again.
                if (isHaveMoreData){
                    getData(false)
                }else{
                    refreshlayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getData()
            }
        })


    }

    /**
     * Load-more reuses mCurrentPage, which showInventoryProductList has already advanced; only a
     * refresh rewinds it to 1.
     */
    private fun getData(isRefresh : Boolean = true){

        if (isRefresh){
            mCurrentPage = 1
        }

        mPresenter.getInventoryProducts(mBean.stocktaking_id, mCurrentPage)
    }

    private fun showCountData(){

        fun totalData():Int{
            var count = 0
            mList.forEach {
                if (it.is_filled.toInt().yes()){
                    count++
                }
            }
            return count
        }

        // While all are selected, the server total is shown because unloaded pages count too: with
        // 45 products and 20 loaded it reads 45, not 20.
        mBinding.tvEditCompleteTotal.text = "${if (isSelectedAll) mDataCount else totalData()} 种商品"

    }

    override fun disProgress() {
        super.disProgress()
        // Both indicators are stopped since the request does not record whether it came from a
        // refresh or a load-more.
        mBinding.includeRecycler.srlSimple.finishRefresh()
        mBinding.includeRecycler.srlSimple.finishLoadMore()
    }

    override fun showInventoryProductList(bean: InventoryProductListBean) {

        // Responses without a list or pager are ignored and leave the current rows and page
        // untouched.
        if (bean.list != null && bean.pager != null){
            // Page 1 means a first load or a refresh, so old rows are dropped; later pages append.
            if (mCurrentPage == 1){
                mList .clear()
            }

            bean.list.forEach {
                it.is_filled = if (isSelectedAll) 1.0 else 0.0
            }

            mList .addAll(bean.list)

            // Example: a pager at page 1 of 3 sets the flag and moves mCurrentPage to 2; at page 3
            // of 3 the page stays and the next load-more ends with no more data.
            isHaveMoreData = bean.pager.currentPage < bean.pager.pageCount

            mDataCount = bean.pager.count

            if (isHaveMoreData){
                mCurrentPage++
                mBinding.includeRecycler.srlSimple.resetNoMoreData()
            }

            mAdapter.notifyDataSetChanged()

            showCountData()
        }




    }

    override fun filledProduct() {

        // Opens InventoryCompleteActivity with activityKind 3 and the same inventory extras this
        // screen received, then closes itself and any live InventoryEditActivity and
        // InventoryCompleteActivity instances.
        val intent = Intent()
        intent.setClass(this@InventoryEditCompleteActivity, InventoryCompleteActivity::class.java)
        intent.putExtra("activityKind", 3)
        intent.putExtra("inventoryName",mBean.name)
        intent.putExtra("inventoryMark",mBean.mark)
        intent.putExtra("inventoryId",mBean.stocktaking_id)
        intent.putExtra("userId",mBean.user_id)
        startActivity(intent)
        finish()
        InventoryEditActivity.instance?.finish()
        InventoryCompleteActivity.instance?.finish()

    }

}
