/*
 * Shows one buy-and-get marketing activity in one of two modes: a saved activity loaded from the
 * view model by id, or an unsaved preview handed in through DataTransUtil. Both paths end in
 * showActivityInfo and showProducts, which fill the binding and refill the product list that the
 * adapter shares. showActivityInfo also stores the shown info in mInfo and its id in mId. Every
 * later action reads that state: a positive mId selects detail behaviour (overflow menu, edit,
 * send message, share), and zero selects preview behaviour (back, publish). Results from the view
 * model's LiveData either redraw the screen or finish it with a result.
 */
package com.calritia.snailshop.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.MessageMassActivity
import com.calritia.snailshop.bean.MarketingBean
import com.calritia.snailshop.databinding.ActivityBuyAndGetDetailsBinding
import com.calritia.snailshop.presenter.BuyAndGetDetailsViewModel
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DataTransUtil
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.view.adapter.BuyAndGetDetailsProductsAdapter
import com.calritia.snailshop.view.customview.BubblePopupWindow
import com.snail.common.utils.ArrayUtil
import com.snail.link.base.AppActivity

/**
 * The binding's onClick is this activity, so layout clicks and the title bar clicks all go through
 * one onClick dispatch.
 */
class BuyAndGetDetailsActivity : AppActivity<BuyAndGetDetailsViewModel, ActivityBuyAndGetDetailsBinding>(),
    View.OnClickListener {

    /**
     * Read from the extras and then overwritten by showActivityInfo, so it always matches the
     * activity shown. A preview sets it to 0.
     */
    private var mId = 0
    /**
     * Null until a detail arrives or a preview is shown. toSendMsg and publishDialog do nothing
     * while it is null.
     */
    private var mInfo: MarketingBean.ListBean? = null
    private var REQ_EDIT = 0
    /**
     * The adapter holds this same list, so showProducts refills it in place instead of replacing
     * it.
     */
    private var mProducts: MutableList<MarketingBean.ListBean.ActivityProductsBean> = mutableListOf()
    private lateinit var mAdapter: BuyAndGetDetailsProductsAdapter
    /**
     * Built on first use and reused, so the menu listener is attached only once.
     */
    private var mBubblePop: BubblePopupWindow? = null

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(BuyAndGetDetailsViewModel::class.java)
    }

    /**
     * initEvent must run before initData so the observers exist when getMarketingDetail is called.
     * initRecycler must run before any showProducts call, since that uses mAdapter.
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
        mBinding.rvMarketingBagProducts.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = BuyAndGetDetailsProductsAdapter(mProducts)
        mAdapter.bindToRecyclerView(mBinding.rvMarketingBagProducts)
    }

    private fun initEvent() {
        mBinding.onClick = this
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.includeTitle.titleRightImg.setOnClickListener(this)

        // Copies the activity-level condition_value onto each product before display, so every
        // product row carries it.
        mViewModel.ldDetail.observe(this, { it ->
            it.data.activity_products?.forEach { product -> product.condition_value = it.data.condition_value }
            showActivityInfo(it.data)
            showProducts(it.data.activity_products)
        })
        mViewModel.ldOff.observe(this, {
            onDownSuccess()
        })
        mViewModel.ldSave.observe(this, {
            onPublishSuccess(it)
        })
    }

    /**
     * Without extras nothing loads and the screen stays empty.
     */
    private fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            mId = bundle.getInt("id", 0)
            val preview: MarketingBean.ListBean? = DataTransUtil.getInstance().get(MarketingBean.ListBean())
            // A positive id fetches the saved activity. Anything else, including a missing id
            // (defaulting to 0), shows the preview object, which may be null.
            if (mId > 0) { //活动详情
                mViewModel.getMarketingDetail(mId)
            } else {   //新建活动-预览
                preview(preview)
            }
        }
    }

    private fun preview(preview: MarketingBean.ListBean?) {
        // A null preview becomes an empty ListBean. activity_id is forced to 0, so
        // showActivityInfo switches to preview mode. An empty or null product list is treated as
        // all products (is_all_product = 1).
        val info = preview ?: MarketingBean.ListBean()
        info.activity_id = 0
        info.is_all_product = if (ArrayUtils.nullOrEmpty(info.activity_products)) 1 else 0
        showActivityInfo(info)
        showProducts(info.activity_products)
    }

    private fun showBubblePop() {
        if (mBubblePop == null) {
            mBubblePop = BubblePopupWindow(this, arrayListOf("下架活动", "活动订单", "快速复制"))
            // Items are matched by their label text, not by position, so the labels here and in
            // the when branches must stay identical.
            mBubblePop?.setBubbleItemClickListener { position, value ->
                when (value) {
                    "下架活动" -> {
                        downDialog()
                    }
                    "活动订单" -> {
                        toOrder()
                    }
                    "快速复制" -> {
                        toCopy()
                    }
                }
            }
        }
        // Offsets are given in dp and converted to pixels: 75 to the left and 5 up from the title
        // icon.
        mBubblePop?.showAsDropDown(
            mBinding.includeTitle.titleRightImg,
            DensityUtil.dip2px(this, -75f),
            DensityUtil.dip2px(this, -5f)
        )
    }

    private fun toProductList() {
        // Opens only for a saved activity that has products. It passes the tier text currently
        // shown, not a value rebuilt from mInfo.
        if (mInfo == null || mInfo!!.activity_id == 0 || ArrayUtils.nullOrEmpty(mInfo!!.activity_products)) {
            return
        }
        val intent = Intent(this, MarketingProductActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("data", mInfo)
        bundle.putString("buy_gift_tier", mBinding.tvMarketingBagForm.text.toString())
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun toOrder() {
        val intent = Intent(this, CustomerListActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("activity_id", mId)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    private fun toSendMsg() {
        mInfo ?: return
        val intent = Intent(this, MessageMassActivity::class.java)
        intent.putExtra("activity_id", mId)
        intent.putExtra("activity_kind", mInfo!!.kind)
        startActivity(intent)
    }

    override fun onClick(view: View) {
        when (view) {
            mBinding.includeTitle.titleLeft -> {
                finish()
            }

            mBinding.includeTitle.titleRightImg -> {
                showBubblePop()
            }

            mBinding.tvMarketingBagAllProducts, mBinding.vMarketingBagProducts -> {
                toProductList()
            }

            mBinding.tvMarketingBagEdit -> { //编辑活动
                toEdit()
            }

            // In preview the first button is Back. For a saved activity it opens messaging.
            mBinding.tvMarketingBagAction1 -> {
                if (mId == 0) {
                    finish()
                } else {
                    toSendMsg()
                }
            }

            // In preview the second button publishes. For a saved activity it shares.
            mBinding.tvMarketingBagAction2 -> {
                if (mId > 0) {
                    toShare()
                } else {
                    publishDialog()
                }
            }
        }
    }

    private fun downDialog() {
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("下架后用户无法参与活动，是否确认下架该活动?")
            .positiveText("确认下架")
            .onPositive { dialog, which ->
                mViewModel.offMarketing(mId)
            }
            .show()
    }

    /**
     * Publishing sends the preview's mInfo. A successful save reaches onPublishSuccess through
     * ldSave with the returned id.
     */
    private fun publishDialog() {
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

    private fun toEdit() {
        val intent = Intent(this, BuyAndGetAddActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("is_edit", true)
        bundle.putParcelable("marketing_info", mInfo)
        intent.putExtras(bundle)
        // REQ_EDIT is 0; onActivityResult matches on that same value.
        startActivityForResult(intent, REQ_EDIT)
    }

    private fun toCopy() {
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("快速复制可将活动信息快速填入活动,支持自定义修改,若原活动存在的会员卡或商品失效,将忽略其条件,需要您自己补充,是否确认复制?")
            .positiveText("复制")
            .onPositive { dialog, which ->
                val intent = Intent(this, BuyAndGetAddActivity::class.java)
                val bundle = Bundle()
                bundle.putBoolean("is_copy", true)
                bundle.putParcelable("marketing_info", mInfo)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            .show()
    }

    private fun toShare() {
        val intent = Intent(this, ShareBuyAndGetActivity::class.java)
        intent.putExtra("buy_gift_tier", mBinding.tvMarketingBagForm.text.toString())
        // The activity data goes through DataTransUtil, while the tier text travels as an intent
        // extra.
        DataTransUtil.getInstance().put(mInfo)
        startActivity(intent)
    }

    /**
     * Platform codes 0, 1 and 2 get labels. Any other code shows empty text.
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
     * A null or empty list clears the products, so stale rows never remain after a reload.
     */
    fun showProducts(products: List<MarketingBean.ListBean.ActivityProductsBean>?) {
        mProducts.clear()
        if (!ArrayUtils.nullOrEmpty(products)) {
            mProducts.addAll(products!!)
        }
        mAdapter.notifyDataSetChanged()
    }

    fun showActivityInfo(info: MarketingBean.ListBean) {
        mId = info.activity_id
        mInfo = info
        var status = ""
        // The overflow menu is shown only for saved activities.
        mBinding.includeTitle.titleRightImg.visibility = if (info.activity_id > 0) View.VISIBLE else View.GONE
        // Only statuses -2, -1 and 1 get a suffix. Any other status leaves it empty. The suffix is
        // appended only when activity_id > 0.
        when (info.status) {
            -2 -> status = "(已失效)"
            -1 -> status = "(未开始)"
            1 -> status = "(进行中)"
        }
        mBinding.includeTitle.titleName.setText(if (info.activity_id > 0) R.string.activity_detail else R.string.preview)
        if (info.activity_id > 0) {
            mBinding.includeTitle.titleName.append(status)
        }
        mBinding.tvMarketingBagProductTitle.text = if (info.choice_type == 0) "参与商品" else "参与分类"
        mBinding.tvMarketingBagAllProducts.visibility = if (info.is_all_product == 1) View.VISIBLE else View.INVISIBLE
        mBinding.rvMarketingBagProducts.visibility = if (info.is_all_product == 1) View.GONE else View.VISIBLE
        // When categories are chosen (choice_type 1), the text view always replaces the list,
        // overriding the is_all_product visibility set just above.
        if (info.choice_type == 1) {
            mBinding.tvMarketingBagAllProducts.visibility = View.VISIBLE
            mBinding.rvMarketingBagProducts.visibility = View.GONE
            if (!ArrayUtils.nullOrEmpty(info.activity_products)) {
                val products = StringBuilder()
                // Each category adds its sub-list names if it has any, otherwise its own name.
                // Each name is followed by a separator, and the last one is removed. Example: a
                // category with children X and Y plus a childless category Z gives "X、Y、Z".
                for (i in 0 until info.activity_products!!.size) {
                    val category = info.activity_products!![i].category
                    if (category != null) {
                        if (!ArrayUtils.nullOrEmpty(category.list)) {
                            for (item in category.list!!) {
                                products.append(item.name)
                                products.append("、")
                            }
                        } else {
                            products.append(category.name)
                            products.append("、")
                        }
                    }
                }
                mBinding.tvMarketingBagAllProducts.text =
                    products.toString().removeSuffix("、")
            }
        }
        mBinding.tvMarketingBagName.text = info.name
        if (ArrayUtil.isNotNullAndEmpty(info.tier_buy_gift_list)) {
            val tiers = StringBuilder()
            // Each tier is prefixed with a separator, and substring(1) drops the leading one.
            // Tiers (2,1) and (3,2) give "、买2送1、买3送2", which becomes "买2送1、买3送2". The suffix is
            // added only when buy_gift_type and buy_gift_num_type are both 1. If the list is
            // empty, the previous form text and the adapter's tier string are left unchanged.
            info.tier_buy_gift_list?.forEach {
                tiers.append("、")
                tiers.append("买" + it.tier + "送" + it.num)
            }
            val buyAndGetForm = if (info.buy_gift_type == 1 && info.buy_gift_num_type == 1)
                tiers.substring(1) + "(任选商品叠加购买计数)"
            else tiers.substring(1)
            mBinding.tvMarketingBagForm.text = buyAndGetForm
            mAdapter.setTierStr(buyAndGetForm)
        }
        mBinding.tvMarketingBagRang.text = platform2String(info.platform)
        // A preview joins the names of the chosen levels itself, with separators only between
        // them. A saved activity uses activity_levels_name as given.
        if (info.activity_id == 0) {
            if (!ArrayUtils.nullOrEmpty(info.activity_levels)) {
                val levelStr = StringBuilder()
                for (i in 0 until info.activity_levels!!.size) {
                    levelStr.append(info.activity_levels!![i].name)
                    if (i < info.activity_levels!!.size - 1)
                        levelStr.append("、")
                }
                mBinding.tvMarketingBagMemberLevel.text = levelStr.toString()
            }
        } else mBinding.tvMarketingBagMemberLevel.text = info.activity_levels_name

        // Both begin_time and end_time go through stampToDate with the same pattern, joined by a
        // hyphen.
        mBinding.tvMarketingBagDate.text =
            DataUtils.stampToDate("yyyy/MM/dd", info.begin_time) + "-" + DataUtils.stampToDate(
                "yyyy/MM/dd",
                info.end_time
            )
        mBinding.tvMarketingBagDesc.text = info.mark
        mBinding.tvMarketingBagEdit.visibility = if (info.activity_id > 0) View.VISIBLE else View.GONE
        mBinding.tvMarketingBagAction1.setText(if (info.activity_id > 0) R.string.smsMass_title else R.string.back)
        mBinding.tvMarketingBagAction2.setText(if (info.activity_id > 0) R.string.group_details_button_share else R.string.release)
    }

    /**
     * Sets RESULT_OK for the calling screen, then opens the success screen with kinds 6 and the id
     * returned by the save.
     */
    private fun onPublishSuccess(id: Int) {
        setResult(Activity.RESULT_OK)
        finish()
        val intent = Intent(this, MarketingSuccessActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("kinds", 6)
        bundle.putInt("activity_id", id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun onDownSuccess() {
        val intent = Intent()
        // The is_off extra lets the caller tell a take-down apart from other OK results.
        intent.putExtra("is_off", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful edit, the detail is fetched again by mId. This re-fires ldDetail,
        // which redraws the screen and the product list.
        if (requestCode == REQ_EDIT && resultCode == Activity.RESULT_OK) {
            mViewModel.getMarketingDetail(mId)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_buy_and_get_details
    }
}
