package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Connects SpcFightGroupActivity's title, tab strip and pager fields, plus its title_left click
 * handler, to views in a layout. unbind clears them again. The one-argument constructor looks up
 * views under the window's decor view. A missing id or a wrong view class makes the lookup throw
 * at construction time.
 */
public class SpcFightGroupActivity_ViewBinding implements Unbinder {
  private SpcFightGroupActivity target;

  /**
   * Held so that unbind can detach the listener from the same view.
   */
  private View titleLeftView;

  public SpcFightGroupActivity_ViewBinding(SpcFightGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpcFightGroupActivity_ViewBinding(final SpcFightGroupActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tlSpcFgTabs = Utils.findRequiredViewAsType(source, R.id.tl_spc_fg_tabs, "field 'tlSpcFgTabs'", TabLayout.class);
    target.vpSpcFgGroups = Utils.findRequiredViewAsType(source, R.id.vp_spc_fg_groups, "field 'vpSpcFgGroups'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    // The debouncing wrapper ignores a second tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SpcFightGroupActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tlSpcFgTabs = null;
    target.vpSpcFgGroups = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
