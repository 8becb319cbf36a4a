/*
 * Connects VipLevelManagerActivity to its layout. The constructor looks up each required view by
 * id, casts it into the matching activity field and routes debounced clicks on title_left to
 * onViewClicked. Missing views make the lookup throw. unbind clears those fields and the click
 * listener.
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

public class VipLevelManagerActivity_ViewBinding implements Unbinder {
  private VipLevelManagerActivity target;

  private View titleLeftView;

  public VipLevelManagerActivity_ViewBinding(VipLevelManagerActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipLevelManagerActivity_ViewBinding(final VipLevelManagerActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvVipLevelManagerList = Utils.findRequiredViewAsType(source, R.id.rv_vip_level_manager_list, "field 'rvVipLevelManagerList'", RecyclerView.class);
    target.srlVipLevelManagerRefresh = Utils.findRequiredViewAsType(source, R.id.srl_vip_level_manager_refresh, "field 'srlVipLevelManagerRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    // The clicked view is kept so that unbind can remove its listener.
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipLevelManagerActivity target = this.target;
    // target is nulled before clearing, so a second unbind call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvVipLevelManagerList = null;
    target.srlVipLevelManagerRefresh = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
