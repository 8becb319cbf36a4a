/*
 * Binds MedicalCompletedActivity's annotated fields to views looked up by id, and routes clicks on
 * four of those views to onViewClicked. The constructor must run after the activity's layout is
 * set, because every lookup is required and throws when the id is absent. unbind reverses this
 * work: it clears the fields and detaches the listeners so that neither the views nor the activity
 * are held past their lifetime.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MedicalCompletedActivity_ViewBinding implements Unbinder {
  private MedicalCompletedActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields have already been nulled.
   */
  private View backLineView;
  private View tvOptTimeView;
  private View tvOptClerkView;
  private View tvCompletedView;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole activity
   * layout.
   */
  public MedicalCompletedActivity_ViewBinding(MedicalCompletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MedicalCompletedActivity_ViewBinding(final MedicalCompletedActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.back_line, "field 'backLine' and method 'onViewClicked'");
    target.backLine = Utils.castView(view, R.id.back_line, "field 'backLine'", LinearLayout.class);
    backLineView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still pending, so
    // a quick double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in a single call.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.llFirstOpTime = Utils.findRequiredViewAsType(source, R.id.ll_medical_first_opTime, "field 'llFirstOpTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_opTime, "field 'tvOptTime' and method 'onViewClicked'");
    target.tvOptTime = Utils.castView(view, R.id.tv_medical_opTime, "field 'tvOptTime'", TextView.class);
    tvOptTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNextOpTime = Utils.findRequiredViewAsType(source, R.id.tv_medical_next_opTime, "field 'tvNextOpTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_optClerk, "field 'tvOptClerk' and method 'onViewClicked'");
    target.tvOptClerk = Utils.castView(view, R.id.tv_medical_optClerk, "field 'tvOptClerk'", TextView.class);
    tvOptClerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edMark = Utils.findRequiredViewAsType(source, R.id.ed_medical_mark, "field 'edMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_completed, "field 'tvCompleted' and method 'onViewClicked'");
    target.tvCompleted = Utils.castView(view, R.id.tv_medical_completed, "field 'tvCompleted'", TextView.class);
    tvCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_medical_opt_time, "field 'mRecycler'", RecyclerView.class);
    target.llMedicalOpTime = Utils.findRequiredViewAsType(source, R.id.ll_medical_opTime, "field 'llMedicalOpTime'", LinearLayout.class);
    target.tvMedicalNext = Utils.findRequiredViewAsType(source, R.id.tv_medical_next, "field 'tvMedicalNext'", TextView.class);
    target.llMedicalNextOpTime = Utils.findRequiredViewAsType(source, R.id.ll_medical_next_opTime, "field 'llMedicalNextOpTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedicalCompletedActivity target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLine = null;
    target.titleCenter = null;
    target.titleRight = null;
    target.llFirstOpTime = null;
    target.tvOptTime = null;
    target.tvNextOpTime = null;
    target.tvOptClerk = null;
    target.edMark = null;
    target.tvCompleted = null;
    target.mRecycler = null;
    target.llMedicalOpTime = null;
    target.tvMedicalNext = null;
    target.llMedicalNextOpTime = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous
    // listener classes.
    backLineView.setOnClickListener(null);
    backLineView = null;
    tvOptTimeView.setOnClickListener(null);
    tvOptTimeView = null;
    tvOptClerkView.setOnClickListener(null);
    tvOptClerkView = null;
    tvCompletedView.setOnClickListener(null);
    tvCompletedView = null;
  }
}
