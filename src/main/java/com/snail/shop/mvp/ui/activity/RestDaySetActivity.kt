/*
 * Lets the user pick the shop's weekly rest days from a Monday-to-Sunday checklist and returns the
 * choice to the caller. The caller passes the current days as a "weeks" string via startForResult.
 * init hands that string to the presenter's parserWeeks, and the chosen days are expected to
 * arrive back through showWeeks. mWeeks is the single list shared by showWeeks, the adapter and
 * the save button. Tapping a row toggles it, and "保存" returns the selected English day names under
 * "weeks" with RESULT_OK.
 */
package com.snail.shop.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calritia.snailshop.R
import com.calritia.snailshop.databinding.ActivityRestDaySetBinding
import com.calritia.snailshop.utils.StatusBar.StatusBarUtil
import com.calritia.snailshop.view.base.BaseBindingActivity
import com.calritia.snailshop.view.base.BaseView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.shop.mvp.contract.RestDaySetContract
import com.snail.shop.mvp.presenter.RestDaySetPresenterImpl

/**
 * 设置店休日
 */
class RestDaySetActivity : BaseBindingActivity<ActivityRestDaySetBinding>(), RestDaySetContract.View {
    private lateinit var mPresenter: RestDaySetPresenterImpl
    private lateinit var mAdapter: Adapter
    private val mWeeks: MutableList<Week> = mutableListOf()

    override fun getContentViewId(): Int {
        mPresenter = RestDaySetPresenterImpl()
        mPresenter.attachView(this)
        // Sets a white status bar before the layout is inflated.
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white_background), 0)
        return R.layout.activity_rest_day_set
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        // Without extras, parserWeeks is never called and the list stays empty until showWeeks
        // runs.
        intent?.extras?.also {
            val weeks = it.getString("weeks", "")
            mPresenter.parserWeeks(weeks)
        }
    }

    private fun initView() {
        mBinding.includeTitle.titleName.text = "设置店休日"
        mBinding.includeTitle.titleRightName.text = "保存"
        mBinding.includeTitle.titleRightName.setTextColor(ContextCompat.getColor(this, R.color.color_theme))
        mBinding.rvRestDay.layoutManager = LinearLayoutManager(this)
        mAdapter = Adapter(mWeeks)
        mAdapter.bindToRecyclerView(mBinding.rvRestDay)
    }

    private fun initEvent() {
        mBinding.includeTitle.btnBack.setOnClickListener { finish() }
        mBinding.includeTitle.titleRightName.setOnClickListener {
            // Joins the English names of the chosen days with a trailing comma, e.g. Monday and
            // Friday give "Monday,Friday,". No selection gives an empty string.
            val weeks = StringBuilder()
            for (week in mWeeks) {
                if (week.chosen) weeks.append(week.nameEN).append(",")
            }
            val intent = Intent()
            intent.putExtra("weeks", weeks.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val week = mWeeks[position]
            // Toggles the day in place and redraws only that row.
            week.chosen = !week.chosen
            adapter.notifyItemChanged(position)
        }
    }

    override fun showWeeks(list: List<String>) {
        // Rebuilds all seven days in fixed Monday-first order, so rows never duplicate across
        // calls.
        mWeeks.clear()
        mWeeks.add(Week("星期一", "Monday"))
        mWeeks.add(Week("星期二", "Tuesday"))
        mWeeks.add(Week("星期三", "Wednesday"))
        mWeeks.add(Week("星期四", "Thursday"))
        mWeeks.add(Week("星期五", "Friday"))
        mWeeks.add(Week("星期六", "Saturday"))
        mWeeks.add(Week("星期日", "Sunday"))
        // Each name must equal a nameEN exactly, including case. Unknown names are ignored, and a
        // repeated name just marks the same day again.
        for (s in list) {
            for (week in mWeeks) {
                if (s == week.nameEN) {
                    week.chosen = true
                    break
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * nameCN is the label shown, nameEN is the value returned to the caller, and chosen is the
     * row's selection.
     */
    private inner class Week(val nameCN: String, val nameEN: String, var chosen: Boolean = false)

    private inner class Adapter(list: MutableList<Week>) : BaseQuickAdapter<Week, BaseViewHolder>(R.layout.item_week, list) {
        /**
         * The check box's selected state mirrors chosen, so a redraw after toggling updates the
         * icon.
         */
        override fun convert(helper: BaseViewHolder, item: Week) {
            helper.setText(R.id.tv_item_name, item.nameCN)
                    .getView<ImageView>(R.id.iv_item_choose_box).isSelected = item.chosen
        }
    }

    companion object {
        /**
         * req comes back as the request code in the caller's onActivityResult, with the selection
         * in the "weeks" extra.
         */
        fun startForResult(activity: Activity, weeks: String, req: Int) {
            val intent = Intent(activity, RestDaySetActivity::class.java)
            val bundle = Bundle()
            bundle.putString("weeks", weeks)
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, req)
        }
    }
}
