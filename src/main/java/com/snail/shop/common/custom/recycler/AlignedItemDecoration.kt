/*
 * Sets left offsets so that fixed-width items in a grid spread evenly across the screen width. The
 * Builder converts its dp inputs to pixels, and build reads the screen width once. getItemOffsets
 * splits the leftover width, which is the screen width minus the padding and all the items, into
 * steps that grow with the column index. Only outRect.left is set.
 */
package com.snail.shop.common.custom.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.calritia.snailshop.utils.DensityUtil
import com.calritia.snailshop.utils.ScreenUtils

class AlignedItemDecoration private constructor(
    private val mScreenWidth: Int,
    private val mColumnCount: Int,
    private val mRvOffWidth: Int,
    private val mItemWidth: Int
) : RecyclerView.ItemDecoration() {


    /**
     * All fields start at 0. If the column count is never set, getItemOffsets treats the grid as a
     * single column and adds no offset.
     */
    class Builder(private val mContext: Context) {

        private var mColumnCount = 0
        private var mItemWidth = 0
        private var mRvOffWidth = 0

        /**
         * The value is in dp: the total horizontal width of the RecyclerView that is not screen
         * width, subtracted before the spacing is computed.
         */
        fun setRecyclerViewPaddingOffWidth(paddingOffWidth: Float): Builder {
            mRvOffWidth = DensityUtil.dip2px(mContext, paddingOffWidth)
            return this
        }

        fun setColumnCount(columnCount: Int): Builder {
            mColumnCount = columnCount
            return this
        }

        /**
         * Set the item width, the unit is dp
         */
        fun setItemWidth(itemWidth: Float): Builder {
            mItemWidth = DensityUtil.dip2px(mContext, itemWidth)
            return this
        }

        fun build(): AlignedItemDecoration {
            return AlignedItemDecoration(
                ScreenUtils.getScreen_w(mContext),
                mColumnCount,
                mRvOffWidth,
                mItemWidth
            )
        }

    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 单列时无需偏移，且下方除数为 0
        if (mColumnCount <= 1) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Integer division truncates the result. For example, screen 1080, off width 60, item 300
        // and 3 columns give (1080 - 60 - 900) / 6 = 20. Items that are too wide make the result
        // negative.
        val offWidth =
            (mScreenWidth - mRvOffWidth - mItemWidth * mColumnCount) / (mColumnCount * (mColumnCount - 1))
        val position = parent.getChildLayoutPosition(view)
        // The column is position % mColumnCount, so rows are assumed to hold exactly mColumnCount
        // single-span items. Continuing the example, columns 0, 1 and 2 get left offsets 0, 20 and
        // 40.
        if (position % mColumnCount == 0) {
            outRect.left = 0
        } else {
            outRect.left = offWidth * (position % mColumnCount)
        }

    }
}
