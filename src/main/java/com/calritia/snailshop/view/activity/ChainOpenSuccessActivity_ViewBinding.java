/*
 * Connects the success screen's annotated fields to its layout views and sends clicks on the
 * download view, the detail view and the back arrow to onViewClicked. The one-argument constructor
 * looks views up under the activity window's decor view. Each required lookup fails when the id is
 * missing, and the quoted text names the field or method for the error. The two tip views get
 * fields but no listeners. unbind clears all five fields and the three listeners. It may run only
 * once, since a second call finds target already null and throws IllegalStateException.
 */
package com.calritia.snailshop.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calritia.snailshop.R;

public class ChainOpenSuccessActivity_ViewBinding implements Unbinder {
  private ChainOpenSuccessActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View tvCosDownView;
  private View tvCosDetailView;
  private View titleLeftView;

  public ChainOpenSuccessActivity_ViewBinding(ChainOpenSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChainOpenSuccessActivity_ViewBinding(final ChainOpenSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvCosTip = Utils.findRequiredViewAsType(source, R.id.tv_cos_tip, "field 'tvCosTip'", TextView.class);
    // Looked up once and used for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cos_down, "field 'tvCosDown' and method 'onViewClicked'");
    target.tvCosDown = Utils.castView(view, R.id.tv_cos_down, "field 'tvCosDown'", TextView.class);
    tvCosDownView = view;
    // The debouncing listener keeps quick repeated taps from all reaching onViewClicked, so the
    // download is not started several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cos_detail, "field 'tvCosDetail' and method 'onViewClicked'");
    target.tvCosDetail = Utils.castView(view, R.id.tv_cos_detail, "field 'tvCosDetail'", TextView.class);
    tvCosDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCosTip1 = Utils.findRequiredViewAsType(source, R.id.tv_cos_tip1, "field 'tvCosTip1'", TextView.class);
    // The back arrow has no field, only a handler.
    view = Utils.findRequiredView(source, R.id.title_left, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChainOpenSuccessActivity target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvCosTip = null;
    target.tvCosDown = null;
    target.tvCosDetail = null;
    target.tvCosTip1 = null;

    tvCosDownView.setOnClickListener(null);
    tvCosDownView = null;
    tvCosDetailView.setOnClickListener(null);
    tvCosDetailView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}
