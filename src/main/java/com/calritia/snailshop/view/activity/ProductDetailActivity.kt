/*
 * Shows one product's details, but init only forwards the incoming product id to the Flutter
 * "product_detail" route and closes itself. The native screen is built from separate steps:
 * initView copies intent extras into the view model, initRecycler attaches adapters to the view
 * model's info list and the local analysis list, initEvent wires clicks and LiveData observers,
 * and initData requests the product. Observers then fill the views: ldDetail stores mProduct and
 * rebuilds the info rows, ldAnalysis builds the buyer breakdown, ldShelfLife toggles the expiry
 * banner, and ldBrand opens a mini app. Most navigation actions read mProduct, so they do nothing
 * until the first detail has arrived.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.bgabanner.BGABanner
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ProductAnalysisBean
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.databinding.ActProductDetailBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.Arith
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DefaultUtil
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.common.utils.NumberUtil
import com.snail.shop.bean.ChartProgressEntity
import com.snail.shop.bean.ShelfLifeNoticeListEntity
import com.snail.shop.common.base.AppRxActivity
import com.snail.shop.common.util.mini.MiniConstant
import com.snail.shop.mvvm.ui.adapter.ProductDetailAdapter
import com.snail.shop.mvvm.ui.adapter.ProductDetailAnalysisAdapter
import com.snail.shop.mvvm.viewmodel.ProductDetailViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

class ProductDetailActivity : AppRxActivity<ProductDetailViewModel, ActProductDetailBinding>() {
    private lateinit var mAdapter: ProductDetailAdapter
    /**
     * Backing list for the analysis adapter. syncAnalysis clears and refills it in place, so the
     * adapter keeps the same list reference.
     */
    private val mAnalysisList = mutableListOf<ChartProgressEntity>()
    private lateinit var mAnalysisAdapter: ProductDetailAnalysisAdapter

    /**
     * Latest product delivered through ldDetail. It stays null until the first load, which is why
     * most to* actions return early.
     */
    var mProduct: ProductBean? = null

    override fun layoutId(): Int {
        return R.layout.act_product_detail
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(ProductDetailViewModel::class.java)
    }

    /**
     * A missing "productId" extra falls back to the string "0" before conversion. The activity
     * finishes right after the jump, so it does not stay on the back stack.
     */
    override fun init(savedInstanceState: Bundle?) {
        val bundle = intent.extras
        val productId = NumberUtil.convertToInt(bundle?.getString("productId", "0"))
        val args = HashMap<String, Any>()
        args["id"] = productId
        ActivityJump.toFlutterActivity("product_detail", args, -1)
        finish()
    }

    /**
     * When "is_only_info" is true, both the title menu and the bottom action bar are hidden. Users
     * without the plus version get a tip in place of the analysis label.
     */
    private fun initView() {
        mViewModel.run {
            intent.extras?.run {
                mProductId = NumberUtil.convertToInt(getString("productId", "0"))
                isOnlyInfo = getBoolean("is_only_info", false)
            }
            mBinding.llPdTitleMenu.visibility = (if (isOnlyInfo) View.GONE else View.VISIBLE)
            mBinding.llPdBottom.visibility = (if (isOnlyInfo) View.GONE else View.VISIBLE)
            if (!Constant.isPlusVersion()) {
                mBinding.tvPdAnalysis.text = "仅%s可见详细分析".format(Constant.getTipEntity().getPlusString())
            }
        }
    }

    private fun initBanner() {
        // A null banner model still gets the goods_default placeholder and error drawable.
        mBinding.bannerPd.setAdapter(BGABanner.Adapter<ImageView, ProductBean.ImagesBean> { _, itemView, model, _ ->
            GlideApp.with(this@ProductDetailActivity)
                .load(model?.image_url ?: "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .centerCrop().dontAnimate().into(itemView)
        })
    }

    /**
     * Must run before initEvent, because initEvent calls mAdapter.setOnItemClickListener and the
     * lateinit adapter would throw if it were unset.
     */
    private fun initRecycler() {
        mAnalysisAdapter = ProductDetailAnalysisAdapter(mAnalysisList)
        mBinding.rvPdAnalysis.adapter = mAnalysisAdapter
        mAdapter = ProductDetailAdapter(mViewModel.mInfoList)
        mBinding.rvPdInfo.adapter = mAdapter
    }

    /**
     * 事件监听
     */
    private fun initEvent() {

        mBinding.onClick = this
        // Rows are routed by their label text, so changing a leftString in the view model silently
        // disables its click. Both stock labels open the stock record, and "最近入库批次" and "最近供应商"
        // both open the latest stock record.
        mAdapter.setOnItemClickListener { _, _, position ->
            when (mViewModel.mInfoList[position].leftString) {

                "库存", "未发货数量" -> toRecord()
                "最近入库批次" -> toStockRecord()
                "品牌商" -> toBrand()
                "最近供应商" -> toStockRecord()
                "商品标签" -> {
                    if (ArrayUtil.isNotNullAndEmpty(mProduct?.tags)) {
                        ProductTagsActivity.startForPreview(this@ProductDetailActivity, mProduct?.tags)
                    }
                }
            }
        }

        mViewModel.run {
            // The detail and analysis observers force non-null with !!, so a posted null would
            // throw. The shelf-life observer passes null through, which hides the banner.
            ldDetail.observe(this@ProductDetailActivity) {
                syncProduct(it!!)
            }
            ldAnalysis.observe(this@ProductDetailActivity) {
                syncAnalysis(it!!)
            }
            ldShelfLife.observe(this@ProductDetailActivity) {
                syncShelfLife(it)
            }
            ldBrand.observe(this@ProductDetailActivity) {
                // Reached after toBrand calls getBrandPath; the jumpUrl from the result opens the
                // brand mini app.
                ActivityJump.launchMiniApp(
                    this@ProductDetailActivity,
                    MiniConstant.miniBrand(),
                    it.jumpUrl
                )
            }
        }
    }

    private fun initData() {
        mViewModel.getProductDetail()
    }

    /**
     * eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshProduct(refreshEvent: EventTags.ProductRefresh) {
        // Reloads the product; the ldDetail observer then repaints the screen through syncProduct.
        mViewModel.getProductDetail()
    }

    /**
     * 刷新近效期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNearExpiredEvent(event: EventTags.NearExpiredRefresh) {
        mViewModel.getProductDetail()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun delProduct(refreshEvent: EventTags.ProductDelete) {
        // A delete event closes the screen, since the shown product no longer applies.
        finish()
    }

    private fun syncProduct(product: ProductBean) {
        mProduct = product
        // Only mall_status 1 enables sharing; any other value dims the icon to half opacity.
        // toShare repeats the check for the case where mProduct is null.
        mBinding.ivPdShare.isEnabled = product.mall_status == 1
        mBinding.ivPdShare.alpha = if (product.mall_status == 1) 1f else 0.5f
        if (ArrayUtil.isNotNullAndEmpty(product.logo_images)) {
            mBinding.bannerPd.visibility = View.VISIBLE
            // Auto-play is on only with two or more images; a single image stays still.
            mBinding.bannerPd.setAutoPlayAble(product.logo_images.size > 1)
            mBinding.bannerPd.setData(product.logo_images!!, null)
        } else {
            mBinding.bannerPd.visibility = View.GONE
        }
        mBinding.tvPdName.text = DefaultUtil.getString(product.name, "未设置")
        mBinding.tvPdBarcode.text = "条码：" + DefaultUtil.getString(product.bar_code, "未设置")
        // Products with is_server 1 hide the stock-management button.
        if (product.is_server == 1) {
            mBinding.tvPdStorage.visibility = View.GONE
        } else {
            mBinding.tvPdStorage.visibility = View.VISIBLE
        }
        // launchWhenResumed defers the block while the activity is not resumed. The adapter wraps
        // mViewModel.mInfoList, so it is notified only after syncProductInfo has rebuilt that
        // list.
        lifecycleScope.launchWhenResumed {
            mViewModel.syncProductInfo(product)
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun syncShelfLife(entity: ShelfLifeNoticeListEntity.ShelfLifeNoticeEntity?) {
        if (entity == null) {
            mBinding.llPdNearExpiredInfo.visibility = View.GONE
        } else {
            mBinding.llPdNearExpiredInfo.visibility = View.VISIBLE
            mBinding.tvPdNearExpiredInfo.text =
                "待处理过期批次\n${entity.stock_log?.stock_in_time}入库${entity.stock_log?.stock_num}件    有效期：${entity.stock_log?.production_time}-${entity.stock_log?.expire_time}"
        }
    }

    /**
     * When total_sales is null, the count reads "0人" and the analysis list keeps its previous
     * rows.
     */
    private fun syncAnalysis(analysis: ProductAnalysisBean) {
        mBinding.tvPdItemTitle.text = "总消费人数"
        val sales = analysis.total_sales
        if (sales == null) {
            mBinding.tvPdItemContent.text = "0人"
            return
        }
        // The total sums repeat members, single members and walk-ins. For example, 3 + 5 + 2 = 10,
        // so the repeat row receives Arith.div(3.0, 10.0) as its share.
        val count = sales.single_member_count + sales.repeatedly_member_count + sales.repeatedly_count
        mBinding.tvPdItemContent.text = "${count}人"
        mAnalysisList.clear()

        // A row is added only when its own count is positive. Rows keep a fixed order: repeat
        // members, single members, walk-ins.
        if (sales.repeatedly_member_count > 0) {
            mAnalysisList += ChartProgressEntity(
                "复购会员",
                Arith.div(sales.repeatedly_member_count.toDouble(), count.toDouble()),
                sales.repeatedly_member_price,
                sales.repeatedly_member_count,
                R.drawable.shape_bg_oval_blue,
                R.drawable.progress_blue_hor
            )
        }
        if (sales.single_member_count > 0) {
            mAnalysisList += ChartProgressEntity(
                "单购会员",
                Arith.div(sales.single_member_count.toDouble(), count.toDouble()),
                sales.single_member_price,
                sales.single_member_count,
                R.drawable.shape_bg_oval_yellow,
                R.drawable.progress_yellow_hor
            )
        }
        if (sales.repeatedly_count > 0) {
            mAnalysisList += ChartProgressEntity(
                "散客",
                Arith.div(sales.repeatedly_count.toDouble(), count.toDouble()),
                sales.repeatedly_price,
                sales.repeatedly_count,
                R.drawable.shape_bg_oval_pink,
                R.drawable.progress_pink_hor
            )
        }
        mAnalysisAdapter.notifyDataSetChanged()
    }


    override fun onClick(v: View?) {
        // Views are matched by identity against the binding; clicks reach here because initEvent
        // sets mBinding.onClick to this.
        when (v) {
            mBinding.ivPdTitleBack -> finish()
            mBinding.ivPdShare -> toShare()
            mBinding.ivPdLog -> toLog()
            mBinding.ivPdCopy -> toCopyProduct()
            mBinding.ivPdPrint -> toPrintCarCode()
            mBinding.tvPdEdit -> toEditProduct()
            mBinding.tvPdStorage -> toSetStock()
            mBinding.tvPdAnalysis -> toAnalysis()
            mBinding.tvPdActivity -> toCreateMarketing()
            // Uses the shelf-life value currently held; when it is null the tap does nothing.
            mBinding.llPdNearExpiredInfo -> mViewModel.ldShelfLife.value?.run {
                ActivityJump.toFlutterActivity("near_expired_detail", hashMapOf<String, Any>("id" to id.toString()), -1)
            }
        }
    }

    private fun toLog() {
        val args = HashMap<String, Any>()
        // Takes the id from the view model rather than mProduct, so the log opens even before the
        // detail has loaded.
        args["id"] = mViewModel.mProductId
        ActivityJump.toFlutterActivity("product_update_log", args, -1)
    }

    /**
     * 活动营销
     */
    private fun toCreateMarketing() {
        // Passes the whole product as a Parcelable, as do the share, copy and edit actions.
        val product = mProduct ?: return
        val intent = Intent(this, MarketingRouterActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        intent.putExtras(bundle)
        startActivity(intent)
    }


    /**
     * 推广
     */
    private fun toShare() {
        // Only mall_status 1 may be shared; otherwise a message is shown and nothing opens.
        if (mProduct == null || mProduct!!.mall_status != 1) {
            showMessage("非橱窗商品不能分享")
            return
        } else {
            val intent = Intent(this, SWTemplateActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("product", mProduct)
            intent.putExtras(bundle)
            startActivity(intent)
        }

    }

    /**
     * 转到打印小码
     */
    private fun toPrintCarCode() {
        val product = mProduct ?: return

        val intent = Intent(this, BarCodeTemporarySettingActivity::class.java)
        intent.putExtra("product", product)
        startActivity(intent)
    }


    /**
     * 商品复制
     */
    private fun toCopyProduct() {
        val product = mProduct ?: return
        val intent = Intent(this, AddProductActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("product", product)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 商品编辑
     */
    private fun toEditProduct() {
        val product = mProduct ?: return
        val intent = Intent(this, EditProductActivity::class.java)
        val bundle = Bundle()
        // The edit screen also receives the "is_off" flag set to 1.
        bundle.putInt("is_off", 1)
        bundle.putParcelable("product", product)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 库存管理
     */
    private fun toSetStock() {
        val product = mProduct ?: return
        val intent = Intent(this, StockActivity::class.java)
        val bundle = Bundle()
        // The id is sent as a String here, while toRecord sends "productId" as an Int.
        bundle.putString("productId", product.product_id.toString())
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 商品分析
     */
    private fun toAnalysis() {
        // The plus check comes before the product check, so non-plus users see the upgrade dialog
        // even before the detail has loaded.
        if (!Constant.isPlusVersion()) {
            showPlusVersionDialog()
            return
        }
        val product = mProduct ?: return
        val intent = Intent()
        val data = Bundle()
        data.putInt("product_id", mViewModel.mProductId)
        data.putBoolean("is_server", product.is_server == 1)
        intent.putExtras(data)
        intent.setClass(this, ProductAnalysisActivity::class.java)
        startActivity(intent)
    }


    /**
     * 品牌
     */
    private fun toBrand() {
        val product = mProduct ?: return
        // An empty brand name shows a prompt. Otherwise the view model looks up the path, and the
        // result comes back through the ldBrand observer.
        if (TextUtils.isEmpty(product.brand_name)) {
            showMessage("请绑定品牌商后查看")
        } else {
            mViewModel.run {
                getBrandPath(product.brand_name)
            }
        }
    }

    /**
     * 带查看记录
     */
    private fun toRecord() {
        val intent = Intent(this, StockRecordActivity::class.java)
        val bundle = Bundle()
        // Sent as an Int taken from the view model, so this works without mProduct.
        bundle.putInt("productId", mViewModel.mProductId)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 最近入库记录详情
     */
    private fun toStockRecord() {
        val product = mProduct ?: return
        // A latest_record_id of 0 is treated as having no stock record, so nothing opens.
        if (product.latest_record_id == 0) return
        val intent = Intent(this, StockDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("stock_id", product.latest_record_id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

}
