/*
 * Edits the shop's home-page recommended products. Two toggles act as a pair that chooses between
 * default and custom recommendation, and only custom mode shows a two-column grid of products. The
 * grid's list always ends with a blank ProductBean used as an "add" slot. Tapping that slot opens
 * ProductChooseActivity, and the chosen products come back through CustomApp.object in
 * onActivityResult. Each change goes to the presenter: the mode through setIsCustomRecommend, the
 * whole list through setRecommendProducts, and single removals through delShopRecommend.
 * showCommendInfo sets the toggles and the list from the presenter's saved settings.
 */
package com.snail.shop.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.databinding.ActivityWeChatRecommendProductBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DebugTips
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.activity.ProductChooseActivity
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.snail.shop.bean.RecommendInfoBean
import com.snail.shop.common.ex.yes
import com.snail.shop.mvp.contract.WeChatMallRecommendProductContract
import com.snail.shop.mvp.presenter.WeChatMallRecommendProductPresenterImpl
import com.snail.shop.mvp.ui.adapter.RecommendProductsAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class WeChatMallRecommendProductActivity : BaseBindingActivity<ActivityWeChatRecommendProductBinding>(), WeChatMallRecommendProductContract.View {
    private lateinit var mPresenter: WeChatMallRecommendProductPresenterImpl
    private lateinit var mRecommendProductsAdapter: RecommendProductsAdapter
    private val reqChooseProduct = 0x01
    /**
     * The list starts with one blank item so the grid shows an add slot before any data arrives.
     * An item whose product_id is not above zero is treated as that slot.
     */
    private val mRecommendProducts = mutableListOf(ProductBean())
    private var isDefault = false
    override fun getContentViewId(): Int {
        mPresenter = WeChatMallRecommendProductPresenterImpl()
        mPresenter.attachView(this)
        StatusBarUtil.setColor(this, Color.WHITE, 0)
        return R.layout.activity_we_chat_recommend_product
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        mPresenter.getRecommendProductsSet()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "首页推荐商品"
        mBinding.rvCustomRecommend.layoutManager = GridLayoutManager(this, 2)
        val itemAnimator = mBinding.rvCustomRecommend.itemAnimator as DefaultItemAnimator
        itemAnimator.supportsChangeAnimations = false
        mBinding.rvCustomRecommend.addItemDecoration(HorizontalDividerItemDecoration.Builder(mContext)
                .sizeResId(R.dimen.margin_Ten)
                .colorResId(R.color.transparent)
                .build())
        mRecommendProductsAdapter = RecommendProductsAdapter(mRecommendProducts)
        mRecommendProductsAdapter.bindToRecyclerView(mBinding.rvCustomRecommend)
    }

    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener { finish() }
        // Each toggle forces the other to the opposite state, reports the mode to the presenter,
        // and shows the grid only in custom mode. For example, turning default on turns custom
        // off, sends false and hides the grid.
        mBinding.tbDefaultRecommend.setOnToggleChanged { isDefault ->
            this@WeChatMallRecommendProductActivity.isDefault = isDefault
            if (isDefault) {
                mBinding.tbCustomRecommend.setToggleOff()
            } else {
                mBinding.tbCustomRecommend.setToggleOn()
            }
            mPresenter.setIsCustomRecommend(!isDefault)
            mBinding.rvCustomRecommend.isVisible = !isDefault
        }
        mBinding.tbCustomRecommend.setOnToggleChanged { isCustom ->
            this@WeChatMallRecommendProductActivity.isDefault = !isCustom
            if (isCustom) {
                mBinding.tbDefaultRecommend.setToggleOff()
            } else {
                mBinding.tbDefaultRecommend.setToggleOn()
            }
            mPresenter.setIsCustomRecommend(isCustom)
            mBinding.rvCustomRecommend.isVisible = isCustom
        }
        // Custom mode is shown first; showCommendInfo later sets the toggles to the saved state.
        mBinding.tbCustomRecommend.setToggleOn()
        mRecommendProductsAdapter.setOnItemClickListener { _, _, position ->
            if (mRecommendProducts[position].product_id > 0) {
                return@setOnItemClickListener
            }
            val intent = Intent(this, ProductChooseActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("is_use_obj", true)
            // The products already chosen are passed as "selected", together with the is_use_obj
            // flag.
            val selected = arrayListOf<ProductBean>()
            for (index in mRecommendProducts) {
                if (index.product_id > 0) {
                    selected.add(index)
                }
            }
            bundle.putParcelableArrayList("selected", selected)
            intent.putExtras(bundle)
            startActivityForResult(intent, reqChooseProduct)
        }
        mRecommendProductsAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_item_rp_product_tag -> {
                    // The removal goes to the presenter by product_id and is also applied to the
                    // local list. Position is valid here because the adapter is backed by
                    // mRecommendProducts.
                    mPresenter.delShopRecommend(mRecommendProducts[position].product_id)
                    mRecommendProducts.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == reqChooseProduct && resultCode == Activity.RESULT_OK) {
            try {
                // The chooser's result is read from the shared CustomApp.object, not from the
                // intent. If it is null or not an ArrayList, the cast throws, the catch logs it
                // and the list stays unchanged.
                val list = CustomApp.`object` as ArrayList<ProductBean>
                // An empty or null selection leaves the current products as they are.
                if (!ArrayUtils.nullOrEmpty(list)) {
                    mRecommendProducts.clear()
                    mRecommendProducts.addAll(list)
                    // The add slot goes back at the end. For example, choosing 3 products gives a
                    // list of 4 whose last item is blank, and setRecommendProducts gets all 4.
                    mRecommendProducts.add(ProductBean())
                    mRecommendProductsAdapter.notifyDataSetChanged()
                    mPresenter.setRecommendProducts(mRecommendProducts)
                }
            } catch (e: Exception) {
                DebugTips.e(TAG, e.message)
            } finally {
                // The shared object is cleared on every path, so a later result cannot pick up
                // this selection again.
                CustomApp.`object` = null
            }
        }
    }

    override fun showCommendInfo(info: RecommendInfoBean) {
        // A missing recommend value counts as 0. yes() on that value decides between custom mode
        // (toggles custom on) and default mode.
        if ((info?.recommend ?: 0).yes()) {
            mBinding.tbDefaultRecommend.setToggleOff()
            mBinding.tbCustomRecommend.setToggleOn()
        } else {
            mBinding.tbDefaultRecommend.setToggleOn()
            mBinding.tbCustomRecommend.setToggleOff()
        }
        mBinding.rvCustomRecommend.isVisible = (info?.recommend ?: 0).yes()
        // The list is rebuilt from the saved products, followed by the add slot. With no saved
        // products it holds only the blank slot.
        mRecommendProducts.clear()
        info?.recommend_product?.let { mRecommendProducts.addAll(it) }
        mRecommendProducts.add(ProductBean())
        mRecommendProductsAdapter.notifyDataSetChanged()
    }

    override fun kill() {
        finish()
    }

}
