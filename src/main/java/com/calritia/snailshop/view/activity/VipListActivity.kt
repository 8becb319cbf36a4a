/*
 * Shows a paged member list whose behaviour depends on the "choseMode" intent extra. Mode 0
 * browses and opens member details. Mode 1 returns one picked member. Mode 2 collects member beans
 * in mSelectedVip, and mode 3 collects member ids in mMemberSelectIds. Search text, quick-filter
 * chips, the sort popup and the filter popup each write their state into VipListViewModel and then
 * call getData. getData hands the request to the view model, whose ldList result comes back
 * through showMember. showMember merges each page into mList, which mAdapter displays, and updates
 * the paging and selection counters.
 */
package com.calritia.snailshop.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.MemberAddActivity
import com.calritia.snailshop.bean.SingleItemBean
import com.calritia.snailshop.bean.SortBean
import com.calritia.snailshop.bean.VipBean
import com.calritia.snailshop.databinding.ActVipListBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.SunMiUtils
import com.calritia.snailshop.view.customview.BubblePopupWindow
import com.calritia.snailshop.view.customview.SortPopup
import com.calritia.snailshop.view.customview.VipFilterPopup
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.ArrayUtil
import com.snail.link.base.AppActivity
import com.snail.link.utils.ScannerKeyEventHelper
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.mvvm.ui.adapter.VipListAdapter
import com.snail.shop.mvvm.ui.adapter.VipSortAdapter
import com.snail.shop.mvvm.viewmodel.VipListViewModel

/**
 * 筛选出来的会员
 */
class VipListActivity : AppActivity<VipListViewModel, ActVipListBinding>() {

    /**
     * Backing list shared by reference with mAdapter. showMember clears it when page 1 arrives and
     * appends later pages. Item and child click handlers index into it by adapter position, so it
     * must stay in step with what the adapter shows.
     */
    private val mList: MutableList<VipBean.MembersBean> = ArrayList()
    private lateinit var mAdapter: VipListAdapter

    private var mVipFilterPopup: VipFilterPopup? = null
    private var mSortPop: SortPopup<SortBean>? = null
    private var mBubblePop: BubblePopupWindow? = null

    /**
     * Index of the chip last tapped in the top row. The sort popup callback writes the chosen sort
     * name into this chip, so the label lands correctly only because chip 0 is what opens that
     * popup.
     */
    private var mTopSortPosition = 0
    private lateinit var mSortAdapter: VipSortAdapter

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(VipListViewModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.act_vip_list
    }

