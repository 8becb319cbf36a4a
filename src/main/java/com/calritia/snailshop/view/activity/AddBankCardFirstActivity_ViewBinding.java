/*
 * Connects AddBankCardFirstActivity's annotated fields and its onClick method to views found in a
 * layout tree. The constructor looks up each required view by id and casts it into the activity's
 * field. For the five clickable views it also keeps a reference and installs a listener that
 * forwards to target.onClick. unbind reverses this by nulling the activity's fields, removing the
 * five listeners and dropping the references, and it may run only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AddBankCardFirstActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null in unbind, which marks the
   * bindings as cleared for any later call.
   */
  private AddBankCardFirstActivity target;

  /**
   * Kept separately from the activity's fields so their listeners can still be removed in unbind
   * after those fields are nulled.
   */
  private View rlBackView;
  private View rlFrontView;
  private View rlBehindView;
  private View rlLicenseView;
  private View tvNextStepView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public AddBankCardFirstActivity_ViewBinding(AddBankCardFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardFirstActivity_ViewBinding(final AddBankCardFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession and
    // then calls doClick, which sends the click into the activity's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only need a field and no listener use findRequiredViewAsType, which finds and
    // casts in one step.
    target.etIdentityCard = Utils.findRequiredViewAsType(source, R.id.et_identityCard, "field 'etIdentityCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_front, "field 'rlFront' and method 'onClick'");
    target.rlFront = Utils.castView(view, R.id.rl_front, "field 'rlFront'", RelativeLayout.class);
    rlFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_behind, "field 'rlBehind' and method 'onClick'");
    target.rlBehind = Utils.castView(view, R.id.rl_behind, "field 'rlBehind'", RelativeLayout.class);
    rlBehindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_license, "field 'rlLicense' and method 'onClick'");
    target.rlLicense = Utils.castView(view, R.id.rl_license, "field 'rlLicense'", RelativeLayout.class);
    rlLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityAddBankCardFirst = Utils.findRequiredViewAsType(source, R.id.activity_add_bank_card_first, "field 'activityAddBankCardFirst'", RelativeLayout.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivBehind = Utils.findRequiredViewAsType(source, R.id.iv_behind, "field 'ivBehind'", ImageView.class);
    target.ivLicense = Utils.findRequiredViewAsType(source, R.id.iv_license, "field 'ivLicense'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddBankCardFirstActivity target = this.target;
    // A second call throws IllegalStateException instead of touching references that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.etIdentityCard = null;
    target.rlFront = null;
    target.rlBehind = null;
    target.rlLicense = null;
    target.tvNextStep = null;
    target.activityAddBankCardFirst = null;
    target.ivFront = null;
    target.ivBehind = null;
    target.ivLicense = null;

    // Listeners are removed from the stored views themselves, since the activity's fields have
    // already been nulled above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlFrontView.setOnClickListener(null);
    rlFrontView = null;
    rlBehindView.setOnClickListener(null);
    rlBehindView = null;
    rlLicenseView.setOnClickListener(null);
    rlLicenseView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
