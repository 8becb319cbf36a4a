/*
 * Connects TvBoxRollCreateActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and routes clicks on title_left, title_right,
 * tv_tbrc_add_time and tv_tbrc_complete to onViewClicked. The four clickable views are kept here
 * so that unbind can remove their listeners. unbind also nulls the activity's fields and can run
 * only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxRollCreateActivity_ViewBinding implements Unbinder {
  private TvBoxRollCreateActivity target;

  private View titleRightView;

  private View tvTbrcCompleteView;

  private View titleLeftView;

  private View tvTbrcAddTimeView;

  public TvBoxRollCreateActivity_ViewBinding(TvBoxRollCreateActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxRollCreateActivity_ViewBinding(final TvBoxRollCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field or method in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops clicks that follow a previous one too closely, so a rapid
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.switchTbrcFix = Utils.findRequiredViewAsType(source, R.id.switch_tbrc_fix, "field 'switchTbrcFix'", Switch.class);
    target.rvTbrcTimes = Utils.findRequiredViewAsType(source, R.id.rv_tbrc_times, "field 'rvTbrcTimes'", RecyclerView.class);
    target.edTbrcDesc = Utils.findRequiredViewAsType(source, R.id.ed_tbrc_desc, "field 'edTbrcDesc'", AppCompatEditText.class);
    target.rvTbrcBox = Utils.findRequiredViewAsType(source, R.id.rv_tbrc_box, "field 'rvTbrcBox'", RecyclerView.class);
    target.llTbrcBox = Utils.findRequiredViewAsType(source, R.id.ll_tbrc_box, "field 'llTbrcBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tbrc_complete, "field 'tvTbrcComplete' and method 'onViewClicked'");
    target.tvTbrcComplete = Utils.castView(view, R.id.tv_tbrc_complete, "field 'tvTbrcComplete'", TextView.class);
    tvTbrcCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title_left and tv_tbrc_add_time only get listeners, because the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tbrc_add_time, "method 'onViewClicked'");
    tvTbrcAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxRollCreateActivity target = this.target;
    // A second call throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.switchTbrcFix = null;
    target.rvTbrcTimes = null;
    target.edTbrcDesc = null;
    target.rvTbrcBox = null;
    target.llTbrcBox = null;
    target.tvTbrcComplete = null;

    // Removing the listeners drops the anonymous listeners' references back to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvTbrcCompleteView.setOnClickListener(null);
    tvTbrcCompleteView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvTbrcAddTimeView.setOnClickListener(null);
    tvTbrcAddTimeView = null;
  }
}
