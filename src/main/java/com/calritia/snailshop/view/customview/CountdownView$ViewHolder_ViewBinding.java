/*
 * Binds the nine fields of CountdownView.ViewHolder to the countdown layout by id: a tip label
 * plus a TextView and a LinearLayout for each of day, hour, minute and second.
 * findRequiredViewAsType throws, naming the field, when an id is absent or its view has another
 * type. unbind nulls every field after clearing its own reference, so a second call throws
 * IllegalStateException rather than running again.
 */
package com.calritia.snailshop.view.customview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class CountdownView$ViewHolder_ViewBinding implements Unbinder {
  private CountdownView.ViewHolder target;

  /**
   * All lookups happen here, so the holder's fields can be used as soon as this constructor
   * returns.
   */
  public CountdownView$ViewHolder_ViewBinding(CountdownView.ViewHolder target, View source) {
    this.target = target;

    target.tvVDountDownTip = Utils.findRequiredViewAsType(source, R.id.tv_v_dount_down_tip, "field 'tvVDountDownTip'", TextView.class);
    target.tvVDountDownDay = Utils.findRequiredViewAsType(source, R.id.tv_v_dount_down_day, "field 'tvVDountDownDay'", TextView.class);
    target.llVDountDownDay = Utils.findRequiredViewAsType(source, R.id.ll_v_dount_down_day, "field 'llVDountDownDay'", LinearLayout.class);
    target.tvVDountDownHour = Utils.findRequiredViewAsType(source, R.id.tv_v_dount_down_hour, "field 'tvVDountDownHour'", TextView.class);
    target.llVDountDownHour = Utils.findRequiredViewAsType(source, R.id.ll_v_dount_down_hour, "field 'llVDountDownHour'", LinearLayout.class);
    target.tvVDountDownMinute = Utils.findRequiredViewAsType(source, R.id.tv_v_dount_down_minute, "field 'tvVDountDownMinute'", TextView.class);
    target.llVDountDownMinute = Utils.findRequiredViewAsType(source, R.id.ll_v_dount_down_minute, "field 'llVDountDownMinute'", LinearLayout.class);
    target.tvVDountDownSecond = Utils.findRequiredViewAsType(source, R.id.tv_v_dount_down_second, "field 'tvVDountDownSecond'", TextView.class);
    target.llVDountDownSecond = Utils.findRequiredViewAsType(source, R.id.ll_v_dount_down_second, "field 'llVDountDownSecond'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CountdownView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any further unbind fail at the check above.
    this.target = null;

    target.tvVDountDownTip = null;
    target.tvVDountDownDay = null;
    target.llVDountDownDay = null;
    target.tvVDountDownHour = null;
    target.llVDountDownHour = null;
    target.tvVDountDownMinute = null;
    target.llVDountDownMinute = null;
    target.tvVDountDownSecond = null;
    target.llVDountDownSecond = null;
  }
}
