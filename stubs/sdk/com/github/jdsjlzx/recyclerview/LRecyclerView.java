// Stand-in for LRecyclerView 1.5.x (com.github.jdsjlzx, not served): a RecyclerView with pull-to-refresh, load-more at the end, and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * Pulling down at the top past the header's height and letting go refreshes; scrolling to the last
 * row asks for more unless refreshing, loading or told there is no more. {@link #refreshComplete}
 * ends either. Use it with an {@link LRecyclerViewAdapter}.
 */
public class LRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 2f;

    private final RefreshHeader mRefreshHeader;
    private final ILoadMoreFooter mLoadMoreFooter;
    private final View mFootView;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private View mEmptyView;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private float mLastY = -1;
    private int mRefreshProgressStyle;
    private int mLoadingMoreProgressStyle;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new RefreshHeader(context);
        LoadingFooter footer = new LoadingFooter(context);
        mLoadMoreFooter = footer;
        mFootView = footer.getFootView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = adapter instanceof LRecyclerViewAdapter ? (LRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeader(mRefreshHeader);
            mWrapAdapter.setLoadMoreFooter(mFootView);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        checkEmpty();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The indicator style of the refresh header (this stand-in draws one style). */
    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    /** The indicator style of the load-more footer (this stand-in draws one style). */
    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    /** Colour resources of the refresh header's indicator, hint and background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        mRefreshHeader.setColors(color(indicatorColor), color(hintColor), color(backgroundColor));
    }

    /** Colour resources of the load-more footer's indicator, hint and background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        if (mLoadMoreFooter instanceof LoadingFooter) {
            ((LoadingFooter) mLoadMoreFooter).setColors(color(indicatorColor), color(hintColor), color(backgroundColor));
        }
    }

    /** The footer's texts while loading, when there is no more, and on a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        if (mLoadMoreFooter instanceof LoadingFooter) {
            ((LoadingFooter) mLoadMoreFooter).setHint(loading, noMore, noNetWork);
        }
    }

    /** Shows the view instead of the list while the wrapped adapter has no items. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /** Starts a refresh as if the list had been pulled down. */
    public void refresh() {
        if (mRefreshing) {
            return;
        }
        scrollToPosition(0);
        mRefreshing = true;
        mRefreshHeader.setRefreshing();
        mNoMore = false;
        mLoadMoreFooter.onReset();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * Ends a refresh or a load. After a refresh that brought fewer than pageSize items the footer
     * stays empty.
     */
    public void refreshComplete(int pageSize) {
        // This stub never reads pageSize. A finished refresh always clears the no-more flag and
        // resets the footer to idle, whatever the number of items loaded.
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.refreshComplete();
            mNoMore = false;
            mLoadMoreFooter.onReset();
        } else if (mLoadingData) {
            mLoadingData = false;
            if (mNoMore) {
                mLoadMoreFooter.onNoMore();
            } else {
                mLoadMoreFooter.onComplete();
            }
        }
    }

    /** Marks that there is nothing more to load (true) or that loading may go on (false). */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        if (noMore) {
            mLoadMoreFooter.onNoMore();
        } else {
            mLoadMoreFooter.onComplete();
        }
    }

    private int color(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.getInnerAdapter().getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = (e.getRawY() - mLastY) / DRAG_RATE;
                mLastY = e.getRawY();
                if (mWrapAdapter != null && mRefreshListener != null && isOnTop() && !mRefreshing && !mLoadingData) {
                    mRefreshHeader.onMove(deltaY);
                    if (mRefreshHeader.visibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (mWrapAdapter != null && mRefreshListener != null && isOnTop() && !mRefreshing && !mLoadingData) {
                    if (mRefreshHeader.releaseAction()) {
                        mRefreshing = true;
                        mNoMore = false;
                        mLoadMoreFooter.onReset();
                        mRefreshListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || mWrapAdapter == null
                || mLoadingData || mRefreshing || mNoMore) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible = lastVisiblePosition(layoutManager);
        int visibleCount = layoutManager.getChildCount();
        int total = layoutManager.getItemCount();
        if (visibleCount > 0 && lastVisible >= total - 1 && total > visibleCount) {
            mLoadingData = true;
            mLoadMoreFooter.onLoading();
            mLoadMoreListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return layoutManager.getItemCount() - 1;
    }

    /** The pull-to-refresh row: its height follows the pull, and holds while refreshing. */
    private static final class RefreshHeader extends LinearLayout {

        private static final int STATE_NORMAL = 0;
        private static final int STATE_RELEASE_TO_REFRESH = 1;
        private static final int STATE_REFRESHING = 2;

        private final ProgressBar mProgress;
        private final TextView mHint;
        private final int mRefreshHeight;
        private int mState = STATE_NORMAL;
        private ValueAnimator mAnimator;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            mRefreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            addView(mProgress);
            mHint = new TextView(context);
            mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = mRefreshHeight / 8;
            addView(mHint, lp);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        void setColors(int indicatorColor, int hintColor, int backgroundColor) {
            mProgress.getIndeterminateDrawable().setTint(indicatorColor);
            mHint.setTextColor(hintColor);
            setBackgroundColor(backgroundColor);
        }

        private void setState(int state) {
            mState = state;
            mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            mHint.setText(state == STATE_REFRESHING ? "正在刷新..."
                    : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
        }

        int visibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : Math.max(0, lp.height);
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                return;
            }
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            if (mState == STATE_REFRESHING || (visibleHeight() <= 0 && delta <= 0)) {
                return;
            }
            cancelAnimator();
            setVisibleHeight((int) (visibleHeight() + delta));
            setState(visibleHeight() > mRefreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
        }

        /** On letting go: starts refreshing when pulled far enough. */
        boolean releaseAction() {
            boolean refresh = mState == STATE_RELEASE_TO_REFRESH && visibleHeight() > mRefreshHeight;
            if (refresh) {
                setState(STATE_REFRESHING);
            }
            if (visibleHeight() > 0 || refresh) {
                animateTo(refresh ? mRefreshHeight : 0);
            }
            return refresh;
        }

        void setRefreshing() {
            cancelAnimator();
            setState(STATE_REFRESHING);
            setVisibleHeight(mRefreshHeight);
        }

        void refreshComplete() {
            setState(STATE_NORMAL);
            animateTo(0);
        }

        private void animateTo(int height) {
            cancelAnimator();
            mAnimator = ValueAnimator.ofInt(visibleHeight(), height);
            mAnimator.setDuration(250);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            mAnimator.start();
        }

        private void cancelAnimator() {
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
        }
    }
}
