/*
 * Shows one member's mall orders as a paged list, with order totals above it, filtered by order
 * status, payment method, delivery kind and a date range. `init` reads the arguments and builds
 * the views. `onResume`, every filter or date change and pull-to-refresh call `getData`, which
 * sets the page to 1 and asks the presenter for both totals and orders. Load-more asks for the
 * current page only. The presenter answers through `showTotalPrice`, `showOrders` and
 * `disProgress`. `mCurrentPage`, `isHaveMorePage` and `mList` are shared between the requests and
 * these callbacks, and the adapter displays `mList` directly.
 */
package com.snail.shop.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.MemberOrderPriceBean
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.bean.TabFilterBean
import com.calritia.snailshop.bean.WindowOrderBean
import com.calritia.snailshop.databinding.FragmentWeChatMallOrderBinding
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.NumberUtils
import com.calritia.snailshop.view.activity.SWOrderDetailActivity
import com.calritia.snailshop.view.base.BaseBindingFragment
import com.calritia.snailshop.view.customview.FilterPopup
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.shop.common.custom.dialog.RangeTimePickerDialog
import com.snail.shop.common.custom.recycler.FirstItemMarginDecoration
import com.snail.shop.common.custom.recycler.LastItemMarginDecoration
import com.snail.shop.mvp.contract.WeChatMallOrderContract
import com.snail.shop.mvp.presenter.WeChatMallOrderPresenterImpl
import com.snail.shop.mvp.ui.adapter.WeChatMallOrderAdapter
import com.snail.shop.mvvm.ui.activity.WeChatMallOrderSearchAct
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class WeChatMallOrderFragment :
        BaseBindingFragment<FragmentWeChatMallOrderBinding>(), WeChatMallOrderContract.View {

    /**
     * Read from the "member_id" argument, 0 when absent, and sent with every presenter request and
     * to the search screen.
     */
    private var mMemberId = 0

    /**
     * 是否是独显页面
     */
    private var isSinglePage = false

    private lateinit var mDatePicker: RangeTimePickerDialog
    private lateinit var mFilterPopup: FilterPopup
    private lateinit var mAdapter: WeChatMallOrderAdapter

    /**
     * 当前条目的位置
     */
    private var mCurrentPosition = 0

    /**
     * 订单状态类型
     */
    private var mStatus = 0;

    /**
     * 支付方式
     */
    private var mPayWay = 0;

    /**
     * 配送方式
     */
    private var mDeliveryKind = -1;

    /**
     * 开始时间
     */
    private var mBeginTim: Long = 0

    /**
     * 结束时间
     */
    private var mEndTime: Long = 0

    /**
     * 当前页码
     */
    private var mCurrentPage = 0

    /**
     * 订单列表数据
     */
    private val mList: MutableList<WindowOrderBean> = arrayListOf()


    /**
     * 是否还有更多页
     */
    private var isHaveMorePage = true

    private lateinit var mPresenter: WeChatMallOrderPresenterImpl

    override fun setLayoutResourceId(): Int {
        // The presenter is created and attached here, and `getData` needs it to exist before the
        // first request.
        mPresenter = WeChatMallOrderPresenterImpl()
        mPresenter.attachView(this)

        return R.layout.fragment_we_chat_mall_order
    }

    override fun init(savedInstanceState: Bundle?) {
        arguments?.run {
            // Argument keys match those a caller puts in the `Bundle` given to `newInstance`.
            mMemberId = getInt("member_id", 0)
            isSinglePage = getBoolean("is_single_page", false)
        }

        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, for example after returning from the order detail screen, so
        // totals and page 1 are fetched again and pages loaded earlier are dropped.
        getData()
    }


    private fun initView() {
        // As a standalone page the back button gets a transparent style; otherwise a spacer is
        // sized to the status bar height.
        if (isSinglePage) {
            mBinding.ivWxMallBack.setBackgroundResource(R.drawable.shape_wx_mall_back_transparent)
            mBinding.ivWxMallBack.setImageResource(R.drawable.back_black)
        } else {
            val params = mBinding.vWxMallOrderStatusHeight.layoutParams as LinearLayout.LayoutParams
            params.height = ImmersionBar.getStatusBarHeight(_mActivity)
            mBinding.vWxMallOrderStatusHeight.layoutParams = params
        }

        // 默认当月的第一天
        mBeginTim = DataUtils.dateToStamp(
            "yyyy/MM/dd",
            DataUtils.getFirstdayofThisMonth("yyyy/MM/dd")
        ).toLong()
        // 默认今天
        mEndTime = DataUtils.getNowDayEndStamp()
        mBinding.tvDateRange.text =
            DataUtils.stampToDate("yyyy/MM/dd", mBeginTim) + "-" +
            DataUtils.stampToDate("yyyy/MM/dd", mEndTime)

        mDatePicker = RangeTimePickerDialog.newInstance()
        mDatePicker.addCallback(object : RangeTimePickerDialog.TimeCallBack {
            override fun timeSelected(beginMillisecound: Long, endMillisecound: Long) {
                // The picker reports milliseconds; they are divided by 1000, widened to the start
                // of the begin day and the end of the end day, and `.time` is divided by 1000
                // again before storing.
                val beginTime = DataUtils.getCustomizeDayMorning(0, beginMillisecound / 1000).time / 1000
                val endTime = DataUtils.getCustomizeDayNight(0, endMillisecound / 1000).time / 1000
                // 如果开始时间大于结束时间
                if (beginTime > endTime)
                    // An invalid range keeps the previous dates and triggers no reload.
                    showMsg("开始时间不能大于结束时间")
                else {
                    mBeginTim = beginTime
                    mEndTime = endTime
                    mBinding.tvDateRange.text =
                            DataUtils.stampToDate("yyyy/MM/dd", mBeginTim) + "-" +
                            DataUtils.stampToDate("yyyy/MM/dd", mEndTime)
                    getData()
                }
            }
        })


        mFilterPopup = FilterPopup(_mActivity, R.color.color_theme)
            .apply { setShowBottomCorners(true); setShowCenter(true) }

        val tab1 = TabFilterBean.TabBean().apply {
            name = "订单状态"
            type = 1
            singleFilters = listOf(
                "全部", "待付款", "待发货", "配送中", "已完成", "已取消", "已关闭", "已退款"
            )
        }
        val tab2 = TabFilterBean.TabBean().apply {
            name = "支付方式"
            type = 1
            singleFilters = listOf(
                "全部", "微信支付", "会员余额", "货到付款", "收钱吧"
            )
        }
        val tab3 = TabFilterBean.TabBean().apply {
            name = "配送方式"
            type = 1
            singleFilters = listOf(
                "全部", "商家配送", "自提", "UU跑腿"
            )
        }

        val filterBean = TabFilterBean().apply {
            tabs = listOf(tab1, tab2, tab3)
        }

        mFilterPopup.run {
            setData(filterBean).setOnItemClickListener(object : FilterPopup.ExOnItemClickListener() {
                override fun onItemClick(position: Int, filter: String?, tag: Int) {
                    //重置当前页为1
                    mCurrentPage = 1
                    // `tag` is the tab index in the order tab1, tab2, tab3. Status stores the
                    // position as is, so "全部" is 0. Payment maps positions 1–4 to 14–17 and "全部"
                    // to 0. Delivery stores position minus 1, so "全部" gives -1, the default, and
                    // "自提" at position 2 gives 1.
                    when (tag) {
                        0 -> mStatus = position
                        1 -> mPayWay = when (position) {
                            1 -> 14
                            2 -> 15
                            3 -> 16
                            4 -> 17
                            else -> 0
                        }
                        else -> mDeliveryKind = position - 1
                    }

                    // A filter change reloads from page 1 together with the totals.
                    getData()
                }
            })
        }


        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(context)
        (mBinding.includeRecycler.rvSimple.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false

        //设置分割线
        mBinding.includeRecycler.rvSimple.addItemDecoration(
                    HorizontalDividerItemDecoration.Builder(context)
                        .sizeResId(R.dimen.dp_15)
                        .colorResId(android.R.color.transparent)
                        .build()
                )

        /**
         * 在Rv的最上面和最下面添加间隙
         */
        mBinding.includeRecycler.rvSimple.addItemDecoration(
            FirstItemMarginDecoration(15f))

        // The bottom gap is added only when embedded.
        if (!isSinglePage) {
            mBinding.includeRecycler.rvSimple.addItemDecoration(
                LastItemMarginDecoration(60f))
        }


        // The adapter holds `mList` itself, so `showOrders` changes that list and only needs to
        // notify.
        mAdapter = WeChatMallOrderAdapter(mList).apply {
            bindToRecyclerView(mBinding.includeRecycler.rvSimple)
            setEmptyView(R.layout.empty_view)
        }
    }

    private fun initEvent() {
        mBinding.ivWxMallBack.setOnClickListener {
             this@WeChatMallOrderFragment._mActivity.finish()
        }

        mBinding.ivWxMallOrderSearch.setOnClickListener {
            WeChatMallOrderSearchAct.start(_mActivity, mMemberId)
        }

        mBinding.ivWxMallOrderFilter.setOnClickListener {
            mFilterPopup.showAsDropDown(mBinding.rlWxMallOrderTitle)
        }

        mBinding.llDateRange.setOnClickListener {
            mDatePicker.show(_mActivity.supportFragmentManager, "order_date_picker")
        }

        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // `isHaveMorePage` comes from the last pager. When it is false the footer is set
                // to the no-more-data state, and `showOrders` clears that state again once a page
                // reports more.
                if (isHaveMorePage) {
                    getData(false)
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData()
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getData()
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mCurrentPosition = position
            // `position` indexes `mList`. The detail screen receives the order's id and status.
            val data = mList[position]
            val bundle = Bundle()
            bundle.putInt("order_id", data.order_id)
            bundle.putInt("status", data.status)
            val intent = Intent(_mActivity, SWOrderDetailActivity::class.java)
            intent
                    .putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * 获取订单金额和订单列表
     */
    private fun getData(isRefresh: Boolean = true) {
        // A refresh resets the page and reloads totals. A load-more keeps `mCurrentPage`, which
        // `showOrders` has already moved to the next page.
        if (isRefresh) {
            mCurrentPage = 1
            mPresenter.getOrderPrice(mMemberId, mBeginTim,mEndTime)
        }

        mPresenter.getWindowOrders(
                mStatus,
                mPayWay,
                mDeliveryKind,
                mMemberId,
                mBeginTim,
                mEndTime,
                mCurrentPage)
    }

    /**
     * Both the refresh and the load-more animation are ended, whichever request just finished.
     */
    override fun disProgress() {
        super.disProgress()

        if(mBinding.includeRecycler.srlSimple != null) {
            mBinding.includeRecycler.srlSimple.finishRefresh()
            mBinding.includeRecycler.srlSimple.finishLoadMore()
        }
    }

    override fun showTotalPrice(info: MemberOrderPriceBean) {
        // Amounts pass through `NumberUtils.saveTwo` and get the currency tag prefixed. The
        // undelivered count is shown as plain text.
        mBinding.tvOrderTotalPrice.text = _mActivity.getString(R.string.rmb_tag) + NumberUtils.saveTwo(info.order_price)
        mBinding.tvThirdSendPrice.text = _mActivity.getString(R.string.rmb_tag) + NumberUtils.saveTwo(info.third_price)
        mBinding.tvNoDeliveryNum.text = String.format("%s", info.not_delivered_num)
    }

    override fun showOrders(list: List<WindowOrderBean>, pager: Pager) {
        // Trace: a refresh sets the page to 1, so the list is cleared. If the pager reports more,
        // the page becomes 2 and the next load-more requests page 2 and appends to the list. If
        // the pager reports no more, the page stays and the next load-more makes no request.
        if(mCurrentPage == 1) {
            mList.clear()
        }

        isHaveMorePage = pager.isHaveMorePage

        if (isHaveMorePage) {
            mCurrentPage++
            mBinding.includeRecycler.srlSimple.resetNoMoreData()
        }

        mList.addAll(list);

        mAdapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * `args` may carry "member_id" and "is_single_page", which `init` reads. A null `args`
         * leaves the defaults 0 and false.
         */
        fun newInstance(args: Bundle? = null): WeChatMallOrderFragment {
            return WeChatMallOrderFragment().apply { this.arguments = args }
        }
    }
}
