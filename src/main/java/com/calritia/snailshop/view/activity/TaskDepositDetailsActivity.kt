/*
 * Shows the details of one task deposit and lets staff refund it. init reads the task id from the
 * intent, sets up the list and listeners, then asks the view model for the deposit detail and the
 * pay-way list. Each detail that ldDetail emits is drawn by showInfo, which also keeps it in
 * mDepositInfo and mOrderId. The refund and row-click handlers read those cached values, so they
 * do nothing until a detail has arrived. A refund follows one of two paths by kind: a single
 * confirmation for kind 2, or a pay-way choice and then a confirmation for kind 3.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.bean.TaskDepositBean
import com.calritia.snailshop.databinding.ActivityFosterCareDepositDetailsBinding
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.view.adapter.SingleItemAdapter
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.bean.ShopPayWayEntity
import com.snail.shop.mvvm.viewmodel.TaskDepositDetailsViewModel
import kotlin.math.abs

class TaskDepositDetailsActivity : AppActivity<TaskDepositDetailsViewModel, ActivityFosterCareDepositDetailsBinding>() {

    // Filled from the "ID" intent extra by ARouter injection
    @JvmField
    var mTaskId: Int = 0

    /**
     * Rows for mAdapter; showInfo rebuilds this same list in place, so the adapter always holds
     * the current rows.
     */
    private val mList = ArrayList<SingleItemBean>()
    private lateinit var mAdapter: SingleItemAdapter

    /**
     * Null until the first ldDetail emission, which makes the refund button and record rows no-ops
     * before then.
     */
    private var mDepositInfo: TaskDepositBean? = null
    private var mOrderId: Int = 0

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(TaskDepositDetailsViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.activity_foster_care_deposit_details
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        // Order matters here: initView runs the ARouter injection that sets mTaskId, so the
        // request uses the intent's id rather than the default 0.
        mViewModel.getDetail(mTaskId)
        mViewModel.getPayWayList_2()
    }

    private fun initView() {
        ARouter.getInstance().inject(this)
        mBinding.includeTitle.titleName.setText(R.string.foster_care_deposit_details_title)
    }

    private fun initRecycler() {
        mAdapter = SingleItemAdapter(mList)
        mBinding.rvFcDeposit.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.rvFcDeposit)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }
        mBinding.includeTitle.titleRight.setOnClickListener {
            confirmRefundDeposit()
        }
        // Clicks are routed by row label, so renaming labels in showInfo changes behaviour; both
        // record rows end in "记录", and the status row has an arrow only for status 2.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mList[position]
            if (bean.leftString.endsWith("记录")) {
                toDetails()
            } else if (bean.leftString == "押金状态" && bean.isShowArrow) {
                MemberOrderNewActivity.start(this, mOrderId.toString())
            }
        }

        mViewModel.ldDetail.observe(this) {
            showInfo(it)
        }

    }

    private fun showInfo(info: TaskDepositBean) {
        mDepositInfo = info
        mOrderId = info.order_id
        mBinding.includeTitle.titleRight.setText(R.string.foster_care_deposit_details_refund)
        // The refund action is offered only while the status is 1, the not-yet-deducted state.
        mBinding.includeTitle.titleRight.visibility =
            if (info.deposit_status == 1) View.VISIBLE else View.GONE
        mBinding.tvFcDepositTime.text = DataUtils.stampToDate("yyyy-MM-dd HH:mm", info.deposit_time)
        mBinding.tvFcDepositMoney.text = "${getString(R.string.money_symbol)}${NumberUtil.trim0(info.deposit)}"

        // Cleared first so that a second emission replaces the rows instead of appending
        // duplicates.
        mList.clear()
        val s = status2String(info)
        if (info.deposit_status == 2) {
            mList.add(SingleItemBean("押金状态", s, R.color.color_theme, true))
            mList.add(SingleItemBean("抵扣金额", NumberUtil.trim0(info.discount_price)))
        } else {
            mList.add(SingleItemBean("押金状态", s, R.color.color_99))
        }
        if (info.kind == 2) {
            mList.add(SingleItemBean("预约记录", "去查看", R.color.color_theme, true))
        } else {
            mList.add(SingleItemBean("寄养记录", "去查看", R.color.color_theme, true))
        }

        mList.add(SingleItemBean("支付方式", GetActualValues.getPayWayName(info.pay_way.toString())))
        // Kind 2 deposits show fixed creator text instead of opt_user.
        mList.add(SingleItemBean("创建人员", if (info.kind == 2) "小程序自主预约" else info.opt_user))
        mList.add(SingleItemBean("宠物名称", info.pet_name))
        mList.add(SingleItemBean("客户名称", info.member_name))

        // Refund rows appear only for status 3; the amount is shown as a magnitude, so a
        // refund_price of -50 shows as 50.
        if (info.deposit_status == 3) {
            mList.add(SingleItemBean("退款人员", info.refund_opt_user))
            mList.add(SingleItemBean("退款时间", DataUtils.stampToDate("yyyy-MM-dd HH:mm", info.refund_time)))
            mList.add(SingleItemBean("退款方式", GetActualValues.getPayWayName(info.refund_pay_way.toString())))
            mList.add(SingleItemBean("退款金额", NumberUtil.trim0(abs(info.refund_price))))
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * For status 2 only the magnitudes are compared: deposit 100 with discount -100 counts as
     * fully deducted, and discount 60 counts as partial. Any unknown status gives an empty label.
     */
    private fun status2String(info: TaskDepositBean): String {
        when (info.deposit_status) {
            1 -> {
                return "未抵扣"
            }
            2 -> {
                return if (abs(info.discount_price) == abs(info.deposit)) {
                    "已抵扣，请查看"
                } else {
                    "部分抵扣，部分退还"
                }
            }
            3 -> {
                return "已退还"
            }
            else -> {
                return ""
            }
        }
    }

    private fun confirmRefundDeposit() {
        // Kinds other than 2 and 3 fall through the when and do nothing.
        val depositInfo = mDepositInfo ?: return
        when (depositInfo.kind) {
            2 -> MaterialDialog.Builder(this)
                .title(R.string.tips)
                .content("是否确认退押金？退款将自动从您的资金账户扣除并退回顾客微信；如果为收钱吧收款，将自动从收钱吧账户退款并退回顾客微信；如果为余额支付，将自动退回顾客余额。")
                .cancelable(false)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.color_theme)
                .negativeColorRes(R.color.color_theme)
                .onPositive { _, _ ->
                    mViewModel.refundTaskDeposit(mTaskId)
                }
                .show()
            3 -> showPayWayDialog()
        }
    }

    private fun showPayWayDialog() {
        // Returns without feedback when no pay ways are loaded, so the button appears inert.
        if (mViewModel.payWayList.isEmpty()) {
            return
        }
        val list = ArrayList<String>()
        for (wayEntity in mViewModel.payWayList) {
            list.add(wayEntity.name ?: "")
        }
        MaterialDialog.Builder(this)
            .title("选择退款方式")
            .items(list)
            .itemsCallback { _, _, position, _ ->
                val wayEntity = mViewModel.payWayList[position]
                refundDepositTip(wayEntity)
            }
            .cancelable(true)
            .build()
            .show()
    }

    private fun refundDepositTip(entity: ShopPayWayEntity) {
        // A missing pay_way is sent to the refund call as 0.
        val way = entity.pay_way ?: 0
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content(
                "押金支付方式为：${GetActualValues.getPayWayName(mDepositInfo?.pay_way?.toString())}${
                    NumberUtil.trim0(
                        mDepositInfo?.deposit
                    )
                }。退回方式：${entity.name}${NumberUtil.trim0(mDepositInfo?.deposit)}。是否确认退回？"
            )
            .negativeText("取消")
            .positiveText("确定")
            .onPositive { _, _ ->
                mViewModel.refundFosterDeposit(mTaskId, way)
            }
            .show()
    }

    private fun toDetails() {
        val depositInfo = mDepositInfo ?: return
        // Opens the record that matches the kind: foster-care details for kind 3 and appointment
        // details for kind 2.
        when (depositInfo.kind) {
            3 -> {
                val intent = Intent(this, FosterCareDetailNewActivity::class.java)
                val bundle = Bundle()
                // The foster-care screen receives the id under "task_id", not under the "ID" key
                // this screen reads.
                bundle.putInt("task_id", mTaskId)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            2 -> {
                AppointmentDetailsActivity.start(this, mTaskId)
            }
        }
    }

}
