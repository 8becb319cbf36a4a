/*
 * Shows a poster home screen with a title bar, a search entry, a list of poster categories and a
 * header card for the daily poster. init sets up the views, the list with its inflated header, the
 * click handlers and the view-model observers, and then asks the view model for the daily poster
 * and the home poster list. Pull-to-refresh repeats those two requests. The observers copy results
 * into mPosters and the header. Each click either opens another activity or asks for a different
 * daily poster, and some clicks log analytics events.
 */
package com.calritia.snailshop.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.HomePosterBean
import com.calritia.snailshop.bean.PosterBean
import com.calritia.snailshop.databinding.ActivityPosterHomeBinding
import com.calritia.snailshop.databinding.HeaderPosterHomeBinding
import com.calritia.snailshop.utils.ActivityJump
import com.calritia.snailshop.utils.DataUtils
import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.view.adapter.PosterHomeAdapter
import com.snail.common.utils.GlideApp
import com.snail.link.base.AppActivity
import com.snail.shop.common.util.AnalysisConstant
import com.snail.shop.common.util.AnalysisHelper
import com.snail.shop.mvvm.viewmodel.PosterHomeModel
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PosterHomeActivity : AppActivity<PosterHomeModel, ActivityPosterHomeBinding>() {

    /**
     * Latest daily poster from the view model. It is null until one arrives, and while it is null
     * both the change-button analytics and the publish click do nothing.
     */
    private var mDailyPoster: PosterBean.ListBean? = null

    private var mPosterAdapter: PosterHomeAdapter? = null
    /**
     * Passed to the adapter once in initRecycler. showPoster clears and refills this same instance
     * before notifying the adapter, and the child-click handler indexes into it by position.
     */
    private val mPosters = ArrayList<HomePosterBean.KindListBean>()
    private var mHeader: HeaderPosterHomeBinding? = null
    /**
     * Order matters here. initRecycler inflates the header that initEvent attaches listeners to,
     * and because of the mHeader?. calls, swapping them would silently leave every header click
     * unset. initData runs last, after the observers are registered.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initRecycler()
        initEvent()
        initData()
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "海报"
    }

    private fun initRecycler() {
        mPosterAdapter = PosterHomeAdapter(mPosters)
        mBinding.rvPosterHomeList.layoutManager = LinearLayoutManager(this)
        mPosterAdapter?.bindToRecyclerView(mBinding.rvPosterHomeList)
        initHeader()
    }

    /**
     * Inflated with no parent and attachToRoot false so its root can be added to the adapter as a
     * list header.
     */
    private fun initHeader() {
        mHeader = DataBindingUtil.inflate<HeaderPosterHomeBinding>(
            LayoutInflater.from(this),
            R.layout.header_poster_home,
            null,
            false
        )
        mHeader?.let {
            mPosterAdapter?.addHeaderView(it.root)
        }
    }

    private fun initEvent() {
        // Refresh re-issues the same two requests as initData. showContentView is where the
        // refresh and load-more indicators are finished.
        mBinding.srlPosterHomeRefresh.setOnRefreshListener {
            mViewModel.getDayPoster(false)
            mViewModel.getHomePoster()
        }
        mBinding.includeTitle.titleLeft.setOnClickListener {
            finish()
        }
        // Logs the analytics click only when a daily poster is loaded, but requests a new one with
        // true either way. The initial load and pull-to-refresh pass false.
        mHeader?.tvPosterHomeDayChange?.setOnClickListener {
            mDailyPoster?.let {
                AnalysisHelper.with(this@PosterHomeActivity)
                    .click(
                        key = "daily_poster_click",
                        btn_name = "换一张",
                        pair = arrayOf(
                            "snail_poster_id" to it.id,
                            "snail_poster_title" to it.name
                        )
                    )
            }
            mViewModel.getDayPoster(true)
        }
        mHeader?.flPosterHomeDayPublish?.setOnClickListener {
            mDailyPoster?.let { toDetail(it) }
        }
        mHeader?.clPosterHomeCol?.setOnClickListener {
            ActivityJump.toActivity(
                this@PosterHomeActivity,
                PosterColActivity::class.java
            )
        }
        mHeader?.clPosterHomeCode?.setOnClickListener {
            toDownCode()
        }
        mBinding.tvPosterHomeSearch.setOnClickListener {
            ActivityJump.toActivity(
                this@PosterHomeActivity,
                PosterActivity::class.java
            )
        }
        // Only the item's more button reacts, opening PosterActivity with that item's category id.
        mPosterAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_item_poster_home_more -> toMorePoster(mPosters.get(position))
            }
        }
        mViewModel.ldPoster.observe(this) {
            showPoster(it.kind_list)
        }
        // The poster is stored before the header is updated, so later clicks act on the poster
        // being shown.
        mViewModel.ldPosterDayily.observe(this) {
            mDailyPoster = it
            syncDailyPoster(it)
        }
    }

    private fun initData() {
        mViewModel.getDayPoster(false)
        mViewModel.getHomePoster()
    }

    /**
     * Opens PosterDiyActivity with the poster id and is_daily_poster set to 1, then logs a
     * make_poster_begin event whose behaviour id comes from AnalysisConstant.setUUID applied to
     * the id string.
     */
    private fun toDetail(poster: PosterBean.ListBean) {
        val intent = Intent(this, PosterDiyActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("poster_id", poster.id)
        bundle.putInt("is_daily_poster", 1)
        intent.putExtras(bundle)
        startActivity(intent)
        AnalysisHelper.with(this@PosterHomeActivity)
            .click(
                key = "make_poster_begin",
                btn_name = "制作海报",
                pair = arrayOf(
                    "snail_behavior_id" to AnalysisConstant.setUUID(poster.id.toString()),
                    "snail_poster_id" to poster.id,
                    "snail_poster_title" to poster.name,
                    "is_daily_poster" to "是"
                )
            )
    }

    private fun toMorePoster(kindListBean: HomePosterBean.KindListBean) {
        val intent = Intent(this, PosterActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("category_id", kindListBean.id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun toDownCode() {
        val intent = Intent(this, SmallProgramCodeManagerActivity::class.java)
        intent.putExtra("isDown", true)
        startActivity(intent)
    }

    /**
     * A null list empties mPosters, so the list shows no category items.
     */
    private fun showPoster(kinds: List<HomePosterBean.KindListBean>?) {
        mPosters.clear()
        kinds?.let { mPosters.addAll(it) }
        mPosterAdapter?.notifyDataSetChanged()
    }

    /**
     * Does nothing before the header exists, and a null poster hides the daily card.
     */
    private fun syncDailyPoster(poster: PosterBean.ListBean?) {
        val bind = mHeader ?: return
        if (poster == null) {
            bind.llPosterHomeDay.visibility = View.GONE
            return
        }
        bind.llPosterHomeDay.visibility = View.VISIBLE
        // The date labels show the current device time, not a date taken from the poster.
        // stampToDate receives seconds, so 1_234_567 ms becomes 1_234 s, while the month and week
        // formatters receive raw milliseconds.
        val now = System.currentTimeMillis()
        bind.tvPosterHomeDay.text = DataUtils.stampToDate("dd", now / 1000.toLong())
        bind.tvPosterHomeMonth.text = DataUtils.formatMonthUS(now)
        bind.tvPosterHomeWeek.text = DataUtils.formatWeekUS(now)
        bind.tvPosterHomeYear.text = DataUtils.stampToDate("yyyy", now / 1000.toLong())
        bind.tvPosterHomeDayTip.text = poster.name
        // The cover is center-cropped and then rounded on all corners with a 10dp radius converted
        // to pixels. The default poster drawable is shown while loading and on failure.
        GlideApp.with(this)
            .load(poster.logo)
            .placeholder(R.drawable.default_tv_box_poster)
            .error(R.drawable.default_tv_box_poster)
            .dontAnimate()
            .transform(
                CenterCrop(), RoundedCornersTransformation(
                    DensityUtil.dip2px(this, 10f),
                    0,
                    RoundedCornersTransformation.CornerType.ALL
                )
            )
            .into(bind.ivPosterHomeDay)
        // If the level icon fails to load, a transparent color is shown in its place.
        GlideApp.with(this)
            .load(poster.level_icon)
            .error(R.color.transparent)
            .dontAnimate().into(bind.ivPosterHomePlus)
    }

    override fun createViewModel() {
        mViewModel = ViewModelProvider(this).get(PosterHomeModel::class.java)
    }

    override fun layoutId(): Int {
        return R.layout.activity_poster_home
    }

    /**
     * Ends both the refresh and the load-more states whenever the content view is shown.
     */
    override fun showContentView() {
        super.showContentView()
        mBinding?.run {
            srlPosterHomeRefresh.finishRefresh()
            srlPosterHomeRefresh.finishLoadMore()
        }
    }

}
