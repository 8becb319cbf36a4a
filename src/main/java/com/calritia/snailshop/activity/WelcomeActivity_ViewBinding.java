/*
 * Assigns the welcome_banner BGABanner in the source view to WelcomeActivity.welcomeBanner. unbind
 * sets it back to null.
 */
package com.calritia.snailshop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.calritia.snailshop.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.welcomeBanner = Utils.findRequiredViewAsType(source, R.id.welcome_banner, "field 'welcomeBanner'", BGABanner.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcomeBanner = null;
  }
}
