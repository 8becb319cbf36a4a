/*
 * Binds PayWaitingPopup's views from its inflated layout and sends taps on the stop view to
 * onViewClicked through ButterKnife's debouncing listener, which ignores rapid repeat taps. unbind
 * reverses this: it nulls the popup's view fields, removes the click listener and drops the stored
 * stop view. A second unbind call throws.
 */
package com.calritia.snailshop.customview.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;

public class PayWaitingPopup_ViewBinding implements Unbinder {
  private PayWaitingPopup target;

  private View tvStopView;

  public PayWaitingPopup_ViewBinding(final PayWaitingPopup target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.avLoad = Utils.findRequiredViewAsType(source, R.id.av_load, "field 'avLoad'", AVLoadingIndicatorView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    // The stop view is looked up once and kept in tvStopView so that unbind can remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_stop, "field 'tvStop' and method 'onViewClicked'");
    target.tvStop = Utils.castView(view, R.id.tv_stop, "field 'tvStop'", TextView.class);
    tvStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivPaySuccess = Utils.findRequiredViewAsType(source, R.id.iv_pay_success, "field 'ivPaySuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayWaitingPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.avLoad = null;
    target.tvWait = null;
    target.tvStop = null;
    target.ivPaySuccess = null;

    tvStopView.setOnClickListener(null);
    tvStopView = null;
  }
}
