/*
 * Binds the views of AddFosterCareActivity's layout onto the activity's fields and routes their
 * clicks to the activity, then releases all of it in unbind. The two-argument constructor looks up
 * each required view by id under a root view, casts it to the field's type and stores it on the
 * target. Views that also take clicks are kept in this object's private fields, and each gets a
 * debouncing listener that forwards to target.onViewClicked. unbind is meant to be called once,
 * after construction: it nulls the target's view fields and detaches every listener, and a second
 * call throws.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

/**
 * Each View field below holds a clickable view only so that unbind can remove its listener later;
 * none of them is read anywhere else.
 */
public class AddFosterCareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that the bindings are
   * already released.
   */
  private AddFosterCareActivity target;

  private View vipInfoView;
  private View durationView;
  private View currentDurationView;
  private View saveView;
  private View titleLeftView;
  private View chooseVipView;
  private View chooseSanKeView;
  private View serviceView;
  private View startView;
  private View endView;
  private View discountView;
  private View eatView;
  private View numberView;
  private View discountTitleView;
  private View depositView;
  private View liveDeviceView;
  private View clerkView;

  /**
   * Uses the window's decor view as the lookup root, so it only works after the activity has set
   * its content view; before that, the required views are not found.
   */
  public AddFosterCareActivity_ViewBinding(AddFosterCareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": if an id is missing from the layout, or the view has the wrong
   * class, ButterKnife's Utils fails with an exception, and the quoted description names the field
   * or method involved.
   */
  public AddFosterCareActivity_ViewBinding(final AddFosterCareActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.clAddFcChooseVip = Utils.findRequiredViewAsType(source, R.id.cl_add_fc_choose_vip, "field 'clAddFcChooseVip'", ConstraintLayout.class);
    target.ivAddFcAvatar = Utils.findRequiredViewAsType(source, R.id.iv_add_fc_avatar, "field 'ivAddFcAvatar'", ImageView.class);
    target.ivAddFcArrow = Utils.findRequiredViewAsType(source, R.id.iv_add_fc_arrow, "field 'ivAddFcArrow'", ImageView.class);
    target.tvAddFcName = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_name, "field 'tvAddFcName'", TextView.class);
    target.tvAddFcPhone = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_phone, "field 'tvAddFcPhone'", TextView.class);
    target.tvAddFcPet = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_pet, "field 'tvAddFcPet'", TextView.class);
    // This view is both a field and a click target. It is found once, cast into the target field,
    // and also kept in vipInfoView so its listener can be cleared. The duration, current-duration
    // and save views below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.cl_add_fc_vip_info, "field 'clAddFcVipInfo' and method 'onViewClicked'");
    target.clAddFcVipInfo = Utils.castView(view, R.id.cl_add_fc_vip_info, "field 'clAddFcVipInfo'", ConstraintLayout.class);
    vipInfoView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All of these
    // listeners call the same onViewClicked(View), so the activity must tell the sources apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, not this.target, so it keeps
        // the activity reachable until unbind clears the listener.
        target.onViewClicked(v);
      }
    });
    target.tvAddFcService = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_service, "field 'tvAddFcService'", TextView.class);
    target.tvAddFcStart = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_start, "field 'tvAddFcStart'", TextView.class);
    target.tvAddFcEnd = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_end, "field 'tvAddFcEnd'", TextView.class);
    target.tvAddFcLiveDevice = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_live_device, "field 'tvAddFcLiveDevice'", TextView.class);
    target.tvAddFcDuration = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_duration, "field 'tvAddFcDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_fc_duration, "field 'llAddFcDuration' and method 'onViewClicked'");
    target.llAddFcDuration = Utils.castView(view, R.id.ll_add_fc_duration, "field 'llAddFcDuration'", LinearLayout.class);
    durationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddFcCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_current_duration, "field 'tvAddFcCurrentDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_fc_current_duration, "field 'llAddFcCurrentDuration' and method 'onViewClicked'");
    target.llAddFcCurrentDuration = Utils.castView(view, R.id.ll_add_fc_current_duration, "field 'llAddFcCurrentDuration'", LinearLayout.class);
    currentDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddFcDiscount = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_discount, "field 'tvAddFcDiscount'", TextView.class);
    target.tvAddFcEat = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_eat, "field 'tvAddFcEat'", TextView.class);
    target.tvAddFcClerk = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_clerk, "field 'tvAddFcClerk'", TextView.class);
    target.tvAddFcNumber = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_number, "field 'tvAddFcNumber'", TextView.class);
    target.rvAddFcBowelHabits = Utils.findRequiredViewAsType(source, R.id.rv_add_fc_bowel_habits, "field 'rvAddFcBowelHabits'", RecyclerView.class);
    target.rvAddFcBring = Utils.findRequiredViewAsType(source, R.id.rv_add_fc_bring, "field 'rvAddFcBring'", RecyclerView.class);
    target.edAddFcMark = Utils.findRequiredViewAsType(source, R.id.ed_add_fc_mark, "field 'edAddFcMark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_fc_save, "field 'tvAddFcSave' and method 'onViewClicked'");
    target.tvAddFcSave = Utils.castView(view, R.id.tv_add_fc_save, "field 'tvAddFcSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddFcDepositTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_deposit_title, "field 'tvAddFcDepositTitle'", TextView.class);
    target.tvAddFcDepositContent = Utils.findRequiredViewAsType(source, R.id.tv_add_fc_deposit_content, "field 'tvAddFcDepositContent'", TextView.class);
    target.tvRestDayTips = Utils.findRequiredViewAsType(source, R.id.tv_rest_day_tips, "field 'tvRestDayTips'", TextView.class);
    // From here on, the views are bound only for clicks and no field is set on the target. Keeping
    // a reference here is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_choose_vip, "method 'onViewClicked'");
    chooseVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id spelling ll_add_fc_choose_sanKe must match the layout resource exactly, or the
    // required lookup fails at construction.
    view = Utils.findRequiredView(source, R.id.ll_add_fc_choose_sanKe, "method 'onViewClicked'");
    chooseSanKeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_service, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_start, "method 'onViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_end, "method 'onViewClicked'");
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_discount, "method 'onViewClicked'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_eat, "method 'onViewClicked'");
    eatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_number, "method 'onViewClicked'");
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_discount_title, "method 'onViewClicked'");
    discountTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_deposit, "method 'onViewClicked'");
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_live_device, "method 'onViewClicked'");
    liveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_fc_clerk, "method 'onViewClicked'");
    clerkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local and nulls this.target before clearing anything. A later call
    // then sees null and throws instead of nulling fields twice.
    AddFosterCareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled on the activity so it no longer holds views after unbinding. Any
    // later code that reads them without a null check would fail.
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.clAddFcChooseVip = null;
    target.ivAddFcAvatar = null;
    target.ivAddFcArrow = null;
    target.tvAddFcName = null;
    target.tvAddFcPhone = null;
    target.tvAddFcPet = null;
    target.clAddFcVipInfo = null;
    target.tvAddFcService = null;
    target.tvAddFcStart = null;
    target.tvAddFcEnd = null;
    target.tvAddFcLiveDevice = null;
    target.tvAddFcDuration = null;
    target.llAddFcDuration = null;
    target.tvAddFcCurrentDuration = null;
    target.llAddFcCurrentDuration = null;
    target.tvAddFcDiscount = null;
    target.tvAddFcEat = null;
    target.tvAddFcClerk = null;
    target.tvAddFcNumber = null;
    target.rvAddFcBowelHabits = null;
    target.rvAddFcBring = null;
    target.edAddFcMark = null;
    target.tvAddFcSave = null;
    target.tvAddFcDepositTitle = null;
    target.tvAddFcDepositContent = null;
    target.tvRestDayTips = null;

    // Clearing each listener drops the anonymous object that captured the activity. Afterwards the
    // local reference is nulled as well. Every view kept in the constructor is released here; a
    // click view added to the constructor without a matching pair of lines here would stay
    // attached.
    vipInfoView.setOnClickListener(null);
    vipInfoView = null;
    durationView.setOnClickListener(null);
    durationView = null;
    currentDurationView.setOnClickListener(null);
    currentDurationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    chooseVipView.setOnClickListener(null);
    chooseVipView = null;
    chooseSanKeView.setOnClickListener(null);
    chooseSanKeView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    eatView.setOnClickListener(null);
    eatView = null;
    numberView.setOnClickListener(null);
    numberView = null;
    discountTitleView.setOnClickListener(null);
    discountTitleView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    liveDeviceView.setOnClickListener(null);
    liveDeviceView = null;
    clerkView.setOnClickListener(null);
    clerkView = null;
  }
}
