package com.snail.shop.common.custom.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space (dp) under the last item, e.g. so that it can scroll above a floating button.
 */
class LastItemMarginDecoration(private val marginDp: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = (marginDp * parent.resources.displayMetrics.density + 0.5f).toInt()
        } else {
            outRect.bottom = 0
        }
    }
}
