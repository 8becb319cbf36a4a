/*
 * Wires FosterCarePrintSettingActivity's fields to views found under a root view. It sends clicks
 * on the count text, the agreement text and the back button to the activity's onViewClicked, which
 * switches on the view id. The constructor needs the layout to be in place, because each required
 * lookup fails when its view is absent. unbind reverses the constructor by clearing the fields and
 * the listeners, and it may be called only once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.zcw.togglebutton.ToggleButton;

public class FosterCarePrintSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private FosterCarePrintSettingActivity target;

  /**
   * This and the next two fields keep the views that received click listeners, so unbind can
   * remove those listeners.
   */
  private View view2131366978;

  private View view2131367965;

  private View view2131367966;

  public FosterCarePrintSettingActivity_ViewBinding(FosterCarePrintSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FosterCarePrintSettingActivity_ViewBinding(final FosterCarePrintSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tbFcpsVipName = Utils.findRequiredViewAsType(source, R.id.tb_fcps_vip_name, "field 'tbFcpsVipName'", ToggleButton.class);
    target.tbFcpsVipPhone = Utils.findRequiredViewAsType(source, R.id.tb_fcps_vip_phone, "field 'tbFcpsVipPhone'", ToggleButton.class);
    target.tbFcpsPetName = Utils.findRequiredViewAsType(source, R.id.tb_fcps_pet_name, "field 'tbFcpsPetName'", ToggleButton.class);
    target.tbFcpsDate = Utils.findRequiredViewAsType(source, R.id.tb_fcps_date, "field 'tbFcpsDate'", ToggleButton.class);
    target.tbFcpsPetHabit = Utils.findRequiredViewAsType(source, R.id.tb_fcps_pet_habit, "field 'tbFcpsPetHabit'", ToggleButton.class);
    target.tbFcpsBringArticle = Utils.findRequiredViewAsType(source, R.id.tb_fcps_bring_article, "field 'tbFcpsBringArticle'", ToggleButton.class);
    target.tbFcpsMark = Utils.findRequiredViewAsType(source, R.id.tb_fcps_mark, "field 'tbFcpsMark'", ToggleButton.class);
    // The count text is both a field and a click target. It is found as a plain View, cast to
    // TextView, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_fcps_num, "field 'tvFcpsNum' and method 'onViewClicked'");
    target.tvFcpsNum = Utils.castView(view, R.id.tv_fcps_num, "field 'tvFcpsNum'", TextView.class);
    view2131367965 = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before passing the
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcps_protocol, "field 'tvFcpsProtocol' and method 'onViewClicked'");
    target.tvFcpsProtocol = Utils.castView(view, R.id.tv_fcps_protocol, "field 'tvFcpsProtocol'", TextView.class);
    view2131367966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has only a click binding and no field.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    view2131366978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FosterCarePrintSettingActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tbFcpsVipName = null;
    target.tbFcpsVipPhone = null;
    target.tbFcpsPetName = null;
    target.tbFcpsDate = null;
    target.tbFcpsPetHabit = null;
    target.tbFcpsBringArticle = null;
    target.tbFcpsMark = null;
    target.tvFcpsNum = null;
    target.tvFcpsProtocol = null;

    // Detaching the listeners drops the views' references back to the activity.
    view2131367965.setOnClickListener(null);
    view2131367965 = null;
    view2131367966.setOnClickListener(null);
    view2131367966 = null;
    view2131366978.setOnClickListener(null);
    view2131366978 = null;
  }
}
