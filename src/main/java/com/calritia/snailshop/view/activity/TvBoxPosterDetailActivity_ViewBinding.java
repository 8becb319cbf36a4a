/*
 * Binds the views of a poster detail activity to the activity's fields and routes clicks on four
 * of them to the activity's onViewClicked. The constructor looks up each view by id in the given
 * root, assigns it to a field of the target, and attaches a debouncing click listener where one is
 * needed. The clickable views are also kept in this object so that unbind can detach their
 * listeners later. unbind may run only once after construction: it clears every bound field of the
 * target and removes the listeners.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxPosterDetailActivity_ViewBinding implements Unbinder {
  private TvBoxPosterDetailActivity target;

  /**
   * Each view that gets a listener is held in its own field here, because unbind must reach the
   * view again to detach that listener.
   */
  private View titleRightView;

  private View tvTbpdDownView;

  private View tvTbpdEditView;

  private View titleLeftView;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity; any required id that is absent makes the lookup throw.
   */
  public TvBoxPosterDetailActivity_ViewBinding(TvBoxPosterDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxPosterDetailActivity_ViewBinding(final TvBoxPosterDetailActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // The view is found once and then cast, because the same instance both fills a field and
    // receives a listener. The description string is only used in the error message.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    // All four listeners call the same onViewClicked, so the activity has to tell them apart by
    // the view it is passed. The debouncing listener drops a click that arrives while an earlier
    // one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTbpdPoster = Utils.findRequiredViewAsType(source, R.id.iv_tbpd_poster, "field 'ivTbpdPoster'", ImageView.class);
    target.ivTbpdFree = Utils.findRequiredViewAsType(source, R.id.iv_tbpd_free, "field 'ivTbpdFree'", ImageView.class);
    target.ivTbpdAnimate = Utils.findRequiredViewAsType(source, R.id.iv_tbpd_animate, "field 'ivTbpdAnimate'", ImageView.class);
    target.rvTbpdImage = Utils.findRequiredViewAsType(source, R.id.rv_tbpd_image, "field 'rvTbpdImage'", RecyclerView.class);
    target.rvTbpdDesc = Utils.findRequiredViewAsType(source, R.id.rv_tbpd_desc, "field 'rvTbpdDesc'", RecyclerView.class);
    target.tvTbpdStartTime = Utils.findRequiredViewAsType(source, R.id.tv_tbpd_start_time, "field 'tvTbpdStartTime'", TextView.class);
    target.tvTbpdEndTime = Utils.findRequiredViewAsType(source, R.id.tv_tbpd_end_time, "field 'tvTbpdEndTime'", TextView.class);
    target.tvTbpdEndDuration = Utils.findRequiredViewAsType(source, R.id.tv_tbpd_duration, "field 'tvTbpdEndDuration'", TextView.class);
    target.llTbpdEndDuration = Utils.findRequiredViewAsType(source, R.id.ll_tbpd_duration, "field 'llTbpdEndDuration'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tbpd_down, "field 'tvTbpdDown' and method 'onViewClicked'");
    target.tvTbpdDown = Utils.castView(view, R.id.tv_tbpd_down, "field 'tvTbpdDown'", TextView.class);
    tvTbpdDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tbpd_edit, "field 'tvTbpdEdit' and method 'onViewClicked'");
    target.tvTbpdEdit = Utils.castView(view, R.id.tv_tbpd_edit, "field 'tvTbpdEdit'", TextView.class);
    tvTbpdEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left has no field on the target. This member is its only reference, kept so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local and the field is nulled first, so a second call to unbind
    // hits the check and throws instead of clearing twice.
    TvBoxPosterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.ivTbpdPoster = null;
    target.ivTbpdFree = null;
    target.ivTbpdAnimate = null;
    target.rvTbpdImage = null;
    target.rvTbpdDesc = null;
    target.tvTbpdStartTime = null;
    target.tvTbpdEndTime = null;
    target.tvTbpdEndDuration = null;
    target.llTbpdEndDuration = null;
    target.tvTbpdDown = null;
    target.tvTbpdEdit = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    tvTbpdDownView.setOnClickListener(null);
    tvTbpdDownView = null;
    tvTbpdEditView.setOnClickListener(null);
    tvTbpdEditView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
