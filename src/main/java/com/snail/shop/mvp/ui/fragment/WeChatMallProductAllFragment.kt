/*
 * Shows a two-pane product browser: a category list beside a paged, pull-to-refresh product list,
 * both filled by a presenter that calls back into the View methods here. Startup loads categories,
 * then showCategories selects the first one and requests page one of its products, and
 * showProducts adds each page and moves mCurrentPage forward. The choose and cancel buttons switch
 * a selection mode: the action bar slides in, the parent's bottom bar is hidden, and taps mark
 * products in the adapter's cache. Confirming, or the category button, sends an upload request; on
 * success the checks are cleared and everything reloads. The shared fields mCategoryId, mKw,
 * isSearchAll and mCurrentPage decide which request each load sends.
 */
package com.snail.shop.mvp.ui.fragment

import android.animation.Animator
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
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.view.activity.WindowProductDetailsActivity
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.shop.common.custom.listener.WeChatMallChildAction
import com.snail.shop.common.custom.listener.WeChatMallParentAction
import com.snail.shop.common.custom.recycler.LastItemMarginDecoration
import com.snail.shop.mvp.contract.WeChatMallProductAllFragmentContract
import com.snail.shop.mvp.presenter.WeChatMallProductAllFragmentPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallCategoryAdapter
import com.snail.shop.mvp.ui.adapter.WeChatMallProductAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import com.calritia.snailshop.databinding.FragmentWeChatMallProductAllBinding

/**
 * The optional parentAction receives the bottom-bar and refresh-others calls; every use is
 * null-safe, so the fragment also runs without one.
 */
class WeChatMallProductAllFragment(private val parentAction: WeChatMallParentAction? = null) : BaseBindingFragment<FragmentWeChatMallProductAllBinding>(), WeChatMallProductAllFragmentContract.View, WeChatMallChildAction {


