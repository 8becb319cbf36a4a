/*
 * Connects WebScrathCardActivity to its layout: it finds title_name, title_right and webView in
 * the source view and assigns them to the activity's fields. Clicks on title_right and title_left
 * go to onViewClicked through debouncing listeners. unbind clears the fields and listeners again,
 * and can run only once.
 */
package com.calritia.snailshop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.X5WebView;

public class WebScrathCardActivity_ViewBinding implements Unbinder {
  private WebScrathCardActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View titleRightView;
  private View titleLeftView;

  public WebScrathCardActivity_ViewBinding(WebScrathCardActivity target) {
    // The single-argument form uses the window's decor view as the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WebScrathCardActivity_ViewBinding(final WebScrathCardActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // Both buttons share onViewClicked, which uses the view id to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebScrathCardActivity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.webView = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
