/*
 * Connects StaffActivity to its layout. The constructor looks up views under a root by resource
 * id, stores four of them in the activity's fields, and sends clicks on four views to the
 * activity's single onViewClicked handler. The clickable views are also kept here so that unbind
 * can detach their listeners. unbind may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class StaffActivity_ViewBinding implements Unbinder {
  private StaffActivity target;

  private View titleRightNameLeftView;

  private View titleRightNameView;

  private View tvStaffSaveView;

  private View btnBackView;

  /**
   * The search root is the window's decor view, so every id below must already be in the
   * activity's layout, meaning setContentView has run.
   */
  public StaffActivity_ViewBinding(StaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffActivity_ViewBinding(final StaffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting this description, when the id is missing, so a removed view
    // fails fast here.
    view = Utils.findRequiredView(source, R.id.title_right_name_left, "field 'titleRightNameLeft' and method 'onViewClicked'");
    target.titleRightNameLeft = Utils.castView(view, R.id.title_right_name_left, "field 'titleRightNameLeft'", TextView.class);
    titleRightNameLeftView = view;
    // The debouncing listener ignores repeat taps in quick succession, and onViewClicked tells the
    // sources apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_name, "field 'titleRightName' and method 'onViewClicked'");
    target.titleRightName = Utils.castView(view, R.id.title_right_name, "field 'titleRightName'", TextView.class);
    titleRightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_staff_save, "field 'tvStaffSave' and method 'onViewClicked'");
    target.tvStaffSave = Utils.castView(view, R.id.tv_staff_save, "field 'tvStaffSave'", TextView.class);
    tvStaffSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button gets a listener but no activity field, so only this binding holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing makes a second unbind call throw.
    StaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRightNameLeft = null;
    target.titleRightName = null;
    target.rvStaff = null;
    target.tvStaffSave = null;

    // Each listener captures the activity, so it is removed before the reference is dropped.
    titleRightNameLeftView.setOnClickListener(null);
    titleRightNameLeftView = null;
    titleRightNameView.setOnClickListener(null);
    titleRightNameView = null;
    tvStaffSaveView.setOnClickListener(null);
    tvStaffSaveView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