    companion object {
        /**
         * The arguments bundle is attached after construction, while parentAction goes through the
         * constructor.
         */
        fun newInstance(args: Bundle? = null, parentAction: WeChatMallParentAction? = null): WeChatMallProductAllFragment {
            val fragment =
                WeChatMallProductAllFragment(
                    parentAction
                )
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Category whose products are listed when no keyword search is active; it is set from the
     * first loaded category and from category taps.
     */
    private var mCategoryId = 0


    /**
     * Next page to request: reset to 1 on refresh or search, and raised in showProducts only while
     * more pages remain.
     */
    private var mCurrentPage = 1
    /**
     * Set from the last response's pager and read by load-more to decide between fetching and
     * showing the no-more-data footer.
     */
    private var isHaveMorePage = true
    private var mKw = ""
    // A keyword search covers all categories (category id 0) until a category is tapped.
    private var isSearchAll = false
    /**
     * These two flags let animateIn and animateOut run only from the opposite settled state and
     * never mid-slide, so a repeated tap during an animation is ignored.
     */
    private var isShowing = true
    private var isDoingAnimation = false

    override fun setLayoutResourceId(): Int {
        // The presenter is created and attached here, before init runs, because init and the
        // listeners use mPresenter straight away.
        mPresenter =
            WeChatMallProductAllFragmentPresenterImpl()
        mPresenter.attachView(this)
        return R.layout.fragment_we_chat_mall_product_all
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        // Starts the load chain: the category result reaches showCategories, which then fetches
        // products.
        mPresenter.getCategoryList()
    }

    private lateinit var mPresenter: WeChatMallProductAllFragmentPresenterImpl
    private lateinit var mCategoryAdapter: WeChatMallCategoryAdapter
    private lateinit var mProductAdapter: WeChatMallProductAdapter
    private val mCategories = mutableListOf<CategoryInfo>()
    private val mProducts = mutableListOf<ProductBean>()


    private fun initView() {
        // Moves the action bar down 250 pixels at start so it begins out of its resting place;
        // isShowing starts true, so this first call runs.
        animateOut(mBinding.llAllAction)
        mBinding.rvAllPCategory.layoutManager = LinearLayoutManager(_mActivity)
        (mBinding.rvAllPCategory.itemAnimator as DefaultItemAnimator).apply {
            supportsChangeAnimations = false
        }
        mCategoryAdapter =
            WeChatMallCategoryAdapter(
                mCategories
            )
        mCategoryAdapter.bindToRecyclerView(mBinding.rvAllPCategory)


        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(_mActivity)
        (mBinding.includeRecycler.rvSimple.itemAnimator as DefaultItemAnimator).apply {
            supportsChangeAnimations = false
        }
        // Left padding of 20 dp, converted to pixels.
        mBinding.includeRecycler.rvSimple.setPadding(
            DensityUtil.dip2px(
                context,
                20f
            ), 0, 0, 0
        )

        mBinding.includeRecycler.rvSimple.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(_mActivity)
                .sizeResId(R.dimen.dp_1)
                .colorResId(R.color.color_E5)
                .marginResId(com.snail.link.R.dimen.dp_10, R.dimen.dp_20)
                .showLastDivider()
                .build()
        )
        mBinding.includeRecycler.rvSimple.addItemDecoration(LastItemMarginDecoration(100f))

        mProductAdapter =
            WeChatMallProductAdapter(
                mProducts
            )
        mProductAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
    }

    private fun initEvent() {
        // Enters selection mode: hides the top actions, shows the tip, asks the parent to hide its
        // bottom bar, slides the action bar in and turns on the adapter's check mode.
        mBinding.tvAllPChooseToUp.setOnClickListener {
            mBinding.llAllPTopAction.visibility = View.GONE
            mBinding.tvAllPUpTips.visibility = View.VISIBLE
            parentAction?.hideBottom()
            animateIn(mBinding.llAllAction)
            mProductAdapter.setCheckMod(true)
        }

        mBinding.tvAllPCategoryAll.setOnClickListener {
            // Sends the selected category id for upload; success comes back through
            // onUpCategorySuccess.
            mPresenter.upCategory(mCategoryId)
        }
        mBinding.tvAllPCancel.setOnClickListener {
            mBinding.llAllPTopAction.visibility = View.VISIBLE
            mBinding.tvAllPUpTips.visibility = View.INVISIBLE
            parentAction?.showBottom()
            animateOut(mBinding.llAllAction)
            mProductAdapter.setCheckMod(false)
        }
        mBinding.tvAllPConfirm.setOnClickListener {
            // Sends the ids of all checked products; success comes back through
            // onUpProductsSuccess.
            mPresenter.upProducts(mProductAdapter.getCheckedProductIds())
        }
        mCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            mCategoryId = mCategories[position].category_id
            // A category tap leaves the all-categories search scope but keeps mKw, then reloads
            // from page one.
            isSearchAll = false
            mCategoryAdapter.mSelectedPosition = position
            adapter.notifyDataSetChanged()
            getProducts()
        }




        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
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


        // In check mode a tap toggles the product in the adapter's cache under its own category
        // id, redraws that row and updates the confirm button; otherwise it opens the details
        // screen.
        mProductAdapter.setOnItemClickListener { _, _, position ->
            val bean = mProducts[position]
            if (mProductAdapter.isEditMod()) {
                if (mProductAdapter.isChecked(bean.category_id, bean)) {
                    mProductAdapter.removeFromCache(bean.category_id, bean)
                } else {
                    mProductAdapter.putInCache(bean.category_id, bean)
                }
                mProductAdapter.notifyItemChanged(position)
                syncConfirmButton()
            } else {
                val intent = Intent()
                val bundle = Bundle()
                bundle.putParcelable("product", bean)
                // The details screen is opened with its bottom action turned off.
                bundle.putBoolean("is_show_bottom_action", false)
                intent.putExtras(bundle)
                intent.setClass(_mActivity, WindowProductDetailsActivity::class.java)
                startActivity(intent)
            }

        }
    }

    /**
     * Uses the grey background while nothing is checked and the theme background otherwise; it
     * runs on every toggle and when the bar starts sliding in.
     */
    private fun syncConfirmButton() {
        mBinding.tvAllPConfirm.setBackgroundResource(
            if (mProductAdapter.getCheckedProductIds().isEmpty()) {
                R.drawable.shape_corners_button_four_cc
            } else {
                com.snail.common.R.drawable.shape_cir_23_theme_solid
            }
        )
    }

