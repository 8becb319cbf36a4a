/*
 * Looks up HelpSearchActivity's views by id from a root view, stores them in its bound fields, and
 * sends clicks on the back icon to onViewClicked; unbind clears all of it again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HelpSearchActivity_ViewBinding implements Unbinder {
  private HelpSearchActivity target;

  private View viewIvDarkBack;

  public HelpSearchActivity_ViewBinding(HelpSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HelpSearchActivity_ViewBinding(final HelpSearchActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a bound field and a click target, so its view is also kept in
    // viewIvDarkBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_dark_back, "field 'ivDarkBack' and method 'onViewClicked'");
    target.ivDarkBack = Utils.castView(view, R.id.iv_dark_back, "field 'ivDarkBack'", ImageView.class);
    viewIvDarkBack = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.edHelpSearch = Utils.findRequiredViewAsType(source, R.id.ed_help_search, "field 'edHelpSearch'", EditText.class);
    target.rvSimple = Utils.findRequiredViewAsType(source, R.id.rvSimple, "field 'rvSimple'", RecyclerView.class);
    target.srlSimple = Utils.findRequiredViewAsType(source, R.id.srlSimple, "field 'srlSimple'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HelpSearchActivity target = this.target;
    // A second unbind throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDarkBack = null;
    target.tvTitleName = null;
    target.edHelpSearch = null;
    target.rvSimple = null;
    target.srlSimple = null;

    // Removing the listener drops the listener's hold on the activity.
    viewIvDarkBack.setOnClickListener(null);
    viewIvDarkBack = null;
  }
}