    /**
     * initView must run first because it copies the intent extras into the view model, and
     * initRecycler and initData read those values. initRecycler creates mSortAdapter and mAdapter
     * before initEvent registers listeners on them.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPopup()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.searchTitleInput.hint = "搜索姓名、电话、宠物、会员卡、备注"
        // A missing extra gives mode 0. cashLevels may be null, which in mode 1 means any member
        // may be picked.
        mViewModel.mChoseMode = intent.getIntExtra("choseMode", 0)
        mViewModel.mActivityLevels = intent.getIntegerArrayListExtra("cashLevels")
        mViewModel.mMemberLevelIds = intent.getStringExtra("level_ids")
        mViewModel.isLossVip = intent.getIntExtra("isLoss", 0)
        // Ids passed in are preselected for mode 3. syncSelectMember marks the matching rows each
        // time a page loads.
        val selectIds = intent.getIntegerArrayListExtra("selectIds")
        if (selectIds != null) {
            for (selectId in selectIds) {
                mViewModel.mMemberSelectIds.add(selectId)
            }
        }
        // Modes 2 and 3 are multi-select, so the select-all bar and the submit button are shown.
        // Other modes keep the view model's own isAllShow value.
        if (mViewModel.mChoseMode == 2 || mViewModel.mChoseMode == 3) {
            mViewModel.isAllShow = 1
        }
        mBinding.includeTitle.searchTitleMore.visibility =
            if (mViewModel.mChoseMode == 0) View.VISIBLE else View.GONE
        mBinding.llVipListChoose.visibility =
            if (mViewModel.isAllShow == 1) View.VISIBLE else View.GONE
        mBinding.tvVipListSubmit.visibility =
            if (mViewModel.isAllShow == 1) View.VISIBLE else View.GONE
        mBinding.tvVipListNumber.text = "已选择0个会员"
    }

    private fun initPopup() {
        mBubblePop = BubblePopupWindow(
            this@VipListActivity,
            arrayListOf("创建会员", "标签管理", "等级管理", "等级变更历史")
        )
        // Each tap is logged and then routed by its exact label. A label that differs from the
        // list above opens nothing.
        mBubblePop?.setBubbleItemClickListener { _, item ->
            AnalysisHelper.with(this@VipListActivity).click("member_list_add", item)
            when (item) {
                "创建会员" -> {
                    AnalysisHelper.with(this@VipListActivity).click("add_member_begin", "新增会员")
                    ActivityJump.toActivity(this@VipListActivity, MemberAddActivity::class.java)
                }
                "标签管理" -> {
                    ActivityJump.toActivity(
                        this@VipListActivity,
                        MemberTagManageActivity::class.java
                    )
                }
                "等级管理" -> {
                    ActivityJump.toActivity(
                        this@VipListActivity,
                        VipLevelManagerActivity::class.java
                    )
                }
                "等级变更历史" -> ActivityJump.toActivity(
                    this@VipListActivity,
                    VipCardLvChangeHistoryActivity::class.java
                )
            }
        }
        mSortPop = SortPopup(this@VipListActivity)
        mSortPop?.setData(mViewModel.mSortList)
        // position indexes mSortList, and mOrderBy stores that index itself. isAsc comes from the
        // bean's sort model. The chip at mTopSortPosition is relabelled and marked chosen, and the
        // list reloads with getData's default refresh of true.
        mSortPop?.setOnSortClickListener { _, position, _ ->
            val sortBean = mViewModel.mSortList[position]
            mViewModel.mOrderBy = position
            mViewModel.isAsc = sortBean.sortModel == SortPopup.SortModel.ASC
            AnalysisHelper.with(this@VipListActivity)
                .click(
                    "member_list_cond",
                    if (mViewModel.isAsc) "${sortBean.name()}-升序" else "${sortBean.name()}-降序",
                    Pair("sub_title", sortBean.name())
                )
            val bean = mViewModel.mTopSortList[mTopSortPosition]
            bean.title = sortBean.name()
            bean.isChoose = true
            mSortAdapter.notifyItemChanged(mTopSortPosition)
            getData()
        }
        mVipFilterPopup = VipFilterPopup(this@VipListActivity).apply {
            setClickListener {
                // The filter tab is highlighted only when the returned filter collection is
                // non-empty. The filters are then stored and the list reloads.
                mBinding.tvVipListFliter.isSelected = ArrayUtil.isNotNullAndEmpty(it)
                mViewModel.mFilters = it
                getData()
            }
        }
    }

    private fun initRecycler() {
        // Chip 1 is the loss-member toggle. Its starting state mirrors the "isLoss" extra, so the
        // chip matches the first request that getData sends.
        mViewModel.mTopSortList[1].isChoose = mViewModel.isLossVip == 1
        mSortAdapter = VipSortAdapter(mViewModel.mTopSortList)
        mBinding.rvVipListSort.layoutManager =
            LinearLayoutManager(this@VipListActivity, LinearLayoutManager.HORIZONTAL, false)
        this.dividerBuilder()
            .color(Color.TRANSPARENT)
            .size(10, 1)
            .build()
            .addTo(mBinding.rvVipListSort)
        mSortAdapter.bindToRecyclerView(mBinding.rvVipListSort)
        // The member grid uses two columns when SunMiUtils.isSunMiT1() returns true and one column
        // otherwise.
        val spanCount = if (SunMiUtils.isSunMiT1()) 2 else 1
        mBinding.rvVipList.layoutManager = GridLayoutManager(this, spanCount)

        mAdapter = VipListAdapter(mList)
        mAdapter.bindToRecyclerView(mBinding.rvVipList)
        mAdapter.setEmptyView(R.layout.empty_view)
        // Rows use the adapter's choose presentation in every mode except 0.
        mAdapter.setChoose(mViewModel.mChoseMode != 0)
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        mBinding.includeTitle.searchTitleBack.setOnClickListener(this)
        mBinding.includeTitle.searchTitleMore.setOnClickListener(this)
        // This listener only records isAllChoose and relabels the box. A user tap toggles the box
        // first, so this runs before onClick reaches choseAllVip, which reads the flag.
        // checkIsAllVip setting isChecked also lands here when the state changes, but that path
        // does not run choseAllVip.
        mBinding.cbVipListAll.setOnCheckedChangeListener { _, isChecked ->
            mViewModel.isAllChoose = isChecked
            if (mViewModel.isAllChoose) {
                mBinding.cbVipListAll.text = "取消全选"
            } else {
                mBinding.cbVipListAll.text = "全选"
            }
        }

        // Load-more asks for the next page with refresh set to false. Pull-to-refresh calls
        // getData with its defaults.
        mBinding.srlVipList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getData(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getData()
            }

        })

        mBinding.includeTitle.searchTitleInput.apply {
            addTextChangedListener(object : CustomTextWatcher() {
                // Typed text searches without a loading dialog. CustomTextWatcher decides when
                // searchInput fires.
                override fun searchInput(input: String) {
                    super.searchInput(input)
                    mViewModel.mKeyWords = input
                    getData(showLoadingDialog = false)
                }
            })

            // Writing the scanned code into the field also passes through the text watcher above.
            // The cursor is then moved to the end of the text.
            addScanHelper(ScannerKeyEventHelper {
                mBinding.includeTitle.searchTitleInput.setText(it)
                mBinding.includeTitle.searchTitleInput.setSelection(it.length)
            })

            // An IME search action or an Enter key event hides the keyboard, takes the current
            // text and reloads with the loading dialog. Returning true consumes the event, and
            // false leaves any other action to default handling.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                ) {
                    //点击搜索的时候隐藏软键盘
                    this@VipListActivity.closeKeyboard()
                    mViewModel.mKeyWords = mBinding.includeTitle.searchTitleInput.text.toString()
                    getData()
                    return@setOnEditorActionListener true
                }
                false
            }
        }

        mSortAdapter.setOnItemClickListener { _, _, position ->
            sortItemClick(position, mViewModel.mTopSortList[position])
        }

        // Child views react only in browse mode. Tapping the phone view asks for confirmation
        // before dialling.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if(mViewModel.mChoseMode != 0) return@setOnItemChildClickListener

            when (view.id) {
                R.id.tv_item_vip_phone -> {
                    val bean = mList[position]
                    MaterialDialog.Builder(this@VipListActivity)
                        .title(R.string.tips)
                        .content("是否拨打电话：" + bean.phone + "？")
                        .negativeText("取消").positiveText("确定")
                        .onPositive { dialog, which ->
                            ActivityJump.callPhone(this@VipListActivity, bean.phone)
                        }.show()
                }

            }
        }

        // Each selection mode ends with a return, so only mode 0, or a mode value not handled
        // here, reaches the detail screen.
        mAdapter.setOnItemClickListener { _, _, position ->
            val bean = mList[position]
            val memberId = bean.member_id
            val intent = Intent()
            // Mode 3 toggles the id and the row flag. The counter uses the size of the id set, so
            // it includes preselected ids whose rows are not loaded. For example, 2 passed-in ids
            // plus 1 tap shows 3.
            if (mViewModel.mChoseMode == 3) {
                if (mViewModel.mMemberSelectIds.contains(memberId)) {
                    bean.isChoose = false
                    mViewModel.mMemberSelectIds.remove(memberId)
                } else {
                    bean.isChoose = true
                    mViewModel.mMemberSelectIds.add(memberId)
                }
                mBinding.tvVipListNumber.text =
                    "已选择" + mViewModel.mMemberSelectIds.size + "个会员"
                mAdapter.notifyDataSetChanged()
                checkIsAllVip()
                return@setOnItemClickListener
            }
            // Mode 2 stores the whole bean keyed by member id, because choseMultiVip hands beans
            // back to the caller rather than ids.
            if (mViewModel.mChoseMode == 2) {
                //多选
                if (mViewModel.checkIsSelected(memberId)) {
                    bean.isChoose = false
                    mViewModel.mSelectedVip.remove(memberId)
                } else {
                    bean.isChoose = true
                    mViewModel.mSelectedVip[memberId] = bean
                }
                mBinding.tvVipListNumber.text =
                    "已选择" + mViewModel.mSelectedVip.size + "个会员"
                mAdapter.notifyDataSetChanged()
                checkIsAllVip()
                return@setOnItemClickListener
            }
            // The pick goes through when there is no level list or checkVipLevel accepts the
            // member. Otherwise the tap does nothing and the screen stays open. The id is sent
            // both as a string ("id") and in its raw type ("memberId"), and the bean is sent as
            // JSON.
            if (mViewModel.mChoseMode == 1) {
                if (mViewModel.mActivityLevels == null
                    || mViewModel.checkVipLevel(mViewModel.mActivityLevels, bean)
                ) {
                    val gson = Gson()
                    intent.putExtra("id", memberId.toString())
                    intent.putExtra("memberId", memberId)
                    intent.putExtra("memberBean", gson.toJson(bean))
                    setResult(RESULT_OK, intent)
                    finish()
                }
                return@setOnItemClickListener
            }
            intent.setClass(this@VipListActivity, VipDetailMsgActivity::class.java)
            intent.putExtra("memberId", memberId)
            startActivity(intent)
        }

        // Every list response goes through showMember. The RFM setting is forwarded to the adapter
        // whenever it arrives.
        mViewModel.ldList.observe(this) {
            showMember(it.members, it.pager)
        }
        mViewModel.ldRFMSetting.observe(this) {
            mAdapter.setRFMSetting(it)
        }
    }

    /**
     * The settings request and the first list request are issued one after the other, without
     * waiting.
     */
    private fun initData() {
        mViewModel.getSetting()
        getData()
    }

