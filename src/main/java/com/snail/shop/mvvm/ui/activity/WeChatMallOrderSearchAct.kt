/*
 * Searches one member's mini-mall orders by keyword and shows them in a paged, pull-to-refresh
 * list. start passes the member id as the "INT" extra, and init reads it back. actionSearch stores
 * the typed keywords and runs a refresh search. Load-more then asks for the page number the server
 * last returned. Each response goes through showOrders into mList, the same list the adapter was
 * built on, so the adapter always shows what the activity holds. doFinally calls showContentView,
 * which stops both the refresh and load-more spinners after every request ends.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.bean.WindowOrderBean
import com.calritia.snailshop.bean.WindowOrderListBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.databinding.ActWechatMallOrderSearchBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.rxjava.Lifecycleable
import com.calritia.snailshop.utils.rxjava.RxLifecycleUtils
import com.calritia.snailshop.view.activity.SWOrderDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.link.base.NullViewModel
import com.snail.shop.common.base.AppRxActivity
import com.snail.shop.mvp.ui.adapter.WeChatMallOrderAdapter
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 微信小商城订单搜索界面
 */
class WeChatMallOrderSearchAct : AppRxActivity<NullViewModel, ActWechatMallOrderSearchBinding>() {
    /**
     * Set only in initRecycler; it is lateinit, so any access before initRecycler runs throws.
     */
    private lateinit var mAdapter: WeChatMallOrderAdapter
    private var mMemberId: Int = 0
    /**
     * The adapter's backing list, changed in place so that notifyDataSetChanged shows the edits;
     * item clicks index into it by position.
     */
    private val mList: MutableList<WindowOrderBean> = mutableListOf()
    /**
     * The next page to request: reset to 1 on refresh and moved to the pager's requestPage while
     * more pages exist; showOrders also treats a value of 1 as "replace the list".
     */
    private var mPage = 1
    /**
     * The last submitted keywords; pull-to-refresh and load-more reuse this value rather than the
     * current text in the field.
     */
    private var mKeywords = ""
    override fun layoutId(): Int {
        return R.layout.act_wechat_mall_order_search
    }


    override fun init(savedInstanceState: Bundle?) {
        mMemberId = intent.getIntExtra("INT", 0)
        // initRecycler must run before initEvent, because initEvent puts the item click listener
        // on mAdapter.
        initRecycler()
        initEvent()
    }


    override fun createViewModel() {

    }


    private fun initRecycler() {
        mAdapter = WeChatMallOrderAdapter(mList).apply {
            mBinding.rvSimple.layoutManager = LinearLayoutManager(this@WeChatMallOrderSearchAct)
            mBinding.rvSimple.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@WeChatMallOrderSearchAct)
                    .sizeResId(R.dimen.dp_15)
                    .colorResId(android.R.color.transparent).build()
            )
            bindToRecyclerView(mBinding.rvSimple)
            // Shown by the adapter while mList holds no orders.
            setEmptyView(R.layout.empty_view)
        }
    }

    private fun initEvent() {
        with(mBinding) {
            ivWxMallBack.setOnClickListener {
                finish()
            }
            tvWxMallOrderSearch.setOnClickListener {
                actionSearch()
            }
            edWxMallOrderSearch.setOnEditorActionListener { _, actionId, event ->
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    actionSearch()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            edWxMallOrderSearch.addTextChangedListener(object : CustomTextWatcher() {
                override fun searchInput(input: String?) {
                    super.searchInput(input)
                    // The search button is enabled, with the theme background, only while the
                    // field has text; empty text greys it out and disables it.
                    if (TextUtils.isEmpty(input)) {
                        tvWxMallOrderSearch.isEnabled = false
                        tvWxMallOrderSearch.setBackgroundResource(R.drawable.shape_cir_23_cccccc_solid)
                    } else {
                        tvWxMallOrderSearch.isEnabled = true
                        tvWxMallOrderSearch.setBackgroundResource(com.snail.common.R.drawable.shape_cir_23_theme_solid)
                    }
                }
            })
            // Load-more keeps the current mPage, while refresh starts again from page 1.
            srlSimple.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshlayout: RefreshLayout) {
                    searchWindowOrder(false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    searchWindowOrder(true)
                }
            })
            // Opens the order detail screen, passing the clicked order's order_id and status as
            // extras.
            mAdapter.setOnItemClickListener { _, _, position ->
                val bean = mList[position]
                val bundle = Bundle()
                bundle.putInt("order_id", bean.order_id)
                bundle.putInt("status", bean.status)
                val intent = Intent(this@WeChatMallOrderSearchAct, SWOrderDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    private fun actionSearch() {
        mKeywords = mBinding.edWxMallOrderSearch.text?.toString() ?: ""
        // Blank input stops here, so the keyboard stays open and no request is sent.
        if (TextUtils.isEmpty(mKeywords)) return
        closeKeyboard()
        searchWindowOrder(true)
    }


    override fun showContentView() {
        super.showContentView()
        // Guards against a binding that is not yet available when the base class calls this
        // method.
        if (mBinding != null) {
            mBinding.srlSimple.finishRefresh()
            mBinding.srlSimple.finishLoadMore()
        }
    }


    private fun searchWindowOrder(isRefresh: Boolean = false) {
        // Only a refresh resets paging and shows the loading view; load-more fetches mPage quietly
        // under the footer spinner.
        if (isRefresh) {
            mPage = 1
            showLoadingView()
        }
        NetApi.getInstance()
            .moduleTwo()
            .searchWindowOrderList(mMemberId, mPage, mKeywords)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(this as Lifecycleable<*>))
            .doFinally {
                showContentView()
            }
            .subscribe(object : BaseSubscriber<BaseEntity<WindowOrderListBean>>(this@WeChatMallOrderSearchAct) {
                override fun onNextWithCatchError(t: BaseEntity<WindowOrderListBean>) {
                    super.onNextWithCatchError(t)
                    // Error responses and responses without data leave the list and paging
                    // unchanged.
                    if (t.isError) return
                    t.data?.let { data ->
                        showOrders(data.list, data.pager)
                    }
                }
            })
    }

    fun showOrders(list: List<WindowOrderBean>?, pager: Pager?) {
        // Page 1 replaces the list and later pages append to it. For example, a refresh loads 10
        // orders, and the pager reports more pages with requestPage 2, so mPage becomes 2. The
        // next load-more then fetches page 2 and adds its orders after the first 10.
        if (mPage == 1) {
            mList.clear()
        }
        list?.let {
            mList.addAll(list)
        }
        mAdapter.notifyDataSetChanged()
        // Without a pager, mPage and the no-more-data flag keep their previous values.
        pager?.let { page ->
            if (page.isHaveMorePage) {
                mPage = page.requestPage
                mBinding.srlSimple.setNoMoreData(false)
            } else {
                mBinding.srlSimple.setNoMoreData(true)
            }
        }
    }

    companion object {

        /**
         * Writes memberId under "INT" into args, or into a new Bundle when args is null, and
         * starts the search screen with those extras.
         */
        fun start(activity: Activity, memberId: Int = 0, args: Bundle? = null) {
            Intent(activity, WeChatMallOrderSearchAct::class.java).apply {
                putExtras((args ?: Bundle()).apply {
                    putInt("INT", memberId)
                })
                activity.startActivity(this)
            }
        }
    }
}