    private fun animateOut(v: View) {
        if (isShowing && !isDoingAnimation) {
            v.animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isShowing = false
                    isDoingAnimation = false
                    // Makes the bar visible once it has moved down, so after the first hide it
                    // stays visible but shifted by the translation.
                    if (mBinding.llAllAction.visibility != View.VISIBLE) {
                        mBinding.llAllAction.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    isDoingAnimation = true
                }

                // A cancel only clears the busy flag and leaves isShowing as it was, so the next
                // call still works from the last completed state.
                override fun onAnimationCancel(animation: Animator) {
                    isDoingAnimation = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
                .translationY(250.toFloat()).setInterpolator(LinearInterpolator()).start()
        }
    }

    private fun animateIn(v: View) {
        if (!isShowing && !isDoingAnimation) {
            v.animate().setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    isShowing = true
                    isDoingAnimation = false
                }

                override fun onAnimationStart(animation: Animator) {
                    isDoingAnimation = true
                    syncConfirmButton()
                }

                override fun onAnimationCancel(animation: Animator) {
                    isDoingAnimation = false
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
                .translationY(0f).setInterpolator(LinearInterpolator()).start()
        }
    }

    /**
     * With isRefresh true the list is emptied at once and page 1 is requested; with false (load
     * more) the rows stay and mCurrentPage, already advanced by showProducts, is requested.
     */
    private fun getProducts(isRefresh: Boolean = true) {
        if (isRefresh) {
            mCurrentPage = 1
            mProducts.clear()
            mProductAdapter.notifyDataSetChanged()
        }
        // The current keyword is kept, so changing category or refreshing still filters by the
        // last search. Pages of a keyword search use category id 0, as doSearch does.
        mPresenter.getProductList(if (isSearchAll) 0 else mCategoryId, mKw, mCurrentPage)
    }

    /**
     * Called when a request ends; it closes both the refresh and the load-more indicators,
     * whichever one was running.
     */
    override fun disProgress() {
        mBinding.includeRecycler.srlSimple.finishRefresh()
        mBinding.includeRecycler.srlSimple.finishLoadMore()
    }

    /**
     * A non-empty keyword searches all categories from page one, while an empty one goes back to
     * the selected category. Rows are not cleared here; showProducts clears them when page one
     * arrives.
     */
    override fun doSearch(text: String) {
        mKw = text
        isSearchAll = !TextUtils.isEmpty(mKw)
        mCurrentPage = 1
        mPresenter.getProductList(if (isSearchAll) 0 else mCategoryId, mKw, mCurrentPage)
    }

    override fun forceRefresh() {
        // Reloading categories also reloads products, through showCategories.
        mPresenter.getCategoryList()
    }


    override fun showCategories(list: List<CategoryInfo>) {
        mCategories.clear()
        mCategories.addAll(list)
        // If categories exist, the first is selected and its products are fetched; if the list is
        // empty, the product list is emptied instead.
        if (!mCategories.isEmpty()) {
            mCategoryAdapter.mSelectedPosition = 0
            mCategoryId = mCategories.first().category_id
            getProducts()
        } else {
            mProducts.clear()
            mProductAdapter.notifyDataSetChanged()
        }
        mCategoryAdapter.notifyDataSetChanged()
    }

    override fun showProducts(
        products: List<ProductBean>,
        pager: ProductsListBean.PagerBean
    ) {
        // Page one replaces the rows. Example: with pageCount 3, page 1 gives 1 < 3, so more pages
        // remain and the counter becomes 2. When page 3 arrives, 3 < 3 is false, the counter stays
        // at 3, and load-more then shows no more data.
        if (mCurrentPage == 1) {
            mProducts.clear()
        }
        isHaveMorePage = mCurrentPage < pager.pageCount
        if (isHaveMorePage) {
            mCurrentPage++
            mBinding.includeRecycler.srlSimple.resetNoMoreData()
        }
        mProducts.addAll(products)
        mProductAdapter.notifyDataSetChanged()
    }

    /**
     * Both upload successes tell the parent to refresh its other pages, drop the checked products,
     * and reload categories, which in turn reloads products.
     */
    override fun onUpCategorySuccess() {
        parentAction?.forceRefreshOthers()
        mProductAdapter.clearCheckedCache()
        mPresenter.getCategoryList()
    }

    override fun onUpProductsSuccess() {
        parentAction?.forceRefreshOthers()
        mProductAdapter.clearCheckedCache()
        mPresenter.getCategoryList()
    }

}
