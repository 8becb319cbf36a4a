/*
 * Bottom-sheet list of shop types passed in through the arguments; tapping a row marks it, reports
 * that entity to the SimpleSelectCallback and closes the sheet. newInstance parcels the list under
 * DATA. init loads that list into mList, binds the adapter and then wires the dismiss area and the
 * item click. mSelectIndex is shared by the click handler and the adapter's convert, which shows
 * the check icon and the selected text state only on the matching row.
 */
package com.snail.shop.common.custom.dialog

import android.os.Bundle
import android.os.Parcelable
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogShopTypeBinding
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.base.BaseBottomSheetDialogFragment
import com.snail.common.utils.DensityUtil
import com.snail.shop.bean.ShopTypeEntity
import com.snail.shop.common.custom.pop.SimpleSelectCallback

class ShopTypeDialog : BaseBottomSheetDialogFragment<DialogShopTypeBinding>() {

    private lateinit var mAdapter: ShopTypeAdapter
    private val mList: MutableList<ShopTypeEntity> = ArrayList()
    private var mCallback: SimpleSelectCallback<ShopTypeEntity>? = null
    /**
     * Index of the marked row, or -1 when no row is marked; it is public, so a caller can preset
     * it before the sheet is shown.
     */
    var mSelectIndex = -1

    override fun getPeekHeight(): Int {
        // Peek height is 350 dp converted to pixels for the current screen density.
        return DensityUtil.dp2px(requireContext(), 350)
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecycler()
        initEvent()
    }

    private fun initRecycler() {
        // Without arguments or a DATA entry, mList stays empty and the sheet shows no rows.
        arguments?.getParcelableArrayList<ShopTypeEntity>("DATA")?.let {
            mList.clear()
            mList.addAll(it)
        }
        mAdapter = ShopTypeAdapter(mList)
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mAdapter.bindToRecyclerView(mBinding.rvList)
    }

    private fun initEvent() {
        mBinding.flDismiss.setOnClickListener {
            dismiss()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            mSelectIndex = position
            // The full refresh makes convert run again, so the check mark moves to the tapped row
            // before the callback fires and the sheet closes.
            mAdapter.notifyDataSetChanged()
            mCallback?.select(mList[position])
            dismiss()
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_shop_type
    }

    fun addCallback(callback: SimpleSelectCallback<ShopTypeEntity>): ShopTypeDialog {
        mCallback = callback
        return this
    }

    inner class ShopTypeAdapter(data: MutableList<ShopTypeEntity>) : BaseQuickAdapter<ShopTypeEntity, BaseViewHolder>(R.layout.item_shop_type, data) {
        override fun convert(helper: BaseViewHolder, item: ShopTypeEntity) {
            // The marked state comes from comparing with the row's layout position; with
            // mSelectIndex 2, only the third row shows the icon and selected text.
            val isSelect = mSelectIndex == helper.layoutPosition
            helper.setText(R.id.tv_item_title, DefaultUtil.getString(item.name))
                    .setVisible(R.id.iv_item_choose, isSelect)
            helper.getView<TextView>(R.id.tv_item_title).isSelected = isSelect
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(data: MutableList<ShopTypeEntity>): ShopTypeDialog {
            val bundle = Bundle()
            // The cast requires the list to be an ArrayList at runtime, and any other MutableList
            // implementation throws ClassCastException here.
            bundle.putParcelableArrayList("DATA", data as ArrayList<out Parcelable>)
            return ShopTypeDialog().apply { this.arguments = bundle }
        }

    }
}
