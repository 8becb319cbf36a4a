// Stand-in for LRecyclerView 1.5.x (com.github.jdsjlzx, not served): the pull-to-refresh callback.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
