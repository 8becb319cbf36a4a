/*
 * Connects FosterCareSettingActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields and attaches click listeners. Those listeners forward the
 * back button, the title's right-hand text and the save button to onViewClicked. The binding keeps
 * its own references to these three clickable views so unbind can remove their listeners after
 * clearing the activity's fields.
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

public class FosterCareSettingActivity_ViewBinding implements Unbinder {
  private FosterCareSettingActivity target;

  private View titleRightClickView;

  private View tvFcsSaveClickView;

  private View titleLeftClickView;

  public FosterCareSettingActivity_ViewBinding(FosterCareSettingActivity target) {
    // The single-argument form searches the window's decor view, so the whole activity view tree
    // is the source.
    this(target, target.getWindow().getDecorView());
  }

  public FosterCareSettingActivity_ViewBinding(final FosterCareSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent from the layout. The description string
    // names the field or method that needed it.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    // The tapped view itself is forwarded, so onViewClicked can tell the three buttons apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvFcsSettings = Utils.findRequiredViewAsType(source, R.id.rv_fcs_settings, "field 'rvFcsSettings'", RecyclerView.class);
    target.srlFcsRefresh = Utils.findRequiredViewAsType(source, R.id.srl_fcs_refresh, "field 'srlFcsRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_fcs_save, "field 'tvFcsSave' and method 'onViewClicked'");
    target.tvFcsSave = Utils.castView(view, R.id.tv_fcs_save, "field 'tvFcsSave'", TextView.class);
    tvFcsSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field in the activity, so only its click view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FosterCareSettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.rlIncludeTitle = null;
    target.rvFcsSettings = null;
    target.srlFcsRefresh = null;
    target.tvFcsSave = null;

    // Removing the listeners stops these views from holding the activity through the forwarding
    // callbacks.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    tvFcsSaveClickView.setOnClickListener(null);
    tvFcsSaveClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
