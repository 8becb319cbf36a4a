/*
 * Binds the activity's annotated view fields and routes its clicks to onViewClicked, then undoes
 * both in unbind. The constructor looks up each id in the source view, casts it into the matching
 * field on the target, and for clickable ids keeps the view so unbind can later detach its
 * listener. Every click listener is a debouncing listener that forwards to the same onViewClicked,
 * which then switches on the view id. unbind can run only once; a second call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MedicalSetActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is detected.
   */
  private MedicalSetActivity target;

  /**
   * This and the other view fields below are kept only so unbind can remove their click listeners.
   */
  private View viewBack;

  private View viewVaccine;

  private View viewOut;

  private View viewIn;

  private View viewInAndOut;

  private View viewSave;

  private View viewRemind;

  private View viewFilter;

  public MedicalSetActivity_ViewBinding(MedicalSetActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public MedicalSetActivity_ViewBinding(final MedicalSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and appears in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_drugSet_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_drugSet_back, "field 'llBack'", LinearLayout.class);
    viewBack = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title is bound as a field only; it gets no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_drugSet_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_vaccine, "field 'tvVaccine' and method 'onViewClicked'");
    target.tvVaccine = Utils.castView(view, R.id.tv_medical_vaccine, "field 'tvVaccine'", TextView.class);
    viewVaccine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_medical_out, "field 'tvOut'", TextView.class);
    viewOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_in, "field 'tvIn' and method 'onViewClicked'");
    target.tvIn = Utils.castView(view, R.id.tv_medical_in, "field 'tvIn'", TextView.class);
    viewIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_in_and_out, "field 'tvInAndOut' and method 'onViewClicked'");
    target.tvInAndOut = Utils.castView(view, R.id.tv_medical_in_and_out, "field 'tvInAndOut'", TextView.class);
    viewInAndOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drugSet_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_drugSet_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMedicalSetting = Utils.findRequiredViewAsType(source, R.id.rv_medical_setting, "field 'rvMedicalSetting'", RecyclerView.class);
    target.srlMedicalRefresh = Utils.findRequiredViewAsType(source, R.id.srl_medical_refresh, "field 'srlMedicalRefresh'", SmartRefreshLayout.class);
    // The remind and filter views have no field on the activity; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_drugSet_remind, "method 'onViewClicked'");
    viewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drugSet_filter, "method 'onViewClicked'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MedicalSetActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after unbinding.
    target.llBack = null;
    target.tvTitle = null;
    target.tvVaccine = null;
    target.tvOut = null;
    target.tvIn = null;
    target.tvInAndOut = null;
    target.rlContainer = null;
    target.tvSave = null;
    target.rvMedicalSetting = null;
    target.srlMedicalRefresh = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // forwarding listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewVaccine.setOnClickListener(null);
    viewVaccine = null;
    viewOut.setOnClickListener(null);
    viewOut = null;
    viewIn.setOnClickListener(null);
    viewIn = null;
    viewInAndOut.setOnClickListener(null);
    viewInAndOut = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewRemind.setOnClickListener(null);
    viewRemind = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
