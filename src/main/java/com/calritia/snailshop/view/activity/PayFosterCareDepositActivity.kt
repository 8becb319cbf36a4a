/*
 * Screen for collecting or refunding a foster-care deposit. With no task id it takes a new deposit
 * and hands the chosen pay way, trade number and note back to the caller. With a task id it edits
 * or refunds that task's deposit through the view model. Routing extras fill the public fields
 * before initView branches on mTaskId. Submit goes either straight to onResult or, for scan pay
 * ways, first through CashScanPayActivity, whose trade number returns via onActivityResult.
 */
package com.calritia.snailshop.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.CashPayWayInfo
import com.calritia.snailshop.dataBean.MemberBean
import com.calritia.snailshop.databinding.ActivityPayFosterCareDepositBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.utils.Constant
import com.calritia.snailshop.utils.DefaultUtil
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.utils.StringUtils
import com.calritia.snailshop.view.customview.PayWayView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.mvvm.viewmodel.PayFosterCareDepositViewModel
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class PayFosterCareDepositActivity : AppActivity<PayFosterCareDepositViewModel, ActivityPayFosterCareDepositBinding>() {

    /**
     * Amount shown and submitted, read from the "DOUBLE" extra; in edit mode the dialog can change
     * it, and a value of 0 or less disables submit.
     */
    @JvmField
    var mPrice: Double = 0.0

    /**
     * Member to show; loaded only when greater than 0 and only in new-deposit mode.
     */
    @JvmField
    var mMemberId: Int = 0

    /**
     * 0 selects new-deposit mode (result returned to caller); any other value edits that task's
     * deposit through the view model.
     */
    @JvmField
    var mTaskId: Int = 0

    /**
     * Read only in edit mode, where it picks the refund scene and is sent to editDeposit as 1,
     * otherwise 0.
     */
    @JvmField
    var mIsRefund: Boolean = false

    /**
     * 0 means no pay way chosen yet, and submit refuses to proceed.
     */
    private var mChosenPayWay: Int = 0
    /**
     * Set only after a successful scan payment; otherwise stays null and is returned as null.
     */
    private var mTradeNo: String? = null

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(PayFosterCareDepositViewModel::class.java)
    }

    override fun init(savedInstanceState: Bundle?) {
        // Must run before initView, which reads mTaskId, mIsRefund and mPrice; without it they
        // keep their defaults and the screen always opens in new-deposit mode.
        ARouter.getInstance().inject(this)
        initView()
        initEvent()
    }

    private fun initView() {
        if (mTaskId == 0) {
            addFosterModule()
        } else {
            editDepositModule()
        }
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        mBinding.includeTitle.titleLeft.setOnClickListener(this)
        mBinding.pvPayFcDeposit.setListener(object : PayWayView.Listener {

            override fun scanClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val payWay = mBinding.pvPayFcDeposit.mScanList[position]
                resetSelect(payWay)
            }

            override fun otherClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val payWay = mBinding.pvPayFcDeposit.mOtherList[position]
                resetSelect(payWay)
            }

            override fun refundClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val payWay = mBinding.pvPayFcDeposit.mRefundList[position]
                resetSelect(payWay)
            }

            // The default pay way is ignored, so nothing starts selected and the user must pick
            // one before submitting.
            override fun defaultPayWay(payWay: CashPayWayInfo) {}
        })
        mViewModel.ldMember.observe(this, Observer { showMemberInfo(it) })
        // Emitted after editDeposit succeeds; posts a refresh event for other screens, then closes
        // with RESULT_OK.
        mViewModel.ldPay.observe(this, Observer {
            EventBus.getDefault().post(EventTags.FosterRefresh())
            setResult(Activity.RESULT_OK)
            finish()
        })
    }

    private fun addFosterModule() {
        mBinding.includeTitle.titleName.text = "支付押金"
        showDepositPrice()
        mBinding.pvPayFcDeposit.setMode(PayWayView.PayScene.FOSTER_CARE)
        if (mMemberId > 0) {
            mViewModel.getMemberById(mMemberId)
        }
    }

    private fun editDepositModule() {
        if (mIsRefund) {
            mBinding.includeTitle.titleName.text = "退还押金"
            mBinding.pvPayFcDeposit.setMode(PayWayView.PayScene.REFUND_DEPOSIT)
        } else {
            mBinding.includeTitle.titleName.text = "预收押金"
            mBinding.pvPayFcDeposit.setMode(PayWayView.PayScene.FOSTER_CARE)
        }
        showDepositPrice()
        mViewModel.getDetail(mTaskId)
        // Registered only in edit mode; shows the task's stored deposit next to the editable
        // amount.
        mViewModel.ldDetail.observe(this, Observer {
            mBinding.llPayFcDepositTotal.visibility = View.VISIBLE
            mBinding.tvPayFcDepositTotal.text = NumberUtil.trim0(it.foster_care?.deposit)
        })
    }

    private fun showDepositPrice() {
        mBinding.tvPayFcDepositMoney.text = NumberUtil.trim0(mPrice)
        // Grey and disabled at a price of 0 or less, so re-calling this after the price dialog
        // re-enables submit once a positive amount is entered.
        mBinding.tvPayFcDepositSubmit.setBackgroundColor(
                ContextCompat.getColor(this,
                        if (mPrice > 0) R.color.color_theme else R.color.color_99))
        mBinding.tvPayFcDepositSubmit.isEnabled = mPrice > 0
    }

    private fun showMemberInfo(member: MemberBean?) {
        if (member == null) return
        mBinding.llPayFcDepositMember.visibility = View.VISIBLE
        mBinding.tvPayFcDepositName.text = DefaultUtil.getString(member.name)
        mBinding.tvPayFcDepositBalance.text = String.format("当前会员余额：%s", NumberUtils.saveTwo(member.balance))
    }

    private fun resetSelect(select: CashPayWayInfo) {
        // Pay ways 17 and 24 can only be chosen once their services are activated
        if (select.payWay == 17 && Constant.SQB_STATE != 2) {
            showMessage("暂未开通收钱吧")
            return
        }
        if (select.payWay == 24 && !Constant.YQB_STATE_OPEN) {
            showMessage("暂未开通平安付")
            return
        }
        // Re-tapping the current choice skips the deselect-and-refresh pass.
        if (select.isSelected) return
        // All three lists are cleared so at most one pay way across them stays selected.
        mBinding.pvPayFcDeposit.mScanList?.forEach {
            it.isSelected = false
        }
        mBinding.pvPayFcDeposit.mOtherList?.forEach {
            it.isSelected = false
        }
        mBinding.pvPayFcDeposit.mRefundList?.forEach {
            it.isSelected = false
        }
        select.isSelected = true
        mChosenPayWay = select.payWay
        // Scan pay ways need a further payment screen, hence "next"; others finish on submit.
        mBinding.tvPayFcDepositSubmit.setText(if (PayWayView.isScanPayWay(mChosenPayWay)) R.string.next else R.string.complete)
        mBinding.pvPayFcDeposit.mScanAdapter?.notifyDataSetChanged()
        mBinding.pvPayFcDeposit.mOtherAdapter?.notifyDataSetChanged()
        mBinding.pvPayFcDeposit.mRefundAdapter?.notifyDataSetChanged()
    }

    /**
     * Sends one pay-way entry for the full price to CashScanPayActivity; request code 1500 must
     * match the check in onActivityResult.
     */
    private fun scanPay(payWay: Int) {
        val list = ArrayList<CashPayWayInfo>()
        list.add(CashPayWayInfo(payWay, mPrice))
        val intent = Intent(this, CashScanPayActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("isNormal", true)
        bundle.putParcelableArrayList("payways", list)
        bundle.putInt("cash_kind", 5)
        intent.putExtras(bundle)
        startActivityForResult(intent, 1500)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or data-less return is ignored, so the screen stays open with its selection
        // intact.
        if (requestCode == 1500 && resultCode == Activity.RESULT_OK && data != null) {
            mTradeNo = data.getStringExtra("trade_no")
            onResult()
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            mBinding.includeTitle.titleLeft -> finish()
            mBinding.tvPayFcDepositMoney -> {
                // The amount is editable only in edit mode; new deposits keep the price passed in.
                if (mTaskId != 0) {
                    showEditPriceDialog()
                }
            }
            mBinding.tvPayFcDepositSubmit -> {
                if (mChosenPayWay == 0) {
                    showMessage("请选择支付方式")
                    return
                }
                if (PayWayView.isScanPayWay(mChosenPayWay)) {
                    scanPay(mChosenPayWay)
                } else {
                    onResult()
                }
            }
        }
    }

    private fun showEditPriceDialog() {
        MaterialDialog.Builder(this)
                .title("押金")
                .negativeText("取消")
                .inputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .input(NumberUtil.trim0(mPrice), "") { _, input ->
                    if (TextUtils.isEmpty(input)) {
                        // Empty input is dropped silently, while non-numbers and negatives show a
                        // message and leave mPrice unchanged. For example, "12.50" becomes 12.5,
                        // and "0" is accepted but disables submit.
                        return@input
                    }
                    if (!StringUtils.isStringIsDouble(input.toString())) {
                        showMessage("请输入正确的数字")
                        return@input
                    }
                    val inputNumber = NumberUtils.string2Double(input.toString())
                    if (inputNumber < 0) {
                        showMessage("请输入正确的数字")
                        return@input
                    }
                    mPrice = inputNumber
                    showDepositPrice()
                }.show()
    }

    private fun onResult() {
        // New-deposit mode does no network call and returns its data to the caller; the note falls
        // back to "" when the field text is null.
        if (mTaskId == 0) {
            val intent = Intent()
            intent.putExtra("pay_way", mChosenPayWay)
            intent.putExtra("trade_no", mTradeNo)
            intent.putExtra("deposit_mark", mBinding.edPayFcDepositMark.text?.toString() ?: "")
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // The screen stays open until ldPay emits, which then closes it.
            mViewModel.editDeposit(mTaskId, if (mIsRefund) 1 else 0, mChosenPayWay, mPrice, mBinding.edPayFcDepositMark.text?.toString() ?: "")
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_pay_foster_care_deposit
    }
}
