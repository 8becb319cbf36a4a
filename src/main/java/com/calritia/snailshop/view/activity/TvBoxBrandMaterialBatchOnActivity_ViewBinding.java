/*
 * Binds the views of one activity layout to that activity's fields and routes the clicks of seven
 * views to its single onViewClicked handler, using ButterKnife's helper calls. One of the two
 * constructors runs once to look up every view by resource id, assign it into the target, and
 * attach debouncing listeners. unbind later reverses this by nulling the same fields and detaching
 * the same listeners. unbind may be called once per binding, and it needs all seven click views to
 * have been stored by the constructor.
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

public class TvBoxBrandMaterialBatchOnActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; set to null by unbind, and that null is
   * how a second unbind call is detected.
   */
  private TvBoxBrandMaterialBatchOnActivity target;

  /**
   * Each clickable view is kept separately because unbind must remove its listener, and three of
   * these views (title_left, duration, code, start and end time rows) have no field in the
   * activity to reach them through.
   */
  private View delCodeClickView;
  private View completeClickView;
  private View titleLeftView;
  private View durationView;
  private View codeView;
  private View startTimeView;
  private View endTimeView;

  public TvBoxBrandMaterialBatchOnActivity_ViewBinding(
      TvBoxBrandMaterialBatchOnActivity target) {
    // Binds against the window's decor view, so every id below is searched across the whole
    // activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public TvBoxBrandMaterialBatchOnActivity_ViewBinding(
      final TvBoxBrandMaterialBatchOnActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the lookup result can be
    // cast into the field and also stored and given a listener.
    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivTbbmBatchOnIcon = Utils.findRequiredViewAsType(source, R.id.iv_tbbm_batch_on_icon, "field 'ivTbbmBatchOnIcon'", ImageView.class);
    target.tvTbbmBatchOnName = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_batch_on_name, "field 'tvTbbmBatchOnName'", TextView.class);
    target.tvTbbmBatchOnCount = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_batch_on_count, "field 'tvTbbmBatchOnCount'", TextView.class);
    target.tvTbbmBatchOnDuration = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_batch_on_duration, "field 'tvTbbmBatchOnDuration'", TextView.class);
    target.ivTbbmBatchOnCode = Utils.findRequiredViewAsType(source, R.id.iv_tbbm_batch_on_code, "field 'ivTbbmBatchOnCode'", ImageView.class);
    // findRequiredView throws when the id is absent from the source hierarchy, and its description
    // string names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_tbbm_batch_on_del_code, "field 'tvTbbmBatchOnDelCode' and method 'onViewClicked'");
    // castView checks the found view is a TextView before assigning, failing with the same
    // description if the layout uses another type.
    target.tvTbbmBatchOnDelCode = Utils.castView(view, R.id.tv_tbbm_batch_on_del_code, "field 'tvTbbmBatchOnDelCode'", TextView.class);
    delCodeClickView = view;
    // The debouncing listener drops clicks arriving in quick succession, so a double tap calls
    // onViewClicked only once; the activity tells the views apart by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTbbmBatchOnStartTime = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_batch_on_start_time, "field 'tvTbbmBatchOnStartTime'", TextView.class);
    target.tvTbbmBatchOnEndTime = Utils.findRequiredViewAsType(source, R.id.tv_tbbm_batch_on_end_time, "field 'tvTbbmBatchOnEndTime'", TextView.class);
    target.rvTbbmBatchOnBox = Utils.findRequiredViewAsType(source, R.id.rv_tbbm_batch_on_box, "field 'rvTbbmBatchOnBox'", RecyclerView.class);
    target.llTbbmBatchOnBox = Utils.findRequiredViewAsType(source, R.id.ll_tbbm_batch_on_box, "field 'llTbbmBatchOnBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tbbm_batch_on_complete, "field 'tvTbbmBatchOnComplete' and method 'onViewClicked'");
    target.tvTbbmBatchOnComplete = Utils.castView(view, R.id.tv_tbbm_batch_on_complete, "field 'tvTbbmBatchOnComplete'", TextView.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here, since the activity holds no field for this view; a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbbm_batch_on_duration, "method 'onViewClicked'");
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tbbm_batch_on_code, "method 'onViewClicked'");
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbbm_batch_on_start_time, "method 'onViewClicked'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbbm_batch_on_end_time, "method 'onViewClicked'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local before the field is cleared, so the activity's fields can still be
    // nulled after this binding lets go of it.
    TvBoxBrandMaterialBatchOnActivity target = this.target;
    // A second call finds target already null and throws instead of failing on the listener views,
    // which are also null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references keeps the activity from holding views after unbinding; any later
    // use of them inside the activity will throw a NullPointerException.
    target.titleName = null;
    target.ivTbbmBatchOnIcon = null;
    target.tvTbbmBatchOnName = null;
    target.tvTbbmBatchOnCount = null;
    target.tvTbbmBatchOnDuration = null;
    target.ivTbbmBatchOnCode = null;
    target.tvTbbmBatchOnDelCode = null;
    target.tvTbbmBatchOnStartTime = null;
    target.tvTbbmBatchOnEndTime = null;
    target.rvTbbmBatchOnBox = null;
    target.llTbbmBatchOnBox = null;
    target.tvTbbmBatchOnComplete = null;

    // Listeners are removed before dropping each view so the views no longer hold anonymous
    // listeners that capture the activity.
    delCodeClickView.setOnClickListener(null);
    delCodeClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
