/*
 * Connects FosterCarePrintActivity to its layout: the constructors look up each annotated view by
 * id, assign it to the activity's field, and attach a click listener that forwards to
 * onViewClicked. The views that get listeners are also kept in this object's own fields, so unbind
 * can detach the listeners and then clear both the activity's fields and its own. Binding needs
 * the layout already in place, since a missing id fails the lookup, and unbind can succeed only
 * once.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class FosterCarePrintActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FosterCarePrintActivity target;

  /**
   * Each view with a listener is held here so unbind can remove its listener even after the
   * activity's field is cleared.
   */
  private View viewTvFcpMasterName;

  private View viewTvFcpPhone;

  private View viewTvFcpPetName;

  private View viewTvFcpBeginTime;

  private View viewTvFcpEndTime;

  private View viewTvFcpElse;

  private View viewTvFcpNum;

  private View viewTvFcpProtocol;

  private View viewTvFpcStartPrint;

  /**
   * The back button has no activity field, so this reference is the only handle unbind has on it.
   */
  private View viewTitleLeft;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public FosterCarePrintActivity_ViewBinding(FosterCarePrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FosterCarePrintActivity_ViewBinding(final FosterCarePrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    // The view is looked up once and then cast, so the same instance serves as the activity field
    // and as the listener owner kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fcp_master_name, "field 'tvFcpMasterName' and method 'onViewClicked'");
    target.tvFcpMasterName = Utils.castView(view, R.id.tv_fcp_master_name, "field 'tvFcpMasterName'", TextView.class);
    viewTvFcpMasterName = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_phone, "field 'tvFcpPhone' and method 'onViewClicked'");
    target.tvFcpPhone = Utils.castView(view, R.id.tv_fcp_phone, "field 'tvFcpPhone'", TextView.class);
    viewTvFcpPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_pet_name, "field 'tvFcpPetName' and method 'onViewClicked'");
    target.tvFcpPetName = Utils.castView(view, R.id.tv_fcp_pet_name, "field 'tvFcpPetName'", TextView.class);
    viewTvFcpPetName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_begin_time, "field 'tvFcpBeginTime' and method 'onViewClicked'");
    target.tvFcpBeginTime = Utils.castView(view, R.id.tv_fcp_begin_time, "field 'tvFcpBeginTime'", TextView.class);
    viewTvFcpBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_end_time, "field 'tvFcpEndTime' and method 'onViewClicked'");
    target.tvFcpEndTime = Utils.castView(view, R.id.tv_fcp_end_time, "field 'tvFcpEndTime'", TextView.class);
    viewTvFcpEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_else, "field 'tvFcpElse' and method 'onViewClicked'");
    target.tvFcpElse = Utils.castView(view, R.id.tv_fcp_else, "field 'tvFcpElse'", TextView.class);
    viewTvFcpElse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_num, "field 'tvFcpNum' and method 'onViewClicked'");
    target.tvFcpNum = Utils.castView(view, R.id.tv_fcp_num, "field 'tvFcpNum'", TextView.class);
    viewTvFcpNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fcp_protocol, "field 'tvFcpProtocol' and method 'onViewClicked'");
    target.tvFcpProtocol = Utils.castView(view, R.id.tv_fcp_protocol, "field 'tvFcpProtocol'", TextView.class);
    viewTvFcpProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fpc_start_print, "field 'tvFpcStartPrint' and method 'onViewClicked'");
    target.tvFpcStartPrint = Utils.castView(view, R.id.tv_fpc_start_print, "field 'tvFpcStartPrint'", TextView.class);
    viewTvFpcStartPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here; onViewClicked treats this id as the back action.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FosterCarePrintActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to views of a layout that is going
    // away.
    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tvFcpMasterName = null;
    target.tvFcpPhone = null;
    target.tvFcpPetName = null;
    target.tvFcpBeginTime = null;
    target.tvFcpEndTime = null;
    target.tvFcpElse = null;
    target.tvFcpNum = null;
    target.tvFcpProtocol = null;
    target.tvFpcStartPrint = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target.
    viewTvFcpMasterName.setOnClickListener(null);
    viewTvFcpMasterName = null;
    viewTvFcpPhone.setOnClickListener(null);
    viewTvFcpPhone = null;
    viewTvFcpPetName.setOnClickListener(null);
    viewTvFcpPetName = null;
    viewTvFcpBeginTime.setOnClickListener(null);
    viewTvFcpBeginTime = null;
    viewTvFcpEndTime.setOnClickListener(null);
    viewTvFcpEndTime = null;
    viewTvFcpElse.setOnClickListener(null);
    viewTvFcpElse = null;
    viewTvFcpNum.setOnClickListener(null);
    viewTvFcpNum = null;
    viewTvFcpProtocol.setOnClickListener(null);
    viewTvFcpProtocol = null;
    viewTvFpcStartPrint.setOnClickListener(null);
    viewTvFpcStartPrint = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
