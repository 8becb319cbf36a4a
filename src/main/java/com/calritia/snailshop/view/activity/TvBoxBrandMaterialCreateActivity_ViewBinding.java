/*
 * Wires TvBoxBrandMaterialCreateActivity's fields and click handling to the views in its layout.
 * The constructor looks up fourteen views by id and assigns them to the activity's fields. It also
 * attaches debouncing click listeners to seven views. All seven call the activity's single
 * onViewClicked(View), so that method must tell the sources apart by the view it receives. The
 * views that have listeners are kept here only so unbind can detach those listeners; construct
 * once, then unbind once, since a second unbind throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class TvBoxBrandMaterialCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TvBoxBrandMaterialCreateActivity target;

  /**
   * This and the six fields below hold the click-source views for unbind; three also back activity
   * fields, and four are bound for clicks only.
   */
  private View llTbbmCreateDurationView;

  private View tvTbbmCreateDelCodeView;

  private View tvTbbmCreatePreviewView;

  private View titleLeftView;

  private View flTbbmCreateCodeView;

  private View llTbbmCreateStartTimeView;

  private View llTbbmCreateEndTimeView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public TvBoxBrandMaterialCreateActivity_ViewBinding(TvBoxBrandMaterialCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxBrandMaterialCreateActivity_ViewBinding(final TvBoxBrandMaterialCreateActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the quoted field or method if the
    // id is missing from source. The AsType and castView forms also throw if the view is not of
    // the given class, so a layout mismatch fails here rather than as a null later.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivTbbmCreatePoster = Utils.findRequiredViewAsType(source, R.id.iv_tbbm_create_poster, "field 'ivTbbmCreatePoster'", ImageView.class);
    target.ivTbbmCreateVideo = Utils.findRequiredViewAsType(source, R.id.iv_tbbm_create_video, "field 'ivTbbmCreateVideo'", ImageView.class);
    target.ivTbbmCreateIcon = Utils.findRequiredViewAsType(source, R.id.iv_tbbm_create_icon, "field 'ivTbbmCreateIcon'", ImageView.class);
    target.tvTbbmCreateName = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_create_name, "field 'tvTbbmCreateName'", TextView.class);
    // A view that is both a field and a click source is fetched once, cast for the field, and kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.ll_tbbm_create_duration, "field 'llTbbmCreateDuration' and method 'onViewClicked'");
    target.llTbbmCreateDuration = Utils.castView(view, R.id.ll_tbbm_create_duration, "field 'llTbbmCreateDuration'", LinearLayout.class);
    llTbbmCreateDurationView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTbbmCreateDuration = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_create_duration, "field 'tvTbbmCreateDuration'", TextView.class);
    target.clTbbmCreateCode = Utils.findRequiredViewAsType(source, R.id.cl_tbbm_create_code, "field 'clTbbmCreateCode'", ConstraintLayout.class);
    target.ivTbbmCreateCode = Utils.findRequiredViewAsType(source, R.id.iv_tbbm_create_code, "field 'ivTbbmCreateCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tbbm_create_del_code, "field 'tvTbbmCreateDelCode' and method 'onViewClicked'");
    target.tvTbbmCreateDelCode = Utils.castView(view, R.id.tv_tbbm_create_del_code, "field 'tvTbbmCreateDelCode'", TextView.class);
    tvTbbmCreateDelCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTbbmCreateStartTime = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_create_start_time, "field 'tvTbbmCreateStartTime'", TextView.class);
    target.tvTbbmCreateEndTime = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_create_end_time, "field 'tvTbbmCreateEndTime'", TextView.class);
    target.rvTbbmCreateBox = Utils.findRequiredViewAsType(source, R.id.rv_tbbm_create_box, "field 'rvTbbmCreateBox'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tbbm_create_preview, "field 'tvTbbmCreatePreview' and method 'onViewClicked'");
    target.tvTbbmCreatePreview = Utils.castView(view, R.id.tv_tbbm_create_preview, "field 'tvTbbmCreatePreview'", TextView.class);
    tvTbbmCreatePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_left and the three views after it have no activity field and are looked up only to
    // receive clicks.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tbbm_create_code, "method 'onViewClicked'");
    flTbbmCreateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbbm_create_start_time, "method 'onViewClicked'");
    llTbbmCreateStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbbm_create_end_time, "method 'onViewClicked'");
    llTbbmCreateEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field up front, so a second unbind hits the check
    // and throws instead of clearing fields again.
    TvBoxBrandMaterialCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.titleName = null;
    target.ivTbbmCreatePoster = null;
    target.ivTbbmCreateVideo = null;
    target.ivTbbmCreateIcon = null;
    target.tvTbbmCreateName = null;
    target.llTbbmCreateDuration = null;
    target.tvTbbmCreateDuration = null;
    target.clTbbmCreateCode = null;
    target.ivTbbmCreateCode = null;
    target.tvTbbmCreateDelCode = null;
    target.tvTbbmCreateStartTime = null;
    target.tvTbbmCreateEndTime = null;
    target.rvTbbmCreateBox = null;
    target.tvTbbmCreatePreview = null;

    // Listeners are removed because each anonymous listener captures target, which would otherwise
    // stay reachable from the view.
    llTbbmCreateDurationView.setOnClickListener(null);
    llTbbmCreateDurationView = null;
    tvTbbmCreateDelCodeView.setOnClickListener(null);
    tvTbbmCreateDelCodeView = null;
    tvTbbmCreatePreviewView.setOnClickListener(null);
    tvTbbmCreatePreviewView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    flTbbmCreateCodeView.setOnClickListener(null);
    flTbbmCreateCodeView = null;
    llTbbmCreateStartTimeView.setOnClickListener(null);
    llTbbmCreateStartTimeView = null;
    llTbbmCreateEndTimeView.setOnClickListener(null);
    llTbbmCreateEndTimeView = null;
  }
}
