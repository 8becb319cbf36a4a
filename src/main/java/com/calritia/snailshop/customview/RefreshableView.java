/*
 * Wraps a scrollable child in a vertical layout, with a header row hidden above it. The layout
 * takes over the touch stream only when a downward drag starts while the child is at its top. The
 * drag then moves the header in by half the finger distance and swaps its text between the pull
 * and release prompts. Releasing past the header's height enters the refreshing state and calls
 * the listener. While refreshing, touches pass straight through to the child.
 */
package com.calritia.snailshop.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh around a list (its first child after the header): pulling the list down from
 * its top shows a header, releasing past it starts onRefresh, finishRefreshing hides it again.
 */
public class RefreshableView extends LinearLayout {

    public interface PullToRefreshListener {
        void onRefresh();
    }

    private static final int STATUS_PULL_TO_REFRESH = 0;
    private static final int STATUS_RELEASE_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_REFRESH_FINISHED = 3;

    private final TextView mHeader;
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private PullToRefreshListener mListener;
    /**
     * Starts as finished, so the first pull shows the pull prompt; only REFRESHING blocks a new
     * pull.
     */
    private int mCurrentStatus = STATUS_REFRESH_FINISHED;
    private float mYDown;
    /**
     * Set once this layout claims a drag, so onTouchEvent handles the gesture instead of passing
     * it to the base class.
     */
    private boolean mPulling;

    public RefreshableView(Context context) {
        this(context, null);
    }

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.parseColor("#999999"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // A negative top margin equal to the header's height keeps it hidden above the layout
        // until a pull moves it in.
        params.topMargin = -mHeaderHeight;
        addView(mHeader, 0, params);
    }

    /**
     * The id identifies the view whose refresh this is (one listener per view).
     */
    public void setOnRefreshListener(PullToRefreshListener listener, int id) {
        mListener = listener;
    }

    public void finishRefreshing() {
        mCurrentStatus = STATUS_REFRESH_FINISHED;
        setHeaderTopMargin(-mHeaderHeight);
    }

    private View getContent() {
        // Index 1 because the header sits at index 0; children added later land after it.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean isContentAtTop() {
        View content = getContent();
        if (content == null) {
            return true;
        }
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            View first = list.getChildAt(0);
            // An empty list counts as being at the top. Otherwise the first item must be on screen
            // and not scrolled above the padding.
            return first == null || (list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop());
        }
        return !content.canScrollVertically(-1);
    }

    private void setHeaderTopMargin(int margin) {
        LayoutParams params = (LayoutParams) mHeader.getLayoutParams();
        params.topMargin = margin;
        mHeader.setLayoutParams(params);
        // The text follows the status the caller set just before, so mCurrentStatus must be
        // updated first.
        if (mCurrentStatus == STATUS_REFRESHING) {
            mHeader.setText("正在刷新...");
        } else if (mCurrentStatus == STATUS_RELEASE_TO_REFRESH) {
            mHeader.setText("释放立即刷新");
        } else {
            mHeader.setText("下拉可以刷新");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCurrentStatus == STATUS_REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mYDown = ev.getRawY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = ev.getRawY() - mYDown;
                // A drag must exceed the touch slop and begin at the top of the content; upward
                // drags and small jitters stay with the child.
                if (distance > mTouchSlop && isContentAtTop()) {
                    mPulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mPulling) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Halves the finger travel to resist the pull. With a 150px header, a 400px drag
                // gives 200, which is past 150, so the status is RELEASE and the margin becomes
                // min(200, 300) - 150 = 50.
                int distance = (int) ((ev.getRawY() - mYDown) / 2);
                mCurrentStatus = distance > mHeaderHeight ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
                setHeaderTopMargin(Math.min(Math.max(distance, 0), mHeaderHeight * 2) - mHeaderHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                // Released past the threshold, the header stays fully shown at margin 0 until
                // finishRefreshing. A short pull just springs back.
                if (mCurrentStatus == STATUS_RELEASE_TO_REFRESH) {
                    mCurrentStatus = STATUS_REFRESHING;
                    setHeaderTopMargin(0);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    finishRefreshing();
                }
                return true;
            default:
                return true;
        }
    }
}
