/*
 * Shows one ladder-discount marketing activity, either loaded from the server by id or previewed
 * from an unsaved bean handed over through DataTransUtil. init sets up the title, the horizontal
 * product list and the listeners, then initData chooses between fetching and preview. Either way
 * the data reaches showActivityInfo and showProducts, which store the current id in mId and the
 * bean in mInfo, the state every action reads. An id above 0 makes the bottom buttons send-message
 * and share, while 0 makes them back and publish. Publish, take-offline and return-from-edit go
 * through the view model and end in onPublishSuccess, onDownSuccess or a reload.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.MessageMassActivity
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.databinding.ActLadderDiscountDetailBinding
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataTransUtil
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.view.activity.CustomerListActivity
import com.calritia.snailshop.view.activity.MarketingProductActivity
import com.calritia.snailshop.view.activity.MarketingSuccessActivity
import com.calritia.snailshop.view.customview.BubblePopupWindow
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.ui.adapter.LadderDiscountDetailsProductsAdapter
import com.snail.shop.mvvm.viewmodel.LadderDiscountDetailViewModel

class LadderDiscountDetailActivity :
        AppActivity<LadderDiscountDetailViewModel, ActLadderDiscountDetailBinding>() {

    /**
     * Zero marks an unsaved preview; showActivityInfo overwrites it with the shown bean's
     * activity_id.
     */
    private var mId: Int = 0
    /**
     * Stays null until showActivityInfo runs, and most actions return early while it is null.
     */
    private var mInfo: MarketingBean.ListBean? = null
    /**
     * Always 0; the same value launches the edit screen and is matched in onActivityResult.
     */
    private var REQ_EDIT: Int = 0
    /**
     * Built on the first tap of the title menu icon and reused after that.
     */
    private var mBubblePop: BubblePopupWindow? = null
    /**
     * This same list instance is given to the adapter, so showProducts changes it in place instead
     * of replacing it.
     */
    private val mProducts = mutableListOf<MarketingBean.ListBean.ActivityProductsBean>()
    private lateinit var mAdapter: LadderDiscountDetailsProductsAdapter

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(LadderDiscountDetailViewModel::class.java)
    }

    /**
     * initRecycler must run before initData, because the preview path calls showActivityInfo and
     * showProducts at once, and both touch the lateinit mAdapter.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleRightImg.setImageResource(R.drawable.more)
    }

    private fun initRecycler() {
        mBinding.rvLdDetailProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = LadderDiscountDetailsProductsAdapter(mProducts)
        mAdapter.bindToRecyclerView(mBinding.rvLdDetailProducts)
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.includeTitle.titleRightImg.setOnClickListener(this)
        // Each detail response redraws both the info block and the product row; it.data is used
        // without a null check.
        mViewModel.ldDetail.observe(this) {
            showActivityInfo(it.data)
            showProducts(it.data.activity_products)
        }
        mViewModel.ldOff.observe(this) {
            onDownSuccess()
        }
        // ldSave delivers the id of the newly saved activity.
        mViewModel.ldSave.observe(this) {
            onPublishSuccess(it)
        }

    }

    private fun initData() {
        // With no extras nothing loads, and the screen stays empty.
        intent?.extras?.apply {
            this@LadderDiscountDetailActivity.mId = this.getInt("ID", 0)
            // The bean is only used when no positive ID arrives.
            val bean = DataTransUtil.getInstance().get(MarketingBean.ListBean())
            // For example, ID=15 fetches activity 15, while a missing ID reads as 0 and falls back
            // to preview, or finishes if no bean was handed over.
            if (this@LadderDiscountDetailActivity.mId > 0) {
                mViewModel.getMarketingDetail(mId)
            } else {
                if (bean != null) {
                    preview(bean)
                } else
                    finish()
            }
        }
    }

    private fun preview(bean: MarketingBean.ListBean?) {
        // Forcing activity_id to 0 keeps the screen in preview mode even if the handed-over bean
        // carried an id.
        val data = (bean ?: MarketingBean.ListBean()).apply {
            this.activity_id = 0
            this.is_all_product = 0
        }
        showActivityInfo(data)
        showProducts(data.activity_products)
    }

    private fun showActivityInfo(data: MarketingBean.ListBean) {
        data.apply {
            mId = data.activity_id
            mInfo = data
            mBinding.includeTitle.titleRightImg.visibility =
                if (this.activity_id > 0) View.VISIBLE else View.GONE
            // Status 1, -1 and -2 get a bracketed label; any other value leaves the suffix empty.
            // Only saved activities show it.
            var status = ""
            when (this.status) {
                1 -> status = "(进行中)"
                -1 -> status = "(未开始)"
                -2 -> status = "(已失效)"
            }
            mBinding.includeTitle.titleName.setText(if (this.activity_id > 0) R.string.activity_detail else R.string.preview)
            if (this.activity_id > 0) {
                mBinding.includeTitle.titleName.append(status)
            }
            mBinding.tvLdDetailProductTitle.text = "参与商品"
            mBinding.tvLdDetailName.text = this.name

            if (ArrayUtil.isNotNullAndEmpty(this.tier_list)) {
                // Each tier is appended after a one-character separator. With two tiers, sb holds
                // separator, tier1, separator, tier2, and substring(1) leaves tier1, separator,
                // tier2. With no tiers, the form text and the adapter's discountStr keep their
                // earlier values.
                val sb = StringBuilder("")
                for (str in this.tier_list) {
                    sb.append("、").append("满${str.tier}件${NumberUtil.trim0(str.discount)}折")
                }
                mBinding.tvLdDetailForm.text = sb.substring(1)
                val ladderStr = sb.substring(1)
                mAdapter.discountStr = ladderStr
            }
            mBinding.tvLdDetailRang.text = platform2String(this.platform)
            // A preview joins the names of activity_levels itself. A saved activity shows
            // activity_levels_name as the server sends it.
            if (this.activity_id == 0) {
                if (!ArrayUtils.nullOrEmpty(this.activity_levels)) {
                    val sb = StringBuilder()
                    for (index in 0 until this.activity_levels.size) {
                        sb.append(this.activity_levels[index].name)
                        if (index < this.activity_levels.size - 1) {
                            sb.append("、")
                        }
                    }
                    mBinding.tvLdDetailMemberLevel.text = sb.toString()
                }
            } else {
                mBinding.tvLdDetailMemberLevel.text = this.activity_levels_name
            }
            mBinding.tvLdDetailDiscountByCard.text = if (this.is_share_discount == 1) "是" else "否"

            mBinding.tvLdDetailDate.text =
                    DataUtils.stampToDate("yyyy/MM/dd", this.begin_time) + "-" + DataUtils.stampToDate("yyyy/MM/dd", this.end_time)
            mBinding.tvLdDetailDesc.text = this.mark
            mBinding.tvLdDetailEdit.visibility = if (this.activity_id > 0) View.VISIBLE else View.GONE
            mBinding.tvLdDetailAction1.setText(if (this.activity_id > 0) R.string.smsMass_title else R.string.back)
            mBinding.tvLdDetailAction2.setText(if (this.activity_id > 0) R.string.group_details_button_share else R.string.release)

        }
    }

    /**
     * The list is cleared even when products is empty, so an old product row never lingers.
     */
    private fun showProducts(products: List<MarketingBean.ListBean.ActivityProductsBean>) {
        mProducts.clear()
        if (ArrayUtil.isNotNullAndEmpty(products)) {
            mProducts.addAll(products)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Platform codes 0, 1 and 2 map to labels; any other code shows an empty range.
     */
    private fun platform2String(platform: Int): String {
        return when (platform) {
            0 -> "通用类型"
            1 -> "限到店"
            2 -> "限橱窗"
            else -> ""
        }
    }

    /**
     * The two bottom buttons change meaning with mId, matching the labels set in showActivityInfo.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.includeTitle.titleLeft) {
            finish()
        } else if (v == mBinding.includeTitle.titleRightImg) {
            showBubblePop()
        } else if (v == mBinding.vLdDetailProducts) {
            toProductList()
        } else if (v == mBinding.tvLdDetailEdit) {
            toEdit()
        } else if (v == mBinding.tvLdDetailAction1) {
            // an id of 0 means an unsaved activity shown as preview
            if (mId == 0) {
                finish()
            } else {
                toSendMsg()
            }
        } else if (v == mBinding.tvLdDetailAction2) {
            if (mId > 0) {
                toShare()
            } else {
                publishDialog()
            }
        }
    }

    private fun showBubblePop() {
        if (mBubblePop == null) {
            // Clicks are matched by label text, so the strings here and in the when below must
            // stay identical; pos is ignored.
            mBubblePop = BubblePopupWindow(this, arrayListOf("下架活动", "活动订单", "快速复制"))
            mBubblePop?.setBubbleItemClickListener { pos, label ->
                when (label) {
                    "下架活动" -> downDialog()
                    "活动订单" -> toOrder()
                    "快速复制" -> toCopy()
                }
            }
        }
        // Both offsets are in dp and are converted to pixels so the popup sits left of and above
        // the icon.
        mBubblePop?.showAsDropDown(mBinding.includeTitle.titleRightImg, DensityUtil.dip2px(this, -75.toFloat()), DensityUtil.dip2px(this, -5.toFloat()))
    }

    private fun downDialog() {
        mInfo?.apply {
            // Status -2 means the activity is already offline, so no request is sent.
            if (this.status == -2) {
                showMessage("该活动已下架！")
                return
            }
            MaterialDialog.Builder(this@LadderDiscountDetailActivity)
                    .title("温馨提示")
                    .content("下架后用户无法参与活动，是否确认下架该活动?")
                    .positiveText("确认下架")
                    .onPositive { dialog, which ->
                        mViewModel.offMarketing(mId)
                    }
                    .show()
        }
    }

    private fun publishDialog() {
        // In preview mode mInfo has activity_id 0, and that bean is what saveMarketing receives.
        mInfo ?: return
        MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("是否确认发布该活动?")
                .positiveText("确认发布")
                .onPositive { dialog, which ->
                    mViewModel.saveMarketing(mInfo!!)
                }
                .show()
    }

    private fun toOrder() {
        val intent = Intent(this, CustomerListActivity::class.java)
        val b = Bundle()
        b.putInt("activity_id", this.mId)
        intent.putExtras(b)
        startActivity(intent)
    }


    private fun toProductList() {
        mInfo ?: return
        // A preview with no products has nothing to list, so the tap does nothing. A saved
        // activity always opens the list.
        if (mInfo!!.activity_id == 0 && ArrayUtil.isNullOrEmpty(mInfo!!.activity_products)) {
            return
        }
        val intent = Intent(this, MarketingProductActivity::class.java)
        val b = Bundle()
        b.putParcelable("data", this.mInfo)
        // Passes the tier text shown on screen, which is empty if the bean had no tiers.
        b.putString("ladderStr", mBinding.tvLdDetailForm.text.toString())
        intent.putExtras(b)
        startActivity(intent)
    }

    private fun toSendMsg() {
        mInfo ?: return
        val intent = Intent(this, MessageMassActivity::class.java)
        intent.putExtra("activity_id", this.mId)
        intent.putExtra("activity_kind", this.mInfo!!.kind)
        startActivity(intent)
    }

    private fun toEdit() {
        mInfo ?: return
        // Started for result with REQ_EDIT, so a successful edit triggers a reload in
        // onActivityResult.
        ARouter.getInstance().build("/MARKETING/LadderDiscountAddActivity")
                .withBoolean("is_edit", true)
                .withParcelable("marketing_info", this.mInfo).navigation(this, REQ_EDIT)
    }

    private fun toCopy() {
        mInfo ?: return
        MaterialDialog.Builder(this)
                .title("温馨提示")
                .content("快速复制可将活动信息快速填入活动,支持自定义修改,若原活动存在的会员卡或商品失效,将忽略其条件,需要您自己补充,是否确认复制?")
                .positiveText("复制")
                .onPositive { dialog, which ->
                    ARouter.getInstance().build("/MARKETING/LadderDiscountAddActivity")
                            .withBoolean("is_copy", true)
                            .withParcelable("marketing_info", this.mInfo).navigation(this)
                }
                .show()
    }

    private fun toShare() {
        mInfo ?: return
        if (mInfo?.status == -2) {
            showMessage("该活动已下架！")
            return
        }
        // The share screen receives the bean through DataTransUtil rather than through the intent.
        DataTransUtil.getInstance().put(this.mInfo)
        ARouter.getInstance().build("/MARKETING/ShareLadderDiscountActivity").navigation()
    }

    /**
     * finish only schedules closing, so the success screen still starts and takes this screen's
     * place. RESULT_OK tells the caller a new activity exists.
     */
    private fun onPublishSuccess(id: Int) {
        setResult(Activity.RESULT_OK)
        finish()
        val intent = Intent(this, MarketingSuccessActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("kinds", 8)
        bundle.putInt("activity_id", id)
        mInfo?.apply {
            // The note embeds the tier text shown on screen.
            val mark = String.format("蜗牛提示：活动开始时，收银下单或顾客在小程序购买\n下单会自动%s", mBinding.tvLdDetailForm.text.toString())
            bundle.putString("mark", mark)
        }
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * is_off lets the caller tell a take-offline result apart from a plain RESULT_OK.
     */
    private fun onDownSuccess() {
        val data = Intent().apply {
            this.putExtra("is_off", true)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reload uses the current mId, so the edited activity is fetched again and redrawn
        // through the ldDetail observer.
        if (requestCode == REQ_EDIT && resultCode == Activity.RESULT_OK) {
            mViewModel.getMarketingDetail(this.mId)
        }
    }

    override fun layoutId() = R.layout.act_ladder_discount_detail

}
