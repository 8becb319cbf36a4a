/*
 * Shows a paged list of medical-care records fetched from the server, filtered by category tab,
 * pet id, search text, time range and, in some cases, store. Each filter control writes its own
 * field and then calls getList, which reloads from page 1 unless it is loading more. Every
 * response goes through setMedicalCares into mList, which the adapter shares, so the list is
 * always changed in place. Deleting asks for confirmation, calls the server, and removes the row
 * only on success. The store filter popup exists only when a positive pet id comes with the chain
 * flag, and only after the store list has loaded.
 */
package com.snail.shop.mvvm.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.borax12.materialdaterangepicker.date.DatePickerDialog
import com.calritia.snailshop.CustomApp
import com.calritia.snailshop.R
import com.calritia.snailshop.activity.Base.BaseSubscriber
import com.calritia.snailshop.api.NetApi
import com.calritia.snailshop.bean.MedicalCaresListBean
import com.calritia.snailshop.bean.Pager
import com.calritia.snailshop.bean.ShopsBean
import com.calritia.snailshop.bean.TabFilterBean
import com.calritia.snailshop.dataBean.BaseEntity
import com.calritia.snailshop.dataBean.MedicalCareBean
import com.calritia.snailshop.databinding.ActMedicalHomeBinding
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.ToasUtils
import com.calritia.snailshop.view.activity.MedicalAddActivity
import com.calritia.snailshop.view.activity.MedicalSetActivity
import com.calritia.snailshop.view.customview.FilterPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.DialogHelper
import com.snail.link.base.AppActivity
import com.snail.link.base.NullViewModel
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.common.util.UserHelper
import com.snail.shop.mvvm.ui.adapter.MedicalHomeAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar

/**
 * Description: 医疗列表页
 */
class MedicalHomeAct : AppActivity<NullViewModel, ActMedicalHomeBinding>(), DatePickerDialog.OnDateSetListener {

    /**
     * Assigned in initRecycler. It must exist before initEvent attaches the child-click listener
     * to it and before initData sets its store flag.
     */
    lateinit var mAdapter: MedicalHomeAdapter

    /**
     * The four-item time menu, shown by the filter button when the store popup is not in use.
     */
    private var mDataDialog: MaterialDialog? = null
    private var mDatePickerDialog: DatePickerDialog? = null
    /**
     * Built only once the store list has arrived. Until then it is null, and the safe call in
     * onClick makes the filter button do nothing.
     */
    private var mFilterPopup: FilterPopup? = null
    /**
     * Decides in onClick whether the filter button opens the popup or the plain time dialog.
     */
    private var mIsShowStore = false
    /**
     * A begin and end of 0 mean no time limit, as filterTime(0) sets them. filterTime's other
     * presets store milliseconds divided by 1000.
     */
    private var mBeginTime: Long = 0
    private var mEndTime: Long = 0

    private var mPetId = 0 // 宠物id
    /**
     * Starts at 0 and changes only through the store tab of the popup.
     */
    private var mStoreId = 0
    /**
     * Created only when the store filter is shown, and initFilter dereferences it with !!. After
     * loading, index 0 holds a blank placeholder bean.
     */
    private var mStores: MutableList<ShopsBean.StoreShopBean>? = null
    /**
     * Category code sent with every list request, always one of the companion TYPE constants.
     */
    private var mKind = TYPE_VACCINE
    /**
     * Page sent to the server: 1 after any refresh, otherwise the pager's requestPage from the
     * last response that had more pages.
     */
    private var mPage = 1
    private var mKeywords: String? = ""

    //记录点击的item
    var mChooseIndex = -1

