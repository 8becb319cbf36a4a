/*
 * Puts loading, empty and error states over an existing view without changing the page layout.
 * attach moves the target into a new FrameLayout, which takes the target's place and layout params
 * in its parent. Each show call removes the previous overlay and adds a new status view on top, so
 * at most one overlay exists at a time. showContentView removes it. Builder fields are copied once
 * at attach, so later builder calls do not affect a CommonLayout already made.
 */
package com.snail.common.weight.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.snail.common.R;

/**
 * Page states over a target view: the target is wrapped in a frame, and loading, empty or error
 * is laid over it until showContentView().
 */
public class CommonLayout {

    private final Context mContext;
    private final FrameLayout mContainer;
    private final View mTargetView;
    /**
     * Null unless errorClick was called; then error pages get no click handling.
     */
    private final View.OnClickListener mErrorClick;
    /**
     * Zero means the listener goes on the whole error view rather than on a child.
     */
    private final int mErrorClickId;
    /**
     * The overlay currently shown, or null while the content is visible.
     */
    private StatusView mStatusView;

    private CommonLayout(Builder builder, View targetView) {
        mContext = builder.mContext;
        mErrorClick = builder.mErrorClick;
        mErrorClickId = builder.mErrorClickId;
        mTargetView = targetView;
        mContainer = new FrameLayout(mContext);
        // Whatever the target's parent is, it must be a ViewGroup.
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            // Reusing the index and params keeps the frame where the target was, in the same order
            // among its siblings.
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            parent.addView(mContainer, index, params);
        }
        // The target fills the frame, and overlays added later are drawn above it.
        mContainer.addView(targetView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public void showLoading(String message) {
        // A null tag is attached, and the message may be null or empty, which hides the loading
        // text.
        show(new LoadingView(mContext), message, null);
    }

    public void showEmpty(String message, Integer requestTag) {
        // A null or empty message falls back to the built-in default text.
        show(new EmptyView(mContext), TextUtils.isEmpty(message) ? "暂无数据" : message, requestTag);
    }

    public void showError(String message, Integer requestTag) {
        CommonErrorView errorView = TextUtils.isEmpty(message)
                ? new CommonErrorView(mContext) : new CommonErrorView(mContext, message);
        if (mErrorClick != null) {
            // If the id is not found, findViewById returns null and no listener is attached.
            View clickView = mErrorClickId == 0 ? errorView : errorView.findViewById(mErrorClickId);
            if (clickView != null) {
                // The request tag rides on the clicked view, so a retry can tell which request failed.
                clickView.setTag(requestTag);
                clickView.setOnClickListener(mErrorClick);
            }
        }
        // The message is null here, so show does not call setContent, and the error view keeps the
        // text it was built with.
        show(errorView, null, requestTag);
    }

    public void showContentView() {
        // The target is never hidden by show, so this only removes the overlay; the visibility
        // call restores a target hidden elsewhere.
        removeStatusView();
        mTargetView.setVisibility(View.VISIBLE);
    }

    private void show(StatusView view, String message, Integer requestTag) {
        // Removing first keeps a single overlay, even when the same state is shown twice.
        removeStatusView();
        if (message != null) {
            view.setContent(message);
        }
        // The tag goes on the overlay too, so it can be read from either the page or the clicked
        // view.
        view.setTag(requestTag);
        mStatusView = view;
        // Added last, so it draws above the target and receives touches first.
        mContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeStatusView() {
        if (mStatusView != null) {
            mContainer.removeView(mStatusView);
            // Nulling the field keeps a second removal a no-op.
            mStatusView = null;
        }
    }

    public static class Builder {
        private final Context mContext;
        private View.OnClickListener mErrorClick;
        private int mErrorClickId;

        private Builder(Context context) {
            mContext = context;
        }

        /**
         * The listener goes on the view with this id inside the error page.
         */
        public Builder errorClick(View.OnClickListener listener, int viewId) {
            // Calling again replaces both the listener and the id.
            mErrorClick = listener;
            mErrorClickId = viewId;
            return this;
        }

        public CommonLayout attach(View targetView) {
            // Changes the view tree at once, so it must run on the main thread, after the target
            // has been added to its parent.
            return new CommonLayout(this, targetView);
        }
    }

    private static class LoadingView extends StatusView {
        private final TextView mTvContent;

        LoadingView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            // Being clickable, the loading page consumes touches, so the content beneath cannot be
            // used while loading.
            setClickable(true);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(context));
            mTvContent = new TextView(context);
            mTvContent.setGravity(Gravity.CENTER);
            layout.addView(mTvContent);
            addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void setIcon(int icon) {
        }

        @Override
        public void setContent(String content) {
            mTvContent.setText(content);
            // Empty text collapses the label, leaving only the spinner.
            mTvContent.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
    }

    private static class EmptyView extends StatusView {
        private final TextView mTvContent;

        EmptyView(Context context) {
            super(context);
            // The empty page is not clickable, so touches it does not consume can reach the target
            // beneath.
            setBackgroundColor(Color.WHITE);
            mTvContent = new TextView(context);
            mTvContent.setGravity(Gravity.CENTER);
            // The default icon sits above the text.
            mTvContent.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_null_img, 0, 0);
            addView(mTvContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        @Override
        public void setIcon(int icon) {
            // Replaces the icon; passing 0 removes it.
            mTvContent.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }

        @Override
        public void setContent(String content) {
            mTvContent.setText(content);
        }
    }
}
