/*
 * Binds CofArticleActivity's title, frame and web-view fields from a root view and routes clicks
 * on title_right and title_left to onViewClicked(View). unbind reverses this by clearing the
 * fields and both listeners, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.calritia.snailshop.view.customview.X5WebView;

public class CofArticleActivity_ViewBinding implements Unbinder {
  private CofArticleActivity target;

  /**
   * Kept so unbind can remove the listeners. title_left has no activity field, so it could not be
   * reached otherwise.
   */
  private View viewTitleRight;

  private View viewTitleLeft;

  public CofArticleActivity_ViewBinding(CofArticleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CofArticleActivity_ViewBinding(final CofArticleActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // Looked up once as a View for the listener, then cast to TextView for the field; both refer
    // to the same view.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    viewTitleRight = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.flCofArticle = Utils.findRequiredViewAsType(source, R.id.fl_cof_article, "field 'flCofArticle'", FrameLayout.class);
    target.webCofArticle = Utils.findRequiredViewAsType(source, R.id.web_cof_article, "field 'webCofArticle'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CofArticleActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.flCofArticle = null;
    target.webCofArticle = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
