/*
 * A two-pane product list: categories on one side and paged products of the chosen category on the
 * other, with all loading done through a presenter that calls back into the View methods below. On
 * start the category list is requested, and showCategories selects the first category and starts a
 * product load. showProducts fills pages into the shared mProducts list. A check mode, entered
 * through a slide-in action bar, collects product ids for offProducts. In single-page mode,
 * tapping a product instead returns its id as the host activity's result.
 */
package com.snail.shop.mvp.ui.fragment

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CategoryInfo
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.dataBean.ProductsListBean
import com.calritia.snailshop.databinding.FragmentWeChatMallProductOnLineBinding
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.view.activity.WindowProductDetailsActivity
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.shop.common.custom.listener.WeChatMallChildAction
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.common.custom.recycler.LastItemMarginDecoration
import com.snail.shop.mvp.contract.WeChatMallProductOnLineFragmentContract
import com.snail.shop.mvp.presenter.WeChatMallProductOnLineFragmentPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallCategoryAdapter
import com.snail.shop.mvp.ui.adapter.WeChatMallProductAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlin.collections.first

/**
 * Every call on parentAction uses a safe call, so without a parent the hide, show, kill and
 * refresh hooks do nothing.
 */
class WeChatMallProductOnLineFragment(
    private val parentAction: WeChatMallParentAction? = null
) : BaseBindingFragment<FragmentWeChatMallProductOnLineBinding>(),
    WeChatMallProductOnLineFragmentContract.View, WeChatMallChildAction {

    /**
     * Assigned inside setLayoutResourceId, so that method has to run before init, which uses the
     * presenter at once.
     */
    private lateinit var mPresenter: WeChatMallProductOnLineFragmentPresenterImpl

    private lateinit var mCategoryAdapter: WeChatMallCategoryAdapter

    /**
     * Handed to mCategoryAdapter by reference and only refilled in place, so the adapter always
     * sees its current contents.
     */
    private val mCategories: MutableList<CategoryInfo> = mutableListOf()

    private lateinit var mProductAdapter: WeChatMallProductAdapter

    /**
     * Id of the selected category; it is ignored while isSearchAll is true, and 0 is sent instead.
     */
    private var mCategoryId = 0

    /**
     * The backing list of mProductAdapter. Positions in item clicks index straight into it.
     */
    private val mProducts: MutableList<ProductBean> = mutableListOf()

    /**
     * The next page to request. It returns to 1 on refresh and on a new search, and showProducts
     * advances it only while more pages remain.
     */
    private var mCurrentPage = 1

    private var isHaveMorePage = true

    /**
     * An empty keyword means no text filter; doSearch alone changes it.
     */
    private var mKw = ""
    // A keyword search covers all categories (category id 0) until a category is tapped.
    private var isSearchAll = false

    /**
     * Read from the "is_single_page" argument; false when there are no arguments.
     */
    private var isSinglePage = false

    override fun setLayoutResourceId(): Int {
        mPresenter = WeChatMallProductOnLineFragmentPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_we_chat_mall_product_on_line
    }

    override fun init(savedInstanceState: Bundle?) {
        arguments?.let {
            isSinglePage = it.getBoolean("is_single_page", false)
        }
        initView()
        initEvent()
        // The category reply drives the first product load through showCategories.
        mPresenter.getCategoryList()
    }

    private fun initView() {
        if (isSinglePage) {
            mBinding.tvOnlinePOffTips.text = "选择要生成小程序码/公众号二维码的商品:"
            mBinding.tvOnlinePOffTips.visibility = View.VISIBLE
            mBinding.llOnlinePTopAction.visibility = View.GONE
        }
        // isShowing starts true, so this first call slides the action bar 250 px down, hiding it
        // until check mode.
        animateOut(mBinding.llOnlineAction)
        mBinding.rvOnlinePCategory.layoutManager = LinearLayoutManager(_mActivity)
        (mBinding.rvOnlinePCategory.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        mCategoryAdapter = WeChatMallCategoryAdapter(mCategories)
        mCategoryAdapter.bindToRecyclerView(mBinding.rvOnlinePCategory)
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(_mActivity)
        (mBinding.includeRecycler.rvSimple.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
        // A left inset of 20 dp, converted to pixels for the current screen density.
        mBinding.includeRecycler.rvSimple.setPadding(
            DensityUtil.dip2px(context, 20F), 0, 0, 0
        )
        mBinding.includeRecycler.rvSimple.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.dp_1)
                .colorResId(R.color.color_E5)
                .marginResId(
                    com.snail.link.R.dimen.dp_10,
                    R.dimen.dp_20
                )
                .showLastDivider().build()
        )
        // The 100F margin after the last item is added only outside single-page mode.
        if (!isSinglePage) {
            mBinding.includeRecycler.rvSimple.addItemDecoration(
                LastItemMarginDecoration(100F)
            )
        }
        mProductAdapter = WeChatMallProductAdapter(mProducts)
        mProductAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
    }

    private fun initEvent() {
        // Enters check mode: the parent hides its bottom, the action bar slides up, and the
        // adapter shows checkboxes.
        mBinding.tvOnlinePChooseToOff.setOnClickListener {
            mBinding.llOnlinePTopAction.visibility = View.GONE
            mBinding.tvOnlinePOffTips.visibility = View.VISIBLE
            parentAction?.hideBottom()
            animateIn(mBinding.llOnlineAction)
            mProductAdapter.setCheckMod(true)
        }
        mBinding.tvOnlinePCategoryAll.setOnClickListener {
            // Passes the currently selected category id, whichever category is on screen.
            mPresenter.offCategory(mCategoryId)
        }
        // Leaves check mode without calling clearCheckedCache, so ticks made before cancelling
        // stay in the adapter's cache.
        mBinding.tvOnlinePCancel.setOnClickListener {
            mBinding.llOnlinePTopAction.visibility = View.VISIBLE
            mBinding.tvOnlinePOffTips.visibility = View.INVISIBLE
            parentAction?.showBottom()
            animateOut(mBinding.llOnlineAction)
            mProductAdapter.setCheckMod(false)
        }

        mBinding.tvOnlinePConfirm.setOnClickListener {
            mPresenter.offProducts(mProductAdapter.getCheckedProductIds())
        }

        mCategoryAdapter.setOnItemClickListener { adapter, _, position ->
            kotlin.run {
                mCategoryId = mCategories[position].category_id
                // Tapping a category ends a search across all categories; an existing keyword now
                // filters within that category.
                isSearchAll = false
                mCategoryAdapter.mSelectedPosition = position
                adapter.notifyDataSetChanged()
                getProducts()
            }
        }
        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // isHaveMorePage comes from the last showProducts call; without more pages the
                // footer switches to its no-more-data state and makes no request.
                if (isHaveMorePage) {
                    getProducts(false)
                } else {
                    mBinding.includeRecycler.srlSimple.finishLoadMoreWithNoMoreData()
                }

            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getProducts()
            }
        })
        mProductAdapter.setOnItemClickListener { _, _, position ->
            kotlin.run {
                val product = mProducts[position]
                if (isSinglePage) {
                    // Sets the result on the host activity, then asks the parent to close it.
                    _mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("id", product.product_id))
                    parentAction?.kill()
                } else {
                    if (mProductAdapter.isEditMod()) {
                        // The check cache is keyed by category id, so ticks made in one category
                        // survive switching to another.
                        if (mProductAdapter.isChecked(product.category_id, product)) {
                            mProductAdapter.removeFromCache(product.category_id, product)
                        } else {
                            mProductAdapter.putInCache(product.category_id, product)
                        }
                        mProductAdapter.notifyItemChanged(position)
                        // Recolours the confirm button after every tick change.
                        syncConfirmButton()
                    } else {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "product",
                            product
                        )
                        intent.putExtras(bundle)
                        intent.setClass(
                            _mActivity,
                            WindowProductDetailsActivity::class.java
                        )
                        startActivity(intent)
                    }
                }
            }
        }
    }


    private
    fun syncConfirmButton() {

        // Grey background while no product id is checked, the themed background once at least one
        // is.
        mBinding.tvOnlinePConfirm.setBackgroundResource(if (mProductAdapter.getCheckedProductIds().isEmpty()) R.drawable.shape_corners_button_four_cc else com.snail.common.R.drawable.shape_cir_23_theme_solid)

    }

    /**
     * Together these stop overlapping slides: animateOut needs isShowing true and animateIn needs
     * it false, and neither starts while an animation runs.
     */
    private var isDoingAnimation = false
    private var isShowing = true
    private fun animateOut(v: View) {
        if (isShowing && !isDoingAnimation) {
            v.animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // isShowing turns false only when the slide finishes; a cancelled slide leaves it
                // unchanged.
                override fun onAnimationEnd(animation: Animator) {
                    isShowing = false
                    isDoingAnimation = false
                    if (mBinding.llOnlineAction.visibility != View.VISIBLE) {
                        mBinding.llOnlineAction.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isDoingAnimation = false
                }

                override fun onAnimationStart(animation: Animator) {
                    isDoingAnimation = true
                }
            })
            // translationY is absolute: 250 px below the laid-out position, not 250 more each
            // call.
            v.animate().translationY(250F).setInterpolator(LinearInterpolator()).start()
        }
    }

    private fun animateIn(v: View) {
        if (!isShowing && !isDoingAnimation) {
            v.animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    isShowing = true
                    isDoingAnimation = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    isDoingAnimation = false
                }

                override fun onAnimationStart(animation: Animator) {
                    isDoingAnimation = true
                    // The button colour is refreshed as the bar starts to appear, so it matches
                    // the current ticks.
                    syncConfirmButton()
                }
            })
            v.animate().translationY(0F).setInterpolator(LinearInterpolator()).start()
        }
    }

    /**
     * A refresh resets to page 1 and empties the list before asking. A load-more keeps both and
     * asks for the page already stored in mCurrentPage.
     */
    private fun getProducts(isRefresh: Boolean = true) {
        if (isRefresh) {
            mCurrentPage = 1
            mProducts.clear()
            mProductAdapter.notifyDataSetChanged()
        }
        // Category id 0 stands for all categories while a keyword search is active.
        mPresenter.getProductList(if (isSearchAll) 0 else mCategoryId, mKw, mCurrentPage)
    }

    override fun disProgress() {
        // Both spinners are stopped whichever one was running.
        mBinding.includeRecycler.srlSimple.finishRefresh()
        mBinding.includeRecycler.srlSimple.finishLoadMore()
    }

    override fun doSearch(text: String) {
        // For example, a keyword of "shoe" sets isSearchAll and sends id 0. An empty keyword falls
        // back to mCategoryId. The list is not cleared here; showProducts clears it because the
        // page is 1.
        mKw = text
        isSearchAll = !TextUtils.isEmpty(mKw)
        mCurrentPage = 1
        mPresenter.getProductList(if (isSearchAll) 0 else mCategoryId, mKw, mCurrentPage)
    }

    override fun forceRefresh() {
        // Reloading categories also reselects the first category and reloads its products.
        mPresenter.getCategoryList()
    }

    override fun showCategories(list: List<CategoryInfo>) {
        this.mCategories.clear()
        this.mCategories.addAll(list)
        val isEmpty = mCategories.isEmpty()
        if (!isEmpty) {
            mBinding.ivOnlinePHolder.visibility = View.INVISIBLE
            mBinding.llOnlinePContent.visibility = View.VISIBLE
            // The selection always returns to the first category, even if another was chosen
            // before the reload.
            mCategoryAdapter.mSelectedPosition = 0
            mCategoryId = mCategories.first().category_id
            getProducts()
        } else {
            mBinding.ivOnlinePHolder.visibility = View.VISIBLE
            // With no categories the placeholder replaces the content, and stale products are
            // dropped.
            mBinding.llOnlinePContent.visibility = View.GONE
            mProducts.clear()
            mProductAdapter.notifyDataSetChanged()
        }
        mCategoryAdapter.notifyDataSetChanged()
    }

    override fun showProducts(products: List<ProductBean>, pager: ProductsListBean.PagerBean) {
        if (mCurrentPage == 1) {
            mProducts.clear()
        }
        // With pageCount 3 and page 1, more pages exist and the next request is page 2. At page 3
        // the test 3 < 3 fails, the page stays 3, and the next load-more stops at the no-more-data
        // footer.
        isHaveMorePage = mCurrentPage < pager.pageCount

        if (isHaveMorePage) {
            mCurrentPage++
            mBinding.includeRecycler.srlSimple.resetNoMoreData()
        }
        mProducts.addAll(products)
        mProductAdapter.notifyDataSetChanged()
    }

    /**
     * This and onOffProductsSuccess run the same steps: tell the parent to refresh its other
     * pages, drop every cached tick, and reload categories.
     */
    override fun onOffCategorySuccess() {
        parentAction?.forceRefreshOthers()
        mProductAdapter.clearCheckedCache()
        mPresenter.getCategoryList()
    }

    override fun onOffProductsSuccess() {
        parentAction?.forceRefreshOthers()
        mProductAdapter.clearCheckedCache()
        mPresenter.getCategoryList()
    }

    companion object {
        fun newInstance(
            args: Bundle? = null,
            parentAction: WeChatMallParentAction? = null
        ): WeChatMallProductOnLineFragment {
            // parentAction goes to the constructor, while args are set as the fragment arguments
            // that init reads.
            return WeChatMallProductOnLineFragment(parentAction).apply {
                arguments = args
            }
        }
    }
}
