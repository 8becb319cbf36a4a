/*
 * Finds the ShareVideoActivity's views in its layout and stores them in its fields. It routes
 * clicks on the title back button, the download text and the WeChat frame to onViewClicked through
 * debouncing listeners. unbind reverses this by clearing the fields and the listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ShareVideoActivity_ViewBinding implements Unbinder {
  private ShareVideoActivity target;

  /**
   * The three clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewTitleLeft;

  private View viewTvShareVideoDownload;

  private View viewFlShareVideoDownload;

  /**
   * Uses the window's decor view as the root in which the views are searched.
   */
  @UiThread
  public ShareVideoActivity_ViewBinding(ShareVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareVideoActivity_ViewBinding(final ShareVideoActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivShareVideoCover = Utils.findRequiredViewAsType(source, R.id.iv_share_video_cover, "field 'ivShareVideoCover'", ImageView.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_share_video_download, "field 'tvShareVideoDownload' and method 'onViewClicked'");
    target.tvShareVideoDownload = Utils.castView(view, R.id.tv_share_video_download, "field 'tvShareVideoDownload'", TextView.class);
    viewTvShareVideoDownload = view;
    // A debouncing listener drops a second click arriving right after the first, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.proShareVideoDownload = Utils.findRequiredViewAsType(source, R.id.pro_share_video_download, "field 'proShareVideoDownload'", ProgressBar.class);
    target.tvShareVideoDownloadPercentage = Utils.findRequiredViewAsType(source, R.id.tv_share_video_download_percentage, "field 'tvShareVideoDownloadPercentage'", TextView.class);
    // The back button has no field; it is only bound to get a listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_share_video_download, "method 'onViewClicked'");
    viewFlShareVideoDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls this.target first, so a second unbind throws IllegalStateException instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.ivShareVideoCover = null;
    target.tvShareVideoDownload = null;
    target.proShareVideoDownload = null;
    target.tvShareVideoDownloadPercentage = null;

    // Removing the listeners stops the views from holding a reference to the finished activity.
    viewTvShareVideoDownload.setOnClickListener(null);
    viewTvShareVideoDownload = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewFlShareVideoDownload.setOnClickListener(null);
    viewFlShareVideoDownload = null;
  }
}
