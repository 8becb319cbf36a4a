/*
 * Shows one payment or refund record whose id and trade type arrive as route extras. init wires
 * the screen in a fixed order: route arguments are injected, two lists and their adapters are
 * built, click and LiveData handlers are attached, and only then is the view model asked for data.
 * Each detail emitted by ldDetail is stored in mDetail and rendered by initItem into a header, a
 * label/value list and, for non-refund records, a refund list. The order-number and refund-row
 * clicks read mDetail and mRefundList, so they only act once data has arrived.
 */
package com.snail.shop.mvvm.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.databinding.ActYqbOrderDetailBinding
import com.calritia.snailshop.databinding.HeaderYqbOrderDetailBinding
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.GetActualValues
import com.calritia.snailshop.view.activity.MemberBalanceDetailsActivity
import com.calritia.snailshop.view.activity.MemberOrderNewActivity
import com.calritia.snailshop.view.adapter.SingleItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.snail.common.utils.ArrayUtil
import com.snail.common.utils.NumberUtil
import com.snail.link.base.AppActivity
import com.snail.shop.bean.YqbDeatilEntity
import com.snail.shop.mvvm.ui.adapter.YQBOrderRefundAdapter
import com.snail.shop.mvvm.viewmodel.YQBOrderDetailModel

@Route(path = "/SaaS/YQBOrderDetailActivity")
class YQBOrderDetailActivity : AppActivity<YQBOrderDetailModel, ActYqbOrderDetailBinding>() {

    /**
     * Record id under the "INT" route key; it stays 0 until ARouter injection in initView fills
     * it.
     */
    @JvmField
    @Autowired(name = "INT")
    var mId: Int = 0

    /**
     * Trade type under the "STRING" key, passed unchanged to getData; refund rows reopen this
     * screen with "2".
     */
    @JvmField
    @Autowired(name = "STRING")
    var mTradeType: String = ""

    /**
     * Rows of the main list, cleared and refilled in place so the adapter built in initRecycler
     * keeps the same list instance.
     */
    private val mList: MutableList<SingleItemBean> = ArrayList()
    private lateinit var mAdapter: SingleItemAdapter

    private val mRefundList: MutableList<YqbDeatilEntity.RefundEntity> = ArrayList()
    private lateinit var mRefundAdapter: YQBOrderRefundAdapter

    /**
     * Kept so initItem can fill the header texts; stays null until initRecycler inflates it.
     */
    private var mHeader: HeaderYqbOrderDetailBinding? = null