    /**
     * Adapter flags are refreshed before each request, so rows render with the current loss and
     * sort state. refresh and showLoadingDialog are passed straight to getVipList.
     */
    private fun getData(refresh: Boolean = true, showLoadingDialog: Boolean = true) {
        mAdapter.setLossMember(mViewModel.isLossVip == 1)
        mAdapter.setOrderBy(mViewModel.mOrderBy)
        mViewModel.getVipList(refresh, showLoadingDialog)
    }

    /**
     * Stops both the refresh and the load-more animations whenever the base class shows content.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding.srlVipList.finishRefresh()
        mBinding.srlVipList.finishLoadMore()
    }

    /**
     * Merges one page of results. The page-1 check runs before mCurrentPage is advanced, so a
     * first-page response replaces the list. For example, a pager of page 1 with pageCount 5
     * clears mList and sets mCurrentPage to 2, while page 5 of 5 disables load-more.
     */
    private fun showMember(members: List<VipBean.MembersBean>?, pager: VipBean.PagerBean?) {
        if (mViewModel.mCurrentPage == 1) {
            mList.clear() //第一页 先移除所有
        }

        pager?.let {
            if (pager.currentPage == pager.pageCount) {
                mBinding.srlVipList.finishLoadMoreWithNoMoreData()
            } else {
                mBinding.srlVipList.resetNoMoreData()
                mViewModel.mCurrentPage = pager.currentPage + 1
            }
        } ?: mBinding.srlVipList.finishLoadMoreWithNoMoreData()

        // The header total comes from pager.count. Without a pager it falls back to the returned
        // page size, or 0 when members is null.
        pager?.let {
            mViewModel.mVipCount = pager.count
        } ?: run { mViewModel.mVipCount = members?.size ?: 0 }

        mBinding.tvVipListCount.text = String.format("(%s人)", mViewModel.mVipCount)

        if (ArrayUtil.isNotNullAndEmpty(members)) {
            if (mViewModel.mChoseMode != 0) { //如果不是首页，直接判断该会员是否已经选择
                for (ele in members!!) {
                    val memberId = ele.member_id
                    ele.isChoose = mViewModel.mSelectedVip.containsKey(memberId)
                }
            }
            mList.addAll(members!!)
        }
        // Notifies even when the page is empty, so a cleared list or the empty view is shown.
        mAdapter.notifyDataSetChanged()
        syncSelectMember()
    }

