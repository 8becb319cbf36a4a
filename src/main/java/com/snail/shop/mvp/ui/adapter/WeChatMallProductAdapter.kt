/*
 * Lists products with a rounded, centre-cropped image, name, stock or service count and price,
 * plus a checkbox shown only in edit mode. Selected product ids are kept per category id in
 * checkedCache. Callers fill the cache through putInCache and removeFromCache and read it through
 * isChecked and getCheckedProductIds. Each bind first unchecks the box and, in edit mode, rechecks
 * it from the cache, so a recycled row does not carry over an earlier tick. Leaving edit mode or
 * calling clearCheckedCache empties the cache and redraws every row.
 */
package com.snail.shop.mvp.ui.adapter

import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.ProductBean
import com.calritia.snailshop.utils.ArrayUtils
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.NumberUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class WeChatMallProductAdapter(list: MutableList<ProductBean>) :
        BaseQuickAdapter<ProductBean, BaseViewHolder>(R.layout.item_wx_mall_product, list) {

    private var mIsEdit = false
    /**
     * The key is a category id and the value is the product ids picked in that category. The same
     * id can be stored more than once.
     */
    private var checkedCache: SparseArray<MutableList<Int>?> = SparseArray()

    override fun convert(helper: BaseViewHolder, item: ProductBean) {
        val imageUrl = if (item.head_image == null) "" else item.head_image.image_url
        GlideApp.with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.goods_default)
                .error(R.drawable.goods_default)
                .transform(CenterCrop(), RoundedCornersTransformation(DensityUtil.dip2px(mContext, 5f), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(helper.getView<ImageView>(R.id.iv_item_avatar))

        var stock: Int
        // Service products show the absolute value of stocks as a service count, so stocks of -3
        // shows "服务次数：3". Other products show stocks unchanged.
        val stockText = if (item.is_server == 1) {
            stock = Math.abs(item.stocks)
            "服务次数："
        } else {
            stock = item.stocks
            "库存："
        }

        helper.setText(R.id.tv_item_name, item.name + " " + item.specifications)
                .setText(R.id.tv_item_stock, stockText + stock)
                .setText(R.id.tv_item_price, mContext.getString(R.string.rmb_tag) + " " + NumberUtils.saveTwo(item.out_price))


        val mCheckBox = helper.getView<CheckBox>(R.id.cb_item_check)

        mCheckBox?.visibility = if (mIsEdit) View.VISIBLE else View.GONE  //是否显示选择框
        mCheckBox?.isChecked = false                          //预置为没选中状态

        //滚动、编辑模式复用恢复选中状态
        if (mIsEdit) {
            val index = checkedCache.get(item.category_id)
            if (index != null) {
                for (id in index) {
                    if (id == item.product_id) mCheckBox.isChecked = true
                }
            }
        }
    }

    fun setCheckMod(isEdit: Boolean) {
        mIsEdit = isEdit

        // Selections are dropped only when leaving edit mode. Turning edit mode on keeps any
        // existing cache.
        if (!isEdit && checkedCache.size() != 0) {
            checkedCache.clear()
        }
        notifyDataSetChanged()
    }

    fun isEditMod(): Boolean {
        return mIsEdit
    }

    fun isChecked(categoryId: Int, product: ProductBean): Boolean {
        val index = checkedCache.get(categoryId)
        var isChecked = false
        if (index != null) {
            for (id in index) {
                if (id == product.product_id) isChecked = true
            }
        }
        return isChecked
    }

    /**
     * Creates the category's list on first use and appends the id without checking for an existing
     * entry. Neither this method nor removeFromCache redraws rows.
     */
    fun putInCache(categoryId: Int, product: ProductBean) {
        if (checkedCache.get(categoryId) == null) {
            checkedCache.put(categoryId, arrayListOf())
        }
        checkedCache.get(categoryId)?.add(product.product_id)
    }

    fun removeFromCache(categoryId: Int, product: ProductBean) {
        val cache = checkedCache.get(categoryId)
        if (ArrayUtils.nullOrEmpty(cache)) return

        // Removes only the first matching id. The break ends the loop right after the list is
        // changed.
        for (catId in cache!!) {
            if (catId == product.product_id) {
                cache.remove(catId)
                break
            }
        }
    }

    fun clearCheckedCache() {
        checkedCache.clear()
        notifyDataSetChanged()
    }

    /**
     * Flattens all categories in ascending category-id order, which is the order
     * SparseArray.valueAt walks. Duplicates are kept.
     */
    fun getCheckedProductIds(): List<Int> {
        val productIds = mutableListOf<Int>()
        val size = checkedCache.size()

        for (index in 0 until size) {
            val ids = checkedCache.valueAt(index)
            ids?.forEach { productIds.add(it) }
        }
        return productIds
    }
}
