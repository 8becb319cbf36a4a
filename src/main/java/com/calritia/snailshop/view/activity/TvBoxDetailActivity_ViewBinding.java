/*
 * Binds a TvBoxDetailActivity's views from its layout into the activity's fields, sends clicks on
 * five views to the activity's onViewClicked, and undoes all of this in unbind. The constructor
 * finds each required view by resource id under the given root and casts it to the field's type.
 * For each clickable view it also keeps a private reference so that unbind can remove the listener
 * later. A missing id makes Utils throw, and the quoted description is used in that error message.
 * unbind may be called only once; a second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private TvBoxDetailActivity target;

  /**
   * The click views are held here and not read back from target, because title_left has no field
   * on target and the other fields are set to null before the listeners are removed.
   */
  private View titleRightClickView;
  private View tvBoxNameClickView;
  private View tvBoxUnbindClickView;
  private View tvBoxSyncClickView;
  private View titleLeftClickView;

  public TvBoxDetailActivity_ViewBinding(TvBoxDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxDetailActivity_ViewBinding(final TvBoxDetailActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, so the description names both uses for
    // the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    // Extends ButterKnife's DebouncingOnClickListener, which drops a tap that arrives while an
    // earlier one is still pending, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, so onViewClicked has to tell the views apart,
        // for example by v's id.
        target.onViewClicked(v);
      }
    });
    target.flTvBoxDetailIcon = Utils.findRequiredViewAsType(source, R.id.fl_tv_box_detail_icon, "field 'flTvBoxDetailIcon'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tv_box_detail_name, "field 'tvTvBoxDetailName' and method 'onViewClicked'");
    target.tvTvBoxDetailName = Utils.castView(view, R.id.tv_tv_box_detail_name, "field 'tvTvBoxDetailName'", TextView.class);
    tvBoxNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTvBoxDetailId = Utils.findRequiredViewAsType(source, R.id.tv_tv_box_detail_id, "field 'tvTvBoxDetailId'", TextView.class);
    target.tvTvBoxDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_tv_box_detail_date, "field 'tvTvBoxDetailDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tv_box_detail_unbind, "field 'tvTvBoxDetailUnbind' and method 'onViewClicked'");
    target.tvTvBoxDetailUnbind = Utils.castView(view, R.id.tv_tv_box_detail_unbind, "field 'tvTvBoxDetailUnbind'", TextView.class);
    tvBoxUnbindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv_box_detail_sync, "field 'tvTvBoxDetailSync' and method 'onViewClicked'");
    target.tvTvBoxDetailSync = Utils.castView(view, R.id.tv_tv_box_detail_sync, "field 'tvTvBoxDetailSync'", TextView.class);
    tvBoxSyncClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvTvBoxDetailTab = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_detail_tab, "field 'rvTvBoxDetailTab'", RecyclerView.class);
    target.rvTvBoxDetailList = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_detail_list, "field 'rvTvBoxDetailList'", RecyclerView.class);
    target.rvTvBoxDetailBroadcast = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_detail_broadcast, "field 'rvTvBoxDetailBroadcast'", RecyclerView.class);
    target.rvTvBoxDetailRoll = Utils.findRequiredViewAsType(source, R.id.rv_tv_box_detail_roll, "field 'rvTvBoxDetailRoll'", RecyclerView.class);
    // title_left only gets a click listener and no field, so its description names just the
    // method.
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
    TvBoxDetailActivity target = this.target;
    // Reading target into a local before the check makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so the bindings count as released even if a later step
    // throws.
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.flTvBoxDetailIcon = null;
    target.tvTvBoxDetailName = null;
    target.tvTvBoxDetailId = null;
    target.tvTvBoxDetailDate = null;
    target.tvTvBoxDetailUnbind = null;
    target.tvTvBoxDetailSync = null;
    target.rvTvBoxDetailTab = null;
    target.rvTvBoxDetailList = null;
    target.rvTvBoxDetailBroadcast = null;
    target.rvTvBoxDetailRoll = null;

    // Each anonymous listener captures target, so removing it stops views that outlive the
    // activity from keeping the activity reachable.
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
    tvBoxNameClickView.setOnClickListener(null);
    tvBoxNameClickView = null;
    tvBoxUnbindClickView.setOnClickListener(null);
    tvBoxUnbindClickView = null;
    tvBoxSyncClickView.setOnClickListener(null);
    tvBoxSyncClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}