    /**
     * Mode 3 only. Reapplies the flags across every loaded page, not just the newest one, and then
     * refreshes the counter and the select-all box.
     */
    private fun syncSelectMember() {
        if (mViewModel.mChoseMode != 3) return
        for (ele in mList) {
            ele.isChoose = mViewModel.mMemberSelectIds.contains(ele.member_id)
        }
        mAdapter.notifyDataSetChanged()
        mBinding.tvVipListNumber.text =
            "已选择" + mViewModel.mMemberSelectIds.size + "个会员"
        checkIsAllVip()
    }

    /**
     * Chip 0 only opens the sort popup; the sort itself is applied in the popup callback. Chips 1
     * to 3 flip their view model flag between 0 and 1, flip the chip state and reload. Every chip
     * except 0 is logged.
     */
    private fun sortItemClick(position: Int, item: SingleItemBean) {
        this.closeKeyboard()
        mTopSortPosition = position
        if (position != 0) {
            AnalysisHelper.with(this).click("member_list_quick_cond", item.title)
        }
        when (position) {
            0 -> {
                mSortPop?.showAsDropDown(mBinding.rvVipListSort)
            }
            1 -> {
                if (item.isChoose) {
                    mViewModel.isLossVip = 0
                } else {
                    mViewModel.isLossVip = 1
                }
                item.isChoose = !item.isChoose
                mSortAdapter.notifyItemChanged(position)
                getData()
            }

            3 -> { //单次卡
                if (item.isChoose) {
                    mViewModel.isOnceCard = 0
                } else {
                    mViewModel.isOnceCard = 1
                }
                item.isChoose = !item.isChoose
                mSortAdapter.notifyItemChanged(position)
                getData()
            }
            2 -> { //小程序登录
                if (item.isChoose) {
                    mViewModel.isMiniLogin = 0
                } else {
                    mViewModel.isMiniLogin = 1
                }
                item.isChoose = !item.isChoose
                mSortAdapter.notifyItemChanged(position)
                getData()
            }
        }
    }

