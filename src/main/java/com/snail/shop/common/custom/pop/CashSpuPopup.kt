/*
 * Shows a bottom popup for picking one SKU of a cash product and a quantity, then hands back a
 * product built from that choice. newInstance copies the product through a Gson round trip, so the
 * quantity reset and later edits land on the copy. The constructor builds both Flexbox lists,
 * wires the clicks, then shows SKU 0. SpecAdapter's selectIndex is the shared selection read by
 * the minus, plus, count and confirm handlers. Each CashSkuData keeps its own quantity in
 * chooseCount, so switching SKUs keeps each one's count.
 */
package com.snail.shop.common.custom.pop

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.PopCashSpuBinding
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.gson.factory.GsonFactory
import com.snail.common.base.BasePopWindow
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.GlideApp
import com.snail.shop.bean.CashActivity
import com.snail.shop.bean.CashProductEntity
import com.snail.shop.bean.CashSkuData

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.math.abs

class CashSpuPopup(context: Context, val product: CashProductEntity) : BasePopWindow<PopCashSpuBinding>(context, 8) {

    companion object {
        /**
         * Serialising and then parsing with Gson gives a separate object graph, so resetting and
         * editing chooseCount never touch the caller's product.
         */
        fun newInstance(context: Context, product: CashProductEntity): CashSpuPopup {
            val json = GsonFactory.getSingletonGson().toJson(product)
            val data = GsonFactory.getSingletonGson().fromJson(json, CashProductEntity::class.java)
            return CashSpuPopup(context, data)
        }
    }

    private lateinit var tagList: MutableList<CashActivity>
    /**
     * Holds the same CashSkuData objects as the copied product's sku_list, and SpecAdapter shows
     * this list.
     */
    private lateinit var specList: MutableList<CashSkuData>

    private lateinit var mTagAdapter: TagAdapter
    private lateinit var mSpecAdapter: SpecAdapter

    private var mListener: Listener? = null

    interface Listener {
        fun itemClick(sku: CashProductEntity)
    }

    /**
     * Order matters: initRecycler creates the lists and adapters that initEvent and syncSpec use,
     * and syncSpec(0) needs at least one SKU in specList.
     */
    init {
        isClippingEnabled = false
        setBgView(mBinding.vBg)
        initRecycler()
        initEvent()
        syncSpec(0)
    }

    @SuppressLint("SetTextI18n")
    private fun syncSpec(index: Int) {
        // Refills the title, price, barcode, stock, spec, count, image and tags from the SKU at
        // index. The tag list is rebuilt from scratch on each call.
        val sku = specList[index]
        mBinding.tvTitle.text = product.name ?: ""
        mBinding.tvPrice.text = sku.price_desc ?: ""
        mBinding.tvBarcode.text = "条码：" + sku.barcode
        // Service SKUs show the absolute stock as a service count, so a stock of -3 reads as 3.
        // Other SKUs show the stock as it is.
        mBinding.tvStock.text = if (sku.is_server == 1) {
            "服务次数：" + abs(sku.stock)
        } else {
            "库存：" + sku.stock
        }
        mBinding.tvSpec.text = "已选择：" + sku.specification
        mBinding.tvCount.text = sku.chooseCount.toString()
        GlideApp.with(mContext).load(sku.head_image ?: "")
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transform(CenterCrop(), RoundedCornersTransformation(5, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(mBinding.ivImage)

        // 展示标签
        tagList.clear()
        sku.activities?.forEach {
            // Activities of kind 5 or 9 get no tag.
            if (it.kind != 5 && it.kind != 9) {
                tagList.add(it)
            }
        }
        mTagAdapter.notifyDataSetChanged()
    }


    private fun initRecycler() {
        // 标签列表
        tagList = mutableListOf()
        mTagAdapter = TagAdapter(tagList)
        val tagLayoutManager = FlexboxLayoutManager(mContext)
        tagLayoutManager.flexWrap = FlexWrap.WRAP
        tagLayoutManager.flexDirection = FlexDirection.ROW
        tagLayoutManager.alignItems = AlignItems.STRETCH
        mBinding.rvTag.layoutManager = tagLayoutManager
        mBinding.rvTag.adapter = mTagAdapter

        // 规格列表
        specList = mutableListOf()
        // Only a non-empty sku_list is copied in, and each SKU starts at a quantity of 1.
        if (ArrayUtil.isNotNullAndEmpty(product.cash_spu_data?.sku_list)) {
            product.cash_spu_data?.sku_list?.forEach {
                it.chooseCount = 1
                specList.add(it)
            }
        }
        mSpecAdapter = SpecAdapter(specList)
        val specLayoutManager = FlexboxLayoutManager(mContext)
        specLayoutManager.flexWrap = FlexWrap.WRAP
        specLayoutManager.flexDirection = FlexDirection.ROW
        specLayoutManager.alignItems = AlignItems.STRETCH
        mBinding.rvSpec.layoutManager = specLayoutManager
        mBinding.rvSpec.adapter = mSpecAdapter
    }

    private inner class SpecAdapter(list: MutableList<CashSkuData>) : BaseQuickAdapter<CashSkuData, BaseViewHolder>(R.layout.item_cash_spu_spec, list) {

        /**
         * Starts at 0 to match syncSpec(0) in the constructor.
         */
        var selectIndex: Int = 0

        override fun convert(helper: BaseViewHolder, item: CashSkuData?) {
            helper.setText(com.snail.link.R.id.tv_title, DefaultUtil.getString(item?.specification))
            // Compared with layoutPosition, so the highlight follows the row's current place in
            // the list.
            if (selectIndex == helper.layoutPosition) {
                helper.setTextColor(com.snail.link.R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_theme))
                helper.setBackgroundRes(com.snail.link.R.id.tv_title, R.drawable.shape_cir_23dp_theme_dark)
            } else {
                helper.setTextColor(com.snail.link.R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_99))
                helper.setBackgroundRes(com.snail.link.R.id.tv_title, R.drawable.shape_cir_23_ee_stock)
            }
        }

        /**
         * Redraws every row, because both the old and the new selected row must change style.
         */
        fun setSelect(index: Int) {
            selectIndex = index
            notifyDataSetChanged()
        }

        fun getSelect(): CashSkuData {
            // Reads from the adapter's data, which is specList.
            return mData[selectIndex]
        }
    }

