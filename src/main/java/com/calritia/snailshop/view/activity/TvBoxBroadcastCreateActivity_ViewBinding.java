/*
 * Binds TvBoxBroadcastCreateActivity's annotated view fields and its click handler to the views of
 * its layout, and later releases them. The constructor looks up each view by id, casts it into the
 * matching field, and sends clicks on four views to onViewClicked through debouncing listeners.
 * Those four clickable views are kept in fields so that unbind can detach their listeners. unbind
 * clears the target's fields and the listeners, and it can succeed only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxBroadcastCreateActivity_ViewBinding implements Unbinder {
  private TvBoxBroadcastCreateActivity target;

  private View titleRightView;

  private View tvTbbcCompleteView;

  private View titleLeftView;

  private View addTimeView;

  public TvBoxBroadcastCreateActivity_ViewBinding(TvBoxBroadcastCreateActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxBroadcastCreateActivity_ViewBinding(final TvBoxBroadcastCreateActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // title_right is both a field and a click source, so it is found once and then cast instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTbbcPoster = Utils.findRequiredViewAsType(source, R.id.iv_tbbc_poster, "field 'ivTbbcPoster'", ImageView.class);
    target.switchTbbcFix = Utils.findRequiredViewAsType(source, R.id.switch_tbbc_fix, "field 'switchTbbcFix'", Switch.class);
    target.rvTbbcTimes = Utils.findRequiredViewAsType(source, R.id.rv_tbbc_times, "field 'rvTbbcTimes'", RecyclerView.class);
    target.rvTbbcBox = Utils.findRequiredViewAsType(source, R.id.rv_tbbc_box, "field 'rvTbbcBox'", RecyclerView.class);
    target.llTbbcBox = Utils.findRequiredViewAsType(source, R.id.ll_tbbc_box, "field 'llTbbcBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tbbc_complete, "field 'tvTbbcComplete' and method 'onViewClicked'");
    target.tvTbbcComplete = Utils.castView(view, R.id.tv_tbbc_complete, "field 'tvTbbcComplete'", TextView.class);
    tvTbbcCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // title_left and tv_tbbc_add_time have no field, only a click binding, so their views are kept
    // only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tbbc_add_time, "method 'onViewClicked'");
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxBroadcastCreateActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.ivTbbcPoster = null;
    target.switchTbbcFix = null;
    target.rvTbbcTimes = null;
    target.rvTbbcBox = null;
    target.llTbbcBox = null;
    target.tvTbbcComplete = null;

    // Detaching the listeners stops the views from holding these anonymous listeners, which
    // capture the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvTbbcCompleteView.setOnClickListener(null);
    tvTbbcCompleteView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
  }
}
