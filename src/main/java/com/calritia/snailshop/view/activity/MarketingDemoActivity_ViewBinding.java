/*
 * Wires MarketingDemoActivity to its layout through ButterKnife. The constructor looks up three
 * views into the activity's fields and attaches debounced click listeners to two more views, both
 * of which forward to onViewClicked; unbind reverses both steps. The two clickable views are held
 * here rather than on the activity so their listeners can be detached later, and unbind may run
 * only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MarketingDemoActivity_ViewBinding implements Unbinder {
  private MarketingDemoActivity target;

  private View viewTitleLeft;

  private View viewMarketingDemoCrate;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * view is set, or every required lookup throws.
   */
  public MarketingDemoActivity_ViewBinding(MarketingDemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MarketingDemoActivity_ViewBinding(final MarketingDemoActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.ivMarketingDemoBk = Utils.findRequiredViewAsType(source, R.id.iv_marketing_demo_bk, "field 'ivMarketingDemoBk'", ImageView.class);
    // The title-left view is only clicked and never stored on the activity, so this binding holds
    // the only reference needed to clear its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marketing_demo_crate, "method 'onViewClicked'");
    viewMarketingDemoCrate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MarketingDemoActivity target = this.target;
    // Without this check, a second unbind would fail on the already-nulled view fields with a
    // NullPointerException instead of this clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.ivMarketingDemoBk = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewMarketingDemoCrate.setOnClickListener(null);
    viewMarketingDemoCrate = null;
  }
}
