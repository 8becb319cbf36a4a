/*
 * Pads only the adapter item at position 0 with marginDp converted to pixels and rounded; 8 dp at
 * density 3 gives 24 px. Every other item gets no top offset.
 */
package com.snail.shop.common.custom.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space (dp) above the first item.
 */
class FirstItemMarginDecoration(private val marginDp: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.top = (marginDp * parent.resources.displayMetrics.density + 0.5f).toInt()
        } else {
            outRect.top = 0
        }
    }
}