    /**
     * The keyboard is closed for any click. Views are matched by identity, and each handled view
     * returns after its action.
     */
    override fun onClick(v: View) {
        this.closeKeyboard()
        if (v === mBinding.includeTitle.searchTitleBack) {
            finish()
            return
        }
        if (v === mBinding.includeTitle.searchTitleMore) {
            mBubblePop?.showAsDropDown(
                v,
                DensityUtil.dip2px(this@VipListActivity, (-65).toFloat()),
                DensityUtil.dip2px(this@VipListActivity, (-5).toFloat())
            )
            return
        }
        if (v === mBinding.cbVipListAll) {
            choseAllVip()
            return
        }
        if (v === mBinding.llVipListFliter) {
            // The filter popup opens anchored below clVipInfo.
            mVipFilterPopup?.showAsDropDown(mBinding.clVipInfo)
            return
        }
        if (v === mBinding.tvVipListSubmit) {
            choseMultiVip()
        }
    }

    /***
     * 判断是不有会员没有选中
     */
    private fun checkIsAllVip() {
        // The box is checked only when every loaded row is chosen, so an empty mList also yields
        // checked.
        var isAllChose = true
        for (ele in mList) {
            if (!ele.isChoose) {
                isAllChose = false
            }

        }
        mBinding.cbVipListAll.isChecked = isAllChose
    }

    /***
     * 全选
     */
    private fun choseAllVip() {
        // isAllChoose has already been updated by the checked-change listener by the time this
        // runs.
        val mode = mViewModel.mChoseMode

        // Select-all in mode 3 adds every entry of mMemberIds, converted with toInt(), but flags
        // only the loaded rows. Deselect removes only the ids of loaded rows, so selected ids of
        // unloaded members remain in the set.
        if (mode == 3) {
            if (mViewModel.isAllChoose) {
                for (id in mViewModel.mMemberIds) {
                    mViewModel.mMemberSelectIds.add(id.toInt())
                }
                for (bean in mList) {
                    bean.isChoose = mViewModel.mMemberSelectIds.contains(bean.member_id)
                }
            } else {
                for (bean in mList) {
                    bean.isChoose = false
                    mViewModel.mMemberSelectIds.remove(bean.member_id)
                }
            }
            mAdapter.notifyDataSetChanged()
            mBinding.tvVipListNumber.text =
                "已选择" + mViewModel.mMemberSelectIds.size + "个会员"
            return
        }

        // For the other modes, mSelectedVip is rebuilt from scratch and holds either every loaded
        // row or none. The counter shows mList.size or 0 to match.
        mBinding.tvVipListNumber.text =
            "已选择" + (if (mViewModel.isAllChoose) mList.size else 0) + "个会员"
        mViewModel.mSelectedVip.clear()
        for (bean in mList) {
            bean.isChoose = mViewModel.isAllChoose
            if (mViewModel.isAllChoose) {
                mViewModel.mSelectedVip[bean.member_id] = bean
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 确认选择多个会员
     */
    private fun choseMultiVip() {
        // Mode 3 returns its ids as an integer list under "ids". An empty selection shows a
        // message and keeps the screen open.
        if (mViewModel.mChoseMode == 3) {
            if (mViewModel.mMemberSelectIds.isEmpty()) {
                showMessage("请至少选择一个会员")
                return
            }
            val intent = Intent()
            val ids = ArrayList<Int>()
            for (id in mViewModel.mMemberSelectIds) {
                ids.add(id)
            }
            intent.putIntegerArrayListExtra("ids", ids)
            setResult(RESULT_OK, intent)
            finish()
            return
        }
        // The other modes need at least one bean before the selection can be returned.
        if (mViewModel.mSelectedVip.size == 0) {
            showMessage("请至少选择一个会员")
            return
        }
        val list: MutableList<VipBean.MembersBean> = ArrayList()
        val set = mViewModel.mSelectedVip.entries
        for ((_, bean) in set) {
            list.add(bean)
        }
        // The selected beans go back through the static CustomApp.`object` field, not through the
        // result intent, which carries no extras. The caller has to read them from that field.
        CustomApp.`object` = list
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onDestroy() {
        // 清除设置的扫码枪事件监听
        mBinding.includeTitle.searchTitleInput.clearScanHelper()
        super.onDestroy()
    }
}
