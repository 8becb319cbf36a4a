/*
 * Binds the two views of a LiveDeviceSetupActivity to its fields with Butter Knife and sends their
 * clicks to the activity's onViewClicked. The constructor finds each view by id under the given
 * root, casts it onto the target field, keeps the raw view and attaches a debouncing click
 * listener. unbind reverses this once and throws if called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class LiveDeviceSetupActivity_ViewBinding implements Unbinder {
  private LiveDeviceSetupActivity target;

  private View ivDarkBackView;

  private View tvTitleRightView;

  public LiveDeviceSetupActivity_ViewBinding(LiveDeviceSetupActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDeviceSetupActivity_ViewBinding(final LiveDeviceSetupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names both the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_dark_back, "field 'ivDarkBack' and method 'onViewClicked'");
    target.ivDarkBack = Utils.castView(view, R.id.iv_dark_back, "field 'ivDarkBack'", ImageView.class);
    // Keeps the raw view so unbind can still detach its listener after the target field is
    // cleared.
    ivDarkBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LiveDeviceSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.ivDarkBack = null;
    target.tvTitleRight = null;

    ivDarkBackView.setOnClickListener(null);
    ivDarkBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
