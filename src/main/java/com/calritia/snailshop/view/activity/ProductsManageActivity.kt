/*
 * Shows a paged, filterable product list. Depending on the intent extras, a tap opens product
 * details, returns one picked product, or toggles a row for multi-select. Search text, scanner
 * input, the sort popup, the category popup and the tag filter popup each write their criteria
 * into the view model and then call getData. The view model's ldList delivers each page to
 * showProductsList, which either replaces or appends rows in mList. Pull-to-refresh, load-more and
 * EventBus events trigger either a full reload or a reload of just the tapped product.
 * sortItemClick must store mTopSortPosition before a popup opens, because every popup callback
 * writes its title and chosen flag onto the top-sort entry at that index.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.LayoutManager.WrapContentGridLayoutManger
import com.calritia.snailshop.activity.ProductsCategoryActivity
import com.calritia.snailshop.activity.ScanCodeActivity
import com.calritia.snailshop.adapter.ProductsManageAdapter
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.bean.SortBean
import com.calritia.snailshop.dataBean.CashierProductsBean
import com.calritia.snailshop.databinding.ActProductManageBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.event.RefreshStockEvent
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.utils.SunMiUtils
import com.calritia.snailshop.view.customview.BubblePopupWindow
import com.calritia.snailshop.view.customview.CategoryFilterPopup
import com.calritia.snailshop.view.customview.ItemsFilterPopup
import com.calritia.snailshop.view.customview.SortPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.NumberUtil
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.shop.common.base.AppRxActivity
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.SnailPermissionInterceptor
import com.snail.shop.mvvm.ui.adapter.VipSortAdapter
import com.snail.shop.mvvm.viewmodel.ProductsManageViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductsManageActivity : AppRxActivity<ProductsManageViewModel, ActProductManageBinding>() {
    private var mMorePopup: BubblePopupWindow? = null
    private var mCategoryFilter: CategoryFilterPopup? = null
    private var mSortPop: SortPopup<SortBean>? = null
    private var itemsFilterPopup: ItemsFilterPopup? = null
    /**
     * Backing list shared with mAdapter. showProductsList clears it only when the pager reports
     * page 1 and otherwise appends to it. The item click, detail refresh and multi-choose result
     * all index into it by adapter position.
     */
    private val mList: MutableList<ProductBean> = ArrayList()
    private lateinit var mAdapter: ProductsManageAdapter
    private lateinit var mSortAdapter: VipSortAdapter
    /**
     * Index into mViewModel.mTopSortList of the last tapped sort-bar item. sortItemClick maps 0 to
     * the sort popup, 1 to the category popup and 2 to the tag popup.
     */
    private var mTopSortPosition = 0

    override fun layoutId(): Int {
        return R.layout.act_product_manage
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ProductsManageViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPopup()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.searchTitleInput.setHint("输入商品名称/价格/条码搜索")
        mBinding.includeTitle.searchTitleMore.visibility = View.VISIBLE
        mBinding.includeTitle.searchTitleMoreIcon.setImageResource(R.drawable.ic_scan_dark)
        val viewModel = mViewModel
        val bundle = intent.extras
        if (bundle != null) {
            viewModel.mIsSelectedMode = bundle.getBoolean("is_single_choose", false)
            viewModel.isMultipleSelectedMode = bundle.getBoolean("multiple_choose", false)
            // Single-pick takes precedence. If both extras are true, multi-select is switched off,
            // so the adapter later receives false for multiple choose.
            if (viewModel.mIsSelectedMode) {
                viewModel.isMultipleSelectedMode = false
            }
            val tagId = bundle.getInt("tag_id", 0)
            // A positive tag_id preselects that tag. Index 2 of the top-sort list is then marked
            // chosen whenever any tag id is present; if a bundle exists but has no tag_id, the
            // flag is explicitly set to false.
            if (tagId > 0) {
                viewModel.tagIds.add(tagId)
            }
            viewModel.mTopSortList[2].setChoose(!viewModel.tagIds.isEmpty())
        }
        // Either pick mode hides the statistics header and the bottom action bar. The next button
        // is shown only in multi-select mode, because that is the only way to return the
        // selection.
        if (viewModel.mIsSelectedMode || viewModel.isMultipleSelectedMode) {
            mBinding.clProductInfo.visibility = View.GONE
            mBinding.llProductManageBottom.visibility = View.GONE
            mBinding.tvProductManageNext.visibility =
                if (viewModel.isMultipleSelectedMode) View.VISIBLE else View.GONE
        }
    }

    private fun initPopup() {
        mMorePopup = BubblePopupWindow(this,
            mutableListOf("编辑分类", "商品变更记录", "标签管理", "出入库记录", "临期商品", "供应商管理")
        ).apply {
            // Each bubble item is logged and then dispatched by its label text. The labels here
            // must match the list passed above character for character; an unmatched text does
            // nothing.
            setBubbleItemClickListener { _, text ->
                AnalysisHelper.with(this@ProductsManageActivity)
                    .click("product_list_more", text)
                when (text) {
                    "编辑分类" -> ActivityJump.JumpWithActivityName(
                        this@ProductsManageActivity, ProductsCategoryActivity::class.java,
                        "ProductsManageActivity"
                    )
                    "商品变更记录" -> ActivityJump.toFlutterActivity("product_update_log")
                    "标签管理" -> ActivityJump.toActivity(
                        this@ProductsManageActivity,
                        ProductTagManageActivity::class.java
                    )
                    "出入库记录" -> ActivityJump.toActivity(
                        this@ProductsManageActivity,
                        StockRecordActivity::class.java
                    )
                    "临期商品" -> ActivityJump.toFlutterActivity("near_expired_home")
                    "供应商管理" -> ActivityJump.toActivity(
                        this@ProductsManageActivity,
                        SupplierActivity::class.java
                    )
                }
            }
        }
        mCategoryFilter = CategoryFilterPopup(this)
        mCategoryFilter!!.setOnItemClickListener(object :
            CategoryFilterPopup.OnItemClickListener {
            override fun onDismiss() {}
            override fun onCategorySelected(
                categoryId: Int,
                position: Int,
                bigCategoryName: String,
                name: String
            ) {
                // The selection is applied only while the popup is still showing, so a callback
                // after dismissal leaves the filter unchanged.
                if (mCategoryFilter != null && mCategoryFilter!!.isShowing) {
                    val viewModel = mViewModel
                    viewModel.mCategoryId = categoryId
                    AnalysisHelper.with(this@ProductsManageActivity)
                        .click("product_list_cond",
                            "$bigCategoryName-$name",
                            Pair("sub_title", "分类"))
                    val singleItemBean = viewModel.mTopSortList[mTopSortPosition]
                    // The chosen sort-bar entry takes the subcategory name, passed through
                    // DefaultUtil.getMaxLengthText with a limit of 6, as its title.
                    singleItemBean.setTitle(DefaultUtil.getMaxLengthText(name, 6))
                    singleItemBean.setChoose(true)
                    mSortAdapter.notifyItemChanged(mTopSortPosition)
                    getData()
                }
            }
        })
        mSortPop = SortPopup<SortBean>(this).apply {
            setData(mViewModel.mSortList)
            setOnSortClickListener { _, position, _ ->
                val viewModel = mViewModel
                val bean: SortBean = viewModel.mSortList[position]
                // The tapped SortBean supplies the order key, and isAsc is true only for
                // SortModel.ASC. getData then hands the key to the adapter as well as to the
                // request.
                viewModel.mOrderBy = bean.getType()
                viewModel.isAsc = bean.getSortModel() == SortPopup.SortModel.ASC
                AnalysisHelper.with(this@ProductsManageActivity).click("product_list_cond",
                    bean.name() + if (viewModel.isAsc) "-升序" else "-降序",
                    Pair("sub_title", "默认排序"))
                val singleItemBean = viewModel.mTopSortList[mTopSortPosition]
                singleItemBean.setTitle(bean.name())
                singleItemBean.setChoose(true)
                mSortAdapter.notifyItemChanged(mTopSortPosition)
                this@ProductsManageActivity.getData()
            }
        }
        itemsFilterPopup = ItemsFilterPopup.newInstance(this)
        itemsFilterPopup?.setOnSelectedCallBack { keys, data ->
            mViewModel.tagIds.clear()
            for (key in keys) {
                if (TextUtils.isEmpty(key)) continue
                val productTags = data[key]
                // Only the list under the "标签" key contributes ids. Empty keys, other keys and
                // null lists are skipped.
                if (productTags == null || "标签" != key) {
                    continue
                }
                for (tag in productTags) {
                    mViewModel.tagIds.add(tag.primaryId())
                }
            }
            mViewModel.mTopSortList[mTopSortPosition].let {
                // The tag entry shows as chosen only while at least one tag id remains after the
                // rebuild.
                it.setChoose(!mViewModel.tagIds.isEmpty())
            }
            mSortAdapter.notifyItemChanged(mTopSortPosition)
            getData()
        }
    }

    private fun initRecycler() {
        mSortAdapter = VipSortAdapter(mViewModel.mTopSortList)
        mBinding.rvProductManageSort.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val mDivider = this.dividerBuilder()
            .color(Color.TRANSPARENT)
            .size(10, 1)
            .build()
        mDivider.addTo(mBinding.rvProductManageSort)
        mSortAdapter.bindToRecyclerView(mBinding.rvProductManageSort)

        mAdapter = ProductsManageAdapter(mList)
        // A SunMi T1 device gets a two-column grid; every other device gets a single column.
        val spanCount = if (SunMiUtils.isSunMiT1()) {
            2
        } else {
            1
        }
        mBinding.rvProductManage.layoutManager = WrapContentGridLayoutManger(this, spanCount)
        mAdapter.bindToRecyclerView(mBinding.rvProductManage)
        mAdapter.setEmptyView(R.layout.empty_view)
        // The multi-choose flag is passed once here, so the selection mode is fixed for the life
        // of the screen.
        mAdapter.setMultipleChoose(mViewModel.isMultipleSelectedMode)
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        mBinding.includeTitle.searchTitleBack.setOnClickListener(this)
        mBinding.includeTitle.searchTitleMore.setOnClickListener(this)
        // Load-more fires only when the user pulls up and only when the content fills the screen,
        // so a short first page never auto-requests page two.
        mBinding.srlProductManage.setEnableAutoLoadMore(false)
        mBinding.srlProductManage.setEnableLoadMoreWhenContentNotFull(false)
        mBinding.srlProductManage.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // This is the only caller that passes isRefresh = false; every other path reloads
                // as a refresh.
                getData(isRefresh = false)
            }
        })
        mBinding.includeTitle.searchTitleInput.addTextChangedListener(object :
            CustomTextWatcher() {
            override fun searchInput(string: String) {
                super.searchInput(string)
                mViewModel.mKeywords = string
                // Typing searches without the loading indicator, whereas the keyboard search
                // action below uses the default, which shows it.
                getData(isRefresh = true, isShowLoading = false)
            }
        })
        // Hardware scanner key events go to onScannerResult, which only writes the text and moves
        // the cursor without calling getData itself.
        mBinding.includeTitle.searchTitleInput.addScanHelper(ScannerKeyEventHelper { s ->
            onScannerResult(
                s
            )
        })
        mBinding.includeTitle.searchTitleInput.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                closeKeyboard()
                mViewModel.mKeywords = mBinding.includeTitle.searchTitleInput.text.toString()
                getData()
                // Returning true consumes the search action or Enter key; any other action falls
                // through to the default handling.
                return@setOnEditorActionListener true
            }
            false
        }
        mSortAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            sortItemClick(position, mViewModel.mTopSortList[position])
        }
        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int ->
            val viewModel = mViewModel
            // The position is recorded before branching so that a later ProductRefresh carrying
            // isNotRefreshOwn can reload just this row through getProductDetail.
            viewModel.mCurrentPosition = position
            if (viewModel.isMultipleSelectedMode) {
                val bean = mList[position]
                // In multi-select mode a tap only flips the row's selected flag in place; nothing
                // is returned until the next button is pressed.
                bean.setSelected(!bean.isSelected())
                mAdapter.notifyItemChanged(position)
            } else {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putString("productId", mList[position].product_id.toString())
                bundle.putString("name", mList[position].name)
                bundle.putParcelable("product", mList[position])
                intent.putExtras(bundle)
                // Single-pick mode returns the same extras as the result and finishes. The normal
                // mode starts ProductDetailActivity with those extras.
                if (viewModel.mIsSelectedMode) {
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    intent.setClass(
                        this@ProductsManageActivity,
                        ProductDetailActivity::class.java
                    )
                    startActivity(intent)
                }
            }
        }
        mViewModel.ldList.observe(this) { bean -> showProductsList(bean) }
        mViewModel.ldTags.observe(this) { data ->
            itemsFilterPopup?.let {
                it.clearAllData()
                it.addData(
                    "标签", data, true
                )
            }
        }
        mViewModel.ldDetail.observe(this) { productBean ->
            if (mViewModel.mCurrentPosition >= 0 && mViewModel.mCurrentPosition < mList.size) {
                mList[mViewModel.mCurrentPosition] = productBean
                mAdapter.notifyItemChanged(mViewModel.mCurrentPosition)
            }
        }
        mViewModel.ldUnRedMessageCount.observe(this) { homeUnReadMessageEntity ->
            val viewModel = mViewModel
            // The near-expiry tip is shown when shelf_life_count is neither null nor zero. The
            // same flag later marks the "临期商品" bubble item.
            viewModel.mUndelivered =
                !NumberUtil.isNullOrZero(homeUnReadMessageEntity.shelf_life_count)
            mBinding.vProductManageNearTip.visibility =
                if (viewModel.mUndelivered) View.VISIBLE else View.GONE
        }
    }

    private fun initData() {
        getData()
    }

    override fun supportScanner(): Boolean {
        return true
    }

    override fun onScannerResult(result: String) {
        mBinding.includeTitle.searchTitleInput.setText(result)
        mBinding.includeTitle.searchTitleInput.setSelection(result.length)
    }

    // 刷新库存
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshStockEvent(refreshStockEvent: RefreshStockEvent) {
        // autoRefresh drives the refresh layout, whose onRefresh listener then calls getData() as
        // a full refresh.
        mBinding.srlProductManage.autoRefresh()
    }

    // 刷新临期商品提示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNearExpiredEvent(event: EventTags.NearExpiredRefresh) {
        mViewModel.getMessageTotalCount()
    }

    // 添加修改商品返回刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProduct(refreshEvent: EventTags.ProductRefresh) {
        // When isNotRefreshOwn is set and the tapped index is still valid, only that product is
        // fetched again. Otherwise the categories and the whole list are reloaded.
        if (refreshEvent.isNotRefreshOwn && mViewModel.mCurrentPosition >= 0 &&
            mViewModel.mCurrentPosition < mList.size
        ) {
            mViewModel.getProductDetail(mList[mViewModel.mCurrentPosition].product_id)
        } else {
            if (mCategoryFilter != null) {
                mCategoryFilter!!.getCategory()
            }
            mBinding.srlProductManage.autoRefresh()
        }
    }

    // 删除商品后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun delProduct(refreshEvent: EventTags.ProductDelete) {
        if (mCategoryFilter != null) {
            mCategoryFilter!!.getCategory()
        }
        mBinding.srlProductManage.autoRefresh()
    }

    /**
     * Both flags default to true. The current order key is pushed to the adapter before the view
     * model is asked for the page.
     */
    private fun getData(isRefresh: Boolean = true, isShowLoading: Boolean = true) {
        mViewModel.let {
            mAdapter.setOrderBy(it.mOrderBy)
            it.getProductList(isRefresh, isShowLoading)
        }
    }

    override fun showContentView() {
        super.showContentView()
        // Both animations are finished regardless of which one was running, because load-more and
        // refresh share this callback.
        mBinding.srlProductManage.finishRefresh()
        mBinding.srlProductManage.finishLoadMore()
    }

    private fun showProductsList(bean: CashierProductsBean) {
        val viewModel = mViewModel
        val statisticsInfo = bean.statisticsInfo

        if (statisticsInfo != null) {
            // Shop power "4" gates showing the cost total. Without it, only the stock count is
            // shown, for example "12件".
            if (GetActualValues.checkShopPower("4")) {
                mBinding.tvProductManageInfo
                    .text = (statisticsInfo.sum_stocks.toString()
                        + "件\n成本" + NumberUtil.trim0(statisticsInfo.sum_price) + "元")
            } else {
                mBinding.tvProductManageInfo
                    .text = statisticsInfo.sum_stocks.toString() + "件"
            }
        }
        val pager = bean.pager
        // A page-1 response replaces the list, and any later page is appended. A response with no
        // pager appends without clearing and leaves the paging state unchanged.
        if (pager != null && pager.currentPage == 1) {
            mList.clear()
        }
        if (bean.products != null) {
            mList.addAll(bean.products)
        }
        mAdapter.notifyDataSetChanged()
        pager?.let {
            // The view model's current page is compared with the page count. For example, with 3
            // pages and mCurrentPage 1, mCurrentPage becomes currentPage + 1 = 2 and more loading
            // stays enabled; once mCurrentPage reaches 3, no more data is shown.
            if (viewModel.mCurrentPage >= it.getPageCount()) {
                mBinding.srlProductManage.finishLoadMoreWithNoMoreData()
            } else {
                viewModel.mCurrentPage = it.currentPage + 1
                mBinding.srlProductManage.resetNoMoreData()
            }
        }
    }

    private fun sortItemClick(position: Int, item: SingleItemBean) {
        closeKeyboard()
        // The position is stored before the popup opens because every popup callback writes onto
        // the entry at mTopSortPosition.
        mTopSortPosition = position
        when (position) {
            0 -> mSortPop?.showAsDropDown(mBinding.rvProductManageSort)
            1 -> mCategoryFilter?.showAsDropDown(mBinding.rvProductManageSort)
            2 -> itemsFilterPopup?.showAsDropDown(mBinding.rvProductManageSort)
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        if (v === mBinding.includeTitle.searchTitleBack) {
            finish()
        } else if (v === mBinding.includeTitle.searchTitleMore) {
            // mUseCamera records which flow to start once the permission is granted: 1 scans a
            // code for search and 2 opens ScanStorageActivity.
            mViewModel.mUseCamera = 1
            requestCameraPermissions()
        } else if (v === mBinding.llProductManageFliter) {
            mMorePopup?.let {
                // The "临期商品" item's tip follows the current near-expiry flag each time the menu
                // opens.
                it.setTipString("临期商品", mViewModel.mUndelivered)
            }
            mMorePopup?.showAsDropDown(
                v,
                DensityUtil.dip2px(this, 0f),
                DensityUtil.dip2px(this, 20f)
            )
        } else if (v === mBinding.tvProductManageScan) {
            // The storage scan is reachable only with shop power "4"; otherwise a message is shown
            // and no permission is requested.
            mViewModel.mUseCamera = 2
            checkInPricePower()
        } else if (v === mBinding.tvProductManageAdd) {
            toAddProduct()
        } else if (v === mBinding.tvProductManageNext) {
            if (mViewModel.isMultipleSelectedMode) {
                onMultipleChooseResult()
            }
        }
    }

    private fun onMultipleChooseResult() {
        // Selected rows are collected in list order and returned under "products". An empty
        // selection still returns RESULT_OK with an empty list.
        val list = ArrayList<ProductBean>()
        for (bean in mList) {
            if (bean.isSelected) {
                list.add(bean)
            }
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("products", list)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun toAddProduct() {
        AnalysisHelper.with(this).click("add_product_begin", "添加商品")
        ActivityJump.toActivity(this, AddProductActivity::class.java)
    }

    private fun checkInPricePower() {
        if (!GetActualValues.checkShopPower("4")) {
            showMessage("请联系店长开启进价权限后操作")
        } else {
            requestCameraPermissions()
        }
    }

    private fun requestCameraPermissions() {
        XXPermissions.with(this)
            .permission("android.permission.CAMERA")
            .interceptor(
                SnailPermissionInterceptor(
                    "相机权限",
                    "用于扫码确认商品信息，会员信息，识别二维码"
                )
            )
            .request { _: List<String?>?, isAllGranted: Boolean ->
                if (isAllGranted) {
                    // The stored mUseCamera is read here because the grant arrives asynchronously,
                    // after onClick has returned.
                    useCamera(mViewModel.mUseCamera)
                } else {
                    showMessage("需要打开相机的权限")
                }
            }
    }

    private fun useCamera(position: Int) {
        when (position) {
            1 -> {
                val intent = Intent(this, ScanCodeActivity::class.java)
                val bundle = Bundle()
                intent.putExtras(bundle)
                // Request code 1501 is the one onActivityResult checks to read back the scanned
                // code.
                startActivityForResult(intent, 1501)
            }
            2 -> {
                startActivity(Intent(this, ScanStorageActivity::class.java))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data returns early, whatever the request code.
        if (data == null) {
            return
        }
        if (requestCode == 1501) {
            val result = data.getStringExtra("code")
            // An empty or missing code is ignored. A non-empty one fills the search box, becomes
            // the keywords and triggers a full reload.
            if (!TextUtils.isEmpty(result)) {
                mBinding.includeTitle.searchTitleInput.setText(result)
                mViewModel.mKeywords = result
                getData()
            }
        }
    }

    override fun onDestroy() {
        // The scan helper is detached from the input before the base class tears the activity
        // down.
        mBinding.includeTitle.searchTitleInput.clearScanHelper()
        super.onDestroy()
    }
}