    /**
     * Order matters: the tab is checked before its listener is attached in initEvent, so only
     * initData issues the first request.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initPicker()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        // An unknown type value leaves every radio button unchecked while still being sent as the
        // kind.
        mKind = intent.getIntExtra(EXTRA_TYPE, TYPE_VACCINE)
        mPetId = intent.getIntExtra(EXTRA_ID, 0)
        when (mKind) {
            TYPE_VACCINE -> mBinding.rgMedicalHomeTab.check(mBinding.rbMedicalHomeVaccine.id)
            TYPE_PET_OUT -> mBinding.rgMedicalHomeTab.check(mBinding.rbMedicalHomeOut.id)
            TYPE_PET_IN -> mBinding.rgMedicalHomeTab.check(mBinding.rbMedicalHomeIn.id)
            TYPE_PET_IN_AND_OUT -> mBinding.rgMedicalHomeTab.check(mBinding.rbMedicalHomeInAndOut.id)
        }
    }

    private fun initPicker() {
        val calendar = Calendar.getInstance()
        // Range picker that opens on today's date and reports back to onDateSet on this activity.
        mDatePickerDialog = DatePickerDialog.newInstance(
            this, calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        mDatePickerDialog?.setStartTitle("开始时间")
        mDatePickerDialog?.setEndTitle("结束时间")

        // Item indexes go straight into filterTime and match the order of the popup's time tab, so
        // both menus share one switch.
        mDataDialog = MaterialDialog.Builder(this)
            .items("全部", "本日", "本月", "自定义")
            .itemsCallback { _: MaterialDialog?, _: View?, which: Int, _: CharSequence? ->
                filterTime(which)
            }.build()
    }

    private fun initRecycler() {
        // The adapter holds mList itself. That is why setMedicalCares and delMedical change that
        // list in place and then notify.
        mAdapter = MedicalHomeAdapter(mList)
        mBinding.includeRecycler.rvSimple.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(mBinding.includeRecycler.rvSimple)
        mAdapter.setEmptyView(R.layout.empty_medical_home)
    }

    private fun initEvent() {
        mBinding.setOnClick(this)
        // Each input the watcher reports replaces the keywords and reloads page 1 with all other
        // filters kept.
        mBinding.edMedicalHomeSearch.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(input: String) {
                mKeywords = input
                getList()
            }
        })

        // Ids that match none of the four buttons keep the previous kind but still reload.
        mBinding.rgMedicalHomeTab.setOnCheckedChangeListener { _, checkedId: Int ->
            if (checkedId == mBinding.rbMedicalHomeVaccine.id) {
                mKind = TYPE_VACCINE
            } else if (checkedId == mBinding.rbMedicalHomeOut.id) {
                mKind = TYPE_PET_OUT
            } else if (checkedId == mBinding.rbMedicalHomeIn.id) {
                mKind = TYPE_PET_IN
            } else if (checkedId == mBinding.rbMedicalHomeInAndOut.id) {
                mKind = TYPE_PET_IN_AND_OUT
            }
            getList()
        }

        // Pull-to-refresh restarts at page 1. Load-more keeps mPage, so new rows are appended.
        mBinding.includeRecycler.srlSimple.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getList(false)
            }
        }
        )

        // The position indexes mList directly. A tap on the row opens the detail screen, and a tap
        // on the delete view asks for confirmation.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mChooseIndex = position
            val entity = mList[position]
            if (view.id == R.id.cl_item_medical_home) {
                toDetail(entity)
            } else if (view.id == R.id.tv_item_medical_home_del) {
                showDelDialog(entity)
            }
        }
    }

    private fun initData() {
        // The store filter needs both a positive pet id and the chain flag. Otherwise mStores
        // stays null and no store request is made.
        mIsShowStore = mPetId > 0 && CustomApp.isChain
        if (mIsShowStore) {
            mAdapter.mIsShowStore = true
            mStores = ArrayList()
            getStoreList()
        }
        getList()
    }

    override fun onDateSet(
        view: DatePickerDialog,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int,
        yearEnd: Int,
        monthOfYearEnd: Int,
        dayOfMonthEnd: Int
    ) {
        // The picker's months are zero-based, so 1 is added. Values below 10 are zero-padded, so
        // month index 2 becomes "03" and day 5 becomes "05".
        val currentMonth = monthOfYear + 1
        val timeBegin: String
        timeBegin = "$year/" + (if (currentMonth < 10) "0$currentMonth" else currentMonth
            .toString()) + "/" + (if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth
            .toString()) + " 00:00:00"
        val endMonth = monthOfYearEnd + 1
        val timeEnd: String
        // The end string uses hour 24 of the last chosen day, whereas the begin string starts at
        // 00:00:00.
        timeEnd = yearEnd.toString() + "/" + (if (endMonth < 10) "0$endMonth" else endMonth
            .toString()) + "/" + (if (dayOfMonthEnd < 10) "0$dayOfMonthEnd" else dayOfMonthEnd
            .toString()) + " 24:00:00"
        try {
            val beginTime: Long = DataUtils.dateToStamp(
                "yyyy/MM/dd HH:mm:ss", timeBegin
            ).toLong()
            val endTime: Long = DataUtils.dateToStamp("yyyy/MM/dd HH:mm:ss", timeEnd)
                .toLong()
            // A reversed range only shows a toast. The previous time filter stays in force and no
            // reload happens.
            if (beginTime > endTime) {
                ToasUtils.toastLong(this, "开始时间不能大于结束时间")
                return
            }
            mBeginTime = beginTime
            mEndTime = endTime
            getList()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    /**
     * The record id travels under the same "ID" extra key this screen uses for the pet id.
     */
    private fun toDetail(entity: MedicalCareBean) {
        val intent = Intent(this, MedicalDetailAct::class.java)
            .putExtra(EXTRA_ID, entity.id)
        startActivity(intent)
    }

