/*
 * Connects ClerkGroupPowerSettingActivity's annotated fields and click handler to the views in its
 * layout, in the ButterKnife style. The constructor looks up the title, toggle, list and save
 * views, assigns them to the activity, and routes clicks on save and title_left to onViewClicked.
 * unbind clears those fields and listeners. It may be called only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Keeps the target and the two clickable views so unbind can later detach exactly the listeners it
 * attached.
 */
public class ClerkGroupPowerSettingActivity_ViewBinding implements Unbinder {
  private ClerkGroupPowerSettingActivity target;

  private View viewTitleLeft;

  private View viewTvClerkGroupSave;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public ClerkGroupPowerSettingActivity_ViewBinding(ClerkGroupPowerSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find its id with the expected type, or construction fails with a message
   * naming the field.
   */
  public ClerkGroupPowerSettingActivity_ViewBinding(final ClerkGroupPowerSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tbCgpsReservation = Utils.findRequiredViewAsType(source, R.id.tb_cgps_reservation, "field 'tbCgpsReservation'", ToggleButton.class);
    target.rvCgpsPowers = Utils.findRequiredViewAsType(source, R.id.rv_cgps_powers, "field 'rvCgpsPowers'", RecyclerView.class);
    // The save view is both assigned to a field and given a click listener. The activity's handler
    // then ignores its id.
    view = Utils.findRequiredView(source, R.id.tv_clerk_group_save, "field 'tvClerkGroupSave' and method 'onViewClicked'");
    target.tvClerkGroupSave = Utils.castView(view, R.id.tv_clerk_group_save, "field 'tvClerkGroupSave'", TextView.class);
    viewTvClerkGroupSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button has no field, so only its listener is attached and the view is stored for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the four fields and both listeners so the binding no longer refers to the activity or
   * its views.
   */
  @Override
  public void unbind() {
    ClerkGroupPowerSettingActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tbCgpsReservation = null;
    target.rvCgpsPowers = null;
    target.tvClerkGroupSave = null;

    viewTvClerkGroupSave.setOnClickListener(null);
    viewTvClerkGroupSave = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
