/*
 * Shows a shareable summary of a tiered (ladder) discount activity and lets the user share it
 * either as a mini-program code or as a screenshot of the page. init sets up the views, the list
 * and the listeners, then loads data; the activity comes from DataTransUtil into mMarketingDetail,
 * which both syncData and shareCode read. syncData fills the text fields, asks the view model for
 * the code image and copies at most three products into mProductList, which the adapter holds. The
 * code image arrives through the ldCode observer and is drawn with Glide.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.databinding.ActivityShareLadderDiscountBinding
import com.calritia.snailshop.utils.DataTransUtil
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.ScreenUtils
import com.calritia.snailshop.utils.TextUtil
import com.calritia.snailshop.utils.UMShareUtil
import com.calritia.snailshop.view.adapter.ShareMarketingProductAdapter
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.viewmodel.ShareLadderDiscountViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

/**
 * 阶梯折扣分享页
 */

class ShareLadderDiscountActivity : AppActivity<ShareLadderDiscountViewModel, ActivityShareLadderDiscountBinding>() {

    /**
     * The adapter is built over this same list instance, so syncData clears and refills it in
     * place and then calls notifyDataSetChanged instead of replacing it.
     */
    private val mProductList = mutableListOf<MarketingBean.ListBean.ActivityProductsBean>()

    private var mMarketingDetail: MarketingBean.ListBean? = null

