/*
 * Connects VipCardSettingActivity to its layout. It stores the title text, the title bar and the
 * card list into the activity's fields. Clicks on the title-left view and the add button go to
 * target.onViewClicked. Neither clickable view has an activity field, so this object keeps both
 * only to detach their listeners in unbind().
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

public class VipCardSettingActivity_ViewBinding implements Unbinder {
  private VipCardSettingActivity target;

  private View titleLeftView;
  private View tvVipCardSettingAddView;

  public VipCardSettingActivity_ViewBinding(VipCardSettingActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipCardSettingActivity_ViewBinding(final VipCardSettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class fails here with an exception that names the quoted field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.rvVipCardSettingList = Utils.findRequiredViewAsType(source, R.id.rv_vipCard_setting_list, "field 'rvVipCardSettingList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vipCard_setting_add, "method 'onViewClicked'");
    tvVipCardSettingAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipCardSettingActivity target = this.target;
    // Guards against a second unbind(), since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.rvVipCardSettingList = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvVipCardSettingAddView.setOnClickListener(null);
    tvVipCardSettingAddView = null;
  }
}