    private inner class TagAdapter(list: MutableList<CashActivity>) : BaseQuickAdapter<CashActivity, BaseViewHolder>(R.layout.item_cash_spu_tag, list) {

        override fun convert(helper: BaseViewHolder, item: CashActivity?) {
            helper.setText(R.id.tv_tag, DefaultUtil.getString(item?.brief_intro))
        }
    }

    private fun initEvent() {
        // Tapping the backdrop or cancel closes the popup without calling the listener.
        mBinding.vBg.setOnClickListener {
            dismiss()
        }
        mBinding.flCancel.setOnClickListener {
            dismiss()
        }
        mBinding.rlMinus.setOnClickListener {
            val select = mSpecAdapter.getSelect()
            // At quantity 1 this asks for 0, which editSkuCount raises back to 1.
            editSkuCount(select, select.chooseCount - 1)
        }
        mBinding.tvCount.setOnClickListener {
            val select = mSpecAdapter.getSelect()
            showEditNumDialog(select)
        }
        mBinding.rlAdd.setOnClickListener {
            val select = mSpecAdapter.getSelect()
            editSkuCount(select, select.chooseCount + 1)
        }
        mBinding.tvConfirm.setOnClickListener {
            val select = mSpecAdapter.getSelect()
            // The product is copied through Gson again, so each confirm returns a fresh object.
            // The selected SKU's service flag, stock and quantity, and the SKU itself, are copied
            // onto it, and cash_product_type is set to 0.
            val json = GsonFactory.getSingletonGson().toJson(product)
            val result = GsonFactory.getSingletonGson().fromJson(json, CashProductEntity::class.java)
            result.cash_product_type = 0
            result.is_server = select.is_server
            result.stock = select.stock
            result.chooseCount = select.chooseCount
            result.cash_sku_data = select
            mListener?.itemClick(result)
            dismiss()
        }
        // The selection is updated before syncSpec so the adapter and the detail views agree. The
        // quantity shown is the one stored on that SKU.
        mSpecAdapter.setOnItemClickListener { _, _, position ->
            mSpecAdapter.setSelect(position)
            syncSpec(position)
        }
        // 规格列表高度不超过屏幕高度的四分之一
        mBinding.rvSpec.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the height cap runs only on the first layout pass.
                mBinding.rvSpec.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val height = mBinding.rvSpec.height
                // A 1920px screen gives a maxH of 480, so a 600px tall list is cut to 480 and
                // scrolls.
                val maxH = ScreenUtils.getScreen_h(mContext) / 4
                if (height > maxH) {
                    val params = mBinding.rvSpec.layoutParams
                    params.height = maxH
                    mBinding.rvSpec.layoutParams = params
                }
            }
        })
    }

    /**
     * Opens a number-only input prefilled with the SKU's quantity. An empty entry leaves the
     * quantity unchanged.
     */
    fun showEditNumDialog(sku: CashSkuData) {
        MaterialDialog.Builder(mContext)
                .title("商品数量")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(sku.chooseCount.toString(), "") { _, input ->
                    if (TextUtils.isEmpty(input)) return@input
                    // The parsed value goes through editSkuCount, so 0 or a negative number
                    // becomes 1.
                    editSkuCount(sku, NumberUtils.stringToInt(input.toString()))
                }
                .show()
    }

    private fun editSkuCount(sku: CashSkuData, count: Int) {
        var c = count
        // Floors the quantity at 1, so -2 becomes 1. The value is written to the SKU and shown at
        // once.
        c = c.coerceAtLeast(1)
        sku.chooseCount = c
        mBinding.tvCount.text = sku.chooseCount.toString()
    }


    override fun initView() {

    }

    override fun popLayout(): Int {
        return R.layout.pop_cash_spu
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun addListener(listener: Listener): CashSpuPopup {
        mListener = listener
        return this
    }


}
