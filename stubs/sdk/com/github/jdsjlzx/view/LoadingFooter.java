// Stand-in for LRecyclerView 1.5.x (com.github.jdsjlzx, not served): the default load-more footer (spinner and hint).
package com.github.jdsjlzx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;

/**
 * Idle and complete show nothing (the row has no height); loading shows the spinner and the
 * loading hint; no-more shows the no-more hint.
 */
public class LoadingFooter extends RelativeLayout implements ILoadMoreFooter {

    private final LinearLayout mContent;
    private final ProgressBar mProgress;
    private final TextView mHint;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "已经全部为你呈现了";

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setGravity(Gravity.CENTER);
        mContent.setMinimumHeight((int) (48 * density));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mContent.addView(mProgress);
        mHint = new TextView(context);
        mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (8 * density);
        mContent.addView(mHint, lp);
        mContent.setVisibility(GONE);
        addView(mContent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Sets the hints; the network-error hint is not shown by this footer. */
    public void setHint(String loading, String noMore, String noNetWork) {
        if (loading != null) {
            mLoadingHint = loading;
        }
        if (noMore != null) {
            mNoMoreHint = noMore;
        }
    }

    public void setColors(int indicatorColor, int hintColor, int backgroundColor) {
        mProgress.getIndeterminateDrawable().setTint(indicatorColor);
        mHint.setTextColor(hintColor);
        setBackgroundColor(backgroundColor);
    }

    @Override
    public void onReset() {
        mContent.setVisibility(GONE);
    }

    @Override
    public void onLoading() {
        mContent.setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mHint.setText(mLoadingHint);
    }

    @Override
    public void onComplete() {
        mContent.setVisibility(GONE);
    }

    @Override
    public void onNoMore() {
        mContent.setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mHint.setText(mNoMoreHint);
    }

    @Override
    public View getFootView() {
        return this;
    }
}
