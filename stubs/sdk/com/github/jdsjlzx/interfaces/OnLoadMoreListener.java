// Stand-in for LRecyclerView 1.5.x (com.github.jdsjlzx, not served): the load-more callback when the list is scrolled to its end.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
