/*
 * Wires the views of TvBoxPosterCreateActivity to its fields and routes taps on five views to its
 * onViewClicked method, using ButterKnife helpers. The two-argument constructor does every lookup
 * against a root view, and the one-argument form passes the activity window's decor view as that
 * root. unbind reverses the work: it clears the activity's fields and detaches each click
 * listener, and it can run only once per binding.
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

public class TvBoxPosterCreateActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and then uses that null to detect a second unbind call.
   */
  private TvBoxPosterCreateActivity target;

  /**
   * Views that get a click listener are kept here only so unbind can remove those listeners; bound
   * fields without a listener are not stored.
   */
  private View llTbpcEndDurationView;

  private View tvTbpcPreviewView;

  private View titleLeftView;

  private View llTbpcStartTimeView;

  private View llTbpcEndTimeView;

  public TvBoxPosterCreateActivity_ViewBinding(TvBoxPosterCreateActivity target) {
    // Looks up views across the whole window, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxPosterCreateActivity_ViewBinding(final TvBoxPosterCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type; the quoted text names the field in that error message.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivTbpcPoster = Utils.findRequiredViewAsType(source, R.id.iv_tbpc_poster, "field 'ivTbpcPoster'", ImageView.class);
    target.ivTbpcFree = Utils.findRequiredViewAsType(source, R.id.iv_tbpc_free, "field 'ivTbpcFree'", ImageView.class);
    target.ivTbpcAnimate = Utils.findRequiredViewAsType(source, R.id.iv_tbpc_animate, "field 'ivTbpcAnimate'", ImageView.class);
    target.rvTbpcImage = Utils.findRequiredViewAsType(source, R.id.rv_tbpc_image, "field 'rvTbpcImage'", RecyclerView.class);
    target.rvTbpcDesc = Utils.findRequiredViewAsType(source, R.id.rv_tbpc_desc, "field 'rvTbpcDesc'", RecyclerView.class);
    target.tvTbpcStartTime = Utils.findRequiredViewAsType(source, R.id.tv_tbpc_start_time, "field 'tvTbpcStartTime'", TextView.class);
    target.tvTbpcEndTime = Utils.findRequiredViewAsType(source, R.id.tv_tbpc_end_time, "field 'tvTbpcEndTime'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field and also
    // receive a click listener.
    view = Utils.findRequiredView(source, R.id.ll_tbpc_duration, "field 'llTbpcEndDuration' and method 'onViewClicked'");
    target.llTbpcEndDuration = Utils.castView(view, R.id.ll_tbpc_duration, "field 'llTbpcEndDuration'", LinearLayout.class);
    llTbpcEndDurationView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap calls onViewClicked once; every listener forwards the tapped view, and
    // the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTbpcEndDuration = Utils.findRequiredViewAsType(source, R.id.tv_tbpc_duration, "field 'tvTbpcEndDuration'", TextView.class);
    target.rvTbpcBox = Utils.findRequiredViewAsType(source, R.id.rv_tbpc_box, "field 'rvTbpcBox'", RecyclerView.class);
    target.llTbpcBox = Utils.findRequiredViewAsType(source, R.id.ll_tbpc_box, "field 'llTbpcBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tbpc_preview, "field 'tvTbpcPreview' and method 'onViewClicked'");
    target.tvTbpcPreview = Utils.castView(view, R.id.tv_tbpc_preview, "field 'tvTbpcPreview'", TextView.class);
    tvTbpcPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_left and the two time rows have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbpc_start_time, "method 'onViewClicked'");
    llTbpcStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbpc_end_time, "method 'onViewClicked'");
    llTbpcEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxPosterCreateActivity target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.ivTbpcPoster = null;
    target.ivTbpcFree = null;
    target.ivTbpcAnimate = null;
    target.rvTbpcImage = null;
    target.rvTbpcDesc = null;
    target.tvTbpcStartTime = null;
    target.tvTbpcEndTime = null;
    target.llTbpcEndDuration = null;
    target.tvTbpcEndDuration = null;
    target.rvTbpcBox = null;
    target.llTbpcBox = null;
    target.tvTbpcPreview = null;

    // Removing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold on to the activity.
    llTbpcEndDurationView.setOnClickListener(null);
    llTbpcEndDurationView = null;
    tvTbpcPreviewView.setOnClickListener(null);
    tvTbpcPreviewView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llTbpcStartTimeView.setOnClickListener(null);
    llTbpcStartTimeView = null;
    llTbpcEndTimeView.setOnClickListener(null);
    llTbpcEndTimeView = null;
  }
}
