/*
 * Connects MarketingSuccessActivity to its layout. The constructor looks up five views into the
 * activity's fields and wires the share and confirm buttons to onViewClicked. It keeps those two
 * buttons so that unbind can later remove their listeners and clear every field.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketingSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind so that a second unbind can be detected.
   */
  private MarketingSuccessActivity target;

  /**
   * Held only so that unbind can remove the listener; the activity has no field for this view.
   */
  private View viewTvMsConfirm;

  private View viewTvMsShare;

  public MarketingSuccessActivity_ViewBinding(MarketingSuccessActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MarketingSuccessActivity_ViewBinding(final MarketingSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change fails when binding rather than later.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvMsTip = Utils.findRequiredViewAsType(source, R.id.tv_ms_tip, "field 'tvMsTip'", TextView.class);
    target.ivMsSuccessDemo = Utils.findRequiredViewAsType(source, R.id.iv_ms_success_demo, "field 'ivMsSuccessDemo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ms_confirm, "method 'onViewClicked'");
    viewTvMsConfirm = view;
    // The debouncing listener ignores a click that follows too closely after one it just accepted,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ms_share, "method 'onViewClicked'");
    viewTvMsShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingSuccessActivity target = this.target;
    // Makes unbind single-use: after the first call the target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tvMsTip = null;
    target.ivMsSuccessDemo = null;

    // Listeners are removed through the stored views so that the views no longer hold a reference
    // to the activity.
    viewTvMsConfirm.setOnClickListener(null);
    viewTvMsConfirm = null;
    viewTvMsShare.setOnClickListener(null);
    viewTvMsShare = null;
  }
}
