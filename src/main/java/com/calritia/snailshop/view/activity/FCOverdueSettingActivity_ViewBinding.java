/*
 * Connects an FCOverdueSettingActivity to its layout. The constructor looks up six views by id,
 * stores them in the activity's fields, and attaches click listeners to four views that all
 * forward to the activity's onViewClicked. The four clickable views are also kept in this object's
 * own fields, because unbind needs them to detach the listeners after the activity's fields are
 * cleared. The target field doubles as a bound flag, so unbind works once and throws on any later
 * call.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FCOverdueSettingActivity_ViewBinding implements Unbinder {
  private FCOverdueSettingActivity target;

  private View saveView;

  private View titleLeftView;

  private View beginView;

  private View endView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public FCOverdueSettingActivity_ViewBinding(FCOverdueSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming its description string when the id is absent
   * from source or the view has the wrong type. A layout missing any of these ids therefore breaks
   * binding at once rather than leaving a null field.
   */
  public FCOverdueSettingActivity_ViewBinding(final FCOverdueSettingActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvItemFcOverdueBegin = Utils.findRequiredViewAsType(source, R.id.tv_item_fc_overdue_begin, "field 'tvItemFcOverdueBegin'", TextView.class);
    target.tvItemFcOverdueEnd = Utils.findRequiredViewAsType(source, R.id.tv_item_fc_overdue_end, "field 'tvItemFcOverdueEnd'", TextView.class);
    target.tvFcOverdueTip = Utils.findRequiredViewAsType(source, R.id.tv_fc_overdue_tip, "field 'tvFcOverdueTip'", TextView.class);
    View view;
    // The save view is both a field and a click target, so it is found once and then cast, keeping
    // one view object for both uses.
    view = Utils.findRequiredView(source, R.id.tv_fc_overdue_save, "field 'tvFcOverdueSave' and method 'onViewClicked'");
    target.tvFcOverdueSave = Utils.castView(view, R.id.tv_fc_overdue_save, "field 'tvFcOverdueSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_fc_overdue_begin, "method 'onViewClicked'");
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item_fc_overdue_end, "method 'onViewClicked'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FCOverdueSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tvItemFcOverdueBegin = null;
    target.tvItemFcOverdueEnd = null;
    target.tvFcOverdueTip = null;
    target.tvFcOverdueSave = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    saveView.setOnClickListener(null);
    saveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    endView.setOnClickListener(null);
    endView = null;
  }
}
