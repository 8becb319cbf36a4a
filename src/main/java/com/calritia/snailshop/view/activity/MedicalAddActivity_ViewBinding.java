/*
 * Links MedicalAddActivity's fields to views in its layout and routes thirteen clickable views to
 * its single onViewClicked(View) handler. Seventeen fields are filled: seven by a plain typed
 * lookup, and ten that are also click sources by a lookup followed by a cast. Three more clickable
 * views, title_left, tv_medical_add_choose_vip and tv_medical_add_choose_vip_recent, have no
 * activity field and are held only by this class. unbind nulls every field and removes every
 * listener, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class MedicalAddActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, and that null is how a second unbind is
   * detected.
   */
  private MedicalAddActivity target;

  /**
   * Each stored view below exists so unbind can remove its listener, including for the three views
   * the activity keeps no field for.
   */
  private View viewClMedicalAddVipInfo;

  private View viewLlMedicalAddVaccine;

  private View viewLlMedicalAddOut;

  private View viewLlMedicalAddIn;

  private View viewLlMedicalAddInAndOut;

  private View viewTvMedicalAddDrug;

  private View viewTvMedicalAddClerk;

  private View viewTvMedicalAddDate;

  private View viewTvMedicalAddMark;

  private View viewTvMedicalAddAdd;

  private View viewTitleLeft;

  private View viewTvMedicalAddChooseVip;

  private View viewTvMedicalAddChooseVipRecent;

  public MedicalAddActivity_ViewBinding(MedicalAddActivity target) {
    // Uses the window's decor view as the root, so an id anywhere in the activity's content
    // resolves.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalAddActivity_ViewBinding(final MedicalAddActivity target, View source) {
    this.target = target;

    View view;
    // These first views are bound as fields only and get no listener. A missing id or a wrong type
    // throws here while binding.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.clMedicalAddChooseVip = Utils.findRequiredViewAsType(source, R.id.cl_medical_add_choose_vip, "field 'clMedicalAddChooseVip'", ConstraintLayout.class);
    target.ivMedicalAddAvatar = Utils.findRequiredViewAsType(source, R.id.iv_medical_add_avatar, "field 'ivMedicalAddAvatar'", ImageView.class);
    target.tvMedicalAddName = Utils.findRequiredViewAsType(source, R.id.tv_medical_add_name, "field 'tvMedicalAddName'", TextView.class);
    target.tvMedicalAddPhone = Utils.findRequiredViewAsType(source, R.id.tv_medical_add_phone, "field 'tvMedicalAddPhone'", TextView.class);
    target.tvMedicalAddPet = Utils.findRequiredViewAsType(source, R.id.tv_medical_add_pet, "field 'tvMedicalAddPet'", TextView.class);
    // For a view that is both a field and a click target, the lookup is done once and castView
    // checks the type. The untyped view is then stored, so unbind can still clear its listener
    // after the field is nulled.
    view = Utils.findRequiredView(source, R.id.cl_medical_add_vip_info, "field 'clMedicalAddVipInfo' and method 'onViewClicked'");
    target.clMedicalAddVipInfo = Utils.castView(view, R.id.cl_medical_add_vip_info, "field 'clMedicalAddVipInfo'", ConstraintLayout.class);
    viewClMedicalAddVipInfo = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity can
    // tell the sources apart only by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The MotionLayout is bound as a field only; no click listener is set on it.
    target.mlMedicalAddtype = Utils.findRequiredViewAsType(source, R.id.ml_medical_add_type, "field 'mlMedicalAddtype'", MotionLayout.class);
    // The vaccine, out, in and in-and-out rows each follow the same pattern: a field, a stored
    // view and a debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_medical_add_vaccine, "field 'llMedicalAddVaccine' and method 'onViewClicked'");
    target.llMedicalAddVaccine = Utils.castView(view, R.id.ll_medical_add_vaccine, "field 'llMedicalAddVaccine'", LinearLayout.class);
    viewLlMedicalAddVaccine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same field-plus-click pattern as the vaccine row; the stored view is what unbind later
    // clears.
    view = Utils.findRequiredView(source, R.id.ll_medical_add_out, "field 'llMedicalAddOut' and method 'onViewClicked'");
    target.llMedicalAddOut = Utils.castView(view, R.id.ll_medical_add_out, "field 'llMedicalAddOut'", LinearLayout.class);
    viewLlMedicalAddOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medical_add_in, "field 'llMedicalAddIn' and method 'onViewClicked'");
    target.llMedicalAddIn = Utils.castView(view, R.id.ll_medical_add_in, "field 'llMedicalAddIn'", LinearLayout.class);
    viewLlMedicalAddIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_medical_add_in_and_out, "field 'llMedicalAddInAndOut' and method 'onViewClicked'");
    target.llMedicalAddInAndOut = Utils.castView(view, R.id.ll_medical_add_in_and_out, "field 'llMedicalAddInAndOut'", LinearLayout.class);
    viewLlMedicalAddInAndOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The drug, clerk, date, mark and add text views also each receive both a field and a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_medical_add_drug, "field 'tvMedicalAddDrug' and method 'onViewClicked'");
    target.tvMedicalAddDrug = Utils.castView(view, R.id.tv_medical_add_drug, "field 'tvMedicalAddDrug'", TextView.class);
    viewTvMedicalAddDrug = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_add_clerk, "field 'tvMedicalAddClerk' and method 'onViewClicked'");
    target.tvMedicalAddClerk = Utils.castView(view, R.id.tv_medical_add_clerk, "field 'tvMedicalAddClerk'", TextView.class);
    viewTvMedicalAddClerk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_add_date, "field 'tvMedicalAddDate' and method 'onViewClicked'");
    target.tvMedicalAddDate = Utils.castView(view, R.id.tv_medical_add_date, "field 'tvMedicalAddDate'", TextView.class);
    viewTvMedicalAddDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_add_mark, "field 'tvMedicalAddMark' and method 'onViewClicked'");
    target.tvMedicalAddMark = Utils.castView(view, R.id.tv_medical_add_mark, "field 'tvMedicalAddMark'", TextView.class);
    viewTvMedicalAddMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add view is the last one that has an activity field; the lookups after it bind clicks
    // only.
    view = Utils.findRequiredView(source, R.id.tv_medical_add_add, "field 'tvMedicalAddAdd' and method 'onViewClicked'");
    target.tvMedicalAddAdd = Utils.castView(view, R.id.tv_medical_add_add, "field 'tvMedicalAddAdd'", TextView.class);
    viewTvMedicalAddAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no activity field, so the reference kept in this class is the
    // only way unbind can reach their listeners.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Choose-vip and its recent variant report clicks through the same handler as every other view
    // in this binding.
    view = Utils.findRequiredView(source, R.id.tv_medical_add_choose_vip, "method 'onViewClicked'");
    viewTvMedicalAddChooseVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_add_choose_vip_recent, "method 'onViewClicked'");
    viewTvMedicalAddChooseVipRecent = view;
    // Debounced like the rest, so a fast double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalAddActivity target = this.target;
    // Guard that makes unbind single-use: a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard trips on any later call.
    this.target = null;

    // Nulling the seventeen fields keeps the activity from holding on to these views after unbind.
    target.titleName = null;
    target.clMedicalAddChooseVip = null;
    target.ivMedicalAddAvatar = null;
    target.tvMedicalAddName = null;
    target.tvMedicalAddPhone = null;
    target.tvMedicalAddPet = null;
    target.clMedicalAddVipInfo = null;
    target.mlMedicalAddtype = null;
    target.llMedicalAddVaccine = null;
    target.llMedicalAddOut = null;
    target.llMedicalAddIn = null;
    target.llMedicalAddInAndOut = null;
    target.tvMedicalAddDrug = null;
    target.tvMedicalAddClerk = null;
    target.tvMedicalAddDate = null;
    target.tvMedicalAddMark = null;
    target.tvMedicalAddAdd = null;

    // Listeners are removed through the views stored here, not through the activity fields that
    // were just nulled. This also covers the three views that have no field.
    viewClMedicalAddVipInfo.setOnClickListener(null);
    viewClMedicalAddVipInfo = null;
    viewLlMedicalAddVaccine.setOnClickListener(null);
    viewLlMedicalAddVaccine = null;
    viewLlMedicalAddOut.setOnClickListener(null);
    viewLlMedicalAddOut = null;
    viewLlMedicalAddIn.setOnClickListener(null);
    viewLlMedicalAddIn = null;
    viewLlMedicalAddInAndOut.setOnClickListener(null);
    viewLlMedicalAddInAndOut = null;
    viewTvMedicalAddDrug.setOnClickListener(null);
    viewTvMedicalAddDrug = null;
    viewTvMedicalAddClerk.setOnClickListener(null);
    viewTvMedicalAddClerk = null;
    viewTvMedicalAddDate.setOnClickListener(null);
    viewTvMedicalAddDate = null;
    viewTvMedicalAddMark.setOnClickListener(null);
    viewTvMedicalAddMark = null;
    viewTvMedicalAddAdd.setOnClickListener(null);
    viewTvMedicalAddAdd = null;
    // title_left and both choose-vip views can be reached only through these stored references,
    // since the activity has no field for them.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTvMedicalAddChooseVip.setOnClickListener(null);
    viewTvMedicalAddChooseVip = null;
    viewTvMedicalAddChooseVipRecent.setOnClickListener(null);
    viewTvMedicalAddChooseVipRecent = null;
  }
}
