/*
 * Connects PosterColActivity's annotated fields to views in its layout and sends taps on
 * title_left to onViewClicked. The one-argument constructor looks views up from the window's decor
 * view. A missing id or a view of the wrong type makes a lookup throw. unbind clears all four
 * fields and the click listener, and it is meant to run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PosterColActivity_ViewBinding implements Unbinder {
  private PosterColActivity target;

  private View titleLeftView;

  public PosterColActivity_ViewBinding(PosterColActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PosterColActivity_ViewBinding(final PosterColActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvPosterColList = Utils.findRequiredViewAsType(source, R.id.rv_poster_col_list, "field 'rvPosterColList'", RecyclerView.class);
    target.srlPosterColRefresh = Utils.findRequiredViewAsType(source, R.id.srl_poster_col_refresh, "field 'srlPosterColRefresh'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // Taps that come too soon after the previous one are ignored, so onViewClicked is not
    // triggered twice by a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PosterColActivity target = this.target;
    // target is cleared just below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvPosterColList = null;
    target.srlPosterColRefresh = null;

    // Removing the listener drops its reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
