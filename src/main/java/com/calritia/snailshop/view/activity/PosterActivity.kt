/*
 * Shows a filterable, paged grid of posters: a category list, optional level tabs and a keyword
 * search each set filter fields on PosterModel and then reload the poster list. The first load
 * runs as a chain. initData reads the category and level kind from the intent and requests
 * categories. showCategory then requests levels, and showLevel requests the poster list. Each
 * LiveData result is copied into a list that is shared with its adapter, and the adapter is then
 * notified. Tapping a poster opens PosterDiyActivity with its id and logs an analytics click.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.PosterBean
import com.calritia.snailshop.bean.PosterCategoryBean
import com.calritia.snailshop.bean.TabTextBean
import com.calritia.snailshop.databinding.ActivityPosterReBinding
import com.calritia.snailshop.event.EventTags
import com.calritia.snailshop.listener.CustomTextWatcher
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.GridDividerItemDecoration
import com.calritia.snailshop.view.adapter.PosterAdapter
import com.calritia.snailshop.view.adapter.PosterCategoryAdapter
import com.calritia.snailshop.view.adapter.TabTextAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.snail.common.utils.ArrayUtil
import com.snail.link.base.AppActivity
import com.snail.shop.bean.PosterLevelEntity
import com.snail.shop.common.util.AnalysisConstant
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.mvvm.viewmodel.PosterModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PosterActivity : AppActivity<PosterModel, ActivityPosterReBinding>() {

    /**
     * Backing lists passed to the three adapters in initRecycler; the show methods clear and
     * refill them in place, then notify the adapter.
     */
    private val mTabs = mutableListOf<TabTextBean>()
    private var mCategorys = mutableListOf<PosterCategoryBean>()
    private var mPosters = mutableListOf<PosterBean.ListBean>()

    override fun layoutId(): Int {
        return R.layout.activity_poster_re
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(PosterModel::class.java)
    }

    /**
     * initRecycler must run before initEvent because the listeners are attached to the adapters it
     * creates; initData runs last, so the observers are registered before the first request.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.searchTitleInput.hint = "输入海报名称关键字"
    }

    private fun initRecycler() {
        mTabAdapter = TabTextAdapter(mTabs)
        mBinding.rvPosterLevel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mTabAdapter.bindToRecyclerView(mBinding.rvPosterLevel)

        mCategoryAdapter = PosterCategoryAdapter(mCategorys)
        mBinding.rvPosterCategory.layoutManager = LinearLayoutManager(this)
        mBinding.rvPosterCategory.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#E4E5E7"))
                .sizeResId(R.dimen.view_height)
                .marginResId(R.dimen.margin_Twenty, R.dimen.margin_Twenty)
                .showLastDivider()
                .build()
        )
        mCategoryAdapter.bindToRecyclerView(mBinding.rvPosterCategory)

        mPosterAdapter = PosterAdapter(mPosters)
        mBinding.rvPosterList.layoutManager = GridLayoutManager(this, 2)
        // Two-column grid with a 20dp white gap between cells.
        mBinding.rvPosterList.addItemDecoration(GridDividerItemDecoration(DensityUtil.dip2px(this, 20f), Color.WHITE))
        mPosterAdapter.bindToRecyclerView(mBinding.rvPosterList)
        // Shown by the adapter when mPosters is empty after a load.
        mPosterAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initEvent() {
        //标题返回
        mBinding.includeTitle.searchTitleBack.setOnClickListener { finish() }
        // Load-more only fires on an explicit pull, and not at all while the list is shorter than
        // the screen.
        mBinding.srlPosterRefresh.setEnableAutoLoadMore(false)
        mBinding.srlPosterRefresh.setEnableLoadMoreWhenContentNotFull(false)
        mBinding.srlPosterRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mViewModel.getPosterList()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Only load-more passes false; refresh, search, filter taps and the refresh event
                // all use the no-argument form.
                mViewModel.getPosterList(false)
            }

        })
        mBinding.includeTitle.searchTitleInput.addTextChangedListener(object : CustomTextWatcher() {
            override fun searchInput(input: String) {
                super.searchInput(input)
                // Every search input replaces the keyword and reloads the list with the current
                // category and level filters.
                mViewModel.mKeywords = input
                mViewModel.getPosterList()
            }
        })
        mCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= mCategorys.size) {
                return@setOnItemClickListener
            }
            mCategoryAdapter.setSelectedPosition(position)
            mViewModel.mCategoryId = mCategorys[position].id
            mViewModel.getPosterList()
        }
        mTabAdapter.setOnItemClickListener { adapter, view, position ->
            mTabAdapter.setSelectedPosition(position)
            // The list is cleared first, so the tab at index 0, whose ids are null, leaves the
            // level filter empty.
            mViewModel.mLevelIds.clear()
            if (ArrayUtil.isNotNullAndEmpty(mTabs[position].primaryIds)) {
                mViewModel.mLevelIds.addAll(mTabs[position].primaryIds)
            }
            mViewModel.getPosterList()
        }
        mPosterAdapter.setOnItemClickListener { adapter, view, position ->
            if (position >= mPosters.size) {
                return@setOnItemClickListener
            }
            toPosterDetail(position)
        }
        mViewModel.ldPosterCategory.observe(this) { showCategory(it) }
        mViewModel.ldPosterLevel.observe(this) { showLevel(it) }
        mViewModel.ldPosterList.observe(this) { showPoster(it.list, it.pager) }
    }

    private fun toPosterDetail(position: Int) {
        val bean = mPosters[position]
        val intent = Intent(this, PosterDiyActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("poster_id", bean.id)
        intent.putExtras(bundle)
        startActivity(intent)
        // Logged after the detail screen is started, with the poster's id, name and a behavior id
        // built from that id.
        AnalysisHelper.with(this).click(
            "make_poster_begin",
            "制作海报",
            Pair("snail_behavior_id", AnalysisConstant.setUUID(bean.id.toString())),
            Pair("snail_poster_id", bean.id),
            Pair("snail_poster_title", bean.name),
            Pair("is_daily_poster", "否")
        )
    }

    private fun initData() {
        val bundle = intent.extras
        if (bundle != null) {
            // A missing extra gives 0, which matches the entry that showCategory prepends at index
            // 0.
            mViewModel.mCategoryId = bundle.getInt("category_id", 0)
            mViewModel.mLevelKind = bundle.getInt("levelKind", 0)
        }
        mViewModel.getPosterCategory()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPoster(event: EventTags.PosterRefresh) {
        mViewModel.getPosterList()
    }

    private fun showCategory(data: List<PosterCategoryBean>?) {
        // An empty result ends the chain here, so no level or poster request is made.
        if (ArrayUtil.isNullOrEmpty(data)) {
            return
        }
        mCategorys.clear()
        // The prepended entry has id 0 and always sits at index 0.
        mCategorys.add(PosterCategoryBean(0, "全部"))
        mCategorys.addAll(data!!)
        mCategoryAdapter.notifyDataSetChanged()
        if (mViewModel.mCategoryId == 0) {
            mViewModel.mCategoryId = mCategorys[0].id
            mViewModel.getPosterLevel()
        } else {
            // Finds the index of the preselected id, for example id 7 among ids [0, 3, 7] gives
            // position 2; an id that is not found leaves position 0.
            var position = 0
            for (item in mCategorys) {
                if (mViewModel.mCategoryId == item.id) {
                    position = mCategorys.indexOf(item)
                    break
                }
            }
            mBinding.rvPosterCategory.scrollToPosition(position)
            mCategoryAdapter.setSelectedPosition(position)
            mViewModel.getPosterLevel()
        }
    }

    private fun showLevel(levels: List<PosterLevelEntity>?) {
        if (ArrayUtil.isNullOrEmpty(levels)) {
            mBinding.rvPosterLevel.visibility = View.GONE
            mViewModel.getPosterList()
            return
        }
        // With exactly one level the tabs stay hidden and that level's ids become the filter
        // directly.
        if (levels!!.size == 1) {
            mBinding.rvPosterLevel.visibility = View.GONE
            mViewModel.mLevelIds.clear()
            if (ArrayUtil.isNotNullAndEmpty(levels[0].levels)) {
                mViewModel.mLevelIds.addAll(levels[0].levels!!)
            }
            mViewModel.getPosterList()
            return
        }
        mBinding.rvPosterLevel.visibility = View.VISIBLE
        mTabs.clear()
        // Index 0 is an entry with null ids, so N levels give N+1 tabs.
        mTabs.add(TabTextBean(null, "全部版本"))
        for (item in levels) {
            mTabs.add(TabTextBean(item.levels, item.name))
        }
        // The last tab starts selected and its ids become the filter; with 2 levels there are 3
        // tabs and index 2 is chosen.
        mTabAdapter.setSelectedPosition(mTabs.size - 1)
        val bean = mTabs.last()
        mViewModel.mLevelIds.clear()
        if (ArrayUtil.isNotNullAndEmpty(bean.primaryIds)) {
            mViewModel.mLevelIds.addAll(bean.primaryIds)
        }
        mViewModel.getPosterList()
    }

    private fun showPoster(list: MutableList<PosterBean.ListBean>, pager: PosterBean.PagerBean) {
        // Example: pageCount 3 and currentPage 3 stops load-more, while currentPage 2 re-enables
        // it; pageCount 0 always stops it.
        if (pager.pageCount == 0 || pager.currentPage >= pager.pageCount) {
            mBinding.srlPosterRefresh.finishLoadMoreWithNoMoreData()
        } else {
            mBinding.srlPosterRefresh.resetNoMoreData()
        }
        // Page 1 replaces the list, and later pages are appended to it.
        if (pager.currentPage == 1) {
            mPosters.clear()
        }
        if (ArrayUtil.isNotNullAndEmpty(list)) {
            mPosters.addAll(list)
        }
        mPosterAdapter.notifyDataSetChanged()
    }

    override fun showContentView() {
        super.showContentView()
        // Ends both the refresh and the load-more animations, whichever one started the request.
        mBinding?.srlPosterRefresh?.finishRefresh()
        mBinding?.srlPosterRefresh?.finishLoadMore()
    }

    /**
     * Assigned in initRecycler; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCategoryAdapter: PosterCategoryAdapter
    private lateinit var mTabAdapter: TabTextAdapter
    private lateinit var mPosterAdapter: PosterAdapter
}
