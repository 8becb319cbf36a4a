/*
 * Connects DataExportActivity's annotated fields to views found under a root view and sends clicks
 * on eight views to onViewClicked through debouncing listeners. The constructor does every lookup,
 * and unbind reverses the work by nulling the activity's fields and detaching the listeners. Click
 * views that have no activity field are kept here so unbind can still reach them. A binding can be
 * cleared only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class DataExportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks this binding as cleared.
   */
  private DataExportActivity target;

  /**
   * Each clickable view is stored so unbind can remove its listener. title_left and the start, end
   * and email rows are held only here, not in the activity.
   */
  private View titleRightSecondView;

  private View tvDataExportCodeView;

  private View llDataExportTypeView;

  private View tvDataExportSubmitView;

  private View titleLeftView;

  private View llDataExportStartTimeView;

  private View llDataExportEndTimeView;

  private View llDataExportEmailView;

  public DataExportActivity_ViewBinding(DataExportActivity target) {
    // Looks views up from the window's decor view, so it must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public DataExportActivity_ViewBinding(final DataExportActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type. The quoted description names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.title_right_second, "field 'titleRightSecond' and method 'onViewClicked'");
    target.titleRightSecond = Utils.castView(view, R.id.title_right_second, "field 'titleRightSecond'", TextView.class);
    titleRightSecondView = view;
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself on the
    // main thread, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDataExportPhone = Utils.findRequiredViewAsType(source, R.id.tv_data_export_phone, "field 'tvDataExportPhone'", TextView.class);
    target.edDataExportCode = Utils.findRequiredViewAsType(source, R.id.ed_data_export_code, "field 'edDataExportCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_data_export_code, "field 'tvDataExportCode' and method 'onViewClicked'");
    target.tvDataExportCode = Utils.castView(view, R.id.tv_data_export_code, "field 'tvDataExportCode'", TextView.class);
    tvDataExportCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_export_type, "field 'llDataExportType' and method 'onViewClicked'");
    target.llDataExportType = Utils.castView(view, R.id.ll_data_export_type, "field 'llDataExportType'", LinearLayout.class);
    llDataExportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDataExportType = Utils.findRequiredViewAsType(source, R.id.tv_data_export_type, "field 'tvDataExportType'", TextView.class);
    target.tvDataExportStartTime = Utils.findRequiredViewAsType(source, R.id.tv_data_export_start_time, "field 'tvDataExportStartTime'", TextView.class);
    target.tvDataExportEndTime = Utils.findRequiredViewAsType(source, R.id.tv_data_export_end_time, "field 'tvDataExportEndTime'", TextView.class);
    target.llDataExportTime = Utils.findRequiredViewAsType(source, R.id.ll_data_export_time, "field 'llDataExportTime'", LinearLayout.class);
    target.tvDataExportEmail = Utils.findRequiredViewAsType(source, R.id.tv_data_export_email, "field 'tvDataExportEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_data_export_submit, "field 'tvDataExportSubmit' and method 'onViewClicked'");
    target.tvDataExportSubmit = Utils.castView(view, R.id.tv_data_export_submit, "field 'tvDataExportSubmit'", TextView.class);
    tvDataExportSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get a listener. Their ids must still exist in the layout or the lookup
    // throws.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_export_start_time, "method 'onViewClicked'");
    llDataExportStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_export_end_time, "method 'onViewClicked'");
    llDataExportEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data_export_email, "method 'onViewClicked'");
    llDataExportEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataExportActivity target = this.target;
    // A second unbind hits this guard and throws instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released. After this, code in the activity
    // that reads them sees null.
    target.titleName = null;
    target.titleRightSecond = null;
    target.tvDataExportPhone = null;
    target.edDataExportCode = null;
    target.tvDataExportCode = null;
    target.llDataExportType = null;
    target.tvDataExportType = null;
    target.tvDataExportStartTime = null;
    target.tvDataExportEndTime = null;
    target.llDataExportTime = null;
    target.tvDataExportEmail = null;
    target.tvDataExportSubmit = null;

    // Detaches each stored listener so the views no longer hold a reference back to the activity.
    titleRightSecondView.setOnClickListener(null);
    titleRightSecondView = null;
    tvDataExportCodeView.setOnClickListener(null);
    tvDataExportCodeView = null;
    llDataExportTypeView.setOnClickListener(null);
    llDataExportTypeView = null;
    tvDataExportSubmitView.setOnClickListener(null);
    tvDataExportSubmitView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    llDataExportStartTimeView.setOnClickListener(null);
    llDataExportStartTimeView = null;
    llDataExportEndTimeView.setOnClickListener(null);
    llDataExportEndTimeView = null;
    llDataExportEmailView.setOnClickListener(null);
    llDataExportEmailView = null;
  }
}
