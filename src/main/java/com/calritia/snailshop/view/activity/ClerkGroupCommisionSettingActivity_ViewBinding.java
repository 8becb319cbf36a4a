/*
 * Connects ClerkGroupCommisionSettingActivity's annotated fields and click handler to the views in
 * its layout, in the ButterKnife style. The constructor looks up each required view, assigns it to
 * the activity's field, and gives clickable views a listener that forwards to onViewClicked.
 * unbind reverses this: it clears the fields, detaches the listeners and drops the held views. It
 * may run only once per binding.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

/**
 * Keeps the target and each clickable view so unbind can later detach exactly the listeners it
 * attached.
 */
public class ClerkGroupCommisionSettingActivity_ViewBinding implements Unbinder {
  private ClerkGroupCommisionSettingActivity target;

  private View viewLlCgcsService;

  private View viewTitleLeft;

  private View viewLlCgcsProduct;

  private View viewLlCgcsCategory;

  private View viewLlCgcsCard;

  private View viewLlCgcsBalance;

  private View viewTvClerkGroupSave;

  /**
   * The one-argument form searches the activity's whole window, using its decor view as the root.
   */
  public ClerkGroupCommisionSettingActivity_ViewBinding(
      ClerkGroupCommisionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType and castView take a description string that names the field. If a view
   * is missing or has the wrong type, the error message can then point at that field.
   */
  public ClerkGroupCommisionSettingActivity_ViewBinding(final ClerkGroupCommisionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tbCgcsBigCategory = Utils.findRequiredViewAsType(source, R.id.tb_cgcs_big_category, "field 'tbCgcsBigCategory'", ToggleButton.class);
    target.tvCgcsProduct = Utils.findRequiredViewAsType(source, R.id.tv_cgcs_product, "field 'tvCgcsProduct'", TextView.class);
    target.tvCgcsService = Utils.findRequiredViewAsType(source, R.id.tv_cgcs_service, "field 'tvCgcsService'", TextView.class);
    // A single lookup gives both the llCgcsService field and the view that receives the click
    // listener. The view is also kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_cgcs_service, "field 'llCgcsService' and method 'onViewClicked'");
    target.llCgcsService = Utils.castView(view, R.id.ll_cgcs_service, "field 'llCgcsService'", LinearLayout.class);
    viewLlCgcsService = view;
    // The debouncing listener forwards the click to the activity's handler, which uses the view id
    // to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbCgcsSpecificCategory = Utils.findRequiredViewAsType(source, R.id.tb_cgcs_specific_category, "field 'tbCgcsSpecificCategory'", ToggleButton.class);
    target.tvCgcsCategory = Utils.findRequiredViewAsType(source, R.id.tv_cgcs_category, "field 'tvCgcsCategory'", TextView.class);
    target.tvCgcsCard = Utils.findRequiredViewAsType(source, R.id.tv_cgcs_card, "field 'tvCgcsCard'", TextView.class);
    target.tvCgcsBalance = Utils.findRequiredViewAsType(source, R.id.tv_cgcs_balance, "field 'tvCgcsBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clerk_group_save, "field 'tvClerkGroupSave' and method 'onViewClicked'");
    target.tvClerkGroupSave = Utils.castView(view, R.id.tv_clerk_group_save, "field 'tvClerkGroupSave'", TextView.class);
    viewTvClerkGroupSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title_left is bound only for its click, so the activity has no field for it and only the
    // listener is stored.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cgcs_product, "method 'onViewClicked'");
    viewLlCgcsProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cgcs_category, "method 'onViewClicked'");
    viewLlCgcsCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cgcs_card, "method 'onViewClicked'");
    viewLlCgcsCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cgcs_balance, "method 'onViewClicked'");
    viewLlCgcsBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the binding no longer refers to the activity or its
   * views.
   */
  @Override
  public void unbind() {
    ClerkGroupCommisionSettingActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tbCgcsBigCategory = null;
    target.tvCgcsProduct = null;
    target.tvCgcsService = null;
    target.llCgcsService = null;
    target.tbCgcsSpecificCategory = null;
    target.tvCgcsCategory = null;
    target.tvCgcsCard = null;
    target.tvCgcsBalance = null;
    target.tvClerkGroupSave = null;

    // Each stored view loses its listener before its reference is dropped, so a later click cannot
    // reach the activity.
    viewLlCgcsService.setOnClickListener(null);
    viewLlCgcsService = null;
    viewTvClerkGroupSave.setOnClickListener(null);
    viewTvClerkGroupSave = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewLlCgcsProduct.setOnClickListener(null);
    viewLlCgcsProduct = null;
    viewLlCgcsCategory.setOnClickListener(null);
    viewLlCgcsCategory = null;
    viewLlCgcsCard.setOnClickListener(null);
    viewLlCgcsCard = null;
    viewLlCgcsBalance.setOnClickListener(null);
    viewLlCgcsBalance = null;
  }
}