    private fun showDelDialog(entity: MedicalCareBean) {
        MaterialDialog.Builder(this)
            .title("温馨提示")
            .content("是否删除此医疗项目？")
            .positiveText("确定删除")
            .onPositive { _, _ -> delMedical(entity) }
            .show()
    }

    private fun delMedical(entity: MedicalCareBean) {
        // Sends the shop id and the record id. A failed response only passes through
        // BaseSubscriber, and the list is left untouched.
        NetApi.getInstance().delMedicalCares(UserHelper.getShopId(), entity.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<BaseEntity<*>>(this) {
                override fun onNextWithCatchError(baseBean: BaseEntity<*>) {
                    super.onNextWithCatchError(baseBean)
                    if (baseBean.isSuccess) {
                        showMessage("删除成功！")
                        // The row is removed only after a successful response, looked up by id
                        // in the list as it is now.
                        val index = mList.indexOfFirst { it.id == entity.id }
                        if (index >= 0) {
                            mList.removeAt(index)
                            mAdapter.notifyItemRemoved(index)
                        }
                    }
                }
            })
    }

    private fun getStoreList() {
        // Loads the stores for the filter popup. If the response is an error, the popup is never
        // built.
        NetApi.getInstance().moduleOne().storeList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseSubscriber<BaseEntity<List<ShopsBean.StoreShopBean>>>(this) {
                override fun onNextWithCatchError(baseEntity: BaseEntity<List<ShopsBean.StoreShopBean>>) {
                    super.onNextWithCatchError(baseEntity)
                    if (baseEntity.isError) {
                        return
                    }
                    initFilter(baseEntity.data)
                }
            })
    }

    /**
     * Builds the popup with two tabs. Tag 0 is the time tab and tag 1 is the store tab, in the
     * order of filterData.tabs.
     */
    fun initFilter(stores: List<ShopsBean.StoreShopBean>?) {
        mFilterPopup = FilterPopup(this)
        mFilterPopup!!.setOnItemClickListener(object : FilterPopup.OnItemClickListener {
            override fun onItemClick(position: Int, filter: String, tag: Int) {
                when (tag) {
                    0 -> filterTime(position)
                    1 -> {
                        // The positions line up because the labels start with "全部" and mStores
                        // gets a blank bean at index 0. For example, stores A and B give labels
                        // [全部, A, B] and mStores [blank, A, B], so position 2 selects B.
                        mStoreId = mStores!![position].store_id
                        getList()
                    }
                }
            }

            // The popup's confirm and dismiss events are ignored. Custom ranges come only through
            // the date picker.
            override fun onConfirm(startTime: Long, endTime: Long) {}
            override fun onDismiss() {}
        })

        val tabBean = TabFilterBean.TabBean()
        tabBean.name = "时间筛选"
        tabBean.setType(1)
        tabBean.singleFilters = listOf("全部", "本日", "本月", "自定义")

        val storeBean = TabFilterBean.TabBean()
        storeBean.name = "门店筛选"
        storeBean.setType(1)
        // With null stores, the store tab gets no options and mStores keeps whatever it held.
        if (stores != null) {
            mStores?.clear()
            mStores?.addAll(stores)
            val singleFilters: MutableList<String> = ArrayList()
            singleFilters.add("全部")
            for (bean in mStores!!) {
                singleFilters.add(bean.store_name)
            }
            // The placeholder is inserted after the labels are built, so it never shows up as a
            // label.
            mStores?.add(0, ShopsBean.StoreShopBean())
            // 更新门店列表数据
            storeBean.singleFilters = singleFilters
        }

        val filterData = TabFilterBean()
        filterData.tabs = listOf(tabBean, storeBean)
        mFilterPopup!!.setData(filterData)
    }

    /**
     * Cases 0 to 2 set the range and reload right away. Any other index does nothing.
     */
    private fun filterTime(which: Int) {
        when (which) {
            0 -> {
                // 全部数据
                mBeginTime = 0
                mEndTime = 0
                getList()
            }
            1 -> {
                // 本日
                mBeginTime = DataUtils.getStartTime().time / 1000
                mEndTime = DataUtils.getEndTime().time / 1000
                getList()
            }
            2 -> {
                // 本月
                mBeginTime = DataUtils.getTimesMonthmorning().time / 1000
                mEndTime = DataUtils.getTimesMonthnight().time / 1000
                getList()
            }
            3 -> {
                // 自定义
                mDatePickerDialog?.show(fragmentManager, "DatePickerDialog")
            }
        }
    }

    /**
     * The default isRefresh restarts at page 1 and shows the loading view. Load-more skips both
     * and reuses mPage.
     */
    private fun getList(isRefresh: Boolean = true) {
        if (isRefresh) {
            mPage = 1
            showLoadingView()
        }
        NetApi.getInstance().moduleOne()
            .getMedicalCaresList(
                mPetId,
                mStoreId,
                mKind,
                mBeginTime,
                mEndTime,
                mKeywords,
                mPage
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { DialogHelper.dismissProgressDialog() }
            .subscribe(object :
                BaseSubscriber<BaseEntity<MedicalCaresListBean?>>(this) {
                // Restores the content view, which also stops the refresh and load-more spinners.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showContentView()
                }

                override fun onNextWithCatchError(baseEntity: BaseEntity<MedicalCaresListBean?>) {
                    super.onNextWithCatchError(baseEntity)
                    showContentView()
                    if (baseEntity.isError) {
                        return
                    }
                    // Data that is missing or null leaves the list and paging as they were.
                    baseEntity.data?.let { setMedicalCares(it.list, it.pager) }
                }
            })
    }

    /**
     * Declared with val and shared with the adapter. Replace its contents, never the list itself.
     */
    val mList: MutableList<MedicalCareBean> = ArrayList()

    fun setMedicalCares(list: List<MedicalCareBean>?, pager: Pager?) {
        // The first page replaces the rows, and later pages append to them.
        if (mPage == 1) {
            mList.clear()
        }
        if (list != null) {
            mList.addAll(list)
        }
        mAdapter.notifyDataSetChanged()

        if (pager != null) {
            // Stores requestPage as the next page to load. A null pager leaves both mPage and the
            // no-more-data flag unchanged.
            if (pager.isHaveMorePage) {
                mPage = pager.requestPage
                mBinding.includeRecycler.srlSimple.setNoMoreData(false)
            } else {
                mBinding.includeRecycler.srlSimple.setNoMoreData(true)
            }
        }
    }

    /**
     * Both refresh and load-more are finished here, since either may be the one in progress.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding.includeRecycler.srlSimple.finishRefresh()
        mBinding.includeRecycler.srlSimple.finishLoadMore()
    }

    override fun onClick(v: View) {
        if (v == mBinding.titleLeft) {
            finish()
        } else if (v == mBinding.flMedicalHomeFilter) {
            if (mIsShowStore) {
                mFilterPopup?.showAsDropDown(mBinding.titleLeft)
            } else {
                mDataDialog?.show()
            }
        } else if (v == mBinding.flMedicalHomeAdd) {
            // Starts the "medical_begin" analytics timer before opening the add screen for this
            // pet id.
            AnalysisHelper.with(this)
                .time("medical_begin")
            MedicalAddActivity.start(this, mPetId)
        } else if (v == mBinding.flMedicalHomeDrug) {
            ActivityJump.toActivity(this, MedicalSetActivity::class.java)
        }
    }

    /**
     * Coming back from another screen reloads page 1 with the current filters.
     */
    override fun onRestart() {
        super.onRestart()
        getList()
    }

    override fun layoutId(): Int {
       return R.layout.act_medical_home
    }

    /**
     * The TYPE values are sent to the server as the kind and select the matching tab in initView.
     */
    companion object {
        const val TYPE_VACCINE = 1 // 疫苗
        const val TYPE_PET_OUT = 2
        const val TYPE_PET_IN = 3 // 体内
        const val TYPE_PET_IN_AND_OUT = 7 // 体内外

        private const val EXTRA_TYPE = "TYPE"
        private const val EXTRA_ID = "ID"

        /**
         * Puts the type and pet id under the keys that initView reads.
         */
        @JvmStatic
        fun start(activity: Activity, type: Int, petId: Int) {
            val intent = Intent(activity, MedicalHomeAct::class.java)
                .putExtra(Companion.EXTRA_TYPE, type)
                .putExtra(Companion.EXTRA_ID, petId)
            activity.startActivity(intent)
        }
    }

    override fun createViewModel() {}
}
