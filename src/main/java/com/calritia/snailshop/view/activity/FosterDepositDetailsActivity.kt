/*
 * Shows one foster deposit record as either a refund or a pre-collected deposit. init injects
 * mTaskId from the route, binds the adapter to mList, wires the listeners and then asks the view
 * model for the record. When ldDetail emits, showInfo fills the header, appends the detail rows
 * and refreshes the adapter. The deposit status row opens the member order screen for mOrderId,
 * but only when that row carries an arrow.
 */
package com.calritia.snailshop.view.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.databinding.ActivityFosterCareDepositDetailsBinding
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.view.adapter.SingleItemAdapter
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.bean.FosterDepositKind
import com.snail.shop.bean.FosterDepositRecordEntity
import com.snail.shop.mvvm.viewmodel.FosterDepositDetailsViewModel

class FosterDepositDetailsActivity :
    AppActivity<FosterDepositDetailsViewModel, ActivityFosterCareDepositDetailsBinding>() {
    /**
     * The injector fills this from the "ID" intent extra during initView, and it stays 0 when that
     * extra is absent.
     */
    @JvmField
    var mTaskId:Int = 0

    private lateinit var mAdapter: SingleItemAdapter
    private var mOrderId:Int = 0
    private val mList = mutableListOf<SingleItemBean>()

    private var mDepositInfo: FosterDepositRecordEntity? = null

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(FosterDepositDetailsViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.activity_foster_care_deposit_details
    }

    override fun init(savedInstanceState: Bundle?) {
        // Injection must run before getDetail below, otherwise the request would use the default
        // task id 0.
        initView()
        // Must precede initEvent, because initEvent registers the click listener on the lateinit
        // mAdapter.
        initRecycler()
        initEvent()
        mViewModel.getDetail(mTaskId)
    }

    private fun initView() {
        ARouter.getInstance().inject(this)
    }

    private fun initRecycler() {
        mAdapter = SingleItemAdapter(mList)
        mBinding.rvFcDeposit.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.rvFcDeposit)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener { finish() }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mList[position]
            // Only the status row built with the arrow flag navigates, and that flag is set only
            // for statuses 2 and 4 of a pre-collected deposit.
            if(bean.leftString == "押金状态" && bean.isShowArrow){
                MemberOrderNewActivity.start(this,mOrderId.toString())
            }
        }

        mViewModel.ldDetail.observe(this) {
            showInfo(it!!)
        }

    }

    private fun showInfo(info: FosterDepositRecordEntity) {
        mDepositInfo = info

        // Kept so the click handler can open the related member order later.
        mOrderId = info.task?.order_id!!

        mBinding.tvFcDepositTime.text =
            DataUtils.stampToDate("yyyy-MM-dd HH:mm", info.created!!)
        mBinding.tvFcDepositMoney.text =
            getString(R.string.money_symbol) + NumberUtil.trim0(info.after_value)

        if (info.kind == FosterDepositKind.REFUND.kind) {//退还押金
            mBinding.includeTitle.titleName.text = "退还押金详情"
            mBinding.tvFcDepositMoneyTag.text = "退款押金金额"
            // A null task or pay_way becomes "" before the name lookup.
            val payWay = info.task?.pay_way?.toString() ?: ""
            var payWayStr = ""
            payWayStr = GetActualValues.getPayWayName(payWay)
            mList.add(SingleItemBean("退款方式", payWayStr))
            mList.add(SingleItemBean("退款人员", info.task?.deposit_user_name))
            mList.add(SingleItemBean("宠物名称", info.task?.pet_name))
            mList.add(SingleItemBean("客户名称", info.task?.member_name))
            mList.add(SingleItemBean("备注", info.task?.deposit_mark))

        } else {//预收押金
            mBinding.includeTitle.titleName.text = "预收押金详情"
            mBinding.tvFcDepositMoneyTag.text = "预收押金金额"
            // A null task gives an empty status label.
            val status = info.task?.let { status2String(it) } ?: ""
            // Statuses 2 and 4 get the arrow flag, while every other status gets color_99 and no
            // arrow, so tapping that row does nothing.
            if(info.task?.deposit_status == 2 || info.task?.deposit_status == 4){//已抵扣不为0，显示右箭头
                mList.add(SingleItemBean("押金状态", status,true))
            }else{
                mList.add(SingleItemBean("押金状态", status, R.color.color_99))
            }
            val payWay = info.task?.pay_way?.toString() ?: ""
            val payWayStr = GetActualValues.getPayWayName(payWay)
            mList.add(SingleItemBean("支付方式", payWayStr))
            mList.add(SingleItemBean("创建人员", info.task?.deposit_user_name))
            mList.add(SingleItemBean("宠物名称", info.task?.pet_name))
            mList.add(SingleItemBean("客户名称", info.task?.member_name))
            mList.add(SingleItemBean("备注", info.task?.deposit_mark))
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun status2String(info: FosterDepositRecordEntity.Task): String {
        // Codes 1 to 4 map to labels, and any other value, including null, yields an empty string.
        val status =when(info.deposit_status){
            1->"未抵扣"
            2->"已抵扣，请查看"
            3->"已退还"
            4->"部分抵扣，部分退还"
            else->""
        }
        return status
    }
}
