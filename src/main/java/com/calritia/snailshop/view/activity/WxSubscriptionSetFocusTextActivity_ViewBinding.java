/*
 * Connects the activity's annotated fields and click handler to views found under a source view,
 * and undoes that wiring in unbind. The one-argument constructor searches the window's decor view,
 * so it only finds the views once the content view has been set. Both title buttons send taps into
 * onViewClicked through debouncing listeners, which drop rapid repeat clicks. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class WxSubscriptionSetFocusTextActivity_ViewBinding implements Unbinder {
  private WxSubscriptionSetFocusTextActivity target;

  /**
   * Kept so that unbind can detach the click listeners from the same view objects.
   */
  private View titleRightView;
  private View titleLeftView;

  public WxSubscriptionSetFocusTextActivity_ViewBinding(WxSubscriptionSetFocusTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WxSubscriptionSetFocusTextActivity_ViewBinding(final WxSubscriptionSetFocusTextActivity target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // title_right serves as both a field and a click source, so it is looked up once as a plain
    // View and then cast for the field.
    View view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edWxSubFocusText = Utils.findRequiredViewAsType(source, R.id.ed_wx_sub_focus_text, "field 'edWxSubFocusText'", EditText.class);
    target.llWxSubFocusText = Utils.findRequiredViewAsType(source, R.id.ll_wx_sub_focus_text, "field 'llWxSubFocusText'", LinearLayout.class);
    target.edWxSubFocusLink = Utils.findRequiredViewAsType(source, R.id.ed_wx_sub_focus_link, "field 'edWxSubFocusLink'", EditText.class);
    target.llWxSubFocusLink = Utils.findRequiredViewAsType(source, R.id.ll_wx_sub_focus_link, "field 'llWxSubFocusLink'", LinearLayout.class);
    // title_left only needs a click listener, so it is not assigned to any field on the target.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WxSubscriptionSetFocusTextActivity target = this.target;
    // A null target shows that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleRight = null;
    target.edWxSubFocusText = null;
    target.llWxSubFocusText = null;
    target.edWxSubFocusLink = null;
    target.llWxSubFocusLink = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity, so the
    // views stop holding it.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
