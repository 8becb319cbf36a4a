/*
 * Shows a bottom sheet list of strings passed through arguments, with a cancel button. Tapping a
 * row stores its index, tells the optional callback which row was chosen and dismisses the sheet.
 * The list is copied from the arguments into mList in init, and both the adapter and the peek
 * height read that same list.
 */
package com.snail.shop.common.custom.dialog

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogCommonBottomBinding
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.snail.common.base.BaseBottomSheetDialogFragment
import com.snail.common.utils.DensityUtil
import com.snail.shop.common.custom.pop.SimpleSelectCallback
import kotlin.math.min

class CommonBottomDialog : BaseBottomSheetDialogFragment<DialogCommonBottomBinding>() {

    /**
     * Index of the last tapped row, or -1 until a tap. It is public and is not used by the
     * adapter's binding.
     */
    var mSelectIndex = -1
    private lateinit var mAdapter: ShopTypeAdapter
    private val mList = mutableListOf<String>()
    private var mCallback: SimpleSelectCallback<String>? = null

    override fun getPeekHeight(): Int {
        // Allows 65dp plus 57dp per row, capped at screen height: three rows give 65 + 171 =
        // 236dp. It reads mList, so before initRecycler fills the list only the 65dp base counts.
        return min(
            DensityUtil.dp2px(
                requireContext(), 65 + 57 * mList.size
            ), DensityUtil.getScreenHeight(requireContext())
        )
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecycler()
        initEvent()
    }


    private fun initRecycler() {
        // If the arguments or the list are missing, mList stays empty and the sheet shows no rows.
        arguments?.getStringArrayList("DATA")?.let {
            mList.clear()
            mList.addAll(it)
        }

        mAdapter = ShopTypeAdapter(mList)
        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        requireContext().dividerBuilder().size(1, 1).colorRes(R.color.color_F5).build()
            .addTo(mBinding.rvList)
        mAdapter.bindToRecyclerView(mBinding.rvList)
    }


    private fun initEvent() {
        mBinding.tvCancel.setOnClickListener { dismiss() }

        mAdapter.setOnItemClickListener { _, _, position ->
            mSelectIndex = position
            mAdapter.notifyDataSetChanged()
            // Sends the row's position as text, not the item itself: tapping the third row sends
            // "2".
            mCallback?.select(position.toString())
            dismiss()
        }
    }


    fun addCallback(callback: SimpleSelectCallback<String>): CommonBottomDialog {
        this.mCallback = callback
        return this
    }


    override fun layoutId(): Int {
        return com.calritia.snailshop.R.layout.dialog_common_bottom
    }

    inner class ShopTypeAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(
            com.calritia.snailshop.R.layout.item_common_bottom, data
        ) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(
                R.id.tv_item_title, DefaultUtil.getString(item)
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(data: MutableList<String>): CommonBottomDialog {
            val bundle = Bundle()
            // Copied into an ArrayList because Bundle stores only that list type.
            bundle.putStringArrayList("DATA", ArrayList(data))
            val newStatusDialogFragment = CommonBottomDialog()
            newStatusDialogFragment.arguments = bundle
            return newStatusDialogFragment
        }

        @JvmStatic
        fun newInstance(vararg items: String): CommonBottomDialog {
            val t: MutableList<String> = mutableListOf()
            items.forEach {
                t.add(it)
            }
            // Gathers the varargs in order and delegates to the list overload.
            return newInstance(t)
        }

    }
}
