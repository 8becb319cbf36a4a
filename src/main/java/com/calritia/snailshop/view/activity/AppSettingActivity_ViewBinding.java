/*
 * Binds three views of AppSettingActivity to its fields with no click listeners. unbind nulls them
 * and throws if called again.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(AppSettingActivity target, View source) {
    this.target = target;

    // title_left is cast to LinearLayout here, so if the layout uses another view type the lookup
    // throws.
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvAppSetting = Utils.findRequiredViewAsType(source, R.id.rv_app_setting, "field 'rvAppSetting'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // After the first unbind the target is null, so any later call throws instead of touching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleName = null;
    target.rvAppSetting = null;
  }
}
