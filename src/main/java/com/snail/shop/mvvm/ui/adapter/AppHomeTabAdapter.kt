/*
 * Binds home tab rows (a title, an icon and a point marker) and highlights the row at mSelectIndex
 * through the title's selected state and the choice_image icon. switchTab moves the highlight.
 */
package com.snail.shop.mvvm.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.calritia.snailshop.R
import com.calritia.snailshop.bean.HomeTabBean
import com.calritia.snailshop.utils.DefaultUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.snail.common.utils.GlideApp

@Deprecated("暂时弃用，使用列表tab图标会闪烁")
class AppHomeTabAdapter(data: MutableList<HomeTabBean.TabListBean>) :
        BaseQuickAdapter<HomeTabBean.TabListBean, BaseViewHolder>(R.layout.item_app_home_tab, data) {

    /**
     * Compared with each holder's layoutPosition; it defaults to the first row.
     */
    private var mSelectIndex = 0

    override fun convert(helper: BaseViewHolder, item: HomeTabBean.TabListBean) {
        val tvTitle = helper.getView<TextView>(R.id.tv_item_title)
        tvTitle.text = DefaultUtil.getString(item.kind_name)
        tvTitle.isSelected = mSelectIndex == helper.layoutPosition
        // setGone shows the point view when isShowPoint is true and hides it otherwise.
        helper.setGone(R.id.iv_item_point, item.isShowPoint)
        GlideApp.with(mContext)
                .load(if (mSelectIndex == helper.layoutPosition) item.choice_image else item.image)
                .into(helper.getView<ImageView>(R.id.iv_item_icon))
    }

    fun switchTab(index: Int) {
        mSelectIndex = index
        // Rebinds every row, so the old highlighted row and the new one both refresh.
        notifyItemRangeChanged(0, mData.size)
    }

}