    /**
     * Last detail received, read by the order-number click handler; while it is null the handler
     * treats out_id as 0.
     */
    private var mDetail: YqbDeatilEntity? = null

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(YQBOrderDetailModel::class.java)
    }

    /**
     * Order matters: arguments must be injected before initData reads mId, adapters must exist
     * before initEvent sets listeners, and the observer is attached before the request is made.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    override fun layoutId() = R.layout.act_yqb_order_detail
    override fun statusBarColor() = R.color.white

    private fun initView() {
        ARouter.getInstance().inject(this)
        mBinding.includeTitle.titleName.text = "交易详情"
        mBinding.includeTitle.rlIncludeTitle.setBackgroundResource(R.color.white)
    }

    private fun initRecycler() {
        mAdapter = SingleItemAdapter(mList)
        mBinding.rvYqbOrderDetail.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.rvYqbOrderDetail)

        val header = DataBindingUtil.inflate<HeaderYqbOrderDetailBinding>(
            LayoutInflater.from(this),
            R.layout.header_yqb_order_detail,
            null,
            false
        )
        // The header sits above the label/value rows of the main list.
        mAdapter.setHeaderView(header.root)
        mHeader = header


        mRefundAdapter = YQBOrderRefundAdapter(mRefundList)
        mBinding.rvYqbOrderRefund.layoutManager = LinearLayoutManager(this)
        mRefundAdapter.bindToRecyclerView(mBinding.rvYqbOrderRefund)
    }

    private fun initEvent() {
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }

        mAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            if (mList[position].leftString == "蜗牛订单号") {

                // A null detail and an out_id of 0 both count as unlinked, so the tap only shows a
                // message.
                val intValue = mDetail?.out_id ?: 0
                if (intValue == 0) {
                    showMessage("未关联订单")
                    return@setOnItemClickListener
                }
                // out_kind 1 opens the balance record, 2 the member order
                when (mDetail?.out_kind) {
                    1 -> {
                        val id = mDetail?.out_id ?: 0
                        MemberBalanceDetailsActivity.start(this, id)
                    }
                    // The member order screen takes the id as text, e.g. out_id 57 becomes "57";
                    // an out_kind other than 1 or 2 does nothing.
                    2 -> MemberOrderNewActivity.start(this, mDetail?.out_id?.toString() ?: "")
                }
            }
        }

        mRefundAdapter.setOnItemClickListener { _, _, position ->
            val entity = mRefundList[position]
            // Opens this same route for the refund record with trade type "2", so the new screen
            // uses the refund layout; a null id is sent as 0.
            ARouter.getInstance().build("/SaaS/YQBOrderDetailActivity")
                .withInt("INT", entity.id ?: 0)
                .withString("STRING", "2").navigation()
        }

        // Every emission rebuilds the whole screen through initItem.
        mViewModel.ldDetail.observe(this, {
            initItem(it)
        })
    }

    private fun initData() {
        mViewModel.getData(mId, mTradeType)
    }

    private fun initItem(entity: YqbDeatilEntity) {
        mDetail = entity
        mHeader?.let { header ->
            header.tvHeaderYqbOdTip.text =
                if (entity.trade_type == 2) "退款金额" else "入账金额"
            // The amount is trimmed by NumberUtil and shown after a ¥ sign.
            header.tvHeaderYqbOdAmount.text = "\u00A5" + NumberUtil.trimAmount(entity.amount)
            // Only trade_type 3 shows the 有退款 tip; any other value hides it, so an earlier render
            // cannot leave it visible.
            when (entity.trade_type) {
                3 -> {
                    header.tvHeaderYqbOdRefundTip.text = "有退款"
                    header.tvHeaderYqbOdRefundTip.visibility = View.VISIBLE
                }
                else -> header.tvHeaderYqbOdRefundTip.visibility = View.GONE
            }
        }

        // Clearing first makes a repeated emission replace the rows instead of appending to them.
        mList.clear()
        mList.add(SingleItemBean("交易状态", "成功"))
        // trade_type 2 builds eight refund rows; any other value builds ten payment rows and also
        // refreshes the refund list.
        if (entity.trade_type == 2) {
            mList.add(SingleItemBean("退款方式", GetActualValues.getYqbPayWay(entity.pay_way)))
            mList.add(
                SingleItemBean(
                    "退款时间",
                    DataUtils.stampToDate("yyyy.MM.dd HH:mm", entity.refund_time.toString())
                )
            )
            mList.add(SingleItemBean("交易类型", "退款"))
            mList.add(SingleItemBean("原收款平安交易单号", entity.trade_order_no.toString()))

            // The trailing flag is true only for a nonzero out_id, e.g. out_id 0 gives the text
            // 未关联订单 and false.
            mList.add(
                SingleItemBean(
                    "蜗牛订单号", if (entity.out_id != 0) entity.out_id.toString() else "未关联订单",
                    "",
                    entity.out_id != 0,
                    R.drawable.ic_itme_arrow_1
                )
            )
            mList.add(SingleItemBean("退款门店", entity.store_name.toString()))
            mList.add(SingleItemBean("操作人员", entity.operate_user_name.toString()))

        } else {
            // A null out_kind is looked up as 0.
            mList.add(SingleItemBean("业务类型", GetActualValues.getYqbOutKind(entity.out_kind ?: 0)))
            mList.add(SingleItemBean("支付方式", GetActualValues.getYqbPayWay(entity.pay_way)))
            mList.add(
                SingleItemBean(
                    "交易时间",
                    DataUtils.stampToDate("yyyy.MM.dd HH:mm", entity.pay_time.toString())
                )
            )
            mList.add(SingleItemBean("交易类型", "收款"))
            mList.add(SingleItemBean("平安交易单号", entity.trade_order_no.toString()))
            mList.add(
                SingleItemBean(
                    "蜗牛订单号", if (entity.out_id != 0) entity.out_id.toString() else "未关联订单",
                    "",
                    entity.out_id != 0,
                    R.drawable.ic_itme_arrow_1
                )
            )
            mList.add(SingleItemBean("交易门店", entity.store_name.toString()))
            mList.add(SingleItemBean("操作人员", entity.operate_user_name.toString()))
            mList.add(SingleItemBean("备注", entity.mark.toString()))


            mRefundList.clear()
            // A null or empty refund_list leaves the refund list empty; the check is what makes
            // the non-null assertion hold.
            if (ArrayUtil.isNotNullAndEmpty(entity.refund_list)) {
                mRefundList.addAll(entity.refund_list!!)
            }
            mRefundAdapter.notifyDataSetChanged()
        }
        // A single refresh after every row has been added, in both branches.
        mAdapter.notifyDataSetChanged()
    }
}
