/*
 * A bottom sheet that shows three groups of single-choice filter options, each group as a titled
 * row holding a three-column grid. The option entities are built once into mList and shared by
 * reference with the outer adapter and with every inner grid adapter. Tapping an option or
 * pressing reset therefore changes the isSelect flags directly on those shared objects. On
 * confirm, the fragment scans mList by group title, collects the selected value of each group,
 * hands the three values to the callback, and then dismisses the sheet. The callback must be set
 * through addCallBack before confirm, or the selection is dropped.
 */
package com.snail.shop.common.custom.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.DialogYqbFliterBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.snail.common.base.BaseBottomSheetDialogFragment
import com.snail.common.utils.ArrayUtil
import com.snail.shop.bean.YQBFliterEntity
import com.snail.shop.bean.YQBFliterSubEntity

class YQBFliterDialog : BaseBottomSheetDialogFragment<DialogYqbFliterBinding>(),
    View.OnClickListener {
    /**
     * Created in initRecycler; a click that arrives before init would throw.
     */
    private lateinit var mAdapter: BottomFliterAdapter
    private var mCallBack: CallBack? = null
    /**
     * Kept on the fragment instance, so selections survive a second call of init on the same
     * instance.
     */
    private val mList = arrayListOf<YQBFliterEntity>()

    companion object {
        @JvmStatic
        fun newInstance(): YQBFliterDialog {
            val args = Bundle()
            val fragment = YQBFliterDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_yqb_fliter
    }

    override fun init(savedInstanceState: Bundle?) {
        initRecycler()
        initEvent()
    }

    private fun initRecycler() {
        // This guard stops the groups from being added twice when init runs again.
        if (ArrayUtil.isNullOrEmpty(mList)) {
            val e1 = YQBFliterEntity("支付方式").apply {
                subList = arrayListOf<YQBFliterSubEntity>().apply {
                    // The first option of each group starts selected, which matches what reset
                    // restores. This option has a null value, so confirming with it leaves payWay
                    // null.
                    add(YQBFliterSubEntity("全部", null, true))
                    add(YQBFliterSubEntity("支付宝", "alipay"))
                    add(YQBFliterSubEntity("微信", "wechat"))
                }
            }
            mList.add(e1)
            val e2 = YQBFliterEntity("业务类型").apply {
                subList = arrayListOf<YQBFliterSubEntity>().apply {
                    // Unlike the payment group, this group's first option carries a real value, so
                    // outKind becomes "-1" rather than null.
                    add(YQBFliterSubEntity("全部", "-1", true))
                    add(YQBFliterSubEntity("充值", "1"))
                    add(YQBFliterSubEntity("扫码收银", "2"))
                    add(YQBFliterSubEntity("寄养押金", "5"))
                }
            }
            mList.add(e2)
            val e3 = YQBFliterEntity("交易类型").apply {
                subList = arrayListOf<YQBFliterSubEntity>().apply {
                    add(YQBFliterSubEntity("全部", "0", true))
                    add(YQBFliterSubEntity("收款", "1"))
                    add(YQBFliterSubEntity("退款", "2"))
                    add(YQBFliterSubEntity("收款（有退款）", "3"))
                }
            }
            mList.add(e3)
        }
        mAdapter = BottomFliterAdapter(mList)
        mBinding.rvDialogQybFliter.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.bindToRecyclerView(mBinding.rvDialogQybFliter)
    }

    private fun initEvent() {
        // Hands this fragment to the binding as its click listener; onClick tells the views apart
        // by reference.
        mBinding.setOnClick(this)
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than these two do nothing.
        when (v) {
            mBinding.tvDialogQybFliterReset -> {
                mAdapter.reset()
            }
            mBinding.tvDialogQybFliterConfirm -> {
                // The selection is read and delivered before the sheet closes.
                confirmSelect()
                dismiss()
            }
        }
    }

    /**
     * Each variable ends up holding the value of the last selected option in its group, and stays
     * null if nothing is selected. For example, choosing the second payment option and keeping the
     * other defaults gives the values alipay, -1 and 0.
     */
    private fun confirmSelect() {
        var payWay: String? = null
        var outKind: String? = null
        var tradeType: String? = null
        mList.forEach {
            // Groups are matched by exact title, so a title changed in initRecycler but not here
            // leaves that value null.
            when (it.title) {
                "支付方式" -> {
                    it.subList?.forEach {
                        if (it.isSelect == true) {
                            payWay = it.value
                        }
                    }
                }
                "业务类型" -> {
                    it.subList?.forEach {
                        if (it.isSelect == true) {
                            outKind = it.value
                        }
                    }
                }
                "交易类型" -> {
                    it.subList?.forEach {
                        if (it.isSelect == true) {
                            tradeType = it.value
                        }
                    }
                }
            }
        }
        mCallBack?.select(payWay, outKind, tradeType)
    }

    inner class BottomFliterAdapter(data: List<YQBFliterEntity>) :
        BaseQuickAdapter<YQBFliterEntity, BaseViewHolder>(R.layout.item_yqb_fliter, data) {

        /**
         * A single decoration is built lazily on the first bind and shared by every group's grid.
         */
        private lateinit var mDecoration: BaseDividerItemDecoration

        override fun convert(helper: BaseViewHolder, item: YQBFliterEntity) {
            helper.setText(R.id.tv_item_yqb_fliter, item.title.toString())
            val view = helper.getView<RecyclerView>(R.id.rv_item_yqb_fliter)
            if (ArrayUtil.isNotNullAndEmpty(item.subList)) {
                // A new three-column layout manager is set on each bind.
                view.layoutManager = GridLayoutManager(mContext, 3)
                if (!this::mDecoration.isInitialized) {
                    mDecoration = mContext.dividerBuilder()
                        .color(Color.TRANSPARENT)
                        .size(8, 1)
                        .build()
                }
                mDecoration.addTo(view)
                // The null check above makes the !! hold. Each bind creates a new inner adapter
                // over the same shared list.
                ItemFliterAdapter(item.subList!!).let {
                    it.bindToRecyclerView(view)
                    // Single choice: the tapped index is set to selected and all others are
                    // cleared. For example, tapping index 2 in a four-option group gives false,
                    // false, true, false.
                    it.setOnItemClickListener { _, _, position ->
                        item.subList?.forEachIndexed { index, yqbFliterSubEntity ->
                            yqbFliterSubEntity.isSelect = position == index
                        }
                        it.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Restores every group to its first option. For example, a group of four becomes true,
         * false, false, false.
         */
        fun reset() {
            mData?.forEach {
                it.subList?.forEachIndexed { index, yqbFliterSubEntity ->
                    yqbFliterSubEntity.isSelect = index == 0
                }
            }
            // Rebinding each row builds new inner adapters, which display the restored flags.
            notifyDataSetChanged()
        }

    }

    inner class ItemFliterAdapter(data: List<YQBFliterSubEntity>) :
        BaseQuickAdapter<YQBFliterSubEntity, BaseViewHolder>(R.layout.item_yqb_fliter_sub, data) {

        override fun convert(helper: BaseViewHolder, item: YQBFliterSubEntity) {
            val view = helper.getView<TextView>(R.id.tv_item_yqb_fliter_name)
            view.text = item.content.toString()
            // Drives the selected state of the view; a null flag is shown as not selected.
            view.isSelected = item.isSelect ?: false
        }

    }

    interface CallBack {
        fun select(payWay: String?, outKind: String?, tradeType: String?)
    }

    /**
     * Returns the dialog so the call can be chained after newInstance.
     */
    fun addCallBack(callBack: CallBack): YQBFliterDialog {
        this.mCallBack = callBack
        return this
    }
}