    private lateinit var mAdapter: ShareMarketingProductAdapter

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ShareLadderDiscountViewModel::class.java)
    }

    /**
     * initRecycler must run before initData, because syncData uses the lateinit mAdapter and would
     * throw if it were not yet assigned.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()

        initRecycler()

        initEvent()

        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "阶梯折扣"
        mBinding.includeTitle.titleRight.text = "分享活动"
        mBinding.includeTitle.titleRight.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
    }

    private fun initRecycler() {
        mAdapter = ShareMarketingProductAdapter(mProductList)
        with(mBinding){
            rvShareLdProduct.isNestedScrollingEnabled = false
            rvShareLdProduct.layoutManager = LinearLayoutManager(this@ShareLadderDiscountActivity)
            rvShareLdProduct.addItemDecoration(HorizontalDividerItemDecoration.Builder(this@ShareLadderDiscountActivity)
                    .colorResId(R.color.transparent)
                    .sizeResId(R.dimen.margin_Fifteen)
                    .build())
            mAdapter.bindToRecyclerView(rvShareLdProduct)
        }
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mBinding.includeTitle.titleRight.setOnClickListener { showShareType() }

        //加载小程序码图片
        mViewModel.ldCode.observe(this, Observer {
            GlideApp.with(this)
                    .load(it)
                    .into(mBinding.ivShareLdCode)
        })
    }

    private fun initData() {
        // A null result is handled by syncData, which shows a message and skips all further setup.
        mMarketingDetail = DataTransUtil.getInstance().get(MarketingBean.ListBean())
        syncData()
    }

    /**
     * 同步数据
     */
    private fun syncData() {
        if (mMarketingDetail == null) {
            showMessage("活动数据为空")
            return
        }
        mMarketingDetail?.let {
            // The result is not returned here; it comes back through the ldCode observer set up in
            // initEvent.
            mViewModel.getSmallProgramCode(it.activity_id)
            mBinding.tvShareLdName.text = "阶梯折扣"

            TextUtil.autoSize(this, mBinding.tvShareLdTopShopName, 1, 18, TypedValue.COMPLEX_UNIT_DIP)
            mBinding.tvShareLdTopShopName.text = DefaultUtil.getString(CustomApp.shopName)

            mBinding.tvShareLdDesc.text = DefaultUtil.getString(it.getMark())

            if (ArrayUtil.isNotNullAndEmpty(it.tier_list)) {
                val discountBuilder = StringBuilder()
                // Each tier adds a leading "、", e.g. tiers 2 and 3, if trim0 renders their
                // discounts as 9 and 8.5, build "、满2件9折、满3件8.5折"; substring(1) then drops the
                // first separator.
                for (discountBean in it.tier_list) {
                    discountBuilder.append("、").append("满").append(discountBean.tier).append("件").append(NumberUtil.trim0(discountBean.discount)).append("折")
                }
                mBinding.tvShareLdType.text = String.format("• 活动方式：%s", discountBuilder.substring(1))

                mAdapter.setLadderDiscountStr(discountBuilder.substring(1))

            } else {
                mBinding.tvShareLdType.text = String.format("• 活动方式：%s", "")
            }

            var platform = ""
            // Any other platform value leaves the range text empty after the label.
            when (it.platform) {
                0 -> platform = "全平台通用"
                1 -> platform = "仅门店可用"
                2 -> platform = "仅橱窗可用"
            }

            mBinding.tvShareLdRange.text = String.format("• 活动范围：%s", "$platform")

            //设置活动等级
            var level = ""
            // Only the first level is checked; any name other than the two all-customer labels is
            // shown as "部分会员", and an empty list leaves the field blank.
            if (ArrayUtil.isNotNullAndEmpty(it.activity_levels)) {
                level = it.activity_levels[0].name
                if ("所有顾客" != level && "所有会员" != level) {
                    level = "部分会员"
                }
            }
            mBinding.tvShareLdVip.text = String.format("• 可参与会员等级：%s", level)

            mBinding.tvShareLdDate.text = String.format("• 活动时间：%s--%s", DataUtils.stampToDate("yyyy年MM月dd日", it.begin_time), DataUtils.stampToDate("yyyy年MM月dd日", it.end_time))

            //底部
            mBinding.tvShareLdBottom.text = "查看更多"
            mBinding.rvShareLdProduct.visibility = View.VISIBLE

            // Clearing first keeps a repeated syncData call from appending duplicate products.
            mProductList.clear()

            if (ArrayUtil.isNotNullAndEmpty(it.activity_products)) {
                // With five products, only indices 0 to 2 are shown and "查看更多" stays visible; with
                // three or fewer, all are shown and the bottom text is hidden.
                if (it.activity_products.size > 3) {
                    for (i in 0..2) {
                        mProductList.add(it.activity_products[i])
                    }
                    mBinding.tvShareLdBottom.visibility = View.VISIBLE
                } else {
                    mProductList.addAll(it.activity_products)
                    mBinding.tvShareLdBottom.visibility = View.GONE
                }
            } else {
                mBinding.tvShareLdBottom.visibility = View.GONE
            }

            mAdapter.notifyDataSetChanged()

        }

    }

    private fun showShareType() {
        MaterialDialog.Builder(this)
                .title("分享方式")
                .items("小程序码", "图片")
                .itemsCallback { _, _, which, _ ->
                    if (which == 0) {
                        shareCode()
                    } else {
                        sharePic()
                    }
                }.show()
    }

    private fun shareCode() {
        // The share dialog can be opened even when syncData stopped early, so the null check is
        // repeated here.
        val detail = mMarketingDetail ?: run {
            showMessage("活动数据为空")
            return
        }
        UMShareUtil.create(this)
                .spcImage(R.drawable.pic_second_half_price_head)
                .spcTitle("铲屎官助手")
                .spcDesc("铲屎官助手能够查询在宠物店的会员余额，消费记录，了解店里的优惠活动。预约洗澡，美容，寄养的小工具。")
                .shareSpc(25, detail.getActivity_id())
    }

    private fun sharePic() {
        // Captures the whole scroll view content as one bitmap on the given background color,
        // which is then passed to the share panel.
        val bitmap = ScreenUtils.shotScrollView(mBinding.scroolShareLd, ContextCompat.getColor(this, R.color.color_9F60D0))

        UMShareUtil.create(this).isOpenPanel(true).shareImage(bitmap)
    }

    override fun layoutId(): Int = R.layout.activity_share_ladder_discount

}
