/*
 * Wraps an LRecyclerView so that its pull-to-refresh and load-more callbacks reach one
 * OnRefreshDataListener supplied by the caller, after a short delay. The constructor registers the
 * helper as both library listeners. setRefreshHeader, setRefreshFooter and setRecyclerAdapter
 * style and fill the list. setOnRefreshDataListener must be called before the user first pulls
 * down or scrolls to the end.
 */
package com.calritia.snailshop.helper;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class LRecyclerViewHelper implements OnLoadMoreListener, OnRefreshListener {

    private LRecyclerView mRecycler;

    public LRecyclerViewHelper(LRecyclerView recycler) {
        this.mRecycler = recycler;
        mRecycler.setOnLoadMoreListener(this);
        mRecycler.setOnRefreshListener(this);
    }

    public void setRefreshHeader() {
        mRecycler.setHasFixedSize(true);
        mRecycler.setRefreshProgressStyle(23);
        mRecycler.setHeaderViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);
    }

    public void setRefreshFooter() {
        mRecycler.setLoadingMoreProgressStyle(23);
        mRecycler.setFooterViewColor(R.color.Orange, R.color.dark_gray, R.color.white_background);
        mRecycler.setFooterViewHint("加载中", "加载完毕", "网络错误");
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        // The caller's plain adapter is wrapped in the library's LRecyclerViewAdapter before it is
        // set, so callers hand over their own adapter and never call setAdapter on the list
        // themselves.
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecycler.setAdapter(mLRecyclerViewAdapter);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The Handler binds to the calling thread's Looper, so the listener runs on that thread
        // 200 ms later. mListener is read only when the delay ends, so it must be set by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onLoadMore();
            }
        }, 200);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Refresh waits 500 ms, longer than load-more's 200 ms, before handing off to the
        // listener.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onRefresh();
            }
        }, 500);
    }

    private OnRefreshDataListener mListener;

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.mListener = listener;
    }

    public interface OnRefreshDataListener {

        void onLoadMore();

        void onRefresh();
    }
}
