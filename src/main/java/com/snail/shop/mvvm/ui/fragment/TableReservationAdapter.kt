/*
 * Feeds a reservation grid to the TableView library. Column headers carry ShopsBean entries, row
 * headers carry GridTaskBean.TimesBean time slots, and cells carry GlobalTaskBean tasks. The
 * library calls each onCreate method to inflate a data-bound layout and each onBind method to fill
 * a recycled holder, so every bind resets the views it touches. The column position picks one of
 * three colors, which a column header shares with its cells, and tapping a cell opens either the
 * appointment create screen or the appointment details screen.
 */
package com.snail.shop.mvvm.ui.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.GridTaskBean
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.dataBean.GlobalTaskBean
import com.calritia.snailshop.databinding.ListitemClerkInfoBinding
import com.calritia.snailshop.databinding.ListitemTaskInfoBinding
import com.calritia.snailshop.databinding.ListitemTimeInfoBinding
import com.calritia.snailshop.databinding.ListitemTitleBinding
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.view.activity.AppointmentCreateActivity
import com.calritia.snailshop.view.activity.AppointmentDetailsActivity
import com.evrencoskun.tableview.adapter.AbstractTableAdapter
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder

@Suppress("UNCHECKED_CAST")
class TableReservationAdapter(val mContext: Context) : AbstractTableAdapter<ColumnHeader, RowHeader, Cell>() {

    /**
     * This palette is indexed by columnPosition % 3, so columns 0, 3 and 6 share the first color,
     * columns 1, 4 and 7 the second, and so on. Both the header binds and the cell binds use it.
     */
    private val colors = listOf(Color.parseColor("#27C295"),
        Color.parseColor("#FFCA00"),
        Color.parseColor("#2175DC")
    )

