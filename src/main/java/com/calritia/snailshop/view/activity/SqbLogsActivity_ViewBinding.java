/*
 * Finds the title bar, list and refresh views of SqbLogsActivity inside a root view, stores them
 * in the activity's fields, and sends clicks on the back area and the filter icon to
 * onViewClicked. unbind undoes this by nulling those fields and removing both click listeners. It
 * works once and throws on a second call.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SqbLogsActivity_ViewBinding implements Unbinder {
  private SqbLogsActivity target;

  /**
   * Kept here so that unbind can still remove the listener after the activity's own fields have
   * been set to null.
   */
  private View viewTitleLeft;

  private View viewTitleRightImg;

  public SqbLogsActivity_ViewBinding(SqbLogsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SqbLogsActivity_ViewBinding(final SqbLogsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run again
    // after the last one, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_img, "field 'titleRightImg' and method 'onViewClicked'");
    target.titleRightImg = Utils.castView(view, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    viewTitleRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SqbLogsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.titleRightImg = null;
    target.rvSimple = null;
    target.srlSimple = null;
    target.rlIncludeTitle = null;

    // The listeners refer to target, so removing them stops the views from keeping the activity
    // reachable.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
  }
}
