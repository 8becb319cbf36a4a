/*
 * Wires ReplacePhoneActivity's view fields and click handlers to its inflated layout and tears
 * them down again. The constructor looks each view up by id, casts it into the matching activity
 * field, and routes clicks from the four clickable views to onViewClicked; unbind clears the
 * fields and listeners. Lookups are required, so a missing id or wrong view type fails at bind
 * time rather than later.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ReplacePhoneActivity_ViewBinding implements Unbinder {
  private ReplacePhoneActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; titleLeft and submit have
   * no field in the activity.
   */
  private View codeClickView;

  private View timeClickView;

  private View titleLeftClickView;

  private View submitClickView;

  public ReplacePhoneActivity_ViewBinding(ReplacePhoneActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReplacePhoneActivity_ViewBinding(final ReplacePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rlIncludeTitle = Utils.findRequiredViewAsType(source, R.id.rl_include_title, "field 'rlIncludeTitle'", RelativeLayout.class);
    target.tvReplacePhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_replace_phone_tip, "field 'tvReplacePhoneTip'", TextView.class);
    target.edReplacePhonePhone = Utils.findRequiredViewAsType(source, R.id.ed_replace_phone_phone, "field 'edReplacePhonePhone'", EditText.class);
    // This view is both a field and a click target, so it is found untyped first and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_replace_phone_code, "field 'tvReplacePhoneCode' and method 'onViewClicked'");
    target.tvReplacePhoneCode = Utils.castView(view, R.id.tv_replace_phone_code, "field 'tvReplacePhoneCode'", TextView.class);
    codeClickView = view;
    // Butter Knife's debouncing listener drops repeat clicks until the main thread's next pass, so
    // a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edReplacePhoneCode = Utils.findRequiredViewAsType(source, R.id.ed_replace_phone_code, "field 'edReplacePhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_replace_phone_time, "field 'tvReplacePhoneTime' and method 'onViewClicked'");
    target.tvReplacePhoneTime = Utils.castView(view, R.id.tv_replace_phone_time, "field 'tvReplacePhoneTime'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found only as a click target; no field in the activity holds it.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace_phone_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReplacePhoneActivity target = this.target;
    // A second unbind throws, which works because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rlIncludeTitle = null;
    target.tvReplacePhoneTip = null;
    target.edReplacePhonePhone = null;
    target.tvReplacePhoneCode = null;
    target.edReplacePhoneCode = null;
    target.tvReplacePhoneTime = null;

    // Listeners are removed so the views no longer reference the activity after unbinding.
    codeClickView.setOnClickListener(null);
    codeClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