    override fun onCreateCellViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        // Cell Layout
        val binding: ListitemTaskInfoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.listitem_task_info, parent, false
        )
        // The binding is kept on the holder so that each bind can reach its views directly.
        return CellViewHolder(binding)
    }

    override fun onBindCellViewHolder(
        holder: AbstractViewHolder, cellItemModel: Cell?, columnPosition: Int, rowPosition: Int
    ) {
        // Every cell holder comes from onCreateCellViewHolder, so this cast holds. A null model or
        // a null payload leaves the recycled view as it was last bound.
        val cellViewHolder: CellViewHolder = holder as CellViewHolder
        val binding: ListitemTaskInfoBinding = cellViewHolder.binding
        cellItemModel?.let {
            // The payload must be a GlobalTaskBean, or the cast throws.
            it.mData?.let { data ->
                val bean = data as GlobalTaskBean

                // Rows are striped: even rows (0, 2, …) get color_F7 and odd rows get white. The
                // color is set on every bind because holders are reused.
                binding.llItemTeLatticeRoot.setBackgroundColor(
                    if (rowPosition % 2 == 0) ContextCompat.getColor(
                        mContext, R.color.color_F7
                    ) else ContextCompat.getColor(mContext, R.color.white)
                )
                // A task_id of 0 marks an empty slot. The texts are cleared, the top bar and the
                // small layout are hidden, and the content is made transparent, undoing whatever a
                // previous task left on this recycled view.
                if (bean.task_id == 0) {
                    binding.tvItemTeLatticeMaster.text = ""
                    binding.tvItemTeLatticePet.text = ""
                    binding.vItemTeLatticeTop.visibility = View.GONE
                    binding.llItemTeLatticeSmall.visibility = View.GONE
                    binding.llItemTeLatticeContent.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext, R.color.transparent
                        )
                    )
                    binding.vItemTeLatticeTop.visibility = View.GONE
                    //点击布局方法
                    binding.llItemTeLatticeRoot.setOnClickListener {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                AppointmentCreateActivity::class.java
                            )
                        )
                    }
                } else {
                    //点击布局方法
                    binding.llItemTeLatticeRoot.setOnClickListener {

                        // Only a task whose store_id equals CustomApp.storeId can be opened. Any
                        // other task shows a dialog saying the appointment belongs to another
                        // store and must be edited there, and the tap ends.
                        if (bean.store_id != CustomApp.storeId) {
                            MaterialDialog.Builder(mContext).title(R.string.tips)
                                .content("当前预约非本门店，请前往预约门店编辑。").positiveText("知道了")
                                .positiveColorRes(R.color.color_theme).show()
                            return@setOnClickListener
                        }

                        // Status 4 opens the create screen and any other status opens the details
                        // screen. In both cases the task_id is passed as the "task_id" extra.
                        val intent = Intent(
                            mContext,
                            if (bean.status == 4) AppointmentCreateActivity::class.java
                            else AppointmentDetailsActivity::class.java
                        )
                        val bundle = Bundle()
                        bundle.putInt("task_id", bean.task_id)
                        intent.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                    // This is the same color as the column header; for example, column 5 gives 5 %
                    // 3 = 2, which selects the third color.
                    val backgroundColor = colors[columnPosition % 3]
                    binding.llItemTeLatticeContent.setBackgroundColor(backgroundColor)
                    // Alpha is on a 0–255 scale, so 75 is roughly 29% opaque.
                    binding.llItemTeLatticeContent.background.alpha = 75

                    if (bean.isTaskBegin) { //显示顶部
                        // The top bar uses the column color at alpha 150, roughly 59% opaque.
                        binding.vItemTeLatticeTop.visibility = View.VISIBLE
                        binding.vItemTeLatticeTop.setBackgroundColor(backgroundColor)
                        binding.vItemTeLatticeTop.background.alpha = 150
                    } else { //隐藏顶部
                        binding.vItemTeLatticeTop.visibility = View.GONE
                    }

                    // Only cells flagged isTaskContent show text. Other cells of the same task get
                    // blank text and no small layout.
                    if (bean.isTaskContent) {
                        // Builds "pet(species/type)" after passing each part through
                        // DefaultUtil.getString; for example, name P, species S and type T give
                        // "P(S/T)".
                        binding.tvItemTeLatticePet.text = DefaultUtil.getString(StringBuilder().append(
                            DefaultUtil.getString(bean.customer_pet_name)
                        ).append("(")
                            .append(DefaultUtil.getString(bean.customer_pet_species))
                            .append("/")
                            .append(DefaultUtil.getString(bean.type_name)).append(")")
                            .toString(), "")
                        // Builds "customer/label", where the label is 散客 (walk-in) when member is
                        // null and 会员 (member) otherwise; for example, customer C with a member
                        // gives "C/会员".
                        binding.tvItemTeLatticeMaster.text = DefaultUtil.getString(
                            StringBuilder().append(DefaultUtil.getString(bean.customer_name))
                                .append("/")
                                .append(if (bean.member == null) "散客" else "会员").toString(), "")
                        // The small layout is shown only when opt_user_id is -1.
                        binding.llItemTeLatticeSmall.visibility =
                            if (bean.opt_user_id == -1) View.VISIBLE else View.GONE
                    } else {
                        binding.tvItemTeLatticePet.text = ""
                        binding.tvItemTeLatticeMaster.text = ""
                        binding.llItemTeLatticeSmall.visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun onCreateColumnHeaderViewHolder(
        parent: ViewGroup, viewType: Int
    ): AbstractViewHolder {
        val view: ListitemClerkInfoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.listitem_clerk_info, parent, false
        )
        return ColumnHeaderViewHolder(
            view
        )
    }

    override fun onBindColumnHeaderViewHolder(
        holder: AbstractViewHolder, columnHeaderItemModel: ColumnHeader?, columnPosition: Int
    ) {
        val columnHeaderViewHolder = holder as ColumnHeaderViewHolder
        val binding = columnHeaderViewHolder.binding
        columnHeaderItemModel?.let {
            // The payload must be a ShopsBean, and a null user shows an empty name.
            it.mData?.let { data ->
                val bean = data as ShopsBean
                binding.tvItemTaskExcelName.text = bean.user?.truename ?: ""
                // Using the same palette index as the column's cells keeps a header and its tasks
                // in one color.
                binding.tvItemTaskExcelName.setBackgroundColor(colors[columnPosition % 3])
            }
        }
    }

    override fun onCreateRowHeaderViewHolder(parent: ViewGroup, viewType: Int): AbstractViewHolder {
        val view: ListitemTimeInfoBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.listitem_time_info, parent, false
        )
        return RowHeaderViewHolder(view)
    }

    override fun onBindRowHeaderViewHolder(
        holder: AbstractViewHolder, rowHeaderItemModel: RowHeader?, rowPosition: Int
    ) {
        val rowHeaderViewHolder = holder as RowHeaderViewHolder
        val binding = rowHeaderViewHolder.binding
        rowHeaderItemModel?.let {
            // The payload must be a GridTaskBean.TimesBean, whose time string becomes the row
            // label.
            it.mData?.let { data ->
                val bean = data as GridTaskBean.TimesBean
                binding.tvItemTaskExcelTime.text = bean.time
            }
        }
    }

    override fun onCreateCornerView(parent: ViewGroup): View {
        // Corner Layout
        val binding = DataBindingUtil.inflate<ListitemTitleBinding>(
            LayoutInflater.from(parent.context),
            R.layout.listitem_title, parent, false
        )
        // Only the root view is returned. Wrapping the binding in CornerView runs that class's
        // init on the view before the holder object is dropped.
        return CornerView(binding).binding.root
    }

    /****************************TableView 额外元素***********************************************/

    class ColumnHeaderViewHolder(val binding: ListitemClerkInfoBinding) :
        AbstractViewHolder(binding.root)

    class RowHeaderViewHolder(val binding: ListitemTimeInfoBinding) : AbstractViewHolder(binding.root)

    class CellViewHolder(val binding: ListitemTaskInfoBinding) : AbstractViewHolder(binding.root) {
        /**
         * Auto-size is configured once per holder here rather than on every bind, since the
         * setting stays on the reused text views.
         */
        init {
            initAutoSize(binding.tvItemTeLatticeMaster)
            initAutoSize(binding.tvItemTeLatticePet)
        }

        private fun initAutoSize(AutoText: AppCompatTextView) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                AutoText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
            )
            // Text shrinks uniformly between 2sp and 12sp, in 1sp steps, to fit the cell.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                AutoText, 2, 12, 1, TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

    class CornerView(val binding: ListitemTitleBinding) : AbstractViewHolder(binding.root) {
        init {
            // An empty listener makes the corner clickable, so taps on it are taken by the corner
            // view and do nothing.
            binding.root.setOnClickListener {
            }
        }
    }
}
