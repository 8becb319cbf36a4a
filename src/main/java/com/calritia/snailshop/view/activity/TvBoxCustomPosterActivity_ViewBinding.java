/*
 * Connects TvBoxCustomPosterActivity to its layout. The constructor looks up each view by id under
 * the given root, which is the window's decor view by default, and stores it in the matching
 * activity field. It also gives five views click listeners that forward to onViewClicked. A lookup
 * throws if a required view is missing or has the wrong type. unbind undoes this once; a second
 * call throws.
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

public class TvBoxCustomPosterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private TvBoxCustomPosterActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View viewDuration;

  private View viewPreview;

  private View viewTitleLeft;

  private View viewStartTime;

  private View viewEndTime;

  public TvBoxCustomPosterActivity_ViewBinding(TvBoxCustomPosterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxCustomPosterActivity_ViewBinding(final TvBoxCustomPosterActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivTbcpPoster = Utils.findRequiredViewAsType(source, R.id.iv_tbcp_poster, "field 'ivTbcpPoster'", ImageView.class);
    target.ivTbcpAnimate = Utils.findRequiredViewAsType(source, R.id.iv_tbcp_animate, "field 'ivTbcpAnimate'", ImageView.class);
    target.tvTbcpStartTime = Utils.findRequiredViewAsType(source, R.id.tv_tbcp_start_time, "field 'tvTbcpStartTime'", TextView.class);
    target.tvTbcpEndTime = Utils.findRequiredViewAsType(source, R.id.tv_tbcp_end_time, "field 'tvTbcpEndTime'", TextView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_tbcp_duration, "field 'llTbcpEndDuration' and method 'onViewClicked'");
    target.llTbcpEndDuration = Utils.castView(view, R.id.ll_tbcp_duration, "field 'llTbcpEndDuration'", LinearLayout.class);
    viewDuration = view;
    // Each listener captures the final target and forwards to its onViewClicked, which switches on
    // the view id. The debouncing base class filters repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTbcpEndDuration = Utils.findRequiredViewAsType(source, R.id.tv_tbcp_duration, "field 'tvTbcpEndDuration'", TextView.class);
    target.rvTbcpBox = Utils.findRequiredViewAsType(source, R.id.rv_tbcp_box, "field 'rvTbcpBox'", RecyclerView.class);
    target.llTbcpBox = Utils.findRequiredViewAsType(source, R.id.ll_tbcp_box, "field 'llTbcpBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tbcp_preview, "field 'tvTbcpPreview' and method 'onViewClicked'");
    target.tvTbcpPreview = Utils.castView(view, R.id.tv_tbcp_preview, "field 'tvTbcpPreview'", TextView.class);
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity, so only its listener is bound and kept.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbcp_start_time, "method 'onViewClicked'");
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbcp_end_time, "method 'onViewClicked'");
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TvBoxCustomPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that a repeated unbind hits the guard above.
    this.target = null;

    target.titleName = null;
    target.ivTbcpPoster = null;
    target.ivTbcpAnimate = null;
    target.tvTbcpStartTime = null;
    target.tvTbcpEndTime = null;
    target.llTbcpEndDuration = null;
    target.tvTbcpEndDuration = null;
    target.rvTbcpBox = null;
    target.llTbcpBox = null;
    target.tvTbcpPreview = null;

    // Removing the listeners drops the anonymous listeners, which still hold the activity through
    // the captured target.
    viewDuration.setOnClickListener(null);
    viewDuration = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
  }
}
